// Stand-in for Espressif's BluFi library (blufi.espressif): what a BlufiClient reports to the app.
package blufi.espressif;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import blufi.espressif.response.BlufiStatusResponse;

public abstract class BlufiCallback {
    public static final int STATUS_SUCCESS = 0;
    /** The stand-in cannot carry out a BluFi exchange with a device. */
    public static final int CODE_NOT_SUPPORTED = -1;

    /** The GATT link is up and the BluFi service and its characteristics were looked up (null when absent). */
    public void onGattPrepared(BlufiClient client, BluetoothGatt gatt, BluetoothGattService service,
            BluetoothGattCharacteristic writeChar, BluetoothGattCharacteristic notifyChar) {
    }

    public void onPostConfigureParams(BlufiClient client, int status) {
    }

    public void onDeviceStatusResponse(BlufiClient client, int status, BlufiStatusResponse response) {
    }
}
