/*
 * Supplies item_time rows to a RecyclerView once a ScheduleList is present: none without one, and
 * 8 with one. onBindViewHolder writes nothing into the holder, so rows show the inflated layout as
 * is.
 */
package com.telnovex.timer.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnovex.timer.R;
import com.telnovex.timer.model.ScheduleList;

public class ScheduleListAdapter extends RecyclerView.Adapter<ScheduleListAdapter.MsgHolder> {
    /**
     * Only null versus non-null matters here, because it decides the row count.
     */
    private ScheduleList schedule;
    public ScheduleItemListener listener;
    private Context context;

    public ScheduleListAdapter(Context context, ScheduleList schedule) {
        this.schedule = schedule;
        this.context = context;
    }

    @Override
    public MsgHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new MsgHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_time, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final MsgHolder holder, final int position) {
    }

    /**
     * A null argument is ignored and the current schedule kept; any other value replaces it and
     * redraws every row.
     */
    public void setSchedule(ScheduleList schedule) {
        if (schedule == null) {
            return;
        }
        this.schedule = schedule;
        notifyDataSetChanged();
    }

    public void setListener(ScheduleItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The count never depends on the schedule's contents: 0 rows without one, otherwise always
        // 8.
        if (schedule == null) {
            return 0;
        }
        return 8;
    }


    /**
     * A non-static inner class, so each holder keeps a reference to its adapter; ButterKnife.bind
     * fills the annotated views in the constructor.
     */
    public class MsgHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        public ImageView ivHead;
        @BindView(R.id.tv_content)
        public TextView tvContent;
        @BindView(R.id.tv_time)
        public TextView tvTime;
        @BindView(R.id.rl_bg)
        public RelativeLayout viewBg;

        public MsgHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Stored by setListener into the public listener field.
     */
    public interface ScheduleItemListener {
        void onItemSelected(String imId, int position);
    }
}
