/*
 * Works only as a pass-through. It starts the system live-wallpaper picker with
 * ProLiveWallpaperService preselected and then finishes at once, so leaving the picker returns to
 * the screen that opened this one.
 */
package com.brilevel.skull.fbi.hd.lwp;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opens the system's live-wallpaper picker on this app's wallpaper.
 */
public class SettingFragment extends Activity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent picker = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        picker.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(this, ProLiveWallpaperService.class));
        startActivity(picker);
        finish();
    }
}
