/*
 * Shows the signed-in user's home list of devices and service entries. The list is filled first
 * from the copy cached in AppSettings, then from the main endpoint on each resume, each
 * pull-to-refresh and each batch of incoming NIM messages. A reply with devices is cached, sets
 * the first tab's red dot and posts a device status event. An empty reply clears the stored
 * device, chat and team state. Tapping a row opens a family chat or a customer service chat, and
 * the scan button leads through camera permission to ScanActivity, whose result triggers either a
 * location upload or a draw card dialog.
 */
package com.telnovex.timer.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.MainActivity;
import com.telnovex.timer.im.wukong.CustomerServiceRouter;
import com.telnovex.timer.im.wukong.FamilyChatRouter;
import com.telnovex.timer.activities.main.ScanActivity;
import com.telnovex.timer.adapters.HomeAdapter;
import com.telnovex.timer.config.Constant;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.BasicData;
import com.telnovex.timer.model.Device;
import com.telnovex.timer.model.EventBusMessage;
import com.telnovex.timer.model.MainListNews;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;
import app.util.DensityUtil;
import app.util.DateUtils;
import app.util.LocationHelper;
import android.location.LocationManager;
import app.util.ToastHelper;
import com.telnovex.timer.views.DrawCardDialog;
import com.telnovex.timer.views.OutlineDialog;
import com.telnovex.timer.views.dialog.AccountSelectDialog;
import com.telnovex.timer.views.ListDividerDecoration;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

import app.prefs.AppSettings;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class TimerFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;

    /**
     * The list last shown. Each 200 reply replaces it, possibly with null, and initAdapter reloads
     * it from the cache.
     */
    private MainListNews news;

    /**
     * Created once per fragment instance and kept when the view is recreated, so its listener is
     * set only once and later views pass it new data through setNews.
     */
    private HomeAdapter adapter;

    /**
     * Holds the bindings made in onCreateView and is released in onDestroyView.
     */
    public Unbinder unbinder;

    @BindView(R.id.tv_nav_title)
    public TextView tvNavTitle;
    @BindView(R.id.iv_nav_right)
    public ImageView ivNavRight;

    @Override
    public View getCustomView() {
        return null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound only when the base class returns a view; otherwise the annotated fields
        // stay null.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            unbinder = ButterKnife.bind(this, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound fields, which is why postStopRefreshing checks
        // swipeRefreshLayout for null before using it.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Observers are removed in onDestroy rather than onDestroyView, so messages go on being
        // counted while the fragment lives without a view.
        registerObservers(false);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_tiemr;
    }

    @Override
    public void onAttachContext(Context context) {

    }

    @Override
    public void onDetachContext(Context context) {

    }


    @Override
    public void initView(View view, Bundle savedInstanceState) {
        tvNavTitle.setText("首页");
        ivNavRight.setImageResource(R.drawable.nav_icon_scan);

        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#ff6600"));
        // A pull calls loadMainData with isReload true, so the spinner is stopped when the reply
        // or failure arrives.
        swipeRefreshLayout.setOnRefreshListener(this::refreshData);

        //注册消息监听
        registerObservers(true);

        WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");

        initAdapter();
        // Runs after the adapter is set, so the cached list is on screen while basic data is
        // requested.
        loadBasicData();
    }

    /**
     * The call_first flag is saved only on a 200 reply, so onServiceSelected sends this report
     * again after a failure or any other code.
     */
    private void reportFirstCall() {
        if (!AppSettings.isLoggedIn(getActivity())) {
            return;
        }
        ClientService service = RetrofitUtil.createApi(ClientService.class, getActivity());
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", AppSettings.getUser(getActivity()).getAccess_token());
        Call call = service.callFirst(map);
        new APIHttpClient<>(getActivity(), call).doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError resultError, int errorType) {
                super.onFailure(resultError, errorType);
            }

            @Override
            public void onSYouSuccess(Object response) {
                super.onSYouSuccess(response);
                if (((BaseModel) response).getCode().equals("200")) {
                    AppSettings.saveBoolean(getActivity(), "call_first", true);
                }
            }
        });
    }

    //拉取基础数据，有更新时保存到本地
    private void loadBasicData() {
        if (!AppSettings.isLoggedIn(getActivity())) {
            return;
        }
        ClientService service = RetrofitUtil.createApi(ClientService.class, getContext());
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", AppSettings.getUser(getContext()).getAccess_token());
        BasicData basicData = AppSettings.getBasicData(getContext());
        // version_flag is sent only when a cached copy exists with a non-zero flag; otherwise the
        // request carries just the token.
        if (basicData != null && basicData.getVersion_flag() != 0) {
            map.put("version_flag", basicData.getVersion_flag());
        }
        Call call = service.getBasicData(map);
        new APIHttpClient<>(getContext(), call).doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError resultError, int errorType) {
                super.onFailure(resultError, errorType);
            }

            @Override
            public void onSYouSuccess(Object response) {
                super.onSYouSuccess(response);
                BaseModel bean = (BaseModel) response;
                BasicData data = (BasicData) bean.getData();
                // The reply is cached only when the code is 200 and is_update is 1; in every other
                // case the cached copy and its version flag stay as they were.
                if (bean.getCode().equals("200") && data.getIs_update() == 1) {
                    AppSettings.saveBasicData(getContext(), data);
                }
            }
        });
    }

    /**
     * The cached list is shown first so the screen is filled before the network reply. Layout
     * manager, divider and adapter are set once for each new view, so a recreated view gets them
     * too and one view never stacks decorations.
     */
    private void initAdapter() {
        news = AppSettings.getMainDevices(getContext());
        if (adapter == null) {
            adapter = new HomeAdapter(getContext(), news);
            adapter.setListener(new HomeAdapter.HomeActionListener() {
                @Override
                public void onDeviceSelected(Device device, int position) {
                    if (device == null) {
                        return;
                    }
                    //在线
                    if (device.isOnline()) {
                        // An online device clears its chat group's unread count and is stored as
                        // the current selection (chat id, time_palace_id, device) before the read
                        // event is sent and the chat is opened.
                        AppSettings.setUnreadCount(getActivity(), device.getChat_group_id(), 0);
                        AppSettings.saveChatId(getActivity(), device.getChat_group_id());
                        AppSettings.saveString(getActivity(), "time_palace_id", device.getTime_palace_id());
                        AppSettings.saveCurrentDevice(getContext(), device);
                        // Appending an empty string turns time_palace_id into the string id the
                        // read event takes.
                        reportReadEvent(device.getTime_palace_id() + "");
                        FamilyChatRouter.route(getActivity(), device);
                    } else {
                        // An offline device shows the outline dialog only when device_version is
                        // 0; for any other version the tap does nothing.
                        if (device.getDevice_version() == 0) {
                            showOutlineDialog(device);
                        }
                    }
                }

                @Override
                public void onServiceSelected(String imId, boolean showChat) {
                    if (TextUtils.isEmpty(imId)) {
                        return;
                    }
                    //唤起
                    if (!AppSettings.contains(getActivity(), "call_first")) {
                        // The report is sent while the call_first key is absent, which stays true
                        // until a 200 reply saves it.
                        reportFirstCall();
                    }
                    // The service's unread count is cleared and its id stored as team_id before
                    // routing; initMainState later resets team_id to null.
                    AppSettings.setUnreadCount(getActivity(), imId, 0);
                    AppSettings.saveString(getActivity(), "team_id", imId);
                    CustomerServiceRouter.tryRoute(getActivity(), imId);
                }
            });
        } else {
            // A kept adapter only receives the cached list, and the listener set when it was
            // created stays in place.
            adapter.setNews(news);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // requireNonNull makes a detached fragment fail here at once instead of passing a null
        // context into the divider.
        recyclerView.addItemDecoration(new ListDividerDecoration(Objects.requireNonNull(getActivity()), DensityUtil.dip2px(getActivity(), 0.5), DensityUtil.dp2px(getActivity(), 76.0F), R.color.color_dcdcdc));
        recyclerView.setAdapter(adapter);
    }

    private void showOutlineDialog(Device device) {
        OutlineDialog dialog = new OutlineDialog(getActivity(), device);
        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume fetches the list with isReload false, so the refresh spinner is left as it
        // is.
        loadMainData(false);
    }

    private void refreshData() {
        loadMainData(true);
    }

    /**
     * Stopping is posted to the layout's queue and skipped once unbinding has cleared the field,
     * because replies can arrive after onDestroyView.
     */
    private void postStopRefreshing() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.post(() -> stopRefreshing());
        }
    }

    private void stopRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * isReload marks a pull-to-refresh request. Its spinner is stopped here on failure, or in
     * updateUI on any reply.
     */
    private void loadMainData(boolean isReload) {
        if (!AppSettings.isLoggedIn(getActivity())) {
            return;
        }
        Call call = RetrofitUtil.createApi(ClientService.class, getContext()).main(
                AppSettings.getUser(getContext()).getAccess_token()
        );
        new APIHttpClient<>(getContext(), call).doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError resultError, int errorType) {
                super.onFailure(resultError, errorType);
                if (isReload) {
                    postStopRefreshing();
                }
            }

            @Override
            public void onSYouSuccess(Object response) {
                super.onSYouSuccess(response);
                BaseModel bean = (BaseModel) response;
                updateUI(isReload, bean);
            }
        });
    }

    /**
     * Only code 200 replaces the list. An empty or missing device list resets the stored state,
     * any other list is cached, and either way the adapter gets the new value, which may be null.
     * Any other code keeps the shown list and toasts the server message.
     */
    private void updateUI(boolean reload, @NonNull BaseModel bean) {
        if (reload) {
            postStopRefreshing();
        }
        if (bean.getCode().equals("200")) {
            news = (MainListNews) bean.getData();
            if (isNewsEmpty(news)) {
                initMainState();
            } else {
                applyNews(news);
            }
            adapter.setNews(news);
        } else {
            ToastHelper.showTimed(getContext(), bean.getMsg());
        }
    }

    /**
     * Null reply data, a null device list and zero devices all count as empty.
     */
    private boolean isNewsEmpty(MainListNews news) {
        return news == null || news.getDevices() == null || news.getDevices().size() == 0;
    }

    private void applyNews(MainListNews news) {
        AppSettings.saveMainDevices(getContext(), news);
        boolean hasNewMsg = false;
        // The loop stops at the first device whose has_new_msg is above 0: counts 0, 0, 3 give
        // true at the third device, and all zeros give false.
        for (int i = 0; i < news.getDevices().size(); i++) {
            Device device = news.getDevices().get(i);
            if (device.getHas_new_msg() > 0) {
                hasNewMsg = true;
                break;
            }
        }
        Activity activity = getActivity();
        // The host must be a MainActivity, or this cast fails.
        if (activity != null) {
            ((MainActivity) activity).setFirstTabRedDot(hasNewMsg);
        }
        // show_schedule_detail moves from 0 to 1 when devices exist and from 0 to 2 when none do
        // (see initMainState). A non-zero value is never changed here, so the first reply seen
        // while it is 0 decides it.
        if (AppSettings.getInt(getContext(), "show_schedule_detail") == 0) {
            AppSettings.saveInt(getContext(), "show_schedule_detail", 1);
        }
        //通知设备列表刷新在线/离线
        EventBus.getDefault().post(EventBusMessage.getInstance("deviceOnlineStatus"));
    }

    /**
     * Resets the first tab's red dot and clears the stored current device, device list, chat id,
     * team_id and task_status after a reply with no devices.
     */
    private void initMainState() {
        Activity activity = getActivity();
        if (activity != null) {
            ((MainActivity) activity).setFirstTabRedDot(false);
        }
        AppSettings.clearCurrentDevice(getContext());
        AppSettings.clearMainDevices(getContext());
        AppSettings.clearChatId(getContext());
        AppSettings.saveString(getContext(), "team_id", null);
        AppSettings.saveString(getContext(), "task_status", null);
        if (AppSettings.getInt(getContext(), "show_schedule_detail") == 0) {
            AppSettings.saveInt(getContext(), "show_schedule_detail", 2);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.iv_nav_right})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_nav_right) {
            requestCameraPermission();
        }
    }

    /**
     * The reason dialog is shown before the system prompt, and a permission the user has blocked
     * leads to the settings dialog. Only a full grant starts the scan.
     */
    private void requestCameraPermission() {
        PermissionX.init(getActivity())
                .permissions(Manifest.permission.CAMERA)
                .explainReasonBeforeRequest().onExplainRequestReason((scope, list, beforeRequest) -> showCameraRationale(scope, list, beforeRequest))
                .onForwardToSettings((scope, list) -> showCameraSettingsRationale(scope, list))
                .request((allGranted, granted, denied) -> onCameraPermissionResult(allGranted, granted, denied));
    }

    private static void showCameraRationale(ExplainScope scope, List<String> permissions, boolean beforeRequest) {
        scope.showRequestReasonDialog(permissions, "扫描设备底部二维码需要相机权限", "同意", "取消");
    }

    private static void showCameraSettingsRationale(ForwardScope scope, List<String> permissions) {
        scope.showForwardToSettingsDialog(permissions, "您需要前往设置页面开启相关权限", "确定", "取消");
    }

    /**
     * A denial ends here without any message, and the granted and denied lists are not used.
     */
    private void onCameraPermissionResult(boolean allGranted, List<String> granted, List<String> denied) {
        if (allGranted) {
            startScan();
        }
    }

    private void startScan() {
        Intent intent = new Intent();
        intent.putExtra("flag", 1);
        intent.setClass(getContext(), ScanActivity.class);
        // REQUEST_CODE_B is the request code onActivityResult matches.
        startActivityForResult(intent, Constant.REQUEST_CODE_B);
    }

    /**
     * The same messageObserver instance is passed with true and with false, so the NIM service
     * adds and later removes one listener.
     */
    private void registerObservers(boolean register) {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(messageObserver, register);
    }

    /**
     * Kept in a field so the add and the remove in registerObservers refer to the same object.
     */
    public Observer<List<IMMessage>> messageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            onMessagesReceived(messages);
        }
    };

    /**
     * Each message adds 1 to its own session's unread count, so two messages in one session and
     * one in another give +2 and +1. A non-empty batch then triggers one quiet list reload, while
     * a null or empty batch does nothing.
     */
    private void onMessagesReceived(List<IMMessage> imMessages) {
        if (imMessages != null && !imMessages.isEmpty()) {
            for (IMMessage imMessage : imMessages) {
                int unreadCount = AppSettings.getUnreadCount(getActivity(), imMessage.getSessionId());
                AppSettings.setUnreadCount(getActivity(), imMessage.getSessionId(), unreadCount + 1);
            }
            loadMainData(false);
        }
    }

    /**
     * Sends the token, the user id, the device id and the current time as a read event; the reply
     * is not checked.
     */
    private void reportReadEvent(String device_id) {
        Call call = RetrofitUtil.createApi(ClientService.class, getContext()).time_palace_read_event(
                AppSettings.getUser(getContext()).getAccess_token(),
                AppSettings.getUser(getContext()).getUser_id(),
                device_id,
                DateUtils.getCurrentTime());
        new APIHttpClient<>(getContext(), call).doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError resultError, int errorType) {
                super.onFailure(resultError, errorType);
            }

            @Override
            public void onSYouSuccess(Object response) {
                super.onSYouSuccess(response);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //扫码
        if (resultCode == Activity.RESULT_OK && requestCode == Constant.REQUEST_CODE_B) {
            // A detached fragment ignores the result, since every branch needs a context.
            if (getContext() == null) {
                return;
            }
            // The cached list is read rather than the news field, so the check matches the devices
            // last saved by applyNews or cleared by initMainState.
            MainListNews news = AppSettings.getMainDevices(getContext());
            if (news == null || news.getDevices() == null || news.getDevices().size() == 0) {
                ToastHelper.showTimed(getContext(), "请先添加设备");
            } else {
                // A scan extra of true leads to a location upload. Any other result, including
                // null data, offers a draw card: with one device it opens at once for that device,
                // and with more, AccountSelectDialog picks the position first.
                if (data != null && data.getBooleanExtra("scan", false)) {
                    //请求位置权限
                    requestLocationPermission();
                } else {
                    List<Device> devices = news.getDevices();
                    if (devices.size() == 1) {
                        DrawCardDialog dialog = new DrawCardDialog(getContext(), devices.get(0).getTime_palace_id(), 1);
                        dialog.show();
                    } else {
                        AccountSelectDialog dialog = new AccountSelectDialog(getContext(), position -> {
                            showDrawCard(devices, position);
                        });
                        dialog.show();
                    }
                }
            }
        }
    }

    private void requestLocationPermission() {
        // Only coarse location is requested, and the upload runs only after it is granted.
        PermissionX.init(getActivity())
                .permissions(Manifest.permission.ACCESS_COARSE_LOCATION)
                .explainReasonBeforeRequest().onExplainRequestReason((scope, list, beforeRequest) -> showLocationRationale(scope, list, beforeRequest))
                .onForwardToSettings((scope, list) -> showLocationSettingsRationale(scope, list))
                .request((allGranted, granted, denied) -> onLocationPermissionResult(allGranted, granted, denied));
    }

    private static void showLocationRationale(ExplainScope scope, List<String> permissions, boolean beforeRequest) {
        scope.showRequestReasonDialog(permissions, "上传大概位置信息以便在设备上显示您当地天气预报，需要位置权限", "同意", "取消");
    }

    private static void showLocationSettingsRationale(ForwardScope scope, List<String> permissions) {
        scope.showForwardToSettingsDialog(permissions, "您需要前往设置页面开启相关权限", "确定", "取消");
    }

    private void onLocationPermissionResult(boolean allGranted, List<String> granted, List<String> denied) {
        if (allGranted) {
            uploadLocation();
        }
    }

    /**
     * position must index into devices, the same list the selection dialog was built for.
     */
    private void showDrawCard(List<Device> devices, int position) {
        DrawCardDialog dialog = new DrawCardDialog(getContext(), devices.get(position).getTime_palace_id(), 1);
        dialog.show();
    }

    private void uploadLocation() {
        LocationManager manager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        // The best last known fix among the enabled providers is used; with no fix, nothing is
        // sent.
        Location location = LocationHelper.getInstance().getBestLastKnownLocation(manager, manager.getProviders(true));
        if (null != location) {
            // The time zone offset is sent in hours as a float, so an offset of 19,800,000 ms
            // gives 5.5.
            Call call = RetrofitUtil.createApi(ClientService.class, getContext()).gps_info_upload(AppSettings.getUser(getContext()).getAccess_token(), location.getLatitude(), location.getLongitude(), "",
                    java.util.TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000f);
            new APIHttpClient<>(getContext(), call).doRequest(new APIHttpResponseHandler() {
                @Override
                public void onFailure(ResultError resultError, int errorType) {
                    super.onFailure(resultError, errorType);
                }

                @Override
                public void onSYouSuccess(Object response) {
                    super.onSYouSuccess(response);
                }
            });
        }
    }

}
