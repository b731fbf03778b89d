/*
 * Opens a named SharedPreferences file in device-protected storage and moves the existing file
 * there from the given context's storage. A "move_to_de_records" preferences file keeps one
 * boolean per name, so the move is attempted on each construction until it succeeds once. The
 * write helpers use commit(), so they block and report whether the write was persisted.
 */
package app.push.core;

import android.content.Context;
import android.content.SharedPreferences;

public class DeviceProtectedPrefs {
    public final SharedPreferences prefs;

    public DeviceProtectedPrefs(Context ctx, String prefsName) {
        String str = "context is null!";

        if (ctx != null) {
            SharedPreferences prefs;
            Context deviceContext = ctx.createDeviceProtectedStorageContext();
            prefs = deviceContext.getSharedPreferences("move_to_de_records", 0);
            // The move is tried only while the record flag is false, and the flag is set only
            // after moveSharedPreferencesFrom succeeds, so a failed move is retried on the next
            // construction.
            if (!prefs.getBoolean(prefsName, false)
                    && deviceContext.moveSharedPreferencesFrom(ctx, prefsName)) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean(prefsName, true);
                editor.apply();
            }
            this.prefs = deviceContext.getSharedPreferences(prefsName, 0);
            return;
        }

        // A null context is rejected with a NullPointerException.
        throw new NullPointerException(str);
    }

    public boolean removeKey(String key) {
        SharedPreferences sharedPreferences = this.prefs;
        if (sharedPreferences == null) {
            return false;
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (editor == null) {
            return false;
        }
        // commit() writes synchronously and returns false if the removal could not be persisted.
        return editor.remove(key).commit();
    }

    public boolean putString(String key, String value) {
        SharedPreferences sharedPreferences = this.prefs;
        if (sharedPreferences == null) {
            return false;
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (editor == null) {
            return false;
        }
        return editor.putString(key, value).commit();
    }
}
