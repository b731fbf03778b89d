/*
 * Shows a message built from the goal name and create time passed in the intent, and returns
 * RESULT_OK when the confirm button is tapped.
 */
package com.telnovex.timer.activities.store;

import android.graphics.Color;
import android.view.View;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;

import app.binding.ButtonTextBinding;
import app.util.DateUtils;
import app.util.StatusBarUtil;

public class RealizeDreamActivity extends BaseActivity<ButtonTextBinding> implements View.OnClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.z0;
    }

    @Override
    public ButtonTextBinding createBinding() {
        return ButtonTextBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onClick(View v) {
        if(v==binding.confirmButton){
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void initView() {
        // A transparent status bar with content not fitting system windows lets the layout draw
        // under the status bar.
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
        StatusBarUtil.setContentFitsSystemWindows(this, false);
        String goalName = getIntent().getStringExtra("name");
        String createTime = getIntent().getStringExtra("create_time");
        // DateUtils compares the current date with the "create_time" extra, which is passed
        // through unchanged. The string resource takes the days first, then the name.
        int days = DateUtils.daysBetween(DateUtils.currentDate(), createTime);
        binding.hintText.setText(getString(R.string.j, days, goalName));
    }

    @Override
    public void setListeners() {
        super.setListeners();
        binding.confirmButton.setOnClickListener(this);
    }
}
