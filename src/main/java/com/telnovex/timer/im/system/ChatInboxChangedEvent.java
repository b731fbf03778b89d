package com.telnovex.timer.im.system;

/** Posted on the EventBus when a chat message arrives, so screens can refresh unread marks. */
public final class ChatInboxChangedEvent {
}
