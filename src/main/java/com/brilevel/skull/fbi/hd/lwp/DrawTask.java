/*
 * Runnable that the wallpaper engine posts to its handler: each run draws one frame, and any
 * exception from drawing is caught and discarded.
 */
package com.brilevel.skull.fbi.hd.lwp;

class DrawTask implements Runnable {
    final LiveWallpaperEngine engine;

    DrawTask(LiveWallpaperEngine engine) {
        super();
        this.engine = engine;
    }

    @Override
    public void run() {
      try {
          engine.drawFrame();
      }
	  catch (Exception ex) {
      }
    }
}
