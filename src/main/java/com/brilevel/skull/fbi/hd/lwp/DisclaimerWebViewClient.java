/*
 * Drives the disclaimer's WebView. When a page finishes loading, it hides the disclaimer's
 * progress dialog. When loading fails, it shows a toast and then an error dialog built from the
 * failure description. Link clicks load in this same WebView.
 */
package com.brilevel.skull.fbi.hd.lwp;

import android.app.AlertDialog;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class DisclaimerWebViewClient extends WebViewClient {
    final Disclaimer disclaimer;

    private final AlertDialog dialog;

    DisclaimerWebViewClient(Disclaimer disclaimer, final AlertDialog dialog) {
        super();
        this.disclaimer = disclaimer;
        this.dialog = dialog;
    }

    @Override
    public void onPageFinished(final WebView view, final String url) {
        Log.i("Main", "Finished loading URL: " + url);
        // The isShowing check means a later page finish, such as after a link click, does not try
        // to dismiss a dialog that is already closed.
        if(disclaimer.progressDialog.isShowing())
            disclaimer.progressDialog.dismiss();
    }

    @Override
    public void onReceivedError(final WebView view, int errorCode, final String description, final String failingUrl) {
        Log.e("Main", "Error: " + description);
        Toast.makeText(disclaimer, "Oh no! " + description, Toast.LENGTH_SHORT).show();
        dialog.setTitle("Error");
        dialog.setMessage(description);
        // The OK listener does nothing itself, so the button only closes the dialog.
        dialog.setButton("OK", new WebErrorDismissListener(this));
        dialog.show();
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        Log.i("Main", "Processing webview url click...");
        view.loadUrl(url);
        // Returning true after loadUrl marks the URL as handled here.
        return true;
    }
}
