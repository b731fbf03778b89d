package com.telnovex.timer.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.calendar.AddScheduleActivity;
import com.telnovex.timer.config.Constant;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.CalendarHead;
import com.telnovex.timer.model.Device;
import com.telnovex.timer.model.GroupEntity;
import com.telnovex.timer.model.ScheduleModel;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.RetrofitUtil;
import com.telnovex.timer.views.SwipeItemLayout;

import app.adapter.ScheduleAdapter;
import app.prefs.AppSettings;
import app.util.DateUtils;
import app.util.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * Base of the old schedule pages (today's list, the month calendar) hosted by ScheduleFragment: the
 * shown device, one day's schedules in a list (switched on first, then the "已关闭" group), and the
 * calls the host makes. A row's edit opens AddScheduleActivity for REQUEST_CODE_A; delete and the
 * switch go to the server and reload the day.
 */
public abstract class BaseScheduleFragment extends BaseFragment {
    public Device device;
    public String deviceId;
    public List<ScheduleModel.SchedulesBean> schedules;
    public ScheduleAdapter scheduleAdapter;
    public RecyclerView recyclerView;
    public String selectedItemId;

    /** The day the page lists, yyyy-MM-dd. */
    public abstract String getQueryDate();

    /** Loads the page's schedules for getQueryDate. */
    public abstract void request();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Bound before initView, which reads the bound views.
        ButterKnife.bind(this, view);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        initAdapter();
        if (deviceId != null) {
            setDeviceId(deviceId);
        }
    }

    /** The date a schedule added from the host gets. */
    public String getSelectDate() {
        return getQueryDate();
    }

    public void setData(List<ScheduleModel.SchedulesBean> schedules) {
        this.schedules = schedules;
    }

    public void setSelectedItemId(String itemId) {
        this.selectedItemId = itemId;
    }

    /** Shows the device's schedules; before the view exists the id is kept for initView. */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        if (getView() != null) {
            device = AppSettings.getDeviceById(getContext(), deviceId);
            request();
        }
    }

    /** Another device: the old device's rows go at once, then the new device's are loaded. */
    public void changeDevice(String deviceId) {
        schedules = new ArrayList<>();
        refreshList();
        setDeviceId(deviceId);
    }

    public void initAdapter() {
        if (recyclerView == null) {
            return;
        }
        scheduleAdapter = new ScheduleAdapter(getContext(), buildGroups());
        scheduleAdapter.setListener(new ScheduleAdapter.ScheduleListener() {
            @Override
            public void onEditSchedule(ScheduleModel.SchedulesBean s) {
                Intent intent = new Intent(getContext(), AddScheduleActivity.class);
                intent.putExtra("key", deviceId);
                intent.putExtra("schedule_id", s.getSchedule_id());
                intent.putExtra("create_date", getQueryDate());
                startActivityForResult(intent, Constant.REQUEST_CODE_A);
            }

            @Override
            public void onDeleteSchedule(ScheduleModel.SchedulesBean s) {
                new MaterialDialog.Builder(getContext())
                        .content("是否删除日程？")
                        .positiveText("是")
                        .negativeText("否")
                        .onPositive((dialog, which) -> send(RetrofitUtil.createApi(ClientService.class, getContext())
                                .scheduleDel(AppSettings.getUser(getContext()).getAccess_token(), deviceId,
                                        s.getSchedule_id(), DateUtils.getCurrentDateTime())))
                        .show();
            }

            @Override
            public void onActiveToggle(ScheduleModel.SchedulesBean s, int group, int position, boolean isActive) {
                Map<String, Object> map = new HashMap<>();
                map.put("access_token", AppSettings.getUser(getContext()).getAccess_token());
                map.put("time_palace_id", deviceId);
                map.put("schedule_id", s.getSchedule_id());
                map.put("flag", isActive ? 10 : 11);
                map.put("se_date", DateUtils.getCurrentDateTime());
                map.put("edit_type", 0);
                send(RetrofitUtil.createApi(ClientService.class, getContext()).scheduleUpdate(map));
            }
        });
        recyclerView.setAdapter(scheduleAdapter);
    }

    /** Sends a change and reloads the day when the server takes it. */
    private void send(Call<BaseModel> call) {
        new APIHttpClient<>(getContext(), call).doRequest(new APIHttpResponseHandler() {
            @Override
            public void onSYouSuccess(Object object) {
                super.onSYouSuccess(object);
                BaseModel model = (BaseModel) object;
                if ("200".equals(model.getCode())) {
                    request();
                } else {
                    ToastHelper.showTimed(getContext(), model.getMsg());
                }
            }
        });
    }

    /** Shows schedules, which request has just set for date. */
    public void updateSchedules(String date) {
        refreshList();
    }

    public void refreshList() {
        if (scheduleAdapter == null) {
            return;
        }
        List<GroupEntity<CalendarHead, ScheduleModel.SchedulesBean>> groups = buildGroups();
        scheduleAdapter.setData(groups);
        // The schedule just saved is scrolled into view (positions count each group's header row).
        int position = 0;
        for (int g = 0; g < groups.size(); g++) {
            position += scheduleAdapter.hasHeader(g) ? 1 : 0;
            for (ScheduleModel.SchedulesBean s : groups.get(g).getChildren()) {
                if (selectedItemId != null && selectedItemId.equals(s.getSchedule_id())) {
                    recyclerView.scrollToPosition(position);
                }
                position++;
            }
        }
    }

    private List<GroupEntity<CalendarHead, ScheduleModel.SchedulesBean>> buildGroups() {
        List<ScheduleModel.SchedulesBean> on = new ArrayList<>();
        List<ScheduleModel.SchedulesBean> off = new ArrayList<>();
        if (schedules != null) {
            for (ScheduleModel.SchedulesBean s : schedules) {
                (s.isActive() ? on : off).add(s);
            }
        }
        List<GroupEntity<CalendarHead, ScheduleModel.SchedulesBean>> groups = new ArrayList<>();
        if (!on.isEmpty()) {
            groups.add(new GroupEntity<>(null, null, on));
        }
        if (!off.isEmpty()) {
            groups.add(new GroupEntity<>(new CalendarHead("已关闭", off.size()), null, off));
        }
        return groups;
    }
}
