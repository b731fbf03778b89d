/*
 * Lists one device's mini-app permissions as switch rows and sends each toggle to the server.
 * loadPermissions fetches the list, and showPermissions stores it together with a parallel array
 * of confirmed enabled states that the adapter reads. A toggle disables its switch and parks a
 * callback in pendingCallback. Turning a row on goes through FirmwareUpdateHelper first; turning
 * it off calls installAndSyncPermission at once. installAndSyncPermission takes the parked
 * callback, posts the change, updates states only on code "200", and reports the outcome.
 * applySwitchState restores a switch from states without setting off another toggle.
 */
package com.telnovex.timer.activities.main;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.Device;
import com.telnovex.timer.model.MiniAppPermission;
import com.telnovex.timer.model.User;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.binding.RecyclerListBinding;
import app.prefs.AppSettings;
import app.util.DensityUtil;
import app.util.FirmwareUpdateHelper;
import app.util.ToastHelper;

import retrofit2.Call;

/**
 * The mini apps of a device, one switch each. Turning one on first passes the firmware gate the
 * habit list uses (FirmwareUpdateHelper.checkUpdateSilently, PermissionActionCallback): a pending
 * update puts the switch back and offers the update; going on installs and enables it on the device, turning one off
 * disables it, both through mini_app/permission/set. A failed change puts the switch back.
 * Started with the "device" bundle ("timePalace" Device) and, optionally, the "mini_app_id" to show.
 */
public class SetPermissionActivity extends BaseActivity<RecyclerListBinding> {

    /** Outcome of one install / enable request. */
    public interface InstallCallback {
        /**
         * Called after the server answered "200" and the row's confirmed state was updated.
         */
        void onSuccess();

        /**
         * Called on any other answer, on a failed request, or when no user or device is available.
         */
        void onFailure();
    }

    /**
     * Comes from the intent bundle, or else from the current device in AppSettings. Stays null if
     * neither has one.
     */
    public Device device;
    /**
     * Same order and size as states; rows are addressed by index in both.
     */
    public final List<MiniAppPermission> permissions = new ArrayList<>();
    /** Last confirmed enabled state of each row. */
    public boolean[] states = new boolean[0];
    /** Told the outcome of the next installAndSyncPermission. */
    public InstallCallback pendingCallback;

    /**
     * Inflates the shared list layout that this screen fills with switch rows.
     */
    @Override
    public RecyclerListBinding createBinding() {
        return RecyclerListBinding.inflate(getLayoutInflater());
    }

    /**
     * Sets up the header and an empty list, then starts the one load request.
     */
    @Override
    public void initView() {
        binding.header.backButton.setImageResource(R.drawable.D6);
        binding.header.backButton.setOnClickListener(v -> finish());
        Bundle bundle = getIntent().getBundleExtra("device");
        // The bundle is optional, so a missing bundle or a missing "timePalace" entry falls
        // through to the fallback below.
        device = bundle == null ? null : (Device) bundle.getSerializable("timePalace");
        if (device == null) {
            device = AppSettings.getCurrentDevice(this);
        }
        // An empty title is shown when no device could be found.
        binding.header.titleText.setText(device == null ? "" : device.getNick_name());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(new PermissionAdapter());
        // With no device the load returns without a request, so the list stays empty and no switch
        // can ever be toggled.
        loadPermissions();
    }

    /**
     * Fetches the device's permission list. It does nothing when either the user or the device is
     * missing.
     */
    public final void loadPermissions() {
        User user = AppSettings.getUser(this);
        if (user == null || device == null) {
            return;
        }
        Call<BaseModel<List<MiniAppPermission>>> call = RetrofitUtil.createApi(ClientService.class, this)
                .miniAppPermissions(user.getAccess_token(), device.getTime_palace_id());
        new APIHttpClient<BaseModel<List<MiniAppPermission>>>(this, call).doRequest(
                new APIHttpResponseHandler<BaseModel<List<MiniAppPermission>>>() {
                    @Override
                    public void onSYouSuccess(BaseModel<List<MiniAppPermission>> model) {
                        // Only code "200" with data is shown. Anything else shows the server's
                        // message and leaves the list as it was.
                        if (!"200".equals(model.getCode()) || model.getData() == null) {
                            ToastHelper.showTimed(SetPermissionActivity.this, model.getMsg());
                            return;
                        }
                        showPermissions(model.getData());
                    }
                });
    }

    /**
     * Replaces the list and rebuilds states at the same size, keeping the index match the adapter
     * relies on.
     */
    public final void showPermissions(List<MiniAppPermission> list) {
        permissions.clear();
        permissions.addAll(list);
        states = new boolean[list.size()];
        int focus = -1;
        String focusId = getIntent().getStringExtra("mini_app_id");
        for (int i = 0; i < list.size(); i++) {
            // Only an enabled value of exactly 1 counts as on; 0 or any other number is off.
            states[i] = list.get(i).getEnabled() == 1;
            // The loop does not stop at a match, so the last matching row wins. For ids a, b, c
            // and the extra "b", focus ends at 1.
            if (focusId != null && focusId.equals(list.get(i).getMini_app_id())) {
                focus = i;
            }
        }
        // Rebinds every row from the new list and states.
        binding.recyclerView.getAdapter().notifyDataSetChanged();
        if (focus >= 0) {
            binding.recyclerView.scrollToPosition(focus);
        }
    }

    /**
     * Handles a user toggle. The switch is disabled until the outcome arrives, and the outcome
     * callback is stored before any request starts.
     */
    public final void onSwitchChanged(Switch switchView, int index, boolean checked) {
        MiniAppPermission permission = permissions.get(index);
        switchView.setEnabled(false);
        // Both callbacks get the switch, the row index and the current states array.
        pendingCallback = new PermissionSwitchCallback(this, switchView, permission, index, states);
        if (checked) {
            // device is non-null here, because rows only exist after loadPermissions succeeded
            // with a device.
            FirmwareUpdateHelper.checkUpdateSilently(this, device.getTime_palace_id(), permission.displayName(),
                    new PermissionActionCallback(this, switchView, permission, index, states));
        } else {
            // Turning off skips the firmware check: the model is set to 0 and sent straight away.
            permission.setEnabled(0);
            installAndSyncPermission(this, permission);
        }
    }

    /** Sends the permission's enabled state and rules to the device; the pending callback hears how it went. */
    public static void installAndSyncPermission(SetPermissionActivity activity, MiniAppPermission permission) {
        // The pending callback is taken and cleared first, so it hears at most one outcome and a
        // later request starts with none.
        User user = AppSettings.getUser(activity);
        InstallCallback callback = activity.pendingCallback;
        activity.pendingCallback = null;
        // Without a user or device nothing is sent, and the caller is told at once that the change
        // failed.
        if (user == null || activity.device == null) {
            if (callback != null) {
                callback.onFailure();
            }
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", user.getAccess_token());
        params.put("time_palace_id", activity.device.getTime_palace_id());
        params.put("mini_app_id", permission.getMini_app_id());
        // Sends the model's current enabled value, so callers must set it before calling.
        params.put("enabled", permission.getEnabled());
        params.put("lock_rules", permission.rulesToJson());
        params.put("external_config", permission.externalConfigToJson());
        Call<BaseModel> call = RetrofitUtil.createApi(ClientService.class, activity).miniAppPermissionSet(params);
        new APIHttpClient<BaseModel>(activity, call).doRequest(new APIHttpResponseHandler<BaseModel>() {
            @Override
            public void onSYouSuccess(BaseModel model) {
                if ("200".equals(model.getCode())) {
                    // The row is found again by indexOf. If the permission is no longer in the
                    // list, index is -1 and states are left alone.
                    int index = activity.permissions.indexOf(permission);
                    if (index >= 0) {
                        // Records the new value as confirmed. applySwitchState restores to this
                        // value on later failures.
                        activity.states[index] = permission.getEnabled() == 1;
                    }
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } else {
                    // A non-"200" answer shows the server's message before reporting failure.
                    ToastHelper.showTimed(activity, model.getMsg());
                    if (callback != null) {
                        callback.onFailure();
                    }
                }
            }

            @Override
            public void onFailure(ResultError error, int code) {
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });
    }

    /** Puts the switch and the permission back to the last confirmed state of that row. */
    public static void applySwitchState(SetPermissionActivity activity, Switch switchView,
                                        MiniAppPermission permission, int index, boolean[] states) {
        // An index past the end of states counts as off. With two states and index 3, the switch
        // is turned off.
        boolean enabled = index < states.length && states[index];
        permission.setEnabled(enabled ? 1 : 0);
        // The listener is removed while the switch is set back, so restoring it does not call
        // onSwitchChanged and send another request.
        switchView.setOnCheckedChangeListener(null);
        switchView.setChecked(enabled);
        // A fresh listener for the same row is attached once the state is restored.
        switchView.setOnCheckedChangeListener(activity.switchListener(switchView, index));
        switchView.setEnabled(true);
    }

    /** The context for prompts and saves made on this screen's behalf. */
    public static Context hostForCanceledPrompt(SetPermissionActivity activity) {
        // Returns the activity itself, as do the two hosts below.
        return activity;
    }

    public static Context hostForSwitchError(SetPermissionActivity activity) {
        return activity;
    }

    public static Context hostForDialog(SetPermissionActivity activity) {
        return activity;
    }

    /**
     * The listener ignores the button it is handed and uses the captured switch and row index.
     */
    public final CompoundButton.OnCheckedChangeListener switchListener(Switch switchView, int index) {
        return (button, checked) -> onSwitchChanged(switchView, index, checked);
    }

    /**
     * Supplies one switch row per permission. Labels come from permissions and checked states from
     * states.
     */
    public final class PermissionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each row is a plain Switch, padded 16dp on every side and as wide as the list.
            Switch row = new Switch(parent.getContext());
            int padding = DensityUtil.dpToPx(parent.getContext(), 16);
            row.setPadding(padding, padding, padding, padding);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Switch row = (Switch) holder.itemView;
            // A recycled row still holds the listener of its old position. Clearing it before
            // setChecked stops that change from posting a request for the wrong row.
            row.setOnCheckedChangeListener(null);
            row.setText(permissions.get(position).displayName());
            row.setChecked(states[position]);
            // Re-enables a row that was left disabled while a toggle was still waiting for its
            // outcome.
            row.setEnabled(true);
            row.setOnCheckedChangeListener(switchListener(row, position));
        }

        @Override
        public int getItemCount() {
            // Also the size of states, since showPermissions sets both together.
            return permissions.size();
        }
    }
}
