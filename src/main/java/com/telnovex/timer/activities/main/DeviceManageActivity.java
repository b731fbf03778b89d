/*
 * Shows a settings menu for the currently selected device, built from a DeviceManage record.
 * initViews sets up a DeviceSelector, reads its device and draws cached or default data at once,
 * then onResume calls fetchManage to ask the server for fresh data. Every outcome of that request
 * (success, error code, network failure, or no device or user) ends in bindAdapter, either with
 * the fetched record after caching it in AppSettings or through loadManage's cached-or-default
 * fallback. bindAdapter creates the list adapter once and only refreshes it afterwards, and
 * buildMenuItems picks the rows from device.isXct190(). An EventBus subscription re-reads the
 * device when another screen reports a change.
 */
package com.telnovex.timer.activities.main;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.DeviceAdapter2;
import app.binding.RecyclerListBinding5;
import app.prefs.AppSettings;
import app.util.DensityUtil;
import app.util.StringUtil;
import app.util.ToastHelper;
import app.voice.DeviceSelector;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.activities.MainActivity;
import com.telnovex.timer.activities.mine.ModifyTimerActivity;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.Device;
import com.telnovex.timer.model.DeviceManage;
import com.telnovex.timer.model.EventBusMessage;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;
import com.telnovex.timer.utils.BadgeUtils;
import com.telnovex.timer.views.ListDividerDecoration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.List;

public class DeviceManageActivity extends BaseActivity<RecyclerListBinding5> {

    /**
     * Selected device; while it is null, bindAdapter draws nothing and fetchManage sends no
     * request.
     */
    public Device device;
    /**
     * Created by the first bindAdapter call that has a non-null device, then reused by later
     * calls.
     */
    public DeviceAdapter2 adapter;
    public DeviceSelector deviceController;

    @Override
    public int getLayoutId() {
        return R.layout.R;
    }

    @Override
    public RecyclerListBinding5 createBinding() {
        return RecyclerListBinding5.inflate(getLayoutInflater());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * With sticky = true, the last sticky EventBusMessage posted before registration is delivered
     * as soon as register runs in initViews.
     */
    @Subscribe(
        sticky = true
    )
    public void onMessage(EventBusMessage messageBean) {
        // Only value "2" triggers a reload; this screen posts "3" in onDeviceSelected, so its own
        // broadcast reaches this method but does not reload the selector.
        if (messageBean.msg.equals("deviceInfoChanged") && messageBean.value.equals("2")) {
            // Only the selector and the device field are refreshed; the list is not rebound here
            // and picks up the change on the next fetchManage, for example from onResume.
            this.deviceController.load();
            device = this.deviceController.getDevice();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, including right after initViews, so the cached list
        // drawn by loadManage is replaced by server data when a request succeeds.
        fetchManage();
    }

    @Override
    public void initViews() {
        binding.iconImage.setImageResource(R.drawable.D6);
        binding.iconImage.setOnClickListener(this::onBackClicked);
        deviceController = new DeviceSelector(getActivity(), binding.emptyState.root, binding.emptyState.iconView, binding.emptyState.nameText, binding.emptyState.switchHint, binding.emptyState.statusText);
        deviceController.setListener(this::onDeviceSelected);
        // bind runs before getDevice so the device read here reflects the selector's state;
        // loadManage then draws the list before any network reply arrives.
        deviceController.bind();
        device = deviceController.getDevice();
        loadManage();
        // Registered last because a sticky message delivered during register calls onMessage,
        // which uses deviceController and would fail if it were still null.
        EventBus.getDefault().register(this);
    }

    private void onBackClicked(View v) {
        finish();
    }

    /**
     * Saves the pick as the current device and broadcasts value "3" before updating the field and
     * refetching, so the new device's data replaces the old list.
     */
    public final void onDeviceSelected(Device device) {
        AppSettings.saveCurrentDevice(getActivity(), device);
        EventBus.getDefault().post(EventBusMessage.getInstance("deviceInfoChanged", "3"));
        this.device = device;
        fetchManage();
    }

    /**
     * Fallback record when nothing is cached: online is 1 only for a non-null online device,
     * otherwise 0; text fields are empty; is_system_update 0 leaves the About row's flag off; all
     * three permissions are set to 1.
     */
    public final DeviceManage createDefaultManage() {
        DeviceManage manage = new DeviceManage();
        manage.setOnline(device != null && device.isOnline() ? 1 : 0);
        manage.setWifi_name("");
        manage.setTurn_off_time("");
        manage.setTurn_on_time("");
        manage.setIs_system_update(0);
        if (device != null) {
            manage.setDevice_version(device.getDevice_version());
        }
        DeviceManage.Permissions permissions = new DeviceManage.Permissions();
        permissions.setAudio_help(1);
        permissions.setSchedule_punch(1);
        permissions.setAuto_task(1);
        manage.setPermissions(permissions);
        return manage;
    }

    /**
     * Cache first, defaults second; bindAdapter still ignores the result while device is null.
     */
    public final void loadManage() {
        DeviceManage manage = AppSettings.getDeviceManage(this);
        if (manage == null) {
            manage = createDefaultManage();
        }
        bindAdapter(manage);
    }

    public final void fetchManage() {
        // Without a device there is no id, and without a user there is no token, so the request is
        // skipped and cached or default data is shown.
        if (device == null || AppSettings.getUser(getActivity()) == null) {
            loadManage();
            return;
        }
        // 从接口获取设备管理数据
        Call<BaseModel<DeviceManage>> responseCall = RetrofitUtil.createApi(
            ClientService.class, getActivity()
        ).deviceManage(AppSettings.getUser(getActivity()).getAccess_token(), device.getTime_palace_id());
        APIHttpClient<BaseModel<DeviceManage>> client = new APIHttpClient<>(getActivity(), responseCall);
        client.doRequest(new APIHttpResponseHandler() {
            @Override
            public void onSYouSuccess(Object response) {
                super.onSYouSuccess(response);
                BaseModel<DeviceManage> result = (BaseModel<DeviceManage>) response;
                // The code is compared as the string "200"; any other code shows the server's msg
                // and falls back to the cached record.
                if (result.getCode().equals("200")) {
                    DeviceManage manage = result.getData();
                    if (manage != null) {
                        // Cached before binding so later fallbacks through loadManage show this
                        // latest server record.
                        AppSettings.saveDeviceManage(getActivity(), manage);
                        BadgeUtils.setNewMiniApp(getActivity(), manage.hasNewMiniApp());
                        // getParent() is non-null only when this activity is embedded in another,
                        // so the tab red dots refresh only when MainActivity hosts it.
                        if (getParent() instanceof MainActivity) {
                            ((MainActivity) getParent()).refreshTabRedDots();
                        }
                        bindAdapter(manage);
                    } else
                        loadManage();
                } else {
                    ToastHelper.show(getActivity(), result.getMsg());
                    loadManage();
                }
            }

            @Override
            public void onFailure(ResultError resultError, int statusCode) {
                super.onFailure(resultError, statusCode);
                // A failed request still leaves a usable list, drawn from cache or defaults.
                loadManage();
            }
        });
    }

    /**
     * The first call sets up the layout manager, the divider and the adapter; later calls only
     * update the adapter, so the divider decoration is added once and does not pile up on each
     * refresh.
     */
    public final void bindAdapter(DeviceManage manage) {
        if (device == null) {
            return;
        }
        if (adapter == null) {
            adapter = new DeviceAdapter2(getActivity(), buildMenuItems(manage), manage, device);
            binding.listView.setLayoutManager(new LinearLayoutManager(getActivity()));
            binding.listView.addItemDecoration(new ListDividerDecoration(getActivity(),
                DensityUtil.dipToPx(getActivity(), 0.5), DensityUtil.dpToPx(getActivity(), 15.0F),
                R.color.I0, true));
            binding.listView.setAdapter(adapter);
        } else {
            // Updates the existing adapter in place with the new record, the device and the
            // rebuilt rows.
            adapter.setDeviceManage(manage);
            adapter.setDevice(device);
            adapter.setItems(buildMenuItems(manage));
        }
    }

    /**
     * Rows run from the timer editor first to About last. When isXct190() is true there are 8 rows
     * (adding Wi-Fi, tomato, shutdown); otherwise 6, with a sleep row in place of shutdown. Needs
     * a non-null device, which bindAdapter checks before calling.
     */
    public final List<DeviceAdapter2.MenuItem> buildMenuItems(DeviceManage manage) {
        List<DeviceAdapter2.MenuItem> items = new ArrayList<>();
        boolean isXCT = device.isXct190();
        items.add(new DeviceAdapter2.MenuItem(R.drawable.H2, getString(R.string.v3), "",
            false, ModifyTimerActivity.class));
        if (isXCT) {
            DeviceAdapter2.MenuItem wifiMenu = new DeviceAdapter2.MenuItem(
                R.drawable.v4, getString(R.string.jx),
                (manage.getOnline() == 0 ? getString(R.string.tk) : "" + manage.getWifi_name()),
                false, WifiManageActivity.class
            );
            items.add(wifiMenu);
        }
        items.add(new DeviceAdapter2.MenuItem(R.drawable.s4, getString(R.string.Gr), "",
            false, SetScreenActivity.class));
        items.add(new DeviceAdapter2.MenuItem(R.drawable.q4, getString(R.string.Rs), "",
            false, SetAudioActivity.class));
        if (isXCT) {
            items.add(new DeviceAdapter2.MenuItem(R.drawable.t4, getString(R.string.Os), "",
                false, DeviceTomatoSettingActivity.class));
            DeviceAdapter2.MenuItem shutdownMenu = new DeviceAdapter2.MenuItem(
                R.drawable.F2, getString(R.string.Z2),
                StringUtil.isEmpty(manage.getTurn_on_time()) ? getString(R.string.ld) :
                    (manage.getTurn_off_time() + "--" + manage.getTurn_on_time()),
                false, AutomaticShutdownActivity.class
            );
            items.add(shutdownMenu);
            items.add(new DeviceAdapter2.MenuItem(R.drawable.R6, getString(R.string.gm), "",
                false, SetPermissionActivity.class));
        } else {
            items.add(new DeviceAdapter2.MenuItem(R.drawable.R6, getString(R.string.gm), "",
                manage.hasNewMiniApp(), SetPermissionActivity.class));
            items.add(new DeviceAdapter2.MenuItem(R.drawable.F2, getString(R.string.c3), "",
                false, SleepActivity.class));
        }
        items.add(new DeviceAdapter2.MenuItem(R.drawable.j2, getString(R.string.b), "",
            manage.getIs_system_update() != 0, AboutDeviceActivity.class));
        return items;
    }

}
