/*
 * Shows the habit brain for the id passed in the "key" extra. initView sets up the toolbar and
 * calls loadBrain, which requests the brain with the stored user's access token. A reply with code
 * "200" and data goes through applyBrainTo to renderBrain, which fills the header from the current
 * level and then rebuilds the container with one row per record through addRecordView. Any other
 * reply shows the server message as a toast. Rows are built in code, with createLabel making each
 * row label and dpToPx converting each fixed size.
 */
package com.telnovex.timer.activities.habit;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.HabitBrain;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.RetrofitUtil;

import app.util.ToastHelper;

import app.prefs.AppSettings;

import app.binding.ProgressItemBinding;

import retrofit2.Call;

/**
 * 展示数据的页面
 **/

public class HabitBrainActivity extends BaseActivity<ProgressItemBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.g0;
    }

    @Override
    public ProgressItemBinding createBinding() {
        return ProgressItemBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        binding.toolbar.tipText.setText(R.string.yc);
        binding.toolbar.backIcon.setImageResource(R.drawable.D6);
        binding.toolbar.backIcon.setOnClickListener(this::onBackClick);

        // Loading starts as soon as the toolbar is set up, so the header keeps its layout defaults
        // until the reply arrives.
        loadBrain();
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Does nothing without a non-empty "key" extra, so no request is made and the screen stays in
     * its layout state. Only onSYouSuccess is overridden, so failures are left to the base
     * handler.
     */
    public final void loadBrain() {
        String key = getIntent().getStringExtra("key");
        if (TextUtils.isEmpty(key)) {
            return;
        }
        Call call = RetrofitUtil.createApi(ClientService.class, this)
                .habitBrain(AppSettings.getUser(this).getAccess_token(), key);
        new APIHttpClient<>(this, call).doRequest(new APIHttpResponseHandler() {
            @Override
            public void onSYouSuccess(Object response) {
                BaseModel model = (BaseModel) response;
                // Needs both the code "200" and non-null data before the data is cast to
                // HabitBrain and rendered.
                if ("200".equals(model.getCode()) && model.getData() != null) {
                    applyBrainTo(HabitBrainActivity.this, (HabitBrain) model.getData());
                } else {
                    ToastHelper.showTimed(HabitBrainActivity.this, model.getMsg());
                }
            }
        });
    }

    /**
     * Static bridge the anonymous response handler uses to reach renderBrain on the activity.
     */
    public static void applyBrainTo(HabitBrainActivity activity, HabitBrain brain) {
        activity.renderBrain(brain);
    }

    public final void renderBrain(HabitBrain brain) {
        HabitBrain.Level level = brain.currentLevel();
        // The level's brain_id is clamped to 1..24 to pick a drawable named "habit_brain_<n>": 0
        // becomes 1, 30 becomes 24, 7 stays 7.
        int iconRes = Math.min(Math.max(level.getBrain_id(), 1), 24);
        int imageResId = getResources().getIdentifier("habit_brain_" + iconRes, "drawable", getPackageName());
        // getIdentifier returns 0 when no drawable has that name, in which case the icon from the
        // layout is kept.
        if (imageResId != 0) {
            binding.icon.setImageResource(imageResId);
        }
        binding.label.setText(TextUtils.isEmpty(level.getBrain_name()) ? "--" : level.getBrain_name());
        binding.count.setText(level.getRemark());
        // The needed count is raised to at least 1 so the division cannot be by zero. With 45 of
        // 60 neurons the bar gets round(4500/60) = 75. With a needed count of 0 and 3 owned, the
        // result is 300, which is capped to 100.
        int total = Math.max(level.getBrain_neuron(), 1);
        int progress = Math.min(100, Math.round(level.getMy_brain_neuron() * 100f / total));
        binding.progressBar.setProgress(progress);
        binding.detail.setText(getString(R.string.Ac, level.getMy_brain_neuron(), level.getBrain_neuron()));

        // Old rows are cleared first so a second render does not stack rows; with null records the
        // list simply stays empty.
        binding.container.removeAllViews();
        if (brain.getRecords() == null) {
            return;
        }
        for (HabitBrain.Record record : brain.getRecords()) {
            addRecordView(record);
        }
    }

    /**
     * Builds one 58dp row with an 8dp gap below it: a 74dp level badge, a 54dp time column 11dp
     * in, and an info column (name, bar, count text) that takes the remaining width.
     */
    public final void addRecordView(HabitBrain.Record record) {
        LinearLayout line = new LinearLayout(this);
        line.setOrientation(LinearLayout.HORIZONTAL);
        line.setGravity(Gravity.CENTER_VERTICAL);
        line.setBackgroundResource(R.drawable.le);

        TextView level = createLabel(record.getHabit_level(), 12, Color.parseColor("#FF9040"));
        level.setGravity(Gravity.CENTER);
        level.setTypeface(level.getTypeface(), Typeface.BOLD);
        level.setBackgroundResource(R.drawable.ke);
        line.addView(level, new LinearLayout.LayoutParams(dpToPx(74), ViewGroup.LayoutParams.MATCH_PARENT));

        // Without last_time the column shows the string resource. Otherwise the last
        // space-separated part is kept and cut to five characters, so "<day> 08:15:30" shows
        // "08:15"; a value with no space is used whole, and one shorter than five characters is
        // kept as is.
        String dayText = getString(R.string.hd);
        if (!TextUtils.isEmpty(record.getLast_time())) {
            String[] parts = record.getLast_time().split(" ");
            dayText = parts[parts.length - 1];
            if (dayText.length() >= 5) {
                dayText = dayText.substring(0, 5);
            }
        }
        TextView day = createLabel(dayText, 13, Color.parseColor("#222222"));
        day.setGravity(Gravity.CENTER_VERTICAL);
        day.setTypeface(day.getTypeface(), Typeface.BOLD);
        LinearLayout.LayoutParams dayParams = new LinearLayout.LayoutParams(dpToPx(54), ViewGroup.LayoutParams.MATCH_PARENT);
        dayParams.leftMargin = dpToPx(11);
        line.addView(day, dayParams);

        LinearLayout info = new LinearLayout(this);
        info.setOrientation(LinearLayout.VERTICAL);

        TextView habitName = createLabel(record.getHabit_name(), 14, Color.parseColor("#222222"));
        habitName.setSingleLine(true);
        habitName.setEllipsize(TextUtils.TruncateAt.END);
        habitName.setTypeface(habitName.getTypeface(), Typeface.BOLD);
        info.addView(habitName, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(27)));

        FrameLayout progressBox = new FrameLayout(this);
        // The horizontal style is passed as the default style attribute so the bar draws as a
        // filled track rather than a spinner.
        ProgressBar progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        // Max is at least 1, so a zero level_neuron still gives the bar a valid range. The
        // label under it still shows the raw numbers.
        progressBar.setMax(Math.max(record.getLevel_neuron(), 1));
        progressBar.setProgress(record.getCurrent_neuron());
        progressBar.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#FF9040")));
        progressBar.setProgressBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#E7E7E7")));
        progressBox.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(9)));
        // This text stands whole under the 9dp bar, in the row's dark text colour.
        TextView progressText = createLabel(record.getCurrent_neuron() + "/" + record.getLevel_neuron(), 10, Color.parseColor("#222222"));
        progressText.setGravity(Gravity.CENTER);
        info.addView(progressBox, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(9)));
        info.addView(progressText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Width 0 with weight 1 lets the info column take whatever width the badge and time column
        // leave.
        LinearLayout.LayoutParams infoParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        infoParams.leftMargin = dpToPx(10);
        infoParams.rightMargin = dpToPx(12);
        line.addView(info, infoParams);

        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(58));
        lineParams.bottomMargin = dpToPx(8);
        binding.container.addView(line, lineParams);
    }

    /**
     * Null or empty text shows "--". The size is passed to setTextSize(float), so it is in sp.
     */
    public final TextView createLabel(String text, int textSize, int color) {
        TextView view = new TextView(this);
        view.setText(TextUtils.isEmpty(text) ? "--" : text);
        view.setTextSize(textSize);
        view.setTextColor(color);
        view.setGravity(Gravity.START);
        return view;
    }

    /**
     * Rounds dp times screen density; at a density of 2.75, 74dp gives round(203.5) = 204 px.
     */
    public final int dpToPx(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }
}
