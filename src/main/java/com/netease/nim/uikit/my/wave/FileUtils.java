package com.netease.nim.uikit.my.wave;

import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;

import java.io.File;

public class FileUtils {
    // 音频数据存放路径
    private static final File dir = Utils.getApp().getFilesDir();
    private static String filePath;

    public static boolean deleteFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        boolean isSuccess = false;
        File file = new File(filePath);
        if (file.exists()) {
            isSuccess = file.delete();
        }
        return isSuccess;
    }

    public static String getFilePath(String fileName) {
        // Creates the path as a directory; mkdir makes only the last level, so the record folder
        // must already exist.
        filePath = dir.getAbsolutePath() + "/record/" + fileName;
        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdir();
        }
        return file.getAbsolutePath();
    }

    /**
     * Returns the path from the last getFilePath(String) call, or null before any call.
     */
    public static String getFilePath() {
        return filePath;
    }

}
