/*
 * Wraps a CompletionListener so that onComplete calls it while holding this object's lock, which
 * serialises calls from several threads; a null delegate makes the call do nothing.
 */
package app.push.core;

public final class SynchronizedListener<TResult> implements OnCompleteListener<TResult> {
    public final Object lock;
    public CompletionListener<TResult> delegate;

    public SynchronizedListener(CompletionListener<TResult> delegate) {
        this.lock = new Object();
        this.delegate = delegate;
    }

    @Override
    public final void onComplete(Task<TResult> task) {
        synchronized (lock) {
            if (this.delegate != null) {
                this.delegate.onComplete(task);
            }
        }
    }
}
