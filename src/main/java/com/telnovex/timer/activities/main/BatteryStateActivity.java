/*
 * Shows the battery level of an AboutDevice, received as a Parcelable extra under "key", in a
 * circular progress view, with a caption for the level and a line for the last full charge.
 */
package com.telnovex.timer.activities.main;

import android.annotation.SuppressLint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.model.AboutDevice;

import app.binding.CircleProgressBinding;

public class BatteryStateActivity extends BaseActivity<CircleProgressBinding> {

    private void onBackClick(View view) {
        this.finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_battery_state;
    }

    @Override
    public CircleProgressBinding createBinding() {
        return CircleProgressBinding.inflate(getLayoutInflater());
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        this.binding.infoRow.title.setText(this.getString(R.string.anysis_bat_state));
        this.binding.infoRow.backButton.setImageResource(R.drawable.ic_back);
        this.binding.infoRow.backButton.setOnClickListener(this::onBackClick);

        AboutDevice aboutDevice = this.getIntent().getParcelableExtra("key");
        if (aboutDevice != null) {


            // -1 marks charging: the circle is filled to 100 and the caption reads charging
            // instead of a number.
            int battery = aboutDevice.getBattery_status();
            
            if(battery == -1){
                binding.progressCircle.setCurrent(100);
                binding.captionText.setText(getString(R.string.charging));
            }else {
                binding.progressCircle.setCurrent(aboutDevice.getBattery_status());
                // The caption text is taken from the progress view after setCurrent, so it
                // reflects the value just set.
                String text = binding.progressCircle.getPercent();

                SpannableString spString = new SpannableString(text);

                // The 44dip size covers every character except the last; for a three-character
                // text, the first two are enlarged and the last keeps the default size.
                spString.setSpan(new AbsoluteSizeSpan(44, true), 0, text.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                binding.captionText.setText(spString);
            }
            
            // Set in both cases, with the last full-charge time formatted into the string.
            binding.percentText.setText(getString(R.string.anysis_last_full_charge, aboutDevice.getFull_last_time()));
        }
    }
}
