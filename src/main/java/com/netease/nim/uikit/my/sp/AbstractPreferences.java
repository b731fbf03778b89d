/*
 * Wraps one private SharedPreferences file, named by the subclass and opened from the application
 * context. Each getter returns a fixed default for a missing key, and each setter writes one key.
 */
package com.netease.nim.uikit.my.sp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named SharedPreferences file read and written by key; missing keys read as 0, false or null.
 */
public abstract class AbstractPreferences {

    private final SharedPreferences preferences;

    protected AbstractPreferences(Context context, String name) {
        preferences = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public int getIntValue(String key) {
        // A stored 0 and a missing key read the same. Reading a key that was stored with another
        // type throws ClassCastException.
        return preferences.getInt(key, 0);
    }

    public String getStringValue(String key) {
        return preferences.getString(key, null);
    }

    public boolean getBooleanValue(String key) {
        return preferences.getBoolean(key, false);
    }

    public float getFloatValue(String key) {
        return preferences.getFloat(key, 0f);
    }

    public void setValue(String key, int value) {
        // apply() updates memory at once and writes the file in the background, so a read right
        // after sees the new value but a failed write is not reported.
        preferences.edit().putInt(key, value).apply();
    }

    public void setValue(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void setValue(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void setValue(String key, float value) {
        preferences.edit().putFloat(key, value).apply();
    }
}
