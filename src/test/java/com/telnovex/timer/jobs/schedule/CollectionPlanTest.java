/*
 * Robolectric tests run the plan screens against the test backend. Each test signs in a fresh
 * phone number and seeds schedules and plans through backend calls. It then drives the plan page,
 * the schedule tab's drawer, the OCR result editor or their dialogs, and checks the outcome on
 * screen and by querying the server again. The static helpers wrap the plan endpoints and the plan
 * page's more menu, and the plan page helper waits until the page has loaded schedules. Server
 * calls finish asynchronously, so each check waits through Ui.await with a 10-second limit.
 */
package com.telnovex.timer.jobs.schedule;

import static com.telnovex.timer.jobs.schedule.LegacyScheduleTest.laidOutRow;
import static com.telnovex.timer.jobs.schedule.ScheduleTabTest.addDaily;
import static com.telnovex.timer.jobs.schedule.ScheduleTabTest.openDayList;
import static com.telnovex.timer.jobs.schedule.ScheduleTabTest.palace;
import static com.telnovex.timer.jobs.schedule.ScheduleTabTest.showsText;
import static com.telnovex.timer.jobs.schedule.ScheduleTabTest.signedIn;
import static com.telnovex.timer.jobs.schedule.ScheduleTabTest.todaySchedules;
import static com.telnovex.timer.jobs.schedule.ScheduleTabTest.token;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.calendar.OcrResultActivity;
import com.telnovex.timer.activities.calendar.ScheduleCollectionListActivity;
import com.telnovex.timer.activities.calendar.ScheduleDayShareActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telnovex.timer.model.OcrResult;
import com.telnovex.timer.model.ScheduleCollection;
import com.telnovex.timer.support.Backend;
import com.telnovex.timer.support.Ui;
import com.telnovex.timer.views.dialog.ApAttentionDialog;
import com.telnovex.timer.views.dialog.ApInfoInputDialog;
import com.telnovex.timer.views.dialog.CollectionDeleteDialog;
import com.telnovex.timer.views.dialog.EditCollectionDialog;
import com.telnovex.timer.views.dialog.RepeatSelectDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.prefs.AppSettings;
import app.habit.ui.ScheduleFragment2;
import app.util.DateUtils;
import app.voice.VoiceGestureController;

/** Plans (schedule collections): made from the drawer, imported from a draft, shared, copied, deleted, reordered. */
@RunWith(RobolectricTestRunner.class)
public class CollectionPlanTest {

    static {
        // Runs once when the class loads, before any test, so code reading java.vm.name sees
        // "Dalvik".
        System.setProperty("java.vm.name", "Dalvik");
    }

    /**
     * The signed-in user's plans in the current palace, in the order the server lists them.
     */
    static JsonArray plans(JsonObject user) {
        return Backend.get("tm_api/v5/app/schedule_collection/", Map.of("access_token", token(user),
                "time_palace_id", palace())).getAsJsonArray("data");
    }

    static void addToPlan(JsonObject user, String name, String plan) {
        // Adds a daily schedule at 07:10, dated today. With "is_create_collection" set to "1", the
        // request also names the plan it goes into.
        Backend.post("tm_api/v5/app/schedule_add/", Map.of("access_token", token(user), "time_palace_id", palace(),
                "name", name, "item_time", "07:10", "repeat_type", "day", "create_date", DateUtils.today(),
                "is_create_collection", "1", "collection_name", plan));
    }

    static ScheduleCollectionListActivity openPlan(JsonObject plan) {
        // The page needs only the plan's id and name, passed as "schedule_collection" with the
        // palace as "key".
        ScheduleCollection c = new ScheduleCollection();
        c.setCollectionID(plan.get("CollectionID").getAsString());
        c.setName(plan.get("Name").getAsString());
        Intent open = new Intent().putExtra("key", palace()).putExtra("schedule_collection", c);
        ScheduleCollectionListActivity page = Robolectric.buildActivity(ScheduleCollectionListActivity.class, open).setup().get();
        // Waits until at least one schedule has loaded, so callers can lay out and tap rows
        // straight away.
        Ui.await(() -> !page.schedules.isEmpty(), 10000);
        return page;
    }

    static void menu(ScheduleCollectionListActivity page, int row) {
        // The popup's rows exist only once it is shown, and laidOutRow lays out its list so a row
        // can be clicked. In these tests row 1 is the AP switch, 2 share, 3 copy and 4 delete.
        page.moreButton.performClick();
        laidOutRow((RecyclerView) page.menuPopup.getContentView(), row).performClick();
    }

    @Test
    public void drawerNewPlanEntryCreatesAPlanThatTheTitleRenames() {
        JsonObject user = signedIn("13800000171", "CLK-S171");
        addDaily(user, "Piano", "08:30");
        ScheduleFragment2 tab = (ScheduleFragment2) openDayList("Piano").getParentFragment();
        // Empties the recorded starts, so the next getNextStartedActivity returns the one this
        // entry opens.
        while (shadowOf(tab.getActivity()).getNextStartedActivity() != null) {
            // earlier starts are not what this entry opens
        }
        tab.getBinding().collectionEntry.performClick();
        Intent open = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(ScheduleCollectionListActivity.class.getName(), open.getComponent().getClassName());

        // the page makes an unnamed plan on the server as it opens
        ScheduleCollectionListActivity page = Robolectric.buildActivity(ScheduleCollectionListActivity.class, open).setup().get();
        // The page's current plan is set once the server has created it; its name is the string
        // resource A7.
        Ui.await(() -> page.currentCollection != null, 10000);
        assertEquals(page.getString(R.string.A7), plans(user).get(0).getAsJsonObject().get("Name").getAsString());

        page.titleEditText.setText("Holiday");
        // Confirming renames that same plan rather than adding one: the server still has one plan,
        // now "Holiday", and the result carries "data" = "return".
        page.confirmButton.performClick();
        Ui.await(page::isFinishing, 10000);
        assertEquals("return", shadowOf(page).getResultIntent().getStringExtra("data"));
        assertEquals(1, plans(user).size());
        assertEquals("Holiday", plans(user).get(0).getAsJsonObject().get("Name").getAsString());
    }

    @Test
    public void importedDraftIsListedAsAPlanAndSavingNamesIt() {
        JsonObject user = signedIn("13800000172", "CLK-S172");
        String draft = "{\"title\":\"Photo\",\"items\":[{\"name\":\"Dictation\",\"start_time\":\"19:30\",\"date\":\""
                + DateUtils.today() + "\"}]}";
        // The draft holds one item, "Dictation" at 19:30 today. The server returns its draft_id,
        // which the page loads through "schedule_import_draft_id".
        String id = Backend.post("tm_api/v6/app/schedule_import/draft/create/", Map.of("access_token", token(user),
                "time_palace_id", palace(), "draft_json", draft)).getAsJsonObject("data").get("draft_id").getAsString();

        Intent open = new Intent().putExtra("key", palace()).putExtra("schedule_import_draft_id", id);
        ScheduleCollectionListActivity page = Robolectric.buildActivity(ScheduleCollectionListActivity.class, open).setup().get();
        Ui.await(() -> page.schedules.size() == 1, 10000);
        assertEquals("Dictation", page.schedules.get(0).getName());

        page.titleEditText.setText("Homework");
        // Saving names the plan, finishes the page and starts it again with the saved plan as
        // "schedule_collection"; the draft's item also appears in today's schedules.
        page.saveButton.performClick();
        Ui.await(page::isFinishing, 10000);
        Intent reopened = shadowOf(page).getNextStartedActivity();
        ScheduleCollection saved = (ScheduleCollection) reopened.getSerializableExtra("schedule_collection");
        assertEquals("Homework", saved.getName());
        assertEquals("Homework", plans(user).get(0).getAsJsonObject().get("Name").getAsString());
        assertEquals("Dictation", todaySchedules(user).get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void moreMenuSharesThePlansDayCopiesThePlanAndDeletesItKeepingItsSchedules() {
        JsonObject user = signedIn("13800000173", "CLK-S173");
        addToPlan(user, "Stretch", "Morning");
        ScheduleCollectionListActivity page = openPlan(plans(user).get(0).getAsJsonObject());
        page.moreButton.performClick();
        // Row 1 of the more menu shows the plan's AP switch state.
        assertTrue(showsText(laidOutRow((RecyclerView) page.menuPopup.getContentView(), 1), "AP switch: On"));

        // Share starts ScheduleDayShareActivity with the plan's schedule names in EXTRA_CONTENTS.
        menu(page, 2);
        Intent share = shadowOf(page).getNextStartedActivity();
        assertEquals(ScheduleDayShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("Stretch", share.getStringArrayListExtra(ScheduleDayShareActivity.EXTRA_CONTENTS).get(0));

        // Copy finishes the page with "data" = "copy" after the server gains a second plan.
        menu(page, 3);
        Ui.await(page::isFinishing, 10000);
        assertEquals("copy", shadowOf(page).getResultIntent().getStringExtra("data"));
        assertEquals(2, plans(user).size());

        ScheduleCollectionListActivity copy = openPlan(plans(user).get(1).getAsJsonObject());
        // Delete opens CollectionDeleteDialog: the first panel chooses an option and the second
        // button confirms. Afterwards only "Morning" is left, while today still lists two
        // schedules, the original and the copy's.
        menu(copy, 4);
        CollectionDeleteDialog ask = (CollectionDeleteDialog) ShadowDialog.getLatestDialog();
        ask.binding.firstPanel.performClick();
        ask.binding.secondButton.performClick();
        Ui.await(copy::isFinishing, 10000);
        assertEquals(1, plans(user).size());
        assertEquals("Morning", plans(user).get(0).getAsJsonObject().get("Name").getAsString());
        assertEquals(2, todaySchedules(user).size());
    }

    @Test
    public void draggingAPlanInTheDrawerKeepsTheNewOrderWhenTheDrawerReloads() throws Exception {
        JsonObject user = signedIn("13800000174", "CLK-S174");
        addToPlan(user, "Stretch", "Morning");
        addToPlan(user, "Reading", "Evening");
        ScheduleFragment2 tab = (ScheduleFragment2) openDayList("Stretch").getParentFragment();
        tab.getBinding().addButton.performClick();
        RecyclerView cards = tab.collectionList;
        Ui.await(() -> cards.getChildCount() == 2 && showsText(laidOutRow(cards, 0), "Morning"), 10000);

        // ItemTouchHelper attaches itself as an item decoration, so the decorations are scanned
        // for it; the last match is kept.
        ItemTouchHelper drag = null;
        for (int i = 0; i < cards.getItemDecorationCount(); i++) {
            if (cards.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                drag = (ItemTouchHelper) cards.getItemDecorationAt(i);
            }
        }
        // mCallback is private. Reading it by reflection lets onMove and clearView run directly,
        // without synthesising touch events.
        Field f = ItemTouchHelper.class.getDeclaredField("mCallback");
        f.setAccessible(true);
        ItemTouchHelper.Callback callback = (ItemTouchHelper.Callback) f.get(drag);
        RecyclerView.ViewHolder first = cards.getChildViewHolder(laidOutRow(cards, 0));
        // Moving row 0 onto row 1 swaps Morning and Evening; clearView then ends the drag as a
        // released finger would.
        assertTrue(callback.onMove(cards, first, cards.getChildViewHolder(laidOutRow(cards, 1))));
        callback.clearView(cards, first);

        // a fresh start of the tab lists the server's plans in the dragged order
        ScheduleFragment2 again = (ScheduleFragment2) openDayList("Stretch").getParentFragment();
        again.getBinding().addButton.performClick();
        RecyclerView reloaded = again.collectionList;
        Ui.await(() -> reloaded.getChildCount() == 2 && showsText(laidOutRow(reloaded, 0), "Evening"), 10000);
        assertTrue(showsText(laidOutRow(reloaded, 1), "Morning"));
    }

    @Test
    public void scannedSharedPlanIsSavedAsACopyOnTheScannersDevice() {
        JsonObject owner = signedIn("13800000177", "CLK-S177");
        addToPlan(owner, "Stretch", "Morning");
        // The owner's plan id serves as the share id that the second user scans.
        String shareId = plans(owner).get(0).getAsJsonObject().get("CollectionID").getAsString();
        JsonObject user = signedIn("13800000178", "CLK-S178");
        // what the scanner hands on for a shared plan's link (ScanActivity.showOcrResults)
        ArrayList<OcrResult> items = new Gson().fromJson(Backend.get("tm_api/v5/app/schedule_collection_share_scan/",
                Map.of("access_token", token(user), "share_id", shareId)).get("data"), new TypeToken<ArrayList<OcrResult>>() { }.getType());
        Intent open = new Intent().putExtra("data", items).putExtra("share_id", shareId);
        OcrResultActivity editor = Robolectric.buildActivity(OcrResultActivity.class, open).setup().get();

        // Confirming asks for a plan name. The second button saves it, and the editor finishes
        // with "flag" = 2 once the scanner's account has "Borrowed" holding "Stretch".
        editor.confirmButton.performClick();
        EditCollectionDialog name = (EditCollectionDialog) ShadowDialog.getLatestDialog();
        name.binding.editText.setText("Borrowed");
        name.binding.secondButton.performClick();
        Ui.await(editor::isFinishing, 10000);
        assertEquals(2, shadowOf(editor).getResultIntent().getIntExtra("flag", 0));
        assertEquals("Borrowed", plans(user).get(0).getAsJsonObject().get("Name").getAsString());
        assertEquals("Stretch", todaySchedules(user).get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void spokenTextOnThePlanPageIsAddedToThatPlan() throws Exception {
        JsonObject user = signedIn("13800000179", "CLK-S179");
        addToPlan(user, "Stretch", "Morning");
        ScheduleCollectionListActivity page = openPlan(plans(user).get(0).getAsJsonObject());
        // the voice arc menu shows only with the panel that holding the add button shows
        assertFalse(page.arcMenuView.isShown());
        // isShown also needs every ancestor visible, so showing rootLayout alone makes the arc
        // menu count as shown; it is hidden again afterwards.
        page.rootLayout.setVisibility(android.view.View.VISIBLE);
        assertTrue(page.arcMenuView.isShown());
        page.rootLayout.setVisibility(android.view.View.GONE);

        // the text the recogniser would hand over on release
        Field f = VoiceGestureController.class.getDeclaredField("listener");
        f.setAccessible(true);
        ((VoiceGestureController.VoiceGestureListener) f.get(page.voiceController)).onSendText("每天晚上8点跳绳计时30分钟");
        // The spoken schedule joins "Stretch", giving two on the page.
        Ui.await(() -> page.schedules.size() == 2, 10000);
        // its row shows its time: a timer task its start and end
        laidOutRow(page.recyclerView, 0);
        // A timer task's row shows its start and end on two lines: 20:00 and 30 minutes later,
        // 20:30.
        assertTrue(showsText(page.recyclerView, "20:00\n20:30"));
        // The server's list for the plan also holds both schedules.
        JsonArray inPlan = Backend.get("tm_api/v5/app/schedule_collection_list/", Map.of("access_token", token(user),
                "collection_id", page.currentCollection.getCollectionID())).getAsJsonArray("data");
        assertEquals(2, inPlan.size());
    }

    /** The laid-out row of the schedule "Stretch" on the plan page. */
    static android.view.View stretchRow(ScheduleCollectionListActivity page) {
        // Lays the list out first so rows exist. The loop keeps the last row showing "Stretch", or
        // null if none does.
        laidOutRow(page.recyclerView, 0);
        android.view.View row = null;
        for (int i = 0; i < page.recyclerView.getChildCount(); i++) {
            row = showsText(page.recyclerView.getChildAt(i), "Stretch") ? page.recyclerView.getChildAt(i) : row;
        }
        return row;
    }

    @Test
    public void switchingAScheduleOffOnThePlanPageMovesItUnderTheOffHeading() {
        JsonObject user = signedIn("13800000180", "CLK-S180");
        addToPlan(user, "Stretch", "Morning");
        ScheduleCollectionListActivity page = openPlan(plans(user).get(0).getAsJsonObject());
        RecyclerView list = page.recyclerView;
        android.widget.Switch on = stretchRow(page).findViewById(R.id.xf);
        assertTrue(on.isChecked());
        // Marks the switch as pressed, as a finger tap would, before the click.
        on.setPressed(true);
        on.performClick();
        // Waits until the first listed schedule is disabled; the list then shows the ld heading.
        Ui.await(() -> !page.schedules.isEmpty() && !page.schedules.get(0).is_enable(), 10000);
        laidOutRow(list, 0);
        assertTrue(showsText(list, page.getString(R.string.ld)));
    }

    @Test
    public void childNameSavedFromThePlansApPromptRenamesTheDeviceForTheNextPrompt() {
        JsonObject user = signedIn("13800000182", "CLK-S182");
        addToPlan(user, "Stretch", "Morning");
        ScheduleCollectionListActivity page = openPlan(plans(user).get(0).getAsJsonObject());
        // Switching AP on shows an attention dialog, and confirming it opens the info input
        // dialog.
        page.onApSwitched(true);
        ((ApAttentionDialog) ShadowDialog.getLatestDialog()).binding.confirmButton.performClick();
        ApInfoInputDialog info = (ApInfoInputDialog) ShadowDialog.getLatestDialog();
        info.binding.inputField.setText("Momo");
        // The stop button saves "Momo" as both the current device's nickname and the first main
        // device's nickname.
        info.binding.stopButton.performClick();
        Ui.await(() -> !info.isShowing(), 10000);
        assertEquals("Momo", AppSettings.getCurrentDevice(page).getNick_name());
        assertEquals("Momo", AppSettings.getMainDevices(page).getDevices().get(0).getNick_name());
    }

    @Test
    public void turningTheRepeatOffFromAPlanRowStoresTheScheduleAsNotRepeating() {
        JsonObject user = signedIn("13800000183", "CLK-S183");
        addToPlan(user, "Stretch", "Morning");
        android.view.View row = stretchRow(openPlan(plans(user).get(0).getAsJsonObject()));
        // the row's repeat button opens the repeat picker; its switch is tapped off, and the change goes over TLS
        row.findViewById(R.id.z0).performClick();
        RepeatSelectDialog picker = (RepeatSelectDialog) ShadowDialog.getLatestDialog();
        // Marks the switch as pressed, as a finger tap would, before the click.
        picker.binding.switchOne.setPressed(true);
        Backend.overTlsOnly(() -> {
            picker.binding.switchOne.performClick();
            // Waits until the server stores the schedule's repeat_type as "none".
            Ui.await(() -> "none".equals(todaySchedules(user).get(0).getAsJsonObject().get("repeat_type").getAsString()), 10000);
        });
    }
}
