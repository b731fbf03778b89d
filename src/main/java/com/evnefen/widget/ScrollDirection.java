/*
 * Directions the list's scroll listener assigns between onScrolled callbacks.
 */
package com.evnefen.widget;

public enum ScrollDirection {
    UP,
    DOWN,
    SAME
}
