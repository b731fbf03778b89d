/*
 * Shows the details of one calendar entry. initView reads the "day" extra, and loadSchedule
 * fetches the entry for it with the user's access token and then fills the views. The entry's
 * associated task decides the layout. With no task it is a plain alarm with ringtone and reminder
 * lines. A "timer" or tomato task sends a second request, loadTimerTask or loadTomatoTask, which
 * fills the period line. The fetched Schedule is kept in a field that the delete button needs, so
 * deletion only works after a successful load, and confirming it calls deleteTimer, which closes
 * the screen on success.
 */
package com.telnovex.timer.activities.calendar;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.Schedule;
import com.telnovex.timer.model.TimerTaskInfo;
import com.telnovex.timer.model.TomatoAlarmClockTaskInfo;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;
import app.util.DateUtils;
import com.telnovex.timer.utils.ReminderUtils;
import app.util.RepeatText;
import app.util.ToastHelper;
import com.telnovex.timer.views.EnsureDialog;
import retrofit2.Call;
import app.prefs.AppSettings;

public class TimerDetailActivity extends BaseActivity {

    /**
     * Date key from the "day" extra; it identifies the entry both when loading it and when
     * deleting it.
     */
    private String day;
    /**
     * Null until loadSchedule gets a "200" reply; the delete click does nothing while it is null,
     * and deleteTimer reads the device id from it.
     */
    private Schedule schedule;
    @BindView(R.id.iv_deleted)
    public ImageView ivDeleted;
    @BindView(R.id.iv_nav_left)
    public ImageView ivNavLeft;
    /**
     * Taken from the "group_id" extra, or the current device id when that extra is absent.
     */
    private String groupId;
    @BindView(R.id.iv_nav_left_menu)
    public ImageView ivNavLeftMenu;
    @BindView(R.id.iv_nav_menu)
    public ImageView ivNavMenu;
    @BindView(R.id.iv_nav_menu2)
    public ImageView ivNavMenu2;
    @BindView(R.id.iv_nav_right)
    public ImageView ivNavRight;
    @BindView(R.id.iv_pic)
    public ImageView ivPic;
    @BindView(R.id.iv_type)
    public ImageView ivType;
    @BindView(R.id.lin_remind)
    public LinearLayout linRemind;
    @BindView(R.id.rel_toolbar)
    public RelativeLayout relToolbar;
    @BindView(R.id.tv_job_detail)
    public TextView tvJobDetail;
    @BindView(R.id.tv_job_type)
    public TextView tvJobType;
    @BindView(R.id.tv_nav_left)
    public TextView tvNavLeft;
    @BindView(R.id.tv_nav_title)
    public TextView tvNavTitle;
    @BindView(R.id.tv_pic)
    public TextView tvPic;
    @BindView(R.id.tv_remind)
    public TextView tvRemind;
    @BindView(R.id.tv_repeat_type)
    public TextView tvRepeatType;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_video)
    public TextView tvVideo;

    /**
     * Fetches the timer task by id and writes its period in minutes into tvVideo. A code other
     * than "200" shows the server message as a toast instead, and failures go only to the base
     * handler.
     */
    private void loadTimerTask(String task_id) {
        Call<BaseModel<TimerTaskInfo>> call = RetrofitUtil.createApi(ClientService.class, getActivity()).timer_task_info(
                AppSettings.getUser(TimerDetailActivity.this).getAccess_token(),
                task_id);
        new APIHttpClient<BaseModel<TimerTaskInfo>>(getActivity(), call).doRequest(new APIHttpResponseHandler() {

            @Override
            public void onFailure(ResultError resultError, int statusCode) {
                super.onFailure(resultError, statusCode);
            }

            @Override
            public void onSYouSuccess(Object result) {
                super.onSYouSuccess(result);
                BaseModel<TimerTaskInfo> model = (BaseModel<TimerTaskInfo>) result;
                if (model.getCode().equals("200")) {
                    TimerTaskInfo taskInfo = model.getData();
                    tvVideo.setText("设定时间：" + taskInfo.getPeriod() + "分钟");
                } else {
                    ToastHelper.showTimed(getActivity(), model.getMsg());
                }
            }
        });
    }

    /**
     * Same flow as loadTimerTask, but for a tomato task, showing its study period in minutes.
     */
    private void loadTomatoTask(String task_id) {
        Call<BaseModel<TomatoAlarmClockTaskInfo>> call = RetrofitUtil.createApi(ClientService.class, getActivity())
                .tomato_alarm_clock_task_info(
                        AppSettings.getUser(TimerDetailActivity.this).getAccess_token(),
                        task_id);
        new APIHttpClient<BaseModel<TomatoAlarmClockTaskInfo>>(getActivity(), call).doRequest(new APIHttpResponseHandler() {

            @Override
            public void onFailure(ResultError resultError, int statusCode) {
                super.onFailure(resultError, statusCode);
            }

            @Override
            public void onSYouSuccess(Object result) {
                super.onSYouSuccess(result);
                BaseModel<TomatoAlarmClockTaskInfo> model = (BaseModel<TomatoAlarmClockTaskInfo>) result;
                if (model.getCode().equals("200")) {
                    TomatoAlarmClockTaskInfo taskInfo = model.getData();
                    tvVideo.setText("设定时间：学习时长：" + taskInfo.getTomato_period() + "分钟");
                } else {
                    ToastHelper.showTimed(getActivity(), model.getMsg());
                }
            }
        });
    }

    /**
     * Colors s with text_5 from index to its end, so the label before index keeps the default
     * color. With index 6 and "重复设置： 每天", coloring starts after the four-character label, the
     * full-width colon and the space. An index at or past the end returns without setting any
     * text, so the view keeps what it had.
     */
    private void setColoredText(int index, String s, TextView textView) {
        if (index >= s.length()) return;
        SpannableString spannableString = new SpannableString(s);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.text_5));
        spannableString.setSpan(foregroundColorSpan, index, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * Maps one reminder minute value to display text. When ReminderUtils returns null, a value
     * such as "45" becomes the custom prefix plus DateUtils.formatDuration(45 * 60 = 2700
     * seconds). The value must be a decimal integer in that case, or Long.parseLong throws
     * NumberFormatException.
     */
    private String remindItemText(String minute) {
        String text = ReminderUtils.getRemindText(getActivity(), minute);
        if (text == null) {
            text = "自定义 提前 " + DateUtils.formatDuration(Long.parseLong(minute) * 60);
        }
        return text;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_timer_detail;
    }

    @Override
    public ViewBinding createBinding() {
        // The views are bound here, before BaseActivity.onCreate calls initView with them.
        View root = getLayoutInflater().inflate(getLayoutId(), null);
        ButterKnife.bind(this, root);
        // ViewBinding declares only getRoot, so this lambda serves as the binding and returns the
        // inflated root.
        return () -> root;
    }


    @Override
    public void initView(View rootView) {
        ivNavLeft.setImageResource(R.drawable.nav_icon_back);
        tvNavTitle.setText("闹钟详情");
        ivNavLeftMenu.setBackgroundResource(R.drawable.nav_icon_delete2x);
        groupId = getIntent().getStringExtra("group_id");
        day = getIntent().getStringExtra("day");
        if (groupId == null) {
            //当group_id为空的时候说明使用的用户默认的组
            groupId = AppSettings.getCurrentDeviceId(getActivity());
        }
        // Without a day there is nothing to load, so the screen closes at once.
        if (day != null) {
            loadSchedule(day);
        } else {
            finish();
        }
    }

    @OnClick({R.id.iv_nav_left, R.id.iv_nav_left_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_nav_left:
                finish();
                break;
            case R.id.iv_nav_left_menu:
                //删除当前的闹钟信息
                if (schedule != null) {
                    final EnsureDialog dialog = new EnsureDialog(getActivity(), "确定要删除当前闹钟吗？");
                    dialog.setListener(new EnsureDialog.ConfirmListener() {

                        @Override
                        public void onConfirm() {
                            // Runs only after the user confirms; cancel leaves the entry
                            // untouched.
                            deleteTimer();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    dialog.setCancelable(false);
                    dialog.show();
                }
                break;
        }
    }

    /**
     * Deletes the entry for day on the schedule's device, sending the user id and two fixed true
     * flags. A "200" reply shows the success string and closes the screen; any other code toasts
     * the server message. It is reached only from the confirm dialog, which opens only when
     * schedule is non-null.
     */
    private void deleteTimer() {
        Call<BaseModel> call = RetrofitUtil.createApi(ClientService.class, getActivity()).time_manage_delete(
                AppSettings.getUser(getActivity()).getAccess_token(),
                day,
                AppSettings.getUser(getActivity()).getUser_id(),
                true,
                true,
                schedule.getDevice_id());
        new APIHttpClient<BaseModel<String>>(getActivity(), call).doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError resultError, int statusCode) {
                super.onFailure(resultError, statusCode);
            }

            @Override
            public void onSYouSuccess(Object result) {
                super.onSYouSuccess(result);
                BaseModel<String> model = (BaseModel<String>) result;
                if (model.getCode().equals("200")) {
                    ToastHelper.showTimed(getActivity(), getString(R.string.success_delete));
                    finish();
                } else {
                    ToastHelper.showTimed(getActivity(), "" + model.getMsg());
                }
            }
        });
    }

    /**
     * Fetches the entry for day and builds the whole screen from it. A code other than "200" only
     * toasts the message and leaves schedule null, so delete stays inert.
     */
    private void loadSchedule(String day) {
        Call<BaseModel<Schedule>> call = RetrofitUtil.createApi(ClientService.class, getActivity()).time_manage_item(
                AppSettings.getUser(getActivity()).getAccess_token(),
                day);
        new APIHttpClient<BaseModel<Schedule>>(getActivity(), call).doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError resultError, int statusCode) {
                super.onFailure(resultError, statusCode);
            }

            @Override
            public void onSYouSuccess(Object result) {
                super.onSYouSuccess(result);
                BaseModel<Schedule> model = (BaseModel<Schedule>) result;
                if (model.getCode().equals("200")) {
                    schedule = model.getData();
                    //不能删除
                    if (schedule.isDeleted()) {
                        ivDeleted.setVisibility(View.VISIBLE);
                        ivNavRight.setVisibility(View.GONE);
                        ivNavLeftMenu.setVisibility(View.GONE);
                    } else {
                        ivDeleted.setVisibility(View.GONE);
                        ivNavRight.setVisibility(View.VISIBLE);
                        ivNavLeftMenu.setVisibility(View.VISIBLE);
                    }

                    //定时器等
                    if (schedule.getAssociated_task() == null || schedule.getAssociated_task().getTask_id() == null) {
                        ivType.setBackgroundResource(R.drawable.icon_clock_big2x);
                        tvNavTitle.setText("闹钟详情");
                        tvPic.setText("我是闹钟官官：阿里哥");
                        ivPic.setBackgroundResource(R.drawable.pic_reading);
                        String voiceName = "";
                        if (schedule.getVoice_type() != null) {
                            switch (schedule.getVoice_type()) {
                                case "sys_voice":
                                    voiceName = "系统铃声";
                                    break;
                                case "tape_voice":
                                    voiceName = "录音";
                                    break;
                                case "summary_voice":
                                    voiceName = "语音合成";
                                    break;
                            }
                        }
                        tvVideo.setText("铃声选择： " + voiceName);
                    } else {
                        String task_type = schedule.getAssociated_task().getTask_type();
                        // Any associated task hides the right nav icon, even on an entry that
                        // isn't deleted.
                        ivNavRight.setVisibility(View.GONE);
                        // A null task_type leaves the type icon and picture untouched and keeps
                        // the title set in initView.
                        if (task_type != null) {
                            //倒计时
                            if (task_type.equals("timer")) {
                                ivType.setBackgroundResource(R.drawable.icon_sandclock_big);
                                tvNavTitle.setText("定时任务计划");
                                tvPic.setText("我是沙漏官官：呦呦姐");
                                ivPic.setBackgroundResource(R.drawable.ip_youyou);
                                // The period line is filled later, when this second request
                                // returns.
                                loadTimerTask(schedule.getAssociated_task().getTask_id());
                            }
                            //秒表
                            else if (task_type.equals("stopwatch")) {
                                ivType.setBackgroundResource(R.drawable.icon_timer_big);
                                tvNavTitle.setText("秒表任务计划");
                                tvPic.setText("我是秒表官官：小幺儿");
                                ivPic.setBackgroundResource(R.drawable.ip_xiaoyaoer);
                                // No request is made for a stopwatch; the period line is hidden
                                // instead.
                                tvVideo.setVisibility(View.GONE);
                            }
                            //番茄钟
                            else {
                                ivType.setBackgroundResource(R.drawable.icon_tomato_big);
                                tvNavTitle.setText("番茄任务计划");
                                tvPic.setText("我是番茄官官：晃晃");
                                ivPic.setBackgroundResource(R.drawable.ip_huanghuang);
                                loadTomatoTask(schedule.getAssociated_task().getTask_id());
                            }
                        }
                    }
                    //显示布局
                    String datetime = schedule.getDatetime();
                    tvTime.setText(datetime);
                    // Concatenating with "" makes a null summary display as the text "null" rather
                    // than passing null to setText.
                    tvJobType.setText("" + schedule.getSummary());
                    if (schedule.getRemark() != null) {
                        tvJobDetail.setText("" + schedule.getRemark());
                    }
                    //重复设置
                    if (schedule.getRepeat_type() != null) {
                        String repeat;
                        // "define" maps straight to the custom label; every other type goes
                        // through RepeatText.
                        if (schedule.getRepeat_type().equals("define")) {
                            repeat = "自定义";
                        } else {
                            repeat = RepeatText.getLocalizedRepeatType(getActivity(), schedule.getRepeat_type());
                        }
                        // "重复设置： 自定义 " is ten characters long, so coloring from 10 highlights only
                        // the joined day names, while other repeat types color from 6, right after
                        // the label.
                        if (repeat.equals("自定义")) {
                            setColoredText(10, "重复设置： 自定义 " + RepeatText.joinRepeatNames(getActivity(), schedule.getDefine_repeat_type(), "、"), tvRepeatType);
                        } else {
                            setColoredText(6, "重复设置： " + repeat, tvRepeatType);
                        }
                    }
                    //提醒提示
                    if (schedule.getAssociated_task() == null || schedule.getAssociated_task().getTask_id() == null) {
                        if (schedule.getBeforehand_minute() != null) {
                            String beforehand_minute = "";
                            // A list such as "5,30" is mapped item by item and joined with "、".
                            // Each item goes through remindItemText, which also covers custom minutes.
                            if (schedule.getBeforehand_minute().contains(",")) {
                                // For "5,30" the loop builds text(5) + "、" + text(30), and the
                                // line is colored from 6.
                                String[] strings = schedule.getBeforehand_minute().split(",");
                                for (int i = 0; i < strings.length; i++) {
                                    if (i == 0) {
                                        beforehand_minute = remindItemText(strings[0]);
                                    } else {
                                        beforehand_minute = beforehand_minute + "、" + remindItemText(strings[i]);
                                    }
                                }
                                // Coloring starts at 6 for the whole list, so a custom item's
                                // prefix is colored along with the rest.
                                setColoredText(6, "预先提醒： " + beforehand_minute, tvRemind);
                            } else {
                                beforehand_minute = ReminderUtils.getRemindText(getActivity(), schedule.getBeforehand_minute());
                                if (beforehand_minute == null) {
                                    // A single custom value colors from 10, past "预先提醒： 自定义 ", so
                                    // only "提前" and the duration stand out; "90", for example,
                                    // becomes 5400 seconds.
                                    long second = Long.parseLong(schedule.getBeforehand_minute()) * 60;
                                    setColoredText(10, "预先提醒： 自定义 提前 " + DateUtils.formatDuration(second), tvRemind);
                                } else {
                                    setColoredText(6, "预先提醒： " + beforehand_minute, tvRemind);
                                }
                            }

                        }
                    } else {
                        linRemind.setVisibility(View.GONE);
                    }
                } else {
                    ToastHelper.showTimed(getActivity(), "" + model.getMsg());
                }
            }
        });
    }

    /**
     * After the base setup, the annotated fields are bound again, this time against the activity's
     * own window views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
