/*
 * Receives registration callbacks from GCMBaseIntentService and passes them to ServerRegistration:
 * a new id is registered with the app's server, and a dropped id is unregistered.
 */
package com.brilevel.skull.fbi.hd.lwp;

import android.content.Context;

import com.google.android.gcm.GCMBaseIntentService;

/**
 * Hands the push registration's changes on to the app's server.
 */
public class GCMIntentService extends GCMBaseIntentService {

    @Override
    protected void onRegistered(final Context context, final String registrationId) {
        // The id goes in as both the second and fourth arguments, with an empty string between
        // them. PushRegistrationTask calls registerWithServer in the same way.
        ServerRegistration.registerWithServer(context, registrationId, "", registrationId);
    }

    @Override
    protected void onUnregistered(final Context context, final String registrationId) {
        ServerRegistration.unregisterFromServer(context, registrationId);
    }
}
