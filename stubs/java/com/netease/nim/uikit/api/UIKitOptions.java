// Stand-in for the NetEase NIM UIKit module (com.netease.nim.uikit), a source module no registry serves;
// only the project's own additions to it are in the tree. Written from the project's calls.
package com.netease.nim.uikit.api;

public class UIKitOptions {
    /** When false, playing a voice message goes on to the next one. */
    public boolean disableAutoPlayNextAudio;

    /** Backgrounds of received and sent message bubbles; 0 draws none. */
    public int messageLeftTextBackground;
    public int messageRightTextBackground;
}
