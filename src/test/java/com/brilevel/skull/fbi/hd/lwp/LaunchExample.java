/*
 * Builds the manifest's launch activity with Robolectric and idles the main looper so posted work
 * runs. It then prints the screen's class name and the visible texts and WebView URLs of its view
 * tree. Without the click property, the loop ends after the first screen. With it, the first view
 * that matches is clicked, and the loop follows the next started activity until none starts within
 * about five seconds.
 */
package com.brilevel.skull.fbi.hd.lwp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (README): launches the manifest's launcher activity as Android does and
 * prints the screen and its texts. With -Dclick=TEXT it taps the button of that text on each
 * screen and follows the screens that open.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchExample {

    @Test
    public void launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        String click = System.getProperty("click");
        while (next != null) {
            // The class is loaded from the intent's component name, so any activity the app starts
            // can be built.
            Class<?> screen = Class.forName(next.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class), next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("Screen: " + screen.getSimpleName());
            print(activity.getWindow().getDecorView());
            ArrayList<View> buttons = new ArrayList<>();
            // findViewsWithText matches text that contains the search string, ignoring case, so
            // the first match in tree order is tapped.
            if (click != null)
                activity.getWindow().getDecorView().findViewsWithText(buttons, click, View.FIND_VIEWS_WITH_TEXT);
            if (!buttons.isEmpty())
                buttons.get(0).performClick();
            next = null;
            // Up to 50 polls of 100 ms each. next stays null when nothing opens, which ends the
            // outer loop.
            for (int i = 0; i < 50 && next == null && click != null; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(activity).getNextStartedActivity();
            }
        }
    }

    private static void print(View view) {
        if (view instanceof WebView)
            System.out.println("  page: " + ((WebView) view).getUrl());
        // isShown leaves out hidden views, and empty texts are skipped.
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0)
            System.out.println("  " + ((TextView) view).getText());
        // Children are printed depth-first, so the output follows the layout's order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            print(((ViewGroup) view).getChildAt(i));
    }
}
