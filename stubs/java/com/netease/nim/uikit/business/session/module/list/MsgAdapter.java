// Stand-in for the NetEase NIM UIKit module (com.netease.nim.uikit), a source module no registry serves;
// only the project's own additions to it are in the tree. Written from the project's calls.
package com.netease.nim.uikit.business.session.module.list;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The chat screen's message list: each message's text, a time mark where the talk paused. */
public class MsgAdapter extends BaseMultiItemFetchLoadAdapter<IMMessage, RecyclerView.ViewHolder> {
    /** Messages further apart than this get a time mark. */
    private static final long SHOW_TIME_INTERVAL_MS = 5 * 60 * 1000;

    public interface ViewHolderEventListener {
        void onFailedBtnClick(IMMessage message);
    }

    private final Container container;
    private final Set<String> timedItems = new HashSet<>();
    private ViewHolderEventListener eventListener;
    private String receiptUuid;

    public MsgAdapter(RecyclerView recyclerView, List<IMMessage> data, Container container) {
        super(recyclerView, data);
        this.container = container;
        updateShowTimeItem(getData(), true, false);
    }

    public Container getContainer() {
        return container;
    }

    public ViewHolderEventListener getEventListener() {
        return eventListener;
    }

    public void setEventListener(ViewHolderEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /** The newest sent message the peer has read. */
    public void setUuid(String uuid) {
        receiptUuid = uuid;
    }

    public boolean needShowTime(IMMessage message) {
        return timedItems.contains(message.getUuid());
    }

    /**
     * Marks which of the items show a time: the first one, and each one more than five minutes
     * after the last marked one. fromStart starts afresh; otherwise it goes on from the list's end.
     */
    public void updateShowTimeItem(List<IMMessage> items, boolean fromStart, boolean update) {
        long last = -1;
        if (fromStart) {
            timedItems.clear();
        } else {
            for (IMMessage m : getData()) {
                if (timedItems.contains(m.getUuid())) last = m.getTime();
            }
        }
        for (IMMessage m : items) {
            if (last < 0 || m.getTime() - last > SHOW_TIME_INTERVAL_MS) {
                timedItems.add(m.getUuid());
                last = m.getTime();
            } else {
                timedItems.remove(m.getUuid());
            }
        }
        if (update) notifyDataSetChanged();
    }

    /** Removes the message from the list; with relocateTime the time marks are worked out again. */
    public void deleteItem(IMMessage message, boolean relocateTime) {
        if (message == null) return;
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getUuid().equals(message.getUuid())) {
                remove(i);
                break;
            }
        }
        if (relocateTime) updateShowTimeItem(getData(), true, true);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(text) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        IMMessage message = getData().get(position);
        String content = message.getContent() == null ? "" : message.getContent();
        if (needShowTime(message)) {
            content = android.text.format.DateFormat.format("MM-dd HH:mm", message.getTime()) + "\n" + content;
        }
        ((TextView) holder.itemView).setText(content);
    }
}
