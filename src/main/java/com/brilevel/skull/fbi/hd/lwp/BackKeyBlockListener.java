package com.brilevel.skull.fbi.hd.lwp;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * onKey ignores keyCode and event, so every key is consumed, not only back.
 */
class BackKeyBlockListener implements DialogInterface.OnKeyListener {

    final Home home;

    BackKeyBlockListener(Home home) {
        super();
        this.home = home;
    }

    @Override
    public boolean onKey(final DialogInterface dialog, final int keyCode, final KeyEvent event) {
        // Consumes every key, so the dialog cannot be dismissed with back.
        return true;
    }
}
