/*
 * Handles the OK button of the web error dialog and does nothing, so clicking it only closes the
 * dialog.
 */
package com.brilevel.skull.fbi.hd.lwp;

import android.content.DialogInterface;

class WebErrorDismissListener implements DialogInterface.OnClickListener {
    final DisclaimerWebViewClient webClient;

    WebErrorDismissListener(DisclaimerWebViewClient webClient) {
        super();
        this.webClient = webClient;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // Do nothing.
    }
}
