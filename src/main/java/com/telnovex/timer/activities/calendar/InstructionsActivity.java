package com.telnovex.timer.activities.calendar;

import com.telnovex.timer.activities.BaseActivity;

import app.binding.ImageTextBinding5;

/**
 * Shown once a repair request is sent: how to send the device in (the text and picture of its
 * layout); the button closes it.
 */
public class InstructionsActivity extends BaseActivity<ImageTextBinding5> {

    @Override
    public ImageTextBinding5 createBinding() {
        return ImageTextBinding5.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        binding.button.setOnClickListener(v -> finish());
    }
}
