/*
 * A single shared player that holds at most one MediaPlayer at a time and tracks its own state
 * field. setDataSource and its aliases free any current player and store the source; start()
 * builds a new MediaPlayer, wires its callbacks and calls prepareAsync, and onPrepared starts
 * playback. While the state is STARTED, a task on the main-thread handler reports the position. If
 * a player already existed, setting a source drops the listener, so setListener has to be called
 * after the source is set.
 */
package player;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

/**
 * The app's one audio player (bell previews, recordings, contract voices) over MediaPlayer. A
 * source is set (setDataSource / setSource / setUrl / load / prepare are one step), then
 * start() prepares and plays it; the listener hears each event. getState() gives one of the
 * STATE_ values.
 */
public final class AudioPlayer {

    /**
     * Values held in state; IDLE is only the initial value, and every later value comes through
     * setState.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_INITIALIZED = 1;
    public static final int STATE_PREPARING = 2;
    public static final int STATE_PREPARED = 3;
    public static final int STATE_STARTED = 4;
    public static final int STATE_PAUSED = 5;
    public static final int STATE_STOPPED = 6;
    public static final int STATE_COMPLETED = 7;
    public static final int STATE_ERROR = 8;
    public static final int STATE_RELEASED = 9;

    /**
     * While playing, the position is reported every 200 ms, which is five reports per second.
     */
    private static final long PROGRESS_INTERVAL_MS = 200;
    private static AudioPlayer instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    private DemoPlayerListener listener;
    private String source;
    private int state = STATE_IDLE;

    /**
     * The task reposts itself only while a player exists and the state is STARTED, so the chain
     * ends on its next run once playback leaves that state.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && state == STATE_STARTED) {
                int position = mediaPlayer.getCurrentPosition();
                if (listener != null) {
                    listener.onProgress(position, source, AudioPlayer.this);
                    listener.onProgress(position, AudioPlayer.this);
                    listener.onProgress(position);
                }
                handler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    private AudioPlayer() {
    }

    public static synchronized AudioPlayer getInstance() {
        if (instance == null) {
            instance = new AudioPlayer();
        }
        return instance;
    }

    public int getState() {
        return state;
    }

    /** The source to play next, a file path or URL; a running playback is released first. */
    public AudioPlayer setDataSource(String path) {
        // release() returns early when no player exists, so the listener survives a first
        // setDataSource but is dropped on any later one.
        release();
        source = path;
        setState(STATE_INITIALIZED);
        return this;
    }

    /**
     * This and the next four methods only forward to setDataSource.
     */
    public AudioPlayer setSource(String path) {
        return setDataSource(path);
    }

    public AudioPlayer setUrl(String url) {
        return setDataSource(url);
    }

    public AudioPlayer load(String url) {
        return setDataSource(url);
    }

    public AudioPlayer prepare(String path) {
        return setDataSource(path);
    }

    public AudioPlayer setPath(String path) {
        return setDataSource(path);
    }

    public AudioPlayer setListener(DemoPlayerListener listener) {
        this.listener = listener;
        return this;
    }

    public AudioPlayer setCallback(DemoPlayerListener callback) {
        return setListener(callback);
    }

    /** Prepares the source and plays it once prepared. */
    public void start() {
        // With no source set, start does nothing and no event is sent.
        if (source == null) {
            return;
        }
        // A second start while preparing or playing only reports onBusy; from PAUSED it falls
        // through and plays the source again from the beginning.
        if (state == STATE_STARTED || state == STATE_PREPARING) {
            if (listener != null) {
                listener.onBusy(source, this);
            }
            return;
        }
        // Releases the previous player (paused, stopped, completed or failed) but keeps the
        // listener, so only the new MediaPlayer stays referenced.
        freePlayer();
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
        player.setOnPreparedListener(this::onPrepared);
        player.setOnCompletionListener(mp -> onCompleted());
        player.setOnErrorListener((mp, what, extra) -> {
            onError(what);
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        });
        player.setOnInfoListener((mp, what, extra) -> {
            if (listener != null) {
                listener.onInfo(what, source, this);
            }
            return false;
        });
        player.setOnBufferingUpdateListener((mp, percent) -> {
            if (listener != null) {
                listener.onBuffer(percent, source, this);
                listener.onBufferingUpdate(percent, this);
                listener.onBufferUpdate(percent, this);
                listener.onBuffering(percent, this);
                listener.onCacheProgress(percent);
            }
        });
        try {
            player.setDataSource(source);
            // PREPARING is set only after setDataSource succeeds; if it throws, the state goes
            // straight to ERROR and the unprepared player stays in mediaPlayer until the next
            // start or release.
            setState(STATE_PREPARING);
            if (listener != null) {
                listener.onLoading(source, this);
            }
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            onError(MediaPlayer.MEDIA_ERROR_UNKNOWN);
        }
    }

    public void pause() {
        if (mediaPlayer != null && state == STATE_STARTED) {
            mediaPlayer.pause();
            handler.removeCallbacks(progressTask);
            setState(STATE_PAUSED);
            if (listener != null) {
                listener.onPaused(source, this);
                listener.onPause(source, this);
            }
        }
    }

    public void resume() {
        if (mediaPlayer != null && state == STATE_PAUSED) {
            mediaPlayer.start();
            setState(STATE_STARTED);
            handler.post(progressTask);
            if (listener != null) {
                listener.onResumed(source, this);
                listener.onResume(source, this);
            }
        }
    }

    public void stop() {
        // A stop during preparation frees the player outright; the next start builds a new one,
        // and onStop(int) is not sent because there is no position.
        if (mediaPlayer != null && state == STATE_PREPARING) {
            freePlayer();
            setState(STATE_STOPPED);
            if (listener != null) {
                listener.onStopped(source, this);
                listener.onStop(source, this);
                listener.onInterrupted(source, this);
            }
            return;
        }
        // Here the player is stopped but kept; the position is read before stop() so the last
        // callback can report where playback ended.
        if (mediaPlayer != null && (state == STATE_STARTED || state == STATE_PAUSED || state == STATE_PREPARED)) {
            int position = mediaPlayer.getCurrentPosition();
            mediaPlayer.stop();
            handler.removeCallbacks(progressTask);
            setState(STATE_STOPPED);
            DemoPlayerListener l = listener;
            if (l != null) {
                l.onStopped(source, this);
                l.onStop(source, this);
                l.onInterrupted(source, this);
                l.onStop(position);
            }
        }
    }

    /** Frees the MediaPlayer; the listener is told, then forgotten. */
    public void release() {
        // With no player, release sends no event and leaves the state as it was.
        if (!freePlayer()) {
            return;
        }
        // The state change is reported while the old listener is still set, so it hears RELEASED
        // before it is dropped.
        setState(STATE_RELEASED);
        DemoPlayerListener old = listener;
        // Clearing the field before onRelease lets that callback install a new listener without
        // having it erased.
        listener = null;
        if (old != null) {
            old.onRelease(source, this);
        }
    }

    /**
     * Returns whether a player was released; the field is cleared before release() so nothing can
     * reach the freed player.
     */
    private boolean freePlayer() {
        handler.removeCallbacks(progressTask);
        MediaPlayer player = mediaPlayer;
        mediaPlayer = null;
        if (player == null) {
            return false;
        }
        player.release();
        return true;
    }

    private void onPrepared(MediaPlayer player) {
        // A callback from a player that has since been replaced is ignored.
        if (player != mediaPlayer) {
            return;
        }
        setState(STATE_PREPARED);
        if (listener != null) {
            listener.onPrepared(source, this);
            listener.onDuration(player.getDuration(), this);
            listener.onGetMaxDuration(player.getDuration());
        }
        // The listener calls above may stop, release or replace the player, so this check keeps a
        // freed or replaced player from being started.
        if (mediaPlayer != player) {
            return;
        }
        player.start();
        setState(STATE_STARTED);
        handler.post(progressTask);
        if (listener != null) {
            listener.onStarted(source, this);
            listener.onStart(source, this);
        }
    }

    private void onCompleted() {
        handler.removeCallbacks(progressTask);
        setState(STATE_COMPLETED);
        // A callback may release the player (which drops the listener): the rest still hear of it.
        DemoPlayerListener l = listener;
        if (l != null) {
            l.onCompletion(source, this);
            l.onCompleted(source, this);
            l.onComplete(source, this);
            l.onFinished(source, this);
            l.onLoopEnd(source, this);
        }
    }

    private void onError(int code) {
        handler.removeCallbacks(progressTask);
        // Progress stops and the state becomes ERROR; the player is kept until the next start or
        // release frees it.
        setState(STATE_ERROR);
        DemoPlayerListener l = listener;
        if (l != null) {
            l.onError(source, this);
            l.onError(code, this);
            l.onError(code, source, this);
        }
    }

    /**
     * Every state change reaches onStateChanged, before the event-specific callbacks that follow
     * it.
     */
    private void setState(int newState) {
        state = newState;
        if (listener != null) {
            listener.onStateChanged(newState);
        }
    }
}
