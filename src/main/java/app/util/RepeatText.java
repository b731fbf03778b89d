/*
 * Turns a schedule's stored repeat type and rule into display text from string resources.
 * getRepeatDescription picks a format by type. For the "define" type it turns the rule's
 * comma-separated 1-based numbers into names through joinRepeatNamesWith and getRepeatTypeName.
 * Other types, and those with an empty rule, fall back to the plain type name from
 * getLocalizedRepeatType.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import com.telnovex.timer.R;

import java.util.ArrayList;
import java.util.List;

public class RepeatText {

    /**
     * Order matters: getLocalizedRepeatType uses a key's index here as the index into another
     * resource array, e.g. "weekend" is index 4.
     */
    public static final String[] REPEAT_TYPES = new String[]{"none", "day", "define", "work_day", "weekend", "month", "year", "aibin", "copy"};

    /**
     * repeat is a 1-based number in text form: "3" picks the third entry of the chosen array,
     * while "0", a number past the end or non-numeric text gives an empty string.
     */
    public static String getRepeatTypeName(Context context, String repeat, boolean shortForm) {
        String[] names = shortForm ? context.getResources().getStringArray(R.array.v) : context.getResources().getStringArray(R.array.t);
        try {
            return names[Integer.parseInt(repeat) - 1];
        } catch (ArrayIndexOutOfBoundsException | NumberFormatException unused) {
            return "";
        }
    }

    public static String getRepeatDescription(Context context, String repeatType, String repeatRule) {
        if (TextUtils.isEmpty(repeatType)) {
            return null;
        }

        // The rule is a comma list of numbers, e.g. "1,3", turned into short names joined by
        // commas and inserted into a formatted string.
        if ("define".equals(repeatType) && !TextUtils.isEmpty(repeatRule)) {
            return context.getString(R.string.J9, joinRepeatNamesWith(context, repeatRule, ",", true));
        }

        if ("month".equals(repeatType) && !TextUtils.isEmpty(repeatRule)) {
            return context.getString(R.string.po, repeatRule);
        }

        if ("year".equals(repeatType) && !TextUtils.isEmpty(repeatRule)) {
            // Each comma-separated date is converted from MM-dd into the pattern held in a string
            // resource, and the results are joined back with commas.
            String[] dateArray = repeatRule.split(",");
            List<String> formattedDates = new ArrayList();
            for (String date : dateArray) {
                formattedDates.add(DateUtils.convertDateFormat(date, "MM-dd", context.getString(R.string.Fh)));
            }
            return context.getString(R.string.Fo, String.join(",", formattedDates));
        }

        if ("copy".equals(repeatType) && !TextUtils.isEmpty(repeatRule)) {
            String[] dateArray = repeatRule.split(",");
            List<String> formattedDates = new ArrayList();
            for (String date : dateArray) {
                // Empty pieces, e.g. the middle one in "a,,b", are skipped and the rest trimmed;
                // if none remain the method falls through to the plain type name.
                if (!TextUtils.isEmpty(date)) {
                    formattedDates.add(date.trim());
                }
            }
            if (!formattedDates.isEmpty()) {
                return context.getString(R.string.Xn) + " " + String.join(",", formattedDates);
            }
        }

        // Reached for every other type, and for define, month, year or copy with an empty rule; an
        // unknown type gives "" here rather than null.
        String localizedType = getLocalizedRepeatType(context, repeatType);
        return localizedType == null ? "" : localizedType;
    }

    public static String getLocalizedRepeatType(Context context, String repeatType) {
        if (TextUtils.isEmpty(repeatType)) {
            return null;
        }

        String result = null;
        // Two parallel arrays: a key at index i in one selects the text at the same index in the
        // other.
        String[] names = context.getResources().getStringArray(R.array.w);
        String[] resKeys = context.getResources().getStringArray(R.array.x);

        for (int i = 0; i < resKeys.length; i++) {
            if (repeatType.equals(resKeys[i])) {
                result = names[i];
                break;
            }
        }

        if (result != null) {
            return result;
        }

        // Second lookup: the type's index in REPEAT_TYPES selects from another array, bounded by
        // the shorter of the two, so a type past the end of that array is not found.
        String[] shortNames = context.getResources().getStringArray(R.array.r);
        int i = 0;
        while (true) {
            if (i < REPEAT_TYPES.length && i < shortNames.length) {
                if (!repeatType.equals(REPEAT_TYPES[i])) {
                    i++;
                } else {
                    result = shortNames[i];
                    break;

                }
            } else {
                break;
            }
        }

        // "holiday" has its own string, used only when neither array lookup matched.
        if (result == null && "holiday".equals(repeatType)) {
            return context.getString(R.string.uf);
        }
        // null means an unknown type; getRepeatDescription turns that into an empty string.
        return result;
    }

    /**
     * Long-form variant of joinRepeatNamesWith.
     */
    public static String joinRepeatNames(Context context, String repeatTypes, String delimiter) {
        return joinRepeatNamesWith(context, repeatTypes, delimiter, false);
    }

    public static String joinRepeatNamesWith(Context context, String repeatTypes, String delimiter, boolean shortForm) {
        if (TextUtils.isEmpty(repeatTypes)) {
            return "";
        }
        String[] split = repeatTypes.split(",");
        String result = null;
        // split drops trailing empty strings, so input made only of commas, such as ",,", gives an
        // empty array and returns null, while an empty string already returned "" above.
        if (split.length == 0) {
            return null;
        }

        for (int i = 0; i < split.length; i++) {
            if (i == 0) {
                result = getRepeatTypeName(context, split[0], shortForm);
            } else {
                // An invalid number becomes an empty name but keeps its delimiter: "1,x" gives the
                // first name followed by ",".
                result = result + delimiter + getRepeatTypeName(context, split[i], shortForm);
            }
        }
        return result;
    }
}
