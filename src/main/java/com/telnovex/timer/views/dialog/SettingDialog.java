/*
 * Lets the user pick a time of day on an hour wheel and a minute wheel, and one of six repeat
 * options in a three-column grid. The initial time comes from "H:mm" text or the current time, and
 * the initial repeat option comes from the repeat value. Wheel changes update selectedHour and
 * selectedMinute. The grid's adapter reports picks through onRepeatSelected. Confirm sends the
 * time, repeat value and label to SettingListener, but only once a repeat value is set.
 */
package com.telnovex.timer.views.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;

import com.telnovex.timer.R;
import com.telnovex.timer.model.StringCheck;
import com.telnovex.timer.views.widget.views.WheelView;

import app.util.DensityUtil;
import app.util.DateUtils;
import app.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import app.adapter.WeekAdapter;
import app.adapter.TextListAdapter;

import wheel.WheelScrollListener;

import app.binding.WheelRecyclerBinding;

public class SettingDialog extends BaseDialog<WheelRecyclerBinding> implements View.OnClickListener {

    public Context context;
    /**
     * The chosen repeat value from the repeat option array; confirm is refused while it is empty.
     */
    public String repeat;
    /**
     * Only onRepeatSelected sets this, so it stays null until the adapter reports a pick.
     */
    public String label;
    public ArrayList<String> hourItems = new ArrayList<>();
    public ArrayList<String> minuteItems = new ArrayList<>();
    public TextListAdapter hourAdapter;
    public TextListAdapter minuteAdapter;
    public int selectedHour = 0;
    public int selectedMinute = 0;
    public SettingListener listener;

    public SettingDialog(Context context, String time, String repeat) {
        super(context, R.style.b);
        this.context = context;
        String[] parts;
        // Expects text of the form "H:mm", with both parts parsed as ints, so "07:05" gives 7 and
        // 5; null falls back to the current time.
        if (time != null) {
            parts = time.split(":");
        } else {
            parts = DateUtils.formatNow("HH:mm").split(":");
        }
        selectedHour = Integer.parseInt(parts[0]);
        selectedMinute = Integer.parseInt(parts[1]);
        this.repeat = repeat;
    }

    @Override
    public WheelRecyclerBinding inflateBinding() {
        return WheelRecyclerBinding.inflate(getLayoutInflater());
    }

    public void fillHours() {
        hourItems.clear();
        // Exactly 24 entries in order, so an item's index equals its hour; this is what lets
        // onCreate use selectedHour directly as the wheel position.
        for (int hour = 0; hour < 24; hour++) {
            if (hour < 10) {
                hourItems.add(hour + getContext().getString(R.string.Ld));
            } else {
                hourItems.add(hour + getContext().getString(R.string.Ld));
            }
        }
    }

    public void fillMinutes() {
        minuteItems.clear();
        // Sixty entries in order, so an index equals its minute, as with the hours.
        for (int minute = 0; minute < 60; minute++) {
            if (minute < 10) {
                minuteItems.add(minute + getContext().getString(R.string.Tg));
            } else {
                minuteItems.add(minute + getContext().getString(R.string.Tg));
            }
        }
    }

    public final void onHourChanged(WheelView wheel, int oldValue, int newValue) {
        // Highlights the new current item and parses the number back out of its label by removing
        // the hour unit.
        String hourItem = hourAdapter.getItemText(wheel.getCurrentItem()).toString();
        hourAdapter.highlightText(hourItem);
        selectedHour = Integer.parseInt(hourItem.replace(getContext().getString(R.string.Ld), ""));
    }

    public final void onMinuteChanged(WheelView wheel, int oldValue, int newValue) {
        String minuteItem = minuteAdapter.getItemText(wheel.getCurrentItem()).toString();
        minuteAdapter.highlightText(minuteItem);
        selectedMinute = Integer.parseInt(minuteItem.replace(getContext().getString(R.string.Tg), ""));
    }

    @Override
    public void onClick(View view) {
        // The first button closes silently, while the second also tells the listener through
        // onCancel.
        if (view == binding.firstButton) {
            dismiss();
        } else if (view == binding.secondButton) {
            if (listener != null) {
                listener.onCancel();
            }
            dismiss();
        } else if (view == binding.thirdButton) {
            // Without a repeat value, a toast is shown and the dialog stays open.
            if (TextUtils.isEmpty(repeat)) {
                ToastHelper.showTimed(context, getContext().getString(R.string.Xr));
                return;
            }
            if (listener != null) {
                // The time is sent unpadded, e.g. hour 7 and minute 5 become "7:5".
                listener.onConfirm(selectedHour + ":" + selectedMinute, repeat, label);
            }
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics displayMetrics = getContext().getApplicationContext().getResources().getDisplayMetrics();
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = displayMetrics.widthPixels - DensityUtil.dpToPx(getContext(), 24.0f);
        window.setAttributes(layoutParams);

        // 初始化时间选择器
        fillHours();
        fillMinutes();

        // 设置小时选择器
        hourAdapter = new TextListAdapter(context, hourItems, 0, 20, 12);
        binding.hourWheel.setVisibleItems(5);
        binding.hourWheel.setViewAdapter(hourAdapter);
        // Valid because the item index equals the hour; see fillHours.
        binding.hourWheel.setCurrentItem(selectedHour);
        binding.hourWheel.addScrollingListener(new WheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Re-highlights the item the wheel settled on once scrolling stops.
                String hourText = (String) hourAdapter.getItemText(wheel.getCurrentItem());
                hourAdapter.highlightText(hourText);
            }
        });
        binding.hourWheel.addChangingListener(this::onHourChanged);

        // 设置分钟选择器
        minuteAdapter = new TextListAdapter(context, minuteItems, 0, 20, 12);
        binding.minuteWheel.setVisibleItems(5);
        binding.minuteWheel.setViewAdapter(minuteAdapter);
        binding.minuteWheel.setCurrentItem(selectedMinute);
        binding.minuteWheel.addScrollingListener(new WheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String minuteText = (String) minuteAdapter.getItemText(wheel.getCurrentItem());
                minuteAdapter.highlightText(minuteText);
            }
        });
        binding.minuteWheel.addChangingListener(this::onMinuteChanged);

        // 设置重复选项
        String[] labelArray = context.getResources().getStringArray(R.array.z);
        String[] valueArray = context.getResources().getStringArray(R.array.A);
        List<StringCheck> weekDays = new ArrayList<>();

        weekDays.add(new StringCheck(labelArray[0], false, valueArray[0]));
        weekDays.add(new StringCheck(labelArray[1], false, valueArray[1]));
        weekDays.add(new StringCheck(labelArray[2], false, valueArray[2]));
        weekDays.add(new StringCheck(labelArray[3], false, valueArray[3]));
        weekDays.add(new StringCheck(labelArray[4], false, valueArray[4]));
        weekDays.add(new StringCheck(labelArray[5], false, valueArray[5]));

        // A matching value checks its option.
        if (repeat != null) {
            boolean found = false;
            for (StringCheck day : weekDays) {
                if (day.getType().equals(repeat)) {
                    day.setClick(true);
                    found = true;
                    break;
                }
            }
            // An unmatched non-null repeat value checks the last option, while a null repeat
            // leaves every option unchecked.
            if (!found) {
                weekDays.get(weekDays.size() - 1).setClick(true);
            }
        }

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        binding.recyclerView.setLayoutManager(layoutManager);
        // The adapter also receives the raw repeat value and reports later picks through
        // onRepeatSelected.
        WeekAdapter weekAdapter = new WeekAdapter(context, weekDays, repeat);
        weekAdapter.setListener(this::onRepeatSelected);
        binding.recyclerView.setAdapter(weekAdapter);

        // 设置监听器
        binding.firstButton.setOnClickListener(this);
        binding.secondButton.setOnClickListener(this);
        binding.thirdButton.setOnClickListener(this);
    }

    public final void onRepeatSelected(String repeat, String label) {
        // Stores the pick; confirm reads both values.
        this.repeat = repeat;
        this.label = label;
    }

    public SettingDialog setOnSettingListener(SettingListener listener) {
        this.listener = listener;
        return this;
    }

    public interface SettingListener {
        void onConfirm(String time, String repeat, String label);

        void onCancel();
    }
}
