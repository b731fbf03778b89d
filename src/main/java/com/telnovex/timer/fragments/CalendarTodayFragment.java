/*
 * Shows today's schedules for the current device, with pull-to-refresh and an empty-state page
 * that has hint texts. request fetches today's list into the inherited schedules field, stops the
 * refresh spinner, posts the server's update time over EventBus, refreshes the list, and then
 * decides whether the empty page shows. Pull-to-refresh and an OK result returning for
 * Constant.REQUEST_CODE_A both run request.
 */
package com.telnovex.timer.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.manager.VideoPlayManager;
import com.telnovex.timer.config.Constant;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.EventBusMessage;
import com.telnovex.timer.model.ScheduleModel;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;
import app.util.DateUtils;
import app.util.ToastHelper;
import com.telnovex.timer.views.LfjSwipeRefreshLayout;

import app.prefs.AppSettings;

import retrofit2.Call;

import org.greenrobot.eventbus.EventBus;

public class CalendarTodayFragment extends BaseScheduleFragment {
    public static final int REQUEST_CODE = 1000;

    @BindView(R.id.swipeRefreshLayout)
    public LfjSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.textView141)
    public TextView tvBlank1;
    @BindView(R.id.textView142)
    public TextView tvBlank2;
    @BindView(R.id.constraint_bank_page)
    public ConstraintLayout constraintBankPage;

    /**
     * Index 7 is the # inside the brackets in both strings (点击左下角的【 takes indices 0 to 6), so the
     * span puts the icon in place of the #.
     */
    private void setBlankHints() {
        SpannableString string = new SpannableString("点击左下角的【#】添加单个闹钟。");
        ImageSpan add = new ImageSpan(getContext(), R.drawable.icon_schedule_blank_add);
        string.setSpan(add, 7, 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvBlank1.setText(string);

        string = new SpannableString("点击左上角的【#】添加整张作息表");
        ImageSpan drawer = new ImageSpan(getContext(), R.drawable.icon_schedule_blank_drawer);
        string.setSpan(drawer, 7, 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvBlank2.setText(string);
    }

    @Override
    public String getQueryDate() {
        return DateUtils.getToday();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);

        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#ff6600"));
        // Without a device, request would return without any callback, so the spinner is stopped
        // here directly.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            if (device != null) {
                request();
            } else {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        setBlankHints();
    }

    /**
     * Hidden first, then shown when schedules is null or empty. With schedules present, it is
     * shown only when the show_schedule_detail setting is not the EDIT code and the adapter exists
     * with no groups.
     */
    public void updateEmptyView() {
        constraintBankPage.setVisibility(View.GONE);
        if (schedules != null && schedules.size() > 0) {
            if (AppSettings.getInt(getContext(), "show_schedule_detail") != Constant.PLAN_TYPE.EDIT.getCode()) {
                if (scheduleAdapter != null && scheduleAdapter.getGroupCount() <= 0) {
                    constraintBankPage.setVisibility(View.VISIBLE);
                }
            }

        } else {
            constraintBankPage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (getContext() != null) {
            // Reloads only while attached and only for an OK result of REQUEST_CODE_A.
            if (resultCode == Activity.RESULT_OK && requestCode == Constant.REQUEST_CODE_A) {
                request();
            }
        }
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.ib_show_how_to_add_list_video)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_show_how_to_add_list_video:
                // Opens the video registered under the key scheduleAdd.
                new VideoPlayManager(getContext()).openVideoLink("scheduleAdd");
                break;
        }
    }

    @Override
    public void request() {
        if (device == null) {
            return;
        }
        // Queries DateUtils.getToday, the same value getQueryDate returns.
        Call call = RetrofitUtil.createApi(ClientService.class, getContext())
                .scheduleList(AppSettings.getUser(getContext()).getAccess_token(), device.getDevice_id(), DateUtils.getToday(), 1);
        new APIHttpClient<>(getContext(), call).doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError error, int requestCode) {
                super.onFailure(error, requestCode);
                // The spinner is stopped on failure as well as on success.
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onSYouSuccess(Object object) {
                super.onSYouSuccess(object);
                swipeRefreshLayout.setRefreshing(false);
                BaseModel model = (BaseModel) object;
                if (model.getCode().equals("200")) {
                    ScheduleModel data = (ScheduleModel) model.getData();
                    // The server list may be null; updateEmptyView treats null the same as an
                    // empty list.
                    schedules = data.getSchedules();
                    // Broadcasts the update time under the name updateScheduleTime before the list
                    // is redrawn.
                    EventBus.getDefault().post(EventBusMessage.getInstance("updateScheduleTime", data.getSchedule_update_time()));
                    refreshList();
                    // Runs after refreshList, because it reads the adapter's group count.
                    updateEmptyView();
                } else {
                    ToastHelper.showTimed(CalendarTodayFragment.this.getContext(), "" + model.getMsg());
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_calendar_today;
    }

    @Override
    public View getHeaderView() {
        return null;
    }
}
