/*
 * Shows the drink-water reminders that belong to the id passed in the "key" extra, and reloads
 * them from the server every time the screen resumes. The list comes from loadDrinks and goes
 * through refreshDrinks into a DrinkAdapter. The adapter's row callbacks lead to deleteDrink,
 * toggleDrink or editDrink. Delete and toggle call the server with the user's access token. Add
 * and edit open CreateDrinkActivity with the same key, and returning from it triggers onResume and
 * a fresh load.
 */
package com.telnovex.timer.activities.habit;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import app.adapter.DrinkAdapter;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.Drink;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;
import app.util.DensityUtil;
import app.util.ToastHelper;
import com.telnovex.timer.views.ListDividerDecoration;
import app.prefs.AppSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 喝水提醒
 */
public class DrinkWaterReminderActivity extends BaseActivity {

    @BindView(R.id.iv_nav_left)
    public ImageView ivNavLeft;
    @BindView(R.id.tv_nav_title)
    public TextView tvNavTitle;
    @BindView(R.id.tv_nav_right)
    public TextView tvNavRight;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    /**
     * Set from the "key" extra in initView, so it is null when the extra is absent. It is sent
     * with every load and toggle request and forwarded to CreateDrinkActivity.
     */
    private String timePalaceId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_drink_water_reminder;
    }

    @Override
    public ViewBinding createBinding() {
        // The views are bound here, before BaseActivity.onCreate calls initView with them.
        View root = getLayoutInflater().inflate(getLayoutId(), null);
        ButterKnife.bind(this, root);
        // ViewBinding has the single method getRoot, so this lambda gives BaseActivity the same
        // root that the ButterKnife fields were bound against.
        return () -> root;
    }

    @Override
    public void initView(View view) {
        tvNavRight.setText("新增");
        tvNavRight.setTextColor(ColorUtils.getColor(R.color.color_1c1c1c));
        // Read here in initView, which runs during onCreate, so the id is already in place when
        // onResume first calls loadDrinks.
        timePalaceId = getIntent().getStringExtra("key");
        tvNavTitle.setText("喝水提醒");
        ivNavLeft.setImageResource(R.drawable.icon_back_grey);
        ivNavLeft.setOnClickListener(v -> {
            onLeftNavClick(v);
        });
        tvNavRight.setOnClickListener(v -> {
            onRightNavClick(v);
        });
    }

    private void onLeftNavClick(View view) {
        finish();
    }

    /**
     * Opens the editor with only the key; unlike editDrink, no "drink" extra is added.
     */
    private void onRightNavClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("key", timePalaceId);
        intent.setClass(getActivity(), CreateDrinkActivity.class);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up reminders added or edited in CreateDrinkActivity
        // after the user comes back.
        loadDrinks();
    }

    private DrinkAdapter adapter;
    /**
     * The adapter, its listener, the layout manager and the divider are set up only on the first
     * non-empty list; later lists go through setItems, so the divider is never added twice. A null
     * or empty list clears an existing adapter and does nothing if none exists yet. For example,
     * if the first load returns 0 items nothing is built, and a later load with 3 items creates
     * the adapter.
     */
    private void refreshDrinks(List<Drink> drinks) {
        if (drinks != null && drinks.size() > 0) {
            if (adapter == null) {
                adapter = new DrinkAdapter(getActivity(), drinks);
                adapter.setListener(new DrinkAdapter.OnDrinkActionListener() {
                    @Override
                    public void onDelete(Drink drink) {
                        deleteDrink(drink.getDrink_id());
                    }

                    @Override
                    public void onEnableChanged(Drink drink) {
                        toggleDrink(drink);
                    }

                    @Override
                    public void onEdit(Drink drink) {
                        editDrink(drink);
                    }
                });
                recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                // Both sizes are converted from dp to pixels for the current screen: 0.5 with
                // dip2px and 15 with dp2px.
                recyclerView.addItemDecoration(new ListDividerDecoration(this, DensityUtil.dip2px(this, 0.5), DensityUtil.dp2px(this, 15.0F), R.color.color_dcdcdc));
            } else {
                adapter.setItems(drinks);
            }
        } else {
            if (adapter != null) {
                adapter.setItems(new ArrayList<>());
            }
        }
    }

    /**
     * On code "200" the whole list is reloaded from the server instead of the row being removed
     * locally; any other code shows the server's message.
     */
    private void deleteDrink(String drinkId) {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", AppSettings.getUser(getActivity()).getAccess_token());
        params.put("drink_id", drinkId);
        Call call = RetrofitUtil.createApi(ClientService.class, getActivity()).drinkDelete(params);
        new APIHttpClient<>(getActivity(), call).doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError error, int statusCode) {
                super.onFailure(error, statusCode);
            }

            @Override
            public void onSYouSuccess(Object data) {
                super.onSYouSuccess(data);
                BaseModel model = (BaseModel) data;
                if (model.getCode().equals("200")) {
                    ToastHelper.showTimed(getActivity(), "删除成功");
                    loadDrinks();
                } else {
                    ToastHelper.showTimed(getActivity(), model.getMsg());
                }
            }
        });
    }

    private void editDrink(Drink drink) {
        Intent intent = new Intent();
        intent.putExtra("drink", drink);
        intent.putExtra("key", timePalaceId);
        intent.setClass(getActivity(), CreateDrinkActivity.class);
        startActivity(intent);
    }

    /**
     * Sends every field of the drink together with its current is_enable value, so the request
     * carries whatever state the drink object holds when the adapter reports the change.
     */
    private void toggleDrink(Drink drink) {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", AppSettings.getUser(getActivity()).getAccess_token());
        params.put("name", drink.getName());
        params.put("start_time", drink.getStart_time());
        params.put("end_time", drink.getEnd_time());
        params.put("frequency", drink.getFrequency());
        params.put("unit", drink.getUnit());
        params.put("filter_holiday", drink.getFilter_holiday());
        params.put("repeat_rule", drink.getRepeat_rule());
        params.put("drink_id", drink.getDrink_id());
        params.put("enable", drink.getIs_enable());
        params.put("time_palace_id", timePalaceId);
        LogUtils.e("drink:" + drink);
        Call call = RetrofitUtil.createApi(ClientService.class, getActivity()).drinkOperate(params);
        new APIHttpClient<>(getActivity(), call).doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError error, int statusCode) {
                super.onFailure(error, statusCode);
            }

            @Override
            public void onSYouSuccess(Object data) {
                super.onSYouSuccess(data);
                BaseModel model = (BaseModel) data;
                if (model.getCode().equals("200")) { // 启用/禁用成功
                    // The toast text follows the same is_enable value that was sent: 1 gives the
                    // enabled message and anything else gives the disabled one. The list is not
                    // reloaded after a toggle.
                    if (drink.getIs_enable() == 1) {
                        ToastHelper.showTimed(getActivity(), "启用成功");
                    } else {
                        ToastHelper.showTimed(getActivity(), "禁用成功");
                    }
                } else {
                    ToastHelper.showTimed(getActivity(), model.getMsg());
                }
            }
        });
    }

    /**
     * Requests the reminders for the current user and timePalaceId.
     */
    private void loadDrinks() {
        Call call = RetrofitUtil.createApi(ClientService.class, getActivity()).drinks(AppSettings.getUser(getActivity()).getAccess_token(), timePalaceId);
        new APIHttpClient<>(getActivity(), call).doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError error, int statusCode) {
                super.onFailure(error, statusCode);
            }

            @Override
            public void onSYouSuccess(Object data) {
                super.onSYouSuccess(data);
                BaseModel model = (BaseModel) data;
                if (model.getCode().equals("200")) {
                    // The raw List goes to refreshDrinks unchecked, so its elements must already
                    // be Drink objects when they reach the adapter.
                    List drinks = (List) model.getData();
                    refreshDrinks(drinks);
                } else {
                    ToastHelper.showTimed(getActivity(), model.getMsg());
                }
            }
        });
    }

}
