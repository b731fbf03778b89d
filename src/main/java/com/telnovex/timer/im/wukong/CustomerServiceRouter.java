/*
 * Starts a customer-service conversation for the signed-in user. tryRoute reads the stored user
 * and the current device, then asks the server for a session using the user's token and the
 * device's palace id. On a valid reply it opens CustomerServiceConversationActivity. The reply
 * arrives asynchronously, so each callback first runs canRoute and drops the result when the
 * activity is going away or the stored login no longer matches what was captured at request time.
 * Rejected replies and network failures are logged and shown as a short toast.
 */
package com.telnovex.timer.im.wukong;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telnovex.timer.im.model.CustomerServiceSessionResponse;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.Device;
import com.telnovex.timer.model.User;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.RetrofitUtil;

import app.prefs.AppSettings;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CustomerServiceRouter {

    public static final String TAG = "CustomerServiceRouter";

    /**
     * Returns true as soon as the request is queued, not when a conversation opens. False means
     * nothing was sent, because the activity is null or the token or target id is empty after
     * trimming.
     */
    public static boolean tryRoute(Activity activity, String source) {
        if (activity == null) {
            return false;
        }
        User user = AppSettings.getUser(activity);
        // Captured before the request so both callbacks can compare it with whoever is logged in
        // when the reply arrives.
        String currentUserId = user == null ? "" : user.getUser_id();
        Device device = AppSettings.getCurrentDevice(activity);
        String currentToken = user == null ? "" : trimOrEmpty(user.getAccess_token());
        // Conversation target: the device's palace, or the user when no device is bound
        String targetId;
        if (device == null) {
            targetId = user == null ? "" : trimOrEmpty(user.getUser_id());
        } else {
            targetId = trimOrEmpty(device.getTime_palace_id());
        }
        // Unlike targetId, this stays empty when no device is bound. The session request then
        // carries an empty palace id, while the conversation target falls back to the user id.
        String palaceId = device == null ? "" : trimOrEmpty(device.getTime_palace_id());
        if (currentToken.isEmpty() || targetId.isEmpty()) {
            return false;
        }
        RetrofitUtil.createApi(ClientService.class, activity.getApplicationContext())
                .customerServiceSession(currentToken, palaceId)
                .enqueue(new Callback<BaseModel<CustomerServiceSessionResponse>>() {
                    @Override
                    public void onResponse(@NonNull Call<BaseModel<CustomerServiceSessionResponse>> call,
                                           @NonNull Response<BaseModel<CustomerServiceSessionResponse>> response) {
                        // The activity may have closed, or the user may have logged out or
                        // switched accounts, while the request was in flight.
                        if (!canRoute(activity, currentUserId, currentToken)) {
                            return;
                        }
                        BaseModel<CustomerServiceSessionResponse> body = response.body();
                        CustomerServiceSessionResponse data = body == null ? null : body.getData();
                        // All five checks must hold. The body code must be the string "200" even
                        // when the HTTP status was already successful.
                        if (response.isSuccessful()
                                && body != null
                                && "200".equals(body.getCode())
                                && data != null
                                && data.isValidSession()) {
                            Intent intent = CustomerServiceConversationActivity.createIntent(
                                    activity,
                                    currentToken,
                                    targetId,
                                    data);
                            activity.startActivity(intent);
                            Log.i(TAG, "route=wukong result=opened");
                            return;
                        }
                        // A blank or missing server message falls back to the built-in text in the
                        // toast below.
                        String message = body == null ? "" : trimOrEmpty(body.getMsg());
                        Log.w(TAG,
                                "route=wukong result=rejected http=" + response.code()
                                        + " code=" + (body == null ? "" : body.getCode())
                                        + " session_valid=" + (data != null && data.isValidSession())
                                        + " invalid_field=" + (data == null ? "session" : data.validationError()));
                        showToast(activity,
                                message.isEmpty() ? "新客服通道暂不可用，请稍后重试" : message);
                    }

                    @Override
                    public void onFailure(@NonNull Call<BaseModel<CustomerServiceSessionResponse>> call,
                                          @NonNull Throwable throwable) {
                        // A cancelled call ends silently, with no log and no toast.
                        if (call.isCanceled() || !canRoute(activity, currentUserId, currentToken)) {
                            return;
                        }
                        Log.w(TAG, "route=wukong result=failed reason="
                                + throwable.getClass().getSimpleName());
                        showToast(activity, "新客服通道连接失败，请检查网络后重试");
                    }
                });
        return true;
    }

    /**
     * The id and token captured at request time, the current stored user's id and token, and the
     * login flag are all handed to SessionMatcher.matches, whose answer decides. A finishing or
     * destroyed activity is refused before any of that.
     */
    public static boolean canRoute(@NonNull Activity activity,
                                   String userId,
                                   String accessToken) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return false;
        }
        User currentUser = AppSettings.getUser(activity);
        return SessionMatcher.matches(userId, accessToken,
                currentUser == null ? "" : currentUser.getUser_id(),
                currentUser == null ? "" : currentUser.getAccess_token(),
                AppSettings.isLoggedIn(activity));
    }

    public static void showToast(@NonNull Activity activity, @NonNull String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    @NonNull
    public static String trimOrEmpty(@Nullable String value) {
        // Null becomes "", so callers can test isEmpty() without a null check.
        return value == null ? "" : value.trim();
    }
}
