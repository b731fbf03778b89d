/*
 * Completion listener that hands each finished task to an executor. The wrapped CompletionListener
 * then runs off the completing thread, through a NotifyResultTask built from this listener and the
 * task.
 */
package app.push.core;

import java.util.concurrent.Executor;

/**
 * 在线程池中执行回调
 */
public final class ExecutorOnCompleteListener<TResult> implements OnCompleteListener<TResult> {
    public final Object lock = new Object();
    public CompletionListener<TResult> listener;
    public Executor executor;

    public ExecutorOnCompleteListener(Executor executor, CompletionListener<TResult> listener) {
        this.listener = listener;
        this.executor = executor;
    }

    @Override
    public final void onComplete(Task<TResult> task) {
        executor.execute(new NotifyResultTask(this, task));
    }
}
