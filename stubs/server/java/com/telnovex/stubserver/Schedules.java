/*
 * Part of the replacement server: schedules and their repeat rules (expanded per day, with
 * holiday filtering, days edited on their own and put-off days), punches and evaluations with their awards,
 * collections ("plans", shared and copied), the v1 time-manage calendar views over the same
 * store, import drafts, and a small rule-based reading of reminder sentences (nlp/parse).
 * Picture OCR needs an engine this server does not have: those calls answer "503 unavailable".
 */
package com.telnovex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telnovex.stubserver.StubServer.Fail;
import com.telnovex.stubserver.StubServer.Raw;
import com.telnovex.stubserver.StubServer.Req;

import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Schedules {
    private static final int[] AIBIN = {0, 1, 2, 4, 7, 15, 30};

    private Schedules() {
    }

    static void register(StubServer s) {
        s.route("v5/app/schedule_add", Schedules::add);
        s.route("v5/app/schedule_list", Schedules::list);
        s.route("v5/app/schedule_countdown_list", r -> {
            r.family();
            JsonArray out = new JsonArray();
            LocalDate today = LocalDate.now();
            for (JsonObject sc : Crud.mine(r, "schedules")) {
                LocalDate next = next(r.server, sc, today, 366);
                if (next != null) {
                    JsonObject b = bean(r, sc, next);
                    b.addProperty("countdown_day", ChronoUnit.DAYS.between(today, next));
                    out.add(b);
                }
            }
            return J.o("schedules", out);
        });
        s.route("v5/app/schedule_detail", r -> {
            JsonObject sc = Crud.find(r, "schedules", r.need("schedule_id"));
            return bean(r, sc, date(r.p("se_date", J.s(sc, "create_date"))));
        });
        s.route("v6/app/schedule_update", Schedules::update);
        s.route("v6/app/schedule_update_all", Schedules::update);
        s.route("v5/app/schedule_delete", r -> {
            JsonObject sc = Crud.find(r, "schedules", r.need("schedule_id"));
            r.server.store.remove("schedules", J.s(sc, "schedule_id"));
            return null;
        });
        s.route("v5/app/schedule_delete_all", r -> {
            for (JsonObject sc : Crud.mine(r, "schedules")) {
                r.server.store.remove("schedules", J.s(sc, "schedule_id"));
            }
            return null;
        });
        s.route("v6/app/schedule_put_off", r -> {
            JsonObject sc = Crud.find(r, "schedules", r.need("schedule_id"));
            LocalDate from = date(r.need("se_date"));
            // flag 1, 2 or 3: that many days later (the put-off dialog's buttons); 4: to to_date
            int flag = r.i("flag", 1);
            if (flag < 1 || flag > 4) {
                throw new Fail("400", "flag must be 1, 2, 3 or 4");
            }
            LocalDate to = flag == 4 ? date(r.need("to_date")) : from.plusDays(flag);
            if (!occurs(r.server, sc, from)) {
                throw new Fail("400", "the schedule is not on " + from);
            }
            list(sc, "skip_dates").add(from.toString());
            list(sc, "extra_dates").add(to.toString());
            return null;
        });
        s.route("v5/app/schedule_punch", Schedules::punch);
        s.route("v6/app/schedule_evaluate", r -> evaluate(r, true));
        s.route("v6/app/schedule_evaluate_assessment", r -> evaluate(r, false));
        s.route("v6/app/schedule_recurrence/attach", r -> {
            JsonObject sc = Crud.find(r, "schedules", r.need("schedule_id"));
            JsonElement rec = J.parse(r.need("recurrence_json"));
            if (rec == null || !rec.isJsonObject()) {
                throw new Fail("400", "recurrence_json must be an object");
            }
            applyRecurrence(sc, rec.getAsJsonObject());
            return J.o("schedule_id", J.s(sc, "schedule_id"), "canonical_recurrence", recurrence(sc));
        });
        s.route("v6/app/schedule_recurrence/detail", r -> {
            JsonObject sc = Crud.find(r, "schedules", r.need("schedule_id"));
            return J.o("schedule_id", J.s(sc, "schedule_id"), "canonical_recurrence", recurrence(sc));
        });
        s.route("v6/app/schedule/archive_detail", Schedules::archive);
        s.route("v5/app/schedule_synchronous", r -> {
            JsonObject f = r.family();
            f.addProperty("schedule_sync_time", J.now());
            return null;
        });
        s.route("v5/app/getup_sleep_list", Schedules::getUpSleep);
        Collections.register(s);
        Legacy.register(s);
        Drafts.register(s);
        s.route("v6/app/nlp/parse", r -> {
            r.user();
            return Nlp.parse(r.need("text"), date(r.p("select_date", J.today())));
        });
        s.route("v6/app/upload/parse", Crud.create("parse_uploads", "parse_id"));
        s.route("v5/app/schedule_ocr", r -> {
            r.user();
            throw new Fail("503", "picture recognition (OCR) is unavailable on this server");
        });
        s.route("v6/app/schedule_agent/image/extract", r -> {
            r.user();
            throw new Fail("503", "picture recognition (OCR) is unavailable on this server");
        });
    }

    /** The day of "2026-12-16", "2026-12-16 07:05" or "2026-1-5". */
    static LocalDate date(String s) {
        Matcher m = Pattern.compile("^\\s*(\\d{4})-(\\d{1,2})-(\\d{1,2})").matcher(s == null ? "" : s);
        try {
            if (m.find()) {
                return LocalDate.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
            }
        } catch (RuntimeException e) {
            // falls through to the failure below
        }
        throw new Fail("400", "not a date: " + s);
    }

    /** "HH:mm" of a remind time such as "2026-12-16 7:05", "2026-12-16 07:05:00" or "7:05"; "" when there is none. */
    static String timeOf(String remind) {
        Matcher m = Pattern.compile("(?:^|\\s)(\\d{1,2}):(\\d{1,2})").matcher(remind == null ? "" : remind);
        return m.find() ? String.format("%02d:%02d", Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2))) : "";
    }

    static JsonArray list(JsonObject o, String k) {
        if (!o.has(k) || !o.get(k).isJsonArray()) {
            o.add(k, new JsonArray());
        }
        return o.getAsJsonArray(k);
    }

    static Set<String> holidays(StubServer s) {
        Set<String> h = new HashSet<>();
        s.seed.getAsJsonObject("basic_data").getAsJsonArray("holidays").forEach(e -> h.add(e.getAsString()));
        return h;
    }

    private static JsonObject recurrence(JsonObject sc) {
        return J.o("version", 1, "type", J.s(sc, "repeat_type", "none"), "rule", J.s(sc, "repeat_rule", ""),
                "interval", Math.max(1, J.i(sc, "interval")), "filter_holiday", J.i(sc, "filter_holiday") == 1
                        || "true".equals(J.s(sc, "filter_holiday")));
    }

    private static void applyRecurrence(JsonObject sc, JsonObject rec) {
        sc.addProperty("repeat_type", J.s(rec, "type", "none"));
        sc.addProperty("repeat_rule", J.s(rec, "rule", ""));
        sc.addProperty("interval", Math.max(1, J.i(rec, "interval")));
        if (rec.has("filter_holiday")) {
            sc.addProperty("filter_holiday", "true".equals(J.s(rec, "filter_holiday")) || "1".equals(J.s(rec, "filter_holiday")) ? 1 : 0);
        }
        sc.addProperty("recurrence_json", rec.toString());
    }

    private static boolean filterHoliday(JsonObject sc) {
        String v = J.s(sc, "filter_holiday", "0");
        return "1".equals(v) || "true".equals(v);
    }

    /** Whether the schedule has an occurrence on day d (repeat type and rule, interval, exceptions, holidays). */
    static boolean occurs(StubServer s, JsonObject sc, LocalDate d) {
        if (J.has(list(sc, "skip_dates"), d.toString())) {
            return false;
        }
        if (J.has(list(sc, "extra_dates"), d.toString())) {
            return true;
        }
        if ("0".equals(J.s(sc, "is_enable", "1")) || "false".equals(J.s(sc, "is_enable"))) {
            return false;
        }
        LocalDate start = date(J.s(sc, "create_date", J.s(sc, "create_time")));
        if (d.isBefore(start) || sc.has("end_date") && !J.s(sc, "end_date").isEmpty() && d.isAfter(date(J.s(sc, "end_date")))) {
            return false;
        }
        Set<String> hol = holidays(s);
        if (filterHoliday(sc) && hol.contains(d.toString())) {
            return false;
        }
        String type = J.s(sc, "repeat_type", "none");
        String rule = J.s(sc, "repeat_rule", "");
        int interval = Math.max(1, J.i(sc, "interval"));
        int dow = d.getDayOfWeek().getValue();
        switch (type) {
            case "day":
                return ChronoUnit.DAYS.between(start, d) % interval == 0;
            case "week":
                return dow == start.getDayOfWeek().getValue() && ChronoUnit.WEEKS.between(start, d) % interval == 0;
            case "define":
                return csv(rule).contains(Integer.toString(dow))
                        && ChronoUnit.WEEKS.between(start.with(DayOfWeek.MONDAY), d.with(DayOfWeek.MONDAY)) % interval == 0;
            case "work_day":
                return dow <= 5 && !hol.contains(d.toString());
            case "weekend":
                return dow >= 6;
            case "holiday":
                return hol.contains(d.toString());
            case "month": {
                List<String> days = rule.isEmpty() ? List.of(Integer.toString(start.getDayOfMonth())) : csv(rule);
                boolean last = days.contains(Integer.toString(d.getDayOfMonth())) || days.contains("-1") && d.getDayOfMonth() == YearMonth.from(d).lengthOfMonth();
                return last && ChronoUnit.MONTHS.between(YearMonth.from(start), YearMonth.from(d)) % interval == 0;
            }
            case "year": {
                List<String> days = rule.isEmpty() ? List.of(start.toString().substring(5)) : csv(rule);
                return days.contains(d.toString().substring(5)) && (d.getYear() - start.getYear()) % interval == 0;
            }
            case "copy":
                return csv(rule).contains(d.toString()) || d.equals(start) && rule.isEmpty();
            case "aibin": {
                long n = ChronoUnit.DAYS.between(start, d);
                for (int a : AIBIN) {
                    if (a == n) {
                        return true;
                    }
                }
                return false;
            }
            default:
                return d.equals(start);
        }
    }

    private static List<String> csv(String s) {
        List<String> out = new ArrayList<>();
        for (String p : s.split(",")) {
            if (!p.trim().isEmpty()) {
                out.add(p.trim());
            }
        }
        return out;
    }

    static LocalDate next(StubServer s, JsonObject sc, LocalDate from, int days) {
        for (int i = 0; i <= days; i++) {
            if (occurs(s, sc, from.plusDays(i))) {
                return from.plusDays(i);
            }
        }
        return null;
    }

    private static String punchKey(JsonObject sc, LocalDate d) {
        return J.s(sc, "schedule_id") + "@" + d;
    }

    private static JsonObject punchOf(Store store, JsonObject sc, LocalDate d) {
        return store.get("schedule_punches", punchKey(sc, d));
    }

    /** One schedule as the app's SchedulesBean, for the occurrence on day d. */
    static JsonObject bean(Req r, JsonObject sc, LocalDate d) {
        JsonObject p = punchOf(r.server.store, sc, d);
        String remind = J.s(sc, "remind_time", "");
        String time = timeOf(remind);
        String tt = J.s(sc, "timer_type", "");
        LocalDate next = next(r.server, sc, LocalDate.now(), 366);
        StringBuilder names = new StringBuilder();
        for (String cid : csv(J.s(sc, "collection_id", ""))) {
            JsonObject c = r.server.store.get("collections", cid);
            if (c != null) {
                names.append(names.length() > 0 ? "," : "").append(J.s(c, "name"));
            }
        }
        JsonElement tool = J.parse(J.s(sc, "tool_binding_json"));
        // a timer task ends its timer_period (seconds) after it starts
        String end = "timer".equals(tt) && !time.isEmpty() ? LocalTime.parse(time).plusSeconds(J.i(sc, "timer_period")).toString().substring(0, 5)
                : J.s(sc, "end_time", "");
        return J.o("schedule_id", J.s(sc, "schedule_id"), "detail_task_id", J.s(sc, "schedule_id"), "name", J.s(sc, "name", ""),
                "repeat_type", J.s(sc, "repeat_type", "none"), "repeat_rule", J.s(sc, "repeat_rule", ""), "item_time", time,
                "start_time", time, "end_time", end,
                "create_date", J.s(sc, "create_date", ""), "origin_date", d.toString(), "origin_date_text", d.toString(),
                "next_ring_date", next == null ? "" : next.toString(), "end_date", J.s(sc, "end_date", ""),
                "collection_ids", J.s(sc, "collection_id", ""), "collections", J.s(sc, "collection_id", ""),
                "collection_names", names.toString(), "is_belong_collections", J.s(sc, "collection_id", "").isEmpty() ? 0 : 1,
                "task_type", tt.isEmpty() || "none".equals(tt) ? null : tt, "timer_task_minute", J.i(sc, "timer_period") / 60,
                "tomato_period", J.i(sc, "tomato_period"), "tomato_short_rest_period", J.i(sc, "tomato_short_rest_period"),
                "tomato_long_rest_period", J.i(sc, "tomato_long_rest_period"),
                "tomato_long_rest_interval_num", J.i(sc, "tomato_long_rest_interval_num"),
                "short_rest_period", J.i(sc, "tomato_short_rest_period"), "long_rest_period", J.i(sc, "tomato_long_rest_period"),
                "long_rest_interval_num", J.i(sc, "tomato_long_rest_interval_num"), "voice_type", J.s(sc, "audio_type", ""),
                "ap", J.i(sc, "ap"), "award", J.i(sc, "award"), "award_type", 0, "create_role", 0,
                "countdown_day", next == null ? 0 : ChronoUnit.DAYS.between(LocalDate.now(), next),
                "is_completed", p == null ? 0 : 1, "task_complete_time", p == null ? "" : J.s(p, "create_time"),
                "if_check_in", p == null ? 0 : 1, "use_time", p == null ? 0 : J.i(p, "use_time"), "comment_level", p == null ? 0 : J.i(p, "level"),
                "is_enable", !"0".equals(J.s(sc, "is_enable", "1")), "active", !"0".equals(J.s(sc, "is_enable", "1")),
                "filter_holiday", filterHoliday(sc), "is_holiday", holidays(r.server).contains(d.toString()) ? 1 : 0,
                "recurrence_json", recurrence(sc).toString(), "is_pinned", J.i(sc, "is_pinned"), "color", J.s(sc, "color", ""),
                "create_time", J.s(sc, "create_time"), "synchronous", true, "lazy_mode", false, "too_short_flag", false,
                "define_repeat_type", J.s(sc, "repeat_type", "none"), "tool_binding", tool != null && tool.isJsonObject() ? tool : null);
    }

    static JsonObject newSchedule(Req r, JsonObject f) throws Exception {
        JsonObject sc = Crud.insert(r, "schedules", "schedule_id");
        sc.addProperty("time_palace_id", J.s(f, "time_palace_id"));
        String remind = J.s(sc, "remind_time", "");
        if (!sc.has("create_date") || J.s(sc, "create_date").isEmpty()) {
            sc.addProperty("create_date", remind.length() >= 10 ? remind.substring(0, 10) : J.today());
        } else {
            sc.addProperty("create_date", date(J.s(sc, "create_date")).toString());
        }
        if (!sc.has("repeat_type") || J.s(sc, "repeat_type").isEmpty()) {
            sc.addProperty("repeat_type", "none");
        }
        if (r.p("recurrence_json") != null && !r.p("recurrence_json").isEmpty()) {
            JsonElement rec = J.parse(r.p("recurrence_json"));
            if (rec != null && rec.isJsonObject()) {
                applyRecurrence(sc, rec.getAsJsonObject());
            }
        }
        String audio = r.saveFile("audio_data");
        if (audio != null) {
            sc.addProperty("audio_url", audio);
        }
        sc.addProperty("is_enable", "1");
        return sc;
    }

    private static Object add(Req r) throws Exception {
        JsonObject f = r.family();
        if (r.p("name") == null || r.p("name").trim().isEmpty()) {
            throw new Fail("400", "name is required");
        }
        JsonObject sc = newSchedule(r, f);
        JsonObject c = null;
        if (r.i("is_create_collection", 0) == 1) {
            c = Collections.create(r, f, r.p("collection_name", J.s(sc, "name")));
            sc.addProperty("collection_id", J.s(c, "collection_id"));
        } else if (!J.s(sc, "collection_id", "").isEmpty()) {
            c = r.server.store.get("collections", csv(J.s(sc, "collection_id")).get(0));
        }
        JsonObject out = c == null ? new JsonObject() : Collections.model(c);
        out.addProperty("schedule_id", J.s(sc, "schedule_id"));
        return out;
    }

    private static Object list(Req r) {
        JsonObject f = r.family();
        LocalDate d = date(r.p("date", J.today()));
        JsonArray out = new JsonArray();
        boolean all = true;
        List<JsonObject> mine = Crud.mine(r, "schedules");
        mine.sort((a, b) -> bean(r, a, d).get("item_time").getAsString().compareTo(bean(r, b, d).get("item_time").getAsString()));
        for (JsonObject sc : mine) {
            if (occurs(r.server, sc, d) && collectionEnabled(r, sc)) {
                JsonObject b = bean(r, sc, d);
                all &= J.i(b, "is_completed") == 1;
                out.add(b);
            }
        }
        return J.o("schedules", out, "is_punch_complete", all && out.size() > 0, "sentence", "",
                "schedule_update_time", J.s(f, "schedule_sync_time", ""), "url", "", "device_status", Families.deviceStatus(f));
    }

    private static boolean collectionEnabled(Req r, JsonObject sc) {
        List<String> ids = csv(J.s(sc, "collection_id", ""));
        if (ids.isEmpty()) {
            return true;
        }
        for (String id : ids) {
            JsonObject c = r.server.store.get("collections", id);
            if (c == null || J.i(c, "status") == 0) {
                return true;
            }
        }
        return false;
    }

    private static Object update(Req r) throws Exception {
        JsonObject sc = Crud.find(r, "schedules", r.need("schedule_id"));
        int edit = r.i("edit_type", 0);
        String se = r.p("se_date");
        JsonObject target = sc;
        if (edit != 0 && se != null && !se.isEmpty() && !"none".equals(J.s(sc, "repeat_type", "none"))) {
            LocalDate d = date(se);
            target = sc.deepCopy();
            String id = r.server.store.newId("schedule");
            target.addProperty("schedule_id", id);
            target.remove("skip_dates");
            target.remove("extra_dates");
            target.addProperty("create_date", d.toString());
            target.addProperty("create_time", J.now());
            if (edit == 1) {
                list(sc, "skip_dates").add(d.toString());
            } else {
                sc.addProperty("end_date", d.minusDays(1).toString());
            }
            r.server.store.put("schedules", id, target);
        }
        int flag = r.i("flag", 0);
        J.copyParams(target, r.params, "schedule_id", "se_date", "edit_type", "flag", "time_palace_id", "recurrence_json");
        if (flag == 10 || flag == 11) {
            target.addProperty("is_enable", flag == 10 ? "1" : "0");
        }
        if (flag == 7) {
            // the repeat switched off: the schedule no longer repeats
            target.addProperty("repeat_type", "none");
            target.addProperty("repeat_rule", "");
        }
        if (r.p("recurrence_json") != null && !r.p("recurrence_json").isEmpty()) {
            JsonElement rec = J.parse(r.p("recurrence_json"));
            if (rec != null && rec.isJsonObject()) {
                applyRecurrence(target, rec.getAsJsonObject());
            }
        }
        if (target != sc && edit == 1) {
            // this day's copy stays on that day alone, whatever repeat the form carries
            target.addProperty("repeat_type", "none");
            target.addProperty("repeat_rule", "");
            target.remove("recurrence_json");
        }
        String audio = r.saveFile("audio_data");
        if (audio != null) {
            target.addProperty("audio_url", audio);
        }
        return null;
    }

    private static Object punch(Req r) {
        JsonObject f = r.family();
        JsonObject sc = Crud.find(r, "schedules", r.need("schedule_id"));
        LocalDate d = date(r.p("schedule_date", J.today()));
        if (d.isAfter(LocalDate.now())) {
            throw new Fail("400", "cannot punch a future day");
        }
        if (!occurs(r.server, sc, d)) {
            throw new Fail("400", "the schedule is not on " + d);
        }
        String key = punchKey(sc, d);
        JsonObject p = r.server.store.get("schedule_punches", key);
        String event = r.p("event_id");
        if (p != null && event != null && event.equals(J.s(p, "event_id")) == (r.i("is_check", 1) == 1)) {
            r.params.put("date", d.toString());
            return list(r);
        }
        if (r.i("is_check", 1) == 1) {
            if (p == null) {
                p = J.o("punch_record_id", key, "schedule_id", J.s(sc, "schedule_id"), "time_palace_id", J.s(f, "time_palace_id"),
                        "punch_date", d.toString(), "create_time", J.now(), "event_id", event, "client_event_at", r.p("client_event_at"));
                double award = J.i(sc, "award");
                if (award > 0) {
                    Bank.post(r.server.store, f, award, "Schedule: " + J.s(sc, "name"), "schedule", key);
                    p.addProperty("award", award);
                }
                r.server.store.put("schedule_punches", key, p);
            }
        } else if (p != null) {
            if (J.d(p, "award") + J.d(p, "freedom_time") > 0) {
                Bank.post(r.server.store, f, -(J.d(p, "award") + J.d(p, "freedom_time")), "Schedule punch undone: " + J.s(sc, "name"), "schedule", key);
            }
            r.server.store.remove("schedule_punches", key);
        }
        r.params.put("date", d.toString());
        return list(r);
    }

    /** schedule_evaluate(_assessment): schedule_item_id is "<schedule_id>" or "<schedule_id>@<date>". */
    static Object evaluate(Req r, boolean commit) {
        String item = r.need("schedule_item_id");
        String[] parts = item.split("@");
        JsonObject sc = Crud.find(r, "schedules", parts[0]);
        LocalDate d = date(parts.length > 1 ? parts[1] : r.p("comment_date", J.today()));
        JsonObject p = punchOf(r.server.store, sc, d);
        int speed = r.i("speed", 0);
        int quality = r.i("quality", 0);
        int level = Tasks.level(speed, quality);
        int minutes = Math.max(J.i(sc, "timer_period") / 60, p == null ? 0 : J.i(p, "use_time"));
        double award = r.i("award", 0) > 0 ? r.i("award", 0) : Tasks.award(r.server, minutes, speed, quality);
        if (!commit) {
            return J.o("freedom_time", award, "ap_comment", Tasks.comment(level));
        }
        if (p == null) {
            throw new Fail("400", "punch the schedule before evaluating it");
        }
        if (p.has("level")) {
            throw new Fail("400", "already evaluated");
        }
        p.addProperty("level", level);
        p.addProperty("comment", r.p("comment", ""));
        p.addProperty("freedom_time", award);
        Bank.post(r.server.store, Bank.famOf(r, sc), award, "Schedule evaluated: " + J.s(sc, "name"), "schedule", punchKey(sc, d));
        return J.o("freedom_time", J.round(award), "level", level, "task_remark", Tasks.comment(level));
    }

    private static JsonObject period(StubServer s, JsonObject sc, Store store, LocalDate b, LocalDate e) {
        JsonArray cal = new JsonArray();
        int expected = 0, punched = 0, use = 0;
        for (LocalDate d = b; !d.isAfter(e); d = d.plusDays(1)) {
            boolean ex = occurs(s, sc, d);
            JsonObject p = punchOf(store, sc, d);
            expected += ex ? 1 : 0;
            punched += p != null ? 1 : 0;
            use += p != null ? J.i(p, "use_time") : 0;
            cal.add(J.o("date", d.toString(), "expected", ex ? 1 : 0, "punched", p != null ? 1 : 0,
                    "status", p != null ? "punched" : ex ? (d.isBefore(LocalDate.now()) ? "missed" : "pending") : "none",
                    "use_time", p != null ? J.i(p, "use_time") : 0));
        }
        return J.o("begin_date", b.toString(), "end_date", e.toString(), "expected_days", expected, "punched_days", punched,
                "total_use_time", use, "calendar", cal);
    }

    private static Object archive(Req r) {
        JsonObject sc = Crud.find(r, "schedules", r.need("schedule_id"));
        LocalDate d = date(r.p("date", J.today()));
        Store st = r.server.store;
        String id = J.s(sc, "schedule_id");
        List<JsonObject> ps = Crud.sorted(st.all("schedule_punches", o -> id.equals(J.s(o, "schedule_id"))));
        JsonArray rewards = new JsonArray();
        for (JsonObject b : Crud.sorted(st.all("ledger", o -> J.s(o, "biz_id", "").startsWith(id + "@")))) {
            rewards.add(J.o("bill_id", J.s(b, "bill_id"), "bill_name", J.s(b, "name"), "business_id", J.s(b, "biz_id"),
                    "name", J.s(b, "name"), "time", J.s(b, "create_time"), "type", J.d(b, "amount") >= 0 ? 1 : 2, "value", J.d(b, "amount")));
        }
        JsonObject today = punchOf(st, sc, d);
        JsonObject last = ps.isEmpty() ? null : ps.get(ps.size() - 1);
        LocalDate start = date(J.s(sc, "create_date"));
        JsonObject whole = period(r.server, sc, st, start, LocalDate.now().isBefore(start) ? start : LocalDate.now());
        double actual = 0;
        for (JsonElement e : rewards) {
            actual += J.d(e.getAsJsonObject(), "value");
        }
        return J.o("base", J.o("schedule_id", id, "name", J.s(sc, "name"), "create_date", J.s(sc, "create_date"), "start_date", start.toString(),
                        "total_punched_days", ps.size(), "total_use_time", J.i(whole, "total_use_time")),
                "config", J.o("repeat_type", J.s(sc, "repeat_type"), "repeat_rule", J.s(sc, "repeat_rule", ""), "start_date", start.toString(),
                        "end_date", J.s(sc, "end_date", ""), "remind_time", J.s(sc, "remind_time", ""), "task_type", J.s(sc, "timer_type", ""),
                        "time_palace_id", J.s(sc, "time_palace_id"), "is_active", "0".equals(J.s(sc, "is_enable", "1")) ? 0 : 1,
                        "clock_id", "", "clock_code", "", "clock_name", ""),
                "current_state", J.o("status", today != null ? "punched" : "pending", "last_punch_time", last == null ? "" : J.s(last, "create_time"),
                        "last_event_time", last == null ? "" : J.s(last, "create_time"), "last_event_type", last == null ? "" : "punch",
                        "last_event_source", "app", "last_cancel_time", ""),
                "debug_flags", J.o("has_behavior_event", 0, "has_punch_record", ps.isEmpty() ? 0 : 1, "has_reward_record", rewards.size() > 0 ? 1 : 0,
                        "has_use_time", 0),
                "reward", J.o("type", "freedom_time", "configured_award", J.d(sc, "award"), "actual_award", actual),
                "reward_events", rewards,
                "stats", J.o("week", period(r.server, sc, st, d.with(DayOfWeek.MONDAY), d.with(DayOfWeek.SUNDAY)),
                        "month", period(r.server, sc, st, d.withDayOfMonth(1), d.withDayOfMonth(d.lengthOfMonth())),
                        "year", period(r.server, sc, st, d.withDayOfYear(1), d.withDayOfYear(d.lengthOfYear()))),
                "summary_raw", J.o("begin_date", J.s(whole, "begin_date"), "end_date", J.s(whole, "end_date"),
                        "expected_days", J.i(whole, "expected_days"), "punched_days", J.i(whole, "punched_days"), "total_use_time", 0),
                "today_events", new JsonArray(),
                "today_punch_record", today == null ? null : J.o("punch_record_id", J.s(today, "punch_record_id"), "punch_date", d.toString(),
                        "create_time", J.s(today, "create_time"), "award", J.d(today, "award"), "freedom_time", J.d(today, "freedom_time"),
                        "use_time", J.i(today, "use_time")));
    }

    /** Get-up and sleep schedules (named by the seed's words), split into switched on and off. */
    private static Object getUpSleep(Req r) {
        r.family();
        int flag = r.i("flag", 0);
        JsonArray words = r.server.seed.getAsJsonObject("getup_sleep_names").getAsJsonArray(flag == 1 ? "get_up" : "sleep");
        JsonArray on = new JsonArray();
        JsonArray off = new JsonArray();
        LocalDate today = LocalDate.now();
        for (JsonObject sc : Crud.mine(r, "schedules")) {
            boolean match = false;
            for (JsonElement w : words) {
                match |= J.s(sc, "name", "").contains(w.getAsString());
            }
            if (match || String.valueOf(flag).equals(J.s(sc, "getup_sleep_flag"))) {
                ("0".equals(J.s(sc, "is_enable", "1")) ? off : on).add(bean(r, sc, today));
            }
        }
        return J.o("activated_data", on, "unactivated_data", off);
    }

    /** Plans: named groups of schedules, switched on and off together (status 0 is on, as the app shows it), shared by id and copied. */
    static final class Collections {
        private Collections() {
        }

        static void register(StubServer s) {
            s.route("v5/app/schedule_collection", r -> {
                r.family();
                JsonArray out = new JsonArray();
                for (JsonObject c : Crud.mine(r, "collections")) {
                    JsonObject m = model(c);
                    m.addProperty("type", J.i(c, "is_ai"));
                    out.add(m);
                }
                return out;
            });
            s.route("v5/app/schedule_collection_list", r -> {
                JsonObject c = Crud.find(r, "collections", r.need("collection_id"));
                JsonArray out = new JsonArray();
                for (JsonObject sc : members(r.server.store, c)) {
                    out.add(bean(r, sc, next(r.server, sc, LocalDate.now(), 366) == null ? date(J.s(sc, "create_date")) : next(r.server, sc, LocalDate.now(), 366)));
                }
                return out;
            });
            s.route("v5/app/schedule_collection_add", Collections::add);
            s.route("v5/app/schedule_collection_edit", r -> {
                JsonObject c = Crud.find(r, "collections", r.need("collection_id"));
                for (String k : new String[]{"name", "repeat_type", "repeat_rule", "filter_holiday", "ap"}) {
                    if (r.p(k) != null) {
                        c.addProperty(k, r.p(k));
                    }
                }
                if (r.p("repeat_type") != null) {
                    for (JsonObject sc : members(r.server.store, c)) {
                        sc.addProperty("repeat_type", r.p("repeat_type"));
                        sc.addProperty("repeat_rule", r.p("repeat_rule", ""));
                        if (r.p("filter_holiday") != null) {
                            sc.addProperty("filter_holiday", r.p("filter_holiday"));
                        }
                    }
                }
                return null;
            });
            s.route("v5/app/schedule_collection_delete", r -> {
                JsonObject c = Crud.find(r, "collections", r.need("collection_id"));
                String id = J.s(c, "collection_id");
                for (JsonObject sc : members(r.server.store, c)) {
                    List<String> ids = csv(J.s(sc, "collection_id", ""));
                    ids.remove(id);
                    if (r.i("type", 0) == 1 || ids.isEmpty() && r.i("type", 0) != 0) {
                        r.server.store.remove("schedules", J.s(sc, "schedule_id"));
                    } else {
                        sc.addProperty("collection_id", String.join(",", ids));
                    }
                }
                r.server.store.remove("collections", id);
                return null;
            });
            s.route("v5/app/schedule_collection_enable", r -> {
                Crud.find(r, "collections", r.need("collection_id")).addProperty("status", r.i("enable", 1));
                return null;
            });
            s.route("v5/app/schedule_collection_copy", r -> {
                JsonObject f = r.family();
                JsonObject c = Crud.find(r, "collections", r.need("collection_id"));
                copy(r, f, c, J.s(c, "name") + " (copy)");
                return null;
            });
            s.route("v5/app/schedule_collection_share_scan", r -> {
                r.user();
                JsonObject c = r.server.store.get("collections", r.need("share_id"));
                if (c == null) {
                    throw new Fail("404", "shared plan not found");
                }
                return ocrList(r.server.store, c);
            });
            s.route("v5/app/schedule_collection_share", r -> {
                JsonObject c = Crud.find(r, "collections", r.need("collection_id"));
                StringBuilder rows = new StringBuilder();
                for (JsonElement e : ocrList(r.server.store, c)) {
                    JsonObject o = e.getAsJsonObject();
                    rows.append("<tr><td>").append(J.s(o, "start_time")).append("</td><td>").append(Tasks.esc(J.s(o, "content")))
                            .append("</td></tr>");
                }
                return Raw.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + Tasks.esc(J.s(c, "name"))
                        + "</title></head><body><h1>" + Tasks.esc(J.s(c, "name")) + "</h1><table>" + rows + "</table><p>share id "
                        + J.s(c, "collection_id") + "</p></body></html>");
            });
            s.route("v6/app/schedule/ap/first", r -> {
                JsonObject c = Crud.find(r, "collections", r.need("collection_id"));
                c.addProperty("ap_first", 1);
                return null;
            });
        }

        static JsonObject model(JsonObject c) {
            return J.o("CollectionID", J.s(c, "collection_id"), "Name", J.s(c, "name"), "Color", J.s(c, "color", ""),
                    "AP", J.i(c, "ap"), "RepeatType", J.s(c, "repeat_type", ""), "RepeatRule", J.s(c, "repeat_rule", ""),
                    "IsFilterHoliday", "1".equals(J.s(c, "filter_holiday")) || "true".equals(J.s(c, "filter_holiday")) ? 1 : 0,
                    "Status", c.has("status") ? J.i(c, "status") : 0);
        }

        static List<JsonObject> members(Store store, JsonObject c) {
            String id = J.s(c, "collection_id");
            return Crud.sorted(store.all("schedules", o -> csv(J.s(o, "collection_id", "")).contains(id)));
        }

        static JsonObject create(Req r, JsonObject f, String name) {
            String id = r.server.store.newId("collection");
            JsonObject c = J.o("collection_id", id, "name", name, "time_palace_id", J.s(f, "time_palace_id"), "status", 0,
                    "repeat_type", r.p("repeat_type", ""), "repeat_rule", r.p("repeat_rule", ""), "filter_holiday", r.p("filter_holiday", "0"),
                    "ap", r.i("ap", 0), "is_ai", r.i("is_ai", 0), "color", r.server.seedArray("collection_colors").size() == 0 ? ""
                            : r.server.seedArray("collection_colors").get(Integer.parseInt(id) % r.server.seedArray("collection_colors").size()).getAsString(),
                    "_owner", J.s(r.user(), "user_id"), "create_time", J.now());
            r.server.store.put("collections", id, c);
            return c;
        }

        private static Object add(Req r) throws Exception {
            JsonObject f = r.family();
            if (r.p("share_id") != null && !r.p("share_id").isEmpty()) {
                JsonObject src = r.server.store.get("collections", r.p("share_id"));
                if (src == null) {
                    throw new Fail("404", "shared plan not found");
                }
                return model(copy(r, f, src, r.p("name", J.s(src, "name"))));
            }
            JsonObject c = create(r, f, r.need("name"));
            JsonElement items = J.parse(r.p("json_str"));
            if (items != null && items.isJsonArray()) {
                for (JsonElement e : items.getAsJsonArray()) {
                    JsonObject o = e.getAsJsonObject();
                    addItem(r, f, c, J.s(o, "content", ""), J.s(o, "start_time", ""), J.s(o, "end_time", ""));
                }
            }
            return model(c);
        }

        private static void addItem(Req r, JsonObject f, JsonObject c, String content, String start, String end) {
            String id = r.server.store.newId("schedule");
            String time = start.matches("\\d{1,2}:\\d{2}.*") ? String.format("%5s", start.substring(0, start.indexOf(':') + 3)).replace(' ', '0') : "";
            r.server.store.put("schedules", id, J.o("schedule_id", id, "time_palace_id", J.s(f, "time_palace_id"), "name", content,
                    "create_date", J.today(), "remind_time", time.isEmpty() ? "" : J.today() + " " + time, "end_time", end,
                    "repeat_type", J.s(c, "repeat_type", "").isEmpty() ? "day" : J.s(c, "repeat_type"), "repeat_rule", J.s(c, "repeat_rule", ""),
                    "filter_holiday", J.s(c, "filter_holiday", "0"), "collection_id", J.s(c, "collection_id"), "is_enable", "1",
                    "_owner", J.s(r.user(), "user_id"), "create_time", J.now()));
        }

        private static JsonObject copy(Req r, JsonObject f, JsonObject src, String name) {
            JsonObject c = create(r, f, name);
            for (String k : new String[]{"repeat_type", "repeat_rule", "filter_holiday", "ap", "color"}) {
                if (src.has(k)) {
                    c.add(k, src.get(k));
                }
            }
            for (JsonObject sc : members(r.server.store, src)) {
                JsonObject n = sc.deepCopy();
                String id = r.server.store.newId("schedule");
                n.addProperty("schedule_id", id);
                n.addProperty("collection_id", J.s(c, "collection_id"));
                n.addProperty("time_palace_id", J.s(f, "time_palace_id"));
                n.addProperty("_owner", J.s(r.user(), "user_id"));
                n.addProperty("create_time", J.now());
                n.remove("skip_dates");
                n.remove("extra_dates");
                r.server.store.put("schedules", id, n);
            }
            return c;
        }

        private static JsonArray ocrList(Store store, JsonObject c) {
            JsonArray out = new JsonArray();
            for (JsonObject sc : members(store, c)) {
                String remind = J.s(sc, "remind_time", "");
                out.add(J.o("start_time", timeOf(remind), "end_time", J.s(sc, "end_time", ""),
                        "content", J.s(sc, "name")));
            }
            return out;
        }
    }

    /** The v1 time-manage calendar: month marks, day lists, items and counts, over the schedule store. */
    static final class Legacy {
        private Legacy() {
        }

        static void register(StubServer s) {
            s.route("v1/app/month_time_manage_list", r -> {
                r.family();
                YearMonth m = YearMonth.parse(r.p("month", J.today().substring(0, 7)).substring(0, 7));
                JsonArray out = new JsonArray();
                List<JsonObject> mine = Crud.mine(r, "schedules");
                for (int day = 1; day <= m.lengthOfMonth(); day++) {
                    LocalDate d = m.atDay(day);
                    int n = 0;
                    for (JsonObject sc : mine) {
                        n += occurs(r.server, sc, d) ? 1 : 0;
                    }
                    if (n > 0) {
                        out.add(J.o("day", d.toString(), "important", n));
                    }
                }
                return out;
            });
            s.route("v1/app/time_manage_list", r -> {
                r.family();
                String type = r.p("type", "");
                JsonArray items = new JsonArray();
                for (JsonObject sc : Crud.mine(r, "schedules")) {
                    if (type.isEmpty() || type.equals(J.s(sc, "repeat_type"))) {
                        items.add(days(sc));
                    }
                }
                return J.o("items", items);
            });
            s.route("v1/app/time_manage_item", r -> {
                JsonObject sc = Crud.find(r, "schedules", r.need("id"));
                JsonObject d = days(sc);
                d.addProperty("user_id", J.s(sc, "_owner"));
                d.addProperty("device_id", J.s(sc, "time_palace_id"));
                d.addProperty("is_device_time_manage", "true");
                d.addProperty("deleted", false);
                d.addProperty("end_time", J.s(sc, "end_date", ""));
                return d;
            });
            s.route("v1/app/time_manage_item_summary", r -> {
                r.family();
                JsonObject out = new JsonObject();
                for (String t : new String[]{"aibin", "copy", "day", "define", "holiday", "lunar_calendar", "month", "none", "week", "weekend", "work_day", "year"}) {
                    out.addProperty(t, 0);
                }
                for (JsonObject sc : Crud.mine(r, "schedules")) {
                    String t = J.s(sc, "repeat_type", "none");
                    if (out.has(t)) {
                        out.addProperty(t, out.get(t).getAsInt() + 1);
                    }
                }
                return out;
            });
            s.route("v1/app/time_manage_item_enable", r -> {
                Crud.find(r, "schedules", r.need("id")).addProperty("is_enable", "true".equals(r.p("enable")) ? "1" : "0");
                return null;
            });
            s.route("v1/app/time_manage_delete", r -> {
                JsonObject sc = Crud.find(r, "schedules", r.need("id"));
                r.server.store.remove("schedules", J.s(sc, "schedule_id"));
                return null;
            });
        }

        private static JsonObject days(JsonObject sc) {
            String remind = J.s(sc, "remind_time", "");
            return J.o("id", J.s(sc, "schedule_id"), "summary", J.s(sc, "name"), "datetime", remind, "start_date", J.s(sc, "create_date"),
                    "time", timeOf(remind), "repeat_type", J.s(sc, "repeat_type"),
                    "define_repeat_type", J.s(sc, "repeat_rule", ""), "voice_type", J.s(sc, "audio_type", ""), "voice_url", J.s(sc, "audio_url", ""),
                    "beforehand_minute", J.s(sc, "beforehand_minute", "0"), "remark", J.s(sc, "remark", ""), "color", J.s(sc, "color", ""),
                    "active", !"0".equals(J.s(sc, "is_enable", "1")), "important", J.i(sc, "is_pinned"), "is_habit", false);
        }
    }

    /** Schedule import drafts: a JSON document of items, edited, then confirmed into schedules (idempotent by key). */
    static final class Drafts {
        private Drafts() {
        }

        static void register(StubServer s) {
            s.route("v6/app/schedule_import/draft/create", r -> {
                JsonObject f = r.family();
                JsonElement doc = J.parse(r.need("draft_json"));
                if (doc == null || !doc.isJsonObject()) {
                    throw new Fail("400", "draft_json must be an object");
                }
                return store(r, f, doc.getAsJsonObject());
            });
            s.route("v6/app/schedule_import/draft/detail", r -> draft(r));
            s.route("v6/app/schedule_import/draft/update", r -> {
                JsonObject d = draft(r);
                JsonElement doc = J.parse(r.need("draft_json"));
                for (String k : doc.getAsJsonObject().keySet()) {
                    d.add(k, doc.getAsJsonObject().get(k));
                }
                d.addProperty("item_count", d.has("items") ? d.getAsJsonArray("items").size() : 0);
                return d;
            });
            s.route("v6/app/schedule_import/draft/editor", r -> {
                JsonObject d = draft(r);
                String action = r.p("action", "rename");
                if ("rename".equals(action) || r.p("name") != null) {
                    d.addProperty("title", r.p("name", J.s(d, "title")));
                }
                if ("cancel".equals(action)) {
                    d.addProperty("status", "cancelled");
                }
                // the plan page's editor: "prepare" turns the items into a plan it lists, "draft"/"save" name that plan
                if ("prepare".equals(action) || "draft".equals(action) || "save".equals(action)) {
                    if ("parsed".equals(J.s(d, "status"))) {
                        r.params.put("commit", "1");
                        confirm(r);
                    }
                    JsonObject c = Crud.find(r, "collections", J.s(d, "collection_id"));
                    c.addProperty("name", J.s(d, "title", J.s(c, "name")));
                    return J.o("draft_id", J.s(d, "draft_id"), "status", J.s(d, "status"), "time_palace_id", J.s(d, "time_palace_id"),
                            "collection", Collections.model(c));
                }
                return d;
            });
            s.route("v6/app/schedule_import/draft/confirm", Drafts::confirm);
            s.route("v6/app/schedule_import/draft/cancel", r -> {
                JsonObject d = draft(r);
                d.addProperty("status", "cancelled");
                return d;
            });
            s.route("v6/app/schedule_agent/file/extract", r -> {
                JsonObject f = r.family();
                StubServer.Upload up = r.files.get("file");
                if (up == null) {
                    throw new Fail("400", "file is required");
                }
                if (!up.name.toLowerCase().endsWith(".csv") && !up.name.toLowerCase().endsWith(".txt")) {
                    throw new Fail("503", "only CSV and text files can be read on this server");
                }
                JsonArray items = new JsonArray();
                for (String line : new String(up.bytes, StandardCharsets.UTF_8).split("\\r?\\n")) {
                    String[] c = line.split("[,\\t]", 3);
                    if (c.length >= 2 && c[0].trim().matches("\\d{1,2}:\\d{2}")) {
                        String end = c.length == 3 && c[1].trim().matches("\\d{1,2}:\\d{2}") ? c[1].trim() : "";
                        String text = c.length == 3 && !end.isEmpty() ? c[2] : line.substring(line.indexOf(c[1]));
                        items.add(J.o("name", text.trim(), "start_time", c[0].trim(), "end_time", end,
                                "date", r.p("default_date", J.today())));
                    }
                }
                if (items.size() == 0) {
                    throw new Fail("400", "no lines of the form HH:mm,text were found");
                }
                JsonObject d = store(r, f, J.o("contract_version", 1, "source", J.o("type", "file", "file_name", up.name, "timezone", "",
                        "locale", ""), "title", up.name, "items", items, "collection_id", r.p("collection_id", "")));
                return J.o("draft_id", J.s(d, "draft_id"), "item_count", items.size(), "status", "parsed");
            });
        }

        private static JsonObject store(Req r, JsonObject f, JsonObject doc) {
            String key = r.p("idempotency_key");
            if (key != null) {
                for (JsonObject d : r.server.store.all("drafts", o -> key.equals(J.s(o, "idempotency_key")))) {
                    return d;
                }
            }
            String id = r.server.store.newId("draft");
            doc.addProperty("draft_id", id);
            doc.addProperty("status", "parsed");
            doc.addProperty("time_palace_id", J.s(f, "time_palace_id"));
            doc.addProperty("item_count", doc.has("items") ? doc.getAsJsonArray("items").size() : 0);
            doc.addProperty("idempotency_key", key);
            doc.addProperty("_owner", J.s(r.user(), "user_id"));
            doc.addProperty("create_time", J.now());
            r.server.store.put("drafts", id, doc);
            return doc;
        }

        private static JsonObject draft(Req r) {
            return Crud.find(r, "drafts", r.need("draft_id"));
        }

        private static Object confirm(Req r) {
            JsonObject d = draft(r);
            if (!"parsed".equals(J.s(d, "status")) && !"confirmed".equals(J.s(d, "status"))) {
                throw new Fail("400", "draft is " + J.s(d, "status"));
            }
            if (r.i("commit", 0) == 0 || "confirmed".equals(J.s(d, "status"))) {
                return d;
            }
            JsonObject f = Bank.famOf(r, d);
            r.params.put("repeat_type", "none");
            JsonObject c = Collections.create(r, f, J.s(d, "title", "Import"));
            for (JsonElement e : d.getAsJsonArray("items")) {
                JsonObject o = e.getAsJsonObject();
                String id = r.server.store.newId("schedule");
                String day = J.s(o, "date", J.today());
                String start = J.s(o, "start_time", "");
                r.server.store.put("schedules", id, J.o("schedule_id", id, "time_palace_id", J.s(f, "time_palace_id"),
                        "name", J.s(o, "name", J.s(o, "content", "")), "create_date", day, "remind_time", start.isEmpty() ? "" : day + " " + start,
                        "repeat_type", J.s(o, "repeat_type", "none"), "repeat_rule", J.s(o, "repeat_rule", ""),
                        "collection_id", J.s(c, "collection_id"), "is_enable", "1", "_owner", J.s(r.user(), "user_id"), "create_time", J.now()));
            }
            d.addProperty("status", "confirmed");
            d.addProperty("collection_id", J.s(c, "collection_id"));
            return d;
        }
    }

    /** A small rule-based reading of Chinese and English reminder sentences: day, time, repeat. */
    static final class Nlp {
        private Nlp() {
        }

        static JsonObject parse(String text, LocalDate base) {
            String t = text.trim();
            LocalDate day = base;
            String repeat = "none";
            String rule = "";
            boolean found = false;
            String[] wd = {"一", "二", "三", "四", "五", "六", "日"};
            Matcher every = Pattern.compile("每(周|星期)([一二三四五六日天])").matcher(t);
            if (t.contains("每天") || t.toLowerCase().contains("every day") || t.toLowerCase().contains("daily")) {
                repeat = "day";
                found = true;
            } else if (every.find()) {
                repeat = "define";
                String c = every.group(2).equals("天") ? "日" : every.group(2);
                rule = Integer.toString(java.util.Arrays.asList(wd).indexOf(c) + 1);
                found = true;
            } else if (t.contains("工作日")) {
                repeat = "work_day";
                found = true;
            } else if (t.contains("周末")) {
                repeat = "weekend";
                found = true;
            }
            if (t.contains("后天")) {
                day = base.plusDays(2);
                found = true;
            } else if (t.contains("明天") || t.toLowerCase().contains("tomorrow")) {
                day = base.plusDays(1);
                found = true;
            }
            Matcher next = Pattern.compile("(下)?(周|星期)([一二三四五六日天])").matcher(t);
            if ("none".equals(repeat) && next.find()) {
                String c = next.group(3).equals("天") ? "日" : next.group(3);
                int target = java.util.Arrays.asList(wd).indexOf(c) + 1;
                LocalDate monday = base.with(DayOfWeek.MONDAY).plusWeeks(next.group(1) != null ? 1 : 0);
                day = monday.plusDays(target - 1L);
                found = true;
            }
            LocalDateTime at = null;
            Matcher later = Pattern.compile("(\\d+)\\s*(分钟|minutes?)\\s*(后|later)?").matcher(t);
            Matcher clock = Pattern.compile("(上午|早上|中午|下午|晚上|凌晨)?\\s*(\\d{1,2})\\s*(点|:|：|时)\\s*(半|(\\d{1,2})\\s*分?)?\\s*(am|pm)?",
                    Pattern.CASE_INSENSITIVE).matcher(t);
            int timer = 0;
            if (later.find() && (later.group(3) != null)) {
                at = LocalDateTime.now().plusMinutes(Long.parseLong(later.group(1)));
                day = at.toLocalDate();
                found = true;
            } else if (clock.find()) {
                int h = Integer.parseInt(clock.group(2));
                int m = "半".equals(clock.group(4)) ? 30 : clock.group(5) != null ? Integer.parseInt(clock.group(5)) : 0;
                String part = clock.group(1) == null ? "" : clock.group(1);
                if ((part.equals("下午") || part.equals("晚上") || "pm".equalsIgnoreCase(clock.group(6))) && h < 12) {
                    h += 12;
                }
                if (h < 24 && m < 60) {
                    at = day.atTime(h, m);
                    found = true;
                }
            }
            Matcher dur = Pattern.compile("(计时|timer)\\s*(\\d+)\\s*(分钟|min)").matcher(t);
            if (dur.find()) {
                timer = Integer.parseInt(dur.group(2));
            }
            String name = t.replaceAll("(每天|每(周|星期)[一二三四五六日天]|工作日|周末|后天|明天|(下)?(周|星期)[一二三四五六日天]|"
                    + "(上午|早上|中午|下午|晚上|凌晨)?\\d{1,2}(点|:|：|时)(半|\\d{1,2}分?)?|\\d+分钟后|提醒我|提醒)", "").trim();
            return J.o("is_success", found, "text", name.isEmpty() ? t : name, "create_date", day.toString(),
                    "remind_time", at == null ? "" : at.format(J.TIME).substring(0, 16), "repeat_type", repeat, "repeat_rule", rule,
                    "timer_type", timer > 0 ? "timer" : "", "timer_period", timer * 60);
        }
    }
}
