// Stand-in for the NetEase NIM UIKit module (com.netease.nim.uikit), a source module no registry serves;
// only the project's own additions to it are in the tree. Written from the project's calls.
package com.netease.nim.uikit.business.session.audio;

import android.content.Context;

import com.netease.nim.uikit.common.media.audioplayer.BaseAudioControl;
import com.netease.nim.uikit.common.media.audioplayer.Playable;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/** Plays voice messages; can go on with the next voice message of the list. */
public class MessageAudioControl extends BaseAudioControl {
    private static MessageAudioControl instance;

    private boolean playNext;
    private BaseMultiItemFetchLoadAdapter<?, ?> adapter;
    private IMMessage current;
    private AudioControlListener currentListener;

    private MessageAudioControl(Context context) {
        super(context);
    }

    public static synchronized MessageAudioControl getInstance(Context context) {
        if (instance == null) instance = new MessageAudioControl(context);
        return instance;
    }

    /** Plays the message's voice (its local file, else its URL) after the delay. */
    public void startPlayAudioDelay(long delayMillis, IMMessage message, AudioControlListener listener) {
        Playable playable = toPlayable(message);
        if (playable == null) return;
        current = message;
        currentListener = listener;
        handler.postDelayed(() -> {
            if (current == message) play(playable, listener);
        }, delayMillis);
    }

    /**
     * The message argument is ignored here, so the next voice is sought after the message last
     * started by startPlayAudioDelay; the UIKit keeps the given message as the point to go on
     * from.
     */
    public void setPlayNext(boolean playNext, BaseMultiItemFetchLoadAdapter<?, ?> adapter, IMMessage message) {
        this.playNext = playNext;
        this.adapter = adapter;
    }

    @Override
    protected void onPlayCompleted(Playable playable) {
        if (!playNext || adapter == null || current == null) return;
        List<?> data = adapter.getData();
        int index = data.indexOf(current);
        for (int i = index + 1; index >= 0 && i < data.size(); i++) {
            Object item = data.get(i);
            if (item instanceof IMMessage && toPlayable((IMMessage) item) != null) {
                startPlayAudioDelay(0, (IMMessage) item, currentListener);
                return;
            }
        }
    }

    private static Playable toPlayable(IMMessage message) {
        MsgAttachment attachment = message == null ? null : message.getAttachment();
        if (!(attachment instanceof AudioAttachment)) return null;
        AudioAttachment audio = (AudioAttachment) attachment;
        String source = audio.getPath() != null ? audio.getPath() : audio.getUrl();
        if (source == null) return null;
        return new Playable() {
            @Override
            public String getPath() {
                return source;
            }

            @Override
            public long getDuration() {
                return audio.getDuration();
            }
        };
    }
}
