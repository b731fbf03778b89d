/*
 * Helpers for files in shared external storage and MediaStore: building paths under the storage
 * root, creating and emptying folders, choosing photo and audio locations, downloading and saving
 * bitmaps, and copying a file into a content Uri. The photo flow spans several calls and shares
 * the static insertedImageUri. On Android 10 and up, createImageFile inserts a MediaStore row,
 * stores its Uri there and returns a file in the app's own pictures folder; once that file holds
 * the photo, copyFileToUri can copy it into the stored Uri. Below Android 10, createImageFile only
 * returns a path in a "capture" folder and copyFileToUri does nothing.
 */
package app.util;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MediaFiles {

    /**
     * Read once when the class loads; the name-based helpers build their paths as this root plus a
     * separator plus the given name.
     */
    public static String externalStorageDir = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * Overwritten by each createImageFile call on Android 10 and up, so it holds only the latest
     * insert, and it becomes null when that insert returns null.
     */
    public static Uri insertedImageUri; //保存照片的Uri

    /**
     * 确保SD卡下指定文件夹存在，如果不存在则会创建
     *
     * @param dirName 文件夹名称
     * @return 文件
     */
    public static File ensureDirectory(String dirName) {
        File file = new File(externalStorageDir + File.separator + dirName);
        // mkdirs also creates missing parents; its result is not checked, so the returned File may
        // name a folder that doesn't exist.
        if (!file.exists())
            file.mkdirs();
        return file;
    }

    /**
     * 确保SD卡根目录下拥有指定文件，如果不存在，文件夹和文件都会被创建
     *
     * @param fileName 文件名称
     * @return 文件
     */
    public static File ensureFile(String fileName) {
        File file = new File(externalStorageDir + java.io.File.separator + fileName);
        if (!file.exists()) {
            // Parents come first because createNewFile throws IOException when the parent is
            // missing; that failure is printed and the File is returned anyway.
            file.getParentFile().mkdirs();
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    /**
     * 创建图片文件，适配Android 10+
     *
     * @param context 上下文
     * @param isCrop  是否为裁剪图片，是的话会添加一个标识
     * @return 照片文件，如果创建失败，会返回null
     */
    public static File createImageFile(Context context, boolean isCrop) {
        try {
            // The time stamp has one-second resolution, so two calls in the same second produce
            // the same file name.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            String imageFileName = isCrop ? "IMG_" + timeStamp + "_CROP.jpg" : "IMG_" + timeStamp + ".jpg";
            File imageFile;
            
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Android 10+ 使用MediaStore API
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, imageFileName);
                contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                // RELATIVE_PATH places the MediaStore item in the shared Pictures folder.
                contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                
                // The row is created empty; the photo data only reaches it later through
                // copyFileToUri.
                insertedImageUri = context.getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                
                // 创建File对象用于后续操作，但不写入
                File tempDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), 
                        imageFileName);
                // This file isn't created here; it lives in the app-specific pictures folder, a
                // different location from the MediaStore item.
                imageFile = tempDir;
            } else {
                // Android 10以下使用传统方法
                File storageDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() +
                        File.separator + "capture");
                //如果不存在文件夹 那就创建
                if (!storageDir.exists()) {
                    storageDir.mkdirs();
                }
                // Only the path is built; the file itself is created by whatever writes to it.
                imageFile = new File(storageDir.getAbsolutePath() + File.separator + imageFileName);
            }
            
            return imageFile;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 递归清空文件夹下所有文件，不删除文件夹
     *
     * @param dirFile 指定文件夹
     */
    public static void clearFiles(File dirFile) {
        if (!dirFile.exists())
            return;
        // listFiles returns null for a path that exists but isn't a directory, so dirFile must be
        // a folder. Subfolders are emptied but kept, so a tree of empty folders remains.
        for (File file : dirFile.listFiles()) {
            if (file.isDirectory())
                clearFiles(file);
            else
                file.delete();
        }
    }

    /**
     * 递归删除文件夹下所有文件及子文件夹，不删除指定文件夹本身
     *
     * @param dirFile 指定文件夹
     */
    public static void deleteRecursively(File dirFile) {
        if (!dirFile.exists())
            return;
        for (File file : dirFile.listFiles()) {
            if (file.isDirectory()) {
                // The subfolder is emptied first because File.delete fails on a non-empty
                // directory.
                deleteRecursively(file);  //递归删除
                file.delete();
            } else
                file.delete();
        }
    }

    /**
     * 获取语音文件的保存路径
     *
     * @return 语音文件保存路径
     */
    public static String getMusicDir(Context context) {
        // Uses the app-specific external Music folder when external storage is mounted or built
        // in, otherwise the internal files folder.
        return (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                !Environment.isExternalStorageRemovable()) ?
                context.getExternalFilesDir(Environment.DIRECTORY_MUSIC).getPath() :
                context.getFilesDir().getPath();
    }

    /**
     * 获取指定文件夹下的第一个文件的名字
     *
     * @param dirName 文件夹名称
     * @return 文件名，没有文件时返回null
     */
    public static String getFirstFileName(String dirName) {
        File file = new File(externalStorageDir + File.separator + dirName);
        File[] files = file.listFiles();
        // listFiles is null for a missing path or a non-folder; with several files, listFiles
        // defines no order, so "first" is not a particular file.
        if (files == null || files.length == 0)
            return null;
        return files[0].getName();
    }

    /**
     * 判断指定文件夹中是否存在文件
     *
     * @param fileName 文件名称
     * @return true：存在 false：不存在
     */
    public static boolean fileExists(String fileName) {
        File file = new File(externalStorageDir + java.io.File.separator + fileName);
        return file.exists();
    }

    public static boolean isExternalStorageMounted() {
        // 获取SD存储状态
        String state = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts, so a read-only mount returns false.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    /**
     * 下载图片
     *
     * @param imageUrl 图片链接
     * @return 图片Bitmap
     */
    public static Bitmap downloadBitmap(String imageUrl) {
        // 先连接
        Bitmap bitmap = null;
        URL myFileUrl = null;
        try {
            myFileUrl = new URL(imageUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        }
        HttpURLConnection httpURLConnection = null;
        try {
            // Blocking network I/O: Android throws NetworkOnMainThreadException if this runs on
            // the main thread, so call it from a background thread.
            httpURLConnection = (HttpURLConnection) myFileUrl.openConnection();
            httpURLConnection.setDoInput(true);
            httpURLConnection.connect();
            InputStream is = httpURLConnection.getInputStream();
            try {
                // decodeStream returns null for data it can't decode, so a null result means
                // either a network failure or an undecodable image.
                bitmap = BitmapFactory.decodeStream(is);
            } finally {
                is.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
        return bitmap;
    }

    /**
     * 保存Bitmap到外部存储中
     *
     * @param bitmap       图片Bitmap
     * @param path         保存路径
     * @param saveCallback 保存回调
     */
    public static void saveBitmap(Bitmap bitmap, String path, SaveCallback saveCallback) throws IOException {
        BufferedOutputStream outputStream = null;
        try {
            File file = new File(path);
            // The folder is the text before the last separator, so path must contain one;
            // otherwise lastIndexOf gives -1 and substring throws.
            File dirFile = new File(path.substring(0, path.lastIndexOf(java.io.File.separator)));
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            // An existing file is left untouched and reported as a success without writing the
            // bitmap.
            if (!file.exists()) {
                file.createNewFile();
                outputStream = new BufferedOutputStream(new FileOutputStream(file));
                // JPEG at quality 100; onSuccess is called as soon as the buffered data is
                // flushed.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.flush();
                saveCallback.onSuccess();
            } else
                saveCallback.onSuccess();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    // onError is reached only when closing fails, possibly after onSuccess already
                    // ran; an IOException while creating or writing the file propagates to the
                    // caller instead.
                    saveCallback.onError();
                }
            }
        }
    }

    /**
     * 保存图片的回调接口
     */
    public interface SaveCallback {
        void onSuccess();      //保存成功

        void onError();          //保存失败
    }

    public static boolean copyFileToUri(Context context, File photoFile, Uri uri) {
        // Acts only on Android 10 and up with a non-null Uri; otherwise it returns false without
        // copying.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && uri != null) {
            try {
                OutputStream outputStream = context.getContentResolver().openOutputStream(uri);
                // openOutputStream may return null, which also ends in false.
                if (outputStream != null) {
                    try {
                        FileInputStream fileInputStream = new FileInputStream(photoFile);
                        try {
                            byte[] buffer = new byte[1024];
                            int length;
                            while ((length = fileInputStream.read(buffer)) > 0) {
                                outputStream.write(buffer, 0, length);
                            }
                        } finally {
                            fileInputStream.close();
                        }
                    } finally {
                        // The nested finally blocks close the input and then the output even when
                        // the copy throws; any exception is printed and gives false.
                        outputStream.close();
                    }
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
