/*
 * Supplies the image list and the display that LiveWallpaperEngine draws with. Each onCreateEngine
 * call returns a new engine bound to this service.
 */
package com.brilevel.skull.fbi.hd.lwp;

import android.graphics.Bitmap;
import android.service.wallpaper.WallpaperService;
import android.view.Display;
import android.view.WindowManager;

/**
 * The live wallpaper: a slideshow of imageIds drawn by LiveWallpaperEngine.
 */
public class ProLiveWallpaperService extends WallpaperService {
    /**
     * These are static, so every engine and service instance shares one slideshow position and
     * bitmap.
     */
    static int currentImage = 0;
    static Bitmap currentBitmap;

    final int[] imageIds = {R.drawable.image1, R.drawable.image2, R.drawable.image3};
    final int imageCount = imageIds.length;
    Display displayInfo;

    @Override
    public void onCreate() {
        super.onCreate();
        // displayInfo stays null until onCreate runs. WallpaperTest sizes its target bitmap from
        // it.
        displayInfo = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
    }

    @Override
    public Engine onCreateEngine() {
        return new LiveWallpaperEngine(this);
    }
}
