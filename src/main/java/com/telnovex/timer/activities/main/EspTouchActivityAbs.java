/*
 * Gives subclasses three checks of the phone's state, each returning a fresh WifiState whose
 * message holds text to show when the check fails or warns. checkLocationPermission reports
 * whether fine location is granted and otherwise builds a two-line message with a colored second
 * line; checkLocationService reports whether system location is on; loadWifiInfo reads the current
 * connection's SSID, its bytes, BSSID, IP address and band. wifiManager is assigned in onCreate
 * before super.onCreate, so it is already set while the base class's onCreate runs and must be set
 * before loadWifiInfo is called.
 */
package com.telnovex.timer.activities.main;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import app.util.WifiUtil;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;



import java.net.InetAddress;

public abstract class EspTouchActivityAbs<B extends ViewBinding> extends BaseActivity<B> {

    /**
     * Taken from the application context in onCreate.
     */
    public WifiManager wifiManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        wifiManager = (WifiManager)getApplicationContext().getSystemService(WIFI_SERVICE);
        super.onCreate(savedInstanceState);
    }

    public WifiState checkLocationPermission() {
        WifiState state = new WifiState();
        state.hasLocationPermission = false; // 默认无权限
        // When granted, returns at once with message left null.
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            state.hasLocationPermission = true;
            return state;
        }
        // Expects at least two lines in R.string.G2: the first stays plain and the second is
        // painted in a fixed ARGB color over its full length.
        String[] strings = getString(R.string.G2).split("\n");
        // 构建 SpannableStringBuilder
        SpannableStringBuilder builder = new SpannableStringBuilder(strings[0]);
        builder.append('\n');
        SpannableString scannableString = new SpannableString(strings[1]);
        scannableString.setSpan(
            new ForegroundColorSpan(0xFF0022FF),
            0,
            scannableString.length(),
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        );
        builder.append(scannableString);
        state.message = builder;
        return state;
    }

    public WifiState checkLocationService() {
        WifiState state = new WifiState();
        state.locationUnavailable = true; // 默认不可用
        // LocationManager.isLocationEnabled exists only from API 28 (P); below that, no check is
        // made and location is reported available.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            LocationManager locationManager = getSystemService(LocationManager.class);
            if (locationManager == null || !locationManager.isLocationEnabled()) {
                state.message = getString(R.string.E9);
                return state;
            }
        }
        state.locationUnavailable = false;
        return state;
    }

    public WifiState loadWifiInfo() {
        WifiState state = new WifiState();
        state.wifiConnected = false; // 默认未连接
        // A missing WifiInfo and a lost connection both give the same message with wifiConnected
        // left false.
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo == null) {
            state.message = getString(R.string.F9);
            return state;
        }

        if (!WifiUtil.isWifiConnected(wifiManager)) {
            state.message = getString(R.string.F9);
            return state;
        }
        String ssid = WifiUtil.getSsid(wifiInfo);
        // An IPv4 address of 0 means WifiInfo gave none, so the local address is tried, then the
        // fallback address.
        if (wifiInfo.getIpAddress() != 0)
            state.ipAddress = WifiUtil.toInetAddress(wifiInfo.getIpAddress());
        else {
            state.ipAddress = WifiUtil.getLocalAddress();
            if (state.ipAddress == null)
                state.ipAddress = WifiUtil.getFallbackAddress();
        }

        // 绑定数据
        state.wifiConnected = true;
        // Cleared for a good connection; it is replaced only by the 5 GHz warning below.
        state.message = "";

        // 是否为 5GHz WIFI 网络
        state.is5GHz = WifiUtil.is5GHz(wifiInfo.getFrequency());
        if (state.is5GHz)
            state.message = getString(R.string.G9);

        state.ssid = ssid;
        // The platform-default-charset bytes of the SSID string are passed to
        // WifiUtil.getSsidBytes as its second argument.
        state.ssidBytes = WifiUtil.getSsidBytes(wifiInfo, ssid.getBytes());
        state.bssid = wifiInfo.getBSSID();
        return state;
    }

    /**
     * Each check sets only its own fields, so callers should read only those; the rest keep these
     * defaults.
     */
    public static class WifiState {
        public CharSequence message = null;
        public boolean hasLocationPermission = false;
        public boolean locationUnavailable = false;
        public boolean wifiConnected = false;
        public boolean is5GHz = false;
        public InetAddress ipAddress = null;
        public String ssid = null;
        public byte[] ssidBytes = null;
        public String bssid = null;
    }

}
