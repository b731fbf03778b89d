/*
 * Connects the time picker opened by EditHabitActivity's reminder switch back to that activity. A
 * confirmed time turns the reminder on and shows it, and dismissing the picker unchecks the
 * switch.
 */
package com.telnovex.timer.activities.habit;

import android.widget.CompoundButton;

import com.telnovex.timer.views.WaitDialog;

public class WaitDialogCallback implements WaitDialog.OnTimeSelectedListener{

    private final EditHabitActivity activity;
    private final CompoundButton button;

    public WaitDialogCallback(EditHabitActivity activity, CompoundButton button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onConfirm(String selectedTime) {
        activity.clockEnabled = true;
        activity.clockTime = selectedTime;
        activity.clockText.setText(activity.clockTime);
    }

    @Override
    public void onDismiss() {
        // Unchecking fires the activity's switch listener, which clears the reminder state.
        button.setChecked(false);
    }
}
