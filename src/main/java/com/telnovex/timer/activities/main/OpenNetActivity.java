/*
 * Shows an instruction animation and forwards the Wi-Fi details it was given to
 * ConnectStep3Activity. The network name, BSSID and password pass through unchanged, while the
 * device code is re-sent under the group_id key.
 */
package com.telnovex.timer.activities.main;

import android.content.Intent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.activities.manager.VideoPlayManager;

import app.binding.RelativeControlsBinding;

public class OpenNetActivity extends BaseActivity<RelativeControlsBinding> implements View.OnClickListener {
    public String deviceCode, ssid, pwd, bssid;

    @Override
    public int getLayoutId() {
        return R.layout.u0;
    }

    @Override
    public RelativeControlsBinding createBinding() {
        return RelativeControlsBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        deviceCode = getIntent().getStringExtra("device_code");
        ssid = getIntent().getStringExtra("ssid");
        bssid = getIntent().getStringExtra("bssid");
        pwd = getIntent().getStringExtra("pwd");

        // Loads a raw resource through Glide so that an animated image plays in place.
        Glide.with(this).load(R.raw.a1).into(binding.imageView);
        // This view is found by id rather than through the binding, and tapping it opens the video
        // registered as auto_close.
        findViewById(R.id.Z4).setOnClickListener(this::playAutoClosePrompt);
    }

    private void playAutoClosePrompt(View v) {
        new VideoPlayManager(getActivity()).openVideoLink("auto_close");
    }

    @Override
    public void setListeners() {
        super.setListeners();
        binding.secondButton.setOnClickListener(this);
        binding.firstButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.secondButton)
            finish();
        else if (v == binding.firstButton) {
            // Extras are renamed on the way out: device_code becomes group_id, ssid becomes SSID,
            // bssid becomes Bssid and pwd becomes PSW. The screen then finishes, so pressing back
            // does not return to it.
            startActivity(new Intent(getActivity(), ConnectStep3Activity.class)
                    .putExtra("group_id", deviceCode)
                    .putExtra("SSID", this.ssid)
                    .putExtra("Bssid", this.bssid)
                    .putExtra("PSW", this.pwd));
            finish();
        }
    }
}
