/*
 * Loads the drink reminders for one time-palace id from the server, filters and reorders them
 * locally, and shows them in a RecyclerView that supports drag-to-reorder. setDevice or
 * setTimePalaceId choose the target and bump requestVersion. reloadDrinks fetches the list, and
 * its callbacks drop any response whose version or id no longer match. applyDrinks runs a fixed
 * filtering and ordering pipeline before it creates or updates the adapter. Edits and toggles pass
 * through onDrinkClicked to submitDrink, which posts to the server and reloads on success, and
 * each drag end saves the order per id in the drink_sort preferences.
 */
package app.voice;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telnovex.timer.R;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.Device;
import com.telnovex.timer.model.Drink;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;
import com.telnovex.timer.views.ListDividerDecoration;
import com.telnovex.timer.views.SwipeItemLayout;
import com.telnovex.timer.views.dialog.AddDrinkDialog;

import app.adapter.DrinkAdapter;
import app.prefs.AppSettings;
import app.util.DensityUtil;
import app.util.FirmwareUpdateHelper;
import app.util.ToastHelper;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DrinkListController {
    public final Context context;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    /**
     * May be null; bindListeners and updateToggleIcon skip it in that case.
     */
    @Nullable
    public final ImageButton toggleButton;
    /**
     * Makes initRecyclerView add the swipe touch listener, divider and layout manager at most
     * once.
     */
    public boolean initialized;
    /**
     * True while the firmware check for enabling a restricted drink is running. A second enable
     * attempt during that time is refused, and that drink's switch is turned back off.
     */
    public boolean pendingEnable;
    public String timePalaceId;
    public Device device;
    // Incremented on every target change so that stale responses can be ignored
    public long requestVersion;
    /**
     * Null until the first successful applyDrinks. Every method that touches it checks for null
     * first.
     */
    public DrinkAdapter adapter;
    public ItemTouchHelper touchHelper;

    public DrinkListController(Context context, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, @Nullable ImageButton toggleButton) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.toggleButton = toggleButton;
    }

    /**
     * Passes the device's own id on, so the device and the id stay consistent. A null device
     * clears the id, and the next reload then empties the list.
     */
    public void setDevice(@Nullable Device device) {
        this.device = device;
        setTimePalaceId(device == null ? null : device.getTime_palace_id());
    }

    public void setTimePalaceId(String timePalaceId) {
        // Keeps the device only when its id matches the new one. For example, a device with id "A"
        // followed by setTimePalaceId("B") drops the device, so isCurrentDeviceT1OrT2 falls back
        // to the stored-device lookups instead of reading a stale model.
        if (device != null && !TextUtils.equals(device.getTime_palace_id(), timePalaceId)) {
            device = null;
        }
        this.timePalaceId = timePalaceId;
        // Bumped even when the id is unchanged, so every request still in flight is treated as
        // stale.
        requestVersion++;
    }

    public void bindListeners() {
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(this::reloadDrinks);
        }
        if (toggleButton != null) {
            toggleButton.setOnClickListener(this::onToggleClicked);
            updateToggleIcon();
        }
    }

    public void reloadDrinks() {
        // Without an id or a logged-in user, no request is made: the list is emptied and the
        // refresh spinner is stopped.
        if (TextUtils.isEmpty(timePalaceId) || AppSettings.getUser(context) == null) {
            clearDrinks();
            hideRefreshing();
            return;
        }
        // Captures the version and id at request time so the callbacks can tell whether the target
        // changed meanwhile.
        long version = requestVersion;
        String palaceId = timePalaceId;
        Call<BaseModel<List<Drink>>> call = RetrofitUtil.createApi(ClientService.class, context).drinks(AppSettings.getUser(context).getAccess_token(), timePalaceId);
        new APIHttpClient<BaseModel<List<Drink>>>(context, call).doRequest(new APIHttpResponseHandler() {
            @Override
            public void onSYouSuccess(Object response) {
                super.onSYouSuccess(response);
                // For a stale response, neither the list nor the spinner is touched; the newer
                // request is responsible for both.
                if (version != requestVersion || !TextUtils.equals(palaceId, timePalaceId)) {
                    return;
                }
                BaseModel<List<Drink>> r = ((BaseModel<List<Drink>>) response);
                // The code is compared as the string "200". Any other code shows the server
                // message and keeps the current list.
                if (r.getCode().equals("200")) {
                    applyDrinks(r.getData());
                } else {
                    ToastHelper.showTimed(context, r.getMsg());
                }
                hideRefreshing();
            }

            @Override
            public void onFailure(ResultError e, int stateCode) {
                super.onFailure(e, stateCode);
                if (version != requestVersion || !TextUtils.equals(palaceId, timePalaceId)) {
                    return;
                }
                hideRefreshing();
            }
        });
    }

    public void clearDrinks() {
        if (adapter != null) {
            adapter.setItems(new ArrayList<>());
        }
    }

    public void showAddDialog() {
        // Passes no existing drink. The drink the dialog produces goes through onDrinkClicked, so
        // new drinks follow the same restriction and submit path as edits.
        new AddDrinkDialog(context, null, this::onDrinkClicked).show();
    }

    public final void onToggleClicked(View view) {
        toggleAlertStatus();
    }

    public final void toggleAlertStatus() {
        // Saves the negation of whether the key is present. submitDrink reads the same presence
        // check to decide the progress dialog and the "ap" parameter.
        boolean open = AppSettings.contains(context, "ap_status_drink");
        AppSettings.saveBoolean(context, "ap_status_drink", !open);
        updateToggleIcon();
    }

    public final void updateToggleIcon() {
        if (toggleButton != null) {
            if (AppSettings.contains(context, "ap_status_drink")) {
                toggleButton.setImageResource(R.drawable.q2);
            } else {
                toggleButton.setImageResource(R.drawable.p2);
            }
        }
    }

    /**
     * Copies the data so the filters never modify the caller's list. A null list becomes empty,
     * which can still receive the preset drink.
     */
    public final void applyDrinks(List<Drink> data) {
        List<Drink> drinks = new ArrayList<>();
        if (data != null) {
            drinks.addAll(data);
        }
        // The order matters. removeRestrictedNames and addPresetDrink act under opposite
        // shouldShowPresetDrinks conditions. Deduplication runs before addPresetDrink, so its
        // built-in check sees at most one. The saved order runs last, so even the inserted preset
        // follows the user's order.
        removeRestrictedNames(drinks);
        removeHiddenDrinks(drinks);
        removeDuplicateBuiltIn(drinks);
        addPresetDrink(drinks);
        applySavedOrder(drinks);
        // The first call builds the adapter, its listener and the one-time view setup. Later calls
        // only swap the items and update switch visibility.
        if (adapter == null) {
            adapter = new DrinkAdapter(context, drinks, shouldShowPresetDrinks());
            adapter.setListener(new DrinkAdapter.OnDrinkActionListener() {
                @Override
                public void onDelete(Drink model) {
                    deleteDrink(model);
                }

                @Override
                public void onEnableChanged(Drink model) {
                    onDrinkClicked(model);
                }

                @Override
                public void onEdit(Drink model) {
                    // The edited drink goes through onEnableChanged, and therefore onDrinkClicked,
                    // like any switch change.
                    new AddDrinkDialog(context, model, edited -> onEnableChanged(edited)).show();
                }
            });
            initRecyclerView();
            recyclerView.setAdapter(adapter);
            attachTouchHelper();
            return;
        }
        adapter.setShowSwitch(shouldShowPresetDrinks());
        adapter.setItems(drinks);
    }

    /**
     * For each saved key, the first remaining drink with that key moves to the sorted list. Saved
     * keys with no match are ignored, and unsaved drinks are appended in their current order.
     * Example: saved [id:2, id:9, id:1] with drinks [1, 2, 3] gives [2, 1, 3].
     */
    public final void applySavedOrder(List<Drink> drinks) {
        List<String> savedOrder = loadSavedOrder();
        if (savedOrder.isEmpty() || drinks.isEmpty()) {
            return;
        }
        List<Drink> remaining = new ArrayList<>(drinks);
        List<Drink> sorted = new ArrayList<>();
        for (String key : savedOrder) {
            for (int i = 0; i < remaining.size(); i++) {
                if (key.equals(drinkKey(remaining.get(i)))) {
                    // Removing the matched drink means two drinks with the same key each need
                    // their own saved entry to be placed.
                    sorted.add(remaining.remove(i));
                    break;
                }
            }
        }
        sorted.addAll(remaining);
        drinks.clear();
        drinks.addAll(sorted);
    }

    public final void addPresetDrink(List<Drink> drinks) {
        // Inserts the default only when presets are shown and no built-in drink is already
        // present. It goes to index 0, and applySavedOrder may move it afterwards.
        if (!shouldShowPresetDrinks()) {
            return;
        }
        for (Drink drink : drinks) {
            if (isBuiltInDrink(drink)) {
                return;
            }
        }
        drinks.add(0, HourlyChimeRules.createDefault());
    }

    public final boolean shouldShowPresetDrinks() {
        // True only for a T1/T2 device combined with a simplified or traditional Chinese setting.
        return isCurrentDeviceT1OrT2() && (AppSettings.isSimplifiedChinese(context) || AppSettings.isTraditionalChinese(context));
    }

    public final boolean isCurrentDeviceT1OrT2() {
        // Resolution order: the held device if its id matches, then the stored device with this
        // id, then the current device if its id matches. Otherwise the result is false, including
        // when the id is null.
        if (device != null && TextUtils.equals(timePalaceId, device.getTime_palace_id())) {
            return device.isT1OrT2();
        }
        Device matched = AppSettings.getDeviceById(context, timePalaceId);
        if (matched != null) {
            return matched.isT1OrT2();
        }
        Device currentDevice = AppSettings.getCurrentDevice(context);
        return currentDevice != null && timePalaceId != null && timePalaceId.equals(currentDevice.getTime_palace_id()) && currentDevice.isT1OrT2();
    }

    public final boolean isRestrictedDrinkName(String name) {
        // The chime-name restriction applies only to T1/T2 devices; for any other device this
        // returns false.
        return isCurrentDeviceT1OrT2() && HourlyChimeRules.matchesChimeName(name);
    }

    public final void removeRestrictedNames(List<Drink> drinks) {
        // When presets are hidden, every drink whose name matches the chime name is removed. The
        // loop runs backwards so removals do not shift indexes still to be visited.
        if (shouldShowPresetDrinks()) {
            return;
        }
        for (int i = drinks.size() - 1; i >= 0; i--) {
            if (HourlyChimeRules.matchesChimeName(drinks.get(i).getName())) {
                drinks.remove(i);
            }
        }
    }

    public final void removeHiddenDrinks(List<Drink> drinks) {
        // Simplified-Chinese users keep these drinks; everyone else has them removed.
        if (AppSettings.isSimplifiedChinese(context) || drinks == null) {
            return;
        }
        for (int i = 0; i < drinks.size(); i++) {
            Drink drink = drinks.get(i);
            if (isHiddenDrink(drink)) {
                drinks.remove(i);
                // Steps back so the element shifted into index i is checked too.
                i--;
            }
        }
    }

    /**
     * Keeps the first built-in drink in list order and removes every later one.
     */
    public final void removeDuplicateBuiltIn(List<Drink> drinks) {
        boolean found = false;
        for (int i = 0; i < drinks.size(); i++) {
            Drink drink = drinks.get(i);
            if (!isBuiltInDrink(drink)) {
                continue;
            }
            if (!found) {
                found = true;
            } else {
                drinks.remove(i);
                i--;
            }
        }
    }

    public final void onDrinkClicked(Drink drink) {
        // A restricted name while presets are hidden is switched off locally with no request.
        // Enabling a restricted drink otherwise requires the firmware check first. Everything
        // else, including disabling a restricted drink, is submitted directly.
        if (isRestrictedDrinkName(drink.getName()) && !shouldShowPresetDrinks()) {
            drink.setIs_enable(0);
            notifyAdapterChanged();
            return;
        }
        if (drink.getIs_enable() == 1 && isRestrictedDrinkName(drink.getName())) {
            enableDrinkWithConfirm(drink);
        } else {
            submitDrink(drink);
        }
    }

    public final boolean isBuiltInDrink(Drink drink) {
        return HourlyChimeRules.isDefaultChime(drink);
    }

    public final void enableDrinkWithConfirm(Drink drink) {
        // On a device that is not T1/T2, a toast from a string resource is shown and the switch is
        // turned back off.
        if (!isCurrentDeviceT1OrT2()) {
            ToastHelper.showTimed(context, context.getString(R.string.av));
            disableDrink(drink);
            return;
        }
        if (pendingEnable) {
            drink.setIs_enable(0);
            notifyAdapterChanged();
            return;
        }
        pendingEnable = true;
        // The name passed is the same fixed string that submitDrink sends for restricted drinks.
        // Each of the three outcomes clears pendingEnable, either through disableDrink or directly
        // in onProceed.
        FirmwareUpdateHelper.checkUpdateSilently(context, timePalaceId, "准点报时", new FirmwareUpdateHelper.UpdateCallback() {
            @Override
            public void onCancel() {
                disableDrink(drink);
            }

            public void onFail() {
                disableDrink(drink);
            }

            @Override
            public void onProceed() {
                pendingEnable = false;
                submitDrink(drink);
            }
        });
    }

    /**
     * Changes only the local model and the view; no request is sent.
     */
    public final void disableDrink(Drink drink) {
        pendingEnable = false;
        if (drink != null) {
            drink.setIs_enable(0);
        }
        notifyAdapterChanged();
    }

    public final void notifyAdapterChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public final void submitDrink(Drink drink) {
        boolean isOpen = AppSettings.contains(context, "ap_status_drink");
        boolean restricted = isRestrictedDrinkName(drink.getName());
        MaterialDialog dialog;
        // A blocking progress dialog appears only when the preference key is present and the name
        // is not restricted. Its text is one of two string resources, chosen by whether drink_id
        // is null.
        if (isOpen && !restricted) {
            String progressText = drink.getDrink_id() == null ? context.getString(R.string.R8) : context.getString(R.string.S8);
            dialog = new MaterialDialog.Builder(context).content(progressText).cancelable(false).progress(true, 0).show();
        } else {
            dialog = null;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", AppSettings.getUser(context).getAccess_token());
        // Restricted drinks are always sent under the fixed name string, whatever name the drink
        // holds.
        params.put("name", restricted ? "准点报时" : drink.getName());
        params.put("start_time", drink.getStart_time());
        params.put("end_time", drink.getEnd_time());
        params.put("frequency", drink.getFrequency());
        params.put("filter_holiday", drink.getFilter_holiday());
        params.put("unit", drink.getUnit());
        params.put("repeat_rule", drink.getRepeat_rule());
        params.put("time_palace_id", timePalaceId);
        params.put("enable", drink.getIs_enable());
        // drink_id is sent only when the drink already has one.
        if (drink.getDrink_id() != null) {
            params.put("drink_id", drink.getDrink_id());
        }
        // Mirrors the dialog condition above.
        params.put("ap", isOpen && !restricted ? "1" : "0");
        Call<BaseModel> call = RetrofitUtil.createApi(ClientService.class, context).drinkOperate(params);
        // Effectively-final copy so the anonymous handler can capture it.
        MaterialDialog finalDialog = dialog;
        new APIHttpClient<BaseModel>(context, call).doRequest(new APIHttpResponseHandler() {
            @Override
            public void onSYouSuccess(Object response) {
                super.onSYouSuccess(response);
                // Reloading pulls the server's state after success. On failure there is no reload,
                // so the local switch keeps whatever value it had before the submit.
                reloadDrinks();
                if (finalDialog != null && finalDialog.isShowing()) {
                    finalDialog.dismiss();
                }
            }

            @Override
            public void onFailure(ResultError e, int stateCode) {
                super.onFailure(e, stateCode);
                if (finalDialog != null && finalDialog.isShowing()) {
                    finalDialog.dismiss();
                }
            }
        });
    }

    public final void deleteDrink(Drink drink) {
        // A drink without an id was never stored on the server. For a built-in one, a reload is
        // enough, because applyDrinks adds the preset again when presets are shown; any other
        // drink is left as it is.
        if (drink == null) {
            return;
        }
        boolean builtIn = isBuiltInDrink(drink);
        if (drink.getDrink_id() == null) {
            if (builtIn) {
                reloadDrinks();
            }
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", AppSettings.getUser(context).getAccess_token());
        params.put("drink_id", drink.getDrink_id());
        Call<BaseModel> call = RetrofitUtil.createApi(ClientService.class, context).drinkDelete(params);
        new APIHttpClient<BaseModel>(context, call).doRequest(new APIHttpResponseHandler() {
            @Override
            public void onSYouSuccess(Object response) {
                super.onSYouSuccess(response);
                reloadDrinks();
            }
        });
    }

    public final void initRecyclerView() {
        if (initialized) {
            return;
        }
        initialized = true;
        recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(context));
        recyclerView.addItemDecoration(new ListDividerDecoration(context, DensityUtil.dip2px(context, 0.5), DensityUtil.dpToPx(context, 15f), R.color.I0));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    public final void attachTouchHelper() {
        if (touchHelper != null) {
            return;
        }
        // Drag up/down to reorder, no swipe
        touchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(3, 0) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                // A position is -1 when the holder is no longer bound to the adapter, so such
                // moves are refused.
                int sourcePosition = source.getAdapterPosition();
                int targetPosition = target.getAdapterPosition();
                if (adapter == null || sourcePosition == -1 || targetPosition == -1) {
                    return false;
                }
                adapter.moveItem(sourcePosition, targetPosition);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }

            @Override
            public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
                // The lifted look is applied only when a drag starts; clearView restores it.
                if (viewHolder != null && actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    animateDragState(viewHolder.itemView, true);
                }
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                animateDragState(viewHolder.itemView, false);
                // Saves the adapter's current order after every drag ends.
                saveDrinkOrder();
            }
        });
        touchHelper.attachToRecyclerView(recyclerView);
    }

    /**
     * Dragged rows fade to 0.86 alpha and scale to 1.02 over 120 ms, and are raised 8 dp. The
     * resting state resets all of these to neutral values.
     */
    public final void animateDragState(View view, boolean dragging) {
        if (view == null) {
            return;
        }
        view.animate()
                .alpha(dragging ? 0.86f : 1f)
                .scaleX(dragging ? 1.02f : 1f)
                .scaleY(dragging ? 1.02f : 1f)
                .setDuration(120)
                .start();
        view.setElevation(dragging ? DensityUtil.dpToPx(context, 8f) : 0f);
    }

    /**
     * Joins the non-empty keys with newlines and stores them under a per-id key, so each time
     * palace keeps its own order.
     */
    public final void saveDrinkOrder() {
        if (adapter == null || adapter.getItems() == null) {
            return;
        }
        StringBuilder order = new StringBuilder();
        for (Drink drink : adapter.getItems()) {
            String key = drinkKey(drink);
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            if (order.length() > 0) {
                order.append('\n');
            }
            order.append(key);
        }
        context.getSharedPreferences("drink_sort", Context.MODE_PRIVATE)
                .edit()
                .putString(orderPrefKey(), order.toString())
                .apply();
    }

    /**
     * Reverses saveDrinkOrder and drops empty entries. A missing preference gives an empty list,
     * and applySavedOrder then leaves the list unchanged.
     */
    public final List<String> loadSavedOrder() {
        String saved = context.getSharedPreferences("drink_sort", Context.MODE_PRIVATE)
                .getString(orderPrefKey(), "");
        List<String> result = new ArrayList<>();
        if (TextUtils.isEmpty(saved)) {
            return result;
        }
        for (String key : saved.split("\\n")) {
            if (!TextUtils.isEmpty(key)) {
                result.add(key);
            }
        }
        return result;
    }

    /**
     * A server id gives "id:<id>". Otherwise a composite key is built, for example
     * "local:Tea|09:00|18:00|30|1". Newlines are replaced so that no key contains the separator
     * saveDrinkOrder uses.
     */
    public final String drinkKey(Drink drink) {
        if (drink == null) {
            return "";
        }
        if (!TextUtils.isEmpty(drink.getDrink_id())) {
            return "id:" + drink.getDrink_id();
        }
        return "local:" + replaceNewlines(drink.getName()) + "|" + replaceNewlines(drink.getStart_time()) + "|" + replaceNewlines(drink.getEnd_time()) + "|" + drink.getFrequency() + "|" + drink.getUnit();
    }

    public final String replaceNewlines(String value) {
        return value == null ? "" : value.replace('\n', ' ');
    }

    public final String orderPrefKey() {
        // An empty id falls back to "order_default".
        return "order_" + (TextUtils.isEmpty(timePalaceId) ? "default" : timePalaceId);
    }

    public final void hideRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    public final boolean isHiddenDrink(Drink drink) {
        // Matching is exact, so each spacing or punctuation variant needs its own entry.
        if (drink == null || TextUtils.isEmpty(drink.getName())) {
            return false;
        }
        String name = drink.getName();
        return "每天 8 杯水赶紧去喝水".equals(name)
                || "每天8杯水赶紧去喝水".equals(name)
                || "每天8杯水，赶紧去喝水".equals(name)
                || "坐坐直不要翘二郎腿".equals(name)
                || "坐坐直，不要翘二郎腿".equals(name)
                || "坐坐直，不要跷二郎腿".equals(name);
    }
}
