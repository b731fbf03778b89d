/*
 * Shows a bottom dialog where the user holds a microphone button to dictate a schedule, feeds
 * microphone audio into a native speech recognition engine, sends the recognised text to a server
 * for parsing, and saves the parsed schedule. onStart checks the cached engine token and fetches a
 * new one when needed before initEngine runs, and onStop releases the engine. Touches on the mic
 * button start and stop recognition. Engine callbacks arrive through INativeNuiCallback and go
 * through setStatus, which stores recordStatus and posts handleStatus to switch between the idle,
 * listening and result views. On success the text goes to parseTextRemote, whose result stays in
 * parseResult until the mic button, now acting as a save button, calls saveSchedule.
 */
package com.telnovex.timer.views.dialog;

import androidx.annotation.NonNull;

import app.binding.NuiRecordBinding;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.idst.nui.AsrResult;
import com.alibaba.idst.nui.CommonUtils;
import com.alibaba.idst.nui.Constants;
import com.alibaba.idst.nui.INativeNuiCallback;
import com.alibaba.idst.nui.KwsResult;
import com.alibaba.idst.nui.NativeNui;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.netease.nim.uikit.my.util.NuiUtils;
import com.telnovex.timer.R;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.NlpParseResult;
import com.telnovex.timer.model.RecognitionResult;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;


import callback.OnRecordCallback;

import app.prefs.AppSettings;

import app.util.DensityUtil;
import app.util.LogUtil;
import app.util.ToastHelper;

import retrofit2.Call;

import com.netease.nim.uikit.my.Constant;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The two constructors choose the mode. Date mode carries selectDate into the parse request.
 * Collection mode sets isCollectionMode and keeps collectionId and extraName for saving and for
 * the summary text.
 */
public class NuiRecordDialog extends BaseDialog<NuiRecordBinding> implements INativeNuiCallback, View.OnClickListener {
    public static final String LOG_TAG = "NuiRecordViewModel";

    /** 录音采样率. */
    public static final int SAMPLE_RATE = 16000;
    /** 音频帧大小. */
    public static final int FRAME_SIZE = 640;

    /**
     * Initialised in initEngine with this dialog as its callback and released in releaseEngine, so
     * each onStart/onStop cycle sets it up again.
     */
    public NativeNui nativeNui = new NativeNui();
    /**
     * Bound to the looper of the thread that builds the dialog. Every view update and engine start
     * or stop is posted through it, so posted tasks run in the order they were posted.
     */
    public final Handler mainHandler = new Handler();

    public final Context context;

    /**
     * Set true only when nativeNui.initialize returns 0. cancelAsync and releaseEngine check it
     * through isSdkReady.
     */
    public boolean sdkInitialized = false;
    /**
     * Created in initEngine. The engine's audio state callback starts, stops or releases it, and
     * onNuiNeedAudioData reads from it.
     */
    public AudioRecord audioRecord;
    /**
     * Written at once by setStatus and resetView, before any view change. onNuiEventCallback reads
     * it to drop results that arrive after a reset.
     */
    public RECORD_STATUS recordStatus = RECORD_STATUS.WAIT;
    public OnRecordCallback callback; // 保存成功后的回调，供外部调用
    public ConstraintLayout rootLayout;
    public LinearLayout idleLayout;
    public ImageButton secondaryButton;
    public ImageButton micButton;
    public TextView resultText;
    public TextView statusText;
    public LinearLayout actionLayout;
    public TextView parseResultText;
    public EditText nameEditText;
    public ImageButton apToggleButton;
    public TextView titleText;
    public String selectDate; // 解析文本时附带的日期
    public NlpParseResult parseResult;
    public String collectionId; // 说时间的集合
    public boolean isCollectionMode = false; // 一口气说集合相关的时间
    public String extraName; // 显示在解析结果后的名称
    /**
     * Stays null until the first ACTION_DOWN. While it is null, isInsideButton reports every point
     * as inside.
     */
    public int[] touchLocation; // 按下时按钮在屏幕上的位置


    /**
     * Date mode. isCollectionMode stays false, so saveSchedule sends is_create_collection 0 and
     * never sends collection_id.
     */
    public NuiRecordDialog(@NonNull Context context, String selectDate ) {
        super(context, R.style.b);
        this.context = context;
        this.selectDate = selectDate;
    }


    /**
     * Collection mode. With a null collectionId, saveSchedule asks the server to create a
     * collection (is_create_collection 1). With a non-null one, it sends collection_id and 0.
     */
    public NuiRecordDialog(@NonNull Context context, String collectionId, String extraName) {
        super(context, R.style.b);
        this.context = context;
        this.collectionId = collectionId;
        this.extraName = extraName;
        this.isCollectionMode = true;
    }

    /**
     * Builds the JSON passed to nativeNui.initialize. The token is the first comma-separated part
     * of the stored ali_token, and the sample rate is sent as the string "16000". On JSONException
     * it returns "", and the log then shows length 0.
     */
    public final String buildInitParams(String workspace, String debugPath) {
        String result = "";
        try {
            JSONObject object = new JSONObject();
            object.put("app_key", Constant.ALI_APP_KEY);
            object.put("token", getAliToken());
            LogUtil.debug("app_key and token set");
            object.put("device_id", NuiUtils.getDeviceId());
            object.put("url", "wss://nls-gateway.cn-shanghai.aliyuncs.com:443/ws/v1");
            object.put("workspace", workspace);
            object.put("sample_rate", "" + SAMPLE_RATE);
            object.put("format", "opus");
            object.put("debug_path", debugPath);
            object.put("service_mode", "4");
            result = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.i(LOG_TAG, "InsideUserContext length:" + result.length());
        return result;
    }

    /**
     * Always returns an empty JSON object, "{}". startRecognition passes it to startDialog.
     */
    public final String buildDialogParams() {
        JSONObject dialog_params = new JSONObject();

        String result = dialog_params.toString();
        Log.i(LOG_TAG, "dialog params: " + result);
        return result;
    }


    /**
     * Intermediate results enable the EVENT_ASR_PARTIAL_RESULT events handled in
     * onNuiEventCallback. Voice detection uses silence limits of 10000 at the start and 1500 at
     * the end. startRecognition applies these through setParams before it starts the dialog.
     */
    public final String buildAsrParams() {
        String result = "";
        try {
            JSONObject nls_config = new JSONObject();
            nls_config.put("enable_intermediate_result", true); // 是否返回中间识别结果
            nls_config.put("enable_voice_detection", true); // 是否打开语音检测功能
            nls_config.put("max_start_silence", 10000);
            nls_config.put("max_end_silence", 1500);

            JSONObject object = new JSONObject();
            object.put("nls_config", nls_config);
            object.put("service_type", 0);

            result = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }


    /**
     * The stored value has the form "token,expiry", and isAliTokenValid checks it. Only the part
     * before the first comma is returned, so "abc,2000" yields "abc".
     */
    public String getAliToken() {
        String result = AppSettings.getString(getContext(), "ali_token");
        String[] values = result.split(",");
        return values[0];
    }


    @Override
    public NuiRecordBinding inflateBinding() {
        return NuiRecordBinding.inflate(getLayoutInflater());
    }


    /**
     * Compares raw screen coordinates against the button rectangle recorded at ACTION_DOWN. The
     * bounds are strict, so edge pixels count as outside. With touchLocation (100, 500) and width
     * 80, x = 150 is inside while x = 100 and x = 180 are outside.
     */
    public final boolean isInsideButton(float x, float y, int width, int height) {
        if (touchLocation == null) {
            return true;
        }
        return x > touchLocation[0] && x < (touchLocation[0] + width)
                && y > touchLocation[1] && y < (touchLocation[1] + height);

    }


    /**
     * Keeps the first 60 characters of the shown text. onMaxLengthReached posts it ahead of the
     * SUCCESS status, so parseTextRemote reads the shortened text.
     */
    public final void trimResultText() {
        resultText.setText(resultText.getText().toString().substring(0, 60));
    }



    // 每当一个句子识别完成时，都会进入到此回调
    public final void onAsrFinal(AsrResult asrResult) {
        // The text is set before setStatus posts handleStatus, so the SUCCESS branch's
        // parseTextRemote reads this final sentence.
        resultText.setText(parseRecognitionJson(asrResult.asrResult));
        setStatus(RECORD_STATUS.SUCCESS);
    }


    // 只在说话过程中，进入到此回调
    public final void onAsrPartial(AsrResult asrResult) {
        // Replaces the shown text instead of appending, so each partial result must carry the
        // whole sentence so far.
        resultText.setText(parseRecognitionJson(asrResult.asrResult));
    }


    /**
     * Push-to-talk handler. DOWN records the button position and starts recognition. MOVE swaps
     * the hint and background depending on whether the finger is still over the button. UP decides
     * between discarding and finishing. Returning true consumes every event, which keeps MOVE and
     * UP arriving at this listener.
     */
    public final boolean handleTouch(View v, MotionEvent event) {
        // y轴谁小谁在上边，x轴，谁小谁在左边
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchLocation = new int[2];
            v.getLocationOnScreen(touchLocation);
            startEngineAsync();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            boolean inside = isInsideButton(event.getRawX(), event.getRawY(), v.getWidth(), v.getHeight());
            if (inside) {
                // The text is compared first so the hint and background are set only when the
                // finger crosses the button edge, not on every move event.
                if (!Objects.equals(statusText.getText().toString(), getContext().getString(R.string.Qg))) {
                    statusText.setText(R.string.Qg);
                    micButton.setBackgroundResource(R.drawable.jb);
                }
            } else {
                if (!Objects.equals(statusText.getText().toString(), getContext().getString(R.string.qf))) {
                    statusText.setText(R.string.qf);
                    micButton.setBackgroundResource(R.drawable.ib);
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            boolean inside = isInsideButton(event.getRawX(), event.getRawY(), v.getWidth(), v.getHeight());
            if (!inside) {
                // Releasing outside the button cancels. The WAIT status makes onNuiEventCallback
                // ignore the final result that stopDialog may still deliver.
                cancelAndReset();
            } else {
                // Releasing inside only stops the dialog. The engine then delivers
                // EVENT_ASR_RESULT, which leads to SUCCESS and parsing.
                cancelAsync();
            }
        }
        return true;
    }


    /**
     * Always runs on the main handler through setStatus. Both failure states end in the idle view,
     * with the nothing-recognised message.
     */
    public final void handleStatus(RECORD_STATUS recordStatus) {
        if (recordStatus == RECORD_STATUS.WAIT) {
            LogUtil.debug("==> init");
            resetView();
        } else if (recordStatus == RECORD_STATUS.START) {
            LogUtil.debug("==> start");
            showStartedView();
        } else if (recordStatus == RECORD_STATUS.SUCCESS) {
            LogUtil.debug("==> success");
            // The button visuals are restored first. showSuccessView then turns the mic into the
            // save button, and only after that does parsing fill in the result.
            setRecordButtonIdle();
            showSuccessView();
            parseTextRemote();
        } else if (recordStatus == RECORD_STATUS.FAIL_NO_SPEECH || recordStatus == RECORD_STATUS.FAIL_OTHER_REASON) {
            LogUtil.debug("==> failed");
            setRecordButtonIdle();
            resetView();
            ToastHelper.showTimed(getContext(), getContext().getString(R.string.U2));
        }
    }


    /**
     * Runs as the mic button's click handler in the success view and saves the parsed schedule.
     */
    public final void onCancelClick(View button){
        saveSchedule();
    }


    public final void startRecognition() {
        // TYPE_P2T mode lets the engine run until stopDialog is called, which happens when the
        // finger is lifted.
        Constants.VadMode mode = Constants.VadMode.TYPE_P2T;
        String asr_param = buildAsrParams();

        nativeNui.setParams(asr_param);
        String dialog_param = buildDialogParams();
        int ret = nativeNui.startDialog(mode, dialog_param);
        Log.i(LOG_TAG, "start done with " + ret);
        // A non-zero code is only logged, so recordStatus stays unchanged and the idle view
        // remains.
        if (ret != 0) {
            String info = "==>" + NuiUtils.getMsgWithErrorCode(ret, "start");
            LogUtil.error(info);
        } else {
            setStatus(RECORD_STATUS.START);
        }
    }


    public final void cancelRecognition() {
        // Stops the dialog. The engine may still send a final result after this, and recordStatus
        // decides whether that result is used.
        long ret = nativeNui.stopDialog();
        Log.i(LOG_TAG, "cancel dialog " + ret + " end");
    }


    public final void showApInfoInput() {
        // Opens ApInfoInputDialog only if its prompt has not yet been shown for the current device
        // id.
        String palaceId = AppSettings.getCurrentDeviceId(getContext());
        if (!AppSettings.isApInfoPromptShown(getContext(), palaceId)) {
            ApInfoInputDialog dialog = new ApInfoInputDialog(context);
            dialog.show();
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    public final void bindTouchListener() {

        micButton.setOnTouchListener((v, event) -> handleTouch(v, event));
    }


    /**
     * The field changes at once on the caller's thread while the view change is deferred. This
     * lets a later engine callback see WAIT before the idle view is drawn.
     */
    public final void setStatus(RECORD_STATUS recordStatus) {
        this.recordStatus = recordStatus;
        mainHandler.post(() -> handleStatus(recordStatus));
    }

    /**
     * Returns to the idle view. It reattaches the touch listener and clears the click listener
     * that showSuccessView set. It sets WAIT directly instead of through setStatus, so
     * handleStatus is not posted again.
     */
    public final void resetView() {
        idleLayout.setVisibility(View.VISIBLE);
        resultText.setVisibility(View.GONE);
        statusText.setVisibility(View.GONE);
        actionLayout.setVisibility(View.GONE);
        secondaryButton.setVisibility(View.GONE);
        micButton.setVisibility(View.VISIBLE);
        micButton.setImageResource(R.drawable.e7);
        micButton.setBackgroundResource(R.drawable.jb);
        micButton.setOnClickListener(null);
        bindTouchListener();
        recordStatus = RECORD_STATUS.WAIT;
    }

    public final void showStartedView() {
        idleLayout.setVisibility(View.GONE);
        // Clears text from the previous attempt so partial results start on an empty field.
        resultText.setText("");
        resultText.setVisibility(View.VISIBLE);
        statusText.setVisibility(View.VISIBLE);
    }


    /**
     * Caches the binding views into fields. Every other view method relies on these fields, so
     * this must run in onCreate before any status change.
     */
    public void initView() {
        titleText = binding.titleText;
        rootLayout = binding.rootLayout;
        idleLayout = binding.idleLayout;
        secondaryButton = binding.secondaryButton;
        micButton = binding.micButton;
        resultText = binding.resultText;
        statusText = binding.statusText;
        actionLayout = binding.actionLayout;
        parseResultText = binding.parseResultText;
        nameEditText = binding.nameEditText;
        apToggleButton = binding.apToggleButton;

        binding.closeButton.setOnClickListener(this);
        binding.secondaryButton.setOnClickListener(this);
        binding.apToggleButton.setOnClickListener(this);

        String origin = titleText.getText().toString();
        SpannableString spannableString = new SpannableString(origin);
        // Colours the title from just after the first ':' up to, but not including, the last
        // character. For "Tip:abc." the span covers 4..7, which is "abc". Without a colon, indexOf
        // returns -1 and the span starts at 0.
        spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.a1)), origin.indexOf(":") + 1, origin.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        titleText.setText(spannableString);

        // A stored location of 0 pins both buttons to the start edge. Any other value pins them to
        // the end edge.
        int location = AppSettings.getIntSetting(getContext(), "schedule_btn_location");
        alignButton(location, micButton);
        alignButton(location, secondaryButton);

        bindTouchListener();

        // The icon depends only on whether the ap_status_nui key exists, not on the value stored
        // under it.
        if (AppSettings.contains(getContext(), "ap_status_nui")) {
            apToggleButton.setImageResource(R.drawable.m1);
        } else {
            apToggleButton.setImageResource(R.drawable.l1);
        }

    }

    public final void setRecordButtonIdle() {
        // Restores the mic visuals without touching visibility or listeners. resetView and
        // showSuccessView handle those.
        micButton.setBackgroundResource(R.drawable.jb);
        micButton.setImageResource(R.drawable.e7);
    }


    public final void showSuccessView() {
        idleLayout.setVisibility(View.GONE);
        resultText.setVisibility(View.GONE);
        statusText.setVisibility(View.GONE);
        actionLayout.setVisibility(View.VISIBLE);
        secondaryButton.setVisibility(View.VISIBLE);

        micButton.setVisibility(View.VISIBLE);
        micButton.setImageResource(R.drawable.Z6);
        micButton.setBackgroundResource(R.drawable.gb);
        // Removing the touch listener stops a press on the save button from starting a new
        // recording. resetView adds it back.
        micButton.setOnTouchListener(null);
        micButton.setOnClickListener(view -> onCancelClick(view));
    }


    /**
     * Changes the button's existing ConstraintLayout params and applies them again. The free side
     * is unset, and the pinned side gets a 30 dp margin.
     */
    public final void alignButton(int location, ImageButton button) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) button.getLayoutParams();
        if (location == 0) {
            params.endToEnd = ConstraintLayout.LayoutParams.UNSET;
            params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            params.setMarginEnd(0);
            params.setMarginStart(DensityUtil.dpToPx(context, 30));
        } else {
            params.startToStart = ConstraintLayout.LayoutParams.UNSET;
            params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            params.setMarginEnd(DensityUtil.dpToPx(context, 30));
            params.setMarginStart(0);
        }
        button.setLayoutParams(params);
    }


    public void startEngineAsync() {
        // Posting lets the touch event finish before the engine starts. It also places the start
        // in the same queue as later status updates.
        mainHandler.post(this::startRecognition);
    }


    public void cancelAsync() {
        Log.i(LOG_TAG, "cancel");
        // When the engine never initialised, there is nothing to stop. Callers such as
        // cancelAndReset still go on to change the status.
        if (!isSdkReady()) {
            return;
        }
        mainHandler.post(this::cancelRecognition);
    }


    public final void toggleApStatus() {
        // Reads the current state from whether the key exists, flips the icon to match the new
        // state, then stores the inverse.
        boolean isOn = AppSettings.contains(getContext(), "ap_status_nui");
        boolean expect = !isOn;

        if (!isOn) {
            apToggleButton.setImageResource(R.drawable.m1);
        } else {
            apToggleButton.setImageResource(R.drawable.l1);
        }

        AppSettings.saveBoolean(getContext(), "ap_status_nui", expect);
        // Only when switching on, and only while the ignore_ap_attention_nui key is absent, shows
        // the attention dialog. Its callback may then open the device info prompt.
        if (!isOn && !AppSettings.contains(getContext(), "ignore_ap_attention_nui")) {
            ApAttentionDialog dialog = new ApAttentionDialog(getContext(), 1, () -> {
                showApInfoInput();
            });
            dialog.show();
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.J0) {
            dismiss();
        } else if (v.getId() == R.id.L0) {
            // uploadParseText reads both texts synchronously, so it sends what was shown before
            // resetView runs.
            cancelAsync();
            uploadParseText();
            resetView();
        } else if (v.getId() == R.id.e3) {
            toggleApStatus();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Pins the window to the bottom, sets it to full screen width and 450 dp tall, and only
        // then caches the views.
        super.onCreate(savedInstanceState);
        DisplayMetrics dm = getContext().getApplicationContext().getResources().getDisplayMetrics();
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = dm.widthPixels;
        params.height = DensityUtil.dpToPx(getContext(), 450);
        dialogWindow.setAttributes(params);

        initView();
    }


    @Override
    public void onNuiAudioRMSChanged(float vol) {
        Log.i(LOG_TAG, "onNuiAudioRMSChanged vol " + vol);
    }


    @Override
    public void onNuiAudioStateChanged(Constants.AudioState state) {
        Log.i(LOG_TAG, "onNuiAudioStateChanged");
        if (state == Constants.AudioState.STATE_OPEN) {
            Log.i(LOG_TAG, "audio recorder start");
            audioRecord.startRecording();
            Log.i(LOG_TAG, "audio recorder start done");
        } else if (state == Constants.AudioState.STATE_CLOSE) {
            Log.i(LOG_TAG, "audio recorder close");
            audioRecord.release();
        } else if (state == Constants.AudioState.STATE_PAUSE) {
            Log.i(LOG_TAG, "audio recorder pause");
            audioRecord.stop();
        }
    }


    @Override
    public void onNuiEventCallback(Constants.NuiEvent nuiEvent, int resultCode, int arg2, KwsResult kwsResult, AsrResult asrResult) {
        Log.i(LOG_TAG, "event=" + nuiEvent);
        if (nuiEvent == Constants.NuiEvent.EVENT_ASR_RESULT) {

            // Handles recognition events. Final and partial results are posted to the handler, and
            // errors go through setStatus.
            if (recordStatus == RECORD_STATUS.WAIT) {
                return; // 如果已经被重置，就不走此回调了
            }
            // 语音识别结果有限制，超过的情况，先把就界面跳转，然后调用后台解析接口
            if (resultText.getText().length() >= 60) {
                onMaxLengthReached();
            } else {
                mainHandler.post(() -> onAsrFinal(asrResult));
            }
        } else if (nuiEvent == Constants.NuiEvent.EVENT_ASR_PARTIAL_RESULT) {
            // The first partial result after a reset moves the status to START so the listening
            // view appears.
            if (recordStatus == RECORD_STATUS.WAIT) {
                setStatus(RECORD_STATUS.START);
            }
            // 这里接收中间识别结果
            mainHandler.post(() -> onAsrPartial(asrResult));
        } else if (nuiEvent == Constants.NuiEvent.EVENT_ASR_ERROR) {
            // Code 41010105 maps to FAIL_NO_SPEECH and any other error code maps to
            // FAIL_OTHER_REASON. Both end in the idle view with a toast.
            if (resultCode == 41010105) {
                setStatus(RECORD_STATUS.FAIL_NO_SPEECH);
            } else {
                setStatus(RECORD_STATUS.FAIL_OTHER_REASON);
            }
        } else if (nuiEvent == Constants.NuiEvent.EVENT_VAD_START) {

        }
    }

    @Override
    public int onNuiNeedAudioData(byte[] buffer, int len) {
        if (audioRecord.getState() != audioRecord.STATE_INITIALIZED) {
            Log.e(LOG_TAG, "audio recorder not init");
            return -1;
        }
        return audioRecord.read(buffer, 0, len);
    }


    @Override
    public void onNuiVprEventCallback(Constants.NuiVprEvent event) {
        Log.i(LOG_TAG, "onNuiVprEventCallback event " + event);
    }

    // 保存时间，发送到服务端提供的接口
    public void saveSchedule(){

        if (parseResult == null) {
            return;
        }

        MaterialDialog dialog = new MaterialDialog.Builder(getContext())
                .content(getContext().getString(R.string.Ag))
                .cancelable(false).progress(true, 0).show();

        String token = AppSettings.getUser(getContext()).getAccess_token();
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", token);
        params.put("name", nameEditText.getText().toString());
        params.put("time_palace_id", AppSettings.getCurrentDeviceId(getContext()));

        // Optional fields are sent only when the parse result has them. timer_period goes with
        // timer_type and is never sent without it.
        if (parseResult.getCreate_date() != null) {
            params.put("create_date", parseResult.getCreate_date());
        }

        if (parseResult.getRemind_time() != null) {
            params.put("remind_time", parseResult.getRemind_time());
        }

        if (parseResult.getRepeat_type() != null) {
            params.put("repeat_type", parseResult.getRepeat_type());
        }

        if (parseResult.getRepeat_rule() != null) {
            params.put("repeat_rule", parseResult.getRepeat_rule());
        }

        if (parseResult.getTimer_type() != null) {
            params.put("timer_type", parseResult.getTimer_type());
            params.put("timer_period", parseResult.getTimer_period());
        }

        if (collectionId != null) {
            params.put("collection_id", collectionId);
        }

        // A collection-mode dialog without a collectionId sends 1. For example, opening with
        // (context, null, "Trip") creates a new collection. Every other combination sends 0.
        params.put("is_create_collection", collectionId == null && isCollectionMode ? 1 : 0);

        if (AppSettings.contains(getContext(), "ap_status_nui")) {
            params.put("ap", "1");
        }

        Call<BaseModel> call = RetrofitUtil.createApi(ClientService.class, getContext()).scheduleAdd(params);
        (new APIHttpClient<BaseModel>(context, call)).doRequest(new APIHttpResponseHandler<BaseModel>() {
            @Override
            public void onSYouSuccess(BaseModel model) {
                super.onSYouSuccess(model);
                dialog.dismiss();
                if (callback != null) {
                    callback.onScheduleAdded();
                }
                // On success the progress dialog closes, the external callback runs if one is set,
                // and the whole dialog is dismissed. On failure only the progress dialog closes,
                // so the user can press save again.
                NuiRecordDialog.this.dismiss();
            }

            @Override
            public void onFailure(ResultError error, int statusCode) {
                super.onFailure(error, statusCode);
                dialog.dismiss();;
            }
        });
    }

    /**
     * Stops the engine, trims the text and sets SUCCESS, in that order. The trim and handleStatus
     * are posted to the same handler in order, so parsing reads the 60-character text.
     */
    public final void onMaxLengthReached(){
        cancelAsync();
        mainHandler.post(this::trimResultText);
        setStatus(RECORD_STATUS.SUCCESS);
    }


    /**
     * Setting WAIT makes onNuiEventCallback drop the final result that the stop may still produce.
     */
    public void cancelAndReset() {
        cancelAsync();
        setStatus(RECORD_STATUS.WAIT);
    }

    /**
     * Stores the server's data as ali_token unchanged and then initialises the engine. On failure
     * it only logs, so sdkInitialized stays false and cancelAsync does nothing.
     */
    public void requestAliToken() {
        Call<BaseModel<String>> call = RetrofitUtil.createApi(ClientService.class, getContext()).requestAliToken(AppSettings.getUser(getContext()).getAccess_token());
        (new APIHttpClient<BaseModel<String>>(context, call)).doRequest(new APIHttpResponseHandler<BaseModel<String>>() {
            @Override
            public void onSYouSuccess(BaseModel<String> model) {
                super.onSYouSuccess(model);
                AppSettings.saveString(NuiRecordDialog.this.context, "ali_token",  model.getData());
                LogUtil.debug("NuiRecordDialog: token success");
                NuiRecordDialog.this.initEngine();
            }

            @Override
            public void onFailure(ResultError error, int statusCode) {
                LogUtil.debug("NuiRecordDialog: token failed:" + error.getMsg());
            }
        });
    }


    /**
     * Empty recognised text goes straight back to idle. Otherwise it sends the text, plus
     * select_date in date mode, for server-side parsing. It fills the name field and a summary
     * line from the result.
     */
    public void parseTextRemote() {

        String text = resultText.getText().toString();
        if (TextUtils.isEmpty(text)) {
            resetView();
            return;
        }

        ClientService service = RetrofitUtil.createApi(ClientService.class, getContext());
        Map<String, String> params = new HashMap<>();
        params.put("access_token", AppSettings.getUser(getContext()).getAccess_token());
        params.put("text", text);

        if (!TextUtils.isEmpty(selectDate)) {
            params.put("select_date", selectDate);
        }
        Call<BaseModel<NlpParseResult>> call = service.parseText(params);

        (new APIHttpClient<BaseModel<NlpParseResult>>(context, call)).doRequest(new APIHttpResponseHandler<BaseModel<NlpParseResult>>() {
            @Override
            public void onSYouSuccess(BaseModel<NlpParseResult> model) {
                super.onSYouSuccess(model);
                NlpParseResult result = model.getData();
                // A result without text is treated as unparseable: parseResult keeps its earlier
                // value and the view returns to idle.
                if (TextUtils.isEmpty(result.getText())) {
                    NuiRecordDialog.this.resetView();
                    return;
                }
                parseResult = result;
                nameEditText.setText(result.getText());
                // The summary line is built only when the result has a create date. Otherwise only
                // the name field is filled.
                if (result.getCreate_date() != null) {
                    String repeatText = "";
                    if (result.getRepeat_type() == null) {
                        repeatText = NuiRecordDialog.this.context.getString(R.string.sd);
                    } else {
                        String[] arrays = NuiRecordDialog.this.context.getResources().getStringArray(R.array.o);
                        // Picks a label from array o by fixed index: day→1, define→2, work_day→3,
                        // weekend→4, month→5, year→6, aibin→7, copy→8, and any other value→0.
                        switch(result.getRepeat_type()) {
                            case "day":
                                repeatText = arrays[1];
                                break;
                            case "work_day":
                                repeatText = arrays[3];
                                break;
                            case "weekend":
                                repeatText = arrays[4];
                                break;
                            case "month":
                                repeatText = arrays[5];
                                break;
                            case "year":
                                repeatText = arrays[6];
                                break;
                            case "aibin":
                                repeatText = arrays[7];
                                break;
                            case "copy":
                                repeatText = arrays[8];
                                break;
                            case "define":
                                repeatText = arrays[2];
                                if (!TextUtils.isEmpty(result.getRepeat_rule())) {
                                    // Appends the selected weekdays, for example rule "1,3"
                                    // becomes "Mon、Wen" in English.
                                    repeatText += formatWeekdays(result.getRepeat_rule());
                                }
                                break;
                            default:
                                repeatText = arrays[0];
                                break;
                        }
                    }

                    if (!TextUtils.isEmpty(result.getRemind_time()) && result.getRemind_time().contains(":")) {
                        // Integer division means the timer variant is used only when timer_period
                        // is at least 60. A period of 90 shows 1, and a period of 59 falls back to
                        // the plain text.
                        if (result.getTimer_type() != null && result.getTimer_period() / 60 > 0) {
                            parseResultText.setText(NuiRecordDialog.this.context.getString(R.string.qc, result.getCreateDateAndWeek(), result.getRemind_time(), repeatText, result.getTimer_period() / 60));
                        } else {
                            parseResultText.setText(NuiRecordDialog.this.context.getString(R.string.sc, result.getCreateDateAndWeek(), result.getRemind_time(), repeatText));
                        }
                    } else {
                        if (result.getTimer_type() != null && result.getTimer_period() / 60 > 0) {
                            parseResultText.setText(NuiRecordDialog.this.context.getString(R.string.uc, result.getCreateDateAndWeek(), repeatText, result.getTimer_period() / 60));
                        } else {
                            parseResultText.setText(NuiRecordDialog.this.context.getString(R.string.tc, result.getCreateDateAndWeek(), repeatText));
                        }
                    }

                    // In collection mode with a name, the summary and the name formatted by rc are
                    // joined through qa.
                    if (!TextUtils.isEmpty(NuiRecordDialog.this.extraName)) {
                        parseResultText.setText(NuiRecordDialog.this.context.getString(R.string.qa, parseResultText.getText().toString(), NuiRecordDialog.this.context.getString(R.string.rc, NuiRecordDialog.this.extraName)));
                    }
                }
            }

            @Override
            public void onFailure(ResultError error, int statusCode) {
                // A failed parse drops the success view, so the user can try recording again.
                super.onFailure(error, statusCode);
                NuiRecordDialog.this.resetView();
            }
        });
    }


    /**
     * Sends the recognised text together with the current summary line. Nothing is sent when no
     * text was recognised. Both response handlers only run the default behaviour.
     */
    public void uploadParseText() {
        String text = resultText.getText().toString();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Call<BaseModel> call = RetrofitUtil.createApi(ClientService.class, getContext()).uploadParseText(
                AppSettings.getUser(getContext()).getAccess_token(), text, parseResultText.getText().toString()
        );

        (new APIHttpClient<BaseModel>(context, call)).doRequest(new APIHttpResponseHandler<BaseModel>() {
            @Override
            public void onSYouSuccess(BaseModel model) {
                super.onSYouSuccess(model);
            }

            @Override
            public void onFailure(ResultError error, int statusCode) {
                super.onFailure(error, statusCode);
            }
        });
    }


    /**
     * Turns a comma-separated list of 1-based day numbers into short names joined by "、", then
     * removes the trailing separator. In English, "1,3,5" gives "Mon、Wen、Fri". Each item must be
     * an integer from 1 to 7.
     */
    public String formatWeekdays(String weekdays) {
        if (TextUtils.isEmpty(weekdays)) {
            return "";
        }
        boolean isCn = AppSettings.isChineseLanguage(getContext());
        String[] cnWeeks = {"一", "二", "三", "四", "五", "六", "七"};
        String[] enWeeks = {"Mon", "Tue", "Wen", "Thu", "Fri", "Sat", "Sun"};
        String[] wordGroup = isCn ? cnWeeks : enWeeks;

        String[] lists = weekdays.split(",");
        StringBuilder result = new StringBuilder();
        for(String item: lists) {
            result.append(wordGroup[Integer.parseInt(item) - 1]).append("、");
        }
        result.deleteCharAt(result.length() - 1);
        return result.toString();
    }


    /**
     * Returns the payload's result text from the engine's JSON. Malformed JSON gives "".
     */
    public final String parseRecognitionJson(String jsonString) {
        Gson gson = new Gson();
        RecognitionResult result;
        try {
            result = gson.fromJson(jsonString, RecognitionResult.class);
        } catch (JsonSyntaxException e) {
            return "";
        }
        return result.getPayload().getResult();
    }


    /**
     * Valid only when the stored value has exactly two comma parts and the second, in seconds, is
     * at least 60 seconds in the future. With now at 1000 s, an expiry of 1059 fails and 1060
     * passes. A non-numeric or overflowing expiry makes the token invalid.
     */
    public boolean isAliTokenValid() {
        String ali_token = AppSettings.getString(context, "ali_token");
        boolean ret = !TextUtils.isEmpty(ali_token);
        if (ret) {
            String[] tokenGroup = ali_token.split(",");
            ret = tokenGroup.length == 2;
            if (ret) {
                try {
                    ret = (Integer.parseInt(tokenGroup[1]) >= ((System.currentTimeMillis() / 1000) + 60));
                } catch (NumberFormatException e) {
                    ret = false;
                }
            }
        }
        LogUtil.debug("NuiRecordDialog: checkAliToken:" + ret);
        return  ret;
    }


    public final boolean isSdkReady() {
        if (!sdkInitialized) {
            LogUtil.error("sdk is not init now");
            return false;
        }
        return true;
    }


    /**
     * Runs in this order: workspace and debug directory, microphone permission check, replacement
     * of any old recorder, asset copy, then engine initialisation. Returning false before
     * initialize leaves sdkInitialized unchanged.
     */
    public boolean initEngine() {
        String workspace = CommonUtils.getModelPath(context);
        Log.i(LOG_TAG, "use workspace " + workspace);
        String debug_path = context.getExternalCacheDir().getAbsolutePath() + "/debug_" + System.currentTimeMillis();
        NuiUtils.createDir(debug_path);

        if (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != 0) {
            return false;
        }
        if (audioRecord != null) {
            audioRecord.release();
        }
        // 16 kHz mono 16-bit PCM matches SAMPLE_RATE in the init parameters. The buffer is 2560
        // bytes.
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, 16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, FRAME_SIZE * 4);
        if (CommonUtils.copyAssetsData(context)) {
            Log.i(LOG_TAG, "copy assets data done");
        } else {
            Log.i(LOG_TAG, "copy assets failed");
            // The new recorder is released when the asset copy fails, so no open recorder is left
            // behind.
            audioRecord.release();
            return false;
        }

        String initParams = buildInitParams(workspace, debug_path);
        int ret = nativeNui.initialize(this, initParams, Constants.LogLevel.LOG_LEVEL_VERBOSE, true);
        if (ret == 0) {
            Log.i(LOG_TAG, "init success");
            sdkInitialized = true;
        } else {
            Log.i(LOG_TAG, "init failed" + NuiUtils.getMsgWithErrorCode(ret, "init"));
            sdkInitialized = false;
        }

        return sdkInitialized;
    }


    /**
     * Called from every onStop; sdkInitialized is cleared here.
     */
    public void releaseEngine() {
        // The dialog is stopped only when the engine initialised. nativeNui.release runs in either
        // case.
        if (isSdkReady()) {
            cancelRecognition();
        }
        nativeNui.release();
        sdkInitialized = false;
    }


    public void setCallback(OnRecordCallback callback) {
        this.callback = callback;
    }

    public enum RECORD_STATUS {
        WAIT,  // 等待开始状态
        START,  // 识别开始
        SUCCESS, // 识别完成
        FAIL_NO_SPEECH, // 识别失败，未说话
        FAIL_OTHER_REASON; // 识别失败，其它原因

        /**
         * Returns a new array in declaration order on each call.
         */
        public static RECORD_STATUS[] allStatuses() {
            return new RECORD_STATUS[] {WAIT, START, SUCCESS, FAIL_NO_SPEECH, FAIL_OTHER_REASON};
        }
    }


    // token 无效时先请求新的 token，否则直接初始化引擎
    @Override
    public void onStart() {
        super.onStart();
        if (!isAliTokenValid()) {
            LogUtil.debug("NuiRecordDialog: request ali token");
            requestAliToken();
        } else {
            initEngine();
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        // Releases the engine each time the dialog stops. The next onStart checks the token again
        // and re-initialises.
        releaseEngine();
    }

}
