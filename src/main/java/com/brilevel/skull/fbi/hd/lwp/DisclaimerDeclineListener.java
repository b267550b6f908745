/*
 * Handles the disclaimer's decline button by finishing the activity; unlike the accept path,
 * nothing is saved first.
 */
package com.brilevel.skull.fbi.hd.lwp;

import android.view.View;

class DisclaimerDeclineListener implements View.OnClickListener {
    final Disclaimer disclaimer;

    DisclaimerDeclineListener(Disclaimer disclaimer) {
        super();
        this.disclaimer = disclaimer;
    }

    @Override
    public void onClick(final View v) {
        disclaimer.finish();
    }
}
