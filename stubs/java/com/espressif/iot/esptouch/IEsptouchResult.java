// Stand-in for Espressif's EspTouch library (com.espressif.iot.esptouch), which no registry serves:
// the outcome of one SmartConfig attempt.
package com.espressif.iot.esptouch;

public interface IEsptouchResult {
    boolean isSuc();

    boolean isCancelled();
}
