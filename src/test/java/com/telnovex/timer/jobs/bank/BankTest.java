/*
 * Holds the shared setup and checks for the bank tests: signing in a user with one bound device,
 * seeding its balance, reading the latest toast, and checking a screen's layout. The tests open
 * the bank screen and wait for its day task detail before reading the balance from countText. They
 * then deposit, withdraw, set the withdraw ratio and the interest rate, and follow each change
 * through the screen, the cached device and the server. The other bank tests import signedIn,
 * token, deviceId, laidOut and toast, so deviceId always follows the device the last signedIn
 * saved.
 */
package com.telnovex.timer.jobs.bank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.MainActivity;
import com.telnovex.timer.activities.store.AwardPunishActivity;
import com.telnovex.timer.activities.store.BankConfigActivity;
import com.telnovex.timer.activities.store.CardActivity;
import com.telnovex.timer.activities.store.DreamActivity;
import com.telnovex.timer.activities.store.GllBankActivity;
import com.telnovex.timer.activities.store.HistoryRecordActivity;
import com.telnovex.timer.activities.store.PocketMoneyActivity;
import com.telnovex.timer.activities.store.WhaleCreditActivity;
import com.telnovex.timer.model.MainListNews;
import com.telnovex.timer.model.User;
import com.telnovex.timer.support.Backend;
import com.telnovex.timer.support.Ui;
import com.telnovex.timer.views.dialog.RatioSetDialog;
import com.telnovex.timer.views.dialog.TakeInDialog;
import com.telnovex.timer.views.dialog.TakeOutDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.habit.ui.HomeFragment;
import app.prefs.AppSettings;

/** The bank home (Home row 1): balance, deposit and withdraw, its function grid and configuration. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BankTest {

    /** A signed-in user with one bound device, cached as the app caches it after Home's load. */
    static JsonObject signedIn(String phone) {
        // Registers the phone and binds one device named "B" plus the phone, then caches the user
        // and the signed-in state as the app would.
        Context app = RuntimeEnvironment.getApplication();
        JsonObject user = Backend.register(phone, "pw123456");
        Backend.bindDevice(user, "B" + phone);
        AppSettings.saveUser(app, new Gson().fromJson(user, User.class));
        AppSettings.setLoginState(app, true);
        // Loads the Home data with the new token so the cached device list matches what the app
        // sees after Home loads.
        JsonObject main = Backend.get("tm_api/v6/app/main/", Map.of("access_token", token(user),
                "user_id", user.get("user_id").getAsString())).getAsJsonObject("data");
        MainListNews news = new Gson().fromJson(main, MainListNews.class);
        AppSettings.saveMainDevices(app, news);
        // The first device of the Home data becomes current; this throws if the server returns no
        // devices.
        AppSettings.saveCurrentDevice(app, news.getDevices().get(0));
        return user;
    }

    /**
     * Every request in these tests authenticates with the access_token taken from the register
     * response.
     */
    static String token(JsonObject user) {
        return user.get("access_token").getAsString();
    }

    /**
     * Read back from the cache each time, so it always names the device the last signedIn call
     * saved.
     */
    static String deviceId() {
        return AppSettings.getCurrentDevice(RuntimeEnvironment.getApplication()).getTime_palace_id();
    }

    /**
     * Seeds the balance by depositing the given minutes on the server under the name "seed"; the
     * value is sent as a string.
     */
    static void deposit(JsonObject user, int minutes) {
        Backend.post("tm_api/v1/app/feedom_time_deposit/", Map.of("access_token", token(user),
                "time_palace_id", deviceId(), "freedom_time", "" + minutes, "name", "seed"));
    }

    /** The text of the last toast (the app's toasts carry their own view). */
    static String toast() {
        // Reads the message from the toast's own view by its id; a toast whose view lacks that id
        // would make this throw.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_msg)).getText().toString();
    }

    /**
     * Lays the screen out at the display's size and checks each shown view that carries a word, a picture or a tap:
     * it has a size, lies on the screen (in a scrolling part: across it and below its top), and none lies over another.
     */
    static void laidOut(Activity screen) {
        // The decor view is measured and laid out at the display's pixel size, so the positions
        // are those of the configured qualifiers.
        ViewGroup root = (ViewGroup) screen.getWindow().getDecorView();
        DisplayMetrics d = screen.getResources().getDisplayMetrics();
        root.measure(MeasureSpec.makeMeasureSpec(d.widthPixels, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(d.heightPixels, MeasureSpec.EXACTLY));
        root.layout(0, 0, d.widthPixels, d.heightPixels);
        List<Rect> seen = new ArrayList<>();
        // Collects the rectangles of the checked views in decor-view coordinates, starting with
        // the whole display as the allowed area.
        collect(root, root, new Rect(0, 0, d.widthPixels, d.heightPixels), seen);
        // Every pair is compared once. Rect.intersects is strict, so two views that only share an
        // edge, such as one ending at y=100 and the next starting at y=100, do not count as
        // overlapping.
        for (int i = 0; i < seen.size(); i++) {
            for (int j = i + 1; j < seen.size(); j++) {
                assertFalse(seen.get(i) + " under " + seen.get(j), Rect.intersects(seen.get(i), seen.get(j)));
            }
        }
    }

    /**
     * Walks the tree depth first. A group with children is not checked itself, only its
     * descendants; a group without children is treated like a leaf.
     */
    private static void collect(ViewGroup root, View v, Rect area, List<Rect> seen) {
        // INVISIBLE and GONE both return here, so nothing under a hidden view is checked or
        // collected.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        Rect r = new Rect(0, 0, v.getWidth(), v.getHeight());
        // Turns the view's local bounds into the decor view's coordinates, so rectangles from
        // different branches can be compared.
        root.offsetDescendantRectToMyCoords(v, r);
        if (v instanceof ViewGroup && ((ViewGroup) v).getChildCount() > 0) {
            // Inside a scroll view, content may run past the bottom of the screen. For example, a
            // scroll view whose top is at 200 gives its children an area from 200 down to
            // Integer.MAX_VALUE, across the outer area's width.
            Rect inner = v instanceof ScrollView || v instanceof NestedScrollView
                    ? new Rect(area.left, r.top, area.right, Integer.MAX_VALUE) : area;
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(root, ((ViewGroup) v).getChildAt(i), inner, seen);
            }
        } else if (v.isClickable() || v.getBackground() != null || v instanceof ImageView && ((ImageView) v).getDrawable() != null
                || v instanceof TextView && ((TextView) v).length() > 0) {
            // A checked view must have a non-zero size and lie wholly inside the current area; the
            // failure message names the view and its rectangle.
            assertTrue(v + " at " + r, !r.isEmpty() && area.contains(r));
            seen.add(r);
        }
    }

    /**
     * The bank fills dayTaskDetail only after its load answers; callers read the balance only
     * after this wait.
     */
    static GllBankActivity openBank() {
        GllBankActivity bank = Robolectric.buildActivity(GllBankActivity.class, new Intent()).setup().get();
        Ui.await(() -> bank.dayTaskDetail != null, 10000);
        return bank;
    }

    /**
     * Parses the shown balance text and throws if it is not a number.
     */
    static float balance(GllBankActivity bank) {
        return Float.parseFloat(bank.binding.countText.getText().toString());
    }

    @Test
    public void depositAndWithdrawChangeTheBalance() {
        JsonObject user = signedIn("13900001201");
        // A 30-minute deposit gives a known starting balance of 30.
        deposit(user, 30);
        GllBankActivity bank = openBank();
        assertEquals(30f, balance(bank), 0.01);

        bank.binding.titleText.performClick();
        TakeInDialog in = (TakeInDialog) ShadowDialog.getLatestDialog();
        in.binding.floatInput.setText("12");
        in.binding.includedItem.submitButton.performClick();
        // Depositing 12 over 30 is awaited as 42 on the screen.
        Ui.await(() -> balance(bank) == 42f, 10000);

        bank.binding.subtitleText.performClick();
        TakeOutDialog out = (TakeOutDialog) ShadowDialog.getLatestDialog();
        // Submitting with no amount shows the empty-amount tip and leaves the dialog open.
        out.binding.timerPanel.submitButton.performClick();
        assertEquals(bank.getString(R.string.amount_empty_tip), toast());
        assertTrue(out.isShowing());
        out.binding.amountInput.setText("2");
        out.binding.timerPanel.submitButton.performClick();
        Ui.await(() -> balance(bank) == 40f, 10000);
        // The withdrawal also updates the cached current device, here as the string "40.0".
        assertEquals("40.0", AppSettings.getCurrentDevice(bank).getFreedom_time());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // labels measured as drawn
    public void homeRowOneOpensTheBankWhoseGridAndConfigOpenTheirScreens() {
        signedIn("13900001213");
        // The type extra 0 opens MainActivity on its Home tab, found by the tag "HomeFragment".
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("type", 0)).setup().get();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        // Home lists three rows for this account once loaded; row 1 opens the bank.
        Ui.await(() -> home.deviceAdapter != null && home.deviceAdapter.getItemCount() == 3, 10000);
        AwardPunishTest.row(home.listView, 1).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(GllBankActivity.class.getName(), open.getComponent().getClassName());

        GllBankActivity bank = openBank();
        laidOut(bank);
        // each of the six grid items is on the page, its label broken only between words, and opens its screen
        Class<?>[] opens = {PocketMoneyActivity.class, CardActivity.class, AwardPunishActivity.class, DreamActivity.class,
                WhaleCreditActivity.class, HistoryRecordActivity.class};
        // The grid has six items, in the order of the opens array.
        for (int i = 0; i < opens.length; i++) {
            View item = bank.binding.listView.findViewHolderForAdapterPosition(i).itemView;
            TextView label = item.findViewById(R.id.Pi);
            // For every line but the last, the character just before the line end must be a space.
            // For example, "Pocket money" broken after "Pocket " has getLineEnd(0) equal to 7, and
            // charAt(6) is ' '. This needs native graphics to measure real line breaks.
            for (int line = 0; line < label.getLineCount() - 1; line++) {
                assertEquals(' ', label.getText().charAt(label.getLayout().getLineEnd(line) - 1));
            }
            item.performClick();
            Intent next = shadowOf(bank).getNextStartedActivity();
            assertEquals(opens[i].getName(), next.getComponent().getClassName());
            // The history screen (index 5) takes the device under "group_id"; the other five take
            // it under "key".
            assertEquals(deviceId(), next.getStringExtra(i == 5 ? "group_id" : "key"));
        }

        bank.binding.rightIcon.performClick();
        Intent config = shadowOf(bank).getNextStartedActivity();
        assertEquals(BankConfigActivity.class.getName(), config.getComponent().getClassName());
        // The config screen is built from the intent the bank started; the rate 4 is saved from
        // the header's right button.
        BankConfigActivity rate = Robolectric.buildActivity(BankConfigActivity.class, config).setup().get();
        rate.binding.inputField.setText("4");
        rate.binding.includedHeader.rightButton.performClick();
        Ui.await(rate::isFinishing, 10000);
        // Called directly because the bank stays resumed under Robolectric; onResume reloads
        // dayTaskDetail, which the next wait depends on.
        bank.onResume();
        // The server may return the rate as "4" or "4.0", so both are accepted.
        Ui.await(() -> "4.0".equals(bank.dayTaskDetail.getInterest_rate()) || "4".equals(bank.dayTaskDetail.getInterest_rate()), 10000);
    }

    @Test
    public void withdrawRatioIsSetAndReadBack() {
        JsonObject user = signedIn("13900001223");
        // Seeds 10 minutes, so a withdrawal of 2 at a ratio of 0.5 leaves 6.
        deposit(user, 10);
        GllBankActivity bank = openBank();
        bank.binding.subtitleText.performClick();
        TakeOutDialog out = (TakeOutDialog) ShadowDialog.getLatestDialog();
        // The ratio preference becomes non-zero only once the take-out dialog has fetched it; the
        // confirm button is pressed after that.
        Ui.await(() -> AppSettings.getFloat(bank, "ratio_free_time") != 0, 10000); // the dialog has read the ratio
        out.binding.confirmButton.performClick();
        RatioSetDialog ratio = (RatioSetDialog) ShadowDialog.getLatestDialog();
        // A zero in either part is refused with a toast before anything is sent, and the dialog
        // stays open.
        ratio.binding.maxInput1.setText("0");
        ratio.binding.maxInput2.setText("25");
        ratio.binding.includedPanel.confirmButton.performClick();
        // a zero part is refused on the spot
        assertEquals(bank.getString(R.string.Ca), toast());
        assertTrue(ratio.isShowing());
        ratio.binding.maxInput1.setText("50");
        ratio.binding.includedPanel.confirmButton.performClick();
        Ui.await(() -> !ratio.isShowing(), 10000);
        // The percentages entered are stored as fractions: 50 becomes 0.5 and 25 becomes 0.25.
        assertEquals(0.5f, AppSettings.getFloat(bank, "ratio_free_time"), 0.001);
        assertEquals(0.25f, AppSettings.getFloat(bank, "ratio_pocket"), 0.001);

        // the next withdraw dialog reads the same ratio back from the server
        out.dismiss();
        // Clearing the cached ratio means the wait below can only pass once the new dialog has
        // read the ratio from the server again.
        AppSettings.saveFloat(bank, "ratio_free_time", 0f);
        bank.binding.subtitleText.performClick();
        Ui.await(() -> AppSettings.getFloat(bank, "ratio_free_time") != 0f, 10000);
        assertEquals(0.5f, AppSettings.getFloat(bank, "ratio_free_time"), 0.001);
        assertEquals(0.25f, AppSettings.getFloat(bank, "ratio_pocket"), 0.001);

        // to pocket money: the screen and the server both deduct amount / ratio
        TakeOutDialog next = (TakeOutDialog) ShadowDialog.getLatestDialog();
        next.binding.amountInput.setText("2");
        next.binding.timerPanel.submitButton.performClick();
        // A withdrawal of 2 at a ratio of 0.5 deducts 2 / 0.5 = 4, so 10 becomes 6; the toast is
        // formatted with that 4.0.
        Ui.await(() -> balance(bank) == 6f, 10000);
        assertEquals(bank.getString(R.string.ab, 4.0f), toast());
        // A freshly opened bank reloads from the server, so a matching 6 shows the server booked
        // the same deduction.
        assertEquals(6f, balance(openBank()), 0.01);
    }
}
