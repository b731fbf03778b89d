/*
 * Turns push on for the app. An uninitialized SDK makes getContext throw first; otherwise a void
 * task for up_msg_turn_on_push with the app registration info is submitted.
 */
package app.push.core;

import android.content.Context;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

/**
 * 开启push服务
 */
public class TurnOnPushCallable implements Callable {
    
    public final PushApiClient client;

    public TurnOnPushCallable(PushApiClient pushApiClient) {
        this.client = pushApiClient;
    }

    @Override
    public Object call() throws PushException, InterruptedException, ExecutionException, TimeoutException {
        Context context = this.client.getContext();

        VoidTask voidTask = new VoidTask("up_msg_turn_on_push", null);
        voidTask.request = PushUtils.getAppRegistrationInfo(context);

        // Waits up to 10 seconds and throws on the main thread or on timeout; success yields null.
        PushApiClient.await(this.client, TaskExecutorHolder.INSTANCE.submit(voidTask));
        return null;
    }
}
