/*
 * Drives device binding through its screens against the test backend: codes typed into
 * InputDeviceActivity, codes fed straight into ScanActivity's scanner callback, the new device's
 * profile page, and the offline notice's link. Each case signs in its own phone number through
 * Dev, so server state from one case does not reach another. Results are checked three ways: the
 * next started intent, toasts and dialogs, and the server's home list read back through
 * Dev.serverDevice. Binding asks for confirmation in a MaterialDialog, which confirm() awaits and
 * accepts; since replies arrive asynchronously, outcomes are awaited with timeouts rather than
 * read at once.
 */
package com.telnovex.timer.jobs.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.MainActivity;
import com.telnovex.timer.activities.calendar.OcrResultActivity;
import com.telnovex.timer.activities.main.ConnectStep2Activity;
import com.telnovex.timer.activities.main.ImproveGroupInfoActivity;
import com.telnovex.timer.activities.main.InputDeviceActivity;
import com.telnovex.timer.activities.main.ScanActivity;
import com.telnovex.timer.model.Device;
import com.telnovex.timer.model.Group;
import com.telnovex.timer.model.MainListNews;
import com.telnovex.timer.model.OcrResult;
import com.telnovex.timer.support.Backend;
import com.telnovex.timer.support.Ui;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.LockSupport;

import com.telnovex.timer.views.SelectDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.prefs.AppSettings;

/** Scan a code, type a code, bind through ClockDeviceFlow, fill the new device's profile. */
@RunWith(RobolectricTestRunner.class)
public class DeviceBindingTest {

    /**
     * The dialog appears only after a server reply, so this polls up to 15 s for a showing
     * MaterialDialog before pressing its positive button; pressing sooner would find no dialog or
     * an old one.
     */
    private static void confirm() {
        Ui.await(() -> Dev.dialog() instanceof MaterialDialog && Dev.dialog().isShowing(), 15000);
        ((MaterialDialog) Dev.dialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    @Test
    public void typedCodeBindsNewDeviceAndOpensItsProfile() {
        JsonObject user = Dev.signIn("13900000901");
        InputDeviceActivity input = Robolectric.buildActivity(InputDeviceActivity.class).setup().get();
        input.binding.input.setText("T2BIND0001");
        input.binding.actionButton.performClick();
        // The button is disabled on click, before any reply, so a second tap cannot send another
        // bind.
        assertFalse(input.binding.actionButton.isEnabled());
        confirm();

        Intent next = Dev.started(input);
        assertEquals(ImproveGroupInfoActivity.class.getName(), Dev.target(next));
        assertEquals("T2BIND0001", next.getStringExtra("device_code"));
        // The group id travels as a parcelable, so only its presence is checked.
        assertNotNull(next.getParcelableExtra("group_id"));
        assertTrue(input.isFinishing());
        // The device in the server's home list proves the bind happened, not only the navigation.
        assertNotNull(Dev.serverDevice(user, "T2BIND0001"));
    }

    @Test
    public void bindingRefusedByServerToastsAndReenablesButton() {
        Dev.signIn("13900000902");
        InputDeviceActivity input = Robolectric.buildActivity(InputDeviceActivity.class).setup().get();
        input.binding.input.setText("#?");
        input.binding.actionButton.performClick();
        // A re-enabled button marks the refusal as handled; the toast then carries the server's
        // wording.
        Ui.await(() -> input.binding.actionButton.isEnabled(), 15000);
        assertTrue(Dev.toast().contains("not valid"));
        assertNull(Dev.started(input));

        // empty code: nothing is sent
        ShadowDialog.reset();
        input.binding.input.setText("");
        input.binding.actionButton.performClick();
        // With an empty code the button stays enabled and no dialog shows, so no request was
        // started.
        assertTrue(input.binding.actionButton.isEnabled());
        assertNull(Dev.dialog());
    }

    @Test
    public void secondMemberOfBoundDeviceGoesHome() {
        // The owner registers and binds without signing in here, so the later sign-in is a second
        // account joining an existing device.
        JsonObject owner = Backend.register("13900000903", "pw123456");
        Backend.bindDevice(owner, "T1SHARED01");
        Dev.signIn("13900000904");
        InputDeviceActivity input = Robolectric.buildActivity(InputDeviceActivity.class).setup().get();
        input.binding.input.setText("T1SHARED01");
        input.binding.actionButton.performClick();
        confirm();
        // The start comes after the reply, so the case waits with peek, which leaves the intent
        // for Dev.started to take.
        Ui.await(() -> shadowOf(input).peekNextStartedActivity() != null, 15000);
        assertEquals(MainActivity.class.getName(), Dev.target(Dev.started(input)));
    }

    @Test
    public void profileUploadNamesDeviceThenGoesHome() {
        JsonObject user = Dev.signIn("13900000905");
        JsonObject bound = Backend.bindDevice(user, "T2PROFILE1").getAsJsonObject("data");
        Group group = new Group();
        group.setGroup_id(bound.get("group_id").getAsString());
        Intent intent = new Intent(Dev.app(), ImproveGroupInfoActivity.class)
                .putExtra("device_code", "T2PROFILE1").putExtra("group_id", group);
        ImproveGroupInfoActivity info = Robolectric.buildActivity(ImproveGroupInfoActivity.class, intent).setup().get();
        info.binding.nickNameInput.setText("Lily's clock");
        // Inside the TLS-only block the test thread parks in 20 ms steps for up to 15 s, polling
        // the server for the new name; parking runs no main-looper work, so the flow's next steps
        // wait until the block ends.
        Backend.overTlsOnly(() -> { // the profile and its token go over TLS; the looper waits till after, as the flow goes on
            info.binding.submitButton.performClick();
            for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end
                    && !String.valueOf(Dev.serverDevice(user, "T2PROFILE1")).contains("Lily's clock"); ) {
                LockSupport.parkNanos(20_000_000);
            }
        });
        // After the block returns the looper runs and the page starts the main screen.
        Ui.await(() -> shadowOf(info).peekNextStartedActivity() != null, 15000);
        assertEquals(MainActivity.class.getName(), Dev.target(Dev.started(info)));
        assertEquals("Lily's clock", Dev.serverDevice(user, "T2PROFILE1").get("nick_name").getAsString());
    }

    @Test
    public void scannedCodesRouteByWhatTheyAre() {
        JsonObject user = Dev.signIn("13900000906");
        Device online = Dev.bind(user, "T2SCAN0001");
        Device offline = Dev.bind(user, "XCTSCAN001");
        // The offline flag is set in the cached home list, not on the server, and saved back so
        // the scanner reads this device as offline.
        MainListNews cached = AppSettings.getMainDevices(Dev.app());
        for (Device d : cached.getDevices()) {
            if (d.getDevice_code().equals(offline.getDevice_code())) {
                d.setOnline(0);
            }
        }
        AppSettings.saveMainDevices(Dev.app(), cached);

        // a known online device returns the "scan" result
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        // The decoded text goes straight to the callback, with null for the first argument.
        scan.scannerCallback.onAnalyzeSuccess(null, online.getDevice_code());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        // For a known online device the scanner returns RESULT_OK with the "scan" extra true and
        // starts no screen.
        assertTrue(shadowOf(scan).getResultIntent().getBooleanExtra("scan", false));

        // a known offline XCT190 goes to Wi-Fi setup with its code
        scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        scan.scannerCallback.onAnalyzeSuccess(null, offline.getDevice_code());
        Intent next = Dev.started(scan);
        assertEquals(ConnectStep2Activity.class.getName(), Dev.target(next));
        // Wi-Fi setup gets the device code under the "group_id" key.
        assertEquals("XCTSCAN001", next.getStringExtra("group_id"));

        // a draw link returns RESULT_OK without the flag
        scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        scan.scannerCallback.onAnalyzeSuccess(null, "http://timer-api-host.app.example:5010/draw?id=1");
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        // A draw link sets RESULT_OK with no result intent at all.
        assertNull(shadowOf(scan).getResultIntent());

        // an unknown code starts a bind; a second decode meanwhile is ignored
        scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        scan.scannerCallback.onAnalyzeSuccess(null, "T2SCANNEW1");
        // The second decode comes while the first bind is pending, and only the first code ends up
        // on the server.
        scan.scannerCallback.onAnalyzeSuccess(null, "T2SCANNEW2");
        confirm();
        assertEquals(ImproveGroupInfoActivity.class.getName(), Dev.target(Dev.started(scan)));
        assertNotNull(Dev.serverDevice(user, "T2SCANNEW1"));
        assertNull(Dev.serverDevice(user, "T2SCANNEW2"));
    }

    @Test
    public void webLoginCodeIsConfirmedForThisAccount() {
        Dev.signIn("13900000907");
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        scan.scannerCallback.onAnalyzeSuccess(null, "habmentor://web-login");
        // A web-login link with no token gives the toast R.string.Kw and leaves the scanner open.
        assertEquals(scan.getString(com.telnovex.timer.R.string.Kw), Dev.toast());
        assertFalse(scan.isFinishing());

        scan.scannerCallback.onAnalyzeSuccess(null, "habmentor://web-login?token=qr-123");
        // With a token, confirming sends it for this account; the scanner then finishes and toasts
        // R.string.Iw.
        confirm();
        Ui.await(scan::isFinishing, 15000);
        assertEquals(scan.getString(com.telnovex.timer.R.string.Iw), Dev.toast());
    }

    @Test
    public void bindingOwnDeviceAgainAsksThenLetsUserRetry() {
        JsonObject user = Dev.signIn("13900000908");
        Backend.bindDevice(user, "T2AGAIN001");
        InputDeviceActivity input = Robolectric.buildActivity(InputDeviceActivity.class).setup().get();
        input.binding.input.setText("T2AGAIN001");
        input.binding.actionButton.performClick();
        // Binding a device this account already has brings a dialog; confirming leaves the input
        // page open with the button enabled and nothing started.
        confirm();
        assertTrue(input.binding.actionButton.isEnabled());
        assertNull(Dev.started(input));
        assertFalse(input.isFinishing());
    }

    /**
     * Base of the download link; a share_id query parameter turns it into a shared-plan link.
     */
    private static final String LINK = "http://timer-api-host.app.example:5010/tm_api/v1/app/download/";

    @Test
    public void scannedAppLinksOpenDownloadPromptOrSharedPlan() {
        JsonObject user = Dev.signIn("13900000909");
        Device device = Dev.bind(user, "T2SHARE001");
        // A one-item plan is created on the server so its share id can go in a link; json_str
        // carries the item list as a JSON string.
        JsonObject plan = Backend.post("tm_api/v5/app/schedule_collection_add/", Map.of("access_token",
                user.get("access_token").getAsString(), "time_palace_id", device.getTime_palace_id(), "name", "Mornings",
                "json_str", "[{\"content\":\"Brush teeth\",\"start_time\":\"07:10\",\"end_time\":\"\"}]"));
        String shareId = plan.getAsJsonObject("data").get("CollectionID").getAsString();

        // the bare download link asks to download the app; confirming closes the scanner
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        scan.scannerCallback.onAnalyzeSuccess(null, LINK);
        // Confirming the download prompt finishes the scanner, and the dialog is read afterwards
        // for its title R.string.K2.
        confirm();
        assertEquals(scan.getString(com.telnovex.timer.R.string.K2), ((MaterialDialog) Dev.dialog()).getTitleView().getText().toString());
        assertTrue(scan.isFinishing());

        // a shared plan's link imports its items through the OCR result screen
        ScanActivity shared = Robolectric.buildActivity(ScanActivity.class).setup().get();
        shared.scannerCallback.onAnalyzeSuccess(null, LINK + "?share_id=" + shareId);
        Ui.await(shared::isFinishing, 15000);
        Intent ocr = Dev.started(shared);
        assertEquals(OcrResultActivity.class.getName(), Dev.target(ocr));
        assertEquals(shareId, ocr.getStringExtra("share_id"));
        // The items arrive as a serializable list, the first keeping the plan's content and start
        // time.
        List<OcrResult> items = (List<OcrResult>) ocr.getSerializableExtra("data");
        assertEquals("Brush teeth", items.get(0).getContent());
        assertEquals("07:10", items.get(0).getStart_time());

        // a plan that is gone: the server's message, and the scanner stays
        ScanActivity gone = Robolectric.buildActivity(ScanActivity.class).setup().get();
        // An id with no plan behind it gives the server's message as a toast and keeps the scanner
        // open.
        gone.scannerCallback.onAnalyzeSuccess(null, LINK + "?share_id=999999");
        Ui.await(() -> "shared plan not found".equals(Dev.toast()), 15000);
        assertFalse(gone.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void rescanFromOfflineNoticeChecksItIsTheSameDevice() {
        JsonObject user = Dev.signIn("13900000910");
        Device online = Dev.bind(user, "T2RESCAN01");
        // same code as the device that was reported offline: confirm returns the "scan" result
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class,
                new Intent(Dev.app(), ScanActivity.class).putExtra("device_code", online.getDevice_code())).setup().get();
        // The intent's device_code makes this a rescan for that device; decoding the same code
        // asks for confirmation, then returns the "scan" result.
        scan.scannerCallback.onAnalyzeSuccess(null, online.getDevice_code());
        confirm();
        assertTrue(shadowOf(scan).getResultIntent().getBooleanExtra("scan", false));

        // another clock's code: told so, and the scanner closes on confirm without a result
        scan = Robolectric.buildActivity(ScanActivity.class,
                new Intent(Dev.app(), ScanActivity.class).putExtra("device_code", online.getDevice_code())).setup().get();
        // A different code also brings a dialog; confirming closes the scanner with no result
        // intent and binds nothing.
        scan.scannerCallback.onAnalyzeSuccess(null, "T2OTHER001");
        confirm();
        assertTrue(scan.isFinishing());
        assertNull(shadowOf(scan).getResultIntent());
        assertNull(Dev.serverDevice(user, "T2OTHER001"));

        // typing the code instead keeps the device the notice was about
        scan = Robolectric.buildActivity(ScanActivity.class,
                new Intent(Dev.app(), ScanActivity.class).putExtra("device_code", online.getDevice_code())).setup().get();
        // the camera area leaves the rest of the screen on a phone
        for (int id : new int[] {R.id.u7, R.id.la, R.id.uj, R.id.H7, R.id.Li}) {
            // Each listed view must be shown whole, its visible rect matching its size, so the
            // camera area does not push it off screen; the entry name is the failure message.
            assertTrue(scan.getResources().getResourceEntryName(id), Dev.onScreen(scan.findViewById(id)));
        }
        scan.findViewById(com.telnovex.timer.R.id.la).performClick();
        Intent typed = Dev.started(scan);
        assertEquals(InputDeviceActivity.class.getName(), Dev.target(typed));
        // The typed-code page gets the code of the device the notice was about.
        assertEquals(online.getDevice_code(), typed.getStringExtra("device_code"));
        InputDeviceActivity input = Robolectric.buildActivity(InputDeviceActivity.class, typed).setup().get();
        input.binding.input.setText("T2OTHER001");
        // Typing another code there toasts R.string.g8 at once, with no dialog, and leaves the
        // button enabled.
        input.binding.actionButton.performClick();
        assertEquals(input.getString(com.telnovex.timer.R.string.g8), Dev.toast());
        assertTrue(input.binding.actionButton.isEnabled());
    }

    @Test
    public void profileWithPickedPictureUploadsIt() throws Exception {
        JsonObject user = Dev.signIn("13900000911");
        JsonObject bound = Backend.bindDevice(user, "T2AVATAR01").getAsJsonObject("data");
        Group group = new Group();
        group.setGroup_id(bound.get("group_id").getAsString());
        Intent intent = new Intent(Dev.app(), ImproveGroupInfoActivity.class)
                .putExtra("device_code", "T2AVATAR01").putExtra("group_id", group);
        ImproveGroupInfoActivity info = Robolectric.buildActivity(ImproveGroupInfoActivity.class, intent).setup().get();
        info.binding.chooseImageButton.performClick();
        ((SelectDialog) Dev.dialog()).onItemClick(null, null, 1, 1);
        // The for-result record supplies the request intent that receiveResult answers below.
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(ImageGridActivity.class.getName(), Dev.target(Dev.started(info)));

        File photo = File.createTempFile("clock", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 40 by 40 bitmap saved as JPEG at quality 90 gives a real image file to upload.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ImageItem item = new ImageItem();
        item.path = photo.getPath();
        ArrayList<ImageItem> items = new ArrayList<>(List.of(item));
        shadowOf(info).receiveResult(pick.intent, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        // No nickname is typed, so the server ends up holding the page's default name,
        // R.string.y7.
        info.binding.submitButton.performClick();
        Ui.await(() -> shadowOf(info).peekNextStartedActivity() != null, 15000);
        assertEquals(MainActivity.class.getName(), Dev.target(Dev.started(info)));
        JsonObject server = Dev.serverDevice(user, "T2AVATAR01");
        // The stored icon URL points under /tm_api/files/, so the picture was uploaded, not kept
        // as a local path.
        assertTrue(server.get("favico_url").getAsString().contains("/tm_api/files/"));
        assertEquals(info.getString(com.telnovex.timer.R.string.y7), server.get("nick_name").getAsString());
    }

    @Test
    public void offlineNoticeReconnectLinkScansForThatClock() {
        JsonObject user = Dev.signIn("13900000912");
        Device device = Dev.bind(user, "T2OUTLINE1");
        // Granting the camera permission first keeps the link's scan launch from stopping for a
        // permission request.
        shadowOf((android.app.Application) Dev.app()).grantPermissions(android.Manifest.permission.CAMERA);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        com.telnovex.timer.views.OutlineDialog notice = new com.telnovex.timer.views.OutlineDialog(home, device);
        notice.show();
        android.text.Spanned message = (android.text.Spanned) notice.binding.messageText.getText();
        android.text.style.ClickableSpan[] links = message.getSpans(0, message.length(), android.text.style.ClickableSpan.class);
        // The notice's message holds exactly one clickable span, the reconnect link.
        assertEquals(1, links.length);
        links[0].onClick(notice.binding.messageText);
        assertFalse(notice.isShowing());
        // The scanner is started from the application context, so the intent is read from the
        // application's shadow.
        Intent scan = shadowOf((android.app.Application) Dev.app()).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), Dev.target(scan));
        assertEquals("T2OUTLINE1", scan.getStringExtra("device_code"));
    }

    @Test
    public void decliningTheCheckAfterBindingOpensTheHowToVideo() {
        Dev.signIn("13900000913");
        InputDeviceActivity input = Robolectric.buildActivity(InputDeviceActivity.class).setup().get();
        input.binding.input.setText("T2HELP0001");
        input.binding.actionButton.performClick();
        Ui.await(() -> Dev.dialog() instanceof MaterialDialog && Dev.dialog().isShowing(), 15000);
        ((MaterialDialog) Dev.dialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        assertEquals(com.telnovex.timer.activities.main.UseVideoActivity.class.getName(), Dev.target(Dev.started(input)));
        assertTrue(input.isFinishing());
    }
}
