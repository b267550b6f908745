/*
 * Answers whether the device is online for the context it was built with, using the system
 * ConnectivityManager's active network.
 */
package com.brilevel.skull.fbi.hd.lwp;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

class ConnectionChecker {
    private final Context context;

    ConnectionChecker(Context context) {
        super();
        this.context = context;
    }

    // True when the device has a connected network.
    boolean isOnline() {
        final NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, so the null check makes
        // that case false instead of throwing.
        return network != null && network.isConnected();
    }
}
