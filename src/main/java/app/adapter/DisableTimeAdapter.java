/*
 * Lists disable-time periods, each showing its time range and repeat days, a switch, and either a
 * normal or a disabled look. bindItem styles the row from isIs_disable and forwards switch taps
 * and body taps to a DisableTimeListener, passing the item and the position it was bound at. The
 * adapter itself never changes a DisableTime, so the listener has to update the model and refresh
 * the list.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.telnovex.timer.R;
import com.telnovex.timer.model.DisableTime;

import app.util.DateUtils;

import java.util.List;

import adapter.BaseRecyclerAdapter;
import adapter.RecyclerViewHolder;

public class DisableTimeAdapter extends BaseRecyclerAdapter<DisableTime>{
    /**
     * May stay null; taps are then ignored.
     */
    public DisableTimeListener listener;

    public DisableTimeAdapter(Context context, List<DisableTime> list) {
        super(context, R.layout.disable_time_item, list);
    }

    @Override
    public void bindItem(RecyclerViewHolder holder, DisableTime disableTime, int position) {
        final RelativeLayout disable_time_layout = holder.findView(R.id.disable_time_layout);
        final RelativeLayout enable_time_layout = holder.findView(R.id.enable_time_layout);
        View cycle_bg = holder.findView(R.id.cycle_bg);
        final ToggleButton toggle_btn = holder.findView(R.id.toggle_btn);
        TextView time_value = holder.findView(R.id.time_value) ;
        TextView time_label = holder.findView(R.id.time_label);
        TextView is_disable = holder.findView(R.id.is_disable);
        TextView week_day = holder.findView(R.id.week_day);
        time_value.setText(disableTime.getBegin_time() + " - " + disableTime.getEnd_time());
        week_day.setText(DateUtils.formatRepeat(disableTime.getRepeat()));
        // The switch is checked when the period is not disabled, so on means active.
        toggle_btn.setChecked(!disableTime.isIs_disable());

        // Both branches set the same five views, so a recycled row always loses the look of the
        // item it showed before.
        if(!disableTime.isIs_disable()){
            disable_time_layout.setBackgroundResource(R.drawable.disable_time_item_bg_normal);
            cycle_bg.setBackgroundResource(R.drawable.circle_normal_layout);
            time_value.setTextColor(getContext().getResources().getColor(R.color.disable_time_text_normal));
            is_disable.setVisibility(View.GONE);
            time_label.setBackgroundResource(R.drawable.disable_time_label_normal);
        }else {
            disable_time_layout.setBackgroundResource(R.drawable.disable_time_item_bg_disable);
            cycle_bg.setBackgroundResource(R.drawable.circle_disable_layout);
            time_value.setTextColor(getContext().getResources().getColor(R.color.disable_time_text_disable));
            is_disable.setVisibility(View.VISIBLE);
            time_label.setBackgroundResource(R.drawable.disable_time_label_disable);
        }

        // A ToggleButton flips its own checked state on click, so the switch can show the new
        // state before the listener has updated disableTime. The position passed is the one
        // captured at this bind.
        toggle_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onToggle(disableTime,position);
                }
            }
        });
        // Taps on the enable_time_layout area go to onItemClick; the styled disable_time_layout
        // gets no handler here.
        enable_time_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(disableTime,position);
                }
            }
        });
    }

    public void setListener(DisableTimeListener listener) {
        this.listener = listener;
    }

    public interface DisableTimeListener{
        void onToggle(DisableTime disableTime, int position);
        void onItemClick(DisableTime disableTime, int position);
    }
}
