/*
 * Turns outgoing voice messages into text messages. sendMessage intercepts audio and
 * convertAudioToText hands the file to the NativeNui file transcriber. onFileTransEventCallback
 * then joins the recognized sentences and sends them as one text message through the container
 * proxy. The transcriber needs a token stored in preferences as "token,expiry": doInitNui checks
 * it, fetches a new one on a worker thread when it is missing or near expiry, and resumes the
 * parked request through pendingAudio once ready. The SDK is initialized in onStart and released
 * in onStop, which resets mInit. Separately, text messages whose content is "loading" are deleted
 * from history and from the list, and visible DotLoadingView animations are stopped, both on first
 * layout and when a new non-loading text message arrives.
 */
package com.netease.nim.uikit.business.session.fragment;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.idst.nui.AsrResult;
import com.alibaba.idst.nui.Constants;
import com.alibaba.idst.nui.INativeFileTransCallback;
import com.alibaba.idst.nui.NativeNui;
import com.netease.nim.uikit.business.session.module.input.InputPanel;
import com.netease.nim.uikit.business.session.module.list.MsgAdapter;
import com.netease.nim.uikit.my.Constant;
import com.netease.nim.uikit.my.DotLoadingView;
import com.telnovex.timer.im.wukong.HttpTaskClient;
import com.telnovex.timer.model.BaseModel;
import com.netease.nim.uikit.my.sp.PreferencesUtil;
import com.netease.nim.uikit.my.util.NuiUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.NIMMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class ApMessageFragment extends com.netease.nim.uikit.business.session.fragment.MessageFragment implements INativeFileTransCallback {
    public ApMessageFragment(InputPanel.TYPE type) {
        super(type);
    }

    public ApMessageFragment() {
    }

    /**
     * One transcriber per fragment: it is released in onStop and re-initialized by doInitNui, and
     * mInit records whether initialize succeeded since the last release.
     */
    private final NativeNui nui_instance = new NativeNui();
    private boolean mInit = false;
    /**
     * Holds {path, extension} of one audio waiting for initialization; a second request before
     * init succeeds overwrites it, so only the latest is kept.
     */
    private String[] pendingAudio;


    /**
     * Before the SDK is ready, the request is parked in pendingAudio and doInitNui is triggered,
     * which calls back here once init succeeds; the transcript arrives asynchronously in
     * onFileTransEventCallback.
     */
    private void convertAudioToText(String path, String extension) {
        if (!mInit) {
            pendingAudio = new String[]{path, extension};
            doInitNui();
            return;
        }
        // Buffer handed to the SDK for it to write the task id into.
        byte[] task_id = new byte[32];
        nui_instance.startFileTranscriber(genDialogParams(path, extension), task_id);
    }

    private void deleteItem(IMMessage messageItem) {
        ((MsgAdapter) Objects.requireNonNull(messageListView.getAdapter())).deleteItem(messageItem, true);
    }

    /**
     * Queries at most 20 messages of this P2P session from offset 0 and deletes each text message
     * whose content equals "loading", ignoring case; only those among the returned messages are
     * checked.
     */
    private void deleteLoadingMessages() {
        NIMSDK.getMsgService().queryMessageList(this.sessionId, SessionTypeEnum.P2P, 0, 20).setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
            @Override
            public void onResult(int code, List<IMMessage> messages, Throwable exception) {
                // The query callback may run off the UI thread, while adapter changes and view
                // access must happen on it.
                container.activity.runOnUiThread(() -> {

                    if (code == 200) {
                        // Loading animations on visible rows are stopped before their rows are
                        // removed.
                        removeAllAnimationsInRecycleView();
                        for (int index = 0; index < messages.size(); index++) {
                            if (messages.get(index).getMsgType() == MsgTypeEnum.text && messages.get(index).getContent().equalsIgnoreCase("loading")) {
                                deleteMessage(messages.get(index));
                            }
                        }
                    } else {
                        Log.e(TAG, "get list messages failed");
                    }
                });
            }
        });
    }

    /**
     * Removes the message from local history first, then from the adapter so the list updates.
     */
    private void deleteMessage(IMMessage message) {
        NIMClient.getService(MsgService.class).deleteChattingHistory(message);
        deleteItem(message);
    }

    /**
     * Concatenates the text of every sentence in flash_result.sentences with no separator; for
     * example, sentences "Hi" and "there" give "Hithere". Returns null when the node or array is
     * missing or parsing throws, and an empty string for an empty array.
     */
    private String extractFirstText(String jsonString) {
        try {
            // 1. 解析 JSON 字符串
            JSONObject rootNode = JSON.parseObject(jsonString);

            // 2. 获取 flash_result 节点
            JSONObject flashResultNode = rootNode.getJSONObject("flash_result");
            if (flashResultNode == null) {
                return null;
            }

            // 3. 获取 sentences 数组
            JSONArray sentencesArray = flashResultNode.getJSONArray("sentences");
            if (sentencesArray == null) {
                return null;
            }

            StringBuilder combinedTextBuilder = new StringBuilder();

            // 4. 遍历 sentences 数组，并提取每个句子的 text 字段
            for (int i = 0; i < sentencesArray.size(); i++) {
                JSONObject sentenceNode = sentencesArray.getJSONObject(i);
                String textValue = sentenceNode.getString("text");

                if (textValue != null) {
                    combinedTextBuilder.append(textValue);
                }
            }

            return combinedTextBuilder.toString();
        } catch (Exception e) {
            System.out.println("JSON 解析失败: " + e.getMessage());
            return null;
        }
    }


    /**
     * Depth-first search of the view tree: it stops a DotLoadingView directly, otherwise recurses
     * into every child of a ViewGroup, and ignores other views.
     */
    private void findAndStopDotLoadingView(View view) {
        if (view instanceof DotLoadingView) {
            ((DotLoadingView) view).stopAnimating();
        } else if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = 0; i < vg.getChildCount(); i++) {
                findAndStopDotLoadingView(vg.getChildAt(i));
            }
        }
    }

    /**
     * Per-task JSON with file_path at the root and the audio extension as format inside
     * nls_config; on a JSON error an empty string is returned.
     */
    private String genDialogParams(String path, String extension) {
        String params = "";
        try {
            JSONObject rootNode = new JSONObject();
            rootNode.put("file_path", path);

            JSONObject nls_config_object = new JSONObject();
            nls_config_object.put("format", extension);
            rootNode.put("nls_config", nls_config_object);

            params = rootNode.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.e(TAG, "dialog params: " + params);
        return params;
    }


    /**
     * Init JSON carrying the app key, the token part of the stored value, the recognizer endpoint,
     * device id, workspace, debug path and service_mode "1"; doInitNui passes an empty workspace.
     */
    private String genInitParams(String str, String debug_path) {
        String params = "";
        try {
            JSONObject rootNode = new JSONObject();
            rootNode.put("app_key", Constant.ALI_APP_KEY);
            rootNode.put("token", getAliToken());
            rootNode.put("url", "https://nls-gateway.cn-shanghai.aliyuncs.com/stream/v1/FlashRecognizer");
            rootNode.put("device_id", NuiUtils.getDeviceId());
            rootNode.put("workspace", str);
            rootNode.put("debug_path", debug_path);
            rootNode.put("service_mode", "1");

            params = rootNode.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return params;
    }

    /**
     * Global params made of just an empty nls_config object, applied after initialize.
     */
    private String genParams() {
        String params = "";
        try {
            // 创建根节点
            JSONObject rootNode = new JSONObject();

            // 创建 nls_config 对象
            JSONObject nls_config_object = new JSONObject();

            // 将 nls_config 添加到根节点
            rootNode.put("nls_config", nls_config_object);

            // 将 JSON 根节点转换为字符串
            params = rootNode.toString();


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }


    /**
     * 清除 RecyclerView 的动画，并停止可见项中的 loading 动画
     */
    private void removeAllAnimationsInRecycleView() {
        messageListView.clearAnimation();
        stopLoadingAnimationsInRecyclerViewOptimized(this.messageListView);
    }

    /**
     * Runs on a worker thread because the HTTP call blocks. It reads access_token from the stored
     * user JSON and returns silently when that JSON is absent or the request throws. On code "200"
     * it stores data as ali_token. Back on the UI thread, it retries init only if audio is
     * pending, the fragment is attached and the new token passes checkAliToken, so a bad token
     * does not cause endless requests.
     */
    private void requestAliToken() {
        new Thread(() -> {
            JSONObject object = JSON.parseObject(PreferencesUtil.readString(container.activity, "USER_SJG"));
            if (object == null) {
                return;
            }
            Object access_token = object.get("access_token");
            String token = Objects.requireNonNull(access_token).toString();
            Map<String, Object> param = new HashMap<>();
            param.put("access_token", token);
            String get;
            try {
                get = HttpTaskClient.get("https://api.example:5010/tm_api/v6/app/ali/token/", param);
            } catch (RuntimeException e) {
                return;
            }
            BaseModel responseModel = JSON.parseObject(get, BaseModel.class);

            if (responseModel.getCode().equals("200")) {
                PreferencesUtil.writeString(container.activity, "ali_token", responseModel.getData().toString());
                container.activity.runOnUiThread(() -> {
                    if (pendingAudio != null && isAdded() && checkAliToken()) {
                        doInitNui();
                    }
                });
            } else {
                Log.e(TAG, "Get token failed");
            }
        }).start();

    }


    /**
     * Valid only when the stored value splits on commas into exactly two parts and the second,
     * read as epoch seconds, is at least 60 seconds ahead. For example, with expiry 1000, now 940
     * passes (1000 > 1000 is false) and now 941 fails; a non-numeric expiry also fails.
     */
    public boolean checkAliToken() {
        boolean flag = false;
        String token = PreferencesUtil.readString(requireActivity(), "ali_token");
        if (!TextUtils.isEmpty(token)) {
            String[] splitStr = token.split(",");
            if (splitStr.length == 2) {
                flag = true;
                try {
                    long expire_time = Integer.parseInt(splitStr[1]);
                    long nowTime = (System.currentTimeMillis() / 1000);
                    if ((nowTime + 60) > expire_time) {
                        flag = false;
                    }
                } catch (NumberFormatException e) {
                    flag = false;
                }
            }
        }
        Log.e(TAG, "NuiRecordDialog: checkAliToken:" + flag);
        return flag;
    }

    /**
     * 一次性录音识别SDK对象初始化
     */
    public void doInitNui() {
        // Without a valid token, init is deferred to requestAliToken, which comes back here only
        // when audio is pending.
        if (!checkAliToken()) {
            Log.e(TAG, "NuiRecordDialog: request ali token");
            requestAliToken();
            return;
        }
        // Each init gets a fresh timestamped debug folder under the external cache directory.
        String debug_save_path = Objects.requireNonNull(requireActivity().getExternalCacheDir()).getAbsolutePath() + "/debug_" +
                System.currentTimeMillis();
        NuiUtils.createDir(debug_save_path);
        int result = nui_instance.initialize(this, genInitParams("", debug_save_path), Constants.LogLevel.LOG_LEVEL_VERBOSE);
        if (result == 0) {
            mInit = true;
            Log.e(TAG, "sdk init success");

        } else {
            Log.e(TAG, "sdk init failed: " + result);
        }

        // setParams runs whether or not initialize succeeded.
        nui_instance.setParams(genParams());
        // Pending audio is flushed only after a successful init and cleared after the call;
        // because mInit is now true, convertAudioToText does not park it again.
        if (mInit && pendingAudio != null) {
            convertAudioToText(pendingAudio[0], pendingAudio[1]);
            pendingAudio = null;
        }
    }

    /**
     * Token part before the first comma of the stored value.
     */
    public String getAliToken() {
        return PreferencesUtil.readString(getContext(), "ali_token").split(",")[0];
    }

    @Override
    public void handleNewMessages(List<IMMessage> messages) {
        // Only the first message of the batch is checked, so the list must be non-empty; a text
        // message other than "loading" triggers removal of the placeholders.
        super.handleNewMessages(messages);
        // 获取第一条消息
        NIMMessage firstMessage = messages.get(0);
        if (firstMessage.getMsgType() == MsgTypeEnum.text && !firstMessage.getContent().equals("loading")) {
            deleteLoadingMessages();
        }
    }


    @Override
    public void onFileTransEventCallback(Constants.NuiEvent asrEvent, int resultCode, int arg2, AsrResult asrResult, String taskId) {
        Log.e(TAG, "event=" + asrEvent + " task_id " + taskId);
        if (asrEvent == Constants.NuiEvent.EVENT_FILE_TRANS_UPLOADED) {
            Log.e(TAG, "===  完成上传，正在转写");
        } else if (asrEvent == Constants.NuiEvent.EVENT_FILE_TRANS_RESULT) {
            String result = extractFirstText(asrResult.asrResult);
            if (TextUtils.isEmpty(result)) {
                return;
            }
            Log.e(TAG, "===  结果:" + result);
            container.activity.runOnUiThread(() -> {

                // Addressed to the same account and session type as the current conversation.
                IMMessage message = MessageBuilder.createTextMessage(container.account, container.sessionType, result);
                container.proxy.sendMessage(message);

            });

        } else if (asrEvent == Constants.NuiEvent.EVENT_ASR_ERROR) {
            Log.e(TAG, "===  error happened: " + resultCode);
        }

    }


    @Override
    public void onStart() {
        super.onStart();
        // Initializes on every start to match the release in onStop.
        doInitNui();
        final ViewTreeObserver observer = this.messageListView.getViewTreeObserver();

        // 添加一个全局布局监听器
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 移除全局布局监听器，以防两次触发
                messageListView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // 在UI渲染完成后执行
                Log.d("RecyclerView", "UI rendering completed!");
                // Runs once after the first layout, so visible rows exist when loading animations
                // are stopped.
                deleteLoadingMessages();
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // After release, mInit is false, so any later convertAudioToText goes through doInitNui
        // again.
        nui_instance.release();
        mInit = false;
    }


    @Override
    public boolean sendMessage(IMMessage message) {
        if (!isAllowSendMessage(message)) {
            return false;
        }
        // Audio is never sent as audio: it is transcribed and false is returned, and the text is
        // sent later from the callback. Other types reach the superclass after the same allow
        // check.
        if (message.getMsgType() == MsgTypeEnum.audio) {
            AudioAttachment attachment = (AudioAttachment) message.getAttachment();
            Log.e(TAG, "path:" + attachment.getPath() + ", extension:" + attachment.getExtension());
            convertAudioToText(attachment.getPath(), attachment.getExtension());
            return false;
        } else {
            return super.sendMessage(message);
        }
    }


    /***
     * 在可见的 ViewHolder 中找到 DotLoadingView，并停止其动画
     * @param recyclerView
     */
    public void stopLoadingAnimationsInRecyclerViewOptimized(RecyclerView recyclerView) {
        if (recyclerView == null || recyclerView.getLayoutManager() == null) {
            return;
        }

        if (recyclerView.getAdapter() == null) {
            return;
        }

        // Requires a LinearLayoutManager. Only bound rows between the first and last visible
        // positions are scanned, and an empty list yields NO_POSITION and returns early.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

        if (firstVisibleItemPosition == RecyclerView.NO_POSITION || lastVisibleItemPosition == RecyclerView.NO_POSITION) {
            return;
        }

        for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i);
            if (holder != null) {
                findAndStopDotLoadingView(holder.itemView);
            }
        }
    }
}
