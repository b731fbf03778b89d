/*
 * Runnable that calls onFailure on the given failure listener, so failure callbacks can be handed
 * to an executor.
 */
package app.push.core;

/**
 * 异常回调执行
 */
public class ListenerRunnable implements Runnable {
    public final TaskExecutorHolder.FailureListener listener;

    public ListenerRunnable(TaskExecutorHolder.FailureListener failureListener) {
        this.listener = failureListener;
    }

    @Override
    public void run() {
        listener.onFailure();
    }
}
