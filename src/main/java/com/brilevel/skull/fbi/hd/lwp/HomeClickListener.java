/*
 * On click, Home reloads its page only when the connection checker reports online, and in every
 * case a ClickResetTask is posted to run 500 ms later.
 */
package com.brilevel.skull.fbi.hd.lwp;

import android.os.Handler;
import android.view.View;

class HomeClickListener implements View.OnClickListener {

    final Home home;

    HomeClickListener(Home home) {
        super();
        this.home = home;
    }

    @Override
    public void onClick(final View view) {
        if(home.connectionChecker.isOnline())
            home.reloadPage();

        new Handler().postDelayed(new ClickResetTask(this), 500L);
    }
}
