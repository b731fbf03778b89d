/*
 * Checks whether a device has a pending firmware update, then shows an update dialog, runs a
 * proceed callback or cancels. The task stops itself if the logged-in user, the selected device or
 * the screen changes while it runs. The three public entry points all go through obtainUpdateTask,
 * which caches one UpdateTask per context and key and builds an AndroidUpdateHost that records the
 * user, token, device code and time palace id at creation. UpdateTask drives the flow: start
 * fetches the device-manage record and branches on the result, and startSilently goes straight to
 * the dialog step. Each exit path calls finishTask, which makes the host unregister its listeners
 * and remove the task from the cache.
 */
package app.util;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.telnovex.timer.R;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.Device;
import com.telnovex.timer.model.DeviceManage;
import com.telnovex.timer.model.User;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.RetrofitUtil;
import com.telnovex.timer.views.dialog.SysUpdateDialog;

import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;

import app.prefs.AppSettings;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class FirmwareUpdateHelper {

    /**
     * Tasks are grouped by context, then by the device/name/mode key. Besides the weak keys, the
     * release hook set up in obtainUpdateTask removes a context's entry once it has no tasks left.
     */
    private static final Map<Context, Map<String, UpdateTask>> cache = new WeakHashMap<>();

    /**
     * Foreground check with an empty name and deferRelease false. A forced update only calls
     * onShow and then finishes without showing a dialog, and a cancel shows no toast.
     */
    public static UpdateTask checkUpdate(Context context, String deviceId, UpdateCallback callback) {
        return obtainUpdateTask(context, deviceId, "", callback, false, false);
    }

    /**
     * Skips the network fetch and opens the update dialog at once through startSilently. The task
     * stays alive until the dialog is dismissed; it has no callback and is not returned.
     */
    public static void preloadUpdate(Context context, String deviceId, String deviceName) {
        obtainUpdateTask(context, deviceId, deviceName, null, true, true);
    }

    /**
     * Fetches like checkUpdate but with deferRelease true. A forced update opens the dialog, and a
     * no-update or failed result shows the b5 toast before onCancel.
     */
    public static UpdateTask checkUpdateSilently(Context context,
                                                 String deviceId,
                                                 String deviceName,
                                                 UpdateCallback callback) {
        return obtainUpdateTask(context, deviceId, deviceName, callback, true, false);
    }

    /**
     * Returns null and reports a cancel when context or deviceId is missing. Example keys:
     * checkUpdate for device "42" gives "42\n\nfalse", and preloadUpdate for "42" named "Pump"
     * gives "42\nPump\ntrue". Because checkUpdateSilently with the same name also yields
     * "42\nPump\ntrue", it returns a preload task that is still live, and its own callback is
     * never attached.
     */
    private static UpdateTask obtainUpdateTask(Context context,
                                               String deviceId,
                                               String deviceName,
                                               UpdateCallback callback,
                                               boolean deferRelease,
                                               boolean silent) {
        if (context == null || isNullOrEmpty(deviceId)) {
            cancel(callback);
            return null;
        }

        // A still running task for the same device, name and mode is reused
        String key = deviceId + "\n" + deviceName + "\n" + deferRelease;
        Map<String, UpdateTask> contextTasks = cache.computeIfAbsent(context, ignored -> new java.util.HashMap<>());
        UpdateTask cached = contextTasks.get(key);

        // A released task is replaced, not reused. A live one is returned with its original
        // callback, so the callback passed in now is dropped.
        if (cached != null && cached.isAlive()) {
            return cached;
        }

        AndroidUpdateHost host = new AndroidUpdateHost(context, deviceId, deviceName);
        UpdateTask task = new UpdateTask(host, callback, deferRelease);
        // The hook removes the entry only if it still maps to this task, so a finishing older task
        // cannot evict a newer one stored under the same key.
        host.attachRelease(() -> {
            if (contextTasks.get(key) == task) {
                contextTasks.remove(key);
            }
            if (contextTasks.isEmpty()) {
                cache.remove(context);
            }
        });
        // The task is stored before it starts, because start can finish synchronously, for example
        // when the host is already invalid. The release hook must then find the entry in order to
        // remove it.
        contextTasks.put(key, task);

        if (silent) {
            task.startSilently();
        } else {
            task.start();
        }

        return task;
    }

    /**
     * A callback whose canCancel returns false gets no onCancel.
     */
    private static void cancel(UpdateCallback callback) {
        if (callback != null && callback.canCancel()) {
            callback.onCancel();
        }
    }

    /**
     * Gives null when no device is selected. isValid compares this value with the one recorded at
     * creation to detect a switch.
     */
    private static String getTimePalaceId(Context context) {
        Device device = AppSettings.getCurrentDevice(context);
        return device == null ? null : device.getTime_palace_id();
    }

    private static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /**
     * onShow runs just before a forced update is handled. If canCancel returns false, the task
     * counts as inactive and aborts without calling onCancel.
     */
    public abstract static class UpdateCallback {

        public abstract void onProceed();

        public void onShow() {
        }

        public void onCancel() {
        }

        public boolean canCancel() {
            return true;
        }
    }

    /**
     * Keeps dialogs, preferences, lifecycle and networking apart from the decision flow in
     * UpdateTask.
     */
    private interface UpdateHost {

        void showDialog(Runnable onCancel);

        void dismissDialog();

        boolean isValid();

        void showMessage();

        void observeChanges(Runnable onInvalid);

        boolean shouldUpdate(DeviceManage deviceManage);

        Call<BaseModel<DeviceManage>> fetchManage();

        void release();
    }

    public static final class UpdateTask {

        private final UpdateHost host;
        private final UpdateCallback callback;
        private final boolean deferRelease;

        /**
         * The request in flight. Responses that arrive for any other Call object are ignored.
         */
        private Call<BaseModel<DeviceManage>> call;
        private boolean started;
        /**
         * Set on the first response or failure, so a second delivery does nothing.
         */
        private boolean handled;
        /**
         * Set once by finishTask. After that, start, abort and the finish helpers return early.
         */
        private boolean released;

        private UpdateTask(UpdateHost host, UpdateCallback callback, boolean deferRelease) {
            this.host = host;
            this.callback = callback;
            this.deferRelease = deferRelease;
        }

        public boolean isAlive() {
            return !released;
        }

        public void start() {
            if (started || released) {
                return;
            }
            started = true;

            // Checked before the listeners are registered, so an invalid host never registers
            // them.
            if (!isActive()) {
                dismissAndFinish();
                return;
            }

            // Registered before the fetch so that a logout, device switch or activity destroy
            // during the request aborts it.
            host.observeChanges(this::abort);

            // Checked again because a change made before the listener was attached would never
            // fire it.
            if (!isActive()) {
                abort();
                return;
            }

            try {
                call = host.fetchManage();
                call.enqueue(new Callback<BaseModel<DeviceManage>>() {
                    @Override
                    public void onResponse(Call<BaseModel<DeviceManage>> callback,
                                           Response<BaseModel<DeviceManage>> response) {
                        // Here the parameter named callback is the Retrofit call, not the
                        // UpdateCallback field. Comparing it to call drops responses from a stale
                        // request.
                        if (callback != call || handled || released) {
                            return;
                        }

                        handled = true;
                        if (!isActive()) {
                            abort();
                            return;
                        }

                        BaseModel<DeviceManage> body = response.body();
                        DeviceManage data = body == null ? null : body.getData();
                        // An update needs an HTTP success, body code "200", non-null data with a
                        // firmware status, and a true result from shouldUpdate. shouldUpdate
                        // re-checks validity and returns AppSettings.updateFirmwareStatus.
                        boolean hasUpdate = response.isSuccessful()
                                && body != null
                                && "200".equals(body.getCode())
                                && data != null
                                && data.hasFirmwareStatus()
                                && UpdateTask.this.host.shouldUpdate(data);

                        if (!hasUpdate) {
                            dismissAndFinish();
                            return;
                        }

                        if (!isActive()) {
                            abort();
                            return;
                        }

                        // A value of 1 marks a forced update and goes to the dialog step. Any
                        // other value finishes and calls onProceed.
                        if (data.getIs_system_update() == 1) {
                            showUpdateForce();
                            return;
                        }

                        proceedAndFinish();
                    }

                    @Override
                    public void onFailure(Call<BaseModel<DeviceManage>> callback, Throwable throwable) {
                        if (callback != call || handled || released) {
                            return;
                        }
                        handled = true;
                        if (!isActive()) {
                            abort();
                            return;
                        }
                        dismissAndFinish();
                    }
                });
            } catch (RuntimeException ignored) {
                // A RuntimeException while building or enqueuing the request is treated as no
                // update.
                dismissAndFinish();
            }
        }

        /**
         * Skips the fetch and goes straight to the forced-update step once the listeners are in
         * place.
         */
        public void startSilently() {
            if (started || released) {
                return;
            }
            started = true;
            if (!isActive()) {
                dismissAndFinish();
                return;
            }
            host.observeChanges(this::abort);
            showUpdateForce();
        }

        /**
         * finishTask runs first, so the dialog's dismiss listener, which calls finishTask again,
         * does nothing. No callback method is called.
         */
        public void abort() {
            if (released) {
                return;
            }
            finishTask();
            if (call != null) {
                call.cancel();
            }
            host.dismissDialog();
        }

        private boolean isActive() {
            return !released
                    && host.isValid()
                    && (callback == null || callback.canCancel());
        }

        /**
         * onShow can change state, for example a callback that now refuses cancel, so activity is
         * checked again after it. With deferRelease, release waits for the dialog to be dismissed.
         * Otherwise the task finishes here without a dialog.
         */
        private void showUpdateForce() {
            if (!isActive()) {
                abort();
                return;
            }
            if (callback != null) {
                callback.onShow();
            }
            if (!isActive()) {
                abort();
                return;
            }

            if (deferRelease) {
                host.showDialog(this::finishTask);
            } else {
                finishTask();
            }
        }

        private void dismissAndFinish() {
            if (released) {
                return;
            }
            // canCancel is read before release. A false value silences both the toast and
            // onCancel.
            boolean notify = callback == null || callback.canCancel();
            finishTask();
            if (notify) {
                if (deferRelease) {
                    host.showMessage();
                }
                if (callback != null) {
                    callback.onCancel();
                }
            }
        }

        private void proceedAndFinish() {
            // The task is released before onProceed, so a check started from inside the callback
            // gets a fresh task and not this one.
            finishTask();
            if (callback != null) {
                callback.onProceed();
            }
        }

        private void finishTask() {
            if (released) {
                return;
            }
            released = true;
            host.release();
        }
    }

    private static final class AndroidUpdateHost implements UpdateHost {

        private final Context context;
        private final String deviceId;
        private final String deviceName;
        private final String userId;
        private final String accessToken;
        private final String deviceCode;
        private final String timePalaceId;
        private final android.content.SharedPreferences preferences;

        private SysUpdateDialog dialog;
        private android.content.SharedPreferences.OnSharedPreferenceChangeListener preferenceListener;
        private LifecycleEventObserver lifecycleObserver;
        private Runnable onRelease;

        /**
         * The user id, token, device code and time palace id are recorded here. isValid later
         * compares them with the current settings.
         */
        private AndroidUpdateHost(Context context, String deviceId, String deviceName) {
            this.context = context;
            this.deviceId = deviceId;
            this.deviceName = deviceName;

            User user = AppSettings.getUser(context);
            Device device = AppSettings.getDeviceById(context, deviceId);
            userId = user == null ? null : user.getUser_id();
            accessToken = user == null ? null : user.getAccess_token();
            deviceCode = device == null ? null : device.getDevice_code();
            timePalaceId = getTimePalaceId(context);
            preferences = context.getSharedPreferences("PublicPreferences", Context.MODE_PRIVATE);
        }

        private Runnable attachRelease(Runnable onRelease) {
            this.onRelease = onRelease;
            return onRelease;
        }

        @Override
        public void showDialog(Runnable onCancel) {
            // Falls back to string K6 when the name is empty. Dismissing the dialog in any way
            // runs onCancel, which the task supplies as finishTask.
            String name = isNullOrEmpty(deviceName) ? context.getString(R.string.K6) : deviceName;
            dialog = new SysUpdateDialog(
                    context,
                    deviceId,
                    context.getString(R.string.T9, name),
                    context.getString(R.string.S9, name),
                    context.getString(R.string.Fk)
            );
            dialog.setOnDismissListener(dialog -> onCancel.run());
            dialog.show();
        }

        @Override
        public void dismissDialog() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        @Override
        public boolean isValid() {
            // A finishing or destroyed activity is invalid. Otherwise the host is valid only while
            // logged in, with a non-empty recorded id and token that match the current user, and
            // an unchanged device code and time palace id. For example, selecting a current device
            // with another time_palace_id invalidates the host even though deviceId stays the
            // same.
            if (context instanceof Activity
                    && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
                return false;
            }
            User currentUser = AppSettings.getUser(context);
            Device currentDevice = AppSettings.getDeviceById(context, deviceId);
            return currentUser != null
                    && currentDevice != null
                    && !isNullOrEmpty(userId)
                    && !isNullOrEmpty(accessToken)
                    && AppSettings.isLoggedIn(context)
                    && userId.equals(currentUser.getUser_id())
                    && accessToken.equals(currentUser.getAccess_token())
                    && Objects.equals(deviceCode, currentDevice.getDevice_code())
                    && Objects.equals(timePalaceId, getTimePalaceId(context));
        }

        @Override
        public void showMessage() {
            if (context instanceof Activity
                    && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
                return;
            }
            ToastHelper.showTimed(context, context.getString(R.string.b5));
        }

        @Override
        public void observeChanges(Runnable onInvalid) {
            preferenceListener = (sharedPreferences, key) -> {
                // A null key, which Android sends when the preferences are cleared, triggers the
                // check along with the four watched keys. Only the PublicPreferences file is
                // observed.
                if (key == null
                        || "USER_SJG".equals(key)
                        || "current_device".equals(key)
                        || "main_devices".equals(key)
                        || "IS_LOGIN_SJG".equals(key)) {
                    if (!isValid()) {
                        onInvalid.run();
                    }
                }
            };
            preferences.registerOnSharedPreferenceChangeListener(preferenceListener);

            // ON_DESTROY aborts without a validity check. Contexts that are not LifecycleOwners
            // get only the preference listener.
            if (context instanceof LifecycleOwner) {
                lifecycleObserver = (source, event) -> {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        onInvalid.run();
                    }
                };
                ((LifecycleOwner) context).getLifecycle().addObserver(lifecycleObserver);
            }
        }

        @Override
        public boolean shouldUpdate(DeviceManage deviceManage) {
            return isValid() && AppSettings.updateFirmwareStatus(context, deviceId, deviceManage);
        }

        @Override
        public Call<BaseModel<DeviceManage>> fetchManage() {
            // Uses the access token recorded at creation, not the current one.
            return RetrofitUtil.createApi(ClientService.class, context)
                    .deviceManage(accessToken, deviceId);
        }

        @Override
        public void release() {
            if (preferenceListener != null) {
                preferences.unregisterOnSharedPreferenceChangeListener(preferenceListener);
            }
            if (lifecycleObserver != null) {
                ((LifecycleOwner) context).getLifecycle().removeObserver(lifecycleObserver);
            }
            if (onRelease != null) {
                onRelease.run();
            }
        }
    }
}
