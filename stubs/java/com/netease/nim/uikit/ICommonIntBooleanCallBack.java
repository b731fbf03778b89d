// Stand-in for the NetEase NIM UIKit module (com.netease.nim.uikit), a source module no registry serves;
// only the project's own additions to it are in the tree. Written from the project's calls.
package com.netease.nim.uikit;

/** Hands back a position and a checked state. */
public interface ICommonIntBooleanCallBack {
    void callBack(int position, boolean checked);
}
