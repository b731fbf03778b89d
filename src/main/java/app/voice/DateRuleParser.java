/*
 * Fills a missing start_date on JSON items by finding a two-number date pattern in each item's
 * source_ref.raw_rule_text. countDateRules counts the items that extractDateText accepts, and
 * fillStartDates writes a yyyy-MM-dd date built from the caller's year and the two matched
 * numbers. Items that already have a non-blank start_date, or that lack an object source_ref, are
 * never counted or changed.
 */
package app.voice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DateRuleParser {
    /**
     * The lookbehind keeps the first number from starting inside a longer run of digits, and
     * whitespace is allowed between every part.
     */
    public static final Pattern DATE_PATTERN = Pattern.compile("(?<!\\d)(\\d{1,2})\\s*\u6708\\s*(\\d{1,2})\\s*[\u65e5\u53f7]?");

    public static int countDateRules(JsonArray items) {
        int total = 0;
        for (JsonElement item : items) {
            if (item.isJsonObject() && extractDateText(item.getAsJsonObject()) != null) {
                total++;
            }
        }
        return total;
    }

    public static JsonArray fillStartDates(JsonArray items, int year) {
        // Changes go to a deep copy, so the caller's array is left as it was.
        JsonArray copy = items.deepCopy();
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // Strict parsing turns out-of-range values such as a first number of 13 into a
        // ParseException instead of rolling them into a later date.
        format.setLenient(false);
        for (JsonElement element : copy) {
            if (!element.isJsonObject()) continue;
            JsonObject item = element.getAsJsonObject();
            String dateText = extractDateText(item);
            if (dateText == null) continue;
            // The text from extractDateText has its whitespace stripped, but it still matches, so
            // group 1 and group 2 are the two numbers.
            Matcher matcher = DATE_PATTERN.matcher(dateText);
            if (!matcher.find()) continue;
            // Group 1 becomes the month and group 2 the day, e.g. year 2024 with 3 and 5 gives
            // "2024-03-05".
            String startDate = String.format(
                    Locale.US,
                    "%04d-%02d-%02d",
                    year,
                    Integer.parseInt(matcher.group(1)),
                    Integer.parseInt(matcher.group(2))
            );
            // Skip a parsed date that is not a real calendar date
            try {
                format.parse(startDate);
            } catch (ParseException invalidDate) {
                continue;
            }
            item.addProperty("start_date", startDate);
        }
        return copy;
    }

    public static String extractDateText(JsonObject item) {
        // A non-blank start_date returns null, so items that already have a date are neither
        // counted nor overwritten.
        if (item == null || !getTrimmedString(item, "start_date").isEmpty() || !item.has("source_ref") || !item.get("source_ref").isJsonObject()) {
            return null;
        }
        String rawRuleText = getTrimmedString(item.getAsJsonObject("source_ref"), "raw_rule_text");
        Matcher matcher = DATE_PATTERN.matcher(rawRuleText);
        if (!matcher.find()) {
            return null;
        }
        // Only the first match is used, with all whitespace inside it removed.
        return matcher.group(0).replaceAll("\\s+", "");
    }

    public static String getTrimmedString(JsonObject properties, String key) {
        if (properties == null || !properties.has(key) || properties.get(key).isJsonNull()) {
            return "";
        }
        // Both a missing key and a JSON null give "", so callers only need to test for empty.
        return properties.get(key).getAsString().trim();
    }


}
