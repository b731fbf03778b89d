/*
 * Declares the playback controls a player implements, from start to release.
 */
package com.netease.nim.uikit.my.player;

public interface IPlayer {
    void start(Object object);
    void stop();
    void pause();
    void resume();
    void seekTo(int progress);
    void start();
    void release();
}
