/*
 * Drives the whale-credit loan flow through Robolectric activities against the server that Backend
 * posts to. WhaleCreditActivity's apply button starts CreateLoanActivity, whose confirm starts
 * CreateLoanContractActivity for result, and that contract page saves only after a recording path
 * arrives through onActivityResult. The apply helper is shared so both loan tests read the started
 * form the same way. The tests rest on state the server keeps for the signed-in user and device:
 * check-ins raise the count shown in textView4, a saved contract makes the same button lead to
 * LoanDetailActivity, and repaying and stopping change the loaded loan. Each test signs in its own
 * account so their data don't mix.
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
import android.graphics.Rect;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evnefen.widget.PullToLoadView;
import com.google.gson.JsonObject;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.WebActivity;
import com.telnovex.timer.activities.store.CreateLoanActivity;
import com.telnovex.timer.activities.store.CreateLoanContractActivity;
import com.telnovex.timer.activities.store.LoanDetailActivity;
import com.telnovex.timer.activities.store.WhaleCreditActivity;
import com.telnovex.timer.support.Backend;
import com.telnovex.timer.support.Ui;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Whale credit and loans: apply, sign the recorded contract, then the credit page opens the loan, which is part repaid and stopped. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LoanTest {

    /** Taps the credit page's apply button and opens the loan form it starts. */
    static CreateLoanActivity apply(WhaleCreditActivity whale) {
        // The click only records the start in the shadow activity, and the form exists only once
        // that intent is built below; the class-name check makes sure the button started the form
        // and not another page.
        whale.binding.textView3.performClick();
        Intent apply = shadowOf(whale).getNextStartedActivity();
        assertEquals(CreateLoanActivity.class.getName(), apply.getComponent().getClassName());
        // setup() runs create, start and resume, so the form has read its intent before it is laid
        // out and returned.
        CreateLoanActivity form = Robolectric.buildActivity(CreateLoanActivity.class, apply).setup().get();
        laidOut(form);
        return form;
    }

    @Test
    public void loanAppliedForIsShownInItsDetail() throws Exception {
        // signedIn returns the account's JSON; token(user) takes the access token from it for the
        // habit posts below.
        JsonObject user = signedIn("13900001205");
        // The controller is kept, not only the activity, so pause().resume() can later make the
        // page fetch its figures again.
        ActivityController<WhaleCreditActivity> credit = Robolectric.buildActivity(WhaleCreditActivity.class,
                new Intent().putExtra("key", deviceId()).putExtra("rate", 1f)).setup();
        WhaleCreditActivity whale = credit.get();
        // Waiting for any text in textView4 means the first load has answered before apply is
        // tapped, so the form opens in its refused state.
        Ui.await(() -> whale.binding.textView4.getText().length() > 0, 10000);
        // too few check-ins: the form shows the condition, and nothing that sends a loan
        CreateLoanActivity refused = apply(whale);
        assertTrue(refused.binding.label4.isShown());
        assertFalse(refused.binding.confirmButton.isShown() || refused.binding.codeInput.isShown());

        // the seed's loan condition is met by ten check-ins
        for (int i = 0; i < 10; i++) {
            // Each round adds a fresh 21-day habit and punches it once with a success result; the
            // habit id comes from the data object of the add response, and ten rounds give ten
            // check-ins.
            String habit = Backend.post("tm_api/v5/app/good_habit_add/", Map.of("access_token", token(user), "group_id", deviceId(),
                    "name", "Habit " + i, "days", "21", "is_group", "0")).getAsJsonObject("data").get("habit_id").getAsString();
            Backend.post("tm_api/v2/app/habit_punch_card/", Map.of("access_token", token(user), "habit_id", habit, "result", "success"));
        }
        // Pausing and resuming makes the credit page load again; the wait for exactly "10" shows
        // all ten check-ins reached it before apply is tapped again.
        credit.pause().resume();
        Ui.await(() -> "10".contentEquals(whale.binding.textView4.getText()), 10000);
        CreateLoanActivity form = apply(whale);
        assertFalse(form.binding.label4.isShown());
        assertTrue(form.binding.label1.isShown());
        // codeInput takes the amount and nameInput the days, which is why the detail later reports
        // a total loan of 20 and why the form without nameInput stays open in the next test.
        form.binding.codeInput.setText("20");
        form.binding.nameInput.setText("10");
        form.binding.confirmButton.performClick();
        // The form starts the contract page for result, so its intent is read from the for-result
        // record.
        Intent sign = shadowOf(form).getNextStartedActivityForResult().intent;

        CreateLoanContractActivity contract = Robolectric.buildActivity(CreateLoanContractActivity.class, sign).setup().get();
        contract.binding.uploadBar.confirmButton.performClick();
        // nothing recorded yet: nothing is sent
        assertFalse(contract.isFinishing());
        // Three bytes in a temp .aac file are enough here: the page only receives the file's path
        // under the "path" extra with REQUEST_CODE_RECORD.
        File audio = File.createTempFile("loan", ".aac");
        Files.write(audio.toPath(), new byte[]{1, 2, 3});
        contract.onActivityResult(CreateLoanContractActivity.REQUEST_CODE_RECORD, Activity.RESULT_OK,
                new Intent().putExtra("path", audio.getPath()));
        // The save click and the wait run together inside Backend.overTlsOnly; the page then has
        // to finish with RESULT_OK.
        Backend.overTlsOnly(() -> {
            contract.binding.uploadBar.confirmButton.performClick();
            Ui.await(contract::isFinishing, 10000);
        });
        assertEquals(Activity.RESULT_OK, shadowOf(contract).getResultCode());

        // After the contract, the apply button must start LoanDetailActivity instead of the form;
        // the loop keeps tapping until a reload has made that so.
        credit.pause().resume();
        Ui.await(() -> {
            whale.binding.textView3.performClick();
            Intent next = shadowOf(whale).getNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(LoanDetailActivity.class.getName());
        }, 10000);
        // The detail page is built from the device id, not from the captured intent, and its loan
        // stays null until the load returns.
        LoanDetailActivity detail = Robolectric.buildActivity(LoanDetailActivity.class,
                new Intent().putExtra("key", deviceId())).setup().get();
        Ui.await(() -> detail.loan != null, 10000);
        // 20 is the amount typed into codeInput; the text shows it as a float, hence "20.0".
        assertEquals(20f, detail.loan.getTotal_loan(), 0.01);
        assertEquals("20.0", detail.binding.totalLoanText.getText().toString());
        // the page scrolls its three buttons whole onto the screen; the contract one opens the signed contract
        Ui.reach(detail.binding.stopButton);
        Ui.reach(detail.binding.preBackButton);
        Ui.reach(detail.binding.contractButton);
        detail.binding.contractButton.performClick();
        assertEquals(CreateLoanContractActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // part repaid: the figures reload; then stopping pays what is left
        detail.binding.preBackButton.performClick();
        // The partial repayment amount is typed into the MaterialDialog's input; 5 paid of 20
        // leaves 15 owed.
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        ask.getInputEditText().setText("5");
        ask.getActionButton(DialogAction.POSITIVE).performClick();
        // have_back_loan reaching 5 shows the detail loaded its loan again after the repayment.
        Ui.await(() -> detail.loan.getHave_back_loan() == 5f, 10000);
        // stopping pays the rest and the interest (2): more than the 15 left, so first top up
        detail.binding.stopButton.performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The 15 left plus interest of 2 makes 17 to pay; the refusal comes as a toast starting
        // "Stopping needs", and the page stays open.
        Ui.await(() -> ShadowToast.getLatestToast() != null && BankTest.toast().startsWith("Stopping needs"), 10000);
        assertFalse(detail.isFinishing());
        // BankTest.deposit adds 10 to the account so the second stop can be paid; the page then
        // finishes and its last toast must equal the R.string.Xf text.
        BankTest.deposit(user, 10);
        detail.binding.stopButton.performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Ui.await(detail::isFinishing, 10000);
        assertEquals(detail.getString(R.string.Xf), BankTest.toast());
    }

    @Test
    public void loanFormWithoutDaysStaysOpen() {
        // The same ten check-ins as in the first test, made before the page opens, so its first
        // load already shows 10.
        JsonObject user = signedIn("13900001267");
        for (int i = 0; i < 10; i++) {
            String habit = Backend.post("tm_api/v5/app/good_habit_add/", Map.of("access_token", token(user), "group_id", deviceId(),
                    "name", "Habit " + i, "days", "21", "is_group", "0")).getAsJsonObject("data").get("habit_id").getAsString();
            Backend.post("tm_api/v2/app/habit_punch_card/", Map.of("access_token", token(user), "habit_id", habit, "result", "success"));
        }
        WhaleCreditActivity whale = Robolectric.buildActivity(WhaleCreditActivity.class,
                new Intent().putExtra("key", deviceId()).putExtra("rate", 1f)).setup().get();
        Ui.await(() -> "10".contentEquals(whale.binding.textView4.getText()), 10000);
        CreateLoanActivity form = apply(whale);
        form.binding.codeInput.setText("20");
        // Only the amount is set and nameInput stays empty.
        form.binding.confirmButton.performClick();
        // no days: no contract is opened and the form stays
        assertEquals(null, shadowOf(form).getNextStartedActivity());
        assertFalse(form.isFinishing());
    }

    @Test
    public void withoutCreditHistoryTheRulesPageOpens() {
        // A fresh account with no check-ins or loans; the credit page is built without the rate
        // extra.
        signedIn("13900001227");
        WhaleCreditActivity whale = Robolectric.buildActivity(WhaleCreditActivity.class,
                new Intent().putExtra("key", deviceId())).setup().get();
        String rules = whale.getString(R.string.s5);
        // The pull view's action text becoming R.string.s5 marks that the load has answered with
        // nothing to list.
        Ui.await(() -> rules.contentEquals(whale.binding.pullToLoadView.actionText.getText()), 10000);
        // the message, "See details" and Retry lie apart
        PullToLoadView pull = whale.binding.pullToLoadView;
        // getGlobalVisibleRect fills each Rect with the view's on-screen bounds and returns false
        // when the view can't be seen, so the assertTrue also demands that all three show.
        Rect[] r = {new Rect(), new Rect(), new Rect()};
        assertTrue(pull.titleText.getGlobalVisibleRect(r[0]) && pull.actionText.getGlobalVisibleRect(r[1])
                && pull.retryButton.getGlobalVisibleRect(r[2]));
        // Only overlaps with the retry button are checked; the title and the action text may touch
        // each other.
        assertFalse(Rect.intersects(r[0], r[2]) || Rect.intersects(r[1], r[2]));
        whale.binding.pullToLoadView.actionText.performClick();
        Intent page = shadowOf(whale).getNextStartedActivity();
        // The action text opens a WebActivity whose "url" extra is the specification page with
        // flag=2.
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://api.service.example:5010/tm_api/v5/app/specification/?flag=2", page.getStringExtra("url"));
    }
}
