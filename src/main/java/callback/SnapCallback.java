package callback;

/** Paging layout events: an item attached (true) or detached (false), and the page it settled on. */
public interface SnapCallback {
    void onItemAttached(boolean attached, int position);

    void onPositionSettled(int position, boolean isLast);
}
