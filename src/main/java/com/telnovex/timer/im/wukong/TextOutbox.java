/*
 * Keeps outgoing text messages for one uid, server address and habitat id as a JSON array in a
 * single file. For each entry it records the message payload, the number of submissions, which
 * process last submitted it and whether it failed. Every change reads and checks the whole file
 * under one static LOCK, then rewrites it through a temp file and rename. enqueue adds entries,
 * markSubmitted and applyResult move them through a send attempt, markInterrupted flags open
 * submissions and removeById drops them.
 */
package com.telnovex.timer.im.wukong;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.telnovex.timer.im.model.HabMessage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class TextOutbox {
    /**
     * MAX_ENTRIES limits both what enqueue adds and what readEntries accepts. MAX_FILE_BYTES
     * limits the file size on both read and write.
     */
    public static final int MAX_ENTRIES = 100;
    public static final int MAX_FILE_BYTES = 2 * 1024 * 1024;
    /**
     * The lock is static, so all instances in the process share it, and even outboxes for
     * different scopes access their files one at a time.
     */
    public static final Object LOCK = new Object();
    public static final Gson GSON = new Gson();
    /**
     * This value is generated once when the class loads. Entries stamped with it can be told apart
     * from submissions made by an earlier run.
     */
    public static final String PROCESS_ID = UUID.randomUUID().toString();

    public interface EntryAction {
        void apply(TextOutboxEntry entry);
    }

    public final File file;
    public final String uid;

    public TextOutbox(File directory, String uid, String serverAddress, byte habitatId) {
        if (uid == null || uid.isEmpty() || serverAddress == null || serverAddress.isEmpty()) {
            throw new IllegalArgumentException("invalid text outbox scope");
        }
        this.uid = uid;
        try {
            // The scope is encoded as a JSON array, which keeps the field boundaries apart;
            // ("ab","c") and ("a","bc") give different strings. It is then hashed with SHA-256
            // into a 64-character hex file name.
            String scope = GSON.toJson(new String[] {uid, serverAddress, String.valueOf(habitatId)});
            byte[] digest = MessageDigest.getInstance("SHA-256")
                .digest(scope.getBytes(StandardCharsets.UTF_8));
            StringBuilder name = new StringBuilder();
            // Masking with 0xff makes negative bytes print as two hex digits; for example, -1
            // becomes "ff".
            for (byte value : digest) name.append(String.format("%02x", value & 0xff));
            file = new File(directory, name + ".json");
        } catch (Exception error) {
            throw new IllegalStateException("text outbox scope unavailable", error);
        }
    }

    /** Random token identifying the current process. */
    public static String getProcessId() {
        return PROCESS_ID;
    }

    public void enqueue(HabMessage message) {
        // Only text messages whose sender is this outbox's uid are accepted.
        if (message == null || !"text".equals(message.getBizType())
            || !uid.equals(message.getSender().getUid())) {
            throw new IllegalArgumentException("invalid outgoing text");
        }
        synchronized (LOCK) {
            List<TextOutboxEntry> entries = readEntries();
            for (TextOutboxEntry entry : entries) {
                if (!entry.id.equals(message.getClientMsgNo())) continue;
                // Compared as parsed JSON, so key order does not matter.
                if (!JsonParser.parseString(entry.payload).equals(
                    JsonParser.parseString(message.toJson()))) {
                    throw new IllegalArgumentException("text identity reused");
                }
                // Enqueuing a failed entry again revives it: attempts return to 0 and no
                // submission is pending, so isRetryable can return true again. A duplicate that
                // has not failed returns without writing.
                if (entry.failed) {
                    entry.failed = false;
                    entry.attempts = 0;
                    entry.submittedProcess = "";
                    entry.interrupted = false;
                    writeEntries(entries);
                }
                return;
            }
            // The limit is checked after the duplicate search, so enqueuing an existing id still
            // works when the outbox holds 100 entries.
            if (entries.size() >= MAX_ENTRIES) throw new IllegalStateException("text outbox full");
            TextOutboxEntry entry = new TextOutboxEntry();
            entry.id = message.getClientMsgNo();
            entry.payload = message.toJson();
            entries.add(entry);
            writeEntries(entries);
        }
    }

    public void markSubmitted(String clientMsgNo) {
        // The entry is stamped with this run's PROCESS_ID, its attempts are raised and interrupted
        // is cleared. Unknown ids are ignored.
        updateById(clientMsgNo, TextOutbox::recordSubmission);
    }

    public void markInterrupted() {
        synchronized (LOCK) {
            List<TextOutboxEntry> entries = readEntries();
            boolean changed = false;
            for (TextOutboxEntry entry : entries) {
                // Only entries that have not failed, have a pending submission and are not yet
                // flagged are changed. The file is rewritten only if at least one entry changed.
                if (entry.failed || entry.submittedProcess.isEmpty() || entry.interrupted) continue;
                changed = true;
                entry.interrupted = true;
            }
            if (changed) writeEntries(entries);
        }
    }

    public void applyResult(
        String clientMsgNo,
        boolean confirmed,
        boolean transportFailed
    ) {
        updateById(
            clientMsgNo,
            entry -> TextOutbox.applyResult(confirmed, transportFailed, entry)
        );
    }

    private static void recordSubmission(TextOutboxEntry entry) {
        entry.submittedProcess = PROCESS_ID;
        entry.attempts++;
        entry.interrupted = false;
    }

    private static void applyResult(
        boolean confirmed,
        boolean transportFailed,
        TextOutboxEntry entry
    ) {
        // An entry stays unfailed only when the result is confirmed, attempts are under 3, and
        // either there was no transport failure or the entry was interrupted. For example,
        // confirmed with a transport failure and interrupted false gives failed; the same with
        // interrupted true and 2 attempts does not. With 3 attempts the entry always fails.
        entry.failed = !(confirmed && (!transportFailed || entry.interrupted) && entry.attempts < 3);
        // The pending submission is cleared either way, so the entry no longer counts as in
        // flight.
        entry.submittedProcess = "";
        entry.interrupted = false;
    }

    public void removeById(String clientMsgNo) {
        synchronized (LOCK) {
            List<TextOutboxEntry> entries = readEntries();
            // The file is rewritten only when something was removed.
            if (entries.removeIf(entry -> entry.id.equals(clientMsgNo))) {
                writeEntries(entries);
            }
        }
    }

    public List<TextOutboxEntry> snapshot() {
        synchronized (LOCK) {
            // Returns a freshly parsed list. Changes to the returned entries are not saved by this
            // method.
            return readEntries();
        }
    }

    /**
     * The action is applied to the first entry with a matching id, under LOCK, and the list is
     * then written. When no id matches, nothing is written.
     */
    public final void updateById(String clientMsgNo, EntryAction action) {
        synchronized (LOCK) {
            List<TextOutboxEntry> entries = readEntries();
            for (TextOutboxEntry entry : entries) {
                if (!entry.id.equals(clientMsgNo)) continue;
                action.apply(entry);
                writeEntries(entries);
                return;
            }
        }
    }

    public final List<TextOutboxEntry> readEntries() {
        // A missing file means an empty outbox.
        if (!file.isFile()) return new ArrayList<>();
        try {
            // The size is checked before the buffer is allocated.
            if (file.length() > MAX_FILE_BYTES) {
                throw new IllegalStateException("oversize text outbox");
            }
            byte[] bytes = new byte[(int) file.length()];
            try (FileInputStream input = new FileInputStream(file)) {
                int offset = 0;
                while (offset < bytes.length) {
                    int count = input.read(bytes, offset, bytes.length - offset);
                    if (count < 0) throw new IllegalStateException("short text outbox read");
                    offset += count;
                }
            }
            Type type = new TypeToken<List<TextOutboxEntry>>() {}.getType();
            List<TextOutboxEntry> entries = GSON.fromJson(new String(bytes, StandardCharsets.UTF_8), type);
            // Gson returns null for content such as a bare JSON null, and that is treated as
            // invalid.
            if (entries == null || entries.size() > MAX_ENTRIES) {
                throw new IllegalStateException("invalid text outbox");
            }
            // A single bad entry makes the whole read fail, and with it every method that reads
            // the file. An entry is bad when its payload is not a text message from this uid, its
            // clientMsgNo differs from the entry id, or submitted_process was stored as JSON null.
            for (TextOutboxEntry entry : entries) {
                HabMessage message = entry.toMessage();
                if (!uid.equals(message.getSender().getUid())
                    || !"text".equals(message.getBizType())
                    || !message.getClientMsgNo().equals(entry.id)
                    || entry.submittedProcess == null) {
                    throw new IllegalStateException("invalid text outbox record");
                }
            }
            return entries;
        } catch (Exception error) {
            // Every error, including a failed payload parse, is wrapped in an
            // IllegalStateException that keeps the original as its cause.
            throw new IllegalStateException("text outbox read failed", error);
        }
    }

    public final void writeEntries(List<TextOutboxEntry> entries) {
        File parent = file.getParentFile();
        File partial = new File(parent, file.getName() + ".tmp");
        try {
            // The parent directory is created on the first write.
            if (!parent.isDirectory() && !parent.mkdirs()) {
                throw new IllegalStateException("text outbox directory unavailable");
            }
            byte[] json = GSON.toJson(entries).getBytes(StandardCharsets.UTF_8);
            // An over-limit list is rejected before anything is written, so the existing file is
            // kept.
            if (json.length > MAX_FILE_BYTES) {
                throw new IllegalStateException("text outbox full");
            }
            try (FileOutputStream output = new FileOutputStream(partial)) {
                output.write(json);
                output.getFD().sync();
            }
            if (!partial.renameTo(file)) throw new IllegalStateException("text outbox rename failed");
        } catch (Exception error) {
            // On any failure the temp file is deleted, and the last good file stays in place.
            partial.delete();
            throw new IllegalStateException("text outbox write failed", error);
        }
    }

    public static final class TextOutboxEntry {
        @SerializedName("id")
        public String id;

        @SerializedName("payload")
        public String payload;

        @SerializedName("attempts")
        public int attempts;

        @SerializedName("failed")
        public boolean failed;

        @SerializedName("interrupted")
        public boolean interrupted;

        /** Process token of the last submission; empty when none is pending. */
        @SerializedName("submitted_process")
        public String submittedProcess = "";

        /**
         * Returns false when the result is not freshness-confirmed, the entry failed, or attempts
         * reached 3. An entry submitted by an earlier run is retryable even after a transport
         * failure. Otherwise it is retryable only when nothing is pending and there was no
         * transport failure; an entry stamped with this run's PROCESS_ID counts as still in
         * flight.
         */
        public boolean isRetryable(boolean freshnessConfirmed, boolean transportFailed) {
            if (!freshnessConfirmed || failed || attempts >= 3) return false;
            if (isSubmittedByOtherProcess()) return true;
            return submittedProcess.isEmpty() && !transportFailed;
        }

        public boolean isSubmittedByOtherProcess() {
            // A non-empty token that differs from this run's PROCESS_ID means the submission came
            // from an earlier run.
            return !submittedProcess.isEmpty() && !getProcessId().equals(submittedProcess);
        }

        public HabMessage toMessage() {
            return HabMessage.fromJson(payload);
        }
    }
}
