/*
 * Parses a JSON push locator that points at an IM message. It refuses any key outside a fixed set
 * before Gson maps the object, then validates schema, provider and coordinates. The private
 * constructor leaves fromJson as the only way to get an instance, so every instance returned has
 * passed validate.
 */
package com.telnovex.timer.im.model;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public final class ImPushLocator {
    public static final int SCHEMA_VERSION = 1;
    public static final String SCHEMA = "hab.im.push_locator";
    private static final Gson GSON = new Gson();
    /**
     * Only top-level keys are checked, and a single extra key rejects the whole payload.
     */
    private static final Set<String> ALLOWED_KEYS = new HashSet<>(Arrays.asList(
            "schema", "schema_version", "provider", "channel_id", "channel_type",
            "client_msg_no", "provider_message_id", "message_seq"));

    private String schema;
    private int schema_version;
    private String provider;
    private String channel_id;
    private int channel_type;
    private String client_msg_no;
    private String provider_message_id;
    private long message_seq;

    private ImPushLocator() { }

    public String getProvider() { return provider; }
    public String getChannelId() { return channel_id; }
    public int getChannelType() { return channel_type; }
    public String getClientMsgNo() { return client_msg_no; }
    public String getProviderMessageId() { return provider_message_id; }
    public long getMessageSeq() { return message_seq; }

    public static ImPushLocator fromJson(String json) {
        // Null or blank input fails in requireText; malformed JSON fails inside the parser with
        // its own exception rather than IllegalArgumentException.
        JsonElement element = new JsonParser().parse(requireText(json, "json"));
        if (!element.isJsonObject()) {
            throw new IllegalArgumentException("Push locator must be an object");
        }
        JsonObject object = element.getAsJsonObject();
        for (String key : object.keySet()) {
            if (!ALLOWED_KEYS.contains(key)) {
                throw new IllegalArgumentException("Push locator must not contain message content");
            }
        }
        // Gson fills the private fields directly, and a known key holding a value of the wrong
        // type fails here with a Gson exception.
        ImPushLocator locator = GSON.fromJson(object, ImPushLocator.class);
        locator.validate();
        return locator;
    }

    private void validate() {
        // Checks run in a fixed order, so the first failing rule decides the message.
        if (!SCHEMA.equals(schema) || schema_version != SCHEMA_VERSION) {
            throw new IllegalArgumentException("unsupported Push locator schema");
        }
        if (!"nim".equals(provider) && !"wukong".equals(provider)) {
            throw new IllegalArgumentException("unsupported Push locator provider");
        }
        requireText(channel_id, "channel_id");
        requireText(provider_message_id, "provider_message_id");
        if (channel_type < 1 || message_seq < 1L) {
            throw new IllegalArgumentException("invalid Push locator coordinates");
        }
        try {
            // A blank client_msg_no also lands in the catch, so it is reported as invalid rather
            // than empty; values that UUID.fromString rejects fail the same way.
            UUID.fromString(requireText(client_msg_no, "client_msg_no"));
        } catch (IllegalArgumentException ex) {
            throw new IllegalArgumentException("invalid Push locator client_msg_no");
        }
    }

    private static String requireText(String value, String name) {
        if (value == null || value.trim().isEmpty()) {
            throw new IllegalArgumentException(name + " must not be empty");
        }
        return value;
    }
}
