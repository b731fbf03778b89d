/*
 * Screen that fills in a Drink record's name, start and end time, frequency with unit, and repeat
 * rule, then posts it to the drinkOperate endpoint. initView picks the mode: a "drink" intent
 * extra means editing it, and its absence means building a new Drink with defaults. Every wheel
 * change and dialog result writes straight into the shared drink field and the matching label, so
 * nothing needs a separate confirm. Save checks the labels in create mode, then sends the drink
 * through submitCreate or submitEdit. On a "200" code either one shows a toast and finishes.
 */
package com.telnovex.timer.activities.habit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import app.adapter.TextListAdapter;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.Drink;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;
import app.util.ClickThrottle2;
import app.util.DateUtils;
import app.util.ToastHelper;
import com.telnovex.timer.views.dialog.EditDialog;
import com.telnovex.timer.views.dialog.RateDialog;
import com.telnovex.timer.views.dialog.RepeatDialog;
import com.telnovex.timer.views.widget.views.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import app.prefs.AppSettings;

public class CreateDrinkActivity extends BaseActivity {

    @BindView(R.id.iv_nav_left)
    public ImageView ivNavLeft;

    @BindView(R.id.tv_nav_title)
    public TextView tvNavTitle;

    @BindView(R.id.tv_nav_right)
    public TextView tvNavRight;

    @BindView(R.id.tv_name)
    public TextView tvName;

    @BindView(R.id.tv_start_time)
    public TextView tvStartTime;

    @BindView(R.id.tv_end_time)
    public TextView tvEndTime;

    @BindView(R.id.tv_repeat)
    public TextView tvRepeat;

    @BindView(R.id.tv_rate)
    public TextView tvRate;

    @BindView(R.id.rl_choose_start_time)
    public RelativeLayout rlChooseStartTime;

    @BindView(R.id.wv_start_hour)
    public WheelView wvStartHour;

    @BindView(R.id.wv_start_min)
    public WheelView wvStartMin;

    @BindView(R.id.rl_choose_end_time)
    public RelativeLayout rlChooseEndTime;

    @BindView(R.id.wv_end_hour)
    public WheelView wvEndHour;

    @BindView(R.id.wv_end_min)
    public WheelView wvEndMin;


    /**
     * Start adapters wrap the 24 hour and 60 minute strings, zero-padded so that list index equals
     * value.
     */
    private TextListAdapter startHourAdapter;


    private TextListAdapter startMinuteAdapter;


    /**
     * Current picker values; formatTime joins them into drink's start_time on every change.
     */
    private int startHour;


    private int startMinute;


    private List<String> hours;


    private List<String> minutes;


    private TextListAdapter endHourAdapter;


    private TextListAdapter endMinuteAdapter;


    /**
     * End-time counterparts of startHour and startMinute, written into drink's end_time.
     */
    private int endHour;


    private int endMinute;


    private List<String> endHours;


    private List<String> endMinutes;

    /**
     * Cleared in initView when a drink extra arrives, and it decides between submitCreate and
     * submitEdit on save.
     */
    private boolean isCreating = true;
    private Drink drink;
    /**
     * Kept so the cancel handler can read the chosen days, then reset to null after cancel.
     */
    private RepeatDialog repeatDialog = null;
    /**
     * Taken from the "key" extra and sent as time_palace_id by both create and edit.
     */
    private String timePalaceId;
    /**
     * Created only on the create path and dismissed by hideProgressDialog.
     */
    private ProgressDialog progressDialog;

    /**
     * Builds the rate label, for example frequency 30 with unit 1 gives "每30分".
     */
    private String formatRate() {
        return "每" + drink.getFrequency() + formatUnit(drink.getUnit());
    }

    /**
     * Unit 1 maps to minutes and 2 to hours. Every other value, 0 included, falls back to seconds.
     */
    private String formatUnit(int num) {
        String ret = "秒";
        switch (num) {
            case 1:
                ret = "分";
                break;
            case 2:
                ret = "小时";
                break;
        }
        return ret;
    }

    /**
     * An empty rule yields "" and "0" means every day. Otherwise the rule is a comma list of day
     * codes, for example "1,3,6" gives "星期一、星期三、星期六 (周末)".
     */
    private String formatRepeatRule() {
        if (TextUtils.isEmpty(drink.getRepeat_rule())) {
            return "";
        }
        if (drink.getRepeat_rule().equals("0")) {
            return "每天";
        } else {
            String ret = "";
            // 循环
            String[] strings = drink.getRepeat_rule().split(",");
            if (strings.length > 0) {
                for (String string : strings) {
                    if (TextUtils.isEmpty(ret)) {
                        ret = formatWeekday(string);
                    } else {
                        ret = ret + "、" + formatWeekday(string);
                    }
                }
            }
            return ret;
        }
    }

    /**
     * Codes "1" to "6" name Monday to Saturday, and any other string gets the Sunday label.
     */
    private String formatWeekday(String num) {
        String ret = "星期日 (周末)";
        switch (num) {
            case "1":
                ret = "星期一";
                break;
            case "2":
                ret = "星期二";
                break;
            case "3":
                ret = "星期三";
                break;
            case "4":
                ret = "星期四";
                break;
            case "5":
                ret = "星期五";
                break;
            case "6":
                ret = "星期六 (周末)";
                break;
        }
        return ret;
    }

    /**
     * Pads both parts to two digits, so (7, 5) gives "07:05".
     */
    private String formatTime(int hour, int min) {
        return String.valueOf((hour < 10 ? ("0" + hour) : (hour + "")) + ":" + (min < 10 ? ("0" + min) : (min + "")));
    }

    private void setupStartTimePickers(String startTime) {
        hours = new ArrayList<String>();
        for (int i = 0; i < 24; i++) {
            hours.add(i < 10 ? ("0" + i) : ("" + i));
        }
        minutes = new ArrayList<String>();
        for (int i = 0; i < 60; i++) {
            minutes.add(i < 10 ? ("0" + i) : ("" + i));
        }
        // With no stored time the picker starts at the current hour and minute, taken from date
        // fields 3 and 4, and that value goes straight into the label and drink.
        if (startTime == null) {
            int[] now = DateUtils.toDateFields(DateUtils.getCurrentTime());
            startHour = now[3];
            startMinute = now[4];
            String start = formatTime(startHour, startMinute);
            tvStartTime.setText(start);
            drink.setStart_time(start);
        } else {
            String[] times = startTime.split(":");
            // A stored time without a colon leaves the previous values in place (initially 0). A
            // non-numeric part makes parseInt throw.
            if (times.length > 1) {
                startHour = Integer.parseInt(times[0]);
                startMinute = Integer.parseInt(times[1]);
            }
        }
        startHourAdapter = new TextListAdapter(this, hours, startHour, 20, 20);
        wvStartHour.setVisibleItems(5);
        wvStartHour.setViewAdapter(startHourAdapter);
        // Because list index equals value, selecting item startHour shows that hour.
        wvStartHour.setCurrentItem(startHour);
        // The listeners are added after setCurrentItem, so the initial selection does not trigger
        // them.
        wvStartHour.addChangingListener((wheel, oldValue, newValue) -> onStartHourChanged(wheel, oldValue, newValue));
        startMinuteAdapter = new TextListAdapter(this, minutes, startMinute, 20, 20);
        wvStartMin.setVisibleItems(5);
        wvStartMin.setViewAdapter(startMinuteAdapter);
        wvStartMin.setCurrentItem(startMinute);
        wvStartMin.addChangingListener((wheel, oldValue, newValue) -> onStartMinuteChanged(wheel, oldValue, newValue));
    }

    private void setupEndTimePickers(String endTime) {
        endHours = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            endHours.add(i < 10 ? ("0" + i) : ("" + i));
        }
        endMinutes = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            endMinutes.add(i < 10 ? ("0" + i) : ("" + i));
        }
        if (endTime == null) {
            int[] now = DateUtils.toDateFields(DateUtils.getCurrentTime());
            endHour = now[3];
            // The default end is five minutes after now. For example 14:58 rolls to 15:03, while
            // 23:57 clamps to 23:59 and does not pass midnight.
            endMinute = now[4] + 5;
            if (endMinute > 59) {
                // 加5分钟后超过59分
                if (endHour == 23) {
                    // 再往后就是第二天了
                    endMinute = 59;
                } else {
                    endHour = endHour + 1;
                    endMinute = endMinute - 60;
                }
            }
            String end = formatTime(endHour, endMinute);
            tvEndTime.setText(end);
            drink.setEnd_time(end);
        } else {
            String[] times = endTime.split(":");
            if (times.length > 1) {
                endHour = Integer.parseInt(times[0]);
                endMinute = Integer.parseInt(times[1]);
            }
        }
        endHourAdapter = new TextListAdapter(this, endHours, endHour, 20, 20);
        wvEndHour.setVisibleItems(5);
        wvEndHour.setViewAdapter(endHourAdapter);
        wvEndHour.setCurrentItem(endHour);
        wvEndHour.addChangingListener((wheel, oldValue, newValue) -> onEndHourChanged(wheel, oldValue, newValue));
        endMinuteAdapter = new TextListAdapter(this, endMinutes, endMinute, 20, 20);
        wvEndMin.setVisibleItems(5);
        wvEndMin.setViewAdapter(endMinuteAdapter);
        wvEndMin.setCurrentItem(endMinute);
        wvEndMin.addChangingListener((wheel, oldValue, newValue) -> onEndMinuteChanged(wheel, oldValue, newValue));
    }

    private void onStartHourChanged(WheelView wheel, int oldValue, int newValue) {
        // Reads the text at the wheel's current item rather than using newValue, then updates the
        // label and drink together.
        startHour = Integer.parseInt((String) startHourAdapter.getItemText(wheel.getCurrentItem()));
        String time = formatTime(startHour, startMinute);
        tvStartTime.setText(time);
        drink.setStart_time(time);
    }

    private void onStartMinuteChanged(WheelView wheel, int oldValue, int newValue) {
        // Strips any "分" suffix before parsing the minute text.
        startMinute = Integer.parseInt(((String) startMinuteAdapter.getItemText(wheel.getCurrentItem())).replace("分", ""));
        String time = formatTime(startHour, startMinute);
        tvStartTime.setText(time);
        drink.setStart_time(time);
    }

    private void onEndHourChanged(WheelView wheel, int oldValue, int newValue) {
        endHour = Integer.parseInt((String) endHourAdapter.getItemText(wheel.getCurrentItem()));
        String time = formatTime(endHour, endMinute);
        tvEndTime.setText(time);
        drink.setEnd_time(time);
    }

    private void onEndMinuteChanged(WheelView wheel, int oldValue, int newValue) {
        endMinute = Integer.parseInt(((String) endMinuteAdapter.getItemText(wheel.getCurrentItem())).replace("分", ""));
        String time = formatTime(endHour, endMinute);
        tvEndTime.setText(time);
        drink.setEnd_time(time);
    }

    private void onBackClicked(View v) {
        finish();
    }

    private void onNameChanged(String name) {
        drink.setName(name);
        tvName.setText(name);
    }

    /**
     * The RateDialog callback passes rate[0] as frequency and rate[1] as unit.
     */
    private void onRateChanged(int which, int more) {
        drink.setFrequency(which);
        drink.setUnit(more);
        tvRate.setText(formatRate());
    }

    private void onRepeatChanged(String tag) {
        drink.setRepeat_rule(tag);
        tvRepeat.setText(formatRepeatRule());
    }

    /**
     * Cancelling still applies the days currently ticked in the dialog, so backing out keeps the
     * selection shown. The field is then cleared.
     */
    private void onRepeatDialogCancelled(DialogInterface dialog) {
        String tag = repeatDialog.getRepeatDays();
        drink.setRepeat_rule(tag);
        tvRepeat.setText(formatRepeatRule());
        repeatDialog.dismiss();
        repeatDialog = null;
    }

    /**
     * Sends every editable field plus the user token and timePalaceId, but no drink_id, which is
     * what sets it apart from submitEdit on the same drinkOperate call.
     */
    private void submitCreate(Drink drink) {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", AppSettings.getUser(getActivity()).getAccess_token());
        params.put("name", drink.getName());
        params.put("start_time", drink.getStart_time());
        params.put("end_time", drink.getEnd_time());
        params.put("frequency", drink.getFrequency());
        params.put("filter_holiday", drink.getFilter_holiday());
        params.put("unit", drink.getUnit());
        params.put("repeat_rule", drink.getRepeat_rule());
        params.put("time_palace_id", timePalaceId);
        params.put("enable", drink.getIs_enable());
        Call call = RetrofitUtil.createApi(ClientService.class, getActivity()).drinkOperate(params);
        new APIHttpClient(getActivity(), call).doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError error, int status) {
                super.onFailure(error, status);
                LogUtils.e("onFailure:" + status);
                // The progress dialog is hidden on both failure and success, so it cannot stay up
                // after the request ends.
                hideProgressFor(CreateDrinkActivity.this);
            }

            @Override
            public void onSYouSuccess(Object object) {
                super.onSYouSuccess(object);
                BaseModel baseModel = (BaseModel) object;
                hideProgressFor(CreateDrinkActivity.this);
                if (baseModel.getCode().equals("200")) {
                    ToastHelper.showTimed(
                            activityForCreateToast(CreateDrinkActivity.this),
                            "新建成功");
                    finish();
                } else {
                    ToastHelper.showTimed(
                            activityForCreateError(CreateDrinkActivity.this),
                            baseModel.getMsg());
                }
            }
        });
    }

    /**
     * Same fields as submitCreate plus drink_id. Unlike create, it has no progress dialog, no
     * throttle and no handling beyond super on failure.
     */
    private void submitEdit(Drink drink) {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", AppSettings.getUser(getActivity()).getAccess_token());
        params.put("name", drink.getName());
        params.put("start_time", drink.getStart_time());
        params.put("end_time", drink.getEnd_time());
        params.put("frequency", drink.getFrequency());
        params.put("unit", drink.getUnit());
        params.put("filter_holiday", drink.getFilter_holiday());
        params.put("repeat_rule", drink.getRepeat_rule());
        params.put("drink_id", drink.getDrink_id());
        params.put("enable", drink.getIs_enable());
        params.put("time_palace_id", timePalaceId);
        Call call = RetrofitUtil.createApi(ClientService.class, getActivity()).drinkOperate(params);
        new APIHttpClient(getActivity(), call).doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError error, int status) {
                super.onFailure(error, status);
            }

            @Override
            public void onSYouSuccess(Object object) {
                super.onSYouSuccess(object);
                BaseModel baseModel = (BaseModel) object;
                if (baseModel.getCode().equals("200")) {
                    ToastHelper.showTimed(
                            activityForEditToast(CreateDrinkActivity.this),
                            "编辑成功");
                    finish();
                } else {
                    ToastHelper.showTimed(
                            activityForEditError(CreateDrinkActivity.this),
                            baseModel.getMsg());
                }
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView(View rootView) {
        timePalaceId = getIntent().getStringExtra("key");
        drink = getIntent().getParcelableExtra("drink");
        // Edit mode: the labels come from the stored drink, then the pickers parse its stored
        // times.
        if (drink != null) {
            isCreating = false;
            tvName.setText(drink.getName());
            tvStartTime.setText(drink.getStart_time());
            tvEndTime.setText(drink.getEnd_time());
            tvRepeat.setText(formatRepeatRule());
            tvRate.setText(formatRate());
            setupStartTimePickers(drink.getStart_time());
            setupEndTimePickers(drink.getEnd_time());
            tvNavTitle.setText("编辑提醒");
        } else {
            // New mode: the repeat rule defaults to "0" (every day) and the unit to 2 (hours), and
            // null times make the pickers default to now and now + 5 minutes.
            drink = new Drink(1);
            drink.setRepeat_rule("0");
            drink.setUnit(2);
            setupStartTimePickers(null);
            setupEndTimePickers(null);
            tvNavTitle.setText("新建提醒");
        }
        ivNavLeft.setImageResource(R.drawable.icon_back_grey);
        ivNavLeft.setOnClickListener(v -> onBackClicked(v));
    }

    @OnClick({R.id.rel_start_time, R.id.rel_end_time, R.id.rel_name, R.id.rel_repeat, R.id.rel_rate,
            R.id.btn_cancel, R.id.btn_save})
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        // Each row closes the time panels except its own, which it toggles, so at most one picker
        // panel is open.
        switch (v.getId()) {
            case R.id.rel_name:
                rlChooseStartTime.setVisibility(View.GONE);
                rlChooseEndTime.setVisibility(View.GONE);
                EditDialog dialog = new EditDialog(getActivity())
                        .setNameText("请输入名称");
                String name = TextUtils.isEmpty(drink.getName()) ? "" : drink.getName();
                dialog.setDayText(name)
                        .setSureListener(text -> onNameChanged(text))
                        .show();
                break;
            case R.id.rel_start_time:
                rlChooseEndTime.setVisibility(View.GONE);
                if (rlChooseStartTime.getVisibility() == View.VISIBLE) {
                    rlChooseStartTime.setVisibility(View.GONE);
                } else {
                    rlChooseStartTime.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rel_end_time:
                rlChooseStartTime.setVisibility(View.GONE);
                if (rlChooseEndTime.getVisibility() == View.VISIBLE) {
                    rlChooseEndTime.setVisibility(View.GONE);
                } else {
                    rlChooseEndTime.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rel_rate:
                rlChooseStartTime.setVisibility(View.GONE);
                rlChooseEndTime.setVisibility(View.GONE);
                new RateDialog(getActivity(), drink.getUnit(), drink.getFrequency(),
                        rate -> onRateChanged(rate[0], rate[1])).show();
                break;
            case R.id.rel_repeat:
                rlChooseStartTime.setVisibility(View.GONE);
                rlChooseEndTime.setVisibility(View.GONE);
                repeatDialog = new RepeatDialog(getActivity(), drink.getRepeat_rule())
                        .setListener((tag, enable) -> onRepeatChanged(tag));
                repeatDialog.setOnCancelListener(dialog1 -> onRepeatDialogCancelled(dialog1));
                repeatDialog.show();
                break;
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_save:
                // 上传
                if (isCreating) {
                    if (TextUtils.isEmpty(tvName.getText())) {
                        ToastHelper.showTimed(getActivity(), "请填写名称");
                    } else if (TextUtils.isEmpty(tvStartTime.getText())) {
                        ToastHelper.showTimed(getActivity(), "请选择开始时间");
                    } else if (TextUtils.isEmpty(tvEndTime.getText())) {
                        ToastHelper.showTimed(getActivity(), "请选择结束时间");
                    } else if (TextUtils.isEmpty(tvRate.getText())) {
                        ToastHelper.showTimed(getActivity(), "请选择频率");
                    } else if (TextUtils.isEmpty(tvRepeat.getText())) {
                        ToastHelper.showTimed(getActivity(), "请选择重复方式");
                    } else {
                        // When the throttle refuses, the tap is ignored with no dialog and no
                        // request.
                        if (ClickThrottle2.tryAcquire()) {
                            progressDialog = new ProgressDialog(this);
                            progressDialog.setCanceledOnTouchOutside(false);
                            progressDialog.setMessage("提交中...");
                            progressDialog.show();
                            submitCreate(drink);
                        }
                    }
                } else {
                    submitEdit(drink);
                }
                break;
        }
    }

    /**
     * Static helpers that the anonymous response handlers use to reach this activity.
     */
    public static void hideProgressFor(CreateDrinkActivity act) {
        act.hideProgressDialog();
    }

    public static Activity activityForCreateToast(CreateDrinkActivity act) {
        return act.getActivity();
    }

    public static Activity activityForCreateError(CreateDrinkActivity act) {
        return act.getActivity();
    }

    public static Activity activityForEditToast(CreateDrinkActivity act) {
        return act.getActivity();
    }

    public static Activity activityForEditError(CreateDrinkActivity act) {
        return act.getActivity();
    }

    /**
     * Null-safe and idempotent: the field is nulled after dismiss, so a second call does nothing.
     */
    private void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Dismisses a progress dialog still shown when the screen is destroyed mid-request.
        hideProgressDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_reminder;
    }

    @Override
    public ViewBinding createBinding() {
        // The views are bound here, before BaseActivity.onCreate calls initView with them.
        View root = getLayoutInflater().inflate(getLayoutId(), null);
        ButterKnife.bind(this, root);
        // ViewBinding's only abstract method is getRoot, so this lambda returns the inflated root.
        return () -> root;
    }
}
