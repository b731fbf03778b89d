/*
 * Tests the screens that open from the schedule list. Each screen is built from an intent the test
 * composes or takes from a launcher's shadow. Data is set up through backend endpoints for
 * punches, plans and schedules, or passed in as extras. Outcomes are checked on the screen and,
 * where the screen writes, by querying the server afterwards. ScheduleTabTest and
 * LegacyScheduleTest supply sign-in, the palace id, toast reading and laid-out list rows, and row
 * here builds OCR rows for the plan editor.
 */
package com.telnovex.timer.jobs.schedule;

import static com.telnovex.timer.jobs.schedule.LegacyScheduleTest.laidOutRow;
import static com.telnovex.timer.jobs.schedule.ScheduleTabTest.addDaily;
import static com.telnovex.timer.jobs.schedule.ScheduleTabTest.palace;
import static com.telnovex.timer.jobs.schedule.ScheduleTabTest.showsText;
import static com.telnovex.timer.jobs.schedule.ScheduleTabTest.signedIn;
import static com.telnovex.timer.jobs.schedule.ScheduleTabTest.todaySchedules;
import static com.telnovex.timer.jobs.schedule.ScheduleTabTest.token;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.calendar.AddScheduleActivity;
import com.telnovex.timer.activities.calendar.DetailDaysListActivity;
import com.telnovex.timer.activities.calendar.InstructionsActivity;
import com.telnovex.timer.activities.calendar.OcrResultActivity;
import com.telnovex.timer.activities.calendar.RepairActivity;
import com.telnovex.timer.activities.calendar.RepeatScheduleListActivity;
import com.telnovex.timer.activities.calendar.ScheduleDayShareActivity;
import com.telnovex.timer.activities.calendar.ScheduleDetailActivity;
import com.telnovex.timer.model.OcrResult;
import com.telnovex.timer.model.ScheduleModel;
import com.telnovex.timer.support.Backend;
import com.telnovex.timer.support.Ui;
import com.telnovex.timer.views.dialog.EditCollectionDialog;

import app.habit.ui.ScheduleFragment;
import app.habit.ui.ScheduleFragment2;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.util.DateUtils;

/** Screens reached from the schedule list: detail, share as image, repeat-type list, OCR/shared plan editor, repair. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleScreensTest {

    static {
        // Set once at class load, before any test builds an activity.
        System.setProperty("java.vm.name", "Dalvik");
    }

    @Test
    public void detailShowsTheServersArchiveOfAPunchedSchedule() {
        JsonObject user = signedIn("13800000151", "CLK-S151");
        addDaily(user, "Run", "07:00");
        // Run is the only schedule today. Its JSON is reused below for the punch and, through
        // Gson, as the model the detail screen takes.
        JsonObject run = todaySchedules(user).get(0).getAsJsonObject();
        // Marks Run done for today on the server, so the archive must count one punched day.
        Backend.post("tm_api/v5/app/schedule_punch/", Map.of("access_token", token(user), "time_palace_id", palace(),
                "schedule_id", run.get("schedule_id").getAsString(), "is_check", "1", "schedule_date", DateUtils.today()));

        // A bare activity hosts the static launch, and its shadow then holds the intent that
        // launch built.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ScheduleDetailActivity.launch(host, new Gson().fromJson(run, ScheduleModel.SchedulesBean.class), DateUtils.today());
        Intent open = shadowOf(host).getNextStartedActivity();
        ScheduleDetailActivity detail = Robolectric.buildActivity(ScheduleDetailActivity.class, open).setup().get();
        // The archive arrives asynchronously, so the cell texts are checked only once it is set.
        Ui.await(() -> detail.archiveDetail != null, 10000);
        assertEquals(detail.getString(R.string.schedule_punched_days_format, 1), detail.binding.cellText2.getText().toString());
        assertEquals(detail.getString(R.string.schedule_name_format, "Run"), detail.binding.cellText3.getText().toString());
    }

    @Test
    public void dayShareDrawsThePngAndOffersItThroughTheFileProvider() throws Exception {
        signedIn("13800000152", "CLK-S152");
        // FileProvider keeps its roots per authority for the process: drop those of an earlier test's data dir
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Times and contents are matched by index: 08:00 goes with Piano and 19:00 with Reading.
        ArrayList<String> times = new ArrayList<>(java.util.List.of("08:00", "19:00"));
        ArrayList<String> contents = new ArrayList<>(java.util.List.of("Piano", "Reading"));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ScheduleDayShareActivity.class)
                .putExtra(ScheduleDayShareActivity.EXTRA_DATE, DateUtils.today())
                .putExtra(ScheduleDayShareActivity.EXTRA_NAME, "Kid")
                .putStringArrayListExtra(ScheduleDayShareActivity.EXTRA_TIMES, times)
                .putStringArrayListExtra(ScheduleDayShareActivity.EXTRA_CONTENTS, contents);
        ScheduleDayShareActivity share = Robolectric.buildActivity(ScheduleDayShareActivity.class, open).setup().get();
        // Idling runs the work posted during setup before the drawn content and the share are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(showsText(share.binding.contentLayout, "Reading"));

        // The share goes out as a chooser that wraps the real intent in EXTRA_INTENT. Its stream
        // Uri must come from the app's provider authority.
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", send.getType());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.telnovex.timer.my.provider", image.getAuthority());
        // One non-empty file in cache/share shows the PNG was written before being offered.
        File[] saved = new File(share.getCacheDir(), "share").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);

        // times and contents are paired: an uneven pair closes the screen with a message
        contents.remove(1);
        open.putStringArrayListExtra(ScheduleDayShareActivity.EXTRA_CONTENTS, contents);
        ScheduleDayShareActivity uneven = Robolectric.buildActivity(ScheduleDayShareActivity.class, open).setup().get();
        assertTrue(uneven.isFinishing());
        assertEquals(uneven.getString(R.string.tj), LegacyScheduleTest.toast());
    }

    @Test
    public void repeatTypeListShowsTheDailySchedulesAndSwitchesOneOff() {
        JsonObject user = signedIn("13800000153", "CLK-S153");
        addDaily(user, "Walk", "18:00");
        Intent summaryIntent = new Intent().putExtra("key", palace());
        RepeatScheduleListActivity summary = Robolectric.buildActivity(RepeatScheduleListActivity.class, summaryIntent).setup().get();
        // The count reads "1" once the single daily schedule, Walk, has loaded.
        Ui.await(() -> "1".equals(summary.dayCountText.getText().toString()), 10000);
        summary.findViewById(R.id.ga).performClick();
        Intent open = shadowOf(summary).getNextStartedActivity();
        assertEquals(DetailDaysListActivity.class.getName(), open.getComponent().getClassName());
        // The list is opened with type 1, and the next screen must then show Walk as its one row.
        assertEquals(1, open.getIntExtra("type", -1));

        DetailDaysListActivity days = Robolectric.buildActivity(DetailDaysListActivity.class, open).setup().get();
        Ui.await(() -> days.recyclerView.getAdapter() != null && days.recyclerView.getAdapter().getItemCount() == 1, 10000);
        android.view.View row = laidOutRow(days.recyclerView, 0);
        row.performClick();
        Intent edit = shadowOf(days).getNextStartedActivity();
        assertEquals(AddScheduleActivity.class.getName(), edit.getComponent().getClassName());
        // The row opens the editor for that same schedule: its schedule_id must match the server's
        // id for Walk.
        assertEquals(todaySchedules(user).get(0).getAsJsonObject().get("schedule_id").getAsString(), edit.getStringExtra("schedule_id"));

        // The row's a5 view switches the schedule off, and the wait confirms the server stops
        // listing it today.
        row.findViewById(R.id.a5).performClick();
        // switched off, the schedule no longer comes up on the day
        Ui.await(() -> todaySchedules(user).size() == 0, 10000);
    }

    /**
     * Builds one OCR row from its text and its start and end times, given as "HH:mm" strings.
     */
    static OcrResult row(String content, String start, String end) {
        OcrResult r = new OcrResult();
        r.setContent(content);
        r.setStart_time(start);
        r.setEnd_time(end);
        return r;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn
    public void ocrResultEditorRefusesAConflictThenSavesTheRowsAsANamedPlan() {
        JsonObject user = signedIn("13800000154", "CLK-S154");
        ArrayList<OcrResult> rows = new ArrayList<>();
        rows.add(row("Reading", "19:00", "20:00"));
        // Piano ends at its own start time, the conflict the first confirm must refuse. Reading's
        // 19:00 to 20:00 is valid.
        rows.add(row("Piano", "08:30", "08:30"));
        Intent open = new Intent().putExtra("data", rows).putExtra("key", palace());
        OcrResultActivity editor = Robolectric.buildActivity(OcrResultActivity.class, open).setup().get();
        // the title and the add button beside it read whole, neither over the other
        assertTrue(editor.hintText.getRight() + " > " + editor.addItemText.getLeft(), editor.hintText.getRight() <= editor.addItemText.getLeft());

        // an end time not after its start is refused with the row named
        editor.confirmButton.performClick();
        assertTrue(LegacyScheduleTest.toast().contains("Piano"));
        // updateEndTime takes a position, so Piano's index is looked up by its content. Its end
        // moves to 09:00, after its 08:30 start.
        editor.updateEndTime(editor.results.indexOf(editor.results.stream().filter(r -> "Piano".equals(r.getContent())).findFirst().get()), "09:00");

        editor.confirmButton.performClick();
        EditCollectionDialog name = (EditCollectionDialog) ShadowDialog.getLatestDialog();
        // Confirming with the name empty keeps the dialog open. Only after Evening is entered does
        // the save go through.
        name.binding.secondButton.performClick();
        assertTrue(name.isShowing());
        name.binding.editText.setText("Evening");
        name.binding.secondButton.performClick();
        Ui.await(editor::isFinishing, 10000);
        // The result intent must carry flag 2 back to the caller. 0 is the default if the extra is
        // missing.
        assertEquals(2, shadowOf(editor).getResultIntent().getIntExtra("flag", 0));

        // The server must then hold one plan named Evening, read under the capitalised key "Name",
        // and both rows as today's schedules.
        JsonArray plans = Backend.get("tm_api/v5/app/schedule_collection/", Map.of("access_token", token(user),
                "time_palace_id", palace())).getAsJsonArray("data");
        assertEquals(1, plans.size());
        assertEquals("Evening", plans.get(0).getAsJsonObject().get("Name").getAsString());
        assertEquals(2, todaySchedules(user).size());
    }

    @Test
    public void repairRequestNeedsBothFieldsThenIsSentAndOpensTheInstructions() {
        signedIn("13800000155", "CLK-S155");
        Intent open = new Intent().putExtra("time_palace_id", palace());
        RepairActivity repair = Robolectric.buildActivity(RepairActivity.class, open).setup().get();

        // helpIcon sends the request here. With both fields empty it gives one message, and with
        // only the value filled it gives another. The screen stays open in both cases.
        repair.helpIcon.performClick();
        assertEquals(repair.getString(R.string.r9), LegacyScheduleTest.toast());
        repair.valueInput.setText("The screen stays dark");
        repair.helpIcon.performClick();
        assertEquals(repair.getString(R.string.p9), LegacyScheduleTest.toast());
        assertFalse(repair.isFinishing());

        repair.nameInput.setText("No. 1 Garden Road");
        // With both fields filled the request goes out, and the screen finishes and starts the
        // instructions page.
        repair.helpIcon.performClick();
        Ui.await(repair::isFinishing, 10000);
        Intent next = shadowOf(repair).getNextStartedActivity();
        assertEquals(InstructionsActivity.class.getName(), next.getComponent().getClassName());
        // it tells how to send the clock in, and its button says that it closes the page
        InstructionsActivity steps = Robolectric.buildActivity(InstructionsActivity.class, next).setup().get();
        assertEquals(steps.getString(R.string.repair_sent_steps), steps.binding.secondText.getText().toString());
        assertEquals(steps.getString(R.string.repair_sent_close), steps.binding.button.getText().toString());
        steps.binding.button.performClick();
        assertTrue(steps.isFinishing());
    }

    @Test
    public void drawerSwitchTurnsAPlanOffAndItsSchedulesLeaveTheDayList() {
        JsonObject user = signedIn("13800000156", "CLK-S156");
        Backend.post("tm_api/v5/app/schedule_add/", Map.of("access_token", token(user), "time_palace_id", palace(),
                "name", "Stretch", "item_time", "07:10", "repeat_type", "day", "create_date", DateUtils.today(),
                "is_create_collection", "1", "collection_name", "Morning"));
        ScheduleFragment all = ScheduleTabTest.openDayList("Stretch");
        ScheduleFragment2 tab = (ScheduleFragment2) all.getParentFragment();
        // addButton opens the plan cards list, and the wait holds until a card has loaded.
        tab.getBinding().addButton.performClick();
        androidx.recyclerview.widget.RecyclerView cards = tab.getBinding().collectionList;
        Ui.await(() -> cards.getChildCount() > 0, 10000);

        // The first card is the Morning plan's, and its switch starts on.
        android.widget.Switch on = cards.getChildAt(0).findViewById(R.id.wf);
        assertTrue(on.isChecked());
        // The switch is marked pressed before the click, as a touch would leave it.
        on.setPressed(true);
        on.performClick();
        // Turning the plan off must take Stretch off today's server list and then off the day list
        // on screen.
        Ui.await(() -> todaySchedules(user).size() == 0, 10000);
        Ui.await(() -> ScheduleTabTest.row(all, "Stretch") == null, 10000);
        JsonObject plan = Backend.get("tm_api/v5/app/schedule_collection/", Map.of("access_token", token(user),
                "time_palace_id", palace())).getAsJsonArray("data").get(0).getAsJsonObject();
        // The server records the switched-off plan with Status 1.
        assertEquals(1, plan.get("Status").getAsInt());
    }
}
