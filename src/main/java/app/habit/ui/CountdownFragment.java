/*
 * Page 2 replaces the parent's schedule load with a countdown-list request and its device-timer
 * load with an empty list. refreshSchedules asks the server for the device's countdown list and
 * drops an answer that arrives after the device changed. It then filters the result by the saved
 * repeat types and hands it to the inherited refresh() and updateEmptyView(). The filter button
 * opens CountdownFilterDialog, whose listener reloads through the same path.
 */
package app.habit.ui;

import android.text.TextUtils;
import android.view.View;

import com.telnovex.timer.R;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.ScheduleModel;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;
import com.telnovex.timer.views.dialog.CountdownFilterDialog;

import app.prefs.AppSettings;
import app.util.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * Page 2 of the schedule tab: the device's repeating schedules, each at its next day
 * (schedule_countdown_list). The filter above the list (CountdownFilterDialog) keeps the repeat
 * types ticked under "countdown_day_filter"; with none ticked every repeating type is listed. As
 * page 2 its groups leave out holiday items (ScheduleBaseFragment.buildGroups).
 */
public class CountdownFragment extends ScheduleFragment {

    /**
     * The parent setup runs before the filter row is touched. The dialog's listener ignores the
     * keys it receives because filter() reads the ticked types back from AppSettings.
     */
    @Override
    public void initView() {
        super.initView();
        View filter = getBinding().getRoot().findViewById(R.id.countdown_filter);
        filter.setVisibility(View.VISIBLE);
        filter.setOnClickListener(v -> new CountdownFilterDialog(getContext())
                .setFilterListener(keys -> refreshSchedules())
                .show());
    }

    /**
     * Tells the shared code in ScheduleFragment which page this is.
     */
    @Override
    public int getFromPage() {
        return 2;
    }

    /** Timers run on the device are not repeating schedules: this page lists none of them. */
    @Override
    public void loadCustomTimers(Runnable afterLoad) {
        // Sets an empty list rather than null, and still runs afterLoad so whatever the caller
        // chained after loading goes on.
        customTimers = new ArrayList<>();
        if (afterLoad != null) afterLoad.run();
    }

    @Override
    public void refreshSchedules() {
        // Without a device or an attached context nothing is requested, but the spinner is still
        // stopped so a pull-to-refresh does not hang.
        if (device == null || getContext() == null) {
            if (refreshLayout != null) {
                stopRefreshing();
            }
            return;
        }
        // Captured now so that isCurrentDevice can match the answer against the device still shown
        // when it arrives.
        final long changeCount = getDeviceChangeCount();
        final String timePalaceId = device.getTime_palace_id();
        Map<String, String> params = new HashMap<>();
        params.put("access_token", AppSettings.getUser(getContext()).getAccess_token());
        params.put("time_palace_id", timePalaceId);
        Call<BaseModel<ScheduleModel>> call = RetrofitUtil.createApi(ClientService.class, getContext()).getCountdownList(params);
        new APIHttpClient<>(getContext(), call).doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError error, int code) {
                // A failed request only stops the spinner; the list already shown stays as it was.
                super.onFailure(error, code);
                if (refreshLayout != null) {
                    stopRefreshing();
                }
            }

            @Override
            public void onSYouSuccess(Object response) {
                super.onSYouSuccess(response);
                // An answer for a device the user has since switched away from, or for a fragment
                // no longer attached, is dropped without touching the list.
                if (!isCurrentDevice(changeCount, timePalaceId) || !isAdded() || getContext() == null) {
                    return;
                }
                stopRefreshing();
                BaseModel baseModel = (BaseModel) response;
                // Any code other than "200" shows the server's message; a null body passes an
                // empty text to the toast.
                if (baseModel == null || !"200".equals(baseModel.getCode())) {
                    ToastHelper.showTimed(getContext(), baseModel == null ? "" : baseModel.getMsg());
                    return;
                }
                ScheduleModel model = (ScheduleModel) baseModel.getData();
                // A null model or schedule list becomes an empty list, because filter() treats a
                // null source as empty.
                schedules = filter(model == null ? null : model.getSchedules());
                loaded = true;
                refresh();
                updateEmptyView();
            }
        });
    }

    /** The repeating schedules of the types ticked in the filter (any repeating type if none is). */
    private List<ScheduleModel.SchedulesBean> filter(List<ScheduleModel.SchedulesBean> source) {
        // The keys are one comma-separated string; blank parts and surrounding spaces are dropped,
        // so "a, ,b " gives [a, b].
        String keys = AppSettings.getString(getContext(), "countdown_day_filter");
        List<String> types = new ArrayList<>();
        for (String key : TextUtils.isEmpty(keys) ? new String[0] : keys.split(",")) {
            if (!TextUtils.isEmpty(key.trim())) {
                types.add(key.trim());
            }
        }
        List<ScheduleModel.SchedulesBean> kept = new ArrayList<>();
        // With no keys, every item whose repeat type is not "none" is kept, so one-off schedules
        // never show. With keys, only exact matches are kept, so "none" shows only if it is
        // ticked. Null items and items without a type are always dropped, and the source order is
        // kept.
        for (ScheduleModel.SchedulesBean item : source == null ? kept : source) {
            String type = item == null ? null : item.getRepeat_type();
            if (type != null && (types.isEmpty() ? !"none".equals(type) : types.contains(type))) {
                kept.add(item);
            }
        }
        return kept;
    }
}
