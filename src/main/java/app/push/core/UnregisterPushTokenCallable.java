/*
 * Unregisters the push token. Sends an unregister request with the app's registration info, blocks
 * until it completes, then clears the locally saved token.
 */
package app.push.core;

import android.content.Context;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

import com.hihonor.push.sdk.j_2;

public class UnregisterPushTokenCallable implements Callable<Void> {
    public final PushApiClient group;

    public UnregisterPushTokenCallable(PushApiClient group) {
        this.group = group;
    }

    @Override
    public Void call() throws j_2, InterruptedException, ExecutionException, TimeoutException {
        Context context = group.getContext();
        TaskApiCall task = new VoidTask("up_msg_unregister_push_token", null);
        task.request = PushUtils.getAppRegistrationInfo(context);
        PushApiClient.await(group, PushCallbacks.instance.submit(task));
        // The token is cleared only after await returns normally; if the remote call throws, the
        // saved token is kept.
        PushTokenStore.instance.saveToken(group.getContext(), null);
        return null;
    }
}
