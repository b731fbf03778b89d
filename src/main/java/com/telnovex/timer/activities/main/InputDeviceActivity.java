/*
 * Checks a device code typed by the user and passes it into ClockDeviceFlow. Without a device_code
 * extra, the typed code is bound as a new device. With one, the typed code must match it exactly
 * before the active-status check runs. The action button stays disabled while the flow runs and is
 * re-enabled by onFinished or retry.
 */
package com.telnovex.timer.activities.main;

import android.text.TextUtils;
import android.view.View;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;

import app.binding.EntryFormBinding;
import app.util.ClockDeviceFlow;
import app.util.ToastHelper;

public class InputDeviceActivity extends BaseActivity<EntryFormBinding> implements View.OnClickListener, ClockDeviceFlow.FlowCallback {
    /**
     * Null when the activity is launched without a device_code extra, which selects the binding
     * path in onClick.
     */
    public String deviceCode;

    @Override
    public void onFinished() {
        binding.actionButton.setEnabled(true);
    }

    @Override
    public boolean isImproveRequired() {
        return false;
    }

    @Override
    public boolean needsConfirm() {
        // Unlike the group-info screen, this callback asks for confirmation and does not require
        // the improve step.
        return true;
    }

    @Override
    public void retry() {
        binding.actionButton.setEnabled(true);
    }

    @Override
    public boolean isLoadingShown() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.m0;
    }

    @Override
    public EntryFormBinding createBinding() {
        return EntryFormBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        binding.searchBar.closeButton.setImageResource(R.drawable.ha);
        binding.searchBar.backButton.setImageResource(R.drawable.K7);
        deviceCode = getIntent().getStringExtra("device_code");
    }

    @Override
    public void setListeners() {
        super.setListeners();
        binding.searchBar.backButton.setOnClickListener(this);
        binding.searchBar.closeButton.setOnClickListener(this);
        binding.actionButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.searchBar.backButton) {
            finish();
        } else if (v == binding.searchBar.closeButton) {
            finish();
        } else if (v == binding.actionButton) {
            // An empty field only shows a toast and leaves the button enabled.
            if (!TextUtils.isEmpty(binding.input.getText().toString())) {
                binding.actionButton.setEnabled(false);
                // Example: launched with device_code ABC, input ABC runs the status check. Input
                // ABD shows a toast and re-enables the button at once, since no flow was started
                // to call back.
                if (deviceCode == null)
                    ClockDeviceFlow.bindDevice(getActivity(), binding.input.getText().toString(), this);
                else if (deviceCode.equals(binding.input.getText().toString()))
                    ClockDeviceFlow.checkActiveStatus(getActivity(), null, deviceCode, this);
                else { binding.actionButton.setEnabled(true); ToastHelper.showTimed(getActivity(), getString(R.string.g8)); }
            } else ToastHelper.showTimed(getActivity(), getString(R.string.tm));
        }
    }
}
