package com.telnovex.timer.activities.growth;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;

import java.io.ByteArrayOutputStream;

import app.binding.WebViewBinding;
import app.prefs.AppSettings;

/**
 * Growth archive of a T1/T2 device, opened from the habit list: the server's growth-record page of
 * the clock, headed by the device's avatar and name. The avatar is handed over as shown on the
 * list (a data URL), so the header needs no second download.
 */
public class GrowthArchiveActivity extends BaseActivity<WebViewBinding> {

    public static final String EXTRA_DEVICE_ID = "time_palace_id";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_AVATAR = "avatar";

    public static void launch(Activity activity, String deviceId, String name, String avatarUrl) {
        activity.startActivity(new Intent(activity, GrowthArchiveActivity.class)
                .putExtra(EXTRA_DEVICE_ID, deviceId)
                .putExtra(EXTRA_NAME, name)
                .putExtra(EXTRA_AVATAR, avatarUrl));
    }

    /** The image the view shows as a PNG data URL, or fallbackUrl when it shows none. */
    public static String captureImageDataUrl(ImageView view, String fallbackUrl) {
        Drawable drawable = view == null ? null : view.getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return fallbackUrl == null ? "" : fallbackUrl;
        }
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return "data:image/png;base64," + Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    @Override
    public WebViewBinding createBinding() {
        return WebViewBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        String name = getIntent().getStringExtra(EXTRA_NAME);
        String avatar = getIntent().getStringExtra(EXTRA_AVATAR);
        binding.icon.setImageResource(R.drawable.D6);
        binding.icon.setOnClickListener(v -> finish());
        binding.titleText.setText(name);
        binding.contentLayout.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.GONE);
        binding.button.setVisibility(View.GONE);
        if (TextUtils.isEmpty(avatar)) {
            binding.imageView.setVisibility(View.GONE);
        } else {
            // Glide reads the data URL as well as a web address.
            Glide.with(this).load(avatar).into(binding.imageView);
        }
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.loadUrl(archiveUrl(getIntent().getStringExtra(EXTRA_DEVICE_ID)));
    }

    /** The server's growth-record page of the clock: its habits, punches and finished habits. */
    public String archiveUrl(String deviceId) {
        return Uri.parse("https://api.example:5010/tm_api/v6/app/habit/growth_archive/").buildUpon()
                .appendQueryParameter("access_token", AppSettings.getUser(this).getAccess_token())
                .appendQueryParameter("time_palace_id", deviceId)
                .appendQueryParameter("lan", AppSettings.isChineseLanguage(this) ? "0" : "1")
                .build().toString();
    }
}
