package com.brilevel.skull.fbi.hd.lwp;

import android.content.Context;

import com.google.android.gcm.GCMRegistrar;

/**
 * Registers the device for push messages when it has no registration id yet, and with the
 * app's server when its id is not registered there. Runs off the main thread.
 */
class PushRegistrationTask implements Runnable {
    final Context context;

    PushRegistrationTask(Context context) {
        super();
        this.context = context;
    }

    @Override
    public void run() {
        final String regId = GCMRegistrar.getRegistrationId(context);
        if (regId.equals(""))
            GCMRegistrar.register(context);
        else if (!GCMRegistrar.isRegisteredOnServer(context))
            ServerRegistration.registerWithServer(context, regId, "", regId);
    }
}
