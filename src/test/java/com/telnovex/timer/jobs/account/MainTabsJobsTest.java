/*
 * Tests MainActivity's tab host and the Me tab for a logged-in user, against the replacement
 * server. Each test registers a fresh account with loggedIn, may bind a device through Backend,
 * and opens MainActivity with openMain and a "type" tab extra. It then drives the HomeFragment or
 * MineFragment found by tag and checks the current tab, dialogs, started intents, AppSettings
 * values, and the server's copy of the profile through serverUser. findText, which LoginJobsTest
 * also uses, and findList are depth-first searches of a view tree. shownUpdateDialog picks the
 * update offer out of the recorded dialogs.
 */
package com.telnovex.timer.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.MainActivity;
import com.telnovex.timer.activities.SplashActivity;
import com.telnovex.timer.activities.main.UseVideoActivity;
import com.telnovex.timer.activities.mine.EditNickNameActivity;
import com.telnovex.timer.activities.mine.MineSafeActivity;
import com.telnovex.timer.activities.mine.ShopListActivity;
import com.telnovex.timer.im.wukong.CustomerServiceConversationActivity;
import com.telnovex.timer.activities.mine.SystemVersionActivity;
import com.telnovex.timer.model.User;
import com.telnovex.timer.support.Backend;
import com.telnovex.timer.support.Ui;
import com.telnovex.timer.views.dialog.NoDeviceDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Map;

import app.habit.ui.HomeFragment;
import app.habit.ui.MineFragment;
import app.prefs.AppSettings;

/** MainActivity's tabs and the Me tab's rows, for a logged-in user, against the server. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS on both ends: the app's https calls reach the replacement server
public class MainTabsJobsTest extends AccountTestBase {

    /**
     * The tab index travels as the "type" extra; these tests use -1 for none, 0 for Home and 3 for
     * Me. The main looper is idled so fragment transactions and posted work finish before the test
     * touches the tabs.
     */
    private MainActivity openMain(int tab) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("type", tab);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return main;
    }

    private static MineFragment mine(MainActivity main) {
        // The cast result is null while no fragment tagged "MineFragment" has been added.
        return (MineFragment) main.getSupportFragmentManager().findFragmentByTag("MineFragment");
    }

    /**
     * Searches in pre-order and returns the first TextView whose text equals the given string
     * character for character; contentEquals compares the CharSequence, so styled text still
     * matches. Returns null when nothing matches.
     */
    static TextView findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void deviceTabsWithoutADeviceFallBackHomeWithTheNoDeviceDialog() {
        loggedIn(newPhone(), "secret1");
        // -1 asks for no tab, so the activity picks its own starting tab, as when launched from
        // the launcher.
        MainActivity main = openMain(-1); // no tab asked for, as the launcher starts it
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        // without devices the guide's tips show and the device list does not
        Ui.await(() -> home.firstTipText.isShown(), 10000);
        assertFalse(home.listView.isShown());
        // Tab 2 needs a device, so after idling, the activity has switched back to tab 0 and shown
        // a NoDeviceDialog.
        main.binding.tabHost.setCurrentTab(2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, main.binding.tabHost.getCurrentTab());
        assertTrue(ShadowDialog.getLatestDialog() instanceof NoDeviceDialog);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void homeLoadsTheBoundDeviceAndThenTheDeviceTabsOpen() {
        String phone = newPhone();
        User user = loggedIn(phone, "secret1");
        // The user's own fields, token included, are sent as JSON to bind a device whose code is
        // built from the phone number.
        Backend.bindDevice(new Gson().toJsonTree(user).getAsJsonObject(), "H" + phone);
        MainActivity main = openMain(-1);
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        // All three conditions must hold: the devices are saved, the adapter exists and the list
        // is shown. Only then has Home finished loading.
        Ui.await(() -> AppSettings.hasDevices(main) && home.deviceAdapter != null && home.listView.isShown(), 10000);
        assertFalse(home.firstTipText.isShown() || home.secondTipText.isShown() || home.thirdTipText.isShown());
        // on a phone the title and the banner button beside it are whole, neither over the other
        android.graphics.Rect title = new android.graphics.Rect();
        android.graphics.Rect banner = new android.graphics.Rect();
        // A global visible rectangle as wide as the view itself means the view is not clipped. The
        // two rectangles must not overlap.
        assertTrue(home.titleText.getGlobalVisibleRect(title) && title.width() == home.titleText.getWidth());
        assertTrue(home.bannerImage.getGlobalVisibleRect(banner) && banner.width() == home.bannerImage.getWidth());
        assertFalse(android.graphics.Rect.intersects(title, banner));
        assertEquals(1, AppSettings.getMainDevices(main).getDevices().size());
        assertEquals("hab_service", AppSettings.getMainDevices(main).getService_im_no());
        // With a bound device, tab 2 stays selected instead of falling back to 0.
        main.binding.tabHost.setCurrentTab(2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(2, main.binding.tabHost.getCurrentTab());
    }

    @Test
    public void homeTabAskedForByTheIntentKeepsTheTabBarShown() {
        loggedIn(newPhone(), "secret1");
        MainActivity main = openMain(0);
        assertEquals(0, main.binding.tabHost.getCurrentTab());
        // Asking for tab 0 directly must not hide the tab bar.
        assertTrue(main.binding.tabHost.getTabWidget().isShown());
    }

    @Test
    public void chatInboxEventPostedOnTheBusMakesHomeReloadItsList() {
        String phone = newPhone();
        User user = loggedIn(phone, "secret1");
        MainActivity main = openMain(0);
        // The first load has finished with zero devices before the binding below, so only the
        // event's reload can show the device.
        Ui.await(() -> AppSettings.getMainDevices(main) != null, 10000);
        assertEquals(0, AppSettings.getMainDevices(main).getDevices().size());
        // a device bound elsewhere shows on Home once the IM layer says the inbox changed
        Backend.bindDevice(new Gson().toJsonTree(user).getAsJsonObject(), "E" + phone);
        // The event is posted on the default EventBus, as the IM layer would post it.
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.telnovex.timer.im.system.ChatInboxChangedEvent());
        Ui.await(() -> AppSettings.getMainDevices(main).getDevices().size() == 1, 10000);
    }

    @Test
    public void pullDownOnHomeAfterTheSessionEndedStopsTheSpinner() {
        loggedIn(newPhone(), "secret1");
        MainActivity main = openMain(0);
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        Ui.await(() -> AppSettings.getMainDevices(main) != null, 10000);
        // The session is ended only in local settings, after Home's first load. The pull-down must
        // still clear the spinner within 5000 ms.
        AppSettings.setLoginState(main, false);
        // The spinner is set on by hand and onSwipeRefresh is called directly, as a pull gesture
        // would do.
        home.refreshLayout.setRefreshing(true);
        home.onSwipeRefresh();
        Ui.await(() -> !home.refreshLayout.isRefreshing(), 5000);
    }

    @Test
    public void customerServiceEntryReportsTheFirstCallAndOpensTheChat() {
        String phone = newPhone();
        User user = loggedIn(phone, "secret1");
        MainActivity main = openMain(0);
        Ui.await(() -> AppSettings.getMainDevices(main) != null, 10000);
        main.binding.tabHost.setCurrentTab(3);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // panel2 on the Me tab is the customer service entry. The wait for "call_first" checks
        // that the first call was recorded.
        mine(main).getBinding().panel2.performClick();
        Ui.await(() -> AppSettings.contains(main, "call_first"), 10000);
        Intent[] chat = new Intent[1];
        // Each poll takes one intent off the queue, so other screens started first are passed over
        // until the chat's intent comes up.
        Ui.await(() -> (chat[0] = shadowOf(main).getNextStartedActivity()) != null
                && CustomerServiceConversationActivity.class.getName().equals(chat[0].getComponent().getClassName()), 10000);
    }

    @Test
    public void notificationForThisAccountOpensCustomerServiceAndOneForAnotherAccountIsDropped() {
        User user = loggedIn(newPhone(), "secret1");
        // The controller is kept so newIntent can deliver later intents to the same running
        // activity.
        org.robolectric.android.controller.ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        Ui.await(() -> AppSettings.getMainDevices(main) != null, 10000);
        // The empty loop drains every intent already started, so the check below sees only what
        // the notification starts.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the screens the start itself opened
        }
        // Appending "9" makes an account id that differs from the logged-in user's.
        Intent other = new Intent().putExtra("hab_notification_account", user.getUser_id() + "9")
                .putExtra(MainActivity.EXTRA_OPEN_CUSTOMER_SERVICE, true);
        controller.newIntent(other);
        // The customer service extra is removed from the intent even though the notification is
        // dropped.
        assertFalse(other.hasExtra(MainActivity.EXTRA_OPEN_CUSTOMER_SERVICE));
        // Waits 1500 ms of wall time, bounded at 5000 ms, to give a wrongly accepted notification
        // time to start something.
        long until = System.currentTimeMillis() + 1500;
        Ui.await(() -> System.currentTimeMillis() > until, 5000);
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        // A notification for this account on the "cs" channel opens the customer service chat.
        controller.newIntent(new Intent().putExtra("hab_notification_account", user.getUser_id())
                .putExtra("hab_notification_channel", "cs").putExtra(MainActivity.EXTRA_OPEN_CUSTOMER_SERVICE, true));
        Intent chat = awaitStarted(main);
        assertEquals(CustomerServiceConversationActivity.class.getName(), chat.getComponent().getClassName());
    }

    private static Dialog shownUpdateDialog() {
        // Dismissed dialogs stay in this list, so isShowing is checked. The update offer is
        // recognised by its btn_update_cancel view.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.btn_update_cancel) != null) {
                return d;
            }
        }
        return null;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn, so a title that wraps shows
    public void aUserWithADeviceIsOfferedTheNewVersionAndAnIgnoredVersionIsNotOfferedAgain() {
        User user = loggedIn(newPhone(), "secret1");
        Backend.bindDevice(new Gson().toJsonTree(user).getAsJsonObject(), "V" + user.getUser_id());
        MainActivity first = openMain(0);
        Ui.await(() -> AppSettings.hasDevices(first), 10000);
        // First start: no offer appears yet, since the device was not yet known at this start.
        assertEquals(null, shownUpdateDialog()); // the device was not known yet at this start

        MainActivity second = openMain(0);
        Dialog[] offer = new Dialog[1];
        Ui.await(() -> (offer[0] = shownUpdateDialog()) != null, 10000);
        assertEquals(second.getString(R.string.update_latest_version, "1.1.0"),
                ((TextView) offer[0].findViewById(R.id.tv_update_version)).getText().toString());
        // on a phone the offer shows whole: its window holds all it needs, title, version, notes and both buttons
        View card = (View) offer[0].findViewById(R.id.tv_update_title).getParent();
        int height = card.getHeight();
        // A height spec of 0 means UNSPECIFIED, so the card measures its natural height at its
        // laid-out width. That height must fit within the height it was given.
        card.measure(View.MeasureSpec.makeMeasureSpec(card.getWidth(), View.MeasureSpec.EXACTLY), 0);
        assertTrue(card.getMeasuredHeight() + " > " + height, card.getMeasuredHeight() <= height);
        for (int id : new int[] {R.id.tv_update_title, R.id.tv_update_version, R.id.tv_update_desc, R.id.btn_update_cancel,
                R.id.btn_update_confirm}) {
            Ui.reach(offer[0].findViewById(id));
        }
        // "update" first asks for storage on the permission sheet, whose rows each name the permission they switch
        offer[0].findViewById(R.id.btn_update_confirm).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ViewGroup rows = sheet.findViewById(R.id.ic);
        // Title and detail resources in pairs, one pair per row of the sheet, seven rows in order.
        int[] names = {R.string.permission_camera_title, R.string.permission_camera_detail, R.string.permission_location_title,
                R.string.permission_location_detail, R.string.permission_wifi_title, R.string.permission_wifi_detail,
                R.string.permission_audio_title, R.string.permission_audio_detail, R.string.permission_bluetooth_title,
                R.string.permission_bluetooth_detail, R.string.permission_notification_title, R.string.permission_notification_detail,
                R.string.permission_phone_state_title, R.string.permission_phone_state_detail};
        // 14 names / 2 = 7 rows. Rows may be added after the sheet shows, so the count is awaited.
        Ui.await(() -> rows.getChildCount() == names.length / 2, 5000);
        // With i stepping by two, row i/2 takes title names[i] and detail names[i+1]; for example,
        // i = 4 reads row 2, the location pair.
        for (int i = 0; i < names.length; i += 2) {
            View row = rows.getChildAt(i / 2);
            Ui.reach(row);
            assertEquals(second.getString(names[i]), ((TextView) row.findViewById(R.id.Xh)).getText().toString());
            assertEquals(second.getString(names[i + 1]), ((TextView) row.findViewById(R.id.mg)).getText().toString());
        }
        sheet.dismiss();

        MainActivity third = openMain(0);
        Ui.await(() -> (offer[0] = shownUpdateDialog()) != null, 10000);
        // Cancelling saves the offered version, "1.1.0", as the one to stop offering.
        offer[0].findViewById(R.id.btn_update_cancel).performClick();
        assertEquals("1.1.0", AppSettings.getVersionAlert(third));

        // Clearing the recorded dialogs leaves shownUpdateDialog only dialogs from the fourth
        // start.
        ShadowDialog.reset();
        openMain(0);
        // One second of wall time is allowed for an offer to appear before checking that none did.
        long until = System.currentTimeMillis() + 1000;
        Ui.await(() -> System.currentTimeMillis() > until, 5000);
        assertEquals(null, shownUpdateDialog());
    }

    @Test
    public void backTwiceLeavesTheAppAndOnceOnlyWarns() {
        loggedIn(newPhone(), "secret1");
        MainActivity main = openMain(0);
        // The first back press only shows the R.string.L9 toast, and the second finishes the
        // activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(main.getString(R.string.L9), toast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void firmwareFlagExtraRecordsTheDeviceForALaterCheck() {
        loggedIn(newPhone(), "secret1");
        // With "flag" 1, the "device_code" extra is saved under "firmware_check" during setup,
        // with no idling needed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("flag", 1).putExtra("device_code", "FW1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertTrue(AppSettings.getString(main, "firmware_check").contains("FW1"));
    }

    @Test
    public void meTabShowsTheServersProfile() {
        String phone = newPhone();
        loggedIn(phone, "secret1");
        MainActivity main = openMain(3);
        assertEquals(3, main.binding.tabHost.getCurrentTab());
        MineFragment mine = mine(main);
        // A new account's nickname is "user" plus the number's last four digits. "139" and eight
        // digits make 11 characters, so 13900012345 gives "user2345".
        Ui.await(() -> ("user" + phone.substring(7)).contentEquals(mine.nicknameView.getText()), 10000);
        assertEquals(main.getString(R.string.N6) + "1.0.0", mine.versionView.getText().toString());
    }

    @Test
    public void nicknameEditedFromTheMeTabReachesTheServer() {
        User user = loggedIn(newPhone(), "secret1");
        MainActivity main = openMain(3);
        MineFragment mine = mine(main);
        Ui.await(() -> mine.nicknameView.getText().length() > 0, 10000);
        mine.getBinding().label2.performClick();
        // peek leaves the request on the queue; its intent is both used to build the editor and
        // passed back with the result.
        Intent edit = shadowOf(main).peekNextStartedActivityForResult().intent;
        assertEquals(EditNickNameActivity.class.getName(), edit.getComponent().getClassName());

        EditNickNameActivity editor = Robolectric.buildActivity(EditNickNameActivity.class, edit).setup().get();
        assertEquals(mine.nicknameView.getText().toString(), editor.binding.nameInput.getText().toString());
        editor.binding.nameInput.setText("");
        editor.binding.saveButton.performClick();
        // An empty name is refused with the R.string.nickname_hint toast, and the editor stays
        // open.
        assertEquals(editor.getString(R.string.nickname_hint), toast());
        editor.binding.nameInput.setText("Grandpa");
        editor.binding.saveButton.performClick();
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // The editor's result is handed to main by hand. The label updates at once, and the server
        // copy is awaited after.
        shadowOf(main).receiveResult(edit, Activity.RESULT_OK, shadowOf(editor).getResultIntent());

        assertEquals("Grandpa", mine.nicknameView.getText().toString());
        Ui.await(() -> "Grandpa".equals(serverUser(user).get("nickname").getAsString()), 10000);
    }

    @Test
    public void avatarPickedFromTheAlbumIsUploaded() throws Exception {
        User user = loggedIn(newPhone(), "secret1");
        MainActivity main = openMain(3);
        MineFragment mine = mine(main);
        mine.getBinding().icon7.performClick();
        // icon7 opens a dialog listing photo sources. Position 1, with id 1, is the album, which
        // starts ImageGridActivity for a result.
        ListView sources = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        sources.performItemClick(null, 1, 1);
        Intent pick = shadowOf(main).peekNextStartedActivityForResult().intent;
        assertEquals(ImageGridActivity.class.getName(), pick.getComponent().getClassName());

        File photo = File.createTempFile("avatar", ".jpg");
        // An 8x8 JPEG in a temp file stands for the picked photo.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, new FileOutputStream(photo));
        ImageItem item = new ImageItem();
        item.path = photo.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // The picker's result carries the list under "extra_result_items". The upload is seen when
        // the server's favico_url is no longer empty.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("extra_result_items", items));
        Ui.await(() -> !serverUser(user).get("favico_url").getAsString().isEmpty(), 10000);
    }

    /**
     * Returns the first ListView in pre-order, or null if the tree has none.
     */
    static ListView findList(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static JsonObject serverUser(User user) {
        // The server's profile for this user, read with the user's own token. The returned object
        // is the reply's "data" object.
        return Backend.get("tm_api/v1/app/user_info/", Map.of("access_token", user.getAccess_token(),
                "user_id", user.getUser_id())).getAsJsonObject("data");
    }

    @Test
    public void languageChoiceIsStoredAndTheAppRestarts() {
        loggedIn(newPhone(), "secret1");
        // The stored language starts as "zh,CN", so choosing English is a real change that leads
        // to the restart.
        AppSettings.saveString(RuntimeEnvironment.getApplication(), "language", "zh,CN");
        MainActivity main = openMain(3);
        mine(main).getBinding().panel3.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        findText(dialog.getWindow().getDecorView(), "English").performClick();
        assertEquals("en,US", AppSettings.getString(main, "language"));
        // The change restarts the app: SplashActivity is started and main finishes.
        assertEquals(SplashActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void meTabRowsOpenVersionSafetyShopMarketAndManualAndClearTheirBadges() {
        loggedIn(newPhone(), "secret1");
        MainActivity main = openMain(3);
        MineFragment mine = mine(main);
        mine.getBinding().panel1.performClick();
        assertEquals(SystemVersionActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        mine.getBinding().panel7.performClick();
        assertEquals(MineSafeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The shop badge is visible before panel6 is clicked and gone after. The next two rows
        // clear their badges the same way.
        assertEquals(View.VISIBLE, mine.getBinding().icon17.getVisibility());
        mine.getBinding().panel6.performClick();
        assertEquals(ShopListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, mine.getBinding().icon17.getVisibility());

        mine.getBinding().panel4.performClick();
        // panel4 opens the app market's details page for this package.
        assertEquals("appmarket://details?id=" + main.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());
        assertEquals(View.GONE, mine.getBinding().icon14.getVisibility());

        mine.getBinding().panel5.performClick();
        assertEquals(UseVideoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, mine.getBinding().icon12.getVisibility());
        // Opening the manual also saves "badge_manual_opened", so its badge can stay cleared.
        assertTrue(AppSettings.contains(main, "badge_manual_opened"));
    }
}
