// Stand-in for Espressif's BluFi library (blufi.espressif), which no registry serves: the Wi-Fi
// settings to send to a device.
package blufi.espressif.params;

import java.io.Serializable;

/**
 * Stores each value through a setter only, whereas the library's class also has getters, which its
 * client reads to send the settings.
 */
public class BlufiConfigureParams implements Serializable {
    private int opMode;
    private String staBSSID;
    private byte[] staSSIDBytes;
    private String staPassword;
    private int softAPSecurity;
    private String softAPSSID;
    private String softAPPassword;
    private int softAPChannel;
    private int softAPMaxConnection;

    public void setOpMode(int opMode) {
        this.opMode = opMode;
    }

    public void setStaBSSID(String staBSSID) {
        this.staBSSID = staBSSID;
    }

    public void setStaSSIDBytes(byte[] staSSIDBytes) {
        this.staSSIDBytes = staSSIDBytes;
    }

    public void setStaPassword(String staPassword) {
        this.staPassword = staPassword;
    }

    public void setSoftAPSecurity(int softAPSecurity) {
        this.softAPSecurity = softAPSecurity;
    }

    public void setSoftAPSSID(String softAPSSID) {
        this.softAPSSID = softAPSSID;
    }

    public void setSoftAPPAssword(String softAPPassword) {
        this.softAPPassword = softAPPassword;
    }

    public void setSoftAPChannel(int softAPChannel) {
        this.softAPChannel = softAPChannel;
    }

    public void setSoftAPMaxConnection(int softAPMaxConnection) {
        this.softAPMaxConnection = softAPMaxConnection;
    }
}
