/*
 * Display profile for a chat participant; each getter trims its value and turns null into an empty
 * string.
 */
package com.telnovex.timer.im.model;

public final class ImParticipantProfile {
    private String display_name;
    private String avatar_url;
    private String member_type;

    public String getDisplayName() { return value(display_name); }
    public String getAvatarUrl() { return value(avatar_url); }
    public String getMemberType() { return value(member_type); }

    private static String value(String input) { return input == null ? "" : input.trim(); }
}
