/*
 * Part of the replacement server: families ("time palaces", one per clock device), the home
 * list, device binding, the device settings of main/device/manage, firmware and custom timers.
 * No clock device exists here, so this server decides the device side itself: a device is
 * active and online once bound (a family record with "online": 0 in the data file stands for an
 * offline one), knows the Wi-Fi networks of seed.device_wifi (is_select 1: the one in use), and a
 * firmware update started from the app completes (the device reports the new version)
 * seed.firmware.update_seconds after it was begun.
 */
package com.telnovex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telnovex.stubserver.StubServer.Fail;
import com.telnovex.stubserver.StubServer.Req;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;

final class Families {
    private Families() {
    }

    static void register(StubServer s) {
        s.route("v6/app/main", Families::mainList);
        s.route("v1/app/main_list_news_summary", Families::mainList);
        s.route("v1/app/add_clock_device", Families::addDevice);
        s.route("v1/app/clock_device_active_status", r -> {
            r.user();
            JsonObject f = byCode(r.server.store, r.need("device_code"));
            boolean bound = f != null && J.has(f.getAsJsonArray("members"), J.s(r.user(), "user_id"));
            return J.o("status", bound ? 1 : 0, "device_version", f == null ? deviceVersion(r.server, r.p("device_code")) : J.i(f, "device_version"));
        });
        s.route("v1/app/time_palace_info_update", Families::updateInfo);
        s.route("v5/app/init_info", r -> {
            JsonObject f = familyOf(r, r.need("device_code"));
            J.copyParams(f, r.params, "device_code", "user_id");
            if (r.p("name") != null) {
                f.addProperty("nick_name", r.p("name"));
            }
            return null;
        });
        s.route("v1/app/time_palace_read_event", r -> {
            JsonObject f = r.family();
            // Server time: the app's own "time" is a client timestamp.
            obj(f, "read_time").addProperty(J.s(r.user(), "user_id"), J.now());
            return null;
        });
        s.route("v1/app/time_palace_delete", r -> {
            leave(r, r.family());
            return null;
        });
        s.route("v1/app/time_palace_delete_mutil", r -> {
            JsonElement ids = J.parse(r.need("group_ids"));
            for (JsonElement id : ids.getAsJsonArray()) {
                r.params.put("group_id", id.getAsString());
                leave(r, r.family());
            }
            return null;
        });
        s.route("v5/app/time_palace_list", Families::palaceList);
        s.route("v2/app/clock_set", r -> {
            JsonObject f = r.family();
            J.copyParams(obj(f, "clock"), r.params, "group_id", "time_palace_id");
            return null;
        });
        s.route("v1/app/clock_device_bell_list", r -> {
            r.user();
            return J.o("bells", r.server.seedArray("bells"));
        });
        s.route("v6/app/main/service/maintain", Crud.create("maintain_orders", "maintain_id"));
        s.route("v6/app/main/device/manage", r -> manage(r, r.family()));
        s.route("v6/app/main/device/manage/about", Families::about);
        s.route("v6/app/main/device/manage/set", Families::manageSet);
        s.route("v6/app/main/device/manage/reset", r -> {
            JsonObject f = r.family();
            f.addProperty("last_reset_index", r.need("reset_index"));
            f.addProperty("last_reset_time", J.now());
            if ("0".equals(r.p("reset_index"))) {
                f.add("settings", new JsonObject());
            }
            if (java.util.Arrays.asList(r.p("reset_index").split(",")).contains("4")) {
                // "all data": the clock leaves this account, as the app drops it from its list
                leave(r, f);
            }
            return null;
        });
        s.route("v6/app/main/device/manage/wifi", r -> {
            JsonObject f = r.family();
            JsonArray out = new JsonArray();
            for (Map.Entry<String, JsonElement> e : obj(f, "wifi").entrySet()) {
                JsonObject w = e.getValue().getAsJsonObject();
                out.add(J.o("wifi_id", e.getKey(), "name", J.s(w, "name"), "is_select", J.i(w, "is_select")));
            }
            return out;
        });
        s.route("v6/app/main/device/manage/wifi/enable", r -> {
            JsonObject wifi = obj(r.family(), "wifi");
            String id = r.need("wifi_id");
            if (!wifi.has(id)) {
                throw new Fail("404", "wifi " + id + " not found");
            }
            for (Map.Entry<String, JsonElement> e : wifi.entrySet()) {
                e.getValue().getAsJsonObject().addProperty("is_select", e.getKey().equals(id) ? 1 : 0);
            }
            return null;
        });
        s.route("v6/app/main/device/manage/zone/get", r -> {
            r.user();
            return r.server.seedArray("zones");
        });
        s.route("v6/app/main/device/manage/audio", r -> {
            JsonObject st = settings(r.server, r.family());
            JsonArray audios = r.server.seedArray("device_audios");
            for (JsonElement e : audios) {
                JsonObject a = e.getAsJsonObject();
                a.addProperty("is_select", J.i(a, "audio_type_id") == J.i(st, "audio_type_id") ? 1 : 0);
            }
            return J.o("audios", audios, "is_simple_mode", J.i(st, "is_simple_mode"));
        });
        s.route("v6/app/main/device/manage/warranty", r -> {
            JsonObject f = r.family();
            // The app's Warranty rows read name and expire_date: one whole-clock warranty from the binding day.
            boolean en = "1".equals(r.p("lan", r.header("lan")));
            String name = (en ? "Whole clock " : "整机保修 ") + J.s(f, "device_code");
            return J.arr(List.of(J.o("name", name, "expire_date", warrantyDate(f), "device_code", J.s(f, "device_code"),
                    "begin_date", J.s(f, "create_time").substring(0, 10), "status", "in_warranty")));
        });
        s.route("v6/app/main/device/manage/mini_app/permission", Families::miniApps);
        s.route("v6/app/main/device/manage/mini_app/permission/set", r -> {
            JsonObject f = r.family();
            String id = r.need("mini_app_id");
            JsonObject p = obj(obj(f, "mini_apps"), id);
            J.copyParams(p, r.params, "time_palace_id", "mini_app_id");
            return null;
        });
        s.route("v6/app/main/device/manage/mini_app/install/status", r -> {
            JsonObject p = obj(obj(r.family(), "mini_apps"), r.need("mini_app_id"));
            return J.o("status", J.i(p, "installed") == 1 ? "installed" : "not_installed", "available_bytes", 0,
                    "required_bytes", 0, "storage_not_enough_count", 0, "error", "");
        });
        s.route("v6/app/main/device/manage/radio/catalog", r -> {
            JsonObject f = r.family();
            JsonObject c = r.server.seed.getAsJsonObject("radio_catalog").deepCopy();
            c.add("selected", obj(f, "radio").get("channel_ids"));
            return c;
        });
        s.route("v6/app/main/device/manage/radio/config/set", r -> {
            J.copyParams(obj(r.family(), "radio"), r.params, "time_palace_id");
            return null;
        });
        s.route("v6/app/main/device/manage/custom_timer/list", r -> {
            JsonObject f = r.family();
            // The device has eight slots; the app's switch follows slot 1, so every slot is listed
            // (an unsaved one with duration 0, which the app fills with its default) under the device's config flag.
            List<JsonObject> saved = Crud.mine(r, "custom_timers");
            JsonArray out = new JsonArray();
            for (int slot = 1; slot <= 8; slot++) {
                JsonObject t = J.o("slot_index", slot, "enabled", 1);
                for (JsonObject o : saved) {
                    if (J.i(o, "slot_index") == slot) {
                        t = o;
                    }
                }
                JsonObject item = timerItem(r, t, null);
                item.addProperty("config_enabled", J.i(f, "custom_timer_config"));
                out.add(item);
            }
            return out;
        });
        s.route("v6/app/main/device/manage/custom_timer/save", Families::saveTimer);
        s.route("v6/app/main/device/manage/custom_timer/delete", Crud.delete("custom_timers", "timer_id"));
        s.route("v6/app/main/device/manage/custom_timer/summary", r -> {
            r.family();
            String date = r.p("date", J.today());
            JsonArray out = new JsonArray();
            for (JsonObject t : Crud.mine(r, "custom_timers")) {
                out.add(timerItem(r, t, date));
            }
            return out;
        });
        s.route("v5/app/check_firmware_update", r -> {
            r.user();
            // MainActivity sends the time palace id under device_code; both are accepted.
            String code = r.need("device_code");
            JsonObject f = byCode(r.server.store, code);
            if (f == null) {
                f = r.server.store.get("families", code);
            }
            return J.o("need_update", f != null && needUpdate(r.server, f));
        });
        s.route("v1/app/firmware_update_check", r -> {
            JsonObject f = r.family();
            JsonObject fw = firmware(r.server, f);
            return J.o("need_update", Boolean.toString(needUpdate(r.server, f)), "sys_ver", J.s(fw, "sys_ver"),
                    "file_id", J.s(fw, "file_id"), "update_info", J.s(fw, "update_info"), "is_online", online(f) == 1);
        });
        s.route("v1/app/firmware_update_status", r -> {
            String id = r.need("update_task_event_id");
            for (JsonObject f : familiesOf(r.server.store, J.s(r.user(), "user_id"))) {
                advance(r.server, f);
                boolean running = f.get("update") != null && id.equals(J.s(f.getAsJsonObject("update"), "update_task_event_id"));
                if (running || id.equals(J.s(f, "last_update_task_event_id", ""))) {
                    return J.o("update_end", Boolean.toString(!running), "success", Boolean.toString(!running), "err_info", "");
                }
            }
            throw new Fail("404", "unknown update task " + id);
        });
        s.route("v1/app/firmware_update_begin", r -> {
            JsonObject f = r.family();
            JsonObject fw = firmware(r.server, f);
            if (online(f) == 0) {
                throw new Fail("400", "the device is offline");
            }
            if (!J.s(fw, "file_id").equals(r.p("file_id"))) {
                throw new Fail("400", "unknown firmware file " + r.p("file_id"));
            }
            String id = r.server.store.newId("fw");
            f.add("update", J.o("update_task_event_id", id, "file_id", r.p("file_id"), "begin", J.now(), "sys_ver", J.s(fw, "sys_ver")));
            return J.o("update_task_event_id", id);
        });
    }

    static JsonObject obj(JsonObject o, String k) {
        JsonElement e = o.get(k);
        if (e == null || !e.isJsonObject()) {
            JsonObject n = new JsonObject();
            o.add(k, n);
            return n;
        }
        return e.getAsJsonObject();
    }

    static JsonObject byCode(Store store, String code) {
        for (JsonObject f : store.all("families", null)) {
            if (code.equalsIgnoreCase(J.s(f, "device_code"))) {
                return f;
            }
        }
        return null;
    }

    static List<JsonObject> familiesOf(Store store, String uid) {
        return Crud.sorted(store.all("families", f -> J.has(f.getAsJsonArray("members"), uid)));
    }

    private static JsonObject familyOf(Req r, String code) {
        JsonObject f = byCode(r.server.store, code);
        if (f == null || !J.has(f.getAsJsonArray("members"), J.s(r.user(), "user_id"))) {
            throw new Fail("404", "device " + code + " is not bound");
        }
        return f;
    }

    private static int deviceVersion(StubServer s, String code) {
        // The longest model prefix of the device code decides; unknown codes are T190 (0).
        String best = "";
        int version = 0;
        for (Map.Entry<String, JsonElement> e : s.seed.getAsJsonObject("device_models").entrySet()) {
            if (code != null && code.toUpperCase().startsWith(e.getKey()) && e.getKey().length() > best.length()) {
                best = e.getKey();
                version = e.getValue().getAsInt();
            }
        }
        return version;
    }

    private static Object addDevice(Req r) {
        JsonObject u = r.user();
        String uid = J.s(u, "user_id");
        String code = r.need("device_code").trim();
        if (!code.matches("[A-Za-z0-9_-]{4,64}")) {
            throw new Fail("400", "device code " + code + " is not valid");
        }
        JsonObject f = byCode(r.server.store, code);
        boolean first = f == null;
        if (first) {
            String id = r.server.store.newId("family");
            f = J.o("time_palace_id", id, "device_code", code, "chat_group_id", "family_" + id, "nick_name", "", "favico_url", "",
                    "owner", uid, "members", new JsonArray(), "sex", 0, "age", 0, "device_version", deviceVersion(r.server, code),
                    "firmware_version", J.s(r.server.seed.getAsJsonObject("firmware"), "factory_version"),
                    "freedom_time", 0, "habit_interest_rate", 0, "create_time", J.now(),
                    "wifi", r.server.seed.getAsJsonObject("device_wifi").deepCopy());
            r.server.store.put("families", id, f);
        } else if (J.has(f.getAsJsonArray("members"), uid)) {
            throw new Fail("400", "用户时间官信息已存在 (this time palace is already bound)");
        } else {
            for (JsonElement m : f.getAsJsonArray("members")) {
                Accounts.notify(r.server.store, m.getAsString(), "New family member",
                        J.s(u, "nick_name", "") + " joined " + J.s(f, "nick_name", J.s(f, "device_code")));
            }
        }
        f.getAsJsonArray("members").add(uid);
        return J.o("device_id", code, "group_id", J.s(f, "time_palace_id"), "group_name", J.s(f, "nick_name"),
                "favicon", J.s(f, "favico_url"), "first", first);
    }

    private static void leave(Req r, JsonObject f) {
        String uid = J.s(r.user(), "user_id");
        JsonArray m = f.getAsJsonArray("members");
        for (int i = m.size() - 1; i >= 0; i--) {
            if (m.get(i).getAsString().equals(uid)) {
                m.remove(i);
            }
        }
        if (m.size() == 0) {
            r.server.store.remove("families", J.s(f, "time_palace_id"));
        }
    }

    private static Object updateInfo(Req r) throws Exception {
        JsonObject f = r.family();
        for (String k : new String[]{"nick_name", "age", "sex", "grade"}) {
            if (r.p(k) != null) {
                f.addProperty(k, r.p(k));
            }
        }
        String url = r.saveFile("favicon");
        if (url == null && r.p("favicon") != null && r.p("favicon").matches("([0-9a-f]{2})+")) {
            // the device settings screen sends the picture itself, hex-encoded JPEG bytes
            String id = r.server.store.newId("f") + ".jpg";
            java.nio.file.Files.write(new java.io.File(r.server.store.fileDir(), id).toPath(), java.util.HexFormat.of().parseHex(r.p("favicon")));
            url = "http://api.example:5010/tm_api/files/" + id;
        } else if (url == null && r.p("favicon") != null && !r.p("favicon").isEmpty()) {
            url = r.p("favicon");
        }
        if (url != null) {
            f.addProperty("favico_url", url);
        }
        return null;
    }

    /** Finishes a begun firmware update once its time is up (the device side of this stand-in). */
    static void advance(StubServer s, JsonObject f) {
        JsonObject up = f.getAsJsonObject("update");
        if (up == null) {
            return;
        }
        long wait = s.seed.getAsJsonObject("firmware").get("update_seconds").getAsLong();
        LocalDateTime begin = LocalDateTime.parse(J.s(up, "begin"), J.TIME);
        if (Duration.between(begin, LocalDateTime.now()).getSeconds() >= wait) {
            f.addProperty("firmware_version", J.s(up, "sys_ver"));
            f.addProperty("last_update_task_event_id", J.s(up, "update_task_event_id"));
            f.remove("update");
        }
    }

    private static JsonObject firmware(StubServer s, JsonObject f) {
        JsonObject fw = s.seed.getAsJsonObject("firmware").getAsJsonObject("latest");
        JsonElement e = fw.get(Integer.toString(J.i(f, "device_version")));
        return e == null ? fw.getAsJsonObject("0") : e.getAsJsonObject();
    }

    private static boolean needUpdate(StubServer s, JsonObject f) {
        advance(s, f);
        return f.get("update") == null
                && Accounts.compareNames(J.s(firmware(s, f), "sys_ver"), J.s(f, "firmware_version", "0")) > 0;
    }

    /** is_system_update: 1 while newer firmware is available for the device (the app shows "already the latest" for 0). */
    private static int updating(StubServer s, JsonObject f) {
        return needUpdate(s, f) ? 1 : 0;
    }

    /**
     * Online unless the family record says otherwise: there is no clock to report it, so a bound
     * device counts as online; "online": 0 (or "is_sleep": 1) in the data file stands for one that is not.
     */
    static int online(JsonObject f) {
        return f.has("online") ? J.i(f, "online") : 1;
    }

    static JsonObject deviceStatus(JsonObject f) {
        return J.o("is_sleep", J.i(f, "is_sleep"), "online", online(f));
    }

    static JsonObject device(StubServer s, JsonObject f, String uid) {
        JsonObject read = obj(f, "read_time");
        String since = J.s(read, uid, "");
        int newMsgs = s.store.all("im_messages", m -> J.s(f, "time_palace_id").equals(J.s(m, "time_palace_id"))
                && !uid.equals(J.s(m, "from_user_id")) && J.s(m, "time", "").compareTo(since) > 0).size();
        return J.o("device_id", J.s(f, "device_code"), "time_palace_id", J.s(f, "time_palace_id"), "device_code", J.s(f, "device_code"),
                "chat_group_id", J.s(f, "chat_group_id"), "nick_name", J.s(f, "nick_name", ""), "favico_url", J.s(f, "favico_url", ""),
                "online", online(f), "is_sleep", J.i(f, "is_sleep"), "is_system_update", updating(s, f), "device_version", J.i(f, "device_version"),
                "age", J.i(f, "age"), "sex", J.i(f, "sex"), "freedom_time", J.round(J.d(f, "freedom_time")),
                "habit_interest_rate", J.d(f, "habit_interest_rate"), "habit_repeat_day_level", J.i(f, "habit_repeat_day_level"),
                "has_new_msg", newMsgs > 0 ? 1 : 0, "supports_schedule_mini_app_tool", true, "supports_advanced_repeat", true);
    }

    private static Object mainList(Req r) {
        String uid = J.s(r.user(), "user_id");
        JsonArray devices = new JsonArray();
        int updating = 0;
        for (JsonObject f : familiesOf(r.server.store, uid)) {
            JsonObject d = device(r.server, f, uid);
            updating |= J.i(d, "is_system_update");
            devices.add(d);
        }
        JsonObject m = r.server.seed.getAsJsonObject("main");
        return J.o("devices", devices, "has_new_mini_app", 0, "is_system_update", updating,
                "service_im_no", J.s(m, "service_im_no"), "shop_h5_url", J.s(m, "shop_h5_url"));
    }

    private static Object palaceList(Req r) {
        String uid = J.s(r.user(), "user_id");
        JsonArray out = new JsonArray();
        for (JsonObject f : familiesOf(r.server.store, uid)) {
            JsonObject c = obj(f, "clock");
            JsonObject st = settings(r.server, f);
            out.add(J.o("TimePalaceID", J.s(f, "time_palace_id"), "NickName", J.s(f, "nick_name", ""), "Url", J.s(f, "favico_url", ""),
                    "AlarmCode", J.s(f, "device_code"), "Sex", J.s(f, "sex", "0"), "Age", J.s(f, "age", "0"), "Grade", J.s(f, "grade", ""),
                    "ScreenBrightness", J.s(c, "screen_brightness", "50"), "SoundVolume", J.s(c, "volume", J.s(st, "volume")),
                    "SoundLock", J.s(c, "sound_lock", J.s(st, "sound_lock")), "TimeShowStyle", J.s(c, "time_style", "0"),
                    "ScreenStandbyBegin", J.s(c, "standby_begin", ""), "ScreenStandbyEnd", J.s(c, "standby_end", ""),
                    "StandByFlag", J.s(c, "standby_flag", "0"), "BellCycleNum", J.s(c, "recycle_num", J.s(st, "loop_num")),
                    "SleepTime", J.s(f, "sleep", ""), "GetUpTime", J.s(f, "get_up", ""), "Need_Update", needUpdate(r.server, f)));
        }
        return out;
    }

    /** The stored device settings over the seed's defaults. */
    static JsonObject settings(StubServer s, JsonObject f) {
        JsonObject st = s.seed.getAsJsonObject("device_manage_defaults").deepCopy();
        for (Map.Entry<String, JsonElement> e : obj(f, "settings").entrySet()) {
            st.add(e.getKey(), e.getValue());
        }
        return st;
    }

    private static Object manage(Req r, JsonObject f) {
        JsonObject st = settings(r.server, f);
        st.addProperty("device_version", J.i(f, "device_version"));
        st.addProperty("online", online(f));
        st.addProperty("is_system_update", updating(r.server, f));
        for (Map.Entry<String, JsonElement> e : obj(f, "wifi").entrySet()) {
            if (J.i(e.getValue().getAsJsonObject(), "is_select") == 1) {
                st.addProperty("wifi_name", J.s(e.getValue().getAsJsonObject(), "name"));
            }
        }
        return st;
    }

    private static Object about(Req r) {
        JsonObject f = r.family();
        advance(r.server, f);
        return J.o("code", J.s(f, "device_code"), "firmware_version", J.s(f, "firmware_version"), "battery_status", -1,
                "full_last_time", "", "warranty_date", warrantyDate(f), "is_system_update", updating(r.server, f));
    }

    private static String warrantyDate(JsonObject f) {
        return LocalDateTime.parse(J.s(f, "create_time"), J.TIME).plusYears(1).format(J.DATE);
    }

    /** manage/set: modify_type names the setting, value / value_str carry it. */
    private static Object manageSet(Req r) {
        JsonObject f = r.family();
        JsonObject st = obj(f, "settings");
        int type = r.i("modify_type", -1);
        String v = r.p("value");
        String vs = r.p("value_str");
        switch (type) {
            case 1: st.addProperty("display_mode", r.i("value", 0)); break;
            case 2: st.addProperty("display_format", r.i("value", 0)); break;
            case 3: st.addProperty("display_zone", zoneName(r, r.i("value", 0))); break;
            case 4:
                st.addProperty("volume", r.i("value", 0));
                if (vs != null) {
                    st.addProperty("sound_lock", r.i("value_str", 0));
                }
                break;
            case 5: st.addProperty("loop_num", r.i("value", 0)); break;
            case 6:
                st.addProperty("is_simple_mode", r.i("value", 0));
                if (vs != null) {
                    st.addProperty("audio_type_id", r.i("value_str", 0));
                    for (JsonElement e : r.server.seedArray("device_audios")) {
                        if (J.i(e.getAsJsonObject(), "audio_type_id") == r.i("value_str", 0)) {
                            st.addProperty("ai_name", J.s(e.getAsJsonObject(), "audio_type_name"));
                        }
                    }
                }
                break;
            case 7: st.addProperty("timer_mode", r.i("value", 0)); break;
            case 8: {
                String[] p = (vs == null ? "" : vs).split(",");
                if (p.length != 4) {
                    throw new Fail("400", "value_str must be period,short,long,num");
                }
                st.addProperty("tomato_period", Integer.parseInt(p[0].trim()));
                st.addProperty("tomato_short_rest_period", Integer.parseInt(p[1].trim()));
                st.addProperty("tomato_long_rest_period", Integer.parseInt(p[2].trim()));
                st.addProperty("tomato_long_rest_num", Integer.parseInt(p[3].trim()));
                break;
            }
            case 9: {
                String[] p = (vs == null ? "," : vs + " ").split(",", 2);
                boolean on = r.i("value", 0) == 1;
                st.addProperty("turn_off_time", on ? p[0].trim() : "");
                st.addProperty("turn_on_time", on && p.length > 1 ? p[1].trim() : "");
                break;
            }
            case 10: f.addProperty("time_synced", J.now()); break; // sync the clock's time: its settings stay
            case 11: st.addProperty("language", r.i("value", 0)); break;
            default:
                if (type < 0) {
                    throw new Fail("400", "modify_type is required");
                }
                st.addProperty("modify_" + type, vs != null ? vs : v);
        }
        return null;
    }

    /** The device shows the zone by its country name (SetScreenActivity compares display_zone with TimerZone.country). */
    private static String zoneName(Req r, int id) {
        for (JsonElement e : r.server.seedArray("zones")) {
            JsonObject z = e.getAsJsonObject();
            if (J.i(z, "id") == id) {
                return J.s(z, "country");
            }
        }
        throw new Fail("400", "unknown zone " + id);
    }

    private static Object miniApps(Req r) {
        JsonObject f = r.family();
        JsonObject mine = obj(f, "mini_apps");
        JsonArray out = new JsonArray();
        for (JsonElement e : r.server.seedArray("mini_apps")) {
            JsonObject a = e.getAsJsonObject();
            JsonObject st = mine.getAsJsonObject(J.s(a, "mini_app_id"));
            if (st != null) {
                for (String k : new String[]{"installed", "enabled"}) {
                    if (st.has(k)) {
                        a.addProperty(k, J.i(st, k));
                    }
                }
                if (st.has("lock_rules")) {
                    a.add("lock_rules", J.parse(J.s(st, "lock_rules")));
                }
            }
            if (r.i("installed_only", 0) == 0 || J.i(a, "installed") == 1) {
                out.add(a);
            }
        }
        return out;
    }

    private static Object saveTimer(Req r) {
        JsonObject f = r.family();
        int slot = r.i("slot_index", -1);
        if (r.p("config_enabled") != null) {
            // The custom-config switch applies to every slot of the device, saved or not.
            f.addProperty("custom_timer_config", r.i("config_enabled", 0));
        }
        if (slot < 0 && r.p("config_enabled") != null) {
            return null;
        }
        if (slot < 0) {
            throw new Fail("400", "slot_index is required");
        }
        JsonObject t = null;
        for (JsonObject o : Crud.mine(r, "custom_timers")) {
            if (J.i(o, "slot_index") == slot) {
                t = o;
            }
        }
        if (t == null) {
            t = Crud.insert(r, "custom_timers", "timer_id");
        } else {
            J.copyParams(t, r.params, "time_palace_id");
        }
        return timerItem(r, t, null);
    }

    private static JsonObject timerItem(Req r, JsonObject t, String date) {
        int count = 0;
        if (date != null) {
            String id = J.s(t, "timer_id");
            count = r.server.store.all("task_runs", o -> id.equals(J.s(o, "custom_timer_id")) && J.s(o, "begin_time", "").startsWith(date)).size();
        }
        int minutes = J.i(t, "duration_minutes");
        return J.o("timer_id", J.s(t, "timer_id"), "slot_index", J.i(t, "slot_index"), "duration_minutes", minutes,
                "duration_seconds", minutes * 60, "name", J.s(t, "name", ""), "timer_type", J.s(t, "timer_type", ""), "count", count,
                "config_enabled", J.i(t, "config_enabled"), "enabled", J.i(t, "enabled"));
    }
}
