/*
 * Holds a group's id, head image URI and name as three private strings with plain getters and
 * setters. All three stay null until set, and no value is checked or derived.
 */
package com.telnovex.timer.model;

public class GroupDetail {
    private String group_id;
    private String head_uri;
    private String name;
    public String getGroup_id() {
        return this.group_id;
    }

    public String getHead_uri() {
        return this.head_uri;
    }

    public String getName() {
        return this.name;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setHead_uri(String head_uri) {
        this.head_uri = head_uri;
    }

    public void setName(String name) {
        this.name = name;
    }
}
