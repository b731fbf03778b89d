/*
 * Binds a clock device to the user stored in AppSettings over the API, then routes to the next
 * screen depending on the reply. bindDevice starts attempt 1 of bindDeviceWithRetry. Network
 * failures, and server codes of 500 or above, are retried after a 700 ms delay on the main thread
 * until MAX_RETRY attempts are used. A successful bind either opens the group-info screen for a
 * group reporting isFirst, or calls checkActiveStatus. checkActiveStatus opens the connect step 2
 * screen for an active device and otherwise hands back to the caller or to MainActivity. The
 * caller's FlowCallback decides whether the loading dialog and a confirm dialog appear, and what
 * retry and onFinished do.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.activities.MainActivity;
import com.telnovex.timer.activities.main.ConnectStep2Activity;
import com.telnovex.timer.activities.main.ImproveGroupInfoActivity;
import com.telnovex.timer.activities.main.UseVideoActivity;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.Group;
import com.telnovex.timer.model.Status;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;
import com.telnovex.timer.views.LoadDialog;

import app.prefs.AppSettings;
import retrofit2.Call;

/**
 * Handles the clock-device binding flow.
 */
public class ClockDeviceFlow {
    /**
     * Attempts count from 1, so a limit of 2 allows a single retry: attempt 1 is below 2 and may
     * retry, attempt 2 is not.
     */
    public static final int MAX_RETRY = 2;
    public static final long RETRY_DELAY_MS = 700L;

    /**
     * isLoadingShown is asked separately when the loading dialog opens and when it closes, so the
     * dialog is only dismissed if it still answers true at that moment.
     */
    public interface FlowCallback {
        boolean isLoadingShown();
        boolean isImproveRequired();
        boolean needsConfirm();
        void retry();
        void onFinished();
    }

    public static void bindDevice(Context context, String deviceCode, FlowCallback callback) {
        bindDeviceWithRetry(context, deviceCode, callback, 1);
    }

    public static void bindDeviceWithRetry(final Context context, final String deviceCode,
                                           final FlowCallback callback, final int attempt) {
        // Only the first attempt opens the loading dialog; the retry paths skip dismissal, so the
        // same dialog stays up across attempts.
        if (attempt == 1 && callback.isLoadingShown()) {
            LoadDialog.show(context);
        }

        Call<BaseModel<Group>> call = RetrofitUtil.createApi(ClientService.class, context)
                .add_clock_device(AppSettings.getUser(context).getAccess_token(),
                        AppSettings.getUser(context).getUser_id(), deviceCode);

        APIHttpClient<BaseModel<Group>> httpClient = new APIHttpClient<>(context, call);
        httpClient.doRequest(new APIHttpResponseHandler() {
            @Override
            public void onSYouSuccess(Object data) {
                super.onSYouSuccess(data);
                final BaseModel model = (BaseModel) data;
                // Codes are compared as strings, and only "200" counts as success; every other
                // code, including other 2xx values, takes the branch below.
                if (model.getCode().equals("200")) {
                    if (callback.isLoadingShown()) {
                        LoadDialog.dismiss(context);
                    }
                    if (callback.needsConfirm()) {
                        showDialogThenRun(context, () -> handleBindResult(context, model, deviceCode, callback));
                    } else {
                        handleBindResult(context, model, deviceCode, callback);
                    }
                } else {
                    // When the message matches one of the fragments in
                    // containsAlreadyExistsMessage, the loading dialog closes and the confirm
                    // dialog is shown. Its positive button calls the caller's retry instead of
                    // another attempt here.
                    if (containsAlreadyExistsMessage(model.getMsg())) {
                        if (callback.isLoadingShown()) {
                            LoadDialog.dismiss(context);
                        }
                        showDialogThenRun(context, callback::retry);
                        return;
                    }

                    // Example: attempt 1 with code "503" waits 700 ms and runs attempt 2. Attempt
                    // 2 with "503", or any attempt with "400" or a non-numeric code, falls through
                    // to the toast and onFinished.
                    if (attempt < MAX_RETRY && isRetryableCode(model.getCode())) {
                        retryBindAfterDelay(context, deviceCode, callback, attempt);
                        return;
                    }

                    if (callback.isLoadingShown()) {
                        LoadDialog.dismiss(context);
                    }
                    ToastHelper.showTimed(context, model.getMsg());
                    callback.onFinished();
                }
            }

            @Override
            public void onFailure(ResultError resultError, int statusCode) {
                super.onFailure(resultError, statusCode);
                // Transport failures retry without looking at any code, under the same attempt
                // limit.
                if (attempt < MAX_RETRY) {
                    retryBindAfterDelay(context, deviceCode, callback, attempt);
                } else {
                    if (callback.isLoadingShown()) {
                        LoadDialog.dismiss(context);
                    }
                    callback.onFinished();
                }
            }
        });
    }

    /**
     * A null group also goes to checkActiveStatus; only a non-null group with isFirst true opens
     * the group-info screen.
     */
    private static void handleBindResult(Context context, BaseModel model, String deviceCode, FlowCallback callback) {
        Group group = (Group) model.getData();
        if (group != null && group.isFirst()) {
            openImproveGroupInfo(context, group, deviceCode);
        } else {
            checkActiveStatus(context, group, deviceCode, callback);
        }
    }

    /**
     * Queries the device's active status and picks the next screen from it. On a non-200 code, or
     * on failure, it closes the loading dialog and calls onFinished, with a toast for the non-200
     * case.
     */
    public static void checkActiveStatus(final Context context, Group group, final String deviceCode,
                                         final FlowCallback callback) {
        if (callback.isLoadingShown()) {
            LoadDialog.show(context);
        }

        Call<BaseModel<Status>> call = RetrofitUtil
                .createApi(ClientService.class, context)
                .clock_device_active_status(AppSettings.getUser(context).getAccess_token(),
                        AppSettings.getUser(context).getUser_id(), deviceCode);

        APIHttpClient<BaseModel<Status>> httpClient = new APIHttpClient<>(context, call);
        httpClient.doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError resultError, int statusCode) {
                super.onFailure(resultError, statusCode);
                if (callback.isLoadingShown()) {
                    LoadDialog.dismiss(context);
                }
                callback.onFinished();
            }

            @Override
            public void onSYouSuccess(Object data) {
                super.onSYouSuccess(data);
                BaseModel model = (BaseModel) data;
                if (callback.isLoadingShown()) {
                    LoadDialog.dismiss(context);
                }
                if (model.getCode().equals("200")) {
                    Status status = (Status) model.getData();
                    boolean isActive = isStatusActive(status);

                    // With isImproveRequired true, an inactive device goes back to the caller's
                    // retry. With it false, an inactive device opens MainActivity and finishes an
                    // Activity context. Both cases open connect step 2 when the device is active.
                    if (callback.isImproveRequired()) {
                        if (isActive) {
                            openConnectStep2(context, deviceCode);
                        } else {
                            callback.retry();
                        }
                    } else {
                        if (isActive) {
                            openConnectStep2(context, deviceCode);
                        } else {
                            context.startActivity(new Intent(context, MainActivity.class));
                            if (context instanceof Activity) {
                                ((Activity) context).finish();
                            }
                        }
                    }
                } else {
                    ToastHelper.showTimed(context, model.getMsg());
                    callback.onFinished();
                }
            }
        });
    }

    private static void retryBindAfterDelay(final Context context, final String deviceCode,
                                            final FlowCallback callback, final int currentAttempt) {
        // Posting on the main looper runs the next attempt, and any dialog it opens, on the UI
        // thread after RETRY_DELAY_MS.
        new Handler(Looper.getMainLooper()).postDelayed(() ->
                retryBind(context, deviceCode, callback, currentAttempt), RETRY_DELAY_MS);
    }

    private static void retryBind(Context context, String deviceCode, FlowCallback callback, int attempt) {
        // Re-enters bindDeviceWithRetry with attempt + 1, which also keeps it from showing the
        // loading dialog a second time.
        bindDeviceWithRetry(context, deviceCode, callback, attempt + 1);
    }

    /**
     * Example: "500" and "502" are retryable, while "200", "499", null and "abc" are not.
     */
    public static boolean isRetryableCode(String code) {
        if (code == null) {
            return false;
        }
        try {
            int value = Integer.parseInt(code);
            return value >= 500;
        } catch (NumberFormatException ignored) {
            return false;
        }
    }

    public static void openConnectStep2(Context context, String deviceCode) {
        // The device code travels under the extra key "group_id". Only a BaseActivity context is
        // finished afterwards; other contexts stay open.
        context.startActivity(new Intent(context, ConnectStep2Activity.class).putExtra("group_id", deviceCode));
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).finish();
        }
    }

    public static void openImproveGroupInfo(Context context, Group group, String deviceCode) {
        // Here "group_id" carries the Group object itself, while the code goes under
        // "device_code".
        context.startActivity(new Intent(context, ImproveGroupInfoActivity.class)
                .putExtra("device_code", deviceCode)
                .putExtra("group_id", group));
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).finish();
        }
    }

    private static boolean containsAlreadyExistsMessage(String msg) {
        if (msg == null) {
            return false;
        }
        return msg.contains("用户时间官信息已存在")
                || msg.contains("時間官信息已存在")
                || msg.contains("time palace");
    }

    public static boolean isStatusActive(Status status) {
        // Counts as active only when the status is non-null, its status value equals 0 and
        // isXct190 is true; every other combination is inactive.
        return status != null && status.getStatus() == 0 && status.isXct190();
    }

    private static void showDialogThenRun(Context context, Runnable action) {
        // The positive button runs the given action. The negative button opens UseVideoActivity
        // and finishes an Activity context.
        new MaterialDialog.Builder(context)
                .content(context.getResources().getString(R.string.b4))
                .positiveText(context.getResources().getString(R.string.B9))
                .negativeText(context.getResources().getString(R.string.If))
                .onPositive((materialDialog, dialogAction) -> runOnConfirm(action, materialDialog, dialogAction))
                .onNegative((materialDialog, dialogAction) -> openUseVideo(context, materialDialog, dialogAction))
                .show();
    }

    private static void runOnConfirm(Runnable action, MaterialDialog materialDialog, DialogAction dialogAction) {
        // A null action is ignored.
        if (action != null) {
            action.run();
        }
    }

    private static void openUseVideo(Context context, MaterialDialog materialDialog, DialogAction dialogAction) {
        context.startActivity(new Intent(context, UseVideoActivity.class));
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
