/*
 * RecyclerView adapter that shows task rows, each running a FamilyTaskClock in its timer view; the
 * item's msg_type decides which kind of clock. Clocks belong to view holders. Binding, recycling
 * and replacing the list all stop the earlier clock first, and boundHolders lets setItems reach
 * every holder that still has one. Clicks and clock completions are passed to an optional
 * TaskActionListener.
 */
package com.telnovex.timer.im.wukong;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnovex.timer.R;
import com.telnovex.timer.model.ItemModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class TaskAdapter extends RecyclerView.Adapter<TaskAdapter.TaskViewHolder> {
    public final List<ItemModel> items = new ArrayList<>();
    /**
     * Holds the holders whose clock was started at bind time; releaseClock removes them again.
     */
    public final Set<TaskViewHolder> boundHolders = new HashSet<>();
    /**
     * Holds the task ids whose finish has already been reported. The set is never cleared, not
     * even by setItems, so a task added again later with the same id is not reported a second
     * time.
     */
    public final Set<String> reportedTaskIds = new HashSet<>();
    public TaskActionListener listener;

    public TaskAdapter(Context context, List<ItemModel> taskItems) {
        items.addAll(taskItems);
    }

    public void setListener(TaskActionListener listener) { this.listener = listener; }

    public void setItems(List<ItemModel> nextItems) {
        // Iterates over a copy because releaseClock removes holders from boundHolders, which would
        // break iteration over the live set.
        for (TaskViewHolder holder : new ArrayList<>(boundHolders)) releaseClock(holder);
        items.clear();
        items.addAll(nextItems);
        // The whole list is redrawn without diffing, so every visible row is bound again and gets
        // a new clock.
        notifyDataSetChanged();
    }

    public void clear() { setItems(Collections.emptyList()); }

    public void removeTask(String taskId) {
        ArrayList<ItemModel> retained = new ArrayList<>(items);
        // matchesTaskId is false for a null id, so removeTask(null) removes nothing but still
        // resets the list and its clocks.
        retained.removeIf(item -> matchesTaskId(taskId, item));
        setItems(retained);
    }

    static boolean matchesTaskId(String taskId, ItemModel item) {
        return taskId != null && taskId.equals(item.getTask_id());
    }

    @Override
    public TaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TaskViewHolder(LayoutInflater.from(parent.getContext())
            .inflate(R.layout.h3, parent, false));
    }

    @Override
    public void onBindViewHolder(TaskViewHolder holder, int position) {
        // A reused holder may still run the clock from its previous row. Stopping it first keeps
        // two clocks from writing to the same timer view.
        releaseClock(holder);
        ItemModel item = items.get(position);
        holder.itemView.<ImageView>findViewById(R.id.l7).setImageResource(item.getResource_id());
        holder.itemView.<TextView>findViewById(R.id.vk).setText(item.getName());
        holder.itemView.findViewById(R.id.vk).setOnClickListener(view -> onTaskClick(holder, item, view));
        holder.itemView.findViewById(R.id.G0).setOnClickListener(view -> onActionClick(holder, item, view));
        TextView timerView = holder.itemView.findViewById(R.id.Sn);
        // msg_type 4 starts a countdown over the item's period and is the only case with a finish
        // listener. msg_type 5 starts a timer from the begin time. Any other value runs a stage
        // cycle built from the tomato, short rest and long rest periods and the long-period
        // interval count.
        if (item.getMsg_type() == 4) {
            holder.clock = new FamilyTaskClock(
                item.getBegin_time(),
                item.getPeriod(),
                timerView
            );
            holder.clock.setFinishListener(() -> onClockFinished(holder, item));
            holder.clock.startCountdown();
        } else if (item.getMsg_type() == 5) {
            holder.clock = new FamilyTaskClock(item.getBegin_time(), timerView);
            holder.clock.startTimer();
        } else {
            holder.clock = new FamilyTaskClock(
                item.getBegin_time(),
                timerView,
                item.getTomato_period(),
                item.getShort_rest_period(),
                item.getLong_rest_period(),
                item.getLong_period_interval_num()
            );
            holder.clock.startStageCycle();
        }
        boundHolders.add(holder);
    }

    private void onTaskClick(TaskViewHolder holder, ItemModel item, View view) {
        // NO_POSITION means the holder is no longer bound to a row (for example, while it is being
        // removed), so such clicks are dropped.
        if (listener != null && holder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
            listener.onTaskClick(item);
        }
    }

    private void onActionClick(TaskViewHolder holder, ItemModel item, View view) {
        int position = holder.getBindingAdapterPosition();
        if (listener != null && position != RecyclerView.NO_POSITION) listener.onActionClick(holder, position, item);
    }

    // Reports each finished task only once.
    private void onClockFinished(TaskViewHolder holder, ItemModel item) {
        int position = holder.getBindingAdapterPosition();
        // The id is added to the set only after the listener and position checks pass. A finish
        // that cannot be reported is therefore not marked as reported.
        if (listener != null && position != RecyclerView.NO_POSITION
            && reportedTaskIds.add(item.getTask_id())) {
            listener.onClockFinished(holder, position, item);
        }
    }

    @Override
    public void onViewRecycled(TaskViewHolder holder) { releaseClock(holder); }

    @Override
    public int getItemCount() { return items.size(); }

    /**
     * For a holder without a clock, only the set removal has any effect.
     */
    public final void releaseClock(TaskViewHolder holder) {
        if (holder.clock != null) holder.clock.stop();
        holder.clock = null;
        boundHolders.remove(holder);
    }

    public interface TaskActionListener {
        void onTaskClick(ItemModel item);
        void onActionClick(RecyclerView.ViewHolder holder, int position, ItemModel item);
        void onClockFinished(RecyclerView.ViewHolder holder, int position, ItemModel item);
    }

    public static final class TaskViewHolder extends RecyclerView.ViewHolder {
        public FamilyTaskClock clock;
        public TaskViewHolder(View view) { super(view); }
    }
}
