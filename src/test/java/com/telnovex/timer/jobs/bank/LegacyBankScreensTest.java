package com.telnovex.timer.jobs.bank;

import static com.telnovex.timer.jobs.bank.AwardPunishTest.balance;
import static com.telnovex.timer.jobs.bank.BankTest.deviceId;
import static com.telnovex.timer.jobs.bank.BankTest.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.telnovex.timer.activities.store.RateSetActivity;
import com.telnovex.timer.activities.store.SelectBeiTagActivity;
import com.telnovex.timer.activities.store.TakeInActivity;
import com.telnovex.timer.activities.store.TakeOutActivity;
import com.telnovex.timer.activities.task.TagManageActivity;
import com.telnovex.timer.support.Backend;
import com.telnovex.timer.support.Ui;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The stand-alone deposit, withdraw, interest-rate and withdraw-tag screens; the balance never goes below zero. */
@RunWith(RobolectricTestRunner.class)
public class LegacyBankScreensTest {

    @Test
    public void depositWithdrawAndRate() {
        JsonObject user = signedIn("13900001211");
        Intent group = new Intent().putExtra("group_id", deviceId());

        TakeInActivity in = Robolectric.buildActivity(TakeInActivity.class, group).setup().get();
        in.onLabelPicked(null, "Reading");
        in.binding.editText.setText("12");
        in.binding.searchBar.rightText.performClick();
        Ui.await(in::isFinishing, 10000);
        assertEquals(12, balance(user), 0.01);

        TakeOutActivity out = Robolectric.buildActivity(TakeOutActivity.class, group).setup().get();
        out.binding.footerText.setText("Games");
        out.binding.inputField.setText("500");
        out.binding.emptyState.rightText.performClick();
        // more than the balance: the server refuses and the form stays
        Ui.await(() -> ShadowToast.getLatestToast() != null, 10000);
        assertTrue(BankTest.toast().length() > 0);
        assertFalse(out.isFinishing());
        assertEquals(12, balance(user), 0.01);
        out.binding.inputField.setText("5");
        out.binding.emptyState.rightText.performClick();
        Ui.await(out::isFinishing, 10000);
        assertEquals(7, balance(user), 0.01);

        RateSetActivity rate = Robolectric.buildActivity(RateSetActivity.class, group).setup().get();
        rate.binding.inputField.setText("abc");
        rate.binding.includedHeader.rightButton.performClick();
        assertFalse(rate.isFinishing());
        rate.binding.inputField.setText("300");
        rate.binding.includedHeader.rightButton.performClick();
        // out of range: the server refuses and the screen stays
        Ui.await(() -> BankTest.toast().contains("100"), 10000);
        assertFalse(rate.isFinishing());
        rate.binding.inputField.setText("3");
        rate.binding.includedHeader.rightButton.performClick();
        Ui.await(rate::isFinishing, 10000);
        JsonObject day = Backend.get("tm_api/v2/app/day_task_detail/", Map.of("access_token", user.get("access_token").getAsString(),
                "group_id", deviceId())).getAsJsonObject("data");
        assertEquals(3, day.get("interest_rate").getAsDouble(), 0.01);
    }

    @Test
    public void withdrawTagPickerReturnsTheTappedTag() {
        JsonObject user = signedIn("13900001216");
        SelectBeiTagActivity pick = Robolectric.buildActivity(SelectBeiTagActivity.class, new Intent()).setup().get();
        Ui.await(() -> pick.binding.labelsView.getChildCount() == 3, 10000);
        // the label manager lists this screen's kind of labels
        Backend.post("tm_api/v5/app/label_update/", Map.of("access_token", user.get("access_token").getAsString(),
                "type", "with_draw", "add_json", "[\"Cinema\"]"));
        pick.binding.confirmButton.performClick();
        TagManageActivity labels = Robolectric.buildActivity(TagManageActivity.class,
                shadowOf(pick).getNextStartedActivity()).setup().get();
        Ui.await(() -> labels.adapter.getItemCount() == 1, 10000);
        pick.binding.labelsView.getChildAt(1).performClick();
        assertTrue(pick.isFinishing());
        assertEquals("Games", shadowOf(pick).getResultIntent().getStringExtra("tag_name"));
    }
}
