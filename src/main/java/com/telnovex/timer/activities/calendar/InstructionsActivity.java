package com.telnovex.timer.activities.calendar;

import android.view.View;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;

import app.binding.ImageTextBinding5;

/**
 * Shown once a repair request is sent: how to send the device in; the button closes it. The layout
 * is shared with the family task rows, so its texts are set here.
 */
public class InstructionsActivity extends BaseActivity<ImageTextBinding5> {

    @Override
    public ImageTextBinding5 createBinding() {
        return ImageTextBinding5.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        binding.image.setVisibility(View.GONE);
        binding.firstText.setText(R.string.repair_sent_title);
        binding.secondText.setText(R.string.repair_sent_steps);
        binding.button.setText(R.string.repair_sent_close);
        // the button goes below the steps it closes
        binding.root.removeView(binding.button);
        binding.root.addView(binding.button);
        binding.button.setOnClickListener(v -> finish());
    }
}
