/*
 * Works out which app store installed the app and opens the app's own page in a chosen store.
 * getInstallerChannel asks the package manager for the installer package and maps it to a channel
 * name with getChannelName. getMarketPackage maps a channel name back to a store package, and
 * openMarket uses that through buildMarketIntent, with extra fallbacks for the "oppo" and "google"
 * channels.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

public final class MarketUtils {
    public static Intent buildMarketIntent(String channel, String packageName) {
        String url = "samsung".equals(channel)
                ? "samsungapps://ProductDetail/" + packageName
                : "market://details?id=" + packageName;
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                .setPackage(getMarketPackage(channel))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    /**
     * plusEdition forces "google" whatever the installer; a null or unknown installer package
     * gives "official", and two different packages both map to "oppo".
     */
    public static String getChannelName(String packageName, boolean plusEdition) {
        if (plusEdition || "com.android.vending".equals(packageName)) return "google";
        if ("com.huawei.appmarket".equals(packageName)) return "huawei";
        if ("com.hihonor.appmarket".equals(packageName)) return "honor";
        if ("com.xiaomi.market".equals(packageName)) return "xiaomi";
        if ("com.oppo.market".equals(packageName) || "com.heytap.market".equals(packageName)) return "oppo";
        if ("com.bbk.appstore".equals(packageName)) return "vivo";
        if ("com.tencent.android.qqdownloader".equals(packageName)) return "tencent";
        if ("com.sec.android.app.samsungapps".equals(packageName)) return "samsung";
        return "official";
    }

    public static String getInstallerChannel(Context context) {
        String installer = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // API 30 and up use getInstallSourceInfo, older versions getInstallerPackageName;
                // any exception leaves installer null, which maps to "official".
                installer = context.getPackageManager().getInstallSourceInfo(context.getPackageName()).getInstallingPackageName();
            } else {
                installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
            }
        } catch (Exception ignored) {}
        return getChannelName(installer, false);
    }

    /**
     * A switch on a String throws NullPointerException for a null channel. For "oppo" it returns
     * only one of the two packages getChannelName accepts; openMarket retries with the other.
     */
    public static String getMarketPackage(String channel) {
        switch (channel) {
            case "google": return "com.android.vending";
            case "huawei": return "com.huawei.appmarket";
            case "xiaomi": return "com.xiaomi.market";
            case "oppo": return "com.heytap.market";
            case "vivo": return "com.bbk.appstore";
            case "honor": return "com.hihonor.appmarket";
            case "tencent": return "com.tencent.android.qqdownloader";
            case "samsung": return "com.sec.android.app.samsungapps";
            default: return null;
        }
    }

    public static boolean openMarket(Context context, String channel) {
        // A channel without a store package, such as "official", returns false without starting
        // anything.
        if (getMarketPackage(channel) == null) return false;
        try {
            // Any failure, such as no activity matching the intent, falls through to the
            // channel-specific fallbacks.
            context.startActivity(buildMarketIntent(channel, context.getPackageName()));
            return true;
        } catch (Exception ignored) {
        }
        if ("oppo".equals(channel)) {
            try {
                context.startActivity(buildMarketIntent(channel, context.getPackageName()).setPackage("com.oppo.market"));
                return true;
            } catch (Exception ignored) {
            }
        }
        if ("google".equals(channel)) {
            try {
                // Last resort for "google": the listing's web page, with no package set so any app
                // that handles the link can open it.
                context.startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())
                ));
                return true;
            } catch (Exception ignored) {
            }
        }
        // Reached when every attempt for the channel has failed.
        return false;
    }
}
