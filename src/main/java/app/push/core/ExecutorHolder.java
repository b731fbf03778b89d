/*
 * Holds the shared plain executor and executor service from PushExecutors, which are fetched once
 * when the static INSTANCE is built.
 */
package app.push.core;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class ExecutorHolder {

    public final Executor executor;

    public final ExecutorService executorService;

    public ExecutorHolder() {
        this.executor = PushExecutors.getExecutor();
        this.executorService = PushExecutors.getExecutorService();
    }

    public static final ExecutorHolder INSTANCE = new ExecutorHolder();
}
