package com.brilevel.skull.fbi.hd.lwp;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one list row, kept in the row's tag by AppListAdapter.
 */
class AppViewHolder
{
	ImageView icon;
	ImageView installButton;
	TextView appName;
	TextView appDetail;
}
