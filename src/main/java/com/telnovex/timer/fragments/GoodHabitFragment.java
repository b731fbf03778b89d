/*
 * Shows today's habits for the device picked in the header, lets the user punch them, edit their
 * settings through dialogs, and flip to a daily card once every habit is punched. Choosing a
 * device, resuming, pulling to refresh or some bus events all lead to loadHabits, which fetches
 * today's data, fills the list adapter and sets the fish, card and create-button state. Adapter
 * callbacks open dialogs that store the chosen values in fields; submitHabitUpdate or
 * uploadHabitAudio then sends those fields and patches the list item when the server answers
 * "200". Clicks on the header controls go through onClick, which drops quick repeats before
 * handleClick runs. initView creates deviceSelector and soundPool, which the loading and sound
 * methods then use.
 */
package com.telnovex.timer.fragments;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;


import org.aspectj.lang.JoinPoint;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.habit.CongratulationActivity;
import com.telnovex.timer.activities.habit.CreateGoodHabitActivity;
import com.telnovex.timer.activities.habit.DrinkWaterReminderActivity;
import com.telnovex.timer.activities.habit.GoodHabitDetailActivity;
import com.telnovex.timer.activities.habit.HabitWallActivity;
import app.adapter.NoPunchCardAdapter;
import com.telnovex.timer.config.Constant;
import com.telnovex.timer.model.Audio;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.CommonModel;
import com.telnovex.timer.model.Device;
import com.telnovex.timer.model.EventBusMessage;
import com.telnovex.timer.model.GroupMember;
import com.telnovex.timer.model.TodayHabit;
import com.telnovex.timer.model.TomatoSetting;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;
import com.telnovex.timer.utils.ClickFilter;
import app.util.DateUtils;
import app.util.ClickThrottle;
import app.util.ToastHelper;
import com.telnovex.timer.views.DrawCardDialog;
import com.telnovex.timer.views.dialog.ClockSelectDialog;
import com.telnovex.timer.views.dialog.GroupPunchDialog;
import com.telnovex.timer.views.dialog.HabitRepeatDayDialog;
import com.telnovex.timer.views.dialog.ShowDrawCardDialog;
import com.telnovex.timer.views.dialog.ToolSelectDialog;

import app.db.AudioDao;

import app.voice.DeviceSelector;

import app.prefs.AppSettings;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GoodHabitFragment extends BaseFragment {

    /**
     * The first five bound views, this layout plus the head image and the name, exchange and
     * online-status texts, are handed to DeviceSelector in initView, which fills them with the
     * chosen device.
     */
    @BindView(R.id.choice_device)
    public ConstraintLayout deviceSelectLayout;

    @BindView(R.id.iv_head)
    public ImageView ivHead;

    @BindView(R.id.tv_name)
    public TextView tvName;

    @BindView(R.id.tv_exchange)
    public TextView tvExchange;

    @BindView(R.id.tv_online_state)
    public TextView tvOnlineStatus;

    /**
     * Front face of the flip in switchPage: it holds the habit list, while relComplete is the
     * other face.
     */
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;

    /**
     * ivBg through tvContent are filled by updateHeaderView from the cached backgroundUrl and
     * sentence plus today's date.
     */
    @BindView(R.id.iv_bg)
    public ImageView ivBg;

    @BindView(R.id.tv_date)
    public TextView tvDate;

    @BindView(R.id.tv_week)
    public TextView tvWeek;

    @BindView(R.id.tv_c1)
    public TextView tvC1;

    @BindView(R.id.tv_content)
    public TextView tvContent;

    /**
     * Visibility, clickability, label and icon of this button are set on each successful load from
     * the lock flag and the count of personal habits.
     */
    @BindView(R.id.rel_create_habit)
    public RelativeLayout relCreateHabit;

    @BindView(R.id.rel_create_group_habit)
    public RelativeLayout relCreateGroupHabit;

    @BindView(R.id.iv_habit_status)
    public ImageView ivHabitStatus;

    @BindView(R.id.tv_habit_status)
    public TextView tvHabitStatus;

    @BindView(R.id.rel_complete)
    public RelativeLayout relComplete;

    /**
     * The animation and ivFish are shown one at a time: showDailyCardDialog shows the animation
     * and hides the fish, and showFishIdle does the reverse.
     */
    @BindView(R.id.lottie_view)
    public LottieAnimationView lottieAnimationView;

    @BindView(R.id.iv_fish)
    public ImageView ivFish;

    /**
     * Shown by showFishBubble with a random line from bubbleTexts and hidden again by hideBubble
     * five seconds later.
     */
    @BindView(R.id.tv_bubble)
    public TextView tvBubble;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    /**
     * Shown in place of recyclerView when the loaded list has no items.
     */
    @BindView(R.id.tv_empty)
    public TextView tvEmpty;

    /**
     * Set from the clock dialog's audio type. It decides whether the clock change is sent at once
     * or after an audio upload, and it is sent as is_component_audio "1" or "0".
     */
    private boolean aiAudio = true;

    /**
     * Cached from the last successful load so that updateHeaderView can redraw the header later,
     * such as after a card draw, without a new request.
     */
    private String backgroundUrl;
    private String sentence;
    /**
     * Clock time from ClockSelectDialog. Today's date and a space go before it and ":00" after it
     * to form time_manage_clock_datetime; it is null after the clock is removed.
     */
    private String punchTime;
    /**
     * Local path of the recorded clock audio, uploaded as a file by uploadHabitAudio.
     */
    private String audioPath;
    /**
     * Written by the name dialog and read twice by submitHabitUpdate: once for the request and
     * again when the success response patches the item.
     */
    private String habitName;
    /**
     * Task type string from Constant.TASK_TYPE, written by the tool dialog. It stays null until a
     * tool is chosen, and then submitHabitUpdate sends no timer fields.
     */
    private String timerType;
    /**
     * Timer length in minutes; submitHabitUpdate sends it in seconds as timer_period.
     */
    private int timerMinute = 0;
    /**
     * Tomato defaults of 25/5/15/4. initView replaces them with the saved TomatoSetting, and each
     * tomato choice in the tool dialog overwrites them, so later fallbacks in openToolSelect use
     * the last chosen values.
     */
    private int tomatoPeriod = 25;
    private int shortRestPeriod = 5;
    private int longRestPeriod = 15;
    private int longRestIntervalNum = 4;
    /**
     * Repeat-day count chosen in showRepeatDayDialog, sent as "days" and written back to the item
     * as a string.
     */
    private int repeatDays;
    private String[] bubbleTexts;
    /**
     * True once today's card has been drawn, either from the server or after onDrawCardComplete.
     * It makes a fish tap flip to the card and blocks showDrawCardDialog.
     */
    private boolean todayDrawCard = false;
    /**
     * Recomputed on each load: true unless some item, punched or not, has result "fail". An empty
     * list leaves it true.
     */
    private boolean punchAllSuccess;

    /**
     * One pool for the four short effects; each id is the handle from load that play needs.
     */
    private SoundPool soundPool;
    private int scheduleSoundId, npcSoundId, itemSoundId, noOpenSoundId;

    /**
     * Kept so that onActivityResult can reach the open clock dialog after a voice recording
     * returns.
     */
    private ClockSelectDialog clockSelectDialog;

    private DeviceSelector deviceSelector;

    private NoPunchCardAdapter habitAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_good_habit;
    }

    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public void initView(View targetView, Bundle savedInstanceState) {
        // Color of the pull-to-refresh spinner.
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#ff6600"));
        // A pull calls loadHabits(true) so that the request's callbacks stop the spinner.
        swipeRefreshLayout.setOnRefreshListener(this::onRefresh);
        // Folder inside the app assets where the Lottie animation looks for its images.
        lottieAnimationView.setImageAssetsFolder("images");

        bubbleTexts = getResources().getStringArray(R.array.fish);

        // With one stream at most, a new effect takes the place of one still playing.
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        scheduleSoundId = soundPool.load(getContext(), R.raw.schedule_punch, 1);
        npcSoundId = soundPool.load(getContext(), R.raw.npc, 1);
        itemSoundId = soundPool.load(getContext(), R.raw.item, 1);
        noOpenSoundId = soundPool.load(getContext(), R.raw.no_open_func, 1);

        // Sticky registration delivers the last sticky EventBusMessage right away, so an update
        // posted before this fragment existed is still handled. onDestroy unregisters.
        EventBus.getDefault().register(this);

        deviceSelector = new DeviceSelector(getContext(), deviceSelectLayout, ivHead, tvName, tvExchange, tvOnlineStatus);
        // Each device change reloads the habit list for the new device id.
        deviceSelector.setListener(this::onDeviceChanged);
        deviceSelector.bind();

        // The per-day flag is stored only when the server reports a failed group habit, so the
        // check runs again on each initView until that happens.
        if (!AppSettings.isGroupHabitChecked(getContext(), DateUtils.getToday())) {
            checkGroupHabit();
        }

        // Saved pomodoro settings, when present, replace the 25/5/15/4 field defaults used as
        // fallbacks in openToolSelect.
        TomatoSetting tomatoSetting = AppSettings.getTomatoSetting(getActivity());
        if (tomatoSetting != null) {
            tomatoPeriod = tomatoSetting.getPeriod();
            shortRestPeriod = tomatoSetting.getShortPeriod();
            longRestPeriod = tomatoSetting.getLongPeriod();
            longRestIntervalNum = tomatoSetting.getLongRequestNum();
        }
    }

    /**
     * Reloads without the spinner; the device argument is unused because loadHabits reads the id
     * from deviceSelector.
     */
    private void onDeviceChanged(Device device) {
        loadHabits(false);
    }

    /**
     * The order matters: the header is drawn from the cached url and sentence before the flip
     * shows it, and todayDrawCard is set so later fish taps flip instead of showing a bubble. The
     * reload then brings the server's draw state.
     */
    private void onDrawCardComplete() {
        updateHeaderView();
        todayDrawCard = true;
        switchPage(0);
        loadHabits(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Activity activity = getActivity();
        // Only request code 10012 with RESULT_OK is handled, and a missing result intent ends the
        // method.
        if (resultCode == activity.RESULT_OK && requestCode == 10012) {
            if (data == null) {
                return;
            }

            int duration = data.getIntExtra("duration", 0);
            String recordVoiceUrl = data.getStringExtra("path");

            // The recording is saved only while a clock dialog exists. It is stored as a
            // recorder-type Audio named with the current time.
            if (clockSelectDialog != null) {
                Audio audio = new Audio();
                audio.setAudioName(DateUtils.getTimeName());
                audio.setAudioDuration(duration);
                audio.setAudioUrl(recordVoiceUrl);
                audio.setAudioType(Audio.AudioType_Recorder);
                audio.setCreatedAt(DateUtils.getNowDateTime());
                List<Audio> audios = new ArrayList<>();
                audios.add(audio);

                // A DAO is opened for the logged-in user's id and closed right after the insert,
                // whether or not the insert succeeded.
                String userId = AppSettings.getUser(getContext()).getUser_id();
                AudioDao daoHelper = new AudioDao(getContext(), userId);
                boolean success = daoHelper.insertAudios(audios);
                daoHelper.close();

                // On a failed insert a toast is shown and the dialog's preview is left running.
                if (!success) {
                    ToastHelper.showTimed(getContext(), "出现未知错误");
                    return;
                }

                clockSelectDialog.stopPreview();
            }
        }
    }

    private void handleClick(View view) {
        // Each navigation case needs a device id; without one the tap is ignored.
        switch (view.getId()) {
            case R.id.rel_water:
                if (deviceSelector.getTimePalaceId() == null) {
                    return;
                }

                Intent intent = new Intent();
                intent.putExtra("key", deviceSelector.getTimePalaceId());
                intent.setClass(getContext(), DrinkWaterReminderActivity.class);
                startActivity(intent);
                break;
            case R.id.rel_graduate:
                if (deviceSelector.getTimePalaceId() == null) {
                    return;
                }

                launcher.launchWithString(deviceSelector.getTimePalaceId(), HabitWallActivity.class);
                break;
            case R.id.rel_create_habit:
                if (deviceSelector.getTimePalaceId() == null) {
                    return;
                }

                Intent habitIntent = new Intent();
                // Both create buttons open CreateGoodHabitActivity: "type" is 0 here and 1 for the
                // group button, and "key" carries the device id.
                habitIntent.putExtra("type", 0);
                habitIntent.putExtra("key", deviceSelector.getTimePalaceId());
                habitIntent.setClass(getContext(), CreateGoodHabitActivity.class);
                startActivity(habitIntent);
                break;
            case R.id.iv_fish:
                // Once the card is drawn, the fish flips to the card face; otherwise it shows a
                // random bubble.
                if (todayDrawCard) {
                    switchPage(0);
                    return;
                }

                showFishBubble();
                break;
            case R.id.rel_complete:
                // Index 1 flips from the card back to the list.
                switchPage(1);
                break;
            case R.id.rel_create_group_habit:
                if (deviceSelector.getTimePalaceId() == null) {
                    return;
                }

                Intent groupHabitIntent = new Intent();
                groupHabitIntent.putExtra("type", 1);
                groupHabitIntent.putExtra("key", deviceSelector.getTimePalaceId());
                groupHabitIntent.setClass(getContext(), CreateGoodHabitActivity.class);
                startActivity(groupHabitIntent);
                break;

            case R.id.lottie_view:
                // The animation's tap goes through the same guard as the daily prompt's confirm
                // button.
                showDrawCardDialog();
                break;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the @BindView fields to the view inflated by the superclass; every view field
        // stays null until this runs.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (soundPool != null) {
            soundPool.release();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        deviceSelector.bind();
        onDeviceChanged(deviceSelector.getDevice());
    }

    @Subscribe(sticky = true)
    public void onEventMessage(EventBusMessage event) {
        if (event.msg.equals("updateHeadAndName")) {
            deviceSelector.bind();
        }
        if (event.msg.equals("deviceOnlineStatus")) {
            deviceSelector.load();
        }
        if (event.msg.equals("updateHabit")) {
            loadHabits(false);
        }
    }

    private void onRefresh() {
        loadHabits(true);
    }

    /**
     * Fetches today's habits for the selected device and rebuilds the list, header, fish or card
     * state and create buttons from the response. fromRefresh is true only for a pull.
     */
    private void loadHabits(final boolean fromRefresh) {
        // With no device there is nothing to load, but a pull must still stop its spinner.
        if (deviceSelector.getTimePalaceId() == null) {
            if (fromRefresh) {
                scheduleRefreshStop();
            }
            return;
        }

        retrofit2.Call call = RetrofitUtil.createApi(ClientService.class, getContext())
                .my_habits(
                        AppSettings.getUser(getContext()).getAccess_token(),
                        deviceSelector.getTimePalaceId(), 0
                );
        APIHttpClient client = new APIHttpClient(getContext(), call);
        client.doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError resultError, int tag) {
                super.onFailure(resultError, tag);

                // The spinner is stopped on failure and on success, but only when a pull started
                // it.
                if (fromRefresh) {
                    triggerRefreshStop();
                }
            }

            @Override
            public void onSYouSuccess(Object response) {
                super.onSYouSuccess(response);

                if (fromRefresh) {
                    triggerRefreshStop();
                }

                BaseModel result = (BaseModel) response;
                // The server reports success as the string code "200"; any other code shows its
                // message.
                if (result.getCode().equals("200")) {
                    TodayHabit todayHabit = (TodayHabit) result.getData();

                    backgroundUrl = todayHabit.getUrl();
                    sentence = todayHabit.getSentence();

                    todayDrawCard = todayHabit.is_today_draw_card();

                    // habitCount counts only personal habits (is_group_habit 0) from both lists,
                    // and any "fail" result clears punchAllSuccess. For example, two personal
                    // habits and one group habit, one of them failed, give habitCount 2 and
                    // punchAllSuccess false.
                    int habitCount = 0;
                    punchAllSuccess = true;

                    // Unpunched habits come first, marked with status false, and punched ones
                    // follow with status true; the adapter receives them in that order.
                    List<TodayHabit.NoPunchCardInfoBean> items = new ArrayList<>();
                    if (todayHabit.getNo_punch_card_info() != null && todayHabit.getNo_punch_card_info().size() > 0) {
                        for (TodayHabit.NoPunchCardInfoBean punch : todayHabit.getNo_punch_card_info()) {
                            punch.setStatus(false);
                            items.add(punch);
                            if (punch.getIs_group_habit() == 0) {
                                habitCount++;
                            }
                            if (punch.getResult().equals("fail")) {
                                punchAllSuccess = false;
                            }
                        }
                    }

                    if (todayHabit.getPunch_card_info() != null && todayHabit.getPunch_card_info().size() > 0) {
                        for (TodayHabit.NoPunchCardInfoBean punch : todayHabit.getPunch_card_info()) {
                            punch.setStatus(true);
                            items.add(punch);
                            if (punch.getIs_group_habit() == 0) {
                                habitCount++;
                            }
                            if (punch.getResult().equals("fail")) {
                                punchAllSuccess = false;
                            }
                        }
                    }

                    // Picks the fish or card state. After a draw the fish shows and the header
                    // refreshes. With no habits at all the fish shows, which keeps the true
                    // punchAllSuccess of an empty list from offering a card. When every habit
                    // succeeded the card animation and daily prompt appear; otherwise the fish
                    // shows.
                    if (todayDrawCard) {
                        showFishIdle();
                        updateHeaderView();
                    } else {
                        if (todayHabit.getHabits() == 0) {
                            showFishIdle();
                        } else {
                            if (punchAllSuccess) {
                                showDailyCardDialog();
                            } else {
                                showFishIdle();
                            }
                        }
                    }

                    // Locked with two or more personal habits hides the button. Locked with fewer,
                    // for example one, keeps it visible with the lock icon but not clickable.
                    // Unlocked shows the clickable add button.
                    if (todayHabit.is_lock()) {
                        if (habitCount >= 2) {
                            relCreateHabit.setVisibility(View.GONE);
                        } else {
                            relCreateHabit.setVisibility(View.VISIBLE);
                            tvHabitStatus.setText("新习惯待解锁");
                            relCreateHabit.setClickable(false);
                            ivHabitStatus.setBackgroundResource(R.drawable.habit_clock);
                        }
                    } else {
                        relCreateHabit.setVisibility(View.VISIBLE);
                        tvHabitStatus.setText("添加新的习惯");
                        relCreateHabit.setClickable(true);
                        ivHabitStatus.setBackgroundResource(R.drawable.habit_add);
                    }

                    // The group create button shows only while group habits are unlocked.
                    if (todayHabit.is_group_lock()) {
                        relCreateGroupHabit.setVisibility(View.GONE);
                    } else {
                        relCreateGroupHabit.setVisibility(View.VISIBLE);
                    }

                    // The adapter and its listener are built on the first successful load; later
                    // loads only swap items, so the listener reads the current device id at click
                    // time.
                    if (habitAdapter == null) {
                        habitAdapter = new NoPunchCardAdapter(getContext(), items, deviceSelector.getTimePalaceId());
                        habitAdapter.setActionListener(new NoPunchCardAdapter.HabitActionListener() {
                            @Override
                            public void onHabitSelected(String habit_id) {
                                Intent intent = new Intent();
                                intent.putExtra("habit_id", habit_id);
                                intent.putExtra("key", deviceSelector.getTimePalaceId());
                                intent.setClass(getContext(), GoodHabitDetailActivity.class);
                                startActivity(intent);
                            }

                            // tag: 1 name, 2 clock, 4 timer tool, 6 repeat days, 7 unavailable feature
                            @Override
                            public void onTimerAction(int tag, int position, TodayHabit.NoPunchCardInfoBean item) {
                                // Each tag opens its editor; dialogs for tags 2 and 6 may send
                                // submitHabitUpdate with tags 3 or 5 when the user clears the
                                // value.
                                switch (tag) {
                                    case 1:
                                        showEditNameDialog(position, tag, item);
                                        break;
                                    case 2:
                                        showClockSelectDialog(position, tag, item);
                                        break;
                                    case 4:
                                        openToolSelect(position, tag, item);
                                        break;
                                    case 6:
                                        showRepeatDayDialog(position, tag, item);
                                        break;
                                    case 7:
                                        playEffect(getNoOpenSoundId());
                                        break;
                                }

                                // The item sound plays for every tag except name editing (1) and
                                // the unavailable tag (7), which played its own sound above.
                                if (tag != 1 && tag != 7) {
                                    playEffect(getItemSoundId());
                                }
                            }

                            @Override
                            public void onTodayPunchRequested(TodayHabit.NoPunchCardInfoBean item, boolean status) {
                                // Marking a habit done when it has a scheduled clock and a timer
                                // type first asks whether to start it now; confirming punches
                                // success, and cancelling sends nothing.
                                if (status && !TextUtils.isEmpty(item.getTime_manage_clock_datetime())
                                        && !TextUtils.isEmpty(item.getTimer_type())) {
                                    String time = item.getTime_manage_clock_datetime();
                                    // The clock text has its colon replaced by a character so that
                                    // it reads as a time inside the prompt sentence.
                                    String clockTime = time.replace(":", "点");
                                    new MaterialDialog.Builder(getContext())
                                            .title("提醒")
                                            .content("原计划于" + clockTime + "分启动的" + item.getName() + "习惯，是否改为现在启动？")
                                            .positiveText("确认")
                                            .negativeText("取消")
                                            .onPositive((dialog, which) -> {
                                                playEffect(getScheduleSoundId());
                                                submitPunchCard(item, true);
                                            })
                                            .show();

                                    return;
                                }

                                // Every other case, including marking a habit not done, punches
                                // straight away with the given status.
                                playEffect(getScheduleSoundId());
                                submitPunchCard(item, status);
                            }

                            @Override
                            public void onPunchRecord(boolean done, String message, TodayHabit.NoPunchCardInfoBean item) {
                                // Changes a punch that already exists rather than making a new
                                // one.
                                playEffect(getScheduleSoundId());
                                submitPunchCardUpdate(done, message, item);
                            }
                        });

                        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                        recyclerView.setAdapter(habitAdapter);
                    } else {
                        habitAdapter.setItems(items);
                    }

                    // An empty list swaps the list for the empty-state text.
                    if (items.size() == 0) {
                        tvEmpty.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        tvEmpty.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }

                } else {
                    ToastHelper.showTimed(getContext(), result.getMsg());
                }
            }
        });
    }

    /**
     * Opens the timer-tool dialog preset from the item. A chosen tool is sent as update tag 4, and
     * a dismissed dialog as tag 5, which removes the tool.
     */
    private void openToolSelect(final int position, final int tag, final TodayHabit.NoPunchCardInfoBean item) {
        // A local int that hides the timerType field: null or "timer" maps to 0, "stopwatch" to 1,
        // and any other type to 2 (tomato).
        int timerType = 0;
        if (item.getTimer_type() != null && !item.getTimer_type().equals("timer")) {
            if (item.getTimer_type().equals("stopwatch")) {
                timerType = 1;
            } else {
                timerType = 2;
            }
        }

        int tomatoPeriod = item.getTomato_period();
        int shortRestPeriod = item.getShort_rest_period();
        int longRestPeriod = item.getLong_rest_period();
        int longRestIntervalNum = item.getLong_rest_interval_num();

        // An item with all four tomato values at zero has never had them set, so the fragment
        // values are used: 25/5/15/4 unless TomatoSetting or an earlier choice changed them.
        if (tomatoPeriod == 0 && shortRestPeriod == 0 && longRestPeriod == 0 && longRestIntervalNum == 0) {
            tomatoPeriod = this.tomatoPeriod;
            shortRestPeriod = this.shortRestPeriod;
            longRestPeriod = this.longRestPeriod;
            longRestIntervalNum = this.longRestIntervalNum;
        }

        ToolSelectDialog toolSelectDialog = new ToolSelectDialog(
                getContext(),
                timerType,
                item.getTimer_task_minute(),
                tomatoPeriod,
                shortRestPeriod,
                longRestPeriod,
                longRestIntervalNum);
        toolSelectDialog.setOnToolSelectListener((close, tType, taskMinute, tPeriod, shortPeriod, longPeriod, intervalNum) -> {
            // Only the values of the chosen tool are stored: minutes for the timer, nothing extra
            // for the stopwatch, and the four tomato values otherwise. submitHabitUpdate then
            // sends just that tool's fields.
            if (close) {
                if (tType == 0) {
                    this.timerType = Constant.TASK_TYPE.TIMER.getValue();
                    timerMinute = taskMinute;
                } else if (tType == 1) {
                    this.timerType = Constant.TASK_TYPE.STOPWATCH.getValue();
                } else {
                    this.timerType = Constant.TASK_TYPE.TOMATOCLOCK.getValue();
                    this.tomatoPeriod = tPeriod;
                    this.shortRestPeriod = shortPeriod;
                    this.longRestPeriod = longPeriod;
                    this.longRestIntervalNum = intervalNum;
                }
                submitHabitUpdate(position, tag, item);
            } else {
                submitHabitUpdate(position, 5, item);
            }
        });
        toolSelectDialog.show();
    }

    /**
     * Asks the server whether a group habit of this device has failed. Only a true answer stores
     * today's checked flag and shows the notice; failures and false answers are silent.
     */
    private void checkGroupHabit() {
        if (deviceSelector.getTimePalaceId() == null) {
            return;
        }

        retrofit2.Call call = RetrofitUtil.createApi(ClientService.class, getContext())
                .groupHabitCheck(
                        AppSettings.getUser(getContext()).getAccess_token(),
                        deviceSelector.getTimePalaceId()
                );
        APIHttpClient client = new APIHttpClient(getContext(), call);
        client.doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError resultError, int tag) {
                super.onFailure(resultError, tag);
            }

            @Override
            public void onSYouSuccess(Object response) {
                super.onSYouSuccess(response);

                BaseModel result = (BaseModel) response;
                if (result.getCode().equals("200")) {
                    boolean group_habit_quit = ((CommonModel) result.getData()).isB1();
                    if (group_habit_quit) {
                        String today = DateUtils.getToday();
                        AppSettings.setGroupHabitChecked(getContext(), today, true);
                        new MaterialDialog.Builder(getActivity())
                                .title("提示")
                                .content("习惯成员已陆续出局，群习惯培养失败。群押金将按原路退回。")
                                .positiveText("确定")
                                .show();
                    }
                }
            }
        });
    }

    private void updateHeaderView() {
        // Uses the url cached by the last load; until a load succeeds it is null.
        Glide.with(getContext()).load(backgroundUrl).into(ivBg);

        String today = DateUtils.getToday();
        // Shows today's date string without its first five characters, beside the weekday.
        tvDate.setText(today.substring(5));
        tvWeek.setText(DateUtils.getWeek(today));
        tvContent.setText(sentence + "");
        tvC1.setText("时间官习惯研究院");
    }

    /**
     * Shows the card animation in place of the fish on every call, but the draw-card prompt only
     * once a day. The "date" preference is written before the prompt, so it is marked shown even
     * if dismissed.
     */
    private void showDailyCardDialog() {
        lottieAnimationView.setVisibility(View.VISIBLE);
        lottieAnimationView.playAnimation();
        ivFish.setVisibility(View.GONE);
        String date = AppSettings.getString(getContext(), "date");
        if (date == null || !date.equals(DateUtils.getToday())) {
            AppSettings.saveString(getContext(), "date", DateUtils.getToday());
            new ShowDrawCardDialog(getActivity())
                    .setOnConfirmListener(this::showDrawCardDialog)
                    .show();
        }
    }

    private void showDrawCardDialog() {
        // The draw dialog opens only when no card has been drawn today and every habit succeeded;
        // a finished draw calls onDrawCardComplete.
        if (!todayDrawCard && punchAllSuccess) {
            new DrawCardDialog(getContext(), deviceSelector.getTimePalaceId())
                    .setCallback(this::onDrawCardComplete)
                    .show();
        }
    }

    private void showClockSelectDialog(final int position, final int tag, final TodayHabit.NoPunchCardInfoBean item) {
        // A new dialog on each open replaces the stored one, so onActivityResult always reaches
        // the latest.
        clockSelectDialog = new ClockSelectDialog(getContext(), this, false);
        clockSelectDialog.setOnResultListener((close, audioType, path, clockTime) -> {
            // The audio type is read even on dismissal, so aiAudio always follows the last dialog
            // result.
            aiAudio = audioType == Constant.AUDIO_TYPE.AI;

            if (close) {
                punchTime = clockTime;
                audioPath = path;
                // An AI voice needs only the update request; a recorded voice goes through the
                // multipart upload, which sets the clock time itself.
                if (aiAudio) {
                    submitHabitUpdate(position, tag, item);
                } else {
                    uploadHabitAudio(position, tag, item);
                }
            } else {
                // Dismissal clears the clock fields and sends tag 3, which removes the clock.
                punchTime = null;
                audioPath = null;
                submitHabitUpdate(position, 3, item);
            }
        });
        clockSelectDialog.show();
    }

    private void showEditNameDialog(final int position, final int tag, final TodayHabit.NoPunchCardInfoBean item) {
        new MaterialDialog.Builder(getActivity())
                .title("编辑习惯名称")
                .inputRangeRes(1, 20, R.color.colorPrimary)
                .inputType(1)
                .input("输入习惯名称", null, (dialog, s) -> {
                    habitName = s.toString();
                    // An empty name is ignored, and an unchanged name shows the completed toast
                    // without a request.
                    if (habitName.equals("")) {
                        return;
                    }
                    if (habitName.equals(item.getName())) {
                        ToastHelper.showTimed(getContext(), "编辑完成");
                        return;
                    }
                    submitHabitUpdate(position, tag, item);
                })
                .positiveText("确定")
                .show();
    }

    private void showRepeatDayDialog(final int position, final int tag, final TodayHabit.NoPunchCardInfoBean item) {
        Device device = AppSettings.getDeviceById(getContext(), deviceSelector.getTimePalaceId());
        // The device's repeat-day level sets what the dialog offers.
        int day = device.getHabit_repeat_day_level();
        new HabitRepeatDayDialog(getActivity(), day)
                .setDayListener(selectedDay -> {
                    // The item keeps its day count as a string, parsed here. Picking the current
                    // value shows success without a request.
                    if (selectedDay == Integer.parseInt(item.getDays())) {
                        ToastHelper.showTimed(getContext(), "编辑成功");
                        return;
                    }
                    repeatDays = selectedDay;
                    submitHabitUpdate(position, tag, item);
                })
                .show();
    }

    // tag: 1 name, 2 clock, 3 remove clock, 4 timer tool, 5 remove timer tool, 6 repeat days
    private void submitHabitUpdate(final int position, final int tag, TodayHabit.NoPunchCardInfoBean item) {
        // Every update sends the token, the habit id and the tag as "flag". Tags 3 and 5
        // (removals) send nothing more.
        Map params = new HashMap<>();
        params.put("access_token", AppSettings.getUser(getActivity()).getAccess_token());
        params.put("habit_id", item.getHabit_id());

        params.put("flag", tag);

        switch (tag) {
            case 1:
                params.put("name", habitName);
                break;

            case 4:
                if (this.timerType != null) {
                    params.put("timer_type", this.timerType);
                    if (this.timerType.equals(Constant.TASK_TYPE.TIMER.getValue())) {
                        // Minutes go out as seconds: 30 becomes 1800.
                        params.put("timer_period", this.timerMinute * 60);
                    } else if (this.timerType.equals(Constant.TASK_TYPE.TOMATOCLOCK.getValue())) {
                        params.put("tomato_period", tomatoPeriod);
                        params.put("tomato_short_rest_period", this.shortRestPeriod);
                        params.put("tomato_long_rest_period", this.longRestPeriod);
                        params.put("tomato_long_rest_interval_num", longRestIntervalNum);
                    }
                }
                break;

            case 2:
                // Without a clock time only the audio flag is sent for tag 2.
                if (this.punchTime != null) {
                    params.put("time_manage_clock_datetime", DateUtils.getToday() + " " + this.punchTime + ":00");
                }
                params.put("is_component_audio", this.aiAudio ? "1" : "0");
                break;

            case 6:
                params.put("days", this.repeatDays);
                break;
        }

        retrofit2.Call call = RetrofitUtil.createApi(ClientService.class, getContext()).do_habit_update(params);
        APIHttpClient client = new APIHttpClient(getContext(), call);
        client.doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError resultError, int tag) {
                super.onFailure(resultError, tag);
            }

            @Override
            public void onSYouSuccess(Object response) {
                // On "200" the item is patched from the fields as they are when the response
                // arrives and only its row is redrawn. A dialog that changes those fields in the
                // meantime changes what gets written back.
                super.onSYouSuccess(response);
                BaseModel result = (BaseModel) response;
                if (result.getCode().equals("200")) {
                    ToastHelper.showTimed(getContext(), "编辑成功");
                    switch (tag) {
                        case 3:
                            item.setTime_manage_clock_datetime(null);
                            break;

                        case 1:
                            item.setName(habitName);
                            break;

                        case 2:
                            item.setTime_manage_clock_datetime(punchTime + "");
                            break;

                        case 4:
                            item.setTimer_type(timerType);
                            // Here the type is matched with the literal strings "timer" and
                            // "tomatoclock"; a stopwatch keeps only the new type.
                            if (timerType.equals("timer")) {
                                item.setTimer_task_minute(timerMinute);
                            } else if (timerType.equals("tomatoclock")) {
                                item.setTomato_period(tomatoPeriod);
                                item.setShort_rest_period(shortRestPeriod);
                                item.setLong_rest_period(longRestPeriod);
                                item.setLong_rest_interval_num(longRestIntervalNum);
                            }
                            break;

                        case 5:
                            item.setTimer_type(null);
                            break;

                        case 6:
                            item.setDays(repeatDays + "");
                            break;
                    }
                    habitAdapter.notifyItemChanged(position);
                } else {
                    ToastHelper.showTimed(getContext(), result.getMsg());
                }
            }
        });
    }

    /**
     * Sends the clock change together with the recorded audio file as one multipart form. It uses
     * its own OkHttp client, not the Retrofit service that the other requests go through.
     */
    private void uploadHabitAudio(final int position, final int tag, TodayHabit.NoPunchCardInfoBean item) {
        MediaType MEDIA_TYPE_OCTET_STREAM = MediaType.parse("application/octet-stream");
        OkHttpClient client = new OkHttpClient();
        MultipartBody.Builder requestBuilder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        // The file named by audioPath goes in the "audio_data" part with a generic binary media
        // type; the device id goes as group_id.
        File file = new File(audioPath);
        requestBuilder.addFormDataPart("audio_data", file.getName(), RequestBody.create(MEDIA_TYPE_OCTET_STREAM, file));
        requestBuilder.addFormDataPart("access_token", AppSettings.getUser(getContext()).getAccess_token());
        requestBuilder.addFormDataPart("group_id", deviceSelector.getTimePalaceId());
        // punchTime is read now, when the request is built, not when the response arrives.
        requestBuilder.addFormDataPart("time_manage_clock_datetime", DateUtils.getToday() + " " + this.punchTime + ":00");
        requestBuilder.addFormDataPart("flag", tag + "");
        requestBuilder.addFormDataPart("is_component_audio", aiAudio ? "1" : "0");
        requestBuilder.addFormDataPart("habit_id", item.getHabit_id());
        RequestBody requestBody = requestBuilder.build();
        Request request = new Request.Builder()
                .url("https://api.timer.example:5010/tm_api/v5/app/habit_update/")
                .post(requestBody)
                .build();
        // OkHttp runs these callbacks off the main thread, so view and toast work is moved to the
        // UI thread. A detached fragment, where getActivity is null, skips it.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(() -> {
                    ToastHelper.showTimed(activity, "编辑失败");
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The response is read and closed before the activity check, so the body is
                // consumed even when nothing is shown.
                boolean ok = isUpdated(response);
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(() -> {
                    if (!ok) {
                        ToastHelper.showTimed(activity, "编辑失败");
                        return;
                    }
                    ToastHelper.showTimed(activity, "编辑成功");
                    item.setTime_manage_clock_datetime(punchTime + "");
                    habitAdapter.notifyItemChanged(position);
                });
            }
        });
    }

    /** True when the server answered with HTTP 2xx and code "200". Closes the response. */
    private static boolean isUpdated(Response response) {
        try (Response closing = response) {
            // A non-2xx status gives null and so false. Unparsable JSON or a body read error
            // throws and is caught below, also giving false.
            BaseModel result = closing.isSuccessful() ? new Gson().fromJson(closing.body().string(), BaseModel.class) : null;
            return result != null && "200".equals(result.getCode());
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    private void submitPunchCard(final TodayHabit.NoPunchCardInfoBean item, final boolean status) {
        // A group habit is punched through GroupPunchDialog. First the member flagged as this
        // device gets the device's avatar and nickname, and the loop stops at the first such
        // member.
        if (item.getIs_group_habit() == 1) {
            Device device = AppSettings.getDeviceById(getContext(), deviceSelector.getTimePalaceId());
            List<GroupMember> users = item.getUser_ids();
            for (GroupMember member : users) {
                if (member.is_timepalace()) {
                    member.setHead_url(device.getFavico_url());
                    member.setName(device.getNick_name());
                    break;
                }
            }
            new GroupPunchDialog(getContext(), users, item.getHabit_id(), punch -> onGroupPunchResult(item, punch))
                    .show();
            return;
        }

        // Personal habits send "success" or "fail" for today's date.
        String punchResult = status ? "success" : "fail";

        retrofit2.Call call = RetrofitUtil.createApi(ClientService.class, getContext())
                .habit_punch_card(
                        AppSettings.getUser(getContext()).getAccess_token(),
                        item.getHabit_id(),
                        DateUtils.getToday(),
                        punchResult
                );
        APIHttpClient client = new APIHttpClient(getContext(), call);
        client.doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError resultError, int tag) {
                super.onFailure(resultError, tag);
            }

            @Override
            public void onSYouSuccess(Object response) {
                super.onSYouSuccess(response);

                BaseModel result = (BaseModel) response;
                if (result.getCode().equals("200")) {
                    // Marks the current adapter row, with flag 0 here against 1 in the update
                    // path, then reloads and checks whether the habit has just reached its target
                    // day count.
                    habitAdapter.updateCurrentResult(punchResult, 0);
                    loadHabits(false);
                    openCongratulation(item);
                } else {
                    ToastHelper.showTimed(getContext(), result.getMsg());
                }
            }
        });
    }

    private void submitPunchCardUpdate(boolean done, String message, TodayHabit.NoPunchCardInfoBean item) {
        // Same group path as submitPunchCard, but its result goes to onGroupPunchUpdated, which
        // opens no congratulation screen.
        if (item.getIs_group_habit() == 1) {
            Device device = AppSettings.getDeviceById(getContext(), deviceSelector.getTimePalaceId());
            List<GroupMember> users = item.getUser_ids();
            for (GroupMember member : users) {
                if (member.is_timepalace()) {
                    member.setHead_url(device.getFavico_url());
                    member.setName(device.getNick_name());
                    break;
                }
            }
            new GroupPunchDialog(getContext(), users, item.getHabit_id(), punch -> onGroupPunchUpdated(punch))
                    .show();
            return;
        }

        String punchResult = done ? "success" : "fail";

        // The update call sends the message text and the new result, but no habit id or date.
        retrofit2.Call call = RetrofitUtil.createApi(ClientService.class, getContext())
                .habit_punch_card_update(
                        AppSettings.getUser(getContext()).getAccess_token(),
                        message,
                        punchResult
                );
        APIHttpClient client = new APIHttpClient(getContext(), call);
        client.doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError resultError, int tag) {
                super.onFailure(resultError, tag);
            }

            @Override
            public void onSYouSuccess(Object response) {
                super.onSYouSuccess(response);

                BaseModel result = (BaseModel) response;
                if (result.getCode().equals("200")) {
                    habitAdapter.updateCurrentResult(punchResult, 1);
                    loadHabits(false);
                } else {
                    ToastHelper.showTimed(getContext(), result.getMsg());
                }
            }
        });
    }

    /**
     * Flips between the list (swipeRefreshLayout) and the card (relComplete). Index 0 turns the
     * list away and brings the card in; index 1 does the reverse.
     */
    private void switchPage(final int index) {
        // During the flip both faces are visible and disabled, so neither takes touches until the
        // outgoing one finishes.
        swipeRefreshLayout.setEnabled(false);
        relComplete.setEnabled(false);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        relComplete.setVisibility(View.VISIBLE);

        AnimatorSet go = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.roate_in_anim);
        AnimatorSet back = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.roate_out_anim);

        // A large camera distance keeps the Y-axis rotation from distorting; at a density of 3 it
        // is 48000.
        float scale = getResources().getDisplayMetrics().density * 16000;
        swipeRefreshLayout.setCameraDistance(scale);
        relComplete.setCameraDistance(scale);

        if (index == 0) {
            back.setTarget(swipeRefreshLayout);
            go.setTarget(relComplete);
        } else {
            back.setTarget(relComplete);
            go.setTarget(swipeRefreshLayout);
        }

        back.start();
        go.start();

        // When the outgoing animation ends, the outgoing face is hidden and its alpha and rotation
        // are reset so that it can animate in on the next flip. Adding the listener after start
        // still works because the animation ends later.
        back.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                if (index == 0) {
                    swipeRefreshLayout.setVisibility(View.INVISIBLE);
                    swipeRefreshLayout.setAlpha(1);
                    swipeRefreshLayout.setRotationY(0);
                } else {
                    relComplete.setVisibility(View.INVISIBLE);
                    relComplete.setAlpha(1);
                    relComplete.setRotationY(0);
                }

                swipeRefreshLayout.setEnabled(true);
                relComplete.setEnabled(true);
            }
        });
    }

    /**
     * Posting to the view queue stops the spinner on the UI thread after the current work; the
     * null check covers a call before the views are bound.
     */
    private void scheduleRefreshStop() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.post(this::stopRefreshing);
        }
    }

    private void stopRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }

    private void triggerRefreshStop() {
        scheduleRefreshStop();
    }

    /**
     * A group punch result of 1 counts as success, and any other value as fail.
     */
    private void onGroupPunchResult(TodayHabit.NoPunchCardInfoBean item, int result) {
        if (result == 1) {
            habitAdapter.updateCurrentResult("success", 0);
        } else {
            habitAdapter.updateCurrentResult("fail", 0);
        }
        loadHabits(false);
        openCongratulation(item);
    }

    private void onGroupPunchUpdated(int result) {
        if (result == 1) {
            habitAdapter.updateCurrentResult("success", 1);
        } else {
            habitAdapter.updateCurrentResult("fail", 1);
        }
        loadHabits(false);
    }

    private void showFishBubble() {
        playSoundEffect(npcSoundId);
        // The random index stays within the array: with 5 texts, a random 0.73 gives index 3.
        int index = (int) (Math.random() * bubbleTexts.length);
        tvBubble.setText(bubbleTexts[index]);
        tvBubble.setVisibility(View.VISIBLE);
        // The fish cannot be tapped until hideBubble runs 5000 ms later.
        ivFish.setClickable(false);
        new Handler().postDelayed(this::hideBubble, 5000);
    }

    private void hideBubble() {
        // This runs five seconds after it was scheduled, when the bound views may already be gone.
        if (tvBubble == null) {
            return;
        }

        tvBubble.setVisibility(View.GONE);
        ivFish.setClickable(true);
    }

    private void showFishIdle() {
        lottieAnimationView.setVisibility(View.GONE);
        lottieAnimationView.pauseAnimation();
        ivFish.setVisibility(View.VISIBLE);
        ivFish.setBackgroundResource(R.drawable.icon_fish);
    }

    /**
     * 恭喜习惯
     */
    private void openCongratulation(TodayHabit.NoPunchCardInfoBean item) {
        String today = DateUtils.getToday();
        // The day count includes the start day: if daysBetween gives 29, days is 30, and a habit
        // whose days is "30" opens the congratulation screen.
        int days = DateUtils.daysBetween(today, item.getBegin_date()) + 1;
        int habitDays = Integer.parseInt(item.getDays());
        if (days == habitDays) {
            // The check lets a reply that arrives after the fragment has detached open nothing.
            if (getContext() != null) {
                Intent intent = new Intent();
                intent.putExtra("begin_date", item.getBegin_date());
                intent.putExtra("habit_id", item.getHabit_id());
                intent.putExtra("key", deviceSelector.getTimePalaceId());
                intent.setClass(getContext(), CongratulationActivity.class);
                startActivity(intent);
            }
        }
    }

    private void playSoundEffect(int resId) {
        // Plays at full left and right volume, priority 1, with no loop and at normal rate.
        soundPool.play(resId, 1, 1, 1, 0, 1);
    }

    private void playEffect(int soundId) {
        playSoundEffect(soundId);
    }

    private int getNoOpenSoundId() {
        return noOpenSoundId;
    }

    private int getScheduleSoundId() {
        return scheduleSoundId;
    }

    private int getItemSoundId() {
        return itemSoundId;
    }

    /**
     * The join point described once for onClick; the ClickThrottle annotation is cached lazily on
     * the first click.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;
    private static Annotation onClickAnnotation;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // Describes the execution of the public void onClick(View) method, which each click's join
        // point is built from.
        Factory factory = new Factory("GoodHabitFragment.java", GoodHabitFragment.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.telnovex.timer.fragments.GoodHabitFragment", "android.view.View", "view", "", "void"), 906);
    }

    @ClickThrottle
    @SuppressLint("NonConstantResourceId")
    @OnClick(
            {
                    R.id.rel_water,
                    R.id.rel_graduate,
                    R.id.rel_create_habit,
                    R.id.iv_fish,
                    R.id.rel_complete,
                    R.id.rel_create_group_habit,
                    R.id.lottie_view
            }
    )
    public void onClick(View view) {
        // Every listed click goes through onClickAspect with the cached ClickThrottle annotation,
        // which decides whether handleClick runs. Any throwable is thrown again unchanged.
        try {
            JoinPoint thisJoinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            ClickFilter clickFilter = ClickFilter.aspectOf();
            ProceedingJoinPoint joinPoint = (ProceedingJoinPoint) thisJoinPoint;
            Annotation annotation = onClickAnnotation;
            if (annotation == null) {
                annotation = GoodHabitFragment.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(ClickThrottle.class);
                onClickAnnotation = annotation;
            }
            onClickAspect(this, view, thisJoinPoint, clickFilter, joinPoint, (ClickThrottle) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Drops repeated clicks on the same view within the ClickThrottle interval.
    private static void onClickAspect(GoodHabitFragment goodHabitFragment, View view, JoinPoint thisJoinPoint, ClickFilter clickFilter, ProceedingJoinPoint joinPoint, ClickThrottle throttle) {
        Object[] args = joinPoint.getArgs();
        View v = null;

        for (Object arg : args) {
            if (arg instanceof View)
                v = (View) arg;
        }

        if (v != null) {
            long currentTime = Calendar.getInstance().getTimeInMillis();
            // A click is dropped only when it is both within the throttle interval and on the same
            // view id as the last accepted one. With an interval of 1000 ms, a second tap on the
            // same view after 400 ms is dropped, while a tap on another view passes and becomes
            // the new last click. The time and id are held on the shared ClickFilter aspect
            // instance.
            if (currentTime - ClickFilter.getLastTime(clickFilter) < throttle.value() && v.getId() == ClickFilter.getLastId(clickFilter)) {
                return;
            } else {
                ClickFilter.setLastTime(clickFilter, currentTime);
                ClickFilter.setLastId(clickFilter, v.getId());

                // 单击事件注入拦截成功，直接执行相关代码
                goodHabitFragment.handleClick(view);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
