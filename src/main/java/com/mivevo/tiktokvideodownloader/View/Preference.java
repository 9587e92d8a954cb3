/*
 * Wraps the "settings" SharedPreferences file with typed getters and setters for boolean and
 * integer keys. The setters use apply, which updates memory at once and writes to disk in the
 * background, so a new Preference on the same context reads the value right away.
 */
package com.mivevo.tiktokvideodownloader.View;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Saved app settings ("Auto", "ratingGiven", "ratingCnt"), kept in one SharedPreferences file.
 */
public class Preference {

    private final SharedPreferences preferences;

    public Preference(Context context) {
        preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void setBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * 0 when the key was never set.
     */
    public Integer getInteger(String key) {
        return preferences.getInt(key, 0);
    }

    public void setInteger(String key, Integer value) {
        preferences.edit().putInt(key, value).apply();
    }
}
