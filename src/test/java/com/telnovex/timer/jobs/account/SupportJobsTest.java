/*
 * Exercises the support screens under Mine against the backend: the manual's video tabs and
 * player, the version check with its download-and-install path or store redirect, feedback, paged
 * system messages, the weekly report page, and legacy fragments hosted in a bare FragmentActivity.
 * Where a screen needs an account, the test logs a fresh one in first. It then builds the activity
 * or fragment with Robolectric and waits with Ui.await for server data before asserting. Tapping a
 * RecyclerView row needs the list measured and laid out by hand first. Some tests feed files or
 * install info through the shadows before the screen starts.
 */
package com.telnovex.timer.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.main.ShowVideo1Activity;
import com.telnovex.timer.activities.main.ShowWeekReportActivity;
import com.telnovex.timer.activities.main.SystemMsgActivity;
import com.telnovex.timer.model.SystemMsgData;
import app.adapter.SystemMsgAdapter;
import com.telnovex.timer.activities.main.UseVideoActivity;
import com.telnovex.timer.activities.main.UseVideoFragment;
import com.telnovex.timer.activities.mine.SetAlertAudioActivity;
import com.google.gson.Gson;
import com.telnovex.timer.model.User;
import app.prefs.AppSettings;
import com.telnovex.timer.support.Backend;
import androidx.fragment.app.FragmentActivity;
import com.telnovex.timer.activities.mine.FadeBackActivity;
import com.telnovex.timer.activities.mine.SystemVersionActivity;
import com.telnovex.timer.activities.mine.SystemVersionUpdateActivity;
import com.telnovex.timer.service.UpdateService;
import com.telnovex.timer.model.Video;
import com.telnovex.timer.support.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** Mine › manual videos and playing one, and the app version screen's check against the server. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS on both ends: the app's https calls reach the replacement server
public class SupportJobsTest extends AccountTestBase {

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // tab names measured as drawn
    public void manualListsTheVideosOfEachTabAndPlaysTheTappedOne() {
        loggedIn(newPhone(), "secret1");
        // The English locale makes the tab labels and video names match the literal English
        // strings below.
        AppSettings.saveString(RuntimeEnvironment.getApplication(), "language", "en,US");
        UseVideoActivity screen = Robolectric.buildActivity(UseVideoActivity.class).setup().get();
        // The first tab loads from the server; exactly one video is expected before the labels are
        // read.
        Ui.await(() -> screen.adapter.getItemCount() == 1, 10000);
        // each tab is named for the videos it lists (the first one is what the binding help opens)
        assertEquals("Clock setup", screen.binding.labelOne.getText().toString());
        assertEquals("Binding the clock", ((Video) screen.adapter.getItems().get(0)).getName());
        assertEquals("Habits", screen.binding.labelTwo.getText().toString());
        // on a phone each tab reads whole, broken only between words, and stands above the list
        int[] tabAt = new int[2];
        int[] listAt = new int[2];
        screen.binding.listView.getLocationOnScreen(listAt);
        for (android.widget.TextView tab : screen.tabViews) {
            // Every line but the last must end on a space, meaning the layout broke only between
            // words; a one-line tab skips the loop.
            for (int line = 0; line < tab.getLineCount() - 1; line++) {
                assertEquals(' ', tab.getText().charAt(tab.getLayout().getLineEnd(line) - 1));
            }
            tab.getLocationOnScreen(tabAt);
            // The tab's bottom edge on screen must not pass the list's top, so no tab overlaps the
            // list.
            assertTrue(tabAt[1] + tab.getHeight() <= listAt[1]);
        }

        screen.binding.labelTwo.performClick();
        // Both the count and the first name are checked, so the wait cannot pass on the old tab's
        // single item before the reload lands.
        Ui.await(() -> screen.adapter.getItemCount() == 1
                && "Creating a habit".equals(((Video) screen.adapter.getItems().get(0)).getName()), 10000);

        // Measuring and laying out at 720×1280 by hand makes the first row exist as a child view
        // that can be clicked.
        RecyclerView list = screen.binding.listView.getRecyclerView();
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        list.getChildAt(0).performClick();
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShowVideo1Activity.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getStringExtra("video_url").endsWith("video-habit.mp4"));

        ShowVideo1Activity player = Robolectric.buildActivity(ShowVideo1Activity.class, play).setup().get();
        assertFalse(player.isFinishing());
        // The player started with that same intent keeps the address in videoUrl and stays open.
        assertEquals(play.getStringExtra("video_url"), player.videoUrl);
    }

    @Test
    public void playerWithoutAUrlCloses() {
        // With no "video_url" extra the player finishes itself during setup.
        ShowVideo1Activity player = Robolectric.buildActivity(ShowVideo1Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShowVideo1Activity.class)).setup().get();
        assertTrue(player.isFinishing());
    }

    @Test
    public void versionScreenFindsTheNewerBuildAndTheUpdateDownloadsAndInstallsIt() throws Exception {
        // Holds 4096 zero bytes; the length check at the end ties the downloaded file to this one.
        File apk = File.createTempFile("app-latest", ".apk");
        Files.write(apk.toPath(), new byte[4096]);
        // The file's path is handed over through the "stubserver.apk" system property before the
        // screen asks for the version.
        System.setProperty("stubserver.apk", apk.getPath());
        loggedIn(newPhone(), "secret1");
        SystemVersionActivity screen = Robolectric.buildActivity(SystemVersionActivity.class).setup().get();
        // The button switches to R.string.update_now only once the check reports a newer build,
        // and the details layout then shows.
        Ui.await(() -> screen.getString(R.string.update_now).contentEquals(screen.binding.button.getText()), 10000);
        assertEquals(View.VISIBLE, screen.binding.contentLayout.getVisibility());
        screen.binding.button.performClick();
        Intent update = shadowOf(screen).getNextStartedActivity();
        assertEquals(SystemVersionUpdateActivity.class.getName(), update.getComponent().getClassName());

        Application app = RuntimeEnvironment.getApplication();
        // Robolectric does not bind real services, so a created UpdateService is registered for
        // its ComponentName and bindService then hands the update screen that service's binder.
        UpdateService service = Robolectric.buildService(UpdateService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, UpdateService.class), service.onBind(null));
        SystemVersionUpdateActivity download = Robolectric.buildActivity(SystemVersionUpdateActivity.class, update).setup().get();
        // The update screen closes when its work is done; up to twenty seconds are allowed for the
        // download.
        Ui.await(download::isFinishing, 20000);
        // The install request is read from the application's queue of started activities.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is shared as a content URI under the app's file-provider authority, typed as an
        // Android package archive.
        assertEquals("com.telnovex.timer.my.provider", install.getData().getAuthority());
        assertEquals(4096, new File(service.apkPath).length());
        // The saved APK holds all 4096 bytes and sits directly inside the service's saveDir.
        assertEquals(new File(service.saveDir), new File(service.apkPath).getParentFile());
    }
    @Test
    public void feedbackStartedDirectlyNeedsTextAndIsSent() {
        loggedIn(newPhone(), "secret1");
        FadeBackActivity screen = Robolectric.buildActivity(FadeBackActivity.class).setup().get();
        screen.btnUpdate.performClick();
        assertEquals(screen.editFadeBack.getHint().toString(), toast());
        screen.editFadeBack.setText("The alarm is too quiet");
        // The counter shows characters typed out of 500; "The alarm is too quiet" is 22 characters
        // long.
        assertEquals("22/500", screen.tvNumber.getText().toString());
        // Draining the main looper runs the work queued by the first click and the text change
        // before the second submit.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        screen.btnUpdate.performClick();
        Ui.await(screen::isFinishing, 10000);
        assertEquals("提交成功!", toast());
    }
    @Test
    public void versionScreenOfAStoreInstallSendsToThatStore() {
        Application app = RuntimeEnvironment.getApplication();
        // Recording a store package as both the installing and the initiating package makes the
        // app look installed from that store.
        shadowOf(app.getPackageManager()).setInstallSourceInfo(app.getPackageName(), "com.huawei.appmarket", "com.huawei.appmarket");
        loggedIn(newPhone(), "secret1");
        SystemVersionActivity screen = Robolectric.buildActivity(SystemVersionActivity.class).setup().get();
        Ui.await(() -> screen.binding.button.isEnabled(), 10000);
        screen.binding.button.performClick();
        Intent market = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.huawei.appmarket", market.getPackage());
        assertEquals("market://details?id=" + app.getPackageName(), market.getDataString());
    }

    @Test
    public void systemMessagesStartedDirectlyLoadTheNextPageAtTheEndOfTheList() {
        String phone = newPhone();
        User user = loggedIn(phone, "secret1");
        // The owner binds a device whose id is "S" plus the owner's phone, so each run gets its
        // own device.
        Backend.bindDevice(new Gson().toJsonTree(user).getAsJsonObject(), "S" + phone);
        // Ten more accounts bind the same device; the list ends up with eleven messages, ten of
        // these plus one titled Welcome.
        for (int i = 0; i < 10; i++) { // each new member of the family sends the owner a message
            Backend.bindDevice(Backend.register(newPhone(), "secret1"), "S" + phone);
        }
        SystemMsgActivity screen = Robolectric.buildActivity(SystemMsgActivity.class).setup().get();
        RecyclerView list = screen.pullToLoadView.getRecyclerView();
        Ui.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10, 10000);
        assertEquals("New family member", ((SystemMsgData.InfoBean) ((SystemMsgAdapter) list.getAdapter()).getItems().get(0)).getTitle());
        // At only 200 pixels tall the list leaves rows off screen, so scrolling has somewhere to
        // go.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 200);
        // A small scroll and then a long one take the list to its end, which loads the next page
        // holding the eleventh message.
        list.scrollBy(0, 10);
        list.scrollBy(0, 100000);
        Ui.await(() -> list.getAdapter().getItemCount() == 11, 10000);
        // The item added at index 10 is the Welcome message, the last in the list.
        assertEquals("Welcome", ((SystemMsgData.InfoBean) ((SystemMsgAdapter) list.getAdapter()).getItems().get(10)).getTitle());
    }

    @Test
    public void legacyVideoListFragmentInAHostListsItsCategoryAndPlaysTheTappedOne() {
        loggedIn(newPhone(), "secret1");
        // added while the host is created, as a host's onCreate would
        org.robolectric.android.controller.ActivityController<FragmentActivity> created = Robolectric.buildActivity(FragmentActivity.class).create();
        FragmentActivity host = created.get();
        // Both fragments share the host's content view: the one built with 2 receives one video,
        // the one built with 9 none.
        UseVideoFragment bank = new UseVideoFragment(2);
        UseVideoFragment none = new UseVideoFragment(9);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, bank).add(android.R.id.content, none).commitNow();
        // The host moves through start, resume and visible only after commitNow, so both fragments
        // run their full lifecycle and fetch their lists.
        created.start().resume().visible();
        RecyclerView list = bank.pullToLoadView.getRecyclerView();
        Ui.await(() -> list.getAdapter().getItemCount() == 1, 10000);
        Ui.await(() -> "暂无视频".contentEquals(none.pullToLoadView.titleText.getText()), 10000);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        // With the list laid out, tapping the first row starts the player for the category's
        // single video.
        list.getChildAt(0).performClick();
        Intent play = shadowOf(host).getNextStartedActivity();
        assertEquals(ShowVideo1Activity.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getStringExtra("video_url").endsWith("video-bank.mp4"));
    }

    @Test
    public void alertAudioPlaceholderStartsAndShowsItsEmptyScreen() {
        // Needs no login: the placeholder screen must start, stay open and attach its root view to
        // the window.
        SetAlertAudioActivity screen = Robolectric.buildActivity(SetAlertAudioActivity.class).setup().get();
        assertFalse(screen.isFinishing());
        assertTrue(screen.binding.getRoot().isAttachedToWindow());
    }

    @Test
    public void weekReportPageStartedWithItsLinkShowsIt() {
        loggedIn(newPhone(), "secret1");
        String url = "http://api.example:5010/tm_api/v1/app/week_report/?id=1";
        ShowWeekReportActivity page = Robolectric.buildActivity(ShowWeekReportActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShowWeekReportActivity.class).putExtra("url", url)).setup().get();
        // The WebView shadow records the last loaded URL without fetching it, so the example
        // address is never requested.
        assertEquals(url, shadowOf(page.binding.webView).getLastLoadedUrl());
        assertEquals(page.getString(R.string.Lw), page.binding.includedLayout.titleText.getText().toString());
    }

    @Test
    public void legacyMeTabInAHostShowsTheProfileAndOpensFeedbackAndSafety() {
        User user = loggedIn(newPhone(), "secret1");
        org.robolectric.android.controller.ActivityController<FragmentActivity> created = Robolectric.buildActivity(FragmentActivity.class).create();
        FragmentActivity host = created.get();
        com.telnovex.timer.fragments.MineFragment me = new com.telnovex.timer.fragments.MineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        created.start().resume().visible();
        // The nickname is read straight from the user_info endpoint with the session's token, so
        // the check does not depend on how the app caches the profile.
        String nickname = Backend.get("tm_api/v1/app/user_info/",
                java.util.Map.of("access_token", user.getAccess_token(), "user_id", "" + user.getUser_id()))
                .getAsJsonObject("data").get("nickname").getAsString();
        Ui.await(() -> nickname.contentEquals(me.tvName.getText()), 10000);
        // The tv_about_us row opens FadeBackActivity, and the tv_user_safe row below opens
        // MineSafeActivity.
        me.getView().findViewById(R.id.tv_about_us).performClick();
        assertEquals(FadeBackActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        shadowOf(android.os.Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
        me.getView().findViewById(R.id.tv_user_safe).performClick();
        assertEquals(com.telnovex.timer.activities.mine.MineSafeActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
