/*
 * Persists one ImConfigResponse per family key as Gson JSON in private SharedPreferences. save and
 * load both map the caller's key through keyFor, so the stored preference name is a hashed form
 * rather than the key itself. Blank keys are neither saved nor looked up.
 */
package com.telnovex.timer.im.wukong;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.telnovex.timer.im.model.ImConfigResponse;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class ImConfigCache {

    public static final String PREFS_NAME = "wukong_im_config_cache";
    public static final String KEY_PREFIX = "family_";

    public final SharedPreferences prefs;
    public final Gson gson = new Gson();

    public ImConfigCache(@NonNull Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context must not be null");
        }
        // The application context is used so the cache holds no reference to an activity.
        this.prefs = context.getApplicationContext()
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    @NonNull
    public static String familyKeyFor(@Nullable String familyUserKey) {
        return keyFor(familyUserKey);
    }

    @Nullable
    public ImConfigResponse load(@Nullable String familyUserKey) {
        if (isBlank(familyUserKey)) {
            return null;
        }
        String key = keyFor(familyUserKey);
        String json = prefs.getString(key, "");
        if (isBlank(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, ImConfigResponse.class);
        } catch (RuntimeException e) {
            // A stored value that Gson cannot parse is removed, so the next load returns null at
            // once instead of failing again.
            prefs.edit().remove(key).apply();
            return null;
        }
    }

    public void save(@Nullable String familyUserKey, @Nullable ImConfigResponse response) {
        if (isBlank(familyUserKey) || response == null) {
            return;
        }
        // commit writes synchronously, unlike the apply used when a bad entry is removed, so the
        // value is on disk when save returns.
        prefs.edit().putString(keyFor(familyUserKey), gson.toJson(response)).commit();
    }

    public static boolean isBlank(@Nullable String value) {
        return value == null || value.trim().isEmpty();
    }

    /** Preference key: prefix plus the hex SHA-256 of the trimmed family key. */
    @NonNull
    public static String keyFor(@Nullable String familyUserKey) {
        // Surrounding whitespace is trimmed first, so keys that differ only by it share one entry;
        // the 32-byte digest is written as 64 lowercase hex digits after the prefix.
        String source = familyUserKey == null ? "" : familyUserKey.trim();
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(source.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder(KEY_PREFIX);
            for (byte value : digest) {
                builder.append(String.format("%02x", value & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException("SHA-256 unavailable", e);
        }
    }
}
