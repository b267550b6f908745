/*
 * Keeps the app's choices in the private "settings" preferences file: the disclaimer answer as a
 * string and the exit choice as an int. Each write uses commit, so it is on disk when the call
 * returns.
 */
package com.brilevel.skull.fbi.hd.lwp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved settings: the disclaimer's answer and the exit choice.
 */
class AppPreferences {
    private final SharedPreferences preferences;

    AppPreferences(Context context) {
        preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    void save(String accepted) {
        preferences.edit().putString("disclaimer", accepted).commit();
    }

    String load() {
        // Gives an empty string until save has run, so Disclaimer's check for "true" fails on a
        // first launch.
        return preferences.getString("disclaimer", "");
    }

    void setExitChoice(int choice) {
        preferences.edit().putInt("exitChoice", choice).commit();
    }
}
