/*
 * Binds habit entries that have no punch record yet to swipeable RecyclerView rows, showing title,
 * scheduled time, tool or timer, reward, day counts, a seven-slot recent-punch strip and a punch
 * button. Two flags shape each row: editMode makes the card compact and enables swiping, and
 * reorderMode, which setEditMode only allows while editMode is on, hides the punch controls and
 * lays out four equal action buttons and a switch under the title. convert fills the content and
 * then calls applyItemLayout, which rebuilds the constraints on every bind because rows are
 * recycled. Click handlers subtract the header count from the holder's adapter position and report
 * through HabitActionListener. onPunchClick saves that data position so updateCurrentResult can
 * later patch the same item.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import adapter.BaseRecyclerAdapter;
import adapter.RecyclerViewHolder;

import app.prefs.MiniAppCache;
import app.util.ClockTextFormatter;

import com.blankj.utilcode.util.ColorUtils;
import com.bumptech.glide.Glide;
import com.telnovex.timer.R;
import com.telnovex.timer.model.ScheduleToolBinding;
import com.telnovex.timer.model.TodayHabit;
import com.telnovex.timer.views.SwipeItemLayout;

import java.util.Collections;
import java.util.List;

public class NoPunchCardAdapter extends BaseRecyclerAdapter<TodayHabit.NoPunchCardInfoBean> {

    /**
     * When true, the card is compact, swiping is enabled, the title shows the formatted clock text
     * and long clicks go to longClickListener.
     */
    public boolean editMode;
    /**
     * Loaded once from the asset font in the constructor and reused for the result label on every
     * bind.
     */
    public Typeface typeface;
    public HabitActionListener actionListener;
    public ItemLongClickListener longClickListener;
    /**
     * The single row whose swipe menu is currently open, so that opening another row closes it
     * first.
     */
    public SwipeItemLayout openSwipeItem;
    /**
     * Only ever true while editMode is true, because setEditMode ANDs the two flags.
     */
    public boolean reorderMode;
    /**
     * Data position (header count removed) of the row whose punch button was last tapped.
     * updateCurrentResult reads it directly as an index into items.
     */
    public int currentPosition;
    /**
     * Passed to MiniAppCache.getIconUrl to look up mini-app icon addresses.
     */
    public final String appId;


    public NoPunchCardAdapter(Context context, List<TodayHabit.NoPunchCardInfoBean> data, String appId) {
        super(context, R.layout.Q3, data);
        this.appId = appId;
        typeface = Typeface.createFromAsset(mContext.getAssets(), "youshebiaotihei.ttf");
    }

    /**
     * Closes the open row if there is one. The field is cleared in either case.
     */
    public void closeOpenSwipe() {
        if (this.openSwipeItem != null) {
            this.openSwipeItem.close();
        }
        this.openSwipeItem = null;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(RecyclerViewHolder holder, TodayHabit.NoPunchCardInfoBean item, int position) {
        TextView habitDaysCount = holder.findView(R.id.Mm);
        TextView titleView = holder.findView(R.id.im);
        TextView resultLabelView = holder.findView(R.id.Cn);
        resultLabelView.setTypeface(typeface);
        // In edit mode the name is combined with the clock time through ClockTextFormatter.
        // Otherwise only the plain name is shown.
        titleView.setText(editMode ? ClockTextFormatter.format(item.getName(), item.getTime_manage_clock_datetime()) : item.getName());
        bindToolIcon(holder, item);
        applyItemLayout(holder, item);
        boolean isCompleted = item.isStatus();
        //时间
        String time = item.getTime_manage_clock_datetime();
        if (!TextUtils.isEmpty(time)) {
            holder.setText(R.id.Xj, time);
        }
        // A null or empty time gets placeholder text, background H3 and the muted color t1. Any
        // set time gets background I3 and color Y1.
        if (TextUtils.isEmpty(time)) {
            holder.setBackgroundResource(R.id.F6, R.drawable.H3);
            holder.setText(R.id.Xj, mContext.getString(R.string.l4));
            holder.setTextColor(R.id.Xj, mContext.getResources().getColor(R.color.t1));
        } else {
            holder.setBackgroundResource(R.id.F6, R.drawable.I3);
            holder.setText(R.id.Xj, time);
            holder.setTextColor(R.id.Xj, mContext.getResources().getColor(R.color.Y1));

        }

        //时间管理下标
        ImageView imgView = holder.findView(R.id.n8);
        // Cancels any Glide load still pending from the item this recycled view showed before, so
        // a late image cannot land on this row, and drops the old picture.
        Glide.with(mContext).clear(imgView);
        imgView.setImageDrawable(null);
        ScheduleToolBinding toolBinding = item.getTool_binding();
        // A mini-app binding takes precedence over timer_type. It shows the binding's display name
        // and loads its cached icon, with u8 used when there is no address or the load fails.
        if (toolBinding != null && "mini_app".equals(toolBinding.getType())) {
            imgView.setBackground(null);
            holder.setTextColor(R.id.Mn, mContext.getResources().getColor(R.color.Y1));
            holder.setText(R.id.Mn, toolBinding.displayName());
            String iconUrl = MiniAppCache.getIconUrl(mContext, appId, toolBinding);
            if (TextUtils.isEmpty(iconUrl)) {
                imgView.setImageResource(R.drawable.u8);
            } else {
                Glide.with(mContext)
                        .load(iconUrl)
                        .placeholder(R.drawable.u8)
                        .error(R.drawable.u8)
                        .into(imgView);
            }
        } else if (item.getTimer_type() == null) {
            // A null timer type means no tool is attached, so the no-tool background and label Iv
            // are shown in the muted color.
            holder.setBackgroundResource(R.id.n8, R.drawable.o9);
            holder.setTextColor(R.id.Mn, mContext.getResources().getColor(R.color.t1));
            holder.setText(R.id.Mn, mContext.getString(R.string.Iv));
        } else {
            holder.setTextColor(R.id.Mn, mContext.getResources().getColor(R.color.Y1));
            // Any value other than "timer" or "stopwatch", including unknown strings, falls
            // through to the q9 background and Hv label.
            if (item.getTimer_type().equals("timer")) {
                holder.setBackgroundResource(R.id.n8, R.drawable.p9);
                holder.setText(R.id.Mn, mContext.getString(R.string.lv));
            } else if (item.getTimer_type().equals("stopwatch")) {
                holder.setBackgroundResource(R.id.n8, R.drawable.n9);
                holder.setText(R.id.Mn, mContext.getString(R.string.au));
            } else {
                holder.setBackgroundResource(R.id.n8, R.drawable.q9);
                holder.setText(R.id.Mn, mContext.getString(R.string.Hv));

            }
        }
        //奖励
        float single_reward = item.getSingle_reward();
        // A zero or negative reward shows placeholder text g3. A positive one is printed as a
        // float, so 5 shows as "5.0".
        if (single_reward <= 0.0f) {
            holder.setBackgroundResource(R.id.t6, R.drawable.k5);
            holder.setTextColor(R.id.yj, mContext.getResources().getColor(R.color.t1));
            holder.setText(R.id.yj, mContext.getString(R.string.g3));
        } else {
            holder.setBackgroundResource(R.id.t6, R.drawable.l5);
            holder.setTextColor(R.id.yj, mContext.getResources().getColor(R.color.Y1));
            holder.setText(R.id.yj, single_reward + "");
        }
        holder.setBackgroundResource(R.id.O6, R.drawable.j4);

        //天数
        holder.setText(R.id.qk, item.getDays() + "days");
        // parseIntOrZero turns a null or non-numeric count into 0 instead of throwing.
        holder.setText(R.id.io, parseIntOrZero(item.getPunch_card_days()) + "");

        // A completed row greys every text view and picks the badge from the result. getResult()
        // is dereferenced here, so a completed item needs a non-null result.
        if (isCompleted) {
            holder.setTextColor(R.id.im, ColorUtils.getColor(R.color.r0));
            holder.setTextColor(R.id.Xj, ColorUtils.getColor(R.color.r0));
            holder.setTextColor(R.id.Mn, ColorUtils.getColor(R.color.r0));
            holder.setTextColor(R.id.qk, ColorUtils.getColor(R.color.r0));
            holder.setTextColor(R.id.yj, ColorUtils.getColor(R.color.r0));
            if (item.getResult().equals("success")) {
                bindResultBadge(holder, true);
            } else {
                bindResultBadge(holder, false);
            }
        } else {
            holder.setTextColor(R.id.im, ColorUtils.getColor(R.color.b0));
            holder.setTextColor(R.id.Xj, ColorUtils.getColor(R.color.h0));
            holder.setTextColor(R.id.Mn, ColorUtils.getColor(R.color.h0));
            holder.setTextColor(R.id.qk, ColorUtils.getColor(R.color.h0));
            holder.setTextColor(R.id.yj, ColorUtils.getColor(R.color.h0));
            bindResultBadge(holder, false);
        }
        // Runs after the status colors, so an agent plan's title stays green even when completed.
        if (item.isAgentPlan()) {
            titleView.setTextColor(Color.parseColor("#A3D61F"));
        }

        // Any non-zero value marks a group habit and shows indicator al.
        if (item.getIs_group_habit() == 0) {
            holder.setVisible(R.id.al, false);
        } else {
            //共同习惯
            holder.setVisible(R.id.al, true);
        }
        int punchDays = parseIntOrZero(item.getPunch_card_days());
        // The total is clamped to at least 1 so the progress division below never divides by zero.
        // For example, punch days "3" and days "10" show "3/10" and progress 30. An unparsable
        // days value shows "3/1".
        int totalDays = Math.max(1, parseIntOrZero(item.getDays()));
        habitDaysCount.setText(punchDays + "/" + totalDays);
        fillRecentPunchCards(holder.findView(R.id.D4), item);
        ((ProgressBar) holder.findView(R.id.Jb)).setProgress((int) (((float) punchDays) / totalDays * 100));
        //点击
        SwipeItemLayout rootSwipeItem = holder.findView(R.id.vf);
        // A recycled row may still be open from its previous item, so it is closed on every bind.
        // Swiping is only allowed in edit mode.
        rootSwipeItem.close();
        rootSwipeItem.setSwipeEnabled(editMode);
        // One listener is shared by four views. Outside edit mode it returns false, so the long
        // press is not consumed.
        View.OnLongClickListener longClickListener = v -> NoPunchCardAdapter.this.onItemLongClick(holder, v);
        View clickView = holder.findView(R.id.F4);
        clickView.setOnLongClickListener(longClickListener);
        holder.findView(R.id.kb).setOnLongClickListener(longClickListener);
        titleView.setOnLongClickListener(longClickListener);

        holder.findView(R.id.D4).setOnLongClickListener(longClickListener);
        // The check area opens the swipe menu in edit mode and selects the habit otherwise.
        clickView.setOnClickListener(v -> NoPunchCardAdapter.this.onCheckClick(rootSwipeItem, item, v));
        holder.setOnClickListener(R.id.X, v -> NoPunchCardAdapter.this.onHabitClick(rootSwipeItem, item, v));
        holder.setOnClickListener(R.id.Y, v -> NoPunchCardAdapter.this.onPostponeClick(rootSwipeItem, holder, v));
        holder.setOnClickListener(R.id.W, v -> NoPunchCardAdapter.this.onSkipClick(rootSwipeItem, holder, v));
        // The postpone button Y is hidden for agent plans.
        holder.setVisible(R.id.Y, !item.isAgentPlan());
        // isCompleted is captured at bind time, and the data position is read at click time.
        // currentPosition is later used as a direct index into items by updateCurrentResult.
        holder.setOnClickListener(R.id.T1, v -> {
            // A holder that has been removed or is waiting for layout reports NO_POSITION, and the
            // tap is then ignored.
            int adapterPosition = holder.getBindingAdapterPosition();
            if (adapterPosition != RecyclerView.NO_POSITION) {
                NoPunchCardAdapter.this.onPunchClick(adapterPosition - getHeaderCount(), isCompleted, item, v);
            }
        });
        holder.setOnClickListener(R.id.i2, v -> NoPunchCardAdapter.this.onFirstActionClick(holder, rootSwipeItem, v));
        holder.setOnClickListener(R.id.q2, v -> NoPunchCardAdapter.this.onSecondActionClick(holder, rootSwipeItem, v));
        holder.setOnClickListener(R.id.l2, v -> NoPunchCardAdapter.this.onThirdActionClick(holder, rootSwipeItem, v));
        holder.setOnClickListener(R.id.im, v -> NoPunchCardAdapter.this.onContentClick(rootSwipeItem, v));
        holder.findView(R.id.a2).setOnClickListener(null);
    }

    /**
     * Success shows drawable W1 at the right with empty text. Failure or not-done shows string c5
     * with no icon. Color, size and font are reset every time because the label is recycled. The
     * punch button T1 gets the same orange 14dp rounded background in both cases.
     */
    public final void bindResultBadge(RecyclerViewHolder holder, boolean success) {
        TextView resultLabelView = holder.findView(R.id.Cn);
        resultLabelView.setText(success ? "" : mContext.getString(R.string.c5));
        resultLabelView.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                success ? R.drawable.W1 : 0,
                0);
        resultLabelView.setTextColor(Color.WHITE);
        resultLabelView.setTextSize(14);
        resultLabelView.setTypeface(typeface);
        GradientDrawable punchBackground = new GradientDrawable();
        punchBackground.setColor(Color.parseColor("#FF9040"));
        punchBackground.setCornerRadius(dpToPx(14));
        holder.findView(R.id.T1).setBackground(punchBackground);
    }

    /**
     * Rebuilds exactly seven squares on each bind after clearing the container, so old views never
     * pile up. Slot i is filled only when record i exists and its result equals 1. For example,
     * records with results [1, 0, null] light slot 0 only. Slots 1 to 6 stay gray, and any records
     * beyond seven are ignored.
     */
    public final void fillRecentPunchCards(LinearLayout container, TodayHabit.NoPunchCardInfoBean item) {
        container.removeAllViews();
        List<TodayHabit.RecentPunchCard> records = item.getRecent_punch_cards();
        for (int i = 0; i < 7; i++) {
            ImageView iconView = new ImageView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    dpToPx(18),
                    dpToPx(18));
            if (i > 0) {
                params.setMarginStart(dpToPx(6));
            }
            iconView.setLayoutParams(params);
            // The null check comes before the == 1 comparison, so a null result reads as not
            // punched instead of failing on unboxing.
            boolean punched = records != null
                    && i < records.size()
                    && records.get(i).getResult() != null
                    && records.get(i).getResult() == 1;
            iconView.setImageResource(punched ? R.drawable.X1 : 0);
            iconView.setPadding(dpToPx(2), dpToPx(2), dpToPx(2), dpToPx(2));

            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.parseColor(punched ? "#FF9040" : "#E6E8E6"));
            background.setCornerRadius(dpToPx(5));
            iconView.setBackground(background);
            container.addView(iconView);
        }
    }

    /**
     * Clears pending Glide work first so an old icon load cannot reach this view. Reorder mode
     * hides the icon. A mini-app binding shows its cached or default icon. Otherwise the timer
     * type picks L8, J8 or M8, and any other or null type hides the view.
     */
    public final void bindToolIcon(RecyclerViewHolder holder, TodayHabit.NoPunchCardInfoBean item) {
        ImageView toolIconView = holder.findView(R.id.s8);
        Glide.with(mContext).clear(toolIconView);
        if (reorderMode) {
            toolIconView.setVisibility(View.GONE);
            return;
        }
        ScheduleToolBinding toolBinding = item.getTool_binding();
        if (toolBinding != null && "mini_app".equals(toolBinding.getType())) {
            toolIconView.setVisibility(View.VISIBLE);
            String iconUrl = MiniAppCache.getIconUrl(mContext, appId, toolBinding);
            if (TextUtils.isEmpty(iconUrl)) {
                toolIconView.setImageResource(R.drawable.u8);
            } else {
                Glide.with(mContext)
                        .load(iconUrl)
                        .placeholder(R.drawable.u8)
                        .error(R.drawable.u8)
                        .into(toolIconView);
            }
            return;
        }
        int iconRes = 0;
        if ("timer".equals(item.getTimer_type())) {
            iconRes = R.drawable.L8;
        } else if ("stopwatch".equals(item.getTimer_type())) {
            iconRes = R.drawable.J8;
        } else if ("tomatoclock".equals(item.getTimer_type())) {
            iconRes = R.drawable.M8;
        }
        // GONE matters for more than looks: applyItemLayout anchors the title to s8 only when s8
        // is VISIBLE.
        toolIconView.setVisibility(iconRes != 0 ? View.VISIBLE : View.GONE);
        if (iconRes != 0) {
            toolIconView.setImageResource(iconRes);
        }
    }

    /**
     * Sets the card size and margins for the current mode, hides or shows controls, rebuilds the
     * constraints and sets button states. In edit mode the row is 84dp high, which is 168px at
     * density 2. Otherwise it is 112dp.
     */
    public final void applyItemLayout(RecyclerViewHolder holder, TodayHabit.NoPunchCardInfoBean item) {
        // RecyclerView's item layout params extend MarginLayoutParams, which is why this cast is
        // valid for item views.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        layoutParams.height = dpToPx(editMode ? 84 : 112);
        layoutParams.leftMargin = dpToPx(editMode ? 15 : 5);
        layoutParams.rightMargin = dpToPx(editMode ? 15 : 5);
        layoutParams.topMargin = dpToPx(editMode ? 4 : 5);
        layoutParams.bottomMargin = dpToPx(editMode ? 5 : 0);
        holder.itemView.setLayoutParams(layoutParams);

        View punchView = holder.findView(R.id.T1);
        // The punch view's parent must be a ConstraintLayout for this cast to succeed.
        ConstraintLayout.LayoutParams punchParams = (ConstraintLayout.LayoutParams) punchView.getLayoutParams();
        punchParams.width = dpToPx(editMode ? 48 : 52);
        punchParams.height = dpToPx(editMode ? 48 : 52);
        punchParams.topMargin = dpToPx(editMode ? 18 : 29);
        punchParams.rightMargin = dpToPx(editMode ? 15 : 15);
        punchView.setLayoutParams(punchParams);

        // Reorder mode swaps the strip, the count and the punch button for the three action
        // buttons, a2 and switch Gf. Edit mode alone shows kb and G4.
        holder.setVisible(R.id.kb, editMode);
        holder.setVisible(R.id.D4, !reorderMode);
        holder.setVisible(R.id.Mm, !reorderMode);
        holder.setVisible(R.id.T1, !reorderMode);
        holder.setVisible(R.id.i2, reorderMode);
        holder.setVisible(R.id.q2, reorderMode);
        holder.setVisible(R.id.l2, reorderMode);
        holder.setVisible(R.id.a2, reorderMode);
        holder.setVisible(R.id.Gf, reorderMode);
        holder.setVisible(R.id.G4, editMode);

        ConstraintLayout itemLayout = holder.findView(R.id.d2);
        ConstraintSet constraintSet = new ConstraintSet();
        // The set is cloned from the layout's current constraints, which still hold whatever the
        // previous bind applied. Each branch below therefore clears the anchors it changes before
        // reconnecting them.
        constraintSet.clone(itemLayout);
        TextView habitTitle = holder.findView(R.id.im);
        habitTitle.setTextSize(editMode ? 15 : 16);
        habitTitle.setTypeface(
                editMode ? Typeface.create("sans-serif-medium", Typeface.NORMAL) : Typeface.DEFAULT,
                editMode ? Typeface.NORMAL : Typeface.BOLD);
        // True only in edit mode, outside reorder mode, when bindToolIcon left s8 visible.
        boolean hasToolIcon = editMode
                && !reorderMode
                && holder.findView(R.id.s8).getVisibility() == View.VISIBLE;
        constraintSet.connect(R.id.s8, ConstraintSet.START, R.id.kb, ConstraintSet.END, dpToPx(9));
        // The title starts after s8 with a 5dp gap when the tool icon shows. Otherwise it starts
        // after kb in edit mode or after al in normal mode, with a 9dp gap.
        constraintSet.connect(R.id.im, ConstraintSet.START,
                hasToolIcon ? R.id.s8 : (editMode ? R.id.kb : R.id.al),
                ConstraintSet.END,
                hasToolIcon ? dpToPx(5) : dpToPx(9));
        constraintSet.connect(R.id.D4, ConstraintSet.START, editMode ? R.id.kb : ConstraintLayout.LayoutParams.PARENT_ID, editMode ? ConstraintSet.END : ConstraintSet.START, dpToPx(15));
        // In reorder mode the title is one line, 20dp high, 4dp from the top and ends at the
        // switch. The action buttons then sit below it.
        if (reorderMode) {
            habitTitle.setMaxLines(1);
            constraintSet.clear(R.id.im, ConstraintSet.TOP);
            constraintSet.connect(R.id.im, ConstraintSet.TOP, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintSet.TOP, dpToPx(4));
            constraintSet.constrainHeight(R.id.im, dpToPx(20));
            constraintSet.clear(R.id.im, ConstraintSet.END);
            constraintSet.connect(R.id.im, ConstraintSet.END, R.id.Gf, ConstraintSet.START, dpToPx(8));
            // 四个操作按钮在标题下方横向等分排布
            int[] actionViews = new int[]{R.id.i2, R.id.q2, R.id.l2, R.id.a2};
            for (int actionView : actionViews) {
                constraintSet.clear(actionView, ConstraintSet.START);
                constraintSet.clear(actionView, ConstraintSet.END);
                constraintSet.clear(actionView, ConstraintSet.TOP);
                constraintSet.clear(actionView, ConstraintSet.BOTTOM);
                constraintSet.constrainWidth(actionView, ConstraintSet.MATCH_CONSTRAINT);
                constraintSet.constrainHeight(actionView, dpToPx(42));
                constraintSet.setHorizontalWeight(actionView, 1.0f);
                constraintSet.connect(actionView, ConstraintSet.TOP, R.id.im, ConstraintSet.BOTTOM);
            }
            // With MATCH_CONSTRAINT widths and weight 1 each, the spread chain between kb and Gf
            // gives the four buttons equal widths.
            constraintSet.createHorizontalChainRtl(R.id.kb, ConstraintSet.END, R.id.Gf, ConstraintSet.START, actionViews, new float[]{1.0f, 1.0f, 1.0f, 1.0f}, ConstraintSet.CHAIN_SPREAD);
            constraintSet.setMargin(R.id.i2, ConstraintSet.START, dpToPx(8));
            constraintSet.setMargin(R.id.a2, ConstraintSet.END, dpToPx(8));
        } else {
            // In normal and edit modes the title may take two lines in 40dp and ends at the punch
            // button.
            habitTitle.setMaxLines(2);
            constraintSet.clear(R.id.im, ConstraintSet.TOP);
            constraintSet.connect(R.id.im, ConstraintSet.TOP, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintSet.TOP, dpToPx(6));
            constraintSet.constrainHeight(R.id.im, dpToPx(40));
            constraintSet.clear(R.id.im, ConstraintSet.END);
            constraintSet.connect(R.id.im, ConstraintSet.END, R.id.T1, ConstraintSet.START);
        }
        constraintSet.applyTo(itemLayout);

        boolean agentPlan = item.isAgentPlan();
        boolean canEdit = !agentPlan;
        // Agent plans cannot be edited. They can use the switch only once is_completed equals 1.
        boolean canReorder = !agentPlan || item.getIs_completed() == 1;
        holder.findView(R.id.im).setEnabled(true);
        holder.findView(R.id.i2).setEnabled(canEdit);
        holder.findView(R.id.q2).setEnabled(canEdit);
        holder.findView(R.id.l2).setEnabled(canEdit);
        // a2 is always non-interactive: no listener, not clickable, not focusable and disabled.
        holder.findView(R.id.a2).setOnClickListener(null);
        holder.findView(R.id.a2).setClickable(false);
        holder.findView(R.id.a2).setFocusable(false);
        holder.findView(R.id.a2).setEnabled(false);
        // Buttons are dimmed to 0.35 only for agent plans in reorder mode. a2 is further capped at
        // 0.5 there, so it shows 0.5 for ordinary rows and 0.35 for agent plans.
        float editAlpha = reorderMode && agentPlan ? 0.35f : 1.0f;
        holder.findView(R.id.i2).setAlpha(editAlpha);
        holder.findView(R.id.q2).setAlpha(editAlpha);
        holder.findView(R.id.l2).setAlpha(editAlpha);
        holder.findView(R.id.a2).setAlpha(reorderMode ? Math.min(editAlpha, 0.5f) : editAlpha);
        SwitchCompat switchCompat = holder.findView(R.id.Gf);
        // The listener is detached before setChecked so that restoring a recycled row's state does
        // not trigger onSwitchChanged.
        switchCompat.setOnCheckedChangeListener(null);
        switchCompat.setChecked(item.getIs_enable() != 0);
        switchCompat.setEnabled(canReorder);
        // The switch is dimmed only when reorder mode is on and the item cannot use it.
        switchCompat.setAlpha(!reorderMode || canReorder ? 1.0f : 0.35f);
        switchCompat.setOnCheckedChangeListener((buttonView, checked) -> NoPunchCardAdapter.this.onSwitchChanged(holder, buttonView, checked));
    }

    /**
     * Null becomes "0". A non-numeric value, a decimal such as "1.5" or a number outside int range
     * throws NumberFormatException and yields 0. "12" yields 12.
     */
    public final int parseIntOrZero(String value) {
        try {
            return Integer.parseInt(value == null ? "0" : value);
        } catch (NumberFormatException ignored) {
            return 0;
        }
    }

    /**
     * Rounds to the nearest pixel. For example, 18dp at density 2.75 is 49.5, which rounds to
     * 50px.
     */
    public final int dpToPx(int dp) {
        return Math.round(dp * mContext.getResources().getDisplayMetrics().density);
    }

    /**
     * Reports code 9 only for changes the user makes by pressing the switch. Programmatic changes
     * are not reported.
     */
    public final void onSwitchChanged(RecyclerViewHolder holder, CompoundButton buttonView, boolean isChecked) {
        if (buttonView.isPressed()) {
            dispatchAction(holder, 9);
        }
    }

    /**
     * Consumes the long press only when in edit mode and a listener is set.
     */
    public final boolean onItemLongClick(RecyclerViewHolder holder, View v) {
        if (!editMode || longClickListener == null) {
            return false;
        }
        longClickListener.onLongClick(holder);
        return true;
    }

    /**
     * Does nothing without an action listener, even in edit mode.
     */
    public final void onCheckClick(SwipeItemLayout rootSwipeItem, TodayHabit.NoPunchCardInfoBean item, View v) {
        if (actionListener == null) {
            return;
        }
        if (editMode) {
            setOpenSwipeItem(rootSwipeItem);
        } else {
            actionListener.onHabitSelected(item.getHabit_id());
        }
    }

    /**
     * Closes the swipe menu before selecting, so the row is back at rest when the habit opens.
     */
    public final void onHabitClick(SwipeItemLayout rootSwipeItem, TodayHabit.NoPunchCardInfoBean item, View v) {
        rootSwipeItem.close();
        if (actionListener != null) {
            actionListener.onHabitSelected(item.getHabit_id());
        }
    }

    /**
     * Closes the menu, then reports code 10 for the row's current data position.
     */
    public final void onPostponeClick(SwipeItemLayout rootSwipeItem, RecyclerViewHolder holder, View v) {
        rootSwipeItem.close();
        dispatchAction(holder, 10);
    }

    /**
     * Closes the menu, then reports code 11 for the row's current data position.
     */
    public final void onSkipClick(SwipeItemLayout rootSwipeItem, RecyclerViewHolder holder, View v) {
        rootSwipeItem.close();
        dispatchAction(holder, 11);
    }

    /**
     * actionListener is used without a null check, so it must be set before any punch tap. A
     * completed row calls onPunchRecord with a flag that is false when the result is "success" and
     * true otherwise. An incomplete row asks for today's punch with createHabitRecordFirst set to
     * true.
     */
    public final void onPunchClick(int position, boolean isCompleted, TodayHabit.NoPunchCardInfoBean item, View v) {
        currentPosition = position;
        if (isCompleted) {
            if (item.getResult().equals("success")) {
                actionListener.onPunchRecord(false, item.getToday_punch_card_record_id(), item);
            } else {
                actionListener.onPunchRecord(true, item.getToday_punch_card_record_id(), item);
            }
        } else {
            actionListener.onTodayPunchRequested(item, true);
        }
    }

    /**
     * In reorder mode reports code 2. Otherwise it opens the row's swipe menu.
     */
    public final void onFirstActionClick(RecyclerViewHolder holder, SwipeItemLayout rootSwipeItem, View v) {
        if (reorderMode) {
            dispatchAction(holder, 2);
        } else {
            rootSwipeItem.open();
        }
    }

    /**
     * In reorder mode reports code 4. Otherwise it opens the row's swipe menu.
     */
    public final void onSecondActionClick(RecyclerViewHolder holder, SwipeItemLayout rootSwipeItem, View v) {
        if (reorderMode) {
            dispatchAction(holder, 4);
        } else {
            rootSwipeItem.open();
        }
    }

    /**
     * In reorder mode reports code 6. Otherwise it opens the row's swipe menu.
     */
    public final void onThirdActionClick(RecyclerViewHolder holder, SwipeItemLayout rootSwipeItem, View v) {
        if (reorderMode) {
            dispatchAction(holder, 6);
        } else {
            rootSwipeItem.open();
        }
    }

    /**
     * A tap on the title opens this row's menu and closes any other open row.
     */
    public final void onContentClick(SwipeItemLayout rootSwipeItem, View v) {
        setOpenSwipeItem(rootSwipeItem);
    }

    // 将适配器位置换算为数据位置后通知监听器
    public final void dispatchAction(RecyclerViewHolder holder, int action) {
        // Drops the action when there is no listener, when the holder is detached, or when the
        // position falls outside items. For example, with one header, adapter position 3 becomes
        // data position 2.
        if (actionListener == null) {
            return;
        }
        int adapterPosition = holder.getBindingAdapterPosition();
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return;
        }
        int dataPosition = adapterPosition - getHeaderCount();
        if (dataPosition < 0 || dataPosition >= items.size()) {
            return;
        }
        actionListener.onTimerAction(action, dataPosition, items.get(dataPosition));
    }

    /**
     * Both indices are item indices. Out-of-range values return false and change nothing.
     * Otherwise the two entries are swapped and the same indices are passed to notifyItemMoved.
     */
    public boolean moveItem(int fromPosition, int toPosition) {
        if (fromPosition < 0 || toPosition < 0
                || fromPosition >= items.size()
                || toPosition >= items.size()) {
            return false;
        }
        Collections.swap(this.items, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    /**
     * Keeps at most one menu open: a different open row is closed before this one opens and is
     * stored.
     */
    public final void setOpenSwipeItem(SwipeItemLayout rootSwipeItem) {
        if (openSwipeItem != null && openSwipeItem != rootSwipeItem) {
            openSwipeItem.close();
        }
        rootSwipeItem.open();
        openSwipeItem = rootSwipeItem;
    }

    /**
     * Reorder mode is forced off whenever edit mode is off. Every row is rebound so the layout
     * changes take effect.
     */
    public void setEditMode(boolean editMode, boolean reorderMode) {
        this.editMode = editMode;
        this.reorderMode = editMode && reorderMode;
        notifyDataSetChanged();
    }

    public void setLongClickListener(ItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public void setActionListener(HabitActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Callbacks for the row's taps. onTimerAction receives the numeric codes sent by
     * dispatchAction.
     */
    public interface HabitActionListener {
        void onHabitSelected(String habitId);

        void onTimerAction(int action, int position, TodayHabit.NoPunchCardInfoBean item);

        void onPunchRecord(boolean punchCardSuccess, String todayPunchCardRecordId, TodayHabit.NoPunchCardInfoBean item);

        void onTodayPunchRequested(TodayHabit.NoPunchCardInfoBean item, boolean createHabitRecordFirst);
    }

    public interface ItemLongClickListener {
        void onLongClick(RecyclerViewHolder holder);
    }

    /**
     * Patches the item at currentPosition, so it must follow an onPunchClick on a list that has
     * not changed since. The item is marked done with the given result. Its punch days go up by
     * one only when enablePunch is 0, for example "4" becomes "5" and null becomes "1". Every row
     * is then rebound.
     */
    public void updateCurrentResult(String result, int enablePunch) {
        TodayHabit.NoPunchCardInfoBean noPunchCardInfoBean = items.get(currentPosition);
        noPunchCardInfoBean.setResult(result);
        noPunchCardInfoBean.setStatus(true);
        if (enablePunch == 0) {
            noPunchCardInfoBean.setPunch_card_days(parseIntOrZero(noPunchCardInfoBean.getPunch_card_days()) + 1 + "");
        }
        notifyDataSetChanged();
    }
}
