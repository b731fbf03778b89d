/*
 * Base for screens that list one day's schedules for the selected device in one of two adapters, a
 * plan view with check-in and an edit view with per-field editing, depending on the
 * "show_schedule_detail" setting. Adapter taps open dialogs, and each dialog result is written
 * into fragment fields before updateSchedule reads those same fields to build its multipart form.
 * Punch, put-off and delete calls go through the Retrofit client instead. Server-side success then
 * calls the subclass's refreshSchedules, which reloads and rebuilds the groups. Each setDevice
 * call bumps deviceChangeCount, and callbacks captured under an older count or palace id are
 * dropped.
 */
package app.habit.ui;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.calendar.AddScheduleActivity;
import com.telnovex.timer.config.Constant;
import com.telnovex.timer.model.Audio;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.CalendarHead;
import com.telnovex.timer.model.CustomTimerItem;
import com.telnovex.timer.model.Device;
import com.telnovex.timer.model.GroupEntity;
import com.telnovex.timer.model.ScheduleModel;
import com.telnovex.timer.model.TomatoSetting;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResponseResult;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;
import com.telnovex.timer.views.LoadDialog;
import com.telnovex.timer.views.SwipeItemLayout;
import com.telnovex.timer.views.dialog.AwardSelectDialog;
import com.telnovex.timer.views.dialog.CancelPunchDialog;
import com.telnovex.timer.views.dialog.ClockSelectDialog;
import com.telnovex.timer.views.dialog.RepeatSelectDialog;
import com.telnovex.timer.views.dialog.SchedulePutOffDialog;
import com.telnovex.timer.views.dialog.TagDialog;
import com.telnovex.timer.views.dialog.TipButtonDialog;
import com.telnovex.timer.views.dialog.TipButtonsDialog;
import com.telnovex.timer.views.dialog.ToolSelectDialog;


import app.prefs.AppSettings;

import app.util.DateUtils;
import app.util.ListSorter;
import app.util.LogUtil;
import app.util.RecycleBin;
import app.util.ToastHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import app.adapter.BaseAdapter2;
import app.adapter.ScheduleAdapter2;
import app.adapter.ScheduleAdapter3;

import app.db.AudioDao;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;


/**
 * Subclasses supply the shown date, the page code, the RecyclerView and the reload step. initView
 * must run first, because it creates the SoundPool and both adapters that every later method
 * reads.
 */
public abstract class ScheduleBaseFragment<B extends ViewBinding> extends BaseBindingFragment<B> {
    public static final String LOG_TAG = "CODX-APP";
    /**
     * buildCustomSchedules prepends this to each custom timer id, so those synthetic rows carry
     * schedule ids that begin with this text.
     */
    public static final String CUSTOM_TIMER_PREFIX = "__custom_timer__";

    public ScheduleAdapter2 planAdapter;
    public ScheduleAdapter3 editAdapter;
    /**
     * refreshList points this at the plan or the edit adapter. It stays null until then, and
     * onDeleteConfirmed reads the deleted row from it.
     */
    public BaseAdapter2 currentAdapter;
    /**
     * buildGroups falls back to this list when passed null. setDevice replaces it with an empty
     * list whenever the time palace id changes.
     */
    public List<ScheduleModel.SchedulesBean> schedules;
    public List<CustomTimerItem> customTimers = new ArrayList<>();
    public String highlightScheduleId;
    public Device device;
    public long deviceChangeCount;
    /**
     * Keyed by schedule id, the cache holds the canonical recurrence JSON. Ids that got a usable
     * reply without recurrence data go into the failed set and are skipped until setDevice clears
     * them. Pending ids block a second concurrent request for the same schedule.
     */
    public final Map<String, String> recurrenceCache = new HashMap<>();
    public final Set<String> failedRecurrenceIds = new HashSet<>();
    public final Set<String> pendingRecurrenceIds = new HashSet<>();

    public SoundPool soundPool;
    public int punchSoundId, alertSoundId;
    /**
     * onAudioSelected writes these and updateSchedule's flag 2 branch reads them. audioPath is
     * also handed to a new clock dialog as its current selection.
     */
    public String audioPath, remindTime;
    public ClockSelectDialog clockSelectDialog;
    public Constant.AUDIO_TYPE audioType;
    /**
     * For flag 1 the posted name is customName, or defaultName when customName is null.
     */
    public String customName, defaultName;
    public String timerType;
    /**
     * These defaults hold until initView loads a saved TomatoSetting. onToolSelected later
     * overwrites the tomato values, so showToolDialog's fallback for an all-zero item then offers
     * the last values chosen in this fragment.
     */
    public int timerPeriod, tomatoPeriod = 25, shortRestPeriod = 5, longRestPeriod = 15, longRestIntervalNum = 4;
    public String repeatType, repeatRule;
    /**
     * Stored as 1 or 0 by onRepeatSelected and posted as "filter_holiday" with flag 6.
     */
    public int filterHoliday = 1;
    public float award;

    @Override
    public void initView() {
        // With at most one stream, starting the alert sound while the punch sound plays will cut
        // one of them off.
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        punchSoundId = soundPool.load(getActivity(), R.raw.b5, 1);
        alertSoundId = soundPool.load(getActivity(), R.raw.Y4, 1);
        // When no setting has been saved, the field defaults stay in place, for example a
        // 25-minute tomato with a long rest after every 4.
        TomatoSetting tomatoSetting = AppSettings.getTomatoSetting(getActivity());
        if (tomatoSetting != null) {
            tomatoPeriod = tomatoSetting.getPeriod();
            shortRestPeriod = tomatoSetting.getShortPeriod();
            longRestPeriod = tomatoSetting.getLongPeriod();
            longRestIntervalNum = tomatoSetting.getLongRequestNum();
        }
        // setupAdapters ends with refresh(), so the first list is built here.
        setupAdapters();
    }

    public void setupAdapters() {
        planAdapter = new ScheduleAdapter2(getContext(), new ArrayList<>(), getCurrentDate());
        // In the plan adapter, onEdit opens the put-off dialog, onColor asks to delete and
        // onDelete opens the edit screen for the item.
        planAdapter.setItemListener(new ScheduleAdapter2.ItemActionListener() {
            @Override
            public void onEdit(int groupPosition, int childPosition, ScheduleModel.SchedulesBean item) {
                showPutOffDialog(item.getSchedule_id());
            }

            @Override
            public void onColor(int groupPosition, int childPosition, String scheduleId, boolean mini) {
                showDeleteDialog(groupPosition, childPosition, scheduleId, mini);
            }

            @Override
            public void onDelete(int groupPosition, int childPosition, ScheduleModel.SchedulesBean item) {
                openEditSchedule(item);
            }

            @Override
            public void onCheckIn(int groupPosition, int childPosition, ScheduleModel.SchedulesBean item, boolean isCheck) {
                // Checking in on today's date asks for confirmation first when the item has a time
                // and also has a task type or a mini-app binding. The colon in the time is
                // replaced with a string resource for the message, so "08:30" is shown with that
                // resource in place of the colon.
                if (isCheck && getCurrentDate().equals(DateUtils.getToday()) && !TextUtils.isEmpty(item.getItem_time()) && (!TextUtils.isEmpty(item.getTask_type()) || isMiniApp(item))) {
                    String itemTime = item.getItem_time().replace(":", getString(R.string.Om));
                    new MaterialDialog.Builder(getContext())
                            .content(getString(R.string.Ft, item.getName(), itemTime))
                            .positiveText(getString(R.string.B9))
                            .negativeText(getString(R.string.y4))
                            .onPositive((dialog, which) -> punch(groupPosition, childPosition, item, true))
                            .show();
                } else if (isCheck && !getCurrentDate().equals(DateUtils.getToday()) && !AppSettings.contains(getContext(), "punch_on_future")) {
                    new TipButtonDialog(getContext(), 3).setCallback(() -> punch(groupPosition, childPosition, item, true)).show();
                } else if (!isCheck) {
                    new CancelPunchDialog(requireActivity()).setListener(() -> punch(groupPosition, childPosition, item, isCheck)).show();
                } else {
                    punch(groupPosition, childPosition, item, isCheck);
                }
            }
        });
        // Header taps go to onTabSelected, which reacts only to position 0.
        planAdapter.setHeaderListener(p -> onTabSelected(p));

        // The edit adapter gets the page code so it can lay out rows for the subclass's page.
        editAdapter = new ScheduleAdapter3(getContext(), new ArrayList<>(), getCurrentDate(), getFromPage());
        editAdapter.setListener(new ScheduleAdapter3.OnScheduleActionListener() {
            @Override
            public void onEdit(int groupPosition, int childPosition, ScheduleModel.SchedulesBean item) {
                showPutOffDialog(item.getSchedule_id());
            }

            @Override
            public void onColorChanged(int groupPosition, int childPosition, String scheduleId, boolean mini) {
                showDeleteDialog(groupPosition, childPosition, scheduleId, mini);
            }

            @Override
            public void onDuplicate(int groupPosition, int childPosition, ScheduleModel.SchedulesBean item) {
                openEditSchedule(item);
            }

            @Override
            public void onAction(int groupPosition, int childPosition, ScheduleModel.SchedulesBean item, int action) {
                // Every edit action is refused for dates that checkDateEditable rejects, before
                // any dialog opens.
                if (!checkDateEditable(item)) return;
                // For action 2 (the clock), a schedule whose repeat type is "none" opens the clock
                // dialog directly with edit type 0. A repeating schedule first asks which edit
                // type to use, and onAfterChoice passes that choice on.
                if (action == 2) {
                    if (item.getRepeat_type() != null && item.getRepeat_type().equals("none")) {
                        showClockDialog(groupPosition, childPosition, item, 0);
                        ScheduleBaseFragment.playSound(ScheduleBaseFragment.this, ScheduleBaseFragment.getAlertSoundId(ScheduleBaseFragment.this));
                    } else {
                        TipButtonsDialog chooseDialog = new TipButtonsDialog(getContext(), 0);
                        chooseDialog.setOnSelectListener(editType -> onAfterChoice(groupPosition, childPosition, item, editType));
                        chooseDialog.show();
                    }
                    return;
                }
                // Action codes map as 1 to the name tag, 3 to the tool, 4 to repeat, 5 to the
                // award and 6 to the enable toggle. Any other code opens nothing.
                switch (action) {
                    case 1:
                        ScheduleBaseFragment.showTagDialogStatic(ScheduleBaseFragment.this, groupPosition, childPosition, action, item, 0);
                        break;
                    case 3:
                        showToolDialog(groupPosition, childPosition, item, 0);
                        break;
                    case 4:
                        showRepeatDialog(groupPosition, childPosition, item, 0);
                        break;
                    case 5:
                        showAwardDialog(groupPosition, childPosition, item, 0);
                        break;
                    case 6:
                        toggleScheduleEnabled(groupPosition, childPosition, item, 0);
                        break;
                }
                // Every action except 1 plays the alert sound, including codes with no case, such
                // as 7.
                if (action != 1) {
                    ScheduleBaseFragment.playSound(ScheduleBaseFragment.this, ScheduleBaseFragment.getAlertSoundId(ScheduleBaseFragment.this));
                }
            }

            // Runs after the repeating-schedule choice, so the chosen editType reaches the server
            // as "edit_type".
            private void onAfterChoice(int groupPosition, int childPosition, ScheduleModel.SchedulesBean item, int editType) {
                showClockDialog(groupPosition, childPosition, item, editType);
                ScheduleBaseFragment.playSound(ScheduleBaseFragment.this, ScheduleBaseFragment.getAlertSoundId(ScheduleBaseFragment.this));
            }
        });

        // Swipe handling and the layout manager are attached here. Calling setupAdapters again
        // would add a second touch listener.
        getRecyclerView().addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
        refresh();
    }

    public final boolean checkDateEditable(ScheduleModel.SchedulesBean item) {
        // The bound is the day before today. Yesterday and later stay editable, while a date two
        // days back gets the dialog and false.
        String today = DateUtils.offsetDate(-1);
        if (DateUtils.isBefore(getCurrentDate(), today)) {
            new MaterialDialog.Builder(requireContext())
                    .content(getString(R.string.o4))
                    .positiveText(getString(R.string.B9))
                    .show();
            return false;
        }
        return true;
    }

    public abstract String getCurrentDate();

    public abstract int getFromPage();

    public abstract RecyclerView getRecyclerView();

    public abstract void refreshSchedules();

    /**
     * In plan mode, a tap on position 0 flips "order_type" between USE and TIME, and any other
     * stored value becomes USE. Passing null to buildGroups rebuilds from the schedules field with
     * the new order.
     */
    public final void onTabSelected(int position) {
        if (position == 0) {
            if (AppSettings.getIntSetting(getContext(), "show_schedule_detail") == Constant.PLAN_TYPE.PLAN.getCode()) {
                if (AppSettings.getIntSetting(getContext(), "order_type") == Constant.ORDER_TYPE.USE.getCode()) {
                    AppSettings.saveIntSetting(getContext(), "order_type", Constant.ORDER_TYPE.TIME.getCode());
                } else {
                    AppSettings.saveIntSetting(getContext(), "order_type", Constant.ORDER_TYPE.USE.getCode());
                }
            }
            planAdapter.refreshGroups(buildGroups(null));
        }
    }

    /**
     * The award dialog opens full screen when "show_schedule_detail" equals 2. Its result goes to
     * onAwardSelected with the original positions and edit type.
     */
    public void showAwardDialog(int groupPosition, int childPosition, ScheduleModel.SchedulesBean item, int editType) {
        AwardSelectDialog awardSelectDialog = new AwardSelectDialog(getContext(), item.getAward());
        awardSelectDialog.setFullScreen(AppSettings.getIntSetting(getContext(), "show_schedule_detail") == 2)
                .setListener((isSelect, value) -> onAwardSelected(groupPosition, childPosition, item, editType, isSelect, value)).show();
    }

    public void showClockDialog(int groupPosition, int childPosition, ScheduleModel.SchedulesBean item, int editType) {
        // Kept in a field so onActivityResult can pass a finished recording or a bell choice back
        // to the open dialog.
        clockSelectDialog = new ClockSelectDialog(getContext(), this);
        clockSelectDialog.setApplyItem(item, audioPath);
        clockSelectDialog.setWindowFlag(AppSettings.getIntSetting(getContext(), "show_schedule_detail") == 2)
                .setOnResultListener((isSelect, audioType, audioValue, remindTime) -> onAudioSelected(groupPosition, childPosition, item, editType, isSelect, audioType, audioValue, remindTime));
        clockSelectDialog.show();
    }

    public final void showTagDialog(int groupPosition, int childPosition, int action, ScheduleModel.SchedulesBean item, int editType) {
        // The action code given here (1 from onAction) travels unchanged through onTagSelected and
        // becomes the update flag.
        new TagDialog(getContext(), "schedule", null, item.getName()).setOnConfirmListener((customName, defaultName) -> onTagSelected(groupPosition, childPosition, action, item, editType, customName, defaultName)).show();
    }

    public void showRepeatDialog(int groupPosition, int childPosition, ScheduleModel.SchedulesBean item, int editType) {
        RepeatSelectDialog dialog = new RepeatSelectDialog(getContext(), item.getRepeat_type(), item.getRepeat_rule(), item.isFilter_holiday());
        dialog.setFullWidth(AppSettings.getIntSetting(getContext(), "show_schedule_detail") == 2)
                .setListener((isSelect, repeatType, repeatRule, filterHoliday) -> onRepeatSelected(groupPosition, childPosition, item, editType, isSelect, repeatType, repeatRule, filterHoliday));
        dialog.show();
    }

    public void showToolDialog(int groupPosition, int childPosition, ScheduleModel.SchedulesBean item, int editType) {
        // Lazy-mode items only get an informational dialog, and the tool picker never opens for
        // them.
        if (item.isLazy_mode()) {
            if (getContext() == null) return;
            new MaterialDialog.Builder(getContext()).content(getContext().getString(R.string.w4)).positiveText(getContext().getString(R.string.Ud)).show();
            return;
        }
        // A null task type gives -1, "timer" gives 0, "stopwatch" gives 1 and any other value
        // gives 2.
        int type = item.getTask_type() != null ? item.getTask_type().equals("timer") ? 0 : item.getTask_type().equals("stopwatch") ? 1 : 2 : -1;
        int period = item.getTomato_period();
        int shortRestPeriod = item.getShort_rest_period();
        int longRestPeriod = item.getLong_rest_period();
        int longRestIntervalNum = item.getLong_rest_interval_num();

        // The fragment defaults replace the item's values only when all four are zero. With 0, 0,
        // 0, 0 and no saved setting, the dialog opens with 25, 5, 15 and 4. If even one value is
        // non-zero, the item's own values are kept, zeros included.
        if (period == 0 && shortRestPeriod == 0 && longRestPeriod == 0 && longRestIntervalNum == 0) {
            period = this.tomatoPeriod;
            shortRestPeriod = this.shortRestPeriod;
            longRestPeriod = this.longRestPeriod;
            longRestIntervalNum = this.longRestIntervalNum;
        }

        ToolSelectDialog dialog = new ToolSelectDialog(getContext(), type, item.getTimer_task_minute(), period, shortRestPeriod, longRestPeriod, longRestIntervalNum);
        dialog.setOnToolSelectListener((isSelect, dialogType, timerMinutes, tomatoPeriod, tomatoShortPeriod, tomatoLongPeriod, intervalNum) -> onToolSelected(groupPosition, childPosition, item, editType, isSelect, dialogType, timerMinutes, tomatoPeriod, tomatoShortPeriod, tomatoLongPeriod, intervalNum));
        dialog.show();
    }

    public void toggleScheduleEnabled(int groupPosition, int childPosition, ScheduleModel.SchedulesBean item, int editType) {
        // An enabled item posts flag 11 and a disabled one posts flag 10, with no extra fields.
        updateSchedule(groupPosition, childPosition, item.is_enable() ? 11 : 10, item, editType);
    }

    /**
     * Builds a multipart form with the token, palace id, schedule id, flag, shown date and edit
     * type. Extra fields come from the fragment fields set by the on*Selected callers just before,
     * so those fields must be set first. Flags 1, 2, 4, 6 and 8 add data, while clearing flags
     * such as 3, 5, 7 and 9 send only the base fields. The device field must be set before this
     * runs.
     */
    public final void updateSchedule(int groupPosition, int childPosition, int action, ScheduleModel.SchedulesBean bean, int editType) {
        LoadDialog.show(getContext(), getString(R.string.tq));
        OkHttpClient httpClient = new OkHttpClient();
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        multipartBuilder.addFormDataPart("access_token", AppSettings.getUser(getContext()).getAccess_token());
        multipartBuilder.addFormDataPart("time_palace_id", device.getTime_palace_id());
        multipartBuilder.addFormDataPart("schedule_id", bean.getSchedule_id());
        multipartBuilder.addFormDataPart("flag", "" + action);
        multipartBuilder.addFormDataPart("se_date", getCurrentDate());
        multipartBuilder.addFormDataPart("edit_type", "" + editType);
        switch (action) {
            case 1:
                multipartBuilder.addFormDataPart("name", customName == null ? defaultName : customName);
                break;
            case 2:
                // Without a remind time, flag 2 sends only the base fields. The posted time puts
                // today's date in front of remindTime, not getCurrentDate().
                if (remindTime != null) {
                    multipartBuilder.addFormDataPart("remind_time", DateUtils.getToday() + " " + remindTime);
                    multipartBuilder.addFormDataPart("audio_type", String.valueOf(audioType.getCode()));
                    // Recordings and the user's own bells upload the file at audioPath as
                    // "audio_data". Every other audio type sends audioPath as "bell_id" instead.
                    if (audioType == Constant.AUDIO_TYPE.RECORD || audioType == Constant.AUDIO_TYPE.MY_BELL) {
                        if (audioPath != null) {
                            File file = new File(audioPath);
                            MediaType mediaType = MediaType.parse("application/octet-stream");
                            RequestBody body = RequestBody.create(mediaType, file);
                            multipartBuilder.addFormDataPart("audio_data", file.getName(), body);
                        }
                    } else {
                        if (audioPath != null) {
                            multipartBuilder.addFormDataPart("bell_id", audioPath);
                        }
                    }
                }
                break;
            case 4:
                if (timerType != null) {
                    multipartBuilder.addFormDataPart("timer_type", timerType);
                    // The timer length is stored in minutes and posted in seconds, so 25 becomes
                    // "1500". Tomato values are posted as they are. A stopwatch sends only
                    // "timer_type".
                    if (timerType.equals(Constant.TASK_TYPE.TIMER.getValue())) {
                        multipartBuilder.addFormDataPart("timer_period", "" + timerPeriod * 60);
                    } else if (timerType.equals(Constant.TASK_TYPE.TOMATOCLOCK.getValue())) {
                        multipartBuilder.addFormDataPart("tomato_period", "" + tomatoPeriod);
                        multipartBuilder.addFormDataPart("tomato_short_rest_period", "" + shortRestPeriod);
                        multipartBuilder.addFormDataPart("tomato_long_rest_period", "" + longRestPeriod);
                        multipartBuilder.addFormDataPart("tomato_long_rest_interval_num", "" + longRestIntervalNum);
                    }
                }
                break;
            case 6:
                if (repeatType != null) {
                    // "repeat_rule" is optional, but type and holiday filter are always sent
                    // together when a repeat type is set.
                    if (repeatRule != null)
                        multipartBuilder.addFormDataPart("repeat_rule", repeatRule);
                    multipartBuilder.addFormDataPart("repeat_type", repeatType);
                    multipartBuilder.addFormDataPart("filter_holiday", "" + filterHoliday);
                }
                break;
            case 8:
                // The float is posted as its Java string form, so 1.5 becomes "1.5".
                multipartBuilder.addFormDataPart("award", "" + award);
                break;
        }
        MultipartBody multipartBody = multipartBuilder.build();
        Request request = new Request.Builder()
                .url("https://api.example:5010/tm_api/v6/app/schedule_update/")
                .post(multipartBody)
                .build();
        Call call = httpClient.newCall(request);
        // OkHttp calls back on a background thread. UI work such as the failure toast and the
        // refresh is posted to the activity's UI thread, and the failure path is skipped when the
        // fragment is detached.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Activity activity = getActivity();
                if (activity == null) return;
                activity.runOnUiThread(this::showFailure);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The loading dialog is dismissed before any checks, so a detached or unsuccessful
                // response still closes it.
                LoadDialog.dismiss(getActivity());
                if (getContext() == null) {
                    response.close();
                    return;
                }
                if (!response.isSuccessful()) {
                    response.close();
                    return;
                }
                ResponseResult result;
                try {
                    // Reading the body with string() consumes and closes the response, so no
                    // separate close is needed here. A server code other than 200 ends silently
                    // without a refresh.
                    String json = response.body().string();
                    Gson gson = new Gson();
                    result = gson.fromJson(json, ResponseResult.class);
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                if (result.getCode() == 200) {
                    requireActivity().runOnUiThread(this::refreshAfterUpdate);
                }
            }

            private void showFailure() {
                ToastHelper.showTimed(getContext(), getString(R.string.a9));
                LoadDialog.dismiss(getActivity());
            }

            private void refreshAfterUpdate() {
                refreshSchedules();
            }
        });
    }

    public final void onAwardSelected(int groupPosition, int childPosition, ScheduleModel.SchedulesBean item, int editType, boolean isSelect, float award) {
        // Clearing the award posts flag 9 and leaves the award field at its last value. Selecting
        // one stores the value, then posts flag 8.
        int editAction = isSelect ? 8 : 9;
        if (isSelect) this.award = award;
        updateSchedule(groupPosition, childPosition, editAction, item, editType);
    }

    public final void onAudioSelected(int groupPosition, int childPosition, ScheduleModel.SchedulesBean item, int editType, boolean isSelect, Constant.AUDIO_TYPE audioType, String audioValue, String remindTime) {
        int editAction = isSelect ? 2 : 3;
        if (editAction == 2) {
            this.audioType = audioType;
            this.remindTime = remindTime;
            this.audioPath = audioValue;
            updateSchedule(groupPosition, childPosition, editAction, item, editType);
        } else {
            this.audioType = Constant.AUDIO_TYPE.AI;
            this.remindTime = null;
            this.audioPath = null;
            updateSchedule(groupPosition, childPosition, 3, item, editType);
        }
    }

    public final void onTagSelected(int groupPosition, int childPosition, int action, ScheduleModel.SchedulesBean item, int editType, String customName, String defaultName) {
        this.customName = customName;
        this.defaultName = defaultName;
        updateSchedule(groupPosition, childPosition, action, item, editType);
    }

    public final void onRepeatSelected(int groupPosition, int childPosition, ScheduleModel.SchedulesBean item, int editType, boolean isSelect, String repeatType, String repeatRule, boolean filterHoliday) {
        // Selecting stores type, rule and the holiday flag as 1 or 0 for the flag 6 form.
        // Cancelling posts flag 7 and leaves the stored values alone.
        if (isSelect) {
            this.repeatType = repeatType;
            this.repeatRule = repeatRule;
            this.filterHoliday = filterHoliday ? 1 : 0;
            updateSchedule(groupPosition, childPosition, 6, item, editType);
        } else {
            updateSchedule(groupPosition, childPosition, 7, item, editType);
        }
    }

    public final void onToolSelected(int groupPosition, int childPosition, ScheduleModel.SchedulesBean item, int editType, boolean isSelect, int dialogType, int timerPeriod, int tomatoPeriod, int tomatoShortPeriod, int tomatoLongPeriod, int longRestIntervalNum) {
        // Dialog type 0 stores "timer" with its minutes, 1 stores "stopwatch" and any other type
        // stores "tomatoclock" with all four periods, then flag 4 is posted. Cancelling nulls
        // timerType and posts flag 5.
        if (isSelect) {
            if (dialogType == 0) {
                timerType = "timer";
                this.timerPeriod = timerPeriod;
            } else if (dialogType == 1) {
                timerType = "stopwatch";
            } else {
                timerType = "tomatoclock";
                this.tomatoPeriod = tomatoPeriod;
                shortRestPeriod = tomatoShortPeriod;
                longRestPeriod = tomatoLongPeriod;
                this.longRestIntervalNum = longRestIntervalNum;
            }
            updateSchedule(groupPosition, childPosition, 4, item, editType);
        } else {
            timerType = null;
            updateSchedule(groupPosition, childPosition, 5, item, editType);
        }
    }

    public void showPutOffDialog(String scheduleId) {
        // A picked date goes through flag 4 with "to_date". A picked number is sent as the flag
        // itself, without a target date.
        new SchedulePutOffDialog(getContext())
                .setDateListener(r -> putOffToDate(scheduleId, r))
                .setPickListener(p -> putOffDays(scheduleId, p))
                .show();
    }

    public final void putOffToDate(String scheduleId, String date) {
        putOffSchedule(scheduleId, 4, getCurrentDate(), date);
    }

    public final void putOffDays(String scheduleId, int p) {
        putOffSchedule(scheduleId, p, getCurrentDate(), null);
    }

    /**
     * Sends a parameter map through the Retrofit client. Only the string code "200" counts as
     * success and triggers a reload. Any other code shows the server message in a toast.
     * super.onSYouSuccess runs first so the base handler's own handling still happens.
     */
    private void putOffSchedule(String scheduleId, int flag, String seDate, String toDate) {
        Map<String, Object> params = new HashMap<>();
        params.put("schedule_id", scheduleId);
        params.put("access_token", AppSettings.getUser(getContext()).getAccess_token());
        params.put("flag", flag);
        params.put("se_date", seDate);
        // flag 为 4 时附带目标日期
        if (flag == 4) {
            params.put("to_date", toDate);
        }
        // Device fields are logged as empty text when no device is set, so logging alone cannot
        // fail on a null device.
        log("putoff_request schedule_id=" + scheduleId + " flag=" + flag + " se_date=" + seDate
                + " to_date=" + toDate
                + " device=" + (device == null ? "" : device.getDevice_id())
                + " time_palace_id="
                + (device == null ? "" : device.getTime_palace_id()));
        retrofit2.Call<BaseModel> call = RetrofitUtil.createApi(ClientService.class, getContext()).schedulePutOff(params);
        new APIHttpClient<BaseModel>(getContext(), call).doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError error, int statusCode) {
                log("putoff_failure schedule_id=" + scheduleId + " flag=" + flag + " code=" + statusCode + " error=" + error);
                super.onFailure(error, statusCode);
            }

            @Override
            public void onSYouSuccess(Object responseBody) {
                super.onSYouSuccess(responseBody);
                BaseModel base = (BaseModel) responseBody;
                if (base.getCode().equals("200")) {
                    log("putoff_success schedule_id=" + scheduleId + " flag=" + flag + " msg=" + base.getMsg());
                    refreshSchedules();
                } else {
                    log("putoff_api_failure schedule_id=" + scheduleId
                            + " flag=" + flag
                            + " code=" + base.getCode()
                            + " msg=" + base.getMsg());
                    ToastHelper.showTimed(getContext(), base.getMsg());
                }
            }
        });
    }

    public void showDeleteDialog(final int groupPosition, final int childPosition, final String scheduleId, boolean isMini) {
        // The mini flag only picks a different message. The dialog has no title, only content.
        String content = getString(R.string.ju);
        String title = isMini ? getString(R.string.Ep) : content;

        new MaterialDialog.Builder(getContext())
                .content(title)
                .positiveText(getString(R.string.B9))
                .negativeText(getString(R.string.y4))
                .onPositive((dialog, which) -> onDeleteConfirmed(groupPosition, childPosition, scheduleId, dialog, which))
                .show();
    }

    public final void onDeleteConfirmed(int groupPosition, int childPosition, String scheduleId, MaterialDialog dialog, DialogAction which) {
        // The row is read from the current adapter at the clicked positions, so it must still be
        // there when the user confirms. deleteSchedule needs it for the recycle bin.
        deleteSchedule(groupPosition, childPosition, scheduleId, currentAdapter.getChild(groupPosition, childPosition));
    }

    /**
     * The bean goes into the recycle bin under the current palace id only after the server answers
     * "200", and the list is reloaded after that.
     */
    public final void deleteSchedule(final int groupPosition, final int childPosition, final String scheduleId, ScheduleModel.SchedulesBean item) {
        log("delete_request schedule_id=" + scheduleId + " date=" + getCurrentDate()
                + " device=" + (device == null ? "" : device.getDevice_id())
                + " time_palace_id="
                + (device == null ? "" : device.getTime_palace_id()));
        retrofit2.Call<BaseModel> call = RetrofitUtil.createApi(ClientService.class, getContext()).scheduleDel(AppSettings.getUser(getContext()).getAccess_token(), device.getTime_palace_id(), scheduleId, getCurrentDate());
        new APIHttpClient<BaseModel>(getContext(), call).doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError error, int statusCode) {
                log("delete_failure schedule_id=" + scheduleId + " code=" + statusCode + " error=" + error);
                super.onFailure(error, statusCode);
            }

            @Override
            public void onSYouSuccess(Object responseBody) {
                super.onSYouSuccess(responseBody);
                BaseModel base = (BaseModel) responseBody;
                if (base.getCode().equals("200")) {
                    log("delete_success schedule_id=" + scheduleId + " msg=" + base.getMsg());
                    RecycleBin.addToRecycleBin(getContext(), device.getTime_palace_id(), item);
                    refreshSchedules();
                } else {
                    log("delete_api_failure schedule_id=" + scheduleId
                            + " code=" + base.getCode()
                            + " msg=" + base.getMsg());
                    ToastHelper.showTimed(getContext(), base.getMsg());
                }
            }
        });
    }

    public final void punch(final int groupPosition, final int childPosition, final ScheduleModel.SchedulesBean schedule, final boolean isCheck) {
        // The punch sound plays as soon as the request starts, before the server answers.
        playSoundId(punchSoundId);
        log("punch_request schedule_id=" + schedule.getSchedule_id()
                + " name=" + schedule.getName()
                + " is_check=" + isCheck
                + " date=" + getCurrentDate()
                + " device=" + (device == null ? "" : device.getDevice_id())
                + " time_palace_id=" + (device == null ? "" : device.getTime_palace_id())
                + " task_type=" + schedule.getTask_type()
                + " current_completed=" + schedule.getIf_check_in());
        // Each call sends the client time zone, the current epoch milliseconds and a fresh random
        // UUID, so two punches of the same item never share an id.
        String timezone = DateUtils.getClientTimeZone();
        long timestampMs = System.currentTimeMillis();
        retrofit2.Call<BaseModel<ScheduleModel>> call = RetrofitUtil.createApi(ClientService.class, getContext())
                .schedulePunch(AppSettings.getUser(getContext()).getAccess_token(),
                        device.getTime_palace_id(),
                        schedule.getSchedule_id(),
                        isCheck ? 1 : 0,
                        getCurrentDate(),
                        timezone,
                        timestampMs,
                        UUID.randomUUID().toString());
        new APIHttpClient<BaseModel>(getContext(), call).doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError error, int statusCode) {
                log("punch_failure schedule_id=" + schedule.getSchedule_id()
                        + " is_check=" + isCheck
                        + " code=" + statusCode
                        + " error=" + error);
                super.onFailure(error, statusCode);
            }

            @Override
            public void onSYouSuccess(final Object responseBody) {
                super.onSYouSuccess(responseBody);
                BaseModel baseModel = (BaseModel) responseBody;
                if (baseModel.getCode().equals("200")) {
                    log("punch_success schedule_id=" + schedule.getSchedule_id()
                            + " is_check=" + isCheck
                            + " msg=" + baseModel.getMsg());
                    // For items with a progress target, the count moves by one and is clamped
                    // between 0 and the target. With a target of 3, checking at 2 gives 3 and
                    // marks the item checked in. Unchecking at 3 gives 2 and clears the mark.
                    // Items without a target just follow isCheck.
                    int progressTarget = schedule.getPunch_progress_target();
                    if (progressTarget > 0) {
                        int current = schedule.getPunch_progress_current();
                        int next = isCheck ? current + 1 : Math.max(0, current - 1);
                        next = Math.min(next, progressTarget);
                        schedule.setPunch_progress_current(next);
                        schedule.setIf_check_in(next >= progressTarget ? 1 : 0);
                    } else {
                        schedule.setIf_check_in(isCheck ? 1 : 0);
                    }
                    refreshSchedules();
                    // The follow-up tip appears only for check-ins on today's date, and only while
                    // the "punch_by_hand" key is absent.
                    boolean shouldTip = isCheck && !AppSettings.contains(getContext(), "punch_by_hand") && getCurrentDate().equals(DateUtils.getToday());
                    if (shouldTip) {
                        new TipButtonDialog(getContext(), 0).show();
                    }
                } else {
                    log("punch_api_failure schedule_id=" + schedule.getSchedule_id()
                            + " is_check=" + isCheck
                            + " code=" + baseModel.getCode()
                            + " msg=" + baseModel.getMsg());
                    ToastHelper.showTimed(getContext(), baseModel.getMsg());
                }
            }
        });
    }

    private static void log(String message) {
        // Every message is tagged LOG_TAG and prefixed with "schedule ".
        LogUtil.debug(LOG_TAG, "schedule " + message);
    }

    /**
     * The result comes back to onActivityResult as request 1001, which reloads when the "refresh"
     * extra is true.
     */
    public void openEditSchedule(ScheduleModel.SchedulesBean item) {
        Intent intent = new Intent();
        intent.setClass(getContext(), AddScheduleActivity.class);
        intent.putExtra("schedule_id", item.getSchedule_id());
        intent.putExtra("create_date", getCurrentDate());
        intent.putExtra("from_page", getFromPage());
        intent.putExtra("key", device.getTime_palace_id()); //时光宫ID
        startActivityForResult(intent, 1001);
    }

    public long getDeviceChangeCount() {
        return deviceChangeCount;
    }

    /**
     * Without a device or a logged-in user, the list is emptied and afterLoad runs immediately on
     * the calling thread. Otherwise the count and palace id at request time are captured. A reply
     * that arrives after setDevice has changed either is dropped without running afterLoad. Any
     * failed or non-"200" reply leaves an empty list.
     */
    public void loadCustomTimers(Runnable afterLoad) {
        if (device == null || AppSettings.getUser(getContext()) == null) {
            customTimers = new ArrayList<>();
            if (afterLoad != null) afterLoad.run();
            return;
        }
        long requestDeviceChangeCount = deviceChangeCount;
        String requestTimePalaceId = device.getTime_palace_id();
        retrofit2.Call<BaseModel<List<CustomTimerItem>>> call = RetrofitUtil.createApi(ClientService.class, getContext())
                .customTimerSummary(AppSettings.getUser(getContext()).getAccess_token(), device.getTime_palace_id(), getCurrentDate());
        call.enqueue(new retrofit2.Callback<BaseModel<List<CustomTimerItem>>>() {
            @Override
            public void onResponse(retrofit2.Call<BaseModel<List<CustomTimerItem>>> call, retrofit2.Response<BaseModel<List<CustomTimerItem>>> response) {
                if (!isCurrentDevice(requestDeviceChangeCount, requestTimePalaceId)) return;
                BaseModel<List<CustomTimerItem>> body = response.body();
                if (response.isSuccessful() && body != null && "200".equals(body.getCode()) && body.getData() != null) {
                    customTimers = body.getData();
                } else {
                    customTimers = new ArrayList<>();
                }
                if (afterLoad != null) afterLoad.run();
            }

            @Override
            public void onFailure(retrofit2.Call<BaseModel<List<CustomTimerItem>>> call, Throwable t) {
                if (!isCurrentDevice(requestDeviceChangeCount, requestTimePalaceId)) return;
                customTimers = new ArrayList<>();
                if (afterLoad != null) afterLoad.run();
            }
        });
    }

    /**
     * Turns server timer summaries into read-only rows marked checked in and completed. Entries
     * that are null, have no id, have a count of zero or less, or last under 60 seconds are
     * skipped. The minutes are whole minutes, so 150 seconds becomes a use time of 2, and the
     * timer count goes into timer_task_minute.
     */
    public final List<ScheduleModel.SchedulesBean> buildCustomSchedules() {
        List<ScheduleModel.SchedulesBean> result = new ArrayList<>();
        if (customTimers == null) return result;
        for (CustomTimerItem timer : customTimers) {
            if (timer == null || TextUtils.isEmpty(timer.getTimer_id()) || timer.getCount() <= 0 || timer.getDuration_seconds() < 60) continue;
            ScheduleModel.SchedulesBean bean = new ScheduleModel.SchedulesBean();
            bean.setSchedule_id(CUSTOM_TIMER_PREFIX + timer.getTimer_id());
            bean.setName(timer.displayName(requireContext()));
            bean.setTask_type(toTaskType(timer.getTimer_type()));
            bean.setIf_check_in(1);
            bean.setIs_completed(1);
            bean.set_enable(true);
            bean.setSynchronous(true);
            bean.setComment_level(-1);
            bean.setUse_time(Math.max(1, timer.getDuration_seconds() / 60));
            bean.setTimer_task_minute(timer.getCount());
            bean.setItem_time("");
            bean.setCreate_role(0);
            bean.setAward_type(1);
            bean.setAward(0);
            result.add(bean);
        }
        return result;
    }

    /**
     * "tomatoclock" and "tomato" map to "tomatoclock", and "stopwatch" maps to "stopwatch".
     * Anything else, null included, becomes "timer".
     */
    public final String toTaskType(String timerType) {
        if ("tomatoclock".equals(timerType) || "tomato".equals(timerType)) {
            return "tomatoclock";
        }
        if ("stopwatch".equals(timerType) || "stopwatch".equals(timerType)) {
            return "stopwatch";
        }
        return "timer";
    }

    /**
     * Recurrence lookups are started first but finish later, and their results rebuild the groups
     * through setRecurrenceJson. The date only sets the plan adapter's comment date, so the edit
     * adapter uses getCurrentDate().
     */
    public void refreshList(String date) {
        if (schedules == null) schedules = new ArrayList<>();
        fetchRecurrences(schedules);
        boolean isEditPage = AppSettings.getIntSetting(getContext(), "show_schedule_detail") == Constant.PLAN_TYPE.EDIT.getCode();
        if (isEditPage) {
            currentAdapter = getEditAdapter();
        } else {
            currentAdapter = getPlanAdapter(date);
        }
        currentAdapter.setGroups(buildGroups(schedules));
        getRecyclerView().setAdapter(currentAdapter);
        // Folding applies only when more than one group exists. Index 1, the second group, is
        // collapsed when the mode's fold key exists and expanded otherwise.
        if (supportsFold(isEditPage)) {
            if (currentAdapter.groups.size() > 1) {
                if (isEditPage ? AppSettings.contains(getContext(), "is_fold_schedule_edit") : AppSettings.contains(getContext(), "is_fold_schedule")) {
                    currentAdapter.collapseAll(1);
                } else {
                    currentAdapter.expandAll(1);
                }
            }
        }
    }

    /**
     * Subclasses can override this to turn off the fold handling in refreshList for either mode.
     */
    public boolean supportsFold(boolean isEditPage) {
        return true;
    }

    public void setDevice(Device device) {
        // A null device counts as an empty palace id in this comparison.
        String oldTimePalaceId = this.device == null ? "" : this.device.getTime_palace_id();
        String newTimePalaceId = device == null ? "" : device.getTime_palace_id();
        this.device = device;
        // The counter rises on every call, even for the same palace, so replies to requests
        // started before the call are dropped either way. Schedules, timers and recurrence state
        // are cleared only when the palace id actually changes.
        deviceChangeCount++;
        if (!TextUtils.equals(oldTimePalaceId, newTimePalaceId)) {
            schedules = new ArrayList<>();
            customTimers.clear();
            recurrenceCache.clear();
            failedRecurrenceIds.clear();
            pendingRecurrenceIds.clear();
            if (currentAdapter != null) {
                currentAdapter.notifyChanged();
            }
        }
    }

    /**
     * Holds only when no setDevice call came after the request and the device still has the palace
     * id captured when the request started.
     */
    public boolean isCurrentDevice(long requestDeviceChangeCount, String requestTimePalaceId) {
        return requestDeviceChangeCount == deviceChangeCount
                && device != null
                && TextUtils.equals(requestTimePalaceId, device.getTime_palace_id());
    }

    /**
     * Only "copy" repeat schedules that have an id and no recurrence JSON yet are looked up. A
     * cache hit is applied at once. Failed ids and ids already pending are skipped, and adding to
     * the pending set returns false for an id already there. Each other id gets its own request.
     */
    public final void fetchRecurrences(List<ScheduleModel.SchedulesBean> schedules) {
        if (schedules == null || getContext() == null || AppSettings.getUser(getContext()) == null || device == null) {
            return;
        }
        long requestDeviceChangeCount = deviceChangeCount;
        String requestTimePalaceId = device.getTime_palace_id();
        String accessToken = AppSettings.getUser(getContext()).getAccess_token();
        ClientService clientService = RetrofitUtil.createApi(ClientService.class, getContext());
        for (ScheduleModel.SchedulesBean schedule : schedules) {
            if (schedule == null
                    || !"copy".equals(schedule.getRepeat_type())
                    || !TextUtils.isEmpty(schedule.getRecurrence_json())
                    || TextUtils.isEmpty(schedule.getSchedule_id())) {
                continue;
            }
            String scheduleId = schedule.getSchedule_id();
            String cached = recurrenceCache.get(scheduleId);
            if (!TextUtils.isEmpty(cached)) {
                schedule.setRecurrence_json(cached);
                continue;
            }
            if (failedRecurrenceIds.contains(scheduleId) || !pendingRecurrenceIds.add(scheduleId)) {
                continue;
            }
            clientService.scheduleRecurrenceDetail(accessToken, scheduleId)
                    .enqueue(new retrofit2.Callback<BaseModel<com.google.gson.JsonObject>>() {
                        @Override
                        public void onResponse(retrofit2.Call<BaseModel<com.google.gson.JsonObject>> call,
                                               retrofit2.Response<BaseModel<com.google.gson.JsonObject>> response) {
                            // The pending mark is removed before the staleness check, so a dropped
                            // stale reply never leaves the id blocked.
                            pendingRecurrenceIds.remove(scheduleId);
                            if (!isCurrentDevice(requestDeviceChangeCount, requestTimePalaceId)) return;
                            BaseModel<com.google.gson.JsonObject> body = response.body();
                            com.google.gson.JsonObject data = body == null ? null : body.getData();
                            JsonObject recurrence = data != null && data.has("canonical_recurrence") && data.get("canonical_recurrence").isJsonObject()
                                    ? data.getAsJsonObject("canonical_recurrence")
                                    : null;
                            // Success needs an HTTP success, code "200" and a
                            // "canonical_recurrence" object in the data. Anything else marks the
                            // id failed, so it is not requested again until a palace change clears
                            // the set.
                            if (response.isSuccessful() && body != null
                                    && "200".equals(body.getCode()) && recurrence != null) {
                                String json = recurrence.toString();
                                recurrenceCache.put(scheduleId, json);
                                setRecurrenceJson(scheduleId, json);
                            } else {
                                failedRecurrenceIds.add(scheduleId);
                            }
                        }

                        @Override
                        public void onFailure(retrofit2.Call<BaseModel<com.google.gson.JsonObject>> call, Throwable t) {
                            // A transport failure only clears the pending mark, so the next
                            // refreshList asks again.
                            pendingRecurrenceIds.remove(scheduleId);
                        }
                    });
        }
    }

    /**
     * Updates every row in the schedules field with a matching id, including duplicates. Groups
     * are rebuilt only if something changed and an adapter exists. The adapter is already
     * attached, so setGroups alone is enough.
     */
    public final void setRecurrenceJson(String scheduleId, String recurrenceJson) {
        if (schedules == null) return;
        boolean changed = false;
        for (ScheduleModel.SchedulesBean item : schedules) {
            if (item != null && TextUtils.equals(scheduleId, item.getSchedule_id())) {
                item.setRecurrence_json(recurrenceJson);
                changed = true;
            }
        }
        if (changed && currentAdapter != null) {
            currentAdapter.setGroups(buildGroups(schedules));
        }
    }

    public BaseAdapter2 getEditAdapter() {
        // The shown date is pushed into the edit adapter each time it is selected, because the
        // fragment's date can change between refreshes.
        editAdapter.setDate(getCurrentDate());
        return editAdapter;
    }

    public BaseAdapter2 getPlanAdapter(@Nullable String date) {
        // A null date leaves the plan adapter's comment date as it was.
        if (date != null) {
            planAdapter.setCommentDate(date);
        }
        return planAdapter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // The recorded file is stored as a recorder-type Audio row for the current user. If
            // the insert fails, the method returns and preview playback keeps running. Nothing is
            // stored when no clock dialog was opened.
            if (requestCode == 10012) { // 录音
                if (data != null) {
                    int duration = data.getIntExtra("duration", 0);
                    String path = data.getStringExtra("path");
                    if (clockSelectDialog != null) {
                        Audio audio = new Audio();
                        audio.setAudioName(DateUtils.generateRecordName());
                        audio.setAudioDuration(duration);
                        audio.setAudioUrl(path);
                        audio.setAudioType(Audio.AudioType_Recorder);
                        audio.setCreatedAt(DateUtils.getNowDateTime());
                        List<Audio> audios = new ArrayList<>();
                        audios.add(audio);
                        String userId = AppSettings.getUser(getContext()).getUser_id();
                        AudioDao audioDao = new AudioDao(getContext(), userId);
                        boolean isAdd = audioDao.insertAudios(audios);
                        audioDao.close();
                        if (!isAdd) return;
                        clockSelectDialog.stopPreview();
                    }
                }
            } else if (requestCode == 10011) { // 选择铃声
                if (data != null) {
                    Constant.AUDIO_TYPE audioType = (Constant.AUDIO_TYPE) data.getSerializableExtra("audio_type");
                    String selectValue = data.getStringExtra("select_value");
                    // This branch reads the clock dialog without a null check, so it relies on
                    // that dialog having started the request.
                    clockSelectDialog.setAudioSelection(audioType, selectValue);
                }
            } else if (requestCode == 1001) { // 编辑日程
                if (data != null) {
                    boolean isRefresh = data.getBooleanExtra("refresh", false);
                    if (isRefresh) {
                        refreshSchedules();
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The pool is released with the fragment. It is never rebuilt here, so sounds need a new
        // initView.
        if (soundPool != null) {
            soundPool.release();
        }
    }

    public void refresh() {
        // Always passes today's date, which only reaches the plan adapter's comment date.
        refreshList(DateUtils.getToday());
    }

    public void setHighlightScheduleId(String scheduleId) {
        // buildGroups clears this once it finds an enabled row with the same id, provided the
        // first group is not empty.
        this.highlightScheduleId = scheduleId;
    }

    public final boolean isMiniApp(ScheduleModel.SchedulesBean item) {
        // True only when the tool binding's type is exactly "mini_app". A null item or binding
        // gives false.
        return item != null && item.getTool_binding() != null && "mini_app".equals(item.getTool_binding().getType());
    }

    /**
     * Splits rows into at most two groups and leaves out any group that is empty. In edit mode,
     * enabled rows go to the first group and disabled ones to the second, and holiday rows are
     * skipped on page 2. In other modes, disabled rows are dropped, rows with if_check_in 0 go
     * first, and the rest go second together with the custom timer rows. The second group is
     * sorted by use time or by item time.
     */
    public List<GroupEntity<CalendarHead, ScheduleModel.SchedulesBean>> buildGroups(List<ScheduleModel.SchedulesBean> source) {
        if (source == null) source = schedules;
        if (source == null) source = new ArrayList<>();
        List<GroupEntity<CalendarHead, ScheduleModel.SchedulesBean>> result = new ArrayList<>();
        List<ScheduleModel.SchedulesBean> checked = new ArrayList<>();
        List<ScheduleModel.SchedulesBean> unChecked = new ArrayList<>();

        if (AppSettings.getIntSetting(getContext(), "show_schedule_detail") == Constant.PLAN_TYPE.EDIT.getCode()) {
            for (ScheduleModel.SchedulesBean item : source) {
                if (item == null) continue;
                if (getFromPage() == 2 && item.getIs_holiday() == 1) continue;
                if (item.is_enable()) {
                    checked.add(item);
                } else {
                    unChecked.add(item);
                }
            }
        } else {
            for (ScheduleModel.SchedulesBean item : source) {
                if (item == null || !item.is_enable()) continue;
                if (item.getIf_check_in() == 0) {
                    checked.add(item);
                } else {
                    unChecked.add(item);
                }
            }
            unChecked.addAll(buildCustomSchedules());

            if (AppSettings.getIntSetting(getContext(), "order_type") == Constant.ORDER_TYPE.USE.getCode()) {
                Collections.sort(unChecked, this::compareByUseTime);
            } else {
                Collections.sort(unChecked, Comparator.comparing(this::getItemTimeKey));
            }
        }

        if (!checked.isEmpty()) {
            // The first group is always re-sorted by name, whatever order_type says.
            List<ScheduleModel.SchedulesBean> sortedChecked = ListSorter.sortByText(checked, ScheduleModel.SchedulesBean::getName);
            String dateTitle = DateUtils.formatDate(getCurrentDate(), "yyyy-MM-dd", getString(R.string.Fh))
                    + " "
                    + DateUtils.getWeekday(getCurrentDate());
            for (ScheduleModel.SchedulesBean item : source) {
                if (item == null || !item.is_enable()) continue;
                if (highlightScheduleId != null && highlightScheduleId.equals(item.getSchedule_id())) {
                    highlightScheduleId = null;
                }
            }
            CalendarHead checkedHead;
            if (AppSettings.getIntSetting(getContext(), "show_schedule_detail") == Constant.PLAN_TYPE.PLAN.getCode()) {
                checkedHead = new CalendarHead(dateTitle, getString(R.string.Tj, sortedChecked.size()));
                checkedHead.setState(1);
            } else {
                checkedHead = new CalendarHead(dateTitle, getString(R.string.Ws));
            }
            result.add(new GroupEntity<>(checkedHead, null, sortedChecked));
        }

        if (!unChecked.isEmpty()) {
            CalendarHead uncheckedHead;
            if (AppSettings.getIntSetting(getContext(), "show_schedule_detail") == Constant.PLAN_TYPE.PLAN.getCode()) {
                // Example: in plan mode, second-group use times of 30, 45 and 0 add up to 75, so
                // the subtitle shows 3 items with formatDuration(75). A total of 0 uses the
                // count-only string.
                int totalUseTime = 0;
                for (ScheduleModel.SchedulesBean item : unChecked) {
                    totalUseTime += item.getUse_time();
                }
                if (totalUseTime > 0) {
                    uncheckedHead = new CalendarHead(getString(R.string.ou), getString(R.string.od, unChecked.size(), formatDuration(totalUseTime)));
                } else {
                    uncheckedHead = new CalendarHead(getString(R.string.ou), getString(R.string.nd, unChecked.size()));
                }
                uncheckedHead.setState(2);
                // In plan mode with TIME order, the time sort done earlier is replaced by a name
                // sort. Only USE order keeps its comparator result.
                if (AppSettings.getIntSetting(getContext(), "order_type") == Constant.ORDER_TYPE.TIME.getCode()) {
                    unChecked = ListSorter.sortByText(unChecked, ScheduleModel.SchedulesBean::getName);
                }
            } else {
                uncheckedHead = new CalendarHead(getString(R.string.ld), getString(R.string.ra));
                uncheckedHead.setState(3);
                // Outside plan mode, the second group is always sorted by name. In edit mode that
                // is its only sort.
                unChecked = ListSorter.sortByText(unChecked, ScheduleModel.SchedulesBean::getName);
            }
            result.add(new GroupEntity<>(uncheckedHead, null, unChecked));
        }
        return result;
    }

    public final String getItemTimeKey(ScheduleModel.SchedulesBean left) {
        // Null rows and empty times map to "", which sorts before any time, so untimed rows come
        // first in time order.
        if (left == null || TextUtils.isEmpty(left.getItem_time())) return "";
        return left.getItem_time();
    }

    /**
     * Orders by use time, largest first. Ties fall back to item time, earliest first. With use
     * times 30 and 45, the 45 row leads. With equal use times, "08:00" comes before "09:30", and
     * an empty time comes before both.
     */
    public final int compareByUseTime(ScheduleModel.SchedulesBean o1, ScheduleModel.SchedulesBean o2) {
        if (o2.getUse_time() > o1.getUse_time()) return 1;
        if (o2.getUse_time() == o1.getUse_time()) {
            int byTime = getItemTimeKey(o2).compareTo(getItemTimeKey(o1));
            return byTime < 0 ? 1 : byTime == 0 ? 0 : -1;
        }
        return -1;
    }

    /**
     * Example: 120 minutes uses the hours-only string with 2, 75 uses the hours-and-minutes string
     * with 1 and 15, and 40 uses the minutes string with 40. Zero or less shows the minutes string
     * with 0.
     */
    private String formatDuration(int minutes) {
        if (minutes <= 0) return getString(R.string.f7, 0);
        int hours = minutes / 60;
        int mins = minutes % 60;
        if (hours > 0 && mins > 0) {
            return getString(R.string.Sp, hours, mins);
        }
        if (hours > 0) {
            return getString(R.string.Tp, hours);
        }
        return getString(R.string.f7, mins);
    }

    private void playSoundId(final int soundId) {
        // Plays at full volume on both channels, priority 1, with no loop (0) and at normal rate.
        soundPool.play(soundId, 1.0F, 1.0F, 1, 0, 1.0F);
    }

    /**
     * Routes the edit adapter's anonymous listener back to this fragment's dialog method.
     */
    public static void showTagDialogStatic(ScheduleBaseFragment fragment, int groupPosition, int childPosition, int action, ScheduleModel.SchedulesBean item, int editType) {
        fragment.showTagDialog(groupPosition, childPosition, action, item, editType);
    }

    /**
     * Lets code outside the fragment's own methods reach the private playSoundId through a
     * fragment reference.
     */
    public static void playSound(ScheduleBaseFragment fragment, int soundId) {
        fragment.playSoundId(soundId);
    }

    public static int getAlertSoundId(ScheduleBaseFragment fragment) {
        return fragment.alertSoundId;
    }
}
