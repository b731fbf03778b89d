/*
 * Adapts an Android Handler to Executor, so each submitted command is posted to run on that
 * handler's thread.
 */
package app.push.core;

import android.os.Handler;

import java.util.concurrent.Executor;

public class HandlerExecutor implements Executor {
    public final Handler handler;

    public HandlerExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        this.handler.post(command);
    }
}
