/*
 * Empty final holder class with no members.
 */
package com.telnovex.timer.views;

public final class ViewConstants {
}
