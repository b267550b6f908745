package com.brilevel.skull.fbi.hd.lwp;

/*
 * Install click listener of the rows other than position 2
*/
class AppInstallAltClickListener extends AppInstallClickListener
{
	AppInstallAltClickListener(AppListAdapter appListAdapter, final AppInfo info)
	{
		super(appListAdapter, info);
	}
}
