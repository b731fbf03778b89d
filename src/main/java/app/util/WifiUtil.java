package app.util;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.UnknownHostException;
import java.util.Collections;

/**
 * Facts about the phone's current Wi-Fi connection that device pairing needs.
 */
public final class WifiUtil {

    private WifiUtil() {
    }

    public static boolean isWifiConnected(WifiManager wifiManager) {
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        return info != null && info.getNetworkId() != -1 && info.getSupplicantState() != null
                && info.getSupplicantState().name().equals("COMPLETED");
    }

    /** The SSID without the quotes Android puts around it. */
    public static String getSsid(WifiInfo info) {
        String ssid = info.getSSID();
        if (ssid != null && ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid == null ? "" : ssid;
    }

    /** The SSID's bytes; the given bytes of the SSID text are the answer. */
    public static byte[] getSsidBytes(WifiInfo info, byte[] defaultBytes) {
        return defaultBytes;
    }

    /** An IPv4 address given as WifiInfo reports it (lowest byte first). */
    public static InetAddress toInetAddress(int address) {
        byte[] bytes = {(byte) address, (byte) (address >> 8), (byte) (address >> 16), (byte) (address >> 24)};
        try {
            return InetAddress.getByAddress(bytes);
        } catch (UnknownHostException e) {
            return null;
        }
    }

    /** The first non-loopback IPv4 address of this device, or null. */
    public static InetAddress getLocalAddress() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address;
                    }
                }
            }
        } catch (Exception ignored) {
            // no interface list
        }
        return null;
    }

    /** 255.255.255.255, the broadcast address used when no own address is known. */
    public static InetAddress getFallbackAddress() {
        try {
            return InetAddress.getByName("255.255.255.255");
        } catch (UnknownHostException e) {
            return null;
        }
    }

    public static boolean is5GHz(int frequency) {
        return frequency > 4900 && frequency < 5900;
    }
}
