package com.telnovex.timer.utils;

import android.content.Context;
import android.text.TextUtils;

import com.telnovex.timer.model.Device;
import com.telnovex.timer.model.MainListNews;
import com.telnovex.timer.model.ScheduleModel;

import app.prefs.AppSettings;

import java.util.List;

/**
 * Badge flags live in AppSettings. The "has" checks test whether a key exists, not the boolean
 * stored under it.
 */
public final class BadgeUtils {
    public static final String BADGE_UNFINISHED_SCHEDULE = "badge_has_unfinished_schedule";
    public static final String BADGE_UNFINISHED_HABIT = "badge_has_unfinished_habit";
    public static final String BADGE_NEW_MINI_APP = "badge_has_new_mini_app";
    public static final String BADGE_SHOP_OPENED = "badge_shop_opened";
    public static final String BADGE_RATE_CLICKED = "badge_rate_clicked";
    public static final String BADGE_MANUAL_OPENED = "badge_manual_opened";

    public static String getTimePalaceId(Context context) {
        Device device = AppSettings.getCurrentDevice(context);
        return device == null ? null : device.getTime_palace_id();
    }

    /**
     * Example: base plus "_abc" for palace id abc. With no current device or an empty id, the
     * shared base key is used.
     */
    public static String withSuffix(String base, String timePalaceId) {
        return TextUtils.isEmpty(timePalaceId) ? base : base + "_" + timePalaceId;
    }

    public static void setUnfinishedScheduleForCurrent(Context context, boolean hasUnread) {
        setUnfinishedSchedule(context, getTimePalaceId(context), hasUnread);
    }

    public static void setUnfinishedSchedule(Context context, String timePalaceId, boolean hasUnread) {
        AppSettings.saveBoolean(context, withSuffix(BADGE_UNFINISHED_SCHEDULE,
                timePalaceId), hasUnread);
    }

    public static boolean hasUnfinishedSchedule(Context context) {
        return AppSettings.contains(context,
                withSuffix(BADGE_UNFINISHED_SCHEDULE, getTimePalaceId(context)));
    }

    /**
     * Only enabled schedules with if_check_in == 0 count. A null list or null entries yield no
     * badge.
     */
    public static boolean hasPendingCheckIn(List<ScheduleModel.SchedulesBean> schedules) {
        if (schedules == null) return false;
        for (ScheduleModel.SchedulesBean schedule : schedules) {
            if (schedule != null && schedule.is_enable()
                    && schedule.getIf_check_in() == 0) {
                return true;
            }
        }
        return false;
    }

    public static void setUnfinishedHabitForCurrent(Context context, boolean hasUnread) {
        setUnfinishedHabit(context, getTimePalaceId(context), hasUnread);
    }

    public static void setUnfinishedHabit(Context context, String timePalaceId, boolean hasUnread) {
        AppSettings.saveBoolean(context, withSuffix(BADGE_UNFINISHED_HABIT,
                timePalaceId), hasUnread);
    }

    public static boolean hasUnfinishedHabit(Context context) {
        return AppSettings.contains(context,
                withSuffix(BADGE_UNFINISHED_HABIT, getTimePalaceId(context)));
    }

    public static void setNewMiniApp(Context context, boolean hasNew) {
        AppSettings.saveBoolean(context, BADGE_NEW_MINI_APP, hasNew);
    }

    public static boolean hasNewMiniApp(Context context) {
        return AppSettings.contains(context, BADGE_NEW_MINI_APP);
    }

    public static boolean hasServiceMessage(Context context) {
        MainListNews news = AppSettings.getMainDevices(context);
        // The unread count is stored under the service IM number as its key.
        return news != null && !TextUtils.isEmpty(news.getService_im_no())
                && AppSettings.getInt(context, news.getService_im_no()) > 0;
    }

    public static boolean hasSystemUpdate(Context context) {
        MainListNews news = AppSettings.getMainDevices(context);
        if (news == null) return false;
        // Either the top-level flag or any single device's flag is enough.
        if (news.getIs_system_update() != 0) return true;
        if (news.getDevices() == null) return false;
        for (Device device : news.getDevices()) {
            if (device != null && device.getIs_system_update() != 0) return true;
        }
        return false;
    }

    public static boolean hasUpdateBadge(Context context) {
        return hasSystemUpdate(context) || hasNewMiniApp(context);
    }

    public static boolean hasAppUpdateAvailable(Context context) {
        // Reads only the cached result and starts no network request.
        return AppUpdateCache.getInstance(context).evaluatePolicy()
                == AppUpdatePolicy.Result.AVAILABLE;
    }

    public static boolean hasNewDeviceMessage(Context context) {
        MainListNews news = AppSettings.getMainDevices(context);
        if (news == null || news.getDevices() == null) return false;
        for (Device device : news.getDevices()) {
            if (device == null) continue;
            // Adds the server's has_new_msg to the count stored locally under the device's chat
            // group id.
            int count = device.getHas_new_msg()
                    + (TextUtils.isEmpty(device.getChat_group_id())
                    ? 0 : AppSettings.getInt(context, device.getChat_group_id()));
            if (count > 0) return true;
        }
        return false;
    }

    public static boolean hasDeviceBadge(Context context) {
        return hasNewDeviceMessage(context) || hasUpdateBadge(context);
    }

    /**
     * The shop, rate and manual badges show until their key has been written once.
     */
    public static boolean hasAnyBadge(Context context) {
        return hasServiceMessage(context) || hasAppUpdateAvailable(context)
                || !AppSettings.contains(context, BADGE_SHOP_OPENED)
                || !AppSettings.contains(context, BADGE_RATE_CLICKED)
                || !AppSettings.contains(context, BADGE_MANUAL_OPENED);
    }
}
