/*
 * Tests the app's old schedule screens under Robolectric against the test backend. Each test signs
 * a user in through the ScheduleTabTest helpers, seeds schedules with Backend posts, and builds
 * the screen in a bare FragmentActivity or from an Intent whose extras the activity reads. It then
 * uses Ui.await to wait for asynchronous loads before asserting on views and on what the backend
 * now stores. The main looper is idled by hand wherever a tap guard or posted work must run first.
 * The other schedule test classes also use laidOutRow and toast.
 */
package com.telnovex.timer.jobs.schedule;

import static com.telnovex.timer.jobs.schedule.ScheduleTabTest.addDaily;
import static com.telnovex.timer.jobs.schedule.ScheduleTabTest.palace;
import static com.telnovex.timer.jobs.schedule.ScheduleTabTest.schedulesOn;
import static com.telnovex.timer.jobs.schedule.ScheduleTabTest.signedIn;
import static com.telnovex.timer.jobs.schedule.ScheduleTabTest.todaySchedules;
import static com.telnovex.timer.jobs.schedule.ScheduleTabTest.token;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.calendar.AddScheduleActivity;
import com.telnovex.timer.activities.calendar.GetUpAndSleepActivity;
import com.telnovex.timer.activities.calendar.ScheduleCollectionActivity;
import com.telnovex.timer.activities.calendar.ScheduleCollectionListActivity;
import com.telnovex.timer.fragments.ScheduleFragment;
import com.telnovex.timer.model.ScheduleModel;
import com.telnovex.timer.support.Backend;
import com.telnovex.timer.support.Ui;
import com.telnovex.timer.views.MyDateDialog;
import com.telnovex.timer.views.dialog.NuiRecordDialog;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.DateUtils;

/** The old schedule page (today list + month calendar), get-up alarms, the old plan list and the voice dialog. */
@RunWith(RobolectricTestRunner.class)
public class LegacyScheduleTest {

    static {
        // Set when the class is loaded, before any of its tests run, so every
        // System.getProperty("java.vm.name") made during them returns "Dalvik".
        System.setProperty("java.vm.name", "Dalvik");
    }

    /**
     * Forces a measure and layout pass so the RecyclerView creates and binds its visible rows,
     * then returns the child at index i, or null if there are fewer children. The child index
     * matches the adapter position only while no animation adds extra children;
     * RepeatRulesTest.tap works around that case.
     */
    static View laidOutRow(RecyclerView list, int i) {
        // Exactly 720 by 4000 px: the width equals a 360 dp screen at xhdpi (360 × 2), and the
        // tall height lets many rows be laid out at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return list.getChildAt(i);
    }

    /** The text of the latest toast, the app's own toast view (ToastHelper) included. */
    static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        // With no toast yet, or a plain toast with no custom view, the text Robolectric recorded
        // for the latest toast is used instead.
        if (t == null || t.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        // A custom toast view is read through its R.id.tv_toast_msg TextView.
        return ((android.widget.TextView) t.getView().findViewById(R.id.tv_toast_msg)).getText().toString();
    }

    /**
     * Tests treat null as "not loaded yet" or "list emptied": it is returned while the adapter is
     * not built or has no groups; otherwise this is the first child of the first group.
     */
    static String firstName(com.telnovex.timer.fragments.BaseScheduleFragment page) {
        if (page.scheduleAdapter == null || page.scheduleAdapter.groups.isEmpty()) {
            return null;
        }
        ScheduleModel.SchedulesBean s = page.scheduleAdapter.groups.get(0).getChildren().get(0);
        return s.getName();
    }

    @Test
    public void oldSchedulePageListsTodayAndTheCalendarDayAndClearsAllSchedules() {
        JsonObject user = signedIn("13800000141", "CLK-S141");
        addDaily(user, "Piano", "08:30");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ScheduleFragment page = new ScheduleFragment();
        // commitNow runs the transaction at once instead of posting it to the main looper.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        // The today list and the month calendar load separately, so each is awaited on its own,
        // for up to 10 s.
        Ui.await(() -> "Piano".equals(firstName(page.calendarTodayFragment)), 10000);
        Ui.await(() -> "Piano".equals(firstName(page.calendarFragment)), 10000);
        // constraintBankPage stays hidden while schedules exist and must be visible once they are
        // all deleted at the end.
        assertEquals(View.GONE, page.calendarTodayFragment.constraintBankPage.getVisibility());

        // the calendar's arrow moves to the next month and lists the day that selects
        LocalDate next = LocalDate.now().withDayOfMonth(1).plusMonths(1);
        // The expected month is taken from the 1st of this month plus one, e.g. 2026-05-31 →
        // 2026-05-01 → 2026-06-01, giving the title "2026年6月" and the query date "2026-06-01".
        page.calendarFragment.getView().findViewById(R.id.iv_right).performClick();
        assertEquals(next.getYear() + "年" + next.getMonthValue() + "月", page.calendarFragment.tvTime.getText().toString());
        assertEquals(next.toString(), page.calendarFragment.getQueryDate());

        // the date dialog's picked year reads clearly on the dialog's own background and stands apart from the others
        shadowOf(android.os.Looper.getMainLooper()).idle(); // past the arrow's tap guard
        // Tapping the calendar title opens the date dialog, which is then taken as the latest
        // dialog shown.
        page.calendarFragment.tvTime.performClick();
        MyDateDialog dates = (MyDateDialog) ShadowDialog.getLatestDialog();
        // Selects the second year in the list; idling lets the wheel's redraw run before the row
        // colours are read.
        dates.yearWheel.setCurrentItem(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        TextView picked = null, other = null;
        // picked is the row whose text equals yearItems.get(1); other ends up as the last
        // non-empty row with a different text.
        for (View row : dates.yearAdapter.getItemViews()) {
            String text = ((TextView) row).getText().toString();
            if (text.equals(dates.yearItems.get(1))) picked = (TextView) row;
            else if (!text.isEmpty()) other = (TextView) row;
        }
        // The ratio returned by Ui.contrast must reach 4.5 to 1; on failure the message shows the
        // measured ratio.
        double contrast = Ui.contrast(picked);
        assertTrue("picked year " + contrast + ":1", contrast >= 4.5);
        // The picked year must also use a text colour different from the one on another year's
        // row.
        assertNotEquals(other.getCurrentTextColor(), picked.getCurrentTextColor());
        dates.dismiss();

        shadowOf(android.os.Looper.getMainLooper()).idle();
        // btn_del asks for confirmation in a MaterialDialog, and its positive button confirms;
        // afterwards the backend must hold no schedules for today.
        page.getView().findViewById(R.id.btn_del).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Ui.await(() -> firstName(page.calendarTodayFragment) == null, 10000);
        assertEquals(0, todaySchedules(user).size());
        assertEquals(View.VISIBLE, page.calendarTodayFragment.constraintBankPage.getVisibility());
    }

    @Test
    public void theDateDialogOpensAnotherYearAtItsFirstDay() {
        // datePicking has already opened the dialog, so it is the latest one shown.
        ScheduleFragment page = datePicking("13800000145", "CLK-S145");
        MyDateDialog dates = (MyDateDialog) ShadowDialog.getLatestDialog();
        // the last day of this month, then next year: its January is offered whole and picked from its 1st
        dates.dayWheel.setCurrentItem(dates.dayItems.size() - 1);
        dates.yearWheel.setCurrentItem(1);
        assertEquals(31, dates.dayItems.size());
        dates.confirmButton.performClick();
        // E.g. when today is in 2025 the query date must be 2026-01-01, whatever day was on the
        // wheel; 31 is January's day count.
        assertEquals(LocalDate.now().plusYears(1).withDayOfYear(1).toString(), page.calendarFragment.getQueryDate());
    }

    @Test
    public void theDateDialogShowsAnotherYearAndMonthSetWhileOpen() {
        ScheduleFragment page = datePicking("13800000146", "CLK-S146");
        MyDateDialog dates = (MyDateDialog) ShadowDialog.getLatestDialog();
        // June of next year, set on the open dialog: its wheels show June from the 1st and confirm reports it
        LocalDate june = LocalDate.now().plusYears(1).withMonth(6).withDayOfMonth(1);
        // Year, month 6 and day 1 are passed to setDate. The wheels are then read back through
        // their adapters' item texts with the 月 and 日 suffixes removed.
        dates.setDate(june.getYear(), 6, 1, 0, 0);
        assertEquals("6", dates.monthAdapter.getItemText(dates.monthWheel.getCurrentItem()).toString().replace("月", ""));
        assertEquals("1", dates.dayAdapter.getItemText(0).toString().replace("日", ""));
        // Confirming hands the picked date to the calendar, so the query date becomes 1 June of
        // next year, e.g. 2026-06-01 when today is in 2025.
        dates.confirmButton.performClick();
        assertEquals(june.toString(), page.calendarFragment.getQueryDate());
    }

    /** The old schedule tab of a signed-in user, with its date dialog opened from the calendar's title. */
    static ScheduleFragment datePicking(String phone, String clock) {
        // Only signs in: no schedules are added, since these tests read just the dialog and the
        // query date.
        signedIn(phone, clock);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ScheduleFragment page = new ScheduleFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Idles pending main-looper work before tapping the title, as the first test does before
        // its own title tap.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        page.calendarFragment.tvTime.performClick();
        return page;
    }

    @Test
    public void getUpAlarmsListOnlyGetUpSchedulesAndDeleteRemovesOne() {
        JsonObject user = signedIn("13800000142", "CLK-S142");
        // A one-off (repeat_type "none") get-up schedule for today at 07:00, beside a daily sleep
        // schedule at 21:00; the screen opened with flag 1 must list only the first.
        Backend.post("tm_api/v5/app/schedule_add/", Map.of("access_token", token(user), "time_palace_id", palace(),
                "name", "起床", "item_time", "07:00", "repeat_type", "none", "create_date", DateUtils.today()));
        addDaily(user, "睡觉", "21:00");
        // With flag 1 the screen shows the get-up variant, as the title assertion checks;
        // device_id carries the palace id.
        Intent open = new Intent().putExtra("flag", 1).putExtra("device_id", palace());
        GetUpAndSleepActivity screen = Robolectric.buildActivity(GetUpAndSleepActivity.class, open).setup().get();
        assertEquals("起床闹钟", screen.tvNavTitle.getText().toString());
        // Two adapter items are expected: a group header and the single get-up alarm.
        Ui.await(() -> screen.recyclerView.getAdapter() != null && screen.recyclerView.getAdapter().getItemCount() == 2, 10000);
        // one header row (hidden for the switched-on group) and the get-up alarm; the sleep alarm is not listed
        View row = laidOutRow(screen.recyclerView, 1);
        assertTrue(ScheduleTabTest.showsText(row, "起床"));

        // ivNavRight must start AddScheduleActivity with the palace id under the "key" extra.
        screen.ivNavRight.performClick();
        Intent add = shadowOf(screen).getNextStartedActivity();
        assertEquals(AddScheduleActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(palace(), add.getStringExtra("key"));

        // R.id.M on the alarm row is clicked, then the dialog's positive button; once the empty
        // layout shows, only the sleep schedule may be left on the backend.
        row.findViewById(R.id.M).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Ui.await(() -> screen.findViewById(R.id.layout_empty).getVisibility() == View.VISIBLE, 10000);
        JsonArray left = todaySchedules(user);
        assertEquals(1, left.size());
        assertEquals("睡觉", left.get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void oldPlanListSwitchesAPlanOffOpensItAndReportsAPhotoItCannotRead() throws Exception {
        JsonObject user = signedIn("13800000143", "CLK-S143");
        // is_create_collection "1" together with collection_name also creates a plan named
        // "Morning", which becomes the plan list's only row.
        Backend.post("tm_api/v5/app/schedule_add/", Map.of("access_token", token(user), "time_palace_id", palace(),
                "name", "Stretch", "item_time", "07:10", "repeat_type", "day", "create_date", DateUtils.today(),
                "is_create_collection", "1", "collection_name", "Morning"));
        // ScheduleCollectionActivity reads the palace id from the "key" extra.
        Intent open = new Intent().putExtra("key", palace());
        ScheduleCollectionActivity screen = Robolectric.buildActivity(ScheduleCollectionActivity.class, open).setup().get();
        RecyclerView list = screen.pullToLoadView.getRecyclerView();
        Ui.await(() -> list.getAdapter().getItemCount() == 1, 10000);
        View row = laidOutRow(list, 0);
        assertTrue(ScheduleTabTest.showsText(row, "Morning"));

        // R.id.wf starts out checked for the newly created plan.
        Switch enabled = row.findViewById(R.id.wf);
        assertTrue(enabled.isChecked());
        // Marked as pressed before the click, as a finger on it would be. The 已关闭 toast must
        // follow, and the plan read back from the backend must report Status 1.
        enabled.setPressed(true);
        enabled.performClick();
        Ui.await(() -> "已关闭".equals(toast()), 10000);
        // The plan is fetched again to read its Status and CollectionID; it is the first entry of
        // the data array.
        JsonObject plan = Backend.get("tm_api/v5/app/schedule_collection/", Map.of("access_token", token(user),
                "time_palace_id", palace())).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(1, plan.get("Status").getAsInt());

        // R.id.x2 must start ScheduleCollectionListActivity with the plan's CollectionID under
        // collection_id.
        row.findViewById(R.id.x2).performClick();
        Intent card = shadowOf(screen).getNextStartedActivity();
        assertEquals(ScheduleCollectionListActivity.class.getName(), card.getComponent().getClassName());
        assertEquals(plan.get("CollectionID").getAsString(), card.getStringExtra("collection_id"));

        // the cropped photo goes over TLS to the server's recognition, which this server cannot do; the server's
        // answer and a dropped connection read the same on screen, so the address the app connects to is noted
        File photo = File.createTempFile("crop_", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // The temp file is put into the private cropFile field by reflection, as if a crop had
        // just finished.
        Field crop = ScheduleCollectionActivity.class.getDeclaredField("cropFile");
        crop.setAccessible(true);
        crop.set(screen, photo);
        // Records every URI the HTTP stack asks about, then hands the lookup to the previous
        // selector so connections go out as before. A CopyOnWriteArrayList is used because lookups
        // can come from a background thread.
        List<String> reached = new CopyOnWriteArrayList<>();
        ProxySelector direct = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                reached.add(uri.toString());
                return direct.select(uri);
            }

            // Connection failures are ignored; the test reads only the recorded URIs.
            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        // The previous default selector is restored in finally, so later tests in the same JVM
        // stop recording even if the await fails.
        try {
            // Calls the crop result handler directly, with RESULT_OK and no Intent data. The
            // handler takes the file from cropFile, and the 解析失败 toast ends the attempt.
            screen.onActivityResult(ScheduleCollectionActivity.REQUEST_CROP_PHOTO, android.app.Activity.RESULT_OK, null);
            Ui.await(() -> "解析失败".equals(toast()), 10000);
        } finally {
            ProxySelector.setDefault(direct);
        }
        // Drops any recorded entry whose scheme does not start with http. Exactly one address must
        // remain, and the photo file must have been deleted.
        reached.removeIf(address -> !address.startsWith("http"));
        assertEquals(List.of("https://api.example:5010/"), reached);
        assertFalse(photo.exists());
    }

    @Test
    public void voiceDialogParsesTheRecognisedTextAndSavesTheSchedule() {
        JsonObject user = signedIn("13800000144", "CLK-S144");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // RECORD_AUDIO is granted to the application before the dialog is built.
        shadowOf(host.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        NuiRecordDialog dialog = new NuiRecordDialog(host, DateUtils.today());
        boolean[] added = {false};
        // The callback only sets a flag, which the later await polls; the one-element array lets
        // the lambda write to it.
        dialog.setCallback(() -> added[0] = true);
        dialog.show();
        // the app's backend hands out the speech token; held, the mic reaches the engine, which recognises nothing here
        Ui.await(() -> dialog.sdkInitialized, 10000);
        long t = android.os.SystemClock.uptimeMillis();
        // A single ACTION_DOWN at (1,1) with equal down and event times and no ACTION_UP, so the
        // button stays held. The U2 string must then appear as a toast while idleLayout stays
        // visible.
        dialog.micButton.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        Ui.await(() -> host.getString(R.string.U2).equals(toast()), 10000);
        assertEquals(View.VISIBLE, dialog.idleLayout.getVisibility());

        // the text the recogniser hands over when the speaker lets go
        dialog.resultText.setText("明天早上8点跑步");
        // After SUCCESS, parsing runs asynchronously and sets parseResult; actionLayout must then
        // show, with a non-empty name in nameEditText.
        dialog.setStatus(NuiRecordDialog.RECORD_STATUS.SUCCESS);
        Ui.await(() -> dialog.parseResult != null, 10000);
        assertEquals(View.VISIBLE, dialog.actionLayout.getVisibility());
        String name = dialog.nameEditText.getText().toString();
        assertFalse(name.isEmpty());

        // A plain click on micButton now saves the parsed schedule. The callback runs, the dialog
        // closes, and the backend holds one schedule on tomorrow's date with the shown name.
        dialog.micButton.performClick();
        Ui.await(() -> added[0], 10000);
        assertFalse(dialog.isShowing());
        JsonArray tomorrow = schedulesOn(user, LocalDate.now().plusDays(1).toString());
        assertEquals(1, tomorrow.size());
        assertEquals(name, tomorrow.get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void voiceDialogOpenedAgainWaitsForTheMicPressBeforeListening() {
        signedIn("13800000461", "CLK-S461");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        shadowOf(host.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        NuiRecordDialog first = new NuiRecordDialog(host, DateUtils.today());
        first.show();
        Ui.await(() -> first.sdkInitialized, 10000);
        // R.id.J0 on the first dialog is clicked only after its SDK reports it is initialised.
        first.findViewById(R.id.J0).performClick();

        // the speech token is held now; opened again, nothing is heard until the mic is pressed
        NuiRecordDialog dialog = new NuiRecordDialog(host, DateUtils.today());
        dialog.show();
        // Idling runs whatever the second dialog posted when shown. The toast must not be U2,
        // because the mic was never pressed.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNotEquals(host.getString(R.string.U2), toast());
    }
}
