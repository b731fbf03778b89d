/*
 * Shows a full-width panel at the bottom of the screen for creating or editing a schedule entry:
 * name, date, reminder time, bell, repeat pattern, award, collection and attached tool. initViews
 * reads the launch extras and fills defaults from stored preferences and a recycle-bin entry. When
 * a schedule ID is present, the form is filled instead from a server detail fetch. Each dialog
 * writes its choice back into shared fields through an apply callback, and the request builders
 * read only those fields. Saving goes through onSaveClicked and the warnings in proceedSave, then
 * createSchedule or submitScheduleEdit, and sometimes attachRecurrence, before the activity
 * finishes with a refresh result.
 */
package com.telnovex.timer.activities.calendar;

import androidx.annotation.Nullable;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.config.Constant;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.CollectionModel;
import com.telnovex.timer.model.MiniAppPermission;
import com.telnovex.timer.model.ScheduleModel;
import com.telnovex.timer.model.ScheduleToolBinding;
import com.telnovex.timer.model.TomatoSetting;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.HttpCode;
import com.telnovex.timer.net.ResponseResult;
import com.telnovex.timer.net.RetrofitUtil;
import com.telnovex.timer.views.dialog.AwardSelectDialog;
import com.telnovex.timer.views.dialog.ClassifyDialog;
import com.telnovex.timer.views.dialog.CustomRepeatDialog;
import com.telnovex.timer.views.dialog.LazyModeDialog;
import com.telnovex.timer.views.dialog.RepeatSelectDialog;
import com.telnovex.timer.views.dialog.SelectDateDialog;
import com.telnovex.timer.views.dialog.TagDialog;
import com.telnovex.timer.views.dialog.TipButtonDialog;
import com.telnovex.timer.views.dialog.TipButtonsDialog;
import com.telnovex.timer.views.dialog.TipStyle1Dialog;
import com.telnovex.timer.views.dialog.ToolSelectDialog;
import com.telnovex.timer.views.widget.views.WheelView;


import androidx.core.content.res.ResourcesCompat;

import app.adapter.TextListAdapter;
import app.binding.SettingsPanelBinding;
import app.prefs.AppSettings;
import app.prefs.MiniAppCache;
import app.util.AppVersionUtils;
import app.util.DateUtils;
import app.util.LogUtil;
import app.util.RecycleBin;
import app.util.RepeatText;
import app.util.StringUtil;
import app.util.ToastHelper;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One instance serves either creation or editing, and a non-null scheduleId after initViews
 * selects the edit path everywhere. The fields are public and mutable because dialogs and network
 * callbacks write into them. A value reaches the server only if createSchedule or
 * submitScheduleEdit adds it as a form part.
 */
public class AddScheduleActivity extends BaseActivity<SettingsPanelBinding> implements View.OnClickListener {
    /**
     * Tag that logScheduleEvent passes to LogUtil.debug for every create and edit trace line.
     */
    public static final String LOG_TAG = "CODX-APP";
    public TextView remindText;
    public LinearLayout remindDetailLayout;
    public TextView taskText;
    public TextView awardText;
    public TextView repeatText;
    public TextView nameText;
    public TextView bellText;
    public ImageButton saveButton;
    public TextView dateText;
    // 日程日期，默认取列表页传入的日期
    public String createDate;
    // 编辑日程时的日程ID，非空表示编辑模式
    public String scheduleId;
    // 关联的分类ID，日程属于某个分类时传入
    public String collectionIds;
    // 是否从分类日程业务进入（0/1）
    public int fromCollection;
    // 从哪个页面进入添加日程
    public int fromPage = FROM_PAGE.TODAY_LIST.ordinal();
    // 是否同时创建分类（0/1）
    public int createCollection;
    // 是否过滤节假日
    public boolean filterHoliday;
    // 重复类型：day/none/define/work_day/weekend等
    public String repeatType = null;
    // 自定义重复规则
    public String repeatRule;
    /**
     * Recurrence payload as a JSON string. When non-empty, createSchedule sends it as
     * recurrence_json, buildRecurrenceJson returns it unchanged, and shouldRemindToday reports
     * true unless the holiday filter applies.
     */
    public String recurrenceJson;
    /**
     * Readable summary of recurrenceJson. It is shown in repeatText when non-empty and is passed
     * to RepeatSelectDialog.
     */
    public String repeatDisplay;
    /**
     * Becomes true only through applyCustomRepeat, and loading a recurrence from the server resets
     * it to false. After a successful edit with editType 0 it decides whether attachRecurrence
     * runs before finishing, so a recurrence loaded from the server is not attached again.
     */
    public boolean customRecurrence;
    // 奖励分
    public float award ;
    // 创建成功后返回的分类模型
    public CollectionModel collectionModel;
    // 选择铃声类型
    public Constant.AUDIO_TYPE audioType = Constant.AUDIO_TYPE.AI;
    // 选择铃声id/本地文件路径
    public String bellValue;
    /**
     * Display name of the chosen bell. In edit mode loadBellName restores it from preferences, and
     * saveBellName stores it after a successful edit.
     */
    public String bellName;
    // AI语音状态（0/1）
    public int ap=0;
    /**
     * Request code that links the bell row click to the SelectBellActivity result handled in
     * onActivityResult.
     */
    public static final int REQUEST_CODE_SELECT_BELL = 1000;
    // 编辑模式下拉取的日程详情
    public ScheduleModel.SchedulesBean schedule;
    // 选中小时/分钟数字（例如06,07，而非在列表的位置）
    public int hour;
    public int minute;
    // 滚轮控件
    public WheelView hourWheel;
    public WheelView minuteWheel;
    public TextListAdapter hourAdapter;
    public TextListAdapter minuteAdapter;
    // 计时类型：timer(计时器)、stopwatch(秒表)或番茄钟
    public String taskType;
    // 计时器分钟数
    public int timerMinute;
    /**
     * Row that holds the tool or timer choice; setRemindVisible shows and hides it together with
     * the reminder section.
     */
    public RelativeLayout optionsLayout;
    // 番茄钟专注时长
    public int tomatoPeriod = 25;
    // 番茄钟休息时长
    public int shortRestPeriod = 5;
    // 番茄钟间隔休息时长
    public int longRestPeriod = 15;
    // 番茄钟多少次专注之后间隔休息
    public int longRestIntervalNum = 4;
    /**
     * Typed name, sent only when tagId is null, because onSaveClicked prefers the tag ID.
     */
    public String tagName;
    /**
     * Tag ID from TagDialog; when set, it goes out in the name field instead of tagName.
     */
    public String tagId;
    // 工具绑定的JSON载荷
    public String toolBindingJson;

    /** The screen's binding; the settings panel's views are read through it. */
    public SettingsPanelBinding bindingPanel;

    /**
     * Inflates the settings panel binding; initViews reads every control from it.
     */
    @Override
    public SettingsPanelBinding createBinding() {
        return SettingsPanelBinding.inflate(getLayoutInflater());
    }

    /**
     * Layout resource that matches the binding inflated by createBinding.
     */
    @Override
    public int getLayoutId() {
        return R.layout.settings_panel;
    }
    /**
     * Reads the controls, wires the listeners, sizes the window and reads the launch extras, then
     * fills state. fromPage and scheduleId must be read before moveBottomView and isFromCountdown
     * run. createDate must get its default before refreshDate, and the wheels must exist before
     * applyRecycledSchedule or populateSchedule move them. With a schedule ID the form is filled
     * later by fetchScheduleDetail. Otherwise defaults come from extras, then stored preferences,
     * then a recycled entry, each later source overriding the earlier ones.
     */
    @Override
    public void initViews() {
        bindingPanel = binding;
        remindSwitch = bindingPanel.remindSwitch;
        pinSwitch = bindingPanel.pinSwitch;
        hourWheel = bindingPanel.hourWheel;
        minuteWheel = bindingPanel.minuteWheel;
        nameText = bindingPanel.text1;
        bellText = bindingPanel.text3;
        repeatText = bindingPanel.text6;
        awardText = bindingPanel.text2;
        taskText = bindingPanel.label2;
        optionsLayout = bindingPanel.row2;
        remindText = bindingPanel.label1;
        remindDetailLayout = bindingPanel.section1;
        dateText = bindingPanel.text8; // 日期显示文本
        saveButton = bindingPanel.includedRow.saveButton;
        pinLabel = bindingPanel.summaryText;
        collectionText = bindingPanel.text5;
        bindingPanel.row7.setOnClickListener(this);
        bindingPanel.row5.setOnClickListener(this);
        bindingPanel.row1.setOnClickListener(this);
        bindingPanel.includedRow.backButton.setOnClickListener(this);
        bindingPanel.row4.setOnClickListener(this);
        bindingPanel.row2.setOnClickListener(this);
        bindingPanel.row3.setOnClickListener(this);
        bindingPanel.row6.setOnClickListener(this);

        // 设置弹窗宽度为屏幕宽度
        Context applicationContext = getActivity().getApplicationContext();
        DisplayMetrics dm = applicationContext.getResources().getDisplayMetrics();
        Window window = getWindow();
        // Bottom gravity together with the full display width places the window as a sheet along
        // the bottom of the screen.
        window.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = dm.widthPixels;
        window.setAttributes(layoutParams);
        // 从Intent获取创建/编辑/列表参数
        createDate = getIntent().getStringExtra("create_date");
        scheduleId = getIntent().getStringExtra("schedule_id");
        // from_page carries a FROM_PAGE ordinal; a missing extra gives 0, which is TODAY_LIST.
        fromPage = getIntent().getIntExtra("from_page", 0);
        collectionIds = getIntent().getStringExtra("collection_id");
        fromCollection = getIntent().getIntExtra("is_from_collection", 0);
        createCollection = getIntent().getIntExtra("is_create_collection", 0);
        // The recycle-bin entry is only parsed here; applyRecycledSchedule applies it later, and
        // only in create mode.
        recycledSchedule = RecycleBin.parseEntry(getIntent().getStringExtra(RECYCLE_SCHEDULE_JSON_KEY));
        // Device ID from the key extra, falling back to the current device from settings. Mini-app
        // permission lookups use it, and both save requests send it as time_palace_id.
        timePalaceId = getIntent().getStringExtra("key");
        if (TextUtils.isEmpty(timePalaceId)) {
            timePalaceId = AppSettings.getCurrentDeviceId(this);
        }
        // The layout rearrangement reads fromPage and scheduleId, so it has to follow the extra
        // reads above.
        moveBottomView();
        // On countdown entries the pin switch toggles pinning instead of lazy mode, so its label
        // and icon change.
        if (isFromCountdown()) {
            pinLabel.setText(getString(R.string.pin_label));
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_pin, null);
            if (drawable != null) {
                // setCompoundDrawables draws nothing for a drawable without bounds, so bounds are
                // set first from the drawable's minimum size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                pinLabel.setCompoundDrawables(drawable, null, null, null);
            }
        }
        saveButton.setOnClickListener(this::onSaveButtonClicked);
        // Both switch listeners check isPressed, so setChecked calls made while restoring state do
        // not reach them.
        remindSwitch.setOnCheckedChangeListener(this::onRemindChanged);
        pinSwitch.setOnCheckedChangeListener(this::onPinChanged);
        // Without a create_date extra the entry is dated today, which also means the future-date
        // warning in proceedSave does not fire.
        if (createDate == null) {
            createDate = DateUtils.today();
        }
        refreshDate();
        initWheels();
        // 读取全局番茄钟偏好
        TomatoSetting tomatoSetting = AppSettings.getTomatoSetting(getActivity());
        if (tomatoSetting != null) {
            tomatoPeriod = tomatoSetting.getPeriod();
            shortRestPeriod = tomatoSetting.getShortPeriod();
            longRestPeriod = tomatoSetting.getLongPeriod();
            longRestIntervalNum = tomatoSetting.getLongRequestNum();
        }
        // scheduleId非空表示编辑模式，需拉取日程详情
        if (scheduleId != null) {
            // The fetch is asynchronous, so until it returns the panel shows the wheel defaults
            // and the AI bell label set in this method.
            fetchScheduleDetail(scheduleId);
        } else {
            // An entry created from the calendar page always starts as one-off and ignores the
            // stored repeat preferences.
            if (fromPage == FROM_PAGE.CALENDAR.ordinal()) {
                // 日历页面创建：不重复
                repeatType = "none";
                repeatRule = null;
            } else {
                // A non-null collection_id supplies the collection's own repeat type and rule,
                // which take precedence over the stored previous choice. If no type comes through,
                // the stored choice and then daily repetition still apply.
                if (collectionIds != null) {
                    // 分类业务进入时读取重复规则传参
                    repeatType = getIntent().getStringExtra("collection_repeat_type");
                    repeatRule = getIntent().getStringExtra("collection_repeat_rule");
                    String collectionName = getIntent().getStringExtra("collection_name");
                    collectionText.setText(TextUtils.isEmpty(collectionName) ? "" : collectionName);
                }
                if (repeatType == null) {
                    // 默认读取前一次选择的重复类型，没有则默认每日重复
                    repeatType = AppSettings.getString(getActivity(), "pre_repeat_type");
                    repeatRule = AppSettings.getString(getActivity(), "pre_repeat_rule");
                }

                if (repeatType == null) {
                    repeatType = "day";
                }
            }
            // This label is set before the recycled entry is applied; applyRecycledSchedule
            // rewrites it when an entry exists.
            repeatText.setText(RepeatText.getRepeatDescription(getActivity(), repeatType, repeatRule));

            // 读取前一次提醒开关状态
            boolean preclockStatus = AppSettings.contains(getActivity(), "pre_clock_status");
            // The switch and the reminder section are set together because onRemindChanged ignores
            // this programmatic change.
            remindSwitch.setChecked(preclockStatus);
            setRemindVisible(preclockStatus);
            // ap is 1 when the ap_status_schedule preference is present; createSchedule writes
            // that preference after a successful create.
            ap = AppSettings.contains(getActivity(), "ap_status_schedule") ? 1 : 0;
            // Runs last in create mode, so a recycled entry overrides the repeat, award, ap and
            // reminder defaults set above.
            applyRecycledSchedule();
        }
        // 恢复上一次的AI语音状态
        if (AppSettings.contains(this, "ap_status_schedule")) {
            bellText.setText(getActivity().getString(R.string.bell_ai_ap));
        } else {
            bellText.setText(getActivity().getString(R.string.bell_ai));
        }

    }

    /**
     * Copies a restored recycle-bin entry into the form. An empty repeat type falls back to day,
     * and an award of -1 shows the special label. A tool binding is applied first, and a plain
     * task type, if present, then replaces taskType and the task text. The reminder is switched on
     * only when itemTime parses as hour:minute, so "7:30" gives hour 7 and minute 30. A missing or
     * unparsable time switches the reminder off.
     */
    public final void applyRecycledSchedule() {
        if (recycledSchedule == null) {
            return;
        }
        if (!TextUtils.isEmpty(recycledSchedule.name)) {
            tagName = recycledSchedule.name;
            nameText.setText(tagName);
        }
        repeatType = TextUtils.isEmpty(recycledSchedule.repeatType) ? "day" : recycledSchedule.repeatType;
        repeatRule = recycledSchedule.repeatRule;
        repeatText.setText(RepeatText.getRepeatDescription(getActivity(), repeatType, repeatRule));
        award = recycledSchedule.award;
        awardText.setText(award == -1 ? getString(R.string.award_special) : String.valueOf(recycledSchedule.award));
        ap = recycledSchedule.ap;

        if (!TextUtils.isEmpty(recycledSchedule.toolBinding)) {
            toolBindingJson = recycledSchedule.toolBinding;
            ScheduleToolBinding binding = ScheduleToolBinding.fromJson(toolBindingJson);
            if (binding != null) {
                // Clears the task type so the binding counts as a mini-app choice; a recycled
                // taskType below can still replace it.
                taskType = "";
                applyToolBinding(binding);
            }
        }
        if (!TextUtils.isEmpty(recycledSchedule.taskType)) {
            taskType = recycledSchedule.taskType;
            if (taskType.equals(Constant.TASK_TYPE.TIMER.getValue())) {
                timerMinute = recycledSchedule.timerTaskMinute;
                taskText.setText(getActivity().getString(R.string.task_timer_minutes, timerMinute));
            } else if (taskType.equals(Constant.TASK_TYPE.STOPWATCH.getValue())) {
                taskText.setText(getActivity().getString(R.string.task_stopwatch));
            } else if (taskType.equals(Constant.TASK_TYPE.TOMATOCLOCK.getValue())) {
                taskText.setText(getActivity().getString(R.string.task_tomato_clock));
            }
        }
        if (!TextUtils.isEmpty(recycledSchedule.itemTime)) {
            String[] split = recycledSchedule.itemTime.split(":");
            if (split.length >= 2) {
                try {
                    hour = Integer.parseInt(split[0]);
                    minute = Integer.parseInt(split[1]);
                    // Wheel position equals the number because the lists start at 00, so the
                    // parsed values serve directly as positions.
                    hourWheel.setCurrentItem(hour);
                    minuteWheel.setCurrentItem(minute);
                    remindSwitch.setChecked(true);
                    setRemindVisible(true);
                    // Returning here skips the fallback below that turns the reminder off.
                    return;
                } catch (NumberFormatException ignored) {
                }
            }
        }
        remindSwitch.setChecked(false);
        setRemindVisible(false);
    }

    /**
     * 初始化小时/分钟滚轮，默认选中当前时间5分钟之后
     */
    public final void initWheels() {
        // 初始化滚轮
        List<String> hourList = new ArrayList<>();
        // Labels are zero-padded, so 7 becomes "07", and position i always holds the number i.
        for (int i = 0; i < 24; i++) {
             hourList.add("" + (i < 10 ? "0" : "") + i);
        }
        List<String> minuteList = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
             minuteList.add("" + (i < 10 ? "0" : "") + i);
        }

        // 获取当前时间并设置默认值
        int[] dateFields = DateUtils.toDateFields(DateUtils.now());
        hour = dateFields[3];
        minute = dateFields[4];
        minute+=5; // 默认5分钟之后
        // At 14:57 the minute becomes 62, which rolls over to 15:02. At 23:57 the value stays in
        // the same day and is clamped to 23:59 instead of wrapping to 00:02.
        if (minute > 59) {
            if (hour == 23) {
                minute = 59; // 保持在59分钟
            } else {
                minute -= 60; // 转换为下一小时
                hour += 1; // 小时加1
            }
        }
        hourAdapter = new TextListAdapter(getActivity(), hourList, hour, 20, 20);
        hourWheel.setVisibleItems(5);
        hourWheel.setViewAdapter(hourAdapter);
        hourWheel.setCurrentItem(hour);
        // The changing listener keeps hour in step with the wheel as the user scrolls it.
        hourWheel.addChangingListener(this::onHourChanged);

        minuteAdapter = new TextListAdapter(getActivity(), minuteList, minute, 20, 20);
        minuteWheel.setVisibleItems(5);
        minuteWheel.setViewAdapter(minuteAdapter);
        minuteWheel.setCurrentItem(minute);
        minuteWheel.addChangingListener(this::onMinuteChanged);
    }

    /**
     * 小时滚轮滚动回调
     */
    public final void onHourChanged(WheelView wheel, int oldValue, int newValue) {
        // Reads the label at the wheel's current position instead of newValue, so hour matches
        // what is shown; position 8 gives "08" and hour 8.
        hour = Integer.parseInt((String)hourAdapter.getItemText(wheel.getCurrentItem()));
    }
    /**
     * 分钟滚轮滚动回调
     */
    public final void onMinuteChanged(WheelView wheel, int oldValue, int newValue) {
        // Non-digit characters are removed before parsing, so "05" gives 5.
        minute =Integer.parseInt( ((String)minuteAdapter.getItemText(wheel.getCurrentItem())).replaceAll("\\D",""));
    }

    /**
     * 保存按钮点击：直接提交保存
     */
    private void onSaveButtonClicked(View view) {
        // Delegates to onSaveClicked, which also retries a pending recurrence attach.
        onSaveClicked();
    }

    /**
     * 精简日志输出到logcat
     */
    public static void logScheduleEvent(String message) {
       // Every create and edit trace passes through here with a "schedule " prefix under LOG_TAG.
       LogUtil.debug(LOG_TAG, "schedule " + message);
    }

    /**
     * 回显日程日期
     */
    public final void refreshDate() {
        // Does nothing when the date view is missing or createDate is empty; otherwise the
        // yyyy-MM-dd date is formatted with the date label resource.
        if (dateText != null && !TextUtils.isEmpty(createDate)) {
            String tag = getString(R.string.schedule_date_label);
            dateText.setText(DateUtils.formatDateLabel(createDate,"yyyy-MM-dd",tag));
        }
    }
    /**
     * 是否启用铃声提醒：控制铃声行、开关显示
     */
    public final void onRemindChanged(CompoundButton buttonView, boolean isChecked) {
        // isPressed is true only for a user touch, so programmatic setChecked calls are ignored
        // here; the code that makes them sets the visibility itself.
        if (!buttonView.isPressed()) {
            return;
        }
        setRemindVisible(isChecked);
    }
    /**
     * 置顶/懒人模式开关：懒人模式选中时自动填充提前提醒时长
     */
    public final void onPinChanged(CompoundButton buttonView, boolean isChecked) {
        // Same isPressed guard as onRemindChanged, so restoring the switch from stored data does
        // not clear the task or show the lazy-mode dialog.
        if (!buttonView.isPressed()) {
            return;
        }
        // On a countdown entry the switch only sets isPinned to 1 or 0, which both save requests
        // send as is_pinned.
        if (isFromCountdown()) {
            isPinned = isChecked ? 1 : 0;
            return;
        }
        // Turning lazy mode on sets the default reminder offsets and clears any timer task. It
        // resets timerMinute to -1, so the edit request leaves out timer_period.
        if (isChecked) {
            beforehandMinute = DEFAULT_BEFOREHAND_MINUTES;
            if (taskType != null) {
                taskType = null;
                taskText.setText("");
                timerMinute = -1;
                ToastHelper.showTimed(getActivity(), getActivity().getString(R.string.lazy_mode_task_cleared));
            }
            // Once ignore_lazy_mode is stored, the explanatory dialog no longer appears.
            if (AppSettings.contains(getActivity(), "ignore_lazy_mode")) {
                return;
            }
            new LazyModeDialog(getActivity()).show();
        } else {
            // Turning it off clears the offsets, so no beforehand_minute part is sent.
            beforehandMinute = null;
        }
    }
    /**
     * 分类选择回调
     */
    public final void applyCollection(String name, String id) {
        // The ID is stored even when empty, and an empty name shows the none label.
        collectionIds = id;
        if (TextUtils.isEmpty(name)) {
            collectionText.setText(getActivity().getString(R.string.none));
        } else {
            collectionText.setText(name);
        }
    }

    /**
     * 选择日期：记录用户选择的日期
     */
    public final void applyDate(String date) {
        // The new date feeds the future-date and not-today checks in proceedSave and the date
        // parts of both requests.
        createDate = date;
        refreshDate();
    }

    /**
     * 选择小程序：构建 TOOL_BINDING 载荷
     */
    public final void applyMiniApp(MiniAppPermission permission, String json) {
        // A mini-app binding replaces any timer task. taskType becomes null, so no timer_type is
        // sent, while the JSON goes out as tool_binding_json.
        taskType = null;
        toolBindingJson = json;
        taskText.setText(permission.displayName());
    }

    /**
     * 选择任务类型（计时器/秒表/番茄钟）
     */
    public final void applyToolSelection(boolean availableCheckBox, int type, int timerMin, int tomatoTimerPeriod,
                                    int tomatoShortRestPeriod, int tomatoLongRestPeriod, int intervalNum) {
        // 用户重新选择工具箱后，清空先前的工具绑定载荷
        toolBindingJson = "";
        // type uses the numbering built in onClick: 0 is the timer, 1 the stopwatch, and any other
        // value the tomato clock. With the checkbox off the task is cleared and the text shows
        // none.
        if (availableCheckBox) {
            if (type == 0) {
                taskText.setText(getActivity().getString(R.string.task_timer_minutes, timerMin));
                // Stored in minutes; the requests send timerMinute * 60, so 25 becomes a
                // timer_period of 1500.
                timerMinute=timerMin;
                taskType = Constant.TASK_TYPE.TIMER.getValue();
            } else if (type == 1) {
                taskText.setText(getActivity().getString(R.string.task_stopwatch));
                taskType = Constant.TASK_TYPE.STOPWATCH.getValue();
            } else {
                taskText.setText(getActivity().getString(R.string.task_tomato));
                taskType = Constant.TASK_TYPE.TOMATOCLOCK.getValue();
                // These tomato values overwrite the defaults loaded from the global tomato
                // settings in initViews.
                tomatoPeriod = tomatoTimerPeriod;
                shortRestPeriod = tomatoShortRestPeriod;
                longRestPeriod = tomatoLongRestPeriod;
                longRestIntervalNum = intervalNum;
            }
        } else {
            taskText.setText(getActivity().getString(R.string.none));
            taskType = null;
        }
    }

    /**
     * 重复周期选择回调
     */
    public final void applyRepeatSelection(boolean selected, String type, String rule, boolean holidayFlag) {
        // Type and rule are always replaced, even by null; the holiday flag and the label change
        // only when the new type is non-null.
        repeatType = type;
        repeatRule = rule;
        if (repeatType != null) {
            // 更新重复规则UI显示
            repeatText.setText(RepeatText.getRepeatDescription(getActivity(), repeatType, repeatRule));
            filterHoliday = holidayFlag;
        }

    }

    /**
     * Records a custom recurrence from the dialog and marks it custom. A later successful edit
     * with editType 0 then runs attachRecurrence, and a create sends it as recurrence_json and
     * attaches it afterwards.
     */
    public final void applyCustomRepeat(String json, String display) {
        recurrenceJson = json;
        repeatDisplay = display;
        customRecurrence = true;
        if (!TextUtils.isEmpty(display)) {
            repeatText.setText(display);
        }
    }

    /**
     * 奖励分：取消则清零；选择数字则回显
     */
    public final void applyAward(boolean awardCheckBox, float awardsix) {
        // -1 shows the special award label. Unchecking resets award to 0, which createSchedule
        // leaves out of its form.
        if(awardCheckBox){
            award = awardsix;
            if (awardsix == -1) {
                awardText.setText(getActivity().getString(R.string.award_special));
            } else {
                awardText.setText(String.valueOf(awardsix));
            }
        }else{
            award = 0f;
            awardText.setText(getActivity().getString(R.string.none));
        }

    }

    /**
     * 编辑日程时按用户选择的编辑类型提交 schedule_update_all。
     */
    public final void submitEditAfterChoice(String name, int editType) {
        // editType is the scope chosen in the TipButtonsDialog shown by checkTimeConflict, and it
        // is sent unchanged as edit_type.
        submitScheduleEdit(name, editType);
    }

    /**
     * 从TagDialog保存标签ID和名称
     */
    public final void applyTag(String id, String name) {
        // A chosen tag ID takes precedence over typed text when onSaveClicked picks the name
        // value.
        tagId = id;
        tagName = name;
        nameText.setText(name);
    }

    /**
     * 用户确认“忽略提醒”时的继续创建
     */
    public final void createWithoutWarning(String name) {
        // Reached from the imminent-reminder dialog; it skips the remaining proceedSave checks and
        // creates directly.
        createSchedule(name);
    }

    /**
     * 编辑模式：读取本地保存的铃声名称用于回显
     */
    public final String loadBellName() {
        // Only edit mode has a key to read; the value is whatever saveBellName stored after an
        // earlier successful edit of the same schedule.
        if (TextUtils.isEmpty(scheduleId)) {
            return null;
        }
        return AppSettings.getString(getActivity(), buildBellPrefKey(scheduleId));
    }

    /**
     * Build schedule recurrence payload source.
     */
    public final String buildRecurrenceJson() {
        // A stored recurrence wins. Otherwise a version 1 object with interval 1 is built from the
        // simple repeat fields. For example, type define, rule "1,3" and no holiday filter give
        // {"version":1,"type":"define","rule":"1,3","interval":1,"filter_holiday":false}. A null
        // or empty type becomes none, and an empty rule is left out.
        if (!TextUtils.isEmpty(recurrenceJson)) {
            return recurrenceJson;
        }
        JsonObject json = new JsonObject();
        json.addProperty("version", 1);
        json.addProperty("type", TextUtils.isEmpty(repeatType) ? "none" : repeatType);
        if (!TextUtils.isEmpty(repeatRule)) {
            json.addProperty("rule", repeatRule);
        }
        json.addProperty("interval", 1);
        json.addProperty("filter_holiday", filterHoliday);
        return json.toString();
    }

    /**
     * Replaces the local recurrence with the server's canonical_recurrence object for the schedule
     * being edited. State is left untouched unless the response succeeds with body code "200" and
     * data. A missing or non-object field sets recurrenceJson to null. customRecurrence is reset,
     * so saving without touching the repeat does not attach it again.
     */
    public final void fetchCanonicalRecurrence() {
        if (TextUtils.isEmpty(scheduleId)) {
            return;
        }
        RetrofitUtil.createApi(ClientService.class, getActivity())
                .scheduleRecurrenceDetail(AppSettings.getUser(getActivity()).getAccess_token(), scheduleId)
                .enqueue(new retrofit2.Callback<BaseModel<JsonObject>>() {
                    @Override
                    public void onResponse(retrofit2.Call<BaseModel<JsonObject>> call,
                                           retrofit2.Response<BaseModel<JsonObject>> response) {
                        BaseModel<JsonObject> body = response.body();
                        if (!response.isSuccessful() || body == null || !"200".equals(body.getCode())
                                || body.getData() == null) {
                            return;
                        }
                        JsonElement canonical = body.getData().has("canonical_recurrence")
                                ? body.getData().get("canonical_recurrence") : null;
                        recurrenceJson = canonical != null && canonical.isJsonObject() ? canonical.getAsJsonObject().toString() : null;
                        customRecurrence = false;
                        repeatDisplay = CustomRepeatDialog.formatRepeatSummary(getActivity(), recurrenceJson);
                        if (!TextUtils.isEmpty(repeatDisplay)) {
                            repeatText.setText(repeatDisplay);
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<BaseModel<JsonObject>> call, Throwable t) {
                    }
                });
    }

    /**
     * 编辑模式：拉取日程详情并回填控件
     */
    public final void fetchScheduleDetail(String scheduleId) {
        // Sends the list's createDate along with the ID. On success the detail fills the form and
        // the canonical recurrence is fetched next. Detail data that is null closes the activity,
        // while a null response model is ignored.
        retrofit2.Call<BaseModel<ScheduleModel.SchedulesBean>> detailCall = RetrofitUtil.createApi(ClientService.class, getActivity()).getScheduleDetail(AppSettings.getUser(getActivity()).getAccess_token(), scheduleId, createDate);
        new APIHttpClient<BaseModel<ScheduleModel.SchedulesBean>>(this, detailCall).doRequest(new APIHttpResponseHandler<BaseModel<ScheduleModel.SchedulesBean>>() {
            @Override
            public void onSYouSuccess(BaseModel<ScheduleModel.SchedulesBean> data) {
                super.onSYouSuccess(data);
                // 空模型容错
                if (data == null) return;
                schedule = data.getData();
                // 未获取到日程则直接关闭
                if (schedule == null) {
                    finish();
                    return;
                }
                populateSchedule();
                // Runs after populateSchedule, so the canonical summary can replace the repeat
                // text set from the detail.
                fetchCanonicalRecurrence();
            }
        });
    }

    /**
     * 详情数据回填到各控件
     */
    public final void populateSchedule() {
        // Fills the controls from the fetched detail. The reminder time is an "HH:mm" string; an
        // empty one turns the reminder off, otherwise the wheels move to the parsed values.
        // voice_type maps to an audio type and a label, and an unknown value leaves audioType as
        // it was. A non-empty recurrence_json overrides the simple repeat label.
        if (schedule == null) return;
        nameText.setText(schedule.getName());
        // 编辑模式下若未显式选择新标签，就沿用主名称
        tagName = schedule.getName();
        if (schedule.getItem_time().isEmpty()) {
            // 未保存时间则隐藏提醒区域
            setRemindVisible(false);
            remindSwitch.setChecked(false);
        } else {
            // 回显小时/分钟
            setRemindVisible(true);
            remindSwitch.setChecked(true);
            String[] timeParts = schedule.getItem_time().split(":");
            hour = Integer.parseInt(timeParts[0]);
            minute = Integer.parseInt(timeParts[1]);
            hourWheel.setCurrentItem(hour);
            minuteWheel.setCurrentItem(minute);

            // 回显铃声类型/文件
            switch (schedule.getVoice_type()) {
                case "sys_voice":
                    audioType = Constant.AUDIO_TYPE.SYSTEM_BELL;
                    // The detail carries no bell name for system and custom bells, so the name
                    // saved locally under this schedule's ID is used, falling back to the generic
                    // label.
                    bellName = loadBellName();
                    bellText.setText(resolveBellDisplayName(getActivity().getString(R.string.bell_system)));
                    break;
                case "summary_voice":
                    audioType = Constant.AUDIO_TYPE.AI;
                    if (schedule.getAp() == 1) {
                        bellText.setText(getActivity().getString(R.string.bell_ai_ap));
                    } else {
                        bellText.setText(getActivity().getString(R.string.bell_ai));
                    }
                    break;
                case "sleep_voice":
                    audioType = Constant.AUDIO_TYPE.SLEEP;
                    bellText.setText(getActivity().getString(R.string.bell_sleep));
                    break;
                case "tape_voice":
                    audioType = Constant.AUDIO_TYPE.RECORD;
                    bellText.setText(getActivity().getString(R.string.bell_record));
                    break;
                case "define_voice":
                    audioType = Constant.AUDIO_TYPE.MY_BELL;
                    bellName = loadBellName();
                    bellText.setText(resolveBellDisplayName(getActivity().getString(R.string.bell_custom)));
                    break;
                case "getup_voice":
                    audioType = Constant.AUDIO_TYPE.GET_UP;
                    bellText.setText(getActivity().getString(R.string.bell_get_up));
                    break;

            }
        }
        // The pin switch means pinned on countdown entries and lazy mode elsewhere; restoring lazy
        // mode also restores the default offsets.
        if (isFromCountdown()) {
            pinSwitch.setChecked(schedule.getIs_pinned() == 1);
            beforehandMinute = null;
        } else {
            pinSwitch.setChecked(schedule.isLazy_mode());
            beforehandMinute = schedule.isLazy_mode() ? DEFAULT_BEFOREHAND_MINUTES : null;
        }
        // 回显任务类型
        ScheduleToolBinding toolBinding = schedule.getTool_binding();
        // A mini-app binding takes precedence over task_type, and its JSON is kept so that an edit
        // sends it again.
        if (toolBinding != null && "mini_app".equals(toolBinding.getType())) {
            taskType = null;
            toolBindingJson = toolBinding.toJson();
            applyToolBinding(toolBinding);
        } else if (schedule.getTask_type() != null) {
            taskType = schedule.getTask_type();
            if (!TextUtils.isEmpty(taskType)) {
                // Any task type other than timer or stopwatch is shown as a tomato clock and
                // restores the four tomato periods.
                if (taskType.equals("timer")) {
                    taskText.setText(getActivity().getString(R.string.task_timer_minutes, schedule.getTimer_task_minute()));
                    timerMinute = schedule.getTimer_task_minute();
                } else if (taskType.equals("stopwatch")) {
                    taskText.setText(getActivity().getString(R.string.task_stopwatch));
                } else {
                    taskText.setText(getActivity().getString(R.string.task_tomato));
                    tomatoPeriod = schedule.getTomato_period();
                    shortRestPeriod = schedule.getShort_rest_period();
                    longRestPeriod = schedule.getLong_rest_period();
                    longRestIntervalNum = schedule.getLong_rest_interval_num();
                }
            } else {
                taskType = null;
                taskText.setText(getActivity().getString(R.string.none));
            }
        }
        // 回显重复规则
        repeatType = schedule.getRepeat_type();
        repeatRule = schedule.getRepeat_rule();
        if (repeatType != null) {
            // 更新重复规则UI显示
            repeatText.setText(RepeatText.getRepeatDescription(getActivity(), repeatType, repeatRule));
            filterHoliday = schedule.isFilter_holiday();
        }
        // customRecurrence stays false, so a recurrence that came from the server is shown but not
        // attached again on save.
        if (!TextUtils.isEmpty(schedule.getRecurrence_json())) {
            recurrenceJson = schedule.getRecurrence_json();
            customRecurrence = false;
            repeatDisplay = CustomRepeatDialog.formatRepeatSummary(getActivity(), recurrenceJson);
            if (!TextUtils.isEmpty(repeatDisplay)) {
                repeatText.setText(repeatDisplay);
            }
        }
        // 回显奖励分
        award = schedule.getAward();
        // An award of -1 shows the special label, and 2.5 shows "2.5".
        if (award == -1) {
            awardText.setText(R.string.award_special);
        } else {
            awardText.setText(String.valueOf(schedule.getAward()));
        }
        collectionIds = schedule.getCollection_ids();
        if (!TextUtils.isEmpty(schedule.getCollection_names())) {
            collectionText.setText(schedule.getCollection_names());
        }
        ap = schedule.getAp();
        isPinned = schedule.getIs_pinned();
        String tag = getString(R.string.schedule_date_label);
        // 优先使用列表传入的日期，没有则使用详情里的日期
        if (TextUtils.isEmpty(createDate)) {
            createDate = schedule.getCreate_date();
        }
        dateText.setText(DateUtils.formatDateLabel(createDate,"yyyy-MM-dd",tag));

    }

    /**
     * Countdown mode depends only on the launch extra, not on the schedule data.
     */
    public final boolean isFromCountdown() {
        return fromPage == FROM_PAGE.COUNTDOWN_LIST.ordinal();
    }

    /**
     * Combined with isFromCountdown to choose the minimal layout for a new countdown entry.
     */
    public final boolean hasScheduleId() {
        return !TextUtils.isEmpty(scheduleId);
    }

    /**
     * 控制铃声界面显示隐藏
     */
    public final void setRemindVisible(boolean show) {
        // On countdown entries the pin toggle stays visible. Elsewhere it follows the reminder
        // state and is hidden with INVISIBLE, so it keeps its space. The detail section and the
        // task row are hidden with GONE.
        remindText.setText(show ? getActivity().getString(R.string.remind_on) : getActivity().getString(R.string.remind_off));
        if (isFromCountdown()) {
            pinSwitch.setVisibility(View.VISIBLE);
            pinLabel.setVisibility(View.VISIBLE);
        } else {
            pinSwitch.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
            pinLabel.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }
        remindDetailLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        optionsLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 点击事件入口
     */
    @Override
    public void onClick(View v) {
        // Dispatches by comparing v with the binding's views; each branch opens a dialog or
        // activity whose callback writes back into the fields.
        if (v == bindingPanel.includedRow.backButton) {
            finish();
        } else if (v == bindingPanel.row2) {
            // Outside countdown mode, an active reminder blocks the tool picker and shows the
            // lazy-mode task tip instead.
            if (!isFromCountdown() && remindSwitch.isChecked()) {
                showInfoDialog();
                return;
            }
            // 工具箱计时器选择/清除
            int interval = TextUtils.isEmpty(taskType)||taskType.equals("timer")?0:taskType.equals("stopwatch")?1:2;
            new ToolSelectDialog(this, interval, timerMinute,tomatoPeriod,
                    shortRestPeriod, longRestPeriod,
                    longRestIntervalNum).bindFromJson(toolBindingJson).setDeviceAndListener(timePalaceId, this::applyMiniApp).setResultListener(this::applyToolSelection).show();
        } else if (v == bindingPanel.row6) {
            // 重复周期选择
            RepeatSelectDialog repeatSelectDialog = new RepeatSelectDialog(getActivity(), repeatType, repeatRule, filterHoliday, recurrenceJson, createDate, repeatDisplay);
            repeatSelectDialog.setListener(this::applyRepeatSelection);
            repeatSelectDialog.setCustomListener(this::applyCustomRepeat);
            repeatSelectDialog.show();
        } else if (v == bindingPanel.row4) {
            // 奖励分设置
            new AwardSelectDialog(this, award).setListener(this::applyAward).show();
        } else if (v == bindingPanel.row1) {
            // 标签
            openTagDialog();
        } else if (v == bindingPanel.row3) {
            // 声音
            Intent intent = new Intent();
            // The current bell state goes to SelectBellActivity, and the reply comes back in
            // onActivityResult under REQUEST_CODE_SELECT_BELL.
            intent.putExtra("audio_type", audioType);
            intent.putExtra("select_value", bellValue);
            intent.putExtra("select_name", bellName);
            intent.putExtra("ap", ap);
            intent.setClass(getActivity(), SelectBellActivity.class);
            startActivityForResult(intent, REQUEST_CODE_SELECT_BELL);
        } else if (v == bindingPanel.row5) {
            ClassifyDialog classifyDialog = new ClassifyDialog(this,collectionIds);
            classifyDialog.setSelectListener(this::applyCollection);
            classifyDialog.show();
        } else if (v == bindingPanel.row7) {
            SelectDateDialog selectDateDialog = new SelectDateDialog(getActivity(), createDate); // Pass current createDate to initialize
            selectDateDialog.setStringListener(this::applyDate);
            selectDateDialog.show();
        }
    }

    /**
     * Comma-separated reminder offsets for lazy mode, sent as beforehand_minute; onPinChanged and
     * populateSchedule assign it.
     */
    public static final String DEFAULT_BEFOREHAND_MINUTES = "0,-5,-10,-15";
    /**
     * Label beside pinSwitch; initViews changes its text and icon for countdown entries.
     */
    public TextView pinLabel;

    /**
     * 接收铃声选择结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful bell selection that returns data is handled; a cancel keeps the
        // previous bell.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_SELECT_BELL && data != null) {
            // 读取铃声选择结果
            audioType = (Constant.AUDIO_TYPE) data.getSerializableExtra("audio_type");
            bellValue = data.getStringExtra("select_value");
            bellName = data.getStringExtra("select_name");
            ap = data.getIntExtra("ap", 0);
            // 自定义和AI语音显示对应名称
            if (audioType == Constant.AUDIO_TYPE.AI) {
                bellName = null;
                bellValue = null;
                if (ap == 1) {
                    bellText.setText(getActivity().getString(R.string.bell_ai_ap));
                } else {
                    bellText.setText(getActivity().getString(R.string.bell_ai));
                }
            } else if (audioType == Constant.AUDIO_TYPE.RECORD) {
                bellText.setText(getString(R.string.bell_record_format,bellName));
            } else if (audioType == Constant.AUDIO_TYPE.SYSTEM_BELL
                    || audioType == Constant.AUDIO_TYPE.GET_UP
                    || audioType == Constant.AUDIO_TYPE.SLEEP) {
                // System, wake-up and sleep bells show their name localized through
                // resolveBellDisplayName.
                bellText.setText(resolveBellDisplayName(String.valueOf(bellName)));
            } else {
                bellText.setText(String.valueOf(bellName));
            }
        }
    }

    /**
     * Informational dialog with a single OK button; it changes no state.
     */
    public final void showInfoDialog() {
        new MaterialDialog.Builder(getActivity()).content(getActivity().getString(R.string.lazy_mode_task_tip))
                .positiveText(getActivity().getString(R.string.ok)).show();
    }
    /**
     * 检查用户是否更改时间
     * 如果更改则询问用户对周期事件的修改范围
     */
    public final void checkTimeConflict(final String name) {
        // 格式化时间
        String newTime = StringUtil.padTwoDigits(hour) + ":" + StringUtil.padTwoDigits(minute);

        // 时间未修改
        if (StringUtil.isSameTime(schedule.getItem_time(), newTime)) {
            // Needs schedule to be loaded; proceedSave calls this only in edit mode. newTime is
            // zero-padded, so hour 7 and minute 5 give "07:05", and it is compared with the stored
            // item_time. An unchanged time is submitted with editType 0.
            submitScheduleEdit(name, 0);
            return;
        }

        // 周期事件弹出提醒
        if (schedule.getRepeat_type() == null || !schedule.getRepeat_type().equals("none")) {
            // A null repeat type counts as repeating, so the user picks the edit scope, which
            // becomes edit_type; only a type of none submits at once.
            TipButtonsDialog tipButtonsDialog = new TipButtonsDialog(getActivity(), 0);
            tipButtonsDialog.setOnChoiceListener(which -> submitEditAfterChoice(name, which));
            tipButtonsDialog.show();
        } else {
            // 单次事件直接修改
            submitScheduleEdit(name, 0);
        }
    }

    /**
     * 回显小程序工具绑定，并在拉取权限后刷新显示
     */
    public final void applyToolBinding(ScheduleToolBinding binding) {
        // Shows the cached display name at once. If a device ID exists, it then fetches the
        // mini-app permissions for that device, stores them in MiniAppCache and shows the name
        // again from the updated cache. On failure the cached text stays.
        taskText.setText(MiniAppCache.getDisplayName(getActivity(), timePalaceId, binding));
        if (TextUtils.isEmpty(timePalaceId)) {
            return;
        }
        RetrofitUtil.createApi(ClientService.class, getActivity())
                .miniAppPermissions(AppSettings.getUser(getActivity()).getAccess_token(), timePalaceId)
                .enqueue(new retrofit2.Callback<BaseModel<List<MiniAppPermission>>>() {
                    @Override
                    public void onResponse(retrofit2.Call<BaseModel<List<MiniAppPermission>>> call,
                                           retrofit2.Response<BaseModel<List<MiniAppPermission>>> response) {
                        BaseModel<List<MiniAppPermission>> body = response.body();
                        if (response.isSuccessful() && body != null && body.getData() != null) {
                            MiniAppCache.savePermissions(getActivity(), timePalaceId, body.getData());
                            taskText.setText(MiniAppCache.getDisplayName(getActivity(), timePalaceId, binding));
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<BaseModel<List<MiniAppPermission>>> call, Throwable t) {
                    }
                });
    }

    /**
     * Sends the whole form to schedule_update_all as a multipart post. A blocking progress dialog
     * shows and the save button stays disabled until a response or failure arrives. Unlike
     * createSchedule it always sends award, schedule_id, se_date, edit_type and
     * is_from_collection. On a 200 result it stores the bell name and the repeat and reminder
     * preferences, then finishes with a refresh. Other results only log and leave the panel open.
     */
    public final void submitScheduleEdit(String name, int editType) {
        MaterialDialog progressDialog = new MaterialDialog.Builder(getActivity())
                .content(getActivity().getString(R.string.updating))
                .cancelable(false)
                .progress(true, 0)
                .show();
        saveButton.setEnabled(false);
        MediaType MEDIA_TYPE_OCTET = MediaType.parse("application/octet-stream");

        // A new client is built for each request, with the version and language headers from
        // addEditRequestHeaders and 60-second connect, write and read timeouts.
        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
        // 添加拦截器
        httpBuilder.addInterceptor(chain -> addEditRequestHeaders(chain));
        // 设置请求时间（单位：秒）
        httpBuilder.connectTimeout(60, TimeUnit.SECONDS);
        httpBuilder.writeTimeout(60, TimeUnit.SECONDS);
        httpBuilder.readTimeout(60, TimeUnit.SECONDS);
        OkHttpClient client = httpBuilder.build();
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        if (remindSwitch.isChecked()) {
            // remind_time joins createDate with unpadded numbers, so hour 9 and minute 5 give the
            // date followed by " 9:5".
            multipartBodyBuilder.addFormDataPart("remind_time", createDate + " " + hour + ":" + minute);
            multipartBodyBuilder.addFormDataPart("audio_type", String.valueOf(audioType.getCode()));
            // Recorded and custom bells upload the file at bellValue as audio_data, other non-AI
            // types send bellValue as bell_id, and the AI voice sends neither.
            if (audioType != Constant.AUDIO_TYPE.RECORD && audioType != Constant.AUDIO_TYPE.MY_BELL) {
                if (bellValue != null && audioType != Constant.AUDIO_TYPE.AI) {
                    // 非自定义铃声添加 bell_id
                    multipartBodyBuilder.addFormDataPart("bell_id", bellValue);
                }
            } else if (bellValue != null) {
                // 自定义铃声添加 audio_data
                File file = new File(bellValue);
                multipartBodyBuilder.addFormDataPart("audio_data", file.getName(), RequestBody.create(MEDIA_TYPE_OCTET, file));
            }
            if(beforehandMinute!=null){
                multipartBodyBuilder.addFormDataPart("beforehand_minute", beforehandMinute);
            }
        }
        if (taskType != null) {
            multipartBodyBuilder.addFormDataPart("timer_type", taskType);
            if (taskType.equals(Constant.TASK_TYPE.TIMER.getValue())) {
                // -1 marks a timer cleared by lazy mode, and then no period is sent.
                if (timerMinute != -1) {
                    multipartBodyBuilder.addFormDataPart("timer_period", "" + timerMinute * 60);
                }
            } else if (taskType.equals(Constant.TASK_TYPE.TOMATOCLOCK.getValue())) {
                multipartBodyBuilder.addFormDataPart("tomato_period", "" + tomatoPeriod);
                multipartBodyBuilder.addFormDataPart("tomato_short_rest_period", "" + shortRestPeriod);
                multipartBodyBuilder.addFormDataPart("tomato_long_rest_period", "" + longRestPeriod);
                multipartBodyBuilder.addFormDataPart("tomato_long_rest_interval_num", "" + longRestIntervalNum);
            }
        }

        // applyToolSelection sets this to an empty string instead of null, so a tool_binding_json
        // part is still sent after a plain tool is picked.
        if (toolBindingJson != null) {
            multipartBodyBuilder.addFormDataPart("tool_binding_json", toolBindingJson);
        }

        if (repeatType != null) {
            if (repeatRule != null) {
                multipartBodyBuilder.addFormDataPart("repeat_rule", repeatRule);
            }
            multipartBodyBuilder.addFormDataPart("repeat_type", repeatType);
            multipartBodyBuilder.addFormDataPart("filter_holiday", filterHoliday ? "1" : "0");
        }
        if (collectionIds != null) {
            multipartBodyBuilder.addFormDataPart("collection_id", collectionIds);
        }
        multipartBodyBuilder.addFormDataPart("award", "" + award);
        multipartBodyBuilder.addFormDataPart("access_token", AppSettings.getUser(getActivity()).getAccess_token());
        multipartBodyBuilder.addFormDataPart("time_palace_id", timePalaceId);
        multipartBodyBuilder.addFormDataPart("schedule_id", scheduleId);
        multipartBodyBuilder.addFormDataPart("name", name);
        // 添加额外参数：编辑类型和选择的日期
        multipartBodyBuilder.addFormDataPart("se_date", createDate);
        multipartBodyBuilder.addFormDataPart("edit_type", "" + editType);
        multipartBodyBuilder.addFormDataPart("is_from_collection", String.valueOf(fromCollection));
        multipartBodyBuilder.addFormDataPart("ap", String.valueOf(ap));
        multipartBodyBuilder.addFormDataPart("is_pinned", String.valueOf(isPinned));
        logScheduleEvent("edit_request schedule_id=" + scheduleId
                + " name=" + name
                + " se_date=" + createDate
                + " edit_type=" + editType
                + " remind=" + remindSwitch.isChecked()
                + " remind_time=" + createDate + " " + hour + ":" + minute
                + " repeat_type=" + repeatType
                + " repeat_rule=" + repeatRule
                + " task_type=" + taskType
                + " timer_min=" + timerMinute
                + " award=" + award
                + " filter_holiday=" + filterHoliday
                + " time_palace_id=" + timePalaceId
                + " collection_id=" + collectionIds
                + " ap=" + ap
                + " pinned=" + isPinned);

        RequestBody requestBody = multipartBodyBuilder.build();
        Request request = new Request.Builder()
                .url("https://schedule-api.example:5010/tm_api/v6/app/schedule_update_all/")
                .post(requestBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                logScheduleEvent("edit_failure schedule_id=" + scheduleId + " message=" + e.getMessage());
                // OkHttp runs enqueue callbacks off the main thread, so UI changes are posted
                // through runOnUiThread.
                runOnUiThread(() -> {
                    saveButton.setEnabled(true);
                    progressDialog.dismiss();
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The button and dialog are restored before the body is parsed, so any outcome
                // leaves the form usable.
                runOnUiThread(() -> {
                    saveButton.setEnabled(true);
                    progressDialog.dismiss();
                });
                if (response.isSuccessful()) {
                    try {
                        // The edit response is read as ResponseResult and compared with
                        // HttpCode.CODE_200, while the create path compares a string code.
                        ResponseResult result = new Gson().fromJson(response.body().string(), ResponseResult.class);
                        if (result.getCode() == HttpCode.CODE_200) {
                            logScheduleEvent("edit_success schedule_id=" + scheduleId
                                    + " code=" + result.getCode()
                                    + " msg=" + result.getMsg());
                            // The pre_repeat_type, pre_repeat_rule and pre_clock_status keys
                            // provide the defaults that initViews uses for the next new schedule.
                            saveBellName();
                            AppSettings.saveBoolean(getActivity(), "filter_holiday", filterHoliday);
                            AppSettings.saveString(getActivity(), "pre_repeat_type", repeatType);
                            AppSettings.saveString(getActivity(), "pre_repeat_rule", repeatRule);
                            AppSettings.saveBoolean(getActivity(), "pre_clock_status", remindSwitch.isChecked());
                            // Attaches only a custom recurrence when editType is 0. fromCollection
                            // is true, so finishWithRefresh runs only after a successful attach,
                            // and a failure shows a toast instead.
                            if (customRecurrence && editType == 0) {
                                runOnUiThread(() -> attachRecurrence(scheduleId, true, AddScheduleActivity.this::finishWithRefresh));
                            } else {
                                runOnUiThread(AddScheduleActivity.this::finishWithRefresh);
                            }
                        } else {
                            logScheduleEvent("edit_api_failure schedule_id=" + scheduleId
                                    + " code=" + result.getCode()
                                    + " msg=" + result.getMsg());
                        }
                    } catch (IOException e) {
                        logScheduleEvent("edit_parse_failure schedule_id=" + scheduleId + " message=" + e.getMessage());
                        e.printStackTrace();
                    }
                } else {
                    logScheduleEvent("edit_http_failure schedule_id=" + scheduleId + " code=" + response.code());
                    response.close();
                }
            }
        });
    }


    /**
     * 保存入口：
     * 待附加重复规则时先附加；
     * 23点至次日6点前开启提醒时先弹窗确认；
     * 其余直接进入保存流程
     */
    public final void onSaveClicked() {
        // A pending ID means an earlier create succeeded but attaching its recurrence failed. The
        // retry therefore only attaches again, without a second create, and on success returns the
        // stored collectionModel.
        if (!TextUtils.isEmpty(pendingScheduleId)) {
            attachRecurrence(pendingScheduleId, true, AddScheduleActivity.this::returnCurrentCollection);
            return;
        }
        // When a tag ID is present it goes out in the name field instead of the typed name.
        String name = tagId == null ? tagName : tagId;
        // Night means hour 23 or hours 0 to 5, so 22:30 is not night and 05:59 is.
        boolean nightRemind = (hour > 22 || hour < 6) && remindSwitch.isChecked();

        if (nightRemind) {
            TipButtonsDialog tipButtonsDialog = new TipButtonsDialog(getActivity(), 1);
            tipButtonsDialog.setOnProceed(() -> saveAfterWarning(name));
            tipButtonsDialog.show();
            return;
        }

        proceedSave(name);
    }
    /**
     * 根据重复规则判断当日是否需要提醒
     */
    public final boolean shouldRemindToday() {
        // Decides whether a new schedule dated today would fire today. Today in the basic-data
        // holiday list with the filter on returns false first. Any recurrence JSON returns true,
        // and so do null, day, none, month, year and aibin. define and copy split repeatRule on
        // commas and match today's weekday number or today's date string; work_day matches 1 to 5
        // and weekend 6 or 7.
        boolean availableCheckBox = Arrays.asList(AppSettings.getBasicData(getActivity()).getHolidays()).contains(DateUtils.today());
        if (filterHoliday && availableCheckBox) {
            // 节假日且过滤假日提醒时直接返回false
            return false;
        } else if (!TextUtils.isEmpty(recurrenceJson)) {
            return true;
        } else if (repeatType == null || repeatType.equals("day")
                || repeatType.equals("none")
                || repeatType.equals("month")
                || repeatType.equals("year")
                || repeatType.equals("aibin")) {
            return true;
        } else if (repeatType.equals("define")) {
            int dayOfWeek = DateUtils.dayOfWeek();
            // 每周指定重复：命中则提醒
            List<String> definePlan = Arrays.asList(repeatRule.split(","));
            if (definePlan.contains(String.valueOf(dayOfWeek))) {
                return true;
            }
        }
        if (repeatType.equals("work_day")) {
            // 工作日：周一至周五
            int dayOfWeek = DateUtils.dayOfWeek();
            if (dayOfWeek >= 1 && dayOfWeek <= 5) {
                return true;
            }
        }
        if (repeatType.equals("weekend")) {
            // 周末：周六、周日
            int dayOfWeek = DateUtils.dayOfWeek();
            if (dayOfWeek == 6 || dayOfWeek == 7) {
                return true;
            }
        }
        if (repeatType.equals("copy")) {
            // 自定义复制：规则中包含今日
            List<String> times = Arrays.asList(repeatRule.split(","));
            boolean contains = times.contains(DateUtils.today());
            if (contains) {
                return true;
            }
        }
        return false;
    }

    /**
     * 创建请求添加请求头：版本号、语言与原始方法
     */
    public final Response addRequestHeaders(Interceptor.Chain chain) throws IOException {
        // Interceptor for createSchedule: rebuilds the request with version set to the app version
        // name and lan set to 0 for Chinese or 1 otherwise, keeping the method and body.
        Request original = chain.request();
        Request.Builder requestBuilder = original.newBuilder()
                .header("version", AppVersionUtils.getVersionName(this))
                .header("lan", AppSettings.isChineseLanguage(this) ? "0" : "1")
                .method(original.method(), original.body());
        Request request = requestBuilder.build();
        return chain.proceed(request);
    }

    /**
     * 编辑请求添加请求头：版本号、语言与原始方法
     */
    public final Response addEditRequestHeaders(Interceptor.Chain chain) throws IOException {
        // Adds the same two headers for the client built in submitScheduleEdit.
        Request original = chain.request();
        Request.Builder requestBuilder = original.newBuilder()
                .header("version", AppVersionUtils.getVersionName(this))
                .header("lan", AppSettings.isChineseLanguage(this) ? "0" : "1")
                .method(original.method(), original.body());
        Request request = requestBuilder.build();
        return chain.proceed(request);
    }

    /**
     * Success callback for a retried attach. attachRecurrence runs it before clearing
     * collectionModel, so the model is still set when this reads it.
     */
    public final void returnCurrentCollection() {
        finishWithCollection(collectionModel);
    }

    /**
     * Continuation from the night-reminder dialog; it goes back through the normal checks in
     * proceedSave instead of creating directly.
     */
    public final void saveAfterWarning(String name) {
        proceedSave(name);
    }

    // 创建日程请求超时时间（秒）
    private static final int CREATE_TIMEOUT_SECONDS = 60;
    // 是否已提示过未来日期
    public boolean futureWarningShown = false;
    // 是否已提示过今日不在计划内
    public boolean planWarningShown = false;
    // 懒人模式下的提前提醒分钟列表
    public String beforehandMinute;
    // 是否置顶
    public int isPinned;
    public Switch remindSwitch;
    public Switch pinSwitch;

    public static final String RECYCLE_SCHEDULE_JSON_KEY = "recycle_schedule_json";
    /**
     * The launch extra carries one of these ordinals, and comparisons use ordinal(), so reordering
     * the constants changes how callers' values are read.
     */
    public enum FROM_PAGE {
        TODAY_LIST, CALENDAR, COUNTDOWN_LIST;

        /**
         * Returns the three constants in declaration order.
         */
        public static FROM_PAGE[] getAll() {
            return new FROM_PAGE[]{TODAY_LIST, CALENDAR, COUNTDOWN_LIST};
        }

    }

    /**
     * Runs the pre-create warnings in order: a date other than today, then a today schedule that
     * shouldRemindToday rejects, then a reminder due within three minutes. The first two appear at
     * most once per screen, can be turned off by a stored preference, and return without saving,
     * so the user presses save again. The imminent-reminder dialog instead confirms straight into
     * createWithoutWarning. Edit mode skips all of them.
     */
    public final void proceedSave(String name) {
        if (scheduleId != null) {
            // 编辑模式跳过未来日期/非今日的警告
            checkTimeConflict(name);
            return;
        }
        // 创建未来日期计划
        if (!createDate.equals(DateUtils.today())) {
            if (!AppSettings.contains(getActivity(), "ignore_future_plan") && !futureWarningShown) {
                futureWarningShown = true; // 只提示一次
                showFutureDateDialog();
                return;
            }
        }
        if (createDate.equals(DateUtils.today())) {
            if (!shouldRemindToday() && !AppSettings.contains(getActivity(), "plan_not_contains_today") && !planWarningShown) {
                planWarningShown = true; // 只提示一次
                showNoPlanTodayDialog();
                return;
            }
            // 今天且开启提醒，并且3分钟内开始
            if (remindSwitch.isChecked()) {
                // With the time at 10:00:30, a reminder at 10:02 is 90 seconds away, under 180, so
                // the confirmation appears. A time already past, or 180 seconds or more ahead,
                // goes straight on. The parsed value is compared with epoch seconds.
                String remindDateTime = createDate + " " + hour + ":" + minute + ":00";
                try {
                    long remindTimestamp = DateUtils.parseDateTime(remindDateTime);
                    long currentTime = System.currentTimeMillis() / 1000;
                    if (remindTimestamp > currentTime && remindTimestamp - currentTime < 3 * 60) {
                        TipStyle1Dialog tipStyle1Dialog = new TipStyle1Dialog(this, getString(R.string.remind_soon_tip));
                        tipStyle1Dialog.setOnConfirm(() -> createWithoutWarning(name));
                        tipStyle1Dialog.show();
                        return;
                    }
                } catch (ParseException e) {
                    // An unparsable time skips the imminence check and falls through to creation.
                    e.printStackTrace();
                }
            }
        }
        createSchedule(name);
    }

    /**
     * Sends buildRecurrenceJson for the target schedule, with the save button disabled until a
     * reply arrives. Success, meaning body code "200", clears pendingScheduleId, runs onSuccess
     * and only then clears collectionModel. On failure with fromCollection true a toast shows the
     * server message or a generic one and the panel stays open for a retry. With false, onSuccess
     * runs anyway. Every caller in this class passes true.
     */
    public final void attachRecurrence(String targetScheduleId, boolean fromCollection, Runnable onSuccess) {
        saveButton.setEnabled(false);
        RetrofitUtil.createApi(ClientService.class, getActivity())
                .scheduleRecurrenceAttach(AppSettings.getUser(getActivity()).getAccess_token(), targetScheduleId, buildRecurrenceJson())
                .enqueue(new retrofit2.Callback<BaseModel<JsonObject>>() {
                    @Override
                    public void onResponse(retrofit2.Call<BaseModel<JsonObject>> call,
                                           retrofit2.Response<BaseModel<JsonObject>> response) {
                        saveButton.setEnabled(true);
                        BaseModel<JsonObject> body = response.body();
                        if (response.isSuccessful() && body != null && "200".equals(body.getCode())) {
                            pendingScheduleId = null;
                            onSuccess.run();
                            collectionModel = null;
                            return;
                        }
                        if (fromCollection) {
                            ToastHelper.showTimed(getActivity(),
                                    body == null || TextUtils.isEmpty(body.getMsg())
                                            ? getString(R.string.save_failed) : body.getMsg());
                        } else {
                            onSuccess.run();
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<BaseModel<JsonObject>> call, Throwable t) {
                        saveButton.setEnabled(true);
                        if (fromCollection) {
                            ToastHelper.showTimed(getActivity(), getString(R.string.save_failed));
                        } else {
                            onSuccess.run();
                        }
                    }
                });
    }

    /**
     * Preference key for each schedule, so ID 42 gives schedule_bell_name_42; saveBellName and
     * loadBellName share it.
     */
    public final String buildBellPrefKey(String scheduleId) {
        return "schedule_bell_name_" + scheduleId;
    }

    /**
     * Returns fallback for an empty name, otherwise the name localized by SystemBellActivity.
     */
    public final String resolveBellDisplayName(String fallback) {
        if (TextUtils.isEmpty(bellName)) {
            return fallback;
        }
        return SystemBellActivity.localizeBellName(getActivity(), bellName);
    }

    /**
     * Stores the bell name only in edit mode with the reminder on and a named non-AI bell;
     * populateSchedule reads it back through loadBellName.
     */
    public final void saveBellName() {
        if (TextUtils.isEmpty(scheduleId) || !remindSwitch.isChecked()) {
            return;
        }
        if (TextUtils.isEmpty(bellName) || audioType == Constant.AUDIO_TYPE.AI) {
            return;
        }
        AppSettings.saveString(getActivity(), buildBellPrefKey(scheduleId), bellName);
    }

    /**
     * Returns RESULT_OK with refresh set to true and, when present, the collection model for the
     * caller.
     */
    public final void finishWithCollection(CollectionModel collectionModel) {
        Intent intent = new Intent();
        intent.putExtra("refresh", true);
        if (collectionModel != null) {
            intent.putExtra("collection_model", collectionModel);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Result for a finished edit: refresh set to true with no collection model.
     */
    public final void finishWithRefresh() {
        Intent intent = new Intent();
        intent.putExtra("refresh", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Shows the chosen collection names, set from the extras, the detail or ClassifyDialog.
     */
    public TextView collectionText;

    /**
     * 在用户忽略所有警告后调用，开始调用API保存日程
     */
    public final void createSchedule(String name) {
        // Posts a new schedule to schedule_add as multipart, much like submitScheduleEdit. The
        // differences: an unnamed AI-voice reminder is sent as the system bell type, award is left
        // out when 0, and an empty name becomes a default reminder or schedule name. It also sends
        // create_date, is_create_collection and recurrence_json. The response data is read as a
        // CollectionModel. With recurrence JSON, its schedule_id becomes pendingScheduleId and the
        // recurrence is attached before finishing; otherwise the activity finishes at once.
        final MaterialDialog progressDialog = new MaterialDialog.Builder(getActivity())
                .content(getActivity().getString(R.string.creating))
                .cancelable(false)
                .progress(true,0)
                .show();
        saveButton.setEnabled(false);
        MediaType MEDIA_TYPE_OCTET = MediaType.parse("application/octet-stream");

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // 添加拦截器
        builder.addInterceptor(chain -> addRequestHeaders(chain));

        // 设置请求时间（单位：秒）
        builder.connectTimeout(CREATE_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        builder.writeTimeout(CREATE_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        builder.readTimeout(CREATE_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        OkHttpClient client = builder.build();

        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        if (remindSwitch.isChecked()) {
            multipartBodyBuilder.addFormDataPart("remind_time", createDate + " " + hour + ":" + minute);
            if (TextUtils.isEmpty(name)&&audioType== Constant.AUDIO_TYPE.AI){
                multipartBodyBuilder.addFormDataPart("audio_type", String.valueOf(Constant.AUDIO_TYPE.SYSTEM_BELL.getCode()));
            }else{
                multipartBodyBuilder.addFormDataPart("audio_type", String.valueOf(audioType.getCode()));
            }
            // Recorded and custom bells upload the file named by bellValue as audio_data, and
            // other non-AI types send bellValue as bell_id.
            if (audioType != Constant.AUDIO_TYPE.RECORD && audioType != Constant.AUDIO_TYPE.MY_BELL) {
                if (bellValue != null && audioType != Constant.AUDIO_TYPE.AI) {
                    // 非自定义铃声添加 bell_id
                    multipartBodyBuilder.addFormDataPart("bell_id", String.valueOf(bellValue));
                }
            } else {
                // 自定义铃声添加 audio_data
                File file = new File(bellValue);
                multipartBodyBuilder.addFormDataPart("audio_data", file.getName(), RequestBody.create(MEDIA_TYPE_OCTET, file));
            }
            if(beforehandMinute!=null){
                multipartBodyBuilder.addFormDataPart("beforehand_minute", beforehandMinute);
            }
        }
        if (taskType != null) {
            multipartBodyBuilder.addFormDataPart("timer_type", taskType);
            if (taskType.equals(Constant.TASK_TYPE.TIMER.getValue())) {
                multipartBodyBuilder.addFormDataPart("timer_period", "" + timerMinute * 60);
            } else if (taskType.equals(Constant.TASK_TYPE.TOMATOCLOCK.getValue())) {
                multipartBodyBuilder.addFormDataPart("tomato_period", "" + tomatoPeriod);
                multipartBodyBuilder.addFormDataPart("tomato_short_rest_period", "" + shortRestPeriod);
                multipartBodyBuilder.addFormDataPart("tomato_long_rest_period", "" + longRestPeriod);
                multipartBodyBuilder.addFormDataPart("tomato_long_rest_interval_num", "" + longRestIntervalNum);
            }
        }

        if (toolBindingJson != null) {
            multipartBodyBuilder.addFormDataPart("tool_binding_json", toolBindingJson);
        }
        if (repeatType != null) {
            if (repeatRule != null) {
                multipartBodyBuilder.addFormDataPart("repeat_rule", repeatRule);
            }
            multipartBodyBuilder.addFormDataPart("repeat_type", repeatType);
        }

        // An award of 0 means none and the part is left out; float concatenation sends 2 as "2.0"
        // and -1 as "-1.0".
        if (award != 0) {
            multipartBodyBuilder.addFormDataPart("award", "" + award);
        }

        multipartBodyBuilder.addFormDataPart("access_token", AppSettings.getUser(getActivity()).getAccess_token());
        multipartBodyBuilder.addFormDataPart("time_palace_id", timePalaceId);

        if (!TextUtils.isEmpty(name)) {
            multipartBodyBuilder.addFormDataPart("name", name);
        } else {
            if (remindSwitch.isChecked()) {
                multipartBodyBuilder.addFormDataPart("name", getActivity().getString(R.string.default_remind_name));
            } else {
                multipartBodyBuilder.addFormDataPart("name", getActivity().getString(R.string.default_schedule_name));
            }
        }
        multipartBodyBuilder.addFormDataPart("create_date", createDate);
        multipartBodyBuilder.addFormDataPart("filter_holiday", filterHoliday ? "1" : "0");
        // createCollection is 0 or 1, taken from the is_create_collection extra.
        multipartBodyBuilder.addFormDataPart("is_create_collection", String.valueOf(createCollection));
        if (collectionIds != null) {
            multipartBodyBuilder.addFormDataPart("collection_id", collectionIds);
        }

        multipartBodyBuilder.addFormDataPart("ap", String.valueOf(ap));
        multipartBodyBuilder.addFormDataPart("is_pinned", String.valueOf(isPinned));
        if (!TextUtils.isEmpty(recurrenceJson)) {
            multipartBodyBuilder.addFormDataPart("recurrence_json", recurrenceJson);
        }
        logScheduleEvent("create_request name=" + name
                + " create_date=" + createDate
                + " remind=" + remindSwitch.isChecked()
                + " remind_time=" + createDate + " " + hour + ":" + minute
                + " repeat_type=" + repeatType
                + " repeat_rule=" + repeatRule
                + " task_type=" + taskType
                + " timer_min=" + timerMinute
                + " award=" + award
                + " filter_holiday=" + filterHoliday
                + " time_palace_id=" + timePalaceId
                + " collection_id=" + collectionIds
                + " ap=" + ap
                + " pinned=" + isPinned);
        RequestBody requestBody = multipartBodyBuilder.build();
        Request request = new Request.Builder()
                .url("https://schedule-api.example:5010/tm_api/v5/app/schedule_add/")
                .post(requestBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                logScheduleEvent("create_failure message=" + e.getMessage());
                runOnUiThread(() -> {
                    saveButton.setEnabled(true);
                    progressDialog.dismiss();
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Restores the button and dialog before parsing, so any failure below leaves the
                // form usable.
                runOnUiThread(() -> {
                    saveButton.setEnabled(true);
                    progressDialog.dismiss();
                });
                if (response.isSuccessful()) {
                    try {
                        // An empty body returns after the dialog is dismissed, leaving the form
                        // open with no message.
                        if (response.body() == null) {
                            return;
                        }
                        BaseModel<CollectionModel> baseModel = new Gson().fromJson(response.body().string(), new TypeToken<BaseModel<CollectionModel>>() {
                        }.getType());
                        // Create responses compare the code as the string "200".
                        if (Objects.equals(baseModel.getCode(), "200")) {
                            logScheduleEvent("create_success code=" + baseModel.getCode()
                                    + " msg=" + baseModel.getMsg());
                            CollectionModel model = baseModel.getData();
                            AppSettings.saveBoolean(getActivity(), "filter_holiday", filterHoliday);
                            AppSettings.saveString(getActivity(), "pre_repeat_type", repeatType);
                            AppSettings.saveString(getActivity(), "pre_repeat_rule", repeatRule);
                            AppSettings.saveBoolean(getActivity(), "pre_clock_status", remindSwitch.isChecked());
                            // ap_status_schedule is stored as a boolean here, and initViews checks
                            // whether the key is present to restore the AI bell label.
                            AppSettings.saveBoolean(getActivity(), "ap_status_schedule", ap == 1);

                            // With recurrence JSON, the new ID is kept in pendingScheduleId before
                            // attaching, so a failed attach can be retried from the save button
                            // without creating again. A missing ID shows the failure toast.
                            if (!TextUtils.isEmpty(recurrenceJson)) {
                                collectionModel = model;
                                pendingScheduleId = model == null ? null : model.getSchedule_id();
                                if (TextUtils.isEmpty(pendingScheduleId)) {
                                    runOnUiThread(() -> showCreateFailed());
                                    return;
                                }
                                runOnUiThread(() -> attachRecurrence(pendingScheduleId, true, () -> finishCreated(model)));
                            } else {
                                runOnUiThread(() -> finishCreatedNoSchedule(model));
                            }
                        } else {
                            logScheduleEvent("create_api_failure code=" + baseModel.getCode()
                                    + " msg=" + baseModel.getMsg());
                            runOnUiThread(() -> showCreateFailed());
                        }
                    } catch (IOException e) {
                        logScheduleEvent("create_parse_failure message=" + e.getMessage());
                        e.printStackTrace();
                    }
                } else {
                    logScheduleEvent("create_http_failure code=" + response.code());
                    response.close();
                }
            }

            /** 添加日程失败*/
            private void showCreateFailed() {
                ToastHelper.showTimed(getActivity(), getString(R.string.save_failed));
            }

            private void finishCreated(CollectionModel model) {
                finishWithCollection(model);
            }

            private void finishCreatedNoSchedule(CollectionModel model) {
                finishWithCollection(model);
            }
        });

    }

    /**
     * The none label counts as no name, so the dialog opens empty instead of filled with it; the
     * current tag ID is passed along.
     */
    public final void openTagDialog() {
        String currentName = nameText.getText().toString().equals(getActivity().getString(R.string.none)) ? "" : nameText.getText().toString();
        TagDialog tagDialog = new TagDialog(this, "schedule",tagId, currentName);
        tagDialog.setOnConfirmListener((id,name) -> applyTag(id,name));
        tagDialog.show();
    }



    /**
     * 未来日期提醒弹窗
     */
    public final void showFutureDateDialog() {
       // Formats createDate with the future-date label into the tip. The dialog has no callback,
       // so saving resumes only on the next press of save, which futureWarningShown lets through.
       String string = getString(R.string.future_date_label);
        String dateText = DateUtils.formatDateLabel(createDate,"yyyy-MM-dd",string);
        String message = getActivity().getString(R.string.future_plan_tip,dateText);
        TipButtonDialog dialog = new TipButtonDialog(getActivity(), 4,message);
        dialog.show();
    }

    /**
     * 不包含计划提醒弹窗
     */
    public final void showNoPlanTodayDialog() {
         // No callback is attached; planWarningShown lets the next press of save go through.
         TipButtonDialog dialog = new TipButtonDialog(getActivity(), 5);
         dialog.show();
    }

    /**
     * Moves the shared bottom-action row between the countdown and create-schedule layouts
     * so the same view can be used in both contexts.
     */
    public final void moveBottomView(){
        // row5 has to leave its current parent first, because Android does not allow adding a view
        // that already has a parent. moveBottomViewCountDown then inserts it in the section for
        // the current mode.
        View row5 = bindingPanel.row5;
        ViewGroup parent = (ViewGroup) row5.getParent();
        if (parent != null) {
            parent.removeView(row5);
        }
        moveBottomViewCountDown();
    }

    /**
     * Applies the minimal countdown layout when opened from the countdown list without a schedule ID,
     * otherwise the default layout.
     */
    private void moveBottomViewCountDown() {
        if (isNewCountdownSchedule()) {
            View row5 = bindingPanel.row5;

            // 将 row5 移到 row7 后边
            int row7Index = bindingPanel.section2.indexOfChild(bindingPanel.row7);
            // Placed after row7 in section2. Then the tag row, date row and divider are hidden and
            // the repeat row is shown.
            bindingPanel.section2.addView(row5, row7Index + 1);
          // 最小化显示
            bindingPanel.row1.setVisibility(View.GONE);
            bindingPanel.row7.setVisibility(View.GONE);
            bindingPanel.row6.setVisibility(View.VISIBLE);
            bindingPanel.divider.setVisibility(View.GONE);
        } else {
            // Default layout
            View row5 = bindingPanel.row5;

            // Inserting at row6's index puts row5 just before row6 in section3. The tag and date
            // rows are shown and the repeat row is hidden.
            int row6Index = bindingPanel.section3.indexOfChild(bindingPanel.row6);
            bindingPanel.section3.addView(row5, row6Index);

            bindingPanel.row1.setVisibility(View.VISIBLE);
            bindingPanel.row7.setVisibility(View.VISIBLE);
            bindingPanel.row6.setVisibility(View.GONE);
            bindingPanel.divider.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Convenience helper to centralise the condition used to trigger the countdown-specific layout changes.
     */
    public final boolean isNewCountdownSchedule() {
        return isFromCountdown() && !hasScheduleId();
    }

    /** 保存分类事件创建成功后等待附加重复规则的日程ID */
    public String pendingScheduleId;

    /** 当前时间宫ID */
    public String timePalaceId ;
    /** 从回收站恢复的日程数据 */
    public RecycleBin.RecycleEntry recycledSchedule;
}
