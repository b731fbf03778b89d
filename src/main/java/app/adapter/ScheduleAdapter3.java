/*
 * Drives a grouped list built on BaseAdapter2, where each group holds a CalendarHead header and
 * SchedulesBean children. The header's count text acts in one of two ways: as a fold toggle that
 * saves the choice under "is_fold_schedule_edit", or as a share button. Sharing sorts the enabled
 * items of group 0 by start time and opens ScheduleDayShareActivity with parallel time and content
 * lists. Child rows show the time (with an end time for timer tasks), colour, title, repeat text,
 * type icons, award and an enable switch. Their buttons report to OnScheduleActionListener with
 * numeric action codes. The date and mode fields decide which editing controls a row shows.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.calendar.ScheduleDayShareActivity;
import com.telnovex.timer.activities.calendar.ScheduleDetailActivity;
import com.telnovex.timer.model.CalendarHead;
import com.telnovex.timer.model.Device;
import com.telnovex.timer.model.GroupEntity;
import com.telnovex.timer.model.NameProcessor;
import com.telnovex.timer.model.ScheduleModel.SchedulesBean;
import com.telnovex.timer.model.User;
import com.telnovex.timer.views.SwipeItemLayout;

import app.prefs.AppSettings;
import app.util.DateUtils;
import app.util.ToastHelper;

import com.donkingliang.groupedadapter.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class ScheduleAdapter3 extends BaseAdapter2 {

    public OnScheduleActionListener listener;
    /**
     * Compared against today on each child bind, so it decides whether the duplicate, edit and
     * enable controls appear; it is also passed to the share screen and the detail screen.
     */
    public String date;
    /**
     * A mode of 2 hides the edit action even on dates where the other editing controls show.
     */
    public int mode;

    /**
     * onAction codes used here are 2 for start, 3 for the timer button, 4 for the adjust button, 5
     * for either award view, and 6 for a user toggle of the enable switch.
     */
    public interface OnScheduleActionListener {
        void onAction(int groupPosition, int childPosition, SchedulesBean item, int actionType);

        void onEdit(int groupPosition, int childPosition, SchedulesBean item);

        void onDuplicate(int groupPosition, int childPosition, SchedulesBean item);

        void onColorChanged(int groupPosition, int childPosition, String scheduleId, boolean hasColor);
    }

    public ScheduleAdapter3(Context context, List<GroupEntity<CalendarHead, SchedulesBean>> data, String date, int mode) {
        super(context, data);
        this.date = date;
        this.mode = mode;
    }

    /**
     * Applies only to rows bound from now on; no refresh is triggered here.
     */
    public void setDate(String date) {
        this.date = date;
    }

    public void setListener(OnScheduleActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getGroupLayout(int viewType) {
        return R.layout.A3;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.D3;
    }

    @Override
    public void onBindGroupViewHolder(BaseViewHolder holder, int groupPosition) {
        GroupEntity<CalendarHead, SchedulesBean> group = groups.get(groupPosition);
        CalendarHead header = group.getHeader();

        TextView countTv = holder.get(R.id.dk);
        TextView titleTv = holder.get(R.id.Yn);

        // A null header skips binding, so the views keep whatever they showed before.
        if (header != null) {
            titleTv.setText(header.getTitle());

            // Bind specific fold status based on data
            String numText = header.getNum1Str();
            // getNum1Str must be non-null here, since contains is called on it next.
            countTv.setText(numText);
            countTv.setTextColor(context.getResources().getColor(R.color.r0));

            Drawable drawable;
            // countTv is a fold toggle only when the header text contains either fold label.
            // Otherwise it acts as the share button for the whole list.
            if (numText.contains(context.getString(R.string.ra)) ||
                    numText.contains(context.getString(R.string.M9))) {

                // check if group is expanded
                boolean isExpanded = isExpand(groupPosition);
                // The label is rewritten from the group's real expand state, so the header may
                // hold either fold label and still show the right one.
                if (isExpanded) {
                    countTv.setText(context.getString(R.string.ra));
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.t2, null);
                } else {
                    countTv.setText(context.getString(R.string.M9));
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.w2, null);
                }
                countTv.setOnClickListener(v -> toggleFold(groupPosition, countTv, v));

            } else { // Share
                drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.R3, null);
                countTv.setOnClickListener(this::onShareClick);
            }

            // setCompoundDrawables draws with the drawable's current bounds, so bounds must be set
            // or the icon takes no space.
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            }
            countTv.setCompoundDrawables(null, null, drawable, null);
        }

    }

    /**
     * Returns the start time used as a string sort key; an item or time that is missing gives
     * "99:99", which sorts after any "HH:mm" value. For "08:00\n09:30" it returns "08:00". Keys
     * compare as plain strings, so the order is by time only for zero-padded HH:mm values.
     */
    public static String getTimeSortKey(SchedulesBean item) {
        if (item == null) return "99:99";
        String time = item.getItem_time();
        if (TextUtils.isEmpty(time)) return "99:99";
        // If the first part is empty, as with a time that starts with a line break, the whole
        // string is returned instead.
        if (time.contains("\n")) {
            String[] parts = time.split("\n");
            if (parts.length > 0) {
                String start = parts[0];
                if (!TextUtils.isEmpty(start)) return start;
            }
        }
        return time;
    }

    /**
     * For timer tasks with a single "H:M" time, adds the task's minutes and appends the end time
     * on a new line; any other input, or input that fails to parse, comes back unchanged. Example:
     * "23:30" plus 45 gives 1455 minutes, so the hour is 24, which wraps to 0, and the minute is
     * 15, giving "23:30\n00:15".
     */
    public static String formatDisplayTime(SchedulesBean item) {
        if (item == null) return "";
        String timeStr = item.getItem_time();
        if (TextUtils.isEmpty(timeStr)) return "";

        if (item.getTask_type() != null && item.getTask_type().equals("timer") && timeStr.contains(":")) {
            String[] parts = timeStr.split(":");
            if (parts.length == 2) {
                try {
                    int h = Integer.parseInt(parts[0]);
                    int mi = Integer.parseInt(parts[1]);
                    int addMi = item.getTimer_task_minute();
                    int nh = (h * 60 + mi + addMi) / 60;
                    if (nh > 23) {
                        nh -= 24;
                    }
                    int nm = (h * 60 + mi + addMi) % 60;
                    // Pads values below 10 with a leading zero, so 7 becomes "07".
                    String end = (nh <= 9 ? "0" : "") + nh + ":" + (nm <= 9 ? "0" : "") + nm;
                    return timeStr + "\n" + end;
                } catch (Exception e) {
                    return timeStr;
                }
            }
        }
        return timeStr;
    }

    /**
     * Uses only group 0's children; with no groups, no children or no enabled child, it shows a
     * toast and returns.
     */
    private void onShareClick(View v) {
        List<SchedulesBean> items = null;
        if (groups != null && !groups.isEmpty() && groups.get(0) != null)
            items = groups.get(0).getChildren();
        if (items == null || items.isEmpty()) {
            ToastHelper.showTimed(context, context.getString(R.string.tj));
            return;
        }
        var validItems = new ArrayList<SchedulesBean>();
        for (SchedulesBean item : items) {
            if (item != null && item.is_enable()) validItems.add(item);
        }
        if (validItems.isEmpty()) {
            ToastHelper.showTimed(context, context.getString(R.string.tj));
            return;
        }
        // The list sort is stable, so items with equal start keys stay in list order.
        validItems.sort(Comparator.comparing(ScheduleAdapter3::getTimeSortKey));


        // times and contents are filled in the same loop, so index i of each describes the same
        // item.
        var times = new ArrayList<String>(validItems.size());
        var contents = new ArrayList<String>(validItems.size());
        for (SchedulesBean item : validItems) {
            times.add(formatDisplayTime(item));
            contents.add(String.valueOf(NameProcessor.formatTextWithParentheses(new NameProcessor(item.getName()).formattedName())));
        }


        // Uses the current device's nick name first, then the user's, and falls back to an empty
        // string.
        String name = "";
        Device cur = AppSettings.getCurrentDevice(context);
        if (cur != null && !TextUtils.isEmpty(cur.getNick_name())) {
            name = cur.getNick_name();
        } else {
            User user = AppSettings.getUser(context);
            if (user != null && !TextUtils.isEmpty(user.getNick_name()))
                name = user.getNick_name();
        }


        var intent = new Intent(context, ScheduleDayShareActivity.class);
        intent.putExtra("extra_date", date);
        intent.putExtra("extra_name", name);
        intent.putStringArrayListExtra("extra_times", times);
        intent.putStringArrayListExtra("extra_contents", contents);

        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, or Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);

    }

    /**
     * A saved true means the list is folded. notifyGroupChanged rebinds the header, so its icon
     * follows the new state.
     */
    public final void toggleFold(int groupPosition, TextView countTv, View v) {
        boolean isExpanded = isExpand(groupPosition);
        if (!isExpanded) {
            countTv.setText(context.getString(R.string.ra));
            expandGroup(groupPosition);
            AppSettings.saveBoolean(context, "is_fold_schedule_edit", false);
        } else {
            collapseGroup(groupPosition);
            countTv.setText(context.getString(R.string.M9));
            AppSettings.saveBoolean(context, "is_fold_schedule_edit", true);
        }
        notifyGroupChanged(groupPosition);
    }

    private static void closeSwipe(SwipeItemLayout swipeItemLayout, View v) {
        swipeItemLayout.close();
    }


    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        GroupEntity<CalendarHead, SchedulesBean> group = groups.get(groupPosition);
        SchedulesBean data = group.getChildren().get(childPosition);

        SwipeItemLayout swipeItemLayout = holder.get(R.id.X8);
        ConstraintLayout layout = holder.get(R.id.J1);
        RelativeLayout sync_mask = holder.get(R.id.qd);
        ImageView colorView = holder.get(R.id.gp);
        Button detailButton = holder.get(R.id.N);
        Button colorButton = holder.get(R.id.M);
        Button action_duplicate = holder.get(R.id.Q);
        Button action_edit = holder.get(R.id.q0);
        TextView titleView = holder.get(R.id.im);
        TextView timeView = holder.get(R.id.Sn);
        TextView repeatView = holder.get(R.id.Xm);
        Switch switch_enabled = holder.get(R.id.xf);
        ImageButton startButton = holder.get(R.id.E);
        ImageButton awardIcon = holder.get(R.id.w);
        TextView awardCount = holder.get(R.id.zj);

        ImageButton adjustBtn = holder.get(R.id.z0);
        ImageButton timerBtn = holder.get(R.id.J0);

        // Tapping the row body closes an open swipe instead of opening anything.
        layout.setOnClickListener(v -> closeSwipe(swipeItemLayout, v));

        // The placeholder background appears only when no time is set; otherwise it is cleared so
        // a recycled row does not keep it.
        if (TextUtils.isEmpty(data.getItem_time())) {
            timeView.setText("");
            timeView.setBackgroundResource(R.drawable.t5);
        } else {
            timeView.setBackground(null);

            // Same end-time sum as formatDisplayTime, but this path catches only
            // NumberFormatException.
            if (data.getTask_type() != null && data.getTask_type().equals("timer")) {

                String timeStr = data.getItem_time();

                if (timeStr.contains(":")) {
                    String[] parts = timeStr.split(":");
                    if (parts.length == 2) {
                        try {
                            int h = Integer.parseInt(parts[0]); // Hour
                            int m = Integer.parseInt(parts[1]); // Minute
                            int addMi = data.getTimer_task_minute(); // Timer duration in minutes

                            int nh = (h * 60 + m + addMi) / 60; // New hour
                            if (nh > 23) {
                                nh -= 24;
                            }
                            int nm = (h * 60 + m + addMi) % 60; // New minute

                            String eh = nh <= 9 ? "0" + nh : nh + "";
                            String em = nm <= 9 ? "0" + nm : nm + "";

                            timeView.setText(data.getItem_time() + "\n" + eh + ":" + em);
                        } catch (NumberFormatException e) {
                            timeView.setText(data.getItem_time());
                        }
                    } else {
                        timeView.setText(data.getItem_time());
                    }
                } else {
                    timeView.setText(data.getItem_time());
                }
            } else {
                timeView.setText(data.getItem_time());
            }
        }
        // Items in a collection get a fixed drawable. Other items use the stored hex colour with
        // "#" prepended, which Color.parseColor must accept or it throws.
        if (data.getIs_belong_collections() == 1) {
            colorView.setBackgroundResource(R.drawable.A6);
        } else {
            String color = data.getColor();
            if (!TextUtils.isEmpty(color)) {
                colorView.setBackgroundColor(Color.parseColor("#" + color));
            } else {
                // A fully transparent background clears any colour from a recycled row.
                colorView.setBackgroundColor(Color.TRANSPARENT);
            }
        }

        String name = new NameProcessor(data.getName()).formattedName();

        titleView.setText(buildTitle(data, name));


        // A missing repeat type and "none" both count as not repeating.
        if (TextUtils.isEmpty(data.getRepeat_type()) ||
                data.getRepeat_type().equals("none")) {
            adjustBtn.setImageResource(R.drawable.g8);
            repeatView.setText(context.getString(R.string.Xj));
        } else {
            adjustBtn.setImageResource(R.drawable.h8);
            repeatView.setText(getRepeatText(data));
        }

        if (TextUtils.isEmpty(data.getItem_time())) {
            startButton.setImageResource(R.drawable.c8);
        } else {
            startButton.setImageResource(R.drawable.d8);
        }

        // Timer tasks, stopwatch tasks, other types and a null type each get their own icon.
        if (data.getTask_type() == null) {
            timerBtn.setImageResource(R.drawable.k8);
        } else {
            if (data.getTask_type().equals("timer")) {
                timerBtn.setImageResource(R.drawable.l8);
            } else if (data.getTask_type().equals("stopwatch")) {
                timerBtn.setImageResource(R.drawable.j8);
            } else {
                timerBtn.setImageResource(R.drawable.n8);
            }
        }

        switch_enabled.setChecked(data.is_enable());

        // Bind buttons
        startButton.setOnClickListener(v -> onStartClick(groupPosition, childPosition, data, v));
        timerBtn.setOnClickListener(v -> onTimerClick(groupPosition, childPosition, data, v));
        adjustBtn.setOnClickListener(v -> onStopwatchClick(groupPosition, childPosition, data, v));
        awardIcon.setOnClickListener(v -> onEditClick(groupPosition, childPosition, data, v));
        awardCount.setOnClickListener(v -> onAwardClick(groupPosition, childPosition, data, v));

        boolean showEdit = isEditMode();
        detailButton.setVisibility(showEdit ? View.VISIBLE : View.GONE);
        // The listener is cleared outside edit mode, so the hidden button keeps no handler from an
        // earlier bind.
        detailButton.setOnClickListener(showEdit ? v -> openDetail(data, v) : null);
        colorButton.setOnClickListener(v -> onSelectColor(groupPosition, childPosition, data, v));


        // Disabled items also grey the repeat text; enabled items give it its own colour.
        if (data.is_enable()) {
            setTextColors(new TextView[]{titleView, timeView}, false);
            repeatView.setTextColor(context.getResources().getColor(R.color.z0));
        } else {
            setTextColors(new TextView[]{timeView, titleView, repeatView}, true);

        }

        // Award values 0 and -1 each show a fixed icon; any other value shows the number, and the
        // icon stays invisible but still keeps its space.
        if (data.getAward() == 0) {
            awardCount.setVisibility(View.INVISIBLE);
            awardIcon.setVisibility(View.VISIBLE);
            awardIcon.setImageResource(R.drawable.e8);
        } else if (data.getAward() == -1) {
            awardCount.setVisibility(View.INVISIBLE);
            awardIcon.setVisibility(View.VISIBLE);
            awardIcon.setImageResource(R.drawable.f8);
        } else {
            awardCount.setVisibility(View.VISIBLE);
            awardIcon.setVisibility(View.INVISIBLE);
            awardCount.setText(String.valueOf(data.getAward()));
        }


        // The controls show only when DateUtils.compareDate(date, today) returns zero or more; a
        // null date hides them.
        if (date != null && DateUtils.compareDate(date, DateUtils.getToday()) >= 0) {
            action_duplicate.setVisibility(View.VISIBLE);
            action_duplicate.setOnClickListener(v -> onDuplicateClick(groupPosition, childPosition, data, v));
            if (mode == 2) {
                action_edit.setVisibility(View.GONE);
                action_edit.setOnClickListener(null);
            } else {
                action_edit.setVisibility(View.VISIBLE);
                action_edit.setOnClickListener(v -> onEditAction(groupPosition, childPosition, data, v));
            }
            switch_enabled.setVisibility(View.VISIBLE);
            // Set after the setChecked call above, so that call cannot fire this row's new
            // listener; a listener left from a recycled row is stopped by the isPressed check in
            // onEnabledChanged.
            switch_enabled.setOnCheckedChangeListener((buttonView, isChecked) -> onEnabledChanged(groupPosition, childPosition, data, buttonView, isChecked));

        } else {
            action_duplicate.setVisibility(View.GONE);
            action_edit.setVisibility(View.GONE);

            switch_enabled.setVisibility(View.GONE);
        }

        // Runs last so that an unsynced item overrides the earlier colours and switch state: the
        // mask is shown, the switch is unchecked and all three texts are greyed.
        if (!data.isSynchronous()) {
            sync_mask.setVisibility(View.VISIBLE);
            switch_enabled.setChecked(false);
            setTextColors(new TextView[]{titleView, timeView, repeatView}, true);
        } else {
            sync_mask.setVisibility(View.GONE);
            sync_mask.setOnClickListener(null);
        }
    }

    public final void setBackgrounds(View[] views, int resId) {
        for (View view : views) {
            view.setBackgroundResource(resId);
        }
    }

    /**
     * true picks R.color.K0, false picks R.color.b0.
     */
    public final void setTextColors(TextView[] textViews, boolean isBlackAndWhite) {
        int colorId = isBlackAndWhite ? R.color.K0 : R.color.b0;
        for (TextView tv : textViews) {
            tv.setTextColor(context.getResources().getColor(colorId));
        }
    }

    public final void onStartClick(int groupPosition, int childPosition, SchedulesBean item, View v) {
        if (listener != null) {
            listener.onAction(groupPosition, childPosition, item, 2);
        }
    }

    public final void onStopwatchClick(int groupPosition, int childPosition, SchedulesBean item, View v) {
        if (listener != null) {
            listener.onAction(groupPosition, childPosition, item, 4);
        }
    }

    public final void onTimerClick(int groupPosition, int childPosition, SchedulesBean item, View v) {
        if (listener != null) {
            listener.onAction(groupPosition, childPosition, item, 3);
        }
    }

    public final void onDuplicateClick(int groupPosition, int childPosition, SchedulesBean item, View v) {
        if (listener != null) listener.onDuplicate(groupPosition, childPosition, item);
    }

    public final void onEditAction(int groupPosition, int childPosition, SchedulesBean item, View v) {
        if (listener != null) listener.onEdit(groupPosition, childPosition, item);
    }

    /**
     * setChecked during binding also fires this listener, so only a pressed switch counts as a
     * user change.
     */
    public final void onEnabledChanged(int groupPosition, int childPosition, SchedulesBean item, CompoundButton buttonView, boolean isChecked) {
        // Only react to changes made by the user
        if (!buttonView.isPressed()) return;
        if (listener != null) {
            listener.onAction(groupPosition, childPosition, item, 6);
        }
    }

    private void onEditClick(int groupPosition, int childPosition, SchedulesBean item, View v) {
        if (listener != null) {
            listener.onAction(groupPosition, childPosition, item, 5);
        }
    }

    /**
     * Reports the same code, 5, as the award icon, so the listener cannot tell the two apart.
     */
    private void onAwardClick(int groupPosition, int childPosition, SchedulesBean item, View v) {
        if (listener != null) {
            listener.onAction(groupPosition, childPosition, item, 5);
        }
    }

    public final void openDetail(SchedulesBean item, View v) {
        ScheduleDetailActivity.launch(context, item, date);
    }

    /**
     * Sends whether the item currently has a colour, not the new colour.
     */
    public final void onSelectColor(int groupPosition, int childPosition, SchedulesBean item, View v) {
        if (listener != null) {
            listener.onColorChanged(groupPosition, childPosition, item.getSchedule_id(), !TextUtils.isEmpty(item.getColor()));
        }
    }

    @Override
    public void moveChild(int groupPosition, int childPosition) { // Moves the child to the other group
        GroupEntity<CalendarHead, SchedulesBean> group = groups.get(groupPosition);
        List<SchedulesBean> children = group.getChildren();
        SchedulesBean bean = children.get(childPosition);
        GroupEntity<CalendarHead, SchedulesBean> targetGroup = groups.get(groupPosition == 0 ? 1 : 0);
        targetGroup.getChildren().add(bean);
        children.remove(bean);
        notifyDataSetChanged();
    }

    @Override
    public void removeChild(int groupPosition, int childPosition) {
        // Removes by index, then refreshes the whole list.
        groups.get(groupPosition).getChildren().remove(childPosition);
        notifyDataSetChanged();
    }

    /**
     * For items carried forward once that have origin-date text, appends that text on a new line.
     * Both spans start at start + 1, so they skip the line break and style only the date at 10dp,
     * with a colour chosen by check-in state.
     */
    private CharSequence buildTitle(SchedulesBean item, String base) {
        var ssb = new SpannableStringBuilder(NameProcessor.formatTextWithParentheses(base));
        if (item != null && item.getIs_carry_forward_once() == 1 && !TextUtils.isEmpty(item.getOrigin_date_text())) {
            int start = ssb.length();
            ssb.append("\n").append(item.getOrigin_date_text());
            ssb.setSpan(new AbsoluteSizeSpan(10, true), start + 1, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            int colorRes = item.getIf_check_in() == 1 ? R.color.r0 : R.color.V1;
            ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorRes)), start + 1, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }

}
