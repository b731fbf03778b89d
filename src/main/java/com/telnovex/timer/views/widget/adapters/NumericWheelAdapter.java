/*
 * Feeds a wheel the integers from minValue to maxValue inclusive, with index 0 being minValue,
 * each rendered through an optional String.format pattern. The shorter constructors default to 0
 * to 9 with no pattern.
 */
package com.telnovex.timer.views.widget.adapters;

import android.content.Context;

import wheel.AbstractWheelAdapter;

public class NumericWheelAdapter extends AbstractWheelAdapter {
    public static final int DEFAULT_MAX_VALUE = 9;

    public static final int DEFAULT_MIN_VALUE = 0;

    public int minValue;
    public int maxValue;

    public String format;
    public NumericWheelAdapter(Context context) {
        this(context, DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE);
    }

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this(context, minValue, maxValue, null);
    }
    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        super(context);

        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index >= 0 && index < getItemsCount()) {
            // For example, minValue 5 and maxValue 12 give 8 items, and index 3 yields 8, shown as
            // 08 with format %02d. Indexes outside the range return null.
            int value = minValue + index;
            return format != null ? String.format(format, value) : Integer.toString(value);
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        // If maxValue is below minValue, the count is zero or negative, so no index passes the
        // check in getItemText.
        return maxValue - minValue + 1;
    }
}
