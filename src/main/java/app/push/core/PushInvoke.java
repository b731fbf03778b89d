/*
 * Declares a Binder interface with one call that sends a push request and a result callback to a
 * remote service. The nested proxy marshals that call into a Parcel transaction on the remote
 * binder.
 */
package app.push.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.hihonor.push.sdk.d_2;

public interface PushInvoke extends IInterface {
    void invokePush(d_2 params, PushCallback callback) throws RemoteException;

    public abstract class PushInvokeStub extends Binder implements PushInvoke {
        public static final int defaultFlag = 0;

        public static class PushInvokeProxy implements PushInvoke {
            public IBinder remote;

            public PushInvokeProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void invokePush(d_2 pushSdkRequest, PushCallback onPushResultCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The interface token must match the descriptor the receiving stub enforces,
                    // or the call is rejected on the other side.
                    _data.writeInterfaceToken("com.hihonor.push.framework.aidl.IPushInvoke");
                    // The leading 1 marks the request as present; the string and two bundles then
                    // follow in a fixed order that the receiver must read back in the same order.
                    _data.writeInt(1);
                    _data.writeString(pushSdkRequest.a);
                    _data.writeBundle(pushSdkRequest.b);
                    _data.writeBundle(pushSdkRequest.c);
                    // The callback must be a PushCallbackStub, since it is cast to one and sent as
                    // a binder; a null callback is sent as a null binder.
                    _data.writeStrongBinder(
                            onPushResultCallback != null ? (PushCallback.PushCallbackStub) onPushResultCallback : null);
                    // Transaction code 1 selects invokePush, and flag 0 makes it a two-way call
                    // that waits for the reply.
                    if (!this.remote.transact(1, _data, _reply, 0)) {
                        // the remote side did not handle the transaction; only the stub's flag is read
                        int defaultFlag = PushInvokeStub.defaultFlag;
                    }
                    // Rethrows any exception the remote side wrote into the reply.
                    _reply.readException();
                } finally {
                    // Recycling in finally returns both parcels to the pool even when transact or
                    // readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
