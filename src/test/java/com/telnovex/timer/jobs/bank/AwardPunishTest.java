/*
 * Drives the award and punishment screens through Robolectric, with Backend requests for setup and
 * checks. Each screen is built from the intent or dialog the previous one left behind, and its
 * result is handed back by calling onActivityResult directly. The balance is read from the
 * server's day task detail, so a check can compare what the screen shows with what the server
 * booked. Each test signs in under its own phone number and uses the device that sign-in stores as
 * current for every request and extra.
 */
package com.telnovex.timer.jobs.bank;

import static com.telnovex.timer.jobs.bank.BankTest.deviceId;
import static com.telnovex.timer.jobs.bank.BankTest.laidOut;
import static com.telnovex.timer.jobs.bank.BankTest.signedIn;
import static com.telnovex.timer.jobs.bank.BankTest.token;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.store.AwardPunishActivity;
import com.telnovex.timer.activities.store.AwardPunishDetailActivity;
import com.telnovex.timer.activities.store.CreateAwardPunishActivity;
import com.telnovex.timer.support.Backend;
import com.telnovex.timer.support.Ui;
import com.telnovex.timer.views.dialog.AwardPunishDialog;
import com.telnovex.timer.views.dialog.SpinnerDialog;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Awards and punishments: create one, apply it from the list (the balance follows), open its bills and delete it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AwardPunishTest {

    /**
     * Measures and lays out the list at a fixed 1080 by 1920 pixels so the RecyclerView binds its
     * view holders; without this layout pass findViewHolderForAdapterPosition finds nothing and
     * the call on itemView throws.
     */
    static View row(RecyclerView list, int position) {
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Every button a row shows carries a word. */
    static void buttonsHaveWords(View v) {
        if (v instanceof Button && v.isShown()) {
            assertFalse(((Button) v).getText().toString().isEmpty());
        }
        // Recurses into every child, hidden ones included; isShown on a hidden branch is false, so
        // buttons there are not checked.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            buttonsHaveWords(((ViewGroup) v).getChildAt(i));
        }
    }

    /**
     * Reads the current device's freedom_time from the day task detail for a fixed date and
     * returns it as a double. The tests compare a value taken before an action with one taken
     * after it.
     */
    static double balance(JsonObject user) {
        JsonObject day = Backend.get("tm_api/v2/app/day_task_detail/", Map.of("access_token", token(user),
                "group_id", deviceId(), "date", "2026-01-01")).getAsJsonObject("data");
        return day.get("freedom_time").getAsDouble();
    }

    @Test
    public void createdAwardIsListedAndApplyingItAddsItsValue() {
        // Each test uses its own phone number, so the account and the device it binds start with
        // no entries.
        JsonObject user = signedIn("13900001202");
        AwardPunishActivity list = Robolectric.buildActivity(AwardPunishActivity.class,
                new Intent().putExtra("key", deviceId())).setup().get();
        // Both adapters are created only once the first load has answered; the empty-state text is
        // checked after that.
        Ui.await(() -> list.awardAdapter != null && list.punishAdapter != null, 10000);
        assertEquals(View.VISIBLE, list.binding.regularText.getVisibility());

        list.binding.firstButton.performClick();
        // The form is started for a result, so its intent is taken from the pending result start
        // rather than the plain start list.
        Intent create = shadowOf(list).getNextStartedActivityForResult().intent;
        CreateAwardPunishActivity form = Robolectric.buildActivity(CreateAwardPunishActivity.class, create).setup().get();
        form.binding.replyInput.setText("Dishes");
        form.binding.searchInput.setText("washed up after dinner");
        form.binding.footer.performClick();
        // no value chosen yet: nothing is sent and the form stays
        assertFalse(form.isFinishing());
        // Choosing the grid item at adapter position 1 sets the value; the "+50" and score 50
        // checks further down rely on this choice.
        row(form.binding.recyclerView, 1).findViewById(R.id.unit_grid_item_layout).performClick();
        form.binding.footer.performClick();
        Ui.await(form::isFinishing, 10000);
        Intent result = shadowOf(form).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        // Activities built separately get no result delivery from Robolectric, so the form's
        // result intent is passed to the list by hand.
        list.onActivityResult(AwardPunishActivity.REQUEST_CODE, Activity.RESULT_OK, result);
        Ui.await(() -> list.awardAdapter.getItems().size() == 1, 10000);
        assertEquals(View.GONE, list.binding.regularText.getVisibility());
        // the award's row is laid out on the page
        laidOut(list);
        assertEquals(1, list.binding.listView.getChildCount());

        // The balance is read before applying the award, so the later check can expect exactly
        // before + 50.
        double before = balance(user);
        View item = row(list.binding.listView, 0);
        item.performClick();
        assertEquals(View.VISIBLE, item.findViewById(R.id.N).getVisibility());
        buttonsHaveWords(item);
        // The row's apply control only becomes visible after the row is tapped; the dialog it
        // opens previews the signed value.
        item.findViewById(R.id.N).performClick();
        AwardPunishDialog dialog = (AwardPunishDialog) ShadowDialog.getLatestDialog();
        assertEquals("+50", dialog.binding.subtitleText.getText().toString());
        dialog.binding.button.performClick();
        // The list's score reaching 50 shows the apply request has returned; only then is the
        // server balance read and the entry's use count expected to be 1.
        Ui.await(() -> list.score == 50f, 10000);
        assertEquals(before + 50, balance(user), 0.01);
        assertTrue(list.awardAdapter.getItems().get(0).getTotal_num() == 1);

        row(list.binding.listView, 0).findViewById(R.id.p).performClick();
        Intent open = shadowOf(list).getNextStartedActivityForResult().intent;
        AwardPunishDetailActivity detail = Robolectric.buildActivity(AwardPunishDetailActivity.class, open).setup().get();
        assertEquals("Dishes", detail.binding.statusText.getText().toString());
        // the one bill of the entry applied above
        Ui.await(() -> detail.binding.recycler.getAdapter() != null && detail.binding.recycler.getAdapter().getItemCount() == 1, 10000);
        // Deleting takes three steps: the header's more menu, its left pane, then the positive
        // button of the confirmation dialog.
        detail.binding.header.moreButton.performClick();
        SpinnerDialog menu = (SpinnerDialog) ShadowDialog.getLatestDialog();
        menu.binding.leftPane.performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Ui.await(detail::isFinishing, 10000);
        // The detail's result tells the list to reload, and the entry is gone from awardAdapter
        // after that.
        list.onActivityResult(AwardPunishActivity.REQUEST_CODE, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        Ui.await(() -> list.awardAdapter.getItems().isEmpty(), 10000);
    }

    @Test
    public void entryIsEditedFromItsDetail() {
        JsonObject user = signedIn("13900001218");
        // Two entries are created straight on the server: type "0" with value 20 and type "1" with
        // value 10. The final wait shows that the type "0" entry lands in awardAdapter.
        Backend.post("tm_api/v5/app/add_award_punish/", Map.of("access_token", token(user), "time_palace_id", deviceId(),
                "name", "Read", "content", "a book", "value", "20", "type", "0"));
        Backend.post("tm_api/v5/app/add_award_punish/", Map.of("access_token", token(user), "time_palace_id", deviceId(),
                "name", "Lie", "content", "told a lie", "value", "10", "type", "1"));
        AwardPunishActivity list = Robolectric.buildActivity(AwardPunishActivity.class,
                new Intent().putExtra("key", deviceId())).setup().get();
        Ui.await(() -> list.awardAdapter != null && list.awardAdapter.getItems().size() == 1
                && list.punishAdapter != null && list.punishAdapter.getItems().size() == 1, 10000);
        // the award and the penalty are both on the page
        laidOut(list);
        // The two entries may land in either view, so only the sum of both child counts is
        // checked.
        assertEquals(2, list.binding.listView.getChildCount() + list.binding.gridView.getChildCount());
        // Row 0 of listView is the "Read" entry, as the prefilled form below confirms.
        row(list.binding.listView, 0).findViewById(R.id.p).performClick();
        AwardPunishDetailActivity detail = Robolectric.buildActivity(AwardPunishDetailActivity.class,
                shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        // The right pane of the more menu opens the edit form, prefilled from the entry.
        detail.binding.header.moreButton.performClick();
        ((SpinnerDialog) ShadowDialog.getLatestDialog()).binding.rightPane.performClick();
        CreateAwardPunishActivity form = Robolectric.buildActivity(CreateAwardPunishActivity.class,
                shadowOf(detail).getNextStartedActivityForResult().intent).setup().get();
        assertEquals("Read", form.binding.replyInput.getText().toString());
        form.binding.replyInput.setText("Read aloud");
        // The value is already set from the entry, so submitting after a rename alone finishes the
        // form.
        form.binding.footer.performClick();
        Ui.await(form::isFinishing, 10000);

        // The detail updates its name and keeps the value 20 from the form's result, without a
        // reload being awaited.
        detail.onActivityResult(AwardPunishDetailActivity.REQUEST_CODE, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        assertEquals("Read aloud", detail.binding.statusText.getText().toString());
        assertEquals("20", detail.binding.titleText.getText().toString());
        // Going back finishes the detail with a result that the list turns into a reload, which
        // shows the new name.
        detail.binding.header.backButton.performClick();
        list.onActivityResult(AwardPunishActivity.REQUEST_CODE, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        Ui.await(() -> "Read aloud".equals(list.awardAdapter.getItems().get(0).getName()), 10000);
    }
}
