package com.brilevel.skull.fbi.hd.lwp;

import android.app.Activity;

import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * Loads the app catalogue of AppConfig.dataId from the server into GearDatabase, then runs done
 * on the main thread. A failed load keeps the stored catalogue. Runs off the main thread.
 */
class CatalogueLoader implements Runnable {
    final Activity activity;
    private final Runnable done;

    CatalogueLoader(Activity activity, Runnable done) {
        super();
        this.activity = activity;
        this.done = done;
    }

    @Override
    public void run() {
        final GearDatabase database = new GearDatabase(activity);
        database.createTables();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(AppConfig.dataUrl + "id=" + AppConfig.dataId).openConnection();
            final Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
            database.saveCatalogue(new JSONObject(scanner.next()));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if (connection != null)
                connection.disconnect();
        }
        activity.runOnUiThread(done);
    }
}
