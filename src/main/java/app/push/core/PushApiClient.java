/*
 * Entry point for push service calls. It holds one shared client, the initialized service state
 * and a TaskDispatcher wired with the callback and worker executors. getContext gates work on
 * initialization by throwing when no state is set. await blocks a background thread until a task
 * completes and then reads its result. The turn-on and turn-off callables call these two in that
 * order.
 */
package app.push.core;

import android.content.Context;
import android.os.Looper;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Push服务API客户端
 */
public class PushApiClient {

    public static final PushApiClient instance = new PushApiClient();

    public ServiceState sdk;

    public final TaskDispatcher executors;

    public PushApiClient() {
        PushExecutors.getCallbackExecutor();
        PushExecutors.getExecutor();
        Executor callbackExecutor = PushExecutors.getCallbackExecutor();
        Executor executor = PushExecutors.getExecutor();
        TaskDispatcher dispatcher = new TaskDispatcher();
        dispatcher.callbackExecutor = callbackExecutor;
        dispatcher.executor = executor;
        this.executors = dispatcher;
    }

    /**
     * The main thread is rejected because this call blocks. If the task is not done yet, a latch
     * listener is registered and the wait is capped at 10000 ms, after which a TimeoutException is
     * thrown.
     */
    public static Object await(PushApiClient pushApiClient, Task task) throws InterruptedException, ExecutionException, TimeoutException {
        pushApiClient.getClass();
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("await must not be called on the UI thread");
        }
        boolean completed;
        synchronized (task.lock) {
            completed = task.completed;
        }
        if (!completed) {
            LatchListener latchListener = new LatchListener<>();
            task.addOnCompleteListener(new SynchronizedListener<>(latchListener));
            if (!latchListener.latch.await(10000L, timeUnit)) {
                throw new TimeoutException("Timed out waiting for Task");
            }
        }
        return PushUtils.getTaskResult(task);
    }

    public Context getContext() {
        ServiceState serviceState;
        // Locks on the shared static instance, so this check is serialized across all clients. A
        // null state means the SDK was never initialized, and the call throws with the
        // not-initialized code.
        synchronized (instance) {
            serviceState = this.sdk;
            if (serviceState == null) {
                PushLog.logFromCaller("verifySdkInitialized sdk not initialized");
                throw new RuntimeException(PushResultCode.ERROR_NOT_INITIALIZED.getCode());
            }
        }
        return serviceState.context;
    }

    public boolean isPushAvailable(Context context) {
        if (context == null) {
            throw new NullPointerException("context must not be null.");
        }
        PushInfo pushInfo = PushUtils.getPushInfo(context);
        PushResultCode resultCode = PushResultCode.SUCCESS;
        // Push counts as available only when the check returns 0.
        return PushUtils.checkPushAvailability(context, pushInfo) == 0;
    }
}
