/*
 * Opens an app's store page by trying a fixed list of VIEW intents in order until one starts
 * without throwing. When none start, it shows a toast. openAppDetail passes the calling app's own
 * package name.
 */
package app.util;

import androidx.annotation.NonNull;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.telnovex.timer.R;

public class MarketLauncher {
    public static void openAppDetail(@NonNull Context context) {
        openMarketDetail(context, context.getPackageName());
    }

    public static void openMarketDetail(@NonNull Context context, @NonNull String packageName) {
        // Order matters: custom store schemes come first, then the market scheme pinned to the
        // com.android.vending package, then two https pages that a browser can open.
        Intent[] intents = new Intent[]{
                new Intent(Intent.ACTION_VIEW, Uri.parse("appmarket://details?id=" + packageName)),
                new Intent(Intent.ACTION_VIEW, Uri.parse("miui://details?id=" + packageName)),
                new Intent(Intent.ACTION_VIEW, Uri.parse("oppomarket://details?packagename=" + packageName)),
                new Intent(Intent.ACTION_VIEW, Uri.parse("vivomarket://details?id=" + packageName)),
                new Intent(Intent.ACTION_VIEW, Uri.parse("samsungapps://ProductDetail/" + packageName)),
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)).setPackage("com.android.vending"),
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)),
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://appgallery.huawei.com/app/" + packageName))
        };
        for (Intent intent : intents) {
            try {
                context.startActivity(intent);
                return;
            } catch (Exception ignore) {
            }
        }
        Toast.makeText(context, context.getString(R.string.q4), Toast.LENGTH_SHORT).show();
    }
}
