package com.telnovex.timer.activities.main;

import android.view.View;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;

import app.binding.IncludeTextBinding;

/**
 * Pairing failed: the back icon closes the screen, tapping the title tries again from step 2 with
 * the same device code ("group_id" extra).
 */
public class ConnectFailActivity extends BaseActivity<IncludeTextBinding> implements View.OnClickListener {

    @Override
    public IncludeTextBinding createBinding() {
        return IncludeTextBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initViews() {
        binding.header.backIcon.setImageResource(R.drawable.D6);
        binding.header.backIcon.setOnClickListener(this);
        binding.titleText.setOnClickListener(this);
        binding.titleText.setText(R.string.d4);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.header.backIcon) {
            finish();
        } else if (v == binding.titleText) {
            presenter.launchWithExtra("group_id", getIntent().getStringExtra("group_id"), ConnectStep2Activity.class);
            finish();
        }
    }
}
