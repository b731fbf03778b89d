/*
 * Tests the login screens end to end against the replacement server. Each test builds one activity
 * with Robolectric, types into its binding views and clicks them. It then checks the toast text,
 * the next started intent, the session saved in AppSettings, or the server's own state through
 * Backend. AccountTestBase's @Before clears app state and starts the server before each test, and
 * newPhone gives every test unused numbers so registrations never collide. Waits on server answers
 * go through awaitStarted, awaitToast and Ui.await, each bounded by a timeout.
 */
package com.telnovex.timer.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.AgreementActivity;
import com.telnovex.timer.activities.MainActivity;
import com.telnovex.timer.activities.WebActivity;
import com.telnovex.timer.activities.mine.MineSafeActivity;
import com.telnovex.timer.activities.login.BindPhoneActivity;
import com.telnovex.timer.activities.login.ForgetPasswordActivity;
import com.telnovex.timer.activities.login.InputPhoneActivity;
import com.telnovex.timer.activities.login.LoginActivity;
import com.telnovex.timer.activities.login.RegisterActivity;
import com.telnovex.timer.support.Backend;
import com.telnovex.timer.support.Ui;
import com.telnovex.timer.views.dialog.SMSGetDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import app.prefs.AppSettings;

/** Phone entry, password login, registration with the SMS code and the forgotten password, against the server. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS on both ends: the app's https calls reach the replacement server
public class LoginJobsTest extends AccountTestBase {

    /**
     * Both routes run on the same screen. awaitStarted takes the intent off the shadow's queue, so
     * the second awaitStarted sees only the intent started for the fresh number.
     */
    @Test
    public void phoneEntryRoutesKnownNumberToLoginAndNewNumberToRegister() {
        String known = newPhone();
        Backend.register(known, "secret1");
        InputPhoneActivity screen = Robolectric.buildActivity(InputPhoneActivity.class).setup().get();
        // As the next test shows, without thirdImageButton clicked first the screen answers with
        // the R.string.ds toast and starts nothing.
        screen.binding.thirdImageButton.performClick();
        screen.binding.input.setText(known);
        screen.binding.firstImageButton.performClick();
        Intent next = awaitStarted(screen);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Whichever screen is chosen, the typed number travels under the "key" extra.
        assertEquals(known, next.getStringExtra("key"));

        String fresh = newPhone();
        screen.binding.input.setText(fresh);
        screen.binding.firstImageButton.performClick();
        next = awaitStarted(screen);
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(fresh, next.getStringExtra("key"));
    }

    /**
     * The checks run in order: a number without thirdImageButton gives R.string.ds, then
     * thirdImageButton with an empty number gives R.string.Em. Both toasts are read right after
     * the click, so these checks are made on the screen itself before any request.
     */
    @Test
    public void phoneEntryNeedsTheAgreementAndANumber() {
        InputPhoneActivity screen = Robolectric.buildActivity(InputPhoneActivity.class).setup().get();
        screen.binding.input.setText(newPhone());
        screen.binding.firstImageButton.performClick();
        assertEquals(screen.getString(R.string.ds), toast());

        screen.binding.thirdImageButton.performClick();
        screen.binding.input.setText("");
        screen.binding.firstImageButton.performClick();
        assertEquals(screen.getString(R.string.Em), toast());
        // The main looper is idled so any start posted to it would be recorded before the check
        // that none happened.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void passwordLoginStoresTheSessionAndOpensMain() {
        String phone = newPhone();
        Backend.register(phone, "secret1");
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("key", phone)).setup().get();
        // The "key" extra is shown prefilled in nameInput, so only the password is typed.
        assertEquals(phone, screen.binding.nameInput.getText().toString());
        screen.binding.valueInput.setText("secret1");
        Intent[] next = new Intent[1];
        Backend.overTlsOnly(() -> { // the password and the session go over TLS
            // backButton is the button that submits the login.
            screen.binding.backButton.performClick();
            next[0] = awaitStarted(screen);
        });
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(AppSettings.isLoggedIn(screen));
        assertEquals(phone, AppSettings.getUser(screen).getPhone());
        assertFalse(AppSettings.getUser(screen).getAccess_token().isEmpty());
        // After opening main, the login screen finishes itself.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void loginRejectsShortPasswordAndShowsTheServersAnswerToAWrongOne() {
        String phone = newPhone();
        Backend.register(phone, "secret1");
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("key", phone)).setup().get();
        // A five-character password is refused with R.string.Am at once, so the toast is read
        // without waiting.
        screen.binding.valueInput.setText("12345");
        screen.binding.backButton.performClick();
        assertEquals(screen.getString(R.string.Am), toast());

        // "wrong-one" passes the local length check and reaches the server, whose message is shown
        // as the toast; that is why this toast is awaited.
        screen.binding.valueInput.setText("wrong-one");
        screen.binding.backButton.performClick();
        awaitToast("wrong password");
        assertFalse(AppSettings.isLoggedIn(screen));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void registerWithTheSmsCodeLogsIn() {
        String phone = newPhone();
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class).putExtra("key", phone)).setup().get();
        // codeButton starts its countdown at once, and the SMSGetDialog appears only after the
        // server answers, so the dialog is awaited.
        screen.binding.codeButton.performClick();
        assertTrue(screen.binding.codeButton.isCounting());
        Ui.await(() -> ShadowDialog.getLatestDialog() instanceof SMSGetDialog && ShadowDialog.getLatestDialog().isShowing(), 10000);
        ((SMSGetDialog) ShadowDialog.getLatestDialog()).binding.button.performClick();
        // The dialog's button fills phoneInput with the six-character code; on this screen
        // codeInput is the password field.
        assertEquals(6, screen.binding.phoneInput.getText().length());
        screen.binding.codeInput.setText("secret2");
        screen.binding.confirmButton.performClick();
        Intent next = awaitStarted(screen);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(phone, AppSettings.getUser(screen).getPhone());
        // Registration is confirmed on the server: login_check with flag "0" reports is_exist for
        // the new number.
        JsonObject check = Backend.get("tm_api/v5/app/login_check/", Map.of("value", phone, "flag", "0"));
        assertTrue(check.getAsJsonObject("data").get("is_exist").getAsBoolean());
    }

    @Test
    public void registerNeedsAPasswordOfSixAndTheCode() {
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class).putExtra("key", newPhone())).setup().get();
        // each toast names the field that is wrong: codeInput holds the password, phoneInput the code
        screen.binding.codeInput.setText("12345");
        screen.binding.confirmButton.performClick();
        assertEquals(screen.binding.codeInput.getHint().toString(), toast());
        screen.binding.codeInput.setText("123456");
        screen.binding.confirmButton.performClick();
        assertEquals(screen.binding.phoneInput.getHint().toString(), toast());
    }

    /**
     * The qualifiers fix a 360x640dp xhdpi phone, so the bounds compared below are stable across
     * runs.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the button's shape face is drawn, so its colour can be read
    public void forgottenPasswordIsResetWithTheCodeThenLoginWorks() {
        String phone = newPhone();
        Backend.register(phone, "secret1");
        ForgetPasswordActivity screen = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        // the submit button carries its word, readably, over its whole face
        View submit = screen.binding.closeButton;
        // The word is a separate TextView laid over the button, not the button's own text, so it
        // is searched from the button's parent. It must share the button's exact left, top, width
        // and height.
        TextView word = MainTabsJobsTest.findText((View) submit.getParent(), screen.getString(R.string.account_submit));
        assertTrue("no word on the submit button", word != null && word.isShown() && submit.getHeight() > 0
                && word.getLeft() == submit.getLeft() && word.getTop() == submit.getTop()
                && word.getWidth() == submit.getWidth() && word.getHeight() == submit.getHeight());
        Ui.reach(submit);
        // 4.5:1 is the WCAG AA contrast minimum for normal text. It is measured against the colour
        // Ui.behind reports for the button.
        assertTrue(ColorUtils.calculateContrast(word.getCurrentTextColor(), Ui.behind(submit)) >= 4.5);
        screen.binding.codeButton.performClick();
        // With no phone number, asking for a code gives the same R.string.Em toast as the phone
        // entry screen.
        assertEquals(screen.getString(R.string.Em), toast());
        screen.binding.phoneField.setText(phone);
        screen.binding.codeButton.performClick();
        // The wait ends on counting together with a toast other than R.string.Em. That other toast
        // is the server's reply to the code request.
        Ui.await(() -> screen.binding.codeButton.isCounting() && toast() != null && !toast().equals(screen.getString(R.string.Em)), 10000);
        // the counting seconds read clearly on the button's own face
        double contrast = Ui.contrast(screen.binding.codeButton);
        assertTrue("seconds " + contrast + ":1", contrast >= 4.5);
        // the screen shows the server's message for the code's answer: the user reads the code there
        String code = toast().replaceAll("\\D", "");
        assertEquals(6, code.length());
        screen.binding.passwordField.setText("newpass1");
        screen.binding.codeField.setText(code);
        // closeButton is the same view checked above as the submit button.
        screen.binding.closeButton.performClick();
        Intent next = awaitStarted(screen);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The new password is checked straight on the server: logging in with it returns code
        // "200".
        JsonObject login = Backend.post("tm_api/v1/app/login_in/", Map.of("phone_or_email", phone, "password", "newpass1"));
        assertEquals("200", login.get("code").getAsString());
    }
    @Test
    public void bindPhoneStartedDirectlySendsTheCodeAndShowsTheServersRefusalOfSocialSignIn() {
        String phone = newPhone();
        BindPhoneActivity screen = Robolectric.buildActivity(BindPhoneActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class)
                        .putExtra("open_id", "wx-open-1").putExtra("flag", 2)).setup().get();
        screen.binding.passwordInput.setText(phone);
        screen.binding.countDownButton.performClick();
        Ui.await(() -> ShadowDialog.getLatestDialog() instanceof SMSGetDialog, 10000);
        ((SMSGetDialog) ShadowDialog.getLatestDialog()).binding.button.performClick();
        assertEquals(6, screen.binding.phoneInput.getText().length());
        screen.binding.codeInput.setText("secret3");
        // firstButton submits the binding. The server's refusal is shown word for word as a toast,
        // and no session is saved.
        screen.binding.firstButton.performClick();
        awaitToast("WeChat/QQ sign-in is unavailable on this server");
        assertFalse(AppSettings.isLoggedIn(screen));
    }
    @Test
    public void agreementLinksOnPhoneEntryAndSafetyOpenTheirPages() {
        InputPhoneActivity entry = Robolectric.buildActivity(InputPhoneActivity.class).setup().get();
        // thirdText is the agreement link. The intent it starts is used directly to build
        // AgreementActivity, whose web view must load the secret_agreement page with a lan
        // parameter.
        entry.binding.thirdText.performClick();
        AgreementActivity page = Robolectric.buildActivity(AgreementActivity.class, shadowOf(entry).getNextStartedActivity()).setup().get();
        assertTrue(shadowOf(page.binding.webview).getLastLoadedUrl().startsWith("http://service.example:5010/tm_api/v1/app/secret_agreement/?lan="));

        // The safety screen is opened with a logged-in user. Its rowSix link passes the
        // user_agreement address as the "url" extra, and WebActivity loads exactly that address.
        loggedIn(newPhone(), "secret1");
        MineSafeActivity safety = Robolectric.buildActivity(MineSafeActivity.class).setup().get();
        safety.binding.rowSix.performClick();
        Intent web = shadowOf(safety).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").contains("/tm_api/v1/app/user_agreement/?lan="));
        WebActivity shown = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        assertEquals(web.getStringExtra("url"), shadowOf(shown.binding.webView).getLastLoadedUrl());
    }
}
