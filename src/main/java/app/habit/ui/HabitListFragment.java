/*
 * Shows today's habits for the device chosen in a DeviceSelector. It fetches them from the server
 * and renders them through a NoPunchCardAdapter with punch, edit, delete and drag-to-reorder
 * actions. loadHabits is the hub: device switches, resume, events, activity results, punches and
 * deletions all end by calling it, and a sequence counter drops responses that arrive after a
 * newer call. The selected device's isT1OrT2 flag switches between a challenge layout (show-all
 * toggle, saved per-device ordering, more menu) and a layout with lock overlays and a daily
 * draw-card banner. Edit dialogs store their choices in shared fields (habitName, timeClock,
 * timerType, toolBindingJson and others) before calling updateHabit, which reads those fields to
 * build its request.
 */
package app.habit.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.MainActivity;
import com.telnovex.timer.activities.growth.GrowthArchiveActivity;
import com.telnovex.timer.activities.habit.CongratulationActivity;
import com.telnovex.timer.activities.habit.CreateGoodHabitActivity;
import com.telnovex.timer.activities.habit.EditHabitActivity;
import com.telnovex.timer.activities.habit.GoodHabitDetailActivity;
import com.telnovex.timer.activities.habit.HabitBrainActivity;
import com.telnovex.timer.activities.habit.HabitChallengeDetailActivity;
import com.telnovex.timer.activities.habit.HabitSettingsActivity;
import com.telnovex.timer.activities.habit.HabitWallActivity;
import com.telnovex.timer.config.Constant;
import com.telnovex.timer.im.habit.HabitAgentActivity;
import com.telnovex.timer.model.Audio;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.CommonModel;
import com.telnovex.timer.model.Device;
import com.telnovex.timer.model.EventBusMessage;
import com.telnovex.timer.model.GroupMember;
import com.telnovex.timer.model.MiniAppPermission;
import com.telnovex.timer.model.ScheduleModel;
import com.telnovex.timer.model.ScheduleToolBinding;
import com.telnovex.timer.model.TodayHabit;
import com.telnovex.timer.model.TodayHabit.NoPunchCardInfoBean;
import com.telnovex.timer.model.TomatoSetting;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResponseResult;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;
import com.telnovex.timer.utils.BadgeUtils;
import com.telnovex.timer.views.DrawCardDialog;
import com.telnovex.timer.views.dialog.CannotOpenDialog;
import com.telnovex.timer.views.dialog.ClockSelectDialog;
import com.telnovex.timer.views.dialog.GroupPunchDialog;
import com.telnovex.timer.views.dialog.HabitChallengeDayDialog;
import com.telnovex.timer.views.dialog.NoDeviceDialog;
import com.telnovex.timer.views.dialog.ShowDrawCardDialog;
import com.telnovex.timer.views.dialog.ToolSelectDialog;


import app.voice.DeviceSelector;

import app.prefs.AppSettings;

import app.util.ClickThrottle;
import app.util.DateUtils;
import app.util.FirmwareUpdateHelper;
import app.util.ImageLoader2;
import app.util.ToastHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.adapter.NoPunchCardAdapter;

import adapter.RecyclerViewHolder;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import app.binding.MainScreenBinding4;

import app.db.AudioDao;

/**
 * Fragment backed by MainScreenBinding4 that also acts as the click listener for the lock
 * overlays, wall, archive, open-card and draw views. Many members read the view fields without
 * null checks, so initView must run before loadHabits or any handler.
 */
public class HabitListFragment extends BaseBindingFragment<MainScreenBinding4> implements View.OnClickListener {
    /**
     * Request code for the edit and detail screens; onActivityResult reloads the list when one of
     * them returns RESULT_OK.
     */
    public static final int REQUEST_CODE_REFRESH = 1000;

    public RecyclerView habitList;
    public SwipeRefreshLayout refreshLayout;
    public RelativeLayout lockOverlay;
    public RelativeLayout groupLockOverlay;
    public ImageView lockIcon;
    public TextView lockText;
    public ImageView drawButton;
    public LottieAnimationView animationView;
    public TextView tipText;
    public TextView emptyText;
    /**
     * Supplies the selected device and its time palace id; loadHabits reads the id on every call
     * and compares it with currentDeviceId.
     */
    public DeviceSelector deviceManager;
    public NoPunchCardAdapter habitAdapter;
    /**
     * Recomputed by refreshHeaderByDevice from the selected device's isT1OrT2; true selects the
     * challenge layout with ordering and show-all, false selects the lock-overlay layout.
     */
    public boolean isT1Device;
    /**
     * Only honoured when isT1Device is true: while false, loadHabits drops habits that canPunch
     * rejects. It is reset to false on resume and whenever the device is not T1/T2.
     */
    public boolean showAll;
    /**
     * Device id that the adapter's rows belong to; it is set only after a successful load and
     * cleared when loadHabits sees a different id, so old rows are discarded before the new
     * request.
     */
    public String currentDeviceId;
    /**
     * Keeps the empty-area touch listener from being added to habitList again when the adapter is
     * rebuilt after a device switch.
     */
    public boolean touchAttached;
    public ConstraintLayout headerLayout;
    public ImageView deviceAvatar;
    public TextView headerTitle;
    public TextView headerSubtitle;
    public TextView headerHint;
    public String[] encouragePhrases;
    /**
     * Reset to true at the start of each successful load and cleared when any punchable personal
     * habit has a "fail" result; with hasHabitsToday and cardOpened it decides drawUnlocked, which
     * showTip checks.
     */
    public boolean punchAllowed;
    public boolean hasHabitsToday;
    public boolean drawUnlocked;
    /**
     * Mirrors the server's is_today_draw_card on every applied load; onDrawComplete sets it early
     * so the reload that follows shows the opened banner.
     */
    public boolean cardOpened = false;
    /**
     * Last clock dialog opened by showClockDialog; onActivityResult stops its preview once a
     * returned recording is stored.
     */
    public ClockSelectDialog clockDialog;
    /**
     * Created in initView with one stream and released in onDestroy; the four ids below are the
     * clips loaded into it.
     */
    public SoundPool soundPool;
    public int soundStartId, soundClickId, soundTickId, soundAlertId;
    /**
     * Created once by setupItemTouch and stays null until the first adapter has been built.
     */
    public ItemTouchHelper itemTouchHelper;
    /**
     * Incremented by every loadHabits call; a response is applied only if the value it captured
     * still equals this field.
     */
    public long requestSeq;

    /**
     * Stops tryOpenArchive from launching the archive twice while the fragment stays started;
     * onStart clears it.
     */
    public boolean archiveOpened;
    /**
     * Pending silent update check started by tryOpenArchive; onStop and onDestroyView abort it and
     * null it out.
     */
    public FirmwareUpdateHelper.UpdateTask archiveTask;
    /**
     * Plays at full volume on both channels, priority 1, with no loop and normal rate; soundPool
     * must already exist from initView.
     */
    private void playSound(int soundId) {
        soundPool.play(soundId, 1, 1, 1, 0, 1);
    }
    @Override
    public MainScreenBinding4 createBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return MainScreenBinding4.inflate(inflater, container, false);
    }

    /**
     * Caches views, wires listeners, loads sounds and the device selector, and fetches habits at
     * once only when a device is already selected. Afterwards it checks the daily group-habit
     * notice, applies stored tomato settings and registers for events.
     */
    @Override
    public void initView() {
        showAll = false;
        habitList = getBinding().rvHabits;
        touchAttached = false;
        refreshLayout = getBinding().refreshLayout;
        lockOverlay = getBinding().layoutLock;
        groupLockOverlay = getBinding().layoutGroupLock;
        lockIcon = getBinding().ivLock;
        lockText = getBinding().tvLock;
        drawButton = getBinding().ivDraw;
        animationView = getBinding().lottieDraw;
        tipText = getBinding().tvTip;
        emptyText = getBinding().tvEmpty;
        headerLayout = getBinding().layoutDevice.clHeader;
        deviceAvatar = getBinding().layoutDevice.ivAvatar;
        headerTitle = getBinding().layoutDevice.tvTitle;
        headerSubtitle = getBinding().layoutDevice.tvSubtitle;
        headerHint = getBinding().layoutDevice.tvHint;

        getBinding().layoutLock.setOnClickListener(this);
        // A long press on the lock overlay opens the agent screen through onAgentClick, while a
        // plain click goes to onClick.
        getBinding().layoutLock.setOnLongClickListener(this::onHabitLongClick);
        getBinding().layoutGroupLock.setOnClickListener(this);
        getBinding().btnHabitWall.setOnClickListener(this);
        getBinding().btnGrowthArchive.setOnClickListener(this);
        getBinding().btnOpenCard.setOnClickListener(this);
        getBinding().ivDraw.setOnClickListener(this);
        getBinding().lottieDraw.setOnClickListener(this);
        getBinding().btnMore.setOnClickListener(this::onMoreClick);
        getBinding().btnToggleAll.setOnClickListener(this::onToggleAllClick);
        getBinding().btnAdd.setOnClickListener(this::onAddClick);
        getBinding().btnAdd.setOnLongClickListener(this::onHelpLongClick);
        // One listener is shared by the root and every container, so a tap on any blank area folds
        // a swipe row left open in the adapter.
        View.OnClickListener refreshClose = this::onRefreshClick;
        getBinding().getRoot().setOnClickListener(refreshClose);
        getBinding().layoutContent.setOnClickListener(refreshClose);
        getBinding().scrollView.setOnClickListener(refreshClose);
        getBinding().layoutTop.setOnClickListener(refreshClose);
        getBinding().layoutChallengeBar.setOnClickListener(refreshClose);
        getBinding().layoutBottom.setOnClickListener(refreshClose);
        refreshLayout.setColorSchemeColors(Color.parseColor("#ff6600"));
        refreshLayout.setOnRefreshListener(this::onSwipeRefresh);
        animationView.setImageAssetsFolder("images");
        encouragePhrases = getResources().getStringArray(R.array.k);

        // Maximum streams is 1, so at most one clip plays at a time.
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        soundStartId = soundPool.load(getContext(), R.raw.x7, 1);
        soundClickId = soundPool.load(getContext(), R.raw.a5, 1);
        soundTickId = soundPool.load(getContext(), R.raw.Y4, 1);
        soundAlertId = soundPool.load(getContext(), R.raw.Z4, 1);
        deviceManager = new DeviceSelector(getContext(), headerLayout, deviceAvatar, headerTitle, headerSubtitle, headerHint);
        deviceManager.setListener(this::onDeviceSelected);
        deviceManager.bind();
        // With no device yet, the list stays empty until onDeviceSelected or a deviceInfoChanged
        // event supplies one.
        if (deviceManager.getDevice() != null) {
            loadHabits(false);
        }

        // Today's date is stored as a boolean preference key only after the server reports a
        // positive group-habit result, so the check repeats on each creation until that happens on
        // a given day.
        if(!AppSettings.contains(getContext(), DateUtils.today())) {
            checkGroupHabit();
        }

        // Stored tomato settings replace the field defaults of 25, 5, 15 and 4; showToolDialog
        // offers these values when a habit has none of its own.
        TomatoSetting tomatoSetting = AppSettings.getTomatoSetting(getActivity());
        if(tomatoSetting != null) {
            tomatoPeriod = tomatoSetting.getPeriod();
            shortRestPeriod = tomatoSetting.getShortPeriod();
            longRestPeriod = tomatoSetting.getLongPeriod();
            longRestNum = tomatoSetting.getLongRequestNum();
        }
        // Registration lasts until onDestroy. Because onMessage is a sticky subscriber, EventBus
        // hands over any sticky EventBusMessage already posted as soon as registration happens.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    /**
     * onResume 时退出"展开全部"，必要时重新加载列表
     */
    public void refreshOnResume() {
        // The old state decides whether to refetch: the collapsed view filters on the server data
        // inside loadHabits, so leaving show-all needs a new load, while an already collapsed list
        // does not.
        boolean hadShowAll = showAll;
        showAll = false;
        updateToggleIcon();
        if (habitAdapter != null) {
            habitAdapter.setEditMode(isT1Device, false);
        }
        if (hadShowAll && isT1Device && deviceManager != null) {
            loadHabits(false);
        }
    }

    /**
     * 更多菜单按钮点击
     */
    private void onMoreClick(View v) {
        showMoreMenu();
    }

    /**
     * 展开全部 / 收起切换
     */
    private void onToggleAllClick(View v) {
        toggleShowAll();
    }

    /**
     * 添加习惯按钮点击
     */
    private void onAddClick(View v) {
        createHabit();
    }

    /**
     * 空白区域点击：收起已展开的侧滑菜单
     */
    private void onRefreshClick(View v) {
        closeOpenSwipe();
    }

    /**
     * Does nothing outside T1/T2 mode. Flipping showAll reloads from the server because the
     * filtering happens in loadHabits and not in the adapter.
     */
    public final void toggleShowAll() {
        if (!isT1Device) {
            return;
        }
        showAll ^= true;
        updateToggleIcon();
        loadHabits(false);
    }

    public final void updateToggleIcon() {
        getBinding().btnToggleAll.setImageResource(showAll ? R.drawable.I5 : R.drawable.H5);
        getBinding().btnToggleAll.setContentDescription(showAll ? getString(R.string.cd) : getString(R.string.bd));
    }

    /**
     * Builds a full-height popup in code: a device header with a settings icon, followed by wall
     * and brain items separated by dividers. getSelectedDevice has already shown the no-device
     * dialog when it returns null. The popup is focusable and outside-touchable, so a tap
     * elsewhere dismisses it.
     */
    public final void showMoreMenu() {
        Device device = getSelectedDevice();
        if (device == null) {
            return;
        }
        LinearLayout menuLayout = new LinearLayout(requireContext());
        menuLayout.setOrientation(LinearLayout.VERTICAL);
        menuLayout.setPadding(dpToPx(15), dpToPx(17), 0, 0);
        menuLayout.setBackgroundColor(Color.WHITE);
        LinearLayout header = new LinearLayout(requireContext());
        header.setGravity(Gravity.CENTER_VERTICAL);
        ImageView headerIcon = new ImageView(requireContext());
        LinearLayout.LayoutParams headerIconParams = new LinearLayout.LayoutParams(dpToPx(40), dpToPx(40));
        headerIconParams.setMarginEnd(dpToPx(8));
        header.addView(headerIcon, headerIconParams);
        ImageLoader2.loadDefaultImage(requireContext(), device.getFavico_url(), headerIcon);
        TextView deviceName = createLabel(device.getNick_name(), 21, true);
        header.addView(deviceName, new LinearLayout.LayoutParams(0, dpToPx(55), 1));
        ImageView headerMenuIcon = new ImageView(requireContext());
        headerMenuIcon.setImageResource(R.drawable.Xb);
        headerMenuIcon.setPadding(dpToPx(8), dpToPx(8), dpToPx(8), dpToPx(8));
        header.addView(headerMenuIcon, new LinearLayout.LayoutParams(dpToPx(50), dpToPx(50)));
        menuLayout.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(55)));
        menuLayout.addView(createDivider());
        TextView wall = createMenuItem(getString(R.string.Vc));
        TextView brain = createMenuItem(getString(R.string.yc));
        menuLayout.addView(wall);
        menuLayout.addView(createDivider());
        menuLayout.addView(brain);
        menuLayout.addView(createDivider());
        // The popup leaves 125dp of the screen uncovered; on a 1080px-wide screen at density 3
        // that is 1080 − 375 = 705px wide.
        int width = getResources().getDisplayMetrics().widthPixels - dpToPx(125);
        PopupWindow popup = new PopupWindow(menuLayout, width, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popup.setOutsideTouchable(true);
        popup.setElevation(dpToPx(12));
        wall.setOnClickListener(v -> onWallClick(popup, v));
        brain.setOnClickListener(v -> onBrainClick(popup, v));
        headerMenuIcon.setOnClickListener(v -> onSettingsClick(popup, v));
        popup.showAtLocation(requireView(), Gravity.TOP | Gravity.START, 0, 0);
    }

    /**
     * Dismisses the popup before navigating so it does not remain over the wall screen after
     * returning.
     */
    public final void onWallClick(PopupWindow popup, View v) {
        popup.dismiss();
        launcher.launchWithString(deviceManager.getTimePalaceId(), HabitWallActivity.class);
    }

    public final void onBrainClick(PopupWindow popup, View v) {
        popup.dismiss();
        openBrain();
    }

    /**
     * Settings receives the device id under the "key" extra, the same extra name used by the
     * brain, create and edit screens.
     */
    public final void onSettingsClick(PopupWindow popup, View v) {
        popup.dismiss();
        Intent intent = new Intent(requireActivity(), HabitSettingsActivity.class);
        intent.putExtra("key", deviceManager.getTimePalaceId());
        startActivity(intent);
    }

    public final void scrollToTop() {
        getBinding().scrollView.scrollTo(0, 0);
    }

    /**
     * The height of 1 is raw pixels, not dp, so the line stays one pixel thick on every density.
     */
    public final View createDivider() {
        View line = new View(requireContext());
        line.setBackgroundColor(Color.parseColor("#DDDDDD"));
        line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return line;
    }

    /**
     * Appends spaces and a chevron to the text, and sets 68dp tall rows with a little start
     * padding.
     */
    public final TextView createMenuItem(String text) {
        TextView item = createLabel(text + "    ›", 20, false);
        item.setPadding(dpToPx(1), 0, dpToPx(16), 0);
        item.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(68)));
        return item;
    }

    /**
     * Null or empty text falls back to a placeholder string resource; the size argument is
     * interpreted as sp by setTextSize.
     */
    public final TextView createLabel(String text, int sp, boolean bold) {
        TextView view = new TextView(requireContext());
        view.setText(TextUtils.isEmpty(text) ? getString(R.string.Ic) : text);
        view.setTextColor(Color.parseColor("#111111"));
        view.setTextSize(sp);
        view.setGravity(Gravity.CENTER_VERTICAL);
        if (bold) {
            view.setTypeface(Typeface.DEFAULT_BOLD);
        }
        return view;
    }

    /**
     * Rounds to the nearest pixel; for example 15dp at density 2.75 gives 41.25, which becomes 41.
     */
    private int dpToPx(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    /**
     * 打开习惯大脑页面
     */
    public final void openBrain() {
        Intent intent = new Intent(requireActivity(), HabitBrainActivity.class);
        intent.putExtra("key", deviceManager.getTimePalaceId());
        startActivity(intent);
    }

    /**
     * 编辑习惯UI，新旧两种模式打开不同的 Activity
     */
    public final void editHabit(NoPunchCardInfoBean item) {
        // Agent-plan habits cannot be edited here, and a null item is ignored.
        if (item == null || item.isAgentPlan()) {
            return;
        }
        Intent intent = new Intent(requireActivity(), isT1Device ? CreateGoodHabitActivity.class : EditHabitActivity.class);
        if (isT1Device) {
            intent.putExtra("habit_edit_mode", true);
            intent.putExtra("habit_edit_id", item.getHabit_id());
            intent.putExtra("key", deviceManager.getTimePalaceId());
        } else {
            intent.putExtra("habit_id", item.getHabit_id());
            intent.putExtra("habit_name", item.getName());
            intent.putExtra("time_clock", item.getTime_manage_clock_datetime());
        }
        // Using the refresh request code lets onActivityResult reload the list when either editor
        // returns RESULT_OK.
        startActivityForResult(intent, REQUEST_CODE_REFRESH);
    }

    /**
     * 按 SP 里存的 habitId 顺序排，没存过就保持服务器默认顺序。
     */
    public final void applySavedOrder(List<NoPunchCardInfoBean> list, String deviceId) {
        SharedPreferences sp = requireContext().getSharedPreferences("habit_ui_order", Context.MODE_PRIVATE);
        String order = sp.getString(orderKey(deviceId), "");
        if (TextUtils.isEmpty(order)) {
            return;
        }
        // The stored value is the comma-joined id list written by persistOrder, and each id maps
        // to its position. For "b,a", b maps to 0 and a to 1; if an id repeats, its later position
        // wins.
        String[] ids = order.split(",");
        Map<String, Integer> idIndex = new LinkedHashMap<>();
        for (int i = 0; i < ids.length; i++) {
            idIndex.put(ids[i], i);
        }
        // The habits' current positions act as a tie-break for ids missing from the saved order.
        // Saved "b,a" with server list [a, c, b] sorts to [b, a, c], so c keeps its server
        // position after the ordered ones.
        Map<NoPunchCardInfoBean, Integer> fallback = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            fallback.put(list.get(i), i);
        }
        Collections.sort(list, (a, b) -> compareByOrder(idIndex, fallback, a, b));
    }

    /**
     * Ids with a saved index sort by that index, and any saved id comes before any unsaved one.
     * Unsaved items compare by their fallback index, so both items must be keys of fallback or the
     * unboxing of a null throws.
     */
    public static int compareByOrder(Map<String, Integer> idIndex, Map<NoPunchCardInfoBean, Integer> fallback, NoPunchCardInfoBean a, NoPunchCardInfoBean b) {
        Integer ia = idIndex.get(a.getHabit_id());
        Integer ib = idIndex.get(b.getHabit_id());
        if (ia != null && ib != null) {
            return ia - ib;
        }
        if (ia != null) {
            return -1;
        }
        if (ib != null) {
            return 1;
        }
        return fallback.get(a) - fallback.get(b);
    }

    /**
     * A null or empty device id falls back to a shared "default" key, which applySavedOrder and
     * persistOrder both use.
     */
    public final String orderKey(String deviceId) {
        return "habit_challenge_order_" + (TextUtils.isEmpty(deviceId) ? "default" : deviceId);
    }

    /**
     * Opens the agent only when HabitSettingsActivity reports the brain as enabled for this device
     * id; otherwise it shows a timed toast.
     */
    public final void onAgentClick() {
        String deviceId = deviceManager == null ? null : deviceManager.getTimePalaceId();
        if (!HabitSettingsActivity.isBrainEnabled(requireContext(), deviceId)) {
            ToastHelper.showTimed(getContext(), getString(R.string.zc));
            return;
        }
        openAgent();
    }

    /**
     * The agent needs a T1/T2 device; other devices get a toast, and a missing device gets the
     * no-device dialog from getSelectedDevice.
     */
    public final void openAgent() {
        Device device = getSelectedDevice();
        if (device == null) {
            return;
        }
        if (!device.isT1OrT2()) {
            ToastHelper.showTimed(getContext(), getString(R.string.Yb));
            return;
        }
        HabitAgentActivity.start(requireActivity(), device.getTime_palace_id(), device.getNick_name());
    }

    /**
     * Returning true consumes the long press, so no click is delivered after it.
     */
    public final boolean onHabitLongClick(View v) {
        onAgentClick();
        return true;
    }

    public final boolean onHelpLongClick(View v) {
        onAgentClick();
        return true;
    }

    /**
     * Starts a silent update check and opens the growth archive when the check says to proceed.
     * The guards stop it while the fragment is hidden, after an archive has already opened, or
     * while a previous check is still running. The callback rechecks the state because the user
     * may switch devices or leave the screen before it fires.
     */
    public final void tryOpenArchive() {
        if (!isAdded() || !isResumed() || getView() == null) {
            return;
        }
        if (archiveOpened) {
            return;
        }
        if (archiveTask != null && archiveTask.isAlive()) {
            return;
        }
        final Device device = getSelectedDevice();
        if (device == null) {
            return;
        }
        if (!device.isT1OrT2()) {
            ToastHelper.showTimed(getContext(), getString(R.string.Yb));
            return;
        }
        final String deviceId = device.getTime_palace_id();
        // The root view is captured so that a recreated view no longer matches, which makes
        // canCancel return false.
        final View anchor = getView();

        archiveTask = FirmwareUpdateHelper.checkUpdateSilently(requireActivity(), deviceId, getString(R.string.Vb), new FirmwareUpdateHelper.UpdateCallback() {
            @Override
            public boolean canCancel() {
                // Returns true only while the fragment still shows the same view and both the
                // stored current device and the selector still hold the device the check started
                // for.
                if (!isAdded() || !isResumed() || getView() != anchor || deviceManager == null) {
                    return false;
                }
                Device current = AppSettings.getCurrentDevice(requireContext());
                return current != null
                        && TextUtils.equals(deviceId, current.getTime_palace_id())
                        && TextUtils.equals(deviceId, deviceManager.getTimePalaceId());
            }

            @Override
            public void onProceed() {
                if (!canCancel() || archiveOpened) {
                    return;
                }
                // 跳转前重新从本地取最新设备数据
                Device current = AppSettings.getDeviceById(requireContext(), deviceId);
                if (current == null) {
                    return;
                }
                // Set before launching, so a second onProceed while the fragment stays started
                // returns early.
                archiveOpened = true;
                GrowthArchiveActivity.launch(
                        requireActivity(),
                        deviceId,
                        TextUtils.isEmpty(current.getNick_name()) ? getString(R.string.Pb) : current.getNick_name(),
                        GrowthArchiveActivity.captureImageDataUrl(deviceAvatar, current.getFavico_url()));
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Coming back to the screen allows the archive to be opened again.
        archiveOpened = false;
    }

    /**
     * Reloads device data and refetches only when the selected id differs from the one the rows
     * were built for. refreshOnResume may already have started a load; requestSeq makes sure only
     * the latest response is applied.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshOnResume();
        DeviceSelector selector = deviceManager;
        if (selector != null) {
            selector.load();
            if (!TextUtils.equals(currentDeviceId, deviceManager.getTimePalaceId())) {
                loadHabits(false);
            }
        }
    }

    @Override
    public void onStop() {
        // Aborting keeps a late callback from launching the archive while the fragment is stopped.
        if (archiveTask != null) {
            archiveTask.abort();
        }
        archiveTask = null;
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        if (archiveTask != null) {
            archiveTask.abort();
        }
        archiveTask = null;
        super.onDestroyView();
    }

    public final void onSwipeRefresh() {
        // Passing true makes the response or failure handler stop the swipe spinner.
        loadHabits(true);
    }

    /**
     * Persists the new device, clears its unfinished badge and broadcasts deviceInfoChanged "3".
     * This fragment's own onMessage also receives that broadcast and may start a load, so
     * requestSeq keeps only the last of the two loads.
     */
    public final void onDeviceSelected(Device device) {
        AppSettings.saveCurrentDevice(getContext(), device);
        BadgeUtils.setUnfinishedHabit(getContext(), device.getTime_palace_id(), false);
        org.greenrobot.eventbus.EventBus.getDefault().post(EventBusMessage.getInstance("deviceInfoChanged", "3"));
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).refreshTabRedDots();
        }
        loadHabits(false);
    }

    private void createHabit() {
        // Without a device id the no-device dialog is shown instead; the create screen receives
        // type 0 and the device id.
        if (deviceManager.getTimePalaceId() == null) {
            new NoDeviceDialog(requireActivity()).show();
            return;
        }
        Intent intent = new Intent(requireActivity(), CreateGoodHabitActivity.class);
        intent.putExtra("type", 0);
        intent.putExtra("key", deviceManager.getTimePalaceId());
        startActivity(intent);
    }

    public final void triggerHaptic() {
        // Falls back to the root view when the list is not there, and does nothing if neither
        // exists.
        View v = habitList != null ? habitList : getView();
        if (v != null) {
            v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        }
    }

    /**
     * Checks run in a fixed order: no punchable habits, card already opened, draw still locked.
     * Each failure shows its own CannotOpenDialog state. When all checks pass, the draw dialog
     * opens and calls onDrawComplete when finished.
     */
    public final void showTip() {
        if (!hasHabitsToday) {
            new CannotOpenDialog(requireContext(), CannotOpenDialog.State.EMPTY).show();
            return;
        }
        if (cardOpened) {
            new CannotOpenDialog(requireContext(), CannotOpenDialog.State.OPENED).show();
            return;
        }
        if (!drawUnlocked) {
            new CannotOpenDialog(requireContext(), CannotOpenDialog.State.LOCKED).show();
            return;
        }
        new DrawCardDialog(getContext(), deviceManager.getTimePalaceId())
                .setCallback(this::onDrawComplete)
                .show();
    }

    private void showTipAnimation() {
        playSound(soundClickId);
        // Math.random() is below 1, so the index stays in [0, length); with 4 phrases and 0.73,
        // the index is 2.
        int idx = (int) (Math.random() * encouragePhrases.length);
        tipText.setText(encouragePhrases[idx]);
        tipText.setVisibility(View.VISIBLE);
        drawButton.setClickable(false);
        // The draw button stays unclickable for five seconds until hideTip restores it; the
        // no-argument Handler posts to the current thread's looper.
        new Handler().postDelayed(this::hideTip, 5000);
    }

    public final void hideTip() {
        if (tipText == null) {
            return;
        }
        tipText.setVisibility(View.GONE);
        drawButton.setClickable(true);
    }

    public final void onDrawComplete() {
        // Marks the card opened locally before the reload so the banner switches even before the
        // server confirms it.
        cardOpened = true;
        loadHabits(false);
    }

    public final void startDragItem(RecyclerViewHolder holder) {
        // setupItemTouch registers this as the adapter's long-click listener, so a long press on a
        // row starts a drag.
        itemTouchHelper.startDrag(holder);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            // This branch expects "duration" and "path" extras and stores them as a recorder-type
            // Audio row in the current user's audio database, but only while a clock dialog
            // exists.
            if (requestCode == 10012) {
                if (data != null) {
                    int duration = data.getIntExtra("duration", 0);
                    String path = data.getStringExtra("path");
                    if (clockDialog != null) {
                        Audio audio = new Audio();
                        audio.setAudioName(DateUtils.timestampName());
                        audio.setAudioDuration(duration);
                        audio.setAudioUrl(path);
                        audio.setAudioType(Audio.AudioType_Recorder);
                        audio.setCreatedAt(DateUtils.currentDateTime());
                        List<Audio> audios = new ArrayList<>();
                        audios.add(audio);
                        String userId = AppSettings.getUser(getContext()).getUser_id();
                        AudioDao audioDao = new AudioDao(getContext(), userId);
                        boolean saved = audioDao.insertAll(audios);
                        audioDao.close();
                        // The preview is stopped only after the recording has been stored.
                        if (!saved) {
                            return;
                        }
                        clockDialog.stopPreview();
                    }
                }
            } else if (requestCode == REQUEST_CODE_REFRESH) {
                loadHabits(false);
            }
        }
    }

    /**
     * Dispatches on view id. Mc and Lc open the create screen with type 0 and 1, Zc opens the
     * wall, ad tries the archive, Zd and Ea open the draw flow, and Y6 shows an encouragement tip.
     * Branches that need a device show the no-device dialog when the id is null.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    @ClickThrottle
    public void onClick(View v) {
        if (v.getId() == R.id.Mc) {
            if (deviceManager.getTimePalaceId() == null) {
                new NoDeviceDialog(requireActivity()).show();
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("type", 0);
            intent.putExtra("key", deviceManager.getTimePalaceId());
            intent.setClass(requireActivity(),  CreateGoodHabitActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.Lc) {
            if (deviceManager.getTimePalaceId() == null) {
                new NoDeviceDialog(requireActivity()).show();
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("type", 1);
            intent.putExtra("key", deviceManager.getTimePalaceId());
            intent.setClass(requireActivity(),  CreateGoodHabitActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.Zc) {
            if (deviceManager.getTimePalaceId() == null) {
                new NoDeviceDialog(requireActivity()).show();
                return;
            }
            launcher.launchWithString(deviceManager.getTimePalaceId(), HabitWallActivity.class);
        } else if (v.getId() == R.id.ad) {
            tryOpenArchive();
        } else if (v.getId() == R.id.Zd) {
            showTip();
        } else if (v.getId() == R.id.Y6) {
            showTipAnimation();
        } else if (v.getId() == R.id.Ea) {
            showTip();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The pool is released here rather than in onDestroyView, so sounds stay loaded across
        // view recreation.
        if (soundPool != null) {
            soundPool.release();
        }
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    /**
     * For deviceInfoChanged "2", the status sync that loadHabits posts, it refetches only if the
     * selected id changed, so a status sync does not start another load. For "3" it always
     * refetches. "updateHabit" messages always refetch.
     */
    @org.greenrobot.eventbus.Subscribe(sticky = true)
    public void onMessage(EventBusMessage message) {
        if (message.msg.equals("deviceInfoChanged")) {
            if (message.value.equals("2") || message.value.equals("3")) {
                deviceManager.load();
                if (message.value.equals("3") || !TextUtils.equals(currentDeviceId, deviceManager.getTimePalaceId())) {
                    loadHabits(false);
                }
            }
        } else if (message.msg.equals("updateHabit")) {
            loadHabits(false);
        }
    }

    public final void deleteHabit(String habitId) {
        // On code "200" the list reloads; any other code shows the server's message as a toast.
        ClientService api = RetrofitUtil.createApi(ClientService.class, requireContext());
        retrofit2.Call call = api.habitDelete(AppSettings.getUser(requireContext()).getAccess_token(),
                habitId);
        new APIHttpClient<>(requireContext(), call).doRequest(new APIHttpResponseHandler() {
            @Override
            public void onSYouSuccess(Object response) {
                super.onSYouSuccess(response);
                BaseModel baseModel = (BaseModel) response;
                if ("200".equals(baseModel.getCode())) {
                    loadHabits(false);
                } else {
                    ToastHelper.showTimed(requireContext(), baseModel.getMsg());
                }
            }
        });
    }

    public final void showDeleteDialog(NoPunchCardInfoBean bean) {
        // Items without a habit id get no dialog; the confirmation button calls onDeleteConfirmed.
        if (bean != null && !TextUtils.isEmpty(bean.getHabit_id())) {
            new MaterialDialog.Builder(requireActivity()).title(R.string.qv).content(R.string.Pt).negativeText(R.string.y4).positiveText(R.string.B9).onPositive((dialog, action) -> onDeleteConfirmed(bean, dialog, action)).show();
        }
    }

    public final void onDeleteConfirmed(NoPunchCardInfoBean bean, MaterialDialog dialog, DialogAction action) {
        deleteHabit(bean.getHabit_id());
    }

    public final void closeOpenSwipe() {
        if (habitAdapter != null) {
            habitAdapter.closeOpenSwipe();
        }
    }

    public final void stopRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    /**
     * Creates the drag helper once. It allows up and down drags with swiping disabled, and
     * long-press dragging only in T1/T2 mode. Order changes during a drag are saved once, when the
     * drag ends in clearView. Later calls return at once, including after the adapter has been
     * rebuilt.
     */
    public final void setupItemTouch() {
        if (itemTouchHelper != null) {
            return;
        }
        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
            public boolean moved;

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder vh, @NonNull RecyclerView.ViewHolder target) {
                if (!isT1Device || habitAdapter == null) {
                    return false;
                }
                int from = vh.getBindingAdapterPosition();
                int to = target.getBindingAdapterPosition();
                // OR-ing keeps moved true once any step of the current gesture reordered rows,
                // even if a later step did not.
                moved = habitAdapter.moveItem(from, to) || moved;
                return moved;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder vh, int direction) {
            }

            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder vh) {
                super.clearView(recyclerView, vh);
                // Saves only when the gesture actually changed the order, then resets the flag for
                // the next drag.
                if (moved) {
                    persistOrder();
                }
                moved = false;
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return isT1Device;
            }
        });
        itemTouchHelper.attachToRecyclerView(habitList);
        if (habitAdapter != null) {
            habitAdapter.setLongClickListener(this::startDragItem);
        }
    }

    /**
     * Writes the adapter's current ids, comma-joined and skipping empty ones, under the current
     * device's key. Rows [a, (empty), c] are stored as "a,c", which applySavedOrder reads back on
     * the next load.
     */
    public final void persistOrder() {
        if (habitAdapter == null || deviceManager == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (NoPunchCardInfoBean item : habitAdapter.getData()) {
            if (TextUtils.isEmpty(item.getHabit_id())) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(item.getHabit_id());
        }
        SharedPreferences sp = requireContext().getSharedPreferences("habit_ui_order", Context.MODE_PRIVATE);
        sp.edit().putString(orderKey(deviceManager.getTimePalaceId()), sb.toString()).apply();
    }

    public final void setHeaderImage(int flag) {
        // Flag 0 and 1 pick their own banners, and any other value picks the third; only flag 2
        // shifts the banner up by 14dp.
        int imageId = flag == 0 ? R.drawable.C1 : (flag == 1 ? R.drawable.E1 : R.drawable.D1);
        getBinding().ivBanner.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        getBinding().ivBanner.setImageResource(imageId);
        getBinding().ivBanner.setTranslationY(flag == 2 ? -dpToPx(14) : 0);
    }

    public final void applyIdleViews() {
        animationView.setVisibility(View.GONE);
        animationView.pauseAnimation();
        drawButton.setVisibility(View.VISIBLE);
        drawButton.setBackgroundResource(R.drawable.T4);
        // The banner reflects cardOpened, so the idle view differs for opened and not-yet-opened
        // days.
        setHeaderImage(cardOpened ? 2 : 0);
    }

    public final void applyLoadingViews() {
        animationView.setVisibility(View.VISIBLE);
        animationView.playAnimation();
        drawButton.setVisibility(View.GONE);
        setHeaderImage(1);
        // The "date" preference holds the last day the draw prompt appeared, so the prompt shows
        // at most once per day; confirming it goes straight to showTip.
        if (AppSettings.getString(getContext(), "date") != null && AppSettings.getString(getContext() , "date").equals(DateUtils.today())) {
            return;
        }

        AppSettings.saveString(getContext(), "date", DateUtils.today());
        new ShowDrawCardDialog(getActivity()).setOnConfirmListener(() -> {
            showTip();
        }).show();
    }

    /**
     * Asks the server about group habits for the selected device. When the result's isB1 is true,
     * it records today's date in settings and shows an informational dialog. Without a device it
     * does nothing.
     */
    public final void checkGroupHabit() {
        if (deviceManager.getTimePalaceId() == null) {
            return;
        }
        ClientService api = RetrofitUtil.createApi(ClientService.class, getContext());
        retrofit2.Call call = api.groupHabitCheck(AppSettings.getUser(getContext()).getAccess_token(),
                deviceManager.getTimePalaceId());
        new APIHttpClient<>(getContext(), call).doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError error, int code) {
                super.onFailure(error, code);
            }

            @Override
            public void onSYouSuccess(Object response) {
                super.onSYouSuccess(response);
                BaseModel result = (BaseModel) response;
                if (result.getCode().equals("200")) {
                    CommonModel data = (CommonModel) result.getData();
                    if (data.isB1()) {
                        AppSettings.saveBoolean(getContext(), DateUtils.today(), true);
                        new MaterialDialog.Builder(getActivity())
                                .content(getString(R.string.sb))
                                .positiveText(getString(R.string.B9))
                                .show();
                    }
                }
            }
        });
    }

    public final void openCongratulation(NoPunchCardInfoBean item) {
        int days = DateUtils.daysBetween(DateUtils.today(), item.getBegin_date());
        // Opens the congratulation screen on the day the count reaches the challenge length: if
        // daysBetween returns 6 and the habit's days is "7", 6 + 1 equals 7 and the screen opens.
        // The days value must be numeric text, or parseInt throws.
        if ((days + 1) == Integer.parseInt(item.getDays()) && getContext() != null) {
            Intent intent = new Intent();
            intent.putExtra("begin_date", item.getBegin_date());
            intent.putExtra("habit_id", item.getHabit_id());
            intent.putExtra("key", deviceManager.getTimePalaceId());
            intent.setClass(getContext(), CongratulationActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 上报打卡信息
     *
     * @param flag 打卡结果:true成功  false失败
     */
    public final void doPunch(NoPunchCardInfoBean habitInfo, boolean flag) {
        // Group habits go to GroupPunchDialog and skip the request below. The device's own member
        // entry (is_timepalace) first gets the stored device's nickname and avatar; only the first
        // such member is patched, and the device must be found in storage.
        if (habitInfo.getIs_group_habit() == 1) {
            Device device = AppSettings.getDeviceById(getContext(), deviceManager.getTimePalaceId());
            List<GroupMember> users = habitInfo.getUser_ids();
            for (GroupMember user : users) {
                if (user.is_timepalace()) {
                    user.setHead_url(device.getFavico_url());
                    user.setName(device.getNick_name());
                    break;
                }
            }
            new GroupPunchDialog(getContext(), users, habitInfo.getHabit_id(),
                    result -> onGroupPunchResult(habitInfo, result)).show();
            return;
        }
        // Personal habits send a success or fail result dated today. On code "200" the adapter is
        // updated with mode 0, the list reloads, and the congratulation check runs.
        String punchResult = flag ? "success" : "fail";
        ClientService api = RetrofitUtil.createApi(ClientService.class, getContext());
        retrofit2.Call call = api.habit_punch_card(AppSettings.getUser(getContext()).getAccess_token(),
                habitInfo.getHabit_id(), DateUtils.today(), punchResult);
        new APIHttpClient<>(getContext(), call).doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError error, int code) {
                super.onFailure(error, code);
            }

            @Override
            public void onSYouSuccess(Object response) {
                super.onSYouSuccess(response);
                BaseModel result = (BaseModel) response;
                if (result.getCode().equals("200")) {
                    habitAdapter.updateCurrentResult(punchResult, 0);
                    loadHabits(false);
                    openCongratulation(habitInfo);
                } else {
                    ToastHelper.showTimed(getContext(), result.getMsg());
                }
            }
        });
    }

    /**
     * 打卡更新状态
     *
     * @param flag 打卡结果:true成功  false失败
     */
    public final void doPunchUpdate(boolean flag, String habit_id, NoPunchCardInfoBean habitInfo) {
        // Uses the same group-habit handling as doPunch, but the dialog's result goes to
        // onPunchResult, which runs no congratulation check.
        if (habitInfo.getIs_group_habit() == 1) {
            Device device = AppSettings.getDeviceById(getContext(), deviceManager.getTimePalaceId());
            List<GroupMember> users = habitInfo.getUser_ids();
            for (GroupMember user : users) {
                if (user.is_timepalace()) {
                    user.setHead_url(device.getFavico_url());
                    user.setName(device.getNick_name());
                    break;
                }
            }
            new GroupPunchDialog(getContext(), users, habitInfo.getHabit_id(), this::onPunchResult).show();
            return;
        }
        // Calls the punch update endpoint, which takes no date, and passes mode 1 to
        // updateCurrentResult instead of the 0 used by doPunch.
        String punchResult = flag ? "success" : "fail";
        ClientService api = RetrofitUtil.createApi(ClientService.class, getContext());
        retrofit2.Call call = api.habit_punch_card_update(AppSettings.getUser(getContext()).getAccess_token(),
                habit_id, punchResult);
        new APIHttpClient<>(getContext(), call).doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError error, int code) {
                super.onFailure(error, code);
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
     * Central refresh. It resets views if the device changed, updates the header, fetches today's
     * habits, computes badge and draw state, filters and orders the rows, sets the lock overlays,
     * then builds or refills the adapter and syncs device status. The refresh flag only controls
     * the swipe spinner.
     */
    public final void loadHabits(boolean refresh) {
        // The captured sequence number is compared again in the response; a later call makes this
        // response stale.
        final long seq = ++requestSeq;
        final String timePalaceId = deviceManager.getTimePalaceId();
        // When the device changed since the last applied load, the adapter is dropped and the list
        // hidden, so rows of the previous device never show while the new request runs. A fresh
        // adapter is built on success.
        if (!TextUtils.equals(currentDeviceId, timePalaceId)) {
            currentDeviceId = null;
            if (habitAdapter != null) {
                habitAdapter.clear();
            }
            habitList.setAdapter(null);
            habitAdapter = null;
            habitList.setVisibility(View.GONE);
            emptyText.setVisibility(View.GONE);
            getBinding().layoutChallengeEmpty.setVisibility(View.GONE);
        }
        // Recomputes isT1Device before it is used as the request mode and as the filter below.
        refreshHeaderByDevice();
        // Without a device only the spinner is stopped, and no request is sent.
        if (deviceManager.getTimePalaceId() == null) {
            if (refresh) {
                stopRefreshAsync();
            }
            return;
        }
        ClientService api = RetrofitUtil.createApi(ClientService.class, getContext());
        final String deviceId = deviceManager.getTimePalaceId();
        //未打卡习惯红点
        BadgeUtils.setUnfinishedHabit(getContext(), deviceId, false);
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).refreshTabRedDots();
        }
        // The last argument is 1 for T1/T2 devices and 0 otherwise.
        retrofit2.Call call = api.my_habits(AppSettings.getUser(getContext()).getAccess_token(),
                deviceId, isT1Device ? 1 : 0);
        new APIHttpClient<>(getContext(), call).doRequest(new APIHttpResponseHandler() {
            @Override
            public void onSYouSuccess(Object response) {
                super.onSYouSuccess(response);
                // The spinner stops before the staleness check, so even a discarded response ends
                // the pull-to-refresh.
                if (refresh) {
                    stopRefreshAsync();
                }
                // 忽略过期请求或设备已切换后的响应
                if (!isAdded() || seq != requestSeq || !TextUtils.equals(deviceId, deviceManager.getTimePalaceId())) {
                    return;
                }

                BaseModel result = (BaseModel) response;
                if (result.getCode().equals("200")) {

                    TodayHabit todayHabit = (TodayHabit) result.getData();
                    cardOpened = todayHabit.is_today_draw_card();
                    punchAllowed = true;
                    List<NoPunchCardInfoBean> habits = new ArrayList<>();
                    boolean unfinished = false;
                    int activeHabits = 0;
                    // Unpunched habits are added first with status false, then punched ones with
                    // status true. activeHabits counts punchable personal habits from both lists,
                    // but only unpunched ones set the badge flag. Two enabled unpunched habits and
                    // one punched give 3 active, with the badge on.
                    if (todayHabit.getNo_punch_card_info() != null && todayHabit.getNo_punch_card_info().size() > 0) {
                        List<NoPunchCardInfoBean> unpunchedHabits = todayHabit.getNo_punch_card_info();
                        for (NoPunchCardInfoBean bean : unpunchedHabits) {
                            bean.setStatus(false);
                            habits.add(bean);
                            if (canPunch(bean) && bean.getIs_group_habit() == 0) {
                                activeHabits++;
                                unfinished = true;
                            }
                            // Any punchable personal habit whose result is "fail", in either list,
                            // blocks the draw for the day; group habits never affect it.
                            if (canPunch(bean) && "fail".equals(bean.getResult()) && bean.getIs_group_habit() == 0) {
                                punchAllowed = false;
                            }
                        }
                    }
                    BadgeUtils.setUnfinishedHabit(getContext(), deviceId, unfinished);
                    if (getActivity() instanceof MainActivity) {
                        ((MainActivity) getActivity()).refreshTabRedDots();
                    }
                    if (todayHabit.getPunch_card_info() != null && todayHabit.getPunch_card_info().size() > 0) {
                        List<NoPunchCardInfoBean> punchedHabits = todayHabit.getPunch_card_info();
                        for (NoPunchCardInfoBean bean : punchedHabits) {
                            bean.setStatus(true);
                            habits.add(bean);
                            if (canPunch(bean) && bean.getIs_group_habit() == 0) {
                                activeHabits++;
                            }
                            if (canPunch(bean) && "fail".equals(bean.getResult()) && bean.getIs_group_habit() == 0) {
                                punchAllowed = false;
                            }
                        }
                    }
                    List<NoPunchCardInfoBean> visibleHabits = new ArrayList<>();
                    // In T1/T2 mode with show-all off, disabled or completed habits are hidden;
                    // otherwise every fetched habit is kept.
                    for (NoPunchCardInfoBean item : habits) {
                        if (isT1Device && !showAll && !canPunch(item))
                            continue;
                        visibleHabits.add(item);
                    }
                    // The saved order is applied after filtering, so hidden habits do not take
                    // positions.
                    applySavedOrder(visibleHabits, deviceId);
                    hasHabitsToday = activeHabits > 0;
                    // For example: not yet opened, no failures and one active habit unlock the
                    // draw and show the animated view; a single failure keeps the idle view.
                    drawUnlocked = !cardOpened && punchAllowed && hasHabitsToday;
                    if (cardOpened) {
                        applyIdleViews();
                    } else if (drawUnlocked) {
                        applyLoadingViews();
                    } else {
                        applyIdleViews();
                    }
                    if(isT1Device) {
                        lockOverlay.setVisibility(View.GONE);
                        groupLockOverlay.setVisibility(View.GONE);
                    }else {
                        // Applies only outside T1/T2. With is_lock set, two or more active habits
                        // hide the overlay, while fewer show it unclickable. Without is_lock the
                        // overlay shows with a different text and icon and can be clicked.
                        if (todayHabit.is_lock()) {
                            if(activeHabits >= 2){
                                lockOverlay.setVisibility(View.GONE);
                            }else{
                                lockOverlay.setVisibility(View.VISIBLE);
                                lockText.setText(getString(R.string.id));
                                lockOverlay.setClickable(false);
                                lockIcon.setBackgroundResource(R.drawable.H1);
                            }
                        } else {
                            lockOverlay.setVisibility(View.VISIBLE);
                            lockText.setText(getString(R.string.t));
                            lockOverlay.setClickable(true);
                            lockIcon.setBackgroundResource(R.drawable.d1);
                        }
                    }

                    if (!isT1Device) {
                        // The group overlay is hidden when is_group_lock is true and shown
                        // otherwise.
                        groupLockOverlay.setVisibility(todayHabit.is_group_lock() ? View.GONE : View.VISIBLE);
                    }

                    // Reached on the first load and after each device switch, since loadHabits
                    // nulled the adapter in that case.
                    if (habitAdapter == null) {
                        habitAdapter = new NoPunchCardAdapter(getContext(), visibleHabits, deviceId);
                        habitAdapter.setActionListener(new NoPunchCardAdapter.HabitActionListener() {
                            @Override
                            public void onHabitSelected(String habitId) {
                                // Finds the row by id so the name can be passed along; if no row
                                // matches, the detail screen gets only the id.
                                NoPunchCardInfoBean item = null;
                                if (habitAdapter != null) {
                                    for (NoPunchCardInfoBean current : habitAdapter.getData()) {
                                        if (TextUtils.equals(habitId, current.getHabit_id())) {
                                            item = current;
                                            break;
                                        }
                                    }
                                }
                                Intent intent = new Intent();
                                intent.putExtra("habit_id", habitId);
                                if (item != null) {
                                    intent.putExtra("habit_name", item.getName());
                                }
                                intent.putExtra("key", deviceManager.getTimePalaceId());
                                intent.setClass(getContext(), isT1Device ? HabitChallengeDetailActivity.class : GoodHabitDetailActivity.class);
                                // Detail screens open with the refresh code, so returning with
                                // RESULT_OK reloads the list.
                                startActivityForResult(intent, REQUEST_CODE_REFRESH);
                            }

                            @Override
                            public void onTodayPunchRequested(NoPunchCardInfoBean record, boolean punched) {
                                // A successful punch on a habit that has both an alarm time and a
                                // timer type asks for confirmation first. The dialog text shows
                                // the time with its colon replaced by a string resource.
                                if (punched && !TextUtils.isEmpty(record.getTime_manage_clock_datetime()) && !TextUtils.isEmpty(record.getTimer_type())) {
                                    new MaterialDialog.Builder(getContext()).content(getString(R.string.Zc, record.getTime_manage_clock_datetime().replace(":", getString(R.string.Od)), record.getName())).positiveText(getString(R.string.B9)).negativeText(getString(R.string.y4)).onPositive((dialog, action) -> onConfirmPunch(record, dialog, action)).show();
                                    return;
                                }
                                triggerHaptic();
                                playSound(soundStartId);
                                doPunch(record, punched);
                            }

                            public final void onConfirmPunch(NoPunchCardInfoBean record, MaterialDialog dialog, DialogAction action) {
                                triggerHaptic();
                                playSound(soundStartId);
                                doPunch(record, true);
                            }

                            @Override
                            public void onPunchRecord(boolean punched, String habitId, NoPunchCardInfoBean record) {
                                // Recording a failure needs confirmation; a success is sent
                                // immediately.
                                if (!punched) {
                                    new MaterialDialog.Builder(requireActivity()).content(R.string.A4).negativeText(R.string.y4).positiveText(R.string.B9).onPositive((dialog, action) -> onConfirmPunchFail(habitId, record, dialog, action)).show();
                                    return;
                                }
                                triggerHaptic();
                                playSound(soundStartId);
                                doPunchUpdate(punched, habitId, record);
                            }

                            public final void onConfirmPunchFail(String habitId, NoPunchCardInfoBean record, MaterialDialog dialog, DialogAction action) {
                                triggerHaptic();
                                playSound(soundStartId);
                                doPunchUpdate(false, habitId, record);
                            }

                            @Override
                            public void onTimerAction(int action, int position, NoPunchCardInfoBean record) {
                                // In T1/T2 mode action 10 edits; otherwise the switch maps 1
                                // rename, 2 clock, 6 days, 9 enable toggle, 10 edit, 4 tools, 11
                                // delete and 7 alert sound.
                                if (isT1Device && action == 10) {
                                    editHabit(record);
                                } else {
                                    switch (action) {
                                        case 1:
                                            showRenameDialog(action, position, record);
                                            break;
                                        case 2:
                                            showClockDialog(action, position, record);
                                            break;
                                        case 6:
                                            showDayDialog(action, position, record);
                                            break;
                                        case 9:
                                            updateHabit(position, 9, record);
                                            break;
                                        case 10:
                                            editHabit(record);
                                            break;
                                        case 4:
                                            showToolDialog(action, position, record);
                                            break;
                                        case 11:
                                            showDeleteDialog(record);
                                            break;
                                        case 7:
                                            playSound(soundAlertId);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                                // A tick plays after every action except rename, alert, edit and
                                // delete; action 2, for example, opens the clock dialog and plays
                                // the tick.
                                if (action != 1 && action != 7 && action != 10 && action != 11) {
                                    playSound(soundTickId);
                                }
                            }

                        });
                        habitList.setLayoutManager(new LinearLayoutManager(getActivity()));
                        habitList.setAdapter(habitAdapter);
                        if (!touchAttached) {
                            habitList.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
                                @Override
                                public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                                    // A press that lands on no row folds any open swipe row.
                                    // Returning false leaves the touch to the RecyclerView.
                                    if (e.getActionMasked() == MotionEvent.ACTION_DOWN && rv.findChildViewUnder(e.getX(), e.getY()) == null && habitAdapter != null) {
                                        habitAdapter.closeOpenSwipe();
                                    }
                                    return false;
                                }
                            });
                        }
                        touchAttached = true;
                        setupItemTouch();
                    } else {
                        // The existing adapter folds its swipe row before the items are replaced,
                        // so the open state does not carry over to other rows.
                        habitAdapter.closeOpenSwipe();
                        habitAdapter.setItems(visibleHabits);
                    }
                    habitAdapter.setEditMode(isT1Device, showAll);
                    // The challenge-specific empty layout shows only in T1/T2 mode; the plain
                    // empty text shows in both modes.
                    if (visibleHabits.size() == 0) {
                        emptyText.setVisibility(View.VISIBLE);
                        getBinding().layoutChallengeEmpty.setVisibility(isT1Device ? View.VISIBLE : View.GONE);
                        habitList.setVisibility(View.GONE);
                    } else {
                        emptyText.setVisibility(View.GONE);
                        getBinding().layoutChallengeEmpty.setVisibility(View.GONE);
                        habitList.setVisibility(View.VISIBLE);
                    }
                    // Recorded only here, after a successful, current response, so a failed load
                    // leaves the next call treating the device as changed.
                    currentDeviceId = deviceId;
                    Device device = deviceManager.getDevice();
                    if (device != null) {
                        //同步设备在线与休眠状态
                        ScheduleModel.DeviceStatus ds = todayHabit.getDevice_status();
                        if (ds != null) {
                            // A stored device marked online while the server reports online 0 (or
                            // a different sleep flag) is updated, saved and announced with
                            // deviceInfoChanged "2". onMessage refetches for that message only if
                            // the id changed.
                            if (device.isOnline() != (ds.getOnline() == 1) || device.getIs_sleep() != ds.getIs_sleep()) {
                                device.setIs_sleep(ds.getIs_sleep());
                                device.setOnline(ds.getOnline());
                                AppSettings.saveCurrentDevice(getContext() , device);
                                org.greenrobot.eventbus.EventBus.getDefault().post(EventBusMessage.getInstance("deviceInfoChanged", "2"));
                            }
                        }
                    }
                } else {
                    ToastHelper.showTimed(getContext(), result.getMsg());
                }
            }

            @Override
            public void onFailure(ResultError error, int code) {
                super.onFailure(error, code);
                // Errors only stop the spinner; the current rows stay as they were.
                if (refresh) {
                    stopRefreshAsync();
                }
            }
        });
    }

    /**
     * Recomputes the mode from the selected device and switches header, toolbar buttons, overlays
     * and empty text. The app bar's scrolling behaviour is attached to the scroll view only
     * outside T1/T2. The scroll to the top is posted so it runs after the new layout params apply.
     */
    public final void refreshHeaderByDevice() {
        Device device = deviceManager == null ? null : deviceManager.getDevice();
        isT1Device = device != null && device.isT1OrT2();
        emptyText.setText(isT1Device ? R.string.Sc : R.string.Vv);
        getBinding().appBar.setVisibility(isT1Device ? View.GONE : View.VISIBLE);
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) getBinding().scrollView.getLayoutParams();
        layoutParams.setBehavior(!isT1Device ? new AppBarLayout.ScrollingViewBehavior() : null);
        getBinding().scrollView.setLayoutParams(layoutParams);
        getBinding().scrollView.stopNestedScroll();
        getBinding().scrollView.post(this::scrollToTop);
        getBinding().layoutChallengeBar.setVisibility(isT1Device ? View.VISIBLE : View.GONE);
        getBinding().tvChallengeTitle.setVisibility(isT1Device ? View.VISIBLE : View.GONE);
        getBinding().btnMore.setVisibility(isT1Device ? View.VISIBLE : View.GONE);
        getBinding().btnToggleAll.setVisibility(isT1Device ? View.VISIBLE : View.GONE);
        getBinding().btnAdd.setVisibility(isT1Device ? View.VISIBLE : View.GONE);
        getBinding().layoutLock.setVisibility(isT1Device ? View.GONE : View.VISIBLE);
        getBinding().layoutGroupLock.setVisibility(!isT1Device ? View.VISIBLE : View.GONE);
        // Show-all exists only in T1/T2 mode, so it is forced off here for other devices.
        if (!isT1Device) {
            showAll = false;
        }
        updateToggleIcon();
        if (habitAdapter != null) {
            habitAdapter.setEditMode(isT1Device, showAll);
        }
    }

    /**
     * A habit can be punched only if it is enabled and not completed; null returns false.
     * is_enable 1 with is_completed 0 gives true, and is_completed 1 gives false.
     */
    public static boolean canPunch(NoPunchCardInfoBean b) {
        return b != null && b.getIs_enable() != 0 && b.getIs_completed() != 1;
    }

    private void stopRefreshAsync() {
        if (refreshLayout != null) {
            // Posting to the layout's queue runs the stop on the UI thread after the current work,
            // from whichever thread the callback arrives on.
            refreshLayout.post(this::stopRefreshing);
        }
    }

    /**
     * Result of a group punch update: flag 1 records "success" and any other value "fail", both
     * with mode 1, then the list reloads.
     */
    public final void onPunchResult(int flag) {
        if (flag == 1) {
            habitAdapter.updateCurrentResult("success", 1);
        } else {
            habitAdapter.updateCurrentResult("fail", 1);
        }
        loadHabits(false);
    }

    /**
     * Result of a first group punch: records with mode 0, reloads, and then checks for the
     * congratulation screen like a personal punch.
     */
    public final void onGroupPunchResult(NoPunchCardInfoBean item, int flag) {
        if (flag == 1) {
            habitAdapter.updateCurrentResult("success", 0);
        } else {
            habitAdapter.updateCurrentResult("fail", 0);
        }
        loadHabits(false);
        openCongratulation(item);
    }

    /**
     * Side effect: shows the no-device dialog whenever it returns null, so callers only need to
     * return.
     */
    public final Device getSelectedDevice() {
        Device device = deviceManager == null ? null : deviceManager.getDevice();
        if (device == null) {
            new NoDeviceDialog(requireActivity()).show();
        }
        return device;
    }

    public final void showRenameDialog(int flag, int position, NoPunchCardInfoBean habitItem) {
        // Input is limited to 1–20 characters; the confirmed text goes to onRenameConfirmed.
        new MaterialDialog.Builder(getActivity()).title(getString(R.string.c9)).inputRangeRes(1, 20, R.color.N).inputType(InputType.TYPE_CLASS_TEXT).input(getString(R.string.Ee), null, (dialog, input) -> onRenameConfirmed(habitItem, position, flag, dialog, input)).positiveText(getString(R.string.B9)).show();
    }

    public final void onRenameConfirmed(NoPunchCardInfoBean habitItem, int position, int flag, MaterialDialog dialog, CharSequence input) {
        // The name is stored in habitName, which updateHabit case 1 sends and then writes into the
        // item on success; empty or unchanged names stop here.
        habitName = input.toString();
        if (habitName.equals("")) {
            return;
        }
        if (habitName.equals(habitItem.getName())) {
            return;
        }
        updateHabit(position, flag, habitItem);
    }

    public final void showClockDialog(int flag, int position, NoPunchCardInfoBean habitItem) {
        String formattedClock = habitItem.getTime_manage_clock_datetime();
        // Reduces a stored datetime to hours and minutes. A value ending in "08:30:00" takes its
        // last eight characters minus the seconds, giving "08:30". Values of six or seven
        // characters start at index 0, and values of five or fewer pass through unchanged.
        if (!TextUtils.isEmpty(formattedClock) && formattedClock.length() > 5) {
            int s = Math.max(0, formattedClock.length() - 8);
            formattedClock = formattedClock.substring(s, formattedClock.length() - 3);
        }
        clockDialog = new ClockSelectDialog(getContext(), this).setInitialValues(formattedClock, Constant.AUDIO_TYPE.AI, null);
        clockDialog.setOnResultListener((confirmed, audioType, path, clock) -> onAudioPicked(position, flag, habitItem, confirmed, audioType, path, clock));
        clockDialog.show();
    }

    public final void onAudioPicked(int position, int flag, NoPunchCardInfoBean habitItem, boolean confirmed, Constant.AUDIO_TYPE audioType, String path, String clock) {
        // AI audio needs no upload and updates directly; recorded audio goes through uploadAudio
        // with the chosen path. Cancelling clears the clock and path and sends flag 3, which
        // removes the alarm.
        useAiAudio = audioType == Constant.AUDIO_TYPE.AI;
        if (confirmed) {
            timeClock = clock;
            audioPath = path;
            if (useAiAudio) {
                updateHabit(position, flag, habitItem);
            } else {
                uploadAudio(position, flag, habitItem);
            }
        } else {
            timeClock = null;
            audioPath = null;
            updateHabit(position, 3, habitItem);
        }
    }

    public final void showDayDialog(int flag, int position, NoPunchCardInfoBean habitItem) {
        int days = 7;
        // Falls back to 7 when days is missing or not numeric.
        try {
            days = Integer.parseInt(habitItem.getDays());
        } catch (RuntimeException ignored) {
        }
        int initialDays = days;
        new HabitChallengeDayDialog(requireContext(), days)
                .setOptions(false, false, null)
                .setDaysListener(selectedDays -> onDaysPicked(initialDays, position, flag, habitItem, selectedDays))
                .show();
    }

    public final void onDaysPicked(int initialDays, int position, int flag, NoPunchCardInfoBean habitItem, int selectedDays) {
        // An unchanged selection sends nothing; otherwise challengeDays carries the value into
        // updateHabit case 6.
        if (selectedDays == initialDays) {
            return;
        }
        challengeDays = selectedDays;
        updateHabit(position, flag, habitItem);
    }

    public int challengeDays;//挑战时长（天数）
    public int tomatoPeriod = 25;//番茄钟参数
    public int shortRestPeriod = 5;//短休息时间
    public int longRestPeriod = 15;//长休息时间
    public int longRestNum = 4;//长休息时间间隔
    public String toolBindingJson;//工具绑定
    public String audioPath;//录音存放位置
    /**
     * Set by onAudioPicked; updateHabit case 2 and uploadAudio send it as is_component_audio, "1"
     * or "0".
     */
    public boolean useAiAudio = true;
    /**
     * Posts the recorded file with token, device id, alarm time, flag, audio type and habit id as
     * a multipart form through a new OkHttpClient. The callbacks arrive off the main thread, so
     * they switch to the UI thread and check that the fragment is still attached. On success the
     * row's alarm time is updated.
     */
    public final void uploadAudio(int position, int flag, NoPunchCardInfoBean habitItem){
        MediaType mediaType = MediaType.parse("application/octet-stream");
        OkHttpClient okHttpClient = new OkHttpClient();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        File file = new File(audioPath);
        builder.addFormDataPart("audio_data", file.getName(), RequestBody.create(mediaType, file));
        builder.addFormDataPart("access_token", AppSettings.getUser(getContext()).getAccess_token());
        builder.addFormDataPart("group_id", deviceManager.getTimePalaceId());
        // Sent as today's date plus the picked time and ":00", for example "08:30" becomes
        // "<today> 08:30:00".
        builder.addFormDataPart("time_manage_clock_datetime", DateUtils.today() + " " + timeClock +":00");
        builder.addFormDataPart("flag", flag + "");
        builder.addFormDataPart("is_component_audio",useAiAudio ? "1":"0");
        builder.addFormDataPart("habit_id", habitItem.getHabit_id());
        MultipartBody multipartBody = builder.build();

        Request.Builder rb = new Request.Builder()
                .url("https://api.example:5010/tm_api/v5/app/habit_update/")
                .post(multipartBody);
        Request request = rb.build();
        // 创建Call
        Call call = okHttpClient.newCall(request);
        // 异步请求接口
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(() -> {
                    if (!isAdded()) {
                        return;
                    }
                    ToastHelper.showTimed(getContext(), getString(R.string.a9));
                });
            }
            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                ResponseResult result = null;
                try {
                    // Only successful HTTP responses are parsed; read or JSON errors leave result
                    // null, which leads to the failure toast. The response is closed in finally in
                    // every case.
                    result = response.isSuccessful() ? new Gson().fromJson(response.body().string(), ResponseResult.class) : null;
                } catch (IOException | JsonParseException e) {
                    e.printStackTrace();
                } finally {
                    response.close();
                }
                // Success requires the JSON code to equal 200.
                boolean ok = result != null && result.getCode() == 200;
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(() -> {
                    if (!isAdded()) {
                        return;
                    }
                    if (!ok) {
                        ToastHelper.showTimed(getContext(), getString(R.string.a9));
                        return;
                    }
                    habitItem.setTime_manage_clock_datetime(timeClock);
                    habitAdapter.notifyItemChanged(position);
                });
            }
        });
    }

    /**
     * 编辑、修改指定习惯
     *
     * @param position  需要修改的索引
     * @param flag      操作：1 修改名称 2 修改提醒时间 3 取消闹钟 4 工具箱 5 删除工具 6 设置挑战时长 9 启用/禁用
     * @param habitItem 需要修改的习惯对象
     */
    public final void updateHabit(int position, int flag, NoPunchCardInfoBean habitItem) {
        // Builds the request from the token, habit id and flag plus the flag's own fields, which
        // come from the shared fields set by the dialog callbacks. On code "200" the same change
        // is applied to the item and its row is redrawn. Flag 3 sends no extra fields.
        Map<String, Object> updateData = new HashMap<>();
        updateData.put("access_token", AppSettings.getUser(getActivity()).getAccess_token());
        updateData.put("habit_id", habitItem.getHabit_id());
        updateData.put("flag", flag);
        switch (flag) {
            case 1:
                updateData.put("name", habitName);
                break;
            case 2:
                // Without a picked time only the audio type is sent for flag 2.
                if (timeClock != null)
                    updateData.put("time_manage_clock_datetime", DateUtils.today() + " " + timeClock + ":00");
                updateData.put("is_component_audio", useAiAudio ? 1 + "" : 0 + "");
                break;
            case 4://设置工具
                updateData.put("tool_binding_json", toolBindingJson == null ? "" : toolBindingJson);
                // Timer fields are sent only when no mini-app binding was chosen and a timer type
                // is set. A 25-minute timer is sent as timer_period 1500, because the period is in
                // seconds.
                if (TextUtils.isEmpty(toolBindingJson) && timerType != null) {
                    updateData.put("timer_type", timerType);
                    //秒
                    if (timerType.equals(Constant.TASK_TYPE.TIMER.getValue())) {
                        updateData.put("timer_period", timerMinutes * 60);
                    } else if (timerType.equals(Constant.TASK_TYPE.TOMATOCLOCK.getValue())) {
                        updateData.put("tomato_period",tomatoPeriod );
                        updateData.put("tomato_short_rest_period", shortRestPeriod);
                        updateData.put("tomato_long_rest_period", longRestPeriod);
                        updateData.put("tomato_long_rest_interval_num", longRestNum);
                    }
                }
                break;
            case 5://删除已有的工具
                updateData.put("tool_binding_json", "");
                break;
            case 6:
                updateData.put("days", challengeDays);
                break;
            case 9:
                // Sends the opposite of the item's state: 0 becomes 1, and any non-zero value
                // becomes 0.
                updateData.put("is_enable", habitItem.getIs_enable() == 0 ? 1 : 0);
                break;
        }
        ClientService api = RetrofitUtil.createApi(ClientService.class, getContext());
        retrofit2.Call call = api.do_habit_update(updateData);
        new APIHttpClient<>(getContext(), call).doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError error, int code) {
                super.onFailure(error, code);
            }

            @Override
            public void onSYouSuccess(Object response) {
                super.onSYouSuccess(response);
                BaseModel data = (BaseModel) response;
                if (data.getCode().equals("200")) {
                    switch (flag) {
                        case 1:
                            habitItem.setName(habitName);
                            break;
                        case 2:
                            habitItem.setTime_manage_clock_datetime(timeClock + "");
                            break;
                        case 3://取消闹钟
                            habitItem.setTime_manage_clock_datetime(null);
                            break;
                        case 5://删除已有的工具
                            habitItem.setTimer_type(null);
                            habitItem.setTool_binding(null);
                            break;
                        case 4:
                            // The binding is parsed back from the JSON that was sent; an empty
                            // binding means a timer tool was chosen, so its type and values are
                            // copied, and a non-empty one clears the timer type.
                            habitItem.setTool_binding(ScheduleToolBinding.fromJson(toolBindingJson));
                            if(TextUtils.isEmpty(toolBindingJson)) {
                                habitItem.setTimer_type(timerType);
                                if ("timer".equals(timerType)) {
                                    habitItem.setTimer_task_minute(timerMinutes);
                                } else if ("tomatoclock".equals(timerType)) {
                                    habitItem.setTomato_period(tomatoPeriod);
                                    habitItem.setShort_rest_period(shortRestPeriod);
                                    habitItem.setLong_rest_period(longRestPeriod);
                                    habitItem.setLong_rest_interval_num(longRestNum);
                                }
                            } else {
                                habitItem.setTimer_type(null);
                            }
                            break;
                        case 6:
                            habitItem.setDays("" + challengeDays);
                            break;
                        case 9:
                            habitItem.setIs_enable(habitItem.getIs_enable() == 0 ? 1 : 0);
                            // Re-enabling also clears the completed flag, so canPunch accepts the
                            // habit again.
                            if (habitItem.getIs_enable() != 0) {
                                habitItem.setIs_completed(0);
                            }
                            break;
                    }
                    // The row is found by identity in the current data rather than the passed
                    // position, since a reload may have moved or replaced it; a missing item means
                    // no redraw.
                    int index = habitAdapter.getData().indexOf(habitItem);
                    if (index >= 0) {
                        habitAdapter.notifyItemChanged(index);
                    }
                } else {
                    ToastHelper.showTimed(getContext(), data.getMsg());
                }
            }
        });
    }

    /**
     * Minutes chosen for a timer tool in onToolSaved; updateHabit converts them to seconds when
     * sending.
     */
    public int timerMinutes = 0;
    public String habitName;//名称
    public String timeClock;//闹钟
    public String timerType;//工具
    public final void onToolPermission(int flag, int position, NoPunchCardInfoBean habitItem, MiniAppPermission permission, String bindingJson) {
        // Choosing a mini-app binding clears timerType, so updateHabit case 4 sends the binding
        // JSON and no timer fields.
        timerType = null;
        toolBindingJson = bindingJson;
        updateHabit(position, flag, habitItem);
    }

    /**
     * Maps the habit's timer type to the dialog's tab: null or "timer" is 0, "stopwatch" is 1, and
     * anything else is 2. When all four tomato values are zero, the fragment's defaults are
     * offered instead. toolBindingJson starts from the existing binding, or empty when there is
     * none.
     */
    public final void showToolDialog(int flag, int position, NoPunchCardInfoBean habitItem) {
        int type = 0;
        if (habitItem.getTimer_type() == null || habitItem.getTimer_type().equals("timer")) {
            type = 0;
        } else if (habitItem.getTimer_type().equals("stopwatch")) {
            type = 1;
        } else {
            type = 2;
        }

        int tomato_period = habitItem.getTomato_period();
        int short_rest_period = habitItem.getShort_rest_period();
        int long_rest_period = habitItem.getLong_rest_period();
        int long_rest_interval_num = habitItem.getLong_rest_interval_num();
        if (tomato_period == 0
                && short_rest_period == 0
                && long_rest_period == 0
                && long_rest_interval_num == 0) {
            tomato_period = tomatoPeriod;
            short_rest_period = shortRestPeriod;
            long_rest_period = longRestPeriod;
            long_rest_interval_num = longRestNum;
        }
        ScheduleToolBinding binding = habitItem.getTool_binding();
        toolBindingJson = (binding == null ? "" : binding.toJson());

        String deviceId = deviceManager == null ? null : deviceManager.getTimePalaceId();
        ToolSelectDialog toolSelectDialog = new ToolSelectDialog(
                requireContext(),
                type,
                habitItem.getTimer_task_minute(),
                tomato_period,
                short_rest_period,
                long_rest_period,
                long_rest_interval_num)
                .bindFromJson(toolBindingJson)
                .setDeviceAndListener(deviceId, (permission, newBindingJson) -> onToolPermission(flag, position, habitItem, permission, newBindingJson));
        toolSelectDialog.setResultListener((save, index, minute, period, shortPeriod, longPeriod, longNum) ->
                onToolSaved(flag, position, habitItem, save, index, minute, period, shortPeriod, longPeriod, longNum));
        toolSelectDialog.show();
    }

    public final void onToolSaved(int flag, int position, NoPunchCardInfoBean habitItem, boolean save, int index, int minute, int period, int shortPeriod, int longPeriod, int longNum) {
        // Clearing the binding makes updateHabit case 4 send the timer choice instead of a
        // binding.
        toolBindingJson = "";
        if (save) {
            // Index 0 records minutes, index 1 needs no values, and any other index stores the
            // four tomato values; cancelling sets no type and sends flag 5, which removes the
            // tool.
            if (index == 0) {
                timerType = Constant.TASK_TYPE.TIMER.getValue();
                timerMinutes = minute;
            } else if (index == 1) {
                timerType = Constant.TASK_TYPE.STOPWATCH.getValue();
            } else {
                timerType = Constant.TASK_TYPE.TOMATOCLOCK.getValue();
                tomatoPeriod = period;
                shortRestPeriod = shortPeriod;
                longRestPeriod = longPeriod;
                longRestNum = longNum;
            }
            updateHabit(position, flag, habitItem);
        } else {
            timerType = null;
            updateHabit(position, 5, habitItem);
        }
    }
}
