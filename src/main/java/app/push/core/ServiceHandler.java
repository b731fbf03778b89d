/*
 * Handler on a given Looper that passes messages whose what is 100 to a new MessageDispatcher and
 * ignores all others. It holds the service only weakly, so getService returns null once the
 * service has been collected.
 */
package app.push.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.hihonor.push.sdk.BaseExtensionService;
import com.hihonor.push.sdk.MessageDispatcher;

import java.lang.ref.WeakReference;

public class ServiceHandler extends Handler {
    public final WeakReference<BaseExtensionService> serviceRef;

    public ServiceHandler(BaseExtensionService service, Looper looper) {
        super(looper);
        this.serviceRef = new WeakReference<>(service);
    }

    public BaseExtensionService getService() {
        return this.serviceRef.get();
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        if (msg.what == 100) {
            new MessageDispatcher(msg, this).dispatch();
        }
    }
}
