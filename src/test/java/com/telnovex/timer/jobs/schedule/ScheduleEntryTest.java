/*
 * Drives the schedule tab and its add/edit screen under Robolectric, then reads schedules back
 * from the server to check the results. Each test signs in its own account through ScheduleTabTest
 * helpers. Most tests seed a daily Piano schedule so the tab has a row to show. Tests act on views
 * exposed as fields of the fragments, activities and dialogs. Robolectric records started
 * activities instead of running them, so a test takes the queued intent from the shadow activity
 * and builds the target itself. Server writes land asynchronously, so each check after a save
 * polls with Ui.await for up to ten seconds.
 */
package com.telnovex.timer.jobs.schedule;

import static com.telnovex.timer.jobs.schedule.ScheduleTabTest.addDaily;
import static com.telnovex.timer.jobs.schedule.ScheduleTabTest.openDayList;
import static com.telnovex.timer.jobs.schedule.ScheduleTabTest.signedIn;
import static com.telnovex.timer.jobs.schedule.ScheduleTabTest.todaySchedules;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.NumberPicker;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.calendar.AddScheduleActivity;
import com.telnovex.timer.support.Backend;
import com.telnovex.timer.support.Ui;
import com.telnovex.timer.views.dialog.AwardSelectDialog;
import com.telnovex.timer.views.dialog.CustomRepeatDialog;
import com.telnovex.timer.views.dialog.RepeatSelectDialog;
import com.telnovex.timer.views.dialog.TagDialog;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.habit.ui.ScheduleFragment;
import app.habit.ui.ScheduleFragment2;
import app.prefs.AppSettings;
import app.voice.VoiceGestureController;

/** Adding a schedule from the tab (by hand and by voice). */
@RunWith(RobolectricTestRunner.class)
public class ScheduleEntryTest {

    static {
        // Set in a static block, so it is in place before the runner builds any activity, and code
        // that reads the VM name during these tests sees Dalvik.
        System.setProperty("java.vm.name", "Dalvik");
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void addButtonOpensTheEditorAndSavingANamedScheduleStoresIt() {
        // Each test uses a different account, which keeps counts such as the two schedules awaited
        // below apart from other tests.
        JsonObject user = signedIn("13800000121", "CLK-S121");
        addDaily(user, "Piano", "08:30");
        // openDayList returns the day list's page once Piano's row shows. Its parent is the tab
        // that owns the add button and the activity whose shadow queues started intents.
        ScheduleFragment all = openDayList("Piano");
        ScheduleFragment2 tab = (ScheduleFragment2) all.getParentFragment();

        tab.addFab.performClick();
        // The start is only recorded, so the intent is taken from the shadow and the editor is
        // built from it by hand.
        Intent open = shadowOf(tab.getActivity()).getNextStartedActivityForResult().intent;
        assertEquals(AddScheduleActivity.class.getName(), open.getComponent().getClassName());
        AddScheduleActivity editor = Robolectric.buildActivity(AddScheduleActivity.class, open).setup().get();

        // row1 raises the name dialog, which is read as the latest dialog right after the click.
        editor.bindingPanel.row1.performClick();
        TagDialog tags = (TagDialog) ShadowDialog.getLatestDialog();
        // an empty name is refused: the dialog stays open and the editor keeps no name
        tags.binding.includedBar.submitButton.performClick();
        assertTrue(tags.isShowing());
        tags.binding.input.setText("Chess");
        tags.binding.includedBar.submitButton.performClick();
        assertEquals("Chess", editor.nameText.getText().toString());

        // the save and the edit below reach the server over TLS
        Backend.overTlsOnly(() -> {
            editor.saveButton.performClick();
            Ui.await(editor::isFinishing, 10000);
        });
        // After the editor finishes, the server must list Piano plus the new schedule, two in all,
        // before the names are checked.
        Ui.await(() -> todaySchedules(user).size() == 2, 10000);
        boolean found = false;
        // The test does not rely on the server's order: |= keeps found true once either of the two
        // entries is named Chess.
        for (int i = 0; i < 2; i++) {
            found |= "Chess".equals(todaySchedules(user).get(i).getAsJsonObject().get("name").getAsString());
        }
        assertTrue(found);

        // the row's edit action opens the editor; a new time of a daily schedule asks how far it reaches, and
        // "only this one" moves today's alone: tomorrow keeps its old (unset) time, once
        Ui.await(() -> ScheduleTabTest.row(all, "Piano") != null, 10000);
        // The click starts the editor for result. The editor loads the schedule named in the
        // queued intent after setup, hence the wait on edit.schedule.
        ScheduleTabTest.row(all, "Piano").findViewById(R.id.Q).performClick();
        AddScheduleActivity edit = Robolectric.buildActivity(AddScheduleActivity.class,
                shadowOf(tab.getActivity()).getNextStartedActivityForResult().intent).setup().get();
        Ui.await(() -> edit.schedule != null, 10000);
        edit.remindSwitch.setChecked(true);
        // The wheel indexes map straight to values: item 9 and item 30 give the 09:30 asserted
        // below.
        edit.hourWheel.setCurrentItem(9);
        edit.minuteWheel.setCurrentItem(30);
        Backend.overTlsOnly(() -> {
            edit.saveButton.performClick();
            // Saving a changed daily schedule raises a scope choice. Tapping the "this one" word
            // picks the today-only edit, which the two asserts below tell apart by reading today
            // and tomorrow.
            ScheduleTabTest.tapWord(edit.getString(R.string.dlg_edit_scope_this));
            Ui.await(edit::isFinishing, 10000);
        });
        assertEquals("09:30", ScheduleTabTest.timeOf(todaySchedules(user), "Piano"));
        assertEquals("", ScheduleTabTest.timeOf(ScheduleTabTest.schedulesOn(user,
                java.time.LocalDate.now().plusDays(1).toString()), "Piano"));
    }

    @Test
    public void awardFieldTakesOnlyANumberAndDoneOnNothingOrClosingOnALoneDecimalPointLeavesNoAward() {
        signedIn("13800000127", "CLK-S127");
        // The editor is opened straight from an intent that holds only the palace id under "key",
        // as a new schedule with no tab behind it.
        AddScheduleActivity editor = Robolectric.buildActivity(AddScheduleActivity.class,
                new Intent().putExtra("key", ScheduleTabTest.palace())).setup().get();
        // row4 shows the award dialog, whose search field is the award input.
        editor.bindingPanel.row4.performClick();
        AwardSelectDialog award = (AwardSelectDialog) ShadowDialog.getLatestDialog();
        // Done with nothing typed keeps the dialog open
        award.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(award.isShowing());
        // a minus is not taken, a decimal point waits for its digits
        award.binding.searchInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MINUS));
        award.binding.searchInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_PERIOD));
        assertEquals(".", award.binding.searchInput.getText().toString());
        // Closing while the field holds that lone point must store no award, so the editor's award
        // text stays the "none" string.
        award.closeButton.performClick();
        assertFalse(award.isShowing());
        assertEquals(editor.getString(R.string.none), editor.awardText.getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void customRepeatFromThePickerIsStoredSoAndReopensWithItsSummary() {
        JsonObject user = signedIn("13800000124", "CLK-S124");
        // The language is saved before the tab opens. The editor and its dialogs are then built
        // with English strings, which the summary text and the missing holiday button depend on.
        AppSettings.saveString(RuntimeEnvironment.getApplication(), "language", "en,US");
        addDaily(user, "Piano", "08:30");
        ScheduleFragment2 tab = (ScheduleFragment2) openDayList("Piano").getParentFragment();
        tab.addFab.performClick();
        AddScheduleActivity editor = Robolectric.buildActivity(AddScheduleActivity.class,
                shadowOf(tab.getActivity()).getNextStartedActivityForResult().intent).setup().get();
        // applyTag sets the name directly, skipping the name dialog that the first test exercises.
        editor.applyTag(null, "Swim");

        // the picker's row that says "Custom repeat" opens the custom repeat dialog, in English without the holiday
        // box the picker keeps only in Chinese
        editor.bindingPanel.row6.performClick();
        // layoutSide is the picker row that must read the custom repeat title. Ui.reach is applied
        // to it before its text is checked.
        View customRow = ((RepeatSelectDialog) ShadowDialog.getLatestDialog()).binding.layoutSide;
        Ui.reach(customRow);
        assertTrue(ScheduleTabTest.showsText(customRow, editor.getString(R.string.custom_repeat_title)));
        customRow.performClick();
        View custom = ((CustomRepeatDialog) ShadowDialog.getLatestDialog()).getWindow().getDecorView();
        assertNull(ScheduleTabTest.buttonOf(custom, editor.getString(R.string.custom_repeat_holiday)));
        // every 2 weeks on Monday and Wednesday
        View weekly = ScheduleTabTest.buttonOf(custom, editor.getResources().getStringArray(R.array.custom_repeat_freqs)[1]);
        weekly.performClick();
        ((NumberPicker) ((ViewGroup) ((ViewGroup) weekly.getParent().getParent()).getChildAt(2)).getChildAt(1)).setValue(2);
        ScheduleTabTest.buttonOf(custom, "M").performClick();
        ScheduleTabTest.buttonOf(custom, "W").performClick();
        ScheduleTabTest.tapWord(editor.getString(android.R.string.ok));
        // M and W ticked with interval 2 give this summary under the English locale set above.
        assertEquals("Every 2 weeks on Mon, Wed", editor.repeatText.getText().toString());
        editor.saveButton.performClick();
        Ui.await(editor::isFinishing, 10000);

        // stored so: in any 14 days from its start it occurs once on a Monday and once on a Wednesday, on no other day
        java.util.List<java.time.DayOfWeek> on = new java.util.ArrayList<>();
        String id = null;
        // Each day's list is read from the server. id keeps the schedule id of the last Swim entry
        // found, which is used to reopen the schedule.
        for (int i = 0; i < 14; i++) {
            java.time.LocalDate day = java.time.LocalDate.now().plusDays(i);
            for (com.google.gson.JsonElement item : ScheduleTabTest.schedulesOn(user, day.toString())) {
                if ("Swim".equals(item.getAsJsonObject().get("name").getAsString())) {
                    on.add(day.getDayOfWeek());
                    id = item.getAsJsonObject().get("schedule_id").getAsString();
                }
            }
        }
        // sort(null) uses DayOfWeek's natural order, Monday first, so the found days compare
        // against [MONDAY, WEDNESDAY] whatever weekday came up first.
        on.sort(null);
        assertEquals(java.util.List.of(java.time.DayOfWeek.MONDAY, java.time.DayOfWeek.WEDNESDAY), on);
        // Reopening by schedule_id alone makes the editor load from the server. The wait passes
        // only when the stored rule turns back into the same summary.
        AddScheduleActivity reopened = Robolectric.buildActivity(AddScheduleActivity.class,
                new Intent(editor, AddScheduleActivity.class).putExtra("schedule_id", id)).setup().get();
        Ui.await(() -> "Every 2 weeks on Mon, Wed".equals(reopened.repeatText.getText().toString()), 10000);
    }

    @Test
    public void holdToTalkGetsASpeechTokenAndEndsInTheNothingRecognisedMessage() {
        JsonObject user = signedIn("13800000122", "CLK-S122");
        addDaily(user, "Piano", "08:30");
        ScheduleFragment all = openDayList("Piano");
        ScheduleFragment2 tab = (ScheduleFragment2) all.getParentFragment();
        // Recording needs RECORD_AUDIO. Granting it up front lets the long press go on to the
        // speech step.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);

        View fab = tab.addFab;
        // The button's position before the gesture, kept as "left,top" to compare after the drag
        // and release.
        String at = fab.getLeft() + "," + fab.getTop();
        long t = SystemClock.uptimeMillis();
        // A down event at (10,10) inside the button. Then the main looper is idled 50 ms past the
        // long-press timeout, so the hold counts as a long press.
        fab.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 50, java.util.concurrent.TimeUnit.MILLISECONDS);
        String nothing = tab.getString(R.string.U2);
        // The flow must end in this toast, and the wait polls the latest toast text for it.
        Ui.await(() -> nothing.equals(ShadowToast.getTextOfLatestToast()), 10000);
        // the token came from the app's backend in the form the app checks
        assertTrue(AppSettings.getString(tab.requireContext(), "ali_token").matches("\\w+,\\d+"));
        // Cleared so that the check after release sees only intents started from here on.
        shadowOf(tab.getActivity()).clearNextStartedActivities();
        // sliding on after the message drags the button, and lifting snaps it back as after an ordinary drag
        fab.dispatchTouchEvent(MotionEvent.obtain(t, t + 1900, MotionEvent.ACTION_MOVE, 78, -122, 0));
        fab.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 78, -122, 0));
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        // After the 100 ms idle the button is back at the recorded spot, and the gesture added no
        // schedule.
        assertEquals(at, fab.getLeft() + "," + fab.getTop());
        assertEquals(1, todaySchedules(user).size());
        // lifting the finger after the message opens nothing; a short tap still opens the add screen
        assertNull(shadowOf(tab.getActivity()).getNextStartedActivityForResult());
        // A fresh down and up 100 ms apart, short of a long press, is an ordinary click and must
        // start the add screen.
        fab.dispatchTouchEvent(MotionEvent.obtain(t + 3000, t + 3000, MotionEvent.ACTION_DOWN, 10, 10, 0));
        fab.dispatchTouchEvent(MotionEvent.obtain(t + 3000, t + 3100, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals(AddScheduleActivity.class.getName(),
                shadowOf(tab.getActivity()).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void recognisedTextIsParsedAndAddedAsASchedule() throws Exception {
        JsonObject user = signedIn("13800000123", "CLK-S123");
        addDaily(user, "Piano", "08:30");
        ScheduleFragment all = openDayList("Piano");
        ScheduleFragment2 tab = (ScheduleFragment2) all.getParentFragment();

        // the text the recogniser would hand over on release
        Field f = VoiceGestureController.class.getDeclaredField("listener");
        f.setAccessible(true);
        ((VoiceGestureController.VoiceGestureListener) f.get(tab.scheduleToolbar)).onSendText("每天晚上8点跳绳");
        Ui.await(() -> todaySchedules(user).size() == 2, 10000);
        JsonArray now = todaySchedules(user);
        // There are two schedules and the server's order is not relied on, so the added one is
        // whichever is not Piano.
        JsonObject added = now.get(0).getAsJsonObject().get("name").getAsString().equals("Piano")
                ? now.get(1).getAsJsonObject() : now.get(0).getAsJsonObject();
        assertEquals("20:00", added.get("item_time").getAsString());
        assertEquals("day", added.get("repeat_type").getAsString());
    }
}
