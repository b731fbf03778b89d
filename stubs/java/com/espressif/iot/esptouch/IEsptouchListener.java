// Stand-in for Espressif's EspTouch library (com.espressif.iot.esptouch): told of each device that
// answers a SmartConfig broadcast.
package com.espressif.iot.esptouch;

public interface IEsptouchListener {
    void onEsptouchResultAdded(IEsptouchResult result);
}
