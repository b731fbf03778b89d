/*
 * Robolectric tests that sign in a test account and bind a clock by its code. They then drive the
 * device settings menu and each screen it opens, and check each change in the backend and in the
 * local AppSettings cache. Most tests start with menu(), which fills the user and device fields
 * that query() and manage() use to address the backend. open() finds the menu row for a screen,
 * clicks it, checks the intent that was sent and builds the screen from that intent, so each
 * screen starts the way a tap would start it. Results are checked through Ui.await with a
 * condition and a limit in milliseconds, because the screens' backend calls are not checked at
 * once.
 */
package com.telnovex.timer.jobs.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telnovex.timer.activities.MainActivity;
import com.telnovex.timer.activities.main.AboutDeviceActivity;
import com.telnovex.timer.activities.main.AutomaticShutdownActivity;
import com.telnovex.timer.activities.main.BatteryStateActivity;
import com.telnovex.timer.activities.main.CustomTimerManageActivity;
import com.telnovex.timer.activities.main.DeviceManageActivity;
import com.telnovex.timer.activities.main.DeviceTomatoSettingActivity;
import com.telnovex.timer.activities.main.ResetDeviceActivity;
import com.telnovex.timer.activities.main.SetAudioActivity;
import com.telnovex.timer.activities.main.SetAudioAiActivity;
import com.telnovex.timer.activities.main.SetPermissionActivity;
import com.telnovex.timer.activities.main.SetScreenActivity;
import com.telnovex.timer.activities.main.SleepActivity;
import com.telnovex.timer.activities.main.WarrantyActivity;
import com.telnovex.timer.activities.main.WifiManageActivity;
import com.telnovex.timer.activities.mine.ModifyTimerActivity;
import com.telnovex.timer.activities.task.TomatoSettingActivity;
import com.telnovex.timer.model.Device;
import com.telnovex.timer.support.Backend;
import com.telnovex.timer.support.Ui;
import com.telnovex.timer.views.SelectCommonAction;
import com.telnovex.timer.views.SelectCommonDialog;
import com.telnovex.timer.views.SelectDialog;
import com.telnovex.timer.views.WaitDialog;
import com.telnovex.timer.views.EnsureDialog;
import com.telnovex.timer.views.dialog.RepeatDialog;
import com.telnovex.timer.views.dialog.SleepAddDialog;
import com.telnovex.timer.views.dialog.SysUpdateDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import android.graphics.Bitmap;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.habit.ui.HomeFragment;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.MainActivity;
import com.telnovex.timer.views.HomeMiniAppPanel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import app.adapter.DeviceAdapter2;
import app.prefs.AppSettings;

/** The device settings menu (Home row 0) and every screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingsTest {
    /**
     * The signed-in account, set by menu() or directly by a test; query() adds its auth values to
     * every backend call.
     */
    JsonObject user;
    /**
     * The clock bound by menu(); its time_palace_id addresses every backend query, so a test that
     * skips menu() must set it before calling query().
     */
    Device device;

    /**
     * Signs in with phone, binds the clock with code and builds the menu through its full
     * lifecycle. It then waits up to 15000 ms until AppSettings holds the device-manage data, so
     * no test reads the menu before that data is cached.
     */
    private DeviceManageActivity menu(String phone, String code) {
        user = Dev.signIn(phone);
        device = Dev.bind(user, code);
        DeviceManageActivity menu = Robolectric.buildActivity(DeviceManageActivity.class).setup().get();
        Ui.await(() -> AppSettings.getDeviceManage(Dev.app()) != null, 15000);
        return menu;
    }

    /**
     * Builds a fresh map of the user's auth values plus time_palace_id on each call, so a caller
     * may add keys such as start_time without changing what other calls get.
     */
    private Map<String, String> query(String path) {
        Map<String, String> q = new HashMap<>(Dev.auth(user));
        q.put("time_palace_id", device.getTime_palace_id());
        return q;
    }

    /**
     * Reads the device-manage record straight from the backend; tests compare fields such as
     * display_format or loop_num against what a screen sent.
     */
    private JsonObject manage() {
        return Backend.get("tm_api/v6/app/main/device/manage/", query("")).getAsJsonObject("data");
    }

    /**
     * Reads the rows through the adapter on each call, so after a device switch the reloaded list
     * is the one seen.
     */
    private static List<DeviceAdapter2.MenuItem> rows(DeviceManageActivity menu) {
        return menu.adapter.getItems();
    }

    /** Taps the menu row that opens target and starts the screen with the intent the row sent. */
    private static <T extends Activity> T open(DeviceManageActivity menu, Class<T> target) {
        // The loop does not stop at a match, so the last row with that target wins: with matches
        // at rows 2 and 5, row ends as 5. It stays -1 when nothing matches, which fails the
        // assertion below.
        int row = -1;
        for (int i = 0; i < rows(menu).size(); i++) {
            if (rows(menu).get(i).getTargetActivity() == target) {
                row = i;
            }
        }
        assertTrue(target.getSimpleName() + " is in the menu", row >= 0);
        RecyclerView list = menu.binding.listView;
        // A final copy of row, because the lambda below can only capture an effectively final
        // variable and row is reassigned in the loop.
        int at = row;
        // Scrolling first makes the RecyclerView bind a holder for the row; a row outside the
        // visible area has no holder, and the click would fail.
        list.scrollToPosition(at);
        Ui.await(() -> list.findViewHolderForAdapterPosition(at) != null, 5000);
        list.findViewHolderForAdapterPosition(at).itemView.performClick();
        // Reads the intent the click started and checks that it names target, so the screen is
        // then built with whatever extras the row put in.
        Intent intent = Dev.started(menu);
        assertEquals(target.getName(), Dev.target(intent));
        return Robolectric.buildActivity(target, intent).setup().get();
    }

    @Test
    public void menuFollowsDeviceType() {
        // XCTMENU001 and, further down, T2MENU0001 bind two clock types on the same account; the
        // test expects their menus to differ in length and in which screens they list.
        DeviceManageActivity xct = menu("13900000941", "XCTMENU001");
        assertEquals(8, rows(xct).size());
        assertEquals(WifiManageActivity.class, rows(xct).get(1).getTargetActivity());
        assertTrue(rows(xct).stream().anyMatch(r -> r.getTargetActivity() == AutomaticShutdownActivity.class));
        assertFalse(rows(xct).stream().anyMatch(r -> r.getTargetActivity() == SleepActivity.class));
        // the networks the clock knows: the row names the one in use, the Wi-Fi screen lists them with it marked
        assertEquals("HomeNet", rows(xct).get(1).subtitle);
        WifiManageActivity wifi = open(xct, WifiManageActivity.class);
        RecyclerView nets = wifi.binding.recyclerView;
        Ui.await(() -> nets.findViewHolderForAdapterPosition(1) != null, 15000);
        // Row 0 of the Wi-Fi list carries the R.string.O6 text for the network in use, and row 1
        // does not. Waiting for row 1 makes sure both holders exist before they are read.
        assertTrue(Dev.shows(nets.findViewHolderForAdapterPosition(0).itemView, wifi.getString(R.string.O6)));
        assertTrue(Dev.shows(nets.findViewHolderForAdapterPosition(1).itemView, "HomeNet-5G"));
        assertFalse(Dev.shows(nets.findViewHolderForAdapterPosition(1).itemView, wifi.getString(R.string.O6)));

        // A second clock is bound on the same account and selected, so the open menu reloads for
        // it and stores it as the current device.
        Device t2 = Dev.bind(user, "T2MENU0001");
        xct.onDeviceSelected(t2);
        Ui.await(() -> rows(xct).size() == 6, 15000);
        assertTrue(rows(xct).stream().anyMatch(r -> r.getTargetActivity() == SleepActivity.class));
        assertEquals(t2.getTime_palace_id(), AppSettings.getCurrentDeviceId(Dev.app()));
        // with two clocks the header says a tap switches them
        DeviceManageActivity two = Robolectric.buildActivity(DeviceManageActivity.class).setup().get();
        assertTrue(Dev.shows(two.binding.emptyState.root, two.getString(R.string.dev_switch_hint)));
        // a firmware newer than the device's marks the last row
        assertEquals(AboutDeviceActivity.class, rows(xct).get(5).getTargetActivity());
        assertTrue(rows(xct).get(5).selected);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void nicknameEditReachesServerAndCache() {
        // Sets the app language so that the English dialog title checked below is the one shown.
        AppSettings.saveString(Dev.app(), "language", "en,US");
        ModifyTimerActivity edit = open(menu("13900000942", "T2NICK0001"), ModifyTimerActivity.class);
        // each value stands on its own row, beside its label
        assertEquals(edit.binding.nickNameRow, edit.binding.nickNameText.getParent());
        assertEquals(edit.binding.sexRow, edit.binding.sexText.getParent());
        assertEquals(edit.binding.ageRow, edit.binding.ageText.getParent());
        // Tapping the row opens a MaterialDialog with a text input, and its positive button sends
        // the nickname.
        edit.binding.nickNameRow.performClick();
        MaterialDialog dialog = (MaterialDialog) Dev.dialog();
        assertEquals("Edit nickname", dialog.getTitleView().getText().toString());
        dialog.getInputEditText().setText("Kitchen clock");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        Ui.await(() -> "Kitchen clock".equals(edit.binding.nickNameText.getText().toString()), 15000);
        // Both the server record and the cached current device must carry the new name, so the
        // screen has to save to both.
        assertEquals("Kitchen clock", Dev.serverDevice(user, "T2NICK0001").get("nick_name").getAsString());
        assertEquals("Kitchen clock", AppSettings.getCurrentDevice(Dev.app()).getNick_name());
    }

    @Test
    public void avatarFromGalleryAndAgeReachServerAndCache() throws Exception {
        ModifyTimerActivity edit = open(menu("13900000943", "T2FACE0001"), ModifyTimerActivity.class);
        // The avatar row opens a SelectDialog; choosing item 1 starts the image picker with
        // request code 10003.
        edit.binding.avatarRow.performClick();
        ((SelectDialog) Dev.dialog()).onItemClick(null, null, 1, 1);
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(10003, pick.requestCode);
        // A real 40x40 JPEG on disk gives the upload a readable file; the picker's result carries
        // it as a single ImageItem.
        File photo = File.createTempFile("clock", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ImageItem item = new ImageItem();
        item.path = photo.getPath();
        // Delivers the result to the request the screen made, as ImagePicker would:
        // RESULT_CODE_ITEMS, with the list under EXTRA_RESULT_ITEMS.
        shadowOf(edit).receiveResult(pick.intent, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, new ArrayList<>(List.of(item))));
        // The cache keeps the local file path, while the server stores an uploaded file address
        // that contains /tm_api/files/.
        Ui.await(() -> photo.getPath().equals(AppSettings.getCurrentDevice(Dev.app()).getFavico_url()), 15000);
        assertTrue(Dev.serverDevice(user, "T2FACE0001").get("favico_url").getAsString().contains("/tm_api/files/"));

        edit.binding.ageRow.performClick();
        ((SelectCommonAction) Dev.dialog()).listener.onSelect(2);
        String third = edit.getResources().getStringArray(com.telnovex.timer.R.array.a)[2];
        Ui.await(() -> third.equals(edit.binding.ageText.getText().toString()), 15000);
        assertEquals(3, Dev.serverDevice(user, "T2FACE0001").get("age").getAsInt());
        assertEquals(3, AppSettings.getCurrentDevice(Dev.app()).getAge());
    }

    @Test
    public void displaySettingsAreSent() {
        SetScreenActivity screen = open(menu("13900000944", "XCTSCREEN1"), SetScreenActivity.class);
        // The date-format row opens a SelectDialog, and item 1 is expected to be stored as
        // display_format 1.
        screen.binding.dateFormatLayout.performClick();
        ((SelectDialog) Dev.dialog()).onItemClick(null, null, 1, 1);
        Ui.await(() -> manage().get("display_format").getAsInt() == 1, 15000);
        // Waits for the screen's timeZones list before tapping, since the dialog's index points
        // into that list.
        Ui.await(() -> screen.timeZones != null, 15000);
        screen.binding.timeZoneLayout.performClick();
        SelectCommonDialog zones = (SelectCommonDialog) Dev.dialog();
        // Picks the last zone; the backend stores that zone's country as display_zone, not the
        // index.
        zones.listener.onItemSelected(screen.timeZones.size() - 1);
        String country = screen.timeZones.get(screen.timeZones.size() - 1).getCountry();
        Ui.await(() -> country.equals(manage().get("display_zone").getAsString()), 15000);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void audioLoopCountIsSentAndClosesScreen() {
        AppSettings.saveString(Dev.app(), "language", "en,US");
        SetAudioActivity audio = open(menu("13900000945", "T2AUDIO001"), SetAudioActivity.class);
        // each value stands on its own row, beside its label
        assertEquals(audio.binding.firstLayout, audio.binding.titleText.getParent());
        assertEquals(audio.binding.secondLayout, audio.binding.subtitleText.getParent());
        assertEquals(audio.binding.thirdLayout, audio.binding.footerText.getParent());
        // The second row opens a SelectCommonDialog of loop counts; selecting index 1 saves
        // loop_num 1 and closes the screen.
        audio.binding.secondLayout.performClick();
        ((SelectCommonDialog) Dev.dialog()).listener.onItemSelected(1);
        Ui.await(audio::isFinishing, 15000);
        assertEquals(1, manage().get("loop_num").getAsInt());
        // opened again, the row reads the count as the dialog lists it, and the dialog starts on it
        DeviceManageActivity menu = Robolectric.buildActivity(DeviceManageActivity.class).setup().get();
        Ui.await(() -> AppSettings.getDeviceManage(Dev.app()).getLoop_num() == 1, 15000);
        SetAudioActivity again = open(menu, SetAudioActivity.class);
        // Index 1 of R.array.h is the label for loop_num 1, so the stored count maps to the list
        // position in both directions.
        assertEquals(again.getResources().getStringArray(R.array.h)[1], again.binding.subtitleText.getText().toString());
        again.binding.secondLayout.performClick();
        assertEquals(1, ((SelectCommonDialog) Dev.dialog()).selectedIndex);
    }

    @Test
    public void aiVoiceChoiceReturnsItsName() {
        // menu() is used only for its sign-in, bind and cached data; the AI voice screen is
        // started directly, with the device id in the key extra.
        menu("13900000946", "T2VOICE001");
        Intent intent = new Intent(Dev.app(), SetAudioAiActivity.class).putExtra("key", device.getTime_palace_id());
        SetAudioAiActivity ai = Robolectric.buildActivity(SetAudioAiActivity.class, intent).setup().get();
        Ui.await(() -> ai.audioAdapter != null, 15000);
        // Position 1 holds the voice the test expects to be returned as Xiaoming.
        ai.binding.recyclerView.scrollToPosition(1);
        Ui.await(() -> ai.binding.recyclerView.findViewHolderForAdapterPosition(1) != null, 15000);
        ai.binding.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Turning the switch on is expected to save is_simple_mode 1 along with the voice.
        ai.binding.settingsSwitch.setChecked(true);
        // Leaving by back press is what returns RESULT_OK, with the chosen name in audio_name, to
        // the caller.
        ai.onBackPressed();
        Ui.await(ai::isFinishing, 15000);
        assertEquals(Activity.RESULT_OK, shadowOf(ai).getResultCode());
        assertEquals("Xiaoming", shadowOf(ai).getResultIntent().getStringExtra("audio_name"));
        assertEquals("Xiaoming", manage().get("ai_name").getAsString());
        assertEquals(1, manage().get("is_simple_mode").getAsInt());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void tomatoNumbersFromEditorAreSaved() {
        DeviceTomatoSettingActivity tomato = open(menu("13900000947", "XCTTOMATO1"), DeviceTomatoSettingActivity.class);
        // each value stands on its own row, beside its label
        assertEquals(tomato.binding.leftPanel, tomato.binding.titleView.getParent());
        assertEquals(tomato.binding.rightPanel, tomato.binding.footerView.getParent());
        // The right panel starts TomatoSettingActivity with the current period, 25 here, as an
        // extra. The result fed back below stands in for the editor's reply.
        tomato.binding.rightPanel.performClick();
        Intent editor = Dev.started(tomato);
        assertEquals(TomatoSettingActivity.class.getName(), Dev.target(editor));
        assertEquals(25, editor.getIntExtra("period", 0));
        // Of the four extras, period 30 and requestNum 3 are checked on the server as
        // tomato_period and tomato_long_rest_num; period is also checked in the cached tomato
        // setting.
        shadowOf(tomato).receiveResult(editor, Activity.RESULT_OK, new Intent().putExtra("period", 30)
                .putExtra("shortPeriod", 6).putExtra("longPeriod", 20).putExtra("requestNum", 3));
        Ui.await(tomato::isFinishing, 15000);
        assertEquals(30, manage().get("tomato_period").getAsInt());
        assertEquals(3, manage().get("tomato_long_rest_num").getAsInt());
        assertEquals(30, AppSettings.getTomatoSetting(Dev.app()).getPeriod());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void autoPowerOffTimesFollowTheSwitchAndPickers() {
        AppSettings.saveString(Dev.app(), "language", "en,US");
        AutomaticShutdownActivity auto = open(menu("13900000948", "XCTPOWER01"), AutomaticShutdownActivity.class);
        // each value stands on its own row, beside its label
        assertEquals(auto.binding.leftPane, auto.binding.titleText.getParent());
        assertEquals(auto.binding.rightPane, auto.binding.subtitleText.getParent());
        // With the switch still off, tapping the power-off pane opens no picker and only shows the
        // toast checked next.
        auto.binding.leftPane.performClick();
        assertNull(Dev.dialog() instanceof WaitDialog ? Dev.dialog() : null);
        assertEquals("Turn on scheduled power on/off first", Dev.toast());

        // Switching on saves default times, 22:00 off and 6:30 on, before any picker is used.
        auto.binding.toggleSwitch.setChecked(true);
        Ui.await(() -> "22:00".equals(manage().get("turn_off_time").getAsString()), 15000);
        assertEquals("6:30", manage().get("turn_on_time").getAsString());
        assertEquals("22:00", auto.binding.titleText.getText().toString());

        // Each pane opens a WaitDialog titled for its own time. The power-off picker is dismissed
        // unused, so turn_off_time must stay 22:00 while only turn_on_time becomes 7:15.
        auto.binding.leftPane.performClick();
        assertEquals("Choose the power-off time", ((WaitDialog) Dev.dialog()).title);
        Dev.dialog().dismiss();
        auto.binding.rightPane.performClick();
        WaitDialog picker = (WaitDialog) Dev.dialog();
        assertEquals("Choose the power-on time", picker.title);
        picker.listener.onConfirm("7:15");
        Ui.await(() -> "7:15".equals(manage().get("turn_on_time").getAsString()), 15000);
        assertEquals("22:00", manage().get("turn_off_time").getAsString());

        // Switching off clears the stored times, and turn_on_time reads back as an empty string.
        auto.binding.toggleSwitch.setChecked(false);
        Ui.await(() -> manage().get("turn_on_time").getAsString().isEmpty(), 15000);
    }

    @Test
    public void sleepPeriodAddedThroughDialogIsListed() {
        SleepActivity sleep = open(menu("13900000949", "T2SLEEP001"), SleepActivity.class);
        // The header's right image opens the add dialog.
        sleep.binding.includedRow.rightImage.performClick();
        SleepAddDialog add = (SleepAddDialog) Dev.dialog();
        // its own title and buttons, not the draw-card panel's
        assertTrue(Dev.shows(add.binding.getRoot(), sleep.getString(R.string.dev_sleep_start)));
        assertFalse(Dev.shows(add.binding.getRoot(), sleep.getString(R.string.card_all_done)));
        assertEquals(sleep.getString(R.string.dev_save), add.binding.panel.secondButton.getText().toString());
        // The times are set straight on the dialog's fields rather than through its pickers; the
        // second button then saves them.
        add.startTime = "21:30";
        add.endTime = "06:45";
        add.binding.panel.secondButton.performClick();
        Ui.await(() -> sleep.sleepAdapter.getItemCount() == 1, 15000);
        // Reads index 0 of the backend's sleep list, since this fresh account has only the one
        // period.
        JsonElement stored = Backend.get("tm_api/v6/app/sleep/get/", query("")).getAsJsonArray("data").get(0);
        assertEquals("21:30", stored.getAsJsonObject().get("start_time").getAsString());
        assertEquals("06:45", stored.getAsJsonObject().get("end_time").getAsString());
    }

    @Test
    public void sleepPeriodRepeatPickerStartsFromItsDaysAndNoRepeatLeavesTheRepeatRowLabelled() {
        DeviceManageActivity menu = menu("13900000982", "T2SLEEP982");
        // Seeds a period with repeat_rule 1,3 through the backend so the screen lists it when it
        // opens.
        Map<String, String> add = query("");
        add.put("start_time", "21:30");
        add.put("end_time", "06:45");
        add.put("repeat_rule", "1,3");
        Backend.post("tm_api/v6/app/sleep/operate/", add);
        SleepActivity sleep = open(menu, SleepActivity.class);
        RecyclerView list = sleep.binding.recyclerView;
        Ui.await(() -> list.findViewHolderForAdapterPosition(0) != null, 15000);
        // the row's edit button, then its repeat row, confirmed unchanged: the period keeps its days
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.edit).performClick();
        SleepAddDialog edit = (SleepAddDialog) Dev.dialog();
        edit.binding.row2.performClick();
        ((RepeatDialog) Dev.dialog()).binding.imageView1.performClick();
        edit.binding.panel.secondButton.performClick();
        // Nothing on screen changes after this save, so the test waits a fixed second, within a
        // 5000 ms limit, before reading the repeat rule back.
        long settled = System.currentTimeMillis() + 1000;
        Ui.await(() -> System.currentTimeMillis() > settled, 5000);
        assertEquals("1,3", Backend.get("tm_api/v6/app/sleep/get/", query("")).getAsJsonArray("data").get(0)
                .getAsJsonObject().get("repeat_rule").getAsString());

        // a new period's picker confirmed with no day: the repeat row keeps a label, not a blank
        sleep.binding.includedRow.rightImage.performClick();
        SleepAddDialog fresh = (SleepAddDialog) Dev.dialog();
        // Opening the repeat picker and confirming it straight away leaves no day chosen.
        fresh.binding.row2.performClick();
        ((RepeatDialog) Dev.dialog()).binding.imageView1.performClick();
        assertFalse(fresh.binding.titleText.getText().toString().isEmpty());
    }

    @Test
    public void aSleepRowShownAgainForAnotherPeriodLeavesTheFirstPeriodSwitchedOn() {
        DeviceManageActivity menu = menu("13900000981", "T2SLEEP964");
        // Seeds two periods that differ only in start time and switch: 21:30 enabled, 13:00
        // disabled.
        for (String[] period : new String[][]{{"21:30", "1"}, {"13:00", "0"}}) {
            Map<String, String> add = query("");
            add.put("start_time", period[0]);
            add.put("end_time", "06:45");
            add.put("repeat_rule", "0");
            add.put("enable", period[1]);
            Backend.post("tm_api/v6/app/sleep/operate/", add);
        }
        SleepActivity sleep = open(menu, SleepActivity.class);
        Ui.await(() -> sleep.sleepAdapter.getItemCount() == 2, 15000);
        // The backend's order is not assumed: on is the list index of the 21:30 period, and 1 - on
        // is the other period.
        int on = "21:30".equals(sleep.sleepAdapter.getItems().get(0).getStart_time()) ? 0 : 1;
        // one row view shows the switched-on period, then is reused for the switched-off one
        adapter.RecyclerViewHolder row = sleep.sleepAdapter.onCreateViewHolder(sleep.binding.recyclerView, 0);
        sleep.sleepAdapter.onBindViewHolder(row, on);
        sleep.sleepAdapter.onBindViewHolder(row, 1 - on);
        // The enabled period's own item must still read 1 after its row view was rebound.
        assertEquals(1, sleep.sleepAdapter.getItems().get(on).getIs_enable());
        long settled = System.currentTimeMillis() + 1000; // lets a save the rebind might have sent reach the server
        Ui.await(() -> System.currentTimeMillis() > settled, 5000);
        JsonArray stored = Backend.get("tm_api/v6/app/sleep/get/", query("")).getAsJsonArray("data");
        // Checks each stored period against its seed, 21:30 enabled and the other not, with the
        // period's JSON as the failure message.
        for (JsonElement period : stored) {
            assertEquals(period.toString(), "21:30".equals(period.getAsJsonObject().get("start_time").getAsString()) ? 1 : 0,
                    period.getAsJsonObject().get("is_enable").getAsInt());
        }
    }

    @Test
    public void aboutDeviceOpensBatteryWarrantySyncAndFirmwareCheck() {
        AppSettings.saveString(Dev.app(), "language", "en,US");
        // A T1 clock; the third text line is expected to end with its firmware version, 1.8.5.
        AboutDeviceActivity about = open(menu("13900000950", "T1ABOUT001"), AboutDeviceActivity.class);
        Ui.await(() -> about.aboutDevice != null, 15000);
        assertTrue(about.binding.thirdText.getText().toString().endsWith("1.8.5"));

        // The fourth row opens the battery screen, whose caption is expected to use
        // R.string.charging for this clock.
        about.binding.fourthRow.performClick();
        Intent battery = Dev.started(about);
        assertEquals(BatteryStateActivity.class.getName(), Dev.target(battery));
        BatteryStateActivity state = Robolectric.buildActivity(BatteryStateActivity.class, battery).setup().get();
        assertEquals(about.getString(com.telnovex.timer.R.string.charging), state.binding.captionText.getText().toString());

        // The third row opens the warranty list; its first row names the device code and shows
        // aboutDevice's warranty date in text2.
        about.binding.thirdRow.performClick();
        WarrantyActivity warranty = Robolectric.buildActivity(WarrantyActivity.class, Dev.started(about)).setup().get();
        Ui.await(() -> warranty.adapter != null && warranty.binding.recyclerView.findViewHolderForAdapterPosition(0) != null, 15000);
        View row = warranty.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(Dev.shows(row, "T1ABOUT001"));
        assertEquals(about.aboutDevice.getWarranty_date(), ((TextView) row.findViewById(android.R.id.text2)).getText().toString());

        // syncing the clock's time leaves its settings as they were
        Map<String, String> format = new HashMap<>(query(""));
        // Posts modify_type 2 with value 1, the setting read back as display_format after the time
        // sync.
        format.put("modify_type", "2");
        format.put("value", "1");
        Backend.post("tm_api/v6/app/main/device/manage/set/", format);
        // The first row asks for confirmation in a MaterialDialog; its positive button runs the
        // time sync, which is reported by the me_time_reset_success toast.
        about.binding.firstRow.performClick();
        ((MaterialDialog) Dev.dialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Ui.await(() -> about.getString(R.string.me_time_reset_success).equals(Dev.toast()), 15000);
        assertEquals(1, manage().get("display_format").getAsInt());

        // The sixth row checks the firmware: a toast at once, then sysUpdateDialog. Its button
        // starts the update, and the version read from the about endpoint must reach 1.9.2 within
        // 30000 ms.
        about.binding.sixthRow.performClick();
        assertEquals("Checking for firmware updates…", Dev.toast());
        Ui.await(() -> about.sysUpdateDialog.isShowing(), 15000);
        about.sysUpdateDialog.binding.myButton.performClick();
        Ui.await(() -> "1.9.2".equals(Backend.get("tm_api/v6/app/main/device/manage/about/", query(""))
                .getAsJsonObject("data").get("firmware_version").getAsString()), 30000);
    }

    @Test
    public void resetWithDeviceDataRemovesItAndGoesHome() {
        AboutDeviceActivity about = open(menu("13900000951", "T2RESET001"), AboutDeviceActivity.class);
        Ui.await(() -> about.aboutDevice != null, 15000);
        // The second row opens the reset screen.
        about.binding.secondRow.performClick();
        ResetDeviceActivity reset = Robolectric.buildActivity(ResetDeviceActivity.class, Dev.started(about)).setup().get();
        // Confirming before any option is picked must not bring up the EnsureDialog.
        reset.binding.header.confirmButton.performClick();
        assertNull(Dev.dialog() instanceof EnsureDialog && Dev.dialog().isShowing() ? Dev.dialog() : null);

        // fourthLabel picks the reset that removes the device's data. Confirming on the screen and
        // in the EnsureDialog then removes the device from the cache and the server and starts
        // MainActivity.
        reset.binding.fourthLabel.performClick();
        reset.binding.header.confirmButton.performClick();
        ((EnsureDialog) Dev.dialog()).confirmButton.performClick();
        Ui.await(reset::isFinishing, 15000);
        assertEquals(MainActivity.class.getName(), Dev.target(Dev.started(reset)));
        assertNull(AppSettings.getDeviceById(Dev.app(), device.getTime_palace_id()));
        assertNull(Dev.serverDevice(user, "T2RESET001"));
    }

    @Test
    public void miniAppSwitchOffIsStored() {
        SetPermissionActivity perms = open(menu("13900000952", "T2PERM0001"), SetPermissionActivity.class);
        // The first permission row is a Switch that starts checked. After the click, the wait
        // needs the row enabled again and states[0] false before the server is read.
        Ui.await(() -> perms.binding.recyclerView.findViewHolderForAdapterPosition(0) != null, 15000);
        Switch row = (Switch) perms.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(row.isChecked());
        row.performClick();
        Ui.await(() -> row.isEnabled() && !perms.states[0], 15000);
        JsonObject app = Backend.get("tm_api/v6/app/main/device/manage/mini_app/permission/", query(""))
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(0, app.get("enabled").getAsInt());
    }

    @Test
    public void miniAppSwitchOnWaitsForCurrentFirmware() {
        DeviceManageActivity menu = menu("13900000957", "T2PERMON01");
        // Turns schedule_timer off through the backend first, so the first row opens unchecked.
        Map<String, String> off = new HashMap<>(query(""));
        off.put("mini_app_id", "schedule_timer");
        off.put("enabled", "0");
        Backend.post("tm_api/v6/app/main/device/manage/mini_app/permission/set/", off);
        SetPermissionActivity perms = open(menu, SetPermissionActivity.class);
        Ui.await(() -> perms.binding.recyclerView.findViewHolderForAdapterPosition(0) != null, 15000);
        Switch row = (Switch) perms.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertFalse(row.isChecked());

        // the device still runs factory firmware with an update out: the switch falls back and the update is offered
        row.performClick();
        // The update offer appears only after the screen has looked at the firmware, so the test
        // waits for it instead of reading it at once.
        Ui.await(() -> Dev.dialog() instanceof SysUpdateDialog && Dev.dialog().isShowing(), 15000);
        SysUpdateDialog offer = (SysUpdateDialog) Dev.dialog();
        assertTrue(row.isEnabled());
        assertFalse(row.isChecked());
        // The offer names the app through R.string.S9, formatted with the first permission's
        // display name.
        assertEquals(perms.getString(R.string.S9, perms.permissions.get(0).displayName()), offer.binding.thirdText.getText().toString());
        JsonObject app = Backend.get("tm_api/v6/app/main/device/manage/mini_app/permission/", query(""))
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(0, app.get("enabled").getAsInt());

        // Once the update has brought the firmware to 1.9.2, the same click turns the switch on
        // and stores enabled 1.
        Ui.await(() -> offer.binding.myButton.isEnabled(), 15000);
        offer.binding.myButton.performClick();
        Ui.await(() -> !offer.isShowing(), 15000);
        Ui.await(() -> "1.9.2".equals(Backend.get("tm_api/v6/app/main/device/manage/about/", query(""))
                .getAsJsonObject("data").get("firmware_version").getAsString()), 30000);
        row.performClick();
        Ui.await(() -> row.isEnabled() && perms.states[0], 15000);
        assertTrue(row.isChecked());
        assertEquals(1, Backend.get("tm_api/v6/app/main/device/manage/mini_app/permission/", query(""))
                .getAsJsonArray("data").get(0).getAsJsonObject().get("enabled").getAsInt());
    }

    /** The cell at row r, column c of a 3+3+2 grid. */
    private static View cell(ViewGroup grid, int r, int c) {
        // Each grid child is a row view: r picks the row and c picks the cell in it. In the 3+3+2
        // layout, cell(grid, 1, 2) is the sixth cell (index 5) and cell(grid, 2, 0) is the
        // seventh.
        return ((ViewGroup) grid.getChildAt(r)).getChildAt(c);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void customTimerSlotIsNamedOnceConfigIsOn() {
        menu("13900000953", "XCTCUSTOM1");
        Intent intent = new Intent(Dev.app(), CustomTimerManageActivity.class);
        CustomTimerManageActivity timers = Robolectric.buildActivity(CustomTimerManageActivity.class, intent).setup().get();
        // Waits until all eight slots have loaded.
        Ui.await(() -> timers.mTimers.size() == 8, 15000);
        // Before the reminder config is on, tapping a slot must not start editing.
        cell(timers.binding.slotGrid, 1, 2).performClick();
        assertFalse(timers.mIsEditing);

        timers.binding.reminderSwitch.setChecked(true);
        // Waits for the save triggered by the switch to finish and for the config to read as
        // enabled.
        Ui.await(() -> !timers.mSaving && timers.mConfigEnabled, 15000);
        // all eight slots and the eight durations have room on a phone
        assertTrue(Dev.sized(timers.binding.slotGrid));
        // Slot cell (1, 2) is the sixth slot, which the backend lists at index 5 with slot_index
        // 6; duration cell (2, 0) is the seventh duration, stored as 45 minutes.
        cell(timers.binding.slotGrid, 1, 2).performClick();
        Ui.await(() -> Dev.sized(timers.binding.durationGrid), 5000);
        cell(timers.binding.durationGrid, 2, 0).performClick();
        timers.binding.inputField.setText("Reading");
        timers.binding.saveButton.performClick();
        Ui.await(() -> !timers.mIsEditing, 15000);
        JsonObject slot = Backend.get("tm_api/v6/app/main/device/manage/custom_timer/list/", query(""))
                .getAsJsonArray("data").get(5).getAsJsonObject();
        assertEquals(6, slot.get("slot_index").getAsInt());
        assertEquals("Reading", slot.get("name").getAsString());
        assertEquals(45, slot.get("duration_minutes").getAsInt());

        // A new screen built from the same intent reloads from the backend, and its sixth cell
        // must show the saved name.
        CustomTimerManageActivity again = Robolectric.buildActivity(CustomTimerManageActivity.class, intent).setup().get();
        Ui.await(() -> again.mTimers.size() == 8 && again.binding.reminderSwitch.isChecked(), 15000);
        Ui.await(() -> Dev.sized(again.binding.slotGrid), 5000);
        assertTrue(Dev.shows(cell(again.binding.slotGrid, 1, 2), "Reading"));
    }

    @Test
    public void aboutNamesTheModelOfEachDeviceType() {
        // Signs in without menu(). Each clock is handed to AboutDeviceActivity in a Bundle under
        // timePalace, inside the device extra.
        user = Dev.signIn("13900000954");
        Map<String, Integer> models = Map.of("XCTMODEL01", R.string.anysis, "T2MODEL001", R.string.device_t2, "T1MODEL001", R.string.device_t1);
        models.forEach((code, name) -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("timePalace", Dev.bind(user, code));
            AboutDeviceActivity about = Robolectric.buildActivity(AboutDeviceActivity.class,
                    new Intent(Dev.app(), AboutDeviceActivity.class).putExtra("device", bundle)).setup().get();
            // The code is the failure message, so a mismatch names the clock type that failed.
            assertEquals(code, about.getString(name), about.binding.secondText.getText().toString());
        });
    }

    @Test
    public void firmwareCheckOnUpToDateDeviceOnlySaysSo() {
        AboutDeviceActivity about = open(menu("13900000955", "T2LATEST01"), AboutDeviceActivity.class);
        // Starts the firmware update through the backend with file id fw-t2-192 and waits for
        // 1.9.2, so the later check finds nothing newer.
        Map<String, String> begin = new HashMap<>(query(""));
        begin.put("file_id", "fw-t2-192");
        assertEquals("200", Backend.post("tm_api/v1/app/firmware_update_begin/", begin).get("code").getAsString());
        Ui.await(() -> "1.9.2".equals(Backend.get("tm_api/v6/app/main/device/manage/about/", query(""))
                .getAsJsonObject("data").get("firmware_version").getAsString()), 30000);

        // On an up-to-date device, the check ends with the R.string.Ef toast and sysUpdateDialog
        // stays hidden.
        about.binding.sixthRow.performClick();
        Ui.await(() -> about.getString(R.string.Ef).equals(Dev.toast()), 15000);
        assertFalse(about.sysUpdateDialog.isShowing());
    }

    @Test
    public void homePullOnT2OpensMiniAppPanelWhoseAppOpensItsPermission() {
        user = Dev.signIn("13900000956");
        device = Dev.bind(user, "T2PANEL001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get(); // as the launcher starts it
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        // Waits until the device list is shown and has children, since the drag needs a laid-out
        // view to land on.
        Ui.await(() -> home.deviceAdapter != null && home.listView.isShown() && home.listView.getChildCount() > 0, 15000);
        // A drag down from the list's top starts the refresh spinner.
        pullDown(main, home.listView);
        assertTrue(home.refreshLayout.isRefreshing());
        // the layout calls its listener when the spinner has settled, an animation Robolectric does not draw
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(home.refreshLayout, "mListener")).onRefresh();
        Ui.await(() -> panel(Dev.dialog()) != null && Dev.dialog().isShowing(), 15000);
        // Walks the panel's layout: its child 1, that child's first child holding the rows, then
        // the first cell of row 0.
        ViewGroup rows = (ViewGroup) ((ViewGroup) panel(Dev.dialog()).getChildAt(1)).getChildAt(0);
        View first = ((ViewGroup) rows.getChildAt(0)).getChildAt(0);
        first.performClick();
        // Tapping the app closes the panel and starts SetPermissionActivity, with the device in
        // the device bundle and the app id in mini_app_id.
        assertFalse(Dev.dialog().isShowing());

        Intent open = Dev.started(main);
        assertEquals(SetPermissionActivity.class.getName(), Dev.target(open));
        assertEquals(device.getTime_palace_id(), ((Device) open.getBundleExtra("device").getSerializable("timePalace")).getTime_palace_id());
        // the first cell is an app the device has enabled
        boolean enabled = false;
        // Sets enabled when a backend entry has the started app's id and enabled 1; with no such
        // entry it stays false and the assertion fails.
        for (JsonElement app : Backend.get("tm_api/v6/app/main/device/manage/mini_app/permission/", query("")).getAsJsonArray("data")) {
            enabled |= app.getAsJsonObject().get("mini_app_id").getAsString().equals(open.getStringExtra("mini_app_id"))
                    && app.getAsJsonObject().get("enabled").getAsInt() == 1;
        }
        assertTrue(enabled);
    }

    /** A finger drawn down from the top of view, through the activity's window. */
    private static void pullDown(Activity activity, View view) {
        // x is the horizontal centre of view, and y is 5 px below its top in window coordinates.
        // Twenty moves 16 ms apart each go 40 px further, so the last move and the up event at 400
        // ms are 800 px down. For a view whose top is at 100, the drag runs from 105 to 905.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + 5;
        long t = android.os.SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            activity.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y + i * 40, 0));
        }
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, y + 800, 0));
    }

    private static HomeMiniAppPanel panel(android.app.Dialog dialog) {
        // Returns null while there is no dialog or window yet, so the await condition can run
        // before the panel appears.
        if (dialog == null || dialog.getWindow() == null) {
            return null;
        }
        // The panel is expected to be the first child of the content view's first child; any other
        // layout gives null.
        View root = dialog.getWindow().getDecorView().findViewById(android.R.id.content);
        View frame = root instanceof ViewGroup && ((ViewGroup) root).getChildCount() > 0 ? ((ViewGroup) root).getChildAt(0) : null;
        return frame instanceof ViewGroup && ((ViewGroup) frame).getChildAt(0) instanceof HomeMiniAppPanel
                ? (HomeMiniAppPanel) ((ViewGroup) frame).getChildAt(0) : null;
    }
}
