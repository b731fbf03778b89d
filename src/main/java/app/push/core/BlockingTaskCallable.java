/*
 * Runs a PushCallable for the client's context on the current thread and records its outcome in a
 * fresh Task. It then passes that Task to PushApiClient.await and returns the result cast to a
 * List. The Task's lock guards its complete flag, so only the first outcome is stored, and storing
 * it wakes waiting threads and notifies listeners. An exception from the call becomes the Task's
 * exception and does not propagate directly.
 */
package app.push.core;

import com.hihonor.push.sdk.PushCallable;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

public class BlockingTaskCallable implements Callable {
    public final PushApiClient client;

    public BlockingTaskCallable(PushApiClient client) {
        this.client = client;
    }

    @Override
    public Object call() throws InterruptedException, ExecutionException, TimeoutException {
        PushApiClient client = this.client;
        PushCallable pushCallable = new PushCallable(client.getContext());
        Task task = new Task();
        try {
            Object result = pushCallable.call();
            // The complete check under the lock keeps the Task from being completed twice.
            synchronized (task.lock) {
                if (!task.complete) {
                    task.complete = true;
                    task.result = result;
                    task.lock.notifyAll();
                    task.notifyListeners();
                }
            }
        } catch (Exception e) {
            // A failure while recording the exception is caught, and it is recorded in its place
            // if the Task is still incomplete.
            try {
                synchronized (task.lock) {
                    if (!task.complete) {
                        task.complete = true;
                        task.exception = e;
                        task.lock.notifyAll();
                        task.notifyListeners();
                    }
                }
            } catch (Exception e1) {
                synchronized (task.lock) {
                    if (!task.complete) {
                        task.complete = true;
                        task.exception = e1;
                        task.lock.notifyAll();
                        task.notifyListeners();
                    }
                }
            }
        }
        // The cast requires the awaited result to be a List or null.
        return (List) PushApiClient.await(client, task);
    }
}
