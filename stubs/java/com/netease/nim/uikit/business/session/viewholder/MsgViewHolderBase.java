// Stand-in for the NetEase NIM UIKit module (com.netease.nim.uikit), a source module no registry serves;
// only the project's own additions to it are in the tree. Written from the project's calls.
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.nim.uikit.business.session.module.list.MsgAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Shows one message: inflates the subclass's content layout, lets it find and fill its views,
 * and hands clicks and long clicks on to it.
 */
public abstract class MsgViewHolderBase {
    protected final BaseMultiItemFetchLoadAdapter adapter;
    protected Context context;
    protected IMMessage message;
    protected View view;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
    }

    public abstract int getContentResId();

    public abstract void inflateContentView();

    public abstract void bindContentView();

    /** Shows the message in parent; the content view is made on the first call. */
    public void bind(ViewGroup parent, IMMessage data) {
        context = parent.getContext();
        message = data;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(getContentResId(), parent, false);
            parent.addView(view);
        }
        inflateContentView();
        bindContentView();
        int background = isReceivedMessage() ? leftBackground() : rightBackground();
        if (background != 0 && !isMiddleItem()) view.setBackgroundResource(background);
        view.setOnClickListener(v -> onItemClick());
        view.setOnLongClickListener(v -> onItemLongClick());
    }

    public void onItemClick() {
    }

    public boolean onItemLongClick() {
        return false;
    }

    /** Team messages from others show who sent them. */
    public boolean shouldDisplayNick() {
        return message.getSessionType() == SessionTypeEnum.Team && isReceivedMessage() && !isMiddleItem();
    }

    public boolean isMiddleItem() {
        return false;
    }

    /** Background of a received message; 0 keeps the default. */
    public int leftBackground() {
        return 0;
    }

    /** Background of a sent message; 0 keeps the default. */
    public int rightBackground() {
        return 0;
    }

    protected boolean isReceivedMessage() {
        return message.getDirect() == MsgDirectionEnum.In;
    }

    protected MsgAdapter getMsgAdapter() {
        return (MsgAdapter) adapter;
    }

    protected <T extends View> T findViewById(int id) {
        return view.findViewById(id);
    }
}
