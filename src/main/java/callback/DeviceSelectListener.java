package callback;

import com.telnovex.timer.model.Device;

/** Told which device the user switched to. */
public interface DeviceSelectListener {
    void onDeviceSelected(Device device);
}
