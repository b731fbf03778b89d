package callback;

/** Told when a spoken schedule was saved. */
public interface OnRecordCallback {
    void onScheduleAdded();
}
