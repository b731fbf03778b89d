/*
 * Binds a two-level schedule list to row views: each group has a CalendarHead header and its
 * children are SchedulesBean items. onBindChildViewHolder sorts each row into one of three cases
 * (custom timer, not synchronized, synchronized) and picks the icon, the visibility mode, the
 * progress bar width and the swipe buttons for it. Bar widths come from calcBarWidth, which scales
 * use time against maxUseTime; setGroups recomputes maxUseTime from the last group's checked-in
 * items. Row and header taps go to ItemActionListener, HeaderClickListener or an activity launch,
 * and commentDate decides whether delete and edit are offered.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.calendar.ScheduleDetailActivity;
import com.telnovex.timer.activities.task.TaskEvaluateActivity;
import com.telnovex.timer.model.CalendarHead;
import com.telnovex.timer.model.GroupEntity;
import com.telnovex.timer.model.NameProcessor;
import com.telnovex.timer.model.ScheduleModel;
import com.telnovex.timer.model.ScheduleToolBinding;
import com.telnovex.timer.views.SwipeItemLayout;

import app.prefs.AppSettings;
import app.prefs.MiniAppCache;

import app.util.DensityUtil;
import app.util.ScreenUtil;
import app.util.DateUtils;

import com.donkingliang.groupedadapter.holder.BaseViewHolder;

import java.util.List;

public class ScheduleAdapter2 extends BaseAdapter2 {

    /**
     * Divisor in calcBarWidth. It starts at 1 and updateMaxUseTime resets it to 1, so it is never
     * zero. It is a float, so useTime / maxUseTime keeps its fraction.
     */
    public float maxUseTime = 1;
    /**
     * Widest a progress bar may be: screen width minus 165dp. It is computed once per adapter and
     * reads context, which the superclass constructor has set, because field initializers run
     * after super(...) returns.
     */
    public int maxBarWidth = ScreenUtil.getScreenWidth(context) - DensityUtil.dp(context, 165);

    public interface HeaderClickListener {
        void onTitleClick(int index);
    }

    public interface ItemActionListener {
        void onEdit(int groupPosition, int childPosition, ScheduleModel.SchedulesBean schedule);

        void onColor(int groupPosition, int childPosition, String scheduleItemId, boolean hasColor);

        void onDelete(int groupPosition, int childPosition, ScheduleModel.SchedulesBean schedule);

        void onCheckIn(int groupPosition, int childPosition, ScheduleModel.SchedulesBean schedule, boolean checkedIn);
    }

    /**
     * Date of the list being shown. It is sent to the evaluate and detail screens and compared
     * with today to decide whether delete and edit are offered.
     */
    public String commentDate;
    public HeaderClickListener headerListener;
    public ItemActionListener itemListener;


    /**
     * Rows whose schedule_id starts with this prefix take the custom-timer branch in
     * onBindChildViewHolder and isCustomTimer.
     */
    public static final String CUSTOM_TIMER_ID_PREFIX = "__custom_timer__";

    /**
     * The view argument is ignored; the method only closes the swipe layout.
     */
    public static void closeSwipeLayout(SwipeItemLayout swipeLayout, View view) {
        swipeLayout.close();
    }

    /**
     * Levels 0 to 4 each set their own drawable. -1 and any other value leave the current image
     * untouched, so the icon set before this call stays.
     */
    public final void setCommentLevelIcon(int commentLevel, ImageView iconIv) {
        switch (commentLevel) {
            case -1://未点评
                break;
            case 0:
                iconIv.setImageResource(R.drawable.r8);
                break;
            case 1:
                iconIv.setImageResource(R.drawable.q8);
                break;
            case 2:
                iconIv.setImageResource(R.drawable.p8);
                break;
            case 3:
                iconIv.setImageResource(R.drawable.o8);
                break;
            case 4:
                iconIv.setImageResource(R.drawable.s8);
                break;
        }
    }

    public ScheduleAdapter2(Context context, List<GroupEntity<CalendarHead, ScheduleModel.SchedulesBean>> dataList, String date) {
        super(context, dataList);
        commentDate = date;
    }

    public void setCommentDate(String date) {
        commentDate = date;
    }

    /**
     * Shows a mini app icon in grayscale: a saturation of 0 removes all color. The filter stays on
     * the view until onBindChildViewHolder clears it on the next bind.
     */
    public final void loadMiniAppIcon(ScheduleToolBinding binding, ImageView view) {
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);
        view.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        // With no current device the id stays empty and is still passed to the cache lookup.
        String deviceId = "";
        if (AppSettings.getCurrentDevice(context) != null) {
            deviceId = AppSettings.getCurrentDevice(context).getTime_palace_id();
        }
        String icon = MiniAppCache.getIconUrl(context, deviceId, binding);
        // No cached URL means the local drawable is shown and no Glide load starts. A Glide load
        // shows that same drawable while loading and on error.
        if (TextUtils.isEmpty(icon)) {
            view.setImageResource(R.drawable.u8);
            return;
        }
        Glide.with(context)
                .load(icon)
                .placeholder(R.drawable.u8)
                .error(R.drawable.u8)
                .into(view);
    }

    public void setHeaderListener(HeaderClickListener l) {
        this.headerListener = l;
    }

    public void setItemListener(ItemActionListener l) {
        this.itemListener = l;
    }


    /**
     * taskType must be non-null because equals is called on it. "timer" and "stopwatch" get their
     * own icons, and every other value, including an empty string, gets the third.
     */
    public final void setTaskTypeIcon(String taskType, ImageView iconIv) {
        if (taskType.equals("timer")) {
            iconIv.setImageResource(R.drawable.L8);
        } else if (taskType.equals("stopwatch")) {
            iconIv.setImageResource(R.drawable.J8);
        } else {
            iconIv.setImageResource(R.drawable.M8);
        }
    }

    /**
     * Chooses one of five visibility layouts for the icon, status text, progress bar and duration
     * text. isTask needs a task type or mini app binding, use_time above 0 and too_short_flag
     * false.
     */
    public final void updateCheckInVisibility(ScheduleModel.SchedulesBean schedule, ImageView iconIv, TextView statusTv, View progressBg, TextView timerTv, boolean isLatest) {
        boolean isTask = (!TextUtils.isEmpty(schedule.getTask_type()) || isMiniApp(schedule)) && !schedule.isToo_short_flag() && schedule.getUse_time() > 0;


        // mode 决定图标、状态、进度条和时长文本的显示方式
        int mode = 0;

        // Rows not checked in or not synchronized keep mode 0 and show only the icon. Any nonzero
        // if_check_in counts as checked in here.
        int be_check_in = schedule.getIf_check_in();
        if (be_check_in != 0 && isLatest) {
            int comment_level = schedule.getComment_level();
            // An existing comment (level other than -1) gives mode 4 with the bar for tasks and
            // mode 3 otherwise.
            if (comment_level != -1) {
                mode = isTask ? 4 : 3;

            } else {
                // Non-task example: award_type 1 with award 5 or -1 gives mode 1. With award 0 it
                // stays at mode 0.
                if (schedule.getAward_type() == 1 && (schedule.getAward() == -1 || schedule.getAward() > 0)) {
                    mode = 1;
                }

                if (schedule.getAward_type() == 0 && isTask) {
                    mode = 1;
                }

                // This runs last, so for tasks it decides the result and overrides the two checks
                // above. award_type 1 with award 0 gives mode 4; any other award gives mode 2.
                if (isTask) {
                    mode = ((schedule.getAward_type() == 1) && schedule.getAward() == 0) ? 4 : 2;
                }
            }
        }


        // Mode 1 uses INVISIBLE rather than GONE for the icon and bar so their space is kept. Mode
        // 3 keeps the layout of an icon-only row while keeping space for the status text.
        switch (mode) {
            case 0:
                iconIv.setVisibility(View.VISIBLE);
                statusTv.setVisibility(View.GONE);
                progressBg.setVisibility(View.GONE);
                timerTv.setVisibility(View.GONE);
                break;
            case 1:
                iconIv.setVisibility(View.INVISIBLE);
                statusTv.setVisibility(View.VISIBLE);
                progressBg.setVisibility(View.INVISIBLE);
                timerTv.setVisibility(View.GONE);
                break;
            case 2:
                iconIv.setVisibility(View.INVISIBLE);
                statusTv.setVisibility(View.VISIBLE);
                progressBg.setVisibility(View.VISIBLE);
                timerTv.setVisibility(View.VISIBLE);
                break;
            case 3:
                iconIv.setVisibility(View.VISIBLE);
                statusTv.setVisibility(View.INVISIBLE);
                progressBg.setVisibility(View.INVISIBLE);
                timerTv.setVisibility(View.GONE);
                break;
            case 4:
                iconIv.setVisibility(View.VISIBLE);
                statusTv.setVisibility(View.INVISIBLE);
                progressBg.setVisibility(View.VISIBLE);
                timerTv.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Calls the base setGroups directly, so the overridden setGroups is bypassed and maxUseTime is
     * not recomputed. It then switches the display mode to 1.
     */
    public void refreshGroups(List<GroupEntity<CalendarHead, ScheduleModel.SchedulesBean>> dataList) {
        super.setGroups(dataList);
        setDisplayMode(1);
    }

    @Override
    public void moveChild(int groupSrc, int childIndex) {

        // Only two target groups are possible: a child from group 0 moves to group 1, and a child
        // from any other group moves to group 0.
        int groupTo = groupSrc == 0 ? 1 : 0;

        GroupEntity<CalendarHead, ScheduleModel.SchedulesBean> fromGroup = groups.get(groupSrc);


        ScheduleModel.SchedulesBean schedulesBean = fromGroup.getChildren().get(childIndex);

        GroupEntity<CalendarHead, ScheduleModel.SchedulesBean> toGroup = groups.get(groupTo);

        // The item is appended at the end of the target group and then removed from the source by
        // identity/equals, which drops the first matching entry.
        toGroup.getChildren().add(schedulesBean);

        fromGroup.getChildren().remove(schedulesBean);

        // A full refresh is used because both groups change size.
        notifyDataSetChanged();
    }

    @Override
    public void removeChild(int groupPosition, int childIndex) {

        GroupEntity<CalendarHead, ScheduleModel.SchedulesBean> group = groups.get(groupPosition);

        // childIndex is an int, so the index overload of remove is called, not remove(Object).
        group.getChildren().remove(childIndex);

        notifyDataSetChanged();
    }

    @Override
    public void setGroups(List<GroupEntity<CalendarHead, ScheduleModel.SchedulesBean>> dataList) {
        super.setGroups(dataList);
        // Keeps bar scaling in step with the new data. Any path that replaces groups without this
        // call keeps the old maxUseTime.
        updateMaxUseTime(dataList);
    }

    /**
     * Null is treated as empty. The suffix resource is added only once, so calling this twice on
     * "Run" still gives a single suffix.
     */
    public final String withSuffix(String name) {
        String n = name == null ? "" : name;
        String suffix = context.getString(R.string.g7);
        return n.endsWith(suffix) ? n : n + suffix;
    }

    /**
     * Only the last group is scanned, and only items with if_check_in exactly 1 count. Example:
     * checked-in use times 30 and 90 plus an unchecked 200 give 90. An empty list, or use times
     * all below 1, leave it at 1.
     */
    public final void updateMaxUseTime(List<GroupEntity<CalendarHead, ScheduleModel.SchedulesBean>> data) {
        maxUseTime = 1;
        if (data.size() > 0) {
            GroupEntity<CalendarHead, ScheduleModel.SchedulesBean> pendingGroup = data.get(data.size() - 1);
            for (ScheduleModel.SchedulesBean s : pendingGroup.getChildren()) {
                if (s.getIf_check_in() == 1 && s.getUse_time() > maxUseTime) {
                    maxUseTime = s.getUse_time();
                }
            }
        }
    }

    /**
     * The title is the formatted name. For items carried forward once, the original date is added
     * on a second line in smaller, colored text.
     */
    public final CharSequence buildTitle(ScheduleModel.SchedulesBean schedule, String itemName) {
        SpannableStringBuilder sb = new SpannableStringBuilder(
                NameProcessor.formatTextWithParentheses(itemName));
        if (schedule != null && schedule.getIs_carry_forward_once() == 1) {
            String dateText = schedule.getOrigin_date_text();
            // With no date text the title stays a single line with no spans.
            if (TextUtils.isEmpty(dateText)) {
                return sb;
            }

            // The spans start at start + 1 so the newline itself is not styled and only the date
            // text is. AbsoluteSizeSpan(10, true) treats 10 as dip.
            int start = sb.length();
            sb.append("\n").append(dateText);
            // 将日期部分变小
            sb.setSpan(new AbsoluteSizeSpan(10, true),
                    start + 1,
                    sb.length(),
                    android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 设置日期部分颜色
            int dateColorRes = schedule.getIf_check_in() == 1 ? R.color.r0 : R.color.V1;
            sb.setSpan(
                    new ForegroundColorSpan(context.getResources().getColor(dateColorRes)),
                    start + 1,
                    sb.length(),
                    android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sb;
    }

    /**
     * Null-safe at both levels. The constant comes first in equals, so a null type gives false
     * rather than an exception.
     */
    public final boolean isMiniApp(ScheduleModel.SchedulesBean agendaItem) {
        ScheduleToolBinding binding = agendaItem == null ? null : agendaItem.getTool_binding();
        return binding != null && "mini_app".equals(binding.getType());
    }

    public final boolean isCustomTimer(ScheduleModel.SchedulesBean schedule) {
        return schedule != null && schedule.getSchedule_id() != null
                && schedule.getSchedule_id().startsWith(CUSTOM_TIMER_ID_PREFIX);
    }

    /**
     * Asks the listener to check in when if_check_in is 0 and to undo it for any other value. The
     * bean is not changed here; the rebind shows whatever state the listener left.
     */
    public final void onCheckInClick(ScheduleModel.SchedulesBean schedule, int groupPosition, int childPosition, View v) {
        if (schedule.getIf_check_in() == 0) {
            if (itemListener != null) {
                itemListener.onCheckIn(groupPosition, childPosition, schedule, true);
            }
        } else if (itemListener != null) {
            itemListener.onCheckIn(groupPosition, childPosition, schedule, false);
        }

        notifyDataSetChanged();
    }

    /**
     * The evaluation screen gets name, date, id and award. flag maps "timer" to 0, "stopwatch" to
     * 1 and any other non-null type to 2. flag and task_id are added only when a task type is
     * present.
     */
    public final void onCommentClick(ScheduleModel.SchedulesBean schedule, View v) {
        Intent intent = new Intent();
        intent.putExtra("task_name", schedule.getName());
        intent.putExtra("comment_date", commentDate);
        intent.putExtra("schedule_item_id", schedule.getSchedule_id());
        intent.putExtra("award", schedule.getAward());
        if (schedule.getTask_type() != null) {
            int flag = schedule.getTask_type().equals("timer") ? 0
                    : (schedule.getTask_type().equals("stopwatch") ? 1 : 2);
            intent.putExtra("flag", flag);
            intent.putExtra("task_id", schedule.getDetail_task_id());
        }
        intent.setClass(context,
                TaskEvaluateActivity.class);
        context.startActivity(intent);
    }

    public final void onDetailClick(ScheduleModel.SchedulesBean s, View v){
        ScheduleDetailActivity.launch(context, s, commentDate);
    }

    @Override
    public int getChildLayoutId(int viewType) {
        // Every child view type shares one layout.
        return R.layout.B3;
    }

    public final void onColorClick(int groupPosition, int childPosition, ScheduleModel.SchedulesBean schedule, View v) {
        if (itemListener != null) {
            // hasColor is true when the schedule's color string is non-empty, so the listener can
            // tell setting a color from clearing one.
            itemListener.onColor(groupPosition, childPosition, schedule.getSchedule_id(), !TextUtils.isEmpty(schedule.getColor()));
        }
    }

    /**
     * Holders are reused, so every listener, visibility, image and size set on one path is reset
     * or overwritten on the other paths.
     */
    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        GroupEntity<CalendarHead, ScheduleModel.SchedulesBean> group = groups.get(groupPosition);
        ScheduleModel.SchedulesBean schedule = group.getChildren().get(childPosition);

        TextView nameTv = holder.get(R.id.im);
        ImageView iconIv = holder.get(R.id.o8);
        TextView statusTv = holder.get(R.id.Nn);
        View progressBg = holder.get(R.id.lp);
        TextView timerTv = holder.get(R.id.Jm);
        ImageButton leftBtn = holder.get(R.id.C);
        TextView moreTv = holder.get(R.id.Nm);
        Button swipeLeftBtn = holder.get(R.id.N);
        Button swipeMiddleBtn = holder.get(R.id.M);
        Button swipeRightBtn = holder.get(R.id.Q);
        Button swipeEditBtn = holder.get(R.id.q0);
        RelativeLayout contentLayout = holder.get(R.id.Ic);
        RelativeLayout swipeActionLayout = holder.get(R.id.qd);
        SwipeItemLayout swipeLayout = holder.get(R.id.X8);

        boolean isCustomTimer = isCustomTimer(schedule);

        // Custom timer rows get no content tap and are forced closed. Other rows close their swipe
        // menu on tap.
        if (isCustomTimer) {
            contentLayout.setOnClickListener(null);
            swipeLayout.close();
        } else {
            contentLayout.setOnClickListener(
                    v -> closeSwipeLayout(swipeLayout, v)
            );
        }


        String name = "";
        // Items with an item time use the two-argument formatter to combine name and time. Others
        // format the name alone.
        if (TextUtils.isEmpty(schedule.getItem_time())) {
            NameProcessor processor = new NameProcessor(schedule.getName());
            name = processor.formattedName();
        } else {
            NameProcessor processor = new NameProcessor(schedule.getName(), schedule.getItem_time());
            name = processor.formattedString();
        }
        nameTv.setText(buildTitle(schedule, isCustomTimer ? withSuffix(name) : name));


        // Only if_check_in equal to 1 counts as checked in for icon choice here.
        // updateCheckInVisibility and onCheckInClick treat any nonzero value as checked in.
        int status = schedule.getIf_check_in() == 1 ? 1 : 0;

        // Shows progress as "current/target", for example "2/5", only when a positive target
        // exists.
        if (schedule.getPunch_progress_target() > 0) {
            moreTv.setVisibility(View.VISIBLE);
            String progress = schedule.getPunch_progress_current() + "/" + schedule.getPunch_progress_target();
            moreTv.setText(progress);
        } else {
            moreTv.setVisibility(View.GONE);
            moreTv.setText("");
        }

        boolean isLatest = schedule.isSynchronous();

        // Clears state left by the last row bound to this holder. It cancels a pending Glide load
        // that could otherwise replace this row's icon, removes the grayscale filter, empties the
        // duration and sets the bar back to 10dp.
        Glide.with(context).clear(iconIv);
        iconIv.clearColorFilter();
        iconIv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        timerTv.setText("");
        LinearLayout.LayoutParams progressLp = (LinearLayout.LayoutParams) progressBg.getLayoutParams();
        progressLp.width = DensityUtil.dp(context, 10);
        progressBg.setLayoutParams(progressLp);
        // Custom timers use a fixed layout instead of the mode logic.
        if (isCustomTimer) {
            // custom timer: icon visible, status hidden, progressBg visible, timerTv visible
            iconIv.setVisibility(View.VISIBLE);
            statusTv.setVisibility(View.GONE);
            progressBg.setVisibility(View.VISIBLE);
            timerTv.setVisibility(View.VISIBLE);
        } else {
            updateCheckInVisibility(schedule, iconIv, statusTv, progressBg, timerTv, isLatest);
        }

        if (isCustomTimer) {
            // For custom timers the bar width comes from use time, which may exceed maxUseTime
            // because only checked-in items set it; calcBarWidth then caps it at maxBarWidth. The
            // text is formatted from the timer minutes and use time.
            setTaskTypeIcon(schedule.getTask_type(), iconIv);
            LinearLayout.LayoutParams customProgressLp = (LinearLayout.LayoutParams) progressBg.getLayoutParams();
            customProgressLp.width = calcBarWidth(schedule.getUse_time());
            progressBg.setLayoutParams(customProgressLp);
            timerTv.setText(context.getString(R.string.a7,
                    schedule.getTimer_task_minute(),
                    schedule.getUse_time()));
        } else if (!isLatest) {
            // Rows not yet synchronized all show the same icon, whatever their type or state.
            iconIv.setImageResource(R.drawable.x8);
        } else {
            // Drops any icon tap listener left from an earlier bind.
            iconIv.setOnClickListener(null);
            if (status == 0) {
                // Unchecked rows pick an icon in this order: create_role 1, then mini app, then
                // task type, then item time, then the default.
                if (schedule.getCreate_role() == 1) {
                    iconIv.setImageResource(R.drawable.d4);
                } else if (isMiniApp(schedule)) {
                    loadMiniAppIcon(schedule.getTool_binding(), iconIv);
                } else {
                    if (!TextUtils.isEmpty(schedule.getTask_type())) {
                        setTaskTypeIcon(schedule.getTask_type(), iconIv);
                    } else if (!TextUtils.isEmpty(schedule.getItem_time())) {
                        iconIv.setImageResource(R.drawable.U7);
                    } else {
                        iconIv.setImageResource(R.drawable.A8);
                    }
                }
            } else {
                if (isMiniApp(schedule)) {
                    if (schedule.getCreate_role() == 1) {
                        iconIv.setImageResource(R.drawable.d4);
                    } else {
                        // A checked-in mini app shows its grayscale icon until it is commented.
                        // After that the comment level icon replaces it.
                        if (schedule.getComment_level() == -1) {
                            loadMiniAppIcon(schedule.getTool_binding(), iconIv);
                        } else {
                            setCommentLevelIcon(schedule.getComment_level(), iconIv);
                        }
                    }
                    // The bar is sized only under the same use-time and too-short rules as isTask.
                    // Otherwise it stays at 10dp with empty text.
                    if (schedule.getUse_time() > 0 && !schedule.isToo_short_flag()) {
                        LinearLayout.LayoutParams miniAppProgressLp = (LinearLayout.LayoutParams) progressBg.getLayoutParams();
                        miniAppProgressLp.width = calcBarWidth(schedule.getUse_time());
                        progressBg.setLayoutParams(miniAppProgressLp);
                        timerTv.setText(context.getString(R.string.Xw, schedule.getUse_time()));
                    }
                } else if (!TextUtils.isEmpty(schedule.getTask_type())) {
                    if (schedule.getCreate_role() == 1) {
                        iconIv.setImageResource(R.drawable.d4);
                    } else {
                        setTaskTypeIcon(schedule.getTask_type(), iconIv);
                    }
                    // Runs after the icon above, so a comment level from 0 to 4 overrides both the
                    // create_role icon and the task type icon. -1 keeps them.
                    setCommentLevelIcon(schedule.getComment_level(), iconIv);
                    if (schedule.getUse_time() > 0 && !schedule.isToo_short_flag()) {
                        LinearLayout.LayoutParams taskProgressLp = (LinearLayout.LayoutParams) progressBg.getLayoutParams();
                        taskProgressLp.width = calcBarWidth(schedule.getUse_time());
                        progressBg.setLayoutParams(taskProgressLp);
                        timerTv.setText(context.getString(R.string.Xw, schedule.getUse_time()));
                    }
                } else {
                    if (schedule.getCreate_role() == 1) {
                        iconIv.setImageResource(R.drawable.d4);
                    } else if (TextUtils.isEmpty(schedule.getItem_time())) {
                        iconIv.setImageResource(R.drawable.A8);
                    } else {
                        iconIv.setImageResource(R.drawable.U7);
                    }
                    // As for tasks, a comment level overrides the create_role or item-time icon.
                    setCommentLevelIcon(schedule.getComment_level(), iconIv);
                }
            }
        }

        // Sets the name color and left button per case. For non-custom rows the commentDate block
        // below later overrides leftBtn visibility and, for past dates, removes its check-in
        // listener.
        if (isCustomTimer) {
            swipeActionLayout.setVisibility(View.GONE);
            swipeActionLayout.setOnClickListener(null);
            nameTv.setTextColor(context.getResources().getColor(R.color.b0));
            leftBtn.setVisibility(View.INVISIBLE);
            leftBtn.setOnClickListener(null);
        } else
            if (!isLatest) {
                // Unsynchronized rows show the swipe action layout and a left button that does
                // nothing when tapped.
                nameTv.setTextColor(context.getResources().getColor(R.color.E0));
                leftBtn.setImageResource(R.drawable.S7);
                leftBtn.setOnClickListener(null);
                swipeActionLayout.setVisibility(View.VISIBLE);
            } else {
                swipeActionLayout.setVisibility(View.GONE);
                swipeActionLayout.setOnClickListener(null);
                nameTv.setTextColor(context.getResources().getColor(R.color.b0));
                // The left button image reflects status and tapping it toggles check-in through
                // onCheckInClick.
                leftBtn.setImageResource(status != 0 ? R.drawable.R7 : R.drawable.v8);
                leftBtn.setOnClickListener(v -> onCheckInClick(schedule, groupPosition, childPosition, v));
            }


        // The status text opens the evaluation screen. It is set for every row but is visible only
        // in modes 1 and 2.
        statusTv.setOnClickListener(
                view -> onCommentClick(schedule, view)
        );

        // The detail button appears and responds only in edit mode, for every row type.
        swipeLeftBtn.setVisibility(isEditMode() ? View.VISIBLE : View.GONE);
        swipeLeftBtn.setOnClickListener(
                isEditMode() ? (v -> onDetailClick(schedule, v)) : null
        );

        if (isCustomTimer) {
            swipeMiddleBtn.setVisibility(View.GONE);
            swipeRightBtn.setVisibility(View.GONE);
            swipeEditBtn.setVisibility(View.GONE);
            swipeMiddleBtn.setOnClickListener(null);
            swipeRightBtn.setOnClickListener(null);
            swipeEditBtn.setOnClickListener(null);
            // Custom timers return here, so none of the color, delete, edit or date-based leftBtn
            // logic below applies to them.
            return;
        }

        // Shown and wired for every row that is not a custom timer.
        swipeMiddleBtn.setVisibility(View.VISIBLE);
        swipeMiddleBtn.setOnClickListener(
                v -> onColorClick(groupPosition, childPosition, schedule, v)
        );

        // 日期不早于今天时才显示这些操作按钮
        if (commentDate != null && DateUtils.compareDate(commentDate, DateUtils.today()) >= 0) {
            // swipeRightBtn triggers delete and swipeEditBtn triggers edit.
            swipeRightBtn.setVisibility(View.VISIBLE);
            // The lambdas capture the positions as bound. The listener receives the position and
            // the bean captured at bind time.
            swipeRightBtn.setOnClickListener(
                    v -> onDeleteClick(groupPosition, childPosition, schedule, v)
            );

            swipeEditBtn.setVisibility(View.VISIBLE);
            swipeEditBtn.setOnClickListener(
                    v -> onEditClick(groupPosition, childPosition, schedule, v)
            );

            // This is where the left button becomes visible for current or future dates, even for
            // unsynchronized rows.
            leftBtn.setVisibility(View.VISIBLE);
        } else {
            swipeRightBtn.setVisibility(View.GONE);
            swipeEditBtn.setVisibility(View.GONE);
            leftBtn.setVisibility(View.INVISIBLE);
            swipeRightBtn.setOnClickListener(null);
            swipeEditBtn.setOnClickListener(null);
            // Past or missing dates also clear the check-in listener set above, so check-in cannot
            // be toggled for earlier days.
            leftBtn.setOnClickListener(null);
        }
    }

    /**
     * Does nothing when no listener is set. The row is not removed here; removeChild does that.
     */
    public final void onDeleteClick(int groupPosition, int childPosition, ScheduleModel.SchedulesBean s, View v) {
        if (itemListener != null) {
            itemListener.onDelete(groupPosition, childPosition, s);
        }
    }

    public final void onEditClick(int groupPosition, int childPosition, ScheduleModel.SchedulesBean s, View v) {
        if (itemListener != null) {
            itemListener.onEdit(groupPosition, childPosition, s);
        }
    }

    @Override
    public void onBindGroupViewHolder(BaseViewHolder holder, int groupPosition) {

        // Holders are reused, so icon, compound drawables and click listeners are cleared before
        // the header state is applied. A null header leaves the row in this blank state.
        CalendarHead header = groups.get(groupPosition).getHeader();
        TextView countTv = holder.get(R.id.dk);
        TextView titleTv = holder.get(R.id.Yn);
        ImageView iconIv = holder.get(R.id.k7);

        iconIv.setVisibility(View.GONE);
        iconIv.setImageDrawable(null);
        titleTv.setCompoundDrawables(null, null, null, null);
        countTv.setCompoundDrawables(null, null, null, null);
        titleTv.setOnClickListener(null);
        countTv.setOnClickListener(null);

        if (header != null) {
            titleTv.setText(header.getTitle());

            String headerNum = header.getNum1Str();
            countTv.setText(headerNum);
            // A count text containing the Zj string gets the V0 color and no drawables, fold
            // toggle or side icon.
            if (headerNum.contains(context.getString(R.string.Zj))) {
                countTv.setCompoundDrawables(null, null, null, null);
                countTv.setTextColor(context.getResources().getColor(R.color.V0));
            } else {
                countTv.setTextColor(context.getResources().getColor(R.color.r0));
                Drawable left = null;
                Drawable right = null;
                // State 2 makes the count foldable, with an arrow that follows the expanded state.
                // State 1 shows a single icon in the separate ImageView. Other states show the
                // count with no drawables.
                if (header.getState() == 2) {
                    left = androidx.core.content.res.ResourcesCompat.getDrawable(context.getResources(), R.drawable.b7, null);
                    right = isGroupExpanded(groupPosition)
                            ? androidx.core.content.res.ResourcesCompat.getDrawable(context.getResources(), R.drawable.t2, null)
                            : androidx.core.content.res.ResourcesCompat.getDrawable(context.getResources(), R.drawable.w2, null);
                    countTv.setOnClickListener(v -> toggleFold(groupPosition, v));
                } else if (header.getState() == 1) {
                    left = androidx.core.content.res.ResourcesCompat.getDrawable(context.getResources(), R.drawable.c7, null);
                }
                // setCompoundDrawables draws only with explicit bounds, so each drawable is sized
                // to its minimum width and height first.
                if (left != null) {
                    left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
                }
                if (right != null) {
                    right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
                }
                if (header.getState() == 1) {

                    iconIv.setImageDrawable(left);
                    iconIv.setVisibility(View.VISIBLE);
                    countTv.setCompoundDrawables(null, null, null, null);
                } else {
                    countTv.setCompoundDrawables(left, null, right, null);
                }

            }
            // Titles containing the ou string get a leading add icon and become tappable. The
            // drawable is used without a null check.
            if (header.getTitle().contains(context.getString(R.string.ou))) {
                Drawable addIcon = androidx.core.content.res.ResourcesCompat.getDrawable(context.getResources(), R.drawable.z8, null);
                addIcon.setBounds(0, 0, addIcon.getMinimumWidth(), addIcon.getMinimumHeight());
                titleTv.setCompoundDrawables(addIcon, null, null, null);
                titleTv.setOnClickListener(this::onHeaderTitleClick);
            } else if (header.getState() != 1) {
                titleTv.setCompoundDrawables(null, null, null, null);
            }
        }
    }

    /**
     * Stores the new state under "is_fold_schedule" (true once collapsed) and redraws the header
     * so the arrow matches.
     */
    public final void toggleFold(int groupPosition, View v) {
        if (!isGroupExpanded(groupPosition)) {
            expandGroup(groupPosition);
            AppSettings.saveBoolean(context, "is_fold_schedule", false);
        } else {
            collapseGroup(groupPosition);
            AppSettings.saveBoolean(context, "is_fold_schedule", true);
        }
        notifyGroupChanged(groupPosition);
    }

    /**
     * Always reports index 0, whichever header was tapped. The listener is copied to a local
     * before the null check and the call.
     */
    public final void onHeaderTitleClick(View v) {
        HeaderClickListener l = headerListener;
        if (l != null) {
            l.onTitleClick(0);
        }
    }

    /**
     * Scales use time against maxUseTime, then clamps between 10dp and maxBarWidth. Example:
     * maxUseTime 90 and maxBarWidth 600px give 300px for useTime 45. A value above 90 is capped at
     * 600, and a tiny ratio rises to the 10dp minimum.
     */
    public final int calcBarWidth(int useTime) {
        if (useTime <= 0) return DensityUtil.dp(context, 10);
        int width = (int) (useTime / maxUseTime * maxBarWidth);
        return Math.max(DensityUtil.dp(context, 10), Math.min(width, maxBarWidth));
    }

}
