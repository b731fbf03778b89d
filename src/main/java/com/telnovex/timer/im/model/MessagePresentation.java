/*
 * Decides how a message is shown as a display kind plus either literal text or a resource key.
 * Text messages show their body, with a legacy JSON command reduced to its name or its content and
 * minutes. Attachment, card, location, guide and system types get an "im_message_" key built from
 * the type. Custom messages get a label taken from their payload. Null and unknown types are
 * unsupported. isHiddenFamilyCommand reuses the custom label to hide payloads that yield no
 * readable label.
 */
package com.telnovex.timer.im.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** Resolves how a message is presented in chat preview and history. */
public final class MessagePresentation {
    public enum Kind { TEXT, ATTACHMENT, BUSINESS_CARD, SYSTEM_EVENT, UNSUPPORTED }

    public static final String UNSUPPORTED_TEXT_KEY = "im_unsupported_message";

    private static final Gson GSON = new Gson();
    /**
     * The resource key is built from the type string, so each entry here needs a matching
     * "im_message_" resource.
     */
    private static final Set<String> ATTACHMENTS =
            new HashSet<>(Arrays.asList("image", "audio", "file", "video"));
    private static final Set<String> BUSINESS_CARDS =
            new HashSet<>(Arrays.asList("homework", "task_card"));
    private final Kind kind;
    private final String text;
    private final String textResourceKey;

    private MessagePresentation(Kind kind, String text, String textResourceKey) {
        this.kind = kind;
        this.text = text;
        this.textResourceKey = textResourceKey;
    }

    /**
     * TEXT results carry display text with an empty key; every other kind carries empty text and a
     * resource key.
     */
    public static MessagePresentation from(HabMessage message) {
        if (message == null) return unsupported();
        String type = message.getBizType();
        if ("text".equals(type)) {
            return new MessagePresentation(
                    Kind.TEXT,
                    legacyTextDisplay(message.getTextOrEmpty()),
                    ""
            );
        }
        if (ATTACHMENTS.contains(type)) {
            return new MessagePresentation(Kind.ATTACHMENT, "", "im_message_" + type);
        }
        if (BUSINESS_CARDS.contains(type)) {
            return new MessagePresentation(Kind.BUSINESS_CARD, "", "im_message_" + type);
        }
        // Location and guide are shown as business cards although they are not in BUSINESS_CARDS.
        if ("location".equals(type) || "guide".equals(type)) {
            return new MessagePresentation(Kind.BUSINESS_CARD, "", "im_message_" + type);
        }
        if ("system_event".equals(type)) {
            return new MessagePresentation(Kind.SYSTEM_EVENT, "", "im_message_system_event");
        }
        if ("custom".equals(type)) {
            return new MessagePresentation(Kind.TEXT, legacyCustomDisplay(message), "");
        }
        return unsupported();
    }

    /**
     * A custom message whose payload yields no readable label is a legacy
     * family command and is kept hidden.
     */
    public static boolean isHiddenFamilyCommand(HabMessage message) {
        // A custom payload whose readable label happens to equal the placeholder text is hidden
        // too.
        return message != null
                && "custom".equals(message.getBizType())
                && "[家庭指令]".equals(legacyCustomDisplay(message));
    }

    /**
     * The checks run in order. msg_type 0, 8 and 9 map to fixed labels, and 15 uses its name.
     * Types 1 to 3 join msg_content with use_time and the minutes suffix, so content "Read" with
     * use_time "20" becomes "Read  20" plus the suffix. Anything left falls through to the title,
     * name and label scan, and a non-numeric msg_type or a non-object payload gives the
     * placeholder.
     */
    private static String legacyCustomDisplay(HabMessage message) {
        Object source = message.getBody().get("payload");
        if (source == null) return "[家庭指令]";
        try {
            JsonObject object =
                    JsonParser.parseString(GSON.toJson(source)).getAsJsonObject();
            if (object.has("data") && object.get("data").isJsonObject()) {
                object = object.getAsJsonObject("data");
            }
            if (object.has("msg_type")) {
                int type = object.get("msg_type").getAsInt();
                if (type == 0) {
                    return "[设备未响应]";
                }
                if (type == 8) {
                    return "[周报]";
                }
                if (type == 9) return "[客服消息]";
                if (type == 15 && object.has("name")) {
                    return object.get("name").getAsString();
                }
                if (type >= 1 && type <= 3 && object.has("msg_content")) {
                    String content = object.get("msg_content").getAsString();
                    String minutes = object.has("use_time") ? object.get("use_time").getAsString() : "";
                    return minutes.isEmpty() ? content : content + "  " + minutes + "分钟";
                }
            }
            for (String key : Arrays.asList("title", "name", "label")) {
                // Only primitive values count; each is trimmed, blanks are skipped, and the first
                // non-blank value in title, name, label order wins.
                if (object.has(key) && object.get(key).isJsonPrimitive()) {
                    String value = object.get(key).getAsString().trim();
                    if (!value.isEmpty()) return value;
                }
            }
        } catch (RuntimeException ignored) {
        }
        // Returning the placeholder is what marks a message as a hidden family command.
        return "[家庭指令]";
    }

    /**
     * Unlike the custom path, this does not unwrap "data", has no fixed labels for types 0, 8 or
     * 9, and does not scan for titles. Unrecognised or malformed JSON is shown unchanged, and null
     * becomes "".
     */
    private static String legacyTextDisplay(String content) {
        if (content == null || content.isEmpty() || content.charAt(0) != '{') {
            return content == null ? "" : content;
        }
        try {
            JsonObject object = JsonParser.parseString(content).getAsJsonObject();
            if (!object.has("msg_type")) return content;
            int type = object.get("msg_type").getAsInt();
            if (type == 15 && object.has("name")) return object.get("name").getAsString();
            if (type >= 1 && type <= 3 && object.has("msg_content")) {
                String value = object.get("msg_content").getAsString();
                String minutes = object.has("use_time") ? object.get("use_time").getAsString() : "";
                return minutes.isEmpty() ? value : value + "  " + minutes + "分钟";
            }
        } catch (RuntimeException ignored) {
        }
        return content;
    }

    private static MessagePresentation unsupported() {
        return new MessagePresentation(Kind.UNSUPPORTED, "", UNSUPPORTED_TEXT_KEY);
    }

    public Kind getKind() {
        return kind;
    }

    public String getText() {
        return text;
    }

    public String getTextResourceKey() {
        return textResourceKey;
    }
}
