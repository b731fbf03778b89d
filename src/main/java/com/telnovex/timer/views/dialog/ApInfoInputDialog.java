/*
 * Collects a nickname, a gender and an age choice for the current device, sends them to the
 * server, then copies the accepted values into the device data stored locally. onCreate seeds the
 * nickname from the stored current device and builds a four-column age grid. The gender panels and
 * grid taps update apInfo, and the save button fills in a default nickname if the field is empty
 * before calling submitInfo. When the server returns code "200", the matching stored device
 * entries are updated, the prompt is marked for this device, an event is posted and the dialog
 * closes; otherwise the server message is shown in a toast.
 */
package com.telnovex.timer.views.dialog;

import androidx.annotation.NonNull;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.telnovex.timer.R;
import com.telnovex.timer.model.ApInfo;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.CommonGridParameter;
import com.telnovex.timer.model.Device;
import com.telnovex.timer.model.EventBusMessage;
import com.telnovex.timer.model.MainListNews;
import com.telnovex.timer.model.UnitItem;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;
import com.telnovex.timer.views.GridSpacingItemDecoration;


import androidx.core.content.res.ResourcesCompat;

import app.adapter.UnitGridAdapter;
import app.binding.TimerBinding;
import app.prefs.AppSettings;
import app.util.DensityUtil;
import app.util.ToastHelper;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class ApInfoInputDialog extends BaseDialog<TimerBinding> implements View.OnClickListener {

    public final Context context;
    /**
     * Created in onCreate. setAge, setGender and saveNickName write to it, so they rely on
     * onCreate having run.
     */
    public ApInfo apInfo;

    public ApInfoInputDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }


    /**
     * Compound drawables need bounds, so the drawable's minimum size is used. It is shown on the
     * left of the text.
     */
    private void setIconDrawable(int drawableRes, TextView textView) {
        Drawable drawable = ResourcesCompat.getDrawable(getContext().getResources(), drawableRes, null);
        drawable.setBounds(0, 0,
                drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
    }


    @Override
    public void bindListeners() {
        super.bindListeners();
        binding.startButton.setOnClickListener(this);
        binding.panelB.setOnClickListener(this);
        binding.panelA.setOnClickListener(this);
        binding.stopButton.setOnClickListener(this);
    }

    @Override
    public TimerBinding inflateBinding() {
        return TimerBinding.inflate(getLayoutInflater());
    }

    /**
     * Titles and descriptions come from two parallel string arrays, so the descriptions array must
     * be at least as long as the titles array. Index 3 alone is built with the three-argument
     * UnitItem constructor, passing true.
     */
    public final void setupAgeGrid() {
        binding.list.setLayoutManager(new GridLayoutManager(getContext(), 4));
        String[] titles = getContext().getResources().getStringArray(R.array.a);
        String[] descriptions = getContext().getResources().getStringArray(R.array.b);
        List<UnitItem> items = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            if (i == 3) {
                items.add(new UnitItem(titles[i], descriptions[i], true));
            } else {
                items.add(new UnitItem(titles[i], descriptions[i]));
            }
        }

        CommonGridParameter commonGridParameter = new CommonGridParameter();
        binding.list.addItemDecoration(new GridSpacingItemDecoration(DensityUtil.dpToPx(getContext(), 3)));

        // Each cell gets a quarter of 252dp in pixels. At a density of 3, for example, 756px / 4
        // gives 189px wide, and the height is 150px.
        float itemWidth = DensityUtil.dpToPx(getContext(), 252) / 4F;
        float itemHeight = DensityUtil.dpToPx(getContext(), 50);
        commonGridParameter.setItemWidth(itemWidth);
        commonGridParameter.setItemHeight(itemHeight);
        commonGridParameter.setBigTextSize(11);
        commonGridParameter.setLittleTextSize(9);
        commonGridParameter.setNoSelectBg(R.drawable.df);
        commonGridParameter.setSelectBg(R.drawable.if__2);

        UnitGridAdapter adapter = new UnitGridAdapter(getContext(), items, commonGridParameter);
        adapter.setListener((position, pick) -> setAge(position, pick));
        binding.list.setAdapter(adapter);
    }

    public final void setAge(int pos, boolean pick) {
        // Age is stored one-based from the grid position: the first cell gives 1 and the fourth
        // gives 4.
        apInfo.setAge(pos + 1);
    }

    public final void saveNickName() {
        // An empty field falls back to the R.string.y7 text, so a nickname is always sent.
        // Submission starts right away.
        if (TextUtils.isEmpty(binding.inputField.getText())) {
            apInfo.setNickName(getContext().getResources().getString(R.string.y7));
        } else {
            apInfo.setNickName(binding.inputField.getText().toString());
        }
        submitInfo();
    }

    public final void setGender(int gender) {
        // Gender 0 highlights panelB and minuteText; any other value highlights panelA and
        // dateText. Both branches reset the other panel, so only one panel looks selected. The raw
        // value is stored and later sent as "sex".
        if (gender == 0) {
            binding.panelB.setBackgroundResource(R.drawable.af);
            binding.panelA.setBackgroundResource(R.drawable.df);
            binding.minuteText.setTextColor(getContext().getColor(R.color.grid_text_selected));
            binding.dateText.setTextColor(getContext().getColor(R.color.grid_text_normal));

            setIconDrawable(R.drawable.t6, binding.minuteText);
            setIconDrawable(R.drawable.O4, binding.dateText);
        } else {
            binding.panelB.setBackgroundResource(R.drawable.df);
            binding.panelA.setBackgroundResource(R.drawable.ff);
            binding.minuteText.setTextColor(getContext().getColor(R.color.grid_text_normal));
            binding.dateText.setTextColor(getContext().getColor(R.color.grid_text_selected));

            setIconDrawable(R.drawable.s6, binding.minuteText);
            setIconDrawable(R.drawable.P4, binding.dateText);
        }
        apInfo.setGender(gender);
    }

    public final void submitInfo() {
        String deviceId = AppSettings.getCurrentDeviceId(getContext());
        ClientService client = RetrofitUtil.createApi(ClientService.class, getContext());
        // All request values are strings, with age and gender converted by String.valueOf. The
        // same map is read back on success to update the local copies.
        Map<String, String> map = new HashMap<>();
        map.put("access_token", AppSettings.getUser(getContext()).getAccess_token());
        map.put("group_id", deviceId);
        map.put("nick_name", apInfo.getNickName());
        map.put("age", String.valueOf(apInfo.getAge()));
        map.put("sex", String.valueOf(apInfo.getGender()));
        Call call = client.time_palace_info_update(map);
        new APIHttpClient(context, call).doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError error, int stateCode) {
                super.onFailure(error, stateCode);
            }

            @Override
            public void onSYouSuccess(Object response) {
                super.onSYouSuccess(response);
                BaseModel res = (BaseModel) response;
                // The response is cast to BaseModel, and success is judged by the code string
                // "200".
                if (res.getCode().equals("200")) {
                    MainListNews news = AppSettings.getMainDevices(ApInfoInputDialog.this.getContext());
                    List<Device> list = news.getDevices();
                    // Finds the first stored device whose time_palace_id equals the submitted
                    // group_id, updates it and saves the whole list. If none matches, the list is
                    // not saved.
                    for (Device item : list) {
                        if (!item.getTime_palace_id().equals(deviceId)) {
                            continue;
                        }
                        item.setNick_name(map.get("nick_name"));
                        // The values are parsed back from the map strings, so the stored ints
                        // equal what was sent.
                        item.setSex(Integer.parseInt(Objects.requireNonNull(map.get("sex"))));
                        item.setAge(Integer.parseInt(Objects.requireNonNull(map.get("age"))));
                        AppSettings.saveMainDevices(ApInfoInputDialog.this.getContext(), news);
                        break;
                    }
                    // The current device is stored separately, so it is updated on its own when it
                    // has the same id.
                    Device current = AppSettings.getCurrentDevice(ApInfoInputDialog.this.getContext());
                    if (current != null && current.getTime_palace_id().equals(deviceId)) {
                        current.setNick_name(map.get("nick_name"));
                        current.setSex(Integer.parseInt(Objects.requireNonNull(map.get("sex"))));
                        current.setAge(Integer.parseInt(Objects.requireNonNull(map.get("age"))));
                        AppSettings.saveCurrentDevice(ApInfoInputDialog.this.getContext(), current);
                    }

                    // Marks the prompt for this device id and posts a deviceInfoChanged message
                    // with value "2" on the default EventBus before closing.
                    AppSettings.markApInfoPrompt(ApInfoInputDialog.this.getContext(), deviceId);
                    EventBus.getDefault().post(EventBusMessage.getInstance("deviceInfoChanged", "2"));
                    ApInfoInputDialog.this.dismiss();
                } else {
                    // Appending "" turns a null message into the text "null" instead of throwing.
                    ToastHelper.showTimed(ApInfoInputDialog.this.getContext(), res.getMsg() + "");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // R.id.F closes without submitting, kd and Tc pick gender 0 and 1, and D0 saves.
        if (v.getId() == R.id.F) {
            dismiss();
        } else if (v.getId() == R.id.kd) {
            setGender(0);
        } else if (v.getId() == R.id.Tc) {
            setGender(1);
        } else if (v.getId() == R.id.D0) {
            saveNickName();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DensityUtil.dpToPx(getContext(), 315);
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);

        // A new ApInfo is made each time the dialog is created. Only the nickname is seeded, so
        // age and gender keep whatever ApInfo starts with until the user picks them.
        apInfo = new ApInfo();

        // A current device must be stored here; its nickname seeds both apInfo and the input
        // field.
        Device device = AppSettings.getCurrentDevice(getContext());
        apInfo.setNickName(device.getNick_name());

        binding.inputField.setText(apInfo.getNickName());
        setupAgeGrid();
    }
}
