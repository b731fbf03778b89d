package com.telnovex.timer.utils;

import android.content.Context;

import com.telnovex.timer.R;

/**
 * Labels of the preset reminder lead times (the same code/label arrays TimeFormatUtil uses).
 */
public final class ReminderUtils {

    private ReminderUtils() {
    }

    /** The preset's label for a lead-time code, or null when the code is no preset. */
    public static String getRemindText(Context context, String code) {
        String[] labels = context.getResources().getStringArray(R.array.i);
        String[] codes = context.getResources().getStringArray(R.array.j);
        for (int i = 0; i < codes.length && i < labels.length; i++) {
            if (codes[i].equals(code)) {
                return labels[i];
            }
        }
        return null;
    }
}
