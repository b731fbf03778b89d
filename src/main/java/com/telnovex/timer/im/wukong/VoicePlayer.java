/*
 * Plays one remote voice clip at a time through MediaPlayer. Asking for the same URL again while
 * it plays stops it, which works as a toggle. The player, currentUrl, listener and prepared fields
 * describe the single active playback. Each MediaPlayer event handler first checks that the
 * event's player is still the active one, so late events from a released player are ignored.
 * release() clears that state before tearing the player down, then reports onReleased to the
 * listener that was active.
 */
package com.telnovex.timer.im.wukong;

import android.media.AudioAttributes;
import android.media.MediaPlayer;

import java.io.IOException;

public final class VoicePlayer {

    public interface ErrorCallback {
        void onFailure();
    }

    public interface PlaybackListener {
        void onLoading();
        void onPrepared();
        void onReleased();
    }

    public MediaPlayer player;
    public String currentUrl = "";
    public PlaybackListener listener;
    public boolean prepared;

    public void play(String url, ErrorCallback callback) {
        playWithListener(url, callback, null);
    }

    public void playWithListener(String url, ErrorCallback callback, PlaybackListener playbackListener) {
        String uri = url == null ? "" : url.trim();
        if (uri.startsWith("//")) uri = "https:" + uri;
        if (!uri.startsWith("https://") && !uri.startsWith("http://")) {
            notifyError(callback);
            return;
        }
        // For the URL already loaded, a prepared (playing) clip is released and nothing new
        // starts. A clip still preparing is released and then loaded again from scratch.
        if (uri.equals(currentUrl) && player != null) {
            if (prepared) {
                release();
                return;
            }
            release();
        }
        // Any other clip is stopped before the new one starts. If the same-URL branch above
        // already released it, this call finds no player and notifies nobody.
        release();
        MediaPlayer nextPlayer = new MediaPlayer();
        player = nextPlayer;
        currentUrl = uri;
        listener = playbackListener;
        prepared = false;
        // onLoading fires before preparation starts, and onPrepared follows only once the
        // asynchronous prepare finishes.
        notifyLoading(playbackListener);
        nextPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build());
        nextPlayer.setOnPreparedListener(playerForEvent -> handlePrepared(playerForEvent));
        nextPlayer.setOnCompletionListener(playerForEvent -> handleCompletion(playerForEvent));
        nextPlayer.setOnErrorListener(
                (playerForEvent, what, extra) -> handleError(callback, playerForEvent, what, extra));
        try {
            nextPlayer.setDataSource(uri);
            nextPlayer.prepareAsync();
        } catch (IOException | RuntimeException ignored) {
            release();
            notifyError(callback);
        }
    }

    /**
     * State is cleared before the player is torn down, so any event that arrives during teardown
     * fails the identity checks. stop() throws if playback never started, which is why it is
     * guarded separately from reset().
     */
    public void release() {
        MediaPlayer currentPlayer = player;
        PlaybackListener currentListener = listener;
        player = null;
        currentUrl = "";
        listener = null;
        prepared = false;
        if (currentPlayer != null) {
            try {
                currentPlayer.stop();
            } catch (IllegalStateException ignored) {
                // Reset and release below regardless of whether playback had started.
            }
            try {
                currentPlayer.reset();
            } catch (RuntimeException ignored) {
                // Release below even when reset fails.
            }
            currentPlayer.release();
        }
        notifyReleased(currentListener);
    }

    /**
     * Returning true marks the error as handled, so MediaPlayer does not go on to call the
     * completion listener for the failed player.
     */
    public final boolean handleError(ErrorCallback callback, MediaPlayer failedPlayer, int what,
                                int extra) {
        if (player == failedPlayer) {
            release();
            notifyError(callback);
        }
        return true;
    }

    /**
     * Playback starts as soon as preparation completes. prepared is set only afterwards, which the
     * toggle check in playWithListener relies on.
     */
    public final void handlePrepared(MediaPlayer playerForEvent) {
        if (player != playerForEvent) return;
        playerForEvent.start();
        prepared = true;
        notifyPrepared(listener);
    }

    /**
     * Natural end of a clip tears the player down, so playing the same URL afterwards starts it
     * fresh.
     */
    public final void handleCompletion(MediaPlayer playerForEvent) {
        if (player == playerForEvent) {
            release();
        }
    }

    public static void notifyError(ErrorCallback callback) {
        if (callback != null) callback.onFailure();
    }

    public static void notifyLoading(PlaybackListener playbackListener) {
        if (playbackListener != null) playbackListener.onLoading();
    }

    public static void notifyReleased(PlaybackListener playbackListener) {
        if (playbackListener != null) playbackListener.onReleased();
    }

    public static void notifyPrepared(PlaybackListener playbackListener) {
        if (playbackListener != null) playbackListener.onPrepared();
    }
}
