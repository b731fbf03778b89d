/*
 * Decides whether a server update record means a newer app is available. Version codes are
 * compared first; only the official channel falls back to dotted version names with optional rc,
 * beta or alpha suffixes, using compareVersions and channelRank.
 */
package com.telnovex.timer.utils;

import com.telnovex.timer.model.AppUpdateInfo;

import java.math.BigInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AppUpdatePolicy {

    public enum Result {
        AVAILABLE, CURRENT, UNKNOWN
    }

    public static final Pattern VERSION_PATTERN = Pattern.compile(
            "^(\\d+(?:\\.\\d+)*)(?:-(rc|beta|alpha)(\\d+))?$"
    );

    /**
     * Returns a negative, zero or positive value like compareTo, or null when either input is null
     * or fails the pattern after trimming. Numeric parts are compared as BigInteger so long digit
     * runs cannot overflow, and the shorter list is padded with zeros, so "1.2" equals "1.2.0".
     * The channel rank decides next: for "1.2" against "1.2.0-rc3" the ranks are 3 and 2, giving
     * 1. Last come the suffix numbers, so "beta2" against "beta10" compares 2 with 10.
     */
    public static Integer compareVersions(String local, String remote) {
        if (local == null || remote == null) {
            return null;
        }

        Matcher localMatcher = VERSION_PATTERN.matcher(local.trim());
        Matcher remoteMatcher = VERSION_PATTERN.matcher(remote.trim());
        if (!localMatcher.matches() || !remoteMatcher.matches()) {
            return null;
        }

        String[] localParts = localMatcher.group(1).split("\\.");
        String[] remoteParts = remoteMatcher.group(1).split("\\.");
        int length = Math.max(localParts.length, remoteParts.length);
        for (int i = 0; i < length; i++) {
            BigInteger localPart = new BigInteger(i < localParts.length ? localParts[i] : "0");
            BigInteger remotePart = new BigInteger(i < remoteParts.length ? remoteParts[i] : "0");
            int cmp = localPart.compareTo(remotePart);
            if (cmp != 0) {
                return cmp;
            }
        }

        int channelCmp = Integer.compare(channelRank(localMatcher.group(2)), channelRank(remoteMatcher.group(2)));
        if (channelCmp != 0) {
            return channelCmp;
        }

        BigInteger localPre = new BigInteger(localMatcher.group(3) == null ? "0" : localMatcher.group(3));
        BigInteger remotePre = new BigInteger(remoteMatcher.group(3) == null ? "0" : remoteMatcher.group(3));
        return localPre.compareTo(remotePre);
    }

    /**
     * A release with no suffix ranks 3, rc ranks 2 and beta ranks 1; anything else, which the
     * pattern limits to alpha, ranks 0.
     */
    public static int channelRank(String channel) {
        if (channel == null) {
            return 3;
        }
        if ("rc".equals(channel)) {
            return 2;
        }
        if ("beta".equals(channel)) {
            return 1;
        }
        return 0;
    }

    public static Result resolveUpdateResult(
            AppUpdateInfo updateInfo,
            String packageChannel,
            long localVersionCode,
            String localVersionName
    ) {
        if (updateInfo == null) {
            return Result.UNKNOWN;
        }

        boolean official = "official".equals(packageChannel);
        // A non-official channel is trusted only when the record names the same channel and
        // market_verified is exactly TRUE; a null flag counts as unverified.
        if (!official && !(
                packageChannel.equals(updateInfo.getChannel())
                        && Boolean.TRUE.equals(updateInfo.getMarket_verified())
        )) {
            return Result.UNKNOWN;
        }

        // An is_need_update of 0 means current, and any value other than 0 or 1 is treated as
        // unknown.
        if (updateInfo.getIs_need_update() == 0) {
            return Result.CURRENT;
        }
        if (updateInfo.getIs_need_update() != 1) {
            return Result.UNKNOWN;
        }

        Long remoteCode = updateInfo.getVersion_code();
        if (remoteCode != null && remoteCode > 0L) {
            if (remoteCode > localVersionCode) {
                if (official && (updateInfo.getUrl() == null || !updateInfo.getUrl().startsWith("https://"))) {
                    return Result.UNKNOWN;
                }
                return Result.AVAILABLE;
            }
            return Result.CURRENT;
        }

        // Without a usable code, only official builds compare names: latest "2.0.1" against local
        // "2.0.0" gives 1 and, with an https URL, AVAILABLE.
        if (!official) {
            return Result.UNKNOWN;
        }
        Integer cmp = compareVersions(updateInfo.getLatest_version(), localVersionName);
        if (cmp == null) {
            return Result.UNKNOWN;
        }
        if (cmp <= 0) {
            return Result.CURRENT;
        }

        if (updateInfo.getUrl() == null || !updateInfo.getUrl().startsWith("https://")) {
            return Result.UNKNOWN;
        }
        return Result.AVAILABLE;
    }
}
