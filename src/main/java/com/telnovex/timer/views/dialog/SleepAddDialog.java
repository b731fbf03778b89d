/*
 * Edits a time slot made of a start time, an end time and a repeat value, in a bottom-anchored,
 * full-width sheet. Tapping a row opens TimeSelectDialog or RepeatDialog, and each of their
 * callbacks updates both the matching field and its text view. Confirm hands the list [start, end,
 * repeat] to stringsListener and closes.
 */
package com.telnovex.timer.views.dialog;

import androidx.annotation.NonNull;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.telnovex.timer.R;


import app.util.RepeatText;

import java.util.ArrayList;
import java.util.List;

import app.binding.SettingsBinding;

/**
 * 时段添加对话框
 */
public class SleepAddDialog extends BaseDialog<SettingsBinding> implements View.OnClickListener {
    public String startTime;
    public String endTime;
    /**
     * "0" is the no-repeat value; the four-argument constructor may replace it, even with null.
     */
    public String repeatDays = "0"; // 默认不重复


    public SleepAddDialog(@NonNull Context context) {
        super(context, R.style.b);
    }

    public SleepAddDialog(@NonNull Context context, String startTime, String endTime, String repeatDays) {
        super(context, R.style.b);
        this.startTime = startTime;
        this.endTime = endTime;
        this.repeatDays = repeatDays;
    }

    @Override
    public SettingsBinding inflateBinding() {
        return SettingsBinding.inflate(getLayoutInflater());
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        // Panel buttons are compared by reference in onClick, while the rows are told apart by
        // view id.
        binding.panel.firstButton.setOnClickListener(this);
        binding.panel.secondButton.setOnClickListener(this);
        binding.row3.setOnClickListener(this);
        binding.row1.setOnClickListener(this);
        binding.row2.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DisplayMetrics displayMetrics = getContext().getApplicationContext().getResources().getDisplayMetrics();
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = displayMetrics.widthPixels;
        window.setAttributes(layoutParams);

        // 设置初始值
        if (!TextUtils.isEmpty(startTime)) {
            binding.valueText.setText(startTime);
        }

        if (!TextUtils.isEmpty(endTime)) {
            binding.hintText.setText(endTime);
        }

        // Names are shown only for a real repeat value; "0" or empty keeps the layout default.
        if (!TextUtils.isEmpty(repeatDays) && !repeatDays.equals("0")) {
            String repeatText = RepeatText.joinRepeatNames(getContext(), repeatDays, ",");
            binding.titleText.setText(repeatText);
        }
    }

    @Override
    public void onClick(View v) {
        // Confirm reports and closes only when stringsListener is set; without it, tapping confirm
        // does nothing.
        if (v == binding.panel.firstButton) {
            // 取消
            dismiss();
        } else if (v == binding.panel.secondButton) {
            // 确定
            if (stringsListener != null) {
                List<String> times = new ArrayList<>();
                // If a time was never set, the text currently shown is sent in its place.
                times.add(startTime != null ? startTime : binding.valueText.getText().toString());
                times.add(endTime != null ? endTime : binding.hintText.getText().toString());
                // The order is fixed: start time, end time, repeat value.
                times.add(repeatDays);

                stringsListener.onStringsSelected(times);
                dismiss();
            }
        } else if (v.getId() == R.id.Od) {
            // 选择开始时间
            new TimeSelectDialog(getContext(), binding.valueText.getText().toString(),
                    new OnStringSelectedListener() {
                        @Override
                        public void onStringSelected(String string) {
                            // Updates both the field and the shown text, so confirm sends the
                            // picked value.
                            startTime = string;
                            binding.valueText.setText(startTime);
                        }
                    }).show();
        } else if (v.getId() == R.id.Rc) {
            // 选择结束时间
            new TimeSelectDialog(getContext(), binding.hintText.getText().toString(),
                    new OnStringSelectedListener() {
                        @Override
                        public void onStringSelected(String string) {
                            // Same as for the start time, but for the end time and hintText.
                            endTime = string;
                            binding.hintText.setText(endTime);
                        }
                    }).show();
        } else if (v.getId() == R.id.zd) {
            // 选择重复日
            RepeatDialog dialog = new RepeatDialog(getContext(), repeatDays);
            // The result from RepeatDialog flows into updateRepeat.
            dialog.setListener(this::updateRepeat);
            dialog.show();
        }
    }

    public final void updateRepeat(String result, boolean ringFlag) {
        // "0" clears the repeat and shows a fixed no-repeat text; any other value is stored and
        // shown as joined day names.
        if (result.equals("0")) {
            repeatDays = "0";
            binding.titleText.setText(getContext().getString(R.string.n7));
        } else {
            repeatDays = result;
            binding.titleText.setText(RepeatText.joinRepeatNames(getContext(), result, ","));
        }
    }
}
