/*
 * Shows a habit-completion card and, when the user confirms, reports the completion to the server.
 * initViews reads "habit_id" and "begin_date" from the launching intent, sizes the card to the
 * screen, and fills in the day count and date range. completeHabit sends that habit id with the
 * saved user's access token. On a "200" reply it writes the returned repeat level into the cached
 * device whose time palace id equals the "key" extra, saves the cache and closes the screen.
 */
package com.telnovex.timer.activities.habit;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.Device;
import com.telnovex.timer.model.HabitComplete;
import com.telnovex.timer.model.MainListNews;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.RetrofitUtil;

import app.util.DateUtils;
import app.util.DensityUtil;
import app.util.ScreenUtil;
import app.util.ToastHelper;

import app.prefs.AppSettings;

import app.binding.ButtonCardBinding;

import retrofit2.Call;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class CongratulationActivity extends BaseActivity<ButtonCardBinding> implements View.OnClickListener {

    public ImageView backgroundImage;
    /**
     * Read from the "habit_id" extra in initViews and sent by completeHabit, so it must be set
     * before the confirm button can be clicked.
     */
    public String habitId;
    public RelativeLayout cardLayout;
    public TextView dateRangeText, dayCountText;

    @Override
    public int getLayoutId() {
        return R.layout.z;
    }

    @Override
    public void onClick(View view) {
        // initViews registers this listener on both the included view's button and the binding's
        // button; C7 just closes, m0 starts the server call.
        if(view.getId() == R.id.C7) {
            finish();
        } else if(view.getId() == R.id.m0) {
            completeHabit();
        }
    }

    /**
     * Builds the completion call through RetrofitUtil and runs it with APIHttpClient; the handler
     * below does all the work on a successful transport.
     */
    public final void completeHabit() {
        Call<BaseModel<HabitComplete>> call = RetrofitUtil.createApi(ClientService.class, getActivity()).completeHabit(AppSettings.getUser(CongratulationActivity.this).getAccess_token(), habitId);
        new APIHttpClient<>(getActivity(), call).doRequest(new APIHttpResponseHandler() {
            @Override
            public void onSYouSuccess(Object o) {
                super.onSYouSuccess(o);
                BaseModel<HabitComplete> response = (BaseModel<HabitComplete>) o;
                // Only the code "200" counts as success; any other code shows the server message
                // and leaves the screen open for another try.
                if(response.getCode().equals("200")) {
                    HabitComplete habitComplete = response.getData();
                    String key = getIntent().getStringExtra("key");
                    MainListNews newsModel = AppSettings.getMainDevices(getActivity());
                    // Stops at the first device with a matching time palace id; if none matches,
                    // the cache is saved unchanged and the screen still closes.
                    for(Device device : newsModel.getDevices()) {
                        if(device.getTime_palace_id().equals(key)) {
                            device.setHabit_repeat_day_level(habitComplete.getHabit_repeat_level());
                            break;
                        }
                    }
                    // Writing the list back makes the new level visible to later readers of the
                    // cached main devices.
                    AppSettings.saveMainDevices(getActivity(), newsModel);
                    finish();
                } else {
                    ToastHelper.showTimed(getActivity(), response.getMsg());
                }
            }
        });
    }

    @Override
    public ButtonCardBinding createBinding() {
        return ButtonCardBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initViews() {
        backgroundImage = binding.includedView.button;
        cardLayout = binding.container;
        dateRangeText = binding.fourthText;
        dayCountText = binding.thirdText;
        binding.includedView.button.setOnClickListener(this);
        binding.button.setOnClickListener(this);
        setStatusBarStyle(false, R.color.K);
        backgroundImage.setBackgroundResource(R.drawable.D6);
        habitId = getIntent().getStringExtra("habit_id");
        // the card fills the screen width minus margins and keeps a 151:203 ratio
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cardLayout.getLayoutParams();
        // For example, a 1080 px wide screen at density 3 gives 1080 − 219 = 861 px wide, then 861
        // × 203 / 151 = 1157 px high after integer division.
        params.width = ScreenUtil.getScreenWidth(this) - DensityUtil.dpToPx(this, 73.0f);
        params.height = params.width * 203 / 151;
        cardLayout.setLayoutParams(params);
        String beginDate = getIntent().getStringExtra("begin_date");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        int days = 0;
        try {
            // Both dates are parsed at midnight with the yyyy-MM-dd pattern, so the second
            // difference divided by 86400 counts whole days; a begin date three days before today
            // gives 3. If parsing fails, days stays 0.
            days = (int) (format.parse(DateUtils.getCurrentDate()).getTime() / 1000 - format.parse(beginDate).getTime() / 1000) / (60 * 60 * 24);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // the first day counts as day one
        dayCountText.setText(getString(R.string.Fc, days + 1));
        // Both ends of the range use a pattern from a string resource and are joined with "-"; if
        // either date fails to parse, the text keeps its layout value.
        SimpleDateFormat newFormat = new SimpleDateFormat(getString(R.string.m7));
        try {
            String newDate = newFormat.format(format.parse(beginDate)) + "-" + newFormat.format(format.parse(DateUtils.getCurrentDate()));
            dateRangeText.setText(newDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
