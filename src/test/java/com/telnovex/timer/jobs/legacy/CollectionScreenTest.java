/*
 * Robolectric tests drive the collection screen against a per-user audio store. Recordings are
 * inserted through the DAO, the activity is built, and its rows are laid out and tapped. Results
 * are then read back from the DAO, the adapter and the activity's result intent. Each test resets
 * app state and saves a signed-in user before building the screen, because that user's id also
 * keys the DAO the screen reads.
 */
package com.telnovex.timer.jobs.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.CollectionActivity;
import com.telnovex.timer.model.Audio;
import com.telnovex.timer.model.User;
import com.telnovex.timer.support.Fresh;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Arrays;
import java.util.List;

import app.db.AudioDao;
import app.prefs.AppSettings;

/** The chat's collection action: the user's collected recordings, managed and picked for sending. */
@RunWith(RobolectricTestRunner.class)
public class CollectionScreenTest {

    /**
     * Builds an audio-type recording whose path comes from its name: "Lullaby" becomes
     * "/sdcard/music/Lullaby.aac", which the pick step later expects back as the "path" extra.
     */
    private static Audio audio(String name, int seconds, String created) {
        Audio a = new Audio();
        a.setAudioName(name);
        a.setAudioDuration(seconds);
        a.setAudioUrl("/sdcard/music/" + name + ".aac");
        a.setAudioType(Audio.AudioType_Audio);
        a.setCreatedAt(created);
        return a;
    }

    private static View row(RecyclerView list, int i) {
        // A RecyclerView attaches child views only after a measure and layout pass, so the list is
        // given a fixed 720x4000 size before the i-th attached child is returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return list.getChildAt(i);
    }

    @Test
    public void collectionListsStoredRecordingsDeletesInManageModeAndReturnsThePickedOne() {
        Fresh.appState();
        Context app = RuntimeEnvironment.getApplication();
        // The user id saved here must match the one passed to AudioDao, or the screen would read a
        // different user's recordings.
        AppSettings.saveUser(app, new Gson().fromJson("{\"user_id\":\"u-coll\",\"access_token\":\"t\"}", User.class));
        // The created dates differ so the order can be checked: "Morning", the later one, is
        // expected at row 0, so the list is newest first.
        new AudioDao(app, "u-coll").insertAudios(Arrays.asList(audio("Lullaby", 12, "2026-01-01 08:00:00"),
                audio("Morning", 30, "2026-01-02 08:00:00")));

        CollectionActivity screen = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        RecyclerView list = screen.recyclerView;
        assertEquals(2, list.getAdapter().getItemCount());
        // recordings are listed: the empty block takes no room above them
        assertEquals(View.GONE, screen.linEmpty.getVisibility());
        assertEquals("Morning", ((TextView) row(list, 0).findViewById(R.id.tv_name)).getText().toString());
        // Outside manage mode the row's delete button is hidden.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.ib_delete).getVisibility());

        // Tapping the right nav text enters manage mode; idling the main looper runs posted work
        // before the label is checked.
        screen.tvNavRight.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("完成", screen.tvNavRight.getText().toString());
        // Deleting row 0 ("Morning") removes it from both the DAO and the adapter, so "Lullaby" is
        // left alone at row 0.
        row(list, 0).findViewById(R.id.ib_delete).performClick();
        List<Audio> left = new AudioDao(app, "u-coll").queryByType(Audio.AudioType_Audio);
        assertEquals(1, left.size());
        assertEquals("Lullaby", left.get(0).getAudioName());
        assertEquals(1, list.getAdapter().getItemCount());

        // Tapping a row picks it: the screen finishes with RESULT_OK, "duration" in milliseconds
        // (12 seconds gives 12000) and the file's path.
        row(list, 0).findViewById(R.id.ll_item).performClick();
        ShadowActivity shadow = shadowOf(screen);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent picked = shadow.getResultIntent();
        assertEquals(12000L, picked.getLongExtra("duration", 0));
        assertEquals("/sdcard/music/Lullaby.aac", picked.getStringExtra("path"));
    }

    @Test
    public void deletingARecordingAboveThePlayingOneKeepsThePlayingMarkOnIt() {
        Fresh.appState();
        Context app = RuntimeEnvironment.getApplication();
        AppSettings.saveUser(app, new Gson().fromJson("{\"user_id\":\"u-coll2\",\"access_token\":\"t\"}", User.class));
        new AudioDao(app, "u-coll2").insertAudios(Arrays.asList(audio("Lullaby", 12, "2026-01-01 08:00:00"),
                audio("Morning", 30, "2026-01-02 08:00:00"), audio("Evening", 20, "2026-01-03 08:00:00")));
        // ShadowMediaPlayer needs media info for each data source before it can prepare one, so
        // every file is given a 60000 ms duration.
        for (String name : new String[] {"Lullaby", "Morning", "Evening"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/music/" + name + ".aac"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        }

        ActivityController<CollectionActivity> controller = Robolectric.buildActivity(CollectionActivity.class).setup();
        CollectionActivity screen = controller.get();
        RecyclerView list = screen.recyclerView;
        // With three recordings newest first, the rows are Evening, Morning, Lullaby, so row 1 is
        // "Morning".
        assertEquals("Morning", ((TextView) row(list, 1).findViewById(R.id.tv_name)).getText().toString());
        row(list, 1).findViewById(R.id.ll_listen).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("试听中...", ((TextView) row(list, 1).findViewById(R.id.tv_listen)).getText().toString());

        screen.tvNavRight.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Removing Evening shifts Morning up to row 0. The playing label must move with it rather
        // than stay at position 1, where Lullaby now sits.
        row(list, 0).findViewById(R.id.ib_delete).performClick(); // Evening
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Morning", ((TextView) row(list, 0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("试听中...", ((TextView) row(list, 0).findViewById(R.id.tv_listen)).getText().toString());
        assertEquals("试听", ((TextView) row(list, 1).findViewById(R.id.tv_listen)).getText().toString());
        // Runs the activity through its pause, stop and destroy callbacks while the preview is
        // still playing.
        controller.pause().stop().destroy();
    }
}
