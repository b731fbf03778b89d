/*
 * Builds the main four-tab screen from the parallel FRAGMENT_CLASSES, TAB_TITLES and TAB_ICONS
 * arrays. Tabs 1 and 2 stay locked until the user has a device. Red dots from BadgeUtils are
 * refreshed while AppUpdateCache notifies the screen. Launch and later intents both pass through
 * handleIntent, which routes family chat, customer service, tab selection and deferred firmware
 * checks. The screen also checks for app updates, asks for storage permission before a download,
 * requests notification permission on Android 13 and above, and exits the app on a double back
 * press.
 */
package com.telnovex.timer.activities;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.haibin.calendarview.CalendarView;
import com.telnovex.timer.R;
import com.telnovex.timer.config.Constant;
import com.telnovex.timer.im.push.PushManager;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.CheckFirmwareModel;
import com.telnovex.timer.model.Device;
import com.telnovex.timer.model.FirmwareCheck;
import com.telnovex.timer.model.MainListNews;
import com.telnovex.timer.model.User;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;
import com.telnovex.timer.utils.AppUpdateCache;
import com.telnovex.timer.utils.AppUpdateDialogController;
import com.telnovex.timer.utils.BadgeUtils;
import com.telnovex.timer.views.dialog.NoDeviceDialog;
import com.telnovex.timer.views.dialog.SysUpdateDialog;
import com.telnovex.timer.views.permission.PermissionDialog;


import app.binding.TabHostBinding;
import app.habit.ui.HabitListFragment;
import app.habit.ui.HomeFragment;
import app.habit.ui.MineFragment;
import app.habit.ui.OnceScheduleFragment;
import app.habit.ui.ScheduleFragment2;
import app.util.StatusBarUtil;
import app.util.ToastHelper;
import app.prefs.AppSettings;

import java.util.List;

import retrofit2.Call;

import com.telnovex.timer.apps.ActivityStack;
import com.permissionx.guolindev.PermissionX;
import com.telnovex.timer.im.wukong.FamilyChatRouter;
import com.telnovex.timer.im.wukong.CustomerServiceRouter;

public class MainActivity extends BaseActivity<TabHostBinding> {

    /** 通知或其它入口打开客服聊天 */
    public static final String EXTRA_OPEN_CUSTOMER_SERVICE = "com.telnovex.timer.extra.OPEN_CUSTOMER_SERVICE";
    /**
     * Only one firmware dialog is kept: showFirmwareUpdate returns early while it is busy or
     * showing, and onDestroy dismisses it.
     */
    public SysUpdateDialog updateDialog;


    public static final int REQUEST_CODE = 1002;

    /**
     * Set in checkAutoUpdate; the storage-permission path that calls startDownload runs only as
     * that controller's callback.
     */
    public AppUpdateDialogController updateChecker;
    /**
     * True only while onTabChanged forces tab 0, so the nested tab-change event this triggers
     * neither redirects again nor shows a second dialog.
     */
    public boolean switchingTab;

    /**
     * Tab order. Each tab's tag is the simple class name, which is how onActivityResult finds
     * "MineFragment". TAB_TITLES and TAB_ICONS must keep the same length and order, since
     * createTabView indexes all three by the same position.
     */
    public final Class<?>[] FRAGMENT_CLASSES = {
            HomeFragment.class,
            HabitListFragment.class,
            ScheduleFragment2.class,
            MineFragment.class,
    };

    public final int[] TAB_TITLES = {
            R.string.na,
            R.string.ib,
            R.string.l4,
            R.string.Og,
    };

    public final int[] TAB_ICONS = {
            com.telnovex.timer.R.drawable.yd,
            com.telnovex.timer.R.drawable.wd,
            com.telnovex.timer.R.drawable.vd,
            com.telnovex.timer.R.drawable.xd,
    };

    /**
     * Static bridge used from the firmware-check callback; it does no checks itself and leaves
     * them to showFirmwareUpdate.
     */
    public static void showUpdateDialogSafely(MainActivity activity, String time_palace_id) {
                activity.showFirmwareUpdate(time_palace_id);


    }

    /**
     * Returns early when the activity is finishing, a dialog is already active, or the devices or
     * code are null. Otherwise the first saved device whose device code equals deviceCode opens a
     * SysUpdateDialog for that device's time palace id; with no match nothing is shown.
     */
    public final void showFirmwareUpdate(String deviceCode) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (updateDialog != null && updateDialog.isBusyOrShowing()) {
            return;
        }
        MainListNews configuration = AppSettings.getMainDevices(this);
        List<Device> devices = configuration == null ? null : configuration.getDevices();
        if (devices == null || deviceCode == null) {
            return;
        }
        for (Device device : devices) {
            if (deviceCode.equals(device.getDevice_code())) {
                updateDialog = new SysUpdateDialog(this, device.getTime_palace_id());
                updateDialog.startCheck();
                return;
            }
        }
    }

    /**
     * Tabs 1 and 2 need at least one device; without one, index 2 for example selects tab 0 and
     * shows NoDeviceDialog. Indices 0 and 3 always go through.
     */
    public void selectTab(int index) {
        // 未添加设备时，仅允许访问首页（index=0）
        if ((index != 1 && index != 2) || AppSettings.hasDevices(this)) {
            binding.tabHost.setCurrentTab(index);
            binding.tabHost.setVisibility(View.VISIBLE);
            return;
        }
        binding.tabHost.setCurrentTab(0);
        new NoDeviceDialog(this).show();
    }

    /**
     * 设置首页 Tab 的红点
     */
    public void setFirstTabRedDot(boolean visible) {
        setTabRedDot(0, visible);
    }

    /**
     * Out-of-range indices and a missing binding or tab widget are ignored. The dot view comes
     * from the indicator built in createTabView.
     */
    public void setTabRedDot(int tabIndex, boolean visible) {
        if (binding == null || binding.tabHost.getTabWidget() == null || tabIndex < 0 || tabIndex >= binding.tabHost.getTabWidget().getTabCount()) {
            return;
        }
        View tabView = binding.tabHost.getTabWidget().getChildTabViewAt(tabIndex);
        View redDot = tabView.findViewById(R.id.Pf);
        if (redDot != null) {
            redDot.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A single stored Runnable, so removeListener in onPause receives the same object that
     * addListener got in onResume.
     */
    public final Runnable refreshTask = this::refreshTabRedDots;

    /**
     * Starts at 0, so the first back press always shows the hint.
     */
    public Long lastBackPressTime = 0L;

    @Override
    public void initData(Context context, Bundle savedInstanceState) {
        requestNotificationPermission();
        checkAutoUpdate();
    }


    @Override
    public int getLayoutId() {
        return com.telnovex.timer.R.layout.q0;
    }

    /**
     * Asks the server, using the stored access token, whether the device with the given id needs
     * an update. A null id sends nothing. On success the dialog is shown only when need_update is
     * true; after a failure the saved "firmware_check" record remains for a later start.
     */
    public final void checkFirmware(String timePalaceId) {

        if (timePalaceId == null)
            return;

        Call<BaseModel<CheckFirmwareModel>> checkFirmwareCall =
                RetrofitUtil.createApi(ClientService.class, getActivity())
                        .checkFirmware(AppSettings.getUser(getActivity()).getAccess_token(), timePalaceId);

        new APIHttpClient<>(getActivity(), checkFirmwareCall).doRequest(new APIHttpResponseHandler() {

            @Override
            public void onFailure(ResultError resultError, int statusCode) {
                super.onFailure(resultError, statusCode);
            }

            @Override
            public void onSYouSuccess(Object model) {
                super.onSYouSuccess(model);
                // The record is cleared before the need_update test, so a completed check is not
                // repeated even when no update is needed.
                AppSettings.saveString(MainActivity.this.getActivity(), "firmware_check", null);

                if (((CheckFirmwareModel) ((BaseModel) model).getData()).isNeed_update()) {
                    showUpdateDialogSafely(MainActivity.this, timePalaceId);
                }
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1001 with RESULT_OK is handled; the captured photo goes to
        // MineFragment, found by its tab tag.
        if (resultCode != RESULT_OK || requestCode != 1001) {
            return;
        }
        MineFragment mineFragment = (MineFragment) getSupportFragmentManager().findFragmentByTag("MineFragment");
        if (mineFragment != null) {
            mineFragment.handleTakenPhoto();
        }
    }

    @Override
    public void onDestroy() {
        // The update dialog is dismissed before the activity itself is torn down.
        if (updateDialog != null) {
            updateDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {// 如果返回键按下
            // Two back presses within 2000 ms exit. A press at 10,000 ms shows the hint and stores
            // 10,000. A press at 11,500 gives 1,500, which is not above 2000, so
            // ActivityStack.exitApp runs. A press at 12,500 instead shows the hint again.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {//如果两次按返回键的时间大于2秒
                //弹出提示
                ToastHelper.showTimed(this, getString(R.string.L9));
                //记录按下的时间
                lastBackPressTime = System.currentTimeMillis();
            } else { //两次操作的间隔不大于2秒 直接退出应用
                ActivityStack.exitApp(true);
            }
            // Back is always consumed here, so the default back handling never finishes this
            // activity.
            return true;// 返回真表示返回键被屏蔽掉
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents delivered to the running instance take the same routing path as the launch
        // intent.
        handleIntent(intent);
    }

    @Override
    public void onPause() {
        // Paired with addListener in onResume, so badge refreshes run only while the screen is in
        // front.
        AppUpdateCache.getInstance(this).removeListener(refreshTask);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUpdateCache.getInstance(this).addListener(refreshTask);
        // Refreshed at once because no callback arrives for badge changes made while the screen
        // was paused.
        refreshTabRedDots();
        //检测App版本更新
        if (AppSettings.isLoggedIn(this)) {
            // Runs on every resume while logged in, in addition to the call in initView on first
            // creation.
            new AppUpdateDialogController(this, null).checkUpdate();
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.P)
    public void initView() {
        StatusBarUtil.setContentFitsSystemWindows(getActivity(), true);
        // Tab contents go into the platform tabcontent container and are managed by the support
        // fragment manager.
        binding.tabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
        binding.tabHost.getTabWidget().setDividerDrawable(android.R.color.transparent);  //去掉底bar默认的分割线

        // 动态添加标签与内容
        for (int i = 0; i < FRAGMENT_CLASSES.length; i++) {
            // Each tab is tagged with its fragment's simple class name and uses the custom view
            // from createTabView as its indicator.
            TabHost.TabSpec tabSpec = binding.tabHost.newTabSpec(FRAGMENT_CLASSES[i].getSimpleName())
                    .setIndicator(createTabView(i));
            binding.tabHost.addTab(tabSpec, FRAGMENT_CLASSES[i], null);
        }

        binding.tabHost.setOnTabChangedListener(tabId -> onTabChanged(tabId));

        // A "firmware_check" record is the FirmwareCheck JSON written by handleIntent when flag is
        // 1. If the record is older than 15 minutes (900,000 ms), checkFirmware runs with the
        // stored device code. For example, a record saved at T and read at T plus 20 minutes gives
        // 1,200,000, which exceeds the limit. A newer record is left for a later start.
        if (!TextUtils.isEmpty(AppSettings.getString(getActivity(), "firmware_check"))) {
            String data = AppSettings.getString(getActivity(), "firmware_check");
            FirmwareCheck check = new Gson().fromJson(data, FirmwareCheck.class);
            if (!TextUtils.isEmpty(check.getDeviceCode())) {
                if (System.currentTimeMillis() - check.getCurrentTimeStamp() > 15 * 60 * 1000) {
                    checkFirmware(check.getDeviceCode());
                }
            }
        }

        // PushManager.initOnce is called here and again after the notification permission result.
        PushManager.initOnce(this);
        refreshTabRedDots();
        if (AppSettings.isLoggedIn(this)) {
            new AppUpdateDialogController(this, null).checkUpdate();
        }
        // The launch intent is routed last, after the tabs exist, because routing may select a
        // tab.
        handleIntent(getIntent());
    }

    @Override
    public TabHostBinding createBinding() {
        return TabHostBinding.inflate(getLayoutInflater());
    }

    /**
     * Runs only for logged-in users with devices; the controller's callback leads to
     * checkStoragePermission and then the download.
     */
    public final void checkAutoUpdate() {
        if (AppSettings.isLoggedIn(getActivity())
                && AppSettings.hasDevices(getActivity())) {
            updateChecker = new AppUpdateDialogController(getActivity(), () -> checkStoragePermission());
            updateChecker.checkUpdateManually();
        }
    }

    public final void checkStoragePermission() {
        if (getActivity() == null) {
            return;
        }

        // With the permission already granted the download starts at once. Otherwise
        // PermissionDialog asks, and onStoragePermissionResult starts the download only on true.
        if (PermissionX.isGranted(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
            updateChecker.startDownload();
        } else {
            new PermissionDialog(getActivity(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, this::onStoragePermissionResult)
                    .show();
        }
    }

    public final void onStoragePermissionResult(Boolean result) {
        if (result) {
            updateChecker.startDownload();
        }
    }

    public final void requestNotificationPermission() {
        // The runtime notification permission exists from Android 13 (TIRAMISU). Earlier versions
        // return early, as do users who are logged out, have no devices, or have already granted
        // it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return;
        }
        if (!AppSettings.isLoggedIn(getActivity())) {
            return;
        }

        if (!AppSettings.hasDevices(getActivity())) {
            return;
        }

        if (PermissionX.isGranted(getActivity(), "android.permission.POST_NOTIFICATIONS")) {
            return;
        }

        // Whatever the user answers, onNotificationPermissionResult initialises push.
        PermissionX.init(this)
                .permissions("android.permission.POST_NOTIFICATIONS")
                .request(this::onNotificationPermissionResult);
    }

    /**
     * Inflated without a parent so the tab host can attach it as an indicator; index must be valid
     * for both TAB_ICONS and TAB_TITLES.
     */
    public final View createTabView(int index) {
        View view = LayoutInflater.from(this).inflate(com.telnovex.timer.R.layout.m4, null);
        ImageView iconView = view.findViewById(com.telnovex.timer.R.id.Of);
        TextView textView = view.findViewById(R.id.Qf);
        iconView.setImageResource(TAB_ICONS[index]);
        textView.setText(getString(TAB_TITLES[index]));
        return view;
    }

    public final void onTabChanged(String tabId) {
        int currentTab = binding.tabHost.getCurrentTab();
        // 未添加设备时，仅允许访问首页
        if (!switchingTab && (currentTab == 1 || currentTab == 2) && !AppSettings.hasDevices(this)) {
            switchingTab = true;
            binding.tabHost.setCurrentTab(0);
            switchingTab = false;
            new NoDeviceDialog(this).show();
            return;
        }
        // For tab 1 the habit list is reloaded now and once more on a later pass of the message
        // loop. The second call matters because refreshMineTab does nothing while the fragment has
        // no view yet.
        if (currentTab==1){
            refreshMineTab();
            binding.tabHost.post(() -> refreshMineTab());
        } else if (currentTab==2){
            // Tab 2 stores the plan-type code under "show_schedule_detail" before the schedule
            // pages refresh.
            AppSettings.saveIntSetting(this, "show_schedule_detail", Constant.PLAN_TYPE.PLAN.getCode());
            ScheduleFragment2 fragment = findFragment(ScheduleFragment2.class);
            if(fragment!=null) {
                fragment.refreshPages();
            }
        }

        // After any tab change, a fragment tagged "CalendarFragment" (cast to
        // OnceScheduleFragment) scrolls its calendar back to the current date. If there is no such
        // fragment or calendar view, nothing happens.
        Fragment taggedFragment = getSupportFragmentManager().findFragmentByTag("CalendarFragment");
        if (taggedFragment == null) {
            return;
        }

        OnceScheduleFragment calendarFragment = (OnceScheduleFragment) taggedFragment;
        CalendarView calendarView = calendarFragment.getCalendarView();
        if (calendarView == null) {
            return;
        }

        calendarView.scrollToCurrent();
    }

    public final void refreshMineTab() {
        // 刷新习惯 Fragment
        HabitListFragment habitFragment = findFragment(HabitListFragment.class);
        if (habitFragment != null) {
            if (habitFragment.getView() != null) {
                habitFragment.loadHabits(true);
            }
        }
    }

    @Nullable
    public final <T extends Fragment> T findFragment(Class<T> clazz) {
        // Returns the first fragment of the given type among the support fragment manager's
        // fragments, or null.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (clazz.isInstance(fragment)) {
                return clazz.cast(fragment);
            }
        }
        return null;
    }

    public void refreshTabRedDots() {
        // Dot mapping: tab 0 shows the device badge, 1 an unfinished habit, 2 an unfinished
        // schedule, and 3 any badge.
        setTabRedDot(0, BadgeUtils.hasDeviceBadge(this));
        setTabRedDot(1, BadgeUtils.hasUnfinishedHabit(this));
        setTabRedDot(2, BadgeUtils.hasUnfinishedSchedule(this));
        setTabRedDot(3, BadgeUtils.hasAnyBadge(this));
    }

    public final void onNotificationPermissionResult(boolean isAllGranted, List<String> granted, List<String> deniedPermission) {
        PushManager.initOnce(getApplicationContext());
    }

    public final void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        // Notification extras route only when a user is logged in and that user's id equals the
        // account id. The extras are removed first, so handling the same intent again does
        // nothing.
        boolean hasFormerNotification = intent.hasExtra("hab_notification_account");
        if (hasFormerNotification) {
            String accountId = intent.getStringExtra("hab_notification_account");
            intent.getStringExtra("hab_notification_channel");
            String timePalaceId = intent.getStringExtra("hab_notification_family");
            boolean openCustomerService = intent.getBooleanExtra(EXTRA_OPEN_CUSTOMER_SERVICE, false);

            intent.removeExtra("hab_notification_account");
            intent.removeExtra("hab_notification_channel");
            intent.removeExtra("hab_notification_family");
            intent.removeExtra(EXTRA_OPEN_CUSTOMER_SERVICE);

            User currentUser = AppSettings.getUser(this);
            if (!AppSettings.isLoggedIn(this)
                    || currentUser == null
                    || !TextUtils.equals(accountId, currentUser.getUser_id())) {
                return;
            }

            MainListNews configuration = AppSettings.getMainDevices(this);
            // Customer-service notifications stop here, even when no configuration is stored.
            if (openCustomerService) {
                if (configuration != null) {
                    CustomerServiceRouter.tryRoute(this, configuration.getService_im_no());
                }
                return;
            }

            if (configuration == null || configuration.getDevices() == null) {
                return;
            }

            List<Device> devices = configuration.getDevices();
            // Only the first device whose time palace id matches opens the family chat; with no
            // match nothing opens.
            for (Device device : devices) {
                if (device != null && TextUtils.equals(timePalaceId, device.getTime_palace_id())) {
                    FamilyChatRouter.route(this, device);
                    break;
                }
            }

            // Notification intents never reach the tab or flag handling below.
            return;
        }

        if (intent.getBooleanExtra(EXTRA_OPEN_CUSTOMER_SERVICE, false)) {
            intent.removeExtra(EXTRA_OPEN_CUSTOMER_SERVICE);

            MainListNews configuration = AppSettings.getMainDevices(this);
            // Without a stored configuration an empty id is passed to the router.
            CustomerServiceRouter.tryRoute(this, configuration == null ? "" : configuration.getService_im_no());
        }


        // 跳转Tab
        int index = intent.getIntExtra("type", -1);
        // "type" selects a tab only for 0 to 3. A missing extra (-1) or a value such as 4 is
        // ignored, and selectTab still applies the device lock.
        if (index >= 0 && index < FRAGMENT_CLASSES.length) {
            selectTab(index);
        }
        int flag = intent.getIntExtra("flag", -1);
        // Flag 1 stores the device code with the current time as a pending firmware check, which
        // initView picks up on a later creation.
        if (flag == 1) {
            FirmwareCheck firmware = new FirmwareCheck(intent.getStringExtra("device_code"), System.currentTimeMillis());
            AppSettings.saveString(getActivity(), "firmware_check", new Gson().toJson(firmware));
        }
    }
}
