/*
 * Shows the user agreement in a WebView, or the privacy agreement when the launching intent
 * carries "type" 1, passing a language parameter and closing on the back button.
 */
package com.telnovex.timer.activities;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telnovex.timer.R;

import app.binding.WebViewBinding2;
import app.prefs.AppSettings;

public class AgreementActivity extends BaseActivity<WebViewBinding2> {

    @Override
    public int getLayoutId() {
        return R.layout.g;
    }

    @Override
    public WebViewBinding2 createBinding() {
        return WebViewBinding2.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        binding.include.backButton.setOnClickListener(this::onBackClick);
        // The back button gets its icon here rather than from the layout.
        binding.include.backButton.setImageResource(R.drawable.D6);
        loadAgreement();
    }

    public final void onBackClick(View view) {
        finish();
    }

    public void loadAgreement() {
        String host = "http://service.example:5010/tm_api/v1/app/user_agreement/";
        // Any "type" other than 1, including a missing extra (default 0), keeps the user agreement
        // address.
        int type = getIntent().getIntExtra("type", 0);
        // lan is 0 when the app language setting is Chinese and 1 for every other language.
        int language = AppSettings.isChineseLanguage(this) ? 0 : 1;
        String url = host + "?lan=" + language;

        if (type == 1) {
            // 隐私协议
            url = "http://service.example:5010/tm_api/v1/app/secret_agreement/?lan=" + language;
        }

        binding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // http and https links are reloaded inside this same WebView. Returning true for
                // every URL means links with other schemes are dropped rather than handed to
                // another app.
                if(url.startsWith("http:")||url.startsWith("https:")) {
                    webView.loadUrl(url);
                }
                return true;
            }
        });
        binding.webview.loadUrl(url);
    }
}
