/*
 * Shows a chat message whose text content is a JSON object with a name, an audio URL and a
 * duration. The name is shown in a bubble. When the message has no attachment yet, an
 * AudioAttachment is built from those fields so the shared MessageAudioControl can play it. A tap
 * starts playback, and onPlayListener swaps the bubble icon to a stop image while audio runs and
 * back when it ends. A long press opens a popup offering resend, collect and delete.
 * inflateContentView must run before bindContentView and the handlers, because it fills the view
 * fields, the control and duration.
 */
package com.netease.nim.uikit.business.session.viewholder;

import android.content.ComponentName;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.PopupWindowCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.audio.MessageAudioControl;
import com.netease.nim.uikit.common.media.audioplayer.BaseAudioControl;
import com.netease.nim.uikit.common.media.audioplayer.Playable;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nim.uikit.my.PopWindow;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MsgViewHolderAudioDictation extends MsgViewHolderBase {

    public static final int CLICK_TO_PLAY_AUDIO_DELAY = 500;

    private MessageAudioControl audioControl;

    private TextView tvContent;
    private ImageView ivIcon;
    public ConstraintLayout ll_nim_message_text;

    /**
     * Duration parsed from the JSON content in inflateContentView. It is only read back in the
     * progress callback.
     */
    private int duration;

    public MsgViewHolderAudioDictation(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_dictation;
    }

    @Override
    public void inflateContentView() {

        // The same control instance is fetched for every holder, so its listener callbacks must
        // check which message they belong to (see isTheSame).
        audioControl = MessageAudioControl.getInstance(context);
        LogUtils.e("message:"+getDisplayText());
        tvContent = findViewById(R.id.tv_audio_text);
        // The message UUID stored as the tag is what isTheSame compares against, so playback
        // callbacks only touch this bubble.
        tvContent.setTag(message.getUuid());
        ll_nim_message_text = findViewById(R.id.cl_bg);
        ivIcon = findViewById(R.id.iv_audio);
        try {
            // Expected content keys are name, audio_url and duration. Malformed JSON goes to the
            // first catch, and a null along the way goes to the second; each shows its own toast.
            JSONObject jsonObject = JSON.parseObject(getDisplayText());
            String name = jsonObject.getString("name");
            tvContent.setText(name);
            String url = jsonObject.getString("audio_url");
            duration = jsonObject.getIntValue("duration");

            // An existing attachment is left as is, so a message that already has one keeps it.
            // Only a message with none gets a synthesized attachment carrying the URL, duration
            // and display name.
            if (message.getAttachment() == null) {
                AudioAttachment audioAttachment = new AudioAttachment();
                audioAttachment.setDuration(duration);
                audioAttachment.setUrl(url);
                audioAttachment.setDisplayName(name);
                message.setAttachment(audioAttachment);
            }
        } catch (JSONException e) {
            Toast.makeText(context, "数据解析异常", Toast.LENGTH_SHORT).show();
        } catch (NullPointerException e) {
            Toast.makeText(context, "数据获取失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Received and sent messages each get a fixed background and icon pair. layoutIvIcon repeats
     * the icon half of this choice after playback ends.
     */
    private void layoutDirection() {
        if (isReceivedMessage()) {
            ll_nim_message_text.setBackgroundResource(R.drawable.bg_dictation_right);
            ivIcon.setImageResource(R.drawable.icon_dictation_left);
        } else {
            ll_nim_message_text.setBackgroundResource(R.drawable.bg_dictation_left);
            ivIcon.setImageResource(R.drawable.icon_dictation_right);
        }
    }

    @Override
    public void bindContentView() {
        layoutDirection();
    }

    @Override
    public void onItemClick() {
        // Playback starts after CLICK_TO_PLAY_AUDIO_DELAY. Auto-playing the following audio is
        // enabled unless the UIKit option disableAutoPlayNextAudio is set.
        if (audioControl != null) {
            audioControl.startPlayAudioDelay(CLICK_TO_PLAY_AUDIO_DELAY, message, onPlayListener);
            audioControl.setPlayNext(!NimUIKitImpl.getOptions().disableAutoPlayNextAudio, adapter, message);
        }
    }

    @Override
    public boolean onItemLongClick() {
        popWindow();
        return true;
    }

    private void popWindow() {
        final PopWindow popWindow = new PopWindow(context, 132, 44, R.layout.layout_pop_dictation);
        View view = popWindow.getContentView();
        // The content view is measured before it is shown because the offset arithmetic below
        // needs its measured width and height.
        view.measure(makeDropDownMeasureSpec(popWindow.getWidth()),
                makeDropDownMeasureSpec(popWindow.getHeight()));
        View btnResend = view.findViewById(R.id.btn_resend);
        // Each action dismisses the popup before running, so the popup never stays open over a
        // resent or deleted item.
        btnResend.setOnClickListener(v -> {
            popWindow.dismiss();
            resend();
        });
        View btnCollect = view.findViewById(R.id.btn_collect);
        btnCollect.setOnClickListener(v -> {
            popWindow.dismiss();
            collect();
        });
        View btnDelete = view.findViewById(R.id.btn_delete);
        btnDelete.setOnClickListener(v -> {
            popWindow.dismiss();
            deleteItem(message, true);
        });
        // Both offsets are measured from the bubble's bottom-start corner. For a popup 300 wide
        // and 120 high over a bubble 200 wide and 80 high, offX = (200-300)/2 = -50 and offY =
        // -(120+80) = -200, which lifts the popup above the bubble. A wider popup shifts left so
        // it stays centred.
        int offX = (ll_nim_message_text.getWidth() - popWindow.getContentView().getMeasuredWidth()) / 2;
        int offY = -(popWindow.getContentView().getMeasuredHeight() + ll_nim_message_text.getHeight());
        PopupWindowCompat.showAsDropDown(popWindow, ll_nim_message_text, offX, offY, Gravity.START);
    }

    /**
     * Turns a popup width or height into a MeasureSpec. WRAP_CONTENT becomes UNSPECIFIED so the
     * content picks its own size, and any other value is used as an EXACTLY size.
     */
    private int makeDropDownMeasureSpec(int measureSpec) {
        int mode;
        if (measureSpec == ViewGroup.LayoutParams.WRAP_CONTENT) {
            mode = View.MeasureSpec.UNSPECIFIED;
        } else {
            mode = View.MeasureSpec.EXACTLY;
        }
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measureSpec), mode);
    }

    private void resend() {
        // The adapter's failed-button listener is notified first. Then a fresh audio message is
        // built from the local file and sent.
        getMsgAdapter().getEventListener().onFailedBtnClick(message);
        String file = ((AudioAttachment) message.getAttachment()).getPath();
        // Without a local path there is no file to resend, so a toast is shown and nothing is
        // sent.
        if (file == null) {
            Toast.makeText(getMsgAdapter().getContainer().activity, "文件已被系统删除", Toast.LENGTH_SHORT).show();
            return;
        }
        long duration = ((AudioAttachment) message.getAttachment()).getDuration();
        IMMessage message = MessageBuilder.createAudioMessage(
                getMsgAdapter().getContainer().account,
                getMsgAdapter().getContainer().sessionType, new File(file), duration);
        // Copying the JSON content keeps the new message's name, URL and duration available for
        // display.
        message.setContent(this.message.getContent());
        getMsgAdapter().getContainer().proxy.sendMessage(message);
    }

    private void collect() {
        // Runs on a worker thread, so the toast for a missing file is posted back with
        // runOnUiThread.
        new Thread(() -> {
            String file = ((AudioAttachment) message.getAttachment()).getPath();
            if (file == null) {
                getMsgAdapter().getContainer().activity.runOnUiThread(() -> {
                    Toast.makeText(getMsgAdapter().getContainer().activity, "音频已被清除，点击播放后再尝试", Toast.LENGTH_SHORT).show();
                });
                return;
            }
            File f = new File(file);
            LogUtils.e("file.getAbsolutePath():"+f.getAbsolutePath());
            LogUtils.e("file.getPaht():"+f.getPath());
            try {
                // An IOException from resolving the canonical path is rethrown unchecked, which
                // ends this worker thread.
                LogUtils.e("file.getP():"+f.getCanonicalPath());
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            // The explicit component targets an activity in another package. It receives the
            // displayed name, the file name, the absolute path and the duration.
            ComponentName componentName = new ComponentName("com.telnovex.timer", "com.telnovex.timer.activities.SetAudioNameActivity");
            Intent intent = new Intent();
            intent.setComponent(componentName);
            intent.putExtra("name", tvContent.getText().toString());
            intent.putExtra("audio_name", f.getName());
            intent.putExtra("audio_path", f.getAbsolutePath());
            intent.putExtra("duration", ((AudioAttachment) message.getAttachment()).getDuration());
            context.startActivity(intent);
        }).start();
    }
    /**
     * Deletes the message from the SDK history, then recomputes the read receipt from every
     * adapter item except the deleted one (matched by UUID). This runs before the adapter removes
     * the item, so the receipt never stays on a message that is gone.
     */
    private void deleteItem(IMMessage item, boolean local) {
        NIMClient.getService(MsgService.class).deleteChattingHistory(item);
        List<IMMessage> items = new ArrayList<>();
        for (IMMessage message : getMsgAdapter().getData()) {
            if (!message.getUuid().equals(item.getUuid())) {
                items.add(message);
            }
        }
        updateReceipt(items);
        getMsgAdapter().deleteItem(item, local);
    }

    /**
     * Returns false for an empty or null UUID. Otherwise it is true only when the UUID equals the
     * tag set in inflateContentView.
     */
    private boolean isTheSame(String uuid) {
        String tag = tvContent.getTag().toString();
        return !TextUtils.isEmpty(uuid) && uuid.equals(tag);
    }


    /**
     * 播放录音回调更新进度、状态
     */
    private final BaseAudioControl.AudioControlListener onPlayListener = new BaseAudioControl.AudioControlListener() {
        @Override
        public void onAudioControllerReady(Playable player) {
            // Each callback returns early when the tag no longer matches this message's UUID.
            if (!isTheSame(message.getUuid())) {
                return;
            }
            ivIcon.setImageResource(R.drawable.icon_dictation_stop);
        }

        @Override
        public void updatePlayingProgress(Playable player, long current) {
            if (!isTheSame(message.getUuid())) {
                return;
            }

            int total = duration;
        }

        @Override
        public void onEndPlay(Playable player) {
            if (!isTheSame(message.getUuid())) {
                return;
            }
            // Restores the direction-specific icon that onAudioControllerReady replaced with the
            // stop image.
            layoutIvIcon();
        }
    };

    /**
     * Returns null when no message is bound; otherwise it returns the raw content that holds the
     * JSON.
     */
    public String getDisplayText() {
        if (message == null) {
            return null;
        }
        return message.getContent();
    }

    private void layoutIvIcon() {
        if (isReceivedMessage()) {
            ivIcon.setImageResource(R.drawable.icon_dictation_left);
        } else {
            ivIcon.setImageResource(R.drawable.icon_dictation_right);
        }
    }

    /**
     * *********************** 阅读回执 ***********************
     */
    public void updateReceipt(final List<IMMessage> items) {
        // Scans from the end, so the newest qualifying message wins. If none qualifies, the
        // adapter's receipt UUID is left unchanged.
        for (int index = items.size() - 1; index >= 0; index--) {
            if (receiveReceiptCheck(items.get(index))) {
                getMsgAdapter().setUuid(items.get(index).getUuid());
                break;
            }
        }
    }

    /**
     * A message qualifies only if all of these hold: it is non-null, in a P2P session, outgoing,
     * neither a tip nor a notification, and read remotely.
     */
    private boolean receiveReceiptCheck(IMMessage message) {
        return message != null && message.getSessionType() == SessionTypeEnum.P2P
                && message.getDirect() == MsgDirectionEnum.Out
                && message.getMsgType() != MsgTypeEnum.tip
                && message.getMsgType() != MsgTypeEnum.notification
                && message.isRemoteRead();
    }
}
