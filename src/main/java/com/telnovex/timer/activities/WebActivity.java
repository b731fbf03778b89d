package com.telnovex.timer.activities;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telnovex.timer.R;

import app.binding.WebViewBinding3;

/**
 * Shows a web page: the "url" extra under the "title" extra (agreements, specifications, guide
 * messages). Links stay inside the page view; links other than http(s) are dropped.
 */
public class WebActivity extends BaseActivity<WebViewBinding3> {

    @Override
    public WebViewBinding3 createBinding() {
        return WebViewBinding3.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        binding.includedLayout.backButton.setImageResource(R.drawable.D6);
        binding.includedLayout.backButton.setOnClickListener(this::onBackClick);
        String title = getIntent().getStringExtra("title");
        binding.includedLayout.titleText.setText(title == null ? "" : title);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    webView.loadUrl(url);
                }
                return true;
            }
        });
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            binding.webView.loadUrl(url);
        }
    }

    private void onBackClick(View view) {
        finish();
    }
}
