/*
 * Builds ChannelPicker on a bare FragmentActivity with three channels and a listener that records
 * the ids it is handed. It then drives the picker's dialogs by tapping laid-out rows and a
 * category label found by its text. onSelectionChanged replaces the recorded list on each call,
 * while onSelectionConfirmed appends, so the final asserts show the latest selection and what was
 * confirmed once the dialogs closed.
 */
package com.telnovex.timer.jobs.schedule;

import static com.telnovex.timer.jobs.schedule.LegacyScheduleTest.laidOutRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.telnovex.timer.model.RadioChannel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.radio.picker.ChannelPicker;

/** The kids radio channel picker: slots, the category filter, one channel per slot, the selection handed back. */
@RunWith(RobolectricTestRunner.class)
public class RadioPickerTest {

    /**
     * Depth-first search of v and its descendants, returning the first TextView whose whole text
     * equals text, or null if none does.
     */
    static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void categoryFilterNarrowsTheListAndAPickedChannelFillsOneSlotOnly() {
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> changed = new ArrayList<>();
        List<String> confirmed = new ArrayList<>();
        // m2 is given two categories, music and story, so the music filter keeps both m1 and m2,
        // in that order.
        List<RadioChannel> channels = List.of(
                new RadioChannel("n1", "Morning News", "Radio A", "3+", "http://radio.example/1.mp3", "news"),
                new RadioChannel("m1", "Songs", "Radio B", "3+", "http://radio.example/2.mp3", "music"),
                new RadioChannel("m2", "Story Songs", "Radio C", "5+", "http://radio.example/3.mp3", "music", "story"));
        // The picker gets null as its second argument and 2 as its fourth; the test uses slots 0
        // and 1.
        ChannelPicker picker = new ChannelPicker(host, null, channels, 2, new ChannelPicker.SelectionListener() {
            @Override
            public void onSelectionConfirmed(List<String> ids) {
                confirmed.addAll(ids);
            }

            @Override
            public void onSelectionChanged(List<String> ids) {
                changed.clear();
                changed.addAll(ids);
            }

            @Override
            public void onSelectionDisabled() {
            }
        });
        picker.showPicker();

        // Slot 0's dialog lists all three channels until the 音乐 label is tapped.
        picker.showChannelDialog(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, picker.adapter.items.size());
        withText(picker.channelDialog.getWindow().getDecorView(), "音乐").performClick();
        assertEquals(2, picker.adapter.items.size());
        assertEquals("m1", picker.adapter.items.get(0).getChannelId());
        // Tapping m1 must report it as the selection; after idling, channelDialog must be null.
        laidOutRow(picker.channelList, 0).performClick();
        assertEquals(List.of("m1"), changed);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(picker.channelDialog);

        // the same channel cannot take a second slot
        picker.showChannelDialog(1);
        shadowOf(Looper.getMainLooper()).idle();
        // The toast can only appear if row 1 is m1, so the reopened dialog lists all channels
        // again in their given order, n1, m1, m2. The selection must stay [m1].
        laidOutRow(picker.channelList, 1).performClick();
        assertEquals("该频道已经添加", LegacyScheduleTest.toast());
        assertEquals(List.of("m1"), changed);

        // Closing both dialogs and idling delivers the confirmation, which must carry only m1.
        picker.channelDialog.dismiss();
        picker.pickerDialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("m1"), confirmed);
    }
}
