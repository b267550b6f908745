/*
 * Handles one button of Home's exit dialog: it closes the dialog, stores exit choice 0 in Home's
 * preferences, then finishes Home.
 */
package com.brilevel.skull.fbi.hd.lwp;

import android.app.Dialog;
import android.view.View;

class ExitChoiceNoListener implements View.OnClickListener {
    final Home home;
    private final Dialog dialog;

   
    ExitChoiceNoListener(Home home, final Dialog dialog) {
        super();
        this.home = home;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        dialog.dismiss();
        home.prefs.setExitChoice(0);            
        home.finish();
    }

}
