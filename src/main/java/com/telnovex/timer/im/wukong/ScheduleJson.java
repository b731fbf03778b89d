/*
 * Turns an AI result's items array into a schedule payload with status "parsed". Each event's
 * start, end and reminder fields are normalized to HH:mm in a fixed Shanghai zone. The other
 * helpers read collection id, status and item count from schedule JSON. The getters return null or
 * a default instead of throwing on missing, null or mistyped fields, and buildParsedPayload and
 * normalizeEvent rely on that.
 */
package com.telnovex.timer.im.wukong;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Locale;

public final class ScheduleJson {

    /**
     * Returns null if items is missing, is not an array, is empty, or holds any non-object
     * element. The array is deep-copied before normalizeEvent edits it, so the caller's JSON stays
     * unchanged even when a later element causes a null return.
     */
    public static JsonObject buildParsedPayload(JsonObject ai) {
        if (ai == null || !ai.has("items") || !ai.get("items").isJsonArray()) {
            return null;
        }
        JsonArray items = ai.getAsJsonArray("items").deepCopy();
        if (items.size() == 0) {
            return null;
        }

        for (JsonElement item : items) {
            if (!item.isJsonObject()) {
                return null;
            }
            normalizeEvent(item.getAsJsonObject());
        }

        JsonObject source = new JsonObject();
        // Missing or blank source_type and title fall back to "text" and the fixed default title.
        source.addProperty("type", getStringOrDefault(ai, "source_type", "text"));
        source.add("file_name", JsonNull.INSTANCE);
        source.addProperty("timezone", "Asia/Shanghai");
        // The locale tag comes from the device default at call time, not from the AI result.
        source.addProperty("locale", Locale.getDefault().toLanguageTag());

        JsonObject schedule = new JsonObject();
        schedule.addProperty("contract_version", 1);
        schedule.add("source", source);
        schedule.addProperty("title", getStringOrDefault(ai, "title", "AI 日程计划"));
        schedule.add("items", items);
        schedule.addProperty("status", "parsed");
        return schedule;
    }

    public static String getCollectionId(JsonObject schedule) {
        return getStringOrDefault(schedule, "collection_id", "");
    }

    public static boolean isConfirmed(JsonObject schedule) {
        return "confirmed".equalsIgnoreCase(getStringOrDefault(schedule, "status", ""));
    }

    public static boolean isExpiredOrCancelled(JsonObject schedule) {
        String status = getStringOrDefault(schedule, "status", "");
        return "expired".equalsIgnoreCase(status) || "cancelled".equalsIgnoreCase(status);
    }

    /**
     * Prefers an explicit item_count. A value Gson cannot read as an int falls back to the length
     * of the items array, and a schedule with neither counts as 0.
     */
    public static int countItems(JsonObject schedule) {
        if (schedule == null) {
            return 0;
        }
        if (schedule.has("item_count") && !schedule.get("item_count").isJsonNull()) {
            try {
                return schedule.get("item_count").getAsInt();
            } catch (Exception ignored) {
                // Fall through and count the items array.
            }
        }
        if (schedule.has("items") && schedule.get("items").isJsonArray()) {
            return schedule.getAsJsonArray("items").size();
        }
        return 0;
    }

    /**
     * A missing or empty start_time becomes JSON null and marks the event all_day. end_time is
     * normalized the same way but does not affect all_day. Every event is stamped with the
     * Shanghai zone.
     */
    public static void normalizeEvent(JsonObject event) {
        String startTime = normalizeTime(getString(event, "start_time"));
        if (startTime != null && startTime.isEmpty()) {
            startTime = null;
        }
        String endTime = normalizeTime(getString(event, "end_time"));
        setOrRemove(event, "start_time", startTime);
        setOrRemove(event, "end_time", endTime);
        event.addProperty("timezone", "Asia/Shanghai");
        event.addProperty("all_day", startTime == null);

        JsonObject reminder;
        if (event.has("reminder") && event.get("reminder").isJsonObject()) {
            reminder = event.getAsJsonObject("reminder");
        } else {
            reminder = new JsonObject();
        }
        String remindAt = normalizeTime(getString(reminder, "time"));
        // An exact reminder needs a start time. Its time defaults to the start when no valid
        // reminder time is given, so a start of "9:30" with mode exact and no time yields time
        // "09:30". With no start and no exact request, the reminder is set to mode none. Any other
        // combination is left untouched.
        boolean requestedExact = startTime != null
                && ("exact".equals(getString(reminder, "mode")) || Boolean.TRUE.equals(getBoolean(reminder, "requested")));
        if (requestedExact) {
            reminder.addProperty("mode", "exact");
            reminder.addProperty("requested", true);
            reminder.addProperty("time", remindAt != null ? remindAt : startTime);
        } else if (startTime == null && !Boolean.TRUE.equals(getBoolean(reminder, "requested"))
                && !"exact".equals(getString(reminder, "mode"))) {
            reminder.addProperty("mode", "none");
            reminder.addProperty("requested", false);
            reminder.add("time", JsonNull.INSTANCE);
        }
        event.add("reminder", reminder);
    }

    /**
     * Pads a single-digit hour and drops seconds: "9:05" becomes "09:05" and "14:30:15" becomes
     * "14:30". Any other text, such as "25:00", is returned trimmed but otherwise unchanged.
     */
    public static String normalizeTime(String value) {
        if (value == null) {
            return null;
        }
        String normalized = value.trim();
        if (normalized.matches("^[0-9]:[0-5][0-9]$")) {
            return "0" + normalized;
        }
        if (normalized.matches("^(?:[01][0-9]|2[0-3]):[0-5][0-9](?::[0-5][0-9])?$")
                && normalized.length() >= 5) {
            return normalized.substring(0, 5);
        }
        return normalized;
    }

    /**
     * Gson's getAsBoolean throws on objects and arrays. That case becomes null, so callers treat
     * such a value as unset.
     */
    public static Boolean getBoolean(JsonObject value, String field) {
        if (value == null || !value.has(field) || value.get(field).isJsonNull()) {
            return null;
        }
        try {
            return value.get(field).getAsBoolean();
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Numbers and booleans come back as their text form. Objects and arrays make getAsString
     * throw, which is returned as null.
     */
    public static String getString(JsonObject value, String field) {
        if (value == null || !value.has(field) || value.get(field).isJsonNull()) {
            return null;
        }
        try {
            return value.get(field).getAsString();
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Null or empty values are written as explicit JSON null. The key is kept, not removed.
     */
    public static void setOrRemove(JsonObject object, String field, String value) {
        if (value == null || value.isEmpty()) {
            object.add(field, JsonNull.INSTANCE);
        } else {
            object.addProperty(field, value);
        }
    }

    /**
     * A missing, null, non-string or whitespace-only field yields the default.
     */
    public static String getStringOrDefault(JsonObject value, String field, String defaultValue) {
        String result = getString(value, field);
        return result == null || result.trim().isEmpty() ? defaultValue : result;
    }
}
