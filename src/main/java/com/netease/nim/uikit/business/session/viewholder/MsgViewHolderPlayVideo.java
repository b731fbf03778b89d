/*
 * Shows a video message, whose content is JSON with an optional name and a url, as a title and a
 * play button. The button opens a video screen in another package with the url passed as the
 * video_url extra. Each bind first resets the title and listener, so a recycled holder never keeps
 * a previous message's values. Empty content, a parse failure or a missing url leaves it in that
 * reset state.
 */
package com.netease.nim.uikit.business.session.viewholder;

import android.content.ComponentName;
import android.content.Intent;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

import java.util.Objects;

public class MsgViewHolderPlayVideo extends MsgViewHolderBase {
    protected TextView tvName;
    protected ImageButton ibPlay;

    public MsgViewHolderPlayVideo(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);

    }

    @Override
    public void bindContentView() {
        tvName.setText("");
        ibPlay.setOnClickListener(null);
        try {
            if (getDisplayText().isEmpty()) {
                return;
            }
            JSONObject jsonObject = JSON.parseObject(getDisplayText());
            if (jsonObject.get("name")!=null) {
                Object object = jsonObject.get("name");
                Objects.requireNonNull(object);
                tvName.setText(object.toString());
            }
            // A missing url makes requireNonNull throw, and the catch below leaves the button
            // without a listener.
            Object object = jsonObject.get("url");
            Objects.requireNonNull(object);
            final String url = object.toString();
            ibPlay.setOnClickListener((v)->{
                // An empty url string still installs a listener, but it does nothing.
                if (url.isEmpty()){
                    return;
                }
                ComponentName cm = new ComponentName("com.telnovex.timer","com.telnovex.timer.activities.main.ShowVideo1Activity");
                Intent intent = new Intent();
                intent.putExtra("video_url",url);
                intent.setComponent(cm);
                context.startActivity(intent);

            });
        }catch (Exception e){
            return;
        }






    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_play_video;
    }

    @Override
    public void inflateContentView() {
        ibPlay = view.findViewById(R.id.ib_play);
        tvName = view.findViewById(R.id.tv_name);

    }



    public String getDisplayText() {
       return message.getContent();
    }
}
