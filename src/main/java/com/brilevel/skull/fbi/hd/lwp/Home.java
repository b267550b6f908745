/*
 * Builds the app list from GearDatabase when created. run() rebuilds it later, and it is also the
 * callback that CatalogueLoader posts to the main thread after reloadPage starts a background
 * load. The message receiver is registered in onResume and unregistered in onPause, so the two
 * calls stay paired. The back key opens a dialog listing today's trending apps, and the Yes and No
 * listeners are given that dialog to close.
 */
package com.brilevel.skull.fbi.hd.lwp;

import android.app.Activity;
import android.app.Dialog;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

/**
 * Lists the apps of AppConfig.dataId, reloads them with the home button, opens the settings and
 * asks before exiting. Shows the push registration's messages while it is in front.
 */
public class Home extends Activity implements Runnable {
    AppPreferences prefs;
    ConnectionChecker connectionChecker;
    View homeButton;
    private ListView appList;
    private final DisplayMessageReceiver messageReceiver = new DisplayMessageReceiver();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);
        prefs = new AppPreferences(this);
        connectionChecker = new ConnectionChecker(this);
        appList = findViewById(R.id.appList);
        homeButton = findViewById(R.id.btnHome);
        homeButton.setOnClickListener(new HomeClickListener(this));
        findViewById(R.id.btnSettings).setOnClickListener(new OpenSettingsListener(this));
        // Binding straight away shows whatever is already stored, without waiting for any network
        // load.
        run();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps away from the receiver.
        registerReceiver(messageReceiver, new IntentFilter(AppConfig.DISPLAY_MESSAGE_ACTION), RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onPause() {
        // This undoes the registration made in onResume. Unregistering a receiver that is not
        // registered throws IllegalArgumentException, so these two methods must stay paired.
        unregisterReceiver(messageReceiver);
        super.onPause();
    }

    // Binds the list to the stored apps; also runs on the main thread after each reload.
    @Override
    public void run() {
        // Each call reads the database again and sets a new adapter. It touches the ListView, so
        // it must run on the main thread, which is why CatalogueLoader posts it with
        // runOnUiThread.
        appList.setAdapter(new AppListAdapter(this, R.layout.app_row, new GearDatabase(this).getApps()));
    }

    void reloadPage() {
        // Disabling the button keeps a second load from starting while one runs. ClickResetTask
        // turns it back on.
        homeButton.setEnabled(false);
        // Passing this as done makes run() rebuild the list after the load, whether it succeeded
        // or failed.
        new Thread(new CatalogueLoader(this, this)).start();
    }

    @Override
    public void onBackPressed() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.exit_dialog);
        ((ListView) dialog.findViewById(R.id.trendingList)).setAdapter(
                new AppListAdapter(this, R.layout.app_row, new GearDatabase(this).getTodayTrendingApps()));
        dialog.findViewById(R.id.btnYes).setOnClickListener(new ExitChoiceYesListener(this, dialog));
        dialog.findViewById(R.id.btnNo).setOnClickListener(new ExitChoiceNoListener(this, dialog));
        // BackKeyBlockListener keeps the back key from closing the dialog, as HomeTest checks.
        dialog.setOnKeyListener(new BackKeyBlockListener(this));
        dialog.show();
    }
}
