/*
 * Three backend choices; allValues returns a new array on each call.
 */
package com.telnovex.timer.im;

/**
 * IM 后端实现选择：仅 NIM、仅悟空、或双栈。
 */
public enum ImProvider {
    NIM,
    WUKONG,
    DUAL;

    public static ImProvider[] allValues() {
        return new ImProvider[] { NIM, WUKONG, DUAL };
    }
}
