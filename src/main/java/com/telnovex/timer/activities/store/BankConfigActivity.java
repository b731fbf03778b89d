package com.telnovex.timer.activities.store;

/**
 * The bank's interest-rate setting as the bank screens open it: device id in "key", the current
 * rate in "rate" (shown to start with); saving is RateSetActivity's.
 */
public class BankConfigActivity extends RateSetActivity {

    @Override
    public void initView() {
        super.initView();
        groupId = getIntent().getStringExtra("key");
        binding.inputField.setText(String.valueOf(getIntent().getFloatExtra("rate", 0.0f)));
    }
}
