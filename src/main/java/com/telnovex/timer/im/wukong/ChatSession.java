/*
 * Shows a bottom sheet whose status label starts and stops a VoiceRecorder, while a task on the
 * main-looper handler polls the level and elapsed time every LEVEL_INTERVAL_MS. A finished clip
 * arrives in onRecorded, is built by AudioMessageFactory and goes to the sender predicate. Closing
 * the sheet by any route discards an unfinished clip. isCurrentGroup is checked on resume and
 * again before sending, so a sheet opened for one group closes, and its clip is deleted, once the
 * page shows another. show must run first, since the recorder callbacks write to the binding it
 * creates.
 */
package com.telnovex.timer.im.wukong;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.util.Locale;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import app.binding.DictationBinding;

/**
 * A dictation for the family clock: the parent reads the words aloud and the recording goes to
 * the group as a dictation voice message (msg_type 15), which the clock plays back word by word.
 * Tapping the status starts and stops the recording; the level and the elapsed time show while
 * it runs. The message is only handed over while the page still shows the group it was opened
 * for.
 */
public final class ChatSession {
    public static final long LEVEL_INTERVAL_MS = 100;

    private final FragmentActivity activity;
    private final String groupId;
    private final Predicate<OutgoingChatMessage> sender;
    private final BooleanSupplier isCurrentGroup;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final VoiceRecorder recorder;
    private Dialog dialog;
    private DictationBinding binding;
    private long startedAt;

    /**
     * Reschedules itself only while recording and the sheet exists, so the loop ends on its own
     * after a stop.
     */
    private final Runnable levelTask = new Runnable() {
        @Override
        public void run() {
            if (recorder.isRecording() && binding != null) {
                try {
                    // Reading the amplitude can throw while the recorder is stopping; that sample
                    // is skipped.
                    binding.waveView.addSample(recorder.recorder.getMaxAmplitude());
                } catch (RuntimeException ignored) {
                    // the recorder is stopping
                }
                // 75,000 ms elapsed gives 75 s, shown as "01:15"; Locale.US keeps the digits
                // ASCII.
                long seconds = (System.currentTimeMillis() - startedAt) / 1000;
                binding.timer.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
                handler.postDelayed(this, LEVEL_INTERVAL_MS);
            }
        }
    };

    public ChatSession(FragmentActivity activity, String groupId, Predicate<OutgoingChatMessage> sender,
                       BooleanSupplier isCurrentGroup) {
        this.activity = activity;
        this.groupId = groupId == null ? "" : groupId;
        this.sender = sender;
        this.isCurrentGroup = isCurrentGroup;
        this.recorder = new VoiceRecorder(activity);
    }

    public void show() {
        binding = DictationBinding.inflate(activity.getLayoutInflater());
        binding.title.setText("听写");
        binding.subtitle.setText("读出要听写的词语，闹钟会逐个播报");
        binding.hint.setText("点击下方开始录音，再次点击结束并发送");
        binding.status.setText("开始录音");
        binding.timer.setText("00:00");
        binding.status.setOnClickListener(v -> toggleRecording());
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(binding.getRoot());
        // Any close, including back or an outside tap, discards an unfinished clip, so closing the
        // sheet never sends.
        dialog.setOnDismissListener(d -> stopRecording(true));
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    public void dismiss() {
        // Stops first; the dismiss listener then calls stopRecording again, which finds nothing
        // running.
        stopRecording(true);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onResume() {
        // The page came back showing another group, so the sheet for the old group closes.
        if (!isCurrentGroup.getAsBoolean()) {
            dismiss();
        }
    }

    private void toggleRecording() {
        if (recorder.isRecording()) {
            // The second tap stops without discarding, so the recorder delivers the clip to
            // onRecorded and on to send.
            stopRecording(false);
            return;
        }
        boolean started = recorder.start(new VoiceRecorder.RecordingListener() {
            @Override
            public void onStarted() {
                // The clock starts when the recorder reports it has started, not at the tap.
                startedAt = System.currentTimeMillis();
                binding.waveView.clearSamples();
                binding.status.setText("结束并发送");
                handler.post(levelTask);
            }

            @Override
            public void onRecorded(File file, long durationMs) {
                send(file, durationMs);
            }

            @Override
            public void onCanceled() {
                binding.status.setText("开始录音");
            }

            @Override
            public void onError(String message) {
                binding.status.setText("开始录音");
                Toast.makeText(activity, VoiceRecorder.TOO_SHORT_ERROR.equals(message)
                        ? "录音时间太短" : "录音失败", Toast.LENGTH_SHORT).show();
            }
        });
        // When the recorder refuses to start, the label goes back to its start text.
        if (!started) {
            binding.status.setText("开始录音");
        }
    }

    private void stopRecording(boolean discard) {
        // Removed first so no amplitude is polled from a recorder that is stopping.
        handler.removeCallbacks(levelTask);
        if (recorder.isRecording()) {
            recorder.stop(discard);
        }
    }

    private void send(File file, long durationMs) {
        // The group is checked again at delivery: a clip for a group no longer shown is deleted
        // and nothing is sent.
        if (!isCurrentGroup.getAsBoolean()) {
            file.delete();
            dismiss();
            return;
        }
        OutgoingChatMessage message = AudioMessageFactory.createAudioMessage(file, durationMs, "");
        if (!sender.test(message)) {
            Toast.makeText(activity, "听写发送失败", Toast.LENGTH_SHORT).show();
        }
        // The sheet closes whether or not sending worked; a failure only shows a toast.
        dismiss();
    }
}
