/*
 * Shows the device's plans in a pull-to-refresh list. refresh() requests the plans of the current
 * device and passes them to the parent ScheduleFragment2's filterCollections. It then reorders
 * them by the order cached per device and shows them or the empty view. It reloads on creation, on
 * every resume, and when a plan page opened from here returns. Switch changes go to the parent's
 * setCollectionEnabled, while delete and rename from the adapter do nothing here.
 */
package app.habit.ui;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.calendar.ScheduleCollectionListActivity;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.Device;
import com.telnovex.timer.model.ScheduleCollection;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;
import com.telnovex.timer.views.LfjSwipeRefreshLayout;

import app.adapter.ScheduleCollectionAdapter;
import app.binding.ListPageBinding2;
import app.prefs.AppSettings;
import app.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Page 3 of the schedule tab: the device's plans (schedule collections), in the drawer's order.
 * A card opens its plan page and its switch turns the plan on or off. The tab's add button calls
 * pause, which opens a new plan as the other pages' add button opens a new schedule.
 */
public class DeviceFragment extends BaseBindingFragment<ListPageBinding2> {

    /**
     * Set through setDevice; every request and openPlan read its time_palace_id, so it must be set
     * before a card is opened or pause() is called.
     */
    public Device device;
    public LfjSwipeRefreshLayout refreshLayout;
    public ScheduleCollectionAdapter collectionAdapter;

    @Override
    public ListPageBinding2 createBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return ListPageBinding2.inflate(inflater, parent, false);
    }

    @Override
    public void initView() {
        refreshLayout = getBinding().refreshLayout;
        refreshLayout.setOnRefreshListener(this::refresh);
        getBinding().hintText1.setText(R.string.schedule_plans_empty);
        // The shared layout's add button is hidden; a new plan is started through pause() instead.
        getBinding().addVideoButton.setVisibility(View.GONE);
        collectionAdapter = new ScheduleCollectionAdapter(getContext(), new ArrayList<>());
        collectionAdapter.setListener(new ScheduleCollectionAdapter.ActionListener() {
            @Override
            public void onStatusChanged(String id, int status) {
                // The change is forwarded only when this page sits inside ScheduleFragment2; under
                // any other parent it is not sent anywhere.
                if (getParentFragment() instanceof ScheduleFragment2) {
                    ((ScheduleFragment2) getParentFragment()).setCollectionEnabled(id, status);
                }
            }

            // Left empty: this page neither deletes nor renames plans.
            @Override
            public void onDelete(String id) {
            }

            @Override
            public void onRename(String id, String newName) {
            }

            @Override
            public void onCardClick(ScheduleCollection collection) {
                openPlan(collection);
            }
        });
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        getBinding().recyclerView.setAdapter(collectionAdapter);
        refresh();
    }

    public void setDevice(Device device) {
        this.device = device;
        // Clears the old device's plans at once so they never show under the new device. No reload
        // happens here; the next refresh() fills the list.
        if (collectionAdapter != null) {
            collectionAdapter.setItems(new ArrayList<>());
        }
    }

    /** Loads the device's plans; holiday plans are left out as in the drawer, whose order they keep. */
    public void refresh() {
        // With no binding, context or device there is nothing to load, so only the spinner is
        // stopped.
        if (getBinding() == null || getContext() == null || device == null) {
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
            return;
        }
        // Captured so the answer can be compared with the device shown when it arrives.
        final String timePalaceId = device.getTime_palace_id();
        Call<BaseModel<List<ScheduleCollection>>> call = RetrofitUtil.createApi(ClientService.class, getContext())
                .getScheduleCollection(AppSettings.getUser(getContext()).getAccess_token(), timePalaceId);
        new APIHttpClient<>(getContext(), call).doRequest(new APIHttpResponseHandler<BaseModel<List<ScheduleCollection>>>() {
            @Override
            public void onFailure(ResultError error, int code) {
                super.onFailure(error, code);
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onSYouSuccess(BaseModel<List<ScheduleCollection>> model) {
                super.onSYouSuccess(model);
                // The answer is dropped if the view is gone or the device was switched while the
                // request ran. In that case the spinner is left for the request that belongs to
                // the current device.
                if (getBinding() == null || getContext() == null || device == null
                        || !timePalaceId.equals(device.getTime_palace_id())) {
                    return;
                }
                refreshLayout.setRefreshing(false);
                // Any code other than "200" shows the server's message and keeps the list shown so
                // far.
                if (model == null || !"200".equals(model.getCode())) {
                    ToastHelper.showTimed(getContext(), model == null ? "" : model.getMsg());
                    return;
                }
                // Null data counts as no plans, so the empty view shows.
                List<ScheduleCollection> plans = model.getData() == null ? new ArrayList<>() : model.getData();
                // filterCollections receives the list itself and its return is not used, so any
                // filtering happens in place before the sort.
                if (getParentFragment() instanceof ScheduleFragment2) {
                    ((ScheduleFragment2) getParentFragment()).filterCollections(plans);
                }
                // Reorders the plans by the order saved under ORDER_KEY_PREFIX plus this device's
                // time_palace_id.
                plans = ScheduleCollectionAdapter.sortByCachedOrder(getContext(),
                        ScheduleFragment2.ORDER_KEY_PREFIX + timePalaceId, plans);
                collectionAdapter.setItems(plans);
                getBinding().emptyLayout.setVisibility(plans.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the page comes back, so changes made on other screens appear.
        refresh();
    }

    /** Called by the tab's add button on this page: leaves the list for a new plan. */
    public void pause() {
        // Stops a running pull-to-refresh spinner before leaving the list.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        openPlan(null);
    }

    /** A plan's page; without a plan the page makes a new one. */
    private void openPlan(@Nullable ScheduleCollection collection) {
        // The plan page gets the device's time_palace_id under "key". An existing plan is sent as
        // "schedule_collection", and a new plan is marked by that extra's absence.
        Intent intent = new Intent(getContext(), ScheduleCollectionListActivity.class);
        intent.putExtra("key", device.getTime_palace_id());
        if (collection != null) {
            intent.putExtra("schedule_collection", collection);
        }
        // Started for a result so that onActivityResult can reload when the plan page closes.
        startActivityForResult(intent, ScheduleFragment2.REQUEST_COLLECTION_LIST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for any result code, including a cancelled one.
        if (requestCode == ScheduleFragment2.REQUEST_COLLECTION_LIST) {
            refresh();
        }
    }
}
