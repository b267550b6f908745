/*
 * Shows the message extra of each broadcast it receives as a long toast. Home registers it only
 * while resumed, so nothing is shown while Home is paused.
 */
package com.brilevel.skull.fbi.hd.lwp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * Shows the "message" extra of AppConfig.broadcastMessage's broadcasts.
 */
class DisplayMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        Toast.makeText(context, intent.getStringExtra(AppConfig.EXTRA_MESSAGE), Toast.LENGTH_LONG).show();
    }
}
