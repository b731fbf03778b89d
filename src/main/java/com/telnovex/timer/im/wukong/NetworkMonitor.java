/*
 * Watches the default network and turns ConnectivityManager events into paired lost and available
 * callbacks, both run on the main thread. registerCallback first seeds the tracked network and
 * usable flag from the current state, then starts listening. After that, a switch of network, loss
 * of the tracked one, or loss of internet or validation fires onNetworkLost once. Regaining a
 * usable state on the tracked network fires onNetworkAvailable once. isNetworkUsable queries the
 * system directly, and release is final.
 */
package com.telnovex.timer.im.wukong;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;

public final class NetworkMonitor {
    private final ConnectivityManager connectivityManager;
    private final Runnable onNetworkAvailable;
    private final Runnable onNetworkLost;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * System callbacks arrive off the main thread, so each is posted to mainHandler and the
     * tracking fields are only touched there. Capabilities are reduced to a boolean before
     * posting.
     */
    private final ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            mainHandler.post(() -> handleAvailable(network));
        }

        @Override
        public void onLost(Network network) {
            mainHandler.post(() -> handleLost(network));
        }

        @Override
        public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
            boolean usable = isUsableCapabilities(capabilities);
            mainHandler.post(() -> handleCapabilityChange(network, usable));
        }
    };
    private Network activeNetwork;
    private boolean callbackRegistered;
    /**
     * True while the last reported state is usable. It gates both triggerRecovery and
     * onNetworkAvailable so each fires once per transition.
     */
    private boolean recoveryPending;
    private boolean released;
    private long recoveryCount;

    public NetworkMonitor(Context context, Runnable onNetworkAvailable, Runnable onNetworkLost) {
        this.connectivityManager = context.getApplicationContext().getSystemService(ConnectivityManager.class);
        this.onNetworkAvailable = onNetworkAvailable;
        this.onNetworkLost = onNetworkLost;
    }

    public void registerCallback() {
        if (released || callbackRegistered || connectivityManager == null) {
            return;
        }
        // A runtime failure is swallowed and leaves callbackRegistered false, so registerCallback
        // can be called again.
        try {
            activeNetwork = connectivityManager.getActiveNetwork();
            // Seeding from the current state means a drop right after registering still fires
            // onNetworkLost.
            recoveryPending = isUsableCapabilities(connectivityManager.getNetworkCapabilities(activeNetwork));
            connectivityManager.registerDefaultNetworkCallback(networkCallback);
            callbackRegistered = true;
        } catch (RuntimeException ignored) {
        }
    }

    public void release() {
        released = true;
        // Drops events that are already posted but not yet run, so no callback fires after
        // release.
        mainHandler.removeCallbacksAndMessages(null);
        if (callbackRegistered) {
            try {
                connectivityManager.unregisterNetworkCallback(networkCallback);
            } catch (RuntimeException ignored) {
            }
            callbackRegistered = false;
        }
    }

    public boolean isNetworkUsable() {
        if (released || connectivityManager == null) {
            return false;
        }
        try {
            return isUsableCapabilities(connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork()));
        } catch (RuntimeException ignored) {
            return false;
        }
    }

    public long getRecoveryCount() {
        return recoveryCount;
    }

    private void handleAvailable(Network network) {
        if (released || network.equals(activeNetwork)) {
            return;
        }
        // Switching to a different network counts as a drop, and onNetworkAvailable waits for the
        // new network's capabilities. For example, moving from usable Wi-Fi to cellular fires
        // onNetworkLost and raises recoveryCount by 1 here. The validated capabilities of cellular
        // then fire onNetworkAvailable.
        triggerRecovery();
        activeNetwork = network;
    }

    private void handleLost(Network network) {
        // Only loss of the tracked network matters. Losses of other networks are ignored.
        if (released || !network.equals(activeNetwork)) {
            return;
        }
        activeNetwork = null;
        triggerRecovery();
    }

    private void handleCapabilityChange(Network network, boolean usable) {
        if (released || !network.equals(activeNetwork)) {
            return;
        }
        if (!usable) {
            triggerRecovery();
            return;
        }
        if (!recoveryPending) {
            recoveryPending = true;
            onNetworkAvailable.run();
        }
    }

    // Fires the lost callback only once per usable period and counts each drop.
    private void triggerRecovery() {
        if (!recoveryPending) {
            return;
        }
        recoveryPending = false;
        recoveryCount++;
        onNetworkLost.run();
    }

    private static boolean isUsableCapabilities(NetworkCapabilities capabilities) {
        return capabilities != null
                && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    }
}
