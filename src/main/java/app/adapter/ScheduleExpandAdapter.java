/*
 * Binds a grouped list of schedules. Each group header shows a title and a count, and each child
 * is a swipeable row with time, colour mark, name, repeat text, enable switch and action buttons.
 * Every button hands the group index, child index and bean to the ScheduleActionListener. Most go
 * through onAction with a code (2 delete, 3 edit, 4 copy, 5 move or remind, 6 enable toggle),
 * while colour, award and stats have their own callbacks. The adapter changes data only in
 * removeChild and moveChild, which edit the groups list and rebind everything.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.calendar.ScheduleDetailActivity;
import com.telnovex.timer.model.CalendarHead;
import com.telnovex.timer.model.GroupEntity;
import com.telnovex.timer.model.NameProcessor;
import com.telnovex.timer.model.ScheduleModel;
import com.telnovex.timer.model.ScheduleModel.SchedulesBean;
import com.telnovex.timer.views.SwipeItemLayout;

import java.util.List;

import com.donkingliang.groupedadapter.holder.BaseViewHolder;

public class ScheduleExpandAdapter extends BaseAdapter2 {

    /**
     * Null until setScheduleListener is called. Every click handler checks it and does nothing
     * while it is null.
     */
    public ScheduleActionListener listener;

    public ScheduleExpandAdapter(Context context, List<GroupEntity<CalendarHead, ScheduleModel.SchedulesBean>> list) {
        super(context, list);
    }

    public interface ScheduleActionListener{

        void onStats(int groupPosition, int childPosition, SchedulesBean bean);

        void onColorChange(int groupPosition, int childPosition, String scheduleId,boolean hasOld);

        void onAward(int groupPosition, int childPosition, SchedulesBean bean);

        void onAction(int groupPosition, int childPosition, SchedulesBean bean, int action);

    }


    @Override
    public int getGroupLayout(int groupIndex) {
        return R.layout.A3;
    }

    @Override
    public int getChildLayout(int groupIndex) {
        return R.layout.D3;
    }


    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupIndex, int indexInGroup) {
        // groups holds the groups; each group's children are schedule beans.
        SchedulesBean bean = groups.get(groupIndex).getChildren().get(indexInGroup);
        SwipeItemLayout swipeLayout = holder.get(R.id.X8);
        ConstraintLayout contentLayout = holder.get(R.id.J1);
        RelativeLayout deleteLayout = holder.get(R.id.qd);
        ImageView colorView = holder.get(R.id.gp);
        Button openDetailButton = holder.get(R.id.N);
        Button openColorButton = holder.get(R.id.M);
        Button openAwardButton = holder.get(R.id.Q);
        Button openStatsButton = holder.get(R.id.q0);
        TextView hintTextView = holder.get(R.id.im);
        TextView time = holder.get(R.id.Sn);
        TextView detailHint = holder.get(R.id.Xm);
        Switch enableSwitch = holder.get(R.id.xf);
        ImageButton deleteButton = holder.get(R.id.E);
        ImageButton moveButton = holder.get(R.id.w);
        TextView remind = holder.get(R.id.zj);
        ImageButton copyButton = holder.get(R.id.z0);
        ImageButton editButton = holder.get(R.id.J0);


        // Tapping the row body closes the row's swipe.
        contentLayout.setOnClickListener(view -> closeSwipe(swipeLayout, view));


        // An empty item_time gives a blank time over a placeholder background. Otherwise, a timer
        // task whose item_time contains a colon shows start and end on two lines, and any other
        // task shows only the start.
        if (TextUtils.isEmpty(bean.getItem_time())) {
            time.setText("");
            time.setBackgroundResource(R.drawable.t5);
        } else {

            time.setBackground(null);
            if (bean.getTask_type() != null && bean.getTask_type().equals("timer") && bean.getItem_time().contains(":")) {
                time.setText(bean.getStart_time() + "\n" + bean.getEnd_time());
            } else
                time.setText(bean.getStart_time());
        }

        // More than one comma-separated collection gets the multi-colour drawable. Otherwise the
        // stored hex colour is used without its "#", e.g. "FF8800" becomes "#FF8800".
        // Color.parseColor throws on text it cannot parse. An empty colour gives a transparent
        // background.
        if (bean.getCollections() != null && bean.getCollections().split(",").length > 1) {
            colorView.setBackgroundResource(R.drawable.A6);
        } else {
            if (!TextUtils.isEmpty(bean.getColor()))
                colorView.setBackgroundColor(Color.parseColor("#" + bean.getColor()));
            else colorView.setBackgroundColor(Color.TRANSPARENT);
        }

        hintTextView.setText(NameProcessor.formatTextWithParentheses(new NameProcessor(bean.getName()).formattedName()));
        // A missing repeat_type, or the value "none", counts as a one-off: it gets the g8 copy
        // icon and the fixed Xj text. Any other value gets h8 and the text from getRepeatText.
        if (!TextUtils.isEmpty(bean.getRepeat_type()) && !bean.getRepeat_type().equals("none")) {
            copyButton.setImageResource(R.drawable.h8);
            detailHint.setText(getRepeatText(bean));
        } else {
            copyButton.setImageResource(R.drawable.g8);
            detailHint.setText(context.getString(R.string.Xj));
        }

        // The delete icon follows the same empty-item_time test as the time text above.
        if (TextUtils.isEmpty(bean.getItem_time())) {
            deleteButton.setImageResource(R.drawable.c8);
        } else {
            deleteButton.setImageResource(R.drawable.d8);
        }


        // Picks the edit icon from task_type: empty, timer, stopwatch, or any other value.
        if (TextUtils.isEmpty(bean.getTask_type())) {
            editButton.setImageResource(R.drawable.k8);
        } else {
            if (bean.getTask_type().equals("timer")) {
                editButton.setImageResource(R.drawable.l8);
            } else if (bean.getTask_type().equals("stopwatch")) {
                editButton.setImageResource(R.drawable.j8);
            } else {
                editButton.setImageResource(R.drawable.n8);
            }
        }
        // setChecked runs while a listener left from an earlier bind of this recycled view may
        // still be attached. The isPressed test in onEnableChanged keeps that call from reaching
        // the listener with stale indices.
        enableSwitch.setChecked(bean.is_enable());
        deleteButton.setOnClickListener(view -> onDeleteClick(groupIndex, indexInGroup, bean, view));
        editButton.setOnClickListener(view -> onEditClick(groupIndex, indexInGroup, bean, view));
        copyButton.setOnClickListener(view -> onCopyClick(groupIndex, indexInGroup, bean, view));
        moveButton.setOnClickListener(view -> onMoveClick(groupIndex, indexInGroup, bean, view));
        remind.setOnClickListener(view -> onRemindClick(groupIndex, indexInGroup, bean, view));
        // The detail button is shown and wired only when isEditMode() is true. Otherwise its
        // click listener is cleared.
        openDetailButton.setVisibility(isEditMode() ? View.VISIBLE : View.GONE);
        openDetailButton.setOnClickListener(isEditMode() ? view -> openScheduleDetail(bean, view) : null);
        openColorButton.setOnClickListener(view -> onColorClick(groupIndex, indexInGroup, bean, view));

        // Enabled rows use b0 for name and time and z0 for the repeat text, while disabled rows
        // colour all three with K0.
        if (bean.is_enable()) {
            setTextColors(new TextView[]{hintTextView, time}, false);
            detailHint.setTextColor(context.getResources().getColor(R.color.z0));
        } else {
            setTextColors(new TextView[]{time, hintTextView, detailHint}, true);
        }
        // Award 0 and -1 show the move button with different icons. Any other value hides the move
        // button and shows the number in remind instead. INVISIBLE keeps each view's space, so the
        // row layout does not shift.
        if (bean.getAward() == 0) {
            remind.setVisibility(View.INVISIBLE);
            moveButton.setVisibility(View.VISIBLE);
            moveButton.setImageResource(R.drawable.e8);
        } else if (bean.getAward() == -1) {
            remind.setVisibility(View.INVISIBLE);
            moveButton.setVisibility(View.VISIBLE);
            moveButton.setImageResource(R.drawable.f8);
        } else {
            remind.setVisibility(View.VISIBLE);
            moveButton.setVisibility(View.INVISIBLE);
            remind.setText(String.valueOf(bean.getAward()));
        }

        // These three views are made visible on every bind, so no earlier state of a recycled row
        // carries over.
        openAwardButton.setVisibility(View.VISIBLE);
        openAwardButton.setOnClickListener(view -> onAwardClick(groupIndex, indexInGroup, bean, view));
        openStatsButton.setVisibility(View.VISIBLE);
        openStatsButton.setOnClickListener(view -> onStatsClick(groupIndex, indexInGroup, bean, view));
        enableSwitch.setVisibility(View.VISIBLE);
        enableSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onEnableChanged(groupIndex, indexInGroup, bean, buttonView, isChecked));

    }


    @Override
    public void onBindGroupViewHolder(BaseViewHolder holder, int groupIndex) {
        // A null header leaves both text views as the recycled view had them.
        CalendarHead head = groups.get(groupIndex).getHeader();

        TextView countView = holder.get(R.id.dk);
        TextView titleView = holder.get(R.id.Yn);
        if (head != null) {
            titleView.setText(head.getTitle());
            countView.setText(head.getNum1Str());
        }
    }


    @Override
    public void removeChild(int groupIndex, int indexInGroup) {
        // Removes by index and rebinds everything. An index outside the group throws from the
        // list.
        groups.get(groupIndex).getChildren().remove(indexInGroup);
        notifyDataSetChanged();
    }

    // moves the child into the other of the two groups
    @Override
    public void moveChild(int fromGroupIndex, int fromIndexInGroup) {

        List<SchedulesBean> fromData = groups.get(fromGroupIndex).getChildren();
        SchedulesBean bean = fromData.get(fromIndexInGroup);
        // Only groups 0 and 1 are paired: 0 goes to 1, and any other index goes to 0. The bean is
        // appended at the end of the target group.
        int toGroupIndex = fromGroupIndex == 0 ? 1 : 0;
        groups.get(toGroupIndex).getChildren().add(bean);
        // Removes by object after the add, which drops the first element of the source list equal
        // to bean.
        fromData.remove(bean);
        notifyDataSetChanged();
    }

    /**
     * The clicked view is not used; only the swipe layout is closed.
     */
    private static void closeSwipe(SwipeItemLayout sl, View v) {
        sl.close();
    }

    public final void onDeleteClick(int groupIndex, int indexInGroup, SchedulesBean bean, View v) {
        if (listener != null) {
            listener.onAction(groupIndex, indexInGroup, bean, 2);
        }
    }

    private void onEditClick(int groupIndex, int indexInGroup, SchedulesBean bean, View v) {
        if (listener != null) {
            listener.onAction(groupIndex, indexInGroup, bean, 3);
        }
    }

    private void onCopyClick(int groupIndex, int indexInGroup, SchedulesBean bean, View v) {
        if (listener != null) {
            listener.onAction(groupIndex, indexInGroup, bean, 4);
        }
    }

    private void onMoveClick(int groupIndex, int indexInGroup, SchedulesBean bean, View v) {
        if (listener != null) {
            listener.onAction(groupIndex, indexInGroup, bean, 5);
        }
    }

    /**
     * Sends code 5, as onMoveClick does, so the listener gets the same call from either view.
     */
    private void onRemindClick(int groupIndex, int indexInGroup, SchedulesBean bean, View v) {
        if (listener != null) {
            listener.onAction(groupIndex, indexInGroup, bean, 5);
        }
    }

    private void onColorClick(int groupIndex, int indexInGroup, SchedulesBean bean, View v) {
        if (listener != null) {
            // hasOld is true when the bean already has a colour: "FF8800" gives true and an empty
            // colour gives false.
            listener.onColorChange(groupIndex, indexInGroup, bean.getSchedule_id(), !TextUtils.isEmpty(bean.getColor()));
        }
    }

    private void onAwardClick(int groupIndex, int indexInGroup, SchedulesBean bean, View v) {
        if (listener != null) {
            listener.onAward(groupIndex, indexInGroup, bean);
        }
    }

    private void onStatsClick(int groupIndex, int indexInGroup, SchedulesBean bean, View v) {
        if (listener != null) {
            listener.onStats(groupIndex, indexInGroup, bean);
        }
    }

    public final void onEnableChanged(int groupIndex, int indexInGroup, SchedulesBean bean, CompoundButton buttonView, boolean isChecked) {
        // only react to changes made by the user, not by setChecked during binding
        if (!buttonView.isPressed()) return;
        if (listener != null) {
            listener.onAction(groupIndex, indexInGroup, bean, 6);
        }
    }


    private void setTextColors(TextView[] tvs, boolean cancel) {
        // cancel picks the disabled colour K0; otherwise b0 is used.
        int colorRes = cancel ? R.color.K0 : R.color.b0;
        for (TextView tv : tvs) tv.setTextColor(context.getResources().getColor(colorRes));
    }


    private void setBackgrounds(View[] views, int res) {
        for (View v : views) v.setBackgroundResource(res);
    }

    /**
     * Reachable only in edit mode, because the detail button's listener is cleared otherwise. It
     * passes null as the third argument.
     */
    public final void openScheduleDetail(SchedulesBean bean, View view) {
        ScheduleDetailActivity.launch(context, bean, null);
    }

    public void setScheduleListener(ScheduleActionListener listener) {
        this.listener = listener;
    }
}
