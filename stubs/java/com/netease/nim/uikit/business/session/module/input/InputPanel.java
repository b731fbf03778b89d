// Stand-in for the NetEase NIM UIKit module (com.netease.nim.uikit), a source module no registry serves;
// only the project's own additions to it are in the tree. Written from the project's calls.
package com.netease.nim.uikit.business.session.module.input;

/** The chat screen's input bar; only its kinds are used here. */
public class InputPanel {
    public enum TYPE {
        P2P,
        TEAM,
        P2P_SERVICE
    }
}
