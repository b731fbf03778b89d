/*
 * Stores timer results per group in SQLite and reads them back as task beans, with two helper
 * tables. MigrationState holds the highest message sequence imported for each group, and
 * EvaluationOverride holds evaluation levels keyed by bill or task identity. Messages arrive in
 * bulk through importMessages or one at a time through saveMessage, and both go through
 * insertHistoryRecord. loadHistory prefixes each event key with local: to form the bill id, and
 * saveEvaluation and applyEvaluations strip that prefix, so a saved level maps back to its record.
 */
package com.telnovex.timer.im.wukong;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.telnovex.timer.im.model.HabMessage;
import com.telnovex.timer.im.model.LegacyFamilyMessage;
import com.telnovex.timer.model.DayTaskDetail;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Local timer history per group.
 *
 * <p>Stores task timer results of at least one minute, keeps only the past 30 days,
 * and keys each record by group and event key.
 */
public final class TimerHistoryDatabase extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "ordinary_timer_history.db";
    public static final int VERSION = 7;
    /**
     * 30 × 24 × 60 × 60 × 1000 = 2,592,000,000 ms; the leading 30L makes the whole product long.
     */
    public static final long RETENTION_MILLIS = 30L * 24 * 60 * 60 * 1000L;

    public TimerHistoryDatabase(Context context) {
        super(context.getApplicationContext(), DATABASE_NAME, null, VERSION);
    }

    @Override public void onCreate(SQLiteDatabase database) {
        // The primary key on group and event key makes a re-insert of the same event replace the
        // earlier row instead of duplicating it.
        database.execSQL(
                "CREATE TABLE TimerHistory (" +
                        "group_id TEXT NOT NULL," +
                        "event_key TEXT NOT NULL," +
                        "task_id TEXT NOT NULL," +
                        "timer_type INTEGER NOT NULL," +
                        "name TEXT NOT NULL," +
                        "minutes INTEGER NOT NULL," +
                        "finish_time_ms INTEGER NOT NULL," +
                        "level INTEGER NOT NULL," +
                        "PRIMARY KEY(group_id, event_key))");
        // Serves loadHistory's filter on group_id and its newest-first order by finish time.
        database.execSQL(
                "CREATE INDEX TimerHistoryFinishTime " +
                        "ON TimerHistory(group_id, finish_time_ms DESC)");
        createMigrationTable(database);
        createOverrideTable(database);
    }

    @Override public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // The version checks run in order, so a database several versions behind passes through
        // each later step; the table creators use IF NOT EXISTS.
        if (oldVersion < 2) createMigrationTable(database);
        // Remaps timer_type values written by older schema versions.
        if (oldVersion < 3) {
            database.execSQL(
                    "UPDATE TimerHistory SET timer_type = timer_type - 1 " +
                            "WHERE timer_type BETWEEN 1 AND 3");
        } else if (oldVersion < 4) {
            database.execSQL(
                    "UPDATE TimerHistory SET timer_type = timer_type + 1 " +
                            "WHERE timer_type BETWEEN -1 AND 1");
        }
        if (oldVersion < 5) {
            // Discards all stored history and import progress, so the next importMessages call
            // treats every sequence as new.
            database.execSQL("DELETE FROM TimerHistory");
            database.execSQL("DELETE FROM MigrationState");
        }
        if (oldVersion < 6) {
            createOverrideTable(database);
        }
        if (oldVersion < 7) {
            // Drops records under one minute, matching the insert rule in isPositiveMinutes.
            database.delete("TimerHistory", "minutes < 1", null);
        }
    }

    public static void createOverrideTable(SQLiteDatabase database) {
        database.execSQL(
                "CREATE TABLE IF NOT EXISTS EvaluationOverride (" +
                        "group_id TEXT NOT NULL," +
                        "identity TEXT NOT NULL," +
                        "level INTEGER NOT NULL," +
                        "PRIMARY KEY(group_id, identity))");
    }

    /**
     * Overlays saved levels onto the tasks in place. All overrides for the group are read into a
     * map, then each task looks up bill:<id> first and task:<id> second. A bill id of local:abc is
     * looked up as bill:abc, the key saveEvaluation writes for it. Tasks with no match are left
     * unchanged, and a blank group or an empty list returns without a query.
     */
    public void applyEvaluations(
            String groupId,
            List<DayTaskDetail.TasksBean> tasks
    ) {
        String clean = trimOrEmpty(groupId);
        if (clean.isEmpty() || tasks == null || tasks.isEmpty()) return;
        Map<String, Integer> values = new HashMap<>();
        try (Cursor cursor = getReadableDatabase().query(
                "EvaluationOverride",
                new String[]{"identity", "level"},
                "group_id = ?",
                new String[]{clean},
                null,
                null,
                null
        )) {
            while (cursor.moveToNext()) values.put(cursor.getString(0), cursor.getInt(1));
        }
        for (DayTaskDetail.TasksBean task : tasks) {
            String billId = trimOrEmpty(task.getBill_id());
            if (billId.startsWith("local:")) billId = billId.substring("local:".length());
            String taskId = trimOrEmpty(task.getTask_id());
            Integer level = billId.isEmpty() ? null : values.get("bill:" + billId);
            if (level == null && !taskId.isEmpty()) level = values.get("task:" + taskId);
            if (level == null) continue;
            task.setLevel(level);
            task.setEvaluated(true);
        }
    }

    /**
     * Writes the level in two places: an override row keyed by identity, replacing any earlier
     * one, and the level column of matching history rows. The identity prefers the bill id. With
     * bill local:abc and task t1, the key is bill:abc and rows are updated where task_id is t1 or
     * event_key is abc. A blank group, or blank task and bill ids together, does nothing.
     */
    public void saveEvaluation(String groupId, String taskId, String billId, int level) {
        String clean = trimOrEmpty(groupId);
        String cleanTaskId = trimOrEmpty(taskId);
        String cleanBillId = trimOrEmpty(billId);
        if (cleanBillId.startsWith("local:")) cleanBillId = cleanBillId.substring("local:".length());
        if (clean.isEmpty() || (cleanTaskId.isEmpty() && cleanBillId.isEmpty())) return;
        String identity = cleanBillId.isEmpty() ? "task:" + cleanTaskId : "bill:" + cleanBillId;
        ContentValues override = new ContentValues();
        override.put("group_id", clean);
        override.put("identity", identity);
        override.put("level", level);
        getWritableDatabase().insertWithOnConflict(
                "EvaluationOverride", null, override, SQLiteDatabase.CONFLICT_REPLACE);

        ContentValues values = new ContentValues();
        values.put("level", level);
        if (!cleanTaskId.isEmpty() && !cleanBillId.isEmpty()) {
            getWritableDatabase().update(
                    "TimerHistory",
                    values,
                    "group_id = ? AND (task_id = ? OR event_key = ?)",
                    new String[]{clean, cleanTaskId, cleanBillId});
        } else if (!cleanTaskId.isEmpty()) {
            getWritableDatabase().update(
                    "TimerHistory",
                    values,
                    "group_id = ? AND task_id = ?",
                    new String[]{clean, cleanTaskId});
        } else {
            getWritableDatabase().update(
                    "TimerHistory",
                    values,
                    "group_id = ? AND event_key = ?",
                    new String[]{clean, cleanBillId});
        }
    }

    /**
     * Imports the entries in one transaction and moves the group's import cursor forward. An entry
     * with a positive sequence at or below the stored cursor is skipped, while sequence 0 or less
     * is never skipped by the cursor; the primary key replaces repeats. Example: with cursor 40,
     * entries 38, 41 and 0 lead to inserts for 41 and 0, and the cursor becomes 41.
     */
    public void importMessages(
            String groupId,
            List<LocalHistoryStore.HistoryEntry> entries
    ) {
        if (entries == null || entries.isEmpty()) return;
        SQLiteDatabase database = getWritableDatabase();
        long persisted = readMigrationSequence(database, groupId);
        long highest = persisted;
        database.beginTransaction();
        try {
            for (LocalHistoryStore.HistoryEntry entry : entries) {
                if (entry == null) continue;
                // The cursor counts every entry seen, including ones skipped below for age or
                // rejected by insertHistoryRecord, so they are not retried.
                highest = Math.max(highest, entry.sequence);
                if (entry.sequence > 0 && entry.sequence <= persisted) continue;
                if (toMillis(entry.message.getSentAt()) < System.currentTimeMillis()
                        - RETENTION_MILLIS) continue;
                insertHistoryRecord(
                        database,
                        groupId,
                        entry.message,
                        entry.providerMessageId,
                        entry.sequence
                );
            }
            // Written only when something past the cursor was seen, so the stored cursor never
            // moves backwards.
            if (highest > persisted) {
                ContentValues values = new ContentValues();
                values.put("group_id", trimOrEmpty(groupId));
                values.put("message_sequence", highest);
                database.insertWithOnConflict(
                        "MigrationState",
                        null,
                        values,
                        SQLiteDatabase.CONFLICT_REPLACE
                );
            }
            database.setTransactionSuccessful();
        } finally {
            // If an exception skipped setTransactionSuccessful, the inserts and the cursor update
            // roll back together.
            database.endTransaction();
        }
    }

    public void saveMessage(
            String groupId,
            HabMessage message,
            String providerMessageId,
            long providerMessageSeq
    ) {
        insertHistoryRecord(
                getWritableDatabase(),
                groupId,
                message,
                providerMessageId,
                providerMessageSeq
        );
    }

    /**
     * Returns the group's records newest first, limited to the retention window and to at least
     * one minute. The bill id is the event key with a local: prefix. The finish time is formatted
     * in the default locale and time zone, and a negative level marks the task as not evaluated.
     */
    public List<DayTaskDetail.TasksBean> loadHistory(String groupId) {
        List<DayTaskDetail.TasksBean> result = new ArrayList<>();
        long minimumTime = System.currentTimeMillis() - RETENTION_MILLIS;
        try (Cursor cursor = getReadableDatabase().query(
                "TimerHistory",
                new String[]{
                        "event_key", "task_id", "timer_type", "name", "minutes",
                        "finish_time_ms", "level"
                },
                "group_id = ? AND finish_time_ms >= ? AND minutes >= 1",
                new String[]{trimOrEmpty(groupId), String.valueOf(minimumTime)},
                null,
                null,
                "finish_time_ms DESC")) {
            SimpleDateFormat formatter = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss",
                    Locale.getDefault()
            );
            while (cursor.moveToNext()) {
                DayTaskDetail.TasksBean item = new DayTaskDetail.TasksBean();
                item.setBill_id("local:" + cursor.getString(0));
                item.setTask_id(cursor.getString(1));
                item.setTask_type(cursor.getInt(2));
                item.setName(cursor.getString(3));
                item.setStudy_time(Math.max(0, cursor.getInt(4)));
                item.setFinish_time(formatter.format(new Date(cursor.getLong(5))));
                int level = cursor.getInt(6);
                item.setLevel(level);
                item.setEvaluated(level >= 0);
                result.add(item);
            }
        }
        return result;
    }

    public static void createMigrationTable(SQLiteDatabase database) {
        database.execSQL(
                "CREATE TABLE IF NOT EXISTS MigrationState (" +
                        "group_id TEXT PRIMARY KEY NOT NULL," +
                        "message_sequence INTEGER NOT NULL DEFAULT 0)");
    }

    /**
     * Writes one task message as a history row. It writes nothing when the message is not a task,
     * runs under one minute, or has no usable identity or group. The event key falls back from the
     * task id to the client message number, then the provider message id, then sequence:<n> for a
     * positive sequence.
     */
    public static void insertHistoryRecord(
            SQLiteDatabase database,
            String groupId,
            HabMessage message,
            String providerMessageId,
            long providerMessageSeq
    ) {
        LegacyFamilyMessage family = LegacyFamilyMessage.from(message);
        if (!family.isTask()) return;
        int minutes = parseMinutes(family.getMinutes());
        if (!isPositiveMinutes(minutes)) return;
        String identity = trimOrEmpty(family.getTaskId());
        if (identity.isEmpty()) identity = trimOrEmpty(message.getClientMsgNo());
        if (identity.isEmpty()) identity = trimOrEmpty(providerMessageId);
        if (identity.isEmpty() && providerMessageSeq > 0) {
            identity = "sequence:" + providerMessageSeq;
        }
        if (identity.isEmpty() || trimOrEmpty(groupId).isEmpty()) return;
        ContentValues values = new ContentValues();
        values.put("group_id", trimOrEmpty(groupId));
        values.put("event_key", identity);
        values.put("task_id", trimOrEmpty(family.getTaskId()));
        values.put("timer_type", family.getTaskFlag());
        values.put("name", trimOrEmpty(family.getTitle()));
        values.put("minutes", minutes);
        // A send time in seconds is scaled to milliseconds, and a missing send time becomes the
        // time of the insert.
        values.put("finish_time_ms", toMillis(message.getSentAt()));
        values.put("level", family.getTaskLevel());
        database.insertWithOnConflict(
                "TimerHistory",
                null,
                values,
                SQLiteDatabase.CONFLICT_REPLACE
        );
    }

    public static boolean isPositiveMinutes(int minutes) {
        return minutes >= 1;
    }

    public static int parseMinutes(String value) {
        try {
            // Parses decimals and truncates toward zero, so "12.7" gives 12 and "-3" gives 0.
            // Null, blank or unparsable text also gives 0, which the insert rejects.
            return Math.max(0, (int) Double.parseDouble(trimOrEmpty(value)));
        } catch (RuntimeException ignored) {
            return 0;
        }
    }

    public static long readMigrationSequence(SQLiteDatabase database, String groupId) {
        try (Cursor cursor = database.query(
                "MigrationState",
                new String[]{"message_sequence"},
                "group_id = ?",
                new String[]{trimOrEmpty(groupId)},
                null,
                null,
                null,
                "1"
        )) {
            // No row means the group has never been imported, so the cursor starts at 0; a stored
            // negative value is also read as 0.
            return cursor.moveToFirst() ? Math.max(0L, cursor.getLong(0)) : 0L;
        }
    }

    // Values below 10^10 are treated as seconds; non-positive values fall back to now.
    public static long toMillis(long value) {
        if (value <= 0) return System.currentTimeMillis();
        // For example, 1,700,000,000 seconds becomes 1,700,000,000,000 ms, while a value already
        // in milliseconds is returned unchanged.
        return value < 10_000_000_000L ? value * 1000L : value;
    }

    public static String trimOrEmpty(String value) {
        return value == null ? "" : value.trim();
    }
}
