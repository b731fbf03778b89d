/*
 * Keeps a recycle bin of deleted schedules for each scene in SharedPreferences, as a JSON list of
 * RecycleEntry snapshots under the key "bin_" plus the scene name. Each change is a
 * read-modify-write: getRecycleBin parses the stored list into a fresh list, addToRecycleBin or
 * removeFromRecycleBin edits it, and saveRecycleBin writes the whole list back. The list is kept
 * newest first and capped at MAX_ENTRIES.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telnovex.timer.model.ScheduleModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RecycleBin {
    /**
     * Cap for each scene; addToRecycleBin trims from the end, so the oldest entries go first.
     */
    public static final int MAX_ENTRIES = 80;

    /**
     * Flat copy of the schedule's fields; toolBinding holds the binding as JSON text and savedAt
     * the deletion time in epoch milliseconds.
     */
    public static class RecycleEntry {
        public String scheduleId;
        public String name;
        public String itemTime;
        public String repeatType;
        public String repeatRule;
        public String taskType;
        public int timerTaskMinute;
        public String createDate;
        public int award;
        public int ap;
        public String toolBinding;
        public long savedAt;
    }

    // ========== 回收站操作 ==========

    public static void addToRecycleBin(Context context, String sceneName, ScheduleModel.SchedulesBean schedule) {
        // A null context, empty scene name or null schedule is ignored without error.
        if (context == null || TextUtils.isEmpty(sceneName) || schedule == null) return;
        RecycleEntry entry = new RecycleEntry();
        entry.scheduleId = schedule.getSchedule_id();
        entry.name = schedule.getName();
        entry.itemTime = schedule.getItem_time();
        entry.repeatType = schedule.getRepeat_type();
        entry.repeatRule = schedule.getRepeat_rule();
        entry.taskType = schedule.getTask_type();
        entry.timerTaskMinute = schedule.getTimer_task_minute();
        // An empty create date is replaced by the current time from DateUtils.currentDateTime().
        entry.createDate = TextUtils.isEmpty(schedule.getCreate_date()) ? DateUtils.currentDateTime() : schedule.getCreate_date();
        entry.award = schedule.getAward();
        entry.ap = schedule.getAp();
        // A missing tool binding is stored as an empty string, not null.
        entry.toolBinding = schedule.getTool_binding() == null ? "" : schedule.getTool_binding().toJson();
        entry.savedAt = System.currentTimeMillis();
        List<RecycleEntry> bin = getRecycleBin(context, sceneName);
        Iterator<RecycleEntry> it = bin.iterator();
        while (it.hasNext()) {
            RecycleEntry e = it.next();
            // Drops any older entry with the same schedule id, so deleting a schedule again moves
            // it to the front instead of duplicating it; entries with an empty id never match and
            // can pile up until the cap.
            if (!TextUtils.isEmpty(entry.scheduleId) && entry.scheduleId.equals(e.scheduleId)) {
                it.remove();
            }
        }
        bin.add(0, entry);
        while (bin.size() > MAX_ENTRIES) bin.remove(bin.size() - 1);
        saveRecycleBin(context, sceneName, bin);
    }

    public static RecycleEntry parseEntry(String json) {
        if (TextUtils.isEmpty(json)) return null;
        // An empty string gives null; malformed text makes Gson throw JsonSyntaxException.
        return gson.fromJson(json, RecycleEntry.class);
    }

    // ========== 内部工具 ==========

    public static final String RECYCLE_BIN_PREFS = "schedule_recycle_bin";
    public static final Gson gson = new Gson();
    /**
     * The TypeToken keeps the generic element type, so Gson builds RecycleEntry objects rather
     * than maps.
     */
    public static final Type LIST_TYPE = new TypeToken<List<RecycleEntry>>() {}.getType();

    public static String getBinKey(String sceneName) {
        return "bin_" + sceneName;
    }

    @SuppressWarnings("unchecked")
    public static List<RecycleEntry> getRecycleBin(Context context, String sceneName) {
        // Returns a mutable list in every case, never null, so callers can edit it and pass it to
        // saveRecycleBin.
        if (context == null || TextUtils.isEmpty(sceneName)) return new ArrayList<>();
        SharedPreferences prefs = getPrefs(context);
        String json = prefs.getString(getBinKey(sceneName), "");
        if (TextUtils.isEmpty(json)) return new ArrayList<>();
        List<RecycleEntry> list = gson.fromJson(json, LIST_TYPE);
        return list == null ? new ArrayList<>() : list;
    }

    public static SharedPreferences getPrefs(Context context) {
        // All scenes share this one preferences file and differ only by key.
        return context.getApplicationContext().getSharedPreferences(RECYCLE_BIN_PREFS, Context.MODE_PRIVATE);
    }

    public static void removeFromRecycleBin(Context context, String sceneName, String scheduleId) {
        // Removes every entry with the given id; the list is saved even when nothing matched.
        if (context == null || TextUtils.isEmpty(sceneName) || TextUtils.isEmpty(scheduleId)) return;
        List<RecycleEntry> bin = getRecycleBin(context, sceneName);
        Iterator<RecycleEntry> it = bin.iterator();
        while (it.hasNext()) {
            if (scheduleId.equals(it.next().scheduleId)) {
                it.remove();
            }
        }
        saveRecycleBin(context, sceneName, bin);
    }

    public static void saveRecycleBin(Context context, String sceneName, List<RecycleEntry> bin) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following getRecycleBin already sees the new list.
        getPrefs(context).edit().putString(getBinKey(sceneName), gson.toJson(bin, LIST_TYPE)).apply();
    }

    public static String entryToJson(RecycleEntry entry) {
        // Single-entry counterpart of parseEntry.
        return gson.toJson(entry);
    }
}
