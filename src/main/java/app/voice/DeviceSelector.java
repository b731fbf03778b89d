/*
 * Shows one device in a clickable header row and lets the user switch to another, reading the
 * device list and current device from AppSettings. load or bind choose the device, and render
 * fills in the icon, nick name, a status line and a switch hint. A tap either toggles between two
 * devices or opens a picker dialog when there are more, then re-renders and notifies the
 * DeviceSelectListener. The selection is held only in this object, and this class never saves it
 * to AppSettings.
 */
package app.voice;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import callback.DeviceSelectListener;

import com.telnovex.timer.R;
import com.telnovex.timer.model.Device;
import com.telnovex.timer.views.dialog.AccountSelectDialog;

import androidx.core.content.res.ResourcesCompat;

import app.prefs.AppSettings;

import app.util.ImageLoader2;

import java.util.List;

public class DeviceSelector {
    private final Context context;
    private final ConstraintLayout root;
    private final TextView nameText;
    private final ImageView iconView;
    private final TextView statusText;
    private final TextView switchHint;
    private Device device;
    private DeviceSelectListener listener;

    public DeviceSelector(Context context, ConstraintLayout root, ImageView iconView,
            TextView nameText, TextView switchHint, TextView statusText) {
        this.context = context;
        this.root = root;
        this.nameText = nameText;
        this.iconView = iconView;
        this.switchHint = switchHint;
        this.statusText = statusText;
    }

    /**
     * Shows the saved current device, or hides the row when there is none; it does not attach the
     * click handler.
     */
    public void load() {
        device = AppSettings.getCurrentDevice(context);
        if (device == null) {
            hide();
            return;
        }
        render();
    }

    /**
     * Attaches the click handler and hides the row when no devices are saved. It keeps a device
     * already chosen, otherwise it falls back to the saved current device or the first in the
     * list.
     */
    public void bind() {
        root.setOnClickListener(this::onRootClick);
        if (AppSettings.getDevices(context).size() == 0) {
            device = null;
            hide();
            return;
        }
        if (device == null) {
            device = AppSettings.getCurrentDevice(context) == null
                    ? AppSettings.getDevices(context).get(0)
                    : AppSettings.getCurrentDevice(context);
        }
        render();
    }

    private void onRootClick(View view) {
        showPicker();
    }

    /**
     * Requires a non-null device. An online device hides the status line, is_sleep == 1 shows one
     * text and color, and any other offline state shows the other.
     */
    private void render() {
        root.setVisibility(View.VISIBLE);
        ImageLoader2.loadRoundImageAlt(
                context, device.getFavico_url(), iconView);
        nameText.setText(String.valueOf(device.getNick_name()));
        if (device.isOnline()) {
            statusText.setVisibility(View.GONE);
        } else if (device.getIs_sleep() == 1) {
            statusText.setVisibility(View.VISIBLE);
            statusText.setTextColor(ResourcesCompat.getColor(
                    context.getResources(), R.color.R, null));
            statusText.setText(context.getString(R.string.qf));
        } else {
            statusText.setVisibility(View.VISIBLE);
            statusText.setTextColor(ResourcesCompat.getColor(
                    context.getResources(), R.color.W0, null));
            statusText.setText(context.getString(R.string.sd));
        }
        List<Device> devices = AppSettings.getDevices(context);
        // The switch hint appears only when there is something to switch to, that is, two or more
        // devices.
        switchHint.setVisibility(devices.size() < 2 ? View.GONE : View.VISIBLE);
    }

    // With exactly two devices a tap toggles directly; with more a picker dialog is shown.
    private void showPicker() {
        List<Device> devices = AppSettings.getDevices(context);
        if (devices.size() <= 1 || device == null) {
            return;
        }
        if (devices.size() == 2) {
            for (Device candidate : devices) {
                // Devices are matched by time palace id; the other device is the one with a
                // different id, and if both share an id nothing changes.
                if (!candidate.getTime_palace_id().equals(device.getTime_palace_id())) {
                    device = candidate;
                    render();
                    notifySelected();
                    return;
                }
            }
            return;
        }
        // The picked position indexes into the list read at tap time.
        new AccountSelectDialog(context,
                position -> onDevicePicked(devices, position)).show();
    }

    private void onDevicePicked(List<Device> devices, int position) {
        device = devices.get(position);
        render();
        notifySelected();
    }

    public Device getDevice() {
        return device;
    }

    /**
     * Does not notify the listener, unlike a user pick.
     */
    public void setDevice(Device device) {
        this.device = device;
        if (device == null) {
            hide();
        } else {
            render();
        }
    }

    public void setListener(DeviceSelectListener listener) {
        this.listener = listener;
    }

    private void notifySelected() {
        if (listener != null) {
            listener.onDeviceSelected(device);
        }
    }

    private void hide() {
        root.setVisibility(View.GONE);
    }

    /**
     * Returns null when no device is selected.
     */
    public String getTimePalaceId() {
        return device == null ? null : device.getTime_palace_id();
    }
}
