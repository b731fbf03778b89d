// Stand-in for the WuKongIM Android SDK (com.xinbida.wukongim), which no Maven registry serves (JitPack only).
// A small in-process replacement, written from the app's calls: see WKIM for what it does and its wire format.
package com.xinbida.wukongim.entity;

import java.util.List;

/** A page of a channel's history handed over by a channel sync. */
public class WKSyncChannelMsg {
    public List<WKSyncMsg> messages;
}
