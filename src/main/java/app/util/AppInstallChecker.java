/*
 * Reports whether a package is installed. It asks PackageManager for the package info, which
 * throws NameNotFoundException when the package is absent. Three package names are kept as
 * constants for callers.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppInstallChecker {
    public static final String JD_PACKAGE = "com.jingdong.app.mall";
    public static final String TAOBAO_PACKAGE = "com.taobao.taobao";
    public static final String TMALL_PACKAGE = "com.tmall.wireless";

    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        boolean installed;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }
}
