/*
 * Robolectric tests of the alert-sound screens: the bell picker and its list of recordings, the
 * clock-and-sound dialog, naming a new recording, picking a local file, and the recorder.
 * recording writes a 4-byte .mp3 into the cache directory, and storeRecorded puts a recorder-type
 * Audio row into the AudioDao of the signed-in user, so signedIn must run before either list is
 * read. Tests that play files first give ShadowMediaPlayer a media info provider. Results come
 * back through dialog listeners, activity result intents or toasts, which the tests read after
 * each click.
 */
package com.telnovex.timer.jobs.schedule;

import static com.telnovex.timer.jobs.schedule.LegacyScheduleTest.laidOutRow;
import static com.telnovex.timer.jobs.schedule.ScheduleTabTest.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.google.gson.JsonObject;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.SetAudioNameActivity;
import com.telnovex.timer.activities.calendar.LocalBellActivity;
import com.telnovex.timer.activities.calendar.MP3RecorderActivity;
import com.telnovex.timer.model.Mp3Info;
import com.telnovex.timer.activities.calendar.SelectBellActivity;
import com.telnovex.timer.activities.calendar.SystemBellActivity;
import com.telnovex.timer.config.Constant;
import com.telnovex.timer.model.Audio;
import com.telnovex.timer.support.Ui;
import com.telnovex.timer.views.dialog.AudioSelectDialog;
import com.telnovex.timer.views.dialog.ClockSelectDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.db.AudioDao;
import app.prefs.AppSettings;
import player.AudioPlayer;

/** Alert sounds: the bell picker with recorded audios, the clock + sound dialog, naming a recording. */
@RunWith(RobolectricTestRunner.class)
public class SoundTest {

    static {
        // Static initialisers run when the class loads, so the property is set before any activity
        // in these tests is built.
        System.setProperty("java.vm.name", "Dalvik");
    }

    /**
     * Writes four fixed bytes, so a copy of the file can be checked by its length of 4.
     */
    static File recording(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".mp3");
        Files.write(f.toPath(), new byte[]{1, 2, 3, 4});
        return f;
    }

    /**
     * Stores a recorder-type audio with a 3-second duration for the current user, whose id is read
     * from AppSettings, so signedIn must come first.
     */
    static void storeRecorded(String name, String path) {
        Context app = RuntimeEnvironment.getApplication();
        Audio a = new Audio();
        a.setAudioName(name);
        a.setAudioUrl(path);
        a.setAudioDuration(3);
        a.setAudioType(Audio.AudioType_Recorder);
        a.setCreatedAt("2026-01-01 08:00:00");
        List<Audio> list = new ArrayList<>();
        list.add(a);
        // Each call inserts a one-element list, so two calls store two rows.
        new AudioDao(app, AppSettings.getUser(app).getUser_id()).insertAudios(list);
    }

    /**
     * Returns the index of the first audio with that name in the dialog's list, or -1 if none has
     * it.
     */
    static int rowOf(AudioSelectDialog dialog, String name) {
        for (int i = 0; i < dialog.audios.size(); i++) {
            if (name.equals(dialog.audios.get(i).getAudioName())) {
                return i;
            }
        }
        return -1;
    }

    /** The bell picker's recording list, shown over an activity; the picked name and path land in got[0]. */
    static AudioSelectDialog shownPicker(String[][] got) {
        // A plain FragmentActivity is enough to host the dialog; no app screen is involved.
        Activity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        AudioSelectDialog audios = new AudioSelectDialog(host);
        // The listener stores the picked array in got[0]; got[0] stays null if nothing is
        // delivered.
        audios.setSelectListener(audio -> got[0] = audio);
        audios.show();
        return audios;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void bellPickerStoresANewRecordingAndReturnsThePickedOne() throws Exception {
        signedIn("13800000161", "CLK-S161");
        // Every data source gets a 1000 ms duration and no preparation delay, so Robolectric's
        // MediaPlayer accepts any file path and prepares at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The picker opens with the AI sound as the current choice.
        Intent open = new Intent().putExtra("audio_type", Constant.AUDIO_TYPE.AI);
        SelectBellActivity bells = Robolectric.buildActivity(SelectBellActivity.class, open).setup().get();
        // the AP switch and its hint show on the AI row only, the other rows show the group m4 instead
        View ai = laidOutRow(bells.recyclerView, 0);
        View recorded = bells.recyclerView.getChildAt(1);
        assertTrue(ai.findViewById(R.id.K4).getWidth() > 0 && ai.findViewById(R.id.qg).getHeight() > 0);
        assertEquals(View.GONE, recorded.findViewById(R.id.K4).getVisibility());
        assertTrue(recorded.findViewById(R.id.Q5).getWidth() > 0);

        // row 1 (recordings) opens the recorded-audio dialog; its record button starts the recorder
        laidOutRow(bells.recyclerView, 1).performClick();
        AudioSelectDialog dialog = bells.audioDialog;
        assertTrue(dialog.isShowing());
        dialog.recordButton.performClick();
        // The recorder is started for a result, so its intent is read from the started-for-result
        // queue.
        Intent record = shadowOf(bells).getNextStartedActivityForResult().intent;
        assertEquals(MP3RecorderActivity.class.getName(), record.getComponent().getClassName());

        File made = recording("new-take");
        // The recorder's result carries the path and a 4-second duration, and the dialog's list
        // then holds that one new recording.
        shadowOf(bells).receiveResult(record, Activity.RESULT_OK, new Intent().putExtra("path", made.getPath()).putExtra("duration", 4));
        assertEquals(1, dialog.audios.size());
        assertEquals(made.getPath(), dialog.audios.get(0).getAudioUrl());

        laidOutRow(dialog.audioList, 0).findViewById(R.id.L1).performClick();
        // Confirming returns the picked recording to the activity's caller and finishes the
        // activity.
        dialog.confirmButton.performClick();
        assertTrue(bells.isFinishing());
        Intent result = shadowOf(bells).getResultIntent();
        // The result reports the recorded type and the file path as select_value.
        assertEquals(Constant.AUDIO_TYPE.RECORD, result.getSerializableExtra("audio_type"));
        assertEquals(made.getPath(), result.getStringExtra("select_value"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void clockDialogDropsAMissingRecordingAndReturnsTimeAndPickedSound() throws Exception {
        signedIn("13800000162", "CLK-S162");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        File kept = recording("kept");
        storeRecorded("Kept", kept.getPath());
        // This row points at a file that is never written, so it stands for a recording whose file
        // has gone.
        storeRecorded("Gone", new File(kept.getParentFile(), "gone.mp3").getPath());
        Activity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();

        // The listener's four values land in order: whether a sound is used, its type, its path
        // and the time.
        Object[] got = new Object[4];
        // Starts at 07:05 with the AI sound and no path.
        ClockSelectDialog clock = new ClockSelectDialog(host).setInitialValues("07:05", Constant.AUDIO_TYPE.AI, null);
        clock.setOnResultListener((used, type, path, time) -> {
            got[0] = used;
            got[1] = type;
            got[2] = path;
            got[3] = time;
        });
        clock.show();
        // the dialog (also the habit reminder's) shows both wheels, the three sound choices and save whole on a phone
        ShadowLooper.idleMainLooper();
        for (View v : new View[]{clock.binding.wheelHour, clock.binding.wheelMinute, clock.binding.confirmButton,
                clock.binding.cancelButton, clock.binding.resetButton, clock.binding.backButton, clock.binding.toggleSwitch}) {
            Ui.reach(v);
        }
        // Moving the minute wheel to item 40 with the hour left at 07 gives the "07:40" checked at
        // the end.
        clock.binding.wheelMinute.setCurrentItem(40);

        // The confirm button here opens the recorded-audio dialog rather than closing the clock
        // dialog.
        clock.binding.confirmButton.performClick();
        AudioSelectDialog audios = clock.audioDialog;
        // Both stored rows are listed, including the one whose file is missing.
        assertEquals(2, audios.audios.size());
        // a recording whose file is gone is dropped from the list and the store when tapped
        laidOutRow(audios.audioList, rowOf(audios, "Gone")).findViewById(R.id.L1).performClick();
        assertEquals(host.getString(R.string.X9), LegacyScheduleTest.toast());
        // After the tap the store keeps only the recording whose file exists.
        assertEquals(1, new AudioDao(host, AppSettings.getUser(host).getUser_id()).queryByType(Audio.AudioType_Recorder).size());
        laidOutRow(audios.audioList, rowOf(audios, "Kept")).findViewById(R.id.L1).performClick();
        audios.confirmButton.performClick();
        assertFalse(audios.isShowing());

        clock.binding.resetButton.performClick();
        // The reset button starts the system bell page for a result.
        assertEquals(SystemBellActivity.class.getName(), shadowOf(host).getNextStartedActivityForResult().intent.getComponent().getClassName());

        clock.binding.backButton.performClick();
        // Closing with the back button delivers the picked recording and the new time through the
        // listener.
        assertEquals(true, got[0]);
        assertEquals(Constant.AUDIO_TYPE.RECORD, got[1]);
        assertEquals(kept.getPath(), got[2]);
        assertEquals("07:40", got[3]);
        assertFalse(clock.isShowing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void deletingARecordingAboveThePickedOneStillReturnsThePickedOne() throws Exception {
        signedIn("13800000166", "CLK-S166");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        storeRecorded("Morning", recording("morning").getPath());
        storeRecorded("Evening", recording("evening").getPath());
        // One slot for the picked array, whose element 1 holds the path.
        String[][] got = new String[1][];
        AudioSelectDialog audios = shownPicker(got);
        // The path is read before any delete, since deleting the row above moves this recording to
        // index 0.
        String picked = audios.audios.get(1).getAudioUrl();
        laidOutRow(audios.audioList, 1).findViewById(R.id.L1).performClick();
        // the recording above the picked one is deleted from its swipe menu
        laidOutRow(audios.audioList, 0).findViewById(R.id.y0).performClick();
        assertEquals(1, audios.audios.size());
        // the picked recording, now the first row, still shows as picked
        assertEquals(R.drawable.D2, shadowOf(laidOutRow(audios.audioList, 0).findViewById(R.id.l7).getBackground()).getCreatedFromResId());
        audios.confirmButton.performClick();
        // The delete above the picked row must not change which recording is returned.
        assertEquals(picked, got[0][1]);
        assertFalse(audios.isShowing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void tappingASecondRecordingWhileTheFirstPlaysPlaysTheSecond() throws Exception {
        signedIn("13800000167", "CLK-S167");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        storeRecorded("Morning", recording("morning").getPath());
        storeRecorded("Evening", recording("evening").getPath());
        AudioSelectDialog audios = shownPicker(new String[1][]);
        laidOutRow(audios.audioList, 0).findViewById(R.id.L1).performClick();
        ShadowLooper.idleMainLooper();
        // The first recording must be playing before the second tap.
        assertEquals(AudioPlayer.STATE_STARTED, AudioPlayer.getInstance().getState());
        laidOutRow(audios.audioList, 1).findViewById(R.id.L1).performClick();
        ShadowLooper.idleMainLooper();
        // Still started after the second tap, so the second recording plays in place of the first.
        assertEquals(AudioPlayer.STATE_STARTED, AudioPlayer.getInstance().getState());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void confirmingAgainAfterThePickedRecordingWasFoundMissingPicksNoOtherRecording() throws Exception {
        signedIn("13800000168", "CLK-S168");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        File morning = recording("morning");
        storeRecorded("Morning", morning.getPath());
        storeRecorded("Evening", recording("evening").getPath());
        String[][] got = new String[1][];
        AudioSelectDialog audios = shownPicker(got);
        laidOutRow(audios.audioList, rowOf(audios, "Morning")).findViewById(R.id.L1).performClick();
        // The file is deleted after it was picked, so confirming finds it missing.
        assertTrue(morning.delete());
        audios.confirmButton.performClick();
        // The first confirm only shows the toast; the second closes the dialog without delivering
        // any recording.
        assertEquals(audios.getContext().getString(R.string.X9), LegacyScheduleTest.toast());
        audios.confirmButton.performClick();
        assertNull(got[0]);
        assertFalse(audios.isShowing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void confirmingAfterTappingAMissingRecordingPicksNoOtherRecording() throws Exception {
        signedIn("13800000169", "CLK-S169");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        File kept = recording("kept");
        // The missing one is stored first, ahead of the kept one.
        storeRecorded("Gone", new File(kept.getParentFile(), "gone.mp3").getPath());
        storeRecorded("Kept", kept.getPath());
        String[][] got = new String[1][];
        AudioSelectDialog audios = shownPicker(got);
        laidOutRow(audios.audioList, rowOf(audios, "Gone")).findViewById(R.id.L1).performClick();
        // the recording left in the list does not show as picked
        assertEquals(R.drawable.A2, shadowOf(laidOutRow(audios.audioList, 0).findViewById(R.id.l7).getBackground()).getCreatedFromResId());
        audios.confirmButton.performClick();
        assertNull(got[0]);
        assertFalse(audios.isShowing());
    }

    @Test
    public void namingARecordingCopiesItIntoMusicAndStoresItsRow() throws Exception {
        JsonObject user = signedIn("13800000163", "CLK-S163");
        File take = recording("take");
        // The duration is passed in milliseconds; 5000 is stored as 5, checked below.
        Intent open = new Intent().putExtra("audio_path", take.getPath()).putExtra("duration", 5000L);
        SetAudioNameActivity naming = Robolectric.buildActivity(SetAudioNameActivity.class, open).setup().get();

        // An empty name is refused with a toast and the page stays open.
        naming.binding.editText.setText("");
        naming.binding.button.performClick();
        assertEquals(naming.getString(R.string.hint_name_empty), LegacyScheduleTest.toast());

        naming.binding.editText.setText("Lullaby");
        naming.binding.button.performClick();
        // Saving copies the file, so the page finishes only after that work completes.
        Ui.await(naming::isFinishing, 10000);
        assertEquals(Activity.RESULT_OK, shadowOf(naming).getResultCode());
        // The named recording is stored under the plain audio type, not the recorder type.
        List<Audio> stored = new AudioDao(naming, user.get("user_id").getAsString()).queryByType(Audio.AudioType_Audio);
        assertEquals(1, stored.size());
        assertEquals("Lullaby", stored.get(0).getAudioName());
        assertEquals(5, stored.get(0).getAudioDuration());
        File copy = new File(stored.get(0).getAudioUrl());
        // The copy lands in the app's external Music directory and keeps the 4 bytes written by
        // recording.
        assertEquals(naming.getExternalFilesDir(Environment.DIRECTORY_MUSIC), copy.getParentFile());
        assertEquals(4, copy.length());
    }

    @Test
    public void localBellRefusesAnUnsupportedFileAndCopiesAPickedMp3IntoMusic() throws Exception {
        signedIn("13800000164", "CLK-S164");
        LocalBellActivity local = Robolectric.buildActivity(LocalBellActivity.class).setup().get();
        // The select text starts the system content picker for a result.
        local.selectText.performClick();
        Intent pick = shadowOf(local).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        File text = recording("notes");
        File wrong = new File(text.getParentFile(), "notes.txt");
        // The bytes stay the same and only the name changes, so this file is refused for its .txt
        // name alone.
        assertTrue(text.renameTo(wrong));
        shadowOf(local).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(wrong)));
        assertEquals(local.getString(R.string.Ur), LegacyScheduleTest.toast());
        assertFalse(local.isFinishing());
        // a file that cannot be read is refused with the read error
        shadowOf(local).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(new File(wrong.getParentFile(), "gone.mp3"))));
        assertEquals(local.getString(R.string.r4), LegacyScheduleTest.toast());
        assertFalse(local.isFinishing());

        File song = recording("song");
        shadowOf(local).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(song)));
        // An .mp3 that can be read is accepted, and the page finishes with an Mp3Info under the
        // "key" extra.
        assertTrue(local.isFinishing());
        Mp3Info picked = shadowOf(local).getResultIntent().getParcelableExtra("key");
        File copy = new File(picked.getUrl());
        assertEquals("song.mp3", copy.getName());
        assertEquals(4, copy.length());
        // The copy keeps the name and the 4 bytes but is written outside the cache directory that
        // holds the source.
        assertFalse(copy.getParentFile().equals(song.getParentFile()));
    }

    @Test
    public void recorderRecordsPausesAndReturnsTheTake() {
        signedIn("13800000165", "CLK-S165");
        // Granted up front so the recorder does not have to ask for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        MP3RecorderActivity recorder = Robolectric.buildActivity(MP3RecorderActivity.class).setup().get();
        recorder.findViewById(R.id.Tm).performClick();
        // Two and a half seconds of simulated time pass between the two clicks, which is why the
        // returned duration must be at least 2.
        ShadowLooper.idleMainLooper(2500, java.util.concurrent.TimeUnit.MILLISECONDS);
        recorder.findViewById(R.id.Tm).performClick();
        recorder.findViewById(R.id.gn).performClick();

        assertTrue(recorder.isFinishing());
        Intent take = shadowOf(recorder).getResultIntent();
        // The result's path is the file the recorder wrote to.
        assertEquals(recorder.filePath, take.getStringExtra("path"));
        assertTrue(take.getIntExtra("duration", 0) >= 2);
    }

    @Test
    public void resumingTheRecordingWhileItsPreviewIsStillPreparingKeepsThePreviewSilent() {
        signedIn("13800000170", "CLK-S170");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        MP3RecorderActivity recorder = Robolectric.buildActivity(MP3RecorderActivity.class).setup().get();
        recorder.findViewById(R.id.Tm).performClick();
        // Records for 2.5 seconds of simulated time before the clicks that follow.
        ShadowLooper.idleMainLooper(2500, java.util.concurrent.TimeUnit.MILLISECONDS);
        recorder.findViewById(R.id.Tm).performClick();
        recorder.findViewById(R.id.Em).performClick();
        // recording goes on before the preview has started
        recorder.findViewById(R.id.Tm).performClick();
        // Pending work, including any player start, runs before the player state is read.
        ShadowLooper.idleMainLooper();
        // The player stays stopped because recording went on while the preview was still
        // preparing.
        assertEquals(AudioPlayer.STATE_STOPPED, AudioPlayer.getInstance().getState());
        assertEquals(recorder.getString(R.string.Xv), recorder.primaryButton.getText().toString());
    }
}
