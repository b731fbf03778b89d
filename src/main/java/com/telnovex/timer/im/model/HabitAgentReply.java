/*
 * Read-only agent reply carrying text, a confirmation flag, a history id and a proposal.
 */
package com.telnovex.timer.im.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class HabitAgentReply {
    private long history_id;
    private String reply;
    private boolean requires_confirmation;
    private JsonElement proposal;

    public String getReply() { return reply == null ? "" : reply; }
    public boolean requiresConfirmation() { return requires_confirmation; }
    public long getHistoryId() { return history_id; }
    /**
     * A proposal that is an array or a primitive yields null, just like a missing one.
     */
    public JsonObject getProposal() {
        return proposal != null && proposal.isJsonObject() ? proposal.getAsJsonObject() : null;
    }
}
