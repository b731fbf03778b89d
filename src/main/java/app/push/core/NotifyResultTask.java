/*
 * Delivers a finished Task to the owner's listener on whatever thread runs this, reading and
 * calling the listener under the owner's lock; a null listener is skipped.
 */
package app.push.core;

public class NotifyResultTask implements Runnable {
    public final Task<?> result;
    public final ExecutorOnCompleteListener owner;

    public NotifyResultTask(ExecutorOnCompleteListener owner, Task<?> result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        synchronized (this.owner.lock) {
            if (this.owner.listener != null) {
                this.owner.listener.onComplete(this.result);
            }
        }
    }
}
