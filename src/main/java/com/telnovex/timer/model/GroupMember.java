/*
 * Describes one member of a group: avatar URI, member and user ids, display name, role label and
 * three flags. New instances start selected, not marked as an invite placeholder, and with
 * is_timepalace false; no field is validated.
 */
package com.telnovex.timer.model;

public class GroupMember {
    private String head_uri;
    private String member_id;
    private String name;
    private String roleLabel;
    private String user_id;
    private boolean isSelect = true;
    private boolean is_timepalace;
    private boolean invitePlaceholder = false;


    /**
     * The head_url accessors read and write the head_uri field, so the public accessor name and
     * the stored field name differ.
     */
    public String getHead_url() {
        return this.head_uri;
    }

    public String getMember_id() {
        return this.member_id;
    }

    public String getName() {
        return this.name;
    }

    public String getRoleLabel() {
        return this.roleLabel;
    }

    public String getUser_id() {
        return this.user_id;
    }

    public boolean isInvitePlaceholder() {
        return this.invitePlaceholder;
    }

    public boolean isSelect() {
        return this.isSelect;
    }

    /**
     * The getter shares the field's name, while its setter is named setIs_timepalace.
     */
    public boolean is_timepalace() {
        return this.is_timepalace;
    }

    public void setHead_url(String head_url) {
        this.head_uri = head_url;
    }

    public void setInvitePlaceholder(boolean invitePlaceholder) {
        this.invitePlaceholder = invitePlaceholder;
    }

    public void setIs_timepalace(boolean is_timepalace) {
        this.is_timepalace = is_timepalace;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRoleLabel(String roleLabel) {
        this.roleLabel = roleLabel;
    }

    public void setSelect(boolean select) {
        this.isSelect = select;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
