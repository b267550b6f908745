/*
 * Shows a live wallpaper as a slideshow. Each frame decodes the current image resource, scales it
 * to the display size, paints it over black and advances the index, then reschedules itself every
 * 500 ms through a handler. Becoming visible starts the loop, and hiding or destroying the surface
 * removes the pending frame. The index and bitmap are static on the service, so every engine
 * shares one slideshow position.
 */
package com.brilevel.skull.fbi.hd.lwp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

class LiveWallpaperEngine extends WallpaperService.Engine {

	final ProLiveWallpaperService service;

    int imageIndex = 0;
    private final Handler handler = new Handler();
    /**
     * Holding one DrawTask instance lets removeCallbacks match exactly the runnable that was
     * posted.
     */
    private final Runnable drawTask = new DrawTask(this);
    private boolean visible = true;

    LiveWallpaperEngine(final ProLiveWallpaperService service) {
        service.super();
        this.service = service;
        
        // Wraps the index back to 0 when it is past the last image: with imageCount 5, an index of
        // 5 loads imageIds[0].
        if(ProLiveWallpaperService.currentImage >= service.imageCount)
				ProLiveWallpaperService.currentImage = 0;
			
		ProLiveWallpaperService.currentBitmap = BitmapFactory.decodeResource(service.getResources(), service.imageIds[ProLiveWallpaperService.currentImage]);

    }

    void drawFrame() {
        final SurfaceHolder holder = getSurfaceHolder();
        Canvas canvas = null;
        try {
            // lockCanvas can return null. In that case nothing is drawn and the index stays the
            // same, but the next frame is still scheduled.
            canvas = holder.lockCanvas();
			if (canvas != null) 
			{
				canvas.drawColor(Color.BLACK);
				if(ProLiveWallpaperService.currentImage >= service.imageCount)
					ProLiveWallpaperService.currentImage = 0;
				
				ProLiveWallpaperService.currentBitmap = BitmapFactory.decodeResource(service.getResources(), service.imageIds[ProLiveWallpaperService.currentImage]);
				// Scales to the display's width and height, stretching the image whatever its
				// aspect ratio.
				ProLiveWallpaperService.currentBitmap  = Bitmap.createScaledBitmap(ProLiveWallpaperService.currentBitmap , service.displayInfo.getWidth(), service.displayInfo.getHeight(), true);

				Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
				paint.setAntiAlias(true);
				paint.setStyle(Paint.Style.FILL);
				paint.setShadowLayer(1, 0, 1, Color.BLACK);
				canvas.drawBitmap(ProLiveWallpaperService.currentBitmap , 0, 0, paint);
				
				// The index advances after drawing; the wrap check at the start of the next frame
				// keeps it within imageIds.
				ProLiveWallpaperService.currentImage++;
			}
        } finally {
            if (canvas != null) {
                holder.unlockCanvasAndPost(canvas);
            }
        }
        // Clearing pending frames before reposting keeps one frame queued, so extra drawFrame
        // calls from offset or visibility changes do not start parallel loops.
        handler.removeCallbacks(drawTask);

			handler.postDelayed(drawTask, 500L);
    }

    @Override
    public void onCreate(final SurfaceHolder surfaceHolder) {
        super.onCreate(surfaceHolder);
    }

    @Override
    public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) 
	{
		// An offset change draws a frame at once and, through drawFrame, restarts the 500 ms
		// timer; exceptions are ignored here.
		try {			
			// Draw Frame
			drawFrame();
		} catch (Exception ex) {
		}
	}
	
    @Override
    public void onSurfaceDestroyed(final SurfaceHolder holder) {
        super.onSurfaceDestroyed(holder);
        try {
            visible = false;
			handler.removeCallbacks(drawTask);
        }
		catch (Exception ex) {
        }
    }

    @Override
    public void onVisibilityChanged(final boolean visible) {
		
		try {
			this.visible = visible;
			if (visible) 
			{
				// post runs a frame as soon as possible, and drawFrame's own repost keeps the loop
				// going.
				handler.post(drawTask);
			} else {
				handler.removeCallbacks(drawTask);
			}
		}
		catch (Exception ex) {
		}
    }
    
}
