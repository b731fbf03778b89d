/*
 * A dialog with year, month and day wheels that offers only dates from today onward. The years run
 * from the current year through nine more. In the current year the months start at the current
 * month, and in the current month the days start at today. The wheel listeners rewrite the shared
 * selected fields. Picking a year rebuilds the month and day lists, and picking a month rebuilds
 * the day list, each time falling back to the first entry. Two lookups also set state:
 * getYearIndex sets minMonth, and getMonthIndex, through computeDaysInMonth, sets daysInMonth and
 * selectedDay; populateMonths and populateDays read these, so they must run after them.
 */
package com.telnovex.timer.views;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telnovex.timer.R;
import com.telnovex.timer.views.widget.views.WheelView;

import app.adapter.TextListAdapter;
import app.util.DateUtils;
import app.util.LocaleUtils;

import java.util.ArrayList;
import java.util.Calendar;

import wheel.OnWheelChangedListener;
import wheel.WheelScrollListener;

public class MyDateDialog extends Dialog implements View.OnClickListener {
    public WheelView yearWheel;
    public WheelView monthWheel;
    public WheelView dayWheel;
    public TextView confirmButton;
    public TextView todayButton;
    public TextView previewText;
    public TextView yearText;
    public TextView monthText;
    public TextView dayText;
    public TextView yearLabel;
    public TextView monthLabel;
    public TextView dayLabel;
    public TextView weekLabel;
    public TextListAdapter yearAdapter;
    public TextListAdapter monthAdapter;
    public TextListAdapter dayAdapter;
    public ArrayList<String> yearItems = new ArrayList<>();
    public ArrayList<String> monthItems = new ArrayList<>();
    public ArrayList<String> dayItems = new ArrayList<>();
    /**
     * The chosen date, with a 1-based month, passed to the listener on confirm.
     */
    public int selectedYear;
    public int selectedMonth;
    public int selectedDay;
    /**
     * Written by computeDaysInMonth and read by populateDays.
     */
    public int daysInMonth;
    /**
     * The first month offered: the current month in the current year, else 1. Written by setDate
     * and getYearIndex.
     */
    public int minMonth;
    public int selectedTextSize = 18;
    public int textSize = 12;
    public DateSetListener dateSetListener;
    public Context context;
    /**
     * Set by setDate, so that onCreate keeps a date given before the dialog is shown instead of
     * resetting to today.
     */
    public boolean initialized = false;

    public MyDateDialog(Context context) {
        super(context, R.style.n);
        this.context = context;
        selectedYear = getCurrentYear();
        selectedMonth = 1;
        selectedDay = 1;
    }

    public int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public int getCurrentMonth() {
        // Calendar months are 0-based; adding 1 gives the 1-based month used everywhere here.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public int getCurrentDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public int getCurrentHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public int getCurrentMinute() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }

    public void resetToToday() {
        this.setDate(getCurrentYear(), getCurrentMonth(), getCurrentDay(), getCurrentHour(), getCurrentMinute());
    }

    public void populateYears() {
        // Ten years starting at the current one; the list is appended to, not cleared.
        for (int i = getCurrentYear(); i < getCurrentYear() + 10; i++) {
            // In a Chinese locale each label gets a 年 suffix, which the year listener strips
            // before parsing.
            yearItems.add("" + i + (LocaleUtils.isChinese() ? "年" : ""));
        }
    }

    /**
     * Lists months from startMonth through 12. Positions match getMonthIndex when startMonth
     * equals minMonth.
     */
    public void populateMonths(int startMonth) {
        monthItems.clear();
        for (int i = startMonth; i <= 12; i++) {
            if (i < 10) {
                monthItems.add("" + i + (LocaleUtils.isChinese() ? "月" : ""));
            } else {
                monthItems.add("" + i + (LocaleUtils.isChinese() ? "月" : ""));
            }
        }
    }

    /**
     * Lists days from selectedDay up to the given count, so selectedDay must already hold the
     * first day to offer. If today is the 15th of a 31-day current month, the list runs from 15 to
     * 31.
     */
    public void populateDays(int daysInMonth) {
        dayItems.clear();
        for (int i = selectedDay; i <= daysInMonth; i++) {
            if (i < 10) {
                dayItems.add("" + i + (LocaleUtils.isChinese() ? "日" : ""));
            } else {
                dayItems.add("" + i + (LocaleUtils.isChinese() ? "日" : ""));
            }
        }
    }

    @SuppressLint("SetTextI18n")
    public void setDate(int year, int month, int day, int hour, int minute) {
        initialized = true;
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
        if (year == getCurrentYear()) {
            minMonth = getCurrentMonth();
        } else {
            minMonth = 1;
        }
        computeDaysInMonth(year, month);
        // The views exist only after onCreate; if this is called earlier, it only stores the
        // values for onCreate to use.
        if (yearText != null) {
            showDate(year, month, selectedDay);
        }
        // Rebuilds the year and month adapters at the positions of the stored values, and the day
        // adapter at its first item, using the item lists as they stand.
        if (yearWheel != null) {
            yearAdapter = new TextListAdapter(context, yearItems, getYearIndex(selectedYear), selectedTextSize, textSize);
            yearWheel.setViewAdapter(yearAdapter);
            yearWheel.setCurrentItem(getYearIndex(selectedYear));
            monthAdapter = new TextListAdapter(context, monthItems, getMonthIndex(month), selectedTextSize, textSize);
            monthWheel.setViewAdapter(monthAdapter);
            monthWheel.setCurrentItem(getMonthIndex(month));
            dayAdapter = new TextListAdapter(context, dayItems, 0, selectedTextSize, textSize);
            dayWheel.setViewAdapter(dayAdapter);
            dayWheel.setCurrentItem(0);
        }
    }

    public void setOnDateSetListener(DateSetListener dateSetListener) {
        this.dateSetListener = dateSetListener;
    }

    /**
     * Returns the month's position in a list starting at minMonth: minMonth 5 and month 7 give 2,
     * and a month outside minMonth..12 gives the list length. It first runs computeDaysInMonth,
     * which sets daysInMonth and selectedDay; the listeners call it for that alone.
     */
    public int getMonthIndex(int month) {
        computeDaysInMonth(selectedYear, month);
        int cnt = 0;
        for (int i = minMonth; i <= 12; i++) {
            if (month == i) {
                return cnt;
            } else {
                cnt++;
            }
        }
        return cnt;
    }

    @SuppressLint("SetTextI18n")
    public final void showDate(int year, int month, int day) {
        yearText.setText(year + "");
        monthText.setText(month + "");
        dayText.setText(day + "");
        previewText.setText(DateUtils.getWeekDay(year + "-" + month + "-" + day));
    }

    /**
     * Restyles every item view the adapter holds. The item whose text equals value gets the larger
     * size and one color, and all others get the smaller size and another color. value must carry
     * the same suffix as the labels.
     */
    public void highlightItem(String value, TextListAdapter textListAdapter) {
        ArrayList<View> itemsLayout = textListAdapter.getItemViews();
        for (int i = 0, size = itemsLayout.size(); i < size; i++) {
            TextView txt = (TextView) itemsLayout.get(i);
            String itemText = txt.getText().toString();
            if (value.equals(itemText)) {
                txt.setTextSize(selectedTextSize);
                txt.setTextColor(context.getResources().getColor(R.color.v2));
            } else {
                txt.setTextSize(textSize);
                txt.setTextColor(context.getResources().getColor(R.color.Y1));
            }
        }
    }


    /**
     * Returns the year minus the current year: 0 to 9 inside the range, and 10 for any year
     * outside it. It also sets minMonth to the current month for the current year and to 1
     * otherwise.
     */
    public int getYearIndex(int year) {

        if (year != getCurrentYear()) {
            minMonth = 1;
        } else {
            minMonth = getCurrentMonth();
        }

        int cnt = 0;
        for (int i = getCurrentYear(); i < getCurrentYear() + 10; i++) {
            if (i == year) {
                return cnt;
            } else {
                cnt++;
            }
        }
        return cnt;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void hide() {
        super.hide();
    }

    @Override
    public void onClick(View v) {
        // Reports the selected fields, with a 1-based month, then dismisses; with no listener it
        // only dismisses.
        if (v == confirmButton) {
            if (dateSetListener != null) {
                dateSetListener.onDateSet(selectedYear, selectedMonth, selectedDay);
            }
            dismiss();
        } else if (v == todayButton) {
            // Moves the wheels to the current year, the current month and the first day. Both
            // index lookups also update minMonth, daysInMonth and selectedDay.
            int year = getCurrentYear();
            yearWheel.setCurrentItem(getYearIndex(year));
            int month = getCurrentMonth();
            monthWheel.setCurrentItem(getMonthIndex(month));
            dayWheel.setCurrentItem(0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s5);
        yearWheel = findViewById(R.id.Rp);
        monthWheel = findViewById(R.id.Qp);
        dayWheel = findViewById(R.id.Pp);
        confirmButton = findViewById(R.id.Jn);
        todayButton = findViewById(R.id.Nj);
        yearText = findViewById(R.id.Jo);
        monthText = findViewById(R.id.dm);
        dayText = findViewById(R.id.qk);
        previewText = findViewById(R.id.Eo);
        yearLabel = findViewById(R.id.So);
        monthLabel = findViewById(R.id.Qo);
        dayLabel = findViewById(R.id.Po);
        weekLabel = findViewById(R.id.Ro);
        yearLabel.setText(LocaleUtils.isChinese() ? "年" : "-");
        monthLabel.setText(LocaleUtils.isChinese() ? "月" : "-");
        dayLabel.setText(LocaleUtils.isChinese() ? "日" : "");
        weekLabel.setText(LocaleUtils.isChinese() ? "周" : "/");
        confirmButton.setOnClickListener(this);
        todayButton.setOnClickListener(this);
        if (!initialized) {
            resetToToday();
        }
        populateYears();
        // getYearIndex here also sets minMonth, which populateMonths below needs.
        yearAdapter = new TextListAdapter(context, yearItems, getYearIndex(selectedYear), selectedTextSize, textSize);
        yearWheel.setVisibleItems(3);
        yearWheel.setViewAdapter(yearAdapter);
        yearWheel.setCurrentItem(getYearIndex(selectedYear));
        populateMonths(minMonth);
        // getMonthIndex sets daysInMonth and selectedDay before populateDays reads them.
        monthAdapter = new TextListAdapter(context, monthItems, getMonthIndex(selectedMonth), selectedTextSize, textSize);
        monthWheel.setVisibleItems(3);
        monthWheel.setViewAdapter(monthAdapter);
        monthWheel.setCurrentItem(getMonthIndex(selectedMonth));
        populateDays(daysInMonth);
        dayAdapter = new TextListAdapter(context, dayItems, 0, selectedTextSize, textSize);
        dayWheel.setVisibleItems(3);
        dayWheel.setViewAdapter(dayAdapter);
        dayWheel.setCurrentItem(0);
        showDate(selectedYear, selectedMonth, selectedDay);
        yearWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) yearAdapter.getItemText(wheel.getCurrentItem());
                highlightItem(currentText, yearAdapter);
                selectedYear = Integer.parseInt(currentText.replace("年", ""));
                // Called for its side effect on minMonth; the index is not used.
                getYearIndex(selectedYear);
                // The months restart at minMonth and the first one is selected: the current year
                // offers months from the current month on, and any other year from January.
                populateMonths(minMonth);
                monthAdapter = new TextListAdapter(context, monthItems, 0, selectedTextSize, textSize);
                monthWheel.setVisibleItems(3);
                monthWheel.setViewAdapter(monthAdapter);
                monthWheel.setCurrentItem(0);
                selectedMonth = Integer.parseInt(monthItems.get(0).replace("月", ""));
                // Sets daysInMonth and selectedDay for the new month, so the day list starts today
                // in the current month and at 1 otherwise.
                getMonthIndex(selectedMonth);
                populateDays(daysInMonth);
                dayAdapter = new TextListAdapter(context, dayItems, 0, selectedTextSize, textSize);
                dayWheel.setViewAdapter(dayAdapter);
                dayWheel.setCurrentItem(0);
                // Reading back the first item keeps selectedDay equal to what the day wheel shows.
                selectedDay = Integer.parseInt(dayItems.get(0).replace("日", ""));
                showDate(selectedYear, selectedMonth, selectedDay);
            }
        });
        yearWheel.addScrollingListener(new WheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Restyles the items once the wheel stops, so the highlight matches the settled
                // item.
                String currentText = (String) yearAdapter.getItemText(wheel.getCurrentItem());
                highlightItem(currentText, yearAdapter);
            }
        });
        monthWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) monthAdapter.getItemText(wheel.getCurrentItem());
                highlightItem(currentText, monthAdapter);
                // A month change keeps the year and rebuilds only the day list, again selecting
                // its first item.
                selectedMonth = Integer.parseInt(currentText.replace("月", ""));
                getMonthIndex(selectedMonth);
                populateDays(daysInMonth);
                dayAdapter = new TextListAdapter(context, dayItems, 0, selectedTextSize, textSize);
                dayWheel.setVisibleItems(3);
                dayWheel.setViewAdapter(dayAdapter);
                dayWheel.setCurrentItem(0);
                selectedDay = Integer.parseInt(dayItems.get(0).replace("日", ""));
                showDate(selectedYear, selectedMonth, selectedDay);
            }
        });
        monthWheel.addScrollingListener(new WheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) monthAdapter.getItemText(wheel.getCurrentItem());
                highlightItem(currentText, monthAdapter);
            }
        });
        dayWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) dayAdapter.getItemText(wheel.getCurrentItem());
                highlightItem(currentText, dayAdapter);
                selectedDay = Integer.parseInt(currentText.replace("日", ""));
                showDate(selectedYear, selectedMonth, selectedDay);
            }
        });
        dayWheel.addScrollingListener(new WheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) dayAdapter.getItemText(wheel.getCurrentItem());
                highlightItem(currentText, dayAdapter);
            }
        });
    }

    /**
     * Sets daysInMonth from the month and year, and leaves it unchanged for a month outside 1..12.
     * It sets selectedDay to today's day when the year and month are the current ones, else to 1.
     * It returns daysInMonth.
     */
    public int computeDaysInMonth(int year, int month) {
        // A year divisible by 4 is leap unless it is divisible by 100 and not by 400.
        boolean leapYear = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
        for (int i = 1; i <= 12; i++) {
            switch (month) {
                case 1:
                case 3:
                case 5:
                case 7:
                case 8:
                case 10:
                case 12: {
                    daysInMonth = 31;
                    break;
                }
                case 4:
                case 6:
                case 9:
                case 11: {
                    daysInMonth = 30;
                    break;
                }
                case 2: {
                    if (leapYear) {
                        daysInMonth = 29;
                    } else {
                        daysInMonth = 28;
                    }
                    break;
                }
            }
        }
        // This makes the day list start at today in the current month, so no past day can be
        // picked.
        if (year == getCurrentYear() && month == getCurrentMonth()) {
            selectedDay = getCurrentDay();
        } else {
            selectedDay = 1;
        }
        return daysInMonth;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Receives the chosen date with a 1-based month.
     */
    public interface DateSetListener {
        void onDateSet(int year, int month, int day);

        void onCancel();
    }
}
