package com.brilevel.skull.fbi.hd.lwp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Start-up screen: loads the catalogue and starts the push registration off the main thread,
 * then opens Home.
 */
public class Splash extends Activity implements Runnable {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        new Thread(new PushRegistrationTask(this)).start();
        new Thread(new CatalogueLoader(this, this)).start();
    }

    // Runs on the main thread once the catalogue load has ended.
    @Override
    public void run() {
        startActivity(new Intent(this, Home.class));
        finish();
    }
}
