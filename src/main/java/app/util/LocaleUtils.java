package app.util;

import android.content.Context;

import java.util.Locale;

import app.prefs.AppSettings;

/** Language checks: the current default locale (set from the "language" setting at start). */
public final class LocaleUtils {

    private LocaleUtils() {
    }

    public static boolean isChinese() {
        return "zh".equals(Locale.getDefault().getLanguage());
    }

    /** Whether the app runs in its default language, simplified Chinese (also when none is chosen). */
    public static boolean isDefaultLocale(Context context) {
        return AppSettings.isSimplifiedChinese(context);
    }
}
