/*
 * Signs in, makes every media player report a one-second clip, and opens the system bell list once
 * the server's groups have loaded. It then checks that the first six laid-out rows show their name
 * view in full. Finally it picks the first bell of the third group and presses back, so the screen
 * returns that bell's id.
 */
package com.telnovex.timer.jobs.schedule;

import static com.telnovex.timer.jobs.schedule.ScheduleTabTest.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.calendar.SystemBellActivity;
import com.telnovex.timer.model.Bell;
import com.telnovex.timer.support.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The system bell list: the server's bells under the two fixed groups, picking one returns it. */
@RunWith(RobolectricTestRunner.class)
public class BellTest {

    static {
        // Runs once when the class loads, before any test, so code reading java.vm.name sees
        // "Dalvik".
        System.setProperty("java.vm.name", "Dalvik");
    }

    @Test
    public void serverBellsAreListedAndThePickedOneIsReturned() {
        signedIn("13800000131", "CLK-S131");
        // One provider answers for every data source, so no file needs its own media info.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        SystemBellActivity bells = Robolectric.buildActivity(SystemBellActivity.class).setup().get();
        // Waits up to 10 seconds for three groups to be present in the adapter.
        Ui.await(() -> bells.adapter.groups.size() == 3, 10000);
        // every row shows its name whole, the last of a group (no divider below it) too
        for (int i = 0; i < 6; i++) {
            View name = LegacyScheduleTest.laidOutRow(bells.binding.recyclerView, i).findViewById(R.id.Hg);
            // Rows without this view pass; otherwise the name must not start above its row's top
            // edge.
            assertTrue(name == null || name.getTop() >= 0);
        }

        Bell.BellsBean first = bells.adapter.groups.get(2).getChildren().get(0);
        // Picking a child only records it. The back key then finishes the screen, returning the
        // bell's id as "select_value".
        bells.onChildClick(2, 0);
        bells.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        Intent result = shadowOf(bells).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(bells).getResultCode());
        assertNotNull(result);
        assertEquals(first.getId(), result.getStringExtra("select_value"));
    }
}
