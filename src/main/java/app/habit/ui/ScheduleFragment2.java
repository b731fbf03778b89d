/*
 * Runs a four-page schedule screen for the current device. A pager holds four child fragments,
 * with a tab row above it, a side drawer that lists schedule collections, and a draggable add
 * button paired with a text toolbar. A DeviceSelector holds the current device. That device can
 * change through the selector's listener, through an EventBus "deviceInfoChanged" message, or
 * through a mismatch found in onResume. On each change the device is pushed into every child and
 * refreshLists reloads them. fromPage records the visible page and decides which child gets a
 * date, a refresh or an add action; page 3 is handled on its own. Text from the toolbar goes
 * through a parse request and then a schedule-add request before the lists reload.
 */
package app.habit.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.MainActivity;
import com.telnovex.timer.activities.calendar.AddScheduleActivity;
import com.telnovex.timer.activities.calendar.CollectionSetActivity;
import com.telnovex.timer.activities.calendar.RepeatScheduleListActivity;
import com.telnovex.timer.activities.calendar.ScheduleCollectionListActivity;
import com.telnovex.timer.config.Constant;
import com.telnovex.timer.model.BaseEmptyModel;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.Device;
import com.telnovex.timer.model.EventBusMessage;
import com.telnovex.timer.model.NlpParseResult;
import com.telnovex.timer.model.ScheduleCollection;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;
import com.telnovex.timer.utils.BadgeUtils;
import com.telnovex.timer.views.ArcMenuView;
import com.telnovex.timer.views.ListDividerDecoration;
import com.telnovex.timer.views.MyMoveImageButton;
import com.telnovex.timer.views.MyTextView;
import com.telnovex.timer.views.MyTextViewNsScBold;
import com.telnovex.timer.views.NoScrollViewPager;
import com.telnovex.timer.views.dialog.NoDeviceDialog;

import app.prefs.AppSettings;
import app.util.DateUtils;
import app.util.DensityUtil;
import app.util.ImageLoader2;
import app.util.ToastHelper;
import app.voice.DeviceSelector;
import app.voice.VoiceGestureController;
import app.binding.ArcMenuDrawerBinding;
import app.adapter.ScheduleCollectionAdapter;
import app.schedule.ScheduleAgentLauncher;

import retrofit2.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Binds its views from ArcMenuDrawerBinding and is the click listener for the four tabs, the
 * detail toggle and the three drawer entries. All shared state sits in public fields that the
 * methods below read and overwrite. initView has to run before the other methods, because it
 * creates the children, the DeviceSelector and the EventBus registration.
 */
public class ScheduleFragment2
        extends BaseBindingFragment<ArcMenuDrawerBinding>
        implements View.OnClickListener {

    /**
     * Request code for both launches of ScheduleCollectionListActivity: the tapped collection card
     * and the drawer entry. onActivityResult acts on it only when the result is RESULT_OK.
     */
    public static final int REQUEST_COLLECTION_LIST = 1000;
    /**
     * Prefix of the key that stores a device's drag-sorted collection order. buildOrderKey appends
     * the time palace id, so each device keeps its own order.
     */
    public static final String ORDER_KEY_PREFIX =
            "schedule_collection_order_";

    public Button addButton;
    public View labelPlace;
    public ImageView navIcon;
    public TextView labelTime;
    public TextView labelRepeat;
    public TextView titleText;
    public TextView subtitleText;
    public TextView deviceName;
    public TextView headerHint;
    public ImageView deviceIcon;
    public ImageView detailToggle;
    public MyTextViewNsScBold tabFirst;
    public MyTextViewNsScBold tabThird;
    public MyTextViewNsScBold tabFourth;
    public MyTextViewNsScBold tabSecond;
    public VoiceGestureController scheduleToolbar;
    public ConstraintLayout headerLayout;
    public ConstraintLayout toolbarLayout;
    public RelativeLayout bottomBar;
    public MyMoveImageButton addFab;
    public ArcMenuView arcMenu;
    public RecyclerView collectionList;
    public NoScrollViewPager viewPager;
    public LinearLayout drawerContent;
    public DrawerLayout drawerLayout;
    public ScheduleCollectionAdapter collectionAdapter;
    /**
     * This list is replaced rather than cleared. onDeviceChanged swaps in a fresh empty list and
     * loadCollections swaps in the server list, and each passes the new list to
     * collectionAdapter.setItems.
     */
    public List<ScheduleCollection> collections = new ArrayList<>();

    public DeviceSelector deviceManager;

    /**
     * Read only on page 3. There the detail toggle flips this in-memory flag instead of the
     * persisted "show_schedule_detail" setting. It is never saved, so every new instance starts at
     * true.
     */
    public boolean showDetail = true;

    /**
     * Index of the visible pager page, 0 to 3, matching SchedulePagerAdapter.getItem.
     * onPageSelected and selectTab write it. Starting at 0 matches the pager's first page.
     */
    public int fromPage;
    public SchedulePagerAdapter pagerAdapter;
    public OnceScheduleFragment onceFragment;
    public ScheduleFragment allFragment;
    public CountdownFragment repeatFragment;
    public DeviceFragment collectionFragment;

    @Override
    public ArcMenuDrawerBinding createBinding(
            @NonNull LayoutInflater inflater,
            @NonNull ViewGroup container
    ) {
        return ArcMenuDrawerBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView() {

        viewPager = getBinding().viewPager;
        drawerLayout = getBinding().drawerLayout;
        navIcon = getBinding().header.navIcon;
        drawerContent = getBinding().drawerContent;
        addButton = getBinding().addButton;
        tabFirst = getBinding().tabFirst;
        tabSecond = getBinding().tabSecond;
        tabThird = getBinding().tabThird;
        tabFourth = getBinding().tabFourth;
        titleText = getBinding().header.titleText;
        detailToggle = getBinding().detailToggle;
        subtitleText = getBinding().header.subtitleText;
        headerLayout = getBinding().header.headerLayout;
        headerHint = getBinding().header.headerHint;
        addFab = getBinding().addFab;
        collectionList = getBinding().collectionList;
        bottomBar = getBinding().bottomBar;
        deviceIcon = getBinding().deviceIcon;
        deviceName = getBinding().deviceName;
        toolbarLayout = getBinding().toolbarLayout;
        arcMenu = getBinding().arcMenu;
        labelTime = getBinding().labelTime;
        labelRepeat = getBinding().labelRepeat;
        labelPlace = getBinding().labelPlace;

        tabFirst.setOnClickListener(this);
        tabSecond.setOnClickListener(this);
        tabThird.setOnClickListener(this);
        tabFourth.setOnClickListener(this);
        detailToggle.setOnClickListener(this);
        getBinding().repeatEntry.setOnClickListener(this);
        getBinding().collectionEntry.setOnClickListener(this);
        getBinding().settingEntry.setOnClickListener(this);

        // SchedulePagerAdapter.getItem hands out these same instances rather than creating new
        // ones, so later setDevice and refresh calls go to the fragments the adapter supplied.
        onceFragment = new OnceScheduleFragment();
        allFragment = new ScheduleFragment();
        repeatFragment = new CountdownFragment();
        collectionFragment = new DeviceFragment();

        deviceManager = new DeviceSelector(
                getContext(),
                headerLayout,
                navIcon,
                titleText,
                headerHint,
                subtitleText
        );

        deviceManager.setListener(this::onDeviceChanged);
        deviceManager.load();

        // Seeds the children and the header with the device that load() produced. With no device,
        // only the device name is blanked and the children are given no device.
        if (deviceManager.getDevice() != null) {

            onceFragment.setDevice(deviceManager.getDevice());
            allFragment.setDevice(deviceManager.getDevice());
            repeatFragment.setDevice(deviceManager.getDevice());
            collectionFragment.setDevice(deviceManager.getDevice());
            ImageLoader2.loadDefaultImage(getContext(), deviceManager.getDevice().getFavico_url(), deviceIcon);
            deviceName.setText(deviceManager.getDevice().getNick_name());
        } else {
            deviceName.setText("");
        }

        // A limit of 3 keeps the visible page plus three more attached, so all four children stay
        // alive while tabs are switched.
        viewPager.setOffscreenPageLimit(3);
        pagerAdapter = new SchedulePagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(
                    int position,
                    float offset,
                    int offsetPixels
            ) {
            }

            @Override
            public void onPageSelected(int position) {

                // fromPage has to follow swipes as well as tab clicks, because the add button, the
                // detail toggle and getSelectDate all read it.
                fromPage = position;
                updateTabState(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        addButton.setOnClickListener(this::onAddButtonClick);
        updateDetailIcon();

        // Restores the add button's saved side from the "schedule_btn_location" setting. addFab
        // later reports each new side to the same method through setICommonCallBack.
        updateFabLayout(
                AppSettings.getIntSetting(
                        getContext(),
                        "schedule_btn_location"
                )
        );

        addFab.setICommonCallBack(this::updateFabLayout);
        addFab.setOnClickListener(this::onAddScheduleClick);

        scheduleToolbar = new VoiceGestureController(
                requireActivity(),
                addFab,
                toolbarLayout,
                arcMenu,
                labelTime,
                labelRepeat,
                labelPlace,
                new VoiceGestureController.VoiceGestureListener() {

                    @Override
                    public void onSendText(String text) {
                        parseNlpText(text);
                    }

                    @Override
                    public boolean isAvailable() {

                        // Gate for the toolbar. With no current device it shows NoDeviceDialog and
                        // returns false; otherwise it returns true.
                        if (deviceManager.getDevice() != null) {
                            return true;
                        }

                        new NoDeviceDialog(
                                requireActivity()
                        ).show();

                        return false;
                    }

                    @Override
                    public void onCancelText(String text) {
                        // Cancelled text is passed to openCollectionEditor, which hands it to
                        // ScheduleAgentLauncher instead of creating a schedule directly.
                        openCollectionEditor(text);
                    }
                }
        );

        collectionList.setLayoutManager(
                new LinearLayoutManager(getContext())
        );

        collectionList.addItemDecoration(
                new ListDividerDecoration(
                        getContext(),
                        DensityUtil.dpToPxExact(getContext(), 0.5),
                        0,
                        R.color.I0,
                        true
                )
        );

        collectionAdapter = new ScheduleCollectionAdapter(
                getContext(),
                collections
        );

        collectionAdapter.setListener(
                new ScheduleCollectionAdapter.ActionListener() {

                    @Override
                    public void onCardClick(
                            ScheduleCollection collection
                    ) {

                        // Closes the drawer so it is shut when the user comes back. The list
                        // activity receives the device's time palace id and the tapped collection,
                        // and its result returns under REQUEST_COLLECTION_LIST.
                        drawerLayout.closeDrawer(drawerContent);

                        Intent intent = new Intent();
                        intent.setClass(
                                getContext(),
                                ScheduleCollectionListActivity.class
                        );
                        intent.putExtra(
                                "key",
                                deviceManager.getTimePalaceId()
                        );
                        intent.putExtra(
                                "schedule_collection",
                                collection
                        );

                        startActivityForResult(
                                intent,
                                REQUEST_COLLECTION_LIST
                        );
                    }

                    @Override
                    public void onDelete(String id) {
                    }

                    @Override
                    public void onRename(
                            String id,
                            String name
                    ) {
                    }

                    @Override
                    public void onStatusChanged(
                            String id,
                            int status
                    ) {
                        // A status change is sent to the server by setCollectionEnabled, which
                        // then reloads only the visible page.
                        setCollectionEnabled(id, status);
                    }
                }
        );

        collectionList.setAdapter(collectionAdapter);
        // bindDragCallback does nothing unless both collectionList and collectionAdapter are set,
        // so it runs after both exist.
        bindDragCallback();

        // onDestroy undoes this registration. Because onMessage is a sticky subscriber,
        // registering also delivers the latest sticky EventBusMessage, if there is one.
        EventBus.getDefault().register(this);
    }

    /**
     * Listener for DeviceSelector. It saves the new device as current, sets the device's
     * unfinished-schedule badge state to false, empties the drawer list, announces the change, and
     * pushes the device into the children and the header. It also refreshes MainActivity's tab
     * dots and reloads all lists. A null device only blanks the name; the children and the saved
     * device are left as they were.
     */
    private void onDeviceChanged(Device device) {

        if (device == null) {
            deviceName.setText("");
            return;
        }

        AppSettings.saveCurrentDevice(getContext(), device);

        BadgeUtils.setUnfinishedSchedule(
                getContext(),
                device.getTime_palace_id(),
                false
        );

        // A fresh empty list keeps the previous device's collections from showing. The drawer is
        // filled again only by loadCollections, when it is opened.
        collections = new ArrayList<>();

        if (collectionAdapter != null) {
            collectionAdapter.setItems(collections);
        }

        // Once registered, this fragment receives its own message. With EventBus's default posting
        // mode, onMessage runs inside post, before the lines below: it reloads deviceManager and,
        // if a device is present, pushes it to the children and calls refreshLists.
        EventBus.getDefault().post(
                EventBusMessage.getInstance(
                        "deviceInfoChanged",
                        "3"
                )
        );

        onceFragment.setDevice(device);
        allFragment.setDevice(device);
        repeatFragment.setDevice(device);
        collectionFragment.setDevice(device);

        ImageLoader2.loadDefaultImage(
                getContext(),
                device.getFavico_url(),
                deviceIcon
        );

        deviceName.setText(device.getNick_name());

        // The tab red dots are refreshed only when the host activity is a MainActivity.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).refreshTabRedDots();
        }

        refreshLists();
    }

    /**
     * Fetches the drawer's collection list fresh on every opening rather than reusing an earlier
     * load.
     */
    private void onAddButtonClick(View view) {
        drawerLayout.openDrawer(drawerContent);
        loadCollections();
    }

    /**
     * Routes the floating add button. With no device it shows NoDeviceDialog. On page 3 it calls
     * collectionFragment.pause() and stops. On other pages it opens AddScheduleActivity with the
     * time palace id, the page index and a start date chosen the same way as in getSelectDate.
     * Request code 1001 is matched again in onActivityResult.
     */
    private void onAddScheduleClick(View view) {

        if (deviceManager.getDevice() == null) {

            new NoDeviceDialog(
                    requireActivity()
            ).show();

            return;
        }

        if (fromPage == 3) {
            collectionFragment.pause();
            return;
        }

        String selectDate;

        // Only pages 0 and 1 supply their own current date; page 2 always starts from
        // DateUtils.today().
        if (fromPage == 0) {
            selectDate = allFragment.getCurrentDate();
        } else if (fromPage == 1) {
            selectDate = onceFragment.getCurrentDate();
        } else {
            selectDate = DateUtils.today();
        }

        // When DateUtils.isBefore reports the chosen date as before DateUtils.dateOffset(-1),
        // today is used instead. Otherwise the page's date is kept.
        if (DateUtils.isBefore(
                selectDate,
                DateUtils.dateOffset(-1)
        )) {
            selectDate = DateUtils.today();
        }

        Intent intent = new Intent();
        intent.putExtra(
                "key",
                deviceManager.getTimePalaceId()
        );
        intent.putExtra(
                "create_date",
                selectDate
        );
        intent.putExtra(
                "from_page",
                fromPage
        );
        intent.setClass(
                requireActivity(),
                AddScheduleActivity.class
        );

        startActivityForResult(
                intent,
                1001
        );
    }

    /**
     * Reloads all four children whatever page is visible. This runs after device changes, after
     * schedules are added, and after returns from the collection screen.
     */
    private void refreshLists() {
        allFragment.refreshSchedules();
        onceFragment.reloadSchedules();
        repeatFragment.refreshSchedules();
        collectionFragment.refresh();
    }

    /**
     * Second step of the text flow. It turns a parse result into a scheduleAdd request for the
     * current time palace and sends each optional field only when it is non-null. From here on
     * this step owns loadingDialog and dismisses it on both success and failure. A "200" code
     * reloads every list; any other code shows the server message.
     */
    private void submitNlpSchedule(
            MaterialDialog loadingDialog,
            NlpParseResult result
    ) {

        Map<String, Object> params = new HashMap<>();

        params.put(
                "access_token",
                AppSettings.getUser(
                        getContext()
                ).getAccess_token()
        );
        params.put(
                "name",
                result.getText()
        );
        params.put(
                "time_palace_id",
                deviceManager.getTimePalaceId()
        );

        if (result.getCreate_date() != null) {
            params.put(
                    "create_date",
                    result.getCreate_date()
            );
        }

        if (result.getRemind_time() != null) {
            params.put(
                    "remind_time",
                    result.getRemind_time()
            );
        }

        if (result.getRepeat_type() != null) {
            params.put(
                    "repeat_type",
                    result.getRepeat_type()
            );
        }

        if (result.getRepeat_rule() != null) {
            params.put(
                    "repeat_rule",
                    result.getRepeat_rule()
            );
        }

        // timer_period is sent only together with timer_type, and it is added even when its own
        // value is null.
        if (result.getTimer_type() != null) {
            params.put(
                    "timer_type",
                    result.getTimer_type()
            );
            params.put(
                    "timer_period",
                    result.getTimer_period()
            );
        }

        // Every schedule created from parsed text is sent with is_create_collection set to 0.
        params.put("is_create_collection", 0);

        // The "ap" field is added whenever the "ap_status_nui" setting key exists, whatever value
        // it holds.
        if (AppSettings.contains(
                getContext(),
                "ap_status_nui"
        )) {
            params.put("ap", "1");
        }

        Call call =
                RetrofitUtil.createApi(
                        ClientService.class,
                        getContext()
                ).scheduleAdd(params);

        new APIHttpClient<>(
                getContext(),
                call
        ).doRequest(
                new APIHttpResponseHandler<BaseModel>() {

                    @Override
                    public void onSYouSuccess(BaseModel model) {
                        super.onSYouSuccess(model);

                        loadingDialog.dismiss();

                        // A null model only dismisses the dialog, with no toast.
                        if (model != null && "200".equals(model.getCode())) {
                            refreshLists();
                        } else if (model != null) {
                            ToastHelper.showTimed(
                                    getContext(),
                                    model.getMsg()
                            );
                        }
                    }

                    @Override
                    public void onFailure(
                            ResultError error,
                            int errorCode
                    ) {
                        super.onFailure(
                                error,
                                errorCode
                        );

                        loadingDialog.dismiss();
                    }
                }
        );
    }

    /**
     * First step of the text flow. With a device and non-empty text, it shows a progress dialog
     * and asks the server to parse the text against getSelectDate. A "200" result with non-empty
     * text passes the same dialog on to submitNlpSchedule. Every other outcome dismisses the
     * dialog here. Empty text returns before any dialog appears.
     */
    private void parseNlpText(String text) {

        if (deviceManager.getDevice() == null) {

            new NoDeviceDialog(
                    requireActivity()
            ).show();

            return;
        }

        if (TextUtils.isEmpty(text)) {
            return;
        }

        // cancelable(false) means the back key or an outside tap cannot close the dialog; only the
        // response handlers here or in submitNlpSchedule dismiss it.
        MaterialDialog loadingDialog =
                new MaterialDialog
                        .Builder(requireContext())
                        .content(
                                getString(R.string.Gp)
                        )
                        .cancelable(false)
                        .progress(
                                true,
                                0
                        )
                        .show();

        ClientService service =
                RetrofitUtil.createApi(
                        ClientService.class,
                        getContext()
                );

        Map<String, String> params = new HashMap<>();
        params.put(
                "access_token",
                AppSettings.getUser(
                        getContext()
                ).getAccess_token()
        );
        params.put(
                "text",
                text
        );
        params.put(
                "select_date",
                getSelectDate()
        );

        Call call = service.parseText(params);

        new APIHttpClient<>(
                getContext(),
                call
        ).doRequest(
                new APIHttpResponseHandler<BaseModel<NlpParseResult>>() {

                    @Override
                    public void onSYouSuccess(
                            BaseModel<NlpParseResult> model
                    ) {
                        super.onSYouSuccess(model);

                        if (model != null && "200".equals(model.getCode())) {

                            NlpParseResult result =
                                    model.getData();

                            // A parse with no text leaves nothing to create, so the flow ends
                            // quietly without a toast.
                            if (result == null || TextUtils.isEmpty(result.getText())) {
                                loadingDialog.dismiss();
                                return;
                            }

                            submitNlpSchedule(
                                    loadingDialog,
                                    result
                            );
                        } else {

                            loadingDialog.dismiss();

                            // When the model is null, an empty string is toasted in place of a
                            // server message.
                            ToastHelper.showTimed(
                                    getContext(),
                                    model == null ? "" : model.getMsg()
                            );
                        }
                    }

                    @Override
                    public void onFailure(
                            ResultError error,
                            int errorCode
                    ) {
                        super.onFailure(
                                error,
                                errorCode
                        );

                        loadingDialog.dismiss();
                    }
                }
        );
    }

    /**
     * Rebuilds addFab's layout params from scratch: a 62 dp square pinned to the parent bottom
     * with a 24 dp bottom margin. Location 0 places it at the start edge with a 30 dp start
     * margin. Any other value, for example 1 or -1, aligns it to the end edge with a 30 dp end
     * margin.
     */
    private void updateFabLayout(int location) {

        int size = DensityUtil.dpToPx(
                getContext(),
                62.0F
        );

        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(
                        size,
                        size
                );

        params.addRule(
                RelativeLayout.ALIGN_PARENT_BOTTOM
        );

        if (location == 0) {

            // The params are brand new, so there is no end rule to remove. Start placement comes
            // from leaving that rule absent.
            params.removeRule(
                    RelativeLayout.ALIGN_PARENT_END
            );

            params.setMarginStart(
                    DensityUtil.dpToPx(
                            getContext(),
                            30.0F
                    )
            );

        } else {

            params.addRule(
                    RelativeLayout.ALIGN_PARENT_END
            );

            params.setMarginEnd(
                    DensityUtil.dpToPx(
                            getContext(),
                            30.0F
                    )
            );
        }

        params.bottomMargin =
                DensityUtil.dpToPx(
                        getContext(),
                        24.0F
                );

        addFab.setLayoutParams(params);
    }

    /**
     * Sends a collection's new status for the current time palace, and does nothing when there is
     * no time palace id. On "200" only the visible page reloads, and only for pages 0 to 2; page 3
     * gets no reload.
     */
    public final void setCollectionEnabled(
            String id,
            int status
    ) {

        if (deviceManager.getTimePalaceId() == null) {
            return;
        }

        Call call =
                RetrofitUtil.createApi(
                        ClientService.class,
                        getContext()
                ).scheduleCollectionEnable(
                        AppSettings.getUser(
                                getContext()
                        ).getAccess_token(),
                        deviceManager.getTimePalaceId(),
                        status,
                        id
                );

        new APIHttpClient<>(
                getContext(),
                call
        ).doRequest(
                new APIHttpResponseHandler<BaseEmptyModel>() {

                    @Override
                    public void onSYouSuccess(
                            BaseEmptyModel model
                    ) {
                        super.onSYouSuccess(model);

                        if (model.getCode().equals("200")) {

                            if (fromPage == 0) {
                                allFragment.refreshSchedules();
                            } else if (fromPage == 1) {
                                onceFragment.reloadSchedules();
                            } else if (fromPage == 2) {
                                repeatFragment.refreshSchedules();
                            }
                        }
                    }
                }
        );
    }

    /**
     * Fetches the current device's collections into the drawer. The time palace id is captured
     * before the request so a response can be matched to the device that asked for it.
     */
    public final void loadCollections() {

        String timePalaceId = deviceManager.getTimePalaceId();

        if (timePalaceId == null) {
            return;
        }

        Call call =
                RetrofitUtil.createApi(
                        ClientService.class,
                        getContext()
                ).getScheduleCollection(
                        AppSettings.getUser(
                                getContext()
                        ).getAccess_token(),
                        timePalaceId
                );

        new APIHttpClient<>(
                getContext(),
                call
        ).doRequest(
                new APIHttpResponseHandler() {

                    @Override
                    public void onSYouSuccess(Object response) {
                        super.onSYouSuccess(response);

                        // A response that arrives after the device has changed is dropped, so one
                        // device's collections never end up in another device's drawer.
                        if (!TextUtils.equals(
                                timePalaceId,
                                deviceManager.getTimePalaceId()
                        )) {
                            return;
                        }

                        // The handler is raw, so the response arrives as an Object and is cast to
                        // the shape getScheduleCollection returns.
                        BaseModel<List<ScheduleCollection>> model =
                                (BaseModel<List<ScheduleCollection>>) response;

                        if (model.getCode().equals("200")) {

                            collections = model.getData();

                            // A missing data list becomes an empty list, so the filter, the sort
                            // and the adapter never receive null.
                            if (collections == null) {
                                collections = new ArrayList<>();
                            }

                            filterCollections(collections);

                            // Saved drag order is applied only with a non-null key and an attached
                            // context; otherwise the server order is kept.
                            String orderKey = buildOrderKey();

                            if (!TextUtils.isEmpty(orderKey)
                                    && getContext() != null) {
                                collections =
                                        ScheduleCollectionAdapter.sortByCachedOrder(
                                                getContext(),
                                                orderKey,
                                                collections
                                        );
                            }

                            collectionAdapter.setItems(collections);
                        } else {

                            ToastHelper.showTimed(
                                    getContext(),
                                    "" + model.getMsg()
                            );
                        }
                    }
                }
        );
    }

    /**
     * Switches pages without animation, and returns early only when both fromPage and the pager
     * already point at position. fromPage and the tab styling are set here directly because
     * ViewPager raises no onPageSelected when it is already on that item.
     */
    public final void selectTab(int position) {

        if (fromPage == position
                && viewPager.getCurrentItem() == position) {
            return;
        }

        fromPage = position;
        viewPager.setCurrentItem(
                position,
                false
        );
        updateTabState(position);
    }

    /**
     * Returns the current device's time palace id, or "" when there is no device. If the device
     * has no id, it searches the saved devices for an entry with a non-empty id and a matching
     * device id or device code. It copies that id onto the current device object and returns it.
     * It returns "" when nothing matches.
     */
    public final String resolveTimePalaceId() {

        Device device =
                deviceManager == null
                        ? null
                        : deviceManager.getDevice();

        if (device == null) {
            return "";
        }

        String timePalaceId =
                device.getTime_palace_id();

        if (!TextUtils.isEmpty(timePalaceId)) {
            return timePalaceId;
        }

        List<Device> devices =
                AppSettings.getDevices(
                        requireContext()
                );

        // Take the id from a saved device with the same device id or code
        for (Device saved : devices) {

            if (saved == null
                    || TextUtils.isEmpty(
                            saved.getTime_palace_id()
                    )) {
                continue;
            }

            // Each comparison needs a non-empty value on the current device, so two devices whose
            // ids are both empty are never treated as the same device.
            boolean sameDeviceId =
                    !TextUtils.isEmpty(
                            device.getDevice_id()
                    )
                            && device.getDevice_id()
                                    .equals(
                                            saved.getDevice_id()
                                    );

            boolean sameDeviceCode =
                    !TextUtils.isEmpty(
                            device.getDevice_code()
                    )
                            && device.getDevice_code()
                                    .equals(
                                            saved.getDevice_code()
                                    );

            if (sameDeviceId || sameDeviceCode) {
                device.setTime_palace_id(
                        saved.getTime_palace_id()
                );
                return saved.getTime_palace_id();
            }
        }

        return "";
    }

    /**
     * Styles one of the four tabs as selected, or none when position is outside 0 to 3. On page 3
     * the add button loses long-click and switches background, and the text toolbar is disabled.
     * The detail icon is then recomputed for the new page.
     */
    public final void updateTabState(int position) {

        styleTab(
                tabFirst,
                position == 0
        );
        styleTab(
                tabSecond,
                position == 1
        );
        styleTab(
                tabThird,
                position == 2
        );
        styleTab(
                tabFourth,
                position == 3
        );

        if (addFab != null) {
            addFab.setLongClickable(position != 3);
            addFab.setBackgroundResource(
                    position == 3
                            ? R.drawable.O7
                            : R.drawable.N7
            );
        }

        if (scheduleToolbar != null) {
            scheduleToolbar.setEnabled(position != 3);
        }

        updateDetailIcon();
    }

    /**
     * Removes matching collections in place, and skips all of this when
     * AppSettings.isSimplifiedChinese is true or the list is null. Stepping index back after a
     * removal keeps the next item from being skipped. Example: [A, X, Y, B] with X and Y matching.
     * At index 1, X is removed and index drops to 0. The loop then moves to 1, finds Y, and
     * removes it, leaving [A, B].
     */
    public final void filterCollections(
            List<ScheduleCollection> items
    ) {

        if (AppSettings.isSimplifiedChinese(getContext())
                || items == null) {
            return;
        }

        for (int index = 0; index < items.size(); index++) {

            ScheduleCollection item = items.get(index);

            if (item != null
                    && !TextUtils.isEmpty(item.getName())
                    && isHolidayName(item.getName())) {
                items.remove(index);
                index--;
            }
        }
    }

    /**
     * True for four exact names, or for a name that starts with one of those four followed by 【.
     * name must be non-null; filterCollections checks that it is non-empty first.
     */
    public final boolean isHolidayName(String name) {
        return "寒假".equals(name)
                || "暑假".equals(name)
                || "周内".equals(name)
                || "周末".equals(name)
                || name.startsWith("寒假【")
                || name.startsWith("暑假【")
                || name.startsWith("周内【")
                || name.startsWith("周末【");
    }

    /**
     * Attaches drag-to-reorder to the collection list. After a drag the adapter calls saveOrder,
     * and loadCollections applies that stored order again on the next load.
     */
    public final void bindDragCallback() {

        if (collectionList == null || collectionAdapter == null) {
            return;
        }

        collectionAdapter.attachDragHelper(
                collectionList,
                this::saveOrder
        );
    }

    /**
     * Example: time palace id "abc" gives "schedule_collection_order_abc". A null or empty id
     * gives null, which makes saveOrder and loadCollections skip ordering.
     */
    public final String buildOrderKey() {

        String timePalaceId =
                deviceManager == null
                        ? null
                        : deviceManager.getTimePalaceId();

        return TextUtils.isEmpty(timePalaceId)
                ? null
                : ORDER_KEY_PREFIX + timePalaceId;
    }

    /**
     * Saves the adapter's current item order under this device's key. Nothing is saved without a
     * key or an attached context.
     */
    public final void saveOrder() {

        String key = buildOrderKey();

        if (TextUtils.isEmpty(key)
                || getContext() == null) {
            return;
        }

        ScheduleCollectionAdapter.saveCollectionOrder(
                getContext(),
                key,
                collectionAdapter.getItems()
        );
    }

    /**
     * Reference date for text parsing. It is the current date of the child on page 0 or 1,
     * otherwise today, with the same fallback to today as onAddScheduleClick when the date is
     * before DateUtils.dateOffset(-1).
     */
    public final String getSelectDate() {

        String selectDate;

        if (fromPage == 0) {
            selectDate = allFragment.getCurrentDate();
        } else if (fromPage == 1) {
            selectDate = onceFragment.getCurrentDate();
        } else {
            selectDate = DateUtils.today();
        }

        if (DateUtils.isBefore(
                selectDate,
                DateUtils.dateOffset(-1)
        )) {
            selectDate = DateUtils.today();
        }

        return selectDate;
    }

    /**
     * Resets the persisted detail mode to the code of Constant.PLAN_TYPE.PLAN, updates the icon
     * and reloads pages 0 to 2. Page 3 and showDetail are left alone.
     */
    public void refreshPages() {

        if (getContext() == null) {
            return;
        }

        AppSettings.saveIntSetting(
                getContext(),
                "show_schedule_detail",
                Constant.PLAN_TYPE.PLAN.getCode()
        );

        updateDetailIcon();

        if (allFragment != null) {
            allFragment.refresh();
            allFragment.updateEmptyView();
        }

        if (onceFragment != null) {
            onceFragment.refresh();
        }

        if (repeatFragment != null) {
            repeatFragment.refresh();
        }
    }

    /**
     * Does nothing before the view is bound or while detached. Page 3 shows t8 when showDetail is
     * true and b8 otherwise. Other pages show t8 only when the stored setting equals 2, and b8 for
     * every other value.
     */
    public final void updateDetailIcon() {

        if (detailToggle == null
                || getContext() == null) {
            return;
        }

        if (fromPage == 3) {
            detailToggle.setImageResource(
                    showDetail
                            ? R.drawable.t8
                            : R.drawable.b8
            );
            return;
        }

        if (AppSettings.getIntSetting(
                getContext(),
                "show_schedule_detail"
        ) == 2) {
            detailToggle.setImageResource(
                    R.drawable.t8
            );
        } else {
            detailToggle.setImageResource(
                    R.drawable.b8
            );
        }
    }

    /**
     * Requires a device and then a time palace id from resolveTimePalaceId. Without an id it
     * reloads the lists and shows a fixed toast instead of launching. Otherwise it starts
     * ScheduleAgentLauncher with the id and the text.
     */
    public final void openCollectionEditor(String text) {

        if (deviceManager.getDevice() == null) {

            new NoDeviceDialog(
                    requireActivity()
            ).show();

            return;
        }

        String timePalaceId = resolveTimePalaceId();

        if (TextUtils.isEmpty(timePalaceId)) {

            refreshLists();

            ToastHelper.showTimed(
                    getContext(),
                    "设备信息同步中，请稍后重试"
            );

            return;
        }

        ScheduleAgentLauncher.startWithText(
                requireActivity(),
                timePalaceId,
                null,
                text
        );
    }

    /**
     * A selected tab gets color e1 and the bottom drawable I8. An unselected tab gets color S and
     * loses all drawables. getResources needs the fragment to be attached.
     */
    public final void styleTab(
            MyTextViewNsScBold view,
            boolean selected
    ) {

        if (selected) {

            view.setTextColor(
                    getResources().getColor(
                            R.color.e1
                    )
            );

            view.setDrawable(
                    R.drawable.I8,
                    MyTextView.DrawablePosition.BOTTOM
            );

        } else {

            view.setTextColor(
                    getResources().getColor(
                            R.color.S
                    )
            );

            view.clearDrawables();
        }
    }

    /**
     * Request 1001 is handled for any result code. When data is present, its "item_id", which may
     * be null, becomes the highlight in three children (not collectionFragment), and then all
     * lists reload. REQUEST_COLLECTION_LIST is handled only on RESULT_OK. A "copy" value reopens
     * the drawer and reloads the collections, any other value reloads the lists, and missing data
     * or a missing extra does nothing.
     */
    @Override
    public void onActivityResult(
            int requestCode,
            int resultCode,
            @Nullable Intent data
    ) {
        super.onActivityResult(
                requestCode,
                resultCode,
                data
        );

        // A detached fragment stops here, before touching any child.
        if (getContext() == null) {
            return;
        }

        if (requestCode == 1001) {

            if (data != null) {

                String itemId =
                        data.getStringExtra("item_id");

                allFragment.setHighlightScheduleId(itemId);
                onceFragment.setHighlightScheduleId(itemId);
                repeatFragment.setHighlightScheduleId(itemId);
            }

            refreshLists();

        } else if (requestCode == REQUEST_COLLECTION_LIST
                && resultCode == Activity.RESULT_OK) {

            if (data == null) {
                return;
            }

            String resultData =
                    data.getStringExtra("data");

            if (resultData == null) {
                return;
            }

            if (resultData.equals("copy")) {

                drawerLayout.openDrawer(drawerContent);
                loadCollections();

            } else {
                refreshLists();
            }
        }
    }

    /**
     * Every click, tab clicks included, is refused with NoDeviceDialog when AppSettings reports no
     * saved devices. This checks the saved device list, not deviceManager's current device. Four
     * ids select pages 0 to 3. Three more close the drawer and open another screen, and one id
     * toggles the detail mode.
     */
    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {

        if (!AppSettings.hasDevices(getContext())) {

            new NoDeviceDialog(
                    requireActivity()
            ).show();

            return;
        }

        if (view.getId() == R.id.d0) {
            selectTab(0);
        } else if (view.getId() == R.id.z) {
            selectTab(1);
        } else if (view.getId() == R.id.K) {
            selectTab(2);
        } else if (view.getId() == R.id.P) {
            selectTab(3);
        } else if (view.getId() == R.id.Ic) {

            drawerLayout.closeDrawer(drawerContent);

            launcher.launchWithString(
                    deviceManager.getTimePalaceId(),
                    RepeatScheduleListActivity.class
            );

        } else if (view.getId() == R.id.pd) {

            drawerLayout.closeDrawer(drawerContent);

            Intent intent = new Intent();
            intent.setClass(
                    requireActivity(),
                    ScheduleCollectionListActivity.class
            );
            intent.putExtra(
                    "key",
                    deviceManager.getTimePalaceId()
            );

            startActivityForResult(
                    intent,
                    REQUEST_COLLECTION_LIST
            );

        } else if (view.getId() == R.id.D6) {

            // On page 3 the toggle flips only the in-memory showDetail; the persisted setting is
            // left unchanged.
            if (fromPage == 3) {

                showDetail = !showDetail;
                updateDetailIcon();
                return;
            }

            // A stored 1 becomes 2, and any other stored value becomes 1. Only the visible page
            // among 0 to 2 then reloads.
            if (AppSettings.getIntSetting(
                    getContext(),
                    "show_schedule_detail"
            ) == 1) {
                AppSettings.saveIntSetting(
                        getContext(),
                        "show_schedule_detail",
                        2
                );
            } else {
                AppSettings.saveIntSetting(
                        getContext(),
                        "show_schedule_detail",
                        1
                );
            }

            updateDetailIcon();

            if (fromPage == 0) {
                allFragment.refresh();
                allFragment.updateEmptyView();
            } else if (fromPage == 1) {
                onceFragment.refresh();
            } else if (fromPage == 2) {
                repeatFragment.refresh();
            }

        } else if (view.getId() == R.id.u9) {

            drawerLayout.closeDrawer(drawerContent);

            launcher.launchWithString(
                    deviceManager.getTimePalaceId(),
                    CollectionSetActivity.class
            );
        }
    }

    /**
     * Cancels the toolbar and undoes the EventBus registration made in initView, before the base
     * class destroys the fragment.
     */
    @Override
    public void onDestroy() {

        if (scheduleToolbar != null) {
            scheduleToolbar.cancel();
        }

        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * "deviceInfoChanged" with value "2" or "3" reloads deviceManager. For "2" it stops when the
     * time palace id has not changed, while "3" always continues. With no device, the three page
     * adapters are notified and all four children get null. With a device, all four children get
     * it and reload. Other values are ignored. "updateSchedule" reloads every list.
     */
    @Subscribe(sticky = true)
    @SuppressLint("SetTextI18n")
    public void onMessage(EventBusMessage eventBusMessage) {

        if (eventBusMessage.msg.equals("deviceInfoChanged")) {

            // The id is read before load() so that value "2" can compare the ids from before and
            // after the reload.
            String oldTimePalaceId =
                    deviceManager.getTimePalaceId();

            if (eventBusMessage.value.equals("2")
                    || eventBusMessage.value.equals("3")) {

                deviceManager.load();

                if (eventBusMessage.value.equals("2")
                        && TextUtils.equals(
                                oldTimePalaceId,
                                deviceManager.getTimePalaceId()
                        )) {
                    return;
                }

                if (deviceManager.getDevice() == null) {

                    if (allFragment.currentAdapter != null) {
                        allFragment.currentAdapter.notifyDataChanged();
                    }

                    if (onceFragment.currentAdapter != null) {
                        onceFragment.currentAdapter.notifyDataChanged();
                    }

                    if (repeatFragment.currentAdapter != null) {
                        repeatFragment.currentAdapter.notifyDataChanged();
                    }

                    allFragment.setDevice(null);
                    onceFragment.setDevice(null);
                    repeatFragment.setDevice(null);
                    collectionFragment.setDevice(null);

                } else {

                    allFragment.setDevice(deviceManager.getDevice());
                    onceFragment.setDevice(deviceManager.getDevice());
                    repeatFragment.setDevice(deviceManager.getDevice());
                    collectionFragment.setDevice(deviceManager.getDevice());
                    refreshLists();
                }
            }
        } else if (eventBusMessage.msg.equals("updateSchedule")) {
            refreshLists();
        }
    }

    /**
     * Compares deviceManager's id with the saved current device. Any difference, including only
     * one of them being null, runs onMessage with "3" as if that message had been posted.
     * allFragment.syncSchedule runs on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();

        Device currentDevice =
                AppSettings.getCurrentDevice(
                        requireContext()
                );

        if (deviceManager != null
                && !TextUtils.equals(
                        deviceManager.getTimePalaceId(),
                        currentDevice == null
                                ? null
                                : currentDevice.getTime_palace_id()
                )) {
            onMessage(
                    EventBusMessage
                            .getInstance(
                                    "deviceInfoChanged",
                                    "3"
                            )
            );
        }

        allFragment.syncSchedule();
    }

    /**
     * Fixed four-page mapping that returns this fragment's own child instances. Any position other
     * than 0, 1 or 2 returns collectionFragment.
     */
    public class SchedulePagerAdapter
            extends FragmentStatePagerAdapter {

        public SchedulePagerAdapter(
                FragmentManager manager
        ) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {

            if (position == 0) {
                return allFragment;
            }

            if (position == 1) {
                return onceFragment;
            }

            if (position == 2) {
                return repeatFragment;
            }

            return collectionFragment;
        }

        @Override
        public int getCount() {
            return 4;
        }
    }
}
