/*
 * Holds a token that can be used once. validateAndStore keeps the value only when the flag is
 * "true", the caller allows it, the format passes and, if required, the firmware check returns
 * READY. takeValue returns it a single time, after which storing is ignored.
 */
package com.telnovex.timer.utils;

import com.telnovex.timer.config.Constant;

public final class OneTimeToken {
    public String pendingValue;
    public boolean consumed;
    public void validateAndStore(String value, String hasTokenFlag, boolean allowFromGlobal,
            boolean requireNimFreeFirmware, String firmwareVersion) {
        if (consumed) return;
        pendingValue = null;
        // Accepts 1 to 128 letters, digits, underscores or hyphens, and rejects the literal "null"
        // in any case.
        if (!"true".equalsIgnoreCase(hasTokenFlag) || !allowFromGlobal || value == null
                || !value.matches("[A-Za-z0-9_-]{1,128}")
                || "null".equalsIgnoreCase(value)) return;
        if (requireNimFreeFirmware && NimFreeFirmwarePolicy.checkFirmware(
                Constant.DEVICE_VERSION.T2.getCode(), firmwareVersion)
                != NimFreeFirmwarePolicy.Result.READY) return;
        pendingValue = value;
    }

    public boolean hasValue() { return pendingValue != null && !consumed; }

    public String takeValue() {
        if (!hasValue()) return null;
        consumed = true;
        return pendingValue;
    }
}
