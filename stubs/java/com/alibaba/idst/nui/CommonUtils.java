// Stand-in for the Alibaba idst NUI speech SDK (com.alibaba.idst.nui), which no Maven registry serves.
// A native speech engine and a cloud service: not rebuilt. It recognises nothing and reports the
// SDK's error event to its callbacks, so the callers' error paths run.
package com.alibaba.idst.nui;

import android.content.Context;

import java.io.File;

public class CommonUtils {
    /** The engine's workspace folder in the app's files. */
    public static String getModelPath(Context context) {
        return new File(context.getFilesDir(), "asr_my").getAbsolutePath();
    }

    /** There are no model assets to copy; only the workspace folder is made. */
    public static boolean copyAssetsData(Context context) {
        File dir = new File(getModelPath(context));
        return dir.isDirectory() || dir.mkdirs();
    }
}
