/*
 * Keeps outgoing family image and audio messages on disk until they are sent, storing each as a
 * media file plus a JSON manifest that share one random UUID as their base name. saveMedia copies
 * the source file in and writes the manifest. listRecords reads manifests back for one family and
 * sender, deleting any manifest that is unreadable or whose media file is gone. recordFailure,
 * handleUploadResult and resetRetry rewrite the retry fields in a manifest, and deleteMedia
 * removes both files. Public instance methods are synchronized on the outbox, so calls on one
 * instance run one at a time.
 */
package com.telnovex.timer.im.wukong;

import android.content.Context;
import android.net.Uri;

import com.telnovex.timer.im.model.HabMessage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

public final class FamilyMediaOutbox {
    public static final String MEDIA_DIR_NAME = "family_im_media_outbox";
    public static final String EMPTY_HASH =
            "0000000000000000000000000000000000000000000000000000000000000000";

    /**
     * Sits under the app's private files directory. Records for every family and sender share this
     * one flat directory and are told apart only by the fields in each manifest.
     */
    public final File outboxDir;

    public FamilyMediaOutbox(Context context) {
        this.outboxDir = new File(context.getFilesDir(), MEDIA_DIR_NAME);
    }

    /**
     * Returns true for any string that UUID.fromString parses; null or malformed input throws, and
     * that is turned into false.
     */
    public static boolean isMediaId(String clientMsgNo) {
        try {
            UUID.fromString(clientMsgNo);
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }

    public synchronized MediaRecord saveMedia(
            String kind,
            File source,
            long durationMillis,
            String legacyContent,
            String familyId,
            String senderUid
    ) throws Exception {
        // Only "image" and "audio" are accepted, and the source must be an existing regular file.
        // Family and sender must contain more than whitespace.
        if ((!"image".equals(kind) && !"audio".equals(kind))
                || source == null
                || !source.isFile()
                || isBlank(familyId)
                || isBlank(senderUid)) {
            throw new IllegalArgumentException("invalid family media");
        }
        ensureOutboxDir();
        // The id is also the base name of both files: "<id>.aac" for audio and "<id>.jpg" for
        // images.
        String clientMsgNo = UUID.randomUUID().toString();
        File target = new File(outboxDir, clientMsgNo + ("audio".equals(kind) ? ".aac" : ".jpg"));
        // The media file is copied into place before the manifest is written. listRecords treats a
        // manifest without its media file as stale and deletes it.
        copyFile(source, target);
        // A duration of 0 or below is stored as 1; for example, 0 ms becomes 1 ms.
        MediaRecord record = new MediaRecord(
                clientMsgNo,
                kind,
                Math.max(1, durationMillis),
                System.currentTimeMillis(),
                legacyContent,
                familyId,
                senderUid,
                target
        );
        try {
            writeAtomically(manifestFile(clientMsgNo), record.toJson().toString());
            return record;
        } catch (Exception error) {
            // If the manifest cannot be written, the copied media file is removed so that no media
            // file is left without a manifest. The original error is then rethrown.
            target.delete();
            throw error;
        }
    }

    public synchronized List<MediaRecord> listRecords(String familyId, String senderUid) {
        List<MediaRecord> records = new ArrayList<>();
        // Manifest temp files are named "<id>.json.tmp". They end in ".tmp", not ".json", so this
        // filter skips them.
        File[] files = outboxDir.listFiles((directory, name) -> name.endsWith(".json"));
        // listFiles returns null when the directory does not exist yet (for example, before the
        // first save) or cannot be read; an empty list is returned in that case.
        if (files == null) {
            return records;
        }
        // Sorting by file name makes the scan order fixed. The order of the returned list is set
        // again at the end.
        Arrays.sort(files, (first, second) -> first.getName().compareTo(second.getName()));
        for (File file : files) {
            try {
                MediaRecord record = MediaRecord.fromJson(new JSONObject(readText(file)), outboxDir);
                // This check runs before the family and sender filter, so stale manifests
                // belonging to other families and senders are pruned here too.
                if (!record.mediaFile.isFile()) {
                    file.delete();
                    continue;
                }
                if (!record.familyId.equals(familyId) || !record.senderUid.equals(senderUid)) {
                    continue;
                }
                records.add(record);
            } catch (Exception ignored) {
                // Any manifest that fails to load is deleted rather than skipped. Causes include
                // bad JSON, a mismatched media_name, a non-UUID id or an unknown kind.
                file.delete();
            }
        }
        // Records are ordered oldest first by createdAt. Records created in the same millisecond
        // are ordered by their clientMsgNo string, so the order stays stable.
        records.sort(Comparator.comparingLong((MediaRecord record) -> record.createdAt)
                .thenComparing(record -> record.clientMsgNo));
        return records;
    }

    /**
     * The failure count is raised and RetryDelays is asked for a delay; a negative delay marks the
     * record as finally failed with retryAt 0. For example, if it returns 4000 for the second
     * failure, retryAt becomes now + 4000 and failed stays false. The caller's record object is
     * changed in place even when the manifest write then throws.
     */
    public synchronized long recordFailure(MediaRecord record, boolean permanent) throws Exception {
        int failures = record.failures + 1;
        record.failures = failures;
        long delay = RetryDelays.getRetryDelayMs(failures, permanent);
        record.failed = delay < 0;
        record.retryAt = record.failed ? 0L : System.currentTimeMillis() + delay;
        writeAtomically(manifestFile(record.clientMsgNo), record.toJson().toString());
        return delay;
    }

    public synchronized boolean handleUploadResult(MediaRecord record, String code, boolean pausedBeforeSuccess, boolean success) throws Exception {
        // When shouldProceed returns true, nothing is recorded and false is returned. The
        // transport flag passed to it is true only for the code "im_media_transport_failed".
        if (RetryDelays.shouldProceed("im_media_transport_failed".equals(code), pausedBeforeSuccess, success)) {
            return false;
        }
        // The failure counts as permanent when FamilyImMediaUploader.isInvalidMediaCode accepts
        // the code.
        recordFailure(record, FamilyImMediaUploader.isInvalidMediaCode(code));
        return true;
    }

    public synchronized void deleteMedia(String clientMsgNo) {
        // Ids that are not UUIDs are ignored, and nothing is deleted for them.
        if (!isMediaId(clientMsgNo)) {
            return;
        }
        File manifest = manifestFile(clientMsgNo);
        try {
            MediaRecord record = MediaRecord.fromJson(new JSONObject(readText(manifest)), outboxDir);
            record.mediaFile.delete();
        } catch (Exception ignored) {
            // When the manifest cannot be read, the kind is unknown, so both possible media names
            // are removed.
            new File(outboxDir, clientMsgNo + ".aac").delete();
            new File(outboxDir, clientMsgNo + ".jpg").delete();
        }
        manifest.delete();
    }

    /**
     * The record is found through listRecords, so only a record belonging to the given family and
     * sender can be reset, and that pass also prunes stale manifests. The method returns false
     * when no record matches. Calling the synchronized listRecords from here works because Java
     * monitors are reentrant.
     */
    public synchronized boolean resetRetry(String clientMsgNo, String familyId, String senderUid) throws Exception {
        for (MediaRecord record : listRecords(familyId, senderUid)) {
            if (record.clientMsgNo.equals(clientMsgNo)) {
                record.failures = 0;
                record.failed = false;
                record.retryAt = 0L;
                writeAtomically(manifestFile(clientMsgNo), record.toJson().toString());
                return true;
            }
        }
        return false;
    }

    /**
     * The copy goes into cacheDir/family_im_retry under the same file name as the outbox file. The
     * outbox copy itself is not touched.
     */
    public synchronized File copyForRetry(MediaRecord record, File cacheDir) throws Exception {
        File retryDir = new File(cacheDir, "family_im_retry");
        if ((!retryDir.isDirectory() && !retryDir.mkdirs()) || !retryDir.isDirectory()) {
            throw new IllegalStateException("retry cache unavailable");
        }
        File output = new File(retryDir, record.mediaFile.getName());
        copyFile(record.mediaFile, output);
        return output;
    }

    public final void ensureOutboxDir() {
        // Throws when the directory cannot be created or when the path exists but is not a
        // directory.
        if ((outboxDir.isDirectory() || outboxDir.mkdirs()) && outboxDir.isDirectory()) {
            return;
        }
        throw new IllegalStateException("family media outbox unavailable");
    }

    public final File manifestFile(String clientMsgNo) {
        return new File(outboxDir, clientMsgNo + ".json");
    }

    public static void copyFile(File source, File target) throws Exception {
        // The data is written to "<target>.tmp", synced and then renamed. A crash during the copy
        // leaves only the .tmp file, never a truncated target.
        File partial = new File(target.getParentFile(), target.getName() + ".tmp");
        try (FileInputStream input = new FileInputStream(source);
             FileOutputStream output = new FileOutputStream(partial)) {
            byte[] buffer = new byte[16 * 1024];
            int count;
            while ((count = input.read(buffer)) != -1) {
                output.write(buffer, 0, count);
            }
            // Syncing forces the bytes to storage before the rename makes the file visible under
            // its final name.
            output.getFD().sync();
        }
        if (!partial.renameTo(target)) {
            partial.delete();
            throw new IllegalStateException("media cache rename failed");
        }
    }

    public static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    public static String readText(File file) throws Exception {
        // Exactly file.length() bytes are expected. If the file ends sooner (for example, it
        // shrank between the length call and the read), an exception is thrown, and listRecords
        // then deletes that manifest.
        byte[] bytes = new byte[(int) file.length()];
        try (FileInputStream input = new FileInputStream(file)) {
            int offset = 0;
            while (offset < bytes.length) {
                int count = input.read(bytes, offset, bytes.length - offset);
                if (count < 0) {
                    break;
                }
                offset += count;
            }
            if (offset != bytes.length) {
                throw new IllegalStateException("short manifest read");
            }
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    /**
     * Uses the same temp-file, sync and rename steps as copyFile. If the rename fails, the temp
     * file is removed and any earlier manifest is left as it was.
     */
    public static void writeAtomically(File target, String text) throws Exception {
        File partial = new File(target.getParentFile(), target.getName() + ".tmp");
        try (FileOutputStream output = new FileOutputStream(partial)) {
            output.write(text.getBytes(StandardCharsets.UTF_8));
            output.getFD().sync();
        }
        if (!partial.renameTo(target)) {
            partial.delete();
            throw new IllegalStateException("media manifest rename failed");
        }
    }

    /**
     * The identity fields are final. failures, failed and retryAt are the only fields that change,
     * and the outbox methods save them again through toJson.
     */
    public static final class MediaRecord {
        public final String clientMsgNo;
        public final String kind;
        public final long durationMs;
        public final long createdAt;
        public final String legacyContent;
        public final String familyId;
        public final String senderUid;
        public final File mediaFile;
        public int failures;
        public boolean failed;
        public long retryAt;

        public MediaRecord(
                String clientMsgNo,
                String kind,
                long durationMs,
                long createdAt,
                String legacyContent,
                String familyId,
                String senderUid,
                File mediaFile
        ) {
            // Rejecting non-UUID ids and unknown kinds here is also how fromJson refuses malformed
            // manifests.
            if (!isMediaId(clientMsgNo) || (!"image".equals(kind) && !"audio".equals(kind))) {
                throw new IllegalArgumentException("invalid media record");
            }
            this.clientMsgNo = clientMsgNo;
            this.kind = kind;
            // Values are clamped: the duration is at least 1, createdAt is never negative, and a
            // null legacyContent becomes "".
            this.durationMs = Math.max(1, durationMs);
            this.createdAt = Math.max(0, createdAt);
            this.legacyContent = legacyContent == null ? "" : legacyContent;
            this.familyId = familyId;
            this.senderUid = senderUid;
            this.mediaFile = mediaFile;
        }

        /**
         * Builds a typed template through createAudio or createImage, then rebuilds it with
         * HabMessage.create, so the message carries this record's clientMsgNo and createdAt. The
         * object key is "pending/<media file name>", and the local path is a file URI.
         */
        public HabMessage toHabMessage() {
            HabMessage template;
            String localPath = Uri.fromFile(mediaFile).toString();
            String objectKey = "pending/" + mediaFile.getName();
            if ("audio".equals(kind)) {
                String instructionName = "";
                String pettingType = "";
                // When legacyContent parses as JSON with msg_type 15, the audio is tagged
                // "dictation" and its "name" value is used as the instruction name. Non-JSON text
                // leaves both values empty.
                try {
                    JSONObject legacy = new JSONObject(legacyContent);
                    if (legacy.optInt("msg_type", -1) == 15) {
                        pettingType = "dictation";
                        instructionName = legacy.optString("name", "");
                    }
                } catch (Exception ignored) {
                }
                template = HabMessage.createAudio(
                        senderUid,
                        objectKey,
                        "audio/aac",
                        mediaFile.length(),
                        EMPTY_HASH,
                        "",
                        durationMs,
                        localPath,
                        pettingType,
                        instructionName
                );
            } else {
                template = HabMessage.createImage(
                        senderUid,
                        objectKey,
                        "image/jpeg",
                        mediaFile.length(),
                        EMPTY_HASH,
                        "",
                        1,
                        1,
                        localPath
                );
            }
            return HabMessage.create(
                    clientMsgNo,
                    template.getBizType(),
                    createdAt,
                    template.getSender(),
                    template.getBody(),
                    template.getExt()
            );
        }

        /**
         * Only the media file name is stored, not a full path. fromJson rebuilds the path under
         * whichever outbox directory it is given.
         */
        public JSONObject toJson() throws Exception {
            return new JSONObject()
                    .put("client_msg_no", clientMsgNo)
                    .put("kind", kind)
                    .put("duration_ms", durationMs)
                    .put("created_at", createdAt)
                    .put("legacy_content", legacyContent)
                    .put("family_id", familyId)
                    .put("sender_uid", senderUid)
                    .put("failures", failures)
                    .put("failed", failed)
                    .put("retry_at", retryAt)
                    .put("media_name", mediaFile.getName());
        }

        public static MediaRecord fromJson(JSONObject object, File outboxDir) {
            String clientMsgNo = object.optString("client_msg_no", "");
            String kind = object.optString("kind", "");
            // The expected name is derived from the id and kind and must equal the stored
            // media_name exactly. For example, id U with kind audio expects "U.aac", so a stored
            // "U.jpg" is rejected. A missing kind expects ".jpg", and the constructor then rejects
            // the empty kind.
            String mediaName = clientMsgNo
                    + ("audio".equals(kind) ? ".aac" : ".jpg");
            if (!mediaName.equals(object.optString("media_name", ""))) {
                throw new IllegalArgumentException("invalid media name");
            }
            MediaRecord record = new MediaRecord(
                    clientMsgNo,
                    kind,
                    object.optLong("duration_ms", 1L),
                    object.optLong("created_at", 0L),
                    object.optString("legacy_content", ""),
                    object.optString("family_id", ""),
                    object.optString("sender_uid", ""),
                    new File(outboxDir, mediaName)
            );
            // Negative stored failure counts and retry times are clamped to 0.
            record.failures = Math.max(0, object.optInt("failures", 0));
            record.failed = object.optBoolean("failed", false);
            record.retryAt = Math.max(0L, object.optLong("retry_at", 0L));
            return record;
        }
    }

}
