/*
 * Robolectric tests for the older habit pages, each signing a user in against the live backend and
 * driving one legacy screen. GoodHabitFragment and TimerFragment are hosted by committing them
 * into an activity's content view, while the drink-water pages are built from intents. Results are
 * checked in the views and, where a click should change server state, by polling the server until
 * it reflects the change. The helpers re-read the drink reminders from the server, click with a
 * looper drain after each click, and find the first view of a given type in a tree.
 */
package com.telnovex.timer.jobs.habit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.MainActivity;
import com.telnovex.timer.activities.habit.CreateDrinkActivity;
import com.telnovex.timer.activities.habit.DrinkWaterReminderActivity;
import com.telnovex.timer.fragments.GoodHabitFragment;
import com.telnovex.timer.fragments.TimerFragment;
import com.telnovex.timer.im.wukong.FamilyConversationActivity;
import com.telnovex.timer.support.Backend;
import com.telnovex.timer.support.Ui;
import com.telnovex.timer.views.dialog.RateDialog;
import com.telnovex.timer.views.dialog.RepeatDialog;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.prefs.AppSettings;

/** The older pages of the area: the legacy habit page, the legacy home list, the drink-water reminders. */
@RunWith(RobolectricTestRunner.class)
public class LegacyPagesTest {

    /**
     * Reads the device's reminders from the server on every call, so tests poll it for fresh state
     * instead of keeping a copy.
     */
    static JsonArray drinks(JsonObject user, String device) {
        return Backend.get("tm_api/v6/app/habit/drink/get/", Map.of("access_token", HabitJobsTest.token(user),
                "time_palace_id", device)).getAsJsonArray("data");
    }

    /** ButterKnife's click listeners take one click per main-looper turn. */
    static void tap(View v) {
        v.performClick();
        // Draining the main looper lets the listener accept the next click; the editor test taps
        // the same activity several times in a row and relies on this.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search in child order: returns v itself if it has the type, else the first match
     * found under its children, else null.
     */
    static <T extends View> T first(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        // The instanceof test sits in the loop condition, so a plain view ends the loop at once
        // and the cast runs only on groups.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = first(((ViewGroup) v).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void legacyHabitPageListsTodaysHabitPunchesItAndOpensTheDrinkReminders() {
        JsonObject user = HabitJobsTest.signedIn("13900005001", "LEGACY01");
        HabitJobsTest.addHabit(user, "Read a book");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        GoodHabitFragment page = new GoodHabitFragment();
        // commitNow attaches the fragment synchronously, so its views exist before the wait below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // One habit was added, so the page is ready once exactly one row is laid out.
        Ui.await(() -> page.recyclerView.getChildCount() == 1, 15000);
        View row = page.recyclerView.getChildAt(0);
        assertEquals("Read a book", ((TextView) row.findViewById(R.id.im)).getText().toString());

        // After this click the test polls the server until one punch is recorded, then checks that
        // its result is success.
        row.findViewById(R.id.T1).performClick();
        Ui.await(() -> HabitGapsTest.punched(user).size() == 1, 15000);
        assertEquals("success", HabitGapsTest.punched(user).get(0).getAsJsonObject().get("result").getAsString());

        page.rootView.findViewById(R.id.rel_water).performClick();
        // The reminder page receives the device id under the extra named "key".
        Intent water = TaskJobsTest.awaitStarted(host, DrinkWaterReminderActivity.class);
        assertEquals(HabitJobsTest.deviceId(), water.getStringExtra("key"));
    }

    @Test
    public void legacyHomeListsTheFamilyAndOpensItsChat() {
        HabitJobsTest.signedIn("13900005002", "LEGACY02");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TimerFragment home = new TimerFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        // manage-device and bank rows, the family, the service row
        Ui.await(() -> home.recyclerView.getChildCount() == 4, 15000);
        // Index 2 is the family row, after the manage-device and bank rows.
        View family = home.recyclerView.getChildAt(2);
        String nick = AppSettings.getCurrentDevice(main).getNick_name();
        assertTrue(((TextView) family.findViewById(R.id.tv_detail)).getText().toString().contains(nick));

        // getNextStartedActivity removes each intent it returns, so this empties the queue and
        // leaves awaitStarted to see only what the family click opens.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the host itself opened
        }
        family.performClick();
        TaskJobsTest.awaitStarted(main, FamilyConversationActivity.class);
    }

    @Test
    public void legacyHomeListIsShownAgainWhenItsViewIsRebuilt() {
        HabitJobsTest.signedIn("13900005004", "LEGACY04");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TimerFragment home = new TimerFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        Ui.await(() -> home.recyclerView.getChildCount() == 4, 15000);
        // detached and attached again, as a tab switch does: the same page gets a new view
        main.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        // Attaching again builds a new view for the same fragment; the wait below checks that the
        // rows are loaded into the new list rather than left empty.
        main.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        Ui.await(() -> home.recyclerView.getChildCount() == 4, 15000);
    }

    @Test
    public void drinkRemindersAreListedSwitchedOffAndAddedThroughTheEditor() {
        JsonObject user = HabitJobsTest.signedIn("13900005003", "LEGACY03");
        // kept, as a late answer to the previous test's home screen may still store that test's device as the current one
        String device = HabitJobsTest.deviceId();
        Map<String, String> drink = new HashMap<>();
        drink.put("access_token", HabitJobsTest.token(user));
        drink.put("time_palace_id", device);
        drink.put("name", "Water");
        drink.put("start_time", "08:00");
        drink.put("end_time", "20:00");
        drink.put("frequency", "2");
        drink.put("unit", "2");
        // One reminder exists on the server before the page is built, so its list should show
        // exactly one row.
        Backend.post("tm_api/v6/app/habit/drink/operate/", drink);
        DrinkWaterReminderActivity list = Robolectric.buildActivity(DrinkWaterReminderActivity.class,
                new Intent().putExtra("key", device)).setup().get();
        Ui.await(() -> list.recyclerView.getChildCount() == 1, 15000);
        View row = list.recyclerView.getChildAt(0);
        assertEquals("Water", ((TextView) row.findViewById(R.id.dk)).getText().toString());

        // After this click the test polls the server until the first reminder's is_enable reads 0.
        row.findViewById(R.id.e3).performClick();
        Ui.await(() -> drinks(user, device).get(0).getAsJsonObject().get("is_enable").getAsInt() == 0, 15000);

        list.tvNavRight.performClick();
        CreateDrinkActivity create = Robolectric.buildActivity(CreateDrinkActivity.class,
                TaskJobsTest.awaitStarted(list, CreateDrinkActivity.class)).setup().get();
        // Saving with no name is refused with a toast, and the editor stays open for the steps
        // below.
        tap(create.findViewById(R.id.btn_save));
        assertEquals("请填写名称", HabitJobsTest.toast());

        tap(create.findViewById(R.id.rel_name));
        AlertDialog name = (AlertDialog) ShadowDialog.getLatestDialog();
        // The name dialog's input is reached by searching its window's view tree for the first
        // EditText.
        first(name.getWindow().getDecorView(), EditText.class).setText("Milk");
        name.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        tap(create.findViewById(R.id.rel_rate));
        RateDialog rate = (RateDialog) ShadowDialog.getLatestDialog();
        // The second button is chosen before the value 45 is typed and confirmed; the rate line is
        // checked only after the repeat dialog's first image is clicked as well.
        rate.binding.secondButton.performClick();
        rate.binding.valueEditText.setText("45");
        rate.binding.includedLayout.confirmButton.performClick();
        tap(create.findViewById(R.id.rel_repeat));
        ((RepeatDialog) ShadowDialog.getLatestDialog()).binding.imageView1.performClick();
        assertEquals("每45分", create.tvRate.getText().toString());

        tap(create.findViewById(R.id.btn_save));
        Ui.await(create::isFinishing, 15000);
        // Water plus the new Milk; the next line takes Milk from index 1, so it depends on the
        // server listing reminders in creation order.
        assertEquals(2, drinks(user, device).size());
        JsonObject milk = drinks(user, device).get(1).getAsJsonObject();
        assertEquals("Milk", milk.get("name").getAsString());
        // The 45 typed into the rate dialog reaches the server as the frequency and comes back as
        // a number.
        assertEquals(45, milk.get("frequency").getAsInt());
    }
}
