package com.telnovex.timer.im.wukong;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;

import java.io.File;
import java.util.regex.Pattern;

/** Builds outgoing audio messages and normalises separator input. */
public final class AudioMessageFactory {

    /**
     * Matches one or more whitespace, Unicode separator, punctuation or symbol characters as a
     * single run.
     */
    public static final Pattern SEPARATOR_PATTERN = Pattern.compile("[\\p{Z}\\s\\p{P}\\p{S}]+");

    /**
     * Creates an outgoing audio message for a recorded file.
     *
     * @param storedFile recorded audio file
     * @param durationMs audio duration in milliseconds
     * @param taskId value stored as the message name
     * @return new outgoing chat message
     */
    public static OutgoingChatMessage createAudioMessage(@Nullable File storedFile, long durationMs,
                                                         @Nullable String taskId) {
        // A missing file or a duration of zero or less is rejected before any payload is built.
        if (storedFile == null || durationMs <= 0L) {
            throw new IllegalArgumentException("Invalid recording");
        }
        JsonObject payload = new JsonObject();
        payload.addProperty("msg_type", 15);
        payload.addProperty("name", taskId);
        // The payload carries the local absolute path, which is also passed as the message's file
        // path.
        payload.addProperty("audio_url", storedFile.getAbsolutePath());
        payload.addProperty("duration", durationMs);
        return new OutgoingChatMessage(
                OutgoingChatMessage.Kind.AUDIO, payload.toString(), storedFile.getAbsolutePath(), null,
                taskId, durationMs, 0, 0);
    }

    /**
     * Replaces runs of whitespace, punctuation and symbols with single commas and
     * strips leading and trailing commas.
     *
     * @param raw input text
     * @return comma-separated text, or an empty string for null input
     */
    @NonNull
    public static String toCommaSeparated(@Nullable String raw) {
        if (raw == null) {
            return "";
        }
        // Each run becomes one comma and edge commas are stripped. For example, " a, b;;c. " gives
        // "a,b,c", and input made only of separators gives an empty string.
        return SEPARATOR_PATTERN.matcher(raw).replaceAll(",").replaceAll("^,+|,+$", "");
    }
}
