/*
 * Shows one weekly report page in a WebView and offers to share its link. The URL comes from the
 * "url" intent extra. isAllowedUrl gates the initial load, in-page navigation and sharing alike,
 * accepting only http or https links on the fixed service host. Loads skip the cache, and a
 * timestamp query parameter makes each opening request fresh content.
 */
package com.telnovex.timer.activities.store;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;

import app.binding.WebPageBinding;

/**
 * 周报详情
 */
public class WeekReportDetailActivity extends BaseActivity<WebPageBinding> {
    /**
     * Kept without the refresh parameter, so sharing sends the link as it was passed in.
     */
    public String url;

    @Override
    public int getLayoutId() {
        return R.layout.v1;
    }

    @Override
    public WebPageBinding createBinding() {
        return WebPageBinding.inflate(getLayoutInflater());
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void onDestroy() {
        // Stops loading and detaches the client before destroy, so no callback reaches this
        // activity during teardown; super runs last.
        binding.webView.stopLoading();
        binding.webView.setWebViewClient(null);
        binding.webView.destroy();
        super.onDestroy();
    }

    /**
     * Checks the link in three steps: not empty, scheme http or https in any case, and host equal
     * to the fixed service host ignoring case. The port and path are not compared, so an https
     * link to that host on another port still passes, while an ftp link or a link with no host
     * fails.
     */
    public final boolean isAllowedUrl(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        Uri target = Uri.parse(value);
        Uri api = Uri.parse("http://service.example:5010/");
        String scheme = target.getScheme();
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            return false;
        }
        String host = target.getHost();
        return host != null && host.equalsIgnoreCase(api.getHost());
    }

    public final void shareUrl() {
        // Does nothing for a link that fails the check, so no chooser opens.
        if (!isAllowedUrl(url)) {
            return;
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.Lw));
        shareIntent.putExtra(Intent.EXTRA_TEXT, url);
        // Goes through a chooser, with the report title as the subject and the raw link as the
        // text.
        startActivity(Intent.createChooser(shareIntent, getString(R.string.Ws)));
    }

    @Override
    public void initView() {
        binding.toolbar.backButton.setOnClickListener(this::onBackClick);
        binding.toolbar.backButton.setImageResource(R.drawable.D6);
        binding.toolbar.title.setText("");
        binding.toolbar.rightIcon.setVisibility(View.VISIBLE);
        binding.toolbar.rightIcon.setImageResource(R.drawable.sa);
        binding.toolbar.rightIcon.setColorFilter(Color.BLACK);
        binding.toolbar.rightIcon.setContentDescription(getString(R.string.Ws));
        binding.toolbar.rightIcon.setOnClickListener(this::onShareClick);
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        // A missing or rejected link closes the screen before the WebView is configured or loads
        // anything.
        if (!isAllowedUrl(url)) {
            finish();
            return;
        }

        WebSettings settings = binding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true); // 确保DOM存储API是启用的
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 不使用缓存

        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Always returns true, so the WebView never navigates by itself. Links that pass
                // isAllowedUrl are reloaded in this view, and anything else is ignored.
                if (isAllowedUrl(url)) {
                    view.loadUrl(url);
                }
                return true;
            }
        });

        // false clears only the in-memory resource cache, not files on disk.
        binding.webView.clearCache(false);

        // 添加一个唯一参数到URL
        String refreshedUrl = Uri.parse(url).buildUpon().appendQueryParameter("_app_refresh", String.valueOf(System.currentTimeMillis())).build().toString();
        binding.webView.loadUrl(refreshedUrl);

    }

    private void onShareClick(View view) {
        shareUrl();
    }
}
