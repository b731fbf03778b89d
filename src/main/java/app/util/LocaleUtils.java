package app.util;

import java.util.Locale;

/** Language checks on the current default locale (set from the "language" setting at start). */
public final class LocaleUtils {

    private LocaleUtils() {
    }

    public static boolean isChinese() {
        return "zh".equals(Locale.getDefault().getLanguage());
    }
}
