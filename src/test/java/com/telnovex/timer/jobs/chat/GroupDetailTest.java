/*
 * Drives the group-detail screen end to end in one test against the test backend. It signs in and
 * binds a clock through the inherited signedIn and homeDevice helpers, then opens
 * GroupDetailActivity and checks five behaviours in order on that one instance. Each click that
 * starts an activity is followed by getNextStartedActivity, which takes that intent off the
 * shadow's queue, so the next step reads only its own intent. Leaving the group has to come last,
 * because it finishes the activity and empties the stored devices the earlier steps rely on.
 */
package com.telnovex.timer.jobs.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.telnovex.timer.activities.main.GroupDetailActivity;
import com.telnovex.timer.activities.mine.EditNameActivity;
import com.telnovex.timer.model.Device;
import com.telnovex.timer.support.Backend;
import com.telnovex.timer.support.Ui;
import com.telnovex.timer.views.EnsureDialog;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import app.notify.NotificationStateStore;
import app.prefs.AppSettings;

/** The family group's details: the clock's QR code, inviting by link, muting, renaming the clock and leaving. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class GroupDetailTest extends ChatTestBase {

    @Test
    public void qrInviteMuteRenameAndQuit() throws Exception {
        // A bare Activity serves only as the Context for sign-in, the device lookup and the
        // explicit intent; the intent carries no extras, so nothing about the group is passed to
        // GroupDetailActivity through it.
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        JsonObject me = signedIn(chat, "13900000170", "T1GROUPD01");
        Device device = homeDevice(chat, me);
        // The user id is needed twice below: as part of the local mute key and as a parameter of
        // the server's mute query.
        String uid = me.get("user_id").getAsString();
        GroupDetailActivity group = Robolectric.buildActivity(GroupDetailActivity.class,
                new Intent(chat, GroupDetailActivity.class)).setup().get();

        // the QR code carries the clock's code
        Bitmap qr = ((BitmapDrawable) group.binding.imageRight.getDrawable()).getBitmap();
        // getPixels fills ARGB ints row by row with a stride equal to the width, which is the
        // layout RGBLuminanceSource reads; a 300×300 bitmap, for example, would need 90 000 ints.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // HybridBinarizer reduces the luminance to black and white before QRCodeReader decodes it;
        // if no code is found, decode throws instead of returning, so the test errors out rather
        // than failing the assertion.
        assertEquals(device.getDevice_code(), new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());

        // the invite cell after the members shares the download link
        Ui.await(() -> group.memberAdapter != null, 10000);
        // The adapter is filled in asynchronously, hence the wait above. A RecyclerView creates no
        // child views until it is measured and laid out, so it is sized by hand to 1080×1920
        // before any children are counted or clicked.
        RecyclerView members = group.binding.recyclerView;
        members.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        members.layout(0, 0, 1080, 1920);
        // The invite cell sits after the two member rows, which puts it at child index 2.
        assertEquals(3, members.getChildCount()); // me, the clock and the invite cell
        members.getChildAt(2).performClick();
        // The started activity wraps the real share intent in EXTRA_INTENT, the way
        // Intent.createChooser does, so the text is read from that inner intent.
        Intent share = shadowOf(group).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("http://downloads.example:5010/tm_api/v1/app/download/"));

        // mute: shown from the server, switched on there and remembered here
        Ui.await(() -> ReflectionHelpers.getField(group.binding.toggleButton, "mOnCheckedChangeListener") != null, 10000);
        // The wait above holds until the toggle has a change listener; a click made before then
        // would flip the box with nothing to send the change. Starting unchecked means the server
        // reported the group as not muted.
        assertFalse(group.binding.toggleButton.isChecked());
        // The wait needs two things: the toggle enabled again after the click, and the local mute
        // flag set, keyed by user id and the clock's palace id.
        group.binding.toggleButton.performClick();
        Ui.await(() -> group.binding.toggleButton.isEnabled()
                && NotificationStateStore.isMuted(group, uid, device.getTime_palace_id()), 10000);
        // Reads the server's own record back, so the change is shown to be stored there and not
        // only on the phone.
        assertEquals("1", Backend.get("tm_api/v1/app/chat/msg_silent_info/", Map.of("access_token", me.get("access_token").getAsString(),
                "user_id", uid, "group_id", device.getTime_palace_id())).getAsJsonObject("data").get("action").getAsString());

        // rename the clock
        group.binding.listPanel.performClick();
        // Under Robolectric the click only records EditNameActivity's intent, so the test builds
        // that activity from the intent and finishes the round trip by hand.
        Intent edit = shadowOf(group).getNextStartedActivity();
        EditNameActivity name = Robolectric.buildActivity(EditNameActivity.class, edit).setup().get();
        name.binding.nameInput.setText("Kitchen clock");
        name.binding.saveButton.performClick();
        // Finishing is the sign that the save went through and a result was set; reading the
        // result any earlier could give an empty one.
        Ui.await(name::isFinishing, 10000);
        // Passes the result to the group screen the way the system would; without this, titleText
        // would keep the old name.
        shadowOf(group).receiveResult(edit, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
        assertEquals("Kitchen clock", group.binding.titleText.getText().toString());

        // leave the group: confirmed, then the clock is gone from this phone
        group.binding.button.performClick();
        ((EnsureDialog) ShadowDialog.getLatestDialog()).confirmButton.performClick();
        // The leave button only opens an EnsureDialog, and the confirm button is what starts the
        // leave; the screen finishes once it is done.
        Ui.await(group::isFinishing, 10000);
        // Leaving also clears the stored device list and chat id on the phone, not just the
        // membership on the server.
        assertTrue(AppSettings.getDevices(group).isEmpty());
        assertNull(AppSettings.getChatId(group));
    }
}
