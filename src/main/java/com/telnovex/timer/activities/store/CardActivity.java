package com.telnovex.timer.activities.store;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.telnovex.timer.activities.BaseActivity;

import app.binding.ButtonFrameBinding;

/**
 * A device's card collection (from the bank screen, device id in the "key" extra): the first
 * button shows its cards (TimePalaceCardFragment), the second its card debris
 * (DebrisListFragment).
 */
public class CardActivity extends BaseActivity<ButtonFrameBinding> implements View.OnClickListener {

    public String timePalaceId;

    @Override
    public ButtonFrameBinding createBinding() {
        return ButtonFrameBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        timePalaceId = getIntent().getStringExtra("key");
        binding.firstButton.setOnClickListener(this);
        binding.secondButton.setOnClickListener(this);
        show(new TimePalaceCardFragment(), binding.firstButton);
    }

    @Override
    public void onClick(View view) {
        if (view == binding.firstButton) {
            show(new TimePalaceCardFragment(), binding.firstButton);
        } else if (view == binding.secondButton) {
            show(new DebrisListFragment(), binding.secondButton);
        }
    }

    public final void show(Fragment fragment, View selected) {
        Bundle args = new Bundle();
        args.putString("time_palace_id", timePalaceId);
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction()
                .replace(binding.frameLayout.getId(), fragment)
                .commit();
        binding.firstButton.setSelected(selected == binding.firstButton);
        binding.secondButton.setSelected(selected == binding.secondButton);
    }
}
