/*
 * Shows the current user's recorder audio clips in a bottom sheet, lets a row play or stop, and
 * returns the chosen clip's name and path through selectListener. onCreate builds the AudioDao and
 * AudioAdapter2 and wires the row callbacks. Those callbacks feed playAudio and startPlayback,
 * which drive the shared AudioPlayer singleton and report play state back to the adapter through
 * setSelected. selectedIndex is the one piece of state that the click, playback and confirm paths
 * all share, and it must stay in step with the audios list whenever a row is removed. Confirm
 * checks that the file is on disk before handing the result out, then closes the DAO and releases
 * the player.
 */
package com.telnovex.timer.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callback.AudioPickListener;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.calendar.MP3RecorderActivity;
import com.telnovex.timer.model.Audio;
import com.telnovex.timer.views.SwipeItemLayout;

import app.prefs.AppSettings;

import app.util.StringUtil;
import app.util.ToastHelper;

import java.io.File;
import java.util.List;

import player.AudioPlayer;
import player.DemoPlayerListener;

import app.adapter.AudioAdapter2;

import app.binding.RecyclerScreenBinding;

import app.db.AudioDao;

public class AudioSelectDialog extends Dialog {
    public RecyclerScreenBinding binding;
    public ImageButton confirmButton, recordButton;
    public RecyclerView audioList;

    public List<Audio> audios;
    public AudioAdapter2 adapter;
    /**
     * Index into audios of the selected row, or -1 for none. playAudio also uses it to tell
     * whether a tap lands on the row that is already playing.
     */
    public int selectedIndex = -1;
    public boolean fullScreen = false;

    public Context context;
    /**
     * When set, the recorder screen is started from this fragment, so the result goes to the
     * fragment rather than to the activity.
     */
    public Fragment fragment = null;
    /**
     * Created in onCreate from the logged-in user's id, so it is null until the dialog is first
     * shown.
     */
    public AudioDao audioStore;

    public AudioSelectDialog(Context context) {
        super(context, R.style.b);
        this.context = context;
    }

    public AudioSelectDialog(Context context, Fragment fragment) {
        this(context);
        this.fragment = fragment;
    }

    public AudioSelectDialog setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        return this;
    }

    /**
     * Acts on the process-wide AudioPlayer instance, not on a player owned by this dialog.
     */
    public final void releasePlayer() {
        AudioPlayer.getInstance().release();
    }

    /**
     * Re-reads the recorder clips from the database and clears the selection. It needs onCreate to
     * have created audioStore and adapter first.
     */
    public void reloadAudios() {
        audios = audioStore.queryByType(Audio.AudioType_Recorder);
        adapter.setItems(audios);
        // Reset because in the fresh list the old index may point at a different clip, or past the
        // end.
        selectedIndex = -1;
        adapter.notifyDataSetChanged();
    }

    /**
     * The AudioPlayer is a shared singleton. In states IDLE, STOPPED, COMPLETED, ERROR and RELEASED
     * a non-null url starts playback. In state STARTED the current playback is stopped and
     * released first. Then the url is
     * played only when position differs from selectedIndex; otherwise just the row indicator is
     * reset.
     */
    public final void playAudio(String audioUrl, int position) {
        int state = AudioPlayer.getInstance().getState();
        switch (state) {
            case AudioPlayer.STATE_IDLE:
            case AudioPlayer.STATE_STOPPED:
            case AudioPlayer.STATE_COMPLETED:
            case AudioPlayer.STATE_ERROR:
            case AudioPlayer.STATE_RELEASED:
                if (audioUrl != null) {
                    startPlayback(audioUrl, position);
                }
                break;
            case AudioPlayer.STATE_STARTED:
                AudioPlayer.getInstance().stop();
                releasePlayer();
                // For example, with row 2 playing, tapping row 2 again stops it and leaves it
                // idle, while tapping row 3 stops row 2 and starts row 3.
                if (selectedIndex != position) {
                    startPlayback(audioUrl, position);
                } else {
                    if (adapter != null)
                        adapter.setSelected(0, position);
                }
                break;

        }
    }


    /**
     * Closes the DAO and releases the player. Both confirm branches call it just before dismiss.
     */
    public final void cancelRecording() {
        if (audioStore != null)
            audioStore.close();
        releasePlayer();
    }

    public final void onConfirmClick(View view) {
        // With no selection, the dialog closes without calling selectListener.
        if (selectedIndex != -1 && audios != null) {
            //检查文件是否存在
            String audioUrl = audios.get(selectedIndex).getAudioUrl();
            File file = new File(audioUrl);
            // A clip whose file has gone is dropped from the database and from the list, and the
            // dialog stays open so another row can be picked. Without a DAO, only the toast is
            // shown.
            if (!file.exists()) {
                ToastHelper.showTimed(context, getContext().getString(R.string.X9));
                if (audioStore != null) {
                    audioStore.deleteAudio(audios.get(selectedIndex).getId());
                    audios.remove(selectedIndex);
                    // notifyItemRemoved needs the old index, so selectedIndex is cleared only
                    // after this call.
                    if (adapter != null) adapter.notifyItemRemoved(selectedIndex);
                    selectedIndex = -1;
                }
                return;
            }
            if (selectListener != null) {
                // The listener gets a two-element array: the name first, then the file path.
                selectListener.onAudioPicked(new String[]{audios.get(selectedIndex).getAudioName(), audios.get(selectedIndex).getAudioUrl()});
            }
            cancelRecording();
            dismiss();
        } else {
            cancelRecording();
            dismiss();
        }
    }

    /**
     * Opens MP3RecorderActivity with request code 10012. The result arrives in the fragment's or
     * the activity's onActivityResult, not in this dialog.
     */
    public final void onRecordClick(View view) {
        Intent intent = new Intent();
        intent.setClass(context, MP3RecorderActivity.class);
        // Without a fragment, context must be an Activity, or the cast fails.
        if (fragment != null) {
            fragment.startActivityForResult(intent, 10012);
        } else
            ((Activity) context).startActivityForResult(intent, 10012);
    }

    /**
     * Loads the url into the shared player, installs a listener bound to this row position, then
     * starts playback. The listener marks the row active (1) on start and inactive (0) on stop or
     * completion.
     */
    public final void startPlayback(String audioUrl, int position) {
        AudioPlayer.getInstance().load(audioUrl).setListener(new DemoPlayerListener() {
            @Override
            public void onStopped(Object data, AudioPlayer player) {
                // Releasing here frees the player once this clip ends, whether it was stopped or
                // played through.
                releasePlayerOf(AudioSelectDialog.this);
                if (adapter != null)
                    adapter.setSelected(0, position);
            }

            @Override
            public void onCompleted(Object data, AudioPlayer player) {
                releasePlayerOf(AudioSelectDialog.this);
                if (adapter != null)
                    adapter.setSelected(0, position);
            }

            @Override
            public void onStarted(Object data, AudioPlayer player) {
                if (adapter != null)
                    adapter.setSelected(1, position);
            }

            @Override
            public void onPrepared(Object data, AudioPlayer player) {
            }

            @Override
            public void onPaused(Object data, AudioPlayer player) {
            }

            @Override
            public void onResumed(Object data, AudioPlayer player) {
            }

            @Override
            public void onProgress(int progress, Object data, AudioPlayer player) {
            }

            @Override
            public void onError(int code, AudioPlayer player) {
            }

            @Override
            public void onLoading(Object data, AudioPlayer player) {
            }

            @Override
            public void onStateChanged(int state) {
            }
        }).start();
    }

    /**
     * These static accessors are used by the anonymous adapter listener in onCreate to read and
     * write the dialog's state.
     */
    public static int getSelectedIndex(AudioSelectDialog dialog){
        return dialog.selectedIndex;
    }

    public static int setSelectedIndex(AudioSelectDialog dialog, int value){
        dialog.selectedIndex = value;
        return value;
    }

    public static Context getDialogContext(AudioSelectDialog dialog){
        return dialog.context;
    }

    public static void playAudioAt(AudioSelectDialog dialog, String audioUrl, int position){
        dialog.playAudio(audioUrl, position);
    }

    public static void releasePlayerOf(AudioSelectDialog dialog){
        dialog.releasePlayer();
    }

    /**
     * 调整dialog大小和位置
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RecyclerScreenBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        // secondButton of the binding acts as confirm and button acts as record; list holds the
        // clips.
        confirmButton = binding.secondButton;
        recordButton = binding.button;
        audioList = binding.list;

        DisplayMetrics dm = getContext().getApplicationContext().getResources().getDisplayMetrics();
        Window window = getWindow();
        // The window is anchored to the bottom and stretched to the full display width.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        // With fullScreen, FLAG_ALT_FOCUSABLE_IM is added to the flags already on the window.
        if (fullScreen)
            lp.flags |= WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
        lp.width = dm.widthPixels;
        window.setAttributes(lp);
        // Outside taps don't dismiss the dialog. Confirm runs cancelRecording before it dismisses.
        setCanceledOnTouchOutside(false);

        confirmButton.setOnClickListener((v) -> onConfirmClick(v));
        recordButton.setOnClickListener(v -> onRecordClick(v));

        String userId = AppSettings.getUser(context).getUser_id();
        // The DAO is scoped by the logged-in user's id.
        audioStore = new AudioDao(context, userId);

        // Only clips of type AudioType_Recorder are listed, the same query reloadAudios uses.
        audios = audioStore.queryByType(Audio.AudioType_Recorder);
        adapter = new AudioAdapter2(context, audios);
        adapter.setListener(new AudioAdapter2.AudioListener() {
            @Override
            public void onAudioClick(int position, Audio audio) {
                // selectedIndex is set to the tapped row first, so the missing-file branch can
                // delete by that index.
                int previousIndex = getSelectedIndex(AudioSelectDialog.this);
                AudioSelectDialog.setSelectedIndex(AudioSelectDialog.this, position);
                String audioUrl = audio.getAudioUrl();
                File file = new File(audioUrl);
                if (!file.exists()) {
                    ToastHelper.showTimed(getDialogContext(AudioSelectDialog.this), getContext().getString(R.string.X9));
                    if (audioStore != null) {
                        audioStore.deleteAudio(audios.get(getSelectedIndex(AudioSelectDialog.this)).getId());
                        audios.remove(getSelectedIndex(AudioSelectDialog.this));
                        if (adapter != null)
                            adapter.notifyItemRemoved(getSelectedIndex(AudioSelectDialog.this));
                        AudioSelectDialog.setSelectedIndex(AudioSelectDialog.this, -1);
                    }
                    return;
                }
                // The old index is restored before playAudio, which compares it with position to
                // decide between switching clips and stopping the one already playing. Only then
                // does the tapped row become selected.
                AudioSelectDialog.setSelectedIndex(AudioSelectDialog.this, previousIndex);
                playAudioAt(AudioSelectDialog.this, audio.getAudioUrl(), position);
                AudioSelectDialog.setSelectedIndex(AudioSelectDialog.this, position);
            }

            @Override
            public void onAudioOption(int position, Audio audio) {
                // The row is removed only if the database delete succeeds, and then the selection
                // shifts. With row 3 selected, deleting row 1 moves the selection to 2, and
                // deleting row 3 clears it.
                if (audioStore.deleteAudio(audio.getId())) {
                    adapter.removeAt(position);
                    if (position == selectedIndex) selectedIndex = -1;
                    else if (position < selectedIndex) selectedIndex--;
                }
            }

            @Override
            public void onAudioDelete(int position, Audio audio) {
                // Opens a rename prompt prefilled with the current name that accepts 1 to 10
                // characters. The callback goes to renameAudio.
                new MaterialDialog.Builder(getDialogContext(AudioSelectDialog.this))
                        .inputType(1)
                        .inputRange(1, 10)
                        .input(getContext().getString(R.string.ue), audio.getAudioName(), (materialDialog, input) -> {
                            renameAudio(audio, position, materialDialog, input);
                        })
                        .positiveText(getContext().getString(R.string.B9))
                        .show();
            }

            public final void renameAudio(Audio audio, int position, MaterialDialog materialDialog, CharSequence input) {
                // Blank input shows a toast and changes nothing.
                if (StringUtil.isEmpty(input.toString())) {
                    ToastHelper.showTimed(getDialogContext(AudioSelectDialog.this), getDialogContext(AudioSelectDialog.this).getString(R.string.n4));
                    return;
                }
                // The adapter is updated only after the database rename succeeds.
                if (audioStore.updateAudioName(audio.getId(), input.toString())) {
                    adapter.renameItem(position, input.toString());
                }
            }
        });
        // Lets the rows respond to swipe gestures through SwipeItemLayout.
        audioList.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        audioList.setLayoutManager(new LinearLayoutManager(context));
        audioList.setAdapter(adapter);

    }

    /**
     * Receives [name, path] on confirm. It may be null, in which case confirm just closes the
     * dialog.
     */
    public AudioPickListener selectListener;

    public void setSelectListener(AudioPickListener listener) {
        this.selectListener = listener;
    }
}
