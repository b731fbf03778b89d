/*
 * Shows one device's schedules in a two-page pager, with the day list at position 0 and the
 * calendar at position 1, plus a side drawer for repeat schedules, collections, delete-all and
 * device switching. The chosen device's id lives in deviceId and is pushed into both child pages
 * when it is first picked or changed. Button clicks, activity results and sticky EventBus messages
 * all end by asking the child pages to request or reload their data. initView must run before any
 * click or event, because it binds the views, creates both child pages and registers with
 * EventBus; onDestroy unregisters.
 */
package com.telnovex.timer.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.calendar.AddScheduleActivity;
import com.telnovex.timer.activities.calendar.RepeatScheduleListActivity;
import com.telnovex.timer.activities.calendar.ScheduleCollectionActivity;
import com.telnovex.timer.config.Constant;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.Device;
import com.telnovex.timer.model.EventBusMessage;
import com.telnovex.timer.model.MainListNews;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;
import app.util.DateUtils;
import app.util.DensityUtil;
import app.util.ToastHelper;
import com.telnovex.timer.views.CircleCropTransform;
import com.telnovex.timer.views.MyMoveImageButton;
import com.telnovex.timer.views.NoScrollViewPager;
import com.telnovex.timer.views.dialog.AccountSelectDialog;

import app.prefs.AppSettings;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

//日程
public class ScheduleFragment extends BaseFragment {

    @BindView(R.id.iv_head)
    public ImageView ivHead;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_nickname)
    public TextView tvNickName;
    @BindView(R.id.btn_add_schedule)
    public MyMoveImageButton addScheduleBtn;
    @BindView(R.id.drawer_layout)
    public DrawerLayout drawerLayout;
    @BindView(R.id.left)
    public LinearLayout left;
    @BindView(R.id.btn_drawer)
    public Button btnDrawer;
    @BindView(R.id.btn_list_today)
    public Button btnListToday;
    @BindView(R.id.btn_calendar)
    public Button btnCalendar;

    private SchedulePagerAdapter pagerAdapter;

    /**
     * time_palace_id of the displayed device; null until refreshDevice picks one, and reset to
     * null there if the stored device list no longer contains it.
     */
    private String deviceId;
    /**
     * Last position reported by onPageSelected, starting at 0; it decides which child page
     * supplies the date for a new schedule.
     */
    private int currentPage;
    @BindView(R.id.tv_online_state)
    public TextView tvOnlineStatus;
    @BindView(R.id.pager)
    public NoScrollViewPager pager;
    @BindView(R.id.iv_schedule_head)
    public ImageView ivScheduleHead;
    @BindView(R.id.tv_exchange)
    public TextView tvExchange;
    /**
     * Filled from EventBus messages: "updateScheduleTime" sets this label and
     * "synchronous_schedule_failed_num" sets tvFailedNum below.
     */
    @BindView(R.id.textView156)
    public TextView tvUpdateTime;
    @BindView(R.id.tv_change)
    public TextView tvChange;
    @BindView(R.id.textView155)
    public TextView tvFailedNum;

    /**
     * Every bound click is ignored while no user is logged in.
     */
    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.choice_device, R.id.tv_change, R.id.button24, R.id.btn_repeat, R.id.btn_collection, R.id.btn_del,
            R.id.btn_list_today, R.id.btn_calendar, R.id.btn_add_schedule})
    public void onClick(View view) {
        if (!AppSettings.isLoggedIn(getContext())) {
            return;
        }
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_list_today:
                // setCurrentItem also fires onPageSelected, which refreshes the page and updates
                // currentPage; the two text colours mark the active tab.
                pager.setCurrentItem(0, true);
                btnListToday.setTextColor(getResources().getColor(R.color.text_1));
                btnCalendar.setTextColor(getResources().getColor(R.color.text_7));
                break;
            case R.id.btn_calendar:
                pager.setCurrentItem(1, true);
                btnListToday.setTextColor(getResources().getColor(R.color.text_7));
                btnCalendar.setTextColor(getResources().getColor(R.color.text_1));
                break;
            case R.id.btn_add_schedule:
                String selectDate;
                if (currentPage == 0) {
                    selectDate = calendarTodayFragment.getSelectDate();
                } else {
                    selectDate = calendarFragment.getSelectDate();
                }
                // A date that is not after yesterday is refused. For example, if yesterday is day
                // N-1, selecting N-1 or earlier shows the toast, while N or later opens
                // AddScheduleActivity.
                if (DateUtils.isNotAfter(selectDate, DateUtils.getDateByOffset(-1))) {//今天之前的预修改时间
                    ToastHelper.showTimed(getContext(), getString(R.string.can_not_operate_schedule));
                } else {
                    // The device id goes under "key" and the chosen date under "create_date".
                    intent = new Intent();
                    intent.putExtra("key", deviceId);
                    intent.putExtra("create_date", selectDate);
                    intent.setClass(getContext(), AddScheduleActivity.class);
                    // REQUEST_CODE_A is shared with the collection screen, so both results are
                    // handled the same way in onActivityResult.
                    startActivityForResult(intent, Constant.REQUEST_CODE_A);
                }

                break;
            case R.id.btn_repeat:
                drawerLayout.closeDrawer(left);
                launcher.launchWithString(deviceId, RepeatScheduleListActivity.class);
                break;
            case R.id.btn_collection:
                drawerLayout.closeDrawer(left);
                intent = new Intent();
                intent.putExtra("key", deviceId);
                intent.setClass(getContext(), ScheduleCollectionActivity.class);
                startActivityForResult(intent, Constant.REQUEST_CODE_A);
                break;
            case R.id.btn_del:
                // The dialog's positive button goes through onConfirmDeleteAll to
                // deleteAllSchedules; the negative button only closes it.
                drawerLayout.closeDrawer(left);
                //删除所有日程
                new MaterialDialog.Builder(getContext())
                        .title("警告")
                        .content("是否一键清除所有清单？")
                        .positiveText("是")
                        .negativeText("否").onPositive((dialog, which) -> ScheduleFragment.this.onConfirmDeleteAll(dialog, which)).show();
                break;
            case R.id.button24:
                //手动同步日程
                synchronizeSchedule();
                break;
            // "show_schedule_detail" flips between 1 and 2. Any value other than 1, including an
            // unset one, is saved as 2 with the label "编辑", and 1 is saved when the current value
            // is 1.
            case R.id.tv_change:
                //修改详情或者清单显示
                if (AppSettings.getInt(getContext(), "show_schedule_detail") == 1) {
                    AppSettings.saveInt(getContext(), "show_schedule_detail", 2);
                    tvChange.setText("编辑");
                } else {
                    AppSettings.saveInt(getContext(), "show_schedule_detail", 1);
                    tvChange.setText("清单");
                }
                // Both pages drop their data and build a new adapter, so they redraw in the new
                // display mode; only the today page also updates its empty view.
                calendarTodayFragment.setData(null);
                calendarTodayFragment.initAdapter();
                calendarTodayFragment.updateEmptyView();

                calendarFragment.setData(null);
                calendarFragment.initAdapter();
                break;
            case R.id.choice_device:
                showDeviceChooser();
                break;

        }
    }

    /**
     * Takes a View only so it fits the click-listener lambda in initView.
     */
    private void openLeftDrawer(View view) {
        drawerLayout.openDrawer(left);
    }

    private void deleteAllSchedules() {
        // Sends the delete-all call with the logged-in user's access token and deviceId;
        // APIHttpClient runs it and reports to the handler below.
        Call<BaseModel> call = RetrofitUtil.createApi(ClientService.class, getContext()).scheduleDelAll(AppSettings.getUser(getContext()).getAccess_token(), deviceId);
        APIHttpClient<BaseModel> apiHttpClient = new APIHttpClient<>(getContext(), call);
        apiHttpClient.doRequest(new APIHttpResponseHandler() {
                                    @Override
                                    public void onFailure(ResultError e, int what) {
                                        super.onFailure(e, what);
                                    }

                                    @Override
                                    public void onSYouSuccess(Object baseModel) {
                                        super.onSYouSuccess(baseModel);
                                        BaseModel model = (BaseModel) baseModel;
                                        // The code is compared as the string "200". On success
                                        // both pages fetch again; otherwise the server's message
                                        // is shown.
                                        if (model.getCode().equals("200")) {
                                            ToastHelper.showTimed(ScheduleFragment.this.getContext(), "清除成功");
                                            calendarTodayFragment.request();
                                            calendarFragment.reloadData();
                                        } else {
                                            ToastHelper.showTimed(ScheduleFragment.this.getContext(), model.getMsg());
                                        }
                                    }
                                }
        );
    }

    /**
     * Matches MaterialDialog's button callback signature; the dialog and action arguments are not
     * used.
     */
    private void onConfirmDeleteAll(MaterialDialog dialog, DialogAction which) {
        deleteAllSchedules();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Stops here when the fragment has no context, so the child pages are not touched.
        if (getContext() == null) {
            return;
        }
        switch (requestCode) {
            case Constant.REQUEST_CODE_A:
                // resultCode is not checked. When data is present, its "item_id" (possibly null)
                // goes to both pages, and the reload below runs either way.
                if (data != null) {
                    String itemId = data.getStringExtra("item_id");
                    calendarTodayFragment.setSelectedItemId(itemId);
                    calendarFragment.setSelectedItemId(itemId);
                }
                refreshSchedules();
                break;
        }
    }

    private void refreshSchedules() {
        calendarTodayFragment.request();
        calendarFragment.reloadData();
    }

    //选择设备显示 多个设备
    private void showDeviceChooser() {
        // With no stored list, or a single device, nothing happens. With two devices it switches
        // straight to the other one: for [A, B] with deviceId A, it calls switchDevice(B). With
        // three or more it opens AccountSelectDialog.
        final MainListNews news = AppSettings.getMainDevices(getContext());
        if (news == null) return;
        final List<Device> devices = news.getDevices();
        if (devices == null || devices.size() == 1) return;
        if (devices.size() == 2) {
            if (deviceId == null) return;
            for (Device device : devices) {
                if (!device.getTime_palace_id().equals(deviceId)) {
                    switchDevice(device);
                    break;
                }
            }
            return;
        }
        // which is an index into the same devices list read above.
        new AccountSelectDialog(getContext(), which -> {
            selectDevice(devices, which);

        }).show();
    }

    //切换设备
    private void selectDevice(List<Device> devices, int which) {
        Device device = devices.get(which);
        switchDevice(device);
    }

    private void showDeviceHead(Device device) {
        // The same options serve both image views: round placeholder, error and fallback images,
        // then a circle crop.
        RequestOptions options = new RequestOptions()
                .centerCrop().placeholder(R.drawable.head_portrait_round)
                .error(R.drawable.head_portrait_round)
                .fallback(R.drawable.head_portrait_round)
                .transform(new CircleCropTransform());
        Glide.with(getContext())
                .load(device.getFavico_url())
                .apply(options)
                .into(ivHead);
        Glide.with(getContext())
                .load(device.getFavico_url())
                .apply(options)
                .into(ivScheduleHead);
        // Both name labels show nick_name.
        tvName.setText(device.getNick_name());
        tvNickName.setText(device.getNick_name());
    }

    /**
     * Acts only when the stored list has at least one device. A deviceId missing from storage, for
     * example after the device was removed or the user changed, falls back to the first device. In
     * that case the id is set on both pages with setDeviceId, not changeDevice. tvExchange is
     * shown only when there are two or more devices.
     */
    private void refreshDevice() {
        MainListNews news = AppSettings.getMainDevices(getContext());
        if (news != null && news.getDevices() != null && news.getDevices().size() > 0) {
            //防止设备删除或者切换用户，显示的设备就是不是之前的设备了
            if (deviceId != null) {
                Device storedDevice = AppSettings.getDeviceById(getContext(), deviceId);
                if (storedDevice == null) {
                    deviceId = null;
                }
            }

            if (deviceId == null) {
                deviceId = news.getDevices().get(0).getTime_palace_id();
                showDeviceHead(news.getDevices().get(0));
                calendarFragment.setDeviceId(deviceId);
                calendarTodayFragment.setDeviceId(deviceId);
            } else {
                Device device = AppSettings.getDeviceById(getContext(), deviceId);
                showDeviceHead(device);
            }

            if (news.getDevices().size() >= 2) {
                tvExchange.setVisibility(View.VISIBLE);
            } else {
                tvExchange.setVisibility(View.GONE);
            }
        }
    }

    //切换设备
    private void switchDevice(Device device) {
        // Choosing the current device returns before the drawer closes or anything reloads.
        if (deviceId.equals(device.getTime_palace_id())) {
            return;
        }
        drawerLayout.closeDrawer(left);
        //不同的话，就需要清空之前的数据
        deviceId = device.getTime_palace_id();
        showDeviceHead(device);
        refreshOnlineStatus();
        calendarFragment.changeDevice(deviceId);
        calendarTodayFragment.changeDevice(deviceId);
    }

    /**
     * Matches deviceId against the stored devices; an offline match shows the status label and an
     * online match hides it. With no match the label keeps its state.
     */
    private void refreshOnlineStatus() {
        MainListNews news = AppSettings.getMainDevices(getContext());
        if (news == null) {
            return;
        }
        List<Device> devices = news.getDevices();
        if (devices == null || devices.size() == 0) {
            return;
        }
        for (Device device : devices) {
            if (device.getTime_palace_id().equals(deviceId)) {
                if (!device.isOnline()) {
                    tvOnlineStatus.setVisibility(View.VISIBLE);
                } else {
                    tvOnlineStatus.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so device changes made on other screens are picked up.
        refreshDevice();
    }

    private void synchronizeSchedule() {
        // Asks the server to send a schedule-sync command to the clock. On code "200" both pages
        // call request(), unlike the reloadData used for the calendar elsewhere.
        Call<BaseModel> call = RetrofitUtil.createApi(ClientService.class, getContext()).synchronousSchedule(AppSettings.getUser(getContext()).getAccess_token(), deviceId);
        APIHttpClient<BaseModel> apiHttpClient = new APIHttpClient<>(getContext(), call);
        apiHttpClient.doRequest(new APIHttpResponseHandler() {
                                    @Override
                                    public void onFailure(ResultError e, int what) {
                                        super.onFailure(e, what);
                                    }

                                    @Override
                                    public void onSYouSuccess(Object baseModel) {
                                        super.onSYouSuccess(baseModel);
                                        BaseModel model = (BaseModel) baseModel;
                                        if (model.getCode().equals("200")) {
                                            ToastHelper.showTimed(ScheduleFragment.this.getContext(), "云日程同步指令已发送给闹钟");
                                            calendarTodayFragment.request();
                                            calendarFragment.request();
                                        } else {
                                            ToastHelper.showTimed(ScheduleFragment.this.getContext(), model.getMsg());
                                        }
                                    }
                                }
        );
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_schedule;
    }

    @Override
    public View createView() {
        return null;
    }

    /**
     * Public fields that the adapter returns as pages and replaces in instantiateItem when the
     * pager supplies restored fragments.
     */
    public CalendarFragment calendarFragment;

    public CalendarTodayFragment calendarTodayFragment;

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        // The adapter hands out these same two instances, and points the fields at any restored
        // pages, so the fields and the pager pages always refer to the same objects.
        calendarFragment = new CalendarFragment();
        calendarTodayFragment = new CalendarTodayFragment();
        // Pages are registered with the activity's support fragment manager.
        pagerAdapter = new SchedulePagerAdapter(getActivity().getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 refreshes the day list with request(); position 1 refreshes the
                // calendar with reloadData(). currentPage is updated afterwards.
                if (position == 0) {
                    calendarTodayFragment.request();
                } else {
                    calendarFragment.reloadData();
                }
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        btnDrawer.setOnClickListener(button -> openLeftDrawer(button));
        // Stored 2 gives "编辑" and any other value gives "清单", matching the toggle in onClick.
        int showScheduleDetail = AppSettings.getInt(getContext(), "show_schedule_detail");
        if (showScheduleDetail == 2) {
            tvChange.setText("编辑");
        } else {
            tvChange.setText("清单");
        }

        // 恢复添加按钮被拖动后保存的位置
        int[] locations = AppSettings.getIntArray(getContext(), "btn_location");
        // Restores only a saved pair that is not (0, 0), which counts as no saved position. The
        // button is sized 60dp square, converted to pixels, and the saved values are used as pixel
        // margins.
        if (locations != null && locations.length == 2 && (locations[0] != 0 || locations[1] != 0) && getContext() != null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtil.dp2px(getContext(), 60), DensityUtil.dp2px(getContext(), 60));
            params.leftMargin = locations[0];
            params.topMargin = locations[1];
            addScheduleBtn.setLayoutParams(params);
        }

        // Registration is sticky, so the latest posted message of each kind is delivered as soon
        // as this runs.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register call at the end of initView.
        EventBus.getDefault().unregister(this);
    }

    @SuppressLint("SetTextI18n")
    @Subscribe(sticky = true)
    public void onMessageEvent(EventBusMessage event) {
        // Dispatches on the msg string, and unknown messages are ignored. event.value is shown as
        // text, with a prefix for the update time.
        if (event.msg.equals("updateHeadAndName")) {
            refreshDevice();
        } else if (event.msg.equals("updateSchedule")) {
            refreshSchedules();
        } else if (event.msg.equals("deviceOnlineStatus")) {
            refreshOnlineStatus();
        } else if (event.msg.equals("updateScheduleTime")) {
            tvUpdateTime.setText("更新时间: " + event.value);
        } else if (event.msg.equals("synchronous_schedule")) {
            synchronizeSchedule();
        } else if (event.msg.equals("synchronous_schedule_failed_num")) {
            tvFailedNum.setText(event.value);
        }
    }

    @Override
    public void onContextAttached(Context context) {
    }

    @Override
    public void onContextDetached(Context context) {
    }

    /**
     * A fixed two-page adapter whose positions match the tab buttons: 0 is the day list and
     * anything else is the calendar.
     */
    public class SchedulePagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        public SchedulePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return calendarTodayFragment;
            } else {
                return calendarFragment;
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super.instantiateItem may return a fragment the manager already holds instead of
            // calling getItem. In that case the matching field is re-pointed at it and given the
            // current deviceId.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            if (position == 0 && fragment != calendarTodayFragment) {
                calendarTodayFragment = (CalendarTodayFragment) fragment;
                if (deviceId != null) calendarTodayFragment.setDeviceId(deviceId);
            } else if (position != 0 && fragment != calendarFragment) {
                calendarFragment = (CalendarFragment) fragment;
                if (deviceId != null) calendarFragment.setDeviceId(deviceId);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Positions 0 and 1 are the only ones used by the tabs and onPageSelected.
            return 2;
        }
    }
}
