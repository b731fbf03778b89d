/*
 * Tracks the bound push service and reacts when its binder dies or the connection fails.
 * setService swaps the current PushInvoke and moves the death link from the old binder to the new
 * one. binderDied and notifyFailed clear the service, set state to 1 and pass an error code to the
 * listener. unbind releases the ServiceConnectionHelper through PushApiClient.instance's context
 * and drops the reference.
 */
package app.push.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

import java.util.concurrent.atomic.AtomicInteger;

public class PushConnectionClient implements PushConnection, IBinder.DeathRecipient {
    private static final String TAG = "PushConnectionClient";
    /**
     * Connection state starts at 0, and notifyFailed sets it to 1.
     */
    public final AtomicInteger state = new AtomicInteger(0);

    public PushConnection.ResultListener listener;

    public PushInvoke service;

    public ServiceConnectionHelper serviceConnection;

    public PushConnectionClient(PushConnection.ResultListener listener) {
        this.listener = listener;
    }

    public void unbind() {
        Log.i(TAG, "enter unbind");
        if (this.serviceConnection != null) {
            try {
                Log.i("AIDLSrvConnection", "trying to unbind service.");
                // Unbinding errors are logged and swallowed, so the reference below is cleared
                // either way.
                PushApiClient.instance.getContext().unbindService(this.serviceConnection);
            } catch (Exception e) {
                Log.e("AIDLSrvConnection", "on unBind service exception:" + e.getMessage());
            }
            this.serviceConnection = null;
        }
    }

    public final void notifyFailed(int result) {
        Log.i(TAG, "notifyFailed result: " + result);
        setService(null);
        this.state.set(1);
        PushConnection.ResultListener resultListener = this.listener;
        // A non-null listener must be a PushCallbacks.FailureListener, or the cast throws
        // ClassCastException.
        if (resultListener != null) {
            ((PushCallbacks.FailureListener) resultListener).onFailure(result);
        }
    }

    @Override
    public void binderDied() {
        Log.i(TAG, "binder died.");
        setService(null);
        // Reports 8002002 for a dead binder; the service is already null by then, so the
        // setService(null) inside notifyFailed finds nothing to unlink.
        notifyFailed(8002002);
    }

    /**
     * Synchronized so that swaps from different threads do not interleave the unlink, link and
     * assignment.
     */
    public final synchronized void setService(PushInvoke service) {
        IInterface current = this.service;
        if (current != null) {
            // The old binder is unlinked first, so the death of a replaced service no longer
            // triggers binderDied.
            current.asBinder().unlinkToDeath(this, 0);
        }
        if (service != null) {
            IBinder binder = service.asBinder();
            try {
                binder.linkToDeath(this, 0);
            } catch (RemoteException e) {
                // A failed link is only logged; the service is still stored, but its death will
                // not reach binderDied.
                Log.e(TAG, "link to death fail.");
            }
        }
        this.service = service;
    }
}
