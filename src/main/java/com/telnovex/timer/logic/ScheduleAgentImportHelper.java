/*
 * Uploads a schedule file or schedule image picked through a content Uri to the schedule-agent
 * extract endpoints and reports the server's prepared draft through a callback. The async entry
 * points queue work on one background thread, so imports run one at a time and callbacks arrive on
 * that thread. Each path reads the Uri's display name, MIME type and size, reads the bytes under a
 * 10 MiB cap, posts them as multipart form data, and turns the reply's draft ID, item count and
 * status plus source metadata into an ImportResult. Failures reach onError as short reason codes,
 * not as thrown exceptions.
 */
package com.telnovex.timer.logic;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.util.DateUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class ScheduleAgentImportHelper {
    /**
     * Receives the outcome of an import: onSuccess with the prepared draft, or onError with a
     * reason code such as source_too_large or file_http_500.
     */
    public interface ImportCallback {
        void onSuccess(ImportResult result);
        void onError(String message);
    }

    /**
     * Carries the user-facing message and an ordered payload of source metadata followed by the
     * prepared_* draft fields.
     */
    public static final class ImportResult {
        public final String message;
        public final Map<String, Object> payload;

        public ImportResult(String message, Map<String, Object> payload) {
            this.message = message;
            this.payload = payload;
        }

        public String getMessage() { return message; }
        public Map<String, Object> getPayload() { return payload; }
    }

    public static final String LOG_TAG = "ScheduleAgentImport";
    /**
     * 10 * 1024 * 1024 is 10,485,760 bytes; a source one byte longer fails with source_too_large.
     */
    public static final int MAX_SOURCE_BYTES = 10 * 1024 * 1024;
    public static final int MAX_IMAGE_BYTES = 10 * 1024 * 1024;

    public final Context appContext;
    /**
     * One worker thread runs queued imports in submission order; shutdownNow in shutdown
     * interrupts the running import and drops queued ones.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * A reply slower than 150 seconds makes the call throw, and that exception reaches onError.
     */
    public final OkHttpClient httpClient = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(150, TimeUnit.SECONDS)
            .build();

    public ScheduleAgentImportHelper(Context context) {
        // Holds the application context so the helper keeps no reference to the calling activity.
        appContext = context.getApplicationContext();
    }

    public void importFileAsync(Uri uri, String accessToken, String timePalaceId, String collectionId, String agentSession, ImportCallback callback) {
        // Returns at once; the callback fires later on the executor thread.
        executor.execute(() -> importFile(uri, accessToken, timePalaceId, collectionId, agentSession, callback));
    }

    public void importImageAsync(Uri uri, String accessToken, String timePalaceId, String collectionId, String agentSession, ImportCallback callback) {
        executor.execute(() -> importImage(uri, callback, accessToken, timePalaceId, collectionId, agentSession));
    }

    public void shutdown() {
        // After this, a further async call makes execute throw RejectedExecutionException on the
        // caller's thread.
        executor.shutdownNow();
    }

    public final void importFile(Uri uri, String accessToken, String timePalaceId, String collectionId, String agentSession, ImportCallback callback) {
        try {
            SourceInfo sourceInfo = readSourceInfo(uri);
            // The format is judged only by file name suffix or MIME type, and an unsupported one
            // fails before any bytes are read.
            String sourceType = detectFileFormat(sourceInfo);
            if (sourceType == null) {
                throw new IllegalArgumentException("unsupported_schedule_file");
            }
            byte[] bytes = readBytes(uri, MAX_SOURCE_BYTES, false);
            // Legacy .xls is recognised by detection so it gets its own error code instead of
            // unsupported_schedule_file.
            if ("xls".equals(sourceType)) {
                throw new IllegalArgumentException("legacy_xls_not_supported");
            }
            uploadFileExtract(sourceInfo, sourceType, bytes, accessToken, timePalaceId, collectionId, agentSession, callback);
        } catch (Exception e) {
            callback.onError(defaultIfEmpty(e.getMessage(), "file_import_failed"));
        }
    }

    /**
     * Sends the whole file in one multipart POST and reports success only when the reply's data
     * object holds a non-empty draft_id.
     */
    public final void uploadFileExtract(SourceInfo sourceInfo, String sourceType, byte[] bytes, String accessToken, String timePalaceId, String collectionId, String agentSession, ImportCallback callback) throws Exception {
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", sourceInfo.getFileName(),
                        RequestBody.create(MediaType.parse(defaultIfEmpty(sourceInfo.getMimeType(), "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet")), bytes))
                .addFormDataPart("access_token", accessToken)
                .addFormDataPart("time_palace_id", timePalaceId)
                .addFormDataPart("collection_id", defaultIfEmpty(collectionId, ""))
                .addFormDataPart("schedule_agent_session", agentSession)
                .addFormDataPart("default_date", DateUtils.getDefaultDate())
                .build();
        Request request = new Request.Builder().url("https://backend.example:5010/tm_api/v6/app/schedule_agent/file/extract/").post(body).build();
        try (Response response = httpClient.newCall(request).execute()) {
            // The HTTP status is checked before the body is read; e.g. a 404 becomes
            // file_http_404.
            if (!response.isSuccessful() || response.body() == null) {
                throw new IllegalStateException("file_http_" + response.code());
            }
            JsonObject json = new Gson().fromJson(response.body().string(), JsonObject.class);
            JsonObject data = (json != null && json.has("data"))
                    ? json.getAsJsonObject("data") : null;
            // Here code and msg are only logged, with -1 marking a missing code; the draft ID
            // alone decides success.
            int apiCode = (json != null && json.has("code")) ? json.get("code").getAsInt() : -1;
            String apiMsg = (json != null && json.has("msg")) ? json.get("msg").getAsString() : "";
            Log.i(LOG_TAG, "file_api code=" + apiCode + " msg=" + apiMsg
                    + " has_data=" + (data != null) + " has_draft_id=" + (data != null && data.has("draft_id")));
            String draftId = (data != null && data.has("draft_id")) ? data.get("draft_id").getAsString() : "";
            if (TextUtils.isEmpty(draftId)) {
                throw new IllegalStateException("prepared_draft_empty");
            }

            // source_size takes the resolver's size when known, otherwise the number of bytes
            // actually read.
            Map<String, Object> payload = buildSourceMetadata(sourceType, sourceInfo, bytes.length, false);
            payload.put("prepared_draft_id", draftId);
            // The whole data object is stored as JSON text alongside the extracted fields.
            payload.put("prepared_payload_json", data.toString());
            if (data.has("item_count")) {
                payload.put("prepared_item_count", data.get("item_count").getAsInt());
            }
            if (data.has("status")) {
                payload.put("prepared_status", data.get("status").getAsString());
            }
            // The user-facing success message embeds the file name.
            String message = "\u5df2\u4e0a\u4f20\u65e5\u7a0b\u6587\u4ef6\u201c"
                    + sourceInfo.getFileName() + "\u201d\uff0c\u8bf7\u67e5\u770b\u89e3\u6790\u7ed3\u679c\u3002";
            callback.onSuccess(new ImportResult(message, payload));
        }
    }

    /**
     * Reading failures fall back to image_import_failed, while failures during extraction fall
     * back to image_parse_failed and are also logged.
     */
    public final void importImage(Uri uri, ImportCallback callback, String accessToken, String timePalaceId, String collectionId, String agentSession) {
        try {
            SourceInfo sourceInfo = readSourceInfo(uri);
            byte[] bytes = readBytes(uri, MAX_IMAGE_BYTES, false);
            try {
                ImportResult result = requestImageExtract(sourceInfo, bytes, accessToken, timePalaceId, collectionId, agentSession);
                callback.onSuccess(result);
            } catch (Exception e) {
                String message = defaultIfEmpty(e.getMessage(), "image_parse_failed");
                Log.w(LOG_TAG, "schedule_agent_image_failed reason=" + message);
                callback.onError(message);
            }
        } catch (Exception e) {
            callback.onError(defaultIfEmpty(e.getMessage(), "image_import_failed"));
        }
    }

    /**
     * A non-200 business code becomes ocr_business_<code>_<msg>; e.g. code 400 with no msg gives
     * ocr_business_400_unknown_error.
     */
    public final ImportResult requestImageExtract(SourceInfo sourceInfo, byte[] bytes, String accessToken, String timePalaceId, String collectionId, String agentSession) throws Exception {
        Request request = buildImageRequest("tm_api/v6/app/schedule_agent/image/extract/", sourceInfo, bytes, accessToken, timePalaceId, collectionId, agentSession);
        for (int attempt = 0; attempt < 2; attempt++) {
            try (Response response = httpClient.newCall(request).execute()) {
                // HTTP failures and unreadable bodies throw ocr_http_<status> or ocr_invalid_json
                // at once and are not retried.
                JsonObject json = parseJsonResponse(response, "ocr");
                int bizCode = json.has("code") ? json.get("code").getAsInt() : -1;
                String msg = json.has("msg") ? json.get("msg").getAsString() : "";
                if (bizCode != 200) {
                    String errorMessage = "ocr_business_" + bizCode + "_" + defaultIfEmpty(msg, "unknown_error");
                    // a 503 on the first attempt is retried once after a short pause
                    if (bizCode == 503 && attempt == 0) {
                        // An interrupt from shutdown during this pause throws
                        // InterruptedException, which reaches onError as image_parse_failed.
                        Thread.sleep(1000L);
                        continue;
                    }
                    throw new IllegalStateException(errorMessage);
                }
                // A data value that is not an object counts as missing and so ends in
                // prepared_draft_empty.
                JsonObject data = json.has("data") && json.get("data").isJsonObject() ? json.getAsJsonObject("data") : null;
                String draftId = firstString(data, "draft_id");
                if (TextUtils.isEmpty(draftId)) {
                    throw new IllegalStateException("prepared_draft_empty");
                }
                // -1 marks an absent item_count, which is accepted and left out of the payload,
                // while an explicit 0 fails.
                int itemCount = data.has("item_count") ? data.get("item_count").getAsInt() : -1;
                if (itemCount == 0) {
                    throw new IllegalStateException("prepared_draft_has_no_items");
                }
                Map<String, Object> payload = buildSourceMetadata("image", sourceInfo, bytes.length, false);
                payload.put("prepared_draft_id", draftId);
                payload.put("prepared_payload_json", data.toString());
                if (itemCount >= 0) payload.put("prepared_item_count", itemCount);
                if (data.has("status")) payload.put("prepared_status", data.get("status").getAsString());
                Log.i(LOG_TAG, "image_draft_ready id=" + draftId);
                return new ImportResult("\u5df2\u4e0a\u4f20\u8ba1\u5212\u8868\u56fe\u7247\uff0c\u8bf7\u67e5\u770b\u89e3\u6790\u7ed3\u679c\u3002", payload);
            }
        }
        throw new IllegalStateException("ocr_retry_exhausted");
    }

    /**
     * The family, collection and session fields are added only when both timePalaceId and
     * agentSession are non-empty, so either one missing drops all three.
     */
    public final Request buildImageRequest(String path, SourceInfo sourceInfo, byte[] bytes, String accessToken, String timePalaceId, String collectionId, String agentSession) {
        RequestBody imageBody = RequestBody.create(MediaType.parse(TextUtils.isEmpty(sourceInfo.getMimeType()) ? "application/octet-stream" : sourceInfo.getMimeType()), bytes);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("image", sourceInfo.getFileName(), imageBody)
                .addFormDataPart("access_token", accessToken);
        if (!TextUtils.isEmpty(timePalaceId) && !TextUtils.isEmpty(agentSession)) {
            builder.addFormDataPart("time_palace_id", timePalaceId)
                    .addFormDataPart("collection_id", defaultIfEmpty(collectionId, ""))
                    .addFormDataPart("schedule_agent_session", agentSession);
        }
        // The path is appended to a base that ends in a slash, so it is passed without a leading
        // one.
        return new Request.Builder().url("https://backend.example:5010/" + path).post(builder.build()).build();
    }

    /**
     * Rejects non-2xx or bodiless responses, and bodies Gson parses to null such as an empty
     * string, with reason codes prefixed by apiType.
     */
    public static JsonObject parseJsonResponse(Response response, String apiType) throws Exception {
        if (!response.isSuccessful() || response.body() == null) {
            throw new IllegalStateException(apiType + "_http_" + response.code());
        }
        JsonObject json = new Gson().fromJson(response.body().string(), JsonObject.class);
        if (json == null) {
            throw new IllegalStateException(apiType + "_invalid_json");
        }
        return json;
    }

    public static String detectFileFormat(SourceInfo sourceInfo) {
        return detectFormat(sourceInfo.getFileName(), sourceInfo.getMimeType());
    }

    /**
     * Tests run in a fixed order and the first suffix or MIME match wins; e.g. "plan.xlsx" with
     * MIME text/plain gives xlsx, because xlsx is tested before text.
     */
    public static String detectFormat(String name, String mimeType) {
        String safeName = name == null ? "" : name.trim().toLowerCase();
        String safeMime = mimeType == null ? "" : mimeType.trim().toLowerCase();
        if (safeName.endsWith(".ics") || "text/calendar".equals(safeMime)) return "ics";
        if (safeName.endsWith(".csv") || "text/csv".equals(safeMime)
                || "text/comma-separated-values".equals(safeMime)
                || "application/csv".equals(safeMime)) return "csv";
        if (safeName.endsWith(".json") || "application/json".equals(safeMime)) return "json";
        // Any MIME type containing spreadsheetml matches, not just the exact .xlsx type.
        if (safeName.endsWith(".xlsx") || safeMime.contains("spreadsheetml")) return "xlsx";
        if (safeName.endsWith(".xls") || "application/vnd.ms-excel".equals(safeMime)) return "xls";
        if (safeName.endsWith(".txt") || "text/plain".equals(safeMime)) return "text";
        return null;
    }

    /**
     * Copies the stream in 8 KiB chunks while counting down a byte budget; a source of exactly
     * maxBytes passes because the next read returns -1, while one byte more fails when truncation
     * is off.
     */
    public final byte[] readBytes(Uri uri, int maxBytes, boolean allowTruncate) throws Exception {
        try (InputStream inputStream = appContext.getContentResolver().openInputStream(uri);
             ByteArrayOutputStream outputStream = new ByteArrayOutputStream()) {
            if (inputStream == null) {
                throw new IllegalArgumentException("source_unavailable");
            }
            byte[] chunk = new byte[8192];
            int bytesRead;
            int remaining = maxBytes;
            while ((bytesRead = inputStream.read(chunk)) != -1) {
                // once the limit is reached, either stop (truncate) or fail
                if (remaining <= 0) {
                    if (allowTruncate) break;
                    throw new IllegalArgumentException("source_too_large");
                }
                int writable = Math.min(bytesRead, remaining);
                outputStream.write(chunk, 0, writable);
                remaining -= writable;
                // Catches the chunk that crosses the limit; e.g. with 100 bytes of budget left and
                // 8192 read, 100 are written and then source_too_large is thrown.
                if (bytesRead > writable && !allowTruncate) {
                    throw new IllegalArgumentException("source_too_large");
                }
            }
            return outputStream.toByteArray();
        }
    }

    /**
     * Falls back to the name "schedule" and size -1 when the provider gives no row or value for
     * them; the MIME type comes separately from the resolver and may be null.
     */
    public final SourceInfo readSourceInfo(Uri uri) {
        String displayName = "schedule";
        long size = -1;
        try (Cursor cursor = appContext.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                if (nameIndex >= 0 && !TextUtils.isEmpty(cursor.getString(nameIndex))) {
                    displayName = cursor.getString(nameIndex);
                }
                if (sizeIndex >= 0 && !cursor.isNull(sizeIndex)) {
                    size = cursor.getLong(sizeIndex);
                }
            }
        }
        return new SourceInfo(displayName, appContext.getContentResolver().getType(uri), size);
    }

    public static void appendWithSpace(StringBuilder builder, String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // separate from the preceding text unless it ends a line
        if (builder.length() > 0 && builder.charAt(builder.length() - 1) != '\n') {
            builder.append(' ');
        }
        builder.append(text.trim());
    }

    /**
     * Uses an insertion-ordered map so the keys keep this order; fallbackSize fills source_size
     * when the resolver reported -1.
     */
    public static Map<String, Object> buildSourceMetadata(String sourceType, SourceInfo sourceInfo, int fallbackSize, boolean truncated) {
        Map<String, Object> payload = new LinkedHashMap<>();
        payload.put("source_type", sourceType);
        payload.put("source_name", sourceInfo.getFileName());
        payload.put("source_mime", defaultIfEmpty(sourceInfo.getMimeType(), "application/octet-stream"));
        payload.put("source_size", sourceInfo.getSize() >= 0 ? sourceInfo.getSize() : fallbackSize);
        payload.put("source_truncated", truncated);
        return payload;
    }

    /**
     * Returns the first listed key whose value reads as a non-blank string, trimmed; values that
     * can't be read as a string, such as objects or arrays, are skipped, and a null object gives
     * an empty string.
     */
    public static String firstString(JsonObject json, String... keys) {
        if (json == null) return "";
        for (String key : keys) {
            if (json.has(key) && !json.get(key).isJsonNull()) {
                try {
                    String value = json.get(key).getAsString();
                    if (!value.trim().isEmpty()) return value.trim();
                } catch (Exception ignored) {
                }
            }
        }
        return "";
    }

    /**
     * Treats both null and "" as empty.
     */
    public static String defaultIfEmpty(String value, String fallback) {
        return TextUtils.isEmpty(value) ? fallback : value;
    }

    /**
     * Holds what the content resolver reported for a Uri; size is -1 when unknown and mimeType may
     * be null.
     */
    public static final class SourceInfo {
        public final String fileName;
        public final String mimeType;
        public final long size;

        public SourceInfo(String fileName, String mimeType, long size) {
            this.fileName = fileName;
            this.mimeType = mimeType;
            this.size = size;
        }

        String getFileName() { return fileName; }
        String getMimeType() { return mimeType; }
        long getSize() { return size; }
    }
}
