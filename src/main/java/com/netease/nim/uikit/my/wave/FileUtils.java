/*
 * Builds file paths in a record subfolder of the app's files folder, remembers the last path
 * built, and deletes files by path.
 */
package com.netease.nim.uikit.my.wave;

import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;

import java.io.File;

public class FileUtils {
    // 音频数据存放路径
    private static final File dir = Utils.getApp().getFilesDir();
    /**
     * Last path built by getFilePath(String); null until that method is first called.
     */
    private static String filePath;

    public static boolean deleteFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        // Returns false for a null or empty path and for a file that does not exist; otherwise
        // returns the result of File.delete.
        boolean isSuccess = false;
        File file = new File(filePath);
        if (file.exists()) {
            isSuccess = file.delete();
        }
        return isSuccess;
    }

    public static String getFilePath(String fileName) {
        // Creates the record folder (and any missing parents) so the file can be written there.
        filePath = dir.getAbsolutePath() + "/record/" + fileName;
        File file = new File(filePath);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        return file.getAbsolutePath();
    }

    public static String getFilePath() {
        return filePath;
    }

}
