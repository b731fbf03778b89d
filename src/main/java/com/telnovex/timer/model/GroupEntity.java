/*
 * Generic holder for one collapsible section: a header of type H, a footer string, a list of
 * children of type T, and an expand flag that starts true.
 */
package com.telnovex.timer.model;

import java.util.List;

public class GroupEntity<H, T> {
    private boolean isExpand = true;
    private List<T> children;
    private String footer;
    private H header;

    public GroupEntity(H headerTitle, String footer, List<T> children) {
        this.header = headerTitle;
        this.footer = footer;
        // Keeps the caller's list reference as is, so later changes to that list show through
        // getChildren.
        this.children = children;
    }

    public GroupEntity(H headerTitle, String footer, List<T> children, boolean isExpand) {
        // Runs the three-argument constructor first, then overrides the default expand flag with
        // the given value.
        this(headerTitle, footer, children);
        this.isExpand = isExpand;
    }

    public List<T> getChildren() {
        return this.children;
    }

    public String getFooter() {
        return this.footer;
    }

    public H getHeader() {
        return this.header;
    }

    public boolean isExpand() {
        return this.isExpand;
    }

    public void setChildren(List<T> children) {
        this.children = children;
    }

    public void setExpand(boolean expand) {
        this.isExpand = expand;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public void setHeader(H header) {
        this.header = header;
    }
}
