// Stand-in for Espressif's EspTouch library (com.espressif.iot.esptouch), which no registry serves.
// SmartConfig hands Wi-Fi settings to a device over broadcast packets; the device side is not
// rebuilt, so no device ever answers and each run ends in one failed result.
package com.espressif.iot.esptouch;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public class EsptouchTask implements IEsptouchTask {
    private volatile boolean interrupted;

    public EsptouchTask(byte[] apSsid, byte[] apBssid, byte[] apPassword, Context context) {
    }

    @Override
    public void setPackageBroadcast(boolean broadcast) {
    }

    @Override
    public void setEsptouchListener(IEsptouchListener listener) {
    }

    @Override
    public List<IEsptouchResult> executeForResults(int expectTaskResultCount) {
        boolean cancelled = interrupted;
        return Collections.singletonList(new IEsptouchResult() {
            @Override
            public boolean isSuc() {
                return false;
            }

            @Override
            public boolean isCancelled() {
                return cancelled;
            }

            @Override
            public String toString() {
                return "EsptouchResult{suc=false, cancelled=" + cancelled + "}";
            }
        });
    }

    @Override
    public void interrupt() {
        interrupted = true;
    }
}
