// Stand-in for the WuKongIM Android SDK (com.xinbida.wukongim), which no Maven registry serves (JitPack only).
// A small in-process replacement, written from the app's calls: see WKIM for what it does and its wire format.
package com.xinbida.wukongim.interfaces;

import com.xinbida.wukongim.entity.WKMsg;

public interface IRefreshMsg {
    void onRefresh(WKMsg msg, boolean left);
}
