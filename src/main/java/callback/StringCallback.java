package callback;

/** Hands back a string the user entered or picked. */
public interface StringCallback {
    void onResult(String result);
}
