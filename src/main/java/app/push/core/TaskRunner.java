/*
 * Runs a Callable and reports the outcome to a ResultCallback through the TaskDispatcher. A return
 * value is wrapped in a SuccessRunnable and posted to the host's executor. A PushException,
 * whether thrown directly or carried as the cause of another exception, is reported with its own
 * code and message. Any other exception is reported with code 8003003 and its message.
 */
package app.push.core;

import com.hihonor.push.sdk.PushException;

import java.util.concurrent.Callable;

public class TaskRunner implements Runnable {
    public final TaskDispatcher host;
    public final Callable callable;
    public final ResultCallback callback;

    public TaskRunner(TaskDispatcher host, Callable callable, ResultCallback callback) {
        this.host = host;
        this.callable = callable;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // Only the success path goes through the executor here; failures go to
            // TaskDispatcher.notifyFailure.
            this.host.executor.execute(new SuccessRunnable(this.host, this.callback, this.callable.call()));
        } catch (PushException pushException) {
            TaskDispatcher taskDispatcher = this.host;
            ResultCallback resultCallback = this.callback;
            int i = pushException.errorCode;
            TaskDispatcher.notifyFailure(taskDispatcher, resultCallback, i, pushException.errorMessage);
        } catch (Exception e) {
            // Unwraps a PushException carried as a cause, for example inside an ExecutionException
            // from a blocking wait, so its own code reaches the callback instead of 8003003.
            if (e.getCause() instanceof PushException) {
                PushException pushException2 = (PushException) e.getCause();
                TaskDispatcher taskDispatcher2 = this.host;
                ResultCallback resultCallback2 = this.callback;
                int i2 = pushException2.errorCode;
                TaskDispatcher.notifyFailure(taskDispatcher2, resultCallback2, i2, pushException2.errorMessage);
                return;
            }
            TaskDispatcher taskDispatcher3 = this.host;
            ResultCallback resultCallback3 = this.callback;
            TaskDispatcher.notifyFailure(taskDispatcher3, resultCallback3, 8003003, e.getMessage());
        }
    }
}
