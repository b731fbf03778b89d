/*
 * Singleton facade for push features built on the shared PushApiClient instance. Most operations
 * create a callable or task for one request, wrap it with the caller's ResultCallback in a
 * TaskRunnable, and hand it to the client's task runner executor, so each call returns at once and
 * the result arrives later through the callback. initialize stores the options only on its first
 * call, under the client's lock, and may start an automatic token fetch. isPushSupported is the
 * one blocking call: it waits on a latch for up to ten seconds.
 */
package app.push.core;

import android.content.Context;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class PushManager {
    public static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, boolean connectStatus) {
        PushApiClient client = PushApiClient.instance;
        PushOptions options = new PushOptions();
        // Keeping the application context rather than the caller's stops a short-lived context,
        // such as an Activity, from being held by the long-lived client.
        options.context = context.getApplicationContext();
        PushOptions.setAutoInit(options, connectStatus);
        boolean autoInit;
        // Only the first initialize sets the options: later calls leave them unchanged and never
        // start auto-init, even when connectStatus is true.
        synchronized (client) {
            if (client.options == null) {
                client.options = options;
                autoInit = options.autoInit;
            } else {
                autoInit = false;
            }
        }
        if (autoInit) {
            TaskRunner runner = client.taskRunner;
            // This automatic fetch passes true where getToken passes false, and no callback is
            // given, so nothing is reported to the caller.
            GetTokenCallable callable = new GetTokenCallable(client, true);
            runner.executor.execute(new TaskRunnable(runner, callable, null));
        }
    }

    public void getToken(ResultCallback<String> callback) {
        PushApiClient client = PushApiClient.instance;
        TaskRunner runner = client.taskRunner;
        GetTokenCallable callable = new GetTokenCallable(client, false);
        runner.executor.execute(new TaskRunnable(runner, callable, callback));
    }

    /**
     * Runs an AddProfileIdTask for appId; the callback receives an Integer.
     */
    public void getPushToken(String appId, ResultCallback<Integer> callback) {
        PushApiClient client = PushApiClient.instance;
        TaskRunner runner = client.taskRunner;
        AddProfileIdTask task = new AddProfileIdTask(client, appId);
        runner.executor.execute(new TaskRunnable(runner, task, callback));
    }

    public void deleteToken(String appId, ResultCallback<Integer> callback) {
        PushApiClient client = PushApiClient.instance;
        TaskRunner runner = client.taskRunner;
        // Runs a DeleteProfileIdTask for appId rather than a token callable.
        DeleteProfileIdTask task = new DeleteProfileIdTask(client, appId);
        runner.executor.execute(new TaskRunnable(runner, task, callback));
    }

    public void enablePush(ResultCallback<Void> callback) {
        PushApiClient client = PushApiClient.instance;
        TaskRunner runner = client.taskRunner;
        TurnOnPushCallable callable = new TurnOnPushCallable(client);
        runner.executor.execute(new TaskRunnable(runner, callable, callback));
    }

    public void unregisterPush(ResultCallback<Void> callback) {
        PushApiClient client = PushApiClient.instance;
        TaskRunner runner = client.taskRunner;
        UnregisterPushTokenCallable callable = new UnregisterPushTokenCallable(client);
        runner.executor.execute(new TaskRunnable(runner, callable, callback));
    }

    public void queryPushStatus(ResultCallback<Boolean> callback) {
        PushApiClient client = PushApiClient.instance;
        TaskRunner runner = client.taskRunner;
        QueryPushStatusCallable callable = new QueryPushStatusCallable(client);
        runner.executor.execute(new TaskRunnable(runner, callable, callback));
    }

    public void queryNotifyStatus(ResultCallback<Integer> callback) {
        PushApiClient client = PushApiClient.instance;
        TaskRunner runner = client.taskRunner;
        QueryNotifyStatusCallable callable = new QueryNotifyStatusCallable(client);
        runner.executor.execute(new TaskRunnable(runner, callable, callback));
    }

    public void queryTags(ResultCallback<List<String>> callback) {
        PushApiClient client = PushApiClient.instance;
        TaskRunner runner = client.taskRunner;
        // Runs a GetProfileIdListTask; its list of strings goes to the callback.
        GetProfileIdListTask task = new GetProfileIdListTask(client);
        runner.executor.execute(new TaskRunnable(runner, task, callback));
    }

    public void queryProfileIds(ResultCallback<List<PushRequest>> callback) {
        PushApiClient client = PushApiClient.instance;
        TaskRunner runner = client.taskRunner;
        BlockingTaskCallable callable = new BlockingTaskCallable(client);
        runner.executor.execute(new TaskRunnable(runner, callable, callback));
    }

    public boolean isPushAvailable(Context context) {
        return PushApiClient.instance
                .isPushAvailable(context);
    }

    public boolean isPushSupported(int bizName) {
        PushApiClient client = PushApiClient.instance;
        boolean supported = false;
        try {
            // The one-count latch and one-element array let the callback thread hand a boolean
            // back to this waiting thread.
            CountDownLatch latch = new CountDownLatch(1);
            boolean[] result = new boolean[1];
            TaskRunner runner = client.taskRunner;
            PushSupportCallable callable = new PushSupportCallable(client, bizName);
            PushSupportCallback callback = new PushSupportCallback(client, result, latch);
            runner.executor.execute(new TaskRunnable(runner, callable, callback));
            // Waits at most 10,000 ms; on timeout await is false, so the answer is false even if
            // the callback sets the result later.
            boolean await = latch.await(10000L, TimeUnit.MILLISECONDS);
            boolean resultValue = result[0];
            if (await && resultValue) {
                supported = true;
            }
        } catch (InterruptedException e) {
            Log.e("PUSHSupport", "isPushSupport error!" + e);
        }
        return supported;
    }

    public void deleteAllTokens(ResultCallback<Void> callback) {
        PushApiClient client = PushApiClient.instance;
        TaskRunner runner = client.taskRunner;
        // Runs TurnOffPushCallable; no per-token delete call is made here.
        TurnOffPushCallable callable = new TurnOffPushCallable(client);
        runner.executor.execute(new TaskRunnable(runner, callable, callback));
    }
}
