package com.brilevel.skull.fbi.hd.lwp;

/**
 * One row of AppMaster, built from its eight columns in table order.
 */
public class AppInfo
{
	private final String packageName;
	private final String appName;
	private final String iconPath;

	public AppInfo(String amid, String daid, String packageName, String appName,
			String iconPath, String fullScreenPath, String category, String status)
	{
		this.packageName = packageName;
		this.appName = appName;
		this.iconPath = iconPath;
	}

	public String getPackageName()
	{
		return packageName;
	}

	public String getAppName()
	{
		return appName;
	}

	public String getIconPath()
	{
		return iconPath;
	}
}
