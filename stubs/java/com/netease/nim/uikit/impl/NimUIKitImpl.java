// Stand-in for the NetEase NIM UIKit module (com.netease.nim.uikit), a source module no registry serves;
// only the project's own additions to it are in the tree. Written from the project's calls.
package com.netease.nim.uikit.impl;

import android.content.Context;

import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.api.model.team.TeamProvider;

public class NimUIKitImpl {
    private static final UIKitOptions OPTIONS = new UIKitOptions();
    /** Not logged in to NIM, so no team is known. */
    private static final TeamProvider TEAM_PROVIDER = teamId -> null;
    private static Context context;

    public static UIKitOptions getOptions() {
        return OPTIONS;
    }

    public static TeamProvider getTeamProvider() {
        return TEAM_PROVIDER;
    }

    public static Context getContext() {
        return context;
    }

    /** Called by the chat screen, the entry point of the kit. */
    public static void setContext(Context appContext) {
        if (context == null && appContext != null) context = appContext.getApplicationContext();
    }
}
