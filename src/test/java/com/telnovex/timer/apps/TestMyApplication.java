package com.telnovex.timer.apps;

import com.telnovex.timer.support.Fresh;

/**
 * Robolectric creates Test&lt;Application&gt; from the tests in place of the manifest's application: this is the same
 * MyApplication, started after the process-wide singletons that a new process would not have are cleared.
 */
public class TestMyApplication extends MyApplication {

    static {
        // as on a device: Retrofit hands its callbacks to the main thread only on Android's VM
        System.setProperty("java.vm.name", "Dalvik");
    }

    @Override
    public void onCreate() {
        Fresh.appState();
        super.onCreate();
    }
}
