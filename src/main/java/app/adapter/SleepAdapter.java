/*
 * Binds sleep schedules into swipeable rows that show start and end times, repeat text, an enable
 * switch, and edit and delete buttons. Each row action goes through a handle method to the
 * optional SleepActionListener. The enable switch also writes its new state into the Sleep object
 * before the listener is told.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.telnovex.timer.R;
import com.telnovex.timer.model.Sleep;
import com.telnovex.timer.views.SwipeItemLayout;

import app.util.RepeatText;

import java.util.List;

import adapter.BaseRecyclerAdapter;
import adapter.RecyclerViewHolder;

public class SleepAdapter extends BaseRecyclerAdapter<Sleep> {
    public SleepActionListener listener;
    public SleepAdapter(Context context, List<Sleep> list){
        super(context, R.layout.sleep_item, list);
    }

    @SuppressLint({"UseSwitchCompatOrMaterialCode", "NotifyDataSetChanged"})
    @Override
    public void bindItem(RecyclerViewHolder holder, Sleep data, int position) {
        holder.setText(R.id.sleep_time, data.getStart_time());
        holder.setText(R.id.wake_time, data.getEnd_time());
        // A repeat rule of "0" means no repetition; any other rule is turned into names joined by
        // commas.
        if(data.getRepeat_rule().equals("0")){
            holder.setText(R.id.date, getContext().getString(R.string.repeat_none));
        }else {
            holder.setText(R.id.date, RepeatText.joinRepeatNamesWith(context, data.getRepeat_rule(), ",", true));
        }
        Switch open = holder.findView(R.id.open);
        SwipeItemLayout swipeItemLayout = holder.findView(R.id.swipe);
        // The change listener is removed before setChecked, so binding a recycled row does not
        // report a change for the item being shown.
        open.setOnCheckedChangeListener(null);
        open.setChecked(data.getIs_enable() == 1);
        open.setOnCheckedChangeListener((buttonView, isChecked) -> handleEnableChanged(data, buttonView, isChecked));
        holder.findView(R.id.edit).setOnClickListener(v -> handleEdit(data, v));
        holder.findView(R.id.delete).setOnClickListener(v -> handleDelete(data, v));
        holder.findView(R.id.swipefront).setOnClickListener(view -> toggleSwipe(swipeItemLayout, view));
    }

    public final void handleEnableChanged(Sleep s, CompoundButton buttonView, boolean isChecked) {
        // The model is updated before the listener runs, so onEnableChanged sees 1 for on and 0
        // for off.
        s.setIs_enable(isChecked ? 1 : 0);
        if(listener != null) {
            listener.onEnableChanged(s);
        }
    }

    public final void handleEdit(Sleep s, View view) {
        if(listener != null) {
            listener.onEdit(s);
        }
    }


    public final void handleDelete(Sleep s, View view) {
        if(listener != null) {
            // Only the id is passed, not the Sleep object.
            listener.onDelete(s.getSleep_id());
        }
    }

    public void setListener(SleepActionListener listener) {
        this.listener = listener;
    }

    public interface SleepActionListener {
        void onEdit(Sleep s);
        void onDelete(String sleepId);
        void onEnableChanged(Sleep s);
    }

    /**
     * Tapping the front of a row closes it when it is swiped open and opens it otherwise; the view
     * argument is not used.
     */
    public static void toggleSwipe(SwipeItemLayout swipeItemLayout, View view) {
        if (swipeItemLayout.isOpen()) {
            swipeItemLayout.close();
        } else {
            swipeItemLayout.open();
        }
    }
}
