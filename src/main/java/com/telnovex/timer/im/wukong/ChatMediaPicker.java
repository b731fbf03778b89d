/*
 * Starts system pickers with startActivityForResult and turns what comes back into
 * OutgoingChatMessage objects passed to the sender predicate, whose answer is ignored. Each launch
 * copies currentSession into requestSession, and handleActivityResult compares the two on return
 * so that a result for another group is dropped. The camera writes into a file named here before
 * launch, album and video picks are copied through the content resolver, and sizes come from a
 * bounds-only bitmap decode or MediaMetadataRetriever. Results reach this class only when the
 * activity forwards them to handleActivityResult.
 */
package com.telnovex.timer.im.wukong;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.function.Predicate;

/**
 * Picks media for the chat: a photo (camera or album), a video or any file. A photo or video is
 * copied into the cache ("im-images") and handed on with its pixel size (and a video with its
 * length); a file goes on by its uri and name. A result that arrives after the page moved to
 * another group is dropped.
 */
public final class ChatMediaPicker {
    /**
     * Request codes matched in handleActivityResult; any other code is left to the caller.
     */
    public static final int REQUEST_CAMERA = 19142;
    public static final int REQUEST_ALBUM = 19143;
    public static final int REQUEST_VIDEO = 19144;
    public static final int REQUEST_FILE = 19145;
    /**
     * FileProvider authority; getUriForFile throws IllegalArgumentException when it does not cover
     * the camera file.
     */
    public static final String AUTHORITY = "com.telnovex.timer.my.provider";

    private final FragmentActivity activity;
    private final Predicate<OutgoingChatMessage> sender;
    /**
     * Group the page shows now; "" when none.
     */
    private String currentSession = "";
    /**
     * Group captured at launch, compared with currentSession when the result returns.
     */
    private String requestSession = "";
    /**
     * The camera result carries no data, so the photo is found through this file kept across the
     * round trip.
     */
    private File cameraFile;

    public ChatMediaPicker(FragmentActivity activity, Predicate<OutgoingChatMessage> sender) {
        this.activity = activity;
        this.sender = sender;
    }

    public void setCurrentSession(String sessionId) {
        // Null is stored as "" so the equals check in handleActivityResult has no null to meet.
        currentSession = sessionId == null ? "" : sessionId;
    }

    public void showPhotoOrAlbumChooser() {
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"拍照", "从相册选择"}, (dialog, which) -> {
                    if (which == 0) {
                        openCamera();
                    } else {
                        openAlbum();
                    }
                })
                .show();
    }

    private void openCamera() {
        File dir = imageDir();
        // A timestamp in the name gives each shot its own file in the cache folder.
        cameraFile = new File(dir, "camera-" + System.currentTimeMillis() + ".jpg");
        try {
            Uri uri = FileProvider.getUriForFile(activity, AUTHORITY, cameraFile);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // Captured just before launch, after the uri was built without error.
            requestSession = currentSession;
            activity.startActivityForResult(intent, REQUEST_CAMERA);
        } catch (IllegalArgumentException | ActivityNotFoundException e) {
            Toast.makeText(activity, "无法打开相机", Toast.LENGTH_SHORT).show();
        }
    }

    private void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        try {
            requestSession = currentSession;
            activity.startActivityForResult(intent, REQUEST_ALBUM);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "无法打开相册", Toast.LENGTH_SHORT).show();
        }
    }

    public void showVideoChooser() {
        startPicker(new Intent(Intent.ACTION_GET_CONTENT).setType("video/*"), REQUEST_VIDEO);
    }

    public void openFilePicker() {
        startPicker(new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*"),
                REQUEST_FILE);
    }

    private void startPicker(Intent intent, int requestCode) {
        try {
            requestSession = currentSession;
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "无法打开文件选择", Toast.LENGTH_SHORT).show();
        }
    }

    /** True when the result was the picker's own. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAMERA && requestCode != REQUEST_ALBUM
                && requestCode != REQUEST_VIDEO && requestCode != REQUEST_FILE) {
            return false;
        }
        // Cancelled or stale results still return true because they were the picker's: a photo
        // taken for group A that arrives after the page moved to group B is dropped.
        if (resultCode != Activity.RESULT_OK || !requestSession.equals(currentSession)) {
            return true;
        }
        if (requestCode == REQUEST_FILE) {
            if (data != null && data.getData() != null) {
                Uri uri = data.getData();
                // Files are not copied; the message carries the picked uri and its display name,
                // with zero duration and size.
                sender.test(new OutgoingChatMessage(OutgoingChatMessage.Kind.FILE, "", null, uri,
                        displayName(uri), 0L, 0, 0));
            }
            return true;
        }
        if (requestCode == REQUEST_VIDEO) {
            // Copied into the cache as .mp4 whatever the source type; a missing uri or failed copy
            // ends in the toast below.
            File video = data == null || data.getData() == null ? null : copyToCache(data.getData(), ".mp4");
            if (video == null) {
                Toast.makeText(activity, "视频读取失败", Toast.LENGTH_SHORT).show();
                return true;
            }
            android.media.MediaMetadataRetriever retriever = new android.media.MediaMetadataRetriever();
            long duration = 0;
            // Start at 1 so a failed metadata read still yields a positive size.
            int width = 1;
            int height = 1;
            try {
                retriever.setDataSource(video.getAbsolutePath());
                duration = parse(retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_DURATION));
                // Math.max keeps a missing or zero dimension at 1; parse returns 0 for a null
                // value.
                width = (int) Math.max(1, parse(retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)));
                height = (int) Math.max(1, parse(retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)));
            } catch (RuntimeException ignored) {
                // unknown size and length
            } finally {
                // Release is attempted whether or not reading failed, and its own errors are
                // ignored.
                try {
                    retriever.release();
                } catch (Exception ignored) {
                    // nothing held
                }
            }
            sender.test(new OutgoingChatMessage(OutgoingChatMessage.Kind.VIDEO, "", video.getAbsolutePath(),
                    Uri.fromFile(video), displayName(data.getData()), duration, width, height));
            return true;
        }
        File image = null;
        if (requestCode == REQUEST_CAMERA) {
            // Camera photos are read from the file named before launch, not from data.
            image = cameraFile;
        } else if (data != null && data.getData() != null) {
            image = copyToCache(data.getData(), ".jpg");
        }
        // Catches a camera that reported success without writing and a copy that produced nothing.
        if (image == null || !image.isFile() || image.length() == 0) {
            Toast.makeText(activity, "图片读取失败", Toast.LENGTH_SHORT).show();
            return true;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // A bounds-only decode reads the image header without allocating pixels; on failure the
        // sizes stay -1, which Math.max turns into 1.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(image.getAbsolutePath(), bounds);
        sender.test(new OutgoingChatMessage(OutgoingChatMessage.Kind.IMAGE, "", image.getAbsolutePath(),
                Uri.fromFile(image), image.getName(), 0L, Math.max(1, bounds.outWidth), Math.max(1, bounds.outHeight)));
        return true;
    }

    public void destroy() {
        // A camera result arriving after this finds no file and shows the read-failure toast.
        cameraFile = null;
    }

    private static long parse(String value) {
        try {
            // Surrounding spaces are trimmed, so " 4200 " gives 4200; null or "abc" gives 0.
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private String displayName(Uri uri) {
        // try-with-resources closes the cursor and accepts a null one.
        try (android.database.Cursor cursor = activity.getContentResolver().query(uri,
                new String[]{android.provider.OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException ignored) {
            // no name column
        }
        // Without a name column the last path segment is used, then "file".
        String last = uri.getLastPathSegment();
        return last == null ? "file" : last;
    }

    private File copyToCache(Uri uri, String extension) {
        // Timestamped like the camera files and kept in the same cache folder.
        File target = new File(imageDir(), "pick-" + System.currentTimeMillis() + extension);
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return target;
        } catch (Exception e) {
            // Any failure removes the partial copy and returns null, which the caller reports with
            // a toast.
            target.delete();
            return null;
        }
    }

    private File imageDir() {
        File dir = new File(activity.getCacheDir(), "im-images");
        // Makes the folder on first use; an existing folder is left as is.
        dir.mkdirs();
        return dir;
    }
}
