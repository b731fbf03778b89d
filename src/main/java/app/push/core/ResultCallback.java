/*
 * Receives an asynchronous outcome: either an error code with a reason, or a typed result.
 */
package app.push.core;

public interface ResultCallback<T> {
    void onError(final int code, final String reason);
    void onSuccess(final T result);
}
