/*
 * Tracks one request at a time through its phases, with a counter id so that calls meant for an
 * earlier request are ignored. begin starts a request and returns its new id. advance, markSlow,
 * finish and reset then act only when passed the current id. The expected order is begin, any
 * advances or slow marks, finish with a terminal phase, then reset to idle.
 */
package com.telnovex.timer.im.ui;

public final class AgentProcessingState {
    public enum Phase {
        IDLE,
        PREPARING,
        SENDING,
        WAITING,
        PROCESSING,
        SYNCING,
        SAVING,
        COMPLETE,
        FAILED,
        UNCONFIRMED
    }

    public Phase phase = Phase.IDLE;
    public long requestId;
    public boolean slow;

    // Any phase other than idle or one of the terminal phases counts as active.
    public static boolean isActivePhase(Phase candidate) {
        return candidate != null
                && candidate != Phase.IDLE
                && candidate != Phase.COMPLETE
                && candidate != Phase.FAILED
                && candidate != Phase.UNCONFIRMED;
    }

    /**
     * Returns 0 to refuse when a request is still active or the phase given is not active.
     * Otherwise the id goes up by one, so the first accepted call returns 1.
     */
    public long begin(Phase activePhase) {
        if (isInProgress() || !isActivePhase(activePhase)) {
            return 0L;
        }
        requestId++;
        phase = activePhase;
        slow = false;
        return requestId;
    }

    public boolean finish(long id, Phase terminalPhase) {
        // An UNCONFIRMED request may still be finished later, for example as COMPLETE when a late
        // result arrives. COMPLETE and FAILED cannot be finished again.
        if (id == 0L || id != requestId || (!isInProgress() && phase != Phase.UNCONFIRMED)) {
            return false;
        }
        if (terminalPhase != Phase.COMPLETE
                && terminalPhase != Phase.FAILED
                && terminalPhase != Phase.UNCONFIRMED) {
            return false;
        }
        phase = terminalPhase;
        return true;
    }

    public boolean advance(long id, Phase nextPhase) {
        if (id != requestId || !isInProgress() || !isActivePhase(nextPhase)) {
            return false;
        }
        phase = nextPhase;
        return true;
    }

    public boolean markSlow(long id) {
        if (id != requestId || !isInProgress()) {
            return false;
        }
        slow = true;
        return true;
    }

    public boolean reset(long id) {
        if (id != requestId || isInProgress()) {
            return false;
        }
        phase = Phase.IDLE;
        return true;
    }

    public long getRequestId() {
        return requestId;
    }

    public Phase getPhase() {
        return phase;
    }

    public boolean isInProgress() {
        return isActivePhase(phase);
    }

    public boolean isSlow() {
        return slow;
    }
}
