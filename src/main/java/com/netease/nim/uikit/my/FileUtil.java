/*
 * Static helpers for Android storage: copying a file, naming and registering a camera photo file,
 * emptying directory trees, picking a directory for app files, resolving a content, document or
 * file Uri to an existing file path, and saving a Bitmap as JPEG. getPathFromUri sorts a Uri by
 * document provider or scheme and passes content lookups to getMediaPathFromUri, which uses
 * rootPath to rebuild paths. createImageFile stores the MediaStore Uri it inserts in the static
 * uri field, so callers read that field after the call.
 */
package com.netease.nim.uikit.my;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileUtil {


    /**
     * Written only by createImageFile on Android R and later, holding the inserted MediaStore row;
     * on older versions it keeps whatever it held before, possibly null.
     */
    public static Uri uri;
    //  android 封装的获取SD卡的根路径
    public static String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * 复制单个文件
     * @param oldFile 原文件
     * @param newFile 复制后文件
     * @return boolean
     */
    public static Boolean copyFileToOther(File oldFile, File newFile ) {
        // Copies one byte per read and write until read returns -1. The output stream is opened
        // first, so newFile is created or truncated even when oldFile cannot be opened; that case
        // lands in the inner catch and returns false.
        int byteread = 0; // 读取的字节数
        FileOutputStream fs = null;
        FileInputStream inStream = null;
        try {
            fs = new FileOutputStream(newFile);
            try {
                inStream = new FileInputStream(oldFile); //读入原文件
                while ( (byteread =inStream.read()) != -1) {
                    fs.write(byteread);
                }
                return true;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }finally {

                try {
                    if (fs != null) {
                        fs.close();
                    }
                    if (inStream != null) {
                        inStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Create the File where the photo should go
     * @param crop 是否需要裁剪
     */
    public static File createImageFile(Context context,boolean crop) {
        // Only builds the target File and, on R and later, a MediaStore entry; no bytes are
        // written here. The timestamp has one-second resolution, so two calls within a second
        // produce the same name.
        try {
            File file = null;
            //创建用来保存照片的文件
            String mFileTime = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            String imageFileName;
            if (crop)   //是否需要剪裁
                imageFileName = "IMG_" + mFileTime + "_CROP" + ".jpg";
            else
                imageFileName = "IMG_" + mFileTime + ".jpg";
            // On R and later the file goes in the public Pictures directory, and MediaStore is
            // given its absolute path, display name and JPEG MIME type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + imageFileName);
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.Images.Media.DATA,file.getAbsolutePath());
                contentValues.put(MediaStore.Images.Media.DISPLAY_NAME,imageFileName);
                contentValues.put(MediaStore.Images.Media.MIME_TYPE,"image/jpeg");
                uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            }else {
                // Before R the photo goes to a capture folder at the external root, created when
                // missing; the mkdirs result is not checked.
                File storageDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator +"capture");
                //保存的确切位置在  外部存储根目录/capture/xxxxxxx.jpg
                if (!storageDir.exists())
                    storageDir.mkdirs();    //创建文件夹
                file = new File(storageDir.getAbsolutePath() + File.separator + imageFileName);
            }

            return file;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * 删除文件夹下面的所有文件
     * @param objFile 输入文件列表
     *
     */
    public static void delAllFile(File objFile) {
        // Calls delete on each regular file at every depth under objFile but leaves all
        // directories, objFile included, in place; a missing objFile returns at once.
        if (!objFile.exists())
            return;
        File[] fileArray = objFile.listFiles();
        File objSon;
        for (int i = 0; i < fileArray.length; i++) {
            objSon = fileArray[i];
            if (objSon.isDirectory()) {
                delAllFile(objSon);
            } else
                //noinspection ResultOfMethodCallIgnored
                objSon.delete();
        }

    }

    /**
     *删除输入的文件夹，及里面的所有文件
     *@param files 输入文件列表
     *
     */
    public static void delAllFileAndFolder(File files)
    {
        // Same walk as delAllFile, but each subdirectory is deleted after its contents, because
        // File.delete fails on a non-empty directory; the folder passed in is emptied, not
        // deleted.
        if (!files.exists())
            return;
        File[] fileArray = files.listFiles();
        File objSon;
        for (int i = 0; i < fileArray.length; i++) {
            objSon = fileArray[i];
            if (objSon.isDirectory()) {
                delAllFileAndFolder(objSon);
                //noinspection ResultOfMethodCallIgnored
                objSon.delete();
            } else
                //noinspection ResultOfMethodCallIgnored
                objSon.delete();
        }
    }

    /**
     *获取app 本地目录
     *@param context 上下文
     */
    public static String getExternalFilePath(Context context) {
        final String cacheDir;
        // The internal files directory is used only when external storage is both unmounted and
        // removable; otherwise the result is the app-specific external Music directory.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && Environment.isExternalStorageRemovable())
            cacheDir = context.getFilesDir().getPath();
        else
            cacheDir = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC).getPath();
        return cacheDir;
    }

    /**
     *基本上可以用于解析大部分uri
     *@param selection->筛选的标准
     *@param uri->Uri
     * @param context 上下文
     */
    private static String getMediaPathFromUri(Context context, Uri uri, final String selection, final String[] selectionArgs) throws Exception {
        // Tries the Uri's own path first and queries the _data column only when that path is null
        // or names no existing file. The result may still be null or missing; getPathFromUri
        // filters that.
        String result = null;
        //获取uri的Authority
        final String authority = uri.getAuthority();
        //获取uri的值
        String path = uri.getPath();
        //判断uri值是否以sdcard开头，如果不是，需要手动拼接成uri
        if (!path.startsWith(Environment.getExternalStorageDirectory().getAbsolutePath())) {
            // Paths outside the external root lose their first segment to rootPath:
            // /external/images/media/12 finds the separator at index 9 and becomes rootPath +
            // /images/media/12, while a one-segment path like /abc gives null.
            int index = path.indexOf(File.separator, 1);
            if (index == -1)
                path = null; //path无效，直接取消
            else
                path = rootPath + path.substring(index);
        }
        // 如果获取到的路径无效，就去查询一下数据库，有的手机可以通过查询数据库获取路径
        if (path == null || !new File(path).exists()) {
            final String column = "_data";
            final String[] projection = { column };
            Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                try {
                    // When _data is absent this call throws, and the catch below leaves result
                    // null rather than falling back to path.
                    final int columnIndex = cursor.getColumnIndexOrThrow(projection[0]);
                    if (columnIndex != -1)
                        result = cursor.getString(columnIndex);
                    else  
                        result = path;
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } finally {
                    cursor.close();
                }
            } else {
                if (cursor != null)
                    cursor.close();
                result = path;
            }
        } else
            result= path;
        return result;
    }

    /**
     * 根据uri返回实际地址
     * @param context 上下文
     * @param uri Uri
     */
    public static String getPathFromUri(Context context, Uri uri) throws Exception {
        // Document Uris are handled by provider authority, other content Uris by the media query,
        // file Uris by their path. Any path without an existing file becomes null, so null means
        // unresolved.
        String path = null, type = null, id = null;
        String[] split;
        Uri contentUri;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // A document id like primary:DCIM/a.jpg splits into type primary and id DCIM/a.jpg;
            // ids with no colon or several leave type and id null.
            split = DocumentsContract.getDocumentId(uri).split(":");
            if (split.length == 2) {
                type = split[0];
                id = split[1];
            }
            final String authority = uri.getAuthority();
            switch (authority) {
                case "com.android.externalstorage.documents":
                    if ("primary".equals(type))
                        path = Environment.getExternalStorageDirectory() + File.separator + id;
                    break;
                case "com.android.providers.downloads.documents":
                    // A raw id is already a file path. Otherwise the id, or the whole document id
                    // when it had no colon, is parsed as a number and appended to the public
                    // downloads Uri; a non-numeric value throws NumberFormatException to the
                    // caller.
                    if ("raw".equals(type))
                        path = id;
                    else
                        path = getMediaPathFromUri(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id != null ? id : split[0])), null, null);
                    break;
                case "com.android.providers.media.documents":
                    switch (type) {
                        case "image":
                            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                            break;
                        case "video":
                            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                            break;
                        case "audio":
                            contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                            break;
                        case "document":
                            contentUri = MediaStore.Files.getContentUri("external");
                            break;
                        default:
                            contentUri = null;
                            break;
                    }
                    if (contentUri != null)
                        path = getMediaPathFromUri(context, contentUri, "_id=?", new String[] { id });
                    break;
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme()))
            path = getMediaPathFromUri(context, uri, null, null);
        else if ("file".equalsIgnoreCase(uri.getScheme()))
            path = uri.getPath();
        if (path == null || !new File(path).exists())
            path = null;

        return path;
    }

    /**
     *判断sd卡是否安装
     */
    public static boolean isSdExist() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     *保存bitmap 到本地
     *@param saveImage bitmap 对象
     *@param savePath  存储路径
     *@param imageLoad 接口回调
     */
    public static void saveBitmapToSd(Bitmap saveImage, String savePath, ImageLoad imageLoad) throws IOException {
        // savePath must contain a separator, since the parent directory is cut at its last one and
        // created when missing. An existing file is left untouched and reported as success.
        // IOExceptions from creating or opening the file reach the caller without loadFailure.
        BufferedOutputStream bos = null;
        try {
            File file = new File(savePath);
            String fileParent = savePath.substring(0, savePath.lastIndexOf(File.separator));
            File fileParentDir = new File(fileParent);
            if (!fileParentDir.exists()) {
                //noinspection ResultOfMethodCallIgnored
                fileParentDir.mkdirs();
            }
            if (file.exists())
                imageLoad.loadSuccess();
            else {
                //noinspection ResultOfMethodCallIgnored
                file.createNewFile();
                bos = new BufferedOutputStream(new FileOutputStream(file));
                saveImage.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
                imageLoad.loadSuccess();
            }
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    // loadFailure fires only when closing fails, which is after loadSuccess has
                    // already been called.
                    imageLoad.loadFailure();
                }
            }
        }
    }

    public interface ImageLoad {
        void loadSuccess();

        void loadFailure();
    }
}
