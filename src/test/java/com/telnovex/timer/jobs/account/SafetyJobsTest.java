/*
 * Drives the account-safety screens end to end against the backend. Each test logs a fresh phone
 * number in, builds a screen with Robolectric, clicks its bindings and then checks toasts, stored
 * settings and the next started activity. Effects on the server are confirmed separately through
 * the login helper, whose "code" field reads "200" on success and "404" once the account is gone.
 * Steps that go over the network are polled with Ui.await for up to ten seconds. Checks that fail
 * before any request are asserted straight after the click.
 */
package com.telnovex.timer.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.login.InputPhoneActivity;
import com.telnovex.timer.activities.mine.ChangePasswordActivity;
import com.telnovex.timer.activities.mine.ChangePhoneOneStepActivity;
import com.telnovex.timer.activities.mine.ChangePhoneTwoStepActivity;
import com.telnovex.timer.activities.mine.MineSafeActivity;
import com.telnovex.timer.model.User;
import com.telnovex.timer.support.Backend;
import com.telnovex.timer.support.Ui;
import com.telnovex.timer.views.dialog.SMSGetDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Map;

import app.prefs.AppSettings;

/** Account and safety: log out, delete the account, change the password, change the phone in two steps. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS on both ends: the app's https calls reach the replacement server
public class SafetyJobsTest extends AccountTestBase {

    /**
     * Calls the login endpoint directly, bypassing the app, so a test can see what the server now
     * accepts; the whole response comes back, with the status in "code".
     */
    private static JsonObject login(String phone, String password) {
        return Backend.post("tm_api/v1/app/login_in/", Map.of("phone_or_email", phone, "password", password));
    }

    @Test
    public void logoutClearsTheSessionAndReturnsToPhoneEntry() {
        String phone = newPhone();
        loggedIn(phone, "secret1");
        MineSafeActivity screen = Robolectric.buildActivity(MineSafeActivity.class).setup().get();
        // The subtitle masks the middle of the number: it keeps the first three characters and
        // everything from index 7, so 13812345678 appears as 138****5678 inside the R.string.im
        // format.
        assertEquals(screen.getString(R.string.im, phone.substring(0, 3) + "****" + phone.substring(7)),
                screen.binding.subtitleText.getText().toString());
        screen.binding.startButton.performClick();
        assertFalse(AppSettings.isLoggedIn(screen));
        assertNull(AppSettings.getUser(screen));
        assertTrue(screen.isFinishing());
        assertEquals(InputPhoneActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deletingTheAccountAfterConfirmingRemovesItOnTheServer() {
        String phone = newPhone();
        loggedIn(phone, "secret1");
        // The English locale makes the success toast read "Account deleted", which is compared
        // literally below.
        AppSettings.saveString(RuntimeEnvironment.getApplication(), "language", "en,US");
        MineSafeActivity screen = Robolectric.buildActivity(MineSafeActivity.class).setup().get();
        // rowTwo only opens a confirmation dialog; nothing is deleted until its positive button is
        // pressed.
        screen.binding.rowTwo.performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // Deletion finishes asynchronously, so the test waits for the local session to drop before
        // reading the toast.
        Ui.await(() -> !AppSettings.isLoggedIn(screen), 10000);
        assertEquals("Account deleted", toast());
        // A login with the old credentials now answers 404, which shows the account was removed on
        // the server and not just on the device.
        assertEquals("404", login(phone, "secret1").get("code").getAsString());
    }

    @Test
    public void passwordChangeNeedsMatchingEntriesAndTheOldPassword() {
        String phone = newPhone();
        loggedIn(phone, "secret1");
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        screen.binding.phoneInput.setText(phone);
        // On this screen codeInput holds the old password; the two new-password fields
        // deliberately differ here.
        screen.binding.codeInput.setText("secret1");
        screen.binding.passwordInput.setText("newpass1");
        screen.binding.confirmPasswordInput.setText("newpass2");
        screen.binding.submitButton.performClick();
        // The mismatch is caught before any request, so the toast is checked at once with no
        // waiting.
        assertEquals(screen.getString(R.string.Se), toast());

        screen.binding.codeInput.setText("wrong11");
        screen.binding.confirmPasswordInput.setText("newpass1");
        screen.binding.submitButton.performClick();
        // With matching new passwords but a wrong old one, the request reaches the server, its
        // error text is shown and the screen stays open.
        awaitToast("old password is wrong");
        assertFalse(screen.isFinishing());

        screen.binding.codeInput.setText("secret1");
        screen.binding.submitButton.performClick();
        // Only the correct old password closes the screen, after which the new password logs in
        // with 200.
        Ui.await(screen::isFinishing, 10000);
        assertEquals("200", login(phone, "newpass1").get("code").getAsString());
    }

    @Test
    public void phoneIsChangedAfterThePasswordCheckAndTheSmsCode() {
        String phone = newPhone();
        User user = loggedIn(phone, "secret1");
        ChangePhoneOneStepActivity one = Robolectric.buildActivity(ChangePhoneOneStepActivity.class).setup().get();
        one.binding.passwordInput.setText("wrong11");
        one.binding.nextButton.performClick();
        awaitToast(one.getString(R.string.Fl));
        // A rejected password is wiped from the field, so an empty string is expected after the
        // R.string.Fl toast.
        assertEquals("", one.binding.passwordInput.getText().toString());

        one.binding.passwordInput.setText("secret1");
        one.binding.nextButton.performClick();
        // Step two is started for a result, so the test peeks the result queue rather than the
        // plain start queue, and reuses that exact intent to build step two.
        Ui.await(() -> shadowOf(one).peekNextStartedActivityForResult() != null, 10000);
        Intent step2 = shadowOf(one).getNextStartedActivityForResult().intent;
        assertEquals(ChangePhoneTwoStepActivity.class.getName(), step2.getComponent().getClassName());

        String newPhone = newPhone();
        ChangePhoneTwoStepActivity two = Robolectric.buildActivity(ChangePhoneTwoStepActivity.class, step2).setup().get();
        two.binding.phoneInput.setText(newPhone);
        two.binding.sendCodeButton.performClick();
        // The SMSGetDialog appears only after the send request returns; its button is pressed
        // before submitting.
        Ui.await(() -> ShadowDialog.getLatestDialog() instanceof SMSGetDialog, 10000);
        ((SMSGetDialog) ShadowDialog.getLatestDialog()).binding.button.performClick();
        two.binding.submitButton.performClick();
        Ui.await(two::isFinishing, 10000);
        // Step two hands RESULT_OK back, the stored user gets the new phone, and the server
        // accepts the new number with the unchanged password for the same user_id.
        assertEquals(Activity.RESULT_OK, shadowOf(two).getResultCode());
        assertEquals(newPhone, AppSettings.getUser(two).getPhone());
        assertEquals("200", login(newPhone, "secret1").get("code").getAsString());
        assertEquals(user.getUser_id(), login(newPhone, "secret1").getAsJsonObject("data").get("user_id").getAsString());
    }

    @Test
    public void newPhoneStepNeedsTheNumberAndTheCode() {
        loggedIn(newPhone(), "secret1");
        // Step two is built directly with the "key" extra, skipping step one; no phone and no code
        // are entered yet.
        ChangePhoneTwoStepActivity two = Robolectric.buildActivity(ChangePhoneTwoStepActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ChangePhoneTwoStepActivity.class).putExtra("key", "secret1")).setup().get();
        two.binding.sendCodeButton.performClick();
        assertEquals(two.getString(R.string.Em), toast());
        // Without a number the send button shows R.string.Em and its countdown is not started.
        assertFalse(two.binding.sendCodeButton.isCounting());
        two.binding.phoneInput.setText(newPhone());
        two.binding.submitButton.performClick();
        // A number without a code is refused on the device with R.string.rm and the screen stays
        // open.
        assertEquals(two.getString(R.string.rm), toast());
        assertFalse(two.isFinishing());
    }

    @Test
    public void clearingTheCacheAfterConfirmingEmptiesItAndShowsTheNewSize() throws Exception {
        loggedIn(newPhone(), "secret1");
        // Writes a sparse file of 3 * 1024 * 1024 = 3145728 bytes under the cache directory, which
        // the screen shows as "3.0MB".
        File cached = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "images/one.bin");
        cached.getParentFile().mkdirs();
        try (RandomAccessFile f = new RandomAccessFile(cached, "rw")) {
            f.setLength(3 * 1024 * 1024);
        }
        MineSafeActivity screen = Robolectric.buildActivity(MineSafeActivity.class).setup().get();
        assertEquals("3.0MB", screen.binding.timeText.getText().toString());
        screen.binding.rowThree.performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.K7), dialog.getContentView().getText().toString());
        // Confirming the K7 dialog empties the cache: the size then reads "0.0KB", the file is
        // gone and the session is left alone.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        awaitToast(screen.getString(R.string.l5));
        assertEquals("0.0KB", screen.binding.timeText.getText().toString());
        assertFalse(cached.exists());
        assertTrue(AppSettings.isLoggedIn(screen));
    }
}
