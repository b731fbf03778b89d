/*
 * Recognises and builds the default chime reminder: a Drink with a chime-like name, running from
 * 09:00 to 18:00 with frequency 60 and unit 1. A Drink from createDefault passes isDefaultChime,
 * because NAME is among the accepted names.
 */
package app.voice;

import android.text.TextUtils;

import com.telnovex.timer.model.Drink;

import java.util.Locale;

public final class HourlyChimeRules {
    public static final String START_TIME = "09:00";
    public static final String END_TIME = "18:00";
    public static final int FREQUENCY = 60;
    public static final int UNIT = 1;
    public static final String NAME = "\u51c6\u70b9\u62a5\u65f6";

    public static boolean isDefaultChime(Drink drink) {
        // The name is matched loosely, but the times, frequency and unit must be exactly equal;
        // the repeat rule is not checked.
        return drink != null && matchesChimeName(drink.getName()) && "09:00".equals(drink.getStart_time()) && "18:00".equals(drink.getEnd_time()) && drink.getFrequency() == 60 && drink.getUnit() == 1;
    }

    public static boolean matchesChimeName(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        // Trimming and lowercasing only affect the English phrases, and contains lets extra words
        // around a phrase still match, e.g. "Daily hourly chime" is accepted.
        String value = name.trim().toLowerCase(Locale.US);
        return value.contains(NAME)
                || value.contains("\u62a5\u65f6")
                || value.contains("\u6e96\u9ede\u5831\u6642")
                || value.contains("\u5831\u6642")
                || value.contains("hourly chime")
                || value.contains("hourly time announcement");
    }

    public static Drink createDefault() {
        Drink drink = new Drink(0);
        drink.setName(NAME);
        drink.setStart_time("09:00");
        drink.setEnd_time("18:00");
        drink.setFrequency(60);
        drink.setUnit(UNIT);
        drink.setRepeat_rule("0");
        return drink;
    }
}
