/*
 * Shows today's schedule list for the current device in a pull-to-refresh page, with an
 * empty-state layout whose two hint texts carry inline icons. refreshSchedules runs on resume, on
 * pull and after a successful result for request 1001. It clears the device's unfinished badge,
 * fetches the schedules, stores them and recomputes the badge, then loads custom timers before
 * refreshing the list and empty view. Replies are ignored when the device changed since the
 * request began, judged from values captured before sending. The same reply may update and
 * broadcast the saved device's online and sleep state.
 */
package app.habit.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.MainActivity;
import com.telnovex.timer.activities.SplashActivity;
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
import com.telnovex.timer.utils.BadgeUtils;
import com.telnovex.timer.views.LfjSwipeRefreshLayout;

import app.binding.ListPageBinding2;
import org.greenrobot.eventbus.EventBus;
import app.prefs.AppSettings;
import app.util.DateUtils;
import app.util.ToastHelper;


import retrofit2.Call;

import java.util.ArrayList;

public class ScheduleFragment extends ScheduleBaseFragment<ListPageBinding2> {

    /**
     * Log tag used when no device is set although saved devices exist.
     */
    public static final String TAG = "e0";
    /** 标记是否已加载过计划列表（用于区分"未加载"和"空数据"） */
    public boolean loaded = false;
    public static final int LIMIT = 1000;

    /**
     * Taken from the binding in initView; because the binding is reused across view recreation,
     * these stay valid until onDestroy.
     */
    public LfjSwipeRefreshLayout refreshLayout;

    public ConstraintLayout emptyLayout;

    public TextView hintText1;
    public TextView hintText2;


    @Override
    public ListPageBinding2 createBinding(@NonNull LayoutInflater inflater,
                                          @NonNull ViewGroup parent) {
        return ListPageBinding2.inflate(inflater, parent, false);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return getBinding().recyclerView;
    }

    /**
     * 在两条提示文案中插入图标
     */
    public final void updateHints() {
        String i18nStr1 = getString(R.string.j4);
        String i18nStr2 = getString(R.string.k4);

        // Character offsets in the localized string where one character is replaced by the icon;
        // for Chinese the span covers index 7 (start 7, end 8).
        int start = 7;
        int end = 8;
        if (!AppSettings.isChineseLanguage(getContext())) {
            // 非中文时 icon 插入位置不同，end 为 start + 1
            start = 21;
            end = 22;
        }
        // If a translation is shorter than end, setSpan throws and the catch leaves the remaining
        // hints as they were; a failure on the second string still leaves the first one set.
        try {
            // 创建SpannableString对象并设置ImageSpan的图片
            SpannableString spanString = new SpannableString(i18nStr1);
            ImageSpan imageSpan = new ImageSpan(getContext(), R.drawable.P7);
            spanString.setSpan(imageSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE); // 设置开始和结束的插入位置
            hintText1.setText(spanString);

            SpannableString spanString2 = new SpannableString(i18nStr2);
            ImageSpan imageSpan2 = new ImageSpan(getContext(), R.drawable.Q7);
            spanString2.setSpan(imageSpan2, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE); // 设置开始和结束的插入位置
            hintText2.setText(spanString2);
        } catch (IndexOutOfBoundsException ignored) {
        }
    }

    @Override
    public void initView() {
        super.initView();

        refreshLayout = getBinding().refreshLayout;
        emptyLayout = getBinding().emptyLayout;
        hintText1 = getBinding().hintText1;
        hintText2 = getBinding().hintText2;

        // 计划添加 按钮区
        getBinding().addVideoButton.setOnClickListener(this::playAddVideo);
        refreshLayout.setColorSchemeColors(Color.parseColor("#ff6600"));
        refreshLayout.setOnRefreshListener(this::onRefresh);
        // Runs once per binding, since initView only runs on first inflation.
        updateHints();
    }

    /**
     * 添加计划 看视频
     */
    private void playAddVideo(View view) {
        VideoPlayManager manager = new VideoPlayManager(getContext());
        manager.openVideoLink("scheduleAdd");
    }

    private void onRefresh() {
        // Without a device nothing can load, so the spinner stops at once; otherwise the request
        // callbacks stop it.
        if (device != null) {
            refreshSchedules();
            syncSchedule();
        } else {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results can arrive after detaching, when the refresh would have no context to work with.
        if (getContext() == null) return;
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1001) {
                refreshSchedules();
            }
        }
    }

    public final void stopRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    /**
     * 视图可能已被清理，refreshLayout 为 null 时不做处理
     */
    private void postStopRefreshing() {
        if (refreshLayout != null) {
            // Posting runs the stop on the view's thread after the current message.
            refreshLayout.post(this::stopRefreshing);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment returns to the foreground, so changes made on other
        // screens appear.
        refreshSchedules();
    }

    @Override
    public int getFromPage() {
        return 0;
    }

    @Override
    public String getCurrentDate() {
        return DateUtils.currentDate();
    }

    @Override
    public void refreshSchedules() {
        // With no current device the badge is cleared; if devices are still saved, the app
        // restarts through SplashActivity and this activity finishes instead of showing a
        // deviceless list.
        if (device == null) {
            BadgeUtils.setUnfinishedScheduleForCurrent(getContext(), false);
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).refreshTabRedDots();
            }
            if (!AppSettings.getDevices(requireActivity()).isEmpty()) {
                Log.e(TAG, "device is null, restart app");
                Intent it = new Intent();
                it.setClass(requireActivity(), SplashActivity.class);
                requireActivity().startActivity(it);
                requireActivity().finish();
            }
            return;
        }

        // Captured before sending and passed to isCurrentDevice in the callback, so a reply for a
        // previously selected device can be recognized.
        final long changeCount = getDeviceChangeCount();
        ClientService service = RetrofitUtil.createApi(ClientService.class, getContext());
        final String currentTimePalaceId = device.getTime_palace_id();
        // 刷新前先清除该设备的未完成标识
        BadgeUtils.setUnfinishedSchedule(getContext(), currentTimePalaceId, false);
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).refreshTabRedDots();
        }
        // Fetches today's schedules using the user's access token and device id; the last argument
        // is always 1.
        Call<BaseModel<ScheduleModel>> call = service.scheduleList(AppSettings.getUser(getContext()).getAccess_token(), device.getDevice_id(), DateUtils.currentDate(), 1);
        APIHttpClient<String> client = new APIHttpClient<>(getContext(), call);
        client.doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError error, int code) {
                super.onFailure(error, code);
                postStopRefreshing();
            }

            @Override
            public void onSYouSuccess(Object response) {
                super.onSYouSuccess(response);
                // A stale reply returns before touching the spinner or badge, leaving both to the
                // request for the new device.
                if (!isCurrentDevice(changeCount, currentTimePalaceId)) {
                    return;
                }
                postStopRefreshing();
                if (!isAdded() || getContext() == null) {
                    return;
                }
                BaseModel baseModel = (BaseModel) response;
                // Any code other than the string "200" is a failure; the server message is
                // toasted, or an empty string when there is no model.
                if (baseModel == null || !"200".equals(baseModel.getCode())) {
                    ToastHelper.showTimed(getContext(), baseModel == null ? "" : baseModel.getMsg());
                    return;
                }

                ScheduleModel model = (ScheduleModel) baseModel.getData();
                // A missing model or list becomes an empty list, so later checks never meet null
                // here and the empty view can show.
                if (model == null || model.getSchedules() == null) {
                    schedules = new ArrayList<>();
                } else {
                    schedules = model.getSchedules();
                }
                boolean hasPendingCheckIn = BadgeUtils.hasPendingCheckIn(schedules);
                BadgeUtils.setUnfinishedSchedule(getContext(), currentTimePalaceId, hasPendingCheckIn);
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).refreshTabRedDots();
                }
                // Set before the timers load so updateEmptyView in their callback may show the
                // empty state.
                loaded = true;

                // 接下来，加载自定义计时
                loadCustomTimers(() -> {
                    // The callback may arrive after detaching; the check keeps refresh and
                    // updateEmptyView off a dead view.
                    if (isAdded() && getContext() != null) {
                        refresh();
                        updateEmptyView();
                    }
                });

                // 刷新在线状态、休眠时间
                ScheduleModel.DeviceStatus deviceStatus = null;
                deviceStatus = (model == null) ? deviceStatus : model.getDevice_status();
                // Saves and broadcasts only when online (1 means online) or sleep differs; e.g. a
                // device stored online with a reply online of 0 is saved offline and
                // deviceInfoChanged is posted with "2".
                if (device != null && deviceStatus != null && (device.isOnline() != (deviceStatus.getOnline() == 1) || device.getIs_sleep() != deviceStatus.getIs_sleep())) {
                    device.setIs_sleep(deviceStatus.getIs_sleep());
                    device.setOnline(deviceStatus.getOnline());
                    AppSettings.saveCurrentDevice(getContext(), device);
                    EventBus.getDefault().post(EventBusMessage.getInstance("deviceInfoChanged", "2"));
                }
            }
        });
    }

    public void updateEmptyView() {
        // Hidden first so each call starts from a known state; the checks below may show it again.
        emptyLayout.setVisibility(View.GONE);

        // 未加载时不显示空态
        if (!loaded) return;

        if (schedules == null || schedules.isEmpty()) {
            emptyLayout.setVisibility(View.VISIBLE);
        }
        // Outside edit mode, an empty group list in planAdapter also shows the empty state even
        // when schedules is non-empty; a null adapter or groups leaves the decision to schedules.
        if (AppSettings.getIntSetting(getContext(), "show_schedule_detail") != Constant.PLAN_TYPE.EDIT.getCode()) {
            // 非编辑模式，判断计划节点是否为空，
            if (planAdapter != null && planAdapter.groups != null && planAdapter.groups.size() <= 0) {
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public void syncSchedule() {
        if (device == null) return;
        ClientService service = RetrofitUtil.createApi(ClientService.class, getContext());
        // Requests a server sync for the device's getTime_palace_id value; the handler overrides
        // nothing, so this reply does not reload the list.
        Call<BaseModel> call = service.synchronousSchedule(AppSettings.getUser(getContext()).getAccess_token(), device.getTime_palace_id());
        APIHttpClient<String> client = new APIHttpClient<>(getContext(), call);
        client.doRequest(new APIHttpResponseHandler() {
        });
    }
}
