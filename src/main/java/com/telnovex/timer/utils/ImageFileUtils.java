package com.telnovex.timer.utils;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * Target file of the system crop screen. From Android 11 the crop app can only write to shared
 * storage, so the file is also entered in MediaStore and cropOutputUri names that entry.
 */
public final class ImageFileUtils {

    /** MediaStore entry of the last crop file (Android 11 and later), else null. */
    public static Uri cropOutputUri;

    private ImageFileUtils() {
    }

    /** A new, not yet written JPEG file ("crop_" prefixed when forCrop); null when none can be made. */
    public static File createCropFile(Context context, boolean forCrop) {
        String name = (forCrop ? "crop_" : "img_") + System.currentTimeMillis() + ".jpg";
        cropOutputUri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            cropOutputUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (cropOutputUri == null) {
                return null;
            }
            return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name);
        }
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return new File(dir, name);
    }
}
