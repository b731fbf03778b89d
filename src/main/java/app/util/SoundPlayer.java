/*
 * Process-wide singleton around a SoundPool. Call init before load; load returns a sound id, and
 * play takes that id. release frees the pool, and the next init builds a new one.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.lang.ref.WeakReference;

/**
 * 简单声音播放
 */
public class SoundPlayer {
    private static SoundPlayer instance;
    private SoundPool pool;
    private WeakReference<Activity> activityRef = null;
    public static SoundPlayer getInstance() {
        if(SoundPlayer.instance==null) {
            SoundPlayer.instance = new SoundPlayer();
        }
        return SoundPlayer.instance;
    }
    public void release() {
        if(this.pool!=null) {
            this.pool.release();
            this.pool = null;
        }
    }
    public SoundPlayer init() {
        // Does nothing if a pool already exists. The pool allows one stream at a time on the music
        // stream.
        if(this.pool==null) this.pool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        return this;
    }
    public int load(Context context, int resId) {
        this.activityRef = new WeakReference(context);
        // Needs init first, because the pool is null before init and after release.
        return this.pool.load(context, resId, 1);
    }
    public void playOnce(int soundId) {
        this.play(soundId, false);
    }
    public void play(int soundId, boolean loop) {
        if(this.pool!=null) {
            // A loop value of -1 repeats until stopped and 0 plays once. Both channels play at
            // full volume at normal rate.
            this.pool.play(soundId, 1, 1, 1, loop?-1:0, 1.0f);
        }
    }
}
