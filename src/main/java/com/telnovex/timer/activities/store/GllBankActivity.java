/*
 * Shows the selected device's "freedom time" balance, today's income and spend, a task list and a
 * 3-column grid of shortcuts, all filled from one day-task-detail request keyed by the device's
 * timePalaceId and today's date. Tapping the title or subtitle opens a deposit or withdraw dialog,
 * and its confirm callback sends the matching request. On a "200" reply the handler adjusts the
 * balance locally, caches it per device, plays a sound and reloads from the server. dayTaskDetail
 * is the shared state: deposit, withdraw, bank config and the fifth grid item do nothing but start
 * a load while it is null. deviceSelector is created in initViews and read by every request, so
 * loads must not run before it exists.
 */
package com.telnovex.timer.activities.store;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.media.SoundPool;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.RegexUtils;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.DayTaskDetail;
import com.telnovex.timer.model.Device;
import com.telnovex.timer.model.EventBusMessage;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;
import com.telnovex.timer.views.GridSpacingItemDecoration;
import com.telnovex.timer.views.SwipeItemLayout;
import com.telnovex.timer.views.dialog.TakeInDialog;
import com.telnovex.timer.views.dialog.TakeOutDialog;

import app.adapter.ImageTextAdapter;
import app.adapter.TaskAdapter;
import app.binding.ListPageBinding;
import app.prefs.AppSettings;
import app.util.DateUtils;
import app.util.DecimalMath;
import app.util.DensityUtil;
import app.util.ToastHelper;
import app.voice.DeviceSelector;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GllBankActivity extends BaseActivity<ListPageBinding> implements View.OnClickListener {

    /**
     * Last detail from a "200" load. It is null until one arrives and is replaced by each later
     * load, even with null, so code that reads it checks for null first.
     */
    public DayTaskDetail dayTaskDetail;
    /**
     * Created in initViews and released in onDestroy. The clip id in soundId is played after each
     * successful deposit or withdrawal.
     */
    public SoundPool soundPool;
    public int soundId;
    public DeviceSelector deviceSelector;
    /**
     * Built lazily by the first load that returns data; later loads only swap its task list, so
     * listeners and decorations are attached once.
     */
    public TaskAdapter taskAdapter;

    @Override
    public ListPageBinding createBinding() {
        return ListPageBinding.inflate(getLayoutInflater());
    }

    @Override
    public int getLayoutId() {
        return R.layout.a0;
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the binding, so only the four views registered in
        // bindListeners reach a branch.
        if (v == binding.leftIcon) {
            finish();
        } else if (v == binding.rightIcon) {
            openBankConfig();
        } else if (v == binding.titleText) {
            TakeInDialog takeInDialog = new TakeInDialog(getActivity());
            takeInDialog.setOnConfirmListener((amount, goal, remark) -> {
                // A non-null remark is sent as the address; the goal is used only when the remark
                // is null.
                String address = remark != null ? remark : goal;
                depositFreedom(amount, address, deviceSelector.getTimePalaceId());
            });
            takeInDialog.show();
        } else if (v == binding.subtitleText) {
            // take-out dialog requires the current context; pass timePalaceId
            TakeOutDialog takeOutDialog = new TakeOutDialog(getActivity(), deviceSelector.getTimePalaceId());
            takeOutDialog.setOnConfirmListener((itemId, amount, input, goal, remark) -> {
                boolean virtualMoneyBuyGoods = input;
                String address = remark != null ? remark : goal;
                // When the dialog's input flag is true the current time is sent with the
                // withdrawal; otherwise an empty string is passed.
                String time = virtualMoneyBuyGoods ? DateUtils.getCurrentTime() : "";
                withdrawFreedom(deviceSelector.getTimePalaceId(), amount, address, itemId, time);
            });
            takeOutDialog.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so values changed on the screens opened from here show up on
        // return.
        loadDayTaskDetail();
    }

    @Override
    public void onDestroy() {
        // Guards against destruction before initViews has created the pool.
        if (soundPool != null) {
            soundPool.release();
        }
        super.onDestroy();
    }

    @Override
    public void initViews() {
        binding.leftIcon.setBackgroundResource(R.drawable.D6);
        binding.rightIcon.setBackgroundResource(R.drawable.S2);
        // One simultaneous stream, stream type 3 (the music stream in AudioManager) and source
        // quality 0.
        soundPool = new SoundPool(1, 3, 0);
        // load returns the sample id at once while decoding runs in the background; the id is kept
        // for playSound.
        soundId = soundPool.load(getActivity(), R.raw.X4, 1);
        deviceSelector = new DeviceSelector(getActivity(), binding.footerBinding.root, binding.footerBinding.iconView,
                binding.footerBinding.nameText, binding.footerBinding.switchHint, binding.footerBinding.statusText);
        deviceSelector.setListener(newDevice -> {
            onDeviceChanged(newDevice);
        });
        deviceSelector.bind();
        // Loads here only if a device is already selected; a later selection reaches
        // onDeviceChanged through the listener, which loads then.
        if (deviceSelector.getDevice() != null) {

            loadDayTaskDetail();
        }

        binding.refreshLayout.setColorSchemeColors(Color.parseColor("#ff6600"));
        binding.refreshLayout.setOnRefreshListener(() -> {
            refreshData();
        });
        List<ImageTextAdapter.ImageTextItem> list = new ArrayList<>();
        list.add(new ImageTextAdapter.ImageTextItem(R.drawable.R2, getString(R.string.Km)));
        list.add(new ImageTextAdapter.ImageTextItem(R.drawable.O2, getString(R.string.B4)));
        list.add(new ImageTextAdapter.ImageTextItem(R.drawable.Q2, getString(R.string.q3)));
        list.add(new ImageTextAdapter.ImageTextItem(R.drawable.P2, getString(R.string.H8)));
        list.add(new ImageTextAdapter.ImageTextItem(R.drawable.U2, getString(R.string.Sw)));
        list.add(new ImageTextAdapter.ImageTextItem(R.drawable.N2, getString(R.string.Gw)));
        // Three columns here match the column count given to the spacing decoration, so the six
        // items form two rows.
        binding.listView.setLayoutManager(new GridLayoutManager(this, 3));
        int spacing = DensityUtil.dpToPx(this, 2f);//item 之间间隔
        binding.listView.addItemDecoration(new GridSpacingItemDecoration(spacing, 3));

        // The list order fixes the positions that onFunctionItemClick switches on; reordering
        // items means changing those cases too.
        ImageTextAdapter adapter = new ImageTextAdapter(this, list);
        adapter.setOnItemClickListener((v, holder, position) -> {
            onFunctionItemClick(v, holder, position);
        });
        binding.listView.setAdapter(adapter);
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        binding.leftIcon.setOnClickListener(this);
        binding.rightIcon.setOnClickListener(this);
        binding.titleText.setOnClickListener(this);
        binding.subtitleText.setOnClickListener(this);
    }

    /**
     * Persists the new device, announces the change on the default EventBus, then reloads so the
     * balance and tasks match the new timePalaceId.
     */
    public final void onDeviceChanged(Device newDevice) {
        AppSettings.saveCurrentDevice(getActivity(), newDevice);
        org.greenrobot.eventbus.EventBus.getDefault().post(EventBusMessage.getInstance("deviceInfoChanged", "3"));
        loadDayTaskDetail();
    }

    /**
     * Positions 0 to 5 follow the order of the items built in initViews; any other position falls
     * through and does nothing.
     */
    public final void onFunctionItemClick(View v, RecyclerView.ViewHolder holder, int position) {
        switch (position) {
            case 0:
                presenter.launchWithString(deviceSelector.getTimePalaceId(), PocketMoneyActivity.class);
                break;
            case 1:
                presenter.launchWithString(deviceSelector.getTimePalaceId(), CardActivity.class);
                break;
            case 2:
                presenter.launchWithExtra("key", deviceSelector.getTimePalaceId(), AwardPunishActivity.class);
                break;
            case 3:
                presenter.launchWithString(deviceSelector.getTimePalaceId(), DreamActivity.class);
                break;
            case 4:
                // The credit screen needs the interest rate from the detail, so without it this
                // tap only starts a load and the user must tap again.
                if (dayTaskDetail == null) {
                    loadDayTaskDetail();
                    break;
                }
                Intent intent = new Intent();
                // Float.parseFloat throws on a null or non-numeric rate string.
                intent.putExtra("rate", Float.parseFloat(dayTaskDetail.getInterest_rate()));
                intent.putExtra("key", deviceSelector.getTimePalaceId());
                intent.setClass(GllBankActivity.this, WhaleCreditActivity.class);
                startActivity(intent);
                break;
            case 5:
                // This screen receives the timePalaceId under "group_id" rather than "key".
                startActivity(new Intent().putExtra("group_id", deviceSelector.getTimePalaceId()).setClass(getActivity(), HistoryRecordActivity.class));
                break;
        }
    }

    /**
     * Returns without sending anything while no detail is loaded, because the success path adds to
     * the balance held in dayTaskDetail.
     */
    public final void depositFreedom(float amount, String address, String timePalaceId) {
        if (dayTaskDetail == null) {
            loadDayTaskDetail();
            return;
        }
        Call call = RetrofitUtil.createApi(ClientService.class, getActivity()).depositFreedomTime(AppSettings.getUser(getActivity()).getAccess_token(), timePalaceId, amount, address);
        APIHttpClient apiHttpClient = new APIHttpClient(getActivity(), call);
        apiHttpClient.doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError resultError, int responseCode) {
                super.onFailure(resultError, responseCode);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onSYouSuccess(Object response) {
                super.onSYouSuccess(response);
                BaseModel baseModel = (BaseModel) response;
                // The reply code is compared as a string; any other code shows the server's
                // message and leaves the balance unchanged.
                if (baseModel.getCode().equals("200")) {
                    ToastHelper.showTimed(getActivity(), getString(R.string.Wa, amount));
                    playSound(soundId);
                    String freedomTimeText = dayTaskDetail.getFreedom_time();
                    // An empty balance counts as 0. For example "12.5" plus a deposit of 3 gives
                    // 15.5, which is shown and cached before the reload replaces it with the
                    // server value.
                    float freedom_time = Float.parseFloat(TextUtils.isEmpty(freedomTimeText) ? "0" : freedomTimeText);
                    freedom_time = DecimalMath.add2(freedom_time, amount).floatValue();
                    dayTaskDetail.setFreedom_time(String.valueOf(freedom_time));
                    binding.countText.setText(freedom_time + "");
                    cacheFreedomTime(dayTaskDetail.getFreedom_time());
                    loadDayTaskDetail();
                } else {
                    ToastHelper.showTimed(getActivity(), baseModel.getMsg());
                }
            }
        });
    }

    /**
     * Like depositFreedom, returns without sending anything while no detail is loaded; the amount
     * is sent as typed, and only the local deduction is converted.
     */
    public final void withdrawFreedom(String timePalaceId, float amount, String address, int itemId, String time) {
        if (dayTaskDetail == null) {
            loadDayTaskDetail();
            return;
        }
        Call call = RetrofitUtil.createApi(ClientService.class, getActivity()).withdrawFreedomTime(AppSettings.getUser(getActivity()).getAccess_token(), timePalaceId, amount, address, time, itemId);
        APIHttpClient apiHttpClient = new APIHttpClient(getActivity(), call);
        apiHttpClient.doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError resultError, int responseCode) {
                super.onFailure(resultError, responseCode);
            }

            @SuppressLint({"DefaultLocale", "SetTextI18n"})
            @Override
            public void onSYouSuccess(Object response) {
                super.onSYouSuccess(response);
                BaseModel baseModel = (BaseModel) response;
                if (baseModel.getCode().equals("200")) {
                    String freedomTimeText = dayTaskDetail.getFreedom_time();
                    float originalAmount = amount;           // raw value typed by user
                    float deductAmount = amount;             // value actually deducted
                    // 计算转换系数
                    if (itemId == 1) {
                        float ratio = AppSettings.getFloat(GllBankActivity.this.getActivity(), "ratio_free_time");
                        if (ratio == 0) ratio = 1;
                        deductAmount = originalAmount / ratio;
                    } else if (itemId == 2) {
                        float ratio = AppSettings.getFloat(GllBankActivity.this.getActivity(), "ratio_pocket");
                        if (ratio == 0) ratio = 1;

                        deductAmount = originalAmount / ratio;
                    }
                    // 保留一位小数
                    deductAmount = Float.parseFloat(String.format(Locale.US, "%.1f", deductAmount));
                    ToastHelper.showTimed(GllBankActivity.this.getActivity(), getString(R.string.ab, deductAmount));
                    playSound(soundId);
                    // An empty balance counts as 0. Example: 12.5 minus 3.3 gives 9.2, which is
                    // shown and cached until the reload returns the server value.
                    float freedom_time = Float.parseFloat(TextUtils.isEmpty(freedomTimeText) ? "0" : freedomTimeText);
                    freedom_time = DecimalMath.subtract2(freedom_time, deductAmount).floatValue();
                    dayTaskDetail.setFreedom_time(String.valueOf(freedom_time));
                    binding.countText.setText(freedom_time + "");
                    cacheFreedomTime(dayTaskDetail.getFreedom_time());
                    loadDayTaskDetail();
                } else {
                    ToastHelper.showTimed(getActivity(), baseModel.getMsg());
                }
            }
        });
    }

    /**
     * Called by pull-to-refresh; the spinner is cleared in loadDayTaskDetail's handlers.
     */
    private void refreshData() {
        loadDayTaskDetail();
    }

    /**
     * Fetches today's detail for the current device and, on a "200" reply with data, fills the
     * balance, the income and spend captions and the task list. Both the failure and success
     * handlers stop the refresh spinner.
     */
    private void loadDayTaskDetail() {
        Call call = RetrofitUtil.createApi(ClientService.class, getActivity()).day_task_detail(AppSettings.getUser(this).getAccess_token(), deviceSelector.getTimePalaceId(), DateUtils.getCurrentDate());
        APIHttpClient apiHttpClient = new APIHttpClient(getActivity(), call);
        apiHttpClient.doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError resultError, int responseCode) {
                super.onFailure(resultError, responseCode);
                binding.refreshLayout.setRefreshing(false);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onSYouSuccess(Object response) {
                super.onSYouSuccess(response);
                BaseModel baseModel = (BaseModel) response;
                if (baseModel.getCode().equals("200")) {
                    // A "200" reply with null data clears dayTaskDetail but leaves the views
                    // showing their previous values.
                    dayTaskDetail = (DayTaskDetail) baseModel.getData();
                    if (dayTaskDetail != null) {
                        binding.countText.setText(dayTaskDetail.getFreedom_time());
                        cacheFreedomTime(dayTaskDetail.getFreedom_time());
                        // The pattern check guards parseFloat; text that does not match, including
                        // empty text, shows "0".
                        if (RegexUtils.isMatch("-?[0-9]+.?[0-9]*", dayTaskDetail.getToday_income())) {
                            float income = Float.parseFloat(dayTaskDetail.getToday_income());
                            // Zero has no sign; other values get a "+" and Float's text form, so
                            // "5" is shown as "+5.0".
                            if (income == 0) {
                                binding.captionThree.setText("0");
                            } else {
                                binding.captionThree.setText("+" + income);
                            }
                        } else {
                            binding.captionThree.setText("0");
                        }
                        if (RegexUtils.isMatch("-?[0-9]+.?[0-9]*", dayTaskDetail.getToday_spend())) {
                            float spend = Float.parseFloat(dayTaskDetail.getToday_spend());
                            if (spend == 0) {
                                binding.captionFour.setText("0");
                            } else {
                                // Spend is shown with a leading "-", so "2" becomes "-2.0".
                                binding.captionFour.setText("-" + spend);
                            }
                        } else {
                            binding.captionFour.setText("0");
                        }
                        // The swipe touch listener is added only in this first-time branch, so
                        // repeated loads do not stack listeners on the list.
                        if (taskAdapter == null) {
                            binding.gridView.setLayoutManager(new LinearLayoutManager(getActivity()));
                            binding.gridView.setNestedScrollingEnabled(false);
                            taskAdapter = new TaskAdapter(getActivity(), dayTaskDetail.getUniqueTasks(), deviceSelector.getTimePalaceId());
                            binding.gridView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getActivity()));

                            // Lets the adapter ask for a full reload after it changes a task.
                            taskAdapter.setListener(() -> {
                                loadDayTaskDetail();
                            });
                            binding.gridView.setAdapter(taskAdapter);
                        } else {
                            taskAdapter.replaceTasks(dayTaskDetail.getUniqueTasks());
                        }
                        // Stores whether the detail reports is_lock equal to 1 under
                        // "habit_can_not_create", updated on every load that returns data.
                        AppSettings.saveBoolean(getActivity(), "habit_can_not_create", dayTaskDetail.getIs_lock() == 1);
                    }
                } else {
                    ToastHelper.showTimed(getActivity(), baseModel.getMsg());
                }
                // Reached for any success reply, including non-"200" codes, so the spinner never
                // stays on after a response.
                binding.refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Needs the loaded detail for the interest rate and award type; without it this call only
     * starts a load. parseFloat throws on a non-numeric rate.
     */
    public final void openBankConfig() {
        if (dayTaskDetail == null) {
            loadDayTaskDetail();
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("key", deviceSelector.getTimePalaceId());
        intent.putExtra("rate", Float.parseFloat(dayTaskDetail.getInterest_rate()));
        intent.putExtra("award_type", dayTaskDetail.getAward_type());
        intent.setClass(getActivity(), BankConfigActivity.class);
        startActivity(intent);
    }

    public final void playSound(int soundID) {
        // Full volume on both channels, priority 1, loop 0 (play once) and rate 1 (normal speed).
        soundPool.play(soundID, 1, 1, 1, 0, 1);
    }

    /**
     * 按当前设备缓存自由时间
     *
     * @param freedomTime 自由时间的字符串表示
     */
    public final void cacheFreedomTime(String freedomTime) {
        // Caches only when a device is selected and the value is non-empty, so an empty balance
        // never overwrites the stored one for that timePalaceId.
        if (deviceSelector != null
                && !TextUtils.isEmpty(deviceSelector.getTimePalaceId())
                && !TextUtils.isEmpty(freedomTime)) {
            AppSettings.updateFreedomTime(getActivity(), deviceSelector.getTimePalaceId(), freedomTime);
        }
    }

}
