package player;

/**
 * Events of the shared AudioPlayer. Screens override the spelling they were written with; the
 * player tells every spelling of an event, so each override is reached. arg is the played source.
 */
public abstract class DemoPlayerListener {

    // preparing / prepared
    public void onLoading(Object arg, AudioPlayer player) {
    }

    public void onPrepared(Object arg, AudioPlayer player) {
    }

    /** Length of the source in ms, known once prepared. */
    public void onDuration(int durationMs, AudioPlayer player) {
    }

    public void onGetMaxDuration(int durationMs) {
    }

    // started
    public void onStarted(Object arg, AudioPlayer player) {
    }

    public void onStart(Object arg, AudioPlayer player) {
    }

    /** Playback began while another was asked for. */
    public void onBusy(Object arg, AudioPlayer player) {
    }

    // paused / resumed
    public void onPaused(Object arg, AudioPlayer player) {
    }

    public void onPause(Object arg, AudioPlayer player) {
    }

    public void onResumed(Object arg, AudioPlayer player) {
    }

    public void onResume(Object arg, AudioPlayer player) {
    }

    // stopped / released
    public void onStopped(Object arg, AudioPlayer player) {
    }

    public void onStop(Object arg, AudioPlayer player) {
    }

    public void onInterrupted(Object arg, AudioPlayer player) {
    }

    /** Stopped at this position (ms). */
    public void onStop(int positionMs) {
    }

    public void onRelease(Object arg, AudioPlayer player) {
    }

    // completed
    public void onCompletion(Object arg, AudioPlayer player) {
    }

    public void onCompleted(Object arg, AudioPlayer player) {
    }

    public void onComplete(Object arg, AudioPlayer player) {
    }

    public void onFinished(Object arg, AudioPlayer player) {
    }

    public void onLoopEnd(Object arg, AudioPlayer player) {
    }

    public void onRepeat(Object arg, AudioPlayer player) {
    }

    // failed
    public void onError(Object arg, AudioPlayer player) {
    }

    public void onError(int code, AudioPlayer player) {
    }

    public void onError(int code, Object arg, AudioPlayer player) {
    }

    public void onInfo(int what, Object arg, AudioPlayer player) {
    }

    // position (ms) while playing
    public void onProgress(int positionMs, Object arg, AudioPlayer player) {
    }

    public void onProgress(int positionMs, AudioPlayer player) {
    }

    public void onProgress(int positionMs) {
    }

    // buffering of a remote source (percent)
    public void onBuffer(int percent, Object arg, AudioPlayer player) {
    }

    public void onBufferingUpdate(int percent, AudioPlayer player) {
    }

    public void onBufferUpdate(int percent, AudioPlayer player) {
    }

    public void onBuffering(int percent, AudioPlayer player) {
    }

    public void onCacheProgress(int percent) {
    }

    // seeking
    public void onSeek(Object arg, AudioPlayer player) {
    }

    public void onSeek(int positionMs) {
    }

    public void onSeek(int positionMs, AudioPlayer player) {
    }

    public void onSeekDone(Object arg, AudioPlayer player) {
    }

    // volume and state
    public void onVolume(int volume) {
    }

    public void onVolumeChanged(int volume) {
    }

    public void onStateChanged(int state) {
    }
}
