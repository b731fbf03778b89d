// Stand-in for the NetEase NIM SDK (com.netease.nimlib), which no Maven registry serves.
// NIM is a cloud IM service and cannot be had here: messages are built, kept and queried in process,
// and whatever needs the NIM cloud (sending, kicking other clients) fails as "not logged in".
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.OnlineClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.v2.auth.V2NIMLoginListener;
import com.netease.nimlib.sdk.v2.auth.V2NIMLoginService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Hands out the SDK's services; this client is never logged in to the NIM cloud. */
public class NIMClient {
    private static final LocalMsgService MSG_SERVICE = new LocalMsgService();
    private static final List<Observer<List<IMMessage>>> RECEIVE_OBSERVERS = new CopyOnWriteArrayList<>();
    private static final List<V2NIMLoginListener> LOGIN_LISTENERS = new CopyOnWriteArrayList<>();

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> service) {
        if (service == MsgService.class) return (T) MSG_SERVICE;
        if (service == MsgServiceObserve.class) {
            return (T) (MsgServiceObserve) (observer, register) -> {
                if (register) RECEIVE_OBSERVERS.add(observer);
                else RECEIVE_OBSERVERS.remove(observer);
            };
        }
        if (service == AuthService.class) {
            return (T) (AuthService) (OnlineClient client) -> InvocationFuture.<Void>failed(InvocationFuture.CODE_NOT_LOGGED_IN);
        }
        if (service == V2NIMLoginService.class) {
            return (T) new V2NIMLoginService() {
                @Override
                public void addLoginListener(V2NIMLoginListener listener) {
                    if (listener != null) LOGIN_LISTENERS.add(listener);
                }

                @Override
                public void removeLoginListener(V2NIMLoginListener listener) {
                    LOGIN_LISTENERS.remove(listener);
                }
            };
        }
        throw new IllegalArgumentException("no such NIM service: " + service.getName());
    }

    /** Keeps each session's messages on this device; sending needs the cloud and fails. */
    static final class LocalMsgService implements MsgService {
        private final List<IMMessage> messages = new ArrayList<>();

        @Override
        public synchronized InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
            if (!messages.contains(message)) messages.add(message);
            message.setStatus(MsgStatusEnum.fail);
            return InvocationFuture.failed(InvocationFuture.CODE_NOT_LOGGED_IN);
        }

        @Override
        public synchronized void deleteChattingHistory(IMMessage message) {
            messages.remove(message);
        }

        @Override
        public synchronized InvocationFuture<List<IMMessage>> queryMessageList(String account, SessionTypeEnum sessionType, long offset, int limit) {
            List<IMMessage> found = new ArrayList<>();
            for (IMMessage m : messages) {
                if (m.getSessionType() == sessionType && account != null && account.equals(m.getSessionId())) found.add(m);
            }
            int end = Math.max(0, found.size() - (int) Math.max(0, offset));
            int start = limit > 0 ? Math.max(0, end - limit) : 0;
            return InvocationFuture.success(new ArrayList<>(found.subList(start, end)));
        }
    }
}
