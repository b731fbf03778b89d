/*
 * Keeps each conversation's message history on the device, keyed by app id, user id and channel
 * type. It has two back ends, chosen by constructor: a SQLite table when built from a Context, or
 * one JSON file per conversation when built from a directory. In database mode, every public call
 * that names a conversation first runs migrateLegacy, which copies that conversation's JSON file
 * into the table and renames the file aside. Both back ends treat clientMsgNo as a message's
 * identity within a conversation. Public methods are synchronized on the instance, so reads and
 * whole-file rewrites never interleave within one store object.
 */
package com.telnovex.timer.im.wukong;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.telnovex.timer.im.ImChannelType;
import com.telnovex.timer.im.model.HabMessage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LocalHistoryStore {

    /**
     * One stored message with its sequence; providerMessageId holds "local:" plus the clientMsgNo
     * when no provider id was given at write time.
     */
    public static final class HistoryEntry {
        public final HabMessage message;
        public final String providerMessageId;
        public final long sequence;

        public HistoryEntry(HabMessage message, String providerMessageId, long sequence) {
            this.message = message;
            this.providerMessageId = providerMessageId;
            this.sequence = sequence;
        }
    }

    /**
     * Summary of one conversation's stored history, produced by archiveSnapshot.
     */
    public static final class ArchiveSnapshot {
        public final long maxSequence;
        public final long messageCount;
        public final long totalBytes;
        public final String digest;
        public final long attachmentCount;
        public final long archivedAttachmentCount;

        public ArchiveSnapshot(long maxSequence, long messageCount, long totalBytes, String digest,
                               long attachmentCount, long archivedAttachmentCount) {
            this.maxSequence = maxSequence;
            this.messageCount = messageCount;
            this.totalBytes = totalBytes;
            this.digest = digest;
            this.attachmentCount = attachmentCount;
            this.archivedAttachmentCount = archivedAttachmentCount;
        }

        /**
         * archiveSnapshot passes zero for archivedAttachmentCount, so its snapshots report
         * complete only when no entry has an image, audio, video or file bizType.
         */
        public boolean isComplete() {
            return archivedAttachmentCount == attachmentCount;
        }
    }

    public static final class StoredEntry {
        // JSON keys of the stored history file format.
        @SerializedName("a")
        public String messageJson;
        @SerializedName("b")
        public String providerMessageId;
        @SerializedName("c")
        public long sequence;

        /**
         * The message is stored as a nested JSON string produced by HabMessage.toJson, not as a
         * JSON object.
         */
        public static StoredEntry fromEntry(HistoryEntry entry) {
            StoredEntry stored = new StoredEntry();
            stored.messageJson = entry.message.toJson();
            stored.providerMessageId = entry.providerMessageId;
            stored.sequence = entry.sequence;
            return stored;
        }

        /**
         * A non-positive sequence throws here, and loadLegacy catches that and drops just this
         * entry. A blank provider id gets the same "local:" placeholder that insertRow writes.
         */
        public HistoryEntry toEntry() {
            if (sequence <= 0L) {
                throw new IllegalArgumentException("invalid sequence");
            }
            HabMessage message = HabMessage.fromJson(messageJson);
            String providerId = isBlankId(providerMessageId)
                    ? "local:" + message.getClientMsgNo() : providerMessageId;
            return new HistoryEntry(message, providerId, sequence);
        }
    }

    public static final Gson GSON = new Gson();
    /**
     * The TypeToken keeps the generic element type, so Gson builds StoredEntry objects instead of
     * plain maps.
     */
    public static final Type LIST_TYPE = new TypeToken<List<StoredEntry>>() { }.getType();
    public static final String LOG_TAG = "HabWukongLocal";
    public static final String DB_NAME = "wukong_local_history.db";
    public final File historyDirectory;
    /**
     * Null selects JSON-file mode; every method that touches storage branches on this field.
     */
    public final HistoryDbHelper dbHelper;

    public LocalHistoryStore(Context context) {
        Context appContext = context.getApplicationContext();
        historyDirectory = new File(appContext.getFilesDir(), "wukong_conversation_history");
        dbHelper = new HistoryDbHelper(appContext);
    }

    /**
     * Builds a store with no database, so all reads and writes go through the per-conversation
     * JSON files in the given directory.
     */
    public LocalHistoryStore(File historyDirectory) {
        this.historyDirectory = historyDirectory;
        dbHelper = null;
    }

    /**
     * Messages that are null or have a non-positive sequence are ignored. In database mode, the
     * insert replaces any row with the same clientMsgNo. In file mode, the whole list is read, any
     * entry with the same clientMsgNo is removed, the new entry is appended last, and the whole
     * file is rewritten.
     */
    public synchronized void appendMessage(String appId, String uid, ImChannelType channelType, HabMessage message,
                                           String providerMessageId, long sequence) {
        if (message == null || sequence <= 0L) {
            return;
        }
        if (dbHelper != null) {
            migrateLegacy(appId, uid, channelType);
            insertRow(dbHelper.getWritableDatabase(), scopeKey(appId, uid, channelType), message, providerMessageId, sequence);
            return;
        }
        List<HistoryEntry> existing = loadMessages(appId, uid, channelType);
        // Walking backward lets remove(index) run without shifting entries that have not been
        // checked yet.
        for (int index = existing.size() - 1; index >= 0; index -= 1) {
            if (message.getClientMsgNo().equals(existing.get(index).message.getClientMsgNo())) {
                existing.remove(index);
            }
        }
        existing.add(new HistoryEntry(message, isBlank(providerMessageId)
                ? "local:" + message.getClientMsgNo() : providerMessageId, sequence));
        writeJsonFile(appId, uid, channelType, existing);
    }

    /**
     * Seeds only an empty conversation: it returns 0 when history already exists or entries is
     * null or empty. Otherwise it returns how many entries were written, skipping null messages
     * and non-positive sequences.
     */
    public synchronized int importMessages(String appId, String uid, ImChannelType channelType, List<HistoryEntry> entries) {
        if (dbHelper != null) {
            migrateLegacy(appId, uid, channelType);
            // hasRows runs after migration, so a just-migrated JSON file counts as existing
            // history and blocks the import.
            if (hasRows(appId, uid, channelType) || entries == null || entries.isEmpty()) {
                return 0;
            }
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            String scope = scopeKey(appId, uid, channelType);
            int imported = 0;
            // All inserts share one transaction, so either every valid entry is stored or none is.
            database.beginTransaction();
            try {
                for (HistoryEntry entry : entries) {
                    if (entry == null || entry.message == null || entry.sequence <= 0L) {
                        continue;
                    }
                    insertRow(database, scope, entry.message, entry.providerMessageId, entry.sequence);
                    // The count includes entries that replace an earlier one with the same
                    // clientMsgNo, so it can exceed the number of rows left in the table.
                    imported += 1;
                }
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
            return imported;
        }
        if (!loadMessages(appId, uid, channelType).isEmpty() || entries == null || entries.isEmpty()) {
            return 0;
        }
        Map<String, HistoryEntry> importedMessages = new LinkedHashMap<>();
        for (HistoryEntry entry : entries) {
            if (entry == null || entry.message == null || entry.sequence <= 0L) {
                continue;
            }
            // Dedup key order: the clientMsgNo, else the provider id, else "sequence:" plus the
            // sequence.
            String key = !isBlank(entry.message.getClientMsgNo())
                    ? entry.message.getClientMsgNo()
                    : !isBlank(entry.providerMessageId) ? entry.providerMessageId
                    : "sequence:" + entry.sequence;
            // Removing before putting moves a repeated key to the end, so the last occurrence wins
            // its slot. For example, A(seq 1), B(2), A(3) gives B(2), A(3) and a return of 2.
            importedMessages.remove(key);
            importedMessages.put(key, entry);
        }
        List<HistoryEntry> ordered = new ArrayList<>(importedMessages.values());
        if (ordered.isEmpty()) {
            return 0;
        }
        writeJsonFile(appId, uid, channelType, ordered);
        return ordered.size();
    }

    /**
     * Database mode orders rows by sequence, then updated_at. File mode returns entries in file
     * order, where appendMessage puts the newest write last.
     */
    public synchronized List<HistoryEntry> loadMessages(String appId, String uid, ImChannelType channelType) {
        if (dbHelper != null) {
            migrateLegacy(appId, uid, channelType);
            return queryDatabase(appId, uid, channelType);
        }
        return loadLegacy(appId, uid, channelType);
    }

    /**
     * Returns up to limit entries with a sequence in (0, beforeSequence): the ones closest below
     * it, in ascending order. A non-positive beforeSequence or limit throws.
     */
    public synchronized List<HistoryEntry> loadPageBefore(String appId, String uid, ImChannelType channelType,
                                                          long beforeSequence, int limit) {
        if (beforeSequence <= 0L) {
            throw new IllegalArgumentException("beforeSequence must be positive");
        }
        requirePositive(limit);
        if (dbHelper != null) {
            migrateLegacy(appId, uid, channelType);
            return queryPage(appId, uid, channelType, beforeSequence, limit, false);
        }
        List<HistoryEntry> prior = new ArrayList<>();
        for (HistoryEntry entry : loadAllSorted(appId, uid, channelType)) {
            if (entry.sequence > 0L && entry.sequence < beforeSequence) {
                prior.add(entry);
            }
        }
        // Example: with sequences 1 to 10, beforeSequence 8 and limit 3, prior is 1 to 7 and the
        // result is 5, 6, 7. The copy detaches the result from the subList view.
        return new ArrayList<>(prior.subList(Math.max(0, prior.size() - limit), prior.size()));
    }

    public synchronized List<HistoryEntry> loadLatest(String appId, String uid, ImChannelType channelType, int limit) {
        requirePositive(limit);
        if (dbHelper != null) {
            migrateLegacy(appId, uid, channelType);
            // With latest set to true, queryPage ignores the sequence argument, so 0L is only a
            // placeholder.
            return queryPage(appId, uid, channelType, 0L, limit, true);
        }
        List<HistoryEntry> all = loadAllSorted(appId, uid, channelType);
        return new ArrayList<>(all.subList(Math.max(0, all.size() - limit), all.size()));
    }

    /**
     * Returns the largest stored sequence, or 0 when the conversation has no history.
     */
    public synchronized long maxSequence(String appId, String uid, ImChannelType channelType) {
        if (dbHelper != null) {
            migrateLegacy(appId, uid, channelType);
            Cursor cursor = dbHelper.getReadableDatabase().rawQuery(
                    "SELECT COALESCE(MAX(message_seq), 0) FROM ConversationHistory WHERE scope = ?",
                    new String[]{scopeKey(appId, uid, channelType)});
            try {
                // COALESCE makes an empty scope yield 0, and Math.max keeps the result from going
                // below zero.
                return cursor.moveToFirst() ? Math.max(0L, cursor.getLong(0)) : 0L;
            } finally {
                cursor.close();
            }
        }
        long max = 0L;
        for (HistoryEntry entry : loadMessages(appId, uid, channelType)) {
            max = Math.max(max, entry.sequence);
        }
        return max;
    }

    /**
     * A non-positive beforeSequence returns false without reading storage. Otherwise this checks
     * for any entry with a sequence in (0, beforeSequence).
     */
    public synchronized boolean hasSequenceBefore(String appId, String uid, ImChannelType channelType, long beforeSequence) {
        if (beforeSequence <= 0L) {
            return false;
        }
        if (dbHelper != null) {
            migrateLegacy(appId, uid, channelType);
            Cursor cursor = dbHelper.getReadableDatabase().rawQuery(
                    "SELECT 1 FROM ConversationHistory WHERE scope = ? AND message_seq > 0 AND message_seq < ? LIMIT 1",
                    new String[]{scopeKey(appId, uid, channelType), String.valueOf(beforeSequence)});
            try {
                return cursor.moveToFirst();
            } finally {
                cursor.close();
            }
        }
        for (HistoryEntry entry : loadLegacy(appId, uid, channelType)) {
            if (entry.sequence > 0L && entry.sequence < beforeSequence) {
                return true;
            }
        }
        return false;
    }

    /**
     * Computes one SHA-256 digest over all entries in loadMessages order, so the same entries in a
     * different order give a different digest. Any failure, including a missing algorithm, is
     * rethrown as IllegalStateException.
     */
    public synchronized ArchiveSnapshot archiveSnapshot(String appId, String uid, ImChannelType channelType,
                                                        long minimumSequence) {
        List<HistoryEntry> entries = loadMessages(appId, uid, channelType);
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            long totalBytes = 0L;
            long attachmentCount = 0L;
            for (HistoryEntry entry : entries) {
                // Each entry contributes "sequence, provider id, clientMsgNo, message JSON", each
                // followed by a newline. totalBytes is the summed UTF-8 length of these lines, not
                // the size of the database or file.
                String line = entry.sequence + "\n"
                        + entry.providerMessageId + "\n"
                        + entry.message.getClientMsgNo() + "\n"
                        + entry.message.toJson() + "\n";
                byte[] bytes = line.getBytes(java.nio.charset.StandardCharsets.UTF_8);
                digest.update(bytes);
                totalBytes += bytes.length;
                String bizType = entry.message.getBizType();
                if ("image".equals(bizType)
                        || "audio".equals(bizType)
                        || "video".equals(bizType)
                        || "file".equals(bizType)) {
                    attachmentCount += 1;
                }
            }
            // maxSequence is synchronized on the same object, so this nested call re-enters the
            // lock. minimumSequence acts as a floor for the reported maximum.
            return new ArchiveSnapshot(Math.max(minimumSequence, maxSequence(appId, uid, channelType)),
                    entries.size(), totalBytes, toHex(digest.digest()), attachmentCount, 0L);
        } catch (Exception e) {
            throw new IllegalStateException("history archive snapshot failed", e);
        }
    }

    /**
     * Clears every conversation, not just one: it deletes all table rows, then every file in the
     * directory, including .migrated backups and .tmp files. Removing the directory last succeeds
     * only once it is empty.
     */
    public synchronized void clearAll() {
        if (dbHelper != null) {
            dbHelper.getWritableDatabase().delete("ConversationHistory", null, null);
        }
        File[] files = historyDirectory.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        historyDirectory.delete();
    }

    /**
     * Returns N such that sequences 1..N are all present. Entries are sorted ascending, and
     * duplicates below the next expected value are skipped. For example, 1, 2, 2, 3, 5 returns 3.
     * An empty history, or one that does not start at 1, returns 0.
     */
    public synchronized long maxContiguousSequence(String appId, String uid, ImChannelType channelType) {
        List<HistoryEntry> entries = new ArrayList<>(loadMessages(appId, uid, channelType));
        entries.sort((left, right) -> compareBySequence(left, right));
        long expected = 1L;
        for (HistoryEntry entry : entries) {
            long sequence = entry.sequence;
            if (sequence < expected) {
                continue;
            }
            if (sequence != expected) {
                break;
            }
            expected += 1L;
        }
        return expected - 1L;
    }

    /**
     * A missing file gives an empty list. Entries that fail toEntry are dropped one at a time.
     */
    public final List<HistoryEntry> loadLegacy(String appId, String uid, ImChannelType channelType) {
        List<HistoryEntry> entries = new ArrayList<>();
        File file = legacyFile(appId, uid, channelType);
        if (!file.isFile()) {
            return entries;
        }
        try {
            List<StoredEntry> stored = GSON.fromJson(readFileUtf8(file), LIST_TYPE);
            if (stored == null) {
                return entries;
            }
            for (StoredEntry item : stored) {
                try {
                    entries.add(item.toEntry());
                } catch (RuntimeException ignored) {
                }
            }
        } catch (Exception ignored) {
            // If the whole file cannot be read or parsed, it is deleted and no entries are
            // returned; migrateLegacy relies on this deletion.
            file.delete();
            entries.clear();
        }
        return entries;
    }

    /**
     * Sorts ascending by sequence. List.sort is stable, so entries with equal sequences keep their
     * file order.
     */
    public final List<HistoryEntry> loadAllSorted(String appId, String uid, ImChannelType channelType) {
        List<HistoryEntry> entries = loadLegacy(appId, uid, channelType);
        entries.sort((left, right) -> compareByRecency(left, right));
        return entries;
    }

    public final void ensureDirectory() {
        // Throws when the directory cannot be created, or when the path exists but is not a
        // directory.
        if (!historyDirectory.isDirectory() && !historyDirectory.mkdirs() || !historyDirectory.isDirectory()) {
            throw new IllegalStateException("local history directory unavailable");
        }
    }

    /**
     * The file name is the same SHA-256 hex string as scopeKey, followed by ".json".
     */
    public final File legacyFile(String appId, String uid, ImChannelType channelType) {
        String scope = appId + "\n" + uid + "\n" + channelType.name();
        String name = sha256Hex(scope) + ".json";
        return new File(historyDirectory, name);
    }

    /**
     * Requires dbHelper to be set; callers invoke it only in database mode. It does nothing when
     * the conversation has no JSON file.
     */
    public final void migrateLegacy(String appId, String uid, ImChannelType channelType) {
        File file = legacyFile(appId, uid, channelType);
        if (!file.isFile()) {
            return;
        }
        List<HistoryEntry> entries = loadLegacy(appId, uid, channelType);
        // loadLegacy deletes a file it cannot parse, so a missing file here means nothing usable
        // is left to migrate.
        if (!file.isFile()) {
            return;
        }
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        String scope = scopeKey(appId, uid, channelType);
        database.beginTransaction();
        try {
            // Rows are inserted in file order, so a later entry with the same clientMsgNo replaces
            // an earlier one.
            for (HistoryEntry entry : entries) {
                insertRow(database, scope, entry.message, entry.providerMessageId, entry.sequence);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        // An existing backup name gets a timestamp suffix instead of being overwritten. If the
        // rename throws after the commit, the next call migrates again, and the same rows replace
        // themselves by primary key.
        File backup = new File(file.getParentFile(), file.getName() + ".migrated");
        if (backup.exists()) {
            backup = new File(file.getParentFile(), file.getName() + ".migrated." + System.currentTimeMillis());
        }
        if (!file.renameTo(backup)) {
            throw new IllegalStateException("legacy history migration backup failed");
        }
        Log.i(LOG_TAG, "legacy_history_migrated count=" + entries.size());
    }

    /**
     * Requires dbHelper to be set. Returns true when at least one row exists for the conversation.
     */
    public final boolean hasRows(String appId, String uid, ImChannelType channelType) {
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery(
                "SELECT 1 FROM ConversationHistory WHERE scope = ? LIMIT 1",
                new String[]{scopeKey(appId, uid, channelType)});
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    /**
     * Rows whose message JSON fails to parse are skipped rather than failing the whole load.
     */
    public final List<HistoryEntry> queryDatabase(String appId, String uid, ImChannelType channelType) {
        List<HistoryEntry> entries = new ArrayList<>();
        Cursor cursor = dbHelper.getReadableDatabase().query("ConversationHistory",
                new String[]{"message_json", "provider_message_id", "message_seq"},
                "scope = ?", new String[]{scopeKey(appId, uid, channelType)}, null, null,
                "message_seq ASC, updated_at ASC");
        try {
            while (cursor.moveToNext()) {
                try {
                    entries.add(new HistoryEntry(HabMessage.fromJson(cursor.getString(0)),
                            cursor.getString(1), cursor.getLong(2)));
                } catch (RuntimeException ignored) {
                }
            }
        } finally {
            cursor.close();
        }
        return entries;
    }

    /**
     * Reads newest-first with a SQL LIMIT, then reverses the list, giving the newest limit rows in
     * ascending order. For example, sequences 1 to 9 with limit 4 read 9, 8, 7, 6 and return 6, 7,
     * 8, 9.
     */
    public final List<HistoryEntry> queryPage(String appId, String uid, ImChannelType channelType, long beforeSequence,
                                              int limit, boolean latest) {
        List<HistoryEntry> entries = new ArrayList<>();
        String selection = latest
                ? "scope = ?"
                : "scope = ? AND message_seq > 0 AND message_seq < ?";
        String[] args = latest
                ? new String[]{scopeKey(appId, uid, channelType)}
                : new String[]{scopeKey(appId, uid, channelType), String.valueOf(beforeSequence)};
        Cursor cursor = dbHelper.getReadableDatabase().query("ConversationHistory",
                new String[]{"message_json", "provider_message_id", "message_seq"},
                selection, args, null, null, "message_seq DESC, updated_at DESC", String.valueOf(limit));
        try {
            while (cursor.moveToNext()) {
                try {
                    entries.add(new HistoryEntry(HabMessage.fromJson(cursor.getString(0)),
                            cursor.getString(1), cursor.getLong(2)));
                } catch (RuntimeException ignored) {
                }
            }
        } finally {
            cursor.close();
        }
        Collections.reverse(entries);
        return entries;
    }

    /**
     * Rewrites the whole conversation file. It writes to a .tmp sibling first and then renames it
     * over the target, so a failed write leaves the previous file untouched.
     */
    public final void writeJsonFile(String appId, String uid, ImChannelType channelType, List<HistoryEntry> entries) {
        ensureDirectory();
        List<StoredEntry> stored = new ArrayList<>();
        for (HistoryEntry entry : entries) {
            stored.add(StoredEntry.fromEntry(entry));
        }
        File target = legacyFile(appId, uid, channelType);
        File temporary = new File(historyDirectory, target.getName() + ".tmp");
        try (FileOutputStream output = new FileOutputStream(temporary)) {
            output.write(GSON.toJson(stored).getBytes(java.nio.charset.StandardCharsets.UTF_8));
            // Syncing before the rename makes sure the new contents reach storage before they
            // replace the old file.
            output.getFD().sync();
        } catch (Exception e) {
            temporary.delete();
            throw new IllegalStateException("local history write failed", e);
        }
        // A failed rename removes the temporary file and throws, leaving the previous target file
        // in place.
        if (!temporary.renameTo(target)) {
            temporary.delete();
            throw new IllegalStateException("local history rename failed");
        }
    }

    /**
     * Writes or replaces the one row for this scope and clientMsgNo. A blank provider id is stored
     * as "local:" plus the clientMsgNo, because the column is NOT NULL.
     */
    public static void insertRow(SQLiteDatabase database, String scope, HabMessage message,
                                 String providerMessageId, long sequence) {
        ContentValues values = new ContentValues();
        values.put("scope", scope);
        values.put("client_msg_no", message.getClientMsgNo());
        values.put("message_json", message.toJson());
        values.put("provider_message_id", isBlank(providerMessageId)
                ? "local:" + message.getClientMsgNo() : providerMessageId);
        values.put("message_seq", sequence);
        values.put("updated_at", System.currentTimeMillis());
        // The primary key is (scope, client_msg_no), so REPLACE keeps one row per message per
        // conversation. The fresh updated_at breaks ties between equal sequences.
        database.insertWithOnConflict("ConversationHistory", null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * The newlines keep the fields apart, so app id "ab" with uid "c" hashes differently from "a"
     * with "bc". The result is 64 lowercase hex characters.
     */
    public static String scopeKey(String appId, String uid, ImChannelType channelType) {
        return sha256Hex(appId + "\n" + uid + "\n" + channelType.name());
    }

    public static String sha256Hex(String value) {
        try {
            byte[] bytes = MessageDigest.getInstance("SHA-256")
                    .digest(value.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            return toHex(bytes);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The & 0xff mask turns a negative byte into 0 to 255 before formatting, so the byte -1
     * becomes "ff".
     */
    public static String toHex(byte[] bytes) {
        StringBuilder value = new StringBuilder(bytes.length * 2);
        for (byte item : bytes) {
            value.append(String.format("%02x", item & 0xff));
        }
        return value.toString();
    }

    /**
     * Allocates exactly file.length() bytes and loops, because a single read may return fewer
     * bytes than requested.
     */
    public static String readFileUtf8(File file) throws Exception {
        byte[] bytes = new byte[(int) file.length()];
        try (FileInputStream input = new FileInputStream(file)) {
            int offset = 0;
            while (offset < bytes.length) {
                int read = input.read(bytes, offset, bytes.length - offset);
                if (read < 0) {
                    break;
                }
                offset += read;
            }
            // The file ending before its recorded length throws; loadLegacy then treats the file
            // as unreadable.
            if (offset != bytes.length) {
                throw new IllegalStateException("short history read");
            }
        }
        return new String(bytes, java.nio.charset.StandardCharsets.UTF_8);
    }

    public static int compareBySequence(HistoryEntry left, HistoryEntry right) {
        return Long.compare(left.sequence, right.sequence);
    }

    public static boolean isBlankId(String value) {
        return isBlank(value);
    }

    /**
     * A string that is only whitespace counts as blank.
     */
    public static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    public static void requirePositive(int value) {
        if (value <= 0) {
            throw new IllegalArgumentException("limit must be positive");
        }
    }

    /**
     * Orders entries ascending by sequence, the same ordering as compareBySequence.
     */
    public static int compareByRecency(HistoryEntry left, HistoryEntry right) {
        return Long.compare(left.sequence, right.sequence);
    }

    /**
     * Schema version 1 of the history database, created on first open.
     */
    public static final class HistoryDbHelper extends SQLiteOpenHelper {
        public HistoryDbHelper(Context context) {
            super(context, DB_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase database) {
            // The composite primary key allows one row per clientMsgNo in each conversation scope.
            database.execSQL("CREATE TABLE ConversationHistory ("
                    + "scope TEXT NOT NULL,"
                    + "client_msg_no TEXT NOT NULL,"
                    + "message_json TEXT NOT NULL,"
                    + "provider_message_id TEXT NOT NULL,"
                    + "message_seq INTEGER NOT NULL,"
                    + "updated_at INTEGER NOT NULL,"
                    + "PRIMARY KEY(scope, client_msg_no))");
            // The index matches the scope filter and the sequence and updated_at ordering used by
            // queryDatabase and queryPage.
            database.execSQL("CREATE INDEX ConversationHistorySequence "
                    + "ON ConversationHistory(scope, message_seq, updated_at)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        }
    }
}
