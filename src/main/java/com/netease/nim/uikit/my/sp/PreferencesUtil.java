/*
 * Static helpers that read and write typed values by key, each delegating to the shared
 * PublicPreferences instance, so callers pass only a Context, a key and, when writing, a value.
 */
package com.netease.nim.uikit.my.sp;

import android.content.Context;

public class PreferencesUtil {

    public static final String USER="USER_SJG";
    public static final String ALI_TOKEN = "ali_token";

    /**
     * Every helper calls getInstance, so whichever Context reaches it first decides the store that
     * all later reads and writes use.
     */
    public static int readInt(Context context, String key) {
        return PublicPreferences.getInstance(context).getIntValue(key);
    }

    public static void writeInt(Context context, String key, int value) {
        // The static type of value picks the setValue overload, and the other write helpers rely
        // on the same choice for String, boolean and float.
        PublicPreferences.getInstance(context).setValue(key, value);
    }

    public static String readString(Context context, String key){
        return PublicPreferences.getInstance(context).getStringValue(key);
    }

    public static void writeString(Context context, String key, String value) {
        PublicPreferences.getInstance(context).setValue(key, value);
    }

    public static void writeBool(Context context, String key, boolean bool){
        PublicPreferences.getInstance(context).setValue(key, bool);
    }

    public static boolean readBool(Context context, String key){
        return PublicPreferences.getInstance(context).getBooleanValue(key);
    }

    public static float readFloat(Context context, String key){
        return PublicPreferences.getInstance(context).getFloatValue(key);
    }
    public static void writeFloat(Context context, String key,float value){
        PublicPreferences.getInstance(context).setValue(key, value);
    }
}
