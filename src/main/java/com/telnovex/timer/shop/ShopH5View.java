/*
 * Shows a shop web page inside a view: the constructor sanitizes the URL, inflates a
 * progress/retry layout and calls load, which creates the WebView on first use and arms a
 * 30-second timeout. The WebView callbacks move the view between three states: loading (progress
 * bar shown), loaded (progress hidden) and failed (retry container shown by showErrorView).
 * Navigation is limited to URLs that UrlUtils allows relative to the starting URL. The flags
 * loadFailed and destroyed are shared by every callback, and after destroyWebView has run, load
 * and showErrorView do nothing; pauseWebView, resumeWebView and destroyWebView are for the host to
 * call.
 */
package com.telnovex.timer.shop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.telnovex.timer.R;

import web.UrlUtils;

import app.binding.ProgressButtonBinding;

public final class ShopH5View extends FrameLayout {
    public final ProgressButtonBinding binding;
    public final String url;
    /**
     * Main-looper handler, so the timeout runs on the UI thread where the views and the WebView
     * are touched.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Fires showErrorView if a load neither finishes nor fails within 30000 ms; each start reposts
     * it, and each finish, failure or teardown removes it.
     */
    public final Runnable timeoutTask = this::showErrorView;
    public WebView webView;
    /**
     * Set by showErrorView and cleared on each new load; while true, progress updates and
     * onPageFinished are ignored, so a late finish callback cannot hide the error container.
     */
    public boolean loadFailed;
    /**
     * Set once by destroyWebView and never cleared, which leaves the view permanently inert.
     */
    public boolean destroyed;

    public ShopH5View(Context context, String url) {
        super(context);
        this.url = UrlUtils.sanitize(url);
        binding = ProgressButtonBinding.inflate(LayoutInflater.from(context), this, true);
        binding.actionButton.setOnClickListener(this::onRetryClicked);
        load();
    }

    /**
     * Returns true, after a short toast, so that shouldOverrideUrlLoading cancels a navigation
     * whose target is not allowed relative to the starting url; allowed targets return false and
     * the WebView loads them itself.
     */
    public final boolean isUrlBlocked(String nextUrl) {
        if (UrlUtils.isAllowed(url, nextUrl)) {
            return false;
        }
        Toast.makeText(getContext(), R.string.at, Toast.LENGTH_SHORT).show();
        return true;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void createWebView() {
        // Created lazily by load and added full-size to the overlay; after a render-process crash
        // clears the field, the next load builds a new one the same way.
        webView = new WebView(getContext());
        binding.overlay.addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are enabled for the page, while file and content access,
        // mixed content, script-opened windows and third-party cookies are all turned off.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, false);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (!destroyed && !loadFailed) {
                    binding.progressBar.setProgress(newProgress);
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String pageUrl, Bitmap favicon) {
                if (destroyed) {
                    return;
                }
                // Checked again here so that a page starting on a disallowed URL, by whatever
                // route it got there, is stopped and shown as a failure.
                if (!UrlUtils.isAllowed(url, pageUrl)) {
                    showErrorView();
                    return;
                }
                loadFailed = false;
                binding.container.setVisibility(GONE);
                binding.progressBar.setVisibility(VISIBLE);
                // Restarting the timeout gives each page start, including redirects within an
                // allowed site, its own 30000 ms window.
                handler.removeCallbacks(timeoutTask);
                handler.postDelayed(timeoutTask, 30000L);
            }

            @Override
            public void onPageFinished(WebView view, String pageUrl) {
                if (destroyed || loadFailed) {
                    return;
                }
                handler.removeCallbacks(timeoutTask);
                binding.progressBar.setVisibility(GONE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only failures of the top-level document count; a broken image or script in a
                // subframe leaves the page showing.
                if (request.isForMainFrame()) {
                    showErrorView();
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                if (request.isForMainFrame()) {
                    showErrorView();
                }
            }

            // Here handler is the SslErrorHandler parameter, which shadows the field; cancelling
            // it refuses the connection, so every certificate error ends as a failed load.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
                showErrorView();
            }

            // Returning true tells the framework the crash is handled, so the app process keeps
            // running; the dead WebView is detached and the field cleared so that a retry builds a
            // fresh one.
            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                handler.removeCallbacks(timeoutTask);
                binding.overlay.removeView(view);
                view.destroy();
                webView = null;
                showErrorView();
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return isUrlBlocked(request.getUrl().toString());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String nextUrl) {
                return isUrlBlocked(nextUrl);
            }
        });
    }

    public void destroyWebView() {
        // The flag is raised first so that any callback fired during stopLoading or destroy
        // returns early instead of touching the views.
        destroyed = true;
        handler.removeCallbacks(timeoutTask);
        if (webView != null) {
            webView.stopLoading();
            binding.overlay.removeView(webView);
            webView.destroy();
            webView = null;
        }
    }

    /**
     * Returns false when there is no WebView or no history, which lets the caller fall back to its
     * own back handling.
     */
    public boolean goBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public final void onRetryClicked(View ignored) {
        load();
    }

    public final void load() {
        if (destroyed) {
            return;
        }
        // An empty sanitized URL fails at once, without creating a WebView.
        if (url.isEmpty()) {
            showErrorView();
            return;
        }
        if (webView == null) {
            createWebView();
        }
        loadFailed = false;
        binding.container.setVisibility(GONE);
        // Progress is reset before the bar is shown, so a retry does not start from the previous
        // value.
        binding.progressBar.setProgress(0);
        binding.progressBar.setVisibility(VISIBLE);
        handler.removeCallbacks(timeoutTask);
        // The timeout is armed before loadUrl so that it also covers a load where no page-start
        // callback ever arrives.
        handler.postDelayed(timeoutTask, 30000L);
        webView.loadUrl(url);
    }

    public void pauseWebView() {
        if (webView != null) {
            webView.onPause();
        }
    }

    public void resumeWebView() {
        if (webView != null) {
            webView.onResume();
        }
    }

    public final void showErrorView() {
        if (destroyed) {
            return;
        }
        loadFailed = true;
        // Cancels the pending timeout so it cannot fire again, and stops the WebView so the failed
        // load goes no further.
        handler.removeCallbacks(timeoutTask);
        if (webView != null) {
            webView.stopLoading();
        }
        binding.progressBar.setVisibility(GONE);
        binding.container.setVisibility(VISIBLE);
    }
}
