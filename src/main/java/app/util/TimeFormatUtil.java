/*
 * Turns minute counts into day, hour and minute text. Converts checked weekday entries into labels
 * or codes using two parallel resource arrays. Without a Context, Chinese unit suffixes are
 * appended directly; with one, each part comes from a localized string resource.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import com.telnovex.timer.R;
import com.telnovex.timer.model.StringCheck;

import java.util.List;

public class TimeFormatUtil {

    public static String formatLocalizedDuration(Context activity, String inputTime) {
        return activity.getString(R.string.G3, formatDuration(activity, inputTime));
    }

    public static String formatAdvanceTime(String inputTime) {
        // Passes a null context, so the hard-coded suffixes are used after the "提前" prefix.
        return "提前" + formatDuration(null, inputTime);
    }

    public static String formatDuration(Context activity, String inputTime) {
        // The text "null" is treated like an empty value. Non-numeric input makes parseInt throw
        // NumberFormatException.
        if (inputTime == null || inputTime.equals("null") || TextUtils.isEmpty(inputTime)) {
            return "";
        }

        StringBuilder result = new StringBuilder();
        int totalMinutes = Integer.parseInt(inputTime);

        final int MINUTES_PER_HOUR = 60;
        final int HOURS_PER_DAY = 24;
        final int MINUTES_PER_DAY = MINUTES_PER_HOUR * HOURS_PER_DAY;

        // Example: 1505 minutes gives 1 day (1440), and the remaining 65 give 1 hour and 5
        // minutes, so the result is "1天1小时5分". Days and hours are left out when zero, but minutes
        // always appear, so 0 gives "0分".
        int days = totalMinutes / MINUTES_PER_DAY;
        int remainingMinutes = totalMinutes % MINUTES_PER_DAY;

        int hours = remainingMinutes / MINUTES_PER_HOUR;
        int minutes = remainingMinutes % MINUTES_PER_HOUR;

        if (days > 0) result.append(activity == null ? days + "天" : activity.getString(R.string.D3, days));
        if (hours > 0) result.append(activity == null ? hours + "小时" : activity.getString(R.string.E3, hours));
        result.append(activity == null ? minutes + "分" : activity.getString(R.string.F3, minutes));

        return result.toString();
    }

    public static String mapCodeToLabel(Context context, String inputCode) {
        if (inputCode == null || inputCode.equals("null") || TextUtils.isEmpty(inputCode)) {
            return "";
        }

        // Index i in the codes array pairs with index i in the labels array.
        String[] weekLabels = context.getResources().getStringArray(R.array.i);
        String[] weekCodes = context.getResources().getStringArray(R.array.j);

        String resultLabel = null;

        for (int i = 0; i < weekCodes.length; i++) {
            if (inputCode.equals(weekCodes[i])) {
                resultLabel = weekLabels[i];
                break;
            }
        }

        // A code that is not in the array is read as a minute count.
        return resultLabel == null ? formatLocalizedDuration(context, inputCode) : resultLabel;
    }

    public static String getCheckedNames(Context context, List<StringCheck> weeksBeans) {
        String[] weekLabels = context.getResources().getStringArray(R.array.i);
        String result = null;

        if (weeksBeans == null || weeksBeans.size() == 0) {
            return result;
        }

        // When the last entry is checked, only the last label is returned and the other entries
        // are ignored. Otherwise checked labels are joined with "、". The result is null for an
        // empty list or when nothing is checked.
        if (weeksBeans.get(weeksBeans.size() - 1).isClick()) {
            result = weekLabels[weekLabels.length - 1];
        } else {
            for (int i = 0; i < weeksBeans.size(); i++) {
                if (weeksBeans.get(i).isClick()) {
                    if (result == null) {
                        result = weekLabels[i];
                    } else {
                        result = result + "、" + weekLabels[i];
                    }
                }
            }
        }

        return result;
    }

    public static String getCheckedCodes(Context context, List<StringCheck> weeksBeans) {
        String[] weekCodes = context.getResources().getStringArray(R.array.j);
        String result = null;

        if (weeksBeans == null || weeksBeans.size() == 0) {
            return result;
        }

        if (weeksBeans.get(weeksBeans.size() - 1).isClick()) {
            // When the last entry is checked, the result is "-1" alone.
            result = "-1";
        } else {
            for (int i = 0; i < weeksBeans.size(); i++) {
                // The second-to-last entry is never included, even when checked, while
                // getCheckedNames does include it. Codes are joined with commas.
                if (weeksBeans.get(i).isClick() && i != weeksBeans.size() - 2) {
                    if (result == null) {
                        result = weekCodes[i];
                    } else {
                        result = result + "," + weekCodes[i];
                    }
                }
            }
        }

        return result;
    }
}
