/*
 * Keeps SDK flags and strings in a private SharedPreferences file named "gg_sdk", opened once and
 * reused by one lazily created instance.
 */
package com.jalremex.gamesdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalremex.gamesdk.JalreMexApplication;

/**
 * The GG SDK's own preferences.
 */
public class SPUtils {

    private static SPUtils instance;
    private final SharedPreferences sp;

    private SPUtils() {
        // Needs JalreMexApplication.getInstance() to be set before first use; the application
        // context is used, so no Activity is held.
        sp = JalreMexApplication.getInstance().getSharedPreferences("gg_sdk", Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance() {
        if (instance == null) {
            instance = new SPUtils();
        }
        return instance;
    }

    public boolean getBoolean(String key) {
        // A missing key reads as false, so a flag never stored and one stored as false look the
        // same.
        return sp.getBoolean(key, false);
    }

    /**
     * Returns "" when the key is not stored.
     */
    public String getString(String key) {
        return sp.getString(key, "");
    }

    public void put(String key, boolean value) {
        // apply() updates memory at once and writes to disk in the background, so a read right
        // after sees the new value.
        sp.edit().putBoolean(key, value).apply();
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }
}
