package audio;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;

/**
 * Voice recorder of the recording screens, with pause and resume. Android has no MP3 encoder, so
 * the take is AAC audio (MPEG-4) written to the given path; players read it by its content.
 * While recording, the listener gets the recorded time (ms) and the input level (dB) every 100 ms.
 */
public class Mp3Recorder {

    /** Recording events; override the ones needed. */
    public interface RecorderListener {
        default void onStart() {
        }

        default void onPause() {
        }

        default void onResume() {
        }

        default void onReset() {
        }

        default void onStop(int reason) {
        }

        default void onEnd() {
        }

        default void onTick() {
        }

        default void onProgress(double timeInMillis, double db) {
        }
    }

    private static final long TICK_MS = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaRecorder recorder;
    private String path;
    private int maxDurationSeconds;
    private RecorderListener listener;
    /** Recorded time of the finished parts of the take. */
    private long recordedMs;
    /** When the running part began, or 0 while not recording. */
    private long runningSince;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (recorder == null || runningSince == 0) {
                return;
            }
            int amplitude = 0;
            try {
                amplitude = recorder.getMaxAmplitude();
            } catch (RuntimeException ignored) {
                // not recording any more
            }
            double db = amplitude > 0 ? 20 * Math.log10(amplitude) : 0;
            if (listener != null) {
                listener.onTick();
                listener.onProgress(getDuration(), db);
            }
            handler.postDelayed(this, TICK_MS);
        }
    };

    public Mp3Recorder setPath(String path) {
        this.path = path;
        return this;
    }

    /** Longest take in seconds; the screens stop themselves at it. */
    public Mp3Recorder setMaxDuration(int seconds) {
        this.maxDurationSeconds = seconds;
        return this;
    }

    public Mp3Recorder setListener(RecorderListener listener) {
        this.listener = listener;
        return this;
    }

    public int getMaxDuration() {
        return maxDurationSeconds;
    }

    /** Recorded time of the take in ms, pauses left out. */
    public long getDuration() {
        return recordedMs + (runningSince == 0 ? 0 : SystemClock.elapsedRealtime() - runningSince);
    }

    public void start() {
        if (recorder != null || path == null) {
            return;
        }
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        MediaRecorder mr = new MediaRecorder();
        try {
            mr.setAudioSource(MediaRecorder.AudioSource.MIC);
            mr.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mr.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mr.setAudioSamplingRate(44100);
            mr.setAudioEncodingBitRate(96000);
            mr.setOutputFile(path);
            mr.prepare();
            mr.start();
        } catch (IOException | RuntimeException e) {
            mr.release();
            return;
        }
        recorder = mr;
        recordedMs = 0;
        runningSince = SystemClock.elapsedRealtime();
        handler.post(tick);
        if (listener != null) {
            listener.onStart();
        }
    }

    public void pause() {
        if (recorder == null || runningSince == 0) {
            return;
        }
        recorder.pause();
        recordedMs += SystemClock.elapsedRealtime() - runningSince;
        runningSince = 0;
        handler.removeCallbacks(tick);
        if (listener != null) {
            listener.onPause();
        }
    }

    public void resume() {
        if (recorder == null || runningSince != 0) {
            return;
        }
        recorder.resume();
        runningSince = SystemClock.elapsedRealtime();
        handler.post(tick);
        if (listener != null) {
            listener.onResume();
        }
    }

    /** Ends the take and keeps the file; the listener hears onStop(reason) and onEnd(). */
    public void stop(int reason) {
        if (recorder == null) {
            return;
        }
        if (runningSince != 0) {
            recordedMs += SystemClock.elapsedRealtime() - runningSince;
            runningSince = 0;
        }
        finishRecorder();
        if (listener != null) {
            listener.onStop(reason);
            listener.onEnd();
        }
    }

    /** Drops the take: recording ends and the file is deleted. */
    public void reset() {
        runningSince = 0;
        recordedMs = 0;
        finishRecorder();
        if (path != null) {
            new File(path).delete();
        }
        if (listener != null) {
            listener.onReset();
        }
    }

    /** Frees the microphone; the file is kept as far as it was written. */
    public void release() {
        if (runningSince != 0) {
            recordedMs += SystemClock.elapsedRealtime() - runningSince;
            runningSince = 0;
        }
        finishRecorder();
        listener = null;
    }

    private void finishRecorder() {
        handler.removeCallbacks(tick);
        MediaRecorder mr = recorder;
        recorder = null;
        if (mr == null) {
            return;
        }
        try {
            mr.stop();
        } catch (RuntimeException ignored) {
            // nothing was recorded
        }
        mr.release();
    }
}
