/*
 * Walks the pocket-money plan end to end in Robolectric. PocketMoneyActivity's button starts
 * CreatePocketMoneyActivity for result, its confirm starts CreatePocketContractActivity, and that
 * page saves only after a recording path arrives through onActivityResult, which saveWithRecording
 * supplies. The home page learns of the new plan when the test hands it the
 * REQUEST_CODE_CREATE_POCKET_MONEY result, then loads pocketMoney and shows its cards, contract
 * row and stop button. Plans are kept for the signed-in user and device, so each test signs in its
 * own account. The third test builds the contract detail page straight from a PocketMoneyData
 * parsed from JSON, with ShadowMediaPlayer told the recording's length.
 */
package com.telnovex.timer.jobs.bank;

import static com.telnovex.timer.jobs.bank.BankTest.deviceId;
import static com.telnovex.timer.jobs.bank.BankTest.laidOut;
import static com.telnovex.timer.jobs.bank.BankTest.signedIn;
import static com.telnovex.timer.support.Ui.behind;
import static com.telnovex.timer.support.Ui.contrast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.store.CreatePocketContractActivity;
import com.telnovex.timer.activities.store.CreatePocketMoneyActivity;
import com.telnovex.timer.activities.store.PocketContractDetailActivity;
import com.telnovex.timer.activities.store.PocketMoneyActivity;
import com.telnovex.timer.model.PocketMoneyData;
import com.telnovex.timer.model.User;
import com.telnovex.timer.support.Backend;
import com.telnovex.timer.support.Ui;
import com.telnovex.timer.views.dialog.PocketMoneyItemDialog;

import app.prefs.AppSettings;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Pocket money: plan it, sign the recorded contract, see the plan, open its contract, stop it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PocketMoneyTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // backgrounds drawn, to read the words' contrast on them
    public void plannedPocketMoneyIsShownAfterItsContract() throws Exception {
        // The JSON returned here is used later to put back the valid session after the expired one
        // below.
        JsonObject user = signedIn("13900001204");
        // while the plan loads, and after the load is refused (an expired session), neither a plan (nor its contract row and
        // stop button) nor "no plan" shows
        User expired = AppSettings.getUser(RuntimeEnvironment.getApplication());
        // Only the access token is changed, so the rest of the saved user stays as signedIn left
        // it.
        expired.setAccess_token("expired");
        AppSettings.saveUser(RuntimeEnvironment.getApplication(), expired);
        PocketMoneyActivity refused = Robolectric.buildActivity(PocketMoneyActivity.class,
                new Intent().putExtra("key", deviceId())).setup().get();
        // claims is true when any part that belongs to a loaded plan shows; it is checked both
        // before the load answers and after the refusal.
        BooleanSupplier claims = () -> refused.binding.panelFour.isShown() || refused.binding.includeBar.rightButton.isShown()
                || refused.binding.layoutContent.isShown();
        assertFalse(claims.getAsBoolean());
        // A toast is the only sign that the refused load has come back.
        Ui.await(() -> ShadowToast.getLatestToast() != null, 10000);
        assertFalse(claims.getAsBoolean());
        // The sign-in JSON is turned back into a User and saved, so the pages built after this
        // load with a valid token.
        AppSettings.saveUser(RuntimeEnvironment.getApplication(), new Gson().fromJson(user, User.class));

        PocketMoneyActivity home = Robolectric.buildActivity(PocketMoneyActivity.class,
                new Intent().putExtra("key", deviceId())).setup().get();
        // layoutContent becomes visible once the load has answered, whether or not there is a
        // plan.
        Ui.await(() -> home.binding.layoutContent.getVisibility() == View.VISIBLE, 10000);
        // no plan: nothing of a plan shows, the contract row neither
        assertFalse(home.binding.panelFour.isShown());

        home.binding.button.performClick();
        CreatePocketMoneyActivity plan = Robolectric.buildActivity(CreatePocketMoneyActivity.class,
                shadowOf(home).getNextStartedActivityForResult().intent).setup().get();
        laidOut(plan);
        // Draining the queue first means the check after the empty confirm sees only what that
        // click started.
        while (shadowOf(plan).getNextStartedActivity() != null) {
            // the record of this page's own start
        }
        plan.binding.bottomBar.confirm.performClick();
        // no amount: the contract page does not open
        assertEquals(null, shadowOf(plan).getNextStartedActivity());
        // the page starts with a limited number of days, and shows that option picked
        assertNotEquals(behind(plan.binding.unlimitedOption), behind(plan.binding.limitedOption));
        plan.binding.moneyInput.setText("3");
        plan.binding.limitedOption.performClick();
        RecyclerView chips = plan.binding.dayOptionList;
        // The chip at adapter position 1 puts 30 into dayInput.
        chips.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("30", plan.binding.dayInput.getText().toString());
        // the picked chip's words and both options read clearly; the picked chip looks unlike an unpicked one
        laidOut(plan);
        View picked = chips.findViewHolderForAdapterPosition(1).itemView;
        for (TextView words : new TextView[]{picked.findViewById(R.id.Vl), picked.findViewById(R.id.Ul),
                plan.binding.limitedOption, plan.binding.unlimitedOption}) {
            // 4.5 is the least contrast accepted for every listed text; a failure message names
            // the text and its measured contrast.
            assertTrue(words.getText() + ": " + contrast(words), contrast(words) >= 4.5);
        }
        // The chip at position 0 was not picked, so its background must differ from the picked
        // chip's.
        assertNotEquals(behind(chips.findViewHolderForAdapterPosition(0).itemView), behind(picked));
        plan.binding.bottomBar.confirm.performClick();
        Intent contractIntent = shadowOf(plan).getNextStartedActivityForResult().intent;

        CreatePocketContractActivity contract = Robolectric.buildActivity(CreatePocketContractActivity.class,
                contractIntent).setup().get();
        contract.binding.partyAName.setText("Mum");
        contract.binding.partyBName.setText("Tom");
        // the rules dialog lists the contract's rules; the one chosen goes with the contract
        contract.binding.rulesButton.performClick();
        PocketMoneyItemDialog rules = (PocketMoneyItemDialog) ShadowDialog.getLatestDialog();
        // Four rules are offered; rows 1 to 3 are ticked, leaving row 0 out.
        assertEquals(4, rules.adapter.getItemCount());
        for (int i = 1; i < 4; i++) {
            AwardPunishTest.row(rules.binding.recyclerView, i).performClick();
        }
        rules.binding.toolbar.confirmButton.performClick();
        // The expected rules string joins pocket_rule_2 to pocket_rule_4 with '#', matching rows 1
        // to 3 in order, and is compared later with the loaded plan's getRules.
        String rule = contract.getString(R.string.pocket_rule_2) + "#" + contract.getString(R.string.pocket_rule_3)
                + "#" + contract.getString(R.string.pocket_rule_4);
        // the three chosen rules stand one under the other, and the contract's texts and buttons under them
        laidOut(contract);
        contract.binding.titleBar.rightText.performClick();
        // nothing recorded yet: nothing is sent
        assertFalse(contract.isFinishing());
        File audio = saveWithRecording(contract);
        assertEquals(Activity.RESULT_OK, shadowOf(contract).getResultCode());
        // The save removes the recording file it was handed, so the temp file is gone afterwards.
        assertFalse(audio.exists());

        // The home page is told directly that creating succeeded; null data is enough for it to
        // load the new plan.
        home.onActivityResult(PocketMoneyActivity.REQUEST_CODE_CREATE_POCKET_MONEY, Activity.RESULT_OK, null);
        Ui.await(() -> home.pocketMoney != null, 10000);
        laidOut(home);
        assertEquals(View.VISIBLE, home.binding.layoutFooter.getVisibility());
        // 3 is the amount typed into moneyInput and "Tom" the second party's name entered on the
        // contract.
        assertEquals(3, home.pocketMoney.getMoney_for_day());
        assertEquals("Tom", home.pocketMoney.getParty_b_name());
        assertEquals(rule, home.pocketMoney.getRules());
        // started today and paid today: day 1
        assertEquals(home.getString(R.string.qk, 1L), home.binding.timeText.getText().toString());
        // the back card's values wait behind the front card; a tap on the shown card turns it away and shows the other
        assertFalse(home.binding.summaryText.isShown());
        // The two cards are flipped in turn: clicking layoutHeader hides it and shows layoutBody,
        // then clicking layoutBody brings layoutHeader back.
        View[] cards = {home.binding.layoutHeader, home.binding.layoutBody};
        for (int i = 0; i < 2; i++) {
            View shown = cards[i];
            shown.performClick();
            // The wait covers the flip; the card that appears must end fully opaque, alpha exactly
            // 1.
            Ui.await(() -> !shown.isShown(), 5000);
            assertTrue(cards[1 - i].isShown());
            assertEquals(1f, cards[1 - i].getAlpha(), 0f);
            laidOut(home);
        }

        // panelFour is the contract row; it starts PocketContractDetailActivity, which is then
        // built from that intent and laid out.
        home.binding.panelFour.performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(PocketContractDetailActivity.class.getName(), detail.getComponent().getClassName());
        laidOut(Robolectric.buildActivity(PocketContractDetailActivity.class, detail).setup().get());

        // Stopping asks for confirmation first; after the positive button the wait checks that
        // layoutContent is visible.
        home.binding.includeBar.rightButton.performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Ui.await(() -> home.binding.layoutContent.getVisibility() == View.VISIBLE, 10000);
    }

    /** Hands the contract page a recording, as the recorder would, and saves the contract. */
    private static File saveWithRecording(CreatePocketContractActivity contract) throws Exception {
        // Four bytes in a temp .aac file are handed over under the "path" extra with the
        // REQUEST_PICK_AUDIO code.
        File audio = File.createTempFile("contract", ".aac");
        Files.write(audio.toPath(), new byte[]{1, 2, 3, 4});
        contract.onActivityResult(CreatePocketContractActivity.REQUEST_PICK_AUDIO, Activity.RESULT_OK,
                new Intent().putExtra("path", audio.getPath()));
        // The save click and the wait for finishing run together inside Backend.overTlsOnly; the
        // caller then checks RESULT_OK.
        Backend.overTlsOnly(() -> {
            contract.binding.titleBar.rightText.performClick();
            Ui.await(contract::isFinishing, 10000);
        });
        // The file is returned so the caller can check that the save removed it.
        return audio;
    }

    @Test
    public void pocketMoneyWithoutEndDateIsShown() throws Exception {
        signedIn("13900001251");
        // The plan page is built straight from a device-id intent, without going through the home
        // page.
        CreatePocketMoneyActivity plan = Robolectric.buildActivity(CreatePocketMoneyActivity.class,
                new Intent().putExtra("key", deviceId())).setup().get();
        plan.binding.moneyInput.setText("2");
        // unlimitedOption leaves the plan without an end, which the home page later reports as a
        // null end time with R.string.sg in nameText.
        plan.binding.unlimitedOption.performClick();
        plan.binding.bottomBar.confirm.performClick();
        CreatePocketContractActivity contract = Robolectric.buildActivity(CreatePocketContractActivity.class,
                shadowOf(plan).getNextStartedActivityForResult().intent).setup().get();
        // no rule, then one rule chosen: nothing lies over another
        laidOut(contract);
        contract.binding.rulesButton.performClick();
        PocketMoneyItemDialog rules = (PocketMoneyItemDialog) ShadowDialog.getLatestDialog();
        // Only row 0 is ticked, so a single rule goes with this contract.
        AwardPunishTest.row(rules.binding.recyclerView, 0).performClick();
        rules.binding.toolbar.confirmButton.performClick();
        laidOut(contract);
        saveWithRecording(contract);

        PocketMoneyActivity home = Robolectric.buildActivity(PocketMoneyActivity.class,
                new Intent().putExtra("key", deviceId())).setup().get();
        // This home page is new, so it loads the saved plan by itself, without an onActivityResult
        // call.
        Ui.await(() -> home.pocketMoney != null, 10000);
        assertEquals(null, home.pocketMoney.getEnd_time());
        assertEquals(home.getString(R.string.sg), home.binding.nameText.getText().toString());
    }

    @Test
    public void contractDetailShowsItsRulesAndPlaysItsRecording() {
        signedIn("13900001221");
        String url = "http://api.example:5010/tm_api/files/contract1";
        // The url is registered with ShadowMediaPlayer as 1000 ms long with no preparation delay,
        // so the page's player can prepare it and play through.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // rules arrive as one string joined with '#'; the page lists each part as its own row.
        PocketMoneyData data = new Gson().fromJson("{\"money_for_day\":3,\"party_a_name\":\"Mum\",\"party_b_name\":\"Tom\","
                + "\"create_time\":\"2026-12-01\",\"contract_url\":\"" + url + "\",\"rules\":\"Tidy up#Homework first\"}", PocketMoneyData.class);
        PocketContractDetailActivity page = Robolectric.buildActivity(PocketContractDetailActivity.class,
                new Intent().putExtra("key", data)).setup().get();
        assertEquals("Tom", page.binding.textView2.getText().toString());
        // create_time comes out reformatted with Chinese year, month and day markers.
        assertEquals("2026年12月01日", page.binding.textView4.getText().toString());
        // The last child of listContainer holds the last rule, whose text is that row's second
        // child.
        ViewGroup last = (ViewGroup) page.binding.listContainer.getChildAt(page.binding.listContainer.getChildCount() - 1);
        assertEquals("Homework first", ((TextView) last.getChildAt(1)).getText().toString());

        assertEquals(View.VISIBLE, page.binding.toolbarContainer.getVisibility());
        // Clicking the bar starts playback and switches textView14 to R.string.om.
        page.binding.toolbarContainer.performClick();
        assertEquals(page.getString(R.string.om), page.binding.textView14.getText().toString());
        // once played through, the bar is back to its idle word
        String idle = page.getString(R.string.Yv);
        // The 1000 ms clip has to play to its end for textView14 to return to R.string.Yv.
        Ui.await(() -> idle.contentEquals(page.binding.textView14.getText()), 10000);
    }
}
