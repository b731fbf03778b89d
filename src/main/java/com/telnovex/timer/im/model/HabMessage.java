/*
 * Defines the JSON message envelope used over IM: schema name and version, a UUID client message
 * number, a business type, a send time, a sender, and free-form body and ext maps. Typed factories
 * fill the body for text and media. The private constructor adds ext.client_capabilities and then
 * runs validate, which checks the envelope and the body rules of the known business types.
 * fromJson builds an instance through Gson and runs the same validate, and toJson validates again
 * before writing. The other accessors read values leniently and return empty strings or zero
 * instead of throwing.
 */
package com.telnovex.timer.im.model;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Versioned IM message envelope.  Messages built here always carry
 * ext.client_capabilities and are validated against the schema.
 */
public final class HabMessage {
    /**
     * Every message must carry exactly these values, and validate rejects any other schema or
     * version.
     */
    public static final String SCHEMA = "hab.im.message";
    public static final int SCHEMA_VERSION = 1;

    /**
     * Gson maps the snake_case field names directly to JSON keys. Numbers inside the Object-valued
     * maps come back as Double by default, which is why the integer checks go through doubleValue.
     */
    private static final Gson GSON = new Gson();
    /**
     * Digests must be lowercase hex: 64 characters for SHA-256 and 32 for MD5, and uppercase is
     * rejected.
     */
    private static final Pattern SHA256 = Pattern.compile("^[a-f0-9]{64}$");
    private static final Pattern MD5 = Pattern.compile("^[a-f0-9]{32}$");
    /**
     * Requires exactly one slash with no whitespace on either side: image/png passes, while image
     * and a/b/c fail.
     */
    private static final Pattern MIME = Pattern.compile("^[^/\\s]+/[^/\\s]+$");

    /**
     * The sender kind must be user, device, system or service.
     */
    public static final class Sender {
        private String uid;
        private String kind;

        /**
         * Used by Gson, which skips the public constructor, so HabMessage.validate calls validate
         * again on parsed senders.
         */
        private Sender() { }

        public Sender(String uid, String kind) {
            this.uid = requireText(uid, "sender.uid");
            this.kind = requireText(kind, "sender.kind");
            validate();
        }

        public String getUid() {
            return uid;
        }

        public String getKind() {
            return kind;
        }

        private void validate() {
            requireText(uid, "sender.uid");
            requireText(kind, "sender.kind");
            if (!"user".equals(kind) && !"device".equals(kind)
                    && !"system".equals(kind) && !"service".equals(kind)) {
                throw new IllegalArgumentException("unsupported sender.kind");
            }
        }
    }

    /**
     * Field names are the JSON keys. schema and schema_version are fixed by the constructor but
     * read from the input when parsed.
     */
    private String schema;
    private int schema_version;
    private String client_msg_no;
    private String biz_type;
    private long sent_at;
    private Sender sender;
    /**
     * body holds the per-type payload checked by validateKnownBody. ext carries extras such as
     * download_url, legacy_provider, im_bridge and client_capabilities.
     */
    private Map<String, Object> body;
    private Map<String, Object> ext;

    /**
     * Used by Gson, and the fields are then checked by fromJson through validate.
     */
    private HabMessage() { }

    private HabMessage(
            String clientMsgNo,
            String bizType,
            long sentAt,
            Sender sender,
            Map<String, Object> body,
            Map<String, Object> ext
    ) {
        this.schema = SCHEMA;
        this.schema_version = SCHEMA_VERSION;
        this.client_msg_no = requireText(clientMsgNo, "client_msg_no");
        this.biz_type = requireText(bizType, "biz_type");
        this.sent_at = sentAt;
        this.sender = sender;
        // A null body becomes an empty map, and a non-null body is stored as given, while ext is
        // copied by withClientCapabilities.
        this.body = body == null ? new LinkedHashMap<String, Object>() : body;
        this.ext = withClientCapabilities(ext);
        // Runs last so the whole object, including the per-type body rules, is checked. A failing
        // check throws, so no invalid instance is returned.
        validate();
    }

    public static HabMessage create(
            String clientMsgNo,
            String bizType,
            long sentAt,
            Sender sender,
            Map<String, Object> body,
            Map<String, Object> ext
    ) {
        return new HabMessage(clientMsgNo, bizType, sentAt, sender, body, ext);
    }

    /** Parses a message from JSON and validates it. */
    public static HabMessage fromJson(String json) {
        // Blank input is rejected before parsing, and the JSON literal null makes Gson return
        // null, which is caught below. Parsed messages keep the ext found in the JSON, because
        // client_capabilities is only added by the constructor.
        HabMessage message = GSON.fromJson(requireText(json, "json"), HabMessage.class);
        if (message == null) {
            throw new IllegalArgumentException("message json must not be null");
        }
        message.validate();
        return message;
    }

    /**
     * Uses a random UUID and the current wall-clock time. Null text becomes an empty string, which
     * the text rule accepts, while text longer than 10,000 chars throws.
     */
    public static HabMessage createText(
            String senderUid,
            String senderKind,
            String text,
            Map<String, Object> ext
    ) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("text", text == null ? "" : text);
        return create(
                UUID.randomUUID().toString(),
                "text",
                System.currentTimeMillis(),
                new Sender(senderUid, senderKind),
                body,
                ext);
    }

    public static HabMessage createText(String senderUid, String senderKind, String text) {
        return createText(senderUid, senderKind, text, new LinkedHashMap<String, Object>());
    }

    /**
     * Media factories always set sender kind user and put download_url in ext, empty when null,
     * and store md5 only when it is non-blank. They never set legacy_provider, so sha256 must be a
     * valid lowercase digest or validation throws.
     */
    public static HabMessage createImage(
            String senderUid,
            String objectKey,
            String mime,
            long size,
            String sha256,
            String md5,
            int width,
            int height,
            String downloadUrl
    ) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("object_key", objectKey == null ? "" : objectKey);
        body.put("mime", mime == null ? "" : mime);
        body.put("size", size);
        body.put("sha256", sha256 == null ? "" : sha256);
        if (md5 != null && !md5.trim().isEmpty()) body.put("md5", md5);
        body.put("width", width);
        body.put("height", height);

        Map<String, Object> ext = new LinkedHashMap<>();
        ext.put("download_url", downloadUrl == null ? "" : downloadUrl);
        return create(
                UUID.randomUUID().toString(),
                "image",
                System.currentTimeMillis(),
                new Sender(senderUid, "user"),
                body,
                ext);
    }

    /**
     * Delegates with an empty subtype and name, which the longer overload leaves out of the body.
     */
    public static HabMessage createAudio(
            String senderUid,
            String objectKey,
            String mime,
            long size,
            String sha256,
            String md5,
            long durationMs,
            String downloadUrl
    ) {
        return createAudio(senderUid, objectKey, mime, size, sha256, md5, durationMs, downloadUrl, "", "");
    }

    public static HabMessage createAudio(
            String senderUid,
            String objectKey,
            String mime,
            long size,
            String sha256,
            String md5,
            long durationMs,
            String downloadUrl,
            String subtype,
            String name
    ) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("object_key", objectKey == null ? "" : objectKey);
        body.put("mime", mime == null ? "" : mime);
        body.put("size", size);
        body.put("sha256", sha256 == null ? "" : sha256);
        if (md5 != null && !md5.trim().isEmpty()) body.put("md5", md5);
        body.put("duration_ms", durationMs);
        // Optional fields are trimmed and added only when non-blank, so blank values produce no
        // key.
        if (subtype != null && !subtype.trim().isEmpty()) body.put("subtype", subtype.trim());
        if (name != null && !name.trim().isEmpty()) body.put("name", name.trim());
        Map<String, Object> ext = new LinkedHashMap<>();
        ext.put("download_url", downloadUrl == null ? "" : downloadUrl);
        return create(UUID.randomUUID().toString(), "audio", System.currentTimeMillis(),
                new Sender(senderUid, "user"), body, ext);
    }

    /**
     * duration_ms, width and height must each be at least 1, so zero values throw from create.
     */
    public static HabMessage createVideo(
            String senderUid,
            String objectKey,
            String name,
            String mime,
            long size,
            String sha256,
            String md5,
            long durationMs,
            int width,
            int height,
            String downloadUrl
    ) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("object_key", objectKey == null ? "" : objectKey);
        body.put("name", name == null ? "" : name);
        body.put("mime", mime == null ? "" : mime);
        body.put("size", size);
        body.put("sha256", sha256 == null ? "" : sha256);
        if (md5 != null && !md5.trim().isEmpty()) body.put("md5", md5);
        body.put("duration_ms", durationMs);
        body.put("width", width);
        body.put("height", height);
        Map<String, Object> ext = new LinkedHashMap<>();
        ext.put("download_url", downloadUrl == null ? "" : downloadUrl);
        return create(UUID.randomUUID().toString(), "video", System.currentTimeMillis(),
                new Sender(senderUid, "user"), body, ext);
    }

    /**
     * The file rule needs a non-blank name, so a null or blank name throws.
     */
    public static HabMessage createFile(
            String senderUid,
            String objectKey,
            String name,
            String mime,
            long size,
            String sha256,
            String md5,
            String downloadUrl
    ) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("object_key", objectKey == null ? "" : objectKey);
        body.put("name", name == null ? "" : name);
        body.put("mime", mime == null ? "" : mime);
        body.put("size", size);
        body.put("sha256", sha256 == null ? "" : sha256);
        if (md5 != null && !md5.trim().isEmpty()) body.put("md5", md5);
        Map<String, Object> ext = new LinkedHashMap<>();
        ext.put("download_url", downloadUrl == null ? "" : downloadUrl);
        return create(UUID.randomUUID().toString(), "file", System.currentTimeMillis(),
                new Sender(senderUid, "user"), body, ext);
    }

    /**
     * Validates first because getBody and getExt return the live maps, which callers can change
     * after construction.
     */
    public String toJson() {
        validate();
        return GSON.toJson(this);
    }

    public String getClientMsgNo() {
        return client_msg_no;
    }

    public String getBizType() {
        return biz_type;
    }

    public long getSentAt() {
        return sent_at;
    }

    public Sender getSender() {
        return sender;
    }

    public Map<String, Object> getBody() {
        return body;
    }

    public Map<String, Object> getExt() {
        return ext;
    }

    public String getTextOrEmpty() {
        Object value = body == null ? null : body.get("text");
        return value instanceof String ? (String) value : "";
    }

    public String getBodyTextOrEmpty(String key) {
        Object value = body == null ? null : body.get(key);
        return value instanceof String ? (String) value : "";
    }

    public String getExtTextOrEmpty(String key) {
        Object value = ext == null ? null : ext.get(key);
        return value instanceof String ? (String) value : "";
    }

    /**
     * Reads ext.im_bridge.source_sender_id and trims it. A missing or non-map bridge, or a
     * non-string id, gives an empty string.
     */
    public String getBridgeSourceSenderId() {
        Object bridge = ext == null ? null : ext.get("im_bridge");
        if (!(bridge instanceof Map<?, ?>)) return "";
        Object source = ((Map<?, ?>) bridge).get("source_sender_id");
        return source instanceof String ? ((String) source).trim() : "";
    }

    /**
     * For media types, ext is searched before body. Each search tries the keys in list order and
     * then goes recursively into nested maps and lists, skipping blank values. Factory messages
     * store an empty download_url when none was given, so the search falls through to the other
     * keys and then to body. Location and guide read one fixed body key, and every other type
     * returns an empty string.
     */
    public String getActionUrlOrEmpty() {
        if ("image".equals(biz_type) || "file".equals(biz_type)
                || "audio".equals(biz_type) || "video".equals(biz_type)) {
            String[] keys = new String[] {"download_url", "url", "file_url", "media_url", "image_url", "original_url", "thumbnail_url", "thumb_url"};
            String fromExt = findFirstString(ext, keys);
            return fromExt.isEmpty() ? findFirstString(body, keys) : fromExt;
        }
        if ("location".equals(biz_type)) return getBodyTextOrEmpty("map_url");
        if ("guide".equals(biz_type)) return getBodyTextOrEmpty("url");
        return "";
    }

    /**
     * Prefers duration_ms, first in body and then in ext, as milliseconds; otherwise it uses
     * duration or duration_seconds as seconds. Numeric strings count too, so body duration "2.5"
     * gives 2500. Results are rounded and never below 0, and finding nothing gives 0.
     */
    public long getAudioDurationMilliseconds() {
        Double millis = findFirstNumber(body, new String[]{"duration_ms"});
        if (millis == null) millis = findFirstNumber(ext, new String[]{"duration_ms"});
        if (millis != null) return Math.max(0L, Math.round(millis));
        Double seconds = findFirstNumber(body, new String[]{"duration", "duration_seconds"});
        if (seconds == null) seconds = findFirstNumber(ext, new String[]{"duration", "duration_seconds"});
        return seconds == null ? 0L : Math.max(0L, Math.round(seconds * 1000.0));
    }

    /**
     * Also runs on Gson-built instances, so every field is checked again here. Null body and ext
     * are replaced with empty maps before the body rules run, so a text message without a body
     * fails because body.text is not a string.
     */
    private void validate() {
        if (!SCHEMA.equals(schema)) throw new IllegalArgumentException("unsupported message schema");
        if (schema_version != SCHEMA_VERSION) {
            throw new IllegalArgumentException("unsupported message schema_version");
        }
        requireText(client_msg_no, "client_msg_no");
        // Parsing is the check, and the factories supply randomUUID values.
        try {
            UUID.fromString(client_msg_no);
        } catch (IllegalArgumentException error) {
            throw new IllegalArgumentException("client_msg_no must be a UUID");
        }
        requireText(biz_type, "biz_type");
        // sent_at 0 passes, and only negative values are rejected.
        if (sent_at < 0) throw new IllegalArgumentException("sent_at must not be negative");
        if (sender == null) throw new IllegalArgumentException("sender must not be null");
        sender.validate();
        if (body == null) body = new LinkedHashMap<>();
        if (ext == null) ext = new LinkedHashMap<>();
        validateKnownBody();
    }

    /**
     * Each rule throws IllegalArgumentException naming the body key. Business types not listed
     * here skip body checks entirely.
     */
    private void validateKnownBody() {
        switch (biz_type) {
            case "text":
                String text = requireBodyText("text", true);
                // Counts UTF-16 chars through String.length, so exactly 10,000 passes.
                if (text.length() > 10_000) {
                    throw new IllegalArgumentException("body.text is too long");
                }
                break;
            case "image":
                validateAttachment();
                requireBodyInteger("width", 1);
                requireBodyInteger("height", 1);
                break;
            case "audio":
                validateAttachment();
                requireBodyInteger("duration_ms", 1);
                break;
            case "video":
                validateAttachment();
                requireBodyInteger("duration_ms", 1);
                requireBodyInteger("width", 1);
                requireBodyInteger("height", 1);
                break;
            case "file":
                validateAttachment();
                requireBodyText("name", false);
                break;
            case "location":
                // Coordinates only need to be finite numbers.
                requireBodyFiniteNumber("latitude");
                requireBodyFiniteNumber("longitude");
                requireBodyText("label", false);
                requireBodyText("map_url", false);
                break;
            case "guide":
                requireBodyText("guide_id", false);
                requireBodyText("title", false);
                requireBodyText("url", false);
                break;
            case "task_card":
                requireBodyText("task_id", false);
                requireBodyText("title", false);
                requireBodyText("status", false);
                break;
            case "homework":
                requireBodyText("homework_id", false);
                requireBodyText("title", false);
                requireBodyText("summary", true);
                break;
            case "system_event":
                requireBodyText("event_type", false);
                // parameters may be an empty object, but it must be a map.
                if (!(body.get("parameters") instanceof Map)) {
                    throw new IllegalArgumentException("body.parameters must be an object");
                }
                break;
            default:
                // Other business types are accepted without body checks.
                break;
        }
    }

    /**
     * Shared by image, audio, video and file. object_key must be a storage key rather than a path
     * or URL, mime must match MIME, and size must be an integer of at least 0. A non-empty sha256
     * must be valid and ends the check. Only when sha256 is empty does a lowercase 32-char md5
     * pass, and then only when ext.legacy_provider equals nim.
     */
    private void validateAttachment() {
        String objectKey = requireBodyText("object_key", false);
        if (objectKey.startsWith("/") || objectKey.startsWith("http://")
                || objectKey.startsWith("https://")) {
            throw new IllegalArgumentException("body.object_key must not be a public URL");
        }
        String mime = requireBodyText("mime", false);
        if (!MIME.matcher(mime).matches()) {
            throw new IllegalArgumentException("body.mime is invalid");
        }
        requireBodyInteger("size", 0);
        String sha256 = getBodyTextOrEmpty("sha256");
        if (!sha256.isEmpty()) {
            if (!SHA256.matcher(sha256).matches()) {
                throw new IllegalArgumentException("body.sha256 is invalid");
            }
            return;
        }
        String md5 = getBodyTextOrEmpty("md5");
        if (!"nim".equals(getExtTextOrEmpty("legacy_provider")) || !MD5.matcher(md5).matches()) {
            throw new IllegalArgumentException("attachment digest requires sha256 or legacy NIM md5");
        }
    }

    /**
     * allowEmpty only relaxes the blank check, and a missing key or non-string value always
     * throws. The value is returned untrimmed.
     */
    private String requireBodyText(String key, boolean allowEmpty) {
        Object value = body.get(key);
        if (!(value instanceof String)) {
            throw new IllegalArgumentException("body." + key + " must be a string");
        }
        String text = (String) value;
        if (!allowEmpty && text.trim().isEmpty()) {
            throw new IllegalArgumentException("body." + key + " must not be empty");
        }
        return text;
    }

    /**
     * Accepts any Number whose double value is finite, whole and at least minimum: for width, 3.0
     * passes while 2.5 and 0 fail. It returns longValue.
     */
    private long requireBodyInteger(String key, long minimum) {
        Object value = body.get(key);
        if (!(value instanceof Number)) {
            throw new IllegalArgumentException("body." + key + " must be an integer");
        }
        Number number = (Number) value;
        double decimal = number.doubleValue();
        if (!Double.isFinite(decimal)
                || decimal != Math.rint(decimal)
                || decimal < minimum) {
            throw new IllegalArgumentException("body." + key + " is out of range");
        }
        return number.longValue();
    }

    private double requireBodyFiniteNumber(String key) {
        Object value = body.get(key);
        if (!(value instanceof Number) || !Double.isFinite(((Number) value).doubleValue())) {
            throw new IllegalArgumentException("body." + key + " is invalid");
        }
        return ((Number) value).doubleValue();
    }

    /**
     * Copies the caller's map so it is not modified, then writes client_capabilities, replacing
     * any value the caller put under that key. The copy is shallow, so nested maps are shared.
     */
    private static Map<String, Object> withClientCapabilities(Map<String, Object> ext) {
        Map<String, Object> next = ext == null ? new LinkedHashMap<String, Object>() : new LinkedHashMap<String, Object>(ext);
        Map<String, Object> capabilities = new LinkedHashMap<>();
        capabilities.put("version", 1);
        capabilities.put("platform", "android");
        capabilities.put("shadow_customer_service", Boolean.TRUE);
        capabilities.put("transport_order", Collections.singletonList("wukong"));
        capabilities.put("message_types", Arrays.asList(
                "text", "image", "audio", "video", "file", "guide", "location", "custom"));
        capabilities.put("actions", Arrays.asList("open_url", "retry", "copy", "save_media"));
        next.put("client_capabilities", capabilities);
        return next;
    }

    /**
     * Rejects null and whitespace-only values, and returns the original value untrimmed.
     */
    private static String requireText(String value, String name) {
        if (value == null || value.trim().isEmpty()) {
            throw new IllegalArgumentException(name + " must not be empty");
        }
        return value;
    }

    /**
     * Searches depth-first. At each map, the keys are tried in list order before the search
     * descends into the values in iteration order, and lists are walked in order. Returns the
     * first non-blank string, trimmed, or an empty string.
     */
    private static String findFirstString(Object root, String[] keys) {
        if (root instanceof Map<?, ?>) {
            Map<?, ?> typed = (Map<?, ?>) root;
            for (String key : keys) {
                Object value = typed.get(key);
                if (value instanceof String && !((String) value).trim().isEmpty()) return ((String) value).trim();
            }
            for (Object value : typed.values()) {
                String nested = findFirstString(value, keys);
                if (!nested.isEmpty()) return nested;
            }
        } else if (root instanceof Iterable<?>) {
            for (Object value : (Iterable<?>) root) {
                String nested = findFirstString(value, keys);
                if (!nested.isEmpty()) return nested;
            }
        }
        return "";
    }

    /**
     * Uses the same walk as findFirstString. A Number is returned as a double, and a string only
     * when it parses, so "abc" is skipped and the search goes on. null means nothing was found.
     */
    private static Double findFirstNumber(Object root, String[] keys) {
        if (root instanceof Map<?, ?>) {
            Map<?, ?> typed = (Map<?, ?>) root;
            for (String key : keys) {
                Object value = typed.get(key);
                if (value instanceof Number) return ((Number) value).doubleValue();
                if (value instanceof String) {
                    try { return Double.parseDouble(((String) value).trim()); } catch (NumberFormatException ignored) { }
                }
            }
            for (Object value : typed.values()) {
                Double nested = findFirstNumber(value, keys);
                if (nested != null) return nested;
            }
        } else if (root instanceof Iterable<?>) {
            for (Object value : (Iterable<?>) root) {
                Double nested = findFirstNumber(value, keys);
                if (nested != null) return nested;
            }
        }
        return null;
    }
}
