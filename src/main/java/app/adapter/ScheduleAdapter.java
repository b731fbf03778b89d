/*
 * Shows schedules grouped under calendar headers in a grouped list. A header shows a title and a
 * count, or hides its root when the header is null. Each child row shows a name, a time, a repeat
 * description built by RepeatText, an active switch and a type icon; the icon set depends on
 * whether the schedule is active. Delete, edit and switch taps go to a ScheduleListener, and
 * setData swaps the whole group list and redraws.
 */
package app.adapter;

import android.content.Context;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.telnovex.timer.R;
import com.telnovex.timer.model.CalendarHead;
import com.telnovex.timer.model.GroupEntity;
import com.telnovex.timer.model.ScheduleModel;

import app.util.RepeatText;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;

import java.util.List;

public class ScheduleAdapter extends ExpandableGroupAdapter<CalendarHead, ScheduleModel.SchedulesBean> {

    public ScheduleListener listener;
   /**
    * Used for resource lookups and for the RepeatText calls during child binding.
    */
   public Context context;



    public ScheduleAdapter(Context context,
                           List<GroupEntity<CalendarHead, ScheduleModel.SchedulesBean>> groups) {
        super(context, groups);
        this.context = context;
    }

    public void setListener(ScheduleListener listener) {
        this.listener = listener;
    }


    @Override
    public int getHeaderLayout(int groupPosition) {
        // Every group uses the same header layout and the same child layout, whatever
        // groupPosition is.
        return R.layout.z3;
    }

    @Override
    public int getChildLayout(int groupPosition) {
        return R.layout.x3;
    }



    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        final CalendarHead header = groups.get(groupPosition).getHeader();
        TextView countView = holder.get(R.id.dk);
        RelativeLayout root = holder.get(R.id.ed);
        // A null header hides the header root instead of binding text; num1 is shown as its
        // decimal text.
        if (null != header) {
            root.setVisibility(View.VISIBLE);
            holder.setText(R.id.Yn, header.getTitle());
            countView.setText(header.getNum1()+"");
        } else {
            root.setVisibility(View.GONE);
        }
    }


    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, final int groupPosition, final int childPosition) {
        final ScheduleModel.SchedulesBean child = groups.get(groupPosition).getChildren().get(childPosition);
        TextView tvName = holder.get(R.id.im);
        TextView tvTime = holder.get(R.id.Sn);
        TextView tvRepeat = holder.get(R.id.sn);
        Switch switchT = holder.get(R.id.z1);
        ImageView ivType = holder.get(R.id.o8);

        Button buttonDelete = holder.get(R.id.M);
        Button buttonEdit = holder.get(R.id.Q);
        tvName.setText(child.getName());
        tvTime.setText(child.getItem_time()+"");
        // A "define" repeat with a non-null define list is shown as its names joined with "、". Any
        // other repeat type, or "define" with a null list, goes through getLocalizedRepeatType.
        // equals is called on getRepeat_type(), so it must be non-null.
        if(child.getRepeat_type().equals("define")&&child.getDefine_repeat_type()!=null) {
            tvRepeat.setText(RepeatText.joinRepeatNames(context, child.getDefine_repeat_type(),"、"));
        }else{
            tvRepeat.setText(RepeatText.getLocalizedRepeatType(context, child.getRepeat_type()));
        }

        // On a recycled row the previous bind's listener is still attached when setChecked runs;
        // onActiveChanged ignores that call because the switch is not pressed.
        switchT.setChecked(child.isActive());
        switchT.setOnCheckedChangeListener((buttonView, isChecked) -> onActiveChanged(child, groupPosition, childPosition, buttonView, isChecked));
        // Inactive schedules use the N5/L5/P5/B5 icons and J0 text; active ones use M5/K5/O5/A5
        // with W and b0 text. Within each set, "timer" and "stopwatch" have their own icons, any
        // other non-null type gets the third icon and a null type the fourth.
        if(!child.isActive()){
            if(child.getTask_type()!=null){
                String taskType = child.getTask_type();
                if(taskType.equals("timer")){
                    ivType.setImageResource(R.drawable.N5);
                }else if(taskType.equals("stopwatch")){
                    ivType.setImageResource(R.drawable.L5);
                }else{
                    ivType.setImageResource(R.drawable.P5);
                }
            }else{
                ivType.setImageResource(R.drawable.B5);
            }

            tvName.setTextColor(context.getResources().getColor(R.color.J0));
            tvTime.setTextColor(context.getResources().getColor(R.color.J0));
        }else{
            if(child.getTask_type()!=null){
                String taskType = child.getTask_type();
                if(taskType.equals("timer")){
                    ivType.setImageResource(R.drawable.M5);
                }else if(taskType.equals("stopwatch")){
                    ivType.setImageResource(R.drawable.K5);
                }else{
                    ivType.setImageResource(R.drawable.O5);
                }
            }else{
                ivType.setImageResource(R.drawable.A5);
            }

            tvName.setTextColor(context.getResources().getColor(R.color.W));
            tvTime.setTextColor(context.getResources().getColor(R.color.b0));
        }

        // Delete and edit pass the schedule object itself, not its group or child position.
        buttonDelete.setOnClickListener(v -> onDeleteClick(child, v));
        buttonEdit.setOnClickListener(v -> onEditClick(child, v));
    }
    private void onDeleteClick(ScheduleModel.SchedulesBean s, View view) {
        listener.onDeleteSchedule(s);
    }

    public final void onEditClick(ScheduleModel.SchedulesBean s, View view) {
        listener.onEditSchedule(s);
    }

    /**
     * Builds a new 14 dip size span on each call.
     */
    public final AbsoluteSizeSpan createTimeSizeSpan() {
        return new AbsoluteSizeSpan(14, true);
    }

    /**
     * false gives a C2 colour span and true an X1 one; each call builds a new span.
     */
    public final ForegroundColorSpan createStatusColorSpan(boolean isCurrent) {
        if (!isCurrent) {
            return new ForegroundColorSpan(context.getResources().getColor(R.color.C2));
        }
        return new ForegroundColorSpan(context.getResources().getColor(R.color.X1));
    }

    /**
     * isPressed separates a user tap from setChecked during binding. The state reported is the
     * negation of the model's current active flag, not isChecked, and the model is left unchanged
     * here.
     */
    public final void onActiveChanged(ScheduleModel.SchedulesBean s, int group, int position, CompoundButton view, boolean isChecked) {
        boolean pressed = view.isPressed();
        // 针对主动点击进行处理。
        if (!pressed) {
            return;
        }
        if(listener !=null){
            listener.onActiveToggle(s, group, position, !s.isActive());
        }
    }

    public interface ScheduleListener {
        void onEditSchedule(ScheduleModel.SchedulesBean s);

        void onDeleteSchedule(ScheduleModel.SchedulesBean s);

        /**
         * isActive is the requested new state; group and position are the indexes captured when
         * the row was bound.
         */
        void onActiveToggle(ScheduleModel.SchedulesBean s, int group,int position, boolean isActive);
    }

    /**
     * Replaces the inherited groups list by reference and rebinds every row.
     */
    public void setData(List<GroupEntity<CalendarHead, ScheduleModel.SchedulesBean>> groups) {
        super.groups = groups;
        notifyDataSetChanged();
    }

}
