/*
 * Shows one image URL full screen on a black background, with a tap target in the top start corner
 * that closes the screen. start does nothing for a null context or an empty URL. onCreate finishes
 * at once if the extra is missing, so views are built only when there is a URL to load.
 */
package com.telnovex.timer.im.wukong;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

/** Full-screen preview of an image URL. */
public final class WukongImagePreviewActivity extends AppCompatActivity {
    public static final String EXTRA_URL = "wukong_image_preview_url";

    public static void start(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) return;
        context.startActivity(new Intent(context, WukongImagePreviewActivity.class)
                .putExtra(EXTRA_URL, url));
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (TextUtils.isEmpty(url)) { finish(); return; }

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(0xff000000);
        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(image, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView close = new TextView(this);
        close.setText("‹");
        close.setTextColor(0xffffffff);
        close.setTextSize(38f);
        close.setGravity(Gravity.CENTER);
        close.setOnClickListener(ignored -> finish());
        // The close target is 56 dp square, inset slightly from the top start corner. Start
        // follows layout direction, so it sits on the right in right-to-left locales.
        FrameLayout.LayoutParams closeLp = new FrameLayout.LayoutParams(
                toPixels(56), toPixels(56));
        closeLp.gravity = Gravity.TOP | Gravity.START;
        closeLp.setMargins(toPixels(6), toPixels(8), 0, 0);
        root.addView(close, closeLp);

        setContentView(root);
        // Glide is bound to this activity, so the load follows the activity's lifecycle.
        Glide.with(this).load(url).into(image);
    }

    private int toPixels(int dp) {
        // Converts dp to pixels with the display density, rounding to the nearest pixel; for
        // example, 56 dp at density 2.75 gives 154 px.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }
}
