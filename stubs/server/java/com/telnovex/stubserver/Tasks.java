/*
 * Part of the replacement server: running tasks (timers, stopwatches, tomato clocks), task
 * templates, the day's finished tasks with their free-time awards, evaluations and their
 * previews, week reports (with their HTML page) and labels. Task types: 0 timer, 1 stopwatch,
 * 2 tomato. A timer is finished when its period has run out; a stopwatch or tomato clock when
 * it is cancelled (stopped).
 */
package com.telnovex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telnovex.stubserver.StubServer.Fail;
import com.telnovex.stubserver.StubServer.Raw;
import com.telnovex.stubserver.StubServer.Req;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class Tasks {
    private static final String[] KINDS = {"timer", "stopwatch", "tomato_alarm_clock"};

    private Tasks() {
    }

    static void register(StubServer s) {
        s.route("v1/app/timer_add", r -> J.o("timer_id", start(r, 0)));
        s.route("v1/app/stopwatch_add", r -> J.o("stopwatch_id", start(r, 1)));
        s.route("v1/app/tomato_alarm_clock_add", r -> J.o("tomato_alarm_clock_id", start(r, 2)));
        s.route("v1/app/timer_cancel", r -> cancel(r, r.need("timer_id")));
        s.route("v1/app/stopwatch_cancel", r -> cancel(r, r.need("stopwatch_id")));
        s.route("v1/app/tomato_alarm_clock_cancel", r -> cancel(r, r.need("tomato_alarm_clock_id")));
        s.route("v1/app/timer_info", r -> runInfo(r, r.need("timer_id")));
        s.route("v1/app/stopwatch_info", r -> runInfo(r, r.need("stopwatch_id")));
        s.route("v1/app/tomato_alarm_clock_info", r -> runInfo(r, r.need("tomato_alarm_clock_id")));
        s.route("v1/app/time_palace_current_tasks", Tasks::current);
        s.route("v2/app/day_task_detail", Tasks::day);
        s.route("v2/app/task_detail_delete", Tasks::deleteRun);
        s.route("v2/app/task_delete", Tasks::deleteRun);
        s.route("v1/app/task_evaluate", r -> evaluate(r, true));
        s.route("v2/app/task_evaluate_assessment", r -> evaluate(r, false));
        s.route("v1/app/task_evaluate_status", r -> {
            JsonObject t = Crud.find(r, "task_runs", r.need("task_id"));
            return J.o("task_id", J.s(t, "task_id"), "evaluated", t.has("level"), "named", J.i(t, "named") == 1,
                    "level", J.i(t, "level"), "name", J.s(t, "name", ""));
        });
        s.route("v1/app/task_name_update", r -> {
            String name = r.need("name");
            JsonObject t = r.server.store.get("task_runs", r.need("task_id")) != null ? Crud.find(r, "task_runs", r.p("task_id"))
                    : Crud.find(r, "task_templates", r.p("task_id"));
            t.addProperty("name", labelName(r, name));
            t.addProperty("named", 1);
            return null;
        });
        s.route("v1/app/task_week_report", Tasks::weekReport);
        s.route("v1/app/week_report_info", Tasks::weekPage);
        // templates (v2)
        template(s, "timer_task", "timer_task_id");
        template(s, "stopwatch_task", "stopwatch_task_id");
        template(s, "tomato_alarm_clock_task", "tomato_alarm_clock_id");
        s.route("v2/app/stopwatch_task_info", r -> Raw.json(Crud.find(r, "task_templates", r.need("stopwatch_task_id"))));
        // labels
        s.route("v1/app/label_list", r -> {
            List<JsonElement> l = labels(r);
            return J.o("labels", J.page(l, r.i("page", 1), r.i("page_size", 50), null));
        });
        s.route("v1/app/label_recommend_list", r -> {
            r.user();
            return J.o("labels", recommend(r));
        });
        s.route("v5/app/label_list", r -> J.o("history_list", J.arr(labels(r)), "recommend_list", recommend(r)));
        s.route("v5/app/label_update", Tasks::updateLabels);
    }

    private static void template(StubServer s, String kind, String idField) {
        s.route("v2/app/" + kind + "_add", r -> {
            r.need("name");
            JsonObject t = Crud.insert(r, "task_templates", idField);
            t.addProperty("name", labelName(r, J.s(t, "name")));
            t.addProperty("kind", kind);
            return J.o(idField, J.s(t, idField));
        });
        // TaskDetailActivity, the only caller, deletes the finished run it shows through these;
        // the tomato one names its id tomato_alarm_clock_task_id.
        String deleteField = kind.equals("tomato_alarm_clock_task") ? "tomato_alarm_clock_task_id" : idField;
        s.route("v2/app/" + kind + "_delete", r -> deleteRun(r, r.need(deleteField)));
        s.route("v2/app/" + kind + "_update", Crud.update("task_templates", idField));
        if (!kind.equals("stopwatch_task")) {
            s.route("v2/app/" + kind + "_info", Crud.get("task_templates", idField));
        }
    }

    private static String start(Req r, int type) {
        r.family();
        r.need("name");
        if (type == 0 && (r.i("period", 0) < 60 || r.i("period", 0) > 120 * 60)) {
            throw new Fail("400", "a timer runs 1 to 120 minutes");
        }
        for (JsonObject t : Crud.mine(r, "task_runs")) {
            if (end(t) == null) {
                // The clock runs one task at a time.
                throw new Fail("400", "a task is already running: " + J.s(t, "name"));
            }
        }
        String begin = r.p("begin_time", J.now());
        time(begin);
        JsonObject t = Crud.insert(r, "task_runs", "task_id");
        t.addProperty("name", labelName(r, J.s(t, "name")));
        t.addProperty("task_type", type);
        t.addProperty("begin_time", begin);
        return J.s(t, "task_id");
    }

    /** A client date-time such as "2026-12-16 07:05:09" or "2026-12-16 7:05". */
    private static LocalDateTime time(String s) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\s(\\d{1,2}):(\\d{1,2})(?::(\\d{1,2}))?").matcher(s);
        LocalDateTime day = Schedules.date(s).atStartOfDay();
        return m.find() ? day.withHour(Integer.parseInt(m.group(1))).withMinute(Integer.parseInt(m.group(2)))
                .withSecond(m.group(3) == null ? 0 : Integer.parseInt(m.group(3))) : day;
    }

    /** When the run ended (null while it runs). */
    static LocalDateTime end(JsonObject t) {
        if (t.has("end_time")) {
            return time(J.s(t, "end_time"));
        }
        if (J.i(t, "task_type") == 0) {
            LocalDateTime e = time(J.s(t, "begin_time")).plusSeconds(periodSeconds(t));
            return e.isAfter(LocalDateTime.now()) ? null : e;
        }
        return null;
    }

    /** The app sends a timer's period in seconds (TimerTaskDetailActivity passes totalSeconds). */
    private static long periodSeconds(JsonObject t) {
        return J.i(t, "period");
    }

    private static int minutes(JsonObject t) {
        LocalDateTime e = end(t);
        return e == null ? 0 : (int) Duration.between(time(J.s(t, "begin_time")), e).toMinutes();
    }

    private static Object cancel(Req r, String id) {
        JsonObject t = Crud.find(r, "task_runs", id);
        if (end(t) != null) {
            throw new Fail("400", "this task has already ended");
        }
        t.addProperty("end_time", J.now());
        return null;
    }

    private static Object runInfo(Req r, String id) {
        JsonObject t = Crud.find(r, "task_runs", id);
        int tomato = J.i(t, "tomato_period");
        return J.o("name", J.s(t, "name"), "begin_time", J.s(t, "begin_time"), "period", J.i(t, "period"),
                "end_time", end(t) == null ? "" : end(t).format(J.TIME), "usage", minutes(t), "freedom_time", J.i(t, "award"), "level", J.i(t, "level"),
                "tomato_period", tomato, "short_rest_period", J.i(t, "short_rest_period"), "long_rest_period", J.i(t, "long_rest_period"),
                "long_rest_interval_num", J.i(t, "long_rest_interval_num"), "work_period", tomato,
                "rest_period", J.i(t, "short_rest_period"));
    }

    private static Object current(Req r) {
        r.family();
        JsonObject data = new JsonObject();
        for (JsonObject t : Crud.mine(r, "task_runs")) {
            if (end(t) != null) {
                continue;
            }
            int type = J.i(t, "task_type");
            JsonObject o = J.o("task_id", J.s(t, "task_id"), "name", J.s(t, "name"), "begin_time", J.s(t, "begin_time"));
            if (type == 0) {
                o.addProperty("period", J.i(t, "period"));
            } else if (type == 2) {
                o.addProperty("tomato_period", J.i(t, "tomato_period"));
                o.addProperty("short_rest_period", J.i(t, "short_rest_period"));
                o.addProperty("long_rest_period", J.i(t, "long_rest_period"));
                o.addProperty("long_period_interval_num", J.i(t, "long_rest_interval_num"));
            }
            data.add(KINDS[type] + "_info", o);
        }
        // Answered unwrapped: ResultModel carries code, msg and data itself.
        return Raw.json(J.o("code", "200", "msg", "ok", "data", data));
    }

    private static List<JsonObject> finished(Req r, LocalDate from, LocalDate to) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : Crud.mine(r, "task_runs")) {
            LocalDateTime e = end(t);
            if (e != null && !e.toLocalDate().isBefore(from) && !e.toLocalDate().isAfter(to)) {
                out.add(t);
            }
        }
        return out;
    }

    private static Object day(Req r) {
        JsonObject f = Bank.fam(r);
        LocalDate date = Schedules.date(r.p("date", J.today()));
        JsonArray tasks = new JsonArray();
        for (JsonObject t : finished(r, date, date)) {
            tasks.add(J.o("task_id", J.s(t, "task_id"), "task_type", J.i(t, "task_type"), "name", J.s(t, "name"),
                    "named", J.i(t, "named") == 1, "level", J.i(t, "level"), "finish_time", end(t).format(J.TIME),
                    "freedom_time", J.d(t, "award"), "evaluated", t.has("level"), "study_time", minutes(t), "bill_id", J.s(t, "bill_id", "")));
        }
        double in = 0, out = 0;
        for (JsonObject b : r.server.store.all("ledger", o -> J.s(f, "time_palace_id").equals(J.s(o, "time_palace_id"))
                && J.s(o, "create_time").startsWith(date.toString()))) {
            double a = J.d(b, "amount");
            if (a >= 0) {
                in += a;
            } else {
                out -= a;
            }
        }
        return J.o("award_type", 0, "freedom_time", J.round(J.d(f, "freedom_time")), "interest_rate", J.round(J.d(f, "habit_interest_rate")),
                "is_lock", 0, "today_income", J.round(in), "today_spend", J.round(out), "tasks", tasks);
    }

    private static Object deleteRun(Req r) {
        return deleteRun(r, r.need("task_id"));
    }

    /** Deletes a run (taking back its free-time award) or, when id names none, a template. */
    private static Object deleteRun(Req r, String id) {
        JsonObject t = r.server.store.get("task_runs", id) != null ? Crud.find(r, "task_runs", id) : null;
        if (t == null) {
            Crud.find(r, "task_templates", id);
            r.server.store.remove("task_templates", id);
            return null;
        }
        if (J.d(t, "award") > 0) {
            Bank.post(r.server.store, Bank.famOf(r, t), -J.d(t, "award"), "Task deleted: " + J.s(t, "name"), "task", J.s(t, "task_id"));
        }
        r.server.store.remove("task_runs", J.s(t, "task_id"));
        return null;
    }

    /** Level from speed and quality (1..5 each); award = minutes of work x level / 5 (at least the seed's minimum). */
    static double award(StubServer s, int minutes, int speed, int quality) {
        int level = level(speed, quality);
        double min = s.seed.getAsJsonObject("bank").get("min_task_award").getAsDouble();
        return Math.max(min, Math.round(minutes * level / 5.0 * 10) / 10.0);
    }

    static int level(int speed, int quality) {
        if (speed < 1 || speed > 5 || quality < 1 || quality > 5) {
            throw new Fail("400", "speed and quality must be 1 to 5");
        }
        return Math.round((speed + quality) / 2f);
    }

    private static Object evaluate(Req r, boolean commit) {
        String scheduleItem = r.p("schedule_item_id");
        if (r.p("task_id") == null && scheduleItem != null) {
            return Schedules.evaluate(r, commit);
        }
        JsonObject t = Crud.find(r, "task_runs", r.need("task_id"));
        if (end(t) == null) {
            throw new Fail("400", "this task has not ended yet");
        }
        int speed = r.i("speed", 0);
        int quality = r.i("quality", 0);
        double award = r.p("award") != null && r.i("award", 0) > 0 ? r.i("award", 0) : award(r.server, minutes(t), speed, quality);
        if (!commit) {
            return J.o("freedom_time", award, "ap_comment", comment(level(speed, quality)));
        }
        if (t.has("level")) {
            throw new Fail("400", "this task is already evaluated");
        }
        t.addProperty("level", level(speed, quality));
        t.addProperty("comment", r.p("comment", ""));
        t.addProperty("award", award);
        Bank.post(r.server.store, Bank.famOf(r, t), award, "Task: " + J.s(t, "name"), "task", J.s(t, "task_id"));
        t.addProperty("bill_id", r.server.store.all("ledger", b -> J.s(t, "task_id").equals(J.s(b, "biz_id"))).get(0).get("bill_id").getAsString());
        return J.o("freedom_time", J.round(award), "level", J.i(t, "level"), "task_remark", comment(J.i(t, "level")));
    }

    static String comment(int level) {
        String[] c = {"", "Keep trying", "Could be better", "Good", "Very good", "Excellent"};
        return c[Math.max(0, Math.min(5, level))];
    }

    private static Object weekReport(Req r) {
        r.family();
        String fid = r.familyId();
        TreeMap<LocalDate, double[]> weeks = new TreeMap<>();
        for (JsonObject t : finished(r, LocalDate.of(2000, 1, 1), LocalDate.now())) {
            LocalDate monday = end(t).toLocalDate().with(DayOfWeek.MONDAY);
            weeks.computeIfAbsent(monday, k -> new double[1])[0] += J.d(t, "award");
        }
        List<JsonElement> rows = new ArrayList<>();
        for (Map.Entry<LocalDate, double[]> e : weeks.descendingMap().entrySet()) {
            LocalDate b = e.getKey();
            rows.add(J.o("name", b + " ~ " + b.plusDays(6), "freedom_time", (int) Math.round(e.getValue()[0]),
                    "url", "http://service.example:5010/tm_api/v1/app/week_report_info/?group_id=" + fid + "&begin_date=" + b + "&end_date=" + b.plusDays(6)));
        }
        JsonObject pg = new JsonObject();
        JsonArray report = J.page(rows, r.i("page", 1), r.i("page_size", 20), pg);
        return J.o("pagination", pg, "report", report);
    }

    private static Object weekPage(Req r) {
        JsonObject f = r.server.store.get("families", r.need("group_id"));
        if (f == null) {
            throw new Fail("404", "time palace not found");
        }
        LocalDate b = Schedules.date(r.need("begin_date"));
        LocalDate e = Schedules.date(r.need("end_date"));
        StringBuilder rows = new StringBuilder();
        double total = 0;
        for (JsonObject t : Crud.sorted(r.server.store.all("task_runs", o -> J.s(f, "time_palace_id").equals(J.s(o, "time_palace_id"))))) {
            LocalDateTime end = end(t);
            if (end != null && !end.toLocalDate().isBefore(b) && !end.toLocalDate().isAfter(e)) {
                rows.append("<tr><td>").append(end.format(J.TIME)).append("</td><td>").append(esc(J.s(t, "name")))
                        .append("</td><td>").append(minutes(t)).append(" min</td><td>").append(J.round(J.d(t, "award"))).append("</td></tr>");
                total += J.d(t, "award");
            }
        }
        return Raw.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Week report</title></head><body><h1>"
                + esc(J.s(f, "nick_name", "")) + " " + b + " ~ " + e + "</h1><table>" + rows + "</table><p>Free time earned: "
                + J.round(total) + "</p></body></html>");
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static List<JsonElement> labels(Req r) {
        String uid = J.s(r.user(), "user_id");
        String type = r.p("type", "");
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject l : Crud.sorted(r.server.store.all("labels", o -> uid.equals(J.s(o, "_owner")) && type.equals(J.s(o, "type"))))) {
            out.add(J.o("id", J.s(l, "id"), "name", J.s(l, "name")));
        }
        return out;
    }

    /**
     * The app sends a chosen label by its id where a task name goes (TimerTaskActivity,
     * UpdateTagActivity): the label's name is meant. Any other text is the name itself.
     */
    static String labelName(Req r, String name) {
        JsonObject l = name == null ? null : r.server.store.get("labels", name);
        if (l != null && J.s(r.user(), "user_id").equals(J.s(l, "_owner"))) {
            return J.s(l, "name");
        }
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("r(.+)_(\\d+)").matcher(name == null ? "" : name);
        JsonElement seed = m.matches() ? r.server.seed.getAsJsonObject("recommended_labels").get(m.group(1)) : null;
        int i = m.matches() ? Integer.parseInt(m.group(2)) : -1;
        return seed != null && seed.isJsonArray() && i < seed.getAsJsonArray().size() ? seed.getAsJsonArray().get(i).getAsString() : name;
    }

    private static JsonArray recommend(Req r) {
        JsonElement e = r.server.seed.getAsJsonObject("recommended_labels").get(r.p("type", ""));
        JsonArray out = new JsonArray();
        if (e != null) {
            int i = 0;
            for (JsonElement n : e.getAsJsonArray()) {
                out.add(J.o("id", "r" + r.p("type") + "_" + (i++), "name", n.getAsString()));
            }
        }
        return out;
    }

    private static Object updateLabels(Req r) {
        String uid = J.s(r.user(), "user_id");
        String type = r.p("type", "");
        JsonElement add = J.parse(r.p("add_json"));
        JsonElement del = J.parse(r.p("del_json"));
        JsonElement upd = J.parse(r.p("upd_json"));
        if (del != null && del.isJsonArray()) {
            for (JsonElement id : del.getAsJsonArray()) {
                JsonObject l = r.server.store.get("labels", id.getAsString());
                if (l != null && uid.equals(J.s(l, "_owner"))) {
                    r.server.store.remove("labels", id.getAsString());
                }
            }
        }
        if (upd != null && upd.isJsonArray()) {
            for (JsonElement e : upd.getAsJsonArray()) {
                JsonObject l = e.isJsonObject() ? r.server.store.get("labels", J.s(e.getAsJsonObject(), "id")) : null;
                if (l != null && uid.equals(J.s(l, "_owner"))) {
                    l.addProperty("name", J.s(e.getAsJsonObject(), "name"));
                }
            }
        }
        if (add != null && add.isJsonArray()) {
            List<String> have = new ArrayList<>();
            labels(r).forEach(e -> have.add(J.s(e.getAsJsonObject(), "name")));
            for (JsonElement n : add.getAsJsonArray()) {
                String name = n.isJsonObject() ? J.s(n.getAsJsonObject(), "name") : n.getAsString();
                if (name != null && !name.isEmpty() && !have.contains(name)) {
                    String id = r.server.store.newId("label");
                    r.server.store.put("labels", id, J.o("id", id, "name", name, "type", type, "_owner", uid, "create_time", J.now()));
                    have.add(name);
                }
            }
        }
        return null;
    }
}
