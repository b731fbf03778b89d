/*
 * Bottom-anchored dialog for picking an hour and a minute on two wheels. onCreate fills the label
 * lists, attaches a TextListAdapter to each wheel, and wires listeners that copy the current
 * selection, padded to two digits, into titleText (hour) and hintText (minute) and enlarge the
 * matching label. The starting selection comes from initialTime or, without one, from the current
 * clock time. Confirm reports titleText and hintText joined by a colon to the
 * OnTimeSelectedListener, cancel calls onDismiss, and both buttons dismiss the dialog.
 */
package com.telnovex.timer.views;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.telnovex.timer.R;
import com.telnovex.timer.views.dialog.BaseDialog;
import com.telnovex.timer.views.widget.views.WheelView;

import app.adapter.TextListAdapter;
import app.binding.WheelDialogBinding;
import app.util.DateUtils;

import java.util.ArrayList;

import wheel.OnWheelChangedListener;
import wheel.WheelScrollListener;

public class WaitDialog extends BaseDialog<WheelDialogBinding> implements View.OnClickListener {


    /**
     * Wheel labels, filled in onCreate by fillHours and fillMinutes before the adapters are built
     * over them.
     */
    public ArrayList<String> hours = new ArrayList<>();
    public ArrayList<String> minutes = new ArrayList<>();
    public TextListAdapter hourAdapter, minuteAdapter;
    /**
     * Optional starting time as HH:MM; only the three-argument constructor sets it.
     */
    public String initialTime;
    public final Context dialogContext;
    public final String title;
    /**
     * Wheel indexes set once in onCreate to position the wheels. Later scrolling does not update
     * them, and confirm reads the text views instead.
     */
    public int selectedHour = 0, selectedMinute = 0;

    public OnTimeSelectedListener listener;

    public WaitDialog(Context context, String title) {
        super(context, R.style.DialogStyle);

        this.dialogContext = context;
        this.title = title;
    }


    public WaitDialog(Context context, String title, String initialTime) {
        super(context, R.style.DialogStyle);

        this.dialogContext = context;
        this.title = title;
        this.initialTime = initialTime;
    }

    @Override
    public WheelDialogBinding inflateBinding() {
        return WheelDialogBinding.inflate(getLayoutInflater());
    }


    /**
     * Produces 24 labels, "0时" to "23时": the number unpadded, followed by a one-character suffix
     * that the change listeners strip and pad.
     */
    public void fillHours() {
        hours.clear();
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                hours.add(i + "时");
            } else {
                hours.add(i + "时");
            }
        }

    }

    /**
     * Produces 60 labels, "0分" to "59分", in the same form as the hours.
     */
    public void fillMinutes() {
        minutes.clear();

        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                minutes.add(i + "分");
            } else {
                minutes.add(i + "分");
            }
        }

    }


    public WaitDialog setOnTimeSelectedListener(OnTimeSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnTimeSelectedListener {
        void onConfirm(String time);

        void onDismiss();
    }

    /**
     * Enlarges and recolours each view from getItemViews whose text equals item exactly, and
     * resets the rest. item must therefore be a full label such as "7时".
     */
    public void highlightSelected(String item, TextListAdapter adapter) {
        ArrayList<View> views = adapter.getItemViews();
        int len = views.size();

        for (int i = 0; i < len; i++) {
            TextView textView = (TextView) views.get(i);
            String text = textView.getText().toString();
            if (item.equals(text)) {
                textView.setTextSize(20);
                textView.setTextColor(dialogContext.getResources().getColor(R.color.wheel_text_selected));
            } else {
                textView.setTextSize(12);
                textView.setTextColor(dialogContext.getResources().getColor(R.color.wheel_text_normal));
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == binding.cancelButton) {
            if (listener != null) {
                listener.onDismiss();
            }
            dismiss();
        } else if (v == binding.confirmButton) {
            if (listener != null) {
                // For example, titleText "08" and hintText "05" give "08:05".
                listener.onConfirm(binding.titleText.getText().toString() + ":" + binding.hintText.getText().toString());
            }
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DisplayMetrics dm = getContext().getApplicationContext().getResources().getDisplayMetrics();

        // Pins the window to the bottom of the screen at full display width.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = dm.widthPixels;
        window.setAttributes(lp);

        binding.footerText.setText(title);

        fillHours();
        fillMinutes();

        hourAdapter = new TextListAdapter(dialogContext, hours, 0, 20, 12);
        binding.hourWheel.setVisibleItems(5);
        binding.hourWheel.addScrollingListener(new WheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // When scrolling ends, the labels are restyled for the item the wheel settled on.
                String selectedItemText = (String) hourAdapter.getItemText(wheel.getCurrentItem());
                highlightSelected(selectedItemText, hourAdapter);
            }
        });

        binding.hourWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Turns a label into the displayed value: "7时" loses its last character to become
                // "7" and is then padded to "07", while "15时" becomes "15".
                String item = hourAdapter.getItemText(wheel.getCurrentItem()).toString();
                String timeValue = item.substring(0, item.length() - 1);
                if (timeValue.length() == 1) {
                    timeValue = "0" + timeValue;
                }
                binding.titleText.setText(timeValue);


                highlightSelected(item, hourAdapter);
            }
        });

        binding.hourWheel.setViewAdapter(hourAdapter);


        minuteAdapter = new TextListAdapter(dialogContext, minutes, 0, 20, 12);
        binding.minuteWheel.setVisibleItems(5);
        binding.minuteWheel.addScrollingListener(new WheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String selectedItemText = (String) minuteAdapter.getItemText(wheel.getCurrentItem());
                highlightSelected(selectedItemText, minuteAdapter);
            }
        });

        binding.minuteWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String selectedItemText = minuteAdapter.getItemText(wheel.getCurrentItem()).toString();
                String timeValue = selectedItemText.substring(0, selectedItemText.length() - 1);
                if (timeValue.length() == 1) {
                    timeValue = "0" + timeValue;
                }
                binding.hintText.setText(timeValue);
                highlightSelected(selectedItemText, minuteAdapter);
            }
        });

        binding.minuteWheel.setViewAdapter(minuteAdapter);

        // For example, "08:30" shows 08 and 30 directly and selects indexes 8 and 30. Each part
        // must parse as an integer and index an existing label, and any text after a second colon
        // is ignored.
        if (!TextUtils.isEmpty(initialTime) && initialTime.contains(":")) {
            String[] times = initialTime.split(":");
            binding.titleText.setText(times[0]);
            binding.hintText.setText(times[1]);

            selectedHour = Integer.parseInt(times[0]);
            selectedMinute = Integer.parseInt(times[1]);

            String selectedItemText = hourAdapter.getItemText(selectedHour).toString();
            highlightSelected(selectedItemText, hourAdapter);

            selectedItemText = minuteAdapter.getItemText(selectedMinute).toString();
            highlightSelected(selectedItemText, minuteAdapter);
        } else {
            // 下标 3、4 分别为当前的时、分
            int[] curTimes = DateUtils.getTimeFields(DateUtils.getCurrentTime());
            // This branch only picks the wheel indexes; it does not write titleText or hintText
            // itself.
            selectedHour = curTimes[3];
            selectedMinute = curTimes[4];

        }

        // Runs after both adapters are set, so the indexes refer to filled label lists.
        binding.hourWheel.setCurrentItem(selectedHour);
        binding.minuteWheel.setCurrentItem(selectedMinute);

        // Both buttons route to onClick, which tells them apart by identity.
        binding.confirmButton.setOnClickListener(this);
        binding.cancelButton.setOnClickListener(this);
    }
}
