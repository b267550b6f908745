/*
 * Drives Disclaimer under Robolectric through its WebView client and its buttons. The tests cover
 * page loading and load errors, an acceptance that later launches remember, and a decline that
 * leaves nothing saved. Robolectric resets preferences between tests, so each test starts with no
 * accepted answer, while launches within one test share what was saved.
 */
package com.brilevel.skull.fbi.hd.lwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DisclaimerTest {

    private static Disclaimer launch() {
        // setup() runs create, start and resume, so the page has loaded or the jump to Splash has
        // happened by the time this returns.
        return Robolectric.buildActivity(Disclaimer.class).setup().get();
    }

    private static String started(Disclaimer disclaimer) {
        // Removes and returns the next queued started activity, so each call consumes one entry.
        return shadowOf(disclaimer).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsThePageUntilItLoadsAndReportsLoadErrors() {
        Disclaimer disclaimer = launch();
        WebView webView = disclaimer.findViewById(R.id.webView);
        assertEquals("file:///android_asset/disclaimer.html", shadowOf(webView).getLastLoadedUrl());
        assertTrue(disclaimer.progressDialog.isShowing());
        // Robolectric's WebView loads no page, so the client's callbacks are called directly here.
        // Finishing the page must hide the progress dialog.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, webView.getUrl());
        assertFalse(disclaimer.progressDialog.isShowing());

        // Only the error description is checked, and it must become the message of the newest
        // dialog.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "net::ERR_NAME_NOT_RESOLVED", "http://x/");
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        assertEquals("net::ERR_NAME_NOT_RESOLVED", ((TextView) error.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void acceptOpensSplashAndLaterLaunchesSkipTheDisclaimer() {
        Disclaimer disclaimer = launch();
        disclaimer.findViewById(R.id.btnAccept).performClick();
        assertEquals(Splash.class.getName(), started(disclaimer));
        assertTrue(disclaimer.isFinishing());
        // The second launch reads the saved "true", so it finishes in onCreate and starts Splash
        // without showing the page.
        Disclaimer next = launch();
        assertTrue(next.isFinishing());
        assertEquals(Splash.class.getName(), started(next));
    }

    @Test
    public void declineFinishesAndSavesNothing() {
        Disclaimer disclaimer = launch();
        disclaimer.findViewById(R.id.btnDecline).performClick();
        assertTrue(disclaimer.isFinishing());
        assertNull(shadowOf(disclaimer).getNextStartedActivity());
        // The new launch does not finish, which shows that Decline saved no accepted answer.
        assertFalse(launch().isFinishing());
    }
}
