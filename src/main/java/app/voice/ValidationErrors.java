/*
 * Turns a server validation result into user-facing text, one line per error, in the order the
 * errors appear. formatErrors accepts an object that holds a "validation" object or the validation
 * object itself. When an error's draft_item_id matches an entry in items, its line starts with a
 * prefix built from that entry's 1-based position and title. messageForCode picks one fixed
 * message per error from substrings of its code.
 */
package app.voice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class ValidationErrors {
    public static String getStringProperty(JsonObject val, String property) {
        JsonElement element = val.get(property);
        // Missing, null, object or array values give ""; numbers and booleans come back in their
        // string form.
        return element == null || !element.isJsonPrimitive() ? "" : element.getAsString();
    }

    public static String formatErrors(JsonObject object, JsonArray items) {
        if (object == null) {
            return "";
        }
        // Without an object under "validation", the top-level object is read as the validation
        // result.
        JsonObject validation = object.has("validation") && object.get("validation").isJsonObject() ? object.getAsJsonObject("validation") : object;
        // A missing or non-array "errors" gives "", and so does an empty array.
        if (!validation.has("errors") || !validation.get("errors").isJsonArray()) {
            return "";
        }
        StringBuilder errors = new StringBuilder();
        for (JsonElement element : validation.getAsJsonArray("errors")) {
            if (!element.isJsonObject()) continue;
            JsonObject error = element.getAsJsonObject();
            String draftItemID = getStringProperty(error, "draft_item_id");
            String itemPrefix = "";
            // The first entry with an equal id wins, and the position counts every element,
            // non-objects included, e.g. a match at index 2 puts 3 in the prefix. An error with no
            // id or no match gets no prefix.
            if (!draftItemID.isEmpty() && items != null) {
                for (int item = 0; item < items.size(); item++) {
                    if (!items.get(item).isJsonObject()) continue;
                    JsonObject itemObj = items.get(item).getAsJsonObject();
                    if (!draftItemID.equals(getStringProperty(itemObj, "draft_item_id"))) continue;
                    itemPrefix = "\u7b2c " + (item + 1) + " \u9879\u300c" + getStringProperty(itemObj, "title") + "\u300d\uff1a";
                    break;
                }
            }
            // The newline goes only between messages, so the result has no trailing newline.
            if (errors.length() > 0) {
                errors.append('\n');
            }
            errors.append(itemPrefix).append(messageForCode(error));
        }
        return errors.toString();
    }

    public static String messageForCode(JsonObject property) {
        String code = getStringProperty(property, "code");
        // Order matters: "START_TIME" gets this time message, "CROSS_DAY_TIME" skips it for the
        // date message, and "DATETIME" gets the time message despite containing DATE.
        if (code.contains("TIME") && !code.contains("CROSS_DAY")) {
            return "\u8bf7\u586b\u5199\u5177\u4f53\u63d0\u9192\u65f6\u95f4\uff08\u4f8b\u5982 08:00\uff09\uff0c\u4e0d\u80fd\u53ea\u586b\u4e0a\u5348\u6216\u4e0b\u5348";
        }
        if (code.contains("DATE") || code.contains("CROSS_DAY") || code.contains("MULTI_DAY")) {
            return "\u8bf7\u68c0\u67e5\u8d77\u6b62\u65e5\u671f\uff1b\u8de8\u5929\u4efb\u52a1\u8bf7\u62c6\u5206\u5230\u6bcf\u5929";
        }
        // Reached only when the code contains none of TIME, DATE, CROSS_DAY or MULTI_DAY.
        if (code.contains("REPEAT") || code.contains("PUNCH") || code.contains("WEEK")) {
            return "\u8bf7\u68c0\u67e5\u91cd\u590d\u89c4\u5219\uff0c\u660e\u786e\u6bcf\u5929\u6216\u6bcf\u5468\u51e0\u6267\u884c";
        }
        // These last three codes need an exact match, not a substring.
        if ("MISSING_TITLE".equals(code)) {
            return "\u8bf7\u586b\u5199\u4efb\u52a1\u540d\u79f0";
        }
        if ("EMPTY_DRAFT".equals(code)) {
            return "\u8ba1\u5212\u4e2d\u6ca1\u6709\u4efb\u52a1";
        }
        if ("TOO_MANY_ITEMS".equals(code)) {
            return "\u4efb\u52a1\u8fc7\u591a\uff0c\u8bf7\u62c6\u6210\u591a\u4e2a\u8ba1\u5212";
        }
        // Any other code, including an empty or missing one, gets this general message.
        return "\u8bf7\u68c0\u67e5\u4efb\u52a1\u540d\u79f0\u3001\u65e5\u671f\u3001\u63d0\u9192\u65f6\u95f4\u548c\u91cd\u590d\u89c4\u5219";
    }
}
