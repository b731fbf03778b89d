package callback;

/** Hands back a picked sound as {name or mode, url or index}. */
public interface AudioPickListener {
    void onAudioPicked(String[] audio);

    default void onSelected(String[] audio) {
        onAudioPicked(audio);
    }
}
