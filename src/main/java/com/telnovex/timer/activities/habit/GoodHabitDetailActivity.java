/*
 * Shows one habit's details and its monthly check-in calendar, and lets the user check in past
 * days, delete the habit or open its contract page. initViews binds the views, installs the
 * calendar listener through setupCalendar and then calls loadHabitInfo. A "200" reply from that
 * call is stored in habitInfo and drawn by bindHabitInfo. bindHabitInfo also fills habitName,
 * beginDate, clockDatetime and isGroup, which the calendar listener needs before it offers a
 * check-in dialog. A check-in goes through punchCard, which marks the day once the server accepts
 * it. Deletion goes through DeleteHabitResponseHandler, which closes this screen.
 */
package com.telnovex.timer.activities.habit;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.CalendarScreenBinding;
import app.adapter.GroupUserAdapter;
import app.prefs.AppSettings;
import app.util.DateUtils;
import app.util.DensityUtil;
import app.util.ToastHelper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.Device;
import com.telnovex.timer.model.HabitInfo;
import com.telnovex.timer.model.HabitIntentModel;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;
import com.telnovex.timer.views.GridSpacingItemDecoration;
import com.telnovex.timer.views.HabitProgressBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class GoodHabitDetailActivity extends BaseActivity<CalendarScreenBinding> implements View.OnClickListener {
    /**
     * 返回
     */
    public ImageView backButton;

    /**
     * 日历控件
     */
    public CalendarView calendarView;

    /**
     * 显示选中的年月
     */
    public TextView selectedDateText;

    public ImageView sunImage;

    public TextView titleText;

    public TextView nameText;
    public TextView subtitleText;
    public TextView statusText;
    public TextView countText;
    public ImageView statusImage;
    public HabitProgressBar progressBar;

    /**
     * Id of the habit shown, read from the "habit_id" extra in initViews and sent with the info,
     * delete and check-in requests.
     */
    public String habitId;

    /**
     * 开始日期
     */
    public String beginDate;

    /**
     * 习惯通知提醒时间
     */
    public String clockDatetime;

    /**
     * is_group value copied from the loaded info. A value of 1 fills the member grid, any other
     * value hides the header, and the calendar offers check-ins only while it is 0.
     */
    public int isGroup;

    /**
     * 提醒icon
     */
    public ImageView iconSecond;

    public TextView statusTextView;

    /**
     * 计时器icon
     */
    public ImageView iconFifth;

    public TextView timeTextView;

    /**
     * 团队习惯头部
     */
    public ConstraintLayout headerLayout;

    public RecyclerView recyclerView;

    /**
     * Adapter for the member grid, laid out three per row in initViews and refilled by
     * bindHabitInfo.
     */
    public GroupUserAdapter mAdapter;

    /**
     * 习惯名称
     */
    public String habitName;

    /**
     * 打卡项目
     */
    public HabitInfo habitInfo;

    @Override
    public int getLayoutId() {
        return R.layout.b0;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.C7) {
            finish();
        } else if (view.getId() == R.id.lm) {
            showDeleteDialog();

        } else if (view.getId() == R.id.R4) {
            calendarView.scrollToNext();
        } else if (view.getId() == R.id.W4) {
            calendarView.scrollToPre();
        } else if (view.getId() == R.id.Kc) {

            // The contract page is built from loaded info, so a tap before the info arrives only
            // starts a new load and returns; the user has to tap again.
            if (habitInfo == null) {
                loadHabitInfo();
                return;
            }
            // Copies the fields the contract screen needs into a HabitIntentModel, which is passed
            // as the "data_model" extra.
            HabitIntentModel habitIntentModel = new HabitIntentModel();
            habitIntentModel.setIsGroup(isGroup);
            habitIntentModel.setPartyName(habitInfo.getParty_b_name());
            habitIntentModel.setDay(habitInfo.getDays());
            habitIntentModel.setName(habitInfo.getName());
            habitIntentModel.setContractUrl(habitInfo.getContract_url());
            habitIntentModel.setCreateTime(habitInfo.getBegin_date());
            Intent intent = new Intent();
            intent.setClass(getActivity(), ContractActivity.class);
            intent.putExtra("data_model",habitIntentModel);
            startActivity(intent);
        }
    }

    @Override
    public void initViews() {
        titleText = binding.includedHeader.titleText;
        backButton = binding.includedHeader.backButton;;
        nameText = binding.dateText;
        sunImage = binding.includedHeader.sunImage;
        statusImage = binding.includedHeader.statusImage;
        statusText = binding.includedHeader.statusText;
        calendarView = binding.calendarView;
        selectedDateText = binding.noteText;
        progressBar = binding.habitProgress;
        subtitleText = binding.subtitleText;
        iconSecond = binding.iconSecond;
        statusTextView = binding.statusText;
        iconFifth = binding.iconFifth;
        timeTextView = binding.timeText;
        countText = binding.countText;
        headerLayout = binding.headerLayout;
        recyclerView = binding.recyclerView;
        // The activity itself listens to every clickable view, and onClick tells them apart by
        // view id.
        binding.includedHeader.backButton.setOnClickListener(this);
        binding.includedHeader.statusText.setOnClickListener(this);
        binding.backButton.setOnClickListener(this);
        binding.menuButton.setOnClickListener(this);
        binding.sectionThree.setOnClickListener(this);
        backButton.setImageResource(R.drawable.D6);
        titleText.setText(getString(R.string.Rc));
        statusImage.setBackgroundResource(R.drawable.sa);
        sunImage.setBackgroundResource(R.drawable.Ub);
        statusText.setText(getString(R.string.Ot));
        statusText.setTextColor(getResources().getColor(R.color.C2));
        habitId = getIntent().getStringExtra("habit_id");
        // Members are shown three per row, with a 6 dp gap converted to pixels for the item
        // decoration.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(DensityUtil.dpToPx(this, 6.0F)));
        mAdapter = new GroupUserAdapter(this, new ArrayList<>());
        GridLayoutManager  linearLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mAdapter);

        // The calendar listener is installed before the first load, so until bindHabitInfo fills
        // habitName and beginDate, selecting a day offers no check-in.
        setupCalendar();


        loadHabitInfo();
    }

    public void showDeleteDialog(){
        new MaterialDialog.Builder(getActivity())
                .title(getString(R.string.Dw))
                .content(getString(R.string.Pt))
                .positiveText(getString(R.string.B9))
                .negativeText(getString(R.string.y4))
                .onPositive((dialog, which) -> {
                    // Only the positive button sends the delete request.
                    Call call = RetrofitUtil.createApi(ClientService.class, getActivity())
                            .habitDelete(AppSettings.getUser(getActivity()).getAccess_token(), habitId);
                    new APIHttpClient<>(getActivity(), call)
                            .doRequest(new DeleteHabitResponseHandler(this));
                }).show();
    }

    public void loadHabitInfo() {
        Call call = RetrofitUtil.createApi(ClientService.class, getActivity())
                .habit_info(AppSettings.getUser(this).getAccess_token(), habitId);
        new APIHttpClient<>(getActivity(), call)
                .doRequest(new APIHttpResponseHandler() {
                    @Override
                    public void onFailure(ResultError error, int statusCode){
                        super.onFailure(error, statusCode);
                    }

                    @Override
                    public void onSYouSuccess(Object object){
                        super.onSYouSuccess(object);
                        BaseModel baseModel = (BaseModel) object;
                        if (baseModel.getCode().equals("200")) {
                            HabitInfo data = (HabitInfo) baseModel.getData();
                            // The info is kept in habitInfo so that onClick and bindHabitInfo can
                            // read it later.
                            habitInfo = data;
                            // Each successful load redraws everything from the new info, including
                            // the calendar marks.
                            bindHabitInfo();
                        } else {
                            ToastHelper.showTimed(getActivity(), baseModel.getMsg());
                        }
                    }
                });
    }

    /**
     * 设置数据
     */
    public void bindHabitInfo() {
        // Nothing is drawn until loadHabitInfo has stored a reply.
        if (habitInfo == null) {
            return;
        }
        habitName = habitInfo.getName();
        nameText.setText(habitInfo.getName());
        // Integer percentage of days checked in: 7 of 21 days gives 7 * 100 / 21 = 33.
        progressBar.setProgress(habitInfo.getPunch_card_days() * 100 / habitInfo.getDays());
        progressBar.setText(String.valueOf(habitInfo.getPunch_card_days()));
        subtitleText.setText(String.valueOf(habitInfo.getDays()));
        // countText shows the total number of days through a format string, while subtitleText
        // shows the bare number.
        countText.setText(getString(R.string.qk, habitInfo.getDays()));
        beginDate = habitInfo.getBegin_date();
        clockDatetime = habitInfo.getTime_manage_clock_datetime();
        // When there is no reminder, the reminder text and icon are left unchanged.
        if (clockDatetime != null) {
            statusTextView.setText(clockDatetime);
            statusTextView.setTextColor(getResources().getColor(R.color.Y1));
            iconSecond.setBackgroundResource(R.drawable.G3);
        }
        String timerType = habitInfo.getTimer_type();
        if (timerType != null) {
            // A "timer" shows its period in minutes, so a period of 25 reads "25min"; "stopwatch"
            // and every other value show fixed text and icons instead.
            if (timerType.equals("timer")) {
                iconFifth.setBackgroundResource(R.drawable.z9);
                timeTextView.setText(habitInfo.getTimer_period() +  "min");
            } else if (timerType.equals("stopwatch")) {
                timeTextView.setText(getString(R.string.Ut));
                iconFifth.setBackgroundResource(R.drawable.d9);
            } else {
                timeTextView.setText(getString(R.string.xv));
                iconFifth.setBackgroundResource(R.drawable.L9);
            }
            timeTextView.setTextColor(getResources().getColor(R.color.Y1));
        }
        // isGroup is refreshed on each load, and the calendar listener reads it on the next
        // selection.
        isGroup = habitInfo.is_group();
        if (habitInfo.is_group() == 1) {
            List<HabitInfo.GroupUserBean> list = habitInfo.getGroup_users();
            if (list != null && list.size() > 0) {
                // The device is looked up by the "key" extra. Only the first member flagged
                // isDevice == 1 takes the device's nickname and icon URL, and then the loop
                // breaks.
                Device device = AppSettings.getDeviceById(this, getIntent().getStringExtra("key"));
                for (HabitInfo.GroupUserBean groupUserBean : list) {
                    if (groupUserBean.getIsDevice() == 1) {
                        groupUserBean.setNickname(device.getNick_name());
                        groupUserBean.setUrl(device.getFavico_url());
                        break;
                    }
                }
                mAdapter.replaceItems(list);
            } else {
                // An empty or missing member list clears any members shown before.
                mAdapter.replaceItems(new ArrayList<>());
            }
        } else {
            // Any is_group value other than 1 hides the team header.
            headerLayout.setVisibility(View.GONE);
        }
        List<HabitInfo.PunchCardInfoBean> list = habitInfo.getPunch_card_info();
        Map<String, Calendar> map = new HashMap<>();
        // Each check-in record becomes a marked day in the map handed to setSchemeDate, with the
        // record's result as the mark text.
        for (HabitInfo.PunchCardInfoBean punchCardInfoBean: list) {
            String datetime = punchCardInfoBean.getDate();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date d = null;
            int year, month, day;
            try {
                d = sdf.parse(datetime);
                java.util.Calendar cal = java.util.Calendar.getInstance();
                cal.setTime(d);
                year = cal.get(java.util.Calendar.YEAR);
                // java.util.Calendar counts months from 0, so 1 is added to get the 1 to 12 month
                // the calendar view uses; a March date gives 2 + 1 = 3.
                month = cal.get(java.util.Calendar.MONTH) + 1;
                day = cal.get(java.util.Calendar.DAY_OF_MONTH);
            } catch (ParseException e) {
                e.printStackTrace();
                // A date that fails to parse ends the loop, so that record and every later one get
                // no mark, while earlier records keep theirs.
                break;
            }
            Calendar calendar = createScheme(year, month, day, punchCardInfoBean.getResult());
            map.put(calendar.toString(), calendar);
        }
        // Hands all the built marks to the calendar view in one call.
        calendarView.setSchemeDate(map);
    }

    /**
     * 月份日历初始化
     */
    public void setupCalendar() {
        // onCalendarOutOfRange is left empty, so selections outside the range do nothing here.
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                selectedDateText.setText(getString(R.string.wx, calendar.getYear(), calendar.getMonth()));
                // This string is both compared with today and sent as the check-in date.
                String date = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();
                //是否是今天
                boolean isToday;
                isToday = date.equals(DateUtils.getToday());
                //是否是团队任务
                // 如果是团队任务 则不能打卡
                if (isGroup == 0 && !isToday) {
                    // These fields are null before the habit info loads, and the selection is then
                    // ignored.
                    if (habitName == null || beginDate == null) {
                        return;
                    }
                    // The dialog appears only when both DateUtils.isDateBefore checks pass,
                    // against beginDate and against getDateOffset(-1), and the day has no mark
                    // yet. A day that already has a result is never offered again.
                    if (DateUtils.isDateBefore(beginDate, date)
                            && DateUtils.isDateBefore(date, DateUtils.getDateOffset(-1))
                            // 该日期还没有打卡结果
                            && TextUtils.isEmpty(calendar.getScheme())) {
                        new MaterialDialog.Builder(getActivity())
                                .content(GoodHabitDetailActivity.this.getString(R.string.v))
                                .neutralText(GoodHabitDetailActivity.this.getString(R.string.y4))
                                .positiveText(GoodHabitDetailActivity.this.getString(R.string.eu))
                                .negativeText(GoodHabitDetailActivity.this.getString(R.string.N9))
                                .onAny((dialog, which) -> {
                                    // Positive sends a successful check-in, negative sends a
                                    // failed one, and the neutral button sends nothing.
                                    if (which == DialogAction.POSITIVE) {
                                        punchCard(1, date, calendar);
                                    } else if (which == DialogAction.NEGATIVE) {
                                        punchCard(0, date, calendar);
                                    }
                                }).show();
                    }
                }
            }
        });

        calendarView.scrollToCurrent();
    }



    /**
     * 打卡
     * @param result 结果
     * @param date 日期
     * @param calendar 日历
     */
    public void punchCard(final int result, String date, Calendar calendar) {
        // A result of 1 is sent as "success"; any other value is sent as "fail".
        Call call = RetrofitUtil.createApi(ClientService.class, getActivity())
                .habit_punch_card(AppSettings.getUser(getActivity()).getAccess_token(),
                        habitId,
                        date,
                        result == 1 ? "success" : "fail");
        new APIHttpClient<>(getActivity(), call)
                .doRequest(new APIHttpResponseHandler() {
                    @Override
                    public void onFailure(ResultError error, int statusCode){
                        super.onFailure(error, statusCode);
                    }

                    @Override
                    public void onSYouSuccess(Object object){
                        super.onSYouSuccess(object);
                        BaseModel baseModel = (BaseModel) object;
                        if (baseModel.getCode().equals("200")) {
                            //打卡成功
                            calendar.setScheme(String.valueOf(result));
                            // The same Calendar object the listener received is marked and added,
                            // so the new mark shows without reloading the habit.
                            calendarView.addSchemeDate(calendar);
                        } else {
                            ToastHelper.showTimed(getActivity(), baseModel.getMsg());
                        }
                    }
                });
    }


    /**
     * 设置日历上日期的样式
     * @param year 年
     * @param month 月
     * @param day 日
     * @param schemeText 日期内显示的文字
     */
    public final Calendar createScheme(int year, int month, int day, int schemeText) {
        // The check-in result becomes the mark text, so result 0 gives "0". Days built here all
        // use the fixed colour 0xFF13acf0.
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(0xFF13acf0);
        calendar.setScheme(String.valueOf(schemeText));
        Calendar.Scheme scheme = new Calendar.Scheme();

        calendar.addScheme(scheme);
        return calendar;
    }





    @Override
    public CalendarScreenBinding createBinding() {
        return CalendarScreenBinding.inflate(getLayoutInflater());
    }
}
