/*
 * An end-to-end test registers a user on the test backend and seeds a fake media store with one
 * real JPEG. It then drives the Me tab's avatar control through a choice dialog and the image
 * picker's grid and crop screens. Robolectric only records started activities, so each started
 * intent is built into its activity by hand, and each result is handed back to its starter with
 * receiveResult. Finally the test polls the backend's user info until an avatar URL appears,
 * downloads the file and compares it byte for byte with the cropped one.
 */
package com.telnovex.timer.jobs.picker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageCropActivity;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.telnovex.timer.activities.MainActivity;
import com.telnovex.timer.model.User;
import com.telnovex.timer.support.Backend;
import com.telnovex.timer.support.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.habit.ui.MineFragment;
import app.prefs.AppSettings;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The Me tab's avatar job: album -> the picker's grid of the media store -> crop -> upload to the server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AvatarPickerJobTest {

    /** The device's media store for the test (authority "media"): keeps inserted rows and lists them, newest first. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Stored rows in insertion order; a row's id is its 1-based position in this list.
         */
        private final List<ContentValues> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Ignores selection, arguments and sort order. It walks the rows from last to first so
            // the newest insert is listed first. The _ID column is made up as index + 1, matching
            // the id that insert returned, and any other column is read from the stored values.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = rows.size() - 1; i >= 0; i--) {
                Object[] row = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    row[c] = MediaStore.Images.Media._ID.equals(projection[c]) ? i + 1 : rows.get(i).get(projection[c]);
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Stores a copy, so later changes to the caller's values do not alter the row; the
            // first insert returns an id of 1, the second 2.
            rows.add(new ContentValues(values));
            return ContentUris.withAppendedId(uri, rows.size());
        }

        @Override
        public String getType(Uri uri) {
            // Every uri is reported as a JPEG.
            return "image/jpeg";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Deletes nothing and reports zero rows.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Updates nothing and reports zero rows.
            return 0;
        }
    }

    @Test
    public void avatarChosenInThePickerGridIsCroppedAndUploaded() throws Exception {
        Backend.start();
        // The phone number is "138" plus the last eight digits of nanoTime, zero-padded, so each
        // run likely registers a new number: 12345678901234 % 100000000 is 78901234, giving
        // "13878901234".
        User user = new Gson().fromJson(Backend.register(String.format("138%08d", System.nanoTime() % 100000000L), "secret1"),
                User.class);
        AppSettings.saveUser(RuntimeEnvironment.getApplication(), user);
        AppSettings.setLoginState(RuntimeEnvironment.getApplication(), true);
        // Registering under MediaStore.AUTHORITY routes resolver calls on EXTERNAL_CONTENT_URI to
        // the provider above.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        File photo = File.createTempFile("holiday", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Writes a real 1200x900 JPEG, so the picker can decode the image and the crop
            // produces an actual file; DATA gives the picker this path.
            Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, photo.getPath());
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "holiday.jpg");
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        // The "type" extra of 3 is expected to show the Me tab, whose fragment is then looked up
        // by the tag "MineFragment".
        Intent tab = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("type", 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tab).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().findFragmentByTag("MineFragment");
        mine.getBinding().icon7.performClick();
        // Clicks position 1 in the dialog's list; the picker start it causes is only recorded, so
        // its intent is peeked and used to build the grid screen.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class).performItemClick(null, 1, 1);
        Intent pick = shadowOf(main).peekNextStartedActivityForResult().intent;

        ImageGridActivity gridScreen = Robolectric.buildActivity(ImageGridActivity.class, pick).setup().get();
        GridView grid = find(gridScreen.getWindow().getDecorView(), GridView.class);
        // The grid lists exactly the one image inserted above.
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals("holiday.jpg", ((ImageItem) grid.getAdapter().getItem(0)).name);
        grid.performItemClick(null, 0, 0);

        // Picking the image starts the crop screen; get, unlike peek, takes that start off the
        // recorded queue.
        Intent crop = shadowOf(gridScreen).getNextStartedActivityForResult().intent;
        assertEquals(ImageCropActivity.class.getName(), crop.getComponent().getClassName());
        ImageCropActivity cropScreen = Robolectric.buildActivity(ImageCropActivity.class, crop).setup().get();
        // The crop screen's button with the platform "OK" text confirms the crop.
        find(cropScreen.getWindow().getDecorView(), Button.class, cropScreen.getString(android.R.string.ok)).performClick();
        // The crop result goes back to the grid, using the intent that started the crop so the
        // matching request is found. The grid then finishes with RESULT_CODE_ITEMS.
        shadowOf(gridScreen).receiveResult(crop, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());
        assertEquals(ImagePicker.RESULT_CODE_ITEMS, shadowOf(gridScreen).getResultCode());
        Intent result = shadowOf(gridScreen).getResultIntent();
        // The cropped file's path comes from the first result item and is kept to compare with the
        // uploaded bytes.
        File cropped = new File(((ImageItem) result.getParcelableArrayListExtra(ImagePicker.EXTRA_RESULT_ITEMS).get(0)).path);
        // Handing the grid's result to main is what triggers the upload.
        shadowOf(main).receiveResult(pick, shadowOf(gridScreen).getResultCode(), result);

        // A one-element array lets the lambda keep the last URL it read; the wait polls for up to
        // 10 seconds until favico_url is non-empty.
        String[] url = new String[1];
        Ui.await(() -> !(url[0] = Backend.get("tm_api/v1/app/user_info/", Map.of("access_token", user.getAccess_token(),
                "user_id", user.getUser_id())).getAsJsonObject("data").get("favico_url").getAsString()).isEmpty(), 10000);
        byte[] uploaded;
        // Downloads the avatar from the URL the server reports.
        try (okhttp3.Response response = new OkHttpClient().newCall(new Request.Builder().url(url[0]).build()).execute()) {
            uploaded = response.body().bytes();
        }
        assertArrayEquals(Files.readAllBytes(cropped.toPath()), uploaded);
        Bitmap avatar = BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length);
        // The crop yields 800x800, whatever the 1200x900 source size.
        assertEquals(800, avatar.getWidth());
        assertEquals(800, avatar.getHeight());
    }

    /**
     * Depth-first search that returns the first view of the given type, or null. A text argument
     * narrows the match to a Button showing exactly that text.
     */
    private static <T extends View> T find(View v, Class<T> type, String... text) {
        if (type.isInstance(v) && (text.length == 0 || text[0].contentEquals(((Button) v).getText()))) {
            return type.cast(v);
        }
        // The loop condition checks for ViewGroup on each pass, so leaf views skip the loop.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
