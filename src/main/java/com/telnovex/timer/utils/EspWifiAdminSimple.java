/*
 * Reads Wi-Fi state through the platform services of the given context: the current connection
 * info, whether Wi-Fi is connected, the connected BSSID, and an SSID rebuilt from raw scan bytes.
 * Each call queries the system services afresh, and no state is kept beyond the context.
 */
package com.telnovex.timer.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public class EspWifiAdminSimple {

    public final Context context;


    // 获取WifiInfo对象
    public final WifiInfo getWifiInfo() {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        return wifiManager.getConnectionInfo();
    }

    // 判断wifi是否已连接
    public final boolean isWifiConnected() {
        NetworkInfo networkInfo = getWifiNetworkInfo();
        if (networkInfo != null) {
            return networkInfo.isConnected();
        }
        return false;
    }
    public final NetworkInfo getWifiNetworkInfo() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
    }
    public EspWifiAdminSimple(Context context) {
        this.context = context;
    }


    /**
     * Returns null unless Wi-Fi info exists and the Wi-Fi network reports itself connected.
     */
    public String getConnectedBssid() {
        WifiInfo wifiInfo = getWifiInfo();
        return wifiInfo != null && isWifiConnected() ? wifiInfo.getBSSID() : null;
    }

    /**
     * 获取wifi热点的名字
     */
    public String resolveScannedSsid(String originSSID) {
        // Set to 1 once a scan result with the given SSID is found, which ends the polling loop.
        int onSearch = 0;
        String ssid = originSSID;
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Requests a scan, then polls the current results every 20 ms for up to about 100 ms,
        // blocking the calling thread; the loop body always runs at least once.
        wm.startScan();
        long startTime = System.currentTimeMillis();
        do {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                break;
            }

            List<ScanResult> scanResults = wm.getScanResults();
            for (ScanResult scanResult : scanResults) {
                if (scanResult.SSID != null && scanResult.SSID.equals(originSSID)) {
                    onSearch = 1;

                    try {
                        // Reads the hidden wifiSsid field and its getOctets method by reflection
                        // so the name is rebuilt from its raw bytes as UTF-8; if reflection fails,
                        // the SSID passed in is returned unchanged.
                        Field field = ScanResult.class.getDeclaredField("wifiSsid");
                        field.setAccessible(true);
                        Class<?> wifiSsidClass = field.getType();

                        Object wifiSsid = field.get(scanResult);
                        Method method = wifiSsidClass.getDeclaredMethod("getOctets");
                        byte[] ssidOctets = (byte[]) method.invoke(wifiSsid);
                        ssid = new String(ssidOctets, "UTF-8");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Leaves only the inner loop; the outer loop then stops because onSearch is 1.
                    break;
                }
            }

        } while (System.currentTimeMillis() - startTime < 100 && onSearch == 0);

        return ssid;
    }

}
