/*
 * Declares an empty final class with no members.
 */
package com.telnovex.timer.im.system;

public final class UnusedPlaceholder {
}
