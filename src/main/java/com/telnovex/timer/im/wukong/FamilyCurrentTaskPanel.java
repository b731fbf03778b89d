/*
 * Shows a family group's running timer, stopwatch and tomato tasks in a RecyclerView and lets the
 * user open or stop them. loadGroup records the group id and hands the fetch to a single
 * background thread. fetchTasksAsync turns the server reply into ItemModels, filters out tasks the
 * user stopped, and posts the list to the UI thread, where results for any group other than the
 * current groupId are dropped. Stop marks live in the in-memory stoppedTasks map and in a private
 * SharedPreferences file keyed "group|task" with the time they were set. Stopping marks the task
 * first, then sends the cancel request and reloads.
 */
package com.telnovex.timer.im.wukong;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.telnovex.timer.R;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.ItemModel;
import com.telnovex.timer.model.ResultModel;
import com.telnovex.timer.model.User;
import com.telnovex.timer.views.EnsureDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FamilyCurrentTaskPanel {

    public static final String STOPPED_PREFS_NAME = "FamilyCurrentTaskStoppedPreferences";
    /**
     * 86,400,000 ms: a stop mark older than this is discarded.
     */
    public static final long ONE_DAY_MILLIS = 24L * 60L * 60L * 1000L;

    public final FragmentActivity activity;
    public final RecyclerView recyclerView;
    /**
     * One worker thread runs fetches and cancel requests one after another, in the order they were
     * queued. After destroy() it is shut down and loadGroup stops queuing work.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Written from both the UI thread (markStopped in onConfirm) and the worker thread
     * (syncStoppedTasks), hence a concurrent map. Values are the millisecond time each mark was
     * set.
     */
    public final Map<String, Long> stoppedTasks = new ConcurrentHashMap<>();

    public TaskAdapter adapter;
    /**
     * The group currently shown. Callbacks compare the id they captured with this field to discard
     * stale results.
     */
    public String groupId = "";

    public FamilyCurrentTaskPanel(@NonNull FragmentActivity activity, @NonNull RecyclerView recyclerView) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Stays hidden until a non-empty list arrives.
        this.recyclerView.setVisibility(View.GONE);
    }

    public void loadGroup(@Nullable String groupId) {
        this.groupId = trimOrEmpty(groupId);
        // An empty id or a shut-down executor clears the list at once instead of fetching.
        if (this.groupId.isEmpty() || executor.isShutdown()) {
            showTasks(new ArrayList<>());
            return;
        }
        // Captured so the reply can be matched to the group it was requested for, even if
        // loadGroup runs again in the meantime.
        final String requestGroupId = this.groupId;
        executor.execute(() -> fetchTasksAsync(requestGroupId));
    }

    public void destroy() {
        groupId = "";
        if (adapter != null) {
            adapter.clear();
        }
        executor.shutdownNow();
    }

    /**
     * Runs on the worker thread. With no stored user or access token it returns with no UI change
     * at all. A reply whose code is not "200", or any RuntimeException (a Gson parse error
     * included), is reported through onTasksFailed.
     */
    public final void fetchTasksAsync(@NonNull String requestGroupId) {
        try {
            SharedPreferences sp = activity.getSharedPreferences("PublicPreferences", Context.MODE_PRIVATE);
            String strUser = sp.getString("USER_SJG", "");
            if (TextUtils.isEmpty(strUser)) {
                return;
            }
            User user = new Gson().fromJson(strUser, User.class);
            String access_token = user == null ? "" : user.getAccess_token();
            if (TextUtils.isEmpty(access_token)) {
                return;
            }

            String url = "https://api.example:5010/tm_api/v1/app/time_palace_current_tasks/";
            Map<String, Object> map = new HashMap<>();
            map.put("access_token", access_token);
            map.put("group_id", requestGroupId);
            String json = HttpTaskClient.get(url, map);
            ResultModel model = new Gson().fromJson(json, ResultModel.class);
            if (model != null && "200".equals(model.getCode())) {
                final List<ItemModel> items = model.getData() == null ? new ArrayList<>() : toItems(model.getData());
                // Filtering happens here, off the UI thread, so the list handed to onTasksLoaded
                // already lacks stopped tasks.
                syncStoppedTasks(requestGroupId, items);
                activity.runOnUiThread(() -> onTasksLoaded(requestGroupId, items));
            } else {
                activity.runOnUiThread(() -> onTasksFailed(requestGroupId));
            }
        } catch (RuntimeException ignored) {
            activity.runOnUiThread(() -> onTasksFailed(requestGroupId));
        }
    }

    private void onTasksFailed(@NonNull String requestGroupId) {
        if (!requestGroupId.equals(groupId)) {
            return;
        }
        showTasks(new ArrayList<>());
        Toast.makeText(activity, "加载失败，请重试", Toast.LENGTH_SHORT).show();
    }

    public final void onTasksLoaded(@NonNull String requestGroupId, @NonNull List<ItemModel> items) {
        // Ignore results for a group that is no longer shown
        if (!requestGroupId.equals(groupId)) {
            return;
        }
        showTasks(items);
    }

    /**
     * A null or empty list clears the adapter and hides the view. The adapter is created once,
     * with the action listener attached; after that it only receives new items.
     */
    public final void showTasks(List<ItemModel> items) {
        if (items == null || items.isEmpty()) {
            if (adapter != null) {
                adapter.clear();
            }
            recyclerView.setVisibility(View.GONE);
            return;
        }
        if (adapter == null) {
            adapter = new TaskAdapter(activity, items);
            adapter.setListener(new TaskActionListener());
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setItems(items);
        }
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Builds at most three items, always in the order timer, stopwatch, tomato, each only when its
     * section is present. The msgType values 4, 5 and 6 chosen here later pick the icon, the
     * detail screen and the cancel endpoint.
     */
    public final List<ItemModel> toItems(@NonNull ResultModel.DataBean data) {
        List<ItemModel> items = new ArrayList<>();
        if (data.getTimer_info() != null) {
            ResultModel.DataBean.TimerInfoBean timer = data.getTimer_info();
            ItemModel model = buildItem(titleOrDefault(timer.getName(), "倒计时"),
                    timer.getBegin_time(), timer.getTask_id(), 4);
            model.setPeriod(timer.getPeriod());
            items.add(model);
        }
        if (data.getStopwatch_info() != null) {
            ResultModel.DataBean.StopwatchInfoBean stopwatch = data.getStopwatch_info();
            items.add(buildItem(titleOrDefault(stopwatch.getName(), "正计时"),
                    stopwatch.getBegin_time(), stopwatch.getTask_id(), 5));
        }
        if (data.getTomato_alarm_clock_info() != null) {
            ResultModel.DataBean.TomatoAlarmClockInfoBean tomato = data.getTomato_alarm_clock_info();
            ItemModel model = buildItem(titleOrDefault(tomato.getName(), "番茄任务") + " · "
                            + tomato.getTomato_period() + "分钟/短休"
                            + tomato.getShort_rest_period() + "分钟/长休"
                            + tomato.getLong_rest_period() + "分钟/"
                            + tomato.getLong_period_interval_num() + "轮",
                    tomato.getBegin_time(), tomato.getTask_id(), 6);
            // Tomato periods arrive in minutes, while ItemModel.period holds seconds. A value of
            // 25 becomes 1500, and onClockFinished divides that back to 25.
            model.setPeriod(tomato.getTomato_period() * 60);
            model.setTomato_period(tomato.getTomato_period());
            model.setShort_rest_period(tomato.getShort_rest_period());
            model.setLong_rest_period(tomato.getLong_rest_period());
            model.setLong_period_interval_num(tomato.getLong_period_interval_num());
            items.add(model);
        }
        return items;
    }

    public final ItemModel buildItem(@Nullable String title, @Nullable String beginTime,
                                     @Nullable String taskId, int msgType) {
        ItemModel item = new ItemModel();
        item.setName(title == null ? "" : title);
        item.setBegin_time(beginTime);
        item.setTask_id(taskId);
        item.setMsg_type(msgType);
        item.setResource_id(msgType == 4 ? R.drawable.t9 : msgType == 5 ? R.drawable.c9 : R.drawable.I9);
        return item;
    }

    /**
     * Returns the trimmed title, or the default when the title is blank or equals either of the
     * two generic names checked here.
     */
    public final String titleOrDefault(@Nullable String title, @NonNull String defaultTitle) {
        String normalized = title == null ? "" : title.trim();
        if (normalized.isEmpty()
                || "定时任务".equals(normalized)
                || "计时任务".equals(normalized)) {
            return defaultTitle;
        }
        return normalized;
    }

    /**
     * Order matters: the pending cancel from applyCancelledTask is marked first so it is filtered
     * in this same pass. Each stored mark for this group is kept only if its timestamp is
     * positive, at most ONE_DAY_MILLIS old, and its task is still in items. Otherwise the mark is
     * removed from both stores.
     */
    public final void syncStoppedTasks(@NonNull String requestGroupId, @NonNull List<ItemModel> items) {
        long now = System.currentTimeMillis();
        SharedPreferences prefs = getStoppedPrefs();
        applyCancelledTask(requestGroupId, items);
        Set<String> activeTaskIds = new HashSet<>();
        for (ItemModel item : items) {
            if (item == null || TextUtils.isEmpty(item.getTask_id())) {
                continue;
            }
            activeTaskIds.add(item.getTask_id());
        }
        // Keep stored marks only while they are fresh and the task is still running
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            String key = entry.getKey();
            // Keys belonging to other groups are left alone by this loop.
            if (!key.startsWith(requestGroupId + "|")) {
                continue;
            }
            // A value that is not a Long counts as 0 and is therefore removed.
            long ts = entry.getValue() instanceof Long ? (long) entry.getValue() : 0L;
            // For group "g1", the key "g1|t7" yields task id "t7".
            String taskId = key.substring(requestGroupId.length() + 1);
            if (ts <= 0 || now - ts > ONE_DAY_MILLIS || !activeTaskIds.contains(taskId)) {
                unmarkStopped(requestGroupId, taskId);
            } else {
                stoppedTasks.put(key, ts);
            }
        }
        // This also expires in-memory marks of other groups, which the loop above never visits.
        stoppedTasks.entrySet().removeIf(entry -> now - entry.getValue() > ONE_DAY_MILLIS);
        // items is the ArrayList built by toItems, so removing in place is allowed.
        items.removeIf(item -> isStopped(requestGroupId, item));
    }

    /**
     * Reads the "cancel_timer" value; for example, "5,abc" gives msgType 5 and task "abc". The
     * split limit of 2 keeps any later commas inside the task id, and a malformed value is
     * ignored. Only a task in items with the same type and id is marked. The value is not cleared
     * here, so it marks the task again on every load while it still matches.
     */
    public final void applyCancelledTask(@NonNull String requestGroupId, @NonNull List<ItemModel> items) {
        SharedPreferences prefs = activity.getSharedPreferences("PublicPreferences", Context.MODE_PRIVATE);
        // Stored as "<msgType>,<taskId>"
        String cancelTimer = prefs.getString("cancel_timer", "");
        if (TextUtils.isEmpty(cancelTimer)) {
            return;
        }
        String[] parts = cancelTimer.split(",", 2);
        if (parts.length != 2 || TextUtils.isEmpty(parts[1])) {
            return;
        }
        int msgType;
        try {
            msgType = Integer.parseInt(parts[0]);
        } catch (NumberFormatException ignored) {
            return;
        }
        String taskId = parts[1].trim();
        for (ItemModel item : items) {
            if (item != null
                    && item.getMsg_type() == msgType
                    && taskId.equals(item.getTask_id())) {
                markStopped(requestGroupId, taskId);
                return;
            }
        }
    }

    public final boolean isStopped(@NonNull String requestGroupId, @Nullable ItemModel item) {
        return item != null && stoppedTasks.containsKey(taskKey(requestGroupId, item.getTask_id()));
    }

    public final void markStopped(@Nullable String requestGroupId, @Nullable String taskId) {
        // Empty group or task ids are skipped, so an item without a task id can never be marked or
        // hidden.
        if (TextUtils.isEmpty(requestGroupId) || TextUtils.isEmpty(taskId)) {
            return;
        }
        String key = taskKey(requestGroupId, taskId);
        long now = System.currentTimeMillis();
        stoppedTasks.put(key, now);
        // apply() writes to disk in the background; the in-memory map is updated at once.
        getStoppedPrefs().edit().putLong(key, now).apply();
    }

    public final void unmarkStopped(@Nullable String requestGroupId, @Nullable String taskId) {
        if (TextUtils.isEmpty(requestGroupId) || TextUtils.isEmpty(taskId)) {
            return;
        }
        String key = taskKey(requestGroupId, taskId);
        stoppedTasks.remove(key);
        getStoppedPrefs().edit().remove(key).apply();
    }

    public final SharedPreferences getStoppedPrefs() {
        return activity.getSharedPreferences(STOPPED_PREFS_NAME, Context.MODE_PRIVATE);
    }

    @NonNull
    public static String taskKey(@NonNull String requestGroupId, @Nullable String taskId) {
        // A null taskId turns into the text "null" inside the key.
        return requestGroupId + "|" + taskId;
    }

    /**
     * Forwards adapter events to the panel. It reads groupId when each event fires, not when the
     * listener was created.
     */
    public final class TaskActionListener implements TaskAdapter.TaskActionListener {
        @Override
        public void onTaskClick(ItemModel item) {
            String className;
            // Any type other than 4 or 5 opens the tomato detail screen.
            if (item.getMsg_type() == 4) {
                className = "com.telnovex.timer.activities.task.TimerTaskDetailActivity";
            } else if (item.getMsg_type() == 5) {
                className = "com.telnovex.timer.activities.task.SecondTaskDetailActivity";
            } else {
                className = "com.telnovex.timer.activities.task.TomatoTaskDetailActivity";
            }
            activity.startActivity(new Intent().setComponent(new ComponentName(activity.getPackageName(), className))
                    .putExtra("flag", 1)
                    .putExtra("task_id", item.getTask_id())
                    .putExtra("period", item.getPeriod())
                    .putExtra("tomatoPeriod", item.getTomato_period())
                    .putExtra("shortPeriod", item.getShort_rest_period())
                    .putExtra("longPeriod", item.getLong_rest_period())
                    .putExtra("requestNum", item.getLong_period_interval_num()));
        }

        @Override
        public void onClockFinished(RecyclerView.ViewHolder holder, int position, ItemModel item) {
            // Starts a background reload so the finished task can drop out of the list while the
            // completion screen opens.
            loadGroup(groupId);
            activity.startActivity(new Intent().setComponent(new ComponentName(activity.getPackageName(),
                            "com.telnovex.timer.activities.task.TaskCompleteActivity"))
                    .putExtra("name", item.getName())
                    .putExtra("task_id", item.getTask_id())
                    .putExtra("flag", 0)
                    .putExtra("minute", item.getPeriod() / 60));
        }

        @Override
        public void onActionClick(RecyclerView.ViewHolder holder, int position, ItemModel item) {
            // Captured when the dialog opens. A confirm after the group has changed, or after the
            // panel was destroyed, does nothing.
            String requestGroupId = groupId;
            EnsureDialog dialog = new EnsureDialog(activity, activity.getString(R.string.lu));
            dialog.setListener(new EnsureDialog.ConfirmListener() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onConfirm() {
                    if (!requestGroupId.equals(groupId) || executor.isShutdown()) {
                        return;
                    }
                    // The mark and the row removal happen before the server answers, so the task
                    // disappears at once. A failed stop later undoes the mark and reloads.
                    markStopped(requestGroupId, item.getTask_id());
                    if (adapter != null) {
                        adapter.removeTask(item.getTask_id());
                        if (adapter.getItemCount() == 0) {
                            recyclerView.setVisibility(View.GONE);
                        }
                    }
                    // Queued behind any fetch already waiting on the worker thread.
                    executor.execute(() -> requestStop(requestGroupId, item));
                }
            });
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    /**
     * Runs on the worker thread and picks the id parameter and endpoint path from msgType, the
     * same way the click handler picks a screen. With no access token it returns quietly, and the
     * mark set in onConfirm stays. A RuntimeException removes the mark before the failure is
     * reported on the UI thread.
     */
    public final void requestStop(@NonNull String requestGroupId, @NonNull ItemModel item) {
        try {
            SharedPreferences sp = activity.getSharedPreferences("PublicPreferences", Context.MODE_PRIVATE);
            User user = new Gson().fromJson(sp.getString("USER_SJG", ""), User.class);
            String access_token = user == null ? "" : user.getAccess_token();
            if (TextUtils.isEmpty(access_token)) {
                return;
            }
            String key = item.getMsg_type() == 4 ? "timer_id"
                    : item.getMsg_type() == 5 ? "stopwatch_id" : "tomato_alarm_clock_id";
            String path = item.getMsg_type() == 4 ? "tm_api/v1/app/timer_cancel/"
                    : item.getMsg_type() == 5 ? "tm_api/v1/app/stopwatch_cancel/"
                    : "tm_api/v1/app/tomato_alarm_clock_cancel/";
            Map<String, Object> map = new HashMap<>();
            map.put("access_token", access_token);
            map.put(key, item.getTask_id());
            BaseModel result = new Gson().fromJson(HttpTaskClient.post("https://api.example:5010/" + path, map), BaseModel.class);
            activity.runOnUiThread(() -> onStopResponse(result, requestGroupId, item));
        } catch (RuntimeException ignored) {
            unmarkStopped(requestGroupId, item.getTask_id());
            activity.runOnUiThread(this::onStopFailed);
        }
    }

    public final void onStopResponse(@Nullable BaseModel result, @NonNull String requestGroupId, @NonNull ItemModel item) {
        if (result != null && "200".equals(result.getCode())) {
            // Waits 1.5 seconds before reloading. By then groupId may have changed, and
            // refreshCurrent uses whatever group is current.
            recyclerView.postDelayed(this::refreshCurrent, 1500L);
            return;
        }
        // A reply that is null or not "200" undoes the mark, shows the server message or a
        // fallback, and reloads so the task can reappear.
        unmarkStopped(requestGroupId, item.getTask_id());
        Toast.makeText(activity, result == null || TextUtils.isEmpty(result.getMsg())
                ? "停止失败，请重试" : result.getMsg(), Toast.LENGTH_SHORT).show();
        loadGroup(groupId);
    }

    public final void onStopFailed() {
        Toast.makeText(activity, "停止失败，请重试", Toast.LENGTH_SHORT).show();
        loadGroup(groupId);
    }

    public final void refreshCurrent() {
        loadGroup(groupId);
    }

    @NonNull
    private static String trimOrEmpty(@Nullable String value) {
        return value == null ? "" : value.trim();
    }
}
