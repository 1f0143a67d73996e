/*
 * Wraps one private SharedPreferences file, named after the app package plus "_preferences", in a
 * singleton created on first use from the application context. Values are read and written by key
 * as strings or longs, and writes go through apply.
 */
package com.ads.mediation;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 系统Preference简单封装
 *
 */
public class PreferenceStore {

    private static PreferenceStore instance;
    private SharedPreferences prefs;

    private PreferenceStore(Context context) {
        prefs = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /**
     * The first call creates the instance from AppContext.getApplication, so that must already
     * return a valid context.
     */
    public static PreferenceStore getInstance() {
        if (instance == null) {
            init(AppContext.getApplication());
        }
        return instance;
    }

    private static void init(Context application) {
        if (instance == null) {
            synchronized (PreferenceStore.class) {
                instance = new PreferenceStore(application);
            }
        }
    }

    public long readLong(String key, long def) {
        return prefs.getLong(key, def);
    }

    public String readString(String key, String def) {
        return prefs.getString(key, def);
    }

    public void writeLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    /**
     * apply makes the value readable at once and writes it to disk in the background, without
     * returning a result.
     */
    public void writeString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
