/*
 * Drives the older bank activities and the card and debris fragments against the backend, checking
 * balances, rates and loaded rows through Backend calls and the views. Deposits and withdrawals
 * run in order on one account, so each balance check follows from the amounts before it. The
 * fragments are placed with host, which adds them to a bare FragmentActivity before it starts.
 * rows reads the item count from whichever fragment the manager holds at that moment, so the count
 * stays right after a recreate replaces the page instance.
 */
package com.telnovex.timer.jobs.bank;

import static com.telnovex.timer.jobs.bank.AwardPunishTest.balance;
import static com.telnovex.timer.jobs.bank.BankTest.deviceId;
import static com.telnovex.timer.jobs.bank.BankTest.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evnefen.widget.PullToLoadView;
import com.google.gson.JsonObject;
import com.telnovex.timer.activities.store.CardFragment;
import com.telnovex.timer.activities.store.DebrisFragment;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The stand-alone deposit, withdraw, interest-rate and withdraw-tag screens; the balance never goes below zero. The old
 * card and debris pages of one time palace, each in a plain host.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyBankScreensTest {

    @Test
    public void depositWithdrawAndRate() {
        JsonObject user = signedIn("13900001211");
        Intent group = new Intent().putExtra("group_id", deviceId());

        // onLabelPicked is called directly with a label, so no picker screen is opened.
        TakeInActivity in = Robolectric.buildActivity(TakeInActivity.class, group).setup().get();
        in.onLabelPicked(null, "Reading");
        // A deposit of 12 on an empty account makes the balance 12.
        in.binding.editText.setText("12");
        in.binding.searchBar.rightText.performClick();
        Ui.await(in::isFinishing, 10000);
        assertEquals(12, balance(user), 0.01);

        TakeOutActivity out = Robolectric.buildActivity(TakeOutActivity.class, group).setup().get();
        // The withdraw tag is written straight into the footer text.
        out.binding.footerText.setText("Games");
        // 500 is far above the 12 on the account.
        out.binding.inputField.setText("500");
        out.binding.emptyState.rightText.performClick();
        // more than the balance: the server refuses and the form stays
        Ui.await(() -> ShadowToast.getLatestToast() != null, 10000);
        assertTrue(BankTest.toast().length() > 0);
        assertFalse(out.isFinishing());
        assertEquals(12, balance(user), 0.01);
        // 5 is within the balance, so 12 minus 5 leaves 7.
        out.binding.inputField.setText("5");
        out.binding.emptyState.rightText.performClick();
        Ui.await(out::isFinishing, 10000);
        assertEquals(7, balance(user), 0.01);

        RateSetActivity rate = Robolectric.buildActivity(RateSetActivity.class, group).setup().get();
        // Text that is not a number is refused at once, and the screen is still open straight
        // after the click, with no wait.
        rate.binding.inputField.setText("abc");
        rate.binding.includedHeader.rightButton.performClick();
        assertFalse(rate.isFinishing());
        rate.binding.inputField.setText("300");
        rate.binding.includedHeader.rightButton.performClick();
        // out of range: the server refuses and the screen stays
        Ui.await(() -> BankTest.toast().contains("100"), 10000);
        assertFalse(rate.isFinishing());
        // An in-range 3 is saved, and the day's detail from the server then carries it as
        // interest_rate.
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
        // The picker starts with three labels of its own.
        Ui.await(() -> pick.binding.labelsView.getChildCount() == 3, 10000);
        // the label manager lists this screen's kind of labels
        Backend.post("tm_api/v5/app/label_update/", Map.of("access_token", user.get("access_token").getAsString(),
                "type", "with_draw", "add_json", "[\"Cinema\"]"));
        // A "with_draw" label has just been added on the server. The confirm button opens
        // TagManageActivity, which is built from the recorded intent.
        pick.binding.confirmButton.performClick();
        TagManageActivity labels = Robolectric.buildActivity(TagManageActivity.class,
                shadowOf(pick).getNextStartedActivity()).setup().get();
        // The manager's single item is the label just added.
        Ui.await(() -> labels.adapter.getItemCount() == 1, 10000);
        // Tapping the second label finishes the picker at once and returns that label as
        // "tag_name".
        pick.binding.labelsView.getChildAt(1).performClick();
        assertTrue(pick.isFinishing());
        assertEquals("Games", shadowOf(pick).getResultIntent().getStringExtra("tag_name"));
    }

    @Test
    public void oldCardAndDebrisPagesKeepTheirPalaceWhenRecreated() {
        JsonObject user = signedIn("13900001281");
        String token = BankTest.token(user);
        BankTest.deposit(user, 10);
        // One card is grabbed, its card_id is read back from the set cards, and one debris is
        // bought on it, so each page has exactly one row to show.
        Backend.post("tm_api/v5/app/grab_card/", Map.of("access_token", token, "time_palace_id", deviceId(), "type", "1"));
        String cardId = Backend.get("tm_api/v5/app/get_set_card/", Map.of("access_token", token, "time_palace_id", deviceId()))
                .getAsJsonArray("data").get(0).getAsJsonObject().get("card_id").getAsString();
        Backend.post("tm_api/v5/app/buy_debris/", Map.of("access_token", token, "time_palace_id", deviceId(),
                "card_id", cardId, "money", "5", "which", "1"));
        // Each page gets the palace through its constructor.
        for (Fragment page : new Fragment[]{new CardFragment(deviceId()), new DebrisFragment(deviceId())}) {
            ActivityController<FragmentActivity> host = host(page);
            // A count of 1 means the page has loaded this palace's data; -1 would mean it has no
            // adapter yet.
            Ui.await(() -> rows(host) == 1, 10000);
            // turned: the system makes the page again, and it lists the same palace
            host.recreate();
            Ui.await(() -> rows(host) == 1, 10000);
        }
    }

    @Test
    public void oldCardAndDebrisPagesStopLoadingOnAnEmptyOrRefusedAnswer() {
        for (String phone : new String[]{"13900001282", "13900001283"}) {
            signedIn(phone);
            // The first phone gets the card page and the second gets the debris page.
            Fragment page = phone.endsWith("2") ? new CardFragment(deviceId()) : new DebrisFragment(deviceId());
            host(page);
            // CardTest's pullView helper finds the page's PullToLoadView.
            PullToLoadView pull = CardTest.pullView(page.getView());
            // nothing yet: the blank page, and no load is left running
            Ui.await(() -> pull.customContainer.isShown(), 10000);
            assertFalse(pull.pullCallback.isLoading());
            // signed in on another phone meanwhile: a pull-down is refused, and its spinner stops
            Backend.post("tm_api/v1/app/login_in/", Map.of("phone_or_email", phone, "password", "pw123456"));
            // The toast is cleared so that the wait below sees only the toast from the refused
            // pull.
            ShadowToast.reset();
            // The spinner is turned on as a pull-down would, so the test can see it turned off
            // again after the refusal.
            pull.swipeRefreshLayout.setRefreshing(true);
            pull.pullCallback.onLoadMore(); // as the view's pull-down does
            Ui.await(() -> ShadowToast.getLatestToast() != null, 10000);
            assertFalse(pull.swipeRefreshLayout.isRefreshing());
            assertFalse(pull.pullCallback.isLoading());
        }
    }

    /** A page in a plain activity, added while the host is created, as a host's onCreate would. */
    static ActivityController<FragmentActivity> host(Fragment page) {
        // The host is only created at this point, so the page can be added with commitNow before
        // start, as during an activity's onCreate.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).create();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Starting, resuming and making the host visible attaches the page's view and shows it.
        return host.start().resume().visible();
    }

    /**
     * Returns the item count of the page's list, or -1 while it has no adapter, so a wait can tell
     * a page that has not loaded yet from an empty one.
     */
    static int rows(ActivityController<FragmentActivity> host) {
        // The page is looked up in the manager instead of using the passed object, because after
        // recreate the manager holds a new instance.
        Fragment page = host.get().getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = CardTest.pullView(page.getView()).getRecyclerView();
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }
}
