/*
 * Binds ItemModel rows into a RecyclerView and gives rows of msg_type 4, 5 or 6 a live TimeManage
 * timer that writes into the row's tvTime. Each bind stops the holder's previous timer before
 * making a new one. New timers go into manages, which clearAdapter stops wholesale, and into
 * rowTimers by task id for removeItem(String). Clicks and a finished type-4 timer go to
 * OnViewClickListener, which must be set first because the lambdas call it without a null check.
 */
package com.netease.nim.uikit.business.session.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.fragment.ItemModel;
import com.netease.nim.uikit.business.session.fragment.TimeManage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActionAdapter extends RecyclerView.Adapter<ActionAdapter.ViewHolder> {
    private Context context;
    /**
     * This is the caller's list object itself, not a copy, so clearAdapter, setList and removals
     * also change the caller's list.
     */
    private List<ItemModel> mLists;
    private List<TimeManage> manages;//计时融合
    /**
     * Holds the latest timer per task id. A rebind of the same task overwrites the entry, so
     * removeItem(String) stops the current timer.
     */
    private Map<String, TimeManage> rowTimers = new HashMap<>();

    public ActionAdapter(Context mContext, List<ItemModel> mList) {
        this.context = mContext;
        this.mLists = mList;
        this.manages = new ArrayList<>();
    }

    public void clearAdapter(){
        for (TimeManage manage : manages){
            manage.stop();
        }
        this.mLists.clear();
        notifyDataSetChanged();
    }

    public List<ItemModel> getData(){
        return this.mLists;
    }

    /**
     * Replaces every entry whose task id matches, not only the first, then rebinds all rows so new
     * timers are built from the new model's fields.
     */
    public void refresh(ItemModel model) {
        for (int i = 0; i < mLists.size(); ++i) {
            if (mLists.get(i).getTask_id().equals(model.getTask_id())) {
                mLists.set(i, model);
            }
        }
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final ItemModel itemModel = mLists.get(position);
        //处理计时问题
        if (holder.timeManage != null) {
            // A recycled holder may still own the timer of the row it showed before; stopping it
            // keeps two timers from writing into the same tvTime.
            holder.timeManage.stop();
        }
        switch (itemModel.getMsg_type()) {
            case 4:
                holder.timeManage = new TimeManage(itemModel.getBegin_time(), itemModel.getPeriod(), holder.tvTime);
                holder.timeManage.setOnTimerOverListener(() -> {
                    try {
                        // position is captured at bind time. If the list has shrunk since then, the
                        // lookup fails and is only logged.
                        onViewClickListener.onTimerOver(holder, position, mLists.get(position));
                    } catch (IndexOutOfBoundsException exception){
                        Log.e("TIME","messageFragment->ActionAdapter->onBindViewHolder");
                    }

                });
                holder.timeManage.minus();
                manages.add(holder.timeManage);
                break;
            case 5:
                holder.timeManage = new TimeManage(itemModel.getBegin_time(), holder.tvTime);
                holder.timeManage.add();
                manages.add(holder.timeManage);
                break;
            case 6:
                holder.timeManage = new TimeManage(itemModel.getBegin_time(), holder.tvTime,
                        itemModel.getTomato_period(), itemModel.getShort_rest_period(),
                        itemModel.getLong_rest_period(), itemModel.getLong_period_interval_num());
                holder.timeManage.minusTomato();
                manages.add(holder.timeManage);
                break;
        }
        // Other types leave holder.timeManage as the stopped old timer, so only types 4 to 6 are
        // recorded against this task id.
        if (itemModel.getMsg_type() >= 4 && itemModel.getMsg_type() <= 6) {
            rowTimers.put(itemModel.getTask_id(), holder.timeManage);
        }
        holder.ivIcon.setImageResource(itemModel.getResource_id());
        holder.tvDetail.setText(""+itemModel.getName());
        holder.tvDetail.setOnClickListener(v -> {
            onViewClickListener.onViewClick(mLists.get(position));
        });
        //停止
        holder.btnStop.setOnClickListener(v -> {
            onViewClickListener.onStopClick(holder, position, mLists.get(position));
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_custom_action, parent, false));
    }

    @Override
    public int getItemCount() {
        return mLists.size();
    }

    /**
     * Removes only the first row with this task id, because of the break, and stops its timer
     * first so the timer no longer updates a view that may be reused.
     */
    public void removeItem(String task_id){
        for (int i = 0; i < mLists.size(); ++i) {
            if (mLists.get(i).getTask_id().equals(task_id)) {
                TimeManage rowTimer = rowTimers.remove(task_id);
                if (rowTimer != null) {
                    rowTimer.stop();
                }
                mLists.remove(i);
                notifyItemRemoved(i);
                // Rows from i onward now hold different items, and rebinding them refreshes the
                // positions their click lambdas captured.
                notifyItemRangeChanged(i, getItemCount());
                break;
            }
        }
    }

    /**
     * The holder must be this adapter's ViewHolder, with a timeManage set by an earlier bind, and
     * index must be in range. The rowTimers entry for that task is left in place.
     */
    public void removeItem(RecyclerView.ViewHolder holder, int index) {
        ((ViewHolder) holder).timeManage.stop();
        mLists.remove(index);
        notifyItemRemoved(index);
        notifyItemRangeChanged(index, getItemCount());
    }

    public void setList(List<ItemModel> lists) {
        // Clears and refills the same list object. Passing mLists itself would empty it before
        // addAll, leaving the adapter empty.
        mLists.clear();
        mLists.addAll(lists);
        notifyDataSetChanged();
    }

    public OnViewClickListener onViewClickListener;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivIcon;
        public TextView tvTime;
        public Button btnStop;
        public TextView tvDetail;
        /**
         * The timer currently writing into tvTime; on every bind the old one is stopped and
         * replaced.
         */
        public TimeManage timeManage;

        public ViewHolder(View rootView) {
            super(rootView);
            this.ivIcon = rootView.findViewById(R.id.iv_icon);
            this.tvTime = rootView.findViewById(R.id.tv_time);
            this.btnStop = rootView.findViewById(R.id.btn_stop);
            this.tvDetail = rootView.findViewById(R.id.tv_detail);
        }
    }

    /**
     * onTimerOver comes from a type-4 timer, onStopClick from btnStop and onViewClick from
     * tvDetail.
     */
    public interface OnViewClickListener {
        void onTimerOver(RecyclerView.ViewHolder holder, int position, ItemModel model);

        void onStopClick(RecyclerView.ViewHolder holder, int position, ItemModel model);

        void onViewClick(ItemModel model);
    }

    public void setOnViewClickListener(OnViewClickListener o) {
        onViewClickListener = o;
    }
}
