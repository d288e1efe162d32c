/*
 * Wraps one "local_prefs" SharedPreferences file behind a lazily created singleton. Getters return
 * false, 0 or "" for absent keys. Every put uses apply, which updates memory at once and writes to
 * disk in the background.
 */
package com.jalrelor.shuidi.util.language;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's small settings (flags, counters, texts) in one SharedPreferences file.
 */
public final class LocalPrefs {

    private static LocalPrefs instance;
    private final SharedPreferences prefs;

    /**
     * Takes the application context so the singleton holds no activity. The first caller's context
     * serves all later calls.
     */
    private LocalPrefs(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("local_prefs", Context.MODE_PRIVATE);
    }

    public static LocalPrefs getInstance(Context context) {
        // The outer check skips the lock once the instance exists. The inner check, made under the
        // class lock, stops two racing threads from each creating an instance.
        if (instance == null) {
            synchronized (LocalPrefs.class) {
                if (instance == null) {
                    instance = new LocalPrefs(context);
                }
            }
        }
        return instance;
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    // "" for an absent key, so callers can compare without a null check
    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void put(String key, String value) {
        putString(key, value);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
