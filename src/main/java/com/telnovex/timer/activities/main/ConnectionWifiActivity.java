/*
 * Joins a Wi-Fi network as soon as the screen is built. initViews sets the panel texts, reads the
 * chosen scan result and the password from the launching intent, and hands the network name and
 * password to connectWifi, which registers and switches to the network through WifiManager.
 */
package com.telnovex.timer.activities.main;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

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
        // The intent must carry a ScanResult under WIFI; without one scanResult is null and
        // reading its SSID below throws.
        scanResult = getIntent().getParcelableExtra("WIFI");
        password = getIntent().getStringExtra("PSW");
        connectWifi(scanResult.SSID, password);
    }

    /**
     * Adds the network to the phone's saved Wi-Fi and switches to it; an empty password joins it
     * as an open network.
     */
    public final void connectWifi(String SSID, String password) {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        WifiConfiguration config = new WifiConfiguration();
        // WifiConfiguration expects the network name and passphrase wrapped in double quotes, so
        // MyNet is stored as "MyNet".
        config.SSID = "\"" + SSID + "\"";
        if (TextUtils.isEmpty(password)) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else {
            config.preSharedKey = "\"" + password + "\"";
        }
        int networkId = wifiManager.addNetwork(config);
        // addNetwork returns -1 when the configuration is rejected, and then nothing is enabled or
        // reconnected.
        if (networkId != -1) {
            wifiManager.enableNetwork(networkId, true);
            wifiManager.reconnect();
        }
    }
}
