/*
 * Prepares images from file paths. It decodes each one downsampled to a requested size, turns it
 * upright from the EXIF orientation, and re-encodes it as JPEG at quality 100. The output goes to
 * Base64, hex, or a file in the app's image directory. decodeSampledBitmap reads the bounds first,
 * gets a sampling factor from calculateInSampleSize and decodes again, while readExifRotation and
 * rotateBitmap supply the rotation. File deletion, media scanning and storage-state helpers sit
 * alongside.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;
import android.widget.Toast;

import com.telnovex.timer.apps.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片相关工具类，集中处理压缩、旋转、保存等逻辑。
 */
public class ImageUtils {
    public static final int OUTPUT_COMPRESS_QUALITY = 100;
    /**
     * The upload box is used by saveBitmapToFile; the thumbnail box serves decodeThumbnail and
     * through it bitmapToHex.
     */
    public static final int UPLOAD_WIDTH = 300;
    public static final int UPLOAD_HEIGHT = 460;
    public static final int THUMBNAIL_WIDTH = 260;
    public static final int THUMBNAIL_HEIGHT = 260;

    public static boolean isExternalStorageMounted() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    public static String compressToBase64(String filePath, int reqWidth, int reqHeight) {
        // Rotation comes from the EXIF tag because decoding to a Bitmap does not apply it.
        int degree = readExifRotation(filePath);
        Bitmap originalBitmap = decodeSampledBitmap(filePath, reqWidth, reqHeight);
        if (degree != 0) {
            originalBitmap = rotateBitmap(degree, originalBitmap);
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Base64.DEFAULT output wraps with line breaks.
        originalBitmap.compress(Bitmap.CompressFormat.JPEG, OUTPUT_COMPRESS_QUALITY, baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }

    public static String bitmapToHex(String filePath) {
        Bitmap bitmap = decodeThumbnail(filePath);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, OUTPUT_COMPRESS_QUALITY, baos);
        return bytesToHex(baos.toByteArray());
    }

    /**
     * Example: byte -1 becomes 255 after adding 256 and prints "ff"; byte 10 gets a leading zero
     * and prints "0a".
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuffer hexText = new StringBuffer();
        int digital;
        for (int i = 0; i < bytes.length; i++) {
            digital = bytes[i];
            if (digital < 0) {
                digital += 256;
            }
            if (digital < 16) {
                hexText.append("0");
            }
            hexText.append(Integer.toHexString(digital));
        }
        return hexText.toString();
    }

    /**
     * The smaller rounded ratio wins, so the side closer to its target decides. Example: 4000 wide
     * by 3000 high against 300x460 gives round(3000/460)=7 and round(4000/300)=13, so 7. An image
     * already inside the box keeps 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    public static boolean deleteRecursive(File dir) {
        // Children are deleted depth-first, and the first failure returns false, leaving the
        // remaining entries in place. A plain file, or a directory once emptied, is deleted by the
        // final call.
        if (dir.isDirectory()) {
            String[] children = dir.list();
            if (children.length == 0) return dir.delete();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursive(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    public static void deleteFile(String path) {
        File deleteFile = new File(path);
        if (deleteFile.exists()) {
            // The delete result is ignored, and a missing path does nothing.
            deleteFile.delete();
        }
    }

    public static void scanMediaFile(Context c, String path) {
        // Broadcasts a scan request so the media store picks up the file at path.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(path);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        c.sendBroadcast(mediaScanIntent);
    }

    public static File getImageDir() {
        File file;
        // With external storage mounted, the folder sits under the public Pictures directory;
        // otherwise it sits under the app's cache directory. The chosen folder is created when
        // missing.
        if (isExternalStorageMounted()) {
            file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getImageDirName());
        } else if (isExternalStorageMounted()) {
            return null;
        } else {
            file = new File(MyApplication.getInstance().getCacheDir().getAbsolutePath(), getImageDirName());
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static String getImageDirName() {
        return "nonghuobang2.0";
    }

    public static Bitmap decodeThumbnail(String file) {
        return decodeSampledBitmap(file, THUMBNAIL_WIDTH, THUMBNAIL_HEIGHT);
    }

    public static Bitmap decodeSampledBitmap(String file, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only fills outWidth and outHeight without allocating pixels; the second
        // decodes with the chosen inSampleSize.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file, options);
        options.inSampleSize = calculateInSampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(file, options);
    }

    public static String saveBitmapToFile(String file, String name) {
        if (file == null) {
            return null;
        }
        String filePath = null;
        FileOutputStream fos = null;
        Bitmap bitmap = null;
        try {
            // Writes the downsampled, upright image to name inside getImageDir and returns its
            // path. It returns null when decoding yields no bitmap or any exception occurs, and an
            // exception is also shown as a toast.
            int degree = readExifRotation(file);
            bitmap = decodeSampledBitmap(file, UPLOAD_WIDTH, UPLOAD_HEIGHT);
            if (null != bitmap) {
                File f = new File(getImageDir(), name);
                fos = new FileOutputStream(f);
                if (0 == degree) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, OUTPUT_COMPRESS_QUALITY, fos);
                    // Nulled after recycling so the finally block does not recycle the same bitmap
                    // again.
                    bitmap.recycle();
                    bitmap = null;
                } else {
                    bitmap = rotateBitmap(degree, bitmap);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, OUTPUT_COMPRESS_QUALITY, fos);
                    bitmap.recycle();
                    bitmap = null;
                }
                filePath = f.getPath();
            } else {
                bitmap = null;
            }
        } catch (Exception e) {
            ToastHelper.showWithDuration(MyApplication.getInstance().getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT);
            e.printStackTrace();
        } finally {
            // Close errors are swallowed; a bitmap still set here means an exception came before
            // it was recycled.
            if (null != fos) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
            if (null != bitmap) {
                bitmap.recycle();
            }
        }
        return filePath;
    }

    public static int readExifRotation(String file) {
        // An unreadable file leaves exif null and returns 0. Only the three plain rotations are
        // mapped, so flipped or transposed orientations also return 0.
        ExifInterface exif = null;
        int degree = 0;
        try {
            exif = new ExifInterface(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (null != exif) {
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        }
        return degree;
    }

    public static Bitmap rotateBitmap(int degree, Bitmap bitmap) {
        Matrix m = new Matrix();
        m.postRotate(degree);
        // The true flag filters the resample. The result is a new bitmap whose width and height
        // swap for 90 and 270.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
    }

    /**
     * Gives the same result as rotateBitmap(90, bmp).
     */
    public static Bitmap rotate90(Bitmap bmp) {
        Matrix m = new Matrix();
        m.postRotate(90);
        return Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), m, true);
    }
}
