/*
 * Parses a wakeup push payload from JSON and checks whether it applies to the current user and
 * session. parse accepts the fields directly or as a JSON string under hab_push, and turns any
 * failure into null. The constructor throws IllegalArgumentException on a wrong schema, length,
 * control character, format or range. matchesWakeup then compares the parsed fields with caller
 * values and a time window.
 */
package app.notify;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Locale;
import java.util.UUID;

public final class WakeupPayload {
    private static final String SCHEMA = "hab.push.wakeup.v1";

    public final String recipientUid;
    public final String generation;
    public final String messageId;
    public final String channelId;
    public final int channelType;
    public final long expiresAt;

    public WakeupPayload(JsonObject fields) {
        if (!SCHEMA.equals(stringField(fields, "schema"))) throw new IllegalArgumentException();
        recipientUid = stringField(fields, "recipient_uid");
        generation = stringField(fields, "generation");
        messageId = stringField(fields, "message_id");
        channelId = stringField(fields, "channel_id");
        // The UUID round trip accepts only the canonical lowercase dashed form, and fromString
        // throws on malformed input. message_id must be a positive decimal with no leading zero.
        if (!UUID.fromString(generation).toString().equals(generation)
                || !messageId.matches("[1-9][0-9]{0,127}")) {
            throw new IllegalArgumentException();
        }
        long rawChannelType = longField(fields, "channel_type");
        if (rawChannelType != 1L && rawChannelType != 2L) {
            throw new IllegalArgumentException();
        }
        // Only 1 or 2 reach this cast, so it cannot truncate.
        channelType = (int) rawChannelType;
        expiresAt = longField(fields, "expires_at");
    }

    public static WakeupPayload parse(String rawJson) {
        // Size is capped before any parsing.
        if (rawJson == null || rawJson.length() > 8_192) return null;
        try {
            JsonObject fields = JsonParser.parseString(rawJson).getAsJsonObject();
            // The payload may also arrive wrapped as a JSON string under `hab_push`.
            if (fields.has("hab_push")) {
                JsonElement nested = fields.get("hab_push");
                if (!nested.isJsonPrimitive() || !nested.getAsJsonPrimitive().isString()) return null;
                fields = JsonParser.parseString(nested.getAsString()).getAsJsonObject();
            }
            return new WakeupPayload(fields);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String stringField(JsonObject fields, String name) {
        JsonElement value = fields.get(name);
        if (value == null || !value.isJsonPrimitive() || !value.getAsJsonPrimitive().isString()) {
            throw new IllegalArgumentException();
        }
        String stringValue = value.getAsString();
        // Each string field must be 1 to 128 characters with no ISO control characters.
        if (stringValue.isEmpty() || stringValue.length() > 128) throw new IllegalArgumentException();
        for (int index = 0; index < stringValue.length(); index++) {
            if (Character.isISOControl(stringValue.charAt(index))) throw new IllegalArgumentException();
        }
        return stringValue;
    }

    public static long longField(JsonObject fields, String name) {
        JsonElement value = fields.get(name);
        if (value == null || !value.isJsonPrimitive() || !value.getAsJsonPrimitive().isNumber()) {
            throw new IllegalArgumentException();
        }
        // A number's text form such as 1.5 or 1e3 fails the regex below. With at most 18 digits,
        // parseLong cannot overflow.
        String raw = value.getAsString();
        // Only plain non-negative digits; Long.parseLong would also accept a leading '+'.
        if (!raw.matches("[0-9]{1,18}")) throw new IllegalArgumentException();
        return Long.parseLong(raw);
    }

    public boolean matchesWakeup(
            String validatedUid,
            String storedGeneration,
            String activeServerToken,
            long nowSeconds) {
        // Example with nowSeconds 1000: expiresAt 1300 passes, while 1301 and 1000 fail.
        // validatedUid must equal storedGeneration exactly and match recipientUid after
        // normalizing.
        return validatedUid != null
                && !validatedUid.isEmpty()
                && validatedUid.equals(storedGeneration)
                // UIDs are compared ignoring dashes and letter case.
                && normalizeUuid(validatedUid).equals(normalizeUuid(recipientUid))
                && generation.equals(activeServerToken)
                && expiresAt > nowSeconds
                && expiresAt - nowSeconds <= 300L;
    }

    public static String normalizeUuid(String value) {
        // Example: "AB-c" becomes "abc".
        return value.replace("-", "").toLowerCase(Locale.ROOT);
    }
}
