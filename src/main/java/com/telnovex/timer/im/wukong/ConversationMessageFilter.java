package com.telnovex.timer.im.wukong;

import com.telnovex.timer.im.model.ConversationMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Tracks the highest provider sequence seen. The first batch, while ready is false, only primes
 * that mark and returns nothing.
 */
public final class ConversationMessageFilter {
    public long last_sequence;
    public boolean ready;
    public boolean enabled = true;

    /**
     * A blank sender never counts as self. A null self uid is compared as "".
     */
    public static boolean isSameSender(String sender_uid, String self_uid) {
        return sender_uid != null && !sender_uid.trim().isEmpty()
                && sender_uid.trim().equals(self_uid == null ? "" : self_uid.trim());
    }

    public void pause() {
        this.enabled = false;
    }

    public void resume() {
        this.enabled = true;
    }

    public List<ConversationMessage> filterNewMessages(
            List<ConversationMessage> messages,
            String selfUid
    ) {
        // An empty batch still marks the filter ready, so the next batch is filtered against the
        // current mark.
        if (messages == null || messages.isEmpty()) {
            this.ready = true;
            return Collections.emptyList();
        }

        long previous_high_water = this.last_sequence;
        long next_high_water = previous_high_water;
        List<ConversationMessage> accepted_messages = new ArrayList<>();
        for (ConversationMessage message : messages) {
            // Messages without a positive sequence are neither returned nor allowed to move the
            // mark.
            if (message == null || message.getProviderMessageSeq() <= 0) continue;

            // The mark advances for every counted message, including those skipped below, so they
            // are not reconsidered later.
            next_high_water = Math.max(
                    next_high_water,
                    message.getProviderMessageSeq()
            );
            if (!this.ready
                    || this.enabled
                    || message.getProviderMessageSeq() <= previous_high_water
                    || message.getMessage().getSender() == null
                    || isSameSender(
                            message.getMessage().getSender().getUid(),
                            selfUid
                    )) {
                continue;
            }
            accepted_messages.add(message);
        }
        this.last_sequence = next_high_water;
        this.ready = true;
        return accepted_messages;
    }
}
