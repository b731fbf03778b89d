// Stand-in for the NetEase NIM UIKit module (com.netease.nim.uikit), a source module no registry serves;
// only the project's own additions to it are in the tree. Written from the project's calls.
package com.netease.nim.uikit.common.media.audioplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;

/** Plays one Playable at a time with MediaPlayer and reports to a listener. */
public class BaseAudioControl {
    private static final long PROGRESS_INTERVAL_MS = 500;

    public interface AudioControlListener {
        void onAudioControllerReady(Playable playable);

        void onEndPlay(Playable playable);

        void updatePlayingProgress(Playable playable, long curPosition);
    }

    protected final Context context;
    protected final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private Playable playing;
    private AudioControlListener listener;
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (player == null || playing == null) return;
            if (listener != null) listener.updatePlayingProgress(playing, player.getCurrentPosition());
            handler.postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };

    protected BaseAudioControl(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Stops what plays now (its listener hears the end) and starts the playable. */
    protected void play(Playable playable, AudioControlListener audioListener) {
        stop();
        playing = playable;
        listener = audioListener;
        MediaPlayer mp = new MediaPlayer();
        player = mp;
        mp.setOnPreparedListener(p -> {
            if (player != p) return;
            p.start();
            if (listener != null) listener.onAudioControllerReady(playable);
            handler.post(progress);
        });
        mp.setOnCompletionListener(p -> {
            if (player != p) return;
            finish();
            onPlayCompleted(playable);
        });
        mp.setOnErrorListener((p, what, extra) -> {
            if (player == p) finish();
            return true;
        });
        try {
            mp.setDataSource(playable.getPath());
            mp.prepareAsync();
        } catch (IOException | RuntimeException e) {
            Log.w("BaseAudioControl", "cannot play " + playable.getPath(), e);
            finish();
        }
    }

    /** Called after a playable ended by itself. */
    protected void onPlayCompleted(Playable playable) {
    }

    public void stop() {
        if (player != null) finish();
    }

    private void finish() {
        handler.removeCallbacks(progress);
        MediaPlayer mp = player;
        Playable ended = playing;
        AudioControlListener l = listener;
        player = null;
        playing = null;
        if (mp != null) mp.release();
        if (l != null && ended != null) l.onEndPlay(ended);
    }
}
