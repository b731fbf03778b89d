package com.telnovex.timer.activities.store;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.telnovex.timer.activities.BaseActivity;

import app.binding.ButtonFrameBinding;

/**
 * A device's card collection (from the bank screen, device id in the "key" extra): the first
 * button shows its cards (TimePalaceCardFragment), the second its card debris
 * (DebrisListFragment). Both fragments stay added for the screen's life, so a list still loading
 * finishes in its own fragment; only the shown one is resumed.
 */
public class CardActivity extends BaseActivity<ButtonFrameBinding> implements View.OnClickListener {

    public String timePalaceId;
    private Fragment cardsFragment;
    private Fragment debrisFragment;

    @Override
    public ButtonFrameBinding createBinding() {
        return ButtonFrameBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        timePalaceId = getIntent().getStringExtra("key");
        binding.firstButton.setOnClickListener(this);
        binding.secondButton.setOnClickListener(this);
        // a screen built again (after a configuration change) finds its two fragments restored
        cardsFragment = getSupportFragmentManager().findFragmentByTag("cards");
        debrisFragment = getSupportFragmentManager().findFragmentByTag("debris");
        if (cardsFragment == null) {
            cardsFragment = withPalace(new TimePalaceCardFragment());
            debrisFragment = withPalace(new DebrisListFragment());
            getSupportFragmentManager().beginTransaction()
                    .add(binding.frameLayout.getId(), cardsFragment, "cards")
                    .add(binding.frameLayout.getId(), debrisFragment, "debris")
                    .commitNow();
        }
        show(cardsFragment, binding.firstButton);
    }

    private Fragment withPalace(Fragment fragment) {
        Bundle args = new Bundle();
        args.putString("time_palace_id", timePalaceId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View view) {
        if (view == binding.firstButton) {
            show(cardsFragment, binding.firstButton);
        } else if (view == binding.secondButton) {
            show(debrisFragment, binding.secondButton);
        }
    }

    public final void show(Fragment fragment, View selected) {
        Fragment other = fragment == cardsFragment ? debrisFragment : cardsFragment;
        // the chosen fragment is paused, then shown and resumed, so each tap reloads its list
        getSupportFragmentManager().beginTransaction()
                .hide(other)
                .setMaxLifecycle(other, Lifecycle.State.STARTED)
                .setMaxLifecycle(fragment, Lifecycle.State.STARTED)
                .commit();
        getSupportFragmentManager().beginTransaction()
                .show(fragment)
                .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
                .commit();
        binding.firstButton.setSelected(selected == binding.firstButton);
        binding.secondButton.setSelected(selected == binding.secondButton);
    }
}
