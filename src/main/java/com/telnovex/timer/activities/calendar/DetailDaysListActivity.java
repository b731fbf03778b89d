/*
 * Shows one device's schedules of one type, fetched from the server on every resume and on
 * pull-to-refresh. The type index from the "type" extra picks matching entries from two string
 * arrays, and the "key" extra selects the device. Each response is split into an untitled group of
 * active items and a titled group of inactive items for the adapter. Delete and toggle actions
 * from the adapter send their own requests, and each reloads the list on a "200" code, while
 * opening an item starts AddScheduleActivity. The adapter and the RecyclerView setup are created
 * on the first non-empty result and reused afterwards.
 */
package com.telnovex.timer.activities.calendar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.CalendarHead;
import com.telnovex.timer.model.Days;
import com.telnovex.timer.model.DaysList;
import com.telnovex.timer.model.Device;
import com.telnovex.timer.model.GroupEntity;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;
import com.telnovex.timer.views.SwipeItemLayout;

import app.adapter.DaysAdapter;
import app.binding.RefreshListBinding2;
import app.prefs.AppSettings;
import app.util.DateUtils;
import app.util.ToastHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class DetailDaysListActivity extends BaseActivity<RefreshListBinding2> {
    public ImageView backImage;
    public ImageView addImage;
    public SwipeRefreshLayout refreshLayout;
    public TextView titleText;
    public TextView typeText;
    public ImageView emptyImage;
    public RecyclerView recyclerView;

    public DaysAdapter adapter;

    /**
     * Entry of the type array chosen in initView, sent as the last argument of every list request.
     */
    public String typeName;

    /**
     * Resolved once in initView; its device id drives the list request, and its time_palace_id
     * drives update and delete.
     */
    public Device device;

    @Override
    public int getLayoutId() {
        return R.layout.Q;
    }

    @Override
    public void initView() {
        backImage = binding.toolbar.firstImage;
        addImage = binding.toolbar.secondImage;
        titleText = binding.toolbar.labelOne;
        typeText = binding.toolbar.labelThree;
        emptyImage = binding.toolbar.fourthImage;
        recyclerView = binding.recyclerView;
        refreshLayout = binding.refreshLayout;

        backImage.setImageResource(R.drawable.D6);
        backImage.setOnClickListener(this::onBackClick);

        // Both arrays are read at the same index, but only the type array's size is checked, so
        // the name array must be at least as long; with three types, a "type" extra of 5 falls
        // back to 0.
        List<String> typeArray = Arrays.asList(getResources().getStringArray(R.array.d));
        List<String> nameArray = Arrays.asList(getResources().getStringArray(R.array.c));
        int index = getIntent().getIntExtra("type", 0);
        if (index >= typeArray.size()) {
            index = 0;
        }
        typeName = typeArray.get(index);
        String title = nameArray.get(index);
        typeText.setText(title);

        device = AppSettings.getDeviceById(getActivity(), getIntent().getStringExtra("key"));

        // Pulling calls refreshList, which passes true so the spinner is turned off once the
        // response arrives.
        refreshLayout.setOnRefreshListener(this::refreshList);
    }

    @Override
    public void initData(Context context, Bundle bundle) {
        
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume makes changes made in AddScheduleActivity appear when the user
        // comes back.
        loadList();
    }

    public final void loadList() {
        // The resume and post-action reload path leaves the refresh spinner untouched, because no
        // pull gesture started it.
        requestList(false);
    }

    public final void refreshList() {
        requestList(true);
    }

    /**
     * Builds the list call from the stored user's token and user id, a fixed true flag, the device
     * id and typeName; stopRefresh only decides whether the spinner is cleared on failure and on
     * success.
     */
    public final void requestList(final boolean stopRefresh) {
        Call<BaseModel<DaysList>> call = RetrofitUtil.createApi(ClientService.class, getActivity()).
                time_manage_list(AppSettings.getUser(getActivity()).getAccess_token(),
                AppSettings.getUser(getActivity()).getUser_id(), true, device.getDevice_id(), typeName);
        
        final APIHttpClient<BaseModel<DaysList>> client = new APIHttpClient<>(getActivity(), call);
        client.doRequest(new APIHttpResponseHandler() {

            @Override
            public void onFailure(ResultError exception, int responseCode) {
                super.onFailure(exception, responseCode);
                // Without this, a failed pull-to-refresh would leave the spinner showing.
                if(stopRefresh) {
                    stopRefreshing();
                }
            }
        
            @Override
            public void onSYouSuccess(Object entity) {
                super.onSYouSuccess(entity);
                BaseModel<DaysList> model = (BaseModel<DaysList>) entity;
                if(stopRefresh) {
                    stopRefreshing();
                }
            
                // The code is compared as the string "200"; any other code only shows the server's
                // message and leaves the current list as it is.
                if (model.getCode().equals("200")) {
                    List<Days> tmpList = model.getData().getItems();
                    // A null or empty list clears existing groups; if no adapter exists yet, the
                    // RecyclerView keeps no adapter at all.
                    if (tmpList != null && tmpList.size() > 0) {
                        List<GroupEntity> groups = new ArrayList<>();
                    
                        // 按是否生效分组，未生效的项放在带标题的分组中
                        List<Days> active = new ArrayList<>();
                        List<Days> unActives = new ArrayList<>();
                    
                        for (Days item : tmpList) {
                            if (item.isActive()) {
                                active.add(item);
                            } else {
                                unActives.add(item);
                            }
                        }
                    
                        // Each partition is copied into an array and wrapped by Arrays.asList, so
                        // the groups hold fixed-size lists.
                        int activeCount = active.size();
                        Days[] activeArray = new Days[activeCount];
                        active.toArray(activeArray);
                    
                        int inactiveCount = unActives.size();
                        Days[] inactiveArray = new Days[inactiveCount];
                        unActives.toArray(inactiveArray);
                    
                        // Empty partitions are left out; three active and zero inactive items give
                        // one group with a null title and nothing else.
                        if (activeCount > 0) {
                            groups.add(new GroupEntity(null, null, Arrays.asList(activeArray)));
                        }
                    
                        if (inactiveCount > 0) {
                            groups.add(new GroupEntity(getString(R.string.ld), null, Arrays.asList(inactiveArray)));
                        }
                    
                        // Setup runs only once, so the swipe touch listener is not added again on
                        // later loads; later responses just replace the groups.
                        if (adapter == null) {
                            adapter = new DaysAdapter(getActivity(), groups);
                            adapter.setDaysItemListener(new DaysAdapter.DaysItemListener() {
                                @Override
                                public void onDelete(String id, boolean isActive) {
                                    // The isActive flag is not passed on; deletion only needs the
                                    // id.
                                    deleteSchedule(id);
                                }

                                @Override
                                public void onUpdate(String id, boolean isActive) {
                                    // Arguments are passed in the reverse order of the callback,
                                    // matching updateSchedule's signature.
                                    updateSchedule(isActive, id);
                                }

                                @Override
                                public void onOpen(String id) {
                                    Intent intent = new Intent();
                                    intent.setClass(getActivity(), AddScheduleActivity.class);
                                    intent.putExtra("schedule_id", id);
                                    // The editor is opened with today's date as its create date.
                                    intent.putExtra("create_date", DateUtils.today());
                                    startActivity(intent);
                                }
                            });
                            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                            recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getActivity()));
                            recyclerView.setAdapter(adapter);
                        } else {
                            adapter.updateGroups(groups);
                        }
                    } else {
                        if (adapter != null) {
                            adapter.clearGroups();
                        }
                    }
                } else {
                    ToastHelper.showTimed(getActivity(), model.getMsg());
                }
            }
        });
    }

    public final void stopRefreshing() {
        // Posting queues the change on the view's message queue, so it runs on the UI thread after
        // pending work on that view.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Sends a map-based update for the device's time_palace_id with today's date and edit_type 0;
     * on a "200" code the list is reloaded without touching the spinner.
     */
    public void updateSchedule(boolean isActive, String id) {
        ClientService api = RetrofitUtil.createApi(ClientService.class, this);
        Map<String,Object> param = new HashMap<>();
        param.put("access_token", AppSettings.getUser(getActivity()).getAccess_token());
        param.put("time_palace_id", device.getTime_palace_id());
        param.put("schedule_id", id);
        // An active value of true sends flag 10, and false sends 11.
        param.put("flag", isActive ? 10:11);
        param.put("se_date", DateUtils.today());
        param.put("edit_type", 0);
        Call<BaseModel> call = api.scheduleUpdate(param);

        final APIHttpClient<BaseModel<String>> client = new APIHttpClient<>(this, call);
        client.doRequest(new APIHttpResponseHandler() {

            @Override
            public void onFailure(ResultError exception, int responseCode) {
                super.onFailure(exception, responseCode);
            }

            @Override
            public void onSYouSuccess(Object entity) {
                super.onSYouSuccess(entity);
                BaseModel<String> model = (BaseModel<String>) entity;
                if (model.getCode().equals("200")) {
                    loadList();
                } else {
                    ToastHelper.showTimed(DetailDaysListActivity.this, model.getMsg());
                }
            }
        });
    }

    /**
     * Deletes the schedule for the device's time_palace_id using today's date, then reloads on a
     * "200" code or shows the server message otherwise.
     */
    public void deleteSchedule(String id) {
        Call<BaseModel> call =
                RetrofitUtil.createApi(ClientService.class, getActivity()).scheduleDel(AppSettings.getUser(getActivity()).getAccess_token(),
                        device.getTime_palace_id(), id, DateUtils.today());

        final APIHttpClient<BaseModel<String>> client = new APIHttpClient<>(getActivity(), call);
        client.doRequest(new APIHttpResponseHandler() {

            @Override
            public void onFailure(ResultError exception, int responseCode) {
                super.onFailure(exception, responseCode);
            }

            @Override
            public void onSYouSuccess(Object entity) {
                super.onSYouSuccess(entity);
                BaseModel<String> model = (BaseModel<String>) entity;
                if (model.getCode().equals("200")) {
                    loadList();
                } else {
                    ToastHelper.showTimed(getActivity(), model.getMsg());
                }
            }
        });
    }

    @Override
    public RefreshListBinding2 createBinding() {
        return RefreshListBinding2.inflate(getLayoutInflater());
    }
}
