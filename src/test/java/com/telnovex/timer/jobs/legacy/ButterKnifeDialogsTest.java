/*
 * Shows each dialog on a plain host activity and drives it through the views ButterKnife bound,
 * checking what the dialog reports to its listener and that it closes. show() and click() idle the
 * main looper after each step, because the debouncer re-enables clicks through a posted message;
 * without that, a second tap in a row would be dropped. Each test starts from Fresh.appState().
 * Only the punch test calls the backend, through Retrofit, whose callbacks reach the main thread
 * because of the static block.
 */
package com.telnovex.timer.jobs.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telnovex.timer.R;
import com.telnovex.timer.model.User;
import com.telnovex.timer.support.Backend;
import com.telnovex.timer.support.Fresh;
import com.telnovex.timer.support.Ui;
import com.telnovex.timer.views.dialog.HabitTimerDialog;
import com.telnovex.timer.views.dialog.HowToUseDialog;
import com.telnovex.timer.views.dialog.PunchDialog;
import com.telnovex.timer.views.dialog.ShowWhaleDialog;
import com.telnovex.timer.views.dialog.WeekSelectDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import app.prefs.AppSettings;

/** The dialogs that bind their views with ButterKnife: each shows, and its bound clicks do the dialog's job. */
@RunWith(RobolectricTestRunner.class)
public class ButterKnifeDialogsTest {

    static {
        // Retrofit 2.9 hands its callbacks to the main thread only on a "Dalvik" VM, as on a device.
        String vm = System.getProperty("java.vm.name");
        // Retrofit's Platform chooses its Android behaviour, including the main-thread callback
        // executor, from java.vm.name while the class initialises, so the name must read "Dalvik"
        // at that moment.
        System.setProperty("java.vm.name", "Dalvik");
        try {
            // Class.forName with initialize set to true runs that initialisation now, before any
            // test makes a request. Later changes to the property no longer matter to Retrofit.
            Class.forName("retrofit2.Platform", true, ButterKnifeDialogsTest.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            // Restoring the real name in finally means other code that reads the property still
            // sees the JVM it runs on.
            System.setProperty("java.vm.name", vm);
        }
    }

    private Activity host;

    @Before
    public void setUp() {
        Fresh.appState();
        // A new host for every test, so no dialog or window carries over from an earlier test.
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /**
     * Shows the dialog and runs its first layout pass, which attaches its views as on a device before a tap can
     * reach them (ButterKnife's debouncer re-enables clicks through View.post, which waits for the attach).
     */
    private static <D extends android.app.Dialog> D show(D dialog) {
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /** Clicks a view and lets ButterKnife's debouncer re-enable clicks, as the next frame does on a device. */
    private static void click(View v) {
        // performClick returns true only when a click listener ran, so the assertion catches a
        // view that lost its binding.
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void howToUsePagesForwardOnTapAndTheJumpButtonCloses() {
        HowToUseDialog dialog = new HowToUseDialog(host);
        show(dialog);
        ViewPager pager = dialog.viewPager;
        assertEquals(3, pager.getAdapter().getCount());
        // Tapping the image on the first page moves the pager to page 1.
        click(pager.getChildAt(0).findViewById(R.id.iv));
        assertEquals(1, pager.getCurrentItem());
        // btn_jump on that same first page view closes the whole dialog.
        click(pager.getChildAt(0).findViewById(R.id.btn_jump));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void habitTimerReportsTheChosenModeAndCount() {
        // Both slots start at -9, so a listener that never ran fails both checks.
        int[] got = {-9, -9};
        HabitTimerDialog dialog = new HabitTimerDialog(host).setListener(new HabitTimerDialog.TimerConfirmListener() {
            @Override
            public void onConfirm(int mode, int count) {
                got[0] = mode;
                got[1] = count;
            }

            @Override
            public void onDismiss() {
            }
        });
        show(dialog);
        // Selecting the tomato row marks it selected, and the listener later receives mode 2.
        click(dialog.relTomato);
        assertTrue(dialog.relTomato.isSelected());
        // Two adds and one minus leave "2" shown, which is the count the listener must receive.
        click(dialog.ibAdd);
        click(dialog.ibAdd);
        click(dialog.ibMinus);
        assertEquals("2", dialog.tvNum.getText().toString());
        click(dialog.btnEnsure);
        assertEquals(2, got[0]);
        assertEquals(2, got[1]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void weekSelectSavesTheCheckedDaysInWeekOrder() {
        // The seven day names come from repeat_type_mine. The test builds its strings from that
        // array, so it doesn't depend on the language.
        String[] days = host.getResources().getStringArray(R.array.repeat_type_mine);
        String[] got = {null};
        // The days are preset out of order, joined with "、". Saving unchanged must hand them back
        // in array order, days[0] first.
        WeekSelectDialog dialog = new WeekSelectDialog(host).setSelectedDays(days[2] + "、" + days[0]).setListener(s -> got[0] = s);
        show(dialog);
        assertEquals(7, dialog.recyclerView.getAdapter().getItemCount());
        click(dialog.btnSave);
        assertEquals(days[0] + "、" + days[2], got[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void whaleNoticeClosesOnItsButton() {
        ShowWhaleDialog dialog = new ShowWhaleDialog(host);
        show(dialog);
        click(dialog.btnUnderstand);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void punchDialogSendsTheMakeUpCheckInToTheServer() {
        Backend.start();
        JsonObject user = Backend.register("13700009001", "pw123456");
        Backend.bindDevice(user, "LEGACY0001");
        // Stores the account and a logged-in state in AppSettings before the dialog is built.
        AppSettings.saveUser(RuntimeEnvironment.getApplication(), new Gson().fromJson(user, User.class));
        AppSettings.setLoginState(RuntimeEnvironment.getApplication(), true);
        String token = user.get("access_token").getAsString();
        // The group is the first device's time_palace_id from the main endpoint, which is the
        // device bound just above.
        String group = Backend.get("tm_api/v6/app/main/", Map.of("access_token", token, "user_id", user.get("user_id").getAsString()))
                .getAsJsonObject("data").getAsJsonArray("devices").get(0).getAsJsonObject().get("time_palace_id").getAsString();
        Map<String, String> form = new HashMap<>();
        form.put("access_token", token);
        form.put("group_id", group);
        form.put("name", "Read");
        form.put("days", "21");
        form.put("is_group", "0");
        String habitId = Backend.post("tm_api/v5/app/good_habit_add/", form).getAsJsonObject("data").get("habit_id").getAsString();

        LocalDate today = LocalDate.now();
        int[] punched = {-1};
        // The dialog gets the habit's name, today's date as yyyy-MM-dd, and the id of the habit
        // just created.
        PunchDialog dialog = new PunchDialog(host, "Read", today.toString(), 5, habitId).setListener(type -> punched[0] = type);
        show(dialog);
        assertEquals("Read", dialog.tvName.getText().toString());
        // The date is shown as year, then two-digit month and day, each followed by a unit
        // character. For example, month 3 and day 7 appear as "03" and "07".
        assertEquals(String.format("%d年%02d月%02d日", today.getYear(), today.getMonthValue(), today.getDayOfMonth()),
                dialog.tvTime.getText().toString());
        // lin_success sends the make-up check-in. The listener gets type 1 only after the server
        // replies on the main thread, hence the await.
        click(dialog.findViewById(R.id.lin_success));
        Ui.await(() -> punched[0] == 1, 10000);
        assertFalse(dialog.isShowing());
        Toast toast = ShadowToast.getLatestToast();
        // The toast uses its own layout, so its text is read from tv_toast_msg inside its view.
        assertEquals("补卡成功", ((TextView) toast.getView().findViewById(R.id.tv_toast_msg)).getText().toString());
        JsonObject day = Backend.get("tm_api/v5/app/today_habits/", Map.of("access_token", token, "group_id", group,
                "include_closed", "0")).getAsJsonObject("data");
        // The server's count of today's successful check-ins is 1 after the make-up check-in.
        assertEquals(1, day.get("punch_card_success_num").getAsInt());
    }
}
