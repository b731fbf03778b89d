/*
 * Adapts a Callable to a Runnable: run() completes the TaskCompletionSource with call()'s return
 * value, or with the exception if call() throws.
 */
package app.push.core;

import java.util.concurrent.Callable;

public class CallableRunnable implements Runnable {
    public final Callable callable;
    public final TaskCompletionSource completer;

    public CallableRunnable(TaskCompletionSource completer, Callable callable) {
        this.completer = completer;
        this.callable = callable;
    }

    @Override
    public void run() {
        try {
            this.completer.setResult(this.callable.call());
        } catch (Exception ex) {
            this.completer.setException(ex);
        }
    }
}
