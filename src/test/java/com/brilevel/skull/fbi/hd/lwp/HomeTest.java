/*
 * Runs Splash and Home against StubServer, which serves a catalogue read from disk and records
 * push registrations. Each test starts its own server and points the HTTP proxy properties at it,
 * so the app's requests reach it; the server is stopped afterwards. Background work is awaited by
 * polling while the main looper is idled, so posted callbacks such as Splash's run can fire. The
 * tests cover the listed and installed apps, a failed load, the online check, the exit dialog and
 * the push registration round trip.
 */
package com.brilevel.skull.fbi.hd.lwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gcm.GCMRegistrar;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** Start-up, Home and push registration, against the stub server on the sample catalogue. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void serve() throws Exception {
        // The path is relative to the working directory, so the tests must run from the project
        // root.
        serve(Files.readString(Path.of("stubs/server/catalogue.json")));
    }

    private void serve(String catalogue) throws Exception {
        // Port 0 lets the OS pick a free port, and the actual port is read back from the server's
        // address for the proxy setting.
        server = new StubServer(catalogue, 0);
        // HttpURLConnection sends plain http requests through the proxy named by these properties,
        // so the app's requests to its configured host reach this server.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.http.getAddress().getPort()));
    }

    @After
    public void stop() {
        server.http.stop(0);
        // Only the host is cleared. The next serve call sets the host and port again.
        System.clearProperty("http.proxyHost");
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls at most 1000 times with 10 ms sleeps, about ten seconds. It idles the main looper
        // each time so that work posted by background threads runs, then fails if the condition
        // still does not hold.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    // Runs Splash, as Disclaimer's Accept starts it, then the Home that it opens.
    private static Home startThroughSplash() throws InterruptedException {
        // setup() starts the push and catalogue threads. Splash finishes only after the load has
        // ended and its run has executed on the main looper.
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        waitFor(splash::isFinishing);
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(Home.class.getName(), home.getComponent().getClassName());
        // Home is built from the intent that Splash started.
        return Robolectric.buildActivity(Home.class, home).setup().get();
    }

    private static String nameAt(ListView list, int position) {
        // A null convertView makes the adapter build a new row, whose name text is then read.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.AppName)).getText().toString();
    }

    private static String installAt(Home home, ListView list, int position) {
        list.getAdapter().getView(position, null, list).findViewById(R.id.btn_install).performClick();
        // The install click should start an activity whose data string is the package's store
        // page. It is taken from the shadow's queue.
        return shadowOf(home).getNextStartedActivity().getDataString();
    }

    @Test
    public void splashStoresTheCatalogueAndHomeListsAndInstallsTheDataIdApps() throws Exception {
        Home home = startThroughSplash();
        ListView list = home.findViewById(R.id.appList);
        // These counts and names come from the sample catalogue file read in serve().
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Flames Live Wallpaper", nameAt(list, 0));
        // Position 2 and another row are both tried, because rows other than 2 use
        // AppInstallAltClickListener. Each click must open the store page of its own package.
        assertEquals("market://details?id=com.example.galaxy", installAt(home, list, 2));
        assertEquals("market://details?id=com.example.ocean", installAt(home, list, 1));
        // checkActivities(true) makes starting an activity that nothing can handle throw, so the
        // last click passes only if the listener copes with that.
        shadowOf(home.getApplication()).checkActivities(true); // no app store: the click must not crash
        list.getAdapter().getView(0, null, list).findViewById(R.id.btn_install).performClick();
    }

    @Test
    public void aFailedLoadKeepsTheStoredCatalogueAndStillOpensHome() throws Exception {
        // The first start stores the catalogue. With the server stopped, the second load fails,
        // yet Splash still opens Home and the three stored apps remain.
        startThroughSplash();
        server.http.stop(0);
        assertEquals(3, ((ListView) startThroughSplash().findViewById(R.id.appList)).getAdapter().getCount());
    }

    @Test
    public void homeClickReloadsOnlyWhenOnline() throws Exception {
        Home home = startThroughSplash();
        ListView list = home.findViewById(R.id.appList);
        // A server with a one-app catalogue replaces the old one, so a finished reload shows up as
        // a count of one.
        server.http.stop(0);
        serve("{\"apps\":[{\"AMID\":\"9\",\"DAID\":\"11\",\"PackageName\":\"p\",\"AppName\":\"Reloaded\","
                + "\"IconPath\":\"http://apps.example/i.png\",\"FullScreenPath\":\"\",\"Category\":\"\",\"Status\":\"\"}],\"trending\":[]}");
        ConnectivityManager connectivity = home.getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();

        // With no active network, the click must leave the button enabled, which shows that no
        // reload started.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        home.homeButton.performClick();
        assertTrue(home.homeButton.isEnabled());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        home.homeButton.performClick();
        // When online, the button turns off at once and the list is rebuilt from the new
        // catalogue.
        assertFalse(home.homeButton.isEnabled());
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("Reloaded", nameAt(list, 0));
        // The button comes back only once the looper has advanced by the 500 ms that
        // ClickResetTask waits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(home.homeButton.isEnabled());
    }

    private static Dialog exitDialog(Home home) {
        // onBackPressed builds and shows the dialog, which then becomes Robolectric's latest
        // dialog.
        home.onBackPressed();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void exitDialogShowsTrendingAppsIgnoresKeysAndSavesTheChoice() throws Exception {
        Home home = startThroughSplash();
        Dialog dialog = exitDialog(home);
        ListView trending = dialog.findViewById(R.id.trendingList);
        // The sample catalogue has one app trending today.
        assertEquals(1, trending.getAdapter().getCount());
        assertEquals("Ocean Live Wallpaper", nameAt(trending, 0));
        // A back key event must leave the dialog open.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.btnNo).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(home.isFinishing());
        // No stores 0 and Yes stores 1 under exitChoice. The default of -1 shows whether anything
        // was written at all.
        assertEquals(0, app.getSharedPreferences("settings", 0).getInt("exitChoice", -1));
        // A second Home, built without an intent, checks Yes on its own dialog.
        Home again = Robolectric.buildActivity(Home.class).setup().get();
        exitDialog(again).findViewById(R.id.btnYes).performClick();
        assertTrue(again.isFinishing());
        assertEquals(1, app.getSharedPreferences("settings", 0).getInt("exitChoice", -1));
    }

    private List<String> messages() {
        // Returns the "message" extra of every broadcast sent so far, in the order they were sent.
        return shadowOf(app).getBroadcastIntents().stream().map(i -> i.getStringExtra("message")).toList();
    }

    private String lastMessage() {
        return messages().get(messages().size() - 1);
    }

    @Test
    public void splashRegistersForPushAndOnlyAnUnregistrationThatTheServerTakesClearsTheFlag() throws Exception {
        // Splash's push thread finds no id, so register starts the service. Robolectric only
        // records started services, so the test waits for that start and then handles the intent
        // directly.
        Robolectric.buildActivity(Splash.class).setup();
        waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        // A resumed Home registers the message receiver, so the broadcasts turn into toasts.
        Robolectric.buildActivity(Home.class).setup();
        GCMIntentService service = Robolectric.buildService(GCMIntentService.class).create().get();
        // Handling the registration intent stores the new id and calls onRegistered, which
        // registers it with the server.
        service.onHandleIntent(shadowOf(app).getNextStartedService());
        String id = GCMRegistrar.getRegistrationId(app);
        assertTrue(server.registeredIds.contains(id));
        assertTrue(GCMRegistrar.isRegisteredOnServer(app));
        // Registration broadcasts a progress message and then a success message, in that order.
        assertEquals(List.of(app.getString(R.string.server_registering, 1, 5), app.getString(R.string.server_registered)), messages());
        // Idling delivers the broadcast to Home's receiver, which shows the toast.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.server_registered), ShadowToast.getTextOfLatestToast());

        // A later start registers the kept id again with a server that lacks it.
        server.registeredIds.clear();
        // Clearing the server's set and the flag, while the id is kept, sends the next Splash down
        // PushRegistrationTask's register-with-server branch instead of calling register.
        GCMRegistrar.setRegisteredOnServer(app, false);
        Robolectric.buildActivity(Splash.class).setup();
        // Four broadcasts in all means this second registration has sent its two messages.
        waitFor(() -> shadowOf(app).getBroadcastIntents().size() == 4);
        assertTrue(GCMRegistrar.isRegisteredOnServer(app));
        assertTrue(server.registeredIds.contains(id));

        // StubServer answers 404 for an id it does not hold, so the flag stays set and the error
        // message carries that status.
        service.onHandleIntent(new Intent().putExtra("unregistered", "unknown-id"));
        assertTrue(GCMRegistrar.isRegisteredOnServer(app));
        assertEquals(app.getString(R.string.server_unregister_error, "Post failed with error code 404"), lastMessage());

        // The known id is removed from the server, and only then is the flag cleared.
        service.onHandleIntent(new Intent().putExtra("unregistered", id));
        assertFalse(server.registeredIds.contains(id));
        assertFalse(GCMRegistrar.isRegisteredOnServer(app));
        assertEquals(app.getString(R.string.server_unregistered), lastMessage());
    }
}
