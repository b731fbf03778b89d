/*
 * Tests two ways of picking a bell from the device's own audio under Robolectric. The local-bell
 * test registers AudioStoreProvider under the media authority and fills it through song() with
 * rows that each differ from a valid MP3 in one field. It then checks which row LocalBellActivity
 * lists and returns. The recorder tests click views of AACRecorderActivity, write bytes into the
 * file its recorder chose, advance the main looper's clock, and read the activity's result Intent.
 */
package com.telnovex.timer.jobs.schedule;

import static com.telnovex.timer.jobs.schedule.LegacyScheduleTest.laidOutRow;
import static com.telnovex.timer.jobs.schedule.ScheduleTabTest.signedIn;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.calendar.AACRecorderActivity;
import com.telnovex.timer.activities.calendar.LocalBellActivity;
import com.telnovex.timer.model.Mp3Info;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Bells from the device's own audio: the media store's MP3 list, and the AAC voice recorder. */
@RunWith(RobolectricTestRunner.class)
public class MediaBellTest {

    static {
        // Set at class load, before any test runs, as in LegacyScheduleTest.
        System.setProperty("java.vm.name", "Dalvik");
    }

    /** The device's audio media store for the test (authority "media"): keeps inserted rows and lists all columns. */
    public static class AudioStoreProvider extends ContentProvider {
        static final String[] COLUMNS = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.SIZE,
                MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.IS_MUSIC};
        private final List<ContentValues> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Ignores projection, selection, arguments and sort order, and returns every stored
            // row with all COLUMNS. _ID is the 1-based row position, so the third inserted row has
            // _ID 3, the same id insert appended to its Uri.
            MatrixCursor cursor = new MatrixCursor(COLUMNS);
            for (int i = 0; i < rows.size(); i++) {
                Object[] row = new Object[COLUMNS.length];
                for (int c = 0; c < COLUMNS.length; c++) {
                    row[c] = c == 0 ? i + 1 : rows.get(i).get(COLUMNS[c]);
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // A copy of values is kept, and the returned Uri ends with the new row count, 1 for
            // the first song.
            rows.add(new ContentValues(values));
            return ContentUris.withAppendedId(uri, rows.size());
        }

        @Override
        public String getType(Uri uri) {
            // The same type is returned for any Uri.
            return "audio/mpeg";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Deleting and updating change nothing and report zero rows affected.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Inserts one row through the application's ContentResolver into the external audio Uri, which
     * reaches AudioStoreProvider once that is registered. The file name must contain a '.', since
     * TITLE is the text before the first one ("lullaby" for "lullaby.mp3").
     */
    static void song(String file, long duration, long size, int music) {
        ContentValues v = new ContentValues();
        v.put(MediaStore.Audio.Media.DISPLAY_NAME, file);
        v.put(MediaStore.Audio.Media.TITLE, file.substring(0, file.indexOf('.')));
        v.put(MediaStore.Audio.Media.ARTIST, "Kid");
        v.put(MediaStore.Audio.Media.ALBUM, "Songs");
        v.put(MediaStore.Audio.Media.ALBUM_ID, 7);
        v.put(MediaStore.Audio.Media.DURATION, duration);
        v.put(MediaStore.Audio.Media.SIZE, size);
        v.put(MediaStore.Audio.Media.DATA, "/sdcard/Music/" + file);
        v.put(MediaStore.Audio.Media.IS_MUSIC, music);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, v);
    }

    @Test
    public void localBellListsOnlyPlayableMp3MusicOfTheMediaStoreAndReturnsThePickedOne() {
        signedIn("13800000175", "CLK-S175");
        Robolectric.setupContentProvider(AudioStoreProvider.class, MediaStore.AUTHORITY);
        // Every data source a MediaPlayer prepares reports a 1000 ms duration and no preparation
        // delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Only lullaby.mp3 is a small .mp3 with IS_MUSIC 1 and a non-zero duration. Each other row
        // breaks one of these: a .wav name, a 9 MiB size, IS_MUSIC 0, or duration 0 (with an
        // upper-case extension).
        song("lullaby.mp3", 65432, 500_000, 1);
        song("voice.wav", 3000, 1000, 1);
        song("huge.mp3", 3000, 9 * 1024 * 1024, 1);
        song("ring.mp3", 3000, 1000, 0);
        song("empty.MP3", 0, 1000, 1);

        LocalBellActivity local = Robolectric.buildActivity(LocalBellActivity.class).setup().get();
        assertEquals(1, local.listView.getAdapter().getItemCount());
        android.view.View row = laidOutRow(local.listView, 0);
        assertTrue(ScheduleTabTest.showsText(row, "lullaby"));
        // 65432 ms is 65 whole seconds, so the row shows 01:05 (1 min 5 s).
        assertTrue(ScheduleTabTest.showsText(row, "01:05"));

        row.performClick();
        // After the row tap, back is sent as a key-down straight to onKeyDown. The result must be
        // RESULT_OK, with the picked Mp3Info under "key" holding the row's DATA path.
        local.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(Activity.RESULT_OK, shadowOf(local).getResultCode());
        Mp3Info picked = shadowOf(local).getResultIntent().getParcelableExtra("key");
        assertEquals("/sdcard/Music/lullaby.mp3", picked.getUrl());
    }

    @Test
    public void aacRecorderReturnsTheTakeWrittenAtThePathItChose() throws Exception {
        signedIn("13800000176", "CLK-S176");
        // RECORD_AUDIO is granted to the application before the activity is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        AACRecorderActivity recorder = Robolectric.buildActivity(AACRecorderActivity.class).setup().get();
        // After the first click on R.id.Tm the activity must report that it is recording.
        recorder.findViewById(R.id.Tm).performClick();
        assertTrue(recorder.isRecording());

        // what the device's encoder writes into the file the app handed to MediaRecorder
        File target = recorder.recorder.outputFile;
        byte[] audio = {(byte) 0xFF, (byte) 0xF1, 0x50, (byte) 0x80, 0x01, 0x1F, (byte) 0xFC};
        Files.write(target.toPath(), audio);
        // Advances the main looper's clock by 2500 ms, so the reported duration must be at least
        // 2500.
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        // A second click on R.id.Tm, then R.id.gn; the activity must finish with the file's
        // absolute path under "path".
        recorder.findViewById(R.id.Tm).performClick();
        recorder.findViewById(R.id.gn).performClick();

        assertTrue(recorder.isFinishing());
        Intent take = shadowOf(recorder).getResultIntent();
        assertEquals(target.getAbsolutePath(), take.getStringExtra("path"));
        assertTrue(take.getLongExtra("duration", 0) >= 2500);
        assertArrayEquals(audio, Files.readAllBytes(target.toPath()));
    }

    @Test
    public void aacRecorderConfirmBeforeAnyTakeKeepsTheScreenOpen() {
        signedIn("13800000190", "CLK-S190");
        AACRecorderActivity recorder = Robolectric.buildActivity(AACRecorderActivity.class).setup().get();
        // With no take recorded, clicking R.id.gn must leave the activity running.
        recorder.findViewById(R.id.gn).performClick();
        assertFalse(recorder.isFinishing());
    }
}
