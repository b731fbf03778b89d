/*
 * Classifies firmware versions of T1 and T2 devices as ready when they are at least 1.9, routes
 * T190 devices to a separate bridge result, and checks whether a ready state was recorded within
 * the last day. computeDigest builds a SHA-256 hex digest over length-prefixed fields.
 */
package com.telnovex.timer.utils;

import com.telnovex.timer.config.Constant;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class NimFreeFirmwarePolicy {
    public static final String REQUIRED_VERSION = "1.9.0";
    public static final long ONE_DAY_MILLIS = 24L * 60L * 60L * 1000L;

    /**
     * Accepts an optional "SVA" prefix, three numeric parts of up to 9 digits each and an optional
     * single letter, all case-insensitive, for example "sva1.9.0b".
     */
    public static final Pattern VERSION_PATTERN = Pattern.compile(
            "^(?:SVA)?([0-9]{1,9})\\.([0-9]{1,9})\\.([0-9]{1,9})(?:[a-z])?$",
            Pattern.CASE_INSENSITIVE
    );

    public enum Result {
        READY, UPGRADE_REQUIRED, XCT_BRIDGE, UNKNOWN
    }

    public static Result checkFirmware(int deviceMode, String version) {
        // T190 is classified before the version is looked at, so its version string is never
        // parsed.
        if (deviceMode == Constant.DEVICE_VERSION.T190.getCode()) {
            return Result.XCT_BRIDGE;
        }
        if (deviceMode != Constant.DEVICE_VERSION.T1.getCode()
                && deviceMode != Constant.DEVICE_VERSION.T2.getCode()) {
            return Result.UNKNOWN;
        }
        Matcher matcher = VERSION_PATTERN.matcher(version == null ? "" : version.trim());
        if (!matcher.matches()) {
            return Result.UNKNOWN;
        }
        long major = Long.parseLong(matcher.group(1));
        long minor = Long.parseLong(matcher.group(2));
        // Only major and minor count: "SVA1.8.5b" gives UPGRADE_REQUIRED, while "1.9.0" and
        // "2.0.0" give READY.
        if (major > 1L || (major == 1L && minor >= 9L)) {
            return Result.READY;
        }
        return Result.UPGRADE_REQUIRED;
    }

    /**
     * True only when the firmware is READY, readyAt is positive, and now is at or after readyAt by
     * no more than ONE_DAY_MILLIS, inclusive.
     */
    public static boolean isRecentlyReady(int deviceMode, String version, long readyAt, long now) {
        return checkFirmware(deviceMode, version) == Result.READY
                && readyAt > 0L
                && now >= readyAt
                && now - readyAt <= ONE_DAY_MILLIS;
    }

    public static String computeDigest(String uid, String token, String type, int capturedAt) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            String[] fields = new String[]{
                    uid == null ? "" : uid,
                    token == null ? "" : token,
                    type == null ? "" : type,
                    String.valueOf(capturedAt)
            };
            for (String field : fields) {
                String value = field == null ? "" : field;
                // Each field is fed as its length, a colon and its text, so "ab","c" and "a","bc"
                // hash differently, and a null field becomes "0:". The result is 64 lowercase hex
                // characters.
                digest.update((value.length() + ":" + value)
                        .getBytes(StandardCharsets.UTF_8));
            }
            StringBuilder builder = new StringBuilder();
            for (byte value : digest.digest()) {
                builder.append(String.format("%02x", value & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException exception) {
            throw new IllegalStateException(exception);
        }
    }
}
