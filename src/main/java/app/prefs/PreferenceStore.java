/*
 * Abstract wrapper over one named, private SharedPreferences file, opened in the constructor. It
 * exposes typed getters with fixed defaults and setters that commit synchronously. open stores
 * both the preferences and the shared Editor, so every get and put depends on it having run first;
 * the constructor ensures this.
 */
package app.prefs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences存储类
 */
public abstract class PreferenceStore {

    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    /**
     * 构造方法
     *
     * @param context context
     * @param name    存储器名
     */
    public PreferenceStore(Context context, String name) {
        open(context, name);
    }

    public Boolean getBoolean(String key) {
        // Missing keys read as false here, and as 0.0f, 0, 0L or null in the other getters.
        return preferences.getBoolean(key, false);
    }

    public Boolean getBooleanOrDefault(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public float getFloat(String key) {
        return preferences.getFloat(key, 0.0f);
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public long getLong(String key) {
        return preferences.getLong(key, 0L);
    }

    public String getString(String key) {
        return preferences.getString(key, null);
    }

    @SuppressLint({"WorldWriteableFiles", "CommitPrefEdits"})
    public void open(Context context, String name) {
        // One editor is created here and reused by every write.
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        this.editor = this.preferences.edit();
    }

    public boolean contains(String key) {
        return this.preferences.contains(key);
    }

    public void remove(String key) {
        this.editor.remove(key);
        // commit writes to disk synchronously; its boolean result is not checked.
        this.editor.commit();
    }

    public void putInt(String key, int value) {
        // Each put commits at once, so every call is its own disk write through the shared editor.
        this.editor.putInt(key, value).commit();
    }

    public void putLong(String key, long value) {
        this.editor.putLong(key, value).commit();
    }

    public void putBoolean(String key, Boolean value) {
        // The Boolean is unboxed for putBoolean, so passing null throws NullPointerException;
        // putFloat behaves the same with a null Float.
        this.editor.putBoolean(key, value).commit();
    }

    public void putFloat(String key, Float value) {
        this.editor.putFloat(key, value).commit();
    }

    public void putString(String key, String value) {
        this.editor.putString(key, value).commit();
    }
}
