// Stand-in for GCMBaseIntentService of Google's retired GCM client library: keeps the
// registration id of a registration intent and hands it to onRegistered, and the id of an
// unregistration intent ("unregistered" extra) to onUnregistered.
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class GCMBaseIntentService extends IntentService {

    protected GCMBaseIntentService() {
        super("GCMIntentService");
    }

    protected abstract void onRegistered(Context context, String registrationId);

    protected abstract void onUnregistered(Context context, String registrationId);

    @Override
    public void onHandleIntent(Intent intent) {
        final String registered = intent.getStringExtra("registration_id");
        final String unregistered = intent.getStringExtra("unregistered");
        if (registered != null) {
            GCMRegistrar.setRegistrationId(this, registered);
            onRegistered(this, registered);
        } else if (unregistered != null) {
            GCMRegistrar.setRegistrationId(this, "");
            onUnregistered(this, unregistered);
        }
    }
}
