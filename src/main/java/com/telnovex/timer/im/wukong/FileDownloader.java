/*
 * Downloads a file over HTTP or HTTPS into the app cache and then opens it. download checks the
 * URL on the caller's thread and queues the work on a single background thread, which streams the
 * body into cache/im-files under a sanitized name. The open step is then posted to the main
 * thread. Text types open in WukongTextFileActivity, and other types go to an ACTION_VIEW intent
 * with a FileProvider URI and read permission. Failures are reported through the optional
 * FailureCallback, posted to the main thread.
 */
package com.telnovex.timer.im.wukong;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class FileDownloader {
    /**
     * 64 MiB (67,108,864 bytes). The limit is checked against the declared Content-Length and
     * again against the bytes actually copied, because the length may be unknown (-1).
     */
    private static final long MAX_FILE_BYTES = 64L * 1024L * 1024L;

    public interface FailureCallback {
        /**
         * Takes no arguments, so the cause of the failure is not passed on.
         */
        void onFailure();
    }

    private final Context appContext;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One thread, so downloads run one at a time in submission order.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final OkHttpClient httpClient = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(180, TimeUnit.SECONDS)
            .build();

    public FileDownloader(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context must not be null");
        }
        this.appContext = context;
    }

    public void download(String rawUrl, String fileName, String mimeType, FailureCallback failure) {
        final String url = rawUrl == null ? "" : rawUrl.trim();
        if (!url.startsWith("https://") && !url.startsWith("http://")) {
            notifyFailure(failure);
            return;
        }
        executor.execute(() -> downloadAndOpen(url, fileName, mimeType, failure));
    }

    public void shutdown() {
        executor.shutdownNow();
    }

    private void downloadAndOpen(String url, String fileName, String mimeType, FailureCallback failure) {
        try {
            final File file = downloadFile(url, sanitizeFileName(fileName));
            mainHandler.post(() -> openFile(file, mimeType, failure));
        } catch (IOException | RuntimeException ignored) {
            notifyFailure(failure);
        }
    }

    private File downloadFile(String url, String fileName) throws IOException {
        final Request request = new Request.Builder().url(url).get().build();
        try (Response response = httpClient.newCall(request).execute()) {
            final ResponseBody body = response.body();
            // A non-2xx status, a missing body or a declared length over the cap is rejected
            // before any file is created.
            if (!response.isSuccessful() || body == null || body.contentLength() > MAX_FILE_BYTES) {
                throw new IOException("invalid file response");
            }
            final File cacheDir = new File(appContext.getCacheDir(), "im-files");
            if (!cacheDir.isDirectory() && !cacheDir.mkdirs()) {
                throw new IOException("cannot create file cache");
            }
            // An existing cache file with the same sanitized name is overwritten.
            final File file = new File(cacheDir, fileName);
            final byte[] buffer = new byte[16 * 1024];
            long copied = 0L;
            try (InputStream input = body.byteStream();
                 FileOutputStream output = new FileOutputStream(file)) {
                int count;
                while ((count = input.read(buffer)) != -1) {
                    copied += count;
                    // With full 16 KiB reads, 4,096 chunks reach exactly 64 MiB, so the 4,097th
                    // read throws before that chunk is written.
                    if (copied > MAX_FILE_BYTES) {
                        throw new IOException("file is too large");
                    }
                    output.write(buffer, 0, count);
                }
            } catch (IOException exception) {
                //noinspection ResultOfMethodCallIgnored
                file.delete();
                throw exception;
            }
            return file;
        }
    }

    private void openFile(File file, String rawMimeType, FailureCallback failure) {
        final String mimeType = resolveMimeType(file.getName(), rawMimeType);
        if (mimeType.startsWith("text/")) {
            appContext.startActivity(new Intent(appContext, WukongTextFileActivity.class)
                    .putExtra("path", file.getAbsolutePath())
                    .putExtra("title", file.getName()));
            return;
        }
        try {
            // getUriForFile and startActivity can throw runtime exceptions, for example when no
            // viewer exists, and these become a failure callback.
            final Uri uri = FileProvider.getUriForFile(
                    appContext, "com.telnovex.timer.my.provider", file);
            final Intent intent = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(uri, mimeType)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            appContext.startActivity(intent);
        } catch (RuntimeException ignored) {
            notifyFailure(failure);
        }
    }

    private void notifyFailure(FailureCallback failure) {
        if (failure != null) {
            mainHandler.post(failure::onFailure);
        }
    }

    private static String sanitizeFileName(String rawName) {
        final String value = rawName == null ? "" : rawName.trim();
        // Every character other than letters, digits, dot, underscore and hyphen becomes "_", so
        // "my report/v2.pdf" becomes "my_report_v2.pdf" and cannot name a path.
        final String safe = value.replaceAll("[^A-Za-z0-9._-]", "_");
        if (safe.isEmpty() || ".".equals(safe) || "..".equals(safe)) {
            return "shared-file";
        }
        // Keeps the tail so the extension survives: a 150-character name loses its first 30
        // characters.
        return safe.length() > 120 ? safe.substring(safe.length() - 120) : safe;
    }

    private static String resolveMimeType(String fileName, String rawMimeType) {
        final String mimeType = rawMimeType == null
                ? "" : rawMimeType.trim().toLowerCase(Locale.US);
        // A supplied type containing "/" wins, lowercased. Otherwise "notes.TXT" is looked up as
        // "txt", and an unknown or missing extension yields application/octet-stream.
        if (mimeType.contains("/")) return mimeType;
        final int separator = fileName.lastIndexOf('.');
        final String extension = separator < 0 ? "" : fileName.substring(separator + 1);
        final String resolved = MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(extension.toLowerCase(Locale.US));
        return resolved == null ? "application/octet-stream" : resolved;
    }
}
