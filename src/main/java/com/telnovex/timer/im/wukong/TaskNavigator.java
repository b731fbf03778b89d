/*
 * Opens the task screen that matches a chat message: a task summary when the evaluation level is
 * known, otherwise an evaluation form. When the message carries no level, it asks the server for
 * the task's evaluation status, using the stored user's access token, and picks the screen from
 * the reply. The reply arrives asynchronously through APIHttpClient, so nothing opens until then.
 */
package com.telnovex.timer.im.wukong;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.telnovex.timer.activities.task.TaskEvaluateActivity;
import com.telnovex.timer.activities.task.TaskDetailActivity;
import com.telnovex.timer.im.model.LegacyFamilyMessage;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.TaskEvaluationStatus;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.RetrofitUtil;

import app.prefs.AppSettings;
import retrofit2.Call;
import app.util.ToastHelper;

public final class TaskNavigator {

    /**
     * Resolves the task evaluation state before opening a message-bound task summary.
     *
     * @param activity current activity
     * @param message  source message
     */
    public static void openTaskFromMessage(@Nullable Activity activity, @Nullable LegacyFamilyMessage message) {
        // A message with an empty task id opens nothing.
        if (activity == null || message == null || message.getTaskId().isEmpty()) {
            return;
        }
        // A known level means the summary can be opened directly.
        if (message.getTaskLevel() >= 0) {
            openTaskOver(activity, message.getTaskId(), message.getTaskLevel(), message.getTaskFlag());
            return;
        }
        // Any negative level, such as -1, falls through to this status request.
        Call taskEvaluateStatus = RetrofitUtil.createApi(ClientService.class, activity)
                .getTaskEvaluateStatus(AppSettings.getUser(activity).getAccess_token(), message.getTaskId(),
                        message.getTaskType());
        new APIHttpClient<>(activity, taskEvaluateStatus)
                .doRequest(new APIHttpResponseHandler<BaseModel<TaskEvaluationStatus>>() {
                    @Override
                    public void onSYouSuccess(BaseModel<TaskEvaluationStatus> model) {
                        if (model != null && "200".equals(model.getCode()) && model.getData() != null) {
                            TaskEvaluationStatus data = model.getData();
                            String taskId;
                            // An empty task id in the reply falls back to the message's own id, so
                            // both screens receive an id.
                            if (data.getTaskId().isEmpty()) {
                                taskId = message.getTaskId();
                            } else {
                                taskId = data.getTaskId();
                            }
                            if (data.isEvaluated()) {
                                openTaskOver(activity, taskId, data.getLevel(), message.getTaskFlag());
                            } else {
                                // For a task not yet evaluated, the form gets the server's task
                                // name, or the message title when that name is empty.
                                activity.startActivity(new Intent(activity, TaskEvaluateActivity.class)
                                        .putExtra("task_name",
                                                data.getName().isEmpty() ? message.getTitle() : data.getName())
                                        .putExtra("task_id", taskId)
                                        .putExtra("flag", message.getTaskFlag()));
                            }
                            return;
                        }
                        // Any other reply shows the server's message as a toast, or empty text
                        // when there is no model.
                        ToastHelper.show(activity, model == null ? "" : model.getMsg());
                    }
                });
    }

    /**
     * Used both for a level taken from the message and for one returned by the server; the flag
     * always comes from the message.
     */
    public static void openTaskOver(Activity activity, String taskId, int level, int flag) {
        activity.startActivity(new Intent(activity, TaskDetailActivity.class)
                .putExtra("level", level)
                .putExtra("task_id", taskId)
                .putExtra("flag", flag));
    }
}
