/*
 * Producer side of a Task. setResult or setException completes it once, and any later call is
 * ignored.
 */
package app.push.core;

/**
 * Task的内部控制入口
 */
public class TaskCompletionSource<TResult> {

    public final Task<TResult> task;

    public TaskCompletionSource() {
        this.task = new Task<>();
    }

    public void setException(Exception e) {
        Task<TResult> task = this.task;
        synchronized (task.lock) {
            // The completed check runs under the lock, so the first outcome wins. notifyAll wakes
            // threads waiting on the lock, and the completion listeners then run while the lock is
            // still held.
            if (!task.completed) {
                task.completed = true;
                task.exception = e;
                task.lock.notifyAll();
                task.notifyCompletion();
            }
        }
    }

    public void setResult(TResult result) {
        Task<TResult> task = this.task;
        synchronized (task.lock) {
            if (!task.completed) {
                task.completed = true;
                task.result = result;
                task.lock.notifyAll();
                task.notifyCompletion();
            }
        }
    }
}
