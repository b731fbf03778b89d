/*
 * Pulls a draft id, an item count and a readable summary out of schedule agent replies. These
 * arrive either as a structured body on schedule_agent_result messages or as JSON text on text
 * messages. The message and string entry points turn input into a Gson tree and delegate to
 * extractDraftId, countItems or summarizeObject. Parse failures become an empty string or -1
 * instead of exceptions.
 */
package app.schedule;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telnovex.timer.im.model.HabMessage;

public final class ScheduleJsonUtils {
    /**
     * Caps how many items summarizeObject lists. With 10 items it prints 8 lines and then a note
     * saying 10 in total, 8 previewed.
     */
    public static final int MAX_PREVIEW_ITEMS = 8;

    /**
     * Depth-first search that returns the first string draft_id found, or an empty string. It
     * checks the top level first, then data, result and draft in that order. For
     * {"data":{"draft":{"draft_id":"d1"}}} the top level has none, data is searched next, and its
     * draft yields d1.
     */
    public static String extractDraftId(JsonElement element) {
        if (element == null || !element.isJsonObject()) {
            return "";
        }
        JsonObject object = element.getAsJsonObject();
        String draftId = firstString(object, "draft_id");
        if (!draftId.isEmpty()) {
            return draftId;
        }
        String[] nestedKeys = new String[] { "data", "result", "draft" };
        for (String nested : nestedKeys) {
            if (object.has(nested)) {
                String nestedDraftId = extractDraftId(object.get(nested));
                if (!nestedDraftId.isEmpty()) {
                    return nestedDraftId;
                }
            }
        }
        return "";
    }

    public static String extractDraftIdFromMessage(HabMessage message) {
        if (message == null) {
            return "";
        }
        if ("schedule_agent_result".equals(message.getBizType())) {
            // The body is serialised into a JSON tree so the same lookup serves both structured
            // and text replies.
            return extractDraftId(new Gson().toJsonTree(message.getBody()));
        }
        if ("text".equals(message.getBizType())) {
            try {
                return extractDraftId(new JsonParser().parse(message.getTextOrEmpty()));
            }
            catch (Exception e) {
                return "";
            }
        }
        return "";
    }

    public static String extractDraftIdFromJson(String json) {
        try {
            return extractDraftId(new JsonParser().parse(json));
        }
        catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns -1 when no count is known. Callers and the recursion below use this to tell an
     * absent count from zero.
     */
    public static int countItems(JsonElement element) {
        if (element == null || !element.isJsonObject()) {
            return -1;
        }
        JsonObject object = element.getAsJsonObject();
        JsonElement itemCountElement = object.get("item_count");
        // An explicit numeric item_count wins even over an items array of a different size.
        if (itemCountElement != null && itemCountElement.isJsonPrimitive() && itemCountElement.getAsJsonPrimitive().isNumber()) {
            return itemCountElement.getAsInt();
        }
        // Arrays are tried under items, then schedules, then draft_items. An empty array yields 0,
        // which also ends the nested search because any result of 0 or more counts as found.
        JsonArray items = firstArray(object, "items", "schedules", "draft_items");
        if (items != null) {
            return items.size();
        }
        String[] nestedKeys = new String[] { "data", "result", "draft" };
        for (String nested : nestedKeys) {
            if (object.has(nested)) {
                int count = countItems(object.get(nested));
                if (count >= 0) {
                    return count;
                }
            }
        }
        return -1;
    }

    public static int countItemsFromMessage(HabMessage message) {
        if (message == null) {
            return -1;
        }
        if ("schedule_agent_result".equals(message.getBizType())) {
            return countItems(new Gson().toJsonTree(message.getBody()));
        }
        if ("text".equals(message.getBizType())) {
            return countItemsFromJson(message.getTextOrEmpty());
        }
        return -1;
    }

    public static int countItemsFromJson(String json) {
        try {
            return countItems(new JsonParser().parse(json));
        }
        catch (Exception e) {
            return -1;
        }
    }

    /**
     * Returns null rather than an empty array when no key holds an array, so callers can tell
     * absence from an empty list.
     */
    public static JsonArray firstArray(JsonObject object, String... keys) {
        for (String key : keys) {
            JsonElement value = object.get(key);
            if (value != null && value.isJsonArray()) {
                return value.getAsJsonArray();
            }
        }
        return null;
    }

    /**
     * Picks the first key whose value is a JSON string, skipping numbers, booleans, objects and
     * nulls. Returns an empty string if none match.
     */
    public static String firstString(JsonObject object, String... keys) {
        for (String key : keys) {
            JsonElement value = object.get(key);
            if (value != null && value.isJsonPrimitive() && value.getAsJsonPrimitive().isString()) {
                return value.getAsString();
            }
        }
        return "";
    }

    public static String summarizeMessage(HabMessage message) {
        if (message == null) {
            return "";
        }
        if ("text".equals(message.getBizType())) {
            return summarizeText(message.getTextOrEmpty());
        }
        if ("schedule_agent_result".equals(message.getBizType())) {
            return summarizeObject(new Gson().toJsonTree(message.getBody()).getAsJsonObject());
        }
        // Any other message type is shown only as its bizType in brackets, such as [image].
        return "[" + message.getBizType() + "]";
    }

    public static String summarizeObject(JsonObject object) {
        // A draft that has an id but zero items gets a fixed prompt asking the user to describe
        // the tasks and times again, instead of an empty list.
        if (countItems(object) == 0 && !extractDraftId(object).isEmpty()) {
            return "未生成有效计划，请重新描述事项和时间。";
        }
        String status = firstString(object, "status");
        // Fields are read from data when it is an object, otherwise from the object itself.
        // data.draft then fills in whichever of summary and items is still missing.
        JsonObject data = object.has("data") && object.get("data").isJsonObject() ? object.getAsJsonObject("data") : object;
        String summary = firstString(data, "summary", "title", "message", "reply");
        JsonArray items = firstArray(data, "items", "schedules", "draft_items");
        JsonObject draft = data.has("draft") && data.get("draft").isJsonObject() ? data.getAsJsonObject("draft") : null;
        if (draft != null) {
            if (summary.isEmpty()) {
                summary = firstString(draft, "summary", "title", "message", "reply");
            }
            if (items == null) {
                items = firstArray(draft, "items", "schedules", "draft_items");
            }
        }
        StringBuilder builder = new StringBuilder();
        builder.append(summary.isEmpty() ? "计划已整理" : summary);
        if (items != null) {
            int previewSize = Math.min(items.size(), MAX_PREVIEW_ITEMS);
            for (int i = 0; i < previewSize; i++) {
                JsonElement itemElement = items.get(i);
                // Numbering starts at 1, and an object item renders as its time, a space and its
                // name, such as 2. 09:00 Meeting.
                builder.append('\n').append(i + 1).append(". ");
                if (itemElement.isJsonObject()) {
                    JsonObject item = itemElement.getAsJsonObject();
                    String time = firstString(item, "datetime", "time", "start_time");
                    String name = firstString(item, "name", "title", "content", "summary");
                    if (!time.isEmpty()) {
                        builder.append(time).append(' ');
                    }
                    builder.append(name.isEmpty() ? "未命名日程" : name);
                }
                else {
                    builder.append(itemElement.getAsString());
                }
            }
            if (items.size() > previewSize) {
                builder.append("\n共 ").append(items.size()).append(" 项，已预览前 ").append(previewSize).append(" 项");
            }
        }
        // data中的状态优先，缺失时沿用外层状态
        String dataStatus = firstString(data, "status");
        if (!dataStatus.isEmpty()) {
            status = dataStatus;
        }
        // A draft or pending_confirmation status appends a request to confirm before anything is
        // written.
        if ("pending_confirmation".equals(status) || "draft".equals(status)) {
            builder.append("\n请确认后再写入日程。");
        }
        return builder.toString();
    }

    /**
     * Text that does not start with a brace after trimming, or that fails to parse as an object,
     * is returned trimmed rather than summarised.
     */
    public static String summarizeText(String text) {
        String trimmed = text == null ? "" : text.trim();
        if (!trimmed.startsWith("{")) {
            return trimmed;
        }
        try {
            return summarizeObject(new JsonParser().parse(trimmed).getAsJsonObject());
        }
        catch (Exception e) {
            return trimmed;
        }
    }

    /**
     * Prefers a draft id parsed from the JSON. Otherwise it returns the trimmed fallback, or an
     * empty string when the fallback is null.
     */
    public static String extractOrFallback(String json, String fallback) {
        String draftId = extractDraftIdFromJson(json);
        if (!draftId.isEmpty()) {
            return draftId;
        }
        return fallback == null ? "" : fallback.trim();
    }
}
