/*
 * A calendar dialog that tracks a selected year, month and day, starting from the calendar's
 * current date. On confirm it sends them to dateListener as "year-month-day". Each selection event
 * from the calendar overwrites the three fields and refreshes a title that shows the year first
 * for Chinese and the month first otherwise. Cancel closes the dialog, and the two arrow buttons
 * page the calendar.
 */
package com.telnovex.timer.views.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import callback.StringCallback;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.telnovex.timer.R;

import app.prefs.AppSettings;

import app.util.DensityUtil;

import app.binding.CalendarPageBinding2;

public class SchedulePutOffSelectDateDialog extends BaseDialog<CalendarPageBinding2>
        implements View.OnClickListener {

    public final Context context;
    public StringCallback dateListener;
    /**
     * The year, month and day fields are filled in onCreate from the calendar's current date and
     * replaced on each selection; confirm reads them as they stand.
     */
    public int year;
    public int month;
    public int day;

    public SchedulePutOffSelectDateDialog(Context context) {
        super(context, R.style.b);
        this.context = context;
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        binding.headerBinding.cancelButton.setOnClickListener(this);
        binding.headerBinding.confirmButton.setOnClickListener(this);
        binding.leftButton.setOnClickListener(this);
        binding.rightButton.setOnClickListener(this);
    }

    @Override
    public CalendarPageBinding2 inflateBinding() {
        return CalendarPageBinding2.inflate(getLayoutInflater());
    }

    public SchedulePutOffSelectDateDialog setDateListener(StringCallback listener) {
        dateListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        if (v == binding.headerBinding.cancelButton) {
            dismiss();
        } else if (v == binding.headerBinding.confirmButton) {
            // Numbers are joined without zero-padding, so month 3 and day 7 end in "-3-7".
            String date = year + "-" + month + "-" + day;
            // Without a listener, confirm neither reports nor closes, and the dialog stays open.
            if (dateListener != null) {
                dateListener.onResult(date);
                dismiss();
            }
        } else if (v == binding.leftButton) {
            // The left button calls scrollToNext and the right button calls scrollToPre.
            binding.calendarView.scrollToNext();
        } else if (v == binding.rightButton) {
            binding.calendarView.scrollToPre();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics metrics = getContext().getApplicationContext()
                .getResources().getDisplayMetrics();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // The width is the screen width minus 54 dp; for example, 1080 px at 3x density gives
            // 1080 − 162 = 918 px.
            lp.width = metrics.widthPixels - DensityUtil.dpToPx(context, 54);
            window.setAttributes(lp);
        }

        year = binding.calendarView.getCurYear();
        month = binding.calendarView.getCurMonth();
        day = binding.calendarView.getCurDay();

        // The same wx format string receives its arguments in swapped order by language: year then
        // month for Chinese, month then year otherwise.
        if (AppSettings.isChineseLanguage(getContext())) {
            binding.titleText.setText(getContext().getString(R.string.wx, year, month));
        } else {
            binding.titleText.setText(getContext().getString(R.string.wx, month, year));
        }

        binding.calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // The fields are set before the title is rebuilt, so the title shows the new
                // selection. isClick is ignored, so selections made without a click also update
                // the fields.
                SchedulePutOffSelectDateDialog.this.year = calendar.getYear();
                SchedulePutOffSelectDateDialog.this.month = calendar.getMonth();
                SchedulePutOffSelectDateDialog.this.day = calendar.getDay();
                if (AppSettings.isChineseLanguage(getContext())) {
                    binding.titleText.setText(getContext().getString(R.string.wx, year, month));
                } else {
                    binding.titleText.setText(getContext().getString(R.string.wx, month, year));
                }
            }

            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }
        });
    }
}
