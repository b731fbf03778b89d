/*
 * Opens the report page for the home device's chat group with a reported user id. It checks the
 * send button does nothing before a picture, then delivers a picture as the image picker's result
 * and sends over TLS. Success is read from the confirmation dialog's text, from the file the
 * backend property names, and from the page finishing after OK.
 */
package com.telnovex.timer.jobs.chat;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.main.TipOffActivity;
import com.telnovex.timer.support.Backend;
import com.telnovex.timer.support.Ui;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

/** Reporting a family member: a picture is required (words are not), then the report is uploaded and confirmed, and the page closes. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class TipOffTest extends ChatTestBase {

    @Test
    public void reportWithAPictureIsSent() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        JsonObject me = signedIn(host, "13900000160", "T1TIPOFF01");
        // The chat group comes from the home device the base class binds; the reported id is
        // checked in the stored report later.
        TipOffActivity page = Robolectric.buildActivity(TipOffActivity.class, new Intent(host, TipOffActivity.class)
                .putExtra("chat_group_id", homeDevice(host, me).getChat_group_id())
                .putExtra("tip_off_user_id", "42")).setup().get();

        page.binding.actionButton.performClick();
        // No dialog after the first click shows the page refused to send without a picture.
        assertNull(ShadowDialog.getLatestDialog()); // nothing is sent without a picture

        page.binding.icon.performClick();
        // The picker intent is kept so the result can be delivered against it.
        Intent pick = shadowOf(page).getNextStartedActivity();
        File picture = new File(page.getCacheDir(), "proof.png");
        // A small file in the cache gives the picked item a path with real bytes to upload.
        Files.write(picture.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        ImageItem item = new ImageItem();
        item.path = picture.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // The picker's own result code and extra key make the page treat this as a normal pick.
        shadowOf(page).receiveResult(pick, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra("extra_result_items", items));

        Backend.overTlsOnly(() -> { // the report and its token go over TLS
            page.binding.actionButton.performClick();
            // Waits up to 15 s for a showing dialog whose view tree contains R.string.Jo.
            Ui.await(() -> {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() && shows(d.getWindow().getDecorView(), page.getString(R.string.Jo));
            }, 15000);
        });
        // a report with a picture and no words is stored
        assertTrue(Files.readString(Path.of(System.getProperty("com.telnovex.timer.support.Backend.started"))).contains("\"tip_off_user_id\": \"42\""));
        // its OK closes the report page
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(page.isFinishing());
    }
}
