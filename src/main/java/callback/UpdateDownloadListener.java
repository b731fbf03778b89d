package callback;

/**
 * Progress of the app update download. The service reports onProgress (percent), onComplete and
 * onError; a listener overrides those or their other names onSuccess and onFailure.
 */
public interface UpdateDownloadListener {
    default void onProgress(int percent) {
    }

    default void onComplete() {
        onSuccess();
    }

    default void onError() {
        onFailure();
    }

    default void onSuccess() {
    }

    default void onFailure() {
    }
}
