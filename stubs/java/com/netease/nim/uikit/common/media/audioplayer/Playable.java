// Stand-in for the NetEase NIM UIKit module (com.netease.nim.uikit), a source module no registry serves;
// only the project's own additions to it are in the tree. Written from the project's calls.
package com.netease.nim.uikit.common.media.audioplayer;

/** Something the audio control can play: a file path or URL and its length in ms. */
public interface Playable {
    String getPath();

    long getDuration();
}
