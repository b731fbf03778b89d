package callback;

/** Told which entry (0-based) of a choice was picked; the dialogs use four names for it. */
public interface OnAccountSelectListener {
    void onAccountSelected(int position);

    default void onSelected(int position) {
        onAccountSelected(position);
    }

    default void onAccountSelect(int position) {
        onAccountSelected(position);
    }

    default void onSelect(int position) {
        onAccountSelected(position);
    }
}
