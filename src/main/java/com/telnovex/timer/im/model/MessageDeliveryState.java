package com.telnovex.timer.im.model;

/**
 * Delivery lifecycle of a message. canTransitionTo always allows staying in the same state and
 * allows forward moves through uploading, sending and sent to read. FAILED may retry into
 * uploading, sending or sent. READ is terminal, and a null target is always refused.
 */
public enum MessageDeliveryState {
    CREATING,
    UPLOADING,
    SENDING,
    SENT,
    READ,
    FAILED;

    public boolean canTransitionTo(MessageDeliveryState target) {
        if (target == null) return false;
        if (this == target) return true;
        switch (this) {
            case CREATING:
                return target == UPLOADING || target == SENDING || target == FAILED;
            case UPLOADING:
                return target == SENDING || target == FAILED;
            case SENDING:
                return target == SENT || target == FAILED;
            case FAILED:
                return target == UPLOADING || target == SENDING || target == SENT;
            case SENT:
                return target == READ;
            case READ:
            default:
                return false;
        }
    }
}
