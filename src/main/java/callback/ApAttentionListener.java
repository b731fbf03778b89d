package callback;

/** Told when the user confirms a dialog. Some dialogs call it onComplete or onDismissed. */
public interface ApAttentionListener {
    void onConfirm();

    default void onComplete() {
        onConfirm();
    }

    default void onDismissed() {
        onConfirm();
    }
}
