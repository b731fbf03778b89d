// Stand-in for Espressif's BluFi library (blufi.espressif), which no registry serves. It opens the
// Bluetooth GATT link to the device and finds the BluFi service, passing the link's events on, but it
// does not speak the BluFi provisioning protocol (a device's protocol, not rebuilt here): sending
// Wi-Fi settings reports failure.
package blufi.espressif;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.util.Log;

import java.util.UUID;

import blufi.espressif.params.BlufiConfigureParams;

public class BlufiClient {
    private static final String TAG = "BlufiClient";
    private static final UUID SERVICE_UUID = UUID.fromString("0000ffff-0000-1000-8000-00805f9b34fb");
    private static final UUID WRITE_UUID = UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb");
    private static final UUID NOTIFY_UUID = UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb");

    private final Context context;
    private final BluetoothDevice device;
    private BluetoothGattCallback userGattCallback;
    private BlufiCallback blufiCallback;
    private BluetoothGatt gatt;
    private int packageLengthLimit = -1;

    public BlufiClient(Context context, BluetoothDevice device) {
        this.context = context;
        this.device = device;
    }

    public void setGattCallback(BluetoothGattCallback callback) {
        userGattCallback = callback;
    }

    public void setBlufiCallback(BlufiCallback callback) {
        blufiCallback = callback;
    }

    /**
     * Here the limit only shows up in configure's log line. In Espressif's BluFi library, it caps
     * the length of each packet written to the device, and this stub writes none.
     */
    public void setPostPackageLengthLimit(int lengthLimit) {
        packageLengthLimit = lengthLimit;
    }

    public void connect() {
        try {
            gatt = device.connectGatt(context, false, new GattCallback());
        } catch (SecurityException e) {
            Log.w(TAG, "no Bluetooth permission", e);
        }
    }

    public void close() {
        if (gatt != null) {
            try {
                gatt.close();
            } catch (SecurityException e) {
                Log.w(TAG, "no Bluetooth permission", e);
            }
            gatt = null;
        }
    }

    /** Reports that the settings could not be sent: the BluFi exchange is not carried out. */
    public void configure(BlufiConfigureParams params) {
        Log.w(TAG, "BluFi configure is not available (package limit " + packageLengthLimit + ")");
        if (blufiCallback != null) {
            blufiCallback.onPostConfigureParams(this, BlufiCallback.CODE_NOT_SUPPORTED);
        }
    }

    private class GattCallback extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                try {
                    gatt.discoverServices();
                } catch (SecurityException e) {
                    Log.w(TAG, "no Bluetooth permission", e);
                }
            }
            if (userGattCallback != null) {
                userGattCallback.onConnectionStateChange(gatt, status, newState);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (userGattCallback != null) {
                userGattCallback.onServicesDiscovered(gatt, status);
            }
            if (status == BluetoothGatt.GATT_SUCCESS && blufiCallback != null) {
                BluetoothGattService service = gatt.getService(SERVICE_UUID);
                BluetoothGattCharacteristic writeChar = service == null ? null : service.getCharacteristic(WRITE_UUID);
                BluetoothGattCharacteristic notifyChar = service == null ? null : service.getCharacteristic(NOTIFY_UUID);
                blufiCallback.onGattPrepared(BlufiClient.this, gatt, service, writeChar, notifyChar);
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            if (userGattCallback != null) {
                userGattCallback.onMtuChanged(gatt, mtu, status);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (userGattCallback != null) {
                userGattCallback.onCharacteristicWrite(gatt, characteristic, status);
            }
        }
    }
}
