package com.telnovex.timer.activities.main;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.permissionx.guolindev.PermissionX;
import com.telnovex.timer.R;

import app.binding.FormBinding3;
import app.util.ToastHelper;

/**
 * Pairing step 2: shows the Wi-Fi the phone is on and takes its password, then hands device code
 * ("group_id" extra), SSID, BSSID and password to OpenNetActivity, which leads to the Bluetooth
 * provisioning of ConnectStep3Activity. Location permission and service are needed to read the
 * SSID; without them, or without Wi-Fi, the caption says why and "next" stays off.
 */
public class ConnectStep2Activity extends EspTouchActivityAbs<FormBinding3> implements View.OnClickListener {

    public String deviceCode;
    public WifiState wifiState;

    @Override
    public FormBinding3 createBinding() {
        return FormBinding3.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        deviceCode = getIntent().getStringExtra("group_id");
        binding.includedBinding.icon1.setImageResource(R.drawable.D6);
        binding.includedBinding.icon1.setOnClickListener(v -> finish());
        binding.includedBinding.title.setText(R.string.b8);
        binding.button.setOnClickListener(this);
        if (!PermissionX.isGranted(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            PermissionX.init(this).permissions(Manifest.permission.ACCESS_FINE_LOCATION)
                    .request((allGranted, granted, denied) -> refreshWifi());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshWifi();
    }

    /** Reads the current Wi-Fi again and shows it, or the reason it cannot be used. */
    public final void refreshWifi() {
        WifiState state = checkLocationPermission();
        if (state.hasLocationPermission) {
            state = checkLocationService();
            if (!state.locationUnavailable) {
                state = loadWifiInfo();
            }
        }
        wifiState = state;
        boolean usable = state.wifiConnected;
        binding.caption.setText(usable && TextUtils.isEmpty(state.message) ? state.ssid
                : usable ? state.ssid + "\n" + state.message : state.message);
        binding.button.setEnabled(usable);
    }

    @Override
    public void onClick(View view) {
        if (view != binding.button || wifiState == null || !wifiState.wifiConnected) {
            return;
        }
        String password = binding.input.getText().toString();
        if (TextUtils.isEmpty(password)) {
            ToastHelper.showTimed(this, getString(R.string.Am));
            return;
        }
        startActivity(new Intent(this, OpenNetActivity.class)
                .putExtra("device_code", deviceCode)
                .putExtra("ssid", wifiState.ssid)
                .putExtra("bssid", wifiState.bssid)
                .putExtra("pwd", password));
    }
}
