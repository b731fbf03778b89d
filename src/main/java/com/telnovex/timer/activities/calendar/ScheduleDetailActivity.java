/*
 * Shows the archive detail of one schedule: a summary header, a month calendar grid, period
 * statistics and a time-sorted timeline of that day's events, punch record and reward events.
 * Header fields are first filled from the launching Intent, then from a JSON copy of the detail
 * kept in AppSettings, and finally from a network request. Responses are stored back into that
 * cache under a per-date key and a per-month key. The shared `date` string (yyyy-MM-dd) drives
 * every title, cache key and request, and `requestSeq` makes sure only the newest response is
 * drawn. A horizontal swipe over section2 slides the grid out, moves `date` by one month and
 * slides the grid back in.
 */
package com.telnovex.timer.activities.calendar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.NameProcessor;
import com.telnovex.timer.model.ScheduleArchiveDetail;
import com.telnovex.timer.model.ScheduleModel;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;

import app.binding.StatsGridBinding;
import app.prefs.AppSettings;
import app.util.RepeatText;
import app.util.ToastHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;

/**
 * Every view is reached through `binding`. All state lives in the public fields below, so any
 * method that changes `date` must also refresh the title and the cache lookups that depend on it.
 */
public class ScheduleDetailActivity extends BaseActivity<StatsGridBinding> {
    public static final String NAME_KEY = "name";
    public static final String SCHEDULE_ID_KEY = "schedule_id";
    public static final String DATE_KEY = "date";
    public static final String ITEM_TIME_KEY = "item_time";
    public static final String USE_TIME_KEY = "use_time";
    public static final String IF_CHECK_IN_KEY = "if_check_in";
    public static final String IS_COMPLETED_KEY = "is_completed";
    public static final String SYNC_KEY = "sync";
    public static final String ENABLE_KEY = "enable";
    public static final String CREATE_DATE_KEY = "create_date";
    public static final String REPEAT_TYPE_KEY = "repeat_type";
    public static final String REPEAT_RULE_KEY = "repeat_rule";
    public static final String ARCHIVE_CACHE_PREFIX = "schedule_archive_detail_";
    public static final String GREEN_COLOR = "#A6D12C";

    public final Gson gson = new Gson();
    public String scheduleId;
    public String name;
    public String itemTime;
    public String date;
    public String createDate;
    public String repeatType;
    public String repeatRule;
    /**
     * Last detail that was bound. fetchDetail's error paths check it for null to decide whether to
     * replace the timeline with an error message, so a failed refresh leaves earlier content on
     * screen.
     */
    public ScheduleArchiveDetail archiveDetail;
    /**
     * Set back to "month" by resetToMonth and applyMonthStats. Callers pass it to applyMonthStats.
     */
    public String viewMode = "month";
    /**
     * Raw screen X recorded on ACTION_DOWN. dispatchTouchEvent compares it with the X on ACTION_UP
     * to detect a swipe.
     */
    public float touchStartX;
    /**
     * True only while a gesture that began inside section2 is under way. It is cleared on up, on
     * cancel and by resetTouch.
     */
    public boolean touchTracking;
    /**
     * Incremented by each fetchDetail call and by a cache hit in showDate. A callback draws only
     * when its captured number still equals this field, so an earlier response arriving late is
     * dropped.
     */
    public int requestSeq = 0;
    /**
     * Direction of a swipe whose slide-in has not yet run: 1 for the next month, -1 for the
     * previous one, 0 for none. animateSwipe sets it and animateSlideIn reads it once and clears
     * it.
     */
    public int pendingSlide = 0;

    /**
     * Does nothing if either argument is null. Every extra written here is read back in initViews
     * under the same key. The date is passed separately rather than taken from the bean, and an
     * empty date later falls back to today.
     */
    public static void launch(Context context, ScheduleModel.SchedulesBean scheduleBean, String date) {
        if (context == null || scheduleBean == null) {
            return;
        }
        Intent intent = new Intent(context, ScheduleDetailActivity.class);
        intent.putExtra(NAME_KEY, scheduleBean.getName());
        intent.putExtra(SCHEDULE_ID_KEY, scheduleBean.getSchedule_id());
        intent.putExtra(DATE_KEY, date);
        intent.putExtra(ITEM_TIME_KEY, scheduleBean.getItem_time());
        intent.putExtra(USE_TIME_KEY, scheduleBean.getUse_time());
        intent.putExtra(IF_CHECK_IN_KEY, scheduleBean.getIf_check_in());
        intent.putExtra(IS_COMPLETED_KEY, scheduleBean.getIs_completed());
        intent.putExtra(SYNC_KEY, scheduleBean.isSynchronous());
        intent.putExtra(ENABLE_KEY, scheduleBean.is_enable());
        intent.putExtra(CREATE_DATE_KEY, scheduleBean.getCreate_date());
        intent.putExtra(REPEAT_TYPE_KEY, scheduleBean.getRepeat_type());
        intent.putExtra(REPEAT_RULE_KEY, scheduleBean.getRepeat_rule());
        context.startActivity(intent);
    }

    /**
     * Inflates the view binding that BaseActivity uses for this screen, so every `binding.`
     * reference in the class points into this layout.
     */
    @Override
    public StatsGridBinding createBinding() {
        return StatsGridBinding.inflate(getLayoutInflater());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_schedule_detail;
    }

    /**
     * Order matters here. Intent values are drawn first so the header is never blank. The view is
     * reset to month mode, then any cached detail is bound, and only after that is the network
     * request made, whose response replaces the cached view.
     */
    @Override
    public void initViews() {
        binding.titleBar.titleText.setText(getString(R.string.schedule_detail_title));
        binding.titleBar.backImage.setImageResource(R.drawable.ic_back);
        binding.titleBar.backImage.setOnClickListener(this::onBackClick);

        Intent intent = getIntent();
        name = intent.getStringExtra(NAME_KEY);
        scheduleId = intent.getStringExtra(SCHEDULE_ID_KEY);
        // An empty or missing date extra becomes today's date, so `date` is never empty after this
        // line.
        date = isEmptyText(intent.getStringExtra(DATE_KEY)) ? todayString() : intent.getStringExtra(DATE_KEY);
        itemTime = intent.getStringExtra(ITEM_TIME_KEY);
        repeatType = intent.getStringExtra(REPEAT_TYPE_KEY);
        repeatRule = intent.getStringExtra(REPEAT_RULE_KEY);
        createDate = intent.getStringExtra(CREATE_DATE_KEY);
        int useTime = intent.getIntExtra(USE_TIME_KEY, 0);
        // Treated as checked in when either flag equals 1. A missing extra reads as 0.
        boolean hasCheckedIn = intent.getIntExtra(IF_CHECK_IN_KEY, 0) == 1 || intent.getIntExtra(IS_COMPLETED_KEY, 0) == 1;
        boolean isSynchronous = intent.getBooleanExtra(SYNC_KEY, true);
        boolean isEnabled = intent.getBooleanExtra(ENABLE_KEY, true);
        renderScheduleInfo(name, date, itemTime, useTime, hasCheckedIn, isSynchronous, isEnabled, createDate);
        resetToMonth();
        loadLocalDetail();
        fetchDetail();
    }

    /**
     * Bound to the title bar's back image. It only closes this screen.
     */
    private void onBackClick(View view) {
        finish();
    }

    /**
     * Reloads the current date through selectDate, which shows the cached copy first and then
     * fetches again.
     */
    public final void onReloadClick(View view) {
        selectDate(date);
    }

    /**
     * Moves `date` by `offset` months using Calendar.add, which clamps the day. For example, the
     * 31st moved into a 30-day month lands on the 30th. On a cache miss the grid shows its loading
     * state and animateSlideIn runs straight away, so a pending swipe animation still finishes. A
     * request is always sent.
     */
    public final void changeMonth(int offset) {
        date = shiftDate(date, "month", offset);
        updateTitle();
        ScheduleArchiveDetail detail = loadCachedDetail();
        if (detail != null) {
            bindDetail(detail, true);
        } else {
            showEmptyState();
            animateSlideIn();
        }
        fetchDetail();
    }

    /**
     * Called from the end action of the swipe-out animation. Direction 1 moves one month ahead and
     * -1 one month back.
     */
    public final void onSwipeMonthChanged(int direction) {
        changeMonth(direction);
    }

    /**
     * Used for network results. Passing false keeps the server's own name and dates instead of
     * overlaying the Intent values.
     */
    public final void renderDetail(ScheduleArchiveDetail detail) {
        bindDetail(detail, false);
    }

    /**
     * The steps run in this order: the summary is drawn from the server data, then with syncName
     * true the Intent's name, item time, create date and repeat text overwrite the same cells.
     * After that come the timeline and the month statistics, which in turn redraw the calendar
     * grid. A null detail leaves the screen unchanged.
     */
    public final void bindDetail(ScheduleArchiveDetail detail, boolean syncName) {
        if (detail == null) {
            return;
        }
        archiveDetail = detail;
        renderSummary(archiveDetail);
        if (syncName) {
            applyFallbackFields();
        }
        renderTimeline(archiveDetail);
        applyMonthStats(viewMode);
    }

    /**
     * Returns early without touching any view when there is no base block, so a partial detail
     * keeps the values already shown.
     */
    public final void renderSummary(ScheduleArchiveDetail detail) {
        if (detail == null) {
            return;
        }
        ScheduleArchiveDetail.Base base = detail.getBase();
        if (base == null) {
            return;
        }
        // The total is chosen by falling through sources. It starts from base, takes summary_raw
        // when that is larger, then today's punch record if still zero or less, then the event
        // fallback. For example, base 0 and summary_raw 45 gives 45 minutes.
        int totalUseTime = base.getTotal_use_time();
        if (detail.getSummary_raw() != null && detail.getSummary_raw().getTotal_use_time() > totalUseTime) {
            totalUseTime = detail.getSummary_raw().getTotal_use_time();
        }
        if (totalUseTime <= 0 && detail.getToday_punch_record() != null) {
            totalUseTime = detail.getToday_punch_record().getUse_time();
        }
        if (totalUseTime <= 0) {
            totalUseTime = computeTotalUseTime(detail);
        }
        binding.cellText3.setText(getString(R.string.schedule_name_format, placeholderIfEmpty(base.getName())));
        binding.cellText1.setText(getString(R.string.schedule_create_date_format, placeholderIfEmpty(base.getCreate_date())));
        binding.cellText5.setText(getString(R.string.schedule_total_use_time_format, formatDuration(totalUseTime)));
        binding.cellText2.setText(getString(R.string.schedule_punched_days_format, base.getTotal_punched_days()));
        // cellText13 also shows the item time from the Intent. Here it is replaced by the reminder
        // time and hidden when there is none. applyFallbackFields may set the item time back
        // afterwards.
        binding.cellText13.setText(buildRemindText(detail));
        binding.cellText13.setVisibility(isEmptyText(buildRemindText(detail)) ? View.GONE : View.VISIBLE);
        setBigValueLabel(binding.cellText8, buildRepeatText(detail), getString(R.string.schedule_repeat_label));
        setBigValueLabel(binding.cellText6, formatDateSlash(base.getCreate_date()), getString(R.string.schedule_create_date_label));
        // The stat cell shows the raw minute count, while cellText5 above shows the same total in
        // hours and minutes.
        setStatValue(binding.cellText10, String.valueOf(totalUseTime), getString(R.string.schedule_minute_unit), getString(R.string.schedule_use_time_label));
        setStatValue(binding.cellText7, String.valueOf(base.getTotal_punched_days()), getString(R.string.schedule_day_unit), getString(R.string.schedule_punched_days_label));
        renderRewardSummary(detail);
    }

    /**
     * Picks the reward shown in the header by precedence. A non-zero award on today's punch record
     * wins. Otherwise the values of all reward events are summed, and the reward counts only if
     * that sum is not zero. Otherwise a non-null actual_award is used, and even a zero value
     * counts as a reward here.
     */
    public final void renderRewardSummary(ScheduleArchiveDetail detail) {
        boolean hasReward = false;
        double rewardValue = 0;
        if (detail.getToday_punch_record() != null && detail.getToday_punch_record().getAward() != 0) {
            rewardValue = detail.getToday_punch_record().getAward();
            hasReward = true;
        } else if (detail.getReward_events() != null && !detail.getReward_events().isEmpty()) {
            double total = 0;
            hasReward = false;
            for (ScheduleArchiveDetail.RewardEvent event : detail.getReward_events()) {
                if (event != null) {
                    total += event.getValue();
                }
            }
            rewardValue = total;
            hasReward = total != 0;
        } else if (detail.getReward() != null && detail.getReward().getActual_award() != null) {
            rewardValue = detail.getReward().getActual_award();
            hasReward = true;
        }
        // The text cell hides when there is no reward, but the stat cell stays visible and shows
        // 0.0 instead.
        binding.cellText4.setVisibility(hasReward ? View.VISIBLE : View.GONE);
        binding.cellText9.setVisibility(View.VISIBLE);
        if (hasReward) {
            binding.cellText4.setText(getString(R.string.schedule_reward_format, rewardValue));
            setStatValue(
                    binding.cellText9,
                    String.format(Locale.getDefault(), "%.1f", rewardValue),
                    "G",
                    getString(R.string.schedule_reward_label)
            );
        } else {
            setStatValue(binding.cellText9, "0.0", "G", getString(R.string.schedule_reward_label));
        }
    }

    /**
     * Fills the screen from Intent values alone, before any archive detail exists. Punched days
     * are shown as 0 or 1, and a "not synced" suffix is added when the schedule is not
     * synchronous. Period statistics read "--", the reward cell reads "--", the timeline shows a
     * placeholder row, and the grid shows its loading state until a detail arrives.
     */
    public final void renderScheduleInfo(String scheduleName, String targetDate, String targetItemTime, int useTime, boolean punched,
                                         boolean synced, boolean enabled, String archiveCreateDate) {
        // The title cell is filled only here and in applyFallbackFields. No server data ever
        // writes it.
        binding.cellText11.setText(new NameProcessor(scheduleName).formattedName());
        binding.cellText13.setVisibility(isEmptyText(targetItemTime) ? View.GONE : View.VISIBLE);
        binding.cellText13.setText(shortTime(targetItemTime));
        binding.cellText3.setText(getString(R.string.schedule_name_format, placeholderIfEmpty(scheduleName)));
        binding.cellText1.setText(getString(R.string.schedule_create_date_format, placeholderIfEmpty(archiveCreateDate)));
        binding.cellText5.setText(getString(R.string.schedule_total_use_time_format, getString(R.string.schedule_minutes_format, useTime)));
        // The not-synced text is appended after the formatted string. It is not part of the format
        // resource.
        binding.cellText2.setText(getString(R.string.schedule_punched_days_format, punched ? 1 : 0) + (synced ? "" : getString(R.string.schedule_not_synced)));
        setBigValueLabel(binding.cellText8, buildRepeatSummary(), getString(R.string.schedule_repeat_label));
        setBigValueLabel(binding.cellText6, formatDateSlash(archiveCreateDate), getString(R.string.schedule_create_date_label));
        setStatValue(binding.cellText10, String.valueOf(useTime), getString(R.string.schedule_minute_unit), getString(R.string.schedule_use_time_label));
        setStatValue(binding.cellText7, String.valueOf(punched ? 1 : 0), getString(R.string.schedule_day_unit), getString(R.string.schedule_punched_days_label));
        binding.cellText9.setVisibility(View.VISIBLE);
        setStatValue(binding.cellText9, "--", "G", getString(R.string.schedule_reward_label));
        binding.cellText19.setVisibility(View.GONE);
        binding.cellText20.setVisibility(View.GONE);
        binding.cellText16.setText("--");
        binding.cellText18.setText("--");
        binding.cellText15.setText("--");
        binding.cellText14.setText("--");
        binding.cellText17.setText("--");
        binding.section4.removeAllViews();
        addMessageRow(getString(R.string.schedule_timeline_placeholder));
        showEmptyState();
    }

    /**
     * Overlays Intent values on cells already drawn from server data. Each field is applied only
     * when it is non-empty. The repeat cell is left unchanged when the Intent's repeat summary is
     * the "--" placeholder.
     */
    public final void applyFallbackFields() {
        if (!isEmptyText(name)) {
            binding.cellText11.setText(new NameProcessor(name).formattedName());
        }
        if (!isEmptyText(itemTime)) {
            binding.cellText13.setVisibility(View.VISIBLE);
            binding.cellText13.setText(shortTime(itemTime));
        }
        if (!isEmptyText(createDate)) {
            setBigValueLabel(binding.cellText6, formatDateSlash(createDate), getString(R.string.schedule_create_date_label));
        }
        String repeatSummary = buildRepeatSummary();
        if (!"--".equals(repeatSummary)) {
            setBigValueLabel(binding.cellText8, repeatSummary, getString(R.string.schedule_repeat_label));
        }
    }

    /**
     * Gathers three kinds of entries into one list, sorts them by time and draws a row for each.
     * If nothing remains after filtering, a single "no records" message row is shown and nothing
     * is sorted.
     */
    public final void renderTimeline(ScheduleArchiveDetail detail) {
        binding.section4.removeAllViews();
        List<TimelineItem> list = new ArrayList<>();
        List<ScheduleArchiveDetail.TodayEvent> todayEvents = detail == null ? null : detail.getToday_events();
        List<ScheduleArchiveDetail.RewardEvent> rewardEvents = detail == null ? null : detail.getReward_events();
        boolean hasPunch = false;
        if (todayEvents != null) {
            for (ScheduleArchiveDetail.TodayEvent event : todayEvents) {
                if (event != null) {
                    if ("schedule_punch".equals(event.getEvent_type())) {
                        hasPunch = true;
                    }
                    list.add(new TimelineItem(event));
                }
            }
        }
        // The separate punch record is added only when no today event already has the type
        // "schedule_punch", so the same punch never appears twice.
        if (!hasPunch && detail != null && detail.getToday_punch_record() != null) {
            list.add(new TimelineItem(detail.getToday_punch_record()));
        }
        if (rewardEvents != null) {
            for (ScheduleArchiveDetail.RewardEvent event : rewardEvents) {
                // Reward events with a zero value are left out here, matching the guard in
                // addRewardRow.
                if (event != null && event.getValue() != 0) {
                    list.add(new TimelineItem(event));
                }
            }
        }
        if (list.isEmpty()) {
            addMessageRow(getString(R.string.schedule_no_records));
            return;
        }
        // Times are compared as strings, which orders correctly for the zero-padded "yyyy-MM-dd
        // HH:mm:ss" form. sortKey pushes empty times to the end. Collections.sort is stable, so
        // equal times keep insertion order: events first, then the punch record, then rewards.
        Collections.sort(list, (left, right) -> sortKey(left.getSortTime()).compareTo(sortKey(right.getSortTime())));
        for (TimelineItem item : list) {
            // Each TimelineItem has exactly one non-null source, and the branch taken depends on
            // which one it is.
            if (item.event != null) {
                addTodayEventRow(item.event);
            } else if (item.punchRecord != null) {
                addPunchRecordRow(item.punchRecord);
            } else {
                addRewardRow(item.rewardEvent);
            }
        }
    }

    /**
     * Inflates one record row and shows only the time and title. The value, key and remark views
     * are hidden.
     */
    public final void addTodayEventRow(ScheduleArchiveDetail.TodayEvent event) {
        View row = View.inflate(this, R.layout.item_schedule_record, null);
        TextView timeText = row.findViewById(R.id.time_text);
        TextView nameText = row.findViewById(R.id.name_text);
        View valueText = row.findViewById(R.id.value_text);
        View keyText = row.findViewById(R.id.key_text);
        View remText = row.findViewById(R.id.rem_text);
        View timeBg = row.findViewById(R.id.time_bg);
        timeText.setText(formatTimeOfDay(event.getTime()));
        timeText.setTextSize(15f);
        timeText.setTextColor(getResources().getColor(R.color.record_text));
        timeText.setTypeface(null, Typeface.BOLD);
        setFixedWidth(timeText, 74);
        // Seconds are rounded up to whole minutes before formatting. For example, 90 seconds gives
        // ceil(1.5) = 2 minutes, and 0 or less adds no suffix.
        String duration = event.getDuration_seconds() <= 0 ? "" : getString(R.string.schedule_duration_suffix,
                formatDuration((int) Math.ceil(event.getDuration_seconds() / 60.0)));
        nameText.setText(buildEventTitle(event) + duration);
        nameText.setTextSize(15f);
        nameText.setTextColor(getResources().getColor(R.color.record_text));
        nameText.setMaxLines(2);
        valueText.setVisibility(View.GONE);
        keyText.setVisibility(View.GONE);
        remText.setVisibility(View.GONE);
        timeBg.setVisibility(View.VISIBLE);
        binding.section4.addView(row);
    }

    /**
     * Same row layout as addTodayEventRow. use_time is already in minutes, so it is formatted
     * without conversion.
     */
    public final void addPunchRecordRow(ScheduleArchiveDetail.TodayPunchRecord record) {
        if (record == null) {
            return;
        }
        View row = View.inflate(this, R.layout.item_schedule_record, null);
        TextView timeText = row.findViewById(R.id.time_text);
        TextView nameText = row.findViewById(R.id.name_text);
        View valueText = row.findViewById(R.id.value_text);
        View keyText = row.findViewById(R.id.key_text);
        View remText = row.findViewById(R.id.rem_text);
        View timeBg = row.findViewById(R.id.time_bg);
        timeText.setText(formatTimeOfDay(record.getCreate_time()));
        timeText.setTextSize(15f);
        timeText.setTextColor(getResources().getColor(R.color.record_text));
        timeText.setTypeface(null, Typeface.BOLD);
        setFixedWidth(timeText, 74);
        String punchDuration = record.getUse_time() <= 0 ? "" : getString(R.string.schedule_duration_suffix, formatDuration(record.getUse_time()));
        nameText.setText(getString(R.string.schedule_punch_record) + punchDuration);
        nameText.setTextSize(15f);
        nameText.setTextColor(getResources().getColor(R.color.record_text));
        nameText.setMaxLines(2);
        valueText.setVisibility(View.GONE);
        keyText.setVisibility(View.GONE);
        remText.setVisibility(View.GONE);
        timeBg.setVisibility(View.VISIBLE);
        binding.section4.addView(row);
    }

    /**
     * The only row kind that shows the value view, with the signed amount styled by setValueSpan.
     */
    public final void addRewardRow(ScheduleArchiveDetail.RewardEvent event) {
        if (event == null || event.getValue() == 0) {
            return;
        }
        View row = View.inflate(this, R.layout.item_schedule_record, null);
        TextView timeText = row.findViewById(R.id.time_text);
        TextView nameText = row.findViewById(R.id.name_text);
        TextView valueText = row.findViewById(R.id.value_text);
        View keyText = row.findViewById(R.id.key_text);
        View remText = row.findViewById(R.id.rem_text);
        View timeBg = row.findViewById(R.id.time_bg);
        timeText.setText(formatTimeOfDay(event.getTime()));
        timeText.setTextSize(15f);
        timeText.setTextColor(getResources().getColor(R.color.record_text));
        timeText.setTypeface(null, Typeface.BOLD);
        setFixedWidth(timeText, 74);
        nameText.setText(buildRewardText(event));
        nameText.setTextSize(15f);
        nameText.setTextColor(getResources().getColor(R.color.record_text));
        nameText.setMaxLines(2);
        valueText.setVisibility(View.VISIBLE);
        setValueSpan(valueText, event.getValue());
        keyText.setVisibility(View.GONE);
        remText.setVisibility(View.GONE);
        timeBg.setVisibility(View.VISIBLE);
        binding.section4.addView(row);
    }

    /**
     * Draws a thin line indented by 40dp. The height is at least one pixel, so it never collapses
     * on low-density screens.
     */
    public final void addDivider() {
        View divider = new View(this);
        divider.setBackgroundColor(Color.parseColor("#E8E8E8"));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                Math.max(1, dp(0.5F))
        );
        params.leftMargin = dp(40F);
        binding.section4.addView(divider, params);
    }

    /**
     * Adds a centered grey text row to the timeline container. It is used for placeholders,
     * loading text and error text.
     */
    public final void addMessageRow(String text) {
        TextView textView = new TextView(this);
        textView.setText(text);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(13F);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, dp(12), 0, dp(8));
        binding.section4.addView(textView);
    }

    /**
     * Turns the calendar grid into one full-width cell holding the loading text, and keeps the
     * weekday header visible above it. renderCalendarGrid later restores the grid to 7 columns.
     */
    public final void showEmptyState() {
        binding.gridLayout.removeAllViews();
        binding.gridLayout.setColumnCount(1);
        binding.gridLayout.setRowCount(1);
        renderWeekHeader(true);
        TextView textView = new TextView(this);
        textView.setText(getString(R.string.schedule_loading));
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(13F);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, dp(18), 0, dp(18));
        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = dp(64);
        params.setGravity(Gravity.FILL);
        binding.gridLayout.addView(textView, params);
    }

    /**
     * Rebuilds the weekday header in summaryGrid. Each label gets equal column weight. Labels at
     * index 5 and above get GREEN_COLOR, and the rest are grey. When hidden, the old labels are
     * still removed.
     */
    public final void renderWeekHeader(boolean showHeader) {
        binding.summaryGrid.removeAllViews();
        binding.summaryGrid.setVisibility(showHeader ? View.VISIBLE : View.GONE);
        if (!showHeader) {
            return;
        }

        String[] weekdays = getResources().getStringArray(R.array.week_day_labels);
        for (int i = 0; i < weekdays.length; i++) {
            TextView header = new TextView(this);
            header.setGravity(Gravity.CENTER);
            header.setText(weekdays[i]);
            header.setTextSize(10F);
            // With the Monday-first order that weekdayOffset assumes, indexes 5 and 6 are the last
            // two columns.
            header.setTextColor(Color.parseColor(i >= 5 ? GREEN_COLOR : "#999999"));
            header.setIncludeFontPadding(false);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = 0;
            params.height = dp(18);
            params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1F);
            params.setGravity(Gravity.FILL);
            params.setMargins(dp(2), 0, dp(2), 0);
            binding.summaryGrid.addView(header, params);
        }
    }

    /**
     * Does nothing without a schedule id. Otherwise it asks the service for the archive detail of
     * the current `date`, sending the stored user's access token.
     */
    public final void fetchDetail() {
        if (isEmptyText(scheduleId)) {
            return;
        }
        // mySeq captures this request's number. Any later fetchDetail call, or a cache hit in
        // showDate, makes the two differ, so this response is ignored.
        int mySeq = ++requestSeq;
        Call<BaseModel<ScheduleArchiveDetail>> call = RetrofitUtil.createApi(
                ClientService.class, getActivity()
        ).scheduleArchiveDetail(
                AppSettings.getUser(this).getAccess_token(),
                scheduleId,
                date
        );

        new APIHttpClient<BaseModel<ScheduleArchiveDetail>>(getActivity(), call).doRequest(
                new APIHttpResponseHandler() {
                    // Each path in this class that changes `date` also moves requestSeq, so a
                    // response that passes the check belongs to the date now on screen. That is
                    // why it is cached under the current date's keys.
                    @Override
                    public void onSYouSuccess(Object responseData) {
                        super.onSYouSuccess(responseData);
                        if (mySeq != requestSeq) {
                            return;
                        }
                        try {
                            Object data = ((BaseModel) responseData).getData();
                            // A body whose data is not an archive detail clears the timeline and
                            // shows the invalid-data message. It is neither rendered nor cached.
                            if (!(data instanceof ScheduleArchiveDetail)) {
                                binding.section4.removeAllViews();
                                addMessageRow(getString(R.string.schedule_data_invalid));
                                return;
                            }
                            renderDetail((ScheduleArchiveDetail) data);
                            // Saves archiveDetail, which renderDetail has just set to this
                            // response.
                            saveDetailCache(archiveDetail);
                        } catch (Exception e) {
                            // Any exception while rendering shows an error only if nothing was
                            // bound earlier. Otherwise the earlier content stays.
                            if (archiveDetail == null) {
                                binding.section4.removeAllViews();
                                addMessageRow(getString(R.string.schedule_data_error));
                            }
                        }
                    }

                    // Stale failures are ignored just like stale successes. A failure replaces the
                    // timeline only when no detail has been bound yet.
                    @Override
                    public void onFailure(ResultError resultError, int statusCode) {
                        super.onFailure(resultError, statusCode);
                        if (mySeq != requestSeq) {
                            return;
                        }
                        if (archiveDetail == null) {
                            binding.section4.removeAllViews();
                            addMessageRow(getString(R.string.schedule_load_failed));
                        }
                    }
                }
        );
    }

    /**
     * Puts the screen in month mode, refreshes the title and drops any swipe in progress. Month
     * stats are drawn only if a detail is already present.
     */
    public final void resetToMonth() {
        viewMode = "month";
        updateTitle();
        resetTouch();
        applyMonthStats("month");
    }

    /**
     * Shows year, month (1-based) and week of month for `date`. An unparseable date keeps the
     * current time. With Monday as the first weekday and at least one day required in the first
     * week, any partial first week counts as week 1.
     */
    public final void updateTitle() {
        if (binding == null) {
            return;
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        try {
            Date parsedDate = dateFormat.parse(isEmptyText(date) ? todayString() : date);
            if (parsedDate != null) {
                calendar.setTime(parsedDate);
            }
        } catch (ParseException e) {
            // Keep current date.
        }
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setMinimalDaysInFirstWeek(1);
        int week = calendar.get(Calendar.WEEK_OF_MONTH);
        binding.cellText12.setText(getString(R.string.schedule_title_date_format, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, week));
    }

    /**
     * Always switches to month mode, whatever mode is passed. It draws the month period of the
     * last bound detail and returns without drawing when there is no detail or no stats.
     */
    public final void applyMonthStats(String mode) {
        viewMode = "month";
        updateTitle();
        ScheduleArchiveDetail detail = archiveDetail;
        if (detail != null && detail.getStats() != null) {
            renderPeriodStats(archiveDetail.getStats().getMonth());
        }
    }

    /**
     * Computes the rate and average from the period. The rate is punched / expected × 100, so 9 of
     * 12 gives "75.0%". The average per punched day is rounded up, so 100 minutes over 3 days
     * gives 34 minutes. A zero expected or punched count shows "--" instead of dividing.
     */
    public final void renderPeriodStats(ScheduleArchiveDetail.Period period) {
        if (period == null) {
            return;
        }
        double punchRate = period.getExpected_days() <= 0
                ? 0
                : period.getPunched_days() * 100.0 / period.getExpected_days();
        binding.cellText16.setText(period.getExpected_days() <= 0
                ? "--"
                : String.format(Locale.getDefault(), "%.1f%%", punchRate));
        binding.cellText18.setText(formatDuration(period.getTotal_use_time()));
        binding.cellText15.setText(getString(R.string.schedule_days_format, period.getPunched_days()));
        binding.cellText14.setText(period.getPunched_days() <= 0
                ? "--"
                : formatDuration((int) Math.ceil(period.getTotal_use_time() * 1.0 / period.getPunched_days())));
        binding.cellText17.setText(buildPunchSummary(period.getCalendar()));
        renderCalendarGrid(period.getCalendar());
    }

    /**
     * Lays out a 7-column grid. Leading blank cells align the first dated day under its weekday,
     * and then one cell is added per calendar day in list order. The grid assumes the list is
     * ordered by date. animateSlideIn runs on both paths, so a pending swipe always slides back
     * in.
     */
    public final void renderCalendarGrid(List<ScheduleArchiveDetail.CalendarDay> calendarDays) {
        binding.gridLayout.removeAllViews();
        binding.gridLayout.setColumnCount(7);
        binding.gridLayout.setRowCount(6);
        if (calendarDays == null || calendarDays.isEmpty()) {
            renderWeekHeader(true);
            animateSlideIn();
            return;
        }
        renderWeekHeader(true);
        addLeadingCells(calendarDays);

        for (ScheduleArchiveDetail.CalendarDay day : calendarDays) {
            TextView button = new TextView(this);
            button.setGravity(Gravity.CENTER);
            button.setTextSize(12F);
            button.setTextColor(Color.parseColor("#777777"));
            // Both the text color and the background depend on whether this day equals `date`. The
            // grey color set just above is always overwritten by pickDayColor.
            button.setText(buildDayText(day));
            button.setTextColor(pickDayColor(day, isSelected(day)));
            button.setBackground(createDayBackground(day, isSelected(day)));
            button.setClickable(true);
            button.setFocusable(true);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = 0;
            params.height = dp(36);
            params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1F);
            params.setGravity(Gravity.FILL);
            params.setMargins(dp(2), dp(2), dp(2), dp(2));
            // Days without a date get no click listener, so they show "--" but cannot be tapped.
            if (!isEmptyText(day.getDate())) {
                button.setOnClickListener(view -> onDayClicked(day));
            }
            binding.gridLayout.addView(button, params);
        }
        animateSlideIn();
    }

    /**
     * Counts blanks from the first entry that has a date, skipping null and undated entries. With
     * no such entry, weekdayOffset gets null and no blanks are added.
     */
    public final void addLeadingCells(List<ScheduleArchiveDetail.CalendarDay> calendarDays) {
        ScheduleArchiveDetail.CalendarDay firstDay = null;
        for (ScheduleArchiveDetail.CalendarDay day : calendarDays) {
            if (day != null && !isEmptyText(day.getDate())) {
                firstDay = day;
                break;
            }
        }
        int emptyCount = weekdayOffset(firstDay == null ? null : firstDay.getDate());
        for (int i = 0; i < emptyCount; i++) {
            addEmptyCell();
        }
    }

    /**
     * Filler cell with the same size and margins as a day cell, drawn with the non-expected fill
     * and stroke.
     */
    public final void addEmptyCell() {
        TextView view = new TextView(this);
        view.setText("");
        view.setBackground(createRoundedBackground("#F3F3F3", 6, 0, "#E0E0E0"));
        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        params.width = 0;
        params.height = dp(36);
        params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1F);
        params.setGravity(Gravity.FILL);
        params.setMargins(dp(2), dp(2), dp(2), dp(2));
        binding.gridLayout.addView(view, params);
    }

    /**
     * The checks run in order and stop at the first that applies: a future day, a day not
     * expected, then a day not punched, each with its own toast. Only an expected, punched day
     * that is today or earlier opens that date.
     */
    public final void onDayClicked(ScheduleArchiveDetail.CalendarDay day) {
        if (day == null || isEmptyText(day.getDate())) {
            return;
        }
        if (isFuture(day)) {
            ToastHelper.showTimed(getActivity(), getString(R.string.schedule_future_day));
            return;
        }
        if (!isExpected(day)) {
            ToastHelper.showTimed(getActivity(), getString(R.string.schedule_day_not_expected));
            return;
        }
        if (!isPunched(day)) {
            ToastHelper.showTimed(getActivity(), getString(R.string.schedule_day_not_punched));
            return;
        }
        showDate(day.getDate());
    }

    /**
     * Looks up only the exact-date cache. A hit binds it with no request and bumps requestSeq so
     * any in-flight response is discarded. On a miss the timeline shows the loading text, the
     * month stats are redrawn from the current detail so the selection highlight moves, and a
     * request is sent.
     */
    public final void showDate(String selectedDate) {
        date = selectedDate;
        updateTitle();
        ScheduleArchiveDetail monthDetail = loadDetailForDate(selectedDate);
        if (monthDetail != null) {
            requestSeq++;
            bindDetail(monthDetail, true);
            return;
        }
        binding.section4.removeAllViews();
        addMessageRow(getString(R.string.schedule_loading));
        if (archiveDetail != null) {
            applyMonthStats(viewMode);
        }
        fetchDetail();
    }

    /**
     * Unlike showDate, this falls back to the month cache when there is no entry for the exact
     * date, and it always sends a request even when a cached copy was shown.
     */
    public final void selectDate(String targetDate) {
        if (isEmptyText(targetDate)) {
            return;
        }
        date = targetDate;
        updateTitle();
        binding.section4.removeAllViews();
        ScheduleArchiveDetail detail = loadCachedDetail();
        if (detail != null) {
            bindDetail(detail, true);
        } else {
            addMessageRow(getString(R.string.schedule_loading));
            if (archiveDetail != null) {
                applyMonthStats(viewMode);
            }
        }
        fetchDetail();
    }

    /**
     * Characters 8–10 of "yyyy-MM-dd" are the day of month. A shorter or null date shows "--". A
     * punched day gets a check mark on a second line, and a missed day, or today when it is
     * expected and not punched, gets a cross.
     */
    public final String buildDayText(ScheduleArchiveDetail.CalendarDay day) {
        String value = day == null ? "" : day.getDate();
        String dayOfMonth = value != null && value.length() >= 10 ? value.substring(8, 10) : "--";
        if (isPunched(day)) {
            return dayOfMonth + "\n✓";
        }
        if (isMissed(day) || isMissedToday(day)) {
            return dayOfMonth + "\n×";
        }
        return dayOfMonth;
    }

    /**
     * Today counts as missed only when it is expected and still unpunched. isMissed alone never
     * covers today, because isPast excludes it.
     */
    public final boolean isMissedToday(ScheduleArchiveDetail.CalendarDay day) {
        return isExpected(day) && !isPunched(day) && isToday(day);
    }

    /**
     * Builds a month label with a status mark. Months with nothing expected get no mark. A fully
     * punched month gets a check mark. An incomplete month gets a cross only when today is missed
     * or the month is the current one.
     */
    public final String buildStatusLabel(int month, int monthExpected, int monthPunched, boolean todayMissed) {
        String base = getString(R.string.schedule_month_format, month);
        if (monthExpected <= 0) {
            return base;
        }
        if (monthPunched >= monthExpected) {
            return base + "\n✓";
        }
        return (todayMissed || isCurrentMonth(month)) ? base + "\n×" : base;
    }

    /**
     * Chooses a month label color by rules checked in order: a missed today, then a past month,
     * then whether the current month is complete or incomplete. Anything else gets the default
     * grey.
     */
    public final int pickDayTextColor(int month, int monthExpected, int monthPunched, boolean todayPunched, boolean todayMissed) {
        if (todayMissed) {
            return Color.parseColor("#FF9040");
        }
        if (isPastMonth(month)) {
            return Color.parseColor("#999999");
        }
        if (isCurrentMonth(month) && monthExpected > 0 && monthPunched >= monthExpected) {
            return Color.parseColor(GREEN_COLOR);
        }
        if (isCurrentMonth(month) && monthExpected > 0 && monthPunched < monthExpected) {
            return Color.parseColor("#FF9040");
        }
        return Color.parseColor("#777777");
    }

    /**
     * Past days are always filled #F3F3F3 without a stroke. Today or a future day, when selected,
     * gets a 2dp #FF9040 stroke. Otherwise the 1dp stroke is GREEN_COLOR for expected days and
     * #E0E0E0 for the rest, and days not expected are also filled #F3F3F3.
     */
    public final GradientDrawable createDayBackground(ScheduleArchiveDetail.CalendarDay day, boolean selected) {
        boolean expected = isExpected(day);
        boolean pastDay = isPast(day);
        String dateText = "#FFFFFF";
        String stroke = selected && !pastDay ? "#FF9040" : (expected ? GREEN_COLOR : "#E0E0E0");
        int strokeWidth = pastDay ? 0 : (selected ? 2 : 1);
        if (pastDay || !expected) {
            dateText = "#F3F3F3";
        }
        return createRoundedBackground(dateText, 6, strokeWidth, stroke);
    }

    /**
     * Month-level version of createDayBackground. It uses a white fill only for a month that is
     * not past and has expected days. A missed today widens the stroke to 2dp in #FF9040 unless
     * the month is past.
     */
    public final GradientDrawable createDayDrawable(int month, int monthExpected, int monthPunched, boolean pastMonth, boolean todayMissed) {
        boolean pastMonthValue = isPastMonth(month);
        boolean expectedMonth = monthExpected > 0;
        return createRoundedBackground(
                !pastMonthValue && expectedMonth ? "#FFFFFF" : "#F3F3F3",
                6,
                pastMonthValue ? 0 : (todayMissed ? 2 : 1),
                todayMissed && !pastMonthValue ? "#FF9040" : (expectedMonth ? GREEN_COLOR : "#E0E0E0")
        );
    }

    /**
     * Collapses the grid into one summary cell and hides the weekday header. Every day is counted
     * for expected, punched and missed. With neither expected nor punched days, a no-data cell is
     * shown. Otherwise the cell reads complete when punched ≥ expected, and only then can it be
     * tapped to reload.
     */
    public final void renderWeekSummary(List<ScheduleArchiveDetail.CalendarDay> calendarDays) {
        binding.gridLayout.removeAllViews();
        renderWeekHeader(false);
        binding.gridLayout.setColumnCount(2);
        binding.gridLayout.setRowCount(1);
        int punched = 0;
        int expected = 0;
        int missed = 0;
        if (calendarDays != null) {
            for (ScheduleArchiveDetail.CalendarDay day : calendarDays) {
                if (isExpected(day)) {
                    expected++;
                }
                if (isPunched(day)) {
                    punched++;
                }
                if (isMissed(day)) {
                    missed++;
                }
            }
        }
        if (expected <= 0 && punched <= 0) {
            addNoDataCell();
            return;
        }
        TextView view = new TextView(this);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(12F);
        // Takes the year of the selected date, not the clock year.
        int year = getCurrentYear();
        boolean complete = expected > 0 && punched >= expected;
        view.setText(getString(R.string.schedule_year_summary_format, year,
                getString(complete ? R.string.schedule_positive_label : R.string.schedule_incomplete_label)));
        view.setTextColor(Color.parseColor(complete ? GREEN_COLOR : "#FF9040"));
        view.setBackground(createHighlightBackground(complete));
        if (complete) {
            view.setClickable(true);
            view.setFocusable(true);
            view.setOnClickListener(this::onReloadClick);
        }
        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        params.width = 0;
        params.height = dp(54);
        params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1F);
        params.setGravity(Gravity.FILL);
        params.setMargins(dp(3), dp(3), dp(3), dp(3));
        binding.gridLayout.addView(view, params);
    }

    public final void addNoDataCell() {
        TextView textView = new TextView(this);
        textView.setText(getString(R.string.schedule_no_data));
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(13F);
        textView.setGravity(Gravity.CENTER);
        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = dp(46);
        params.setGravity(Gravity.FILL);
        binding.gridLayout.addView(textView, params);
    }

    public final GradientDrawable createHighlightBackground(boolean green) {
        return createRoundedBackground("#FFFFFF", 6, 1, green ? GREEN_COLOR : "#FF9040");
    }

    /**
     * Keeps at most the first ten characters and turns dashes into slashes, so a "yyyy-MM-dd
     * HH:mm:ss" value gives "yyyy/MM/dd". Empty input gives "--".
     */
    public final String formatDateSlash(String value) {
        return isEmptyText(value) ? "--" : value.substring(0, Math.min(value.length(), 10)).replace("-", "/");
    }

    /**
     * Builds the repeat text from the server config. For the "define" type with a rule, RepeatText
     * joins the rule's names with "、". Any other type uses its localized name. Every empty result
     * becomes "--", which applyFallbackFields uses to tell when nothing is known.
     */
    public final String buildRepeatText(ScheduleArchiveDetail detail) {
        if (detail == null || detail.getConfig() == null || isEmptyText(detail.getConfig().getRepeat_type())) {
            return "--";
        }
        String currentRepeatType = detail.getConfig().getRepeat_type();
        String ruleText = detail.getConfig().getRepeat_rule();
        if ("define".equals(currentRepeatType) && !isEmptyText(ruleText)) {
            String formatted = RepeatText.joinRepeatNames(getActivity(), ruleText, "、");
            return isEmptyText(formatted) ? "--" : formatted;
        }
        String localizedType = RepeatText.getLocalizedRepeatType(getActivity(), currentRepeatType);
        return isEmptyText(localizedType) ? "--" : localizedType;
    }

    /**
     * Same rules as buildRepeatText, applied to the repeat type and rule taken from the Intent.
     */
    public final String buildRepeatSummary() {
        if (isEmptyText(repeatType)) {
            return "--";
        }
        if ("define".equals(repeatType) && !isEmptyText(repeatRule)) {
            String formatted = RepeatText.joinRepeatNames(getActivity(), repeatRule, "、");
            return isEmptyText(formatted) ? "--" : formatted;
        }
        String label = RepeatText.getLocalizedRepeatType(getActivity(), repeatType);
        return isEmptyText(label) ? "--" : label;
    }

    /**
     * Returns an empty string, never "--", when there is no reminder time. That is why
     * renderSummary can hide the cell by checking for empty text.
     */
    public final String buildRemindText(ScheduleArchiveDetail detail) {
        return detail == null || detail.getConfig() == null || isEmptyText(detail.getConfig().getRemind_time())
                ? ""
                : shortTime(detail.getConfig().getRemind_time());
    }

    /**
     * Shows the bill name when present and otherwise the event name. The action label depends on
     * the sign of the value, and a zero value counts as positive.
     */
    public final String buildRewardText(ScheduleArchiveDetail.RewardEvent event) {
        String name = isEmptyText(event.getBill_name()) ? event.getName() : event.getBill_name();
        String action = getString(event.getValue() >= 0 ? R.string.schedule_positive_label : R.string.schedule_negative_label);
        return getString(R.string.schedule_reward_event_format, action, placeholderIfEmpty(name));
    }

    /**
     * Always gives both parts, with "--" for a missing part, so the title never starts or ends
     * with the bare separator.
     */
    public final String buildEventTitle(ScheduleArchiveDetail.TodayEvent event) {
        return placeholderIfEmpty(event.getSource_name()) + " · " + placeholderIfEmpty(event.getEvent_name());
    }

    /**
     * Empty parts are dropped along with their separator. For example, ("a", "") gives "a" and
     * ("a", "b") gives "a · b".
     */
    public final String joinNonEmpty(String first, String second) {
        StringBuilder builder = new StringBuilder();
        if (!isEmptyText(first)) {
            builder.append(first);
        }
        if (!isEmptyText(second)) {
            if (builder.length() > 0) {
                builder.append(" · ");
            }
            builder.append(second);
        }
        return builder.toString();
    }

    /**
     * Shows the longest run of consecutive punched days, or "--" when there is none.
     */
    public final String buildPunchSummary(List<ScheduleArchiveDetail.CalendarDay> calendarDays) {
        int maxStreak = computeMaxStreak(calendarDays);
        return maxStreak <= 0 ? "--" : getString(R.string.schedule_days_format, maxStreak);
    }

    /**
     * Works on a sorted copy, so the caller's list order is untouched. Any unpunched or undated
     * day, or a date that fails to parse, ends the current run.
     */
    public final int computeMaxStreak(List<ScheduleArchiveDetail.CalendarDay> calendarDays) {
        if (calendarDays == null || calendarDays.isEmpty()) {
            return 0;
        }
        List<ScheduleArchiveDetail.CalendarDay> list = new ArrayList<>(calendarDays);
        Collections.sort(list, ScheduleDetailActivity::compareByDate);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date previousDate = null;
        int current = 0;
        int max = 0;
        for (ScheduleArchiveDetail.CalendarDay day : list) {
            if (!isPunched(day) || isEmptyText(day.getDate())) {
                current = 0;
                previousDate = null;
                continue;
            }
            try {
                Date currentDate = dateFormat.parse(day.getDate());
                if (currentDate == null) {
                    current = 0;
                    previousDate = null;
                    continue;
                }
                // A punched day whose gap from the previous punched day rounds to one whole day
                // extends the run. Any other gap starts a new run of 1. Example: punches on the
                // 3rd, 4th, 5th and 7th give a maximum of 3.
                if (previousDate != null && daysBetween(previousDate, currentDate) == 1) {
                    current++;
                } else {
                    current = 1;
                }
                max = Math.max(max, current);
                previousDate = currentDate;
            } catch (ParseException e) {
                current = 0;
                previousDate = null;
            }
        }
        return max;
    }

    /**
     * Compares date strings as text. Null or empty dates become "--", and since '-' sorts before
     * any digit they come first.
     */
    public static int compareByDate(ScheduleArchiveDetail.CalendarDay left,
                                    ScheduleArchiveDetail.CalendarDay right) {
        String leftDate = left == null ? null : left.getDate();
        String rightDate = right == null ? null : right.getDate();
        return placeholderIfEmpty(leftDate).compareTo(placeholderIfEmpty(rightDate));
    }

    /**
     * True only when the selected date's year equals the clock year and `month` (1-based) equals
     * the clock month. An unparseable `date` falls back to now.
     */
    public final boolean isCurrentMonth(int month) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar selectedCalendar = Calendar.getInstance();
        Calendar currentCalendar = Calendar.getInstance();
        try {
            Date parsedDate = dateFormat.parse(isEmptyText(date) ? todayString() : date);
            if (parsedDate != null) {
                selectedCalendar.setTime(parsedDate);
            }
        } catch (ParseException e) {
            // Keep current date.
        }
        return selectedCalendar.get(Calendar.YEAR) == currentCalendar.get(Calendar.YEAR)
                && month == currentCalendar.get(Calendar.MONTH) + 1;
    }

    /**
     * True when the selected year is before the clock year, or is the same year and `month`
     * (1-based) is before the clock month.
     */
    public final boolean isPastMonth(int month) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar selectedCalendar = Calendar.getInstance();
        Calendar currentCalendar = Calendar.getInstance();
        try {
            Date parsedDate = dateFormat.parse(isEmptyText(date) ? todayString() : date);
            if (parsedDate != null) {
                selectedCalendar.setTime(parsedDate);
            }
        } catch (ParseException e) {
            // Keep current date.
        }
        int selectedYear = selectedCalendar.get(Calendar.YEAR);
        int currentYear = currentCalendar.get(Calendar.YEAR);
        int currentMonth = currentCalendar.get(Calendar.MONTH) + 1;
        return selectedYear < currentYear || (selectedYear == currentYear && month < currentMonth);
    }

    /**
     * Compares `month` (1-based) only against the month of `date`. The year is not checked.
     */
    public final boolean isSelectedMonth(int month) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        try {
            Date parsedDate = dateFormat.parse(isEmptyText(date) ? todayString() : date);
            if (parsedDate != null) {
                calendar.setTime(parsedDate);
            }
        } catch (ParseException e) {
            // Keep current date.
        }
        return calendar.get(Calendar.MONTH) + 1 == month;
    }

    /**
     * A missed day is expected, not punched and strictly before today. Today and future days are
     * never missed here.
     */
    public final boolean isMissed(ScheduleArchiveDetail.CalendarDay day) {
        return isExpected(day) && !isPunched(day) && isPast(day);
    }

    /**
     * Exclusion keywords are checked first because several of them also contain an inclusion
     * keyword. For example, "not_expected" contains "expected". An expected flag of 1 counts only
     * when no exclusion keyword matches.
     */
    public final boolean isExpected(ScheduleArchiveDetail.CalendarDay day) {
        if (day == null) {
            return false;
        }
        String status = normalizeStatus(day.getStatus());
        if (containsAny(status, "none", "skip", "ignore", "disabled", "not_expected", "no_schedule")) {
            return false;
        }
        return day.getExpected() == 1
                || containsAny(status, "expected", "pending", "miss", "unchecked", "uncompleted", "incomplete",
                "completed", "finish", "punched", "check");
    }

    /**
     * The punched flag equal to 1 wins whatever the status says. Otherwise the negative keywords
     * are tested first because "uncompleted", "incomplete" and "unchecked" contain "completed",
     * "complete" and "checked".
     */
    public final boolean isPunched(ScheduleArchiveDetail.CalendarDay day) {
        if (day == null) {
            return false;
        }
        String status = normalizeStatus(day.getStatus());
        return day.getPunched() == 1
                || (!containsAny(status, "uncompleted", "incomplete", "unchecked")
                && containsAny(status, "completed", "complete", "finish", "finished", "punched", "checked", "done"));
    }

    /**
     * Plain substring search, so a keyword matches anywhere in the status. Empty or null values
     * never match.
     */
    public final boolean containsAny(String value, String... keywords) {
        if (isEmptyText(value)) {
            return false;
        }
        for (String keyword : keywords) {
            if (value.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Exact string match against `date`, so the selected day is the one whose date text equals the
     * screen's current date.
     */
    public final boolean isSelected(ScheduleArchiveDetail.CalendarDay day) {
        return day != null && !isEmptyText(day.getDate()) && day.getDate().equals(date);
    }

    public final boolean isToday(ScheduleArchiveDetail.CalendarDay day) {
        return day != null && !isEmptyText(day.getDate()) && day.getDate().equals(todayString());
    }

    /**
     * Lexicographic comparison with today's "yyyy-MM-dd". This is correct for zero-padded dates in
     * the same format.
     */
    public final boolean isPast(ScheduleArchiveDetail.CalendarDay day) {
        return day != null && !isEmptyText(day.getDate()) && day.getDate().compareTo(todayString()) < 0;
    }

    public final boolean isFuture(ScheduleArchiveDetail.CalendarDay day) {
        return day != null && !isEmptyText(day.getDate()) && day.getDate().compareTo(todayString()) > 0;
    }

    /**
     * Looks up the exact-date entry first and falls back to the entry for the month that contains
     * `date`.
     */
    public final ScheduleArchiveDetail loadCachedDetail() {
        ScheduleArchiveDetail detail = loadDetailForDate(date);
        return detail == null ? loadMonthCache(date) : detail;
    }

    /**
     * Binds any cached detail with the Intent fields overlaid. Without a cache entry the screen
     * keeps the Intent-only state from renderScheduleInfo.
     */
    public final void loadLocalDetail() {
        ScheduleArchiveDetail detail = loadCachedDetail();
        if (detail == null) {
            detail = loadMonthCache(date);
        }
        if (detail != null) {
            bindDetail(detail, true);
        }
    }

    public final ScheduleArchiveDetail loadMonthCache(String monthReference) {
        return readDetailCache(cacheKey(monthReference));
    }

    public final ScheduleArchiveDetail loadDetailForDate(String targetDate) {
        return readDetailCache(cacheKeyForDate(targetDate));
    }

    /**
     * Any read or parse error is treated as a cache miss and returns null, so bad JSON never
     * reaches the renderers.
     */
    public final ScheduleArchiveDetail readDetailCache(String key) {
        try {
            String json = AppSettings.getString(this, key);
            return isEmptyText(json) ? null : gson.fromJson(json, ScheduleArchiveDetail.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Writes the same JSON under two keys. The date key serves showDate and selectDate, and the
     * month key serves any other day of that month. A save error is silently ignored.
     */
    public final void saveDetailCache(ScheduleArchiveDetail detail) {
        if (detail == null) {
            return;
        }
        try {
            String json = gson.toJson(detail);
            AppSettings.saveString(this, currentCacheKey(), json);
            AppSettings.saveString(this, cacheKey(date), json);
        } catch (Exception e) {
            return;
        }
    }

    public final String currentCacheKey() {
        return cacheKeyForDate(date);
    }

    /**
     * Uses the first seven characters, "yyyy-MM", so every day in a month shares one key. Dashes
     * are removed from the schedule id, and an empty reference means today.
     */
    public final String cacheKey(String monthReference) {
        String value = isEmptyText(monthReference) ? todayString() : monthReference;
        String monthKey = value.length() >= 7 ? value.substring(0, 7) : value;
        return ARCHIVE_CACHE_PREFIX + placeholderIfEmpty(scheduleId).replace("-", "") + "_month_" + monthKey;
    }

    /**
     * Uses the full date text, with "--" for an empty value, so each day gets its own entry next
     * to the month entry.
     */
    public final String cacheKeyForDate(String value) {
        return ARCHIVE_CACHE_PREFIX + placeholderIfEmpty(scheduleId).replace("-", "") + "_" + placeholderIfEmpty(value);
    }

    /**
     * Maps an empty time to a string that sorts after any real "yyyy-MM-dd HH:mm:ss" timestamp,
     * which places such rows last.
     */
    public final String sortKey(String value) {
        return isEmptyText(value) ? "9999-99-99 99:99:99" : value;
    }

    /**
     * The radius and stroke width are in dp. A stroke width of 0 or less draws no border at all.
     */
    public final GradientDrawable createRoundedBackground(String color, int radius, int strokeWidth, String strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor(color));
        drawable.setCornerRadius(dp(radius));
        if (strokeWidth > 0) {
            drawable.setStroke(dp(strokeWidth), Color.parseColor(strokeColor));
        }
        return drawable;
    }

    /**
     * Only rows that already have layout params are resized. A view without params keeps its
     * width.
     */
    public final void setFixedWidth(TextView textView, int widthDp) {
        ViewGroup.LayoutParams params = textView.getLayoutParams();
        if (params != null) {
            params.width = dp(widthDp);
            textView.setLayoutParams(params);
        }
    }

    /**
     * Always shows an explicit sign and one decimal place. For example, 2.5 gives "+2.5G". The
     * color follows the sign, zero counts as positive, and the trailing "G" is drawn at 12sp while
     * the number is drawn at 18sp bold.
     */
    public final void setValueSpan(TextView textView, double value) {
        String text = String.format(Locale.getDefault(), "%+.1fG", value);
        SpannableString span = new SpannableString(text);
        int color = Color.parseColor(value >= 0 ? "#FF6600" : "#2D86F7");
        span.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(18, true), 0, Math.max(0, text.length() - 1), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new StyleSpan(Typeface.BOLD), 0, Math.max(0, text.length() - 1), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(12, true), Math.max(0, text.length() - 1), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
    }

    /**
     * Three sizes over "number+suffix\nlabel": the number is bold 22sp, the suffix is 11sp, and
     * the label is 10sp starting after the newline. For example, "30" with a suffix of length 2
     * spans 0–2, 2–4, then 5 to the end.
     */
    public final void setStatValue(TextView textView, String number, String suffix, String label) {
        String text = number + suffix + "\n" + label;
        SpannableString span = new SpannableString(text);
        int numberEnd = number.length();
        int suffixEnd = numberEnd + suffix.length();
        span.setSpan(new AbsoluteSizeSpan(22, true), 0, numberEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new StyleSpan(Typeface.BOLD), 0, numberEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(11, true), numberEnd, suffixEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(10, true), suffixEnd + 1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setIncludeFontPadding(false);
        textView.setLineSpacing(dp(1), 1.0F);
        textView.setText(span);
    }

    /**
     * An empty value becomes "--" before the spans are set, so the value span never has zero
     * length. All of the text gets the same light foreground color.
     */
    public final void setBigValueLabel(TextView textView, String value, String label) {
        if (isEmptyText(value)) {
            value = "--";
        }
        String text = value + "\n" + label;
        SpannableString span = new SpannableString(text);
        int valueEnd = value.length();
        span.setSpan(new AbsoluteSizeSpan(15, true), 0, valueEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new StyleSpan(Typeface.BOLD), 0, valueEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(10, true), valueEnd + 1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#EAF6FF")), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setIncludeFontPadding(false);
        textView.setLineSpacing(dp(1), 1.0F);
        textView.setText(span);
    }

    /**
     * Characters 11–19 of "yyyy-MM-dd HH:mm:ss" are the HH:mm:ss part. Shorter strings are shown
     * unchanged, and an empty value gives "--:--:--".
     */
    public final String formatTimeOfDay(String value) {
        if (isEmptyText(value)) {
            return "--:--:--";
        }
        return value.length() >= 19 ? value.substring(11, 19) : value;
    }

    /**
     * Splits minutes into hours and a remainder and picks one of three formats. For example, 135
     * gives 2 h 15 min, 120 gives 2 h, and 45 gives 45 min. Zero or negative input shows 0
     * minutes.
     */
    public final String formatDuration(int minutes) {
        if (minutes <= 0) {
            return getString(R.string.schedule_minutes_format, 0);
        }
        int hour = minutes / 60;
        int rest = minutes % 60;
        if (hour > 0 && rest > 0) {
            return getString(R.string.schedule_hours_minutes_format, hour, rest);
        }
        if (hour > 0) {
            return getString(R.string.schedule_hours_format, hour);
        }
        return getString(R.string.schedule_minutes_format, rest);
    }

    /**
     * A full timestamp with a space at index 10 gives HH:mm from characters 11–16. Otherwise the
     * first five characters are kept, so "08:30:00" gives "08:30". Empty input gives an empty
     * string, not "--".
     */
    public final String shortTime(String value) {
        if (isEmptyText(value)) {
            return "";
        }
        if (value.length() >= 16 && value.charAt(10) == ' ') {
            return value.substring(11, 16);
        }
        return value.length() >= 5 ? value.substring(0, 5) : value;
    }

    /**
     * An empty or unparseable value starts from now. "week" and "year" shift by those units, and
     * any other unit, including "month", shifts by months.
     */
    public final String shiftDate(String value, String unit, int offset) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        try {
            Date parsedDate = dateFormat.parse(isEmptyText(value) ? todayString() : value);
            if (parsedDate != null) {
                calendar.setTime(parsedDate);
            }
        } catch (ParseException e) {
            // Keep current date.
        }
        if ("week".equals(unit)) {
            calendar.add(Calendar.WEEK_OF_YEAR, offset);
        } else if ("year".equals(unit)) {
            calendar.add(Calendar.YEAR, offset);
        } else {
            calendar.add(Calendar.MONTH, offset);
        }
        return dateFormat.format(calendar.getTime());
    }

    /**
     * Returns the first day of `month` (1-based) in the year of the selected date, as yyyy-MM-dd.
     */
    public final String firstDayOfMonthString(int month) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        try {
            Date parsedDate = dateFormat.parse(isEmptyText(date) ? todayString() : date);
            if (parsedDate != null) {
                calendar.setTime(parsedDate);
            }
        } catch (ParseException e) {
            // Keep current date.
        }
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return dateFormat.format(calendar.getTime());
    }

    public final int getCurrentYear() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        try {
            Date parsedDate = dateFormat.parse(isEmptyText(date) ? todayString() : date);
            if (parsedDate != null) {
                calendar.setTime(parsedDate);
            }
        } catch (ParseException e) {
            // Keep current date.
        }
        return calendar.get(Calendar.YEAR);
    }

    /**
     * Lower-cases with a fixed locale and turns dashes into underscores, so "Not-Expected" matches
     * the keyword "not_expected".
     */
    public final String normalizeStatus(String status) {
        return status == null ? "" : status.trim().toLowerCase(Locale.US).replace('-', '_');
    }

    /**
     * Turns Calendar's Sunday=1…Saturday=7 into Monday-first column indexes. Monday (2) gives
     * (2+5)%7 = 0, Saturday (7) gives 5, and Sunday (1) gives 6. Empty or unparseable dates give
     * 0.
     */
    public final int weekdayOffset(String dateValue) {
        if (isEmptyText(dateValue)) {
            return 0;
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        try {
            Date parsedDate = dateFormat.parse(dateValue);
            if (parsedDate == null) {
                return 0;
            }
            calendar.setTime(parsedDate);
        } catch (ParseException e) {
            return 0;
        }
        return (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
    }

    /**
     * Compares raw screen coordinates with section2's on-screen visible bounds, so only gestures
     * that start over that area are tracked.
     */
    public final boolean isTouchInside(MotionEvent event) {
        Rect rect = new Rect();
        binding.section2.getGlobalVisibleRect(rect);
        return rect.contains((int) event.getRawX(), (int) event.getRawY());
    }

    /**
     * Slides both grids 42dp away from the new month's side and fades them out over 120ms. For
     * example, direction 1 moves them to -42dp. The month changes only in the end action, and
     * animateSlideIn later reads pendingSlide to bring them in from the other side.
     */
    public final void animateSwipe(int direction) {
        pendingSlide = direction;
        // Animations already running are cancelled first, so a fast second swipe does not have two
        // animations competing for translationX.
        binding.gridLayout.animate().cancel();
        binding.summaryGrid.animate().cancel();
        float distance = dp(42);
        float target = direction < 0 ? distance : -distance;
        binding.gridLayout.animate()
                .translationX(target)
                .alpha(0F)
                .setDuration(120)
                .withEndAction(() -> onSwipeMonthChanged(direction))
                .start();
        binding.summaryGrid.animate()
                .translationX(target)
                .alpha(0F)
                .setDuration(120)
                .start();
    }

    /**
     * Without a pending swipe, position and alpha are simply restored. Otherwise the grids start
     * 42dp on the side the month came from, +42dp for direction 1, and animate to rest over 180ms.
     * pendingSlide is cleared first, so one swipe slides in only once.
     */
    public final void animateSlideIn() {
        if (pendingSlide == 0) {
            binding.gridLayout.setAlpha(1F);
            binding.gridLayout.setTranslationX(0F);
            binding.summaryGrid.setAlpha(1F);
            binding.summaryGrid.setTranslationX(0F);
            return;
        }
        int direction = pendingSlide;
        pendingSlide = 0;
        float incoming = direction < 0 ? -dp(42) : dp(42);
        binding.gridLayout.setTranslationX(incoming);
        binding.gridLayout.setAlpha(0F);
        binding.summaryGrid.setTranslationX(incoming);
        binding.summaryGrid.setAlpha(0F);
        binding.gridLayout.animate().translationX(0F).alpha(1F).setDuration(180).start();
        binding.summaryGrid.animate().translationX(0F).alpha(1F).setDuration(180).start();
    }

    public final void resetTouch() {
        touchTracking = false;
    }

    /**
     * Checked in this order: selected, past, punched today, missed today, then the default grey.
     * Selection wins over every other state, including past days.
     */
    public final int pickDayColor(ScheduleArchiveDetail.CalendarDay day, boolean selected) {
        if (selected) {
            return Color.parseColor("#FF9040");
        }
        if (isPast(day)) {
            return Color.parseColor("#999999");
        }
        if (isToday(day) && isPunched(day)) {
            return Color.parseColor(GREEN_COLOR);
        }
        if (isMissedToday(day)) {
            return Color.parseColor("#FF9040");
        }
        return Color.parseColor("#777777");
    }

    /** Falls back to the longest single event duration, in minutes. */
    public final int computeTotalUseTime(ScheduleArchiveDetail detail) {
        // Durations are compared as given, in seconds, and the largest is rounded up to minutes.
        // For example, 61 seconds gives ceil(1.02) = 2 minutes, and no positive duration gives 0.
        List<ScheduleArchiveDetail.TodayEvent> events = detail == null ? null : detail.getToday_events();
        int totalSeconds = 0;
        if (events != null) {
            for (ScheduleArchiveDetail.TodayEvent event : events) {
                if (event != null && event.getDuration_seconds() > totalSeconds) {
                    totalSeconds = event.getDuration_seconds();
                }
            }
        }
        return totalSeconds <= 0 ? 0 : (int) Math.ceil(totalSeconds / 60.0);
    }

    /**
     * Formats the device clock in the default time zone. It is used as the fallback date and as
     * the boundary for past, today and future.
     */
    public final String todayString() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    public final long daysBetween(Date startDate, Date endDate) {
        // Whole days, by rounding the millisecond gap to the nearest day.
        return Math.round((endDate.getTime() - startDate.getTime()) / (24.0 * 60 * 60 * 1000));
    }

    /**
     * Reads characters 5–7 of "yyyy-MM-dd" as the month number. Null, short or non-numeric input
     * gives 0.
     */
    public final int parseMonth(String dateValue) {
        try {
            return Integer.parseInt(dateValue.substring(5, 7));
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Converts dp to pixels with the display density and rounds to the nearest pixel.
     */
    public final int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /**
     * Static so that the static compareByDate can use it. Null and empty both become "--".
     */
    public static String placeholderIfEmpty(String value) {
        return isEmptyText(value) ? "--" : value;
    }

    public static boolean isEmptyText(String value) {
        return TextUtils.isEmpty(value);
    }

    /**
     * Watches every touch before the views get it. Only gestures that start inside section2 are
     * tracked. An up event more than 60dp left of the start moves forward one month, and more than
     * 60dp to the right moves back one month.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (binding == null || binding.section2 == null) {
            return super.dispatchTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchTracking = isTouchInside(event);
            touchStartX = event.getRawX();
        } else if (event.getAction() == MotionEvent.ACTION_UP && touchTracking) {
            boolean consumed = false;
            float deltaX = event.getRawX() - touchStartX;
            touchTracking = false;
            if (Math.abs(deltaX) > dp(60)) {
                animateSwipe(deltaX < 0 ? 1 : -1);
                consumed = true;
            }
            // A recognized swipe returns true, so the up event is not passed on to the views and a
            // swipe that ends over a day cell does not also count as a tap on it.
            if (consumed) {
                return true;
            }
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            touchTracking = false;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Holds one timeline entry. Each constructor sets exactly one of the three sources and leaves
     * the other two null, and renderTimeline's dispatch relies on that.
     */
    public static class TimelineItem {
        public final ScheduleArchiveDetail.TodayEvent event;
        public final ScheduleArchiveDetail.TodayPunchRecord punchRecord;
        public final ScheduleArchiveDetail.RewardEvent rewardEvent;

        public TimelineItem(ScheduleArchiveDetail.TodayEvent event) {
            this.event = event;
            this.punchRecord = null;
            this.rewardEvent = null;
        }

        public TimelineItem(ScheduleArchiveDetail.TodayPunchRecord punchRecord) {
            this.event = null;
            this.punchRecord = punchRecord;
            this.rewardEvent = null;
        }

        public TimelineItem(ScheduleArchiveDetail.RewardEvent rewardEvent) {
            this.event = null;
            this.punchRecord = null;
            this.rewardEvent = rewardEvent;
        }

        /**
         * Returns the time of whichever source is set. The reward event is assumed when neither of
         * the others is present.
         */
        public String getSortTime() {
            if (event != null) {
                return event.getTime();
            }
            if (punchRecord != null) {
                return punchRecord.getCreate_time();
            }
            return rewardEvent.getTime();
        }
    }
}
