/*
 * Records mono AAC audio from the microphone into a temporary cache file and returns that file
 * only if the recording is long enough and non-empty. start first discards any earlier recording.
 * stopAndGetFile and discard both end recording through stopRecorder, which clears recorder before
 * stopping, so isRecording and the max-duration callback see the recorder as finished. The caller
 * owns a file returned by stopAndGetFile; the other paths delete it.
 */
package app.voice;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;

public final class VoiceRecorder {
    public MediaRecorder recorder;
    public File outputFile;
    public long startTimeMs;
    public long durationMs;

    /**
     * Records at 16 kHz and 32 kbps with a limit of maxDurationSeconds × 1000 ms; for example, 60
     * gives 60000. Any failure releases the recorder and deletes the temporary file before the
     * exception is rethrown.
     */
    public void start(Context context, int maxDurationSeconds, Runnable onMaxDuration) throws IOException {
        discard();

        outputFile = File.createTempFile("voice-", ".aac", context.getCacheDir());
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setAudioChannels(1);
            recorder.setAudioSamplingRate(16000);
            recorder.setAudioEncodingBitRate(32000);
            recorder.setMaxDuration(maxDurationSeconds * 1000);
            recorder.setOutputFile(outputFile.getAbsolutePath());
            recorder.setOnInfoListener((mediaRecorder, what, extra) -> onRecorderInfo(
                    onMaxDuration, mediaRecorder, what, extra));
            recorder.prepare();
            recorder.start();
            // The start time is taken after start() so the setup time is not counted in the
            // duration.
            startTimeMs = SystemClock.elapsedRealtime();
            durationMs = 0;
        } catch (IOException | RuntimeException e) {
            discard();
            throw e;
        }
    }

    public final void onRecorderInfo(
            Runnable onMaxDuration, MediaRecorder mediaRecorder, int what, int extra) {
        // The identity check ignores callbacks from a recorder that has already been replaced or
        // stopped.
        if (mediaRecorder == recorder && what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
            onMaxDuration.run();
        }
    }

    public int getAmplitude() {
        MediaRecorder current = recorder;
        if (current == null) {
            return 0;
        }
        try {
            // getMaxAmplitude reports the peak since its previous call. The result is 0 when not
            // recording or when the call throws.
            return current.getMaxAmplitude();
        } catch (RuntimeException ignored) {
            return 0;
        }
    }

    public long getDurationMs() {
        // Updated only by stopRecorder, so the value is 0 while a recording is running.
        return durationMs;
    }

    public boolean isRecording() {
        return recorder != null;
    }

    // Returns the recorded file, or null if it is missing, empty or shorter than 500 ms
    public File stopAndGetFile() {
        // Stops first so durationMs is up to date before the length check.
        stopRecorder();
        File file = outputFile;
        outputFile = null;
        // Example: stopping after 400 ms deletes the file and returns null.
        if (file == null || !file.isFile() || file.length() == 0 || durationMs < 500) {
            if (file != null) {
                file.delete();
            }
            return null;
        }
        return file;
    }

    public void discard() {
        stopRecorder();
        if (outputFile != null) {
            outputFile.delete();
        }
        outputFile = null;
    }

    public final void stopRecorder() {
        MediaRecorder current = recorder;
        if (current == null) {
            return;
        }
        // Cleared before stopping so nested or repeated calls return early.
        recorder = null;
        current.setOnInfoListener(null);
        durationMs = Math.max(0, SystemClock.elapsedRealtime() - startTimeMs);
        try {
            current.stop();
        } catch (RuntimeException ignored) {
            if (outputFile != null) {
                outputFile.delete();
            }
        } finally {
            current.release();
        }
    }
}
