/*
 * Reads AppPreferences at start-up and jumps to Splash if the disclaimer was accepted before.
 * Otherwise it loads the bundled HTML page into a WebView behind a progress dialog and gives this
 * activity to the Accept and Decline listeners.
 */
package com.brilevel.skull.fbi.hd.lwp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * The launcher: shows the disclaimer page until it is accepted once, then goes straight to Splash.
 */
public class Disclaimer extends Activity {
    AppPreferences settings;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settings = new AppPreferences(this);
        // Only the exact string "true" skips the page, and load gives an empty string before any
        // answer is saved.
        if (settings.load().equals("true")) {
            startActivity(new Intent(this, Splash.class));
            finish();
            // Returning skips the layout and the progress dialog for an activity that is already
            // finishing.
            return;
        }
        setContentView(R.layout.disclaimer);
        // This is a field because DisclaimerTest shows the WebView client hiding it when the page
        // finishes.
        progressDialog = ProgressDialog.show(this, "", "Loading...");
        final WebView webView = findViewById(R.id.webView);
        // The prebuilt AlertDialog is where the client reports load errors. DisclaimerTest shows
        // the error description as its message.
        webView.setWebViewClient(new DisclaimerWebViewClient(this, new AlertDialog.Builder(this).create()));
        webView.loadUrl("file:///android_asset/disclaimer.html");
        findViewById(R.id.btnAccept).setOnClickListener(new DisclaimerAcceptListener(this));
        findViewById(R.id.btnDecline).setOnClickListener(new DisclaimerDeclineListener(this));
    }
}
