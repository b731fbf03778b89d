/*
 * Shows a custom message as a text bubble. When the content parses as a JSON object, its
 * "msg_content" field is displayed; otherwise the raw content is displayed. Views are looked up
 * once in inflateContentView, and each bindContentView sets the background and the text. The
 * background follows message direction and uses the left and right text backgrounds from the UI
 * kit options. The timer, stopwatch and audio layouts are only looked up.
 */
package com.netease.nim.uikit.business.session.viewholder;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/*
 * <p>
 * 自定义数据
 */
public class MsgViewHolderNoResponse extends MsgViewHolderBase {

    public TextView bodyTextView;
    public LinearLayout ll_nim_message_text;
    private RelativeLayout relTimer;
    private RelativeLayout relStopwatch;
    private RelativeLayout relAudio;


    public MsgViewHolderNoResponse(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }


    @Override
    public void inflateContentView() {
        bodyTextView = findViewById(R.id.content);
        ll_nim_message_text = findViewById(R.id.ll_nim_message_text);
        relTimer = findViewById(R.id.rel_timer);
        relStopwatch = findViewById(R.id.rel_stopwatch);
        relAudio = findViewById(R.id.rel_audio);

    }

    @Override
    public void bindContentView() {
        // The direction is set on every bind because the holder can be reused for messages from
        // either side.
        layoutDirection();


        // Content that is not a JSON object is shown as it is.
        // A missing msg_content key sets null text.
        JSONObject jsonObject = null;
        // Any parse failure is caught here, so content that is not JSON falls back to the raw text
        // instead of failing the bind.
        try {
            jsonObject = JSON.parseObject(getDisplayText());
        } catch (Exception e) {
            jsonObject = null;
        }

        String text = jsonObject != null ? jsonObject.getString("msg_content") : getDisplayText();
        bodyTextView.setText(text);

    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_no_response;
    }


    private void layoutDirection() {
        if (isReceivedMessage()) {
            // 左侧布局
            ll_nim_message_text.setBackgroundResource(NimUIKitImpl.getOptions().messageLeftTextBackground);
        } else {
            // 右侧布局
            ll_nim_message_text.setBackgroundResource(NimUIKitImpl.getOptions().messageRightTextBackground);
        }


    }

    // 文本文字
    public String getDisplayText() {
        // Returns the raw content, or null when no message is bound.
        if (message == null) {
            return null;
        }
        return message.getContent();
    }
}
