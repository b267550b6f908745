/*
 * Checks the slideshow by driving LiveWallpaperEngine with a mocked SurfaceHolder, whose canvas
 * draws into a bitmap the size of the display. It also checks that Home's settings button leads
 * through SettingFragment to the live-wallpaper picker. NATIVE graphics mode makes the drawing
 * real, so pixel colours can be read back.
 */
package com.brilevel.skull.fbi.hd.lwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.SurfaceHolder;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {

    @Test
    public void slideshowDrawsEachImageScaledToTheDisplayEvery500msUntilHidden() {
        ProLiveWallpaperService service = Robolectric.buildService(ProLiveWallpaperService.class).create().get();
        // The bottom-right pixel is the one checked, so a frame that does not cover the whole
        // display would fail.
        int right = service.displayInfo.getWidth() - 1;
        int bottom = service.displayInfo.getHeight() - 1;
        Bitmap screen = Bitmap.createBitmap(right + 1, bottom + 1, Bitmap.Config.ARGB_8888);
        SurfaceHolder holder = mock(SurfaceHolder.class);
        when(holder.lockCanvas()).thenReturn(new Canvas(screen));
        // Overriding getSurfaceHolder makes the engine draw on the test's canvas instead of a
        // window surface.
        LiveWallpaperEngine engine = new LiveWallpaperEngine(service) {
            @Override
            public SurfaceHolder getSurfaceHolder() {
                return holder;
            }
        };

        engine.onVisibilityChanged(true);
        // The colours expected at that pixel, one per frame. The fourth repeats the first, which
        // shows the slideshow wrapping after the third image.
        int[] colours = {Color.rgb(200, 30, 30), Color.rgb(30, 160, 40), Color.rgb(30, 60, 200), Color.rgb(200, 30, 30)};
        for (int i = 0; i < colours.length; i++) {
            // The first frame must be drawn as soon as the engine becomes visible, with no time
            // passing. Each later frame needs 500 ms more.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(i == 0 ? 0 : 500));
            assertEquals(colours[i], screen.getPixel(right, bottom));
        }
        engine.onVisibilityChanged(false);
        // Two more seconds would allow several more frames, yet lockCanvas must have been called
        // only for the four frames drawn while visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        verify(holder, times(4)).lockCanvas();
    }

    @Test
    public void homeSettingsButtonOpensThePickerForThisWallpaper() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        home.findViewById(R.id.btnSettings).performClick();
        Intent settings = shadowOf(home).getNextStartedActivity();
        SettingFragment fragment = Robolectric.buildActivity(SettingFragment.class, settings).setup().get();
        Intent picker = shadowOf(fragment).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.getAction());
        // The extra must name this app's wallpaper service, compared as a ComponentName.
        assertEquals(new ComponentName(home, ProLiveWallpaperService.class),
                picker.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        assertTrue(fragment.isFinishing());
    }
}
