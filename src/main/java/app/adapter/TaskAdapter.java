/*
 * Shows one day's tasks, each with a finish time, a name, a study icon, and either the time gained
 * or lost or a button to evaluate the task. An evaluated task shows a signed value followed by an
 * icon span. An unevaluated task shows the result view, which opens TaskEvaluateActivity for task
 * types 0 to 2. All rows read from the shared tasks list, which appendTasks extends in place and
 * replaceTasks swaps when given a non-empty list.
 */
package app.adapter;

import androidx.annotation.NonNull;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.task.TaskDetailActivity;
import com.telnovex.timer.activities.task.TaskEvaluateActivity;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.DayTaskDetail;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;
import com.telnovex.timer.views.BottomImageSpan;

import app.prefs.AppSettings;
import app.util.DateUtils;
import app.util.ToastHelper;


import retrofit2.Call;

import java.util.List;

public class TaskAdapter extends RecyclerView.Adapter<TaskAdapter.TaskViewHolder> {

    private Context context;
    private List<DayTaskDetail.TasksBean> tasks;
    private String userId;

    private OnTaskDeletedListener listener;

    public TaskAdapter(Context context, List<DayTaskDetail.TasksBean> tasks, String userId) {
        this.context = context;
        this.tasks = tasks;
        this.userId = userId;
    }

    @NonNull
    @Override
    public TaskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.P4, parent, false);
        return new TaskViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TaskViewHolder holder, int position) {
        DayTaskDetail.TasksBean taskBean = tasks.get(position);
        holder.finishTimeView.setText(DateUtils.formatDate(taskBean.getFinish_time(), "HH:mm"));
        //初始化分割线
        if (tasks.size() == 1) {
            holder.divider.setVisibility(View.GONE);
        } else if (tasks.size() == 2) {
            if (position == 0) {
                holder.divider.setVisibility(View.VISIBLE);
            } else {
                holder.divider.setVisibility(View.GONE);
            }
        } else if (position == 0) {
            holder.divider.setVisibility(View.VISIBLE);
        } else if (position == tasks.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        holder.titleView.setText(taskBean.getName() == null ? "" : taskBean.getName());

        // A study_time of -1 marks a task that shows no icon.
        if (taskBean.getStudy_time() != -1) {
            holder.iconView.setVisibility(View.VISIBLE);
        } else {
            holder.iconView.setVisibility(View.GONE);
        }
        // The plain value is set first. It is replaced below by a span for evaluated tasks and
        // hidden for the others.
        holder.durationView.setText(String.valueOf(taskBean.getFreedom_time()));

        if (taskBean.isEvaluated()) {
            float f = taskBean.getFreedom_time();
            SpannableString spanString;
            // the trailing "#" is replaced by an icon span
            if (f < 0) {
                spanString = new SpannableString("-" + Math.abs(f) + "#");
                BottomImageSpan span = new BottomImageSpan(context, R.drawable.g3);
                spanString.setSpan(span, spanString.length() - 1, spanString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.durationView.setTextColor(context.getResources().getColor(R.color.w2));
            } else {
                spanString = new SpannableString("+" + f + "#");
                BottomImageSpan span = new BottomImageSpan(context, R.drawable.P6);
                spanString.setSpan(span, spanString.length() - 1, spanString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.durationView.setTextColor(context.getResources().getColor(R.color.bank_task_earned_text));
            }
            holder.durationView.setText(spanString);
            holder.resultView.setVisibility(View.GONE);
            holder.durationView.setVisibility(View.VISIBLE);
        } else {
            // The result and duration views are switched together, so a recycled row never shows
            // both.
            holder.resultView.setVisibility(View.VISIBLE);
            holder.durationView.setVisibility(View.GONE);

            if (isEvaluableType(taskBean.getTask_type())) {
                holder.resultView.setOnClickListener(v -> onEvaluateClick(taskBean, v));
            } else {
                // Clearing the listener stops a recycled row from opening the evaluate screen for
                // a task of another type.
                holder.resultView.setOnClickListener(null);
            }
        }
    }

    private void onEvaluateClick(DayTaskDetail.TasksBean bean, View v) {
        openTaskEvaluate(bean.getTask_id(), bean.getName(), bean.getTask_type());
    }

    private void openTaskEvaluate(String taskId, String taskName, int taskType) {
        Intent intent = new Intent();
        intent.putExtra("task_id", taskId);
        intent.putExtra("task_name", taskName);
        // The task type travels in the "flag" extra.
        intent.putExtra("flag", taskType);
        intent.setClass(context, TaskEvaluateActivity.class);
        context.startActivity(intent);
    }

    private boolean isEvaluableType(int taskType) {
        return taskType == 0 || taskType == 1 || taskType == 2;
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }


    private void deleteTask(DayTaskDetail.TasksBean task, int position) {
        Call call = RetrofitUtil.createApi(ClientService.class, context).task_detail_delete(AppSettings.getUser(context).getAccess_token(),
                userId, task.getTask_id(), task.getTask_type(), DateUtils.getCurrentDate(), task.getBill_id());
        APIHttpClient<BaseModel> mHttpRequest = new APIHttpClient<>(context, call);
        mHttpRequest.doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError result, int statusCode) {
                super.onFailure(result, statusCode);
            }

            @Override
            public void onSYouSuccess(Object data) {
                super.onSYouSuccess(data);
                BaseModel baseModel = (BaseModel) data;
                if (baseModel.getCode().equals("200")) {

                    tasks.remove(position);
                    //   通知item数据删除，带动画效果
                    notifyItemRemoved(position);
                    //  通知Item从新显示item数据，防止重用异常
                    //必须加上，否则删除后，position会错位
                    notifyItemRangeChanged(position, tasks.size());

                    if (listener != null) {
                        listener.onTaskDeleted();
                    }

                } else {
                    ToastHelper.showTimed(context, baseModel.getMsg());
                }
            }
        });
    }

    private void openTaskDetail(String taskId, int taskType, int active) {
        Intent intent = new Intent();
        intent.putExtra("task_id", taskId);
        intent.putExtra("level", taskType);
        intent.putExtra("flag", active);
        intent.setClass(context, TaskDetailActivity.class);
        context.startActivity(intent);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void appendTasks(List<DayTaskDetail.TasksBean> tasks) {
        // Adds to the current list in place, so a list passed to the constructor or to
        // replaceTasks grows as well.
        this.tasks.addAll(tasks);
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void replaceTasks(List<DayTaskDetail.TasksBean> tasks) {
        // Null or empty input is ignored, and the previous tasks stay on screen.
        if (tasks == null || tasks.size() == 0) return;
        this.tasks = tasks;
        notifyDataSetChanged();
    }

    public void setListener(OnTaskDeletedListener listener) {
        this.listener = listener;
    }

    public static class TaskViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView durationView;
        TextView resultView;
        TextView finishTimeView;
        ImageView iconView;
        View divider;

        public TaskViewHolder(View itemView) {
            super(itemView);
            // The child views are looked up once per holder and reused on every bind.
            titleView = itemView.findViewById(R.id.Yn);
            durationView = itemView.findViewById(R.id.Hj);
            resultView = itemView.findViewById(R.id.ak);
            finishTimeView = itemView.findViewById(R.id.Ik);
            iconView = itemView.findViewById(R.id.Z6);
            divider = itemView.findViewById(R.id.jp);
        }
    }

    public interface OnTaskDeletedListener {

        void onTaskDeleted();
    }
}
