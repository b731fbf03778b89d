/*
 * Routes the user from an activity into a family device's chat. It reads the stored user and
 * builds a FamilySession. It then builds a route plan from the device's trimmed chat group id and
 * either reports the chat as unavailable or hands the session to ActivityConversationLauncher.
 * Both failure paths go through showUnavailable, which logs the reason and shows a short toast.
 */
package com.telnovex.timer.im.wukong;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telnovex.timer.R;
import com.telnovex.timer.model.Device;
import com.telnovex.timer.model.User;

import app.prefs.AppSettings;

public final class FamilyChatRouter {

    public static final String TAG = "HabFamilyChatRoute";

    public FamilyChatRouter() {
    }

    /**
     * Starts the Wukong session for the specified family space.
     *
     * @param activity visible activity context
     * @param device   family device data
     */
    public static void route(@Nullable Activity activity, @Nullable Device device) {
        if (activity == null || device == null) {
            return;
        }
        User user = AppSettings.getUser(activity);
        Log.i(TAG, "stage=request user_id=" + (user == null ? "missing" : trimOrEmpty(user.getUser_id())));
        FamilySession family = FamilySession.fromAccount(user, device);
        String chatId = trimOrEmpty(device.getChat_group_id());
        // The plan is built with its first argument fixed to true; when the plan says to open
        // legacy, the launcher is never called.
        WukongFamilyChatRoutePlan plan = WukongFamilyChatRoutePlan.ofConfig(true, family, chatId);
        if (plan.isOpenLegacy()) {
            showUnavailable(activity, plan.getChatId(), plan.getReason());
            return;
        }
        MessageResolver.ResolveResult result =
                new ActivityConversationLauncher(activity).resolve(family);
        // Only a failed resolve is reported here; on success this method does nothing more.
        if (!result.isSuccess()) {
            showUnavailable(activity, chatId, result.getMessage());
        }
    }

    public static void showUnavailable(@NonNull Activity activity, @NonNull String chatId,
                                       @NonNull String reason) {
        Log.i(TAG, "stage=route unavailable reason=" + reason);
        Toast.makeText(activity, R.string.P9, Toast.LENGTH_SHORT).show();
    }

    @NonNull
    public static String trimOrEmpty(@Nullable String value) {
        return value == null ? "" : value.trim();
    }
}
