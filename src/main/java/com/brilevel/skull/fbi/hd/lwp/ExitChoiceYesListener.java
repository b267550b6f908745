/*
 * Handles the other exit-dialog button: it closes the dialog, stores exit choice 1 in Home's
 * preferences, then finishes Home.
 */
package com.brilevel.skull.fbi.hd.lwp;

import android.app.Dialog;
import android.view.View;

class ExitChoiceYesListener implements View.OnClickListener {

    final Home home;
    private final Dialog dialog;

    ExitChoiceYesListener(Home home, final Dialog dialog) {
        super();
        this.home = home;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        dialog.dismiss();
        home.prefs.setExitChoice(1);
        home.finish();
    }
}
