package util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where downloaded update packages are kept: the app's external Download folder, or its internal
 * files folder when no external storage is mounted.
 */
public final class StorageUtils {

    private StorageUtils() {
    }

    public static String getSaveDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "download");
        }
        return dir.getAbsolutePath() + File.separator;
    }
}
