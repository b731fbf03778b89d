/*
 * Runs a push-to-talk voice gesture on a floating button. A long press opens an overlay, records
 * microphone audio through AudioRecord and feeds it to a NativeNui speech engine, showing
 * recognized text as it arrives. On release, the finger's position over the arc menu decides
 * whether the text is sent, cancelled or discarded. Control passes from the touch listener to
 * onLongPress and beginGesture, then to startListening, which may wait for a permission dialog or
 * a token request. It then reaches startRecognition, and on release finishGesture and
 * stopRecognition run. The active and pendingStart flags make late permission, token and engine
 * callbacks do nothing once the gesture has ended.
 */
package app.voice;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import androidx.core.content.ContextCompat;

import com.alibaba.idst.nui.AsrResult;
import com.alibaba.idst.nui.CommonUtils;
import com.alibaba.idst.nui.Constants;
import com.alibaba.idst.nui.INativeNuiCallback;
import com.alibaba.idst.nui.KwsResult;
import com.alibaba.idst.nui.NativeNui;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.telnovex.timer.R;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.RecognitionResult;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;
import com.telnovex.timer.views.ArcMenuView;
import com.telnovex.timer.views.MyMoveImageButton;
import com.telnovex.timer.views.permission.PermissionDialog;

import com.permissionx.guolindev.PermissionX;
import app.prefs.AppSettings;
import app.util.DensityUtil;

import retrofit2.Call;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 作用：
 * - 统一管理底部按钮的“语音 + 左右滑动”手势
 * - 向页面回调识别到的文本或取消操作
 *
 * 模块核心功能：
 * - 监听按钮触摸，进入长按把说模式并控制覆盖层显示与隐藏
 * - 启动阿里语音识别，捕获文本后回调页面
 * - 通过左右滑动切换发送/取消状态
 *
 * 页面基本调用：
 * - 构造方法传入布局控件并实现监听接口
 * - 调用 {@link #setEnabled(boolean)} 控制是否响应手势，页面销毁时调用 {@link #cancel()} 兜底
 */
public final class VoiceGestureController {

    /**
     * 页面实现的事件监听接口，通知语音识别结果与是否可用
     */
    public interface VoiceGestureListener {
        /**
         * Called by finishGesture when the finger is released outside both upper zones of the arc
         * menu; the text is the last non-empty result and may be empty.
         */
        void onSendText(String text);

        /**
         * Checked when the long press fires; returning false leaves the overlay closed and starts
         * no recording.
         */
        boolean isAvailable();

        /**
         * Called by finishGesture when the finger is released in the right-hand zone, with the
         * text recognized so far.
         */
        void onCancelText(String text);
    }

    private static final String TAG = "ScheduleVoiceGesture";
    private static final int ACTION_NONE = 0; // 无动作 # 发送
    /**
     * A release in the left zone and a cancelled touch both end here, and finishGesture then calls
     * no listener method.
     */
    private static final int ACTION_LEFT = 1; // 左滑动选项 # 恢复默认
    private static final int ACTION_RIGHT = 2; // 右滑动选项 # 取消语音输入

    private final FragmentActivity activity; // 页面上下文
    private final MyMoveImageButton gestureButton; // 手势按钮，负责触发长按与滑动事件
    private final ConstraintLayout panel; // 悬浮层容器
    private final ArcMenuView arcMenu; // 弧形菜单 # 显示选项
    private final TextView titleView; // 显示标题
    private final TextView resultView; // 展示识别文本
    private final View container; // 悬浮容器根视图
    private final VoiceGestureListener listener; // 页面回调
    private final String defaultTitle; // 默认标题

    /**
     * Panel changes and engine start and release are posted here, so they run on the main thread
     * in the order they were posted.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private boolean enabled = true; // 是否启用手势
    /**
     * True from beginGesture until finishGesture or hideOverlay; asynchronous callbacks check it
     * to drop work after the gesture has ended.
     */
    private boolean active; // 是否已经进入语音交互
    /**
     * Set on each start attempt and cleared when recognition starts, stops or the overlay hides; a
     * retry after a permission or token wait proceeds only while it is still set.
     */
    private boolean pendingStart; // 等待录音权限或令牌
    /**
     * Tells releaseNui whether stopDialog must run before the engine is released.
     */
    private boolean dialogStarted; // NativeNui 是否已启动会话
    private boolean nuiReady; // NativeNui 是否完成初始化
    /**
     * Created in initNui, started and stopped by the engine's audio state callbacks, and released
     * either on STATE_CLOSE or in releaseNui.
     */
    private AudioRecord audioRecord; // 录音控制器

    private NativeNui nui; // 阿里语音识别对话框,用于控制录音流程
    private int action = ACTION_NONE; // 当前滑动动作标识
    private String recognizedText = ""; // 当前识别结果
    private Runnable longPressTask; // 长按触发任务标识
    private float downX; // 记录按下时手指 X 坐标
    private float downY; // 记录按下时手指 Y 坐标
    private boolean moved; // 是否在长按触发前发生较大位移
    /**
     * Stays true after hideOverlay clears active, so releasing the finger still consumes the touch
     * instead of counting as a click.
     */
    private boolean longPressed; // 本次按下是否已进入语音手势（松手不再算点击）

    public VoiceGestureController(FragmentActivity activity,
                                  MyMoveImageButton gestureButton,
                                  ConstraintLayout panel,
                                  ArcMenuView arcMenuView,
                                  TextView title,
                                  TextView resultView,
                                  View container,
                                  VoiceGestureListener listener) {
        this.activity = activity;
        this.gestureButton = gestureButton;
        this.panel = panel;
        this.arcMenu = arcMenuView;
        this.titleView = title;
        this.resultView = resultView;
        this.container = container;
        this.listener = listener;
        // Captured once here; finishGesture restores the title to this value after every gesture.
        this.defaultTitle = title.getText() == null ? "" : title.getText().toString();

        /** 按屏幕宽度调整悬浮面板尺寸 */
        adjustLayout();
        /** 长按事件使用自定义的长按 */
        gestureButton.setExternalLongPressHandling(true);
        bindTouch();
    }

    /**
     * 设置是否允许手势触发，若页面隐藏按钮则需要关闭
     *
     * @param enabled true 表示响应按钮手势
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (!enabled) {
            // Removing the queued task keeps a finger that is already down from opening the
            // overlay after disabling.
            cancelPendingLongPress();
        }
        if (!enabled && active) {
            // Ends an open gesture as cancelled, which discards the text without calling the
            // listener.
            finishGesture(true);
        }
    }

    /**
     * 页面销毁或切换时调用，确保停止识别并释放资源
     */
    public void cancel() {
        cancelPendingLongPress();
        // Clears pendingStart and posts the engine release; the panel and the active flag are left
        // as they are.
        stopRecognition();
    }

    /**
     * 绑定按钮触摸事件，根据按下手指的位置（规划选项区域）计算滑动方向
     */
    private void bindTouch() {
        // Returning false passes the event on to the button's own click and drag handling;
        // returning true keeps it from that handling.
        gestureButton.setOnTouchListener((v, event) -> {
            if (!enabled) return false;
            int actionType = event.getActionMasked();
            switch (actionType) {
                case MotionEvent.ACTION_DOWN:
                    // 手指按下：重置状态并计划长按任务
                    active = false;
                    longPressed = false;
                    action = ACTION_NONE;
                    moved = false;
                    downX = event.getX();
                    downY = event.getY();
                    // The task keeps the touched view so onLongPress can stop its parent from
                    // intercepting later moves.
                    longPressTask = () -> onLongPress(v);
                    // 长按超时后触发语音手势
                    v.postDelayed(longPressTask, ViewConfiguration.getLongPressTimeout());
                    // The down event is not consumed, so if no long press follows the button can
                    // still treat the press as a click or a drag.
                    return false;
                case MotionEvent.ACTION_MOVE:
                    // 按住的过程中，手指移动事件
                    if (active) {
                        updateAction(event);
                        // While a gesture is open, moves are consumed and only change the selected
                        // zone, so the button does not drag.
                        return true;
                    }
                    int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();// 获取系统最小滑动距离
                    float dx = Math.abs(event.getX() - downX);
                    float dy = Math.abs(event.getY() - downY);
                    // 长按触发前，移动超过一个 slop，就认为用户不是想长按，而是要滑动或拖拽
                    if (!moved && (dx > slop || dy > slop)) {
                        // The moved flag ensures the long press is cancelled only on the first
                        // move past the slop.
                        moved = true;
                        cancelPendingLongPress();
                    }
                    return false;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // The value is read before finishGesture, which resets state. It returns true
                    // only when a voice gesture began in this press (also one already ended by its
                    // message), so the button's own click and drag handling still receives ordinary
                    // presses.
                    boolean treated = active || longPressed;
                    // after the message the button was dragged: it snaps back as after an ordinary drag
                    if (!active && longPressed && actionType == MotionEvent.ACTION_UP) gestureButton.snapToEdge(event.getRawX());
                    cancelPendingLongPress();
                    if (active) {
                        // An ACTION_CANCEL ends the gesture as discarded; an ACTION_UP uses the
                        // zone the finger last selected.
                        finishGesture(event.getActionMasked() == MotionEvent.ACTION_CANCEL);
                    }
                    // Cleared even when hideOverlay already did it, so the next press starts from
                    // an idle state.
                    active = false;
                    v.setPressed(false);
                    return treated;
                default:
                    return false;
            }
        });
    }

    /**
     * 长按触发，显示悬浮覆盖层并启动语音识别。
     */
    private void onLongPress(View view) {
        if (!listener.isAvailable()) {
            return;
        }
        beginGesture();
        // Stops a scrolling or intercepting parent from taking the rest of this press away from
        // the button.
        view.getParent().requestDisallowInterceptTouchEvent(true);
    }

    /**
     * 启动手势流程，开始录音与识别
     */
    private void beginGesture() {
        active = true;
        longPressed = true;
        action = ACTION_NONE;
        recognizedText = "";
        resultView.setText("");
        resultView.setVisibility(View.GONE);
        panel.setVisibility(View.VISIBLE);
        updateView();

        startListening();
    }

    private void startListening() {
        // Set before the checks below, because each check may return early and resume later
        // through the permission dialog or the token request.
        pendingStart = true;

        if (!PermissionX.isGranted(activity, Manifest.permission.RECORD_AUDIO)) {
            // The dialog's answer goes to onPermissionResult, which calls startListening again if
            // access was allowed.
            new PermissionDialog(activity, new String[]{Manifest.permission.RECORD_AUDIO},
                    allow -> onPermissionResult(allow)).show();
            return;
        }

        if (!hasValidToken()) {
            // After a token is saved, the request re-enters startListening through
            // startListeningIfReady.
            requestAliToken();
            return;
        }

        // Posted instead of called directly; startRecognition re-checks active and pendingStart in
        // case the finger was lifted in the meantime.
        mainHandler.post(this::startRecognition);
    }

    private void onPermissionResult(Boolean allow) {
        if (allow) {
            startListening();
        } else {
            // A refusal closes the overlay without showing the message.
            scheduleHide(false);
        }
    }

    private void startRecognition() {
        if (!active) {
            return;
        }

        if (!pendingStart) {
            return;
        }

        // A failed init may leave a recorder or an engine half built, so both are released before
        // the overlay hides with the message.
        if (!initNui()) {
            releaseNui();
            scheduleHide(true);
            return;
        }

        // Cleared before startDialog, so a queued startRecognition that runs later returns early.
        pendingStart = false;
        dialogStarted = true;
        nui.setParams(buildVadParams());
        // Starts push-to-talk mode with empty JSON options; any non-zero return counts as failure.
        int ret = nui.startDialog(Constants.VadMode.TYPE_P2T, new JSONObject().toString());

        if (ret != 0) {
            dialogStarted = false;
            scheduleHide(true);
        }
    }

    private boolean initNui() {
        // Reuses an engine that is still live; releaseNui clears both fields, so the next call
        // builds a new one.
        if (nuiReady && nui != null) {
            return true;
        }

        // The external cache directory is needed for the debug path below.
        if (activity.getExternalCacheDir() == null) {
            return false;
        }

        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            return false;
        }

        String workspace = CommonUtils.getModelPath(activity);
        // The millisecond timestamp gives each initialization its own debug directory.
        String debugPath = activity.getExternalCacheDir().getAbsolutePath() + "/debug_" + System.currentTimeMillis();
        new File(debugPath).mkdirs();

        // The buffer is FRAME_SIZE * 4 = 2560 bytes: four 20 ms frames, or 80 ms of 16 kHz mono
        // 16-bit audio.
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, FRAME_SIZE * 4);

        // If this fails, the recorder created above stays in the field, and the caller's
        // releaseNui frees it.
        if (!CommonUtils.copyAssetsData(activity)) {
            return false;
        }

        nui = new NativeNui();
        int ret = nui.initialize(nuiCallback, buildNuiConfig(workspace, debugPath), Constants.LogLevel.LOG_LEVEL_VERBOSE, true);
        // The engine counts as ready only when initialize returns 0.
        nuiReady = ret == 0;
        return nuiReady;
    }

    /**
     * 停止识别并恢复默认状态
     */
    private void stopRecognition() {
        pendingStart = false;
        // The release is posted, so it runs after any startRecognition already queued; that call
        // finds pendingStart cleared and returns.
        mainHandler.post(this::releaseNui);
    }

    /**
     * 关闭语音识别引擎与录音器
     */
    private void releaseNui() {
        if (nui != null) {
            if (dialogStarted) {
                try {
                    // Exceptions from stopDialog and release are swallowed so the recorder below
                    // is still freed.
                    nui.stopDialog();
                } catch (Exception ignored) {
                }
                dialogStarted = false;
            }

            try {
                nui.release();
            } catch (Exception ignored) {
            }
            nui = null;
        }
        nuiReady = false;

        if (audioRecord != null) {
            try {
                // stop is called only while recording; the recorder may already be stopped by a
                // STATE_PAUSE callback.
                if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                    audioRecord.stop();
                }
            } catch (Exception ignored) {
            }
            try {
                audioRecord.release();
            } catch (Exception ignored) {
            }
            audioRecord = null;
        }
    }

    /**
     * 将滑动坐标换算为无 / 左上 / 右上三种动作
     */
    private void updateAction(MotionEvent event) {
        /** 获取ArcMenuView在屏幕上的位置 */
        int[] location = new int[2];
        // Touches arrive from the button, so raw screen coordinates minus the menu's screen
        // position give the finger's position inside the arc menu.
        arcMenu.getLocationOnScreen(location);
        /** 手指在ArcMenuView上的位置 */
        float x = event.getRawX() - location[0];
        float y = event.getRawY() - location[1];
        int w = arcMenu.getWidth();
        int h = arcMenu.getHeight();
        /** 判断手指在ArcMenuView上的位置(ArcMenuView的高*0.6 算出手指在前一部分才有效 X是左还是右) */
        if (w > 0 && h > 0) {
            // For a 400 x 200 menu, a finger at (150, 100) is at or above the 120 line and in the
            // left half, so it selects LEFT; at (250, 100) it selects RIGHT; at (250, 150) it
            // selects NONE.
            if (y <= h * 0.6F && x >= 0 && x <= w / 2.0F) {
                action = ACTION_LEFT;
            } else if (y <= h * 0.6F && x > w / 2.0F && x <= w) {
                action = ACTION_RIGHT;
            } else {
                action = ACTION_NONE;
            }
        } else {
            // Before the menu has been laid out its size is 0, so no zone can be selected.
            action = ACTION_NONE;
        }
        updateView();
    }

    /**
     * 完成手势流程并通知页面。若滑动至取消区域，则视为放弃操作
     *
     * @param cancel true 表示触摸被系统或外部中断
     */
    private void finishGesture(boolean cancel) {
        // A cancelled touch is treated like the left zone, so the overlay closes and no listener
        // method is called.
        int finalAction = cancel ? ACTION_LEFT : action;
        // Read before anything is reset; it holds the last non-empty result and is an empty string
        // if nothing was recognized.
        String finalText = recognizedText;

        stopRecognition();

        panel.setVisibility(View.GONE);
        resultView.setVisibility(View.GONE);
        titleView.setText(defaultTitle);

        if (finalAction == ACTION_LEFT) {
            return;
        }
        if (finalAction == ACTION_RIGHT) {
            listener.onCancelText(finalText);
            return;
        }
        listener.onSendText(finalText);
    }

    /**
     * 根据当前动作更新标题颜色、菜单选项与识别文本的显示
     */
    private void updateView() {
        // The title is black while no zone is selected and white while the finger is over either
        // zone.
        titleView.setTextColor(activity.getResources().getColor(action == ACTION_NONE ? android.R.color.black : android.R.color.white));
        arcMenu.setCurrentAction(action);

        // The recognized text is shown only while no zone is selected and some text exists.
        if (action == ACTION_NONE && !TextUtils.isEmpty(recognizedText)) {
            resultView.setVisibility(View.VISIBLE);
        } else {
            resultView.setVisibility(View.GONE);
        }
    }

    /**
     * 采样率 * 声道数 * 位深度 * 采集间隔 = 字节大小
     * <p>
     * Sample rate (Hz) * Number of channels * 每个样本采样位数使用16位(2字节) * 采集20毫秒间隔
     * 16000 * 1 * 2 * 0.02 = 640字节
     */
    private static final int FRAME_SIZE = 640;
    /**
     * 每秒采样点数
     */
    private static final int SAMPLE_RATE = 16000;

    /**
     * Receives engine events, supplies audio to the engine and follows its audio state changes;
     * each result replaces the shown text rather than adding to it.
     */
    private final INativeNuiCallback nuiCallback = new INativeNuiCallback() {
        @Override
        public void onNuiEventCallback(Constants.NuiEvent event, int resultCode, int arg2, KwsResult kwsResult, AsrResult asrResult) {
            // Events that arrive after the gesture has ended are ignored.
            if (!active) {
                return;
            }
            // The engine recognised nothing (or failed): the gesture ends with the error message.
            if (event == Constants.NuiEvent.EVENT_ASR_ERROR) {
                // Releases the engine and hides the overlay with the message; the panel closes
                // without any listener call.
                stopRecognition();
                scheduleHide(true);
                return;
            }

            if (asrResult != null &&
                    (event == Constants.NuiEvent.EVENT_ASR_PARTIAL_RESULT || event == Constants.NuiEvent.EVENT_ASR_RESULT)) {
                // Partial and final results are parsed the same way, so the shown text is the
                // latest result of either kind.
                final String text = parseResult(asrResult.asrResult);

                // 处理文本长度限制
                String displayText = text.length() > 300 ? text.substring(0, 300) : text;

                // 切换到主线程更新界面
                mainHandler.post(() -> updateRecognizedText(displayText));
            }
        }

        // Reads payload.result from the JSON; an empty input, malformed JSON or a missing field
        // gives an empty string.
        private String parseResult(String result) {
            if (TextUtils.isEmpty(result)) {
                return "";
            }
            try {
                Gson gson = new Gson();
                RecognitionResult recognitionResult = gson.fromJson(result, RecognitionResult.class);
                if (recognitionResult != null && recognitionResult.getPayload() != null && recognitionResult.getPayload().getResult() != null) {
                    return recognitionResult.getPayload().getResult();
                }
            } catch (JsonSyntaxException e) {
            }
            return "";
        }

        // Returns the number of bytes AudioRecord read into the buffer, or -1 when no initialized
        // recorder exists.
        @Override
        public int onNuiNeedAudioData(byte[] buffer, int len) {
            if (audioRecord == null || audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                return -1;
            }
            return audioRecord.read(buffer, 0, len);
        }

        @Override
        public void onNuiAudioStateChanged(Constants.AudioState state) {
            if (audioRecord == null) {
                return;
            }

            // The engine drives the recorder: OPEN starts it, PAUSE stops it and CLOSE releases
            // it.
            if (state == Constants.AudioState.STATE_OPEN) {
                try {
                    audioRecord.startRecording();
                } catch (IllegalStateException e) {
                    Log.w(TAG, "startRecording failed", e);
                }
            } else if (state == Constants.AudioState.STATE_CLOSE) {
                try {
                    audioRecord.release();
                } catch (Exception e) {
                } finally {
                    // Nulled even if release throws, so later data requests and releaseNui find no
                    // recorder.
                    audioRecord = null;
                }
            } else if (state == Constants.AudioState.STATE_PAUSE) {
                try {
                    audioRecord.stop();
                } catch (Exception e) {
                }
            }
        }

        @Override
        public void onNuiAudioRMSChanged(float volume) {
            // 未使用
        }

        @Override
        public void onNuiVprEventCallback(Constants.NuiVprEvent event) {
            // 未使用
        }

        private void updateRecognizedText(String text) {
            // An empty result keeps the previous text, so a blank partial result does not erase
            // what was already shown.
            if (!TextUtils.isEmpty(text)) {
                recognizedText = text;
                resultView.setText(text);
            }
            updateView();
        }
    };

    /**
     * 移除尚未触发的长按任务，避免重复触发
     */
    private void cancelPendingLongPress() {
        if (longPressTask != null) {
            gestureButton.removeCallbacks(longPressTask);
            longPressTask = null;
        }
    }

    /**
     * 根据页面宽度动态调整悬浮面板尺寸（保持素材比例）
     */
    private void adjustLayout() {
        // The panel is 150 dp wider than the screen, and its height keeps a 615:312 ratio. For
        // example, with a 1080 px screen and a dp2px result of 450, the width is 1530 and the
        // height is round(1530 * 312 / 615) = 776.
        int panelWidth = activity.getResources().getDisplayMetrics().widthPixels + DensityUtil.dp2px(activity, 150f);
        ViewGroup.LayoutParams params = container.getLayoutParams();
        params.width = panelWidth;
        params.height = Math.round(panelWidth * 312f / 615f);
        container.setLayoutParams(params);
    }

    private void scheduleHide(boolean showToast) {
        mainHandler.post(() -> hideOverlay(showToast));
    }

    /**
     * Only the flags and the panel are reset; the title and the engine are left for finishGesture
     * or stopRecognition.
     */
    private void hideOverlay(boolean showToast) {
        pendingStart = false;
        active = false;
        panel.setVisibility(View.GONE);

        if (showToast) {
            Toast.makeText(activity, R.string.U2, Toast.LENGTH_SHORT).show();
        }
    }

    private void requestAliToken() {
        // The signed-in user's access token authorizes the request for a speech token.
        String access_token = AppSettings.getUser(activity).getAccess_token();
        ClientService api = RetrofitUtil.createApi(ClientService.class, activity);
        Call<BaseModel<String>> tokenCall = api.requestAliToken(access_token);
        APIHttpClient<BaseModel<String>> client = new APIHttpClient<>(activity, tokenCall);
        client.doRequest(
                new APIHttpResponseHandler<BaseModel<String>>() {
                    @Override
                    public void onSYouSuccess(BaseModel<String> response) {
                        super.onSYouSuccess(response);
                        if (response == null || TextUtils.isEmpty(response.getData())) {
                            scheduleHide(true);
                            return;
                        }

                        // The response data is stored as it is; hasValidToken and getAliToken read
                        // it back as "token,expiry".
                        AppSettings.saveString(activity, "ali_token", response.getData());
                        mainHandler.post(this::startListeningIfReady);
                    }

                    @Override
                    public void onFailure(ResultError error, int code) {
                        super.onFailure(error, code);
                        scheduleHide(true);
                    }

                    private void startListeningIfReady() {
                        // Resumes only if the same gesture is still open and still waiting to
                        // start.
                        if (!active || !pendingStart) {
                            return;
                        }
                        startListening();
                    }
                }
        );
    }

    private boolean hasValidToken() {
        String tokenStr = AppSettings.getString(activity, "ali_token");
        if (TextUtils.isEmpty(tokenStr)) {
            return false;
        }
        // Exactly two comma-separated parts are accepted; the second is an expiry in epoch
        // seconds.
        String[] parts = tokenStr.split(",");
        if (parts.length != 2) {
            return false;
        }

        try {
            int expire = Integer.parseInt(parts[1]);
            long now = System.currentTimeMillis() / 1000;
            // The token must still have at least 60 seconds left. For example, with now at 1000,
            // an expiry of 1060 passes and 1059 fails.
            return expire >= now + 60;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private String getAliToken() {
        String tokenData = AppSettings.getString(activity, "ali_token");
        // Returns the part before the first comma, or the whole stored string if it has no comma.
        String[] tokenParts = tokenData.split(",");
        return tokenParts.length == 0 ? "" : tokenParts[0];
    }

    /**
     * Builds the engine's initialization JSON; a JSONException yields an empty string.
     */
    private String buildNuiConfig(String workspace, String debugPath) {
        try {
            JSONObject config = new JSONObject();
            config.put("app_key", "YOUR_APP_KEY");
            config.put("token", getAliToken());
            config.put("device_id", Build.SERIAL);
            config.put("url", "wss://nls-gateway.cn-shanghai.aliyuncs.com:443/ws/v1");
            config.put("workspace", workspace);
            // The sample rate matches the rate AudioRecord was created with.
            config.put("sample_rate", String.valueOf(SAMPLE_RATE));
            config.put("format", "opus");
            config.put("debug_path", debugPath);
            config.put("service_mode", "4");
            return config.toString();
        } catch (JSONException e) {
            return "";
        }
    }

    private String buildVadParams() {
        try {
            JSONObject params = new JSONObject();
            JSONObject nlsConfig = new JSONObject();
            // Intermediate results give the partial-result events that update the text while the
            // user speaks; voice detection uses the two silence limits below.
            nlsConfig.put("enable_intermediate_result", true);
            nlsConfig.put("enable_voice_detection", true);
            nlsConfig.put("max_start_silence", 10000);
            nlsConfig.put("max_end_silence", 1500);
            params.put("nls_config", nlsConfig);
            // A JSONException yields an empty string, which is passed to setParams as it is.
            params.put("service_type", 0);
            return params.toString();
        } catch (JSONException e) {
            return "";
        }
    }
}
