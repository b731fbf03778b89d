/*
 * Shows a chat message whose content is a JSON object with name, audio_url and duration as a
 * playable audio bubble. inflateContentView parses that JSON, shows the name and tags the text
 * view with the message uuid. When the message has no attachment, it builds an AudioAttachment
 * from the parsed values, which playback and collect read later. A tap passes the message to the
 * shared MessageAudioControl, and the playback listener swaps the icon only when the holder's
 * message uuid matches that tag. A long press opens a popup with resend, collect and delete
 * actions; delete removes the message from local history and the adapter, then moves the
 * read-receipt marker.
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
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/*
 * <p>
 * 音频消息
 */
public class MsgViewHolderDictation extends MsgViewHolderBase {
    /**
     * Delay in milliseconds passed to startPlayAudioDelay when the bubble is tapped.
     */
    public static final int CLICK_TO_PLAY_AUDIO_DELAY = 500;

    /**
     * Set in inflateContentView; onItemClick does nothing while it is still null.
     */
    private MessageAudioControl audioControl;

    // 语音消息

    public ConstraintLayout ll_nim_message_text;

    private TextView tvContent;
    private ImageView ivIcon;
    /**
     * Parsed from the JSON content; fastjson's getIntValue gives 0 when the key is missing.
     */
    private int duration;

    /**
     * Passed with every play request, so each callback first compares the holder's current message
     * uuid with the uuid tagged on tvContent and ignores the event when they differ.
     */
    private final BaseAudioControl.AudioControlListener onPlayListener = new BaseAudioControl.AudioControlListener() {

        @Override
        public void onAudioControllerReady(Playable playable) {
            if (!isTheSame(message.getUuid())) {
                return;
            }
            // The stop icon shows while playing; onEndPlay restores the idle icon for the
            // message's direction.
            ivIcon.setImageResource(R.drawable.icon_dictation_stop);
        }

        @Override
        public void onEndPlay(Playable playable) {
            if (!isTheSame(message.getUuid())) {
                return;
            }
            layoutIvIcon();
        }

        @Override
        public void updatePlayingProgress(Playable playable, long curPosition) {
            if (!isTheSame(message.getUuid())) {
                return;
            }
            int total = duration;
        }
    };

    public MsgViewHolderDictation(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /**
     * True only when uuid is non-empty and equal to the tag set on tvContent in
     * inflateContentView.
     */
    private boolean isTheSame(String uuid) {
        String tag = tvContent.getTag().toString();
        return !TextUtils.isEmpty(uuid) && uuid.equals(tag);
    }

    @Override
    public void inflateContentView() {
        audioControl = MessageAudioControl.getInstance(context);
        LogUtils.e("message:" + getDisplayText());

        tvContent = findViewById(R.id.tv_audio_text);
        // This tag is what isTheSame compares against in every playback callback.
        tvContent.setTag(message.getUuid());

        ll_nim_message_text = findViewById(R.id.cl_bg);
        ivIcon = findViewById(R.id.iv_audio);

        // A missing key gives a null name or url and a duration of 0. Text that is not valid JSON
        // raises JSONException and shows the first toast. Null content makes parseObject return
        // null, so getString throws NullPointerException and the second toast shows.
        try {
            // 解析
            JSONObject jsonObject = JSON.parseObject(getDisplayText());
            String name = jsonObject.getString("name");
            tvContent.setText(name);
            String audio_url = jsonObject.getString("audio_url");
            duration = jsonObject.getIntValue("duration");

            // An attachment that already exists is kept as it is; otherwise the controller and
            // collect need this one, and collect casts it to AudioAttachment.
            if (message.getAttachment() == null) {
                AudioAttachment audioAttachment = new AudioAttachment();
                audioAttachment.setDuration(duration);
                audioAttachment.setUrl(audio_url);
                audioAttachment.setDisplayName(name);
                message.setAttachment(audioAttachment);
            }
        } catch (JSONException e) {
            Toast.makeText(context, "\u6570\u636e\u89e3\u6790\u5f02\u5e38", Toast.LENGTH_SHORT).show();
        } catch (NullPointerException e) {
            Toast.makeText(context, "\u6570\u636e\u83b7\u53d6\u5931\u8d25", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void bindContentView() {
        // Only backgrounds and icons are refreshed here; the text, tag and attachment are set in
        // inflateContentView.
        layoutDirection();
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_dictation;
    }


    /**
     * Received messages pair the bg_dictation_right background with the left icon; sent messages
     * pair bg_dictation_left with the right icon.
     */
    private void layoutDirection() {
        if (isReceivedMessage()) {
            // 左侧布局
            ll_nim_message_text.setBackgroundResource(R.drawable.bg_dictation_right);
            ivIcon.setImageResource(R.drawable.icon_dictation_left);
        } else {
            // 右侧布局
            ll_nim_message_text.setBackgroundResource(R.drawable.bg_dictation_left);
            ivIcon.setImageResource(R.drawable.icon_dictation_right);
        }

    }

    /**
     * Resets only the icon and leaves the background alone; called when playback ends.
     */
    private void layoutIvIcon() {
        if (isReceivedMessage()) {
            // 左侧布局
            ivIcon.setImageResource(R.drawable.icon_dictation_left);
        } else {
            // 右侧布局
            ivIcon.setImageResource(R.drawable.icon_dictation_right);
        }
    }

    // 消息内容（JSON）
    public String getDisplayText() {
        // Returns the raw JSON content, or null when no message is bound.
        if (message == null) {
            return null;
        }
        return message.getContent();
    }

    @Override
    public void onItemClick() {
        if (audioControl != null) {
            audioControl.startPlayAudioDelay(CLICK_TO_PLAY_AUDIO_DELAY, message, onPlayListener);
            // Playback continues with the next audio item in the adapter unless the UI kit options
            // disable auto-play of the next audio.
            audioControl.setPlayNext(!NimUIKitImpl.getOptions().disableAutoPlayNextAudio, adapter, message);
        }
    }

    /**
     * The content view is measured before the popup is shown, because the x and y offsets below
     * need its measured size.
     */
    private void popWindow() {
// 宽和高-根据UI的要求定义好
        PopWindow indicatePopupWindow = new PopWindow(context, 132, 44, R.layout.layout_pop_dictation);

// 获得要显示的视图
        View view = indicatePopupWindow.getContentView();
        int widthMeasureSpec = makeDropDownMeasureSpec(indicatePopupWindow.getWidth());
        int heightMeasureSpec = makeDropDownMeasureSpec(indicatePopupWindow.getHeight());
        view.measure(widthMeasureSpec, heightMeasureSpec);

        view.findViewById(R.id.btn_resend).setOnClickListener(v -> {
            indicatePopupWindow.dismiss();
            // 重发消息
            resend();
        });

        view.findViewById(R.id.btn_collect).setOnClickListener(v -> {
            indicatePopupWindow.dismiss();
            // 收藏消息
            collect();
        });

        view.findViewById(R.id.btn_delete).setOnClickListener(v -> {
            indicatePopupWindow.dismiss();
            // 删除单条消息
            deleteItem(message,true);
        });

        // This centres the popup over the bubble, e.g. popup 132 wide and bubble 200 wide gives
        // (200 - 132) / 2 = 34. The offset is negative when the popup is wider.
        int x = (ll_nim_message_text.getWidth() - indicatePopupWindow.getContentView().getMeasuredWidth()) / 2;


        // showAsDropDown places the popup below the anchor, so moving it up by its own height plus
        // the bubble's height puts it just above the bubble. For example, a popup 44 high over a
        // bubble 60 high gives y = -104.
        int y = -(indicatePopupWindow.getContentView().getMeasuredHeight() + ll_nim_message_text.getHeight());

        PopupWindowCompat.showAsDropDown(indicatePopupWindow, ll_nim_message_text,
                x, y, Gravity.START);

    }

    /**
     * Runs on a new thread. A null local path means the audio file is not on disk, so a toast is
     * posted through runOnUiThread and nothing is launched.
     */
    private void collect() {
        new Thread(() -> {
            // 处理耗时操作逻辑
            String str = ((AudioAttachment) message.getAttachment()).getPath();
            if (str == null) {
                getMsgAdapter().getContainer().activity.runOnUiThread(() -> Toast.makeText(getMsgAdapter().getContainer().activity, "\u97f3\u9891\u5df2\u88ab\u6e05\u9664\uff0c\u70b9\u51fb\u64ad\u653e\u540e\u518d\u5c1d\u8bd5", Toast.LENGTH_SHORT).show());
                return;
            }
            File file = new File(str);
            LogUtils.e("file.getAbsolutePath():" + file.getAbsolutePath());
            LogUtils.e("file.getPaht():" + file.getPath());

            try {
                LogUtils.e("file.getP():" + file.getCanonicalPath());
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            // Starts an explicit activity in another package and passes the displayed name, the
            // file name, the absolute path and the attachment duration as extras.
            ComponentName cn = new ComponentName("com.telnovex.timer", "com.telnovex.timer.activities.SetAudioNameActivity");
            Intent intent = new Intent();
            intent.setComponent(cn);

            intent.putExtra("name", tvContent.getText().toString());
            intent.putExtra("audio_name", file.getName());
            intent.putExtra("audio_path", file.getAbsolutePath());
            intent.putExtra("duration", ((AudioAttachment) message.getAttachment()).getDuration());

            context.startActivity(intent);
        }).start();

    }


    /**
     * Received messages are sent again as a new text message with the same JSON content, to the
     * container's current account and session type. Sent messages are marked sending, removed,
     * re-appended at the end and sent again with the resend flag set.
     */
    private void resend() {
        if (isReceivedMessage()) {
            // 构造新的消息时需要使用到当前会话的相关信息，account和sessionType
            IMMessage newMessage = MessageBuilder.createTextMessage(getMsgAdapter().getContainer().account, getMsgAdapter().getContainer().sessionType, message.getContent());
            getMsgAdapter().getContainer().proxy.sendMessage(newMessage);
        } else {
            // The delete and re-append happen only when the uuid is found in the adapter, but the
            // SDK send below runs in either case.
            int index = getItemIndex(message.getUuid());

            if (index >= 0 && index < getMsgAdapter().getData().size()) {
                IMMessage item = getMsgAdapter().getData().get(index);
                item.setStatus(MsgStatusEnum.sending);
                deleteItem(item,true);
                List<IMMessage> list = new ArrayList<>(1);
                list.add(message);
                // Recomputes the time label for the message before it is appended as the newest
                // item.
                getMsgAdapter().updateShowTimeItem(list, false, true);
                getMsgAdapter().appendData(message);
            }
            NIMClient.getService(MsgService.class).sendMessage(message, true);
        }


    }

    /**
     * Linear scan by uuid over the adapter data; returns the first match, or -1 when there is
     * none.
     */
    private int getItemIndex(String uuid) {
        for (int i = 0; i < getMsgAdapter().getData().size(); i++) {
            if (TextUtils.equals(getMsgAdapter().getData().get(i).getUuid(), uuid)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * The receipt marker is computed from the remaining messages, with every item sharing the uuid
     * filtered out. This lets the marker move back to an earlier message before the adapter drops
     * the deleted one.
     */
    private void deleteItem(IMMessage message, boolean isRelocateTime) {
        // 删除
        NIMClient.getService(MsgService.class).deleteChattingHistory(message);
        List<IMMessage> updates = new ArrayList<>();
        for (IMMessage msg : getMsgAdapter().getData()) {
            if (msg.getUuid().equals(message.getUuid())) {
                continue;
            }
            updates.add(msg);
        }

        // 更新已读回执
        updateReceipt(updates);

        getMsgAdapter().deleteItem(message, isRelocateTime);
    }

    /**
     * Walks from the newest message backwards. The first message that passes receiveReceiptCheck
     * becomes the adapter's receipt uuid; if none passes, the marker is left unchanged.
     */
    public void updateReceipt(List<IMMessage> messages) {
        // 倒序更新消息中的已读状态
        for (int i = messages.size() - 1; i >= 0; i--) {
            IMMessage messge = messages.get(i);
            if (receiveReceiptCheck(messge)) {
                getMsgAdapter().setUuid(messages.get(i).getUuid());
                break;
            }
        }
    }

    /**
     * WRAP_CONTENT maps to UNSPECIFIED; any other value becomes EXACTLY with the value's size
     * bits, so a width of 132 gives EXACTLY 132.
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

    /**
     * True only for a P2P message sent by this side that is not a tip or notification and that the
     * peer has read.
     */
    private boolean receiveReceiptCheck(IMMessage message) {
        if (message == null || message.getSessionType() != SessionTypeEnum.P2P) {
            return false;
        }

        if (message.getDirect() == MsgDirectionEnum.Out && message.getMsgType() != MsgTypeEnum.tip && message.getMsgType() != MsgTypeEnum.notification) {
            return message.isRemoteRead();
        }
        return false;
    }

    @Override
    public boolean onItemLongClick() {
        // Returning true consumes the long press, so no other long-click handling runs after the
        // popup opens.
        popWindow();
        return true;
    }


}
