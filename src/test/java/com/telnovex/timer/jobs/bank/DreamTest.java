/*
 * Checks the dream screens end to end against the backend. Each test signs a user in with the
 * BankTest helpers, funds the account, and drives the activities through Robolectric, reading
 * results from the views or from Backend calls. Robolectric records the intents an activity starts
 * instead of launching them, so each next screen is built by hand from the captured intent. A
 * finished child's result is handed back by calling DreamActivity.onActivityResult directly. The
 * device's stored freedom time is set alongside the deposit because realising a dream lowers that
 * stored value, and the first test checks it afterwards.
 */
package com.telnovex.timer.jobs.bank;

import static com.telnovex.timer.jobs.bank.BankTest.deposit;
import static com.telnovex.timer.jobs.bank.BankTest.deviceId;
import static com.telnovex.timer.jobs.bank.BankTest.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.store.AddDreamActivity;
import com.telnovex.timer.activities.store.CreateDreamActivity;
import com.telnovex.timer.activities.store.DreamActivity;
import com.telnovex.timer.activities.store.DreamDetailActivity;
import com.telnovex.timer.activities.store.RealizeDreamActivity;
import com.telnovex.timer.model.DreamList;
import com.telnovex.timer.support.Backend;
import com.telnovex.timer.views.EnsureDialog;
import com.telnovex.timer.support.Ui;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.prefs.AppSettings;

/** Dreams: create, list, realise once the balance covers it; detail accelerates and gives up. */
@RunWith(RobolectricTestRunner.class)
public class DreamTest {

    @Test
    public void createdDreamIsListedAndRealised() {
        // Each test uses a fresh account funded with 30, and the device's stored freedom time is
        // set to the same 30, so the local figure and the server balance start equal.
        JsonObject user = signedIn("13900001203");
        deposit(user, 30);
        AppSettings.updateFreedomTime(RuntimeEnvironment.getApplication(), deviceId(), "30");
        DreamActivity dreams = Robolectric.buildActivity(DreamActivity.class,
                new Intent().putExtra("key", deviceId())).setup().get();
        // Waits for the first load to finish; with no dream yet, the left panel is the one shown.
        Ui.await(() -> dreams.dreams != null, 10000);
        assertEquals(View.VISIBLE, dreams.binding.leftPanel.getVisibility());

        // The add button starts CreateDreamActivity for a result, and the form is then built from
        // that captured intent so it gets the same extras.
        dreams.binding.titleBar.addButton.performClick();
        Intent create = shadowOf(dreams).getNextStartedActivityForResult().intent;
        CreateDreamActivity form = Robolectric.buildActivity(CreateDreamActivity.class, create).setup().get();
        // This fills in a value of 20 but no name yet.
        form.binding.firstEditText.setText("20");
        form.binding.button.performClick();
        // no name: nothing is sent
        assertFalse(form.isFinishing());
        // Once the name is added the save goes through, and the form finishes after the server has
        // answered.
        form.binding.secondEditText.setText("Bike");
        form.binding.button.performClick();
        Ui.await(form::isFinishing, 10000);

        // This does the system's job of returning RESULT_OK from the form, and the list then loads
        // again with the new dream.
        dreams.onActivityResult(DreamActivity.REQUEST_CODE, Activity.RESULT_OK, null);
        Ui.await(() -> dreams.binding.rightPanel.getChildCount() == 1, 10000);
        View row = dreams.binding.rightPanel.getChildAt(0);
        // The row's R.id.im view carries the dream's name.
        assertEquals("Bike", ((TextView) row.findViewById(R.id.im)).getText().toString());

        // Tapping the row asks for confirmation in a MaterialDialog, and its positive button
        // confirms realising the dream.
        row.performClick();
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        // getNextStartedActivityForResult removes the intent it returns, so the poll stores what
        // it finds in a one-element array that the lambda can write while the local stays
        // effectively final.
        Intent[] started = new Intent[1];
        Ui.await(() -> {
            ShadowActivity.IntentForResult next = shadowOf(dreams).getNextStartedActivityForResult();
            started[0] = next == null ? null : next.intent;
            return started[0] != null;
        }, 10000);
        Intent realise = started[0];
        assertEquals(RealizeDreamActivity.class.getName(), realise.getComponent().getClassName());
        assertEquals("Bike", realise.getStringExtra("name"));
        // Realising takes the dream's value out of the stored freedom time, so 30 minus 20 leaves
        // "10.0".
        assertEquals("10.0", AppSettings.getDeviceById(dreams, deviceId()).getFreedom_time());
        // The screen is only set up, to show that the realise screen starts from this intent
        // without failing.
        Robolectric.buildActivity(RealizeDreamActivity.class, realise).setup();
    }

    @Test
    public void dreamDetailAcceleratesWithinTheBalanceAndGivesUp() {
        JsonObject user = signedIn("13900001214");
        deposit(user, 30);
        // The dream is created straight on the server with a value of 50 and nothing invested, so
        // the detail screen starts from 50.
        Backend.post("tm_api/v5/app/dream_add/", Map.of("access_token", BankTest.token(user), "time_palace_id", deviceId(),
                "name", "Boat", "value", "50", "invest_value", "0"));
        AppSettings.updateFreedomTime(RuntimeEnvironment.getApplication(), deviceId(), "30");
        DreamActivity dreams = Robolectric.buildActivity(DreamActivity.class,
                new Intent().putExtra("key", deviceId())).setup().get();
        Ui.await(() -> dreams.binding.rightPanel.getChildCount() == 1, 10000);
        // The row's R.id.m9 view, not the row itself, opens the detail screen.
        dreams.binding.rightPanel.getChildAt(0).findViewById(R.id.m9).performClick();
        Intent open = shadowOf(dreams).getNextStartedActivityForResult().intent;
        DreamDetailActivity detail = Robolectric.buildActivity(DreamDetailActivity.class, open).setup().get();

        // The accelerate dialog takes an amount as text, and 40 is above the 30 on the account.
        detail.binding.accelerateButton.performClick();
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        ask.getInputEditText().setText("40");
        ask.getActionButton(DialogAction.POSITIVE).performClick();
        // more than the balance: refused on the spot
        assertEquals(detail.getString(R.string.s4), BankTest.toast());
        detail.binding.accelerateButton.performClick();
        ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        // 10 is within the balance, so it is sent: the dream's remaining value drops from 50 to
        // 40, and the account drops from 30 to 20.
        ask.getInputEditText().setText("10");
        ask.getActionButton(DialogAction.POSITIVE).performClick();
        Ui.await(() -> detail.dream.getDream_value() == 40f, 10000);
        assertEquals(20, AwardPunishTest.balance(user), 0.01);

        // Giving up also goes through a confirmation dialog, and the detail screen finishes once
        // the server is done.
        detail.binding.titleBar.giveUpButton.performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Ui.await(detail::isFinishing, 10000);
        // Handing the result back reloads the list; with the only dream given up the list is
        // empty, so the left panel shows again.
        dreams.onActivityResult(DreamActivity.REQUEST_CODE, Activity.RESULT_OK, null);
        Ui.await(() -> dreams.binding.leftPanel.getVisibility() == View.VISIBLE, 10000);
    }

    @Test
    public void legacyAddScreenSavesADream() {
        JsonObject user = signedIn("13900001215");
        // The legacy screen takes the palace as "group_id" and, with no "dream" extra, works on a
        // new dream.
        AddDreamActivity add = Robolectric.buildActivity(AddDreamActivity.class,
                new Intent().putExtra("group_id", deviceId())).setup().get();
        add.binding.includedPanel.saveText.performClick();
        // no name: nothing is sent
        assertFalse(add.isFinishing());
        // With a name and the value left blank, the save is sent.
        add.binding.nameInput.setText("Kite");
        add.binding.includedPanel.saveText.performClick();
        Ui.await(add::isFinishing, 10000);
        // The saved dream is read back from the server list, where it is the account's only entry,
        // so it sits at index 0.
        JsonObject dream = Backend.get("tm_api/v5/app/dream_list/", Map.of("access_token", BankTest.token(user),
                "time_palace_id", deviceId())).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("Kite", dream.get("name").getAsString());
        // an empty value is saved as 100
        assertEquals(100, dream.get("dream_value").getAsDouble(), 0.01);
    }

    @Test
    public void legacyAddScreenKeepsAValueThatIsNotANumber() {
        signedIn("13900001266");
        AddDreamActivity add = Robolectric.buildActivity(AddDreamActivity.class,
                new Intent().putExtra("group_id", deviceId())).setup().get();
        add.binding.nameInput.setText("Kite");
        // A lone dot is text the field can hold but not a number.
        add.binding.valueInput.setText(".");
        add.binding.includedPanel.saveText.performClick();
        // not a number: nothing is sent and the form stays open
        assertFalse(add.isFinishing());
    }

    @Test
    public void legacyEditScreenRenamesAndDeletesADream() {
        JsonObject user = signedIn("13900001220");
        Map<String, String> mine = Map.of("access_token", BankTest.token(user), "time_palace_id", deviceId());
        Backend.post("tm_api/v5/app/dream_add/", Map.of("access_token", BankTest.token(user), "time_palace_id", deviceId(),
                "name", "Kite", "value", "40", "invest_value", "0"));
        String id = Backend.get("tm_api/v5/app/dream_list/", mine).getAsJsonArray("data").get(0).getAsJsonObject().get("dream_id").getAsString();
        // This builds a DreamsBean with Gson from JSON, giving it the server's dream_id, name and
        // value. Passed as "dream", it opens the screen on that existing dream instead of a new
        // one.
        DreamList.DreamsBean dream = new Gson().fromJson("{\"dream_id\":\"" + id + "\",\"name\":\"Kite\",\"value\":\"40\"}",
                DreamList.DreamsBean.class);
        Intent edit = new Intent().putExtra("group_id", deviceId()).putExtra("dream", dream);

        AddDreamActivity form = Robolectric.buildActivity(AddDreamActivity.class, edit).setup().get();
        // In edit mode the confirm button, which deletes, is shown.
        assertEquals(View.VISIBLE, form.binding.confirmButton.getVisibility());
        form.binding.nameInput.setText("Kite 2");
        form.binding.valueInput.setText("60");
        form.binding.includedPanel.saveText.performClick();
        Ui.await(form::isFinishing, 10000);
        // The rename and the new value both reach the server, as "Kite 2" at 60.
        JsonObject saved = Backend.get("tm_api/v5/app/dream_list/", mine).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("Kite 2", saved.get("name").getAsString());
        assertEquals(60, saved.get("dream_value").getAsDouble(), 0.01);

        // A second screen opens on the same intent. Its confirm button asks through an
        // EnsureDialog, and that dialog's own confirm button deletes the dream.
        AddDreamActivity again = Robolectric.buildActivity(AddDreamActivity.class, edit).setup().get();
        again.binding.confirmButton.performClick();
        ((EnsureDialog) ShadowDialog.getLatestDialog()).confirmButton.performClick();
        Ui.await(again::isFinishing, 10000);
        // Once the screen has finished, the palace has no dreams left.
        assertEquals(0, Backend.get("tm_api/v5/app/dream_list/", mine).getAsJsonArray("data").size());
    }
}
