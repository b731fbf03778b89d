/*
 * Shows one habit challenge. initView reads the habit id, the device key and a first title from
 * the intent, pins the calendar to day 1 of the current month and calls loadDetail. loadDetail
 * shows the loading overlay and requests the habit info; a failure, or a reply lacking code "200"
 * with HabitInfo data, turns the overlay into a tap-to-retry message, while success stores
 * habitInfo, renders it and swaps the overlay for the scroll view. renderStats fills four stat
 * cards, rebuilds punchResults from the punch records, then draws the month grid and the member
 * list. The month buttons only move calendar and redraw the grid from punchResults, with no new
 * request.
 */
package com.telnovex.timer.activities.habit;

import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.Device;
import com.telnovex.timer.model.HabitInfo;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;

import app.util.ImageLoader2;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.binding.ButtonGridBinding;

import app.prefs.AppSettings;

import retrofit2.Call;

/**
 * 习惯挑战详情页。
 */

public final class HabitChallengeDetailActivity extends BaseActivity<ButtonGridBinding> {
    /**
     * Intent extra whose text is shown as the title until renderStats replaces it with the loaded
     * habit name.
     */
    public static final String EXTRA_HABIT_NAME = "habit_name";

    /**
     * Sent as the habit id of the habit_info request; read from the "habit_id" extra.
     */
    public String habitId;

    /**
     * Read from the "key" extra and used to look up the local device whose icon and nick name
     * replace those of members flagged as a device.
     */
    public String deviceKey;
    /**
     * Null until the first successful load; renderStats reads it, so it must be set first.
     */
    public HabitInfo habitInfo;
    /**
     * The displayed month. It is kept on day 1, which renderCalendar needs to find the weekday the
     * month starts on.
     */
    public final Calendar calendar = Calendar.getInstance();
    /**
     * Maps the date text of each punch record to its result; renderCalendar looks days up here
     * with "yyyy-MM-dd" keys.
     */
    public final Map<String, Integer> punchResults = new HashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.h0;
    }

    @Override
    public ButtonGridBinding createBinding() {
        return ButtonGridBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        habitId = getIntent().getStringExtra("habit_id");
        deviceKey = getIntent().getStringExtra("key");
        binding.statusText.setText(getIntent().getStringExtra(EXTRA_HABIT_NAME));
        // Hidden until data is rendered; loadDetail makes it visible on success.
        binding.scrollView.setVisibility(View.INVISIBLE);
        // contentLayout is the loading and error overlay, so tapping it while shown retries the
        // request.
        binding.contentLayout.setOnClickListener(this::onRefreshClick);
        binding.firstButton.setOnClickListener(this::onBackClick);
        binding.thirdButton.setOnClickListener(this::onPrevMonthClick);
        binding.secondButton.setOnClickListener(this::onNextMonthClick);
        // Pins the day so month arithmetic in changeMonth never rolls into another month and the
        // first-day offset can be read from this calendar.
        calendar.set(Calendar.DAY_OF_MONTH, 1);

        loadDetail();
    }

    private void onRefreshClick(View view) {
        loadDetail();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onPrevMonthClick(View view) {
        changeMonth(-1);
    }

    public final void onNextMonthClick(View view) {
        changeMonth(1);
    }

    /**
     * Each call resets the overlay to its loading state with the progress bar showing.
     */
    private void loadDetail() {
        binding.contentLayout.setVisibility(View.VISIBLE);
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.titleText.setText("正在加载习惯详情");
        Call call = RetrofitUtil.createApi(ClientService.class, this)
                .habit_info(AppSettings.getUser(this).getAccess_token(), habitId);
        new APIHttpClient<>(this, call).doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError errorBody, int code) {
                super.onFailure(errorBody, code);
                // After the base handling, the overlay shows the default retry text, since no
                // server message is available here.
                showLoadError(HabitChallengeDetailActivity.this, "加载失败，点击重试");
            }

            @Override
            public void onSYouSuccess(Object response) {
                BaseModel model = (BaseModel) response;
                // The instanceof test also rejects null data, so a "200" reply without a HabitInfo
                // body is treated as an error.
                if (!"200".equals(model.getCode()) || !(model.getData() instanceof HabitInfo)) {
                    showLoadError(HabitChallengeDetailActivity.this, model.getMsg());
                    return;
                }
                HabitInfo info = (HabitInfo) model.getData();
                setInfo(HabitChallengeDetailActivity.this, info);
                refreshViews(HabitChallengeDetailActivity.this);
                // The overlay is hidden only after habitInfo is stored and rendered, so the scroll
                // view is never shown empty.
                getContentBinding(HabitChallengeDetailActivity.this).scrollView.setVisibility(View.VISIBLE);
                getLoadingBinding(HabitChallengeDetailActivity.this).contentLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Returns the same info it stores; the result is not used by loadDetail.
     */
    public static HabitInfo setInfo(HabitChallengeDetailActivity activity, HabitInfo info) {
        activity.habitInfo = info;
        return info;
    }

    public static void refreshViews(HabitChallengeDetailActivity activity) {
        activity.renderStats();
    }

    /**
     * Both this and getLoadingBinding return the one binding; the two names only mark which views
     * the caller uses.
     */
    public static ButtonGridBinding getContentBinding(HabitChallengeDetailActivity activity) {
        return activity.binding;
    }

    public static ButtonGridBinding getLoadingBinding(HabitChallengeDetailActivity activity) {
        return activity.binding;
    }

    public static void showLoadError(HabitChallengeDetailActivity activity, String message) {
        activity.showErrorState(message);
    }

    /**
     * Four cards are rebuilt each time, since the row is cleared first.
     */
    public final void renderStats() {
        binding.statusText.setText(habitInfo.getName());

        binding.rowLayout.removeAllViews();
        int completed = habitInfo.getSuccess_punch_card_days();
        // Challenge days are at least 1 so progress cannot divide by zero. With 7 completed days
        // of 21 the progress card shows round(700/21) = 33, capped at 100.
        int challengeDays = Math.max(1, habitInfo.getDays());
        addStatCard("成功挑战", String.valueOf(completed), "天", "#FF9040");
        addStatCard("完成进度", String.valueOf(Math.min(100, Math.round(completed * 100f / challengeDays))), "%", "#78B82A");
        // Reward is completed days times the single reward: 7 × 1.5 shows "10.5", 4 × 2.5 shows
        // "10".
        addStatCard("已获奖励", formatNumber(completed * habitInfo.getSingle_reward()), "G", "#14B8B3");
        // An empty longest-streak value shows "0".
        addStatCard("最长连续", orZero(habitInfo.getMax_continuou_punch_card_days()), "天", "#4F96E8");

        // Cleared so results from an earlier load do not linger; when two records share a date,
        // the later one wins.
        punchResults.clear();
        List<HabitInfo.PunchCardInfoBean> records = habitInfo.getPunch_card_info();
        if (records != null) {
            for (HabitInfo.PunchCardInfoBean record : records) {
                punchResults.put(record.getDate(), record.getResult());
            }
        }
        renderCalendar();
        renderGroupUsers(habitInfo.getGroup_users());
    }

    /**
     * Draws seven weekday headers starting on Sunday, then blank cells up to the month's first
     * weekday, then one cell per day styled by its punch result.
     */
    public final void renderCalendar() {
        binding.valueText.setText(new SimpleDateFormat("yyyy/MM", Locale.CHINA).format(calendar.getTime()));
        GridLayout grid = binding.gridLayout;
        grid.removeAllViews();
        String[] weeks = {"日", "一", "二", "三", "四", "五", "六"};
        for (String week : weeks) {
            grid.addView(createDayCell(week, 0, false));
        }
        // Works on a clone so calendar stays on day 1 while the cursor walks the month.
        Calendar cursor = (Calendar) calendar.clone();
        // DAY_OF_WEEK counts Sunday as 1, matching the Sunday-first header: a month starting on
        // Wednesday (4) gets 3 blank cells.
        int firstDayOffset = cursor.get(Calendar.DAY_OF_WEEK) - 1;
        int maxDay = cursor.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < firstDayOffset; i++) {
            grid.addView(createDayCell("", 0, false));
        }
        // Locale.US keeps the formatted key in ASCII digits whatever the device locale.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        for (int day = 1; day <= maxDay; day++) {
            cursor.set(Calendar.DAY_OF_MONTH, day);
            Integer result = punchResults.get(dateFormat.format(cursor.getTime()));
            // A day with no record is passed as -1, which createDayCell leaves unstyled.
            grid.addView(createDayCell(String.valueOf(day), result == null ? -1 : result, true));
        }
    }

    /**
     * With null or no users, the title and list are hidden and nothing is built.
     */
    public final void renderGroupUsers(List<HabitInfo.GroupUserBean> users) {
        boolean hasUsers = users != null && !users.isEmpty();
        binding.membersTitle.setVisibility(hasUsers ? View.VISIBLE : View.GONE);
        binding.memberList.setVisibility(hasUsers ? View.VISIBLE : View.GONE);
        binding.memberList.removeAllViews();
        if (!hasUsers) {
            return;
        }
        // When no device matches deviceKey, members flagged as a device keep their own icon and
        // nickname.
        Device device = AppSettings.getDeviceById(this, deviceKey);
        for (HabitInfo.GroupUserBean user : users) {
            LinearLayout line = new LinearLayout(this);
            line.setGravity(Gravity.CENTER_VERTICAL);
            line.setPadding(dpToPx(14), dpToPx(9), dpToPx(14), dpToPx(9));

            ImageView avatar = new ImageView(this);
            String imageUrl = user.getIsDevice() == 1 && device != null ? device.getFavico_url() : user.getUrl();
            ImageLoader2.loadDefaultImage(this, imageUrl, avatar);
            line.addView(avatar, new LinearLayout.LayoutParams(dpToPx(42), dpToPx(42)));

            String name = user.getIsDevice() == 1 && device != null ? device.getNick_name() : user.getNickname();
            TextView nickname = createTextView(name, 15, android.graphics.Color.parseColor("#333333"), true);
            LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            nameParams.setMarginStart(dpToPx(12));
            line.addView(nickname, nameParams);

            LinearLayout right = new LinearLayout(this);
            right.setOrientation(LinearLayout.VERTICAL);
            TextView deposit = createTextView("押金 " + formatNumber(user.getDeposit()) + " G",
                    13, android.graphics.Color.parseColor("#777777"), false);
            // An isOut of 1 shows the exited label in grey; any other value shows the in-challenge
            // label in orange.
            TextView status = createTextView(user.getIsOut() == 1 ? "已退出" : "挑战中",
                    13, android.graphics.Color.parseColor(user.getIsOut() == 1 ? "#777777" : "#FF9040"), true);
            status.setGravity(Gravity.END);
            right.addView(deposit);
            right.addView(status);
            line.addView(right);
            binding.memberList.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(60)));
        }
    }

    /**
     * Each card has a coloured rounded background behind the title, with a white rounded body
     * inset by the card's padding.
     */
    public final void addStatCard(String title, String value, String unit, String color) {
        LinearLayout card = new LinearLayout(this);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setPadding(dpToPx(5), 0, dpToPx(5), dpToPx(5));
        GradientDrawable titleBg = new GradientDrawable();
        titleBg.setColor(android.graphics.Color.parseColor(color));
        titleBg.setCornerRadius(dpToPx(5));
        card.setBackground(titleBg);

        // Width 0 with weight 1 makes the cards share the row's width equally.
        LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(0, dpToPx(91), 1);
        cardParams.setMarginStart(dpToPx(5));
        cardParams.setMarginEnd(dpToPx(5));

        TextView titleView = createTextView(title, 11, android.graphics.Color.WHITE, false);
        titleView.setGravity(Gravity.CENTER);
        card.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(24)));

        LinearLayout body = new LinearLayout(this);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setGravity(Gravity.CENTER);
        GradientDrawable bodyBg = new GradientDrawable();
        bodyBg.setColor(android.graphics.Color.WHITE);
        bodyBg.setCornerRadius(dpToPx(5));
        body.setBackground(bodyBg);
        TextView valueView = createTextView(value, 25, android.graphics.Color.parseColor("#222222"), false);
        valueView.setGravity(Gravity.CENTER);
        TextView unitView = createTextView(unit, 10, android.graphics.Color.parseColor("#777777"), false);
        unitView.setGravity(Gravity.CENTER);
        body.addView(valueView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(36)));
        body.addView(unitView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(17)));
        // Height 0 with weight 1 lets the body fill the card below the 24dp title, inside the 91dp
        // card's 5dp bottom padding.
        card.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        binding.rowLayout.addView(card, cardParams);
    }

    /**
     * actual is false for weekday headers and leading blanks, which get smaller grey text and no
     * result styling.
     */
    public final View createDayCell(String text, int result, boolean actual) {
        TextView view = createTextView(text, actual ? 13 : 12,
                android.graphics.Color.parseColor(actual ? "#333333" : "#999999"), false);
        view.setGravity(Gravity.CENTER);
        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        // Width 0 with a column weight of 1 makes the cells in a row share its width equally.
        params.width = 0;
        params.height = dpToPx(40);
        params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
        view.setLayoutParams(params);

        // Result 1 replaces the number with a white check on a green circle; result 0 keeps the
        // number in red; any other value, including -1, stays plain.
        if (actual && result == 1) {
            view.setText("✓");
            view.setTextColor(android.graphics.Color.WHITE);
            view.setTextSize(20);
            view.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(android.graphics.Color.parseColor("#78B82A"));
            bg.setShape(GradientDrawable.OVAL);
            view.setBackground(bg);
            view.setPadding(dpToPx(9), dpToPx(9), dpToPx(9), dpToPx(9));
        } else if (actual && result == 0) {
            view.setTextColor(android.graphics.Color.parseColor("#E56B62"));
        }
        return view;
    }

    /**
     * An empty message shows the default retry text; otherwise the message gets a retry line
     * beneath it. The progress bar is hidden either way.
     */
    public final void showErrorState(String message) {
        binding.contentLayout.setVisibility(View.VISIBLE);
        binding.progressBar.setVisibility(View.GONE);
        binding.titleText.setText(TextUtils.isEmpty(message) ? "加载失败，点击重试" : message + "\n点击重试");
    }

    public final TextView createTextView(String text, int textSp, int color, boolean bold) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextSize(textSp);
        view.setTextColor(color);
        if (bold) {
            view.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        }
        return view;
    }

    private int dpToPx(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    /**
     * Adds delta months to calendar; since it stays on day 1, going from a 31-day month to a
     * 30-day one cannot skip a month.
     */
    public final void changeMonth(int delta) {
        calendar.add(Calendar.MONTH, delta);
        renderCalendar();
    }

    public final String orZero(String value) {
        return TextUtils.isEmpty(value) ? "0" : value;
    }

    /**
     * Whole values print without decimals and others with one, so 12.0 gives "12" and 3.14 gives
     * "3.1".
     */
    public final String formatNumber(float value) {
        return value == Math.round(value) ? String.valueOf(Math.round(value)) : String.format(Locale.CHINA, "%.1f", value);
    }
}
