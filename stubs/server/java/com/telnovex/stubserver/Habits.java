/*
 * Part of the replacement server: habits and their punches (streaks, rewards into the family's
 * free-time ledger, completion levels, the habit wall, group habits), drink reminders, sleep
 * times and the habit brain.
 */
package com.telnovex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telnovex.stubserver.StubServer.Fail;
import com.telnovex.stubserver.StubServer.Raw;
import com.telnovex.stubserver.StubServer.Req;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

final class Habits {
    private Habits() {
    }

    static void register(StubServer s) {
        s.route("v5/app/good_habit_add", Habits::add);
        s.route("v5/app/habit_add", Habits::add);
        s.route("v2/app/habit_info", Habits::info);
        s.route("v5/app/habit_update", Habits::update);
        s.route("v2/app/habit_update", Habits::update);
        s.route("v5/app/habit_delete", r -> {
            Crud.find(r, "habits", r.need("habit_id"));
            r.server.store.remove("habits", r.p("habit_id"));
            for (JsonObject p : punches(r.server.store, r.p("habit_id"))) {
                r.server.store.remove("habit_punches", J.s(p, "punch_card_id"));
            }
            return null;
        });
        s.route("v5/app/today_habits", Habits::today);
        s.route("v2/app/habit_punch_card", r -> {
            punch(r, Crud.find(r, "habits", r.need("habit_id")), r.p("date", J.today()), r.need("result"), null);
            return null;
        });
        s.route("v5/app/habit_create_punch_card", r -> {
            punch(r, Crud.find(r, "habits", r.need("habit_id")), r.p("date", J.today()), r.need("result"), r.p("user_ids"));
            return null;
        });
        s.route("v2/app/habit_punch_card_update", Habits::punchUpdate);
        s.route("v5/app/habit_complete", Habits::complete);
        s.route("v5/app/finish_habits", r -> {
            List<JsonElement> done = new ArrayList<>();
            for (JsonObject h : Crud.mine(r, "habits")) {
                if (J.i(h, "is_completed") == 1) {
                    done.add(J.o("name", J.s(h, "name"), "level", J.i(h, "level"), "finish_date", J.s(h, "finish_date"),
                            "punch_card_days", stats(r.server.store, h).get("success").getAsInt()));
                }
            }
            JsonObject pg = new JsonObject();
            JsonArray l = J.page(done, r.i("page", 1), r.i("page_size", 20), pg);
            return J.o("pagination", pg, "habits", l);
        });
        s.route("v5/app/habit_group_punch_check", r -> {
            boolean failed = false;
            for (JsonObject h : Crud.mine(r, "habits")) {
                failed |= J.i(h, "is_group") == 1 && groupFailed(r.server.store, h);
            }
            return J.o("b1", failed);
        });
        s.route("v2/app/today_open_treasure_chest", r -> chest(r, r.family(), null));
        s.route("v2/app/habit_open_treasure_chest", r -> {
            JsonObject h = Crud.find(r, "habits", r.need("habit_id"));
            return chest(r, r.server.store.get("families", J.s(h, "time_palace_id")), h);
        });
        s.route("v6/app/habit/brain", Habits::brain);
        s.route("v6/app/habit/growth_archive", Habits::archive);
        s.route("v6/app/habit/drink/get", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject d : Crud.mine(r, "drinks")) {
                out.add(J.o("drink_id", J.s(d, "drink_id"), "name", J.s(d, "name", ""), "start_time", J.s(d, "start_time", ""),
                        "end_time", J.s(d, "end_time", ""), "frequency", J.i(d, "frequency"), "unit", J.i(d, "unit"),
                        "repeat_rule", J.s(d, "repeat_rule", ""), "filter_holiday", J.i(d, "filter_holiday"),
                        "is_enable", d.has("enable") ? J.i(d, "enable") : 1));
            }
            return out;
        });
        s.route("v6/app/habit/drink/operate", r -> operate(r, "drinks", "drink_id"));
        s.route("v6/app/habit/drink/delete", Crud.delete("drinks", "drink_id"));
        s.route("v6/app/sleep/get", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject d : Crud.mine(r, "sleeps")) {
                out.add(J.o("sleep_id", J.s(d, "sleep_id"), "start_time", J.s(d, "start_time", ""), "end_time", J.s(d, "end_time", ""),
                        "repeat_rule", J.s(d, "repeat_rule", ""), "is_enable", d.has("enable") ? J.i(d, "enable") : 1));
            }
            return out;
        });
        s.route("v6/app/sleep/operate", r -> operate(r, "sleeps", "sleep_id"));
        s.route("v6/app/sleep/delete", Crud.delete("sleeps", "sleep_id"));
    }

    /** Creates the record when the id is absent, else updates it. */
    private static Object operate(Req r, String coll, String idField) throws Exception {
        if (r.p(idField) == null || r.p(idField).isEmpty()) {
            r.family();
            return J.o(idField, J.s(Crud.insert(r, coll, idField), idField));
        }
        return Crud.update(coll, idField).handle(r);
    }

    private static Object add(Req r) throws Exception {
        JsonObject f = r.family();
        String name = r.need("name");
        JsonObject h = Crud.insert(r, "habits", "habit_id");
        h.addProperty("name", name.trim());
        h.addProperty("begin_date", Schedules.date(J.s(h, "create_time")).toString());
        h.addProperty("is_enable", 1);
        h.addProperty("is_completed", 0);
        String audio = r.saveFile("audio_data");
        if (audio != null) {
            h.addProperty("audio_url", audio);
        }
        String contract = r.saveFile("voice_data_file");
        if (contract != null) {
            h.addProperty("contract_url", contract);
        }
        if (J.d(h, "deposit") > 0) {
            Bank.post(r.server.store, f, -J.d(h, "deposit"), "Habit deposit: " + name, "habit", J.s(h, "habit_id"));
        }
        return J.o("habit_id", J.s(h, "habit_id"));
    }

    static List<JsonObject> punches(Store store, String habitId) {
        List<JsonObject> l = store.all("habit_punches", p -> habitId.equals(J.s(p, "habit_id")));
        l.sort((a, b) -> J.s(a, "date").compareTo(J.s(b, "date")));
        return l;
    }

    /** Counters of a habit from its punches: all, success, fail, latest and longest success run. */
    static JsonObject stats(Store store, JsonObject h) {
        int all = 0, ok = 0, run = 0, max = 0;
        LocalDate last = null;
        for (JsonObject p : punches(store, J.s(h, "habit_id"))) {
            all++;
            LocalDate d = LocalDate.parse(J.s(p, "date"));
            if ("success".equals(J.s(p, "result"))) {
                ok++;
                run = last != null && last.plusDays(1).equals(d) && run > 0 ? run + 1 : 1;
                max = Math.max(max, run);
            } else {
                run = 0;
            }
            last = d;
        }
        return J.o("all", all, "success", ok, "fail", all - ok, "run", run, "max", max);
    }

    private static JsonObject todayPunch(Store store, String habitId, String date) {
        for (JsonObject p : punches(store, habitId)) {
            if (date.equals(J.s(p, "date"))) {
                return p;
            }
        }
        return null;
    }

    private static void punch(Req r, JsonObject h, String date, String result, String userIds) {
        if (!"success".equals(result) && !"fail".equals(result)) {
            throw new Fail("400", "result must be success or fail");
        }
        if (J.i(h, "is_enable") == 0 || J.i(h, "is_completed") == 1) {
            throw new Fail("400", "this habit is closed");
        }
        LocalDate d = Schedules.date(date);
        if (d.isAfter(LocalDate.now())) {
            throw new Fail("400", "cannot punch a future day");
        }
        if (d.isBefore(LocalDate.parse(J.s(h, "begin_date")))) {
            throw new Fail("400", "the habit began on " + J.s(h, "begin_date"));
        }
        JsonObject p = todayPunch(r.server.store, J.s(h, "habit_id"), d.toString());
        if (p != null && userIds == null) {
            throw new Fail("400", "already punched on " + d);
        }
        if (p == null) {
            String id = r.server.store.newId("punch");
            p = J.o("punch_card_id", id, "habit_id", J.s(h, "habit_id"), "date", d.toString(), "result", "fail",
                    "create_time", J.now(), "user_results", new JsonObject());
            r.server.store.put("habit_punches", id, p);
        }
        if (userIds != null) {
            JsonElement ids = J.parse(userIds);
            // GroupPunchDialog sends [{member_id, is_select}]: the result is for the selected members.
            for (JsonElement e : ids.isJsonArray() ? ids.getAsJsonArray() : new JsonArray()) {
                JsonObject o = e.isJsonObject() ? e.getAsJsonObject() : J.o("member_id", e.getAsString(), "is_select", true);
                if (!"false".equals(J.s(o, "is_select"))) {
                    p.getAsJsonObject("user_results").addProperty(J.s(o, "member_id", J.s(o, "user_id")), result);
                }
            }
        }
        setResult(r, h, p, result);
    }

    private static void setResult(Req r, JsonObject h, JsonObject p, String result) {
        boolean was = "success".equals(J.s(p, "result")) && J.d(p, "reward") > 0;
        p.addProperty("result", result);
        JsonObject f = r.server.store.get("families", J.s(h, "time_palace_id"));
        double reward = J.d(h, "single_reward");
        if (f != null && reward > 0 && was != "success".equals(result)) {
            double amount = "success".equals(result) ? reward : -J.d(p, "reward");
            Bank.post(r.server.store, f, amount, "Habit: " + J.s(h, "name"), "habit", J.s(h, "habit_id"));
            p.addProperty("reward", "success".equals(result) ? reward : 0);
        }
    }

    private static Object punchUpdate(Req r) {
        String id = r.need("habit_punch_card_id");
        String result = r.need("result");
        JsonObject p = r.server.store.get("habit_punches", id);
        JsonObject h;
        if (p != null) {
            h = Crud.find(r, "habits", J.s(p, "habit_id"));
        } else {
            // The app also sends the habit id here: today's punch of that habit is meant.
            h = Crud.find(r, "habits", id);
            p = todayPunch(r.server.store, id, J.today());
            if (p == null) {
                punch(r, h, J.today(), result, null);
                return null;
            }
        }
        if (!"success".equals(result) && !"fail".equals(result)) {
            throw new Fail("400", "result must be success or fail");
        }
        setResult(r, h, p, result);
        return null;
    }

    private static Object update(Req r) throws Exception {
        JsonObject h = Crud.find(r, "habits", r.need("habit_id"));
        int flag = r.i("flag", 0);
        J.copyParams(h, r.params, "habit_id", "flag", "group_id", "time_palace_id");
        if (flag == 3) {
            h.addProperty("time_manage_clock_datetime", "");
        } else if (flag == 5) {
            h.remove("tool_binding_json");
            h.remove("timer_type");
        } else if (flag == 9 && r.p("is_enable") != null) {
            h.addProperty("is_enable", r.i("is_enable", 1));
        }
        String audio = r.saveFile("audio_data");
        if (audio != null) {
            h.addProperty("audio_url", audio);
        }
        return null;
    }

    private static JsonArray recent(Store store, JsonObject h) {
        JsonArray out = new JsonArray();
        List<JsonObject> l = punches(store, J.s(h, "habit_id"));
        for (JsonObject p : l.subList(Math.max(0, l.size() - 7), l.size())) {
            out.add(J.o("date", J.s(p, "date"), "result", "success".equals(J.s(p, "result")) ? 1 : 0));
        }
        return out;
    }

    /** The members of a group habit as GroupMember rows; the app created it with user_ids [{uid, is_device}]. */
    private static JsonArray groupUsers(Req r, JsonObject h) {
        JsonArray out = new JsonArray();
        JsonElement ids = J.parse(J.s(h, "user_ids"));
        if (ids == null || !ids.isJsonArray()) {
            return out;
        }
        JsonObject f = r.server.store.get("families", J.s(h, "time_palace_id"));
        for (JsonElement e : ids.getAsJsonArray()) {
            String uid = e.isJsonObject() ? J.s(e.getAsJsonObject(), "uid", J.s(e.getAsJsonObject(), "user_id")) : e.getAsString();
            boolean device = e.isJsonObject() && J.i(e.getAsJsonObject(), "is_device") == 1 || uid.startsWith("d");
            JsonObject u = device ? null : r.server.store.get("users", uid);
            out.add(J.o("user_id", uid, "member_id", uid, "is_timepalace", device,
                    "name", device ? J.s(f, "nick_name", "") : J.s(u, "nick_name", ""),
                    "head_uri", device ? J.s(f, "favico_url", "") : J.s(u, "favicon", "")));
        }
        return out;
    }

    /** A reminder or tool the habit does not have goes out as null: the app reads any other value as set. */
    private static String unset(String v) {
        return v == null || v.isEmpty() ? null : v;
    }

    /** A reminder is kept as the app sends it, "<date> HH:mm:ss", and answered as the app reads it: "HH:mm". */
    private static String clock(String v) {
        String t = unset(v) == null ? null : v.substring(v.lastIndexOf(' ') + 1);
        return t != null && t.length() > 5 ? t.substring(0, 5) : t;
    }

    private static JsonObject bean(Req r, JsonObject h, String date) {
        JsonObject st = stats(r.server.store, h);
        JsonObject p = todayPunch(r.server.store, J.s(h, "habit_id"), date);
        JsonElement tool = J.parse(J.s(h, "tool_binding_json"));
        return J.o("habit_id", J.s(h, "habit_id"), "name", J.s(h, "name"), "days", J.s(h, "days", "0"),
                "begin_date", J.s(h, "begin_date"), "punch_card_days", Integer.toString(st.get("success").getAsInt()),
                "result", p == null ? "" : J.s(p, "result"), "today_punch_card_record_id", p == null ? "" : J.s(p, "punch_card_id"),
                "status", p != null, "is_enable", J.i(h, "is_enable"), "is_completed", J.i(h, "is_completed"),
                "is_group_habit", J.i(h, "is_group"), "single_reward", J.d(h, "single_reward"),
                "time_manage_clock_datetime", clock(J.s(h, "time_manage_clock_datetime")), "timer_type", unset(J.s(h, "timer_type")),
                "timer_task_minute", J.i(h, "timer_period") / 60, "tomato_period", J.i(h, "tomato_period"),
                "short_rest_period", J.i(h, "tomato_short_rest_period"), "long_rest_period", J.i(h, "tomato_long_rest_period"),
                "long_rest_interval_num", J.i(h, "tomato_long_rest_interval_num"), "ap", J.i(h, "ap"),
                "plan_source", J.s(h, "plan_source", ""), "recent_punch_cards", recent(r.server.store, h),
                "user_ids", groupUsers(r, h), "tool_binding", tool != null && tool.isJsonObject() ? tool : null);
    }

    private static Object today(Req r) {
        JsonObject f = r.family();
        String date = J.today();
        boolean closed = r.i("include_closed", 0) == 1;
        JsonArray done = new JsonArray();
        JsonArray todo = new JsonArray();
        int ok = 0, fail = 0, count = 0;
        for (JsonObject h : Crud.mine(r, "habits")) {
            if (!closed && (J.i(h, "is_enable") == 0 || J.i(h, "is_completed") == 1)) {
                continue;
            }
            count++;
            JsonObject b = bean(r, h, date);
            if (J.s(b, "result").isEmpty()) {
                todo.add(b);
            } else {
                done.add(b);
                ok += "success".equals(J.s(b, "result")) ? 1 : 0;
                fail += "fail".equals(J.s(b, "result")) ? 1 : 0;
            }
        }
        JsonObject chest = Families.obj(f, "chests");
        return J.o("habits", count, "punch_card_habits", done.size(), "punch_card_info", done, "no_punch_card_info", todo,
                "punch_card_success_num", ok, "punch_card_fail_num", Integer.toString(fail), "is_lock", false, "is_group_lock", false,
                "is_today_draw_card", chest.has(date + ":draw0"), "today_open_treasure_chest_level", chestLevel(ok),
                "open_treasure_chest_tip", "", "sentence", "", "url", "", "get_up", J.s(f, "get_up", ""), "sleep", J.s(f, "sleep", ""),
                "device_status", Families.deviceStatus(f));
    }

    /** Whether the family has habits today and every one of them is punched. */
    static boolean allPunched(Req r, JsonObject f) {
        int open = 0;
        for (JsonObject h : r.server.store.all("habits", o -> J.s(f, "time_palace_id").equals(J.s(o, "time_palace_id")))) {
            if (J.i(h, "is_enable") == 0 || J.i(h, "is_completed") == 1) {
                continue;
            }
            open++;
            if (todayPunch(r.server.store, J.s(h, "habit_id"), J.today()) == null) {
                return false;
            }
        }
        return open > 0;
    }

    private static int chestLevel(int successes) {
        return successes >= 5 ? 3 : successes >= 3 ? 2 : successes >= 1 ? 1 : 0;
    }

    private static Object chest(Req r, JsonObject f, JsonObject habit) {
        String date = J.today();
        JsonObject chests = Families.obj(f, "chests");
        String key = habit == null ? date : date + ":" + J.s(habit, "habit_id");
        if (chests.has(key)) {
            throw new Fail("400", "the treasure chest is already open today");
        }
        int ok = 0;
        for (JsonObject h : r.server.store.all("habits", o -> J.s(f, "time_palace_id").equals(J.s(o, "time_palace_id")))) {
            if (habit != null && !J.s(h, "habit_id").equals(J.s(habit, "habit_id"))) {
                continue;
            }
            JsonObject p = todayPunch(r.server.store, J.s(h, "habit_id"), date);
            ok += p != null && "success".equals(J.s(p, "result")) ? 1 : 0;
        }
        int level = chestLevel(ok);
        if (level == 0) {
            throw new Fail("400", "no successful punch today");
        }
        int reward = level * 5;
        chests.addProperty(key, reward);
        Bank.post(r.server.store, f, reward, "Treasure chest", "chest", key);
        return J.o("freedom_time", habit == null ? Integer.toString(reward) : reward, "level", Integer.toString(level));
    }

    private static Object complete(Req r) {
        JsonObject h = Crud.find(r, "habits", r.need("habit_id"));
        JsonObject st = stats(r.server.store, h);
        if (st.get("success").getAsInt() < J.i(h, "days")) {
            throw new Fail("400", "the challenge is not finished yet");
        }
        if (J.i(h, "is_completed") != 1) {
            h.addProperty("is_completed", 1);
            h.addProperty("finish_date", J.today());
            JsonObject f = r.server.store.get("families", J.s(h, "time_palace_id"));
            int level = J.i(f, "habit_repeat_day_level") + 1;
            f.addProperty("habit_repeat_day_level", level);
            h.addProperty("level", level);
            if (J.d(h, "deposit") > 0) {
                Bank.post(r.server.store, f, J.d(h, "deposit"), "Habit deposit back: " + J.s(h, "name"), "habit", J.s(h, "habit_id"));
            }
        }
        return J.o("habit_repeat_level", J.i(h, "level"));
    }

    /** A member of a group habit is out after a failed punch. */
    private static boolean out(Store store, JsonObject h, String uid) {
        for (JsonObject p : punches(store, J.s(h, "habit_id"))) {
            if ("fail".equals(J.s(p.getAsJsonObject("user_results"), uid))) {
                return true;
            }
        }
        return false;
    }

    /** A group habit fails when every member is out. */
    private static boolean groupFailed(Store store, JsonObject h) {
        JsonElement ids = J.parse(J.s(h, "user_ids"));
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) {
            return false;
        }
        for (JsonElement e : ids.getAsJsonArray()) {
            String uid = e.isJsonObject() ? J.s(e.getAsJsonObject(), "uid", J.s(e.getAsJsonObject(), "user_id")) : e.getAsString();
            if (!out(store, h, uid)) {
                return false;
            }
        }
        return true;
    }

    private static Object info(Req r) {
        JsonObject h = Crud.find(r, "habits", r.need("habit_id"));
        JsonObject st = stats(r.server.store, h);
        JsonArray cards = new JsonArray();
        for (JsonObject p : punches(r.server.store, J.s(h, "habit_id"))) {
            cards.add(J.o("date", J.s(p, "date"), "punch_card_id", J.s(p, "punch_card_id"),
                    "result", "success".equals(J.s(p, "result")) ? 1 : 0));
        }
        JsonArray users = new JsonArray();
        for (JsonElement e : groupUsers(r, h)) {
            JsonObject u = e.getAsJsonObject();
            users.add(J.o("Nickname", J.s(u, "name", ""), "Url", J.s(u, "head_uri", ""), "Deposit", J.d(h, "deposit"),
                    "IsDevice", u.get("is_timepalace").getAsBoolean() ? 1 : 0, "IsOut", out(r.server.store, h, J.s(u, "user_id")) ? 1 : 0));
        }
        long days = J.i(h, "days");
        long elapsed = java.time.temporal.ChronoUnit.DAYS.between(LocalDate.parse(J.s(h, "begin_date")), LocalDate.now()) + 1;
        return J.o("name", J.s(h, "name"), "begin_date", J.s(h, "begin_date"), "days", days, "deposit", J.d(h, "deposit"),
                "single_reward", J.d(h, "single_reward"), "is_group", J.i(h, "is_group"), "party_b_name", J.s(h, "party_b_name", ""),
                "contract_url", J.s(h, "contract_url", ""), "punch_card_days", st.get("all").getAsInt(),
                "success_punch_card_days", st.get("success").getAsInt(), "fail_punch_card_days", st.get("fail").getAsString(),
                "no_punch_card_days", Long.toString(Math.max(0, Math.min(days, elapsed) - st.get("all").getAsInt())),
                "lastest_continuou_punch_card_days", st.get("run").getAsString(), "max_continuou_punch_card_days", st.get("max").getAsString(),
                "freedom_time", J.round(st.get("success").getAsInt() * J.d(h, "single_reward")), "level", J.s(h, "level", "0"),
                "is_open_treasure_chest", false, "punch_card_info", cards, "group_users", users,
                "schedule", J.s(h, "schedule", ""), "time_manage_clock_datetime", clock(J.s(h, "time_manage_clock_datetime")),
                "timer_type", unset(J.s(h, "timer_type")), "timer_period", J.s(h, "timer_period", "0"),
                "tomato_period", J.i(h, "tomato_period"), "tomato_short_rest_period", J.i(h, "tomato_short_rest_period"),
                "tomato_long_rest_period", J.i(h, "tomato_long_rest_period"),
                "tomato_long_rest_interval_num", J.i(h, "tomato_long_rest_interval_num"), "tool_binding", J.s(h, "tool_binding_json", ""));
    }

    /** The growth-record page of a clock (GrowthArchiveActivity): its habits with their punches, and the finished ones. */
    private static Object archive(Req r) {
        JsonObject f = r.family();
        boolean en = "1".equals(r.p("lan"));
        StringBuilder open = new StringBuilder();
        StringBuilder done = new StringBuilder();
        for (JsonObject h : Crud.mine(r, "habits")) {
            JsonObject st = stats(r.server.store, h);
            StringBuilder days = new StringBuilder();
            for (JsonObject p : punches(r.server.store, J.s(h, "habit_id"))) {
                days.append(J.s(p, "date")).append("success".equals(J.s(p, "result")) ? " \u2713" : " \u2717").append("<br>");
            }
            String name = "<tr><td>" + Tasks.esc(J.s(h, "name")) + "</td><td>";
            if (J.i(h, "is_completed") == 1) {
                done.append(name).append(J.s(h, "finish_date", "")).append("</td><td>").append(st.get("success"))
                        .append("</td><td>").append(J.s(h, "level", "0")).append("</td></tr>");
            } else {
                open.append(name).append(J.s(h, "begin_date")).append("</td><td>").append(st.get("success")).append(" / ")
                        .append(J.i(h, "days")).append("</td><td>").append(st.get("fail")).append("</td><td>").append(st.get("max"))
                        .append("</td><td>").append(days).append("</td></tr>");
            }
        }
        String none = "<tr><td>" + (en ? "None yet" : "暂无") + "</td></tr>";
        return Raw.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + Tasks.esc(J.s(f, "nick_name", "")) + "</title></head><body>"
                + "<h2>" + (en ? "Habits" : "习惯") + "</h2><table><tr><th>" + (en ? "Habit</th><th>Began</th><th>Punched</th>"
                + "<th>Missed</th><th>Longest run</th><th>Punches" : "习惯</th><th>开始</th><th>打卡</th>"
                + "<th>未完成</th><th>最长连续</th><th>打卡记录") + "</th></tr>"
                + (open.length() == 0 ? none : open) + "</table>"
                + "<h2>" + (en ? "Finished habits" : "已完成的习惯") + "</h2><table><tr><th>"
                + (en ? "Habit</th><th>Finished</th><th>Punched</th><th>Level" : "习惯</th><th>完成于</th>"
                + "<th>打卡</th><th>等级") + "</th></tr>" + (done.length() == 0 ? none : done) + "</table></body></html>");
    }

    private static Object brain(Req r) {
        r.family();
        JsonArray levels = r.server.seedArray("brain_levels");
        JsonArray records = new JsonArray();
        int total = 0;
        for (JsonObject h : Crud.mine(r, "habits")) {
            JsonObject st = stats(r.server.store, h);
            int neurons = st.get("success").getAsInt();
            total += neurons;
            List<JsonObject> ps = punches(r.server.store, J.s(h, "habit_id"));
            records.add(J.o("habit_name", J.s(h, "name"), "current_neuron", neurons, "level_neuron", Math.max(1, J.i(h, "days")),
                    "habit_level", J.s(h, "level", "0"), "last_time", ps.isEmpty() ? "" : J.s(ps.get(ps.size() - 1), "create_time")));
        }
        for (JsonElement e : levels) {
            e.getAsJsonObject().addProperty("my_brain_neuron", total);
        }
        return J.o("levels", levels, "records", records);
    }
}
