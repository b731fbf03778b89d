package app.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.Locale;

import app.prefs.AppSettings;

/**
 * Applies the app language stored under the "language" setting ("zh,CN", "en,US", "zh,TW").
 */
public final class LocaleUtils2 {

    private LocaleUtils2() {
    }

    /** Sets the locale of the context's resources and the process default. */
    public static void setLocale(Context context, String language, String country) {
        Locale locale = new Locale(language, country);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /** A context whose configuration uses the stored language; the context itself when none is stored. */
    public static Context wrap(Context context) {
        String language = AppSettings.getString(context, AppSettings.LANGUAGE);
        if (TextUtils.isEmpty(language) || !language.contains(",")) {
            return context;
        }
        String[] parts = language.split(",");
        if (parts.length != 2) {
            return context;
        }
        Locale locale = new Locale(parts[0], parts[1]);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }
}
