/*
 * Handles the disclaimer's accept button: it saves "true" through the disclaimer's settings,
 * starts the Splash activity, then finishes the disclaimer so going back from Splash does not
 * return to it.
 */
package com.brilevel.skull.fbi.hd.lwp;

import android.content.Intent;
import android.view.View;

class DisclaimerAcceptListener implements View.OnClickListener {
    final Disclaimer disclaimer;

    DisclaimerAcceptListener(Disclaimer disclaimer) {
        super();
        this.disclaimer = disclaimer;
    }

    @Override
    public void onClick(final View v) {
        disclaimer.settings.save("true");
        final Intent mainScreen = new Intent(disclaimer, Splash.class);
        disclaimer.startActivity(mainScreen);
        disclaimer.finish();
    }
}
