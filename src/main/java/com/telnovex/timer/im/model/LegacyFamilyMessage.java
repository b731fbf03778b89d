/*
 * Classifies a HabMessage as a legacy family command (dictation audio, a timer, stopwatch or
 * tomato task, or a weekly report) and returns NONE for anything else. from() handles audio
 * dictation messages directly from the message body. For other messages it takes a JSON object
 * either from a text body that starts with '{' or from a custom message's "payload", using a
 * nested "data" object when one is present, and then branches on msg_type. Every string passes
 * through clean, so getters return trimmed, non-null text. Any failure while reading fields yields
 * the NONE instance instead of an exception.
 */
package com.telnovex.timer.im.model;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Parses the historical family-command payloads. */
public final class LegacyFamilyMessage {
    /**
     * NONE stands for any message that is not a recognised command; getTaskFlag, getTaskType and
     * isTask are all derived from this value.
     */
    public enum Kind { NONE, TIMER, STOPWATCH, TOMATO, DICTATION, WEEK_REPORT }

    private static final Gson GSON = new Gson();
    private final Kind kind;
    private final String title;
    private final String minutes;
    private final String audioUrl;
    private final long durationMs;
    private final String taskId;
    private final int taskLevel;
    private final String reportUrl;
    private final String reportBeginDate;
    private final String reportEndDate;
    private final String reportWeek;

    private LegacyFamilyMessage(
            Kind kind, String title, String minutes, String audioUrl, long durationMs
    ) {
        // Used for dictation and NONE results, so the task and report fields default to empty
        // strings and taskLevel to -1.
        this(kind, title, minutes, audioUrl, durationMs, "", -1, "", "", "", "");
    }

    private LegacyFamilyMessage(
            Kind kind, String title, String minutes, String audioUrl, long durationMs,
            String taskId, int taskLevel, String reportUrl, String reportBeginDate,
            String reportEndDate, String reportWeek
    ) {
        this.kind = kind;
        // Every string is normalised here, so a null argument is stored as "" and the getters
        // never return null.
        this.title = clean(title);
        this.minutes = clean(minutes);
        this.taskId = clean(taskId);
        this.taskLevel = taskLevel;
        this.audioUrl = clean(audioUrl);
        // A negative duration is stored as 0.
        this.durationMs = Math.max(0L, durationMs);
        this.reportUrl = clean(reportUrl);
        this.reportBeginDate = clean(reportBeginDate);
        this.reportEndDate = clean(reportEndDate);
        this.reportWeek = clean(reportWeek);
    }

    private static LegacyFamilyMessage none() {
        return new LegacyFamilyMessage(Kind.NONE, "", "", "", 0L);
    }

    public static LegacyFamilyMessage from(HabMessage message) {
        if (message == null) return none();
        // The dictation check comes before payload parsing. It reads duration_ms from the body map
        // through number(Object), so a value that is not a Number becomes 0.
        if ("audio".equals(message.getBizType()) && "dictation".equals(message.getBodyTextOrEmpty("subtype"))) {
            return new LegacyFamilyMessage(
                    Kind.DICTATION,
                    message.getBodyTextOrEmpty("name"),
                    "",
                    message.getActionUrlOrEmpty(),
                    number(message.getBody().get("duration_ms"))
            );
        }
        JsonObject payload = payload(message);
        // An unparseable payload, or one without msg_type, is not a command.
        if (payload == null || !payload.has("msg_type")) return none();
        try {
            // getAsInt throws on a non-numeric msg_type, and the catch below turns that into NONE.
            int type = payload.get("msg_type").getAsInt();
            if (type == 15) {
                return new LegacyFamilyMessage(
                        Kind.DICTATION,
                        string(payload, "name"),
                        "",
                        string(payload, "audio_url"),
                        number(payload.get("duration"))
                );
            }
            if (type == 8) {
                String url = string(payload, "url");
                // A date field in the payload takes precedence over the same-named query parameter
                // of the report url. reportDate keeps only the first ten characters when they
                // match dddd-dd-dd and otherwise returns the value as it is.
                String begin = reportDate(firstNonEmpty(string(payload, "begin_date"), queryParameter(url, "begin_date")));
                String end = reportDate(firstNonEmpty(string(payload, "end_date"), queryParameter(url, "end_date")));
                // An explicit the_week wins; otherwise the week is computed from begin and is ""
                // when begin is not a strict yyyy-MM-dd date.
                String week = firstNonEmpty(string(payload, "the_week"), weekOfYear(begin));
                return new LegacyFamilyMessage(Kind.WEEK_REPORT, "周报", "", "", 0L, "", -1, url, begin, end, week);
            }
            // Only msg_type 1, 2 and 3 produce tasks; every other type ends as NONE.
            Kind kind = taskKind(type);
            if (kind != Kind.NONE) {
                return new LegacyFamilyMessage(
                        kind,
                        string(payload, "msg_content"),
                        string(payload, "use_time"),
                        "",
                        0L,
                        string(payload, "task_id"),
                        integer(payload.get("level"), -1),
                        "",
                        "",
                        "",
                        ""
                );
            }
        } catch (RuntimeException ignored) {
            // Reached, for example, when a field read as a string holds a JSON object, because
            // getAsString throws for it.
            return none();
        }
        return none();
    }

    public Kind getKind() {
        return kind;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public long getDurationMs() {
        return durationMs;
    }

    public String getMinutes() {
        return minutes;
    }

    public String getReportBeginDate() {
        return reportBeginDate;
    }

    public String getReportEndDate() {
        return reportEndDate;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public String getReportWeek() {
        return reportWeek;
    }

    /**
     * 1 for stopwatch, 2 for tomato, and 0 for timer as well as for every non-task kind.
     */
    public int getTaskFlag() {
        return kind == Kind.STOPWATCH ? 1 : kind == Kind.TOMATO ? 2 : 0;
    }

    public String getTaskId() {
        return taskId;
    }

    public int getTaskLevel() {
        return taskLevel;
    }

    /**
     * Non-task kinds also report "timer", so callers should check isTask first.
     */
    public String getTaskType() {
        return kind == Kind.STOPWATCH ? "stopwatch" : kind == Kind.TOMATO ? "tomato_alarm" : "timer";
    }

    public String getTitle() {
        return title;
    }

    public boolean isDictation() {
        return kind == Kind.DICTATION;
    }

    public boolean isTask() {
        return kind == Kind.TIMER || kind == Kind.STOPWATCH || kind == Kind.TOMATO;
    }

    public boolean isWeekReport() {
        return kind == Kind.WEEK_REPORT;
    }

    private static Kind taskKind(int type) {
        if (type == 1) return Kind.TIMER;
        if (type == 2) return Kind.STOPWATCH;
        if (type == 3) return Kind.TOMATO;
        return Kind.NONE;
    }

    /**
     * Returns null rather than throwing for other biz types, for text that does not start with
     * '{', and for any parse failure.
     */
    private static JsonObject payload(HabMessage message) {
        try {
            if ("text".equals(message.getBizType())) {
                String text = message.getTextOrEmpty();
                if (text.isEmpty() || text.charAt(0) != '{') return null;
                return JsonParser.parseString(text).getAsJsonObject();
            }
            if (!"custom".equals(message.getBizType())) return null;
            Object source = message.getBody().get("payload");
            if (source == null) return null;
            // Serialising the arbitrary body object with Gson and parsing it back produces a
            // JsonObject. A payload that is not an object makes getAsJsonObject throw, which
            // returns null.
            JsonObject value = JsonParser.parseString(GSON.toJson(source)).getAsJsonObject();
            if (value.has("data") && value.get("data").isJsonObject()) return value.getAsJsonObject("data");
            return value;
        } catch (RuntimeException ignored) {
            return null;
        }
    }

    private static String string(JsonObject value, String key) {
        JsonElement element = value.get(key);
        // A missing key or a JSON null gives ""; numeric primitives come back as their text.
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }

    private static long number(JsonElement element) {
        try {
            // A value that cannot be read as a long becomes 0 instead of failing the whole parse.
            return element == null || element.isJsonNull() ? 0L : element.getAsLong();
        } catch (RuntimeException ignored) {
            return 0L;
        }
    }

    /**
     * Only Number instances count, so a string such as "1200" gives 0.
     */
    private static long number(Object value) {
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }

    private static int integer(JsonElement element, int fallback) {
        try {
            return element == null || element.isJsonNull() ? fallback : element.getAsInt();
        } catch (RuntimeException ignored) {
            return fallback;
        }
    }

    /**
     * Both candidates are trimmed, and the second is used only when the first is blank.
     */
    private static String firstNonEmpty(String first, String second) {
        return clean(first).isEmpty() ? clean(second) : clean(first);
    }

    /**
     * Scans the pairs after the first '?', matching the key exactly and case-sensitively; the
     * first match wins and pairs without '=' are skipped. For example, "r?a=1&b=c%2Fd" with key
     * "b" returns "c/d".
     */
    private static String queryParameter(String url, String key) {
        String text = clean(url);
        int question = text.indexOf('?');
        if (question < 0 || question + 1 >= text.length()) return "";
        for (String pair : text.substring(question + 1).split("&")) {
            String[] segments = pair.split("=", 2);
            if (segments.length == 2 && key.equals(segments[0])) {
                try {
                    return URLDecoder.decode(segments[1], "UTF-8");
                } catch (Exception ignored) {
                    // A malformed percent escape makes decode throw, so the raw undecoded value is
                    // returned.
                    return segments[1];
                }
            }
        }
        return "";
    }

    private static String reportDate(String value) {
        String date = clean(value);
        return date.length() >= 10 && date.substring(0, 10).matches("\\d{4}-\\d{2}-\\d{2}")
                ? date.substring(0, 10) : date;
    }

    private static String weekOfYear(String value) {
        try {
            // Strict parsing rejects values such as month 13. An empty or malformed string throws
            // ParseException and yields "".
            SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            parser.setLenient(false);
            Date date = parser.parse(clean(value));
            if (date == null) return "";
            Calendar calendar = Calendar.getInstance(Locale.CHINA);
            calendar.setTime(date);
            // The week number follows the week rules of the Locale.CHINA calendar in the default
            // time zone.
            return String.valueOf(calendar.get(Calendar.WEEK_OF_YEAR));
        } catch (Exception ignored) {
            return "";
        }
    }

    private static String clean(String value) {
        return value == null ? "" : value.trim();
    }
}
