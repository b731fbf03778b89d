package com.netease.nim.uikit.my.util;

import java.io.File;

import app.util.StringUtil;

/**
 * Helpers around the speech recogniser set-up: the device id it is given, its debug folder, and
 * readable failure texts.
 */
public final class NuiUtils {

    private NuiUtils() {
    }

    public static String getDeviceId() {
        return StringUtil.getDeviceId();
    }

    /** Makes the folder and its parents; true when it exists afterwards. */
    public static boolean createDir(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    /** "<step> failed, error code <code>" for a non-zero result of a recogniser call. */
    public static String getMsgWithErrorCode(int code, String step) {
        return step + " failed, error code " + code;
    }
}
