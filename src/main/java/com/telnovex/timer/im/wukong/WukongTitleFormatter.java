/*
 * Builds a trimmed title from a channel name, using a default when it is blank, and adds the
 * family name after a middle dot when present; e.g. " Team " and "Home" give "Team · Home".
 */
package com.telnovex.timer.im.wukong;

public final class WukongTitleFormatter {
    public static final String DEFAULT_TITLE = "WuKong family";

    public static String buildTitle(String channelName, String familyName) {
        String baseTitle = isBlank(channelName) ? DEFAULT_TITLE : channelName.trim();
        String suffix = isBlank(familyName) ? "" : familyName.trim();
        if (suffix.isEmpty()) { return baseTitle; }
        return baseTitle + " \u00b7 " + suffix;
    }

    public static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }
}
