/*
 * Drives the home screen, which shows either a swipe-refreshable list of the account's devices or
 * a bind guide with three highlighted tips when there are none. initView fills the adapter from
 * the cached device list, and loadMainData then replaces that list from the main endpoint on every
 * resume, on swipe, and 500 ms after chat inbox events. It saves the result and switches between
 * guide and list. Tapping a device saves it as current and routes to its family chat, while a
 * swipe on a T1/T2 current device opens a mini app panel that leads to SetPermissionActivity. Scan
 * results return through onActivityResult, and async responses are compared with the user or
 * device captured at request time so stale replies are dropped.
 */
package app.habit.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.MainActivity;
import com.telnovex.timer.activities.main.ScanActivity;
import com.telnovex.timer.activities.main.SetPermissionActivity;
import com.telnovex.timer.activities.main.UseVideoActivity;
import com.telnovex.timer.activities.mine.ShopListActivity;
import com.telnovex.timer.im.system.ChatInboxChangedEvent;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.BasicData;
import com.telnovex.timer.model.Device;
import com.telnovex.timer.model.EventBusMessage;
import com.telnovex.timer.model.HomeMiniAppCatalog;
import com.telnovex.timer.model.MainListNews;
import com.telnovex.timer.model.MiniAppPermission;
import com.telnovex.timer.model.User;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;
import com.telnovex.timer.utils.BadgeUtils;
import com.telnovex.timer.views.DrawCardDialog;
import com.telnovex.timer.views.HomeMiniAppPanel;
import com.telnovex.timer.views.ListDividerDecoration;
import com.telnovex.timer.views.OutlineDialog;
import com.telnovex.timer.views.dialog.AccountSelectDialog;
import com.telnovex.timer.views.permission.PermissionDialog;


import app.prefs.AppSettings;
import app.prefs.PublicPreferences;

import app.util.DateUtils;
import app.util.DensityUtil;
import app.util.LocationHelper;
import app.util.ToastHelper;

import app.adapter.MainListAdapter;

import app.binding.RefreshListBinding4;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

import com.permissionx.guolindev.PermissionX;

import com.telnovex.timer.im.wukong.FamilyChatRouter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseBindingFragment<RefreshListBinding4> implements View.OnClickListener {


    public TextView titleText;
    public ImageView bannerImage;
    public RecyclerView listView;
    public SwipeRefreshLayout refreshLayout;
    public LinearLayout guideLayout;
    public TextView firstTipText;
    public TextView secondTipText;
    public TextView thirdTipText;
    public MainListAdapter deviceAdapter;
    public MainListNews newsData;
    /**
     * Bound to the main looper, so the debounced refresh always runs on the UI thread whatever
     * thread posted it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * True while a refresh is queued on mainHandler; it lets onChatInboxChanged collapse a burst
     * of events into one reload.
     */
    public boolean refreshPending;
    /**
     * Kept as one instance because removeCallbacks matches by identity. A fresh method reference
     * in onPause would not cancel the one already posted.
     */
    public final Runnable refreshTask = this::refreshData;

    @Override
    public RefreshListBinding4 createBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return RefreshListBinding4.inflateAttached(inflater, container, false);
    }

    @Override
    public void initView() {
        titleText = getBinding().include.tipText;
        bannerImage = getBinding().include.sixthImage;
        listView = getBinding().deviceList;
        refreshLayout = getBinding().refreshLayout;
        guideLayout = getBinding().guideLayout;
        firstTipText = getBinding().tipFirst;
        secondTipText = getBinding().tipSecond;
        thirdTipText = getBinding().tipThird;
        getBinding().include.sixthImage.setOnClickListener(this);
        firstTipText.setOnClickListener(this);
        secondTipText.setOnClickListener(this);
        thirdTipText.setOnClickListener(this);
        // Home keeps this title whether the guide or the list is shown; showDeviceState sets it
        // again.
        titleText.setText(getString(R.string.na));
        bannerImage.setImageResource(R.drawable.Wb);
        // The shared title bar sets this button after the icon before its end text, over the title there: Home puts it
        // at the end and the title beside it.
        RelativeLayout.LayoutParams bannerParams = (RelativeLayout.LayoutParams) bannerImage.getLayoutParams();
        bannerParams.removeRule(RelativeLayout.END_OF);
        bannerParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) titleText.getLayoutParams();
        titleParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
        titleParams.addRule(RelativeLayout.START_OF, bannerImage.getId());
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.e1));
        refreshLayout.setOnRefreshListener(this::onSwipeRefresh);
        // Registers the app with the WeChat SDK by reflection. Any failure, including a missing
        // class or method, is swallowed so that view setup still finishes.
        try {
            Class[] parameterTypes = {Context.class, String.class};
            WXAPIFactory.class.getMethod("createWXAPI", parameterTypes).invoke(null, requireActivity(), "WECHAT_APP_ID");
        } catch (Throwable ignored) {
        }
        // The cached list is shown first so the screen is not empty while loadBasicData and the
        // resume-time loadMainData are in flight.
        initListAndTips();
        loadBasicData();
    }

    /**
     * For a T1/T2 current device a swipe does not reload the list. The spinner is dismissed at
     * once and the mini app permission panel is fetched instead; for all other cases the list
     * reloads and the spinner stops when the request ends.
     */
    public final void onSwipeRefresh() {
        Device currentDevice = AppSettings.getCurrentDevice(getContext());
        if (currentDevice != null && currentDevice.isT1OrT2()) {
            stopRefreshingDelayed();
            loadMiniAppPermissions(currentDevice);
            return;
        }
        loadMainData(true);
    }

    /**
     * Posting to the layout's queue lets the spinner stop after the current message instead of
     * inside the refresh callback. The null check covers calls made before initView has bound the
     * layout.
     */
    private void stopRefreshingDelayed() {
        if (refreshLayout != null) {
            refreshLayout.post(this::stopRefreshing);
        }
    }

    /**
     * Creates the adapter, layout manager and divider only on the first call. Later calls just
     * swap the data, so decorations are not stacked on the list.
     */
    private void initListAndTips() {
        newsData = AppSettings.getMainDevices(getContext());
        if (deviceAdapter == null) {
            deviceAdapter = new MainListAdapter(getContext(), newsData);
            deviceAdapter.setListener(this::onDeviceClicked);
            listView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // Divider is 0.5 dp thick and inset 76 dp.
            listView.addItemDecoration(new ListDividerDecoration(requireActivity(), DensityUtil.dipToPx(getActivity(), 0.5), DensityUtil.dpToPx(getActivity(), 76.0F), R.color.I0));
            listView.setAdapter(deviceAdapter);
        } else {
            deviceAdapter.setData(newsData);
        }
        String text1 = getString(R.string.Cj);
        // The span runs from the opening marker through the closing one; the +1 makes the
        // exclusive end include the closing marker itself.
        int start1 = text1.indexOf(12304);
        int end1 = text1.indexOf(12305);
        highlightText(firstTipText, start1, end1 + 1, text1);

        // This tip marks its link with '#' before and '$' after, and both are stripped before
        // display. Removing '#' shifts '$' left by one, so end2 - 1 is the exclusive end in the
        // stripped text: "ab#cd$e" gives start2 = 2 and end2 = 5, and the span [2, 4) of "abcde"
        // is "cd".
        String text2 = getString(R.string.Dj);
        int start2 = text2.indexOf('#');
        int end2 = text2.indexOf('$');
        String text2NoSymbols = text2.replace("#", "").replace("$", "");
        highlightText(secondTipText, start2, end2 - 1, text2NoSymbols);

        String text3 = getString(R.string.Ej);
        int start3 = text3.indexOf(12298);
        int end3 = text3.indexOf(12299);
        highlightText(thirdTipText, start3, end3 + 1, text3);
    }

    public static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * start is inclusive and end exclusive, and both index into the text actually displayed. Both
     * spans use the same range, so the linked part is underlined and tinted with the refresh
     * color.
     */
    private void highlightText(TextView textView, int start, int end, String text) {
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.e1, null));
        UnderlineSpan underlineSpan = new UnderlineSpan();
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(underlineSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(colorSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * Request code 1002 is what onActivityResult checks for the scan result. The "flag" extra of 1
     * is read by ScanActivity.
     */
    public final void openScanActivity() {
        Intent intent = new Intent();
        intent.putExtra("flag", 1);
        intent.setClass(getContext(), ScanActivity.class);
        startActivityForResult(intent, 1002);
    }

    /**
     * The panel may outlive a device switch, so the settings screen opens only if the current
     * device still has the same time palace id as the device the panel was built for. Otherwise
     * the tap just closes the dialog.
     */
    public final void onMiniAppPermissionSelected(Dialog dialog, Device device, MiniAppPermission permission) {
        dialog.dismiss();
        Device currentDevice = AppSettings.getCurrentDevice(requireContext());
        if (currentDevice != null && TextUtils.equals(currentDevice.getTime_palace_id(), device.getTime_palace_id())) {
            openSetPermission(currentDevice, permission);
        }
    }

    public final void onLocationChanged(double latitude, double longitude, String address) {
        uploadGpsInfo(latitude, longitude, address == null ? "" : address);
    }

    /**
     * Null data, a null device list and an empty list all count as no devices; each of them leads
     * loadMainData to the bind guide.
     */
    public final boolean hasNoDevices(MainListNews newsData) {
        return newsData == null || newsData.getDevices() == null || newsData.getDevices().size() == 0;
    }

    /**
     * Only online or T1/T2 devices are opened; any other device shows the offline dialog. The chat
     * unread count is reset to 0, and the chat id, current device, group id and online status are
     * all saved before FamilyChatRouter.route is called.
     */
    public final void onDeviceClicked(Device device, int pos) {
        if (device == null) {
            return;
        }
        if (device.isOnline() || device.isT1OrT2()) {
            AppSettings.saveInt(getActivity(), device.getChat_group_id(), 0);
            AppSettings.saveChatId(getActivity(), device.getChat_group_id());
            AppSettings.saveCurrentDevice(getContext(), device);
            // Also tells the server this device's events are read, before the chat is opened.
            markEventRead(device.getTime_palace_id());
            AppSettings.saveString(getContext(), "group_id", device.getTime_palace_id());
            AppSettings.saveBoolean(requireActivity(), "family_group_status", device.isOnline());
            FamilyChatRouter.route(getActivity(), device);
        } else {
            showOutlineDialog(device);
        }
    }

    public final void stopRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    /**
     * The flag is cleared before the checks, so a refresh dropped because the fragment is paused
     * or unbound does not block later chat events from scheduling another.
     */
    public final void refreshData() {
        refreshPending = false;
        if (!isResumed() || getBinding() == null) {
            return;
        }
        loadMainData(false);
    }

    /**
     * index comes from AccountSelectDialog and picks which device's draw card dialog opens.
     */
    public final void showDrawCardDialog(List<Device> userData, int index) {
        new DrawCardDialog(getContext(), userData.get(index).getTime_palace_id(), 1).show();
    }

    public final void showPermissionExplain(ExplainScope scope, List<String> deniedList, boolean beforeRequest) {
        scope.showRequestReasonDialog(deniedList, getContext().getString(R.string.Ul), getContext().getString(R.string.c2), getContext().getString(R.string.y4));
    }

    public final void showPermissionForward(ForwardScope scope, List<String> deniedList) {
        scope.showForwardToSettingsDialog(deniedList, getContext().getString(R.string.Tl), getContext().getString(R.string.B9), getContext().getString(R.string.y4));
    }

    /**
     * Only a full grant starts location; a partial or denied result leaves just the
     * zero-coordinate upload already sent in onActivityResult.
     */
    public final void onPermissionResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
        if (allGranted) {
            startGpsUpload();
        }
    }

    public final void onCameraPermissionResult(Boolean granted) {
        if (granted) {
            openScanActivity();
        }
    }

    @Override
    public void onClick(View view) {
        // Both ids open the scanner behind the camera permission check. yl opens the shop list and
        // Al opens the usage video, both through the inherited launcher.
        if (view.getId() == R.id.H7 || view.getId() == R.id.vl) {
            checkCameraPermission();
        } else if (view.getId() == R.id.yl) {
            launcher.launch(ShopListActivity.class);
        } else if (view.getId() == R.id.Al) {
            launcher.launch(UseVideoActivity.class);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 1002) {
            if (getContext() == null) {
                return;
            }
            // A scan result flagged "scan" first uploads zero coordinates with an empty address at
            // once. A real location follows if fine location is already granted or once
            // PermissionX grants it.
            if (data != null && data.getBooleanExtra("scan", false)) {
                if (getContext() == null) {
                    return;
                }
                uploadGpsInfo(0.0, 0.0, "");
                if (PermissionX.isGranted(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                    startGpsUpload();
                } else {
                    PermissionX.init(requireActivity())
                            .permissions(Manifest.permission.ACCESS_FINE_LOCATION)
                            .onExplainRequestReason((scope, deniedList, beforeRequest) -> showPermissionExplain(scope, deniedList, beforeRequest))
                            .onForwardToSettings((scope, deniedList) -> showPermissionForward(scope, deniedList))
                            .request((allGranted, grantedList, deniedList) -> onPermissionResult(allGranted, grantedList, deniedList));
                }
            } else {
                // Any other OK result from the scanner opens a draw card dialog. With exactly one
                // cached device it opens straight away, and with several the user first picks an
                // account; with no cached devices nothing happens.
                MainListNews newsData = AppSettings.getMainDevices(getContext());
                if (newsData == null || newsData.getDevices() == null || newsData.getDevices().isEmpty()) {
                    return;
                }
                List<Device> userData = newsData.getDevices();
                if (userData.size() == 1) {
                    new DrawCardDialog(getContext(), userData.get(0).getTime_palace_id(), 1).show();
                } else {
                    new AccountSelectDialog(getContext(), index -> showDrawCardDialog(userData, index)).show();
                }
            }
        }
    }

    /**
     * Debounce: the first event while resumed schedules one loadMainData 500 ms later, and later
     * events return early until refreshTask clears refreshPending. Three events within 500 ms
     * therefore cause a single reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatInboxChanged(ChatInboxChangedEvent event) {
        if (!isResumed() || refreshPending) {
            return;
        }
        refreshPending = true;
        mainHandler.postDelayed(refreshTask, 500L);
    }

    /**
     * Unregistering here and registering in onResume means events arrive only while the fragment
     * is resumed. Removing refreshTask and clearing the flag stops a queued reload from firing
     * after pause.
     */
    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        mainHandler.removeCallbacks(refreshTask);
        refreshPending = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The isRegistered check avoids the duplicate-registration error EventBus raises if
        // register is called twice for one subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        loadMainData(false);
    }

    public final void startGpsUpload() {
        LocationHelper.getInstance().requestLocation(this::onLocationChanged);
    }

    public final void uploadGpsInfo(double latitude, double longitude, String address) {
        if (getContext() == null || AppSettings.getUser(getContext()) == null) {
            return;
        }
        // Returns silently with no context or no saved user. The response is not inspected, since
        // the handler overrides nothing.
        ClientService api = RetrofitUtil.createApi(ClientService.class, getContext());
        Call call = api.gps_info_upload(
                AppSettings.getUser(getContext()).getAccess_token(),
                latitude,
                longitude,
                address == null ? "" : address,
                java.util.TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000f
        );
        new APIHttpClient<BaseModel>(getContext(), call).doRequest(new APIHttpResponseHandler<BaseModel>() {
        });
    }

    /**
     * Reads the saved user without a null check, so it relies on callers running only while logged
     * in. The time palace id and the current timestamp go to the server, and the callbacks only
     * defer to the base handler.
     */
    public final void markEventRead(String timePalaceId) {
        ClientService api = RetrofitUtil.createApi(ClientService.class, getContext());
        Call call = api.time_palace_read_event(
                AppSettings.getUser(getContext()).getAccess_token(),
                AppSettings.getUser(getContext()).getUser_id(),
                timePalaceId,
                DateUtils.currentTimestamp()
        );
        new APIHttpClient<BaseModel>(getContext(), call).doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError resultError, int statusCode) {
                super.onFailure(resultError, statusCode);
            }

            @Override
            public void onSYouSuccess(Object responseBody) {
                super.onSYouSuccess(responseBody);
            }
        });
    }

    public final void loadMiniAppPermissions(Device device) {
        if (getContext() == null || AppSettings.getUser(getContext()) == null) {
            return;
        }
        // The user is captured before the request so the reply can be compared with whoever is
        // logged in when it arrives.
        User currentUser = AppSettings.getUser(getContext());
        ClientService api = RetrofitUtil.createApi(ClientService.class, getContext());
        Call call = api.miniAppPermissions(currentUser.getAccess_token(), device.getTime_palace_id());
        new APIHttpClient<BaseModel>(getContext(), call).doRequest(new APIHttpResponseHandler() {
            @Override
            public void onSYouSuccess(Object responseBody) {
                super.onSYouSuccess(responseBody);
                // A reply is dropped if the fragment was detached, the user changed, or the
                // current device now has a different time palace id than the one requested.
                if (!isAdded()) {
                    return;
                }
                User latestUser = AppSettings.getUser(requireContext());
                Device latestDevice = AppSettings.getCurrentDevice(requireContext());
                if (latestUser == null
                        || !TextUtils.equals(currentUser.getUser_id(), latestUser.getUser_id())
                        || latestDevice == null
                        || !TextUtils.equals(latestDevice.getTime_palace_id(), device.getTime_palace_id())) {
                    return;
                }
                BaseModel result = (BaseModel) responseBody;
                // A non-200 code or null data shows the server message instead of the panel.
                if (!"200".equals(result.getCode()) || result.getData() == null) {
                    ToastHelper.showTimed(getContext(), result.getMsg());
                    return;
                }
                // The raw permission list goes through HomeMiniAppCatalog.select before it becomes
                // the panel's items.
                List<MiniAppPermission> miniApps = HomeMiniAppCatalog.select((List<MiniAppPermission>) result.getData());
                showMiniAppPanel(device, miniApps);
            }
        });
    }

    /**
     * stopRefreshingWhenDone is true only for a swipe, so background reloads from resume or chat
     * events never touch the spinner. When nobody is logged in, the swipe spinner is still
     * stopped.
     */
    public final void loadMainData(boolean stopRefreshingWhenDone) {
        if (!isAdded() || getContext() == null) {
            return;
        }
        User currentUser = AppSettings.getUser(getContext());
        if (currentUser == null || !AppSettings.isLoggedIn(getActivity())) {
            if (stopRefreshingWhenDone) {
                stopRefreshingDelayed();
            }
            return;
        }
        ClientService api = RetrofitUtil.createApi(ClientService.class, getContext());
        Call call = api.main(currentUser.getAccess_token());
        new APIHttpClient<BaseModel>(getContext(), call).doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError resultError, int statusCode) {
                super.onFailure(resultError, statusCode);
                if (stopRefreshingWhenDone) {
                    stopRefreshingDelayed();
                }
            }

            @Override
            public void onSYouSuccess(Object responseBody) {
                super.onSYouSuccess(responseBody);
                BaseModel result = (BaseModel) responseBody;
                // The spinner stops on any reply, before the code check, so a non-200 reply also
                // ends it.
                if (stopRefreshingWhenDone) {
                    stopRefreshingDelayed();
                }
                if (result.getCode().equals("200")) {
                    if (!isAdded() || getContext() == null || getBinding() == null) {
                        return;
                    }
                    // The user id and access token must both match those captured at request time.
                    // A logout, an account switch or a token change while the request was in
                    // flight discards the reply.
                    User latestUser = AppSettings.getUser(getContext());
                    if (latestUser == null || !TextUtils.equals(currentUser.getUser_id(), latestUser.getUser_id())
                            || !TextUtils.equals(currentUser.getAccess_token(), latestUser.getAccess_token())) {
                        return;
                    }
                    newsData = (MainListNews) result.getData();
                    AppSettings.saveMainDevices(getContext(), newsData);
                    // The new mini app badge is ORed with its stored value, so a reply without new
                    // mini apps never clears a badge already set here. For example, stored true
                    // and a reply with false still saves true.
                    BadgeUtils.setNewMiniApp(getContext(), newsData != null && newsData.hasNewMiniApp() || BadgeUtils.hasNewMiniApp(getContext()));
                    if (hasNoDevices(newsData)) {
                        showBindGuide();
                    } else {
                        showDeviceState(newsData);
                    }
                    // The adapter gets the fresh data in both the guide and list cases, so an
                    // empty reply also clears the list.
                    deviceAdapter.setData(newsData);
                    if (getActivity() instanceof MainActivity) {
                        ((MainActivity) getActivity()).refreshTabRedDots();
                    }
                } else {
                    ToastHelper.showTimed(getContext(), result.getMsg());
                }
            }
        });
    }

    /**
     * The device and device manage data travel in a nested "device" bundle, while the mini app id
     * is a top-level extra.
     */
    public final void openSetPermission(Device device, MiniAppPermission miniApp) {
        Intent intent = new Intent(requireContext(), SetPermissionActivity.class);
        Bundle bundle = new Bundle();
        Bundle deviceBundle = new Bundle();
        deviceBundle.putSerializable("timePalace", device);
        deviceBundle.putSerializable("deviceManage", AppSettings.getDeviceManage(requireContext()));
        bundle.putBundle("device", deviceBundle);
        intent.putExtras(bundle);
        intent.putExtra("mini_app_id", miniApp.getMini_app_id());
        startActivity(intent);
    }

    /**
     * Sends version_flag only when cached basic data has a nonzero flag. The cache is replaced
     * only when the reply is 200 and marks is_update as 1, so a reply with any other is_update
     * keeps the old data.
     */
    public final void loadBasicData() {
        if (!AppSettings.isLoggedIn(getActivity())) {
            return;
        }
        ClientService api = RetrofitUtil.createApi(ClientService.class, getContext());
        Map<String, Object> body = new HashMap<>();
        body.put("access_token", AppSettings.getUser(getContext()).getAccess_token());
        BasicData basicData = AppSettings.getBasicData(getContext());
        if (basicData != null && basicData.getVersion_flag() != 0) {
            body.put("version_flag", basicData.getVersion_flag());
        }
        Call call = api.getBasicData(body);
        new APIHttpClient<BaseModel>(getContext(), call).doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError resultError, int statusCode) {
                super.onFailure(resultError, statusCode);
            }

            @Override
            public void onSYouSuccess(Object responseBody) {
                super.onSYouSuccess(responseBody);
                BaseModel result = (BaseModel) responseBody;
                BasicData data = (BasicData) result.getData();
                if (result.getCode().equals("200") && data.getIs_update() == 1) {
                    AppSettings.saveBasicData(getContext(), data);
                }
            }
        });
    }

    /**
     * A granted camera permission goes straight to the scanner. Otherwise PermissionDialog asks
     * and onCameraPermissionResult opens the scanner only if it reports a grant.
     */
    public final void checkCameraPermission() {
        if (getContext() == null) {
            return;
        }
        if (PermissionX.isGranted(getContext(), Manifest.permission.CAMERA)) {
            openScanActivity();
        } else {
            PermissionDialog dialog = new PermissionDialog(getContext(), new String[]{Manifest.permission.CAMERA},
                    this::onCameraPermissionResult);
            dialog.show();
        }
    }

    /**
     * Entered when the account has no devices. It clears the saved current device, chat id and
     * task status, so nothing stale stays selected. The host must be MainActivity for the cast.
     */
    public final void showBindGuide() {
        guideLayout.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
        AppSettings.clearCurrentDevice(getContext());
        AppSettings.clearChatId(getContext());
        AppSettings.saveString(getContext(), "task_status", null);
        ((MainActivity) requireActivity()).refreshTabRedDots();
        // 0 means the setting is unset. The guide path sets it to 2 and the device path to 1, and
        // only while it is still 0, so the first path taken wins.
        if (AppSettings.getIntSetting(getContext(), "show_schedule_detail") == 0) {
            AppSettings.saveIntSetting(getContext(), "show_schedule_detail", 2);
        }
        EventBus.getDefault().post(EventBusMessage.getInstance("deviceInfoChanged", "3"));
    }

    /**
     * Builds a full-screen, dimmed, transparent dialog with the panel pinned to the top. Tapping
     * the transparent root outside the panel dismisses it, and choosing a mini app goes to
     * onMiniAppPermissionSelected with this dialog.
     */
    public final void showMiniAppPanel(Device device, List<MiniAppPermission> miniAppList) {
        if (getContext() == null) {
            return;
        }
        Dialog dialog = new Dialog(requireContext(), R.style.i);
        FrameLayout root = new FrameLayout(requireContext());
        root.setBackgroundColor(0x00000000);
        root.setOnClickListener(v -> dismissDialog(dialog, v));

        HomeMiniAppPanel panel = new HomeMiniAppPanel(requireContext(), miniAppList,
                miniApp -> onMiniAppPermissionSelected(dialog, device, miniApp));
        FrameLayout.LayoutParams panelParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        panelParams.gravity = Gravity.TOP;
        root.addView(panel, panelParams);
        dialog.setContentView(root);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = 0.28F;
            window.setAttributes(params);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.TOP);
        }
        dialog.show();
        // The size is applied again after show(), once the window is attached, so the shown dialog
        // stays full screen.
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * Called only with at least one device, since hasNoDevices was false. When no device key is
     * stored, the first device becomes current and "3" is posted; otherwise the stored device is
     * refreshed and "2" is posted.
     */
    public final void showDeviceState(MainListNews newsData) {
        guideLayout.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        titleText.setText(getString(R.string.na));
        ((MainActivity) requireActivity()).refreshTabRedDots();
        if (AppSettings.getIntSetting(getContext(), "show_schedule_detail") == 0) {
            AppSettings.saveIntSetting(getContext(), "show_schedule_detail", 1);
        }
        if (PublicPreferences.getInstance(getContext()).getString("current_device") == null) {
            AppSettings.saveCurrentDevice(getContext(), newsData.getDevices().get(0));
            EventBus.getDefault().post(EventBusMessage.getInstance("deviceInfoChanged", "3"));
        } else {
            selectCurrentDevice(newsData);
            EventBus.getDefault().post(EventBusMessage.getInstance("deviceInfoChanged", "2"));
        }
    }

    public final void showOutlineDialog(Device device) {
        new OutlineDialog(getActivity(), device).show();
    }

    /**
     * Replaces the stored current device with the fresh entry that has the same time palace id, so
     * its updated fields are saved. Entries with a null id are skipped, and if none match, the
     * stored device stays as it was. With nothing stored, the first device is chosen.
     */
    public final void selectCurrentDevice(MainListNews newsData) {
        if (newsData == null || newsData.getDevices() == null || newsData.getDevices().isEmpty()) {
            return;
        }
        Device currentDevice = AppSettings.getCurrentDevice(getContext());
        if (currentDevice == null) {
            AppSettings.saveCurrentDevice(getContext(), newsData.getDevices().get(0));
            return;
        }
        for (Device device : newsData.getDevices()) {
            if (device == null || device.getTime_palace_id() == null) {
                continue;
            }
            if (device.getTime_palace_id().equals(currentDevice.getTime_palace_id())) {
                AppSettings.saveCurrentDevice(getContext(), device);
                return;
            }
        }
    }
}
