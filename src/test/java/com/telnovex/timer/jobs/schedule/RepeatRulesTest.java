/*
 * Tests RepeatSelectDialog and CountdownFilterDialog on a bare FragmentActivity with zh-CN
 * resources on a 360x640 dp xhdpi screen. The tests toggle rows in laid-out RecyclerViews and read
 * what each dialog reports when it closes. The repeat dialog's listener copies its arguments into
 * got, so each repeat test opens a dialog, acts, presses buttonBack or the switch, then checks
 * got. open does not reset got, so a test clears an entry itself when it must stay untouched.
 */
package com.telnovex.timer.jobs.schedule;

import static com.telnovex.timer.jobs.schedule.LegacyScheduleTest.laidOutRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.haibin.calendarview.Calendar;
import com.telnovex.timer.R;
import com.telnovex.timer.support.Ui;
import com.telnovex.timer.views.dialog.CountdownFilterDialog;
import com.telnovex.timer.views.dialog.RepeatSelectDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import app.prefs.AppSettings;

/** The repeat rule picker: what each kind of rule hands back to the schedule editor when it closes; the countdown day filter (on a 360x640 dp phone). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN-w360dp-h640dp-xhdpi")
public class RepeatRulesTest {

    /**
     * Holds the enabled flag, the rule type and the days string; the holiday argument is not
     * stored. JUnit creates a new instance for each test, so it starts all null.
     */
    private final Object[] got = new Object[3];

    private RepeatSelectDialog open(String type, String value) {
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // type and value are the rule the editor already holds, e.g. "define" with "2".
        RepeatSelectDialog dialog = new RepeatSelectDialog(host, type, value, false).setListener((on, t, dates, holiday) -> {
            got[0] = on;
            got[1] = t;
            got[2] = dates;
        });
        dialog.show();
        // Idles the main looper after show and before any view is reached.
        ShadowLooper.idleMainLooper();
        // save, the repeat switch, the kinds of repeat and the custom repeat entry can be brought on screen
        for (android.view.View v : new android.view.View[]{dialog.binding.buttonBack, dialog.binding.switchOne,
                dialog.binding.listSecondary, dialog.binding.layoutSide}) {
            Ui.reach(v);
        }
        // the entry the picker listens to is the row that says "Custom repeat"
        assertTrue(ScheduleTabTest.showsText(dialog.binding.layoutSide, host.getString(R.string.custom_repeat_title)));
        return dialog;
    }

    /** Clicks the weekday row at adapter position pos (change animations may add extra children). */
    private static void tap(androidx.recyclerview.widget.RecyclerView list, int pos) {
        // With no item animator, a changed row is not kept as an extra disappearing child, so each
        // adapter position has a single child.
        list.setItemAnimator(null);
        // Called only for its layout pass; the returned child is not used.
        laidOutRow(list, 0);
        // Matches by adapter position, not child index, and throws an AssertionError if that
        // position is not laid out.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAdapterPosition(list.getChildAt(i)) == pos) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + pos);
    }

    /** The colour at the middle of the tick mark drawn on the weekday row at adapter position pos. */
    private static int mark(androidx.recyclerview.widget.RecyclerView list, int pos) {
        // Real pixel values need the NATIVE graphics mode that the calling test sets, and the
        // drawable must be a BitmapDrawable.
        android.widget.ImageView iv = laidOutRow(list, pos).findViewById(R.id.Z7);
        android.graphics.Bitmap b = ((android.graphics.drawable.BitmapDrawable) iv.getDrawable()).getBitmap();
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    private static Calendar day(int year, int month, int d) {
        // Months are passed 1-based as the rules report them: month 1 with days 3 and 15 gives
        // "03,15".
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(d);
        return c;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the tick marks' pixels are read
    public void tickedWeekdaysBecomeADefineRuleAndNoTickedDayKeepsTheOldRule() {
        // Starts with no repeat. Positions 0, 2 and 4 are ticked and reported as "1,3,5", each
        // position plus one, comma-joined in order.
        RepeatSelectDialog weekly = open("none", null);
        Ui.reach(weekly.binding.listPrimary);
        tap(weekly.binding.listPrimary, 0);
        tap(weekly.binding.listPrimary, 2);
        tap(weekly.binding.listPrimary, 4);
        // a ticked day (Mon) is drawn unlike an unticked one (Tue)
        assertNotEquals(mark(weekly.binding.listPrimary, 0), mark(weekly.binding.listPrimary, 1));
        weekly.binding.buttonBack.performClick();
        assertEquals(true, got[0]);
        assertEquals("define", got[1]);
        assertEquals("1,3,5", got[2]);

        // Cleared first, since got still holds "define" from the weekly dialog.
        got[1] = null;
        RepeatSelectDialog none = open("define", "2");
        // Tapping position 1 unticks the only day the "2" rule set, so after closing got[1] must
        // still be null and no new rule is reported.
        tap(none.binding.listPrimary, 1);
        none.binding.buttonBack.performClick();
        assertNull(got[1]);
    }

    @Test
    public void tappingTheRepeatSwitchOffTellsTheEditorTheRepeatIsOffAndCloses() {
        RepeatSelectDialog weekly = open("define", "2");
        // Tapping the switch alone, with no buttonBack press, must report the repeat as off with
        // type "none" and close the dialog.
        weekly.binding.switchOne.setPressed(true);
        weekly.binding.switchOne.performClick();
        assertEquals(false, got[0]);
        assertEquals("none", got[1]);
        assertFalse(weekly.isShowing());
    }

    @Test
    public void monthAndYearRulesCarryTheMarkedDaysAndPresetRulesCarryNone() {
        RepeatSelectDialog monthly = open("month", null);
        // the month's days and the holiday switch can be brought on screen too
        Ui.reach(monthly.binding.calendarView);
        Ui.reach(monthly.binding.switchTwo);
        // The calendar's selection is cleared before marking, so only the two days set here are
        // reported.
        monthly.binding.calendarView.clearMultiSelect();
        monthly.binding.calendarView.putMultiSelect(day(2026, 1, 3), day(2026, 1, 15));
        monthly.binding.buttonBack.performClick();
        // Month rules report two-digit days, comma-joined: the 3rd and the 15th give "03,15".
        assertEquals("month", got[1]);
        assertEquals("03,15", got[2]);

        RepeatSelectDialog yearly = open("year", null);
        yearly.binding.calendarView.clearMultiSelect();
        yearly.binding.calendarView.putMultiSelect(day(2026, 3, 8), day(2026, 12, 25));
        yearly.binding.buttonBack.performClick();
        assertEquals("year", got[1]);
        // Year rules report MM-dd pairs: 8 March and 25 December give "03-08,12-25".
        assertEquals("03-08,12-25", got[2]);

        RepeatSelectDialog workdays = open("work_day", "1,2");
        // A preset kind such as work_day reports its type but null days, even when opened with the
        // value "1,2".
        workdays.binding.buttonBack.performClick();
        assertEquals("work_day", got[1]);
        assertNull(got[2]);
    }

    @Test
    public void countdownFilterShowsItsNamedRowsAndSavesTheTickedKeysWhenItCloses() {
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The stored filter starts padded with spaces and has an empty entry between its commas.
        AppSettings.saveString(host, "countdown_day_filter", " year,,day ");
        String[] reported = {null};
        CountdownFilterDialog filter = new CountdownFilterDialog(host).setFilterListener(keys -> reported[0] = keys);
        filter.show();
        androidx.recyclerview.widget.RecyclerView list = filter.binding.recyclerView;
        // Row 0 must show the first entry of R.array.g.
        assertTrue(ScheduleTabTest.showsText(laidOutRow(list, 0), host.getResources().getStringArray(R.array.g)[0]));

        // Rows 0 and 3 are toggled. On close, the listener and the stored setting must both hold
        // "holiday,day", with no padding or empty entry.
        tap(list, 0);
        tap(list, 3);
        filter.binding.backButton.performClick();
        assertEquals("holiday,day", reported[0]);
        assertEquals("holiday,day", AppSettings.getString(host, "countdown_day_filter"));
    }
}
