/*
 * Shows the activity_new_reminder layout with no behaviour: createBinding inflates it and wraps
 * the root as a ViewBinding, and initView leaves the views untouched.
 */
package com.telnovex.timer.activities.calendar;

import android.view.View;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;

public class NewReminderActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_new_reminder;
    }

    @Override
    public androidx.viewbinding.ViewBinding createBinding() {
        View root = getLayoutInflater().inflate(getLayoutId(), null);
        return () -> root;
    }

    @Override
    public void initView(View v) {

    }
}
