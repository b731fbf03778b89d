/*
 * Callback that reports a selected index to whoever implements it.
 */
package app.adapter;

public interface IndexListener {
    void onIndexSelected(final int index);
}
