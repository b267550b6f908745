package com.brilevel.skull.fbi.hd.lwp;

import android.view.View;

/*
 * This class to handle install click listener for app
*/
class AppInstallClickListener implements View.OnClickListener
{	
	private final AppInfo app;
	final AppListAdapter adapter;
	
	// Constructor
	AppInstallClickListener(AppListAdapter appListAdapter, final AppInfo info)
	{
		super();
		this.adapter = appListAdapter;
		this.app = info;
	}
	
	@Override
	public void onClick(final View v)
	{
		// Opens the market page of the app captured when the row was bound, using the adapter's
		// context.
		adapter.openMarket(app.getPackageName());
	}
}
