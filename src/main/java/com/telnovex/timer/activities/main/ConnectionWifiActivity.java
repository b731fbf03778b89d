package com.telnovex.timer.activities.main;

import android.net.wifi.ScanResult;

import app.binding.ButtonWithPanelBinding;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;

public class ConnectionWifiActivity extends BaseActivity<ButtonWithPanelBinding> {
    public ScanResult scanResult;
    public String password;

    @Override
    public int getLayoutId() {
        return R.layout.E;
    }

    @Override
    public ButtonWithPanelBinding createBinding() {
        return ButtonWithPanelBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initViews() {
        binding.includedPanel.titleView.setText(getString(R.string.y4));
        binding.includedPanel.subtitleView.setText(getString(R.string.g5));
        // The network to join and its password arrive as the "WIFI" and "PSW" extras; the scan
        // result's SSID is what connectWifi receives.
        scanResult = getIntent().getParcelableExtra("WIFI");
        password = getIntent().getStringExtra("PSW");
        connectWifi(scanResult.SSID, password);
    }

    public final void connectWifi(String SSID, String password) {

    }
}
