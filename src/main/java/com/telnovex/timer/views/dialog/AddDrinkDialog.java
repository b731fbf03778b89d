/*
 * Bottom-anchored, full-width editor for a Drink. It fills its fields from an existing drink or
 * creates a new Drink(1), and lets the user change start time, end time, repeat rule and rate
 * through child dialogs. Those dialogs call back into setStartTime, setEndTime, setRepeatRule and
 * setRate. Each of these writes both the drink and the visible text, so the two stay in step. On
 * confirm, onClick checks the name and rate text, copies the fields into the drink and passes it
 * to the listener.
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
import com.telnovex.timer.model.Drink;


import app.binding.TimerEditBinding;
import app.util.RepeatText;
import app.util.ToastHelper;

public class AddDrinkDialog extends BaseDialog<TimerEditBinding> implements View.OnClickListener {

    /**
     * The drink is edited in place. When it is null at construction, onCreate replaces it with a
     * new Drink, so the setters need onCreate to have run first.
     */
    public Drink drink;

    public final OnDrinkConfirmListener listener;

    public AddDrinkDialog(@NonNull Context context, Drink drink, OnDrinkConfirmListener listener) {
        super(context, R.style.b);
        this.drink = drink;
        this.listener = listener;
    }


    @Override
    public void bindListeners() {
        super.bindListeners();
        binding.titleBar.cancelButton.setOnClickListener(this);
        binding.titleBar.confirmButton.setOnClickListener(this);
        binding.startTimeRow.setOnClickListener(this);
        binding.endTimeRow.setOnClickListener(this);
        binding.repeatRow.setOnClickListener(this);
        binding.rateRow.setOnClickListener(this);
    }

    /**
     * Builds the rate label by joining the number to one of three unit suffixes (unit 0, unit 1,
     * or any other value) and putting the result into the R.string.gt format. For example, unit 1
     * and number 3 give "3" followed by the R.string.Tg text, placed inside that format.
     */
    public final String formatRateText(int unit, int number) {
        String typeText;
        if (unit == 0) {
            typeText = number + getContext().getString(R.string.Jr);
        } else if (unit == 1) {
            typeText = number + getContext().getString(R.string.Tg);
        } else {
            typeText = number + getContext().getString(R.string.Ld);
        }
        return String.format(
                getContext().getString(R.string.gt),
                typeText
        );
    }

    @Override
    public TimerEditBinding inflateBinding() {
        return TimerEditBinding.inflate(getLayoutInflater());
    }

    public final void setStartTime(String time) {
        drink.setStart_time(time);
        binding.startTimeText.setText(time);
    }

    public final void setEndTime(String time) {
        drink.setEnd_time(time);
        binding.endTimeText.setText(time);
    }

    public final void setRepeatRule(String rule, boolean enable) {
        // The rule "0" shows the R.string.n7 text. Any other rule is shown through
        // RepeatText.joinRepeatNames with a comma separator.
        if (rule.equals("0")) {
            drink.setRepeat_rule("0");
            binding.repeatText.setText(getContext().getString(R.string.n7));
        } else {
            drink.setRepeat_rule(rule);
            binding.repeatText.setText(RepeatText.joinRepeatNames(getContext(), rule, ","));
        }
    }


    @Override
    public void onClick(View v) {
        // R.id.x dismisses without passing anything on, and R.id.C confirms.
        if (v.getId() == R.id.x) {
            dismiss();
        } else if (v.getId() == R.id.C) {
            // Confirm needs a non-empty name and a non-empty rate label. Each failure shows its
            // own toast and keeps the dialog open.
            if (TextUtils.isEmpty(binding.nameEdit.getText())) {
                ToastHelper.showTimed(getContext(), getContext().getString(R.string.Me));
                return;
            }
            if (TextUtils.isEmpty(binding.rateText.getText())) {
                ToastHelper.showTimed(getContext(), getContext().getString(R.string.Xe));
                return;
            }
            drink.setName(binding.nameEdit.getText().toString());
            // The times are read back from the labels, which the time pickers update together with
            // the drink.
            drink.setStart_time(binding.startTimeText.getText().toString());
            drink.setEnd_time(binding.endTimeText.getText().toString());
            // Without a listener, confirm still updates the drink but leaves the dialog open.
            if (listener != null) {
                listener.onConfirm(drink);
                dismiss();
            }
        } else if (v.getId() == R.id.Od) {
            // Each time picker opens at the time currently shown and writes back through
            // setStartTime or setEndTime.
            new TimeSelectDialog(getContext(), binding.startTimeText.getText().toString(), time -> setStartTime(time)).show();
        } else if (v.getId() == R.id.Qd) {
            new TimeSelectDialog(getContext(), binding.endTimeText.getText().toString(), time -> setEndTime(time)).show();
        } else if (v.getId() == R.id.zd) {
            RepeatDialog dialog = new RepeatDialog(getContext(), "0");
            dialog.setListener((rule, enable) -> setRepeatRule(rule, enable));
            dialog.show();
        } else if (v.getId() == R.id.Vc) {
            // The rate picker starts from the drink's current unit and frequency and returns an
            // int pair, which setRate handles.
            new RateDialog(getContext(), drink.getUnit(), drink.getFrequency(), rateTypeAndNumber -> setRate(rateTypeAndNumber)).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DisplayMetrics displaysMetrics = getContext().getApplicationContext().getResources().getDisplayMetrics();
        Window window = getWindow();

        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full screen width in pixels, together with the bottom gravity set above, anchors the
        // panel across the bottom edge.
        lp.width = displaysMetrics.widthPixels;
        window.setAttributes(lp);

        if (drink != null) {
            binding.nameEdit.setText(drink.getName());
            binding.startTimeText.setText(drink.getStart_time());
            binding.endTimeText.setText(drink.getEnd_time());
            binding.rateText.setText(formatRateText(drink.getUnit(), drink.getFrequency()));

            // The repeat label is replaced only for a non-empty rule other than "0"; otherwise the
            // layout's default text stays.
            if (!TextUtils.isEmpty(drink.getRepeat_rule()) && !drink.getRepeat_rule().equals("0")) {
                binding.repeatText.setText(RepeatText.joinRepeatNames(getContext(), drink.getRepeat_rule(), ","));
            }
        } else {
            // A new drink starts from Drink(1), and the fields keep their layout defaults.
            drink = new Drink(1);
        }
    }


    /**
     * Index 0 is the frequency and index 1 is the unit, while formatRateText takes them in the
     * reverse order (unit, number). For example, {3, 1} stores frequency 3 and unit 1 and shows
     * the unit-1 suffix after "3".
     */
    public final void setRate(int[] rateTypeAndNumber) {
        drink.setFrequency(rateTypeAndNumber[0]);
        drink.setUnit(rateTypeAndNumber[1]);
        binding.rateText.setText(formatRateText(rateTypeAndNumber[1], rateTypeAndNumber[0]));
    }

    public interface OnDrinkConfirmListener {
        void onConfirm(Drink drink);
    }
}
