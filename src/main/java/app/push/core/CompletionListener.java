/*
 * Callback that receives a finished task so its result or failure can be read.
 */
package app.push.core;

public interface CompletionListener<TResult> {
    void onComplete(Task<TResult> compatTask);
}
