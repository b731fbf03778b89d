/*
 * Completion listener backed by a one-count CountDownLatch; the first onComplete releases any
 * thread awaiting the latch, and later calls change nothing.
 */
package app.push.core;

import java.util.concurrent.CountDownLatch;

public class LatchListener<TResult> implements CompletionListener<TResult> {
    public final CountDownLatch latch;

    public LatchListener() {
        this.latch = new CountDownLatch(1);
    }

    @Override
    public final void onComplete(Task<TResult> task) {
        this.latch.countDown();
    }
}
