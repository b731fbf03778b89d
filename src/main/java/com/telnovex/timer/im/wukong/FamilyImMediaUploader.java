/*
 * Runs every media upload on one background thread, in the order calls arrive, and turns the
 * server's reply into a chat message. Each public enqueue method fixes the upload kind and a
 * MessageBuilder lambda, then hands both to upload. upload hashes the file, posts it, checks the
 * reply and calls the builder with the object key, download URL, digest and size. Results reach
 * the UploadCallback through the main-thread handler. A shared generation counter ties each task
 * to the moment it was enqueued, so cancelRequests silences queued work, the running call and
 * callbacks already posted.
 */
package com.telnovex.timer.im.wukong;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.MimeTypeMap;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telnovex.timer.im.model.HabMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads chat media one file at a time, then builds the message that refers to it. Each file is
 * posted as multipart form data (access_token, time_palace_id, kind, sha256, file) to the IM
 * media endpoint, which answers {code, msg, data: {object_key, download_url}}. Code "200" makes
 * the image, voice, video or file message for the sender; any other code, or a network failure,
 * goes to onUploadFailed with the code (or "network"). Callbacks run on the main thread.
 */
public final class FamilyImMediaUploader {
    public static final String UPLOAD_URL = "https://api.service-host.example:5010/tm_api/v6/app/im/media/upload/";
    /**
     * Failure code for exceptions (I/O, a cancelled call, an unparsable reply) and for a document
     * that cannot be copied, kept apart from server codes.
     */
    public static final String NETWORK_ERROR = "network";

    /** Upload outcome. Either pair of names may be overridden. */
    public interface UploadCallback {
        /**
         * The default methods forward, so a callback that overrides only onSuccess or onError
         * still hears the outcome, while one that overrides onUploaded replaces onSuccess
         * entirely.
         */
        default void onUploaded(HabMessage message) {
            onSuccess(message);
        }

        default void onUploadFailed(String error) {
            onError(error);
        }

        default void onSuccess(HabMessage message) {
        }

        default void onError(String error) {
        }
    }

    private final Context appContext;
    /**
     * Connecting gives up after 15 s, but writing and reading get 60 s each so that large videos
     * and files can finish.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();
    /**
     * With one worker, uploads never overlap, and enqueueCustomerUri relies on its first-in,
     * first-out order to delete its copy afterwards.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile Call currentCall;
    /**
     * Only cancelRequests bumps it; a task or posted callback whose captured value no longer
     * matches does nothing.
     */
    private volatile int generation;

    public FamilyImMediaUploader(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /** Codes that mean the server refuses this file for good, so it is not retried. */
    public static boolean isInvalidMediaCode(String code) {
        // upload itself reports "400" for a missing or non-regular file, so that case also counts
        // as permanent.
        return "400".equals(code) || "413".equals(code) || "415".equals(code);
    }

    public void enqueueImageFile(File file, String accessToken, String familyId, String senderUid,
                                 UploadCallback callback) {
        // The MIME type is fixed to image/jpeg and the size to 1 by 1, whatever the file holds.
        upload(file, "image", accessToken, familyId, callback, (key, url, sha, size) ->
                HabMessage.createImage(senderUid, key, "image/jpeg", size, sha, "", 1, 1, url));
    }

    public void enqueueSizedImageFile(File file, int width, int height, String accessToken, String senderUid,
                                      UploadCallback callback) {
        // Zero or negative dimensions are raised to 1, so an unknown 0 x 0 size is sent as 1 x 1.
        upload(file, "image", accessToken, "", callback, (key, url, sha, size) ->
                HabMessage.createImage(senderUid, key, mimeOf(file.getName(), "image/jpeg"), size, sha, "",
                        Math.max(1, width), Math.max(1, height), url));
    }

    /** A voice message; legacyContent is its JSON payload (msg_type 15 marks a dictation). */
    public void enqueueAudio(File file, long durationMs, String legacyContent, String accessToken, String familyId,
                             String senderUid, UploadCallback callback) {
        String subtype = "";
        String name = "";
        try {
            // Content that does not parse to a JSON object, or a non-numeric msg_type, throws and
            // is caught below, leaving subtype and name empty.
            JsonObject legacy = JsonParser.parseString(legacyContent).getAsJsonObject();
            if (legacy.has("msg_type") && legacy.get("msg_type").getAsInt() == 15) {
                subtype = "dictation";
                name = legacy.has("name") && !legacy.get("name").isJsonNull() ? legacy.get("name").getAsString() : "";
            }
        } catch (RuntimeException ignored) {
            // plain voice message
        }
        final String petting = subtype;
        final String instruction = name;
        // A 0 ms recording is sent as 1 ms; the MIME type is always audio/aac.
        upload(file, "audio", accessToken, familyId, callback, (key, url, sha, size) ->
                HabMessage.createAudio(senderUid, key, "audio/aac", size, sha, "", Math.max(1, durationMs), url,
                        petting, instruction));
    }

    public void uploadAudio(File file, long durationMs, String accessToken, String senderUid, UploadCallback callback) {
        enqueueAudio(file, durationMs, "", accessToken, "", senderUid, callback);
    }

    public void enqueueVideoFile(File file, String fileName, long durationMs, int width, int height, String accessToken,
                                 String senderUid, UploadCallback callback) {
        // A null or empty display name falls back to the file's name, and the chosen name also
        // picks the MIME type.
        String name = fileName == null || fileName.isEmpty() ? file.getName() : fileName;
        upload(file, "video", accessToken, "", callback, (key, url, sha, size) ->
                HabMessage.createVideo(senderUid, key, name, mimeOf(name, "video/mp4"), size, sha, "", durationMs,
                        width, height, url));
    }

    public void enqueueCustomerFile(File file, String fileName, String accessToken, String senderUid,
                                    UploadCallback callback) {
        String name = fileName == null || fileName.isEmpty() ? file.getName() : fileName;
        upload(file, "file", accessToken, "", callback, (key, url, sha, size) ->
                HabMessage.createFile(senderUid, key, name, mimeOf(name, "application/octet-stream"), size, sha, "", url));
    }

    /** A picked document: it is first copied into the cache, then uploaded like a file. */
    public void enqueueCustomerUri(Uri uri, String fileName, String accessToken, String senderUid,
                                   UploadCallback callback) {
        // Captured before queuing, so a cancelRequests during the copy is caught by the check
        // after it.
        final int requestGeneration = generation;
        executor.execute(() -> {
            // The multipart part carries this cache file's name, while fileName goes into the
            // message.
            File copy = new File(appContext.getCacheDir(), "im-upload-" + System.currentTimeMillis());
            try (InputStream in = appContext.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(copy)) {
                // openInputStream may return null; throwing sends that case through the same
                // cleanup as a read error.
                if (in == null) {
                    throw new java.io.IOException("unreadable uri");
                }
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } catch (Exception e) {
                copy.delete();
                deliverFailure(requestGeneration, callback, NETWORK_ERROR);
                return;
            }
            // Cancelled while copying: the copy is removed and, as for any cancelled request, no
            // callback is made.
            if (requestGeneration != generation) {
                copy.delete();
                return;
            }
            enqueueCustomerFile(copy, fileName, accessToken, senderUid, callback);
            try {
                // Tasks run in order, so the delete runs only after the upload queued just above
                // is done with the file. If the executor was shut down, both are refused and the
                // copy is deleted at once.
                executor.execute(copy::delete);
            } catch (java.util.concurrent.RejectedExecutionException e) {
                copy.delete();
            }
        });
    }

    /** Drops the running upload and the queued ones; their callbacks are not called. */
    public void cancelRequests() {
        // Queued tasks see the new value at their first check, and posted results see it before
        // calling back.
        generation++;
        Call call = currentCall;
        if (call != null) {
            // Cancelling makes call.execute throw on the worker; the resulting NETWORK_ERROR is
            // then suppressed by the generation check.
            call.cancel();
        }
    }

    public void shutdown() {
        cancelRequests();
        executor.shutdownNow();
    }

    private interface MessageBuilder {
        HabMessage build(String objectKey, String downloadUrl, String sha256, long size);
    }

    private void upload(File file, String kind, String accessToken, String familyId, UploadCallback callback,
                        MessageBuilder builder) {
        final int requestGeneration = generation;
        // After shutdown a request is dropped silently instead of execute throwing
        // RejectedExecutionException to the caller.
        if (executor.isShutdown()) {
            return;
        }
        executor.execute(() -> {
            if (requestGeneration != generation) {
                return;
            }
            // A null path, a missing path or a directory fails with "400", not NETWORK_ERROR.
            if (file == null || !file.isFile()) {
                deliverFailure(requestGeneration, callback, "400");
                return;
            }
            try {
                String sha256 = sha256(file);
                RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("access_token", accessToken == null ? "" : accessToken)
                        .addFormDataPart("time_palace_id", familyId == null ? "" : familyId)
                        .addFormDataPart("kind", kind)
                        .addFormDataPart("sha256", sha256)
                        .addFormDataPart("file", file.getName(),
                                RequestBody.create(MediaType.parse(mimeOf(file.getName(), "application/octet-stream")), file))
                        .build();
                Call call = client.newCall(new Request.Builder().url(UPLOAD_URL).post(body).build());
                currentCall = call;
                try (Response response = call.execute()) {
                    String text = response.body() == null ? "" : response.body().string();
                    JsonObject json = JsonParser.parseString(text).getAsJsonObject();
                    // A code field in the body wins over the HTTP status. The status is used only
                    // when code is absent, e.g. {"msg":"busy"} on HTTP 503 reports "503". A body
                    // that is not a JSON object throws and becomes NETWORK_ERROR.
                    String code = json.has("code") ? json.get("code").getAsString() : String.valueOf(response.code());
                    JsonObject data = json.has("data") && json.get("data").isJsonObject() ? json.getAsJsonObject("data") : null;
                    // All three are needed: code "200", a data object and object_key.
                    // {"code":"200","data":{}} therefore fails with "200" as its error code.
                    if (!"200".equals(code) || data == null || !data.has("object_key")) {
                        deliverFailure(requestGeneration, callback, code);
                        return;
                    }
                    String url = data.has("download_url") ? data.get("download_url").getAsString() : "";
                    HabMessage message = builder.build(data.get("object_key").getAsString(), url, sha256, file.length());
                    // The message is built on the worker; only the callback moves to the main
                    // thread, and it is skipped if a cancel came while the post was pending.
                    mainHandler.post(() -> {
                        if (requestGeneration == generation) {
                            callback.onUploaded(message);
                        }
                    });
                }
            } catch (Exception e) {
                deliverFailure(requestGeneration, callback, NETWORK_ERROR);
            } finally {
                currentCall = null;
            }
        });
    }

    private void deliverFailure(int requestGeneration, UploadCallback callback, String code) {
        mainHandler.post(() -> {
            if (requestGeneration == generation) {
                callback.onUploadFailed(code);
            }
        });
    }

    private static String mimeOf(String name, String fallback) {
        // The text after the last dot is lower-cased, so "Photo.JPG" looks up "jpg" in the
        // platform MIME table. No dot, a null name or an unknown extension returns fallback.
        int dot = name == null ? -1 : name.lastIndexOf('.');
        String type = dot < 0 ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase());
        return type == null ? fallback : type;
    }

    private static String sha256(File file) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        try (InputStream in = new java.io.FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : digest.digest()) {
            // Each of the 32 digest bytes becomes two lower-case hex digits, giving 64 characters.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
