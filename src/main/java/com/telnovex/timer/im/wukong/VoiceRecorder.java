/*
 * Records mono AAC voice clips from the microphone into the app cache, one recording at a time,
 * and reports the outcome through a listener. start() creates the file and recorder and schedules
 * a main-thread timeout that ends the recording as a normal stop. stop() decides between
 * cancelled, failed, too short and recorded. cancel() tears down silently. A non-null recorder
 * means a recording is in progress, and every ending path clears recorder, listener and outputFile
 * so a new start() can proceed.
 */
package com.telnovex.timer.im.wukong;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

public final class VoiceRecorder {

    public static final String PERMISSION_REQUIRED_ERROR = "im_audio_permission_required";
    public static final String TOO_SHORT_ERROR = "im_audio_too_short";
    public static final String RECORD_FAILED_ERROR = "im_audio_record_failed";

    /**
     * Clips shorter than half a second are rejected. Recording is cut off at 600000 ms, which is
     * ten minutes.
     */
    public static final long MIN_DURATION_MS = 500L;
    public static final long MAX_DURATION_MS = 600_000L;

    public final Context context;
    /**
     * The timeout runs on the main looper, so onMaxDurationReached and the listener callbacks it
     * triggers run on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable timeoutTask = this::onMaxDurationReached;

    public MediaRecorder recorder;
    public File outputFile;
    public RecordingListener listener;
    public long startedAtMs;

    public interface RecordingListener {
        void onStarted();

        void onRecorded(File file, long durationMs);

        void onCanceled();

        void onError(String message);
    }

    public VoiceRecorder(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context must not be null");
        }
        this.context = context.getApplicationContext();
    }

    /**
     * Returns false with no callback when the listener is null or a recording is already active. A
     * missing microphone permission is reported through onError, and no permission request is made
     * here.
     */
    public boolean start(RecordingListener listener) {
        if (listener == null || recorder != null) {
            return false;
        }
        if (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            listener.onError(PERMISSION_REQUIRED_ERROR);
            return false;
        }

        this.listener = listener;
        try {
            outputFile = createVoiceFile();
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            // Mono at 16 kHz and 32 kbit/s writes about 4000 bytes per second, so a full
            // ten-minute clip is roughly 2.4 MB.
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setAudioChannels(1);
            recorder.setAudioSamplingRate(16_000);
            recorder.setAudioEncodingBitRate(32_000);
            recorder.setOutputFile(outputFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            // elapsedRealtime is unaffected by wall-clock changes, so the measured duration stays
            // correct if the user changes the device time.
            startedAtMs = SystemClock.elapsedRealtime();
            handler.postDelayed(timeoutTask, MAX_DURATION_MS);
            listener.onStarted();
            return true;
        } catch (IOException | RuntimeException ignored) {
            // A failure at any step releases the recorder, deletes the file and clears the
            // listener before reporting, so the object is ready for another start().
            releaseRecorder();
            deleteCurrentFile();
            RecordingListener failedListener = this.listener;
            this.listener = null;
            if (failedListener != null) {
                failedListener.onError(RECORD_FAILED_ERROR);
            }
            return false;
        }
    }

    /**
     * Checks are made in order: discard, then stop or file failure, then minimum length, then
     * success. For example, a 400 ms clip that stopped cleanly is deleted and reported as too
     * short. On success the file is handed to the listener and no longer tracked here, so the
     * caller owns it.
     */
    public void stop(boolean discard) {
        MediaRecorder activeRecorder = recorder;
        RecordingListener activeListener = listener;
        File sourceFile = outputFile;
        if (activeRecorder == null) return;

        handler.removeCallbacks(timeoutTask);
        // The value is clamped so a negative difference can never produce a negative duration.
        long durationMs = Math.max(0L, SystemClock.elapsedRealtime() - startedAtMs);
        boolean stopped = false;
        try {
            // MediaRecorder.stop throws if no valid audio was captured. That outcome is recorded
            // in stopped rather than thrown, and it ends up as a failure report.
            activeRecorder.stop();
            stopped = true;
        } catch (RuntimeException ignored) {
            stopped = false;
        }
        releaseRecorder();
        listener = null;
        outputFile = null;

        if (discard) {
            deleteQuietly(sourceFile);
            if (activeListener != null) activeListener.onCanceled();
            return;
        }
        if (!stopped || sourceFile == null || !sourceFile.isFile()) {
            deleteQuietly(sourceFile);
            if (activeListener != null) activeListener.onError(RECORD_FAILED_ERROR);
            return;
        }
        if (durationMs < MIN_DURATION_MS) {
            deleteQuietly(sourceFile);
            if (activeListener != null) activeListener.onError(TOO_SHORT_ERROR);
            return;
        }
        if (activeListener != null) {
            activeListener.onRecorded(sourceFile, durationMs);
        }
    }

    /**
     * The listener is cleared first, so no callback fires, unlike stop(true), which reports
     * onCanceled. The partial file is deleted.
     */
    public void cancel() {
        handler.removeCallbacks(timeoutTask);
        listener = null;
        MediaRecorder activeRecorder = recorder;
        if (activeRecorder != null) {
            try {
                activeRecorder.stop();
            } catch (RuntimeException ignored) {
                // Releasing and deleting the in-progress output still happen below.
            }
        }
        releaseRecorder();
        deleteCurrentFile();
    }

    public boolean isRecording() {
        return recorder != null;
    }

    /**
     * A recording that reaches the limit is kept and reported through onRecorded, not discarded.
     */
    public final void onMaxDurationReached() {
        stop(false);
    }

    /**
     * The field is nulled before teardown, so isRecording() turns false even if reset or release
     * throws.
     */
    public final void releaseRecorder() {
        MediaRecorder activeRecorder = recorder;
        recorder = null;
        if (activeRecorder == null) return;
        try {
            activeRecorder.reset();
        } catch (RuntimeException ignored) {
            // Release below even when reset fails.
        }
        activeRecorder.release();
    }

    public final void deleteCurrentFile() {
        deleteQuietly(outputFile);
        outputFile = null;
    }

    /**
     * A random UUID name gives each recording its own file, and createNewFile fails rather than
     * overwrite an existing one.
     */
    public final File createVoiceFile() throws IOException {
        File directory = new File(context.getCacheDir(), "im-voice");
        if (!directory.exists() && !directory.mkdirs()) {
            throw new IOException("cannot create IM voice cache");
        }
        File file = new File(directory, UUID.randomUUID() + ".aac");
        if (!file.createNewFile()) {
            throw new IOException("cannot create IM voice file");
        }
        return file;
    }

    /**
     * The result of delete() is ignored, so a file that cannot be removed stays in the cache
     * without any report.
     */
    public static void deleteQuietly(File file) {
        if (file != null && file.exists()) {
            file.delete();
        }
    }
}
