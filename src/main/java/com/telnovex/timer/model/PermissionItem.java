/*
 * Holds one row of a permission list: an icon resource id, a title, a detail text and whether the
 * permission is on. The constructor sets all four values, and each one has its own setter.
 */
package com.telnovex.timer.model;

public class PermissionItem {
    /**
     * Android resource id for the icon, kept as a plain int.
     */
    private int iconResource;
    private String title;
    private String detail;
    private boolean isOpen;

    public PermissionItem(int iconResource, String title, String detail, boolean isOpen) {
        this.iconResource = iconResource;
        this.title = title;
        this.detail = detail;
        this.isOpen = isOpen;
    }

    public String getDetail() {
        return detail;
    }

    public int getIconResource() {
        return iconResource;
    }

    public String getTitle() {
        return title;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setIconResource(int iconResource) {
        this.iconResource = iconResource;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
