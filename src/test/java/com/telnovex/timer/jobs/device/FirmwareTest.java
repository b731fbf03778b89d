/*
 * Robolectric tests that drive the firmware check run by MainActivity, the firmware update screen
 * and the settings pager against the backend, then check each result on screen and through Backend
 * queries. Each test signs in its own phone number and binds its own device codes. The first test
 * depends on call order: one MainActivity launch writes the "firmware_check" record to
 * AppSettings, the test backdates it, and a second launch reads it. The pager tests read server
 * state by list index through palaceCode.
 */
package com.telnovex.timer.jobs.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telnovex.timer.activities.MainActivity;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.mine.FirmwareUpdateStartActivity;
import com.telnovex.timer.activities.mine.SetTimerActivity;
import com.telnovex.timer.views.SelectCommonDialog;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.telnovex.timer.model.Device;
import com.telnovex.timer.model.FirmwareCheck;
import com.telnovex.timer.support.Backend;
import com.telnovex.timer.support.Ui;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.prefs.AppSettings;

/** Firmware: the check MainActivity runs after Wi-Fi setup; the legacy settings pager and update screen. */
@RunWith(RobolectricTestRunner.class)
public class FirmwareTest {

    @Test
    public void mainScreenChecksFirmwareOnlyOnceTheRecordIsOld() {
        JsonObject user = Dev.signIn("13900000961");
        Dev.bind(user, "T2FWMAIN01");
        // Wi-Fi setup hands the code on with flag 1: the record is kept, too fresh to act on
        Intent fromSetup = new Intent(Dev.app(), MainActivity.class).putExtra("flag", 1).putExtra("device_code", "T2FWMAIN01");
        // Launching from Wi-Fi setup with flag 1 and a device code must store a firmware_check
        // record naming that code, and must not open an update dialog.
        MainActivity first = Robolectric.buildActivity(MainActivity.class, fromSetup).setup().get();
        String record = AppSettings.getString(Dev.app(), "firmware_check");
        assertEquals("T2FWMAIN01", new Gson().fromJson(record, FirmwareCheck.class).getDeviceCode());
        assertNull(first.updateDialog);

        // Rewrites the record with a timestamp 16 minutes back (16 × 60 × 1000 = 960000 ms), which
        // the next launch treats as old enough to act on.
        AppSettings.saveString(Dev.app(), "firmware_check",
                new Gson().toJson(new FirmwareCheck("T2FWMAIN01", System.currentTimeMillis() - 16 * 60 * 1000)));
        // This launch has no extras, so only the stored record can lead it to the device. It must
        // show the update dialog, remove the record so the check is not repeated, and leave the
        // dialog's button enabled.
        MainActivity later = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.await(() -> later.updateDialog != null && later.updateDialog.isShowing(), 20000);
        assertNull(AppSettings.getString(Dev.app(), "firmware_check"));
        assertTrue(later.updateDialog.binding.myButton.isEnabled());
    }

    @Test
    public void legacyUpdateScreenRunsTheUpdateToItsEnd() {
        JsonObject user = Dev.signIn("13900000962");
        Device device = Dev.bind(user, "XCTFWOLD01");
        // The update screen finds the clock by its time_palace_id, passed under the "group_id"
        // extra.
        Intent intent = new Intent(Dev.app(), FirmwareUpdateStartActivity.class).putExtra("group_id", device.getTime_palace_id());
        FirmwareUpdateStartActivity screen = Robolectric.buildActivity(FirmwareUpdateStartActivity.class, intent).setup().get();
        // A non-null fileId means the firmware info has loaded; the version text must then mention
        // 1.9.2.
        Ui.await(() -> screen.fileId != null, 15000);
        assertTrue(screen.tvVersion.getText().toString().contains("1.9.2"));

        // The ensure button opens a confirming AlertDialog, and its positive button starts the
        // update task that sets updateTaskEventId.
        screen.btnEnsure.performClick();
        ((AlertDialog) Dev.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.await(() -> screen.updateTaskEventId != null, 15000);
        Ui.await(() -> "固件更新成功".equals(Dev.toast()), 30000);
        // Copies the auth map before adding time_palace_id, so the map returned by Dev.auth is
        // left unchanged.
        Map<String, String> q = new HashMap<>(Dev.auth(user));
        q.put("time_palace_id", device.getTime_palace_id());
        // Reading the version back from the about endpoint shows the server recorded the update,
        // not only the toast.
        assertEquals("1.9.2", Backend.get("tm_api/v6/app/main/device/manage/about/", q)
                .getAsJsonObject("data").get("firmware_version").getAsString());
    }

    @Test
    public void legacyUpdateConfirmedAgainAfterCancellingItsProgressRunsToItsEnd() {
        JsonObject user = Dev.signIn("13900000964");
        Device device = Dev.bind(user, "XCTFWTWO01");
        Intent intent = new Intent(Dev.app(), FirmwareUpdateStartActivity.class).putExtra("group_id", device.getTime_palace_id());
        FirmwareUpdateStartActivity screen = Robolectric.buildActivity(FirmwareUpdateStartActivity.class, intent).setup().get();
        Ui.await(() -> screen.fileId != null, 15000);
        screen.btnEnsure.performClick();
        ((AlertDialog) Dev.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.await(() -> screen.updateTaskEventId != null, 15000);
        // Keeps the first task id, so the second confirmation can be shown to start a new task.
        String first = screen.updateTaskEventId;

        // the progress can be cancelled; the user then confirms the update once more
        Dev.dialog().cancel();
        // After the progress dialog is cancelled, the ensure button must still open the confirming
        // dialog.
        screen.btnEnsure.performClick();
        ((AlertDialog) Dev.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for a task id that differs from the first, then for the same finishing toast as
        // the single-run test.
        Ui.await(() -> !first.equals(screen.updateTaskEventId), 15000);
        Ui.await(() -> "固件更新成功".equals(Dev.toast()), 30000);
    }

    /**
     * A 360×640 dp xhdpi screen gives the pager real phone dimensions for the layout checks below.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void legacySettingsPagerSendsClockSettingsAndDeletesTheClock() {
        JsonObject user = Dev.signIn("13900000963");
        Device device = Dev.bind(user, "XCTLEGACY1");
        SetTimerActivity set = Robolectric.buildActivity(SetTimerActivity.class).setup().get();
        // One bound clock means exactly one page.
        Ui.await(() -> set.viewPager.getAdapter().getCount() == 1, 15000);
        // every row has room on a phone: the page scrolls
        Ui.await(() -> Dev.sized(set.findViewById(android.R.id.content)), 5000);
        // each value stands on its own row, beside its label
        int[][] rows = {{R.id.tv_time_style, R.id.rel_time_style}, {R.id.tv_volume, R.id.rel_volume}, {R.id.iv_lock, R.id.rel_volume},
                {R.id.tv_bell_cycle_num, R.id.rel_bell_cycle_num}, {R.id.tv_screen_light, R.id.rel_screen_light},
                {R.id.tv_device_sleep, R.id.rel_auto_sleep}, {R.id.switch_state, R.id.rel_auto_sleep}, {R.id.iv_red_point, R.id.rl_firmware}};
        // Each value view's direct parent must be its row. The lock icon shares rel_volume with
        // the volume text, and the switch shares rel_auto_sleep with the sleep text.
        for (int[] row : rows) {
            assertEquals(set.findViewById(row[1]), set.findViewById(row[0]).getParent());
        }

        // The firmware row must open the update screen for the clock on the current page,
        // identified by its time_palace_id.
        set.findViewById(R.id.rl_firmware).performClick();
        Intent update = Dev.started(set);
        assertEquals(FirmwareUpdateStartActivity.class.getName(), Dev.target(update));
        assertEquals(device.getTime_palace_id(), update.getStringExtra("group_id"));

        // Runs the tasks queued on the main looper before the next click, so the click reaches a
        // settled pager.
        shadowOf(Looper.getMainLooper()).idle();
        set.findViewById(R.id.rel_time_style).performClick();
        ((SelectCommonDialog) Dev.dialog()).listener.onItemSelected(0);
        Map<String, String> q = Dev.auth(user);
        Ui.await(() -> "24".equals(Backend.get("tm_api/v5/app/time_palace_list/", q).getAsJsonArray("data")
                .get(0).getAsJsonObject().get("TimeShowStyle").getAsString()), 15000);

        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the delete dialog must remove the clock from the server's list.
        set.findViewById(R.id.rl_delete).performClick();
        ((MaterialDialog) Dev.dialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Ui.await(() -> Dev.serverDevice(user, "XCTLEGACY1") == null, 15000);
    }

    @Test
    public void legacySettingsPagerDeletesTheClockInViewAfterDeletingAMiddleOne() {
        JsonObject user = Dev.signIn("13900000965");
        Dev.bind(user, "XCTPAGEA01");
        Dev.bind(user, "XCTPAGEB01");
        Dev.bind(user, "XCTPAGEC01");
        SetTimerActivity set = Robolectric.buildActivity(SetTimerActivity.class).setup().get();
        Ui.await(() -> set.viewPager.getAdapter().getCount() == 3, 15000);
        // Reads the AlarmCode at list index 1 before the delete, taking pager page 1 and list
        // entry 1 to be the same clock.
        String middle = palaceCode(user, 1);
        set.viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        set.findViewById(R.id.rl_delete).performClick();
        ((MaterialDialog) Dev.dialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The pager must drop to two pages once the middle clock is deleted.
        Ui.await(() -> set.viewPager.getAdapter().getCount() == 2, 15000);
        assertNull(Dev.serverDevice(user, middle));

        // the next delete takes the clock whose page is in view
        String inView = palaceCode(user, set.viewPager.getCurrentItem());
        // The second delete must take the clock on the page now in view. That clock's code was
        // read by the pager's current index after the first delete.
        set.findViewById(R.id.rl_delete).performClick();
        ((MaterialDialog) Dev.dialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Ui.await(() -> set.viewPager.getAdapter().getCount() == 1, 15000);
        assertNull(Dev.serverDevice(user, inView));
    }

    @Test
    public void legacySettingsPagerTurnsStandbyOffOnAPageReachedFromAnotherWithStandbyOn() {
        JsonObject user = Dev.signIn("13900000966");
        // Both clocks get standby on, starting at 22:00, through clock_set before the pager opens,
        // so each page should show the switch checked.
        for (String code : new String[]{"XCTSTBYA01", "XCTSTBYB01"}) {
            Map<String, String> on = new HashMap<>(Dev.auth(user));
            on.put("group_id", Dev.bind(user, code).getTime_palace_id());
            on.put("standby_flag", "1");
            on.put("standby_begin", "22:00");
            Backend.post("tm_api/v2/app/clock_set/", on);
        }
        SetTimerActivity set = Robolectric.buildActivity(SetTimerActivity.class).setup().get();
        Ui.await(() -> set.viewPager.getAdapter().getCount() == 2, 15000);
        assertTrue(set.switchState.isChecked());
        // Moving to page 1 must keep the switch checked, because that clock's own standby flag is
        // also on.
        set.viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(set.switchState.isChecked());

        // Clicking the switch turns standby off only for the clock in view, so list entry 1 must
        // report StandByFlag "0".
        set.switchState.performClick();
        Ui.await(() -> "0".equals(Backend.get("tm_api/v5/app/time_palace_list/", Dev.auth(user)).getAsJsonArray("data")
                .get(1).getAsJsonObject().get("StandByFlag").getAsString()), 15000);
    }

    /**
     * Fetches the clock list again on each call and returns the AlarmCode at the given index. An
     * index past the end throws from JsonArray.get.
     */
    private static String palaceCode(JsonObject user, int index) {
        return Backend.get("tm_api/v5/app/time_palace_list/", Dev.auth(user)).getAsJsonArray("data")
                .get(index).getAsJsonObject().get("AlarmCode").getAsString();
    }
}
