package com.brilevel.skull.fbi.hd.lwp;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Row adapter over AppInfo items. Inflated rows keep an AppViewHolder in their tag so later binds
 * can reuse them.
 */
public class AppListAdapter extends ArrayAdapter
{
	/**Fields**/
	private Context context;
	private int layoutId;
	ArrayList apps;
	
	
	/**
     * Constructor
     * @param context The current context.
     * @param resourceId Id of the row layout to inflate.
     * @param localApps Arraylist containing values to populate.
     */
	public AppListAdapter(Context context, int resourceId, ArrayList localApps)
	{
		super(context, resourceId, localApps);
        this.layoutId = resourceId;
        this.context = context;
        this.apps = localApps;
	}
	
	
	public void openMarket(String packageName)
	{
		// With no installed app to handle market URIs, the error is logged and nothing opens.
		final Intent intent = new Intent(Intent.ACTION_VIEW, 
		Uri.parse("market://details?id="+packageName));
		try
		{
			context.startActivity(intent);
		}
		catch (ActivityNotFoundException e)
		{
			e.printStackTrace();
		}
	}
	
	
	
	/**
     * Overrides base class method.
     * Gets the View that displays the data at the specified position.
     * @param position. The position of the item within the adapter's data set of the item whose view we want.
     * @param convertView. The old view to reuse, if possible.
     * @param parent. The parent that this view will eventually be attached to
     * @return View. Returns the view object.
     */
    @Override
	public View getView(final int position, View convertView, ViewGroup parent) 
	{
		 View rowView = convertView;
		 AppViewHolder v = null;
		 
		 try
		 {
			if(rowView == null)
			{
				// context must be an Activity. Any other Context fails this cast, and the outer
				// catch swallows the error.
				LayoutInflater inflater = ((Activity)context).getLayoutInflater();
				rowView= inflater.inflate(layoutId, parent, false);
				v = new AppViewHolder();
				v.icon = rowView.findViewById(R.id.AppIcon);
				v.installButton = rowView.findViewById(R.id.btn_install);
				v.appName = rowView.findViewById(R.id.AppName);
				v.appDetail = rowView.findViewById(R.id.AppDetail);
				rowView.setTag(v);
			}
			else
			{
				// Reused rows already carry their holder, so the findViewById lookups are skipped.
				v = (AppViewHolder)rowView.getTag();
			}
			
			// Only the row at position 2 gets AppInstallClickListener. Every other row gets
			// AppInstallAltClickListener. Both branches otherwise bind the same data.
			if(position == 2)
			{
				try 
				{
					final AppInfo info = (AppInfo)apps.get(position);
					Picasso.with(context).load(info.getIconPath()).into(v.icon);
					v.appName.setText(info.getAppName());
			        Animation blinkAnimation = AnimationUtils.loadAnimation(context.getApplicationContext(), R.anim.blink_animation);
			        // A new animation instance is loaded on every bind.
			        v.installButton.setAnimation(blinkAnimation);
					// The listener is replaced on every bind, so a recycled row does not keep the
					// previous item's app.
					v.installButton.setOnClickListener(new AppInstallClickListener(this, info));
				}
				catch (Exception e)
				{
					// If binding fails, the error is logged and a recycled row keeps the content
					// of its previous item.
					e.printStackTrace();
				}
			}
			else
			{
				try
				{
					final AppInfo info = (AppInfo)apps.get(position);
					Picasso.with(context).load(info.getIconPath()).into(v.icon);
					v.appName.setText(info.getAppName());
			        Animation blinkAnimation = AnimationUtils.loadAnimation(context.getApplicationContext(), R.anim.blink_animation);
			        v.installButton.setAnimation(blinkAnimation);
					v.installButton.setOnClickListener(new AppInstallAltClickListener(this, info));
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		// May be the recycled view unchanged when binding failed.
		return rowView;
	}
}
