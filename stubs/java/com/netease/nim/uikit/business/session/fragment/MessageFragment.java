// Stand-in for the NetEase NIM UIKit module (com.netease.nim.uikit), a source module no registry serves;
// only the project's own additions to it are in the tree. Written from the project's calls.
package com.netease.nim.uikit.business.session.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.business.session.adapter.ActionAdapter;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.module.ModuleProxy;
import com.netease.nim.uikit.business.session.module.input.InputPanel;
import com.netease.nim.uikit.business.session.module.list.MsgAdapter;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * A chat session's screen: the action row, the message list, sending through the NIM message
 * service and taking in the session's new messages. Arguments: "account" (session id) and
 * "type" (a SessionTypeEnum, P2P when absent).
 */
public class MessageFragment extends Fragment implements ModuleProxy {
    protected static final String TAG = "MessageFragment";
    private static final int HISTORY_LIMIT = 20;

    protected String sessionId;
    protected SessionTypeEnum sessionType;
    protected Container container;
    protected RecyclerView messageListView;
    protected RecyclerView messageActionView;
    protected ActionAdapter adapter;
    private InputPanel.TYPE inputPanelType;
    private MsgAdapter msgAdapter;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Observer<List<IMMessage>> incomingObserver = this::onIncomingMessages;

    public MessageFragment() {
    }

    public MessageFragment(InputPanel.TYPE inputPanelType) {
        this.inputPanelType = inputPanelType;
    }

    public InputPanel.TYPE getDefaultInputPanelType() {
        return inputPanelType != null ? inputPanelType : InputPanel.TYPE.P2P;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        NimUIKitImpl.setContext(requireContext());
        Bundle args = getArguments();
        sessionId = args == null ? null : args.getString("account");
        Object type = args == null ? null : args.getSerializable("type");
        sessionType = type instanceof SessionTypeEnum ? (SessionTypeEnum) type : SessionTypeEnum.P2P;
        container = new Container(requireActivity(), sessionId, sessionType, this);

        // The screen is built in code with only the action row and the message list and no input
        // bar, whereas the UIKit fragment inflates its layout with an input panel.
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        messageActionView = new RecyclerView(requireContext());
        root.addView(messageActionView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        messageListView = new RecyclerView(requireContext());
        messageListView.setLayoutManager(new LinearLayoutManager(requireContext()));
        root.addView(messageListView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        msgAdapter = new MsgAdapter(messageListView, new ArrayList<>(), container);
        msgAdapter.setEventListener(this::resendFailed);
        messageListView.setAdapter(msgAdapter);

        // Only the newest HISTORY_LIMIT messages are loaded, and only once; the UIKit's list
        // fetches older messages as the user scrolls up, while here nothing more is ever loaded.
        NIMClient.getService(MsgService.class).queryMessageList(sessionId, sessionType, 0, HISTORY_LIMIT)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        if (code != 200 || result == null || msgAdapter == null) return;
                        msgAdapter.setNewData(new ArrayList<>(result));
                        msgAdapter.updateShowTimeItem(msgAdapter.getData(), true, true);
                        scrollToEnd();
                    }
                });
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingObserver, true);
        return root;
    }

    @Override
    public void onDestroyView() {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingObserver, false);
        handler.removeCallbacksAndMessages(null);
        msgAdapter = null;
        super.onDestroyView();
    }

    private void onIncomingMessages(List<IMMessage> messages) {
        List<IMMessage> mine = new ArrayList<>();
        for (IMMessage m : messages) {
            if (m.getSessionType() == sessionType && sessionId != null && sessionId.equals(m.getSessionId())) mine.add(m);
        }
        if (!mine.isEmpty()) handleNewMessages(mine);
    }

    /** New messages of this session go to the end of the list. */
    public void handleNewMessages(List<IMMessage> messages) {
        if (msgAdapter == null) return;
        msgAdapter.updateShowTimeItem(messages, false, false);
        for (IMMessage m : messages) msgAdapter.appendData(m);
        scrollToEnd();
    }

    public boolean isAllowSendMessage(IMMessage message) {
        return true;
    }

    /** Sends through the message service and shows the message at the end of the list. */
    @Override
    public boolean sendMessage(IMMessage message) {
        if (!isAllowSendMessage(message)) return false;
        message.setStatus(MsgStatusEnum.sending);
        // No status observer is registered here, so a sent message's row is not redrawn when
        // sending succeeds or fails; the UIKit's list follows message status changes.
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        if (msgAdapter != null) {
            List<IMMessage> one = new ArrayList<>(1);
            one.add(message);
            msgAdapter.updateShowTimeItem(one, false, false);
            msgAdapter.appendData(message);
            scrollToEnd();
        }
        return true;
    }

    private void resendFailed(IMMessage message) {
        if (message.getDirect() != MsgDirectionEnum.Out || message.getStatus() != MsgStatusEnum.fail) return;
        message.setStatus(MsgStatusEnum.sending);
        NIMClient.getService(MsgService.class).sendMessage(message, true);
        if (msgAdapter != null) msgAdapter.notifyDataSetChanged();
    }

    private void scrollToEnd() {
        if (messageListView != null && msgAdapter != null && msgAdapter.getItemCount() > 0) {
            messageListView.scrollToPosition(msgAdapter.getItemCount() - 1);
        }
    }

    /** Runs on the main thread while the fragment is still shown. */
    protected void postRunnable(Runnable runnable) {
        handler.post(() -> {
            if (isAdded()) runnable.run();
        });
    }
}
