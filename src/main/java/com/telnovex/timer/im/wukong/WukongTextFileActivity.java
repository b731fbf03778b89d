/*
 * Takes the file path and title from the intent extras and keeps JavaScript off in the web view.
 * The screen closes unless the path is a regular file under the cache directory. readTruncated
 * reads the text, which is then HTML-escaped and wrapped in a pre block that wraps long lines. A
 * read error also closes the screen.
 */
package com.telnovex.timer.im.wukong;

import android.text.TextUtils;
import android.view.View;

import app.binding.WebViewBinding3;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** Shows a text file from the cache directory in a web view, truncated to 1 MB. */
public final class WukongTextFileActivity extends BaseActivity<WebViewBinding3> {
    public static final int MAX_BYTES = 1024 * 1024;

    @Override public int getLayoutId() { return R.layout.t1; }
    @Override public WebViewBinding3 createBinding() {
        return WebViewBinding3.inflate(getLayoutInflater());
    }

    @Override public void loadContent() {
        binding.includedLayout.backButton.setImageResource(R.drawable.D6);
        binding.includedLayout.backButton.setOnClickListener(this::onCloseClicked);
        binding.includedLayout.titleView.setText(getIntent().getStringExtra("title"));
        binding.webView.getSettings().setJavaScriptEnabled(false);
        binding.webView.setVerticalScrollBarEnabled(true);

        String value = getIntent().getStringExtra("path");
        File file = value == null ? null : new File(value);
        // Accepts only an existing regular file whose canonical path lies inside the cache
        // directory. Anything else closes the screen.
        if (file == null || !file.isFile()
                || !isInCacheDir(file)) {
            finish();
            return;
        }
        try {
            // htmlEncode escapes the text before it goes into the page, so any markup in the file
            // shows as literal characters.
            String html = readTruncated(file);
            html = "<html><head><meta name=\"viewport\" content=\"width=device-width\">"
                    + "<style>body{margin:20px;color:#222;font-size:16px;line-height:1.6;}"
                    + "pre{white-space:pre-wrap;word-wrap:break-word;font-family:sans-serif;}"
                    + "</style></head><body><pre>"
                    + TextUtils.htmlEncode(html) + "</pre></body></html>";
            binding.webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        } catch (IOException error) {
            finish();
        }
    }

    private void onCloseClicked(View view) {
        finish();
    }

    private boolean isInCacheDir(File file) {
        try {
            // Canonical paths resolve .. segments and symbolic links first. The trailing separator
            // keeps a sibling directory whose name starts with the cache directory's name from
            // passing the prefix test.
            String dir = getCacheDir().getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(dir);
        } catch (IOException error) {
            return false;
        }
    }

    public static String readTruncated(File file) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int total = 0;
        try (FileInputStream input = new FileInputStream(file)) {
            int read;
            // Each read asks for no more than the bytes left before MAX_BYTES, so the total never
            // exceeds 1,048,576; a read returning 0 or -1 ends the loop.
            while (total < MAX_BYTES
                    && (read = input.read(buffer, 0, Math.min(buffer.length, MAX_BYTES - total))) > 0) {
                output.write(buffer, 0, read);
                total += read;
            }
        }
        String text = new String(output.toByteArray(), StandardCharsets.UTF_8);
        // The notice is appended only when the file is longer than MAX_BYTES. For example, a
        // 1,100,000-byte file shows its first 1,048,576 bytes, followed by the notice.
        return file.length() > MAX_BYTES
                ? text + "\n\n[内容过长，仅显示前 1 MB]" : text;
    }
}
