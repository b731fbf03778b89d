/*
 * Gates an activity on the bound device's firmware: verifyFirmware ends in onReady, a forced
 * system-update dialog, a retry dialog, or finishing the activity. It fetches the device's about
 * data, checks the device code, passes the local and remote versions to NimFreeFirmwarePolicy, and
 * caches the remote version with a timestamp in shared preferences so an offline check can fall
 * back to the cache. The user, device and a digest key are captured at construction and rechecked
 * by isSessionValid before each step that acts on the activity. release must be called when the
 * owner goes away: it cancels the request, dismisses any dialog and stops the network monitor.
 */
package com.telnovex.timer.im.wukong;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

import com.telnovex.timer.R;
import com.telnovex.timer.model.AboutDevice;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.Device;
import com.telnovex.timer.model.User;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.RetrofitUtil;
import com.telnovex.timer.utils.NimFreeFirmwarePolicy;
import com.telnovex.timer.views.dialog.SysUpdateDialog;

import app.prefs.AppSettings;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class FirmwareUpdateChecker {
    private final Activity activity;
    private final String deviceId;
    private final String bindingId;
    private final String userId;
    /**
     * Digest of the user, device id, device code and device version taken at construction, or
     * empty when the device or its code is missing. It keys the cached version, and with a "_time"
     * suffix it keys the cache timestamp.
     */
    private final String firmwareKey;
    private final SharedPreferences prefs;
    private final Runnable onReady;
    private final NetworkMonitor networkMonitor;
    private Dialog dialog;
    /**
     * Non-null while an about request is in flight. Callbacks compare against it to drop late
     * results.
     */
    private Call<BaseModel<AboutDevice>> pendingCall;
    /**
     * Set by release. It makes isSessionValid fail and stops the update dialog's dismiss handler
     * from finishing the activity.
     */
    private boolean destroyed;

    public FirmwareUpdateChecker(Activity activity, String deviceId, String bindingId, Runnable onReady) {
        this.activity = activity;
        this.deviceId = deviceId;
        this.bindingId = bindingId;
        this.onReady = onReady;
        User user = AppSettings.getUser(activity);
        this.userId = user == null ? "" : user.getUser_id();
        this.firmwareKey = buildFirmwareKey(AppSettings.getDeviceById(activity, deviceId));
        this.prefs = activity.getSharedPreferences("family_firmware_capabilities", Context.MODE_PRIVATE);
        this.networkMonitor = new NetworkMonitor(activity, FirmwareUpdateChecker::onNetworkReady, FirmwareUpdateChecker::onNetworkLost);
    }

    private static void onNetworkReady() {
    }

    private static void onNetworkLost() {
    }

    public void verifyFirmware() {
        if (!isSessionValid()) {
            activity.finish();
            return;
        }
        // A request is already running, so a second retry tap does not start another one.
        if (pendingCall != null) {
            return;
        }
        Device device = AppSettings.getDeviceById(activity, deviceId);
        // Xct190 devices skip the check. Any type that is neither Xct190 nor T1OrT2 gets the retry
        // dialog without a request.
        if (device.isXct190()) {
            onReady.run();
            return;
        }
        if (!device.isT1OrT2()) {
            showRetryDialog();
            return;
        }
        if (!networkMonitor.isNetworkUsable()) {
            handleCachedFirmware(device);
            return;
        }
        pendingCall = RetrofitUtil.createApi(ClientService.class, activity).about(bindingId, deviceId);
        pendingCall.enqueue(new Callback<BaseModel<AboutDevice>>() {
            @Override
            public void onResponse(Call<BaseModel<AboutDevice>> call, Response<BaseModel<AboutDevice>> response) {
                // After release, pendingCall is null, so a late result of the cancelled call is
                // ignored.
                if (call != pendingCall) {
                    return;
                }
                pendingCall = null;
                // The user, login or device may have changed while the request ran. If so, the
                // activity is closed rather than acting on old data.
                if (!isSessionValid()) {
                    activity.finish();
                    return;
                }
                BaseModel<AboutDevice> body = response.body();
                AboutDevice about = body == null ? null : body.getData();
                if (!response.isSuccessful() || body == null || !"200".equals(body.getCode()) || about == null) {
                    showRetryDialog();
                    return;
                }
                // When the server's code differs from the stored device code (ignoring case), both
                // cache entries are removed so the offline path cannot reuse them.
                if (about.getCode() == null || !about.getCode().equalsIgnoreCase(device.getDevice_code())) {
                    prefs.edit().remove(firmwareKey).remove(firmwareKey + "_time").apply();
                    showRetryDialog();
                    return;
                }
                String remoteVersion = about.getFirmware_version();
                NimFreeFirmwarePolicy.Result result = NimFreeFirmwarePolicy.checkFirmware(device.getDevice_version(), remoteVersion);
                // The remote version is cached with the current time whatever the policy result
                // is, so a later offline check can judge it by age.
                prefs.edit().putString(firmwareKey, remoteVersion).putLong(firmwareKey + "_time", System.currentTimeMillis()).apply();
                if (result == NimFreeFirmwarePolicy.Result.READY) {
                    onReady.run();
                } else if (result == NimFreeFirmwarePolicy.Result.UPGRADE_REQUIRED) {
                    showSysUpdateDialog();
                } else {
                    showRetryDialog();
                }
            }

            @Override
            public void onFailure(Call<BaseModel<AboutDevice>> call, Throwable t) {
                if (call != pendingCall) {
                    return;
                }
                pendingCall = null;
                if (!isSessionValid()) {
                    activity.finish();
                    return;
                }
                // A failure while offline falls back to the cache. A failure with a usable network
                // leads to the retry dialog.
                if (!networkMonitor.isNetworkUsable()) {
                    handleCachedFirmware(device);
                } else {
                    showRetryDialog();
                }
            }
        });
    }

    public void release() {
        // Set before the dialog is dismissed so that the update dialog's dismiss listener does not
        // finish the activity during teardown.
        destroyed = true;
        if (pendingCall != null) {
            pendingCall.cancel();
        }
        pendingCall = null;
        if (dialog != null) {
            dialog.dismiss();
        }
        networkMonitor.release();
    }

    /**
     * Dismissing the forced update dialog closes the activity, except when release caused the
     * dismissal.
     */
    private void onUpdateDismissed(DialogInterface dialog) {
        if (!destroyed) {
            activity.finish();
        }
    }

    private void onRetryConfirmed(DialogInterface dialog, int which) {
        verifyFirmware();
    }

    private void onRetryDeclined(DialogInterface dialog, int which) {
        activity.finish();
    }

    private void onRetryCancelled(DialogInterface dialog) {
        activity.finish();
    }

    private void handleCachedFirmware(Device device) {
        // With no cached entry the time is 0 and the version empty. NimFreeFirmwarePolicy decides
        // whether that still counts as ready.
        long verifiedAt = prefs.getLong(firmwareKey + "_time", 0L);
        if (NimFreeFirmwarePolicy.isRecentlyReady(device.getDevice_version(), prefs.getString(firmwareKey, ""), verifiedAt, System.currentTimeMillis())) {
            onReady.run();
        } else {
            showRetryDialog();
        }
    }

    private boolean isSessionValid() {
        User user = AppSettings.getUser(activity);
        String currentUserId = user == null ? "" : user.getUser_id();
        String currentToken = user == null ? "" : user.getAccess_token();
        // Valid only while the checker and the activity are alive and the logged-in user still
        // matches the captured user and binding. Recomputing the firmware key must also give the
        // same non-empty digest, so a change of user, device code or device version invalidates
        // the session.
        return !destroyed
                && !activity.isFinishing()
                && !activity.isDestroyed()
                && SessionMatcher.matches(userId, bindingId, currentUserId, currentToken, AppSettings.isLoggedIn(activity))
                && !firmwareKey.isEmpty()
                && firmwareKey.equals(buildFirmwareKey(AppSettings.getDeviceById(activity, deviceId)));
    }

    private String buildFirmwareKey(Device device) {
        // A missing device or blank device code yields an empty key, which isSessionValid rejects,
        // so verifyFirmware then finishes the activity.
        if (device == null || device.getDevice_code() == null || device.getDevice_code().trim().isEmpty()) {
            return "";
        }
        return NimFreeFirmwarePolicy.computeDigest(userId, deviceId, device.getDevice_code(), device.getDevice_version());
    }

    private void showRetryDialog() {
        // Both dialog helpers recheck the session, so nothing is shown over a finishing activity
        // or after release.
        if (!isSessionValid()) {
            return;
        }
        // Confirm reruns verifyFirmware. Declining or cancelling with back finishes the activity.
        dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.Si)
                .setMessage(R.string.Ri)
                .setPositiveButton(R.string.cp, this::onRetryConfirmed)
                .setNegativeButton(R.string.y4, this::onRetryDeclined)
                .setOnCancelListener(this::onRetryCancelled)
                .show();
    }

    private void showSysUpdateDialog() {
        if (!isSessionValid()) {
            return;
        }
        SysUpdateDialog updateDialog = new SysUpdateDialog(
                activity,
                deviceId,
                activity.getString(R.string.Ui),
                activity.getString(R.string.Ti),
                activity.getString(R.string.Fk)
        );
        updateDialog.markForceRemote();
        updateDialog.setOnDismissListener(this::onUpdateDismissed);
        dialog = updateDialog;
        updateDialog.show();
    }
}
