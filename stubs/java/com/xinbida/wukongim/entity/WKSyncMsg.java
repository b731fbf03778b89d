// Stand-in for the WuKongIM Android SDK (com.xinbida.wukongim), which no Maven registry serves (JitPack only).
// A small in-process replacement, written from the app's calls: see WKIM for what it does and its wire format.
package com.xinbida.wukongim.entity;

/** A message handed over by an offline sync, with its sync flags. */
public class WKSyncMsg {
    public int red_dot;
    public int sync_once;
    public int no_persist;
    public WKMsg wkMsg;
}
