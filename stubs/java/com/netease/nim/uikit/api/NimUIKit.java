// Stand-in for the NetEase NIM UIKit module (com.netease.nim.uikit), a source module no registry serves;
// only the project's own additions to it are in the tree. Written from the project's calls.
package com.netease.nim.uikit.api;

import android.content.Context;

import com.netease.nim.uikit.api.model.team.TeamProvider;
import com.netease.nim.uikit.impl.NimUIKitImpl;

public class NimUIKit {
    public static Context getContext() {
        return NimUIKitImpl.getContext();
    }

    public static TeamProvider getTeamProvider() {
        return NimUIKitImpl.getTeamProvider();
    }
}
