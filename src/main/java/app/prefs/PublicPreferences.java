/*
 * Holds one shared PreferenceStore named "PublicPreferences", built on the first getInstance call
 * and reused after that.
 */
package app.prefs;

import android.content.Context;

public class PublicPreferences extends PreferenceStore {


    public static PublicPreferences instance;

    public static Context appContext;

    public PublicPreferences(Context context) {
        super(context, "PublicPreferences");
    }


    public static PublicPreferences getInstance(
            Context context) {

        // Each call replaces appContext, but the instance keeps the context it was first built
        // with.
        PublicPreferences.appContext = context;
        if (instance == null) {
            instance = new PublicPreferences(context);
        }

        return instance;
    }
}
