/*
 * Asks whether push is switched on. Builds a status task carrying the app's registration info,
 * submits it through PushCallbacks, blocks in PushApiClient.await for the reply, and returns the
 * status it carries.
 */
package app.push.core;

import android.content.Context;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

import app.push.PushSwitchMessage;

import com.hihonor.push.sdk.j_2;

public class QueryPushStatusCallable implements Callable<Boolean> {

    public final PushApiClient group;

    public QueryPushStatusCallable(PushApiClient pushApiClient) {
        this.group = pushApiClient;
    }

    @Override
    public Boolean call() throws j_2, InterruptedException, ExecutionException, TimeoutException {
        Context context = group.getContext();
        TaskApiCall task = new QueryPushStatusTask("up_msg_query_push_status", null);
        task.request = PushUtils.getAppRegistrationInfo(context);
        // The awaited result is cast to PushSwitchMessage, so a reply of any other type throws
        // ClassCastException.
        return ((PushSwitchMessage) PushApiClient.await(group, PushCallbacks.instance.submit(task))).getStatus();
    }
}
