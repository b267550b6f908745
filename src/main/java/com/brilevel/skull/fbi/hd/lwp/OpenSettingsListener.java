/*
 * On click, starts the SettingFragment activity from Home; Home is not finished, so back returns
 * to it.
 */
package com.brilevel.skull.fbi.hd.lwp;

import android.content.Intent;
import android.view.View;

class OpenSettingsListener implements View.OnClickListener {

    final Home home;

    OpenSettingsListener(Home home) {
        super();
        this.home = home;
    }

    @Override
    public void onClick(final View view) {
    	final Intent settingsPage = new Intent(home, SettingFragment.class);
        home.startActivity(settingsPage);
    }
}
