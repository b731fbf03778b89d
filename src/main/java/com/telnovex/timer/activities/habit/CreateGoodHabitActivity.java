/*
 * Runs a screen that creates a new good habit or edits an existing one, collecting a name, day
 * count, deposit, timer tool, alarm and, for group habits, invited members. initViews reads the
 * intent extras, seeds the hour and minute wheels from the current time and, in edit mode, loads
 * the habit from the server and fills the fields. Dialogs opened from onClick write their choices
 * back into shared fields such as timerType, toolBinding, dayCount, deposit and members. Saving in
 * edit mode sends a chain of flagged updates one at a time. Otherwise it either opens the contract
 * screen or posts a single add request; both success paths that end here go through
 * finishWithSuccess.
 */
package com.telnovex.timer.activities.habit;

import androidx.annotation.Nullable;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.HapticFeedbackConstants;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.activities.calendar.SelectBellActivity;
import com.telnovex.timer.config.Constant;
import com.telnovex.timer.config.Constant.AUDIO_TYPE;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.Device;
import com.telnovex.timer.model.EventBusMessage;
import com.telnovex.timer.model.GroupMember;
import com.telnovex.timer.model.HabitInfo;
import com.telnovex.timer.model.HabitIntentModel;
import com.telnovex.timer.model.MiniAppPermission;
import com.telnovex.timer.model.TomatoSetting;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;
import com.telnovex.timer.views.LoadDialog;
import com.telnovex.timer.views.GridSpacingItemDecoration;
import com.telnovex.timer.views.dialog.GroupInviteDialog;
import com.telnovex.timer.views.dialog.HabitChallengeDayDialog;
import com.telnovex.timer.views.dialog.HabitDepositDialog;
import com.telnovex.timer.views.dialog.TagDialog;
import com.telnovex.timer.views.dialog.ToolSelectDialog;
import com.telnovex.timer.views.widget.views.WheelView;


import app.util.ClockTextFormatter;
import app.util.DateUtils;
import app.util.DensityUtil;
import app.util.ToastHelper;
import app.prefs.AppSettings;
import app.adapter.TextListAdapter;
import app.adapter.GroupMemberAdapter2;
import app.binding.TimePickerBinding;
import org.greenrobot.eventbus.EventBus;
import retrofit2.Call;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is the click listener for the back, save and most setting rows; the bell row has
 * its own listener, and the alarm switch has a checked-change listener.
 */
public class CreateGoodHabitActivity extends BaseActivity<TimePickerBinding> implements View.OnClickListener {

    /**
     * Request codes matched in onActivityResult: an OK contract result closes this screen, and an
     * OK bell result fills the audio fields.
     */
    public static final int REQUEST_CONTRACT = 1000;
    public static final int REQUEST_SELECT_BELL = 1001;
    /**
     * Keys of the intent extras read in initViews; edit mode only loads a habit when the id extra
     * is also non-empty.
     */
    public static final String EXTRA_EDIT_MODE = "habit_edit_mode";
    public static final String EXTRA_EDIT_ID = "habit_edit_id";
    public String deviceKey;
    /**
     * audioType and isAiAudio are kept in step: each place that sets audioType recomputes
     * isAiAudio from it.
     */
    public AUDIO_TYPE audioType = AUDIO_TYPE.AI;
    public String audioValue, audioName, alarmTime;
    /**
     * Passed to the bell selector and read by refreshAudioLabel, where 1 picks one AI label and
     * any other value picks the other.
     */
    public int audioAp;
    public TextListAdapter hourAdapter, minuteAdapter;
    /**
     * hour and minute are overwritten in initViews with the current clock time and then track the
     * wheels; dayCount starts at 7 until the day dialog or a loaded habit changes it.
     */
    public int minute, hour, dayCount = 7;
    /**
     * While clockOpen is false, alarmTime is null; applyClockSetting sets a non-null alarmTime
     * whenever it opens the clock.
     */
    public boolean clockOpen = false, isAiAudio = true;
    public boolean editMode;
    public String habitId;

    //习惯类型（单人、多人）
    public int habitType = 0, tomatoPeriod = 25, tomatoShortRest = 5, tomatoLongRest = 15, tomatoLongRestInterval = 4;
    /**
     * Set by the deposit dialog or a loaded habit; singleReward is only sent for habitType 0, and
     * group habits send 0.
     */
    public float deposit, singleReward;
    /**
     * Null for single habits. For group habits index 0 is the owner's own entry and the last entry
     * is an empty GroupMember used as the invite slot, which is why the loops stop at size() - 1.
     */
    public List<GroupMember> members;
    public GroupMember selfMember;
    /**
     * Holds the whole list the invite dialog returned, selected or not, and is handed back to the
     * dialog so earlier choices show again.
     */
    public List<GroupMember> invitedMembers;
    /**
     * The dialog callbacks leave at most one of toolBinding and timerType set: choosing a mini app
     * clears timerType, and choosing a timer clears toolBinding.
     */
    public String partyName, toolBinding, timerType;
    /**
     * Stored in minutes and multiplied by 60 when sent, so 25 becomes 1500.
     */
    public int timerMinutes;
    /**
     * When true and not editing, save opens the contract screen instead of posting the habit
     * directly; the day dialog can change it.
     */
    public boolean needsContract = true;
    public TextView toolStatusView, dayCountView, depositView, inviteCountView, alarmStatusView, nameView;
    public RecyclerView memberList;
    /**
     * Set around the code's own setChecked call so onAlarmSwitched does not run again for that
     * change.
     */
    public boolean ignoreSwitchEvent;

    @Override
    public TimePickerBinding createBinding() {
        return TimePickerBinding.inflate(getLayoutInflater());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.J;
    }

    @Override
    public void initViews() {
        // Short aliases for the bound views whose text the dialog callbacks update.
        toolStatusView = binding.valueText5;
        dayCountView = binding.valueText1;
        depositView = binding.valueText2;
        inviteCountView = binding.valueText3;
        alarmStatusView = binding.hintText;
        nameView = binding.valueText4;
        memberList = binding.itemList;
        binding.backButton.setOnClickListener(this);
        binding.saveButton.setOnClickListener(this);
        binding.divider.setOnClickListener(this);
        binding.settingRow6.setOnClickListener(this);
        binding.settingRow5.setOnClickListener(this);
        binding.settingRow2.setOnClickListener(this);
        binding.settingRow3.setOnClickListener(this);
        binding.settingRow4.setOnClickListener(this);
        binding.settingRow1.setOnClickListener(this::onBellClick);
        // deviceKey is used to look up the Device for the owner entry, the party name and the
        // deposit dialog values, and is sent as group_id.
        habitType = getIntent().getIntExtra("type", 0);
        deviceKey = getIntent().getStringExtra("key");
        // The wheels start at the current time, so at 14:05 they show 14 and 05.
        Calendar calendar = Calendar.getInstance();
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        // Must run after hour and minute are set, since the adapters and setCurrentItem take them
        // as the first selection.
        initWheels();
        editMode = getIntent().getBooleanExtra(EXTRA_EDIT_MODE, false);
        habitId = getIntent().getStringExtra(EXTRA_EDIT_ID);
        // A stored tomato setting, when present, replaces all four defaults.
        TomatoSetting tomatoSetting = AppSettings.getTomatoSetting(this);
        if (tomatoSetting != null) {
            tomatoPeriod = tomatoSetting.getPeriod();
            tomatoShortRest = tomatoSetting.getShortPeriod();
            tomatoLongRest = tomatoSetting.getLongPeriod();
            tomatoLongRestInterval = tomatoSetting.getLongRequestNum();
        }
        // Only type 1 builds the member grid, with the owner entry first.
        if (habitType == 1) {
            members = new ArrayList<>();
            Device device = AppSettings.getDeviceById(CreateGoodHabitActivity.this, deviceKey);
            selfMember = new GroupMember();
            selfMember.setName(device.getNick_name());
            selfMember.setHead_url(device.getFavico_url());
            selfMember.setIs_timepalace(true);
            selfMember.setUser_id(device.getTime_palace_id());
            members.add(selfMember);
            // The empty trailing member is the invite slot; the loops that build user_ids skip it.
            members.add(new GroupMember());
            // Three columns with 6 dp spacing between cells.
            memberList.addItemDecoration(new GridSpacingItemDecoration(DensityUtil.dpToPx(this, 6), 3));
            memberList.setLayoutManager(new GridLayoutManager(CreateGoodHabitActivity.this, 3));
            final GroupMemberAdapter2 adapter = new GroupMemberAdapter2(CreateGoodHabitActivity.this, members);
            // The adapter is passed on so the invite result can refresh this same grid.
            adapter.setOnInviteClickListener(() -> showInviteDialog(adapter));
            memberList.setAdapter(adapter);
        }
        binding.toggleSwitch.setOnCheckedChangeListener(this::onAlarmSwitched);
        // Without both the edit flag and an id the screen works as a new habit.
        if (editMode && !TextUtils.isEmpty(habitId)) {
            loadHabit();
        }
    }

    private void onBellClick(View view) {
        openBellSelector();
    }

    /**
     * Builds labels "00" to "23" and "00" to "59", so each item's index equals its value:
     * setCurrentItem(hour) selects that hour and a wheel's newValue is the hour or minute itself.
     */
    public final void initWheels() {
        List<String> hourItems = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            hourItems.add(String.format("%02d", i));
        }
        List<String> minuteItems = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            minuteItems.add(String.format("%02d", i));
        }
        hourAdapter = new TextListAdapter(CreateGoodHabitActivity.this, hourItems, hour, 20, 16);
        binding.hourWheel.setVisibleItems(5);
        binding.hourWheel.setViewAdapter(hourAdapter);
        binding.hourWheel.setCurrentItem(hour);
        binding.hourWheel.addChangingListener((wheel, oldValue, newValue) -> onHourChanged(wheel, oldValue, newValue));
        minuteAdapter = new TextListAdapter(CreateGoodHabitActivity.this, minuteItems, minute, 20, 16);
        binding.tvValue5.setVisibleItems(5);
        binding.tvValue5.setViewAdapter(minuteAdapter);
        binding.tvValue5.setCurrentItem(minute);
        binding.tvValue5.addChangingListener((wheel, oldValue, newValue) -> onMinuteChanged(wheel, oldValue, newValue));
    }

    /**
     * Stores the wheel index as the hour, then plays feedback and, if the alarm is on, refreshes
     * alarmTime.
     */
    public final void onHourChanged(WheelView wheel, int oldValue, int newValue) {
        hour = newValue;
        onWheelScrolled(wheel);
    }

    public final void onMinuteChanged(WheelView wheel, int oldValue, int newValue) {
        minute = newValue;
        onWheelScrolled(wheel);
    }

    /**
     * The int passed as timerType is stored as the countdown length in minutes when type is 0;
     * type 1 picks the stopwatch and any other type stores the four tomato values. When selected
     * is false, the tool is cleared. timerMinutes keeps its old value for types other than 0.
     */
    private void applyToolSettings(boolean selected, int type, int timerType, int tomatoPeriod, int shortPeriod, int longPeriod, int longInterval) {
        if (selected) {
            toolBinding = null;
            if (type == 0) {
                timerMinutes = timerType;
                toolStatusView.setText("倒计时 " + timerType + " 分钟");
                this.timerType = Constant.TASK_TYPE.TIMER.getValue();
            } else if (type == 1) {
                toolStatusView.setText("正计时");
                this.timerType = Constant.TASK_TYPE.STOPWATCH.getValue();
            } else {
                this.tomatoPeriod = tomatoPeriod;
                this.tomatoShortRest = shortPeriod;
                this.tomatoLongRest = longPeriod;
                this.tomatoLongRestInterval = longInterval;
                toolStatusView.setText("番茄计时");
                this.timerType = Constant.TASK_TYPE.TOMATOCLOCK.getValue();
            }
        } else {
            toolStatusView.setText("未选择");
            this.timerType = null;
            toolBinding = null;
        }
    }

    /**
     * Choosing a mini app clears timerType, so putToolParams sends only tool_binding_json for it.
     */
    private void applyToolBinding(MiniAppPermission permission, String binding) {
        toolStatusView.setText(permission.displayName());
        timerType = null;
        toolBinding = binding;
    }

    /**
     * The id argument is ignored; a null name becomes empty, and the text color depends on whether
     * the trimmed name is empty.
     */
    public final void applyName(String id, String name) {
        name = name == null ? "" : name.trim();
        nameView.setText(name);
        nameView.setTextColor(getColor(name.isEmpty() ? R.color.F0 : R.color.l0));
    }

    /**
     * Turning the switch on keeps the current audio choice and uses the wheel time; turning it off
     * clears the alarm time but not the audio fields.
     */
    public final void onAlarmSwitched(CompoundButton button, boolean checked) {
        if (ignoreSwitchEvent) {
            return;
        }
        if (checked) {
            applyClockSetting(true, audioType, audioValue, formatAlarmTime());
        } else {
            applyClockSetting(false, null, null, null);
        }
    }

    /**
     * A null type falls back to AI and an empty time to the wheel time. An "HH:mm" time such as
     * "07:30" sets hour 7 and minute 30; a malformed time throws a NumberFormatException or an
     * out-of-bounds exception, both caught, leaving hour and minute unchanged.
     */
    public final void applyClockSetting(boolean checked, AUDIO_TYPE type, String value, String time) {
        clockOpen = checked;
        if (clockOpen) {
            audioType = type == null ? AUDIO_TYPE.AI : type;
            isAiAudio = audioType == AUDIO_TYPE.AI;
            audioValue = value;
            alarmTime = TextUtils.isEmpty(time) ? formatAlarmTime() : time;
            String[] clockParts = alarmTime.split(":");
            try {
                hour = Integer.parseInt(clockParts[0]);
                minute = Integer.parseInt(clockParts[1]);
            } catch (RuntimeException ignored) {
            }
        } else {
            alarmTime = null;
        }
        // setChecked fires onAlarmSwitched; the flag stops it from calling back into this method.
        ignoreSwitchEvent = true;
        binding.toggleSwitch.setChecked(clockOpen);
        ignoreSwitchEvent = false;
        refreshAudioLabel();
        alarmStatusView.setText(clockOpen ? "闹钟已开启" : "闹钟已关闭");
        showAlarmViews(clockOpen);
    }

    /**
     * Shows or hides the alarm rows and resizes the bottom bar (132 or 88 dp) and the content area
     * (637 or 448 dp) to match.
     */
    public final void showAlarmViews(boolean show) {
        binding.headerLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.footerDivider.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.settingRow1.setVisibility(show ? View.VISIBLE : View.GONE);
        ViewGroup.LayoutParams bottomBarParams = binding.bottomBar.getLayoutParams();
        bottomBarParams.height = DensityUtil.dpToPx(this, show ? 132 : 88);
        binding.bottomBar.setLayoutParams(bottomBarParams);
        ViewGroup.LayoutParams contentParams = binding.contentLayout.getLayoutParams();
        contentParams.height = DensityUtil.dpToPx(this, show ? 637 : 448);
        binding.contentLayout.setLayoutParams(contentParams);
    }

    /**
     * Zero-pads both parts, so hour 9 and minute 5 give "09:05".
     */
    public final String formatAlarmTime() {
        return String.format("%02d:%02d", hour, minute);
    }

    /**
     * Passes the current audio choice so the selector can preselect it; the result comes back
     * through onActivityResult with REQUEST_SELECT_BELL.
     */
    public final void openBellSelector() {
        Intent intent = new Intent(this, SelectBellActivity.class);
        intent.putExtra("audio_type", audioType);
        intent.putExtra("select_value", audioValue);
        intent.putExtra("select_name", audioName);
        intent.putExtra("ap", audioAp);
        intent.putExtra("show_system_bell", true);
        startActivityForResult(intent, REQUEST_SELECT_BELL);
    }

    /**
     * Packs the current choices into a HabitIntentModel for the contract screen.
     */
    public final void openContract() {
        HabitIntentModel model = new HabitIntentModel();
        model.setTimePalaceId(deviceKey);
        model.setName(nameView.getText().toString().trim());
        model.setDay(dayCount);
        model.setSingleReward(habitType == 0 ? singleReward : 0);
        model.setClockOpen(clockOpen);
        // The clock time is today's date plus the alarm and ":00", as "<date> 07:30:00"; it stays
        // null when the alarm is off.
        model.setClockTime(clockOpen && alarmTime != null ? DateUtils.currentDate() + " " + alarmTime + ":00" : null);
        model.setTaskType(timerType);
        model.setToolBinding(toolBinding);
        // Sent in seconds: 25 minutes becomes 1500.
        model.setTimerTime(timerMinutes * 60);
        model.setPeriod(tomatoPeriod);
        model.setShortPeriod(tomatoShortRest);
        model.setLongPeriod(tomatoLongRest);
        model.setLongRequestNum(tomatoLongRestInterval);
        model.setIsGroup(habitType);
        model.setDeposit(deposit);
        model.setIsCompoundAudio(isAiAudio ? 0 : 1);
        model.setAudioUrl(audioValue);
        model.setCreate(true);
        // For group habits each member except the trailing invite slot, including the owner, goes
        // into user_ids. Names are joined with trailing commas and the last one is cut, so "A,B,"
        // becomes "A,B".
        if (members != null) {
            partyName = "";
            JsonArray array = new JsonArray();
            for (int i = 0; i < members.size() - 1; i++) {
                JsonObject object = new JsonObject();
                object.addProperty("uid", members.get(i).getUser_id());
                object.addProperty("is_device", members.get(i).is_timepalace() ? 1 : 0);
                array.add(object);
                partyName += members.get(i).getName() + ",";
            }
            model.setUserIds(array.toString());
            model.setPartyName(partyName.length() > 0 ? partyName.substring(0, partyName.length() - 1) : "");
        } else {
            // Single habits use the device's nickname as the party name.
            Device device = AppSettings.getDeviceById(getActivity(), deviceKey);
            partyName = device.getNick_name();
            model.setPartyName(device.getNick_name());
        }
        Intent intent = new Intent();
        intent.putExtra("data_model", model);
        intent.setClass(this, ContractActivity.class);
        startActivityForResult(intent, REQUEST_CONTRACT);
    }

    /**
     * Shows a loading dialog that the response handler dismisses on failure, on a non-200 code or
     * through finishWithSuccess.
     */
    public final void submitNewHabit() {
        LoadDialog.show(CreateGoodHabitActivity.this, getString(R.string.G6));
        ClientService clientService = RetrofitUtil.createApi(ClientService.class, CreateGoodHabitActivity.this);
        Call apiCall = clientService.add_good_habit(buildRequestParams());
        new APIHttpClient<>(CreateGoodHabitActivity.this, apiCall).doRequest(newAddHabitHandler());
    }

    /**
     * Builds the add request. contract_enabled is always 0 on this path, and single_reward is 0f
     * for group habits.
     */
    public final Map<String, Object> buildRequestParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", AppSettings.getUser(CreateGoodHabitActivity.this).getAccess_token());
        params.put("group_id", deviceKey);
        params.put("name", nameView.getText().toString().trim());
        params.put("days", dayCount);
        params.put("create_time", DateUtils.currentTime());
        params.put("single_reward", habitType == 0 ? singleReward : 0f);
        params.put("is_group", habitType);
        params.put("deposit", deposit);
        params.put("is_component_audio", isAiAudio ? 0 : 1);
        params.put("contract_enabled", 0);
        // The clock time is only sent when the alarm is on and a time exists, in the same "<date>
        // HH:mm:00" form as openContract.
        if (clockOpen && !TextUtils.isEmpty(alarmTime)) {
            params.put("time_manage_clock_datetime", DateUtils.currentDate() + " " + alarmTime + ":00");
        }
        putPartyParams(params);
        putToolParams(params);
        return params;
    }

    /**
     * Same member walk as openContract, but the StringBuilder adds commas only between names, so
     * no trailing comma needs cutting. For single habits party_b_name is added only when the
     * device is found.
     */
    public final void putPartyParams(Map<String, Object> params) {
        if (members != null) {
            JsonArray array = new JsonArray();
            StringBuilder partyNames = new StringBuilder();
            for (int i = 0; i < members.size() - 1; i++) {
                JsonObject object = new JsonObject();
                object.addProperty("uid", members.get(i).getUser_id());
                object.addProperty("is_device", members.get(i).is_timepalace() ? 1 : 0);
                array.add(object);
                if (partyNames.length() > 0) {
                    partyNames.append(',');
                }
                partyNames.append(members.get(i).getName());
            }
            params.put("user_ids", array.toString());
            params.put("party_b_name", partyNames.toString());
        } else {
            Device device = AppSettings.getDeviceById(CreateGoodHabitActivity.this, deviceKey);
            if (device != null) {
                params.put("party_b_name", device.getNick_name());
            }
        }
    }

    /**
     * Adds the mini app binding when present, then returns early if there is no timer type. A
     * "timer" type adds its period in seconds, "tomatoclock" adds its four values, and any other
     * type sends only timer_type.
     */
    public final void putToolParams(Map<String, Object> params) {
        if (!TextUtils.isEmpty(toolBinding)) {
            params.put("tool_binding_json", toolBinding);
        }
        if (TextUtils.isEmpty(timerType)) {
            return;
        }
        params.put("timer_type", timerType);
        if ("timer".equals(timerType)) {
            params.put("timer_period", timerMinutes * 60);
        }
        if ("tomatoclock".equals(timerType)) {
            params.put("tomato_period", tomatoPeriod);
            params.put("tomato_short_rest_period", tomatoShortRest);
            params.put("tomato_long_rest_period", tomatoLongRest);
            params.put("tomato_long_rest_interval_num", tomatoLongRestInterval);
        }
    }

    /**
     * A response counts as success only when its code is the string "200"; any other code
     * dismisses the loading dialog and shows the server message, while a failure only dismisses
     * it.
     */
    public final APIHttpResponseHandler newAddHabitHandler() {
        return new APIHttpResponseHandler() {

            @Override
            public void onFailure(ResultError resultError, int statusCode) {
                LoadDialog.dismiss(CreateGoodHabitActivity.this);
            }

            @Override
            public void onSYouSuccess(Object object) {
                BaseModel baseModel = (BaseModel) object;
                if ("200".equals(baseModel.getCode())) {
                    finishWithSuccess();
                } else {
                    LoadDialog.dismiss(CreateGoodHabitActivity.this);
                    ToastHelper.showTimed(CreateGoodHabitActivity.this, baseModel.getMsg());
                }
            }
        };
    }

    /**
     * Stores the "habit_can_not_create" flag as true and posts "updateHabit" on the EventBus
     * before returning RESULT_OK.
     */
    public final void finishWithSuccess() {
        LoadDialog.dismiss(this);
        AppSettings.saveBoolean(CreateGoodHabitActivity.this, "habit_can_not_create", true);
        EventBus.getDefault().post(EventBusMessage.getInstance("updateHabit"));
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onClick(View view) {
        // Looked up on every click but read only by the deposit branch.
        Device device = AppSettings.getDeviceById(CreateGoodHabitActivity.this, deviceKey);
        if (view.getId() == R.id.x || view.getId() == R.id.b3) {
            finish();
        } else if (view.getId() == R.id.H) {
            // An empty or blank name stops every save path with a toast.
            if (TextUtils.isEmpty(nameView.getText().toString().trim())) {
                ToastHelper.showTimed(CreateGoodHabitActivity.this, getString(R.string.ci));
                return;
            }
            // Edit mode takes precedence, so needsContract has no effect when editing.
            if (editMode) {
                saveChallengeHabit();
            } else if (needsContract) {
                openContract();
            } else {
                submitNewHabit();
            }
        } else if (view.getId() == R.id.od) {
            new TagDialog(CreateGoodHabitActivity.this, "schedule", null, nameView.getText().toString())
                    .setOnConfirmListener(this::applyName).show();
        } else if (view.getId() == R.id.Sd) {
            // Maps the current tool to the dialog's mode: no timer type or "timer" gives 0,
            // "stopwatch" gives 1, and any other type gives 2. The initial 1 is overwritten on
            // every path.
            int selectedMode = 1;
            if (timerType != null) {
                if (timerType.equals("timer")) {
                    selectedMode = 0;
                } else if (timerType.equals("stopwatch")) {
                    selectedMode = 1;
                } else {
                    selectedMode = 2;
                }
            } else {
                selectedMode = 0;
            }
            new ToolSelectDialog(getActivity(), selectedMode, timerMinutes, tomatoPeriod, tomatoShortRest, tomatoLongRest, tomatoLongRestInterval)
                    .setToolBinding(toolBinding)
                    .setOnMiniAppSelectedListener(deviceKey, (tool, binding) -> applyToolBinding(tool, binding))
                    .setOnTimerSelectedListener((selected, type, timerType, tomatoPeriod, shortPeriod, longPeriod, longInterval)
                            -> applyToolSettings(selected, type, timerType, tomatoPeriod, shortPeriod, longPeriod, longInterval)).show();
        } else if (view.getId() == R.id.Nc) {
            // The first option is !editMode, so the contract choice is offered as changeable only
            // when creating; the callbacks update needsContract and dayCount.
            new HabitChallengeDayDialog(getActivity(), dayCount).setOptions(!editMode, needsContract, this::setNeedsContract)
                    .setDaysListener(this::setDayCount)
                    .show();
        } else if (view.getId() == R.id.Pc) {
            // The dialog gets the number of invitees, not counting the owner's entry or the invite
            // slot, and never less than 0.
            new HabitDepositDialog(getActivity(), Float.parseFloat(device.getFreedom_time()), device.getHabit_interest_rate(), habitType, members != null ? Math.max(0, members.size() - 2) : 0)
                    .setDepositListener(this::applyDeposit).show();
        } else if (view.getId() == R.id.fd) {
            // Unlike the grid's invite slot, this path goes through onInvitedList, which also
            // creates the member list if it is null and updates the invite count text.
            new GroupInviteDialog(CreateGoodHabitActivity.this, invitedMembers, deviceKey).setListener(this::onInvitedList).show();
        }
    }

    /**
     * A null result is ignored. Otherwise the list is rebuilt as owner, selected members and
     * invite slot, so three returned members with two selected give four entries, and the adapter
     * gets the new list.
     */
    public final void onMembersSelected(GroupMemberAdapter2 adapter, List list) {
        if (list == null) {
            return;
        }
        invitedMembers = list;
        members.clear();
        members.add(selfMember);
        for (Object item : list) {
            GroupMember member = (GroupMember) item;
            if (member.isSelect()) {
                members.add(member);
            }
        }
        members.add(new GroupMember());
        adapter.replaceItems(members);
    }

    /**
     * Hands the previous full list to the dialog so earlier selections show again.
     */
    public final void showInviteDialog(GroupMemberAdapter2 adapter) {
        new GroupInviteDialog(CreateGoodHabitActivity.this, invitedMembers, deviceKey)
                .setListener(members -> onMembersSelected(adapter, members))
                .show();
    }

    /**
     * Rebuilds the member list with the existing first entry kept as the owner, or a new owner
     * entry when the list is null, followed by the selected members and the invite slot; two
     * selected members give four entries.
     */
    public final void onInvitedList(List list) {
        invitedMembers = list;
        if (members == null) {
            members = new ArrayList<>();
            members.add(createSelfMember());
        } else {
            GroupMember selfMember = members.get(0);
            members.clear();
            members.add(selfMember);
        }
        for (Object obj : list) {
            GroupMember member = (GroupMember) obj;
            if (member.isSelect()) {
                members.add(member);
            }
        }
        members.add(new GroupMember());
        // Two entries mean only the owner and the invite slot are in the list, so inviting shows
        // as off. The count shown leaves the owner and the invite slot out.
        inviteCountView.setText(members.size() <= 2 ? "未开启" : "已邀请 " + (members.size() - 2) + " 人");
    }

    /**
     * Fills the same fields as the owner entry built in initViews.
     */
    public final GroupMember createSelfMember() {
        Device device = AppSettings.getDeviceById(this, deviceKey);
        GroupMember member = new GroupMember();
        member.setName(device.getNick_name());
        member.setHead_url(device.getFavico_url());
        member.setIs_timepalace(true);
        member.setUser_id(device.getTime_palace_id());
        return member;
    }

    /**
     * The dialog's flag is stored as needsContract and decides the save path.
     */
    public final void setNeedsContract(boolean validPunish) {
        needsContract = validPunish;
    }

    /**
     * Updates the label and the count later sent as days.
     */
    public final void setDayCount(int count) {
        dayCountView.setText(count + " 天");
        dayCount = count;
    }

    /**
     * The label keeps one decimal, so 12.34 shows as "12.3"; zero or less shows the unpaid label.
     */
    public final void applyDeposit(float deposit, float singleReward) {
        this.deposit = deposit;
        this.singleReward = singleReward;
        depositView.setText(deposit > 0 ? String.format("%.1f 浪贝", deposit) : "未缴纳");
    }

    /**
     * Treats the response as a habit only when the code is "200" and the data is a HabitInfo;
     * otherwise it shows the server message and leaves the fields as they are.
     */
    public final void loadHabit() {
        LoadDialog.show(this, "正在读取习惯");
        ClientService clientService = RetrofitUtil.createApi(ClientService.class, this);
        Call apiCall = clientService.habit_info(AppSettings.getUser(this).getAccess_token(), habitId);
        new APIHttpClient<>(this, apiCall).doRequest(new APIHttpResponseHandler() {

            @Override
            public void onFailure(ResultError resultError, int statusCode) {
                LoadDialog.dismiss(CreateGoodHabitActivity.this);
            }

            @Override
            public void onSYouSuccess(Object object) {
                LoadDialog.dismiss(CreateGoodHabitActivity.this);
                BaseModel model = (BaseModel) object;
                if (!"200".equals(model.getCode()) || !(model.getData() instanceof HabitInfo)) {
                    ToastHelper.showTimed(CreateGoodHabitActivity.this, model.getMsg());
                    return;
                }
                fillFromHabit((HabitInfo) model.getData());
            }
        });
    }

    /**
     * Copies a loaded habit into the fields. Days below 1 become 1, and a mini app binding takes
     * precedence over the timer type for the tool label.
     */
    public final void fillFromHabit(HabitInfo info) {
        nameView.setText(info.getName());
        nameView.setTextColor(getColor(R.color.l0));
        dayCount = Math.max(1, info.getDays());
        dayCountView.setText(dayCount + " 天");
        timerType = info.getTimer_type();
        toolBinding = info.getTool_binding();
        if (!TextUtils.isEmpty(toolBinding)) {
            toolStatusView.setText("已选择小程序");
        } else if ("timer".equals(timerType)) {
            try {
                // The stored period is in seconds, and integer division gives whole minutes:
                // "1500" gives 25 and "90" gives 1; an unparsable value gives 0.
                timerMinutes = Integer.parseInt(info.getTimer_period()) / 60;
            } catch (RuntimeException e) {
                timerMinutes = 0;
            }
            toolStatusView.setText("倒计时 " + timerMinutes + " 分钟");
        } else if ("stopwatch".equals(timerType)) {
            toolStatusView.setText("正计时");
        } else if ("tomatoclock".equals(timerType)) {
            tomatoPeriod = info.getTomato_period();
            tomatoShortRest = info.getTomato_short_rest_period();
            tomatoLongRest = info.getTomato_long_rest_period();
            tomatoLongRestInterval = info.getTomato_long_rest_interval_num();
            toolStatusView.setText("番茄计时");
        }
        deposit = info.getDeposit();
        singleReward = info.getSingle_reward();
        depositView.setText(deposit > 0 ? String.format("%.1f 浪贝", deposit) : "未缴纳");
        habitType = info.is_group();
        // Rows 3 and 4 are disabled and dimmed, so their click handlers in onClick do not run
        // while editing.
        binding.settingRow3.setEnabled(false);
        binding.settingRow4.setEnabled(false);
        binding.settingRow3.setAlpha(0.55f);
        binding.settingRow4.setAlpha(0.55f);
        // The extracted time is read as "HH:mm": characters 0 to 2 give the hour and 3 to 5 the
        // minute, so "07:30" sets the wheels to 7 and 30 before the alarm is opened with AI audio.
        String time = ClockTextFormatter.extractTime(info.getTime_manage_clock_datetime());
        if (!TextUtils.isEmpty(time)) {
            binding.hourWheel.setCurrentItem(Integer.parseInt(time.substring(0, 2)));
            binding.tvValue5.setCurrentItem(Integer.parseInt(time.substring(3, 5)));
            applyClockSetting(true, AUDIO_TYPE.AI, null, time);
        } else {
            applyClockSetting(false, null, null, null);
        }
    }

    /**
     * Queues four updates in this order: name (flag 1), clock on (2) or off (3), tool set (4) or
     * none (5), and days (6).
     */
    public final void saveChallengeHabit() {
        List<Map<String, Object>> changes = new ArrayList<>();
        Map<String, Object> nameParams = buildHabitParams(1);
        nameParams.put("name", nameView.getText().toString().trim());
        changes.add(nameParams);
        Map<String, Object> clockParams = buildHabitParams(clockOpen ? 2 : 3);
        if (clockOpen) {
            // alarmTime is non-null here because applyClockSetting always sets it when it opens
            // the clock.
            clockParams.put("time_manage_clock_datetime", DateUtils.currentDate() + " " + alarmTime + ":00");
            clockParams.put("is_component_audio", isAiAudio ? 0 : 1);
        }
        changes.add(clockParams);
        // A habit with neither a timer type nor a mini app is sent with flag 5, and putToolParams
        // then adds nothing to it.
        boolean pure = TextUtils.isEmpty(timerType) && TextUtils.isEmpty(toolBinding);
        Map<String, Object> toolParams = buildHabitParams(pure ? 5 : 4);
        putToolParams(toolParams);
        changes.add(toolParams);
        Map<String, Object> daysParams = buildHabitParams(6);
        daysParams.put("days", dayCount);
        changes.add(daysParams);
        LoadDialog.show(this, "正在保存习惯");
        saveHabitsFrom(changes, 0);
    }

    /**
     * Fields shared by every update request; callers add the fields for their flag.
     */
    public final Map<String, Object> buildHabitParams(int flag) {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", AppSettings.getUser(this).getAccess_token());
        params.put("habit_id", habitId);
        params.put("flag", flag);
        return params;
    }

    // Sends the updates one after another and finishes after the last one
    public final void saveHabitsFrom(List<Map<String, Object>> changes, int index) {
        // Past the last index the chain ends in finishWithSuccess; an empty list finishes at once.
        if (index >= changes.size()) {
            finishWithSuccess();
            return;
        }
        ClientService clientService = RetrofitUtil.createApi(ClientService.class, this);
        new APIHttpClient<>(this, clientService.do_habit_update(changes.get(index))).doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError resultError, int statusCode) {
                LoadDialog.dismiss(CreateGoodHabitActivity.this);
            }

            @Override
            public void onSYouSuccess(Object object) {
                BaseModel model = (BaseModel) object;
                if ("200".equals(model.getCode())) {
                    // The next update is only sent from this success callback, so a failure or a
                    // non-200 code stops the chain and later updates are not sent.
                    saveHabitsFrom(changes, index + 1);
                } else {
                    LoadDialog.dismiss(CreateGoodHabitActivity.this);
                    ToastHelper.showTimed(CreateGoodHabitActivity.this, model.getMsg());
                }
            }
        });
    }

    /**
     * AI audio picks one of two labels by audioAp; recorded and other audio show the chosen name,
     * or each type's default label when the name is empty.
     */
    public final void refreshAudioLabel() {
        if (audioType == AUDIO_TYPE.AI) {
            binding.subtitleText.setText(audioAp == 1 ? R.string.g2 : R.string.f2);
        } else if (audioType == AUDIO_TYPE.RECORD) {
            binding.subtitleText.setText(TextUtils.isEmpty(audioName) ? getString(R.string.Dn) : audioName);
        } else {
            binding.subtitleText.setText(TextUtils.isEmpty(audioName) ? getString(R.string.ru) : audioName);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CONTRACT) {
            // An OK result from the contract screen closes this screen as well.
            finish();
        } else if (requestCode == REQUEST_SELECT_BELL && data != null) {
            AUDIO_TYPE selectedType = (AUDIO_TYPE) data.getSerializableExtra("audio_type");
            // A missing type falls back to AI, and isAiAudio is recomputed so the next save sends
            // the matching is_component_audio.
            audioType = selectedType == null ? AUDIO_TYPE.AI : selectedType;
            audioValue = data.getStringExtra("select_value");
            audioName = data.getStringExtra("select_name");
            audioAp = data.getIntExtra("ap", 0);
            isAiAudio = audioType == AUDIO_TYPE.AI;
            refreshAudioLabel();
        }
    }

    /**
     * Plays a click sound and a haptic tick for each wheel change. While the alarm is on,
     * alarmTime follows the wheels; while it is off, only hour and minute change and are used when
     * the switch is next turned on.
     */
    public final void onWheelScrolled(View wheel) {
        wheel.playSoundEffect(SoundEffectConstants.CLICK);
        wheel.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
        if (clockOpen) {
            alarmTime = formatAlarmTime();
            alarmStatusView.setText("闹钟已开启");
        }
    }
}
