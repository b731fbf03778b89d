/*
 * Wraps the shared PublicPreferences store with typed getters and setters and keeps the app's
 * saved session and device state in it. Complex values are stored as Gson JSON strings and parsed
 * again on every read. These include the user, device list, current device, device management data
 * and settings. Callers therefore get fresh objects that must be saved back for any change to
 * persist. The device list under MAIN_DEVICES is what CURRENT_DEVICE is checked against:
 * getCurrentDevice keeps the stored device only while its id is still listed, and otherwise falls
 * back to the first device. Login, user and current-device changes also start or stop the IM
 * session, the background IM service and the push registration.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.telnovex.timer.im.push.PushCoordinator;
import com.telnovex.timer.im.wukong.WukongSession;
import com.telnovex.timer.model.ApInfoPrompt;
import com.telnovex.timer.model.BasicData;
import com.telnovex.timer.model.Device;
import com.telnovex.timer.model.DeviceManage;
import com.telnovex.timer.model.EventBusMessage;
import com.telnovex.timer.model.MainListNews;
import com.telnovex.timer.model.TomatoSetting;
import com.telnovex.timer.model.User;
import com.telnovex.timer.service.WukongImBackgroundService;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AppSettings {

    /**
     * Key names for entries in the shared PublicPreferences store; they are passed as the key
     * argument to the generic getters and setters below or used directly by the typed helpers.
     */
    public static final String ALI_TOKEN = "ali_token";

    public static final String PUNCH_BY_HAND = "punch_by_hand";
    public static final String PUNCH_ON_FUTURE = "punch_on_future";
    public static final String SCHEDULE_BTN_LOCATION = "schedule_btn_location";
    public static final String IGNORE_LAZY_MODE = "ignore_lazy_mode";
    public static final String IGNORE_AP_ATTENTION_NUI = "ignore_ap_attention_nui";
    public static final String IGNORE_AP_ATTENTION_SCHEDULE = "ignore_ap_attention_schedule";
    public static final String IGNORE_AP_ATTENTION_COLLECTION = "ignore_ap_attention_collection";
    public static final String IGNORE_FUTURE_PLAN = "ignore_future_plan";
    public static final String PLAN_NOT_CONTAINS_TODAY = "plan_not_contains_today";

    public static final String CANCEL_TIMER = "cancel_timer";
    public static final String HABIT_CAN_NOT_CREATE = "habit_can_not_create";
    public static final String PRE_REPEAT_TYPE = "pre_repeat_type";
    public static final String PRE_REPEAT_RULE = "pre_repeat_rule";
    public static final String PRE_CLOCK_STATUS = "pre_clock_status";
    public static final String FAMILY_GROUP_STATUS = "family_group_status";
    public static final String IS_FOLD_SCHEDULE = "is_fold_schedule";
    public static final String IS_FOLD_SCHEDULE_EDIT = "is_fold_schedule_edit";
    public static final String LANGUAGE = "language";

    public static final String AP_INFO_PROMPT = "ap_info_prompt";
    public static final String AP_STATUS_SCHEDULE = "ap_status_schedule";
    public static final String AP_STATUS_COMMENT = "ap_status_comment";
    public static final String AP_STATUS_NUI = "ap_status_nui";
    public static final String AP_STATUS_DRINK = "ap_status_drink";
    public static final String AP_COLLECTION = "ap_collection";
    public static final String FIRMWARE_CHECK = "firmware_check";

    public static final String FILTER_HOLIDAY = "filter_holiday";
    public static final String SHOW_SCHEDULE_DETAIL = "show_schedule_detail";
    public static final String COUNTDOWN_DAY_FILTER = "countdown_day_filter";

    // 储存在本地的键名
    public static final String IS_LOGIN = "IS_LOGIN_SJG";
    public static final String USER = "USER_SJG";
    public static final String DEVICE_MANAGE = "device_manage";
    public static final String MAIN_DEVICES = "main_devices";
    public static final String CURRENT_DEVICE = "current_device";
    public static final String BEFORE_TEXT = "Before_text";
    public static final String BEFORE = "Before";
    public static final String PATH_NAME = "PATH_NAME";
    public static final String CHAT_ID = "chat_id";
    public static final String SERVICE_IM_NO = "service_im_no";
    public static final String TASK_STATUS = "task_status";

    public static final String TOMATO_SETTING = "tomato_setting";
    public static final String VERSION_ALERT = "version_alert";

    public static final String LATEST_VERSION = "latest_version";

    public static final String RATIO_FREE_TIME = "ratio_free_time";
    public static final String RATIO_POCKET = "ratio_pocket";

    public static final String IS_PLAY_VIDEO = "is_play_video";

    // 是否同意协议
    public static final String AGREE_PROTOCOL = "agree_protocol";

    public static final String CALL_FIRST = "call_first";

    // 基础数据
    public static final String BASIC_DATA = "basic_data";
    public static final String DATE = "date";
    public static final String ORDER_TYPE = "order_type";

    // Preferences
    public static boolean contains(Context context, String key) {

        // Answers by reading the key with PublicPreferences.getBoolean, so it returns the boolean
        // value stored under the key.
        return PublicPreferences.getInstance(context).getBoolean(key);
    }

    public static boolean getBoolean(Context context, String key,
                                     boolean defaultValue) {

        return PublicPreferences.getInstance(context).getBooleanOrDefault(key,
                defaultValue);
    }

    public static float getFloat(Context context, String key) {

        return PublicPreferences.getInstance(context).getFloat(key);
    }

    public static int getIntSetting(Context context, String key) {

        return PublicPreferences.getInstance(context).getInt(key);
    }

    public static String getString(Context context, String key) {

        return PublicPreferences.getInstance(context).getString(key);
    }

    // 保存本地
    public static void saveBoolean(Context context, String key, boolean value) {

        PublicPreferences.getInstance(context).putBoolean(key, value);
    }

    public static void saveFloat(Context context, String key, float value) {

        PublicPreferences.getInstance(context).putFloat(key, value);
    }

    public static void saveIntSetting(Context context, String key, int value) {

        PublicPreferences.getInstance(context).putInt(key, value);

    }

    public static void saveString(Context context, String key, String value) {

        PublicPreferences.getInstance(context).putString(key, value);

    }

    public static BasicData getBasicData(Context context) {

        // A missing key gives null; otherwise the JSON is parsed into a new BasicData on each
        // call.
        String basicData = getString(context, BASIC_DATA);
        return basicData != null ? new Gson().fromJson(basicData, BasicData.class) : null;
    }

    public static void saveBasicData(Context context, BasicData basicData) {

        // Serializes the whole object with Gson and overwrites any earlier value.
        saveString(context, BASIC_DATA, new Gson().toJson(basicData));
    }

    public static void saveCancelTimer(Context context, String value) {

        // Stores the raw string under CANCEL_TIMER, with the same effect as saveString using that
        // key.
        PublicPreferences.getInstance(context).putString(CANCEL_TIMER, value);
    }

    // Time Palace

    public static List<Device> getDevices(Context context) {

        // Fallback returned when nothing is stored or the stored list is null; it is a new list on
        // each call, so adding to it changes nothing stored.
        List<Device> devices = new ArrayList<>();
        MainListNews mainListNews = getMainDevices(context);
        if (mainListNews != null && mainListNews.getDevices() != null) {
            // Returns the freshly parsed list, so edits to it are lost unless written back with
            // saveMainDevices.
            return mainListNews.getDevices();
        }
        return devices;
    }

    /**
     * Records that the prompt for a device was shown, either by creating the JSON list on first
     * use or by setting an existing entry's flag to true.
     */
    public static void markApInfoPrompt(Context context, String time_palace_id) {

        PublicPreferences publicPreferences = PublicPreferences.getInstance(context);

        String storedJson = publicPreferences.getString(AP_INFO_PROMPT);
        // Ids are compared with hyphens removed, so "ab-12" and "ab12" map to the same entry; this
        // must match the stripping in isApInfoPromptShown.
        String compactId = time_palace_id.replace("-", "");

        // First mark ever: nothing is stored yet, so a one-element list is written.
        if (storedJson == null) {
            ArrayList<ApInfoPrompt> apInfoPrompts = new ArrayList<>();
            apInfoPrompts.add(new ApInfoPrompt(compactId, true));
            publicPreferences.putString(AP_INFO_PROMPT, new Gson().toJson(apInfoPrompts));
        } else {
            // 标记复位
            List<ApInfoPrompt> apInfoPrompts = new Gson().fromJson(storedJson,
                    new TypeToken<List<ApInfoPrompt>>() {
                    }.getType());

            // The search stops at the first match; without a match a new entry is appended, so
            // marking through this method never adds a second entry for the same compacted id.
            boolean found = false;
            for (ApInfoPrompt apInfoPrompt : apInfoPrompts) {
                if (apInfoPrompt.getTimePalaceId().equals(compactId)) {
                    apInfoPrompt.setShow(true);
                    found = true;
                    break;
                }
            }

            if (!found) {
                apInfoPrompts.add(new ApInfoPrompt(compactId, true));
            }

            // The whole list is serialized and rewritten, not just the changed entry.
            publicPreferences.putString(AP_INFO_PROMPT, new Gson().toJson(apInfoPrompts));
        }
    }

    /**
     * Reads the JSON list that markApInfoPrompt writes, with the same hyphen stripping; both a
     * missing list and a missing entry for the id give false.
     */
    public static boolean isApInfoPromptShown(Context context, String time_palace_id) {

        String storedJson = PublicPreferences.getInstance(context).getString(AP_INFO_PROMPT);
        if (storedJson == null) {
            return false;
        }
        String compactId = time_palace_id.replace("-", "");

        List<ApInfoPrompt> apInfoPrompts = new Gson().fromJson(storedJson,
                new TypeToken<List<ApInfoPrompt>>() {
                }.getType());

        for (ApInfoPrompt apInfoPrompt : apInfoPrompts) {
            if (apInfoPrompt.getTimePalaceId().equals(compactId)) {
                return apInfoPrompt.isShow();
            }
        }
        return false;
    }

    public static void clearMainDevices(Context context) {

        PublicPreferences publicPreferences = PublicPreferences.getInstance(context);

        // Only the list is removed; CURRENT_DEVICE stays until the next getCurrentDevice call
        // finds no devices and removes it.
        publicPreferences.remove(MAIN_DEVICES);
    }

    public static void clearCurrentDevice(Context context) {

        PublicPreferences publicPreferences = PublicPreferences.getInstance(context);

        // WukongSession.start runs after the key is removed, so no current device is stored when
        // it runs; a later getCurrentDevice call falls back to the first listed device and saves
        // it again.
        publicPreferences.remove(CURRENT_DEVICE);
        WukongSession.start(context);
    }

    public static void clearChatId(Context context) {
        PublicPreferences publicPreferences = PublicPreferences.getInstance(context);
        publicPreferences.remove(CHAT_ID);
    }

    public static void clearPathName(Context context) {

        PublicPreferences.getInstance(context).remove(PATH_NAME);
    }

    public static boolean isLoggedIn(Context context) {

        // False until setLoginState has stored true.
        return PublicPreferences.getInstance(context).getBooleanOrDefault(IS_LOGIN,
                false);
    }

    public static void setLoginState(Context context, boolean isLogin) {

        PublicPreferences publicPreferences = PublicPreferences.getInstance(context);

        // The flag is stored before any service call, so IS_LOGIN already holds the new state when
        // the service is launched or shut down.
        publicPreferences.putBoolean(IS_LOGIN, isLogin);

        if (isLogin) {
            WukongImBackgroundService.launch(context);
        } else {
            // On logout the push registration is cleared before the background IM service is shut
            // down.
            PushCoordinator.clearRegistration(context);
            WukongImBackgroundService.shutdown(context);
        }
    }

    public static User getUser(Context context) {

        PublicPreferences publicPreferences = PublicPreferences.getInstance(context);
        // Parses USER on each call; returns null when nothing is stored.
        if (publicPreferences.getString(USER) != null) {
            return new Gson().fromJson(publicPreferences.getString(USER), User.class);
        }
        return null;
    }

    public static void saveUser(Context context, User user) {

        PublicPreferences publicPreferences = PublicPreferences.getInstance(context);

        // A null user is ignored: the stored user is kept, and no session or service is started.
        if (user != null) {
            publicPreferences.putString(USER, new Gson().toJson(user));
            // Each non-null save starts the IM session and launches the background service again.
            WukongSession.start(context);
            WukongImBackgroundService.launch(context);
        }
    }

    public static void clearUserSession(Context context) {

        PublicPreferences publicPreferences = PublicPreferences.getInstance(context);

        // Clears the push registration, removes USER, logs out of the IM session and stops the
        // background service, in that order; IS_LOGIN is left as it was, and only setLoginState
        // changes it.
        PushCoordinator.clearRegistration(context);
        publicPreferences.remove(USER);
        WukongSession.logout();
        WukongImBackgroundService.shutdown(context);
    }

    public static void removeDeviceById(Context context, String time_palace_id) {

        // Drops every listed device whose id equals time_palace_id and saves the list only if one
        // was stored.
        MainListNews stateInfo = AppSettings.getMainDevices(context);

        if (stateInfo != null && stateInfo.getDevices() != null) {
            stateInfo.getDevices().removeIf(device ->
                    AppSettings.isSameDevice(time_palace_id, device));
            saveMainDevices(context, stateInfo);
        }

        // The result is ignored; the call reconciles CURRENT_DEVICE with the updated list,
        // replacing a removed current device with the first remaining one or clearing it.
        getCurrentDevice(context);

        // Posted even when nothing was removed.
        EventBus.getDefault()
                .post(EventBusMessage.getInstance("deviceInfoChanged", "3"));

    }

    public static boolean isSameDevice(String time_palace_id, Device device) {
        // TextUtils.equals treats two nulls as equal, so a null id matches a device whose id is
        // null.
        return TextUtils.equals(time_palace_id, device.getTime_palace_id());
    }

    /**
     * Returns the stored device only while its id still appears in the device list, and it returns
     * the stored copy, not the list entry. Otherwise the first listed device becomes current and
     * is saved, which also starts WukongSession; with no devices the key is removed and null is
     * returned. Example: stored id B with list [A, C] returns A and stores A.
     */
    public static Device getCurrentDevice(Context context) {

        PublicPreferences publicPreferences = PublicPreferences.getInstance(context);
        Device savedDevice = null;
        if (publicPreferences.getString(CURRENT_DEVICE) != null) {
            savedDevice = new Gson().fromJson(publicPreferences.getString(CURRENT_DEVICE), Device.class);
        }

        List<Device> devices = getDevices(context);

        if (savedDevice != null) {
            for (Device candidate : devices) {
                if (TextUtils.equals(savedDevice.getTime_palace_id(), candidate.getTime_palace_id())) {
                    return savedDevice;
                }
            }
        }

        Device device = null;
        if (devices.size() > 0) {
            device = devices.get(0);
        }

        // Removing the key here keeps a device that is no longer listed from staying current.
        if (device == null) {
            publicPreferences.remove(CURRENT_DEVICE);
        } else {
            saveCurrentDevice(context, device);
        }
        return device;

    }

    public static String getCurrentDeviceId(Context context) {
        // Goes through getCurrentDevice, so it can select and save a new current device as a side
        // effect.
        Device device = getCurrentDevice(context);
        return device.getTime_palace_id();
    }

    public static void saveCurrentDevice(Context context, Device device) {

        PublicPreferences publicPreferences = PublicPreferences.getInstance(context);

        // A null device is ignored; each non-null save starts WukongSession again, including saves
        // made by getCurrentDevice's fallback.
        if (device != null) {
            publicPreferences.putString(CURRENT_DEVICE,
                    new Gson().toJson(device));
            WukongSession.start(context);
        }

    }

    public static boolean hasDevices(Context context) {

        // Reads MAIN_DEVICES directly without reconciling CURRENT_DEVICE; true only when a list is
        // stored and has at least one entry.
        MainListNews mainListNews = getMainDevices(context);

        return mainListNews != null && mainListNews.getDevices() != null
                && mainListNews.getDevices().size() > 0;

    }

    /**
     * Copies the firmware-update flag from deviceManage into each listed device with the matching
     * id. If the current device matches too, it updates CURRENT_DEVICE and stores deviceManage
     * under DEVICE_MANAGE. It returns false for bad arguments, no stored list, no matching device
     * or unparsable JSON, and otherwise returns the result of commit.
     */
    public static boolean updateFirmwareStatus(Context context, String timePalaceId, DeviceManage deviceManage) {
        if (context == null || timePalaceId == null || timePalaceId.isEmpty()
                || deviceManage == null || !deviceManage.hasFirmwareStatus()) {
            return false;
        }

        PublicPreferences publicPreferences = PublicPreferences.getInstance(context);
        // Locks on the shared singleton so two calls of this method cannot interleave their
        // read-modify-write of the same keys; the other helpers in this class do not take this
        // lock.
        synchronized (publicPreferences) {
            try {
                Gson gson = new Gson();
                // Gson returns null for a null string, so a missing key gives null here rather
                // than an exception.
                MainListNews mainListNews = gson.fromJson(publicPreferences.getString(MAIN_DEVICES), MainListNews.class);
                Device currentDevice = gson.fromJson(publicPreferences.getString(CURRENT_DEVICE), Device.class);

                if (mainListNews == null || mainListNews.getDevices() == null) {
                    return false;
                }

                boolean updated = false;
                // Every matching entry is updated, not only the first.
                for (Device device : mainListNews.getDevices()) {
                    if (device != null && timePalaceId.equals(device.getTime_palace_id())) {
                        device.setIs_system_update(deviceManage.getIs_system_update());
                        updated = true;
                    }
                }

                if (!updated) {
                    return false;
                }

                // Writes through the underlying SharedPreferences editor so the list, the current
                // device and the device management data go out in one synchronous commit.
                SharedPreferences.Editor editor = publicPreferences.preferences.edit()
                        .putString(MAIN_DEVICES, gson.toJson(mainListNews));
                if (currentDevice != null && timePalaceId.equals(currentDevice.getTime_palace_id())) {
                    currentDevice.setIs_system_update(deviceManage.getIs_system_update());
                    editor.putString(CURRENT_DEVICE, gson.toJson(currentDevice))
                            .putString(DEVICE_MANAGE, gson.toJson(deviceManage));
                }
                // commit reports whether the values reached persistent storage; the earlier false
                // returns write none of the keys.
                return editor.commit();
            } catch (JsonParseException e) {
                return false;
            }
        }
    }

    /**
     * Null arguments return without change. The list and the current device are updated
     * separately: the list is saved only if some entry matched.
     */
    public static void updateFreedomTime(Context context, String timePalaceId, String freedomTime) {
        if (context == null || timePalaceId == null || freedomTime == null) {
            return;
        }

        MainListNews mainListNews = getMainDevices(context);
        if (mainListNews != null && mainListNews.getDevices() != null) {
            boolean updated = false;
            for (Device device : mainListNews.getDevices()) {
                if (device != null && timePalaceId.equals(device.getTime_palace_id())) {
                    device.setFreedom_time(freedomTime);
                    updated = true;
                }
            }
            if (updated) {
                saveMainDevices(context, mainListNews);
            }
        }

        // Read after the list is saved, so getCurrentDevice may first select a new current device;
        // if it matches, its freedom time is set and saveCurrentDevice starts WukongSession again.
        Device currentDevice = getCurrentDevice(context);
        if (currentDevice != null && timePalaceId.equals(currentDevice.getTime_palace_id())) {
            currentDevice.setFreedom_time(freedomTime);
            saveCurrentDevice(context, currentDevice);
        }
    }

    public static Device getDeviceById(Context context, String device_id) {
        // An empty or null id returns null before any parsing; otherwise the first listed device
        // with that id is returned, or null.
        if (TextUtils.isEmpty(device_id)) {
            return null;
        }
        MainListNews mainListNews = getMainDevices(context);

        if (mainListNews != null) {
            List<Device> devices = mainListNews.getDevices();
            if (devices != null && devices.size() > 0) {
                for (Device device : devices) {
                    if (TextUtils.equals(device_id, device.getTime_palace_id())) {
                        return device;
                    }
                }
            }
        }
        return null;
    }

    public static DeviceManage getDeviceManage(Context context) {

        PublicPreferences publicPreferences = PublicPreferences.getInstance(context);
        // Parses DEVICE_MANAGE on each call; null when the key is absent.
        if (publicPreferences.getString(DEVICE_MANAGE) != null) {
            return new Gson().fromJson(publicPreferences.getString(DEVICE_MANAGE), DeviceManage.class);
        }
        return null;
    }

    public static void saveDeviceManage(Context context, DeviceManage deviceManage) {

        PublicPreferences publicPreferences = PublicPreferences.getInstance(context);

        // A null value is ignored, leaving the earlier stored value.
        if (deviceManage != null) {
            publicPreferences.putString(DEVICE_MANAGE, new Gson().toJson(deviceManage));
        }

    }

    public static String getChatId(Context context) {

        PublicPreferences publicPreferences = PublicPreferences.getInstance(context);
        return publicPreferences.getString(CHAT_ID);
    }

    public static void saveChatId(Context context, String chatId) {
        PublicPreferences publicPreferences = PublicPreferences.getInstance(context);
        publicPreferences.putString(CHAT_ID, chatId);
    }

    public static void saveServiceImNo(Context context, String imNo) {

        PublicPreferences publicPreferences = PublicPreferences.getInstance(context);
        publicPreferences.putString(SERVICE_IM_NO, imNo);
    }

    public static MainListNews getMainDevices(Context context) {

        PublicPreferences publicPreferences = PublicPreferences.getInstance(context);
        // Parses MAIN_DEVICES into a new object on each call; null when the key is absent.
        if (publicPreferences.getString(MAIN_DEVICES) != null) {
            return new Gson().fromJson(publicPreferences.getString(MAIN_DEVICES), MainListNews.class);
        }
        return null;

    }

    public static void saveMainDevices(Context context, MainListNews mainListNews) {

        PublicPreferences publicPreferences = PublicPreferences.getInstance(context);

        // Null is ignored, so this cannot clear the list; clearMainDevices removes the key
        // instead.
        if (mainListNews != null) {
            publicPreferences.putString(MAIN_DEVICES,
                    new Gson().toJson(mainListNews));
        }

    }

    public static TomatoSetting getTomatoSetting(Context context) {

        PublicPreferences publicPreferences = PublicPreferences.getInstance(context);
        // Parses TOMATO_SETTING on each call; null when nothing is stored.
        if (publicPreferences.getString(TOMATO_SETTING) != null) {
            return new Gson().fromJson(publicPreferences.getString(TOMATO_SETTING), TomatoSetting.class);
        }

        return null;
    }

    public static void saveTomatoSetting(Context context, TomatoSetting tomatoSetting) {

        PublicPreferences publicPreferences = PublicPreferences.getInstance(context);

        // A null setting is ignored and the stored one kept.
        if (tomatoSetting != null) {
            publicPreferences.putString(TOMATO_SETTING, new Gson().toJson(tomatoSetting));
        }

    }

    public static String getVersionAlert(Context context) {

        PublicPreferences publicPreferences = PublicPreferences.getInstance(context);
        return publicPreferences.getString(VERSION_ALERT);

    }

    public static void saveVersionAlert(Context context, String date) {

        PublicPreferences publicPreferences = PublicPreferences.getInstance(context);

        publicPreferences.putString(VERSION_ALERT, date);

    }

    public static int getInt(Context context, String key) {

        // Performs the same read as getIntSetting, and saveInt performs the same write as
        // saveIntSetting.
        return PublicPreferences.getInstance(context).getInt(key);
    }

    public static void saveInt(Context context, String key, int value) {

        PublicPreferences publicPreferences = PublicPreferences.getInstance(context);

        publicPreferences.putInt(key, value);

    }

    public static void clearBeforeText(Context context) {

        PublicPreferences publicPreferences = PublicPreferences.getInstance(context);
        publicPreferences.remove(BEFORE_TEXT);

    }

    public static void clearBefore(Context context) {

        PublicPreferences publicPreferences = PublicPreferences.getInstance(context);
        publicPreferences.remove(BEFORE);

    }

    public static boolean isSimplifiedChinese(Context context) {
        // 本地语言版本是简体中文
        String language = getString(context, LANGUAGE);

        // An unset or empty language counts as simplified Chinese; otherwise the stored string
        // must contain "zh,CN", so "zh,TW" gives false.
        return TextUtils.isEmpty(language) || language.contains("zh,CN");
    }

    public static boolean isTraditionalChinese(Context context) {
        // 本地语言版本是繁体中文
        String language = getString(context, LANGUAGE);

        // Example: "zh,HK", or any value containing "Hant", gives true; an empty value gives
        // false, unlike isSimplifiedChinese.
        return !TextUtils.isEmpty(language)
                && (language.contains("zh,TW") || language.contains("zh,HK")
                || language.contains("zh,MO") || language.contains("Hant"));
    }

    public static boolean isChineseLanguage(Context context) {
        // 本地语言版本是中文
        String language = getString(context, LANGUAGE);

        // Any value containing "zh" counts, so a traditional value such as "zh,TW" is true here as
        // well; an empty value is also true.
        return TextUtils.isEmpty(language) || language.contains("zh");
    }

    /** Unread chat messages counted for a chat or group id. */
    public static int getUnreadCount(Context context, String chatId) {
        // The key is built per chat: chatId "42" reads "unread_count_42", and a null chatId reads
        // "unread_count_null" through string concatenation.
        return getInt(context, "unread_count_" + chatId);
    }

    public static void setUnreadCount(Context context, String chatId, int count) {
        saveInt(context, "unread_count_" + chatId, count);
    }

    /** Whether the group-habit state was already checked on this date. */
    public static boolean isGroupHabitChecked(Context context, String date) {
        // One key per date string, prefixed with "group_habit_checked_"; false when that date was
        // never saved.
        return getBoolean(context, "group_habit_checked_" + date, false);
    }

    public static void setGroupHabitChecked(Context context, String date, boolean checked) {
        saveBoolean(context, "group_habit_checked_" + date, checked);
    }

    /** Comma-separated ints stored under the key, or null when none are stored. */
    public static int[] getIntArray(Context context, String key) {
        // Example: "1, 2,3" gives {1, 2, 3}; "1,2," gives {1, 2} because split drops trailing
        // empty parts; "1,,2" or "1,x" gives null because one part fails to parse.
        String value = getString(context, key);
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        String[] parts = value.split(",");
        int[] result = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            try {
                result[i] = Integer.parseInt(parts[i].trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return result;
    }
}
