// Stand-in for the WuKongIM Android SDK (com.xinbida.wukongim), which no Maven registry serves (JitPack only).
// A small in-process replacement, written from the app's calls: see WKIM for what it does and its wire format.
package com.xinbida.wukongim.entity;

/** READ: synced messages are only handed to the app; WRITE: they are also kept in the local store. */
public enum WKSyncMsgMode {
    READ,
    WRITE
}
