/*
 * Shows one alarm-clock device per ViewPager page and lets the user change that device's settings,
 * close it, open the scan screen or QR code for it, start a firmware update, or delete it.
 * loadTimePalaces fills timePalaces from the server, and showTimePalace copies the selected
 * entry's settings into the fields and labels. Each picker dialog writes the choice into a field
 * and then calls submitSetting with a type code. submitSetting posts only that setting, together
 * with the access token and the group id of the entry at currentIndex. The page listener, the
 * standby switch listener and showTimePalace share the switchSilenced flag, so switch changes made
 * by code do not post a standby change.
 */
package com.telnovex.timer.activities.mine;

import androidx.annotation.NonNull;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;


import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.activities.main.ScanActivity;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.Device;
import com.telnovex.timer.model.MainListNews;
import com.telnovex.timer.model.TimePalaceInfo;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;
import app.util.DensityUtil;
import app.util.StringUtil;
import app.util.ToastHelper;
import com.telnovex.timer.views.QrCodeDialog;
import com.telnovex.timer.views.SelectCommonDialog;
import com.telnovex.timer.views.SelectVolumeDialog;
import com.telnovex.timer.views.WaitDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

import app.prefs.AppSettings;

public class SetTimerActivity extends BaseActivity{
    @BindView(R.id.iv_nav_left)
    public ImageView ivNavLeft;
    @BindView(R.id.tv_nav_title)
    public TextView tvNavTitle;
    @BindView(R.id.view_pager)
    public ViewPager viewPager;
    @BindView(R.id.iv_red_point)
    public ImageView ivRedPoint;
    @BindView(R.id.lin_container)
    public LinearLayout linContainer;
    @BindView(R.id.tv_time_style)
    public TextView tvTimeStyle;
    @BindView(R.id.tv_volume)
    public TextView tvVolume;
    @BindView(R.id.iv_lock)
    public ImageView ivLock;
    @BindView(R.id.tv_bell_cycle_num)
    public TextView tvBellCycleNum;
    @BindView(R.id.tv_screen_light)
    public TextView tvScreenLight;
    @BindView(R.id.tv_device_sleep)
    public TextView tvDeviceSleep;
    @BindView(R.id.switch_state)
    public Switch switchState;
    /**
     * Holds the devices shown as pages. loadTimePalaces replaces it and deleteTimePalace shortens
     * it, and the pager adapter reads it, so each change is followed by notifyDataSetChanged.
     */
    private List<TimePalaceInfo> timePalaces;
    /**
     * Position in timePalaces of the page on screen; submitSetting, delete, QR, scan and firmware
     * actions all act on this entry.
     */
    private int currentIndex;
    /**
     * The setting fields below hold the server's string codes for the shown device; their initial
     * values match the fallbacks showTimePalace uses when the server sends an empty value.
     */
    private String timeStyle = "12";
    private String volume = "8";
    private int soundLock = 0;
    /**
     * "0" stands for the first option, "3分钟"; any other value is a plain count such as "5".
     */
    private String bellCycleNum = "0";
    /**
     * "1", "2" or "3" for the three brightness modes, in the order showScreenLightDialog lists
     * them.
     */
    private String screenBrightness = "2";
    private String standbyBegin = "";
    /**
     * "1" when standby is on with standbyBegin as its time, "0" with an empty standbyBegin when
     * off.
     */
    private String standbyFlag = "0";
    /**
     * When false, the switch listener swallows the next checked-change event and sets this back to
     * true; when true, the event is treated as a user action and posts a standby change.
     */
    private boolean switchSilenced = false;
    @BindView(R.id.rl_firmware)
    public RelativeLayout rlFirmware;
    /**
     * Both option lists are filled in initView and their order is relied on: a volume index plus
     * one is the volume level, and bell cycle indexes follow toBellCycleIndex.
     */
    private ArrayList<String> volumeOptions = new ArrayList<>();
    private ArrayList<String> bellCycleOptions = new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.activity_set_timer;
    }

    @Override
    public void initData(Context context, Bundle bundle) {
        // Starts the list request; pages and settings appear only once it answers with a non-empty
        // list.
        loadTimePalaces();

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    @Override
    public ViewBinding createBinding() {
        // The views are bound here, before BaseActivity.onCreate calls initView with them.
        View root = getLayoutInflater().inflate(getLayoutId(), null);
        ButterKnife.bind(this, root);
        return () -> root;
    }

    @Override
    public void initView(View viewRoot) {
        ivNavLeft.setImageResource(R.drawable.nav_icon_back);
        tvNavTitle.setText("闹钟设置");
        // Starts empty so the adapter and the click guard in onViewClicked work before the list
        // arrives.
        timePalaces = new ArrayList<>();

        // Each label starts with the level number; onVolumeSelected strips the six-character
        // decibel suffix to get it back.
        volumeOptions.add("1（20dB）");volumeOptions.add("2（25dB）");volumeOptions.add("3（30dB）");volumeOptions.add("4（40dB）");volumeOptions.add("5（50dB）");
        volumeOptions.add("6（60dB）");volumeOptions.add("7（72dB）");volumeOptions.add("8（75dB）");volumeOptions.add("9（80dB）");volumeOptions.add("10（82dB）");

        // Index 0 is a time limit, not a count; the others end in one character that
        // onBellCycleSelected strips to get the count.
        bellCycleOptions.add("3分钟");bellCycleOptions.add("1次");bellCycleOptions.add("2次");bellCycleOptions.add("3次");bellCycleOptions.add("5次");bellCycleOptions.add("10次");
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // showTimePalace sets the flag so that its setChecked call for the new page counts
                // as coming from code, so changing pages does not post a standby change.
                currentIndex = position;
                switchSilenced = false;
                showTimePalace(position);
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        switchState.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // One event is swallowed after each code-driven reset of the flag; see
                // showTimePalace.
                if(!switchSilenced){
                    switchSilenced = true;
                    return;
                }
                if(isChecked){
                    // Turning the switch on only asks for a time; the setting is posted from
                    // onConfirm, not here.
                    WaitDialog waitDialog  = new WaitDialog(getActivity(), "设置待机时间：", standbyBegin);
                    waitDialog.setOnTimeSelectedListener(new WaitDialog.OnTimeSelectedListener() {
                        @Override
                        public void onDismiss() {
                            // Cancelling unchecks the switch again, which re-enters this listener
                            // with the flag still true and runs the unchecked branch below.
                            buttonView.setChecked(false);
                        }
                        @Override
                        public void onConfirm(String value) {
                            tvDeviceSleep.setText(value);
                            standbyBegin = value;
                            standbyFlag = "1";
                            submitSetting(3);
                        }
                    }).show();
                }else {
                    // Turning standby off clears the time locally and posts flag "0" with an empty
                    // begin time.
                    standbyBegin = "";
                    standbyFlag = "0";
                    tvDeviceSleep.setText("");
                    submitSetting(3);
                }
            }
        });
    }

    private void showDeleteDialog() {
        new MaterialDialog.Builder(getActivity())
                .title("提示")
                .content("是否删除该设备")
                .positiveText("确认")
                .negativeText("取消")
                .onPositive((dialog, which) -> {
                    onDeleteConfirmed(dialog, which);
                })
                .show();
    }

    private void onDeleteConfirmed(MaterialDialog dialog, DialogAction which) {
        // Deletes the entry on screen once the user confirms; the local list changes only after
        // the server answers.
        deleteTimePalace(timePalaces.get(currentIndex));
    }

    private void onBellCycleSelected(int selected) {
        tvBellCycleNum.setText(bellCycleOptions.get(selected));
        // Index 0 ("3分钟") is sent as "0"; other labels drop their trailing 次, so index 4 ("5次")
        // gives "5".
        if(selected == 0){
            bellCycleNum = "0";
        }else {
            bellCycleNum = bellCycleOptions.get(selected).substring(0, bellCycleOptions.get(selected).length()-1);
        }
        submitSetting(5);
    }

    private void onCloseConfirmed(MaterialDialog dialog, DialogAction which) {
        // Posts close=1 for the device on screen; no local field changes.
        submitSetting(4);
    }

    private void onScreenLightSelected(ArrayList<String> options, int selected) {
        tvScreenLight.setText(options.get(selected));
        // The brightness code follows the label text; anything other than the first two labels,
        // here 户外模式, becomes "3".
        if(options.get(selected).equals("节能模式")){
            screenBrightness = "1";
        }else if(options.get(selected).equals("室内模式")){
            screenBrightness = "2";
        }else {
            screenBrightness = "3";
        }
        submitSetting(2);
    }

    private void onTimeStyleSelected(ArrayList<String> options, int selected) {
        tvTimeStyle.setText(options.get(selected));
        // The first two characters of the label are the code: "24小时制" gives "24" and "12小时制" gives
        // "12".
        timeStyle = options.get(selected).substring(0, 2);
        submitSetting(0);
    }

    private void onVolumeSelected(int selected, int lockStatus) {
        tvVolume.setText(volumeOptions.get(selected));
        // Removing the last six characters, the full-width brackets and the decibel text, leaves
        // the level: "8（75dB）" has seven characters and gives "8", while "10（82dB）" has eight and
        // gives "10".
        volume = volumeOptions.get(selected).substring(0, volumeOptions.get(selected).length()-6);
        // The lock state comes from the volume dialog and is posted together with the volume as
        // type 1.
        soundLock = lockStatus;
        submitSetting(1);
    }

    private void loadTimePalaces() {
        Call call = RetrofitUtil.createApi(ClientService.class, getActivity()).multi_time_palace_list(AppSettings.getUser(getActivity()).getAccess_token());
        APIHttpClient httpClient = new APIHttpClient(getActivity(), call);
        httpClient.doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError resultError, int errorCode) {
                super.onFailure(resultError, errorCode);
            }

            @Override
            public void onSYouSuccess(Object response) {
                super.onSYouSuccess(response);
                BaseModel model = (BaseModel) response;
                // Only code "200" counts as success; any other code shows the server message, and
                // the string concatenation turns a null message into the text null.
                if (model.getCode().equals("200")) {
                    List<TimePalaceInfo> list = (List<TimePalaceInfo>) model.getData();
                    // An empty or missing list leaves the pager without entries, so every click
                    // except back is ignored.
                    if (list != null && list.size() > 0){
                        timePalaces = list;
                        // The index is reset before showTimePalace because that method reads its
                        // data from currentIndex.
                        currentIndex = 0;
                        SetTimerActivity.this.showTimePalace(currentIndex);
                        // The adapter returns POSITION_NONE for every page, so this rebuilds all
                        // pages from the new list.
                        pagerAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastHelper.showTimed(getActivity(), "" + model.getMsg());
                }
            }
        });
    }

    private void showBellCycleDialog() {
        // bellCycleNum is a count, not an index: for example "7" maps through toBellCycleIndex to
        // 4, the "5次" option.
        int selectedIndex = Integer.parseInt(bellCycleNum);
        SelectCommonDialog dialog = new SelectCommonDialog(this, "请设置闹钟播报次数(最长8分钟)", bellCycleOptions, 24, 20, R.color.text1, R.color.text1, toBellCycleIndex(selectedIndex));
        dialog.setOnItemSelectedListener(selected -> {
            onBellCycleSelected(selected);
        }).show();
    }

    private void showCloseDialog() {
        new MaterialDialog.Builder(getActivity())
                .title("提示")
                .content("确定关闭时间官？")
                .positiveText("确认")
                .negativeText("取消")
                .onPositive((dialog, which) -> {
                    onCloseConfirmed(dialog, which);
                })
                .show();
    }

    private void showScreenLightDialog() {
        ArrayList<String> options = new ArrayList<>();
        options.add("节能模式");
        options.add("室内模式");
        options.add("户外模式");
        // Any code other than "2" or "3", including "1", preselects the first option.
        int index = 0;
        if(screenBrightness.equals("2")){
            index = 1;
        }else  if(screenBrightness.equals("3")){
            index = 2;
        }
        SelectCommonDialog dialog = new SelectCommonDialog(this, "请设置闹钟屏幕亮度", options, 27, 18, R.color.text_5, R.color.text1, index);
        dialog.setOnItemSelectedListener(selected -> {
            onScreenLightSelected(options, selected);
        }).show();
    }

    private void showTimeStyleDialog() {
        ArrayList<String> options = new ArrayList<>();
        options.add("24小时制");
        options.add("12小时制");
        int index = 0;
        // The list puts 24-hour first, so "12" preselects index 1 and every other code preselects
        // index 0.
        if(timeStyle.equals("12")){
            index = 1;
        }
        SelectCommonDialog dialog = new SelectCommonDialog(this, "请设置闹钟时间显示格式", options, 27, 18, R.color.text_5, R.color.text1, index);
        dialog.setOnItemSelectedListener(selected -> {
            onTimeStyleSelected(options, selected);
        }).show();
    }

    private void showVolumeDialog() {
        // Volume levels start at 1, so level 8 preselects index 7.
        int selected = Integer.parseInt(volume);
        SelectVolumeDialog dialog = new SelectVolumeDialog(this, "请设置闹钟音量", volumeOptions, 24, 20, R.color.text1, R.color.text1, selected - 1, soundLock);
        dialog.setOnVolumeSelectedListener((selectedIndex, lockStatus) -> {
            onVolumeSelected(selectedIndex, lockStatus);
        }).show();
    }

    private void deleteTimePalace(TimePalaceInfo timePalaceInfo) {
        // Sends the token, the user id and the entry's time palace id; the entry object is
        // captured so the success path can match it in stored data.
        Call call = RetrofitUtil.createApi(ClientService.class, getActivity()).time_palace_delete(AppSettings.getUser(getActivity()).getAccess_token(), AppSettings.getUser(getActivity()).getUser_id(), timePalaceInfo.getTimePalaceID());
        APIHttpClient httpClient = new APIHttpClient(getActivity(), call);
        httpClient.doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError resultError, int errorCode) {
                super.onFailure(resultError, errorCode);
            }
            @Override
            public void onSYouSuccess(Object response) {
                super.onSYouSuccess(response);
                BaseModel model = (BaseModel) response;
                if (model.getCode().equals("200")) {
                    // Removes the first cached device whose device id equals the entry's alarm
                    // code, and saves the list back only when it had devices.
                    MainListNews mainListNews = AppSettings.getMainDevices(getActivity());
                    List<Device> devices = mainListNews.getDevices();
                    if(devices.size() > 0){
                        for(int i = 0; i < devices.size(); i++){
                            if(devices.get(i).getDevice_id().equals(timePalaceInfo.getAlarmCode())){
                                devices.remove(i);
                                break;
                            }
                        }
                        mainListNews.setDevices(devices);
                        AppSettings.saveMainDevices(getActivity(), mainListNews);
                    }
                    // If the stored current device belongs to the deleted entry, the stored
                    // current and main devices are cleared as well.
                    if(AppSettings.getCurrentDevice(getActivity()) != null && AppSettings.getCurrentDevice(getActivity()).getTime_palace_id().equals(timePalaceInfo.getTimePalaceID())){
                        AppSettings.clearCurrentDevice(getActivity());
                        AppSettings.clearMainDevices(getActivity());
                        AppSettings.clearCurrentDevice(getActivity());
                    }
                    ToastHelper.showTimed(getActivity(), getString(R.string.success_delete));
                    // After removal the view returns to the first page, or the activity closes
                    // when no entries are left.
                    timePalaces.remove(currentIndex);
                    if(timePalaces.size() > 0){
                        currentIndex = 0;
                        SetTimerActivity.this.showTimePalace(currentIndex);
                        pagerAdapter.notifyDataSetChanged();
                        // Jumping without animation keeps the pager on the page whose settings
                        // showTimePalace has just loaded.
                        viewPager.setCurrentItem(currentIndex, false);
                    }else {
                        finish();
                    }
                } else {
                    ToastHelper.showTimed(getActivity(), "" + model.getMsg());
                }
            }
        });
    }

    @OnClick({R.id.iv_nav_left, R.id.rl_net, R.id.rel_time_style, R.id.rel_volume, R.id.rel_bell_cycle_num, R.id.rel_screen_light, R.id.rel_device_close, R.id.rl_delete, R.id.rl_device, R.id.rl_firmware, 2131297375})
    public void onViewClicked(View view) {
        // Every action except back reads timePalaces.get(currentIndex), so those clicks are
        // ignored until the list has entries.
        if (timePalaces.isEmpty() && view.getId() != R.id.iv_nav_left) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_device:
                new QrCodeDialog(this).setData(timePalaces.get(currentIndex).getAlarmCode(), timePalaces.get(currentIndex).getNickName()).show();
                break;
            case R.id.rl_net:
                startActivity(new Intent(getActivity(), ScanActivity.class).putExtra("device_code", timePalaces.get(currentIndex).getAlarmCode()));
                break;
            case R.id.iv_nav_left:
                finish();
                break;
            case R.id.rel_time_style: showTimeStyleDialog(); break;
            case R.id.rel_screen_light: showScreenLightDialog(); break;
            case R.id.rel_volume: showVolumeDialog(); break;
            case R.id.rel_bell_cycle_num: showBellCycleDialog(); break;
            case R.id.rel_device_close: showCloseDialog(); break;
            case R.id.rl_delete: showDeleteDialog(); break;
            case R.id.rl_firmware:
                startActivity(new Intent(getActivity(), FirmwareUpdateStartActivity.class).putExtra("group_id", timePalaces.get(currentIndex).getTimePalaceID()));
                break;
        }
    }

    public void submitSetting(int type) {
        Map<String, String> params = new HashMap<>();
        // Every request names the device by group_id, taken from the entry on screen, and adds
        // only the fields for the given type.
        params.put("access_token", AppSettings.getUser(this).getAccess_token());
        params.put("group_id", timePalaces.get(currentIndex).getTimePalaceID());
        // Type codes are 0 for time style, 1 for volume with sound lock, 2 for brightness, 3 for
        // standby flag and begin time, 4 for close and 5 for bell cycle count. Any other value
        // sends only the token and group id.
        switch (type) {
            case 0:
                params.put("time_style", timeStyle);
                break;
            case 1:
                params.put("volume", volume);
                params.put("sound_lock", soundLock+"");
                break;
            case 2:
                params.put("screen_brightness", screenBrightness);
                break;
            case 3:
                params.put("standby_flag", standbyFlag);
                params.put("standby_begin", standbyBegin);
                break;
            case 4:
                params.put("close", "1");
                break;
            case 5:
                params.put("recycle_num", bellCycleNum);
                break;
        }
        Call call = RetrofitUtil.createApi(ClientService.class, getActivity()).clock_setting(params);
        APIHttpClient httpClient = new APIHttpClient(getActivity(), call);
        httpClient.doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError resultError, int errorCode) {
                super.onFailure(resultError, errorCode);
            }
            @Override
            public void onSYouSuccess(Object response) {
                super.onSYouSuccess(response);
                BaseModel model = (BaseModel) response;
                // Both outcomes only show a toast; the fields set before the call keep their new
                // values either way.
                if (model.getCode().equals("200")) {
                    ToastHelper.showTimed(getActivity(), "设置成功");
                } else {
                    ToastHelper.showTimed(getActivity(), model.getMsg());
                }
            }
        });
    }

    /**
     * Builds one page per entry showing only its nickname; the settings rows live outside the
     * pager and follow the selected page.
     */
    private PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            TimePalaceInfo timePalace = timePalaces.get(position);
            View root = View.inflate(getActivity(), R.layout.item_view_pager_modify_set, null);
            root.setTag(position);
            TextView tvNickname = root.findViewById(R.id.tv_nickname);
            // The title font is loaded from the app assets each time a page is created.
            tvNickname.setTypeface(Typeface.createFromAsset(getAssets(), "youshebiaotihei.ttf"));
            // Appending an empty string shows a null nickname as the text null.
            tvNickname.setText(timePalace.getNickName() + "");
            container.addView(root);
            return root;
        }
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
        @Override
        public int getCount() {
            return timePalaces.size();
        }
        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as gone makes notifyDataSetChanged destroy and recreate all
            // pages, which the load and delete paths rely on to drop stale pages.
            return POSITION_NONE;
        }
    };
    public void showTimePalace(int currentPosition) {
        // Page dots are drawn only for two or more entries, and a single entry gets no indicator.
        // The highlighted dot follows the parameter, while the settings below are read from
        // currentIndex, so callers set both to the same page.
        if (timePalaces.size() > 1) {
            linContainer.removeAllViews();
            // Each dot is 7 by 6 dp with 2 dp of margin on each side.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dp2px(getActivity(), 7.0F), DensityUtil.dp2px(getActivity(), 6.0F));
            params.setMargins(DensityUtil.dp2px(getActivity(), 2.0F),0,DensityUtil.dp2px(getActivity(), 2.0F),0);
            for(int i = 0; i < timePalaces.size(); i++) {
                View view = new View(getActivity());
                view.setLayoutParams(params);
                if(i == currentPosition)
                    view.setBackgroundResource(R.drawable.quanquan_cheng);
                else
                    view.setBackgroundResource(R.drawable.quanquan_hui);
                linContainer.addView(view);
            }
        } else {
            linContainer.removeAllViews();
        }

        TimePalaceInfo timePalaceInfo = timePalaces.get(currentIndex);
        if(timePalaceInfo.isNeed_Update()) {
            ivRedPoint.setVisibility(View.VISIBLE);
            // The firmware row is clickable only while the shown entry reports that it needs an
            // update.
            rlFirmware.setClickable(true);
        } else {
            ivRedPoint.setVisibility(View.GONE);
            rlFirmware.setClickable(false);
        }
        // 12小时制和24小时制
        String timeStyle = timePalaceInfo.getTimeShowStyle();
        // A missing or "12" style shows 12-hour; any other value is stored as "24".
        if(TextUtils.isEmpty(timeStyle) || timeStyle.equals("12")){
            this.timeStyle = "12";
            tvTimeStyle.setText("12小时制");
        }else {
            this.timeStyle = "24";
            tvTimeStyle.setText("24小时制");
        }
        // 闹钟音量
        String soundVolume = timePalaceInfo.getSoundVolume();
        if(TextUtils.isEmpty(soundVolume)){
            volume = "8";
        }else {
            volume = soundVolume;
        }
        // Expects a volume from 1 to 10 so the label lookup lands in volumeOptions; for example
        // "3" shows "3（30dB）".
        tvVolume.setText(volumeOptions.get(Integer.parseInt(volume) - 1));
        // 是否锁音
        String soundLock = timePalaceInfo.getSoundLock();
        // Any value other than empty or "0" counts as locked.
        if(TextUtils.isEmpty(soundLock) || soundLock.equals("0")){
            this.soundLock = 0;
            ivLock.setBackgroundResource(R.drawable.child_unlock);
        }else {
            this.soundLock = 1;
            ivLock.setBackgroundResource(R.drawable.child_lock);
        }
        // 闹钟播报次数
        String bellCycleNum = timePalaceInfo.getBellCycleNum();
        if(TextUtils.isEmpty(bellCycleNum) || bellCycleNum.equals("0")){
            this.bellCycleNum = "0";
            tvBellCycleNum.setText("3分钟");
        }else {
            this.bellCycleNum = bellCycleNum;
            // Stored counts are shown rounded down to an offered option, so 4 shows 3次 and 7 shows
            // 5次, while the raw count stays in the field.
            tvBellCycleNum.setText(toBellCycleCount(Integer.parseInt(bellCycleNum)) + "次");
        }
        // 屏幕亮度
        String screenBrightness = timePalaceInfo.getScreenBrightness();
        if(TextUtils.isEmpty(screenBrightness)){
            this.screenBrightness = "2";
            tvScreenLight.setText("室内模式");
        }else {
            this.screenBrightness = screenBrightness;
            if(screenBrightness.equals("1")){
                tvScreenLight.setText("节能模式");
            }else if(this.screenBrightness.equals("2")){
                tvScreenLight.setText("室内模式");
            }else {
                tvScreenLight.setText("户外模式");
            }
        }
        // 待机时间
        standbyBegin = timePalaceInfo.getScreenStandbyBegin();
        standbyFlag = timePalaceInfo.getStandByFlag();
        if(!StringUtil.isEmpty(standbyFlag) && standbyFlag.equals("1")){
            tvDeviceSleep.setText(standbyBegin);
            // If the switch is already on, setChecked fires no event and the flag stays true. If
            // it was off, the flag becomes false and the listener swallows the event raised by
            // setChecked(true).
            switchSilenced = switchState.isChecked();
            switchState.setChecked(true);
        }else {
            standbyBegin = "";
            standbyFlag = "0";
            tvDeviceSleep.setText("");
            // The flag is cleared only when this uncheck changes the state, so the listener
            // swallows it instead of submitting type 3.
            switchSilenced = !switchState.isChecked();
            switchState.setChecked(false);
        }
    }
    // Rounds a stored bell cycle count down to one of the offered counts
    private int toBellCycleCount(int bellCycleNum) {
        // For example 12 gives 10, 7 gives 5 and 4 gives 3; values below 3 pass through unchanged.
        if(bellCycleNum >= 10){
            return 10;
        }else  if(bellCycleNum >= 5){
            return 5;
        }else  if(bellCycleNum >= 3){
            return 3;
        }
        return bellCycleNum;
    }
    // Maps a stored bell cycle count to its position in the options list
    private int toBellCycleIndex(int bellCycleNum) {
        // Indexes follow bellCycleOptions: 0 to 2 map to themselves, 3 and 4 map to 3, 5 to 9 map
        // to 4, and 10 or more maps to 5.
        if(bellCycleNum >= 10){
            return 5;
        }else  if(bellCycleNum >= 5){
            return 4;
        }else  if(bellCycleNum >= 3){
            return 3;
        }
        return bellCycleNum;
    }
}
