/*
 * Shows a bottom-anchored, full-width picker with three wheels for year, month and day, starting
 * from an optional "yyyy-MM-dd" date. The range begins today and runs ten years ahead. A past or
 * unparseable start date falls back to today. Changing the year rebuilds the month list, and
 * changing the month rebuilds the day list. Each rebuild clamps the selection so it stays in
 * range. Whenever the dialog is dismissed, it reports the selection to stringListener as
 * zero-padded "yyyy-MM-dd" text.
 */
package com.telnovex.timer.views.dialog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.telnovex.timer.R;
import com.telnovex.timer.views.widget.views.WheelView;


import app.prefs.AppSettings;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.adapter.TextListAdapter;

import app.binding.WheelPickerBinding;

public class SelectDateDialog extends BaseDialog<WheelPickerBinding> {

    /**
     * Number of years offered, counting the cursor's own year: with cursor year Y the wheel lists
     * Y through Y+9.
     */
    public static final int YEAR_COUNT = 10;

    /** 当前时间 */
    public final Calendar now = Calendar.getInstance();
    /** 可选范围的起点 */
    public final Calendar cursor = Calendar.getInstance();

    /**
     * Requested start date as "yyyy-MM-dd" text, possibly null; only getInitialCalendar reads it.
     */
    public final String initialDate;

    /**
     * Each label is a number followed by the unit suffix, which parseWheelValue strips off again,
     * so the labels and the selected* values must stay in step.
     */
    public final List<String> yearItems = new ArrayList<>();
    public final List<String> monthItems = new ArrayList<>();
    public final List<String> dayItems = new ArrayList<>();

    public TextListAdapter yearAdapter;
    public TextListAdapter monthAdapter;
    public TextListAdapter dayAdapter;

    /**
     * The month is 1-based (1..12), unlike Calendar.MONTH; these three values are exactly what
     * notifySelected formats.
     */
    public int selectedYear;
    public int selectedMonth;
    public int selectedDay;

    public SelectDateDialog(@NonNull Context context) {
        this(context, null);
    }

    public SelectDateDialog(@NonNull Context context, @Nullable String initialDate) {
        super(context, R.style.b);
        this.initialDate = initialDate;
    }

    @Override
    public WheelPickerBinding inflateBinding() {
        return WheelPickerBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pins the window to the bottom edge at the full screen width.
        DisplayMetrics displayMetrics = getContext().getApplicationContext().getResources().getDisplayMetrics();
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = displayMetrics.widthPixels;
        window.setAttributes(layoutParams);
        setCanceledOnTouchOutside(true);

        setupWheels();

        // This button only dismisses, and dismiss reports the current selection, so closing this
        // way still delivers a date.
        binding.button.setOnClickListener(this::onCancelClick);
    }

    @Override
    public void dismiss() {
        // Reporting before super.dismiss means every way of closing delivers the selected date:
        // the button, a touch outside (cancel goes through dismiss) or a direct call.
        notifySelected();
        super.dismiss();
    }

    private void setupWheels() {
        Calendar initialDate = getInitialCalendar();
        // The cursor is aligned to now, so the lower bounds for year, month and day are today's.
        cursor.setTime(now.getTime());
        selectedYear = initialDate.get(Calendar.YEAR);
        selectedMonth = initialDate.get(Calendar.MONTH) + 1;
        selectedDay = initialDate.get(Calendar.DAY_OF_MONTH);

        // The lists must be built before the indices are taken: updateMonthList and updateDayList
        // may clamp selectedMonth and selectedDay, and the index getters rely on the clamped
        // values.
        updateYearList();
        updateMonthList();
        updateDayList();

        int yearIndex = getYearIndex();
        yearAdapter = new TextListAdapter(getContext(), yearItems, yearIndex, 22, 22);
        // In this dialog secondWheel shows years, minuteWheel months and hourWheel days.
        binding.secondWheel.setVisibleItems(5);
        binding.secondWheel.setViewAdapter(yearAdapter);
        binding.secondWheel.setCurrentItem(yearIndex);
        binding.secondWheel.addChangingListener(this::onYearChanged);

        int monthIndex = getMonthIndex();
        monthAdapter = new TextListAdapter(getContext(), monthItems, monthIndex, 22, 22);
        binding.minuteWheel.setVisibleItems(5);
        binding.minuteWheel.setViewAdapter(monthAdapter);
        binding.minuteWheel.setCurrentItem(monthIndex);
        binding.minuteWheel.addChangingListener(this::onMonthChanged);

        int dayIndex = getDayIndex();
        dayAdapter = new TextListAdapter(getContext(), dayItems, dayIndex, 22, 22);
        binding.hourWheel.setVisibleItems(5);
        binding.hourWheel.setViewAdapter(dayAdapter);
        binding.hourWheel.setCurrentItem(dayIndex);
        binding.hourWheel.addChangingListener(this::onDayChanged);
    }

    public final void onYearChanged(WheelView wheel, int oldValue, int newValue) {
        // Reads the year from the wheel's label rather than from newValue, then cascades, because
        // the month range and in turn the day range depend on the year.
        selectedYear = parseWheelValue(yearAdapter, wheel, getYearUnit());
        refreshMonths();
    }

    public final void onMonthChanged(WheelView wheel, int oldValue, int newValue) {
        // A new month changes how many days exist and, in the cursor's month, where the days
        // begin, so the day wheel is rebuilt.
        selectedMonth = parseWheelValue(monthAdapter, wheel, getMonthUnit());
        refreshDays();
    }

    public final void onDayChanged(WheelView wheel, int oldValue, int newValue) {
        selectedDay = parseWheelValue(dayAdapter, wheel, getDayUnit());
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void notifySelected() {
        if (stringListener != null) {
            // Zero-padded output, e.g. month 3 and day 7 end in "-03-07".
            stringListener.onStringSelected(String.format("%04d-%02d-%02d", selectedYear, selectedMonth, selectedDay));
        }
    }

    @Nullable
    public final Calendar parseDate(@Nullable String dateText) {
        // Null or blank input yields null, which getInitialCalendar treats as "start from now".
        if (dateText == null || dateText.trim().isEmpty()) {
            return null;
        }
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // Non-lenient parsing rejects out-of-range fields such as month 13 or day 32 instead of
        // rolling them over; any failure returns null.
        formatter.setLenient(false);
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(formatter.parse(dateText));
            clearTime(calendar);
            return calendar;
        } catch (ParseException | NullPointerException ignored) {
            return null;
        }
    }

    public final Calendar getInitialCalendar() {
        Calendar initialDate = parseDate(this.initialDate);
        if (initialDate == null) {
            // No usable date, so start at the current moment; only its date fields are read later.
            return (Calendar) now.clone();
        }
        Calendar today = (Calendar) now.clone();
        clearTime(today);
        clearTime(initialDate);
        // A past date is clamped to today, since the wheels cannot show anything before the
        // cursor.
        if (initialDate.before(today)) {
            return today;
        }
        return initialDate;
    }

    public final void clearTime(@NonNull Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    public final int parseWheelValue(TextListAdapter adapter, WheelView wheel, String unit) {
        // Strips the unit from the label and parses the rest, e.g. "5月" with the Chinese unit
        // gives 5, and "5" with the empty unit also gives 5.
        return Integer.parseInt(String.valueOf(adapter.getItemText(wheel.getCurrentItem())).replace(unit, ""));
    }

    public final int getYearIndex() {
        // Years start at the cursor's year, so with cursor year Y a selected year Y+2 sits at
        // index 2.
        return selectedYear - cursor.get(Calendar.YEAR);
    }

    public final int getMonthIndex() {
        // If the cursor is in April and the selected year is the cursor's year, the list starts at
        // 4, so month 6 sits at index 2; in any other year it would sit at index 5.
        int minMonth = selectedYear == cursor.get(Calendar.YEAR) ? cursor.get(Calendar.MONTH) + 1 : 1;
        return selectedMonth - minMonth;
    }

    public final int getDayIndex() {
        // Days start at today's day only when the selection is the cursor's own year and month;
        // otherwise they start at 1.
        int minDay = isCurrentYearMonth() ? cursor.get(Calendar.DAY_OF_MONTH) : 1;
        return selectedDay - minDay;
    }

    public final void updateYearList() {
        yearItems.clear();
        int currentYear = cursor.get(Calendar.YEAR);
        for (int year = currentYear; year < currentYear + YEAR_COUNT; year++) {
            yearItems.add(year + getYearUnit());
        }
    }

    public final void updateMonthList() {
        monthItems.clear();
        // Earlier months are hidden only in the cursor's year.
        int minMonth = selectedYear == cursor.get(Calendar.YEAR) ? cursor.get(Calendar.MONTH) + 1 : 1;
        for (int month = minMonth; month <= 12; month++) {
            monthItems.add(month + getMonthUnit());
        }
        // Switching back from a later year to the cursor's year can leave selectedMonth before the
        // first listed month, so it is raised to that month.
        if (selectedMonth < minMonth) {
            selectedMonth = minMonth;
        }
    }

    public final void updateDayList() {
        dayItems.clear();
        Calendar calendar = Calendar.getInstance();
        // 先置为1号，避免当天日期超出所选月份天数时滚到下个月
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, selectedYear);
        calendar.set(Calendar.MONTH, selectedMonth - 1);
        // The real length of the chosen month, which accounts for February in leap years.
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int minDay = isCurrentYearMonth() ? cursor.get(Calendar.DAY_OF_MONTH) : 1;
        for (int day = minDay; day <= maxDay; day++) {
            dayItems.add(day + getDayUnit());
        }
        // Keeps the day inside the listed range, e.g. day 31 carried into a 30-day month becomes
        // 30, and a day before today in the cursor's month becomes today's.
        if (selectedDay < minDay) {
            selectedDay = minDay;
        } else if (selectedDay > maxDay) {
            selectedDay = maxDay;
        }
    }

    public final void refreshMonths() {
        // The list is updated first so that selectedMonth is clamped before its index is computed;
        // the adapter is then replaced because the item count may have changed.
        updateMonthList();
        int monthIndex = getMonthIndex();
        monthAdapter = new TextListAdapter(getContext(), monthItems, monthIndex, 22, 22);
        binding.minuteWheel.setViewAdapter(monthAdapter);
        binding.minuteWheel.setCurrentItem(monthIndex);
        // Re-reads the month from the wheel so the field matches what the wheel actually shows
        // after the reset.
        selectedMonth = parseWheelValue(monthAdapter, binding.minuteWheel, getMonthUnit());
        // The month may have changed, so the day range must follow.
        refreshDays();
    }

    public final void refreshDays() {
        // Same order as refreshMonths: clamp, compute the index, swap the adapter, then read the
        // day back from the wheel.
        updateDayList();
        int dayIndex = getDayIndex();
        dayAdapter = new TextListAdapter(getContext(), dayItems, dayIndex, 22, 22);
        binding.hourWheel.setViewAdapter(dayAdapter);
        binding.hourWheel.setCurrentItem(dayIndex);
        selectedDay = parseWheelValue(dayAdapter, binding.hourWheel, getDayUnit());
    }

    public final boolean isCurrentYearMonth() {
        // The +1 converts Calendar's 0-based month to the 1-based selectedMonth.
        return selectedYear == cursor.get(Calendar.YEAR) && selectedMonth == cursor.get(Calendar.MONTH) + 1;
    }

    public final String getYearUnit() {
        // A unit is appended only for Chinese; otherwise the labels are bare numbers.
        return AppSettings.isChineseLanguage(getContext()) ? "年" : "";
    }

    public final String getMonthUnit() {
        return AppSettings.isChineseLanguage(getContext()) ? "月" : "";
    }

    public final String getDayUnit() {
        return AppSettings.isChineseLanguage(getContext()) ? "日" : "";
    }
}
