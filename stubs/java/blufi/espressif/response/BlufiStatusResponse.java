// Stand-in for Espressif's BluFi library (blufi.espressif): a device's report of its Wi-Fi state.
// The stand-in BlufiClient speaks no BluFi protocol, so it never receives one.
package blufi.espressif.response;

public class BlufiStatusResponse {
    private int opMode = -1;
    private int staConnectionStatus = -1;

    public boolean isStaConnectWifi() {
        return staConnectionStatus == 0;
    }

    public String generateValidInfo() {
        return "opMode: " + opMode + ", staConnectionStatus: " + staConnectionStatus;
    }
}
