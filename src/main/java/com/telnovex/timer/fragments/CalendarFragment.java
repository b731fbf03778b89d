/*
 * Shows a device's schedules on a month calendar, with a year and month title and arrows and a
 * date dialog for moving between months. It tracks the selected year, month and day, which build
 * both the month key for marking days and the day key for the schedule list. loadMonthSchedules
 * fetches which days of the month have schedules and marks them in orange on the CalendarView.
 * request fetches the selected day's schedules into the inherited schedules list and hands them to
 * updateSchedules. Selecting a date updates the title and refetches the day list; a selection that
 * is not a tap also refetches the month marks.
 */
package com.telnovex.timer.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.telnovex.timer.R;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.Month;
import com.telnovex.timer.model.ScheduleModel;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;
import app.util.StringUtil;
import app.util.ToastHelper;
import com.telnovex.timer.views.MyDateDialog;

import app.prefs.AppSettings;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CalendarFragment extends BaseScheduleFragment {
    @BindView(R.id.calendarView)
    public CalendarView calendarView;
    @BindView(R.id.calendarLayout)
    public CalendarLayout calendarLayout;
    @BindView(R.id.ll_bg)
    public LinearLayout llBg;
    @BindView(R.id.tv_time)
    public TextView tvTime;

    /**
     * Filled from the CalendarView before super.initView runs and on every selection; they feed
     * getMonthKey, getDateKey and the title.
     */
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;

    /**
     * Builds one marked day: the scheme colour and text go on the Calendar, and an empty Scheme
     * object is added to it as well.
     */
    private Calendar createCalendar(int year, int month, int day, int color, String content) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme(content);
        Calendar.Scheme scheme = new Calendar.Scheme();
        calendar.addScheme(scheme);
        return calendar;
    }

    /**
     * Year and two-digit month joined by a hyphen; this is the month parameter for
     * month_time_manage_list.
     */
    private String getMonthKey() {
        return selectedYear + "-" + StringUtil.twoDigits(selectedMonth);
    }

    /**
     * Same as getMonthKey with a two-digit day appended after another hyphen; both the day query
     * and getQueryDate use it.
     */
    private String getDateKey() {
        return selectedYear + "-" + StringUtil.twoDigits(selectedMonth) + "-" + StringUtil.twoDigits(selectedDay);
    }

    /**
     * Does nothing without a device or while logged out; the month comes from the selected fields,
     * not from the page shown.
     */
    private void loadMonthSchedules() {
        if (device == null) {
            return;
        }
        if (AppSettings.isLoggedIn(getActivity())) {
            Call call = RetrofitUtil.createApi(ClientService.class, getContext()).month_time_manage_list(
                    AppSettings.getUser(getContext()).getAccess_token(),
                    AppSettings.getUser(getContext()).getUser_id(),
                    true,
                    device.getDevice_id(),
                    getMonthKey(), 1);
            new APIHttpClient<>(getContext(), call).doRequest(new APIHttpResponseHandler() {
                @Override
                public void onFailure(ResultError error, int requestCode) {
                    super.onFailure(error, requestCode);
                }

                @Override
                public void onSYouSuccess(Object object) {
                    super.onSYouSuccess(object);
                    BaseModel model = (BaseModel) object;
                    // Only the code "200" counts as success; any other code shows the server
                    // message as a toast.
                    if (model.getCode().equals("200")) {
                        Month[] months = (Month[]) model.getData();
                        if (months != null && months.length > 0) {
                            Map<String, Calendar> map = new HashMap<>();
                            CalendarView calendarView = getCalendarView();
                            if (calendarView != null) {
                                // Old marks are cleared first, so days from a previously loaded
                                // month do not stay marked.
                                calendarView.clearSchemeDate();
                                // Marks use the year and month of the selected date, falling back
                                // to the calendar's current date when nothing is selected.
                                int year = calendarView.getCurYear();
                                int month = calendarView.getCurMonth();
                                Calendar selectedCalendar = calendarView.getSelectedCalendar();
                                if (selectedCalendar != null) {
                                    year = selectedCalendar.getYear();
                                    month = selectedCalendar.getMonth();
                                }
                                for (int i = 0; i < months.length; i++) {
                                    // Only the text after the last hyphen is used as the day
                                    // number, so a day value ending in -09 gives day 9.
                                    String[] days = months[i].getDay().split("-");
                                    int day = Integer.parseInt(days[days.length - 1]);
                                    Calendar calendar = createCalendar(year, month, day, 0xFFFFAE00, "");
                                    // Keyed by the Calendar's string form, so two entries for the
                                    // same day collapse into one mark.
                                    map.put(calendar.toString(), calendar);
                                }
                                calendarView.setSchemeDate(map);
                            }
                        } else {
                            // An empty or missing month list clears every mark.
                            CalendarView calendarView = getCalendarView();
                            if (calendarView != null) {
                                calendarView.clearSchemeDate();
                            }
                        }
                    } else {
                        ToastHelper.showTimed(CalendarFragment.this.getContext(), "" + model.getMsg());
                    }
                }
            });
        }
    }

    @SuppressLint("SetTextI18n")
    private void updateTimeTitle() {
        // The month is shown unpadded, unlike in the query keys.
        tvTime.setText(selectedYear + "年" + selectedMonth + "月");
    }

    @Override
    public String getQueryDate() {
        return getDateKey();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Seeded from the calendar's current date before super.initView, so the keys are already
        // valid while the base class initialises.
        selectedYear = calendarView.getCurYear();
        selectedMonth = calendarView.getCurMonth();
        selectedDay = calendarView.getCurDay();

        super.initView(view, savedInstanceState);

        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                selectedYear = calendar.getYear();
                selectedMonth = calendar.getMonth();
                selectedDay = calendar.getDay();
                updateTimeTitle();
                // A tap stays within the loaded month, so only the day list is refetched; other
                // selections, such as moving between months, refetch the month marks as well.
                if (!isClick) {
                    loadMonthSchedules();
                }
                request();
            }
        });

        updateTimeTitle();
        // First month load for the initial date; the title is set just before it.
        loadMonthSchedules();
    }

    public CalendarView getCalendarView() {
        return calendarView;
    }

    @OnClick({R.id.iv_left, R.id.iv_right, R.id.tv_time})
    public void onClick(View view) {
        // The arrows move the calendar one month back or forward; the title opens a date picker
        // that scrolls the calendar to the chosen date.
        switch (view.getId()) {
            case R.id.iv_left:
                calendarView.scrollToPre();
                break;
            case R.id.iv_right:
                calendarView.scrollToNext();
                break;
            case R.id.tv_time:
                MyDateDialog dialog = new MyDateDialog(getActivity());
                dialog.setOnDateSetListener(new MyDateDialog.DateSetListener() {
                    @Override
                    public void onDateSet(int year, int month, int day) {
                        calendarView.scrollToCalendar(year, month, day);
                    }

                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }
                });
                // The dialog cannot be dismissed by back or outside touch, so its own cancel
                // callback dismisses it.
                dialog.setCancelable(false);
                dialog.show();
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Refetches both the month marks and the selected day's list.
     */
    public void reloadData() {
        loadMonthSchedules();
        request();
    }

    @Override
    public void request() {
        // Needs a device; the day key comes from the current selection and the token from the
        // stored user.
        if (device == null) {
            return;
        }
        Call call = RetrofitUtil.createApi(ClientService.class, getContext())
                .scheduleList(AppSettings.getUser(getContext()).getAccess_token(), device.getDevice_id(), getDateKey(), 1);
        new APIHttpClient<>(getContext(), call).doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError error, int requestCode) {
                super.onFailure(error, requestCode);
            }

            @Override
            public void onSYouSuccess(Object object) {
                super.onSYouSuccess(object);
                BaseModel model = (BaseModel) object;
                if (model.getCode().equals("200")) {
                    ScheduleModel data = (ScheduleModel) model.getData();
                    // A null payload leaves schedules unchanged; a null list becomes an empty one,
                    // so updateSchedules always receives a list.
                    if (data != null) {
                        schedules = data.getSchedules();
                        if (schedules == null) {
                            schedules = new ArrayList<>();
                        }
                        updateSchedules(getQueryDate());
                    }
                } else {
                    ToastHelper.showTimed(CalendarFragment.this.getContext(), "" + model.getMsg());
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_calendar;
    }

    @Override
    public View getHeaderView() {
        return null;
    }

    @Override
    public void onAttachContext(Context context) {

    }

    @Override
    public void onDetachContext(Context context) {

    }
}
