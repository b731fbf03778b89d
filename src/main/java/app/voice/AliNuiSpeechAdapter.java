/*
 * Records a voice clip and turns it into text with the NativeNui file transcriber, reporting back
 * through a VoiceListener on the main thread. A session starts from startRecording,
 * startRecordingAuto or submitFile, passes the microphone permission check, then runs
 * continueFlow. continueFlow fetches a server token when the cached one is near expiry,
 * initializes NativeNui, and then either starts capture or transcribes a waiting file. The
 * recording and transcribing flags block a second session, and pendingFile carries a finished clip
 * across the asynchronous token request. Each ending (result, failure or cancel) finishes on the
 * main handler with listener.onStopped.
 */
package app.voice;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.idst.nui.AsrResult;
import com.alibaba.idst.nui.Constants;
import com.alibaba.idst.nui.INativeFileTransCallback;
import com.alibaba.idst.nui.NativeNui;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;
import com.telnovex.timer.views.permission.PermissionDialog;

import app.prefs.AppSettings;

import com.permissionx.guolindev.PermissionX;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AliNuiSpeechAdapter implements INativeFileTransCallback {
    /**
     * All listener methods are invoked from tasks posted to the main looper.
     */
    public interface VoiceListener {
        void onStarted();
        void onStopped();
        void onResult(String text);
        void onNoResult();
        void onError(String message);
        /**
         * Returning true hands the recorded file to the listener; the adapter then neither
         * transcribes it nor sends further callbacks for that session.
         */
        default boolean handleRecording(File audioFile, long durationMs) {
            return false;
        }
    }

    private static final String TAG = "ScheduleAgentVoice";
    private static final String APP_KEY = "YOUR_APP_KEY";
    private static final String URL = "https://nls-gateway.cn-shanghai.aliyuncs.com/stream/v1/FlashRecognizer";
    /**
     * Ten minutes, passed to VoiceRecorder.start as the capture limit.
     */
    private static final int MAX_RECORD_SECONDS = 600;
    private final FragmentActivity activity;
    private final VoiceListener listener;
    /**
     * Lets listener callbacks and final state changes run on the main thread, whichever thread
     * reported the event.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private NativeNui nativeNui;
    private VoiceRecorder recorder;
    /**
     * A clip waiting for a token or an initialized engine; continueFlow takes it and clears it
     * exactly once.
     */
    private File pendingFile;
    /**
     * True from the start request until capture stops, and set again while a finished clip waits
     * for token and engine; together with transcribing it makes startRecording and submitFile
     * no-ops.
     */
    private boolean recording;
    /**
     * True from startFileTranscriber until the result or a failure; transcription events are
     * dropped while it is false.
     */
    private boolean transcribing;
    // When set, capture starts without requiring a token first.
    private boolean pendingStart;
    public AliNuiSpeechAdapter(FragmentActivity activity, VoiceListener listener) {
        if (activity == null || listener == null) {
            throw new IllegalArgumentException("Ali NUI speech adapter requires activity/listener");
        }
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * recording is set before the permission prompt so onPermissionResult can tell whether the
     * session was stopped while the dialog was open.
     */
    public void startRecording() {
        if (recording || transcribing) {
            return;
        }
        recording = true;
        Log.i(TAG, "record_requested");
        if (PermissionX.isGranted(activity, "android.permission.RECORD_AUDIO")) {
            continueFlow();
            return;
        }
        new PermissionDialog(activity, new String[]{"android.permission.RECORD_AUDIO"},this::onPermissionResult).show();
    }

    /**
     * A denial, or a session already stopped, ends in notifyFailure, which the listener sees as
     * onStopped and onNoResult.
     */
    private void onPermissionResult(Boolean ok) {
        if (ok && recording) {
            continueFlow();
        } else {
            onFlowFailed();
        }
    }

    @Override
    public void onFileTransEventCallback(Constants.NuiEvent event, int code, int id, AsrResult result, String msg) {
        // Late events after a reset or failure are ignored so no second result is delivered;
        // events other than result and error are also ignored.
        if (!transcribing) {
            return;
        }
        if (event == Constants.NuiEvent.EVENT_FILE_TRANS_RESULT) {
            // A null result becomes empty text, which notifyResult reports as onNoResult.
            String text = result == null ? "" : parseSentences(result.asrResult);
            Log.i(TAG, "file_transcription_completed chars=" + text.length());
            onTranscriptReady(text);
        } else if (event == Constants.NuiEvent.EVENT_ASR_ERROR) {
            Log.e(TAG, "file_transcription_failed code=" + code);
            onFlowFailed();
        }
    }

    /**
     * Synchronous teardown that sends no listener callbacks.
     */
    public void reset() {
        recording = false;
        transcribing = false;
        pendingFile = null;
        stopRecorder();
        releaseNui();
    }

    /**
     * On auto start, capture begins before any token or engine work; those steps run later, when
     * handleRecorded finds no engine and re-enters here with the clip as pendingFile.
     */
    private void continueFlow() {
        if (pendingStart && pendingFile == null) {
            pendingStart = false;
            beginCapture();
            return;
        }
        // The token request calls back into this method on success, so the checks below run again
        // from the top.
        if (!hasValidToken()) {
            fetchAliToken();
            return;
        }
        if (!initNui()) {
            onFlowFailed();
            return;
        }
        File file = pendingFile;
        if (file != null) {
            pendingFile = null;
            // The capture phase is over once a file is queued, so recording is cleared before
            // transcription begins.
            recording = false;
            transcribeFile(file);
        } else {
            beginCapture();
        }
    }

    /**
     * Releases any previous engine first, so at most one NativeNui is held; a missing external
     * cache dir or a nonzero initialize code returns false.
     */
    private boolean initNui() {
        releaseNui();
        if (activity.getExternalCacheDir() == null) {
            return false;
        }
        // Each call makes a new, timestamp-named debug directory for the engine.
        String debugPath = activity.getExternalCacheDir().getAbsolutePath() + "/debug_" + System.currentTimeMillis();
        new File(debugPath).mkdirs();
        nativeNui = new NativeNui();
        int ret = nativeNui.initialize(this, buildInitParams(debugPath),
                Constants.LogLevel.LOG_LEVEL_VERBOSE);
        if (ret != 0) {
            releaseNui();
            return false;
        }
        nativeNui.setParams(buildSetParams());
        return true;
    }

    /**
     * Needs a logged-in user for the access token; the returned data is saved under "ali_token"
     * and read back by hasValidToken and getAliToken.
     */
    private void fetchAliToken() {
        if (AppSettings.getUser(activity) == null) {
            onFlowFailed();
            return;
        }
        new APIHttpClient<BaseModel<String>>(activity,
                RetrofitUtil.createApi(ClientService.class, activity)
                        .requestAliToken(AppSettings.getUser(activity).getAccess_token()))
                .doRequest(new APIHttpResponseHandler<BaseModel<String>>() {
                    @Override
                    public void onSYouSuccess(BaseModel<String> response) {
                        if (response == null || TextUtils.isEmpty(response.getData())) {
                            onFlowFailed();
                            return;
                        }
                        AppSettings.saveString(activity, "ali_token", response.getData());
                        // If the session was stopped while the request was in flight, the flow
                        // ends here without further callbacks.
                        if (recording) {
                            continueFlow();
                        }
                    }

                    @Override
                    public void onFailure(ResultError error, int code) {
                        onFlowFailed();
                    }
                });
    }

    // The saved value is "token,expiry"; the expiry (in seconds) must be at least a minute away.
    private boolean hasValidToken() {
        String saved = AppSettings.getString(activity, "ali_token");
        if (TextUtils.isEmpty(saved)) {
            return false;
        }
        String[] parts = saved.split(",");
        if (parts.length != 2) {
            return false;
        }
        try {
            // For example, with an expiry of 1000 and a current time of 930 s, 930 + 60 = 990
            // passes; at 950 s, 1010 exceeds 1000, so a new token is fetched.
            return Integer.parseInt(parts[1]) >= System.currentTimeMillis() / 1000L + 60L;
        } catch (NumberFormatException ignored) {
            return false;
        }
    }

    /**
     * Returns the text before the first comma, or an empty string when nothing is saved.
     */
    private String getAliToken() {
        String saved = AppSettings.getString(activity, "ali_token");
        String[] parts = saved == null ? new String[0] : saved.split(",");
        return parts.length == 0 ? "" : parts[0];
    }

    /**
     * A JSONException yields an empty string, which is passed to initialize unchanged.
     */
    private String buildInitParams(String debugPath) {
        try {
            JSONObject object = new JSONObject();
            object.put("app_key", APP_KEY);
            object.put("token", getAliToken());
            object.put("url", URL);
            object.put("device_id", Build.SERIAL);
            object.put("workspace", "");
            object.put("debug_path", debugPath);
            object.put("service_mode", "1");
            return object.toString();
        } catch (JSONException e) {
            return "";
        }
    }

    private String buildSetParams() {
        try {
            JSONObject object = new JSONObject();
            object.put("nls_config", new JSONObject());
            return object.toString();
        } catch (JSONException e) {
            return "";
        }
    }

    /**
     * The recorder's send callback routes to stopRecording(true); onStarted is posted only after
     * start returns without throwing.
     */
    private void beginCapture() {
        recorder = new VoiceRecorder();
        try {
            recorder.start(activity, MAX_RECORD_SECONDS, this::onSendRequested);
            mainHandler.post(listener::onStarted);
        } catch (Exception e) {
            onFlowFailed();
        }
    }

    private void onSendRequested() {
        stopRecording(true);
    }

    /**
     * pendingStart makes continueFlow capture at once and defers the token and engine checks until
     * the clip is finished.
     */
    public void startRecordingAuto() {
        pendingStart = true;
        startRecording();
    }

    /**
     * With send true the clip goes on to transcription; with false it is discarded. A call while
     * no recorder exists yet (permission or token still pending) fails when sending and just
     * resets when cancelling.
     */
    public void stopRecording(boolean send) {
        if (!recording) {
            return;
        }
        recording = false;
        Log.i(TAG, send ? "record_stop_send" : "record_stop_cancel");
        if (recorder == null) {
            if (send) {
                onFlowFailed();
            } else {
                scheduleReset();
            }
            return;
        }
        try {
            if (send) {
                File file = recorder.stopAndGetFile();
                // A null file from the recorder counts as a failure.
                if (file == null) {
                    onFlowFailed();
                } else {
                    onRecordCompleted(file, recorder.getDurationMs());
                }
            } else {
                recorder.discard();
                onRecordCancelled();
            }
        } catch (Exception e) {
            onFlowFailed();
        }
    }

    private void onRecordCancelled() {
        Log.i(TAG, "record_cancelled");
        recording = false;
        releaseNui();
        scheduleReset();
    }

    private void onRecordCompleted(File file, long duration) {
        Log.i(TAG, "record_completed duration_ms=" + duration);
        recording = false;
        mainHandler.post(() -> handleRecorded(file, duration));
    }

    /**
     * Runs on the main thread. Without an engine (the auto-start path) the clip becomes
     * pendingFile and recording is set again, so continueFlow and the token callback carry on;
     * otherwise it is transcribed directly.
     */
    private void handleRecorded(File file, long duration) {
        if (!listener.handleRecording(file, duration)) {
            if (nativeNui == null) {
                pendingFile = file;
                recording = true;
                continueFlow();
            } else {
                transcribeFile(file);
            }
        }
    }

    /**
     * Transcribes an existing file through the same token and engine path; the call is ignored
     * while busy or when the path is not a regular file.
     */
    public void submitFile(File file) {
        if (recording || transcribing || file == null || !file.isFile()) {
            return;
        }
        pendingFile = file;
        recording = true;
        continueFlow();
    }

    private void transcribeFile(File file) {
        if (nativeNui == null || file == null || !file.isFile()) {
            onFlowFailed();
            return;
        }
        // Set before starting so the engine's callback is accepted even if it arrives quickly.
        transcribing = true;
        Log.i(TAG, "file_transcription_started bytes=" + file.length());
        byte[] stats = new byte[32];
        int ret = nativeNui.startFileTranscriber(buildTranscribeParams(file), stats);
        if (ret != 0) {
            onFlowFailed();
        }
    }

    private String buildTranscribeParams(File file) {
        try {
            JSONObject nlsConfig = new JSONObject();
            nlsConfig.put("format", getAudioFormat(file));
            JSONObject object = new JSONObject();
            object.put("file_path", file.getAbsolutePath());
            object.put("nls_config", nlsConfig);
            return object.toString();
        } catch (JSONException e) {
            return "";
        }
    }

    /**
     * Uses the text after the last dot: "clip.m4a" gives "m4a", while "clip" or "clip." falls back
     * to "aac".
     */
    private String getAudioFormat(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot >= 0 && dot < name.length() - 1 ? name.substring(dot + 1) : "aac";
    }

    /**
     * Concatenates the text of each flash_result.sentences entry without separators and caps the
     * result at 10000 characters; malformed JSON or a missing array gives an empty string.
     */
    private String parseSentences(String result) {
        if (TextUtils.isEmpty(result)) {
            return "";
        }
        try {
            JSONObject root = new JSONObject(result);
            JSONObject flash = root.optJSONObject("flash_result");
            JSONArray sentences = flash == null ? null : flash.optJSONArray("sentences");
            if (sentences == null) {
                return "";
            }
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < sentences.length(); i++) {
                JSONObject item = sentences.optJSONObject(i);
                if (item != null) {
                    text.append(item.optString("text", ""));
                }
            }
            return text.length() > 10000 ? text.substring(0, 10000) : text.toString();
        } catch (JSONException e) {
            return "";
        }
    }

    /**
     * May be called from any thread; the cleanup is deferred to the main handler.
     */
    private void onFlowFailed() {
        Log.e(TAG, "voice_flow_failed");
        mainHandler.post(this::notifyFailure);
    }

    /**
     * Failures are reported as onStopped followed by onNoResult; onError is not used here.
     */
    private void notifyFailure() {
        recording = false;
        transcribing = false;
        pendingFile = null;
        stopRecorder();
        releaseNui();
        listener.onStopped();
        listener.onNoResult();
    }

    private void onTranscriptReady(String text) {
        mainHandler.post(() -> notifyResult(text));
    }

    /**
     * If a reset or failure cleared transcribing before this ran, the transcript is dropped.
     */
    private void notifyResult(String text) {
        if (!transcribing) {
            return;
        }
        transcribing = false;
        stopRecorder();
        releaseNui();
        listener.onStopped();
        if (TextUtils.isEmpty(text)) {
            listener.onNoResult();
        } else {
            listener.onResult(text);
        }
    }

    private void scheduleReset() {
        mainHandler.post(this::resetState);
    }

    /**
     * Leaves the flags untouched; callers clear recording before scheduling it.
     */
    private void resetState() {
        pendingFile = null;
        stopRecorder();
        listener.onStopped();
    }

    /**
     * Discards any partial capture and swallows its exceptions so teardown always completes.
     */
    private void stopRecorder() {
        if (recorder == null) {
            return;
        }
        try {
            recorder.discard();
        } catch (Exception ignored) {
        }
        recorder = null;
    }

    private void releaseNui() {
        if (nativeNui != null) {
            try {
                nativeNui.release();
            } catch (Exception ignored) {
            }
        }
        nativeNui = null;
    }
}
