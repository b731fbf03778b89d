package audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

/**
 * Whether other audio may play. The recording screens switch it off before a take: the app then
 * holds exclusive audio focus, so music and other players pause; switching it on gives focus back.
 */
public final class AudioFocusSwitch {

    private static AudioFocusRequest focusRequest;

    private AudioFocusSwitch() {
    }

    public static synchronized void setEnabled(Context context, boolean enabled) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return;
        }
        if (!enabled && focusRequest == null) {
            focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE)
                    .setAudioAttributes(new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA).build())
                    .build();
            audioManager.requestAudioFocus(focusRequest);
        } else if (enabled && focusRequest != null) {
            audioManager.abandonAudioFocusRequest(focusRequest);
            focusRequest = null;
        }
    }
}
