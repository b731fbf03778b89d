/*
 * Shows a text screen with a header back icon. The icon just closes it, while tapping the title
 * text opens MainActivity through the inherited presenter and then closes this screen so it does
 * not stay underneath.
 */
package com.telnovex.timer.activities.main;

import android.view.View;

import app.binding.IncludeTextBinding;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.activities.MainActivity;

public class ConnectSuccessActivity extends BaseActivity<IncludeTextBinding> implements View.OnClickListener{
    @Override
    public int getLayoutId() {
        return R.layout.D;
    }

    @Override
    public IncludeTextBinding createBinding() {
        return IncludeTextBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initViews() {
        binding.header.backIcon.setImageResource(R.drawable.D6);
    }

    @Override
    public void bindListeners() {
        // The base class binds its own listeners first, then both views route their clicks to
        // onClick.
        super.bindListeners();
        binding.header.backIcon.setOnClickListener(this);
        binding.titleText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.header.backIcon) {
            finish();
        } else if (v == binding.titleText) {
            presenter.launch(MainActivity.class);
            finish();
        }
    }
}
