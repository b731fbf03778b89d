/*
 * Shows a device's get-up alarms (flag 1) or sleep alarms (any other flag) as a swipeable, grouped
 * list fetched from the server. The flag and device id are read from the launching intent in
 * initView and sent with every request. loadData runs on each onResume and on pull-to-refresh.
 * Enabled alarms form an untitled first group and disabled ones a counted "已关闭" group. Edit,
 * delete and switch actions from ScheduleAdapter either open AddScheduleActivity or send a request
 * whose "200" reply calls loadData again, so the list is redrawn from a fresh fetch rather than
 * edited locally.
 */
package com.telnovex.timer.activities.calendar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import app.adapter.ScheduleAdapter;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.CalendarHead;
import com.telnovex.timer.model.EventBusMessage;
import com.telnovex.timer.model.GetUpSleepModel;
import com.telnovex.timer.model.GroupEntity;
import com.telnovex.timer.model.ScheduleModel;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;
import app.util.DateUtils;
import app.util.ToastHelper;
import com.telnovex.timer.views.SwipeItemLayout;

import app.prefs.AppSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class GetUpAndSleepActivity extends BaseActivity {

    private View emptyView;
    @BindView(R.id.iv_nav_left)
    public ImageView ivNavLeft;

    @BindView(R.id.tv_nav_title)
    public TextView tvNavTitle;

    @BindView(R.id.iv_nav_right)
    public ImageView ivNavRight;

    @BindView(R.id.recycle_view)
    public RecyclerView recyclerView;

    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.iv_empty_icon)
    public ImageView ivEmptyIcon;

    @BindView(R.id.tv_empty_content)
    public TextView tvEmptyContent;

    /**
     * Filled from the "device_id" extra in initView, sent with the list, delete and update
     * requests, and passed to AddScheduleActivity under "key".
     */
    private String deviceId; //设备表id

    /**
     * 1 起床闹钟，其他为睡眠闹钟
     */
    private int flag = 1;

    /**
     * Created on the first successful load; later loads only hand it new groups through setData.
     */
    private ScheduleAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_getup_sleep;
    }

    @Override
    public ViewBinding createBinding() {
        // The views are bound here, before BaseActivity.onCreate calls initView with them.
        View root = getLayoutInflater().inflate(getLayoutId(), null);
        ButterKnife.bind(this, root);
        return () -> root;
    }

    /**
     * Posting through the view's queue runs the change on the UI thread whichever thread delivers
     * the response, and is called on both success and failure so the pull-to-refresh spinner never
     * stays on.
     */
    private void stopRefreshing() {
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Only the positive button has a handler, so the alarm is deleted only after the user
     * confirms.
     */
    private void showDeleteDialog(String scheduleId) {
        new MaterialDialog.Builder(getActivity())
                .title("提示")
                .content("是否删除闹钟？")
                .positiveText("是")
                .negativeText("否")
                .onPositive((dialog, which) -> {
                    deleteSchedule(scheduleId, dialog, which);
                })
                .show();
    }

    /**
     * Sends the schedule id with the device id and the current time; on a "200" reply the list is
     * fetched again instead of removing the row locally, and any other code shows the server's
     * message.
     */
    private void deleteSchedule(String scheduleId, MaterialDialog dialog, DialogAction which) {
        ClientService apiService = RetrofitUtil.createApi(ClientService.class, getActivity());
        String access_token = AppSettings.getUser(getActivity()).getAccess_token();
        Call call = apiService.scheduleDel(access_token, deviceId, scheduleId, DateUtils.getCurrentDateTime());
        APIHttpClient<APIHttpResponseHandler> httpClient = new APIHttpClient<>(getActivity(), call);
        httpClient.doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError error, int httpCode) {
                super.onFailure(error, httpCode);

            }

            @Override
            public void onSYouSuccess(Object response) {
                super.onSYouSuccess(response);
                BaseModel result = (BaseModel) response;
                // The code is compared as a string, so a reply without "200" here is treated as an
                // error and its message is shown.
                if (result.getCode().equals("200")) {
                    loadData();
                } else {
                    ToastHelper.showTimed(getActivity(), result.getMsg());
                }
            }
        });
    }

    /**
     * Needs deviceId and emptyView set by initView first; onResume calls it after onCreate, so
     * this order holds.
     */
    private void loadData() {
        String access_token = AppSettings.getUser(getActivity()).getAccess_token();
        ClientService apiService = RetrofitUtil.createApi(ClientService.class, getActivity());
        Call call = apiService.getGetUpSleep(access_token, flag, deviceId);
        APIHttpClient<APIHttpResponseHandler> httpClient = new APIHttpClient<APIHttpResponseHandler>(getActivity(), call);
        httpClient.doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError error, int httpCode) {
                super.onFailure(error, httpCode);
                stopRefreshing();
            }

            @Override
            public void onSYouSuccess(Object response) {
                super.onSYouSuccess(response);
                BaseModel result = (BaseModel) response;
                if (result.getCode().equals("200")) {
                    GetUpSleepModel data = (GetUpSleepModel) result.getData();
                    List<GroupEntity<CalendarHead, ScheduleModel.SchedulesBean>> lists = new ArrayList<>();
                    List<ScheduleModel.SchedulesBean> activated_data = data.getActivated_data();
                    List<ScheduleModel.SchedulesBean> unactivated_data = data.getUnactivated_data();
                    // The empty view is hidden up front and shown again below only when both
                    // groups turn out empty.
                    emptyView.setVisibility(View.GONE);
                    // activated_data is read without a null check, so the reply must carry a list
                    // here, even an empty one.
                    if (activated_data.size() > 0) {
                        // A null header puts the enabled alarms first with no heading.
                        lists.add(new GroupEntity(null, null, activated_data));
                    }
                    if (unactivated_data != null && unactivated_data.size() > 0) {
                        // The header carries the closed count, e.g. three disabled alarms give
                        // "已关闭" with 3.
                        CalendarHead head = new CalendarHead("已关闭", unactivated_data.size());
                        lists.add(new GroupEntity(head, null, unactivated_data));
                    }
                    // The listener, layout manager and swipe touch listener are set up only on
                    // this first pass, so reloads don't stack a new touch listener each time.
                    if (adapter == null) {
                        adapter = new ScheduleAdapter(getActivity(), lists);
                        adapter.setListener(new ScheduleAdapter.ScheduleListener() {
                            @Override
                            public void onEditSchedule(ScheduleModel.SchedulesBean bean) {
                                Intent intent = new Intent();
                                intent.setClass(getActivity(), AddScheduleActivity.class);
                                // Editing passes the schedule id along with the mode and device;
                                // the "+" button passes the same extras without a schedule id.
                                intent.putExtra("schedule_id", bean.getSchedule_id());
                                intent.putExtra("is_broadcast", flag);
                                intent.putExtra("key", deviceId);
                                startActivity(intent);
                            }

                            @Override
                            public void onDeleteSchedule(ScheduleModel.SchedulesBean bean) {
                                showDeleteDialog(bean.getSchedule_id());
                            }

                            @Override
                            public void onActiveToggle(ScheduleModel.SchedulesBean bean, int section, int index, boolean isChecked) {
                                updateScheduleFlag(isChecked, bean);
                            }
                        });
                        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                        recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getActivity()));
                        recyclerView.setAdapter(adapter);
                    } else {
                        adapter.setData(lists);
                    }
                    // With no alarms at all, lists is empty, the adapter receives an empty list
                    // and the empty view becomes visible.
                    if (activated_data.size() == 0 && (unactivated_data == null || unactivated_data.size() == 0)) {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastHelper.showTimed(getActivity(), result.getMsg());
                }
                // The spinner is cleared whether the server returned "200" or an error code.
                stopRefreshing();
            }
        });
    }

    /**
     * 按开关状态开启（flag 10）或关闭（flag 11）日程
     */
    public void updateScheduleFlag(boolean isChecked, ScheduleModel.SchedulesBean bean) {
        ClientService apiService = RetrofitUtil.createApi(ClientService.class, this);
        // Form fields: the device id goes under "time_palace_id", "se_date" carries the current
        // time and "edit_type" is always 0.
        Map<String, Object> map = new HashMap<>();
        String access_token = AppSettings.getUser(getActivity()).getAccess_token();
        map.put("access_token", access_token);
        map.put("time_palace_id", deviceId);
        map.put("schedule_id", bean.getSchedule_id());
        map.put("flag", isChecked ? 10 : 11);
        map.put("se_date", DateUtils.getCurrentDateTime());
        map.put("edit_type", 0);

        Call call = apiService.scheduleUpdate(map);
        APIHttpClient<APIHttpResponseHandler> httpClient = new APIHttpClient<>(this, call);
        httpClient.doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError error, int httpCode) {
                super.onFailure(error, httpCode);
            }

            @Override
            public void onSYouSuccess(Object response) {
                super.onSYouSuccess(response);
                BaseModel result = (BaseModel) response;
                if (result.getCode().equals("200")) {
                    loadData();
                    // Posted only after a successful change, so subscribers to "updateSchedule"
                    // refresh only when the server accepted it.
                    EventBus.getDefault().post(EventBusMessage.getInstance("updateSchedule"));
                } else {
                    ToastHelper.showTimed(getActivity(), result.getMsg());
                }
            }
        });
    }


    @Override
    public void initView(View v) {
        ivNavLeft.setImageResource(R.drawable.nav_icon_back);
        // The empty layout is looked up directly rather than through a BindView field.
        emptyView = findViewById(R.id.layout_empty);

        ivNavRight.setBackgroundResource(R.drawable.nav_icon_adds);
        // A missing extra defaults to 1, the get-up mode; any other value selects the sleep texts
        // and is sent unchanged to getGetUpSleep and as "is_broadcast".
        flag = getIntent().getIntExtra("flag", 1);
        if (flag == 1) {
            tvNavTitle.setText("起床闹钟");
            tvEmptyContent.setText("点击右上角“+”新建一个起床闹钟。");
            ivEmptyIcon.setBackgroundResource(R.drawable.icon_getup_empty);
        } else {

            tvNavTitle.setText("睡眠闹钟");
            tvEmptyContent.setText("点击右上角“+”新建一个睡眠闹钟。");
            ivEmptyIcon.setBackgroundResource(R.drawable.icon_sleep_empty);
        }
        deviceId = getIntent().getStringExtra("device_id");
        // A pull simply reruns loadData, whose callbacks clear the spinner.
        swipeRefreshLayout.setOnRefreshListener(() -> loadData());
    }

    @OnClick({R.id.iv_nav_left, R.id.iv_nav_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_nav_left:
                finish();
                break;
            // Opens AddScheduleActivity with only the mode and device and no schedule id, for a
            // new alarm.
            case R.id.iv_nav_right: {
                Intent intent = new Intent();
                intent.setClass(getActivity(), AddScheduleActivity.class);
                intent.putExtra("is_broadcast", flag);
                intent.putExtra("key", deviceId);
                startActivity(intent);
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here shows changes made in AddScheduleActivity once the user returns to this
        // screen.
        loadData();
    }
}
