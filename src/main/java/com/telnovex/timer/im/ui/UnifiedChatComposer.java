/*
 * Lays out a horizontal chat input row built entirely in code, and keeps its buttons in step with
 * the mode, the camera flag and the typed text through refreshButtons, which each state change
 * ends by calling. Touches on the talk button drive startRecording, stopRecording and
 * finishRecording in turn, and the recording flag makes repeated starts and stops do nothing. At
 * each step the page's ComposerListener decides whether a press may record, whether a clip is
 * wanted and whether a text or clip was accepted. The mode is stored as a boolean under the page's
 * key in one shared preferences file.
 */
package com.telnovex.timer.im.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.telnovex.timer.im.wukong.VoiceRecorder;

import java.io.File;

/**
 * The input bar of the chat pages: a text field with a send button, or (after the mode button)
 * a hold-to-talk button. Holding it records a voice clip, which goes to sendAudio when the page
 * supports audio; otherwise the page only hears onRecordingStateChanged (it runs its own speech
 * input). Camera and "more" buttons hand over to the page. The chosen mode is remembered per
 * page under the mode preference key.
 */
public class UnifiedChatComposer extends LinearLayout {

    /** What the page does with the composer's input. */
    public interface ComposerListener {
        /**
         * Asked on each press of the talk button; returning false leaves the composer idle and the
         * page is not told of any recording.
         */
        default boolean canStartRecording() {
            return true;
        }

        /**
         * When false a press only flips the recording state and no clip is recorded, so the page
         * can drive its own speech input from onRecordingStateChanged.
         */
        default boolean supportsAudio() {
            return false;
        }

        /**
         * Returning true clears the field; returning false keeps the text so the user can try
         * again.
         */
        boolean onSendText(String text);

        default void onRecordingStateChanged(boolean recording) {
        }

        /**
         * Returning false, or having no listener when the clip arrives, makes the composer delete
         * the clip file.
         */
        default boolean sendAudio(File file, long durationMs) {
            return false;
        }

        default void onCameraClick() {
        }

        default void onMoreClick() {
        }
    }

    /**
     * Name of the single preferences file shared by every page, each page's mode under its own
     * key.
     */
    public static final String PREFS = "chat_composer_mode";

    public final EditText input;
    public final Button modeButton;
    public final Button talkButton;
    public final Button cameraButton;
    public final Button moreButton;
    public final Button sendButton;
    /**
     * May be null: sends and recordings are then ignored and camera or more clicks do nothing.
     */
    public ComposerListener listener;
    /**
     * Created on the first recording that supports audio and reused for later clips.
     */
    public VoiceRecorder recorder;
    /**
     * Null or empty means mode changes are applied but not saved.
     */
    public String modePreferenceKey;
    public boolean voiceMode;
    /**
     * Set by startRecording and cleared only by finishRecording, so a second press or a second
     * stop while idle does nothing.
     */
    public boolean recording;
    /**
     * Whether the last clip was dropped (released above the button, interrupted or reset); a page
     * that runs its own speech input reads it when told the recording stopped.
     */
    public boolean discarded;
    public boolean cameraVisible = true;

    public UnifiedChatComposer(Context context) {
        this(context, null);
    }

    public UnifiedChatComposer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(6);
        setPadding(pad, pad, pad, pad);
        setBackgroundColor(Color.rgb(0xF5, 0xF5, 0xF5));

        modeButton = button("语音");
        // Clicks flip the mode and save it, unlike the restore in setModePreferenceKey, which does
        // not write back.
        modeButton.setOnClickListener(v -> setVoiceMode(!voiceMode, true));
        input = new EditText(context);
        input.setMaxLines(4);
        input.setBackgroundColor(Color.WHITE);
        input.setPadding(pad, pad, pad, pad);
        talkButton = button("按住 说话");
        // A touch listener rather than a click listener, so press and release can start and stop
        // the clip separately.
        talkButton.setOnTouchListener(this::onTalkTouch);
        cameraButton = button("图片");
        cameraButton.setOnClickListener(v -> {
            if (listener != null) listener.onCameraClick();
        });
        moreButton = button("+");
        moreButton.setOnClickListener(v -> {
            if (listener != null) listener.onMoreClick();
        });
        sendButton = button("发送");
        sendButton.setOnClickListener(v -> send());
        // Re-derives the button row after each edit, so send appears as soon as non-blank text is
        // typed.
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshButtons();
            }
        });

        addView(modeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Zero width with weight 1 lets the field take the leftover width; the talk button has the
        // same params and only one of the two is visible at a time.
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(talkButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(cameraButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(moreButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(sendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Initial state is text mode with an empty field, so the more button shows instead of
        // send.
        refreshButtons();
    }

    public void setListener(ComposerListener listener) {
        this.listener = listener;
    }

    /** Restores the mode last used on the page saved under key. */
    public void setModePreferenceKey(String key) {
        modePreferenceKey = key;
        // remember is false so restoring does not rewrite the value; a key never saved reads as
        // false, which means text mode.
        setVoiceMode(prefs().getBoolean(key, false), false);
    }

    public void setCameraVisible(boolean visible) {
        cameraVisible = visible;
        refreshButtons();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        input.setEnabled(enabled);
        modeButton.setEnabled(enabled);
        talkButton.setEnabled(enabled);
        cameraButton.setEnabled(enabled);
        moreButton.setEnabled(enabled);
        sendButton.setEnabled(enabled);
        // Touches are ignored while disabled, so a release could no longer end a running clip; it
        // is discarded here instead.
        if (!enabled) {
            stopRecording(true);
        }
    }

    public String getText() {
        return input.getText().toString();
    }

    public void setText(String text) {
        input.setText(text);
        // Moves the cursor to the end of the new text.
        input.setSelection(input.getText().length());
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
        input.clearFocus();
    }

    /** Drops a recording under way and the typed text. */
    public void resetState() {
        // Discards rather than sends, so a reset never delivers a half-recorded clip.
        stopRecording(true);
        input.setText("");
        refreshButtons();
    }

    public void send() {
        // Trimmed, so whitespace-only input such as "   " is not sent; the text actually sent is
        // the trimmed one.
        String text = getText().trim();
        if (text.isEmpty() || listener == null) {
            return;
        }
        if (listener.onSendText(text)) {
            input.setText("");
        }
    }

    public void setVoiceMode(boolean voice, boolean remember) {
        voiceMode = voice;
        if (voice) {
            // The field is about to be hidden, so its keyboard is closed too.
            hideKeyboard();
        }
        if (remember && !TextUtils.isEmpty(modePreferenceKey)) {
            prefs().edit().putBoolean(modePreferenceKey, voice).apply();
        }
        refreshButtons();
    }

    public void refreshButtons() {
        modeButton.setText(voiceMode ? "键盘" : "语音");
        input.setVisibility(voiceMode ? GONE : VISIBLE);
        talkButton.setVisibility(voiceMode ? VISIBLE : GONE);
        cameraButton.setVisibility(cameraVisible ? VISIBLE : GONE);
        // Send and more swap places: with "hi" typed in text mode send shows and more hides; in
        // voice mode, or with blank text, more shows even if the hidden field still holds text.
        boolean hasText = !voiceMode && input.getText().toString().trim().length() > 0;
        sendButton.setVisibility(hasText ? VISIBLE : GONE);
        moreButton.setVisibility(hasText ? GONE : VISIBLE);
    }

    @SuppressLint("ClickableViewAccessibility")
    public boolean onTalkTouch(View v, MotionEvent event) {
        // An unhandled touch while disabled means no clip can start.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true on the press claims the gesture so the release and cancel reach
                // this listener.
                startRecording();
                return true;
            case MotionEvent.ACTION_UP:
                // Releasing above the button cancels the clip.
                stopRecording(event.getY() < -talkButton.getHeight());
                return true;
            case MotionEvent.ACTION_CANCEL:
                // The gesture was taken away, for example by a parent view, so the clip is
                // dropped.
                stopRecording(true);
                return true;
            default:
                return true;
        }
    }

    public void startRecording() {
        // canStartRecording is asked only when idle and a listener exists.
        if (recording || listener == null || !listener.canStartRecording()) {
            return;
        }
        recording = true;
        talkButton.setText("松开 发送");
        // The page is told before the audio check, so pages that run their own speech input still
        // learn the press began.
        listener.onRecordingStateChanged(true);
        if (!listener.supportsAudio()) {
            return;
        }
        if (recorder == null) {
            recorder = new VoiceRecorder(getContext());
        }
        recorder.start(new VoiceRecorder.RecordingListener() {
            @Override
            public void onStarted() {
            }

            @Override
            public void onRecorded(File file, long durationMs) {
                // The listener is read again when the clip arrives; a declined or orphaned clip is
                // deleted so files do not pile up.
                if (listener == null || !listener.sendAudio(file, durationMs)) {
                    file.delete();
                }
            }

            @Override
            public void onCanceled() {
            }

            @Override
            public void onError(String message) {
                // The too-short code picks the short-clip message; any other error shows the
                // general failure message.
                Toast.makeText(getContext(), VoiceRecorder.TOO_SHORT_ERROR.equals(message)
                        ? "说话时间太短" : "录音失败", Toast.LENGTH_SHORT).show();
                // Returns to idle so the next press can start; a later stopRecording then finds
                // recording false and does nothing.
                finishRecording();
            }
        });
    }

    public void stopRecording(boolean discard) {
        if (!recording) {
            return;
        }
        // Set before finishRecording notifies the page, so a page reading discarded in
        // onRecordingStateChanged(false) sees this stop's choice.
        discarded = discard;
        // recorder is null on pages without audio support, and isRecording avoids stopping a
        // recorder that is not running.
        if (recorder != null && recorder.isRecording()) {
            recorder.stop(discard);
        }
        finishRecording();
    }

    public void finishRecording() {
        // A second call does nothing, so the page hears about the end of a press only once.
        if (!recording) {
            return;
        }
        recording = false;
        talkButton.setText("按住 说话");
        if (listener != null) {
            listener.onRecordingStateChanged(false);
        }
    }

    public Button button(String text) {
        Button button = new Button(getContext());
        button.setText(text);
        // Some button styles upper-case their text; turned off so labels show as written.
        button.setAllCaps(false);
        // Clears both the TextView minimum and the View minimum so short labels such as "+" get
        // narrow buttons.
        button.setMinWidth(0);
        button.setMinimumWidth(0);
        return button;
    }

    public SharedPreferences prefs() {
        return getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public int dp(int value) {
        // Rounds to the nearest pixel: dp(6) at density 2.75 gives 16.5 + 0.5, truncated to 17.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
