/*
 * Bottom-sheet picker that lets the user choose an hour and a minute on two wheels and reports the
 * choice as zero-padded "HH:mm" text. bindViews builds the 00–23 and 00–59 labels and seeds hour
 * and minute from the given time or from the current clock. It also attaches change listeners that
 * keep both fields in step with the wheels. In onClick, one view id only dismisses; the other
 * formats hour and minute, passes them to stringListener and dismisses.
 */
package com.telnovex.timer.views.dialog;

import androidx.annotation.NonNull;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.telnovex.timer.R;
import com.telnovex.timer.views.widget.views.WheelView;

import app.adapter.TextListAdapter;
import app.binding.WheelPickerBinding5;
import app.util.DateUtils;
import app.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class TimeSelectDialog extends BaseDialog<WheelPickerBinding5> implements View.OnClickListener {

    /**
     * Current selection, kept in step with the wheels by the change listeners.
     */
    public int hour;
    public int minute;
    /**
     * Initial value in "H:m" form, or null to start at the current time.
     */
    public String time;

    public TextListAdapter hourAdapter;

    public TextListAdapter minuteAdapter;


    public TimeSelectDialog(@NonNull Context context, String time, OnStringSelectedListener stringListener) {
        super(context, R.style.b);
        this.time = time;
        this.stringListener = stringListener;
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        binding.header.confirmButton.setOnClickListener(this);
        binding.header.cancelButton.setOnClickListener(this);
    }

    @Override
    public void bindViews() {

        final List<String> data2 = new ArrayList<>();
        final List<String> data3 = new ArrayList<>();

        for (int i = 0; i < 24; i++) {
            // Single digits get a leading zero so the labels read "00".."09", and each label still
            // parses back to its number.
            if (i < 10) {
                data2.add("0" + i);
            } else {
                data2.add("" + i);
            }
        }
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                data3.add("0" + i);
            } else {
                data3.add("" + i);
            }
        }

        if (time == null) {
            // fields 3 and 4 hold the current hour and minute
            int[] hourMinute = DateUtils.toDateFields(DateUtils.now());
            hour = hourMinute[3];
            minute = hourMinute[4];
        } else {
            // A string without a colon leaves hour and minute at their previous values (0 on the
            // first bind). "7:5" starts the wheels at 07 and 05, and a non-numeric part makes
            // parseInt throw.
            String[] times = time.split(":");
            if (times.length > 1) {
                hour = Integer.parseInt(times[0]);
                minute = Integer.parseInt(times[1]);
            }
        }

        hourAdapter = new TextListAdapter(getContext(), data2, hour, 22, 22);
        binding.hourWheel.setVisibleItems(5);
        binding.hourWheel.setViewAdapter(hourAdapter);
        // Each label's index equals its value, so the hour itself is the wheel position.
        binding.hourWheel.setCurrentItem(hour);
        binding.hourWheel.addChangingListener((wheel, oldValue, newValue) -> onHourChanged(wheel, oldValue, newValue));

        minuteAdapter = new TextListAdapter(getContext(), data3, minute, 22, 22);
        binding.minuteWheel.setVisibleItems(5);
        binding.minuteWheel.setViewAdapter(minuteAdapter);
        binding.minuteWheel.setCurrentItem(minute);
        binding.minuteWheel.addChangingListener((wheel, oldValue, newValue) -> onMinuteChanged(wheel, oldValue, newValue));

    }

    @Override
    public WheelPickerBinding5 inflateBinding() {
        return WheelPickerBinding5.inflate(getLayoutInflater());
    }

    public final void onHourChanged(WheelView view, int oldValue, int newValue) {
        // Reads the label at the wheel's current item, not newValue, and parses it back, so "07"
        // gives hour 7.
        hour = Integer.parseInt((String) hourAdapter.getItemText(view.getCurrentItem()));
    }

    public final void onMinuteChanged(WheelView view, int oldValue, int newValue) {
        // Strips a suffix character, if there is one, before parsing. The labels built in
        // bindViews carry none, so "05" parses to 5.
        String minuteString = ((String) minuteAdapter.getItemText(view.getCurrentItem())).replace("分", "");
        minute = Integer.parseInt(minuteString);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.x) {
            dismiss();
        } else if (v.getId() == R.id.C) {
            if (stringListener != null) {
                // %02d pads both parts, so hour 7 and minute 5 are sent as "07:05". With no
                // listener set, the click does nothing and the dialog stays open.
                stringListener.onStringSelected(String.format("%02d:%02d", hour, minute));
                dismiss();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics dm = getContext().getApplicationContext().getResources().getDisplayMetrics();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Spans the full screen width with a fixed 300dp height, anchored to the bottom edge.
        lp.width = dm.widthPixels;
        lp.height = DensityUtil.dp2px(getContext(), 300);
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
    }
}
