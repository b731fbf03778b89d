/*
 * Keeps one lazily created preferences object whose store name is "PublicPreferences", built on
 * AbstractPreferences.
 */
package com.netease.nim.uikit.my.sp;

import android.content.Context;

public class PublicPreferences extends AbstractPreferences {

    private static PublicPreferences _instance = null;

    private PublicPreferences(Context context) {
        super(context, "PublicPreferences");
    }

    public static PublicPreferences getInstance(Context context) {
        // Only the first call's Context builds the instance, and later calls ignore their
        // argument.
        if (_instance == null)
            _instance = new PublicPreferences(context);
        return _instance;
    }
}
