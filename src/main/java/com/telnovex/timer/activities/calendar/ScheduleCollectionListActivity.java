/*
 * Shows one schedule collection as a grouped list and lets the user edit the collection and its
 * schedules through dialogs, server calls and other screens. The collection's name, repeat and AP
 * edits are staged in draftCollection, sent by createCollection or updateCollection, and copied
 * into currentCollection on success. Per-schedule dialogs store the chosen values in fields that
 * uploadScheduleUpdate reads when it builds its multipart request. Every successful change ends in
 * loadSchedules, which refetches and regroups the list. When started with a draft id, a
 * ScheduleImportEditor owns saving and blocks list actions while its requests run. Voice text,
 * camera and gallery images flow out to a parser or to ScheduleAgentLauncher, and needRefresh
 * reloads the list when the user returns.
 */
package com.telnovex.timer.activities.calendar;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.activities.manager.VideoPlayManager;
import com.telnovex.timer.config.Constant;
import com.telnovex.timer.model.Audio;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.CalendarHead;
import com.telnovex.timer.model.CollectionModel;
import com.telnovex.timer.model.Device;
import com.telnovex.timer.model.GroupEntity;
import com.telnovex.timer.model.NameProcessor;
import com.telnovex.timer.model.NlpParseResult;
import com.telnovex.timer.model.ScheduleCollection;
import com.telnovex.timer.model.ScheduleModel;
import com.telnovex.timer.model.TomatoSetting;
import com.telnovex.timer.model.User;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.HttpCode;
import com.telnovex.timer.net.ResponseResult;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;
import com.telnovex.timer.utils.GlideImageLoader;
import com.telnovex.timer.views.ArcMenuView;
import com.telnovex.timer.views.LoadDialog;
import com.telnovex.timer.views.MyMoveImageButton;
import com.telnovex.timer.views.SelectDialog;
import com.telnovex.timer.views.SwipeItemLayout;
import com.telnovex.timer.views.dialog.ApAttentionDialog;
import com.telnovex.timer.views.dialog.ApInfoInputDialog;
import com.telnovex.timer.views.dialog.AwardSelectDialog;
import com.telnovex.timer.views.dialog.ClockSelectDialog;
import com.telnovex.timer.views.dialog.CollectionDeleteDialog;
import com.telnovex.timer.views.dialog.RepeatSelectDialog;
import com.telnovex.timer.views.dialog.SchedulePutOffDialog;
import com.telnovex.timer.views.dialog.TagDialog;
import com.telnovex.timer.views.dialog.TipButtonsDialog;
import com.telnovex.timer.views.dialog.ToolSelectDialog;

import lists.ApMenuAdapter;
import app.adapter.ScheduleExpandAdapter;
import app.binding.HomeBinding;
import app.db.AudioDao;
import androidx.core.content.res.ResourcesCompat;
import app.prefs.AppSettings;
import app.schedule.ScheduleAgentLauncher;
import app.util.DateUtils;
import app.util.DensityUtil;
import app.util.KeyboardUtil;
import app.util.ListSorter;
import app.util.LogUtil;
import app.util.MediaFiles;
import app.util.RepeatText;
import app.util.ToastHelper;
import app.voice.ScheduleImportEditor;
import app.voice.VoiceGestureController;

import adapter.BaseRecyclerAdapter;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The screen's state is kept in public fields shared across dialog callbacks and network
 * callbacks. A dialog writes its result into a field, then calls an upload method that reads that
 * field. Because of this, each upload must come from the listener that set its values, not from
 * unrelated code.
 */
public class ScheduleCollectionListActivity extends BaseActivity<HomeBinding> implements View.OnClickListener {

    /**
     * Request codes checked in onActivityResult. Some results also arrive under literal codes:
     * 1001 for the add and edit screen, 10003 for the gallery picker, and 10011 and 10012 for
     * audio selection and recording sent back for the clock dialog.
     */
    public static final int REQUEST_CODE_CAMERA = 1000;
    /**
     * A result under this code reloads the list only when it is RESULT_OK.
     */
    public static final int REQUEST_CODE_RELOAD = 1002;
    /**
     * A result under this code with extra "flag" 0 deletes the temporary crop file and reopens the
     * image source choice. Any other flag value reloads the list.
     */
    public static final int REQUEST_CODE_PHOTO_RESULT = 1003;
    public static final int REQUEST_CODE_CROP = 1004;
    /**
     * Key in this activity's private preferences that holds the last chosen collection delete
     * type. showDeleteDialog reads it with a default of 1, and deleteCollectionWithType writes it.
     */
    public static final String DELETE_TYPE_KEY = "schedule_collection_delete_type";

    public TextView titleLabel;
    public ImageView confirmButton;
    public ImageView moreButton;
    public TextView saveButton;
    public RecyclerView recyclerView;
    public View maskView;
    public EditText titleEditText;
    /**
     * Off-screen page renderer. Each finished page load triggers saveWebViewImage, which captures
     * the rendered page and writes it to the gallery.
     */
    public WebView webView;
    public TextView repeatTextView;
    /**
     * Progress dialog shown while the share page loads. dismissShareDialog closes it once the
     * capture attempt ends, whether it succeeded or failed.
     */
    public MaterialDialog shareDialog;
    public TextView emptyView;
    public PopupWindow menuPopup;
    public View topBar;
    public MyMoveImageButton fabButton;
    public ConstraintLayout rootLayout;
    public TextView detailView;
    public ArcMenuView arcMenuView;
    public TextView statusView;

    public ScheduleExpandAdapter scheduleAdapter;
    public ClockSelectDialog clockDialog;
    /**
     * Output file for the system crop activity. startCrop creates it, handleCropResult checks that
     * it is non-empty, and deleteTempImage removes it when the user asks to pick a new image.
     */
    public File tempImageFile;
    public SoundPool soundPool;
    public VoiceGestureController voiceController;
    /**
     * Holds only the collection fields being changed. updateCollection sends and applies just the
     * non-empty name, a non-empty repeat type with its rule and holiday flag, and AP when updateAp
     * is set. The field is reset to null after a successful create or update.
     */
    public ScheduleCollection draftCollection;
    /**
     * Null means no collection exists on the server yet. In that case renames and repeat changes
     * create one instead of editing, and loadSchedules does nothing.
     */
    public ScheduleCollection currentCollection;
    /**
     * Non-null only when the activity is started with a "schedule_import_draft_id" extra. Many
     * handlers check isInFlight() and isSaved() on it to block input while it works.
     */
    public ScheduleImportEditor draftController;
    public int soundId;
    /**
     * Set after this screen hands text or an image to ScheduleAgentLauncher. onResume clears it
     * and reloads once, so the list picks up schedules added while the user was away.
     */
    public boolean needRefresh;

    /**
     * Taken from the "key" extra. Creating collections and adding schedules fall back to the
     * current device id when it is empty, while copy and delete of collections and schedules
     * return early when it is null.
     */
    public String timePalaceId;
    /**
     * Repeat values chosen in showRepeatDialog. uploadScheduleUpdate sends them only for flag 6;
     * repeatRule is omitted when null.
     */
    public String repeatType;

    public String repeatRule;
    /**
     * Tool choice from showToolDialog: "timer", "stopwatch" or "tomatoclock", or null when the
     * tool is turned off. It is read for flag 4.
     */
    public String timerType;

    /**
     * Result of the tag dialog. tagName is sent as the schedule name for flag 1, with defaultName
     * used when tagName is null. tagName is also passed back into the next tag dialog as its
     * starting tag.
     */
    public String defaultName;
    public String tagName;
    /**
     * Reminder choice from the clock dialog, used for flag 2. Turning the reminder off resets
     * these to AI, null and null. bellPath is also handed to the next clock dialog as its
     * preselected value.
     */
    public Constant.AUDIO_TYPE audioType;

    public String remindTime;
    public String bellPath;
    /**
     * Award chosen in showAwardDialog, sent as text for flag 8.
     */
    public float award;
    /**
     * Holiday filter as 1 or 0 for the repeat upload. It is overwritten from the boolean returned
     * by the repeat dialog.
     */
    public int filterHoliday = 1;

    /**
     * Timer length in minutes from the tool dialog. It is uploaded in seconds, so a value of 25 is
     * sent as 1500.
     */
    public int timerMinutes;
    /**
     * Tomato clock defaults. initData replaces them with the stored setting, and they are
     * overwritten again whenever the tool dialog chooses a tomato clock. A later schedule with no
     * tomato values of its own then starts from the last choice.
     */
    public int tomatoPeriod = 25;
    public int shortRestPeriod = 5;
    public int longRestPeriod = 15;
    public int longRestIntervalNum = 4;

    /**
     * schedules is the raw server list used by sharing and repeat checks. groupedSchedules is the
     * enabled/disabled grouping given to the adapter, and both are replaced together on every
     * load.
     */
    public List<ScheduleModel.SchedulesBean> schedules = new ArrayList<>();
    public List<GroupEntity<CalendarHead, ScheduleModel.SchedulesBean>> groupedSchedules = new ArrayList<>();

    @Override
    public HomeBinding createBinding() {
        return HomeBinding.inflate(getLayoutInflater());
    }

    @Override
    public int getLayoutId() {
        return R.layout.G0;
    }

    @Override
    public void initLanguage() {
        super.initLanguage();
        // The platform only honors this static switch when it is called before any WebView is
        // created. It lets the whole page, not just the visible part, be drawn into a canvas,
        // which captureWebView relies on.
        WebView.enableSlowWholeDocumentDraw();
    }

    @Override
    public void initData(Context context, Bundle savedInstanceState) {
        super.initData(context, savedInstanceState);
        // The stored tomato setting may be null, for example when the user never saved one. In
        // that case the field defaults 25, 5, 15 and 4 stay.
        TomatoSetting setting = AppSettings.getTomatoSetting(ScheduleCollectionListActivity.this);
        if (setting != null) {
            tomatoPeriod = setting.getPeriod();
            shortRestPeriod = setting.getShortPeriod();
            longRestPeriod = setting.getLongPeriod();
            longRestIntervalNum = setting.getLongRequestNum();
        }
    }

    @Override
    public void initViews() {
        recyclerView = binding.list;
        confirmButton = binding.toolbar.confirmIcon;
        titleLabel = binding.toolbar.titleLabel;
        webView = binding.webView;
        saveButton = binding.toolbar.saveButton;
        moreButton = binding.toolbar.moreButton;
        maskView = binding.bottomDivider;
        repeatTextView = binding.time;
        titleEditText = binding.searchInput;
        emptyView = binding.name;
        fabButton = binding.moveButton;
        rootLayout = binding.overlay;
        detailView = binding.detail;
        arcMenuView = binding.arcMenu;
        statusView = binding.status;
        // The top bar is looked up by id from the root view rather than taken from the binding. It
        // is passed to the voice controller.
        topBar = binding.getRoot().findViewById(R.id.Dp);
        confirmButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        maskView.setOnClickListener(this);
        repeatTextView.setOnClickListener(this);
        emptyView.setOnClickListener(this);
        confirmButton.setImageResource(R.drawable.D6);
        moreButton.setBackgroundResource(R.drawable.G6);
        // Configures the shared image picker singleton before any camera or gallery request can
        // use it.
        initImagePicker();
        timePalaceId = this.getIntent().getStringExtra("key");
        // The collection handed in by the caller. It stays null when the screen is opened to
        // create a new collection, and initDraftImport replaces it with an empty placeholder in
        // draft mode.
        currentCollection = (ScheduleCollection) getIntent().getSerializableExtra("schedule_collection");
        String draftId = getIntent().getStringExtra("schedule_import_draft_id");
        if (!TextUtils.isEmpty(draftId)) {
            initDraftImport(draftId);
        }
        refreshHeader();
        // Adds the underline flag to the repeat text's paint while keeping its existing flags, so
        // it reads as tappable.
        repeatTextView.getPaint().setFlags(repeatTextView.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // maxStreams of 1 means only one click sound plays at a time, and a new play takes over
        // the single stream.
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        soundId = soundPool.load(ScheduleCollectionListActivity.this, R.raw.Y4, 1);
        scheduleAdapter = new ScheduleExpandAdapter(getActivity(), groupedSchedules);
        scheduleAdapter.setScheduleListener(new ScheduleExpandAdapter.ScheduleActionListener() {
            @Override
            public void onStats(int groupPos, int childPos, ScheduleModel.SchedulesBean item) {
                // Every adapter callback starts with this same guard. While the draft editor has a
                // request running, list taps are ignored so no schedule edit can overlap the draft
                // save.
                if (draftController != null && draftController.isInFlight()) {
                    return;
                }
                String scheduleId = item.getSchedule_id();
                showPutOffDialog(scheduleId);
            }

            @Override
            public void onColorChange(int groupPos, int childPos, String scheduleId, boolean isSeriesSchedule) {
                if (draftController != null && draftController.isInFlight()) {
                    return;
                }
                showDeleteConfirm(scheduleId, isSeriesSchedule);
            }

            @Override
            public void onAward(int groupPos, int childPos, ScheduleModel.SchedulesBean item) {
                if (draftController != null && draftController.isInFlight()) {
                    return;
                }
                openEditSchedule(item);
            }

            @Override
            public void onAction(int groupPos, int childPos, ScheduleModel.SchedulesBean item, int actionType) {
                if (draftController != null && draftController.isInFlight()) {
                    return;
                }
                // Action 2 is the reminder. A non-repeating schedule (repeat type "none") opens
                // the clock dialog directly with edit type 0. A repeating one first asks
                // TipButtonsDialog and forwards the chosen type as the edit type sent to the
                // server.
                if (actionType == 2) {
                    if (item.getRepeat_type() != null && item.getRepeat_type().equals("none")) {
                        showClockDialog(item, 0);
                        playSound(soundId);
                    } else {
                        TipButtonsDialog tipButtonsDialog = new TipButtonsDialog(getActivity(), 0);
                        tipButtonsDialog.setOnTipSelectedListener(type -> {
                            showClockDialog(item, type);
                            playSound(soundId);
                        });
                        tipButtonsDialog.show();
                    }
                    // The return keeps the reminder branch from reaching the shared sound below,
                    // because its sound is played inside the branch once a choice is made.
                    return;
                } else {
                    // Maps the remaining adapter actions to dialogs: 1 tag, 3 tool, 4 repeat, 5
                    // award, 6 enable toggle. Any other value does nothing.
                    switch (actionType) {
                        case 1:
                            showTagDialog(actionType, item, 0);
                            break;
                        case 3:
                            showToolDialog(item, 0);
                            break;
                        case 4:
                            showRepeatDialog(item, 0);
                            break;
                        case 5:
                            showAwardDialog(item, 0);
                            break;
                        case 6:
                            toggleScheduleDone(item, 0);
                            break;
                    }
                }
                // Actions other than the tag edit (1) play the click sound right away, before the
                // dialog returns a result.
                if (actionType != 1) {
                    playSound(soundId);
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The swipe touch listener is what lets rows slide open to reveal their action buttons,
        // which then fire the adapter callbacks above.
        recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        recyclerView.setAdapter(scheduleAdapter);
        WebSettings webSettings = webView.getSettings();
        // File access and DOM storage are enabled for the off-screen share page.
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        webView.setDrawingCacheQuality(WebView.DRAWING_CACHE_QUALITY_HIGH);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Capturing here waits until the page has loaded; capturing earlier would save a
                // blank or partly drawn image.
                saveWebViewImage();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String request) {
                // Always returning true means the WebView never handles navigation on its own.
                // http and https links are reloaded in the same view, which fires onPageFinished
                // again, and every other scheme is dropped.
                if (request.startsWith("http:") || request.startsWith("https:")) {
                    view.loadUrl(request);
                }
                return true;
            }
        });
        titleEditText.setOnEditorActionListener(this::onEditorAction);
        // The movable button reports which side it was dropped on, and updateFabPosition
        // re-anchors it to that side.
        fabButton.setICommonCallBack(this::updateFabPosition);
        fabButton.setOnClickListener(this::openAddSchedule);
        // The voice controller only acts when isAvailable is true: either not in draft mode, or
        // the draft is saved and idle. Sent text is parsed into a new schedule. Cancelled text is
        // handed to the agent through shareCollection.
        voiceController = new VoiceGestureController(this, fabButton, rootLayout, arcMenuView, detailView,
                statusView, topBar, new VoiceGestureController.VoiceGestureListener() {
            @Override
            public boolean isAvailable() {
                return draftController == null || (draftController.isSaved() && !draftController.isInFlight());
            }

            @Override
            public void onSendText(String text) {
                parseTextSchedule(text);
            }

            @Override
            public void onCancelText(String text) {
                shareCollection(text);
            }
        });
        // In draft mode the list is loaded from onPrepared, once the editor has its collection.
        // Otherwise it is loaded immediately from the collection passed in.
        if (draftController != null) {
            draftController.prepare();
        } else {
            loadSchedules();
        }
        // With no collection passed in, one is created on the server at once using an empty draft,
        // so it gets the default name string. isFinished is false so the screen stays open and
        // then adopts the returned collection.
        if (currentCollection == null) {
            draftCollection = new ScheduleCollection();
            createCollection(false);
        }
    }

    /**
     * Turns the screen into a draft import editor. The more menu is hidden, the save button is
     * shown, and currentCollection is set to an empty placeholder so collection-creating paths are
     * skipped until the editor supplies the real one.
     */
    public final void initDraftImport(String draftId) {
        currentCollection = new ScheduleCollection();
        titleLabel.setText(R.string.pr);
        moreButton.setVisibility(View.GONE);
        saveButton.setVisibility(View.VISIBLE);
        saveButton.setText(R.string.kp);
        draftController = new ScheduleImportEditor(this, new ScheduleImportEditor.EditorListener() {
            @Override
            public void onPrepared(ScheduleCollection indexCollection) {
                // The editor supplies the collection to show. The header and list are refreshed
                // from it, and loadSchedules only proceeds if the editor reports the draft as
                // saved.
                currentCollection = indexCollection;
                refreshHeader();
                loadSchedules();
            }

            @Override
            public void onSaved(ScheduleCollection collection, boolean reload) {
                if (reload) {
                    Intent intent = new Intent(ScheduleCollectionListActivity.this, ScheduleCollectionListActivity.class);
                    intent.putExtra("key", timePalaceId);
                    intent.putExtra("schedule_collection", collection);
                    ScheduleCollectionListActivity.this.startActivity(intent);
                }
                setResult(Activity.RESULT_OK, new Intent().putExtra("refresh", true));
                finish();
            }

            @Override
            public void setLoading(boolean visible) {
                // Save, the add button and the repeat text stay disabled both while loading and
                // while the draft is unsaved. The title field is only blocked during loading.
                saveButton.setEnabled(!visible && draftController.isSaved());
                saveButton.setText(visible ? R.string.nr : R.string.kp);
                titleEditText.setEnabled(!visible);
                fabButton.setEnabled(!visible && draftController.isSaved());
                repeatTextView.setEnabled(!visible && draftController.isSaved());
            }

            @Override
            public void showError(String message) {
                new MaterialDialog.Builder(ScheduleCollectionListActivity.this)
                        .content(message)
                        .positiveText(R.string.B9)
                        .show();
            }
        }, draftId, timePalaceId);
        saveButton.setOnClickListener(this::onSaveClick);
    }

    private void loadSchedules() {
        // Does nothing for an unsaved draft or when no collection exists. Callers that need a
        // reload rely on these checks rather than testing state themselves.
        if (draftController != null && !draftController.isSaved()) {
            return;
        }
        if (currentCollection == null) {
            return;
        }
        ClientService apiService = RetrofitUtil.createApi(ClientService.class, getActivity());
        retrofit2.Call<BaseModel<List<ScheduleModel.SchedulesBean>>> call =
                apiService.getScheduleCollectionList(AppSettings.getUser(this).getAccess_token(), currentCollection.getCollectionID());
        new APIHttpClient<>(getActivity(), call)
                .doRequest(new APIHttpResponseHandler<BaseModel<List<ScheduleModel.SchedulesBean>>>() {
                    @Override
                    public void onSYouSuccess(BaseModel<List<ScheduleModel.SchedulesBean>> result) {
                        super.onSYouSuccess(result);
                        // Only code "200" updates the list. Any other code shows the server
                        // message and leaves the old list in place.
                        if (result.getCode().equals("200")) {
                            schedules = result.getData();
                            groupedSchedules = groupSchedules(schedules);
                            scheduleAdapter.setGroups(groupedSchedules);
                            scheduleAdapter.notifyChanged();
                            // The empty view doubles as a help link (see onClick), shown only when
                            // the collection has no schedules.
                            emptyView.setVisibility(schedules.isEmpty() ? View.VISIBLE : View.GONE);
                            // If even one schedule's repeat differs from the collection's (see
                            // isRepeatChanged), the collection's repeat is cleared locally. The
                            // header then falls back to its default text, and the loop stops at
                            // the first mismatch.
                            for (ScheduleModel.SchedulesBean bean : schedules) {
                                if (isRepeatChanged(bean)) {
                                    currentCollection.setRepeatType(null);
                                    currentCollection.setRepeatRule(null);
                                    refreshHeader();
                                    break;
                                }
                            }
                        } else {
                            ToastHelper.showTimed(getActivity(), result.getMsg());
                        }
                    }
                });
    }

    /**
     * Splits schedules into an enabled group followed by a disabled group, each titled by a string
     * resource. A null argument falls back to the schedules field. Empty groups are left out, so
     * the result has zero, one or two entries.
     */
    public List<GroupEntity<CalendarHead, ScheduleModel.SchedulesBean>> groupSchedules(List<ScheduleModel.SchedulesBean> data) {
        List<GroupEntity<CalendarHead, ScheduleModel.SchedulesBean>> result = new ArrayList<>();
        if (data == null) {
            data = schedules;
        }
        List<ScheduleModel.SchedulesBean> enabledList = new ArrayList<>();
        List<ScheduleModel.SchedulesBean> disabledList = new ArrayList<>();
        for (ScheduleModel.SchedulesBean item : data) {
            if (item.is_enable()) {
                enabledList.add(item);
            } else {
                disabledList.add(item);
            }
        }
        // Each group is sorted by its raw item_time string, then passed through
        // ListSorter.sortByText with the schedule name. The list that call returns replaces the
        // sorted one.
        enabledList.sort(Comparator.comparing(ScheduleModel.SchedulesBean::getItem_time));
        enabledList = ListSorter.sortByText(enabledList, s -> s.getName());
        disabledList.sort(Comparator.comparing(ScheduleModel.SchedulesBean::getItem_time));
        disabledList = ListSorter.sortByText(disabledList, s -> s.getName());
        if (!enabledList.isEmpty()) {
            CalendarHead header = new CalendarHead("", getString(R.string.rd));
            result.add(new GroupEntity<>(header, null, enabledList));
        }
        if (!disabledList.isEmpty()) {
            CalendarHead header = new CalendarHead("", getString(R.string.ld));
            result.add(new GroupEntity<>(header, null, disabledList));
        }
        return result;
    }

    /**
     * Orders schedules for sharing: earlier start minute first, then by formatted name. Entries
     * without a parsable time get Integer.MAX_VALUE and go last, and a null entry compares as an
     * empty name. For example 07:05 (425) sorts before 08:30 (510).
     */
    public final int compareSchedules(ScheduleModel.SchedulesBean left, ScheduleModel.SchedulesBean right) {
        int leftMinutes = getStartMinutes(left);
        int rightMinutes = getStartMinutes(right);
        if (leftMinutes != rightMinutes) {
            return Integer.compare(leftMinutes, rightMinutes);
        }
        String leftName = left == null ? "" : new NameProcessor(left.getName()).formattedName();
        String rightName = right == null ? "" : new NameProcessor(right.getName()).formattedName();
        return leftName.compareTo(rightName);
    }

    /**
     * Reads only the first line of item_time as "hours:minutes". For "08:30\n09:00" this gives 8 *
     * 60 + 30 = 510. An empty value, a line without a colon, or non-numeric parts return
     * Integer.MAX_VALUE. A value like "07:05:00" still gives 425, because only the first two
     * fields are used.
     */
    public final int getStartMinutes(ScheduleModel.SchedulesBean item) {
        String itemTime = item == null ? "" : item.getItem_time();
        if (TextUtils.isEmpty(itemTime)) {
            return Integer.MAX_VALUE;
        }
        String[] lines = itemTime.split("\\n");
        String firstLine = lines[0].trim();
        String[] clock = firstLine.split(":");
        if (clock.length < 2) {
            return Integer.MAX_VALUE;
        }
        try {
            return Integer.parseInt(clock[0]) * 60 + Integer.parseInt(clock[1]);
        } catch (Exception ignored) {
            return Integer.MAX_VALUE;
        }
    }

    @Override
    public void onBackPressed() {
        // In draft mode, back goes through handleExit. An unsaved draft then just closes, and a
        // saved one is stored as a draft before closing.
        if (draftController != null) {
            handleExit(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // In draft mode the confirm icon exits, and handleExit applies its own in-flight check.
        // This test comes before the general in-flight guard below.
        if (draftController != null && v == binding.toolbar.confirmIcon) {
            handleExit(false);
            return;
        }
        if (draftController != null && draftController.isInFlight()) {
            return;
        }
        // Confirm renames with an empty-title guard. isFinished is true, so the screen closes with
        // a "return" result once the request ends, whether it failed or not, or right away when
        // nothing needs sending.
        if (v == binding.toolbar.confirmIcon) {
            String titleEdit = binding.searchInput.getText().toString();
            if (TextUtils.isEmpty(titleEdit)) {
                return;
            }
            draftCollection = new ScheduleCollection();
            draftCollection.setName(titleEdit);
            if (currentCollection == null) {
                createCollection(true);
            } else {
                updateCollection(true);
            }
        } else if (v == binding.toolbar.moreButton) {
            // The more menu reads the current collection's AP state and id, so it is refused with
            // a message until a collection exists.
            if (currentCollection == null) {
                ToastHelper.showTimed(getActivity(), getString(R.string.pm));
                return;
            }
            showMoreMenu();
        } else if (v == binding.bottomDivider) {
            setMenuVisible(false);
        } else if (v == binding.time) {
            showRepeatSelectDialog();
        } else if (v == binding.name) {
            // The empty-list text opens the video link registered under "scheduleAdd".
            VideoPlayManager manager = new VideoPlayManager(this);
            manager.openVideoLink("scheduleAdd");
        }
    }

    /**
     * Opens the collection-level repeat dialog starting from the current collection. An empty
     * repeat type is shown as "none" with no rule, and the holiday filter is on only when the
     * stored value is exactly 1.
     */
    public final void showRepeatSelectDialog() {
        String currentRepeatType = "none";
        String currentRepeatRule = null;
        boolean currentFilterHoliday = false;
        if (currentCollection != null) {
            if (!TextUtils.isEmpty(currentCollection.getRepeatType())) {
                currentRepeatType = currentCollection.getRepeatType();
                currentRepeatRule = currentCollection.getRepeatRule();
            }
            currentFilterHoliday = (currentCollection.getIsFilterHoliday() == 1);
        }
        RepeatSelectDialog dialog = new RepeatSelectDialog(getActivity(), currentRepeatType, currentRepeatRule, currentFilterHoliday);
        String finalCurrentRepeatType = currentRepeatType;
        // Normalizes the dialog result before saving. Turning repeat off while it is already
        // "none" is ignored. Otherwise off becomes type "none", and "none" always drops the rule
        // and holiday flag. For example an empty type with a rule becomes "none" with a null rule,
        // which isRepeatUnchanged then compares against the stored values.
        dialog.setListener((enable, repeatType, repeatRule, filterHoliday) -> {
            if (!enable) {
                if ("none".equals(finalCurrentRepeatType)) {
                    return;
                }
                repeatType = "none";
                repeatRule = null;
                filterHoliday = false;
            }
            if (TextUtils.isEmpty(repeatType)) {
                repeatType = "none";
            }
            if ("none".equals(repeatType)) {
                filterHoliday = false;
                repeatRule = null;
            }
            // Skips the server call when the normalized choice matches the stored repeat,
            // including "none" matching a missing type.
            if (isRepeatUnchanged(repeatType, repeatRule, filterHoliday)) {
                return;
            }
            // The draft carries only repeat fields, so updateCollection sends no name. The type is
            // never empty here ("none" at least), so the repeat fields are always included.
            draftCollection = new ScheduleCollection();
            draftCollection.setRepeatType(repeatType);
            draftCollection.setRepeatRule(repeatRule);
            draftCollection.setIsFilterHoliday(filterHoliday ? 1 : 0);
            if (currentCollection == null) {
                createCollection(false);
            } else {
                updateCollection(false);
            }
        });
        dialog.show();
    }

    /**
     * Opens the add schedule screen under request 1001 with today's date. Without a collection it
     * sets "is_create_collection" 1; the result then carries the new collection's CollectionModel,
     * which onActivityResult adopts.
     */
    private void openAddSchedule(View view) {
        String createDate = DateUtils.currentDate();
        Intent intent = new Intent();
        intent.putExtra("key", timePalaceId);
        intent.putExtra("create_date", createDate);
        if (currentCollection == null) {
            intent.putExtra("is_create_collection", 1);
        } else {
            intent.putExtra("collection_id", currentCollection.getCollectionID());
            intent.putExtra("collection_name", currentCollection.getName());
            intent.putExtra("collection_repeat_type", currentCollection.getRepeatType());
            intent.putExtra("collection_repeat_rule", currentCollection.getRepeatRule());
        }
        intent.setClass(getActivity(), AddScheduleActivity.class);
        startActivityForResult(intent, 1001);
    }

    /**
     * Builds a popup menu from the string array R.array.s. Item clicks handle positions 0 (image),
     * 2 (share day), 3 (copy) and 4 (delete), and any click closes the menu. Position 1 has no
     * click action here; the AP switch reports through onApSwitched instead. The popup is placed
     * 89dp left of and 15dp below the more button.
     */
    public final void showMoreMenu() {
        String[] optionNames = getResources().getStringArray(R.array.s);
        RecyclerView menuRecyclerView = new RecyclerView(this);
        menuRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        menuRecyclerView.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        menuPopup = new PopupWindow(menuRecyclerView,
                RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
        menuPopup.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.nf, null));
        List<String> optionList = Arrays.asList(optionNames);
        // The AP switch starts checked only when the collection's AP value is exactly 1.
        ApMenuAdapter menuAdapter = new ApMenuAdapter(this, optionList, currentCollection.getAP() == 1);
        menuAdapter.setOnApSwitchedListener(this::onApSwitched);
        menuAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (position == 0) {
                    showImageSourceDialog();
                } else if (position == 2) {
                    shareDaySchedules();
                } else if (position == 3) {
                    copyCollection(currentCollection.getCollectionID());
                } else if (position == 4) {
                    showDeleteDialog(currentCollection.getCollectionID());
                }
                setMenuVisible(false);
            }
        });
        menuRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        menuRecyclerView.setAdapter(menuAdapter);
        setMenuVisible(true);
        menuPopup.showAsDropDown(moreButton,
                -DensityUtil.dpToPx(getActivity(), 89.0F),
                DensityUtil.dpToPx(getActivity(), 15.0F));
    }

    /**
     * Marks the draft with updateAp so updateCollection sends "ap" as 1 or 0 and copies it into
     * currentCollection on success. The attention dialog is shown before the request is sent.
     */
    public final void onApSwitched(boolean enable) {
        draftCollection = new ScheduleCollection();
        draftCollection.setUpdateAp(true);
        draftCollection.setAP(enable ? 1 : 0);
        showApAttention(enable);
        updateCollection(false);
    }

    /**
     * The attention dialog appears only when AP is turned on and the preference key
     * "ignore_ap_attention_collection" is absent. Its callback goes on to checkApInfo.
     */
    public final void showApAttention(boolean enable) {
        if (!enable) return;
        if (AppSettings.contains(getActivity(), "ignore_ap_attention_collection")) return;
        new ApAttentionDialog(getActivity(), 2, this::checkApInfo).show();
    }

    /**
     * Prompts for AP info at most once per device: the input dialog opens only when the stored
     * flag for the current device id is not set.
     */
    public final void checkApInfo() {
        String deviceId = AppSettings.getCurrentDeviceId(getActivity());
        boolean hasSetApInfo = AppSettings.isApInfoPromptShown(getActivity(), deviceId);
        if (!hasSetApInfo) {
            new ApInfoInputDialog(this).show();
        }
    }

    /**
     * Shares today's enabled schedules through ScheduleDayShareActivity. The entries are sorted
     * with compareSchedules and turned into two parallel lists, times and names, so index i in
     * each refers to the same schedule. An empty result shows a message instead.
     */
    public final void shareDaySchedules() {
        ArrayList<ScheduleModel.SchedulesBean> shareSchedules = new ArrayList<>();
        for (ScheduleModel.SchedulesBean schedule : schedules) {
            if (schedule != null && schedule.is_enable()) {
                shareSchedules.add(schedule);
            }
        }
        if (shareSchedules.isEmpty()) {
            ToastHelper.showTimed(getActivity(), getString(R.string.tj));
            return;
        }
        shareSchedules.sort(this::compareSchedules);
        ArrayList<String> times = new ArrayList<>(shareSchedules.size());
        ArrayList<String> contents = new ArrayList<>(shareSchedules.size());
        for (ScheduleModel.SchedulesBean schedule : shareSchedules) {
            times.add(getDisplayTime(schedule));
            contents.add(String.valueOf(NameProcessor.formatTextWithParentheses(
                    new NameProcessor(schedule.getName()).formattedName())));
        }
        String nickName = "";
        Device currentDevice = AppSettings.getCurrentDevice(this);
        // The shared name is the device nickname, then the user's nickname, and an empty string
        // when neither is set. It fills both the name extra and the formatted title.
        if (currentDevice != null && !TextUtils.isEmpty(currentDevice.getNick_name())) {
            nickName = currentDevice.getNick_name();
        } else {
            User user = AppSettings.getUser(this);
            if (user != null && !TextUtils.isEmpty(user.getNick_name())) {
                nickName = user.getNick_name();
            }
        }
        Intent intent = new Intent(this, ScheduleDayShareActivity.class);
        intent.putExtra("extra_date", DateUtils.currentDate());
        intent.putExtra("extra_name", nickName);
        String shareTitle = getString(R.string.Fp, nickName);
        intent.putExtra("extra_title", shareTitle);
        intent.putExtra("extra_subtitle", getRepeatText());
        intent.putStringArrayListExtra("extra_times", times);
        intent.putStringArrayListExtra("extra_contents", contents);
        startActivity(intent);
    }

    /**
     * Timer tasks show their end time on a second line: start minutes plus timer minutes, wrapped
     * to 24 hours. For "23:30" with 90 minutes, 1410 + 90 = 1500, giving hour 25 % 24 = 1 and
     * minute 0, so "23:30\n01:00". Non-timer tasks and unparsable times return the first line
     * unchanged.
     */
    public final String getDisplayTime(ScheduleModel.SchedulesBean schedule) {
        String time = getItemTimeText(schedule);
        if (!"timer".equals(schedule.getTask_type())) {
            return time;
        }
        String[] parts = time.split(":");
        if (parts.length != 2) {
            return time;
        }
        try {
            int totalMinutes = Integer.parseInt(parts[0]) * 60
                    + Integer.parseInt(parts[1])
                    + schedule.getTimer_task_minute();
            int hour = (totalMinutes / 60) % 24;
            int minute = totalMinutes % 60;
            return time + "\n" + String.format(Locale.US, "%02d:%02d", hour, minute);
        } catch (Exception ignored) {
            return time;
        }
    }

    /**
     * Returns the first line of item_time, or "99:99" when it is empty.
     */
    public final String getItemTimeText(ScheduleModel.SchedulesBean schedule) {
        String time = schedule.getItem_time();
        if (TextUtils.isEmpty(time)) {
            return "99:99";
        }
        return time.split("\\n")[0];
    }

    public final String getRepeatText() {
        // An empty or missing repeat type gives the default string. Otherwise RepeatText builds
        // the description from the type and rule, and the result is used as the share subtitle.
        if (currentCollection == null || TextUtils.isEmpty(currentCollection.getRepeatType())) {
            return getString(R.string.Is);
        }
        return RepeatText.getRepeatDescription(
                this,
                currentCollection.getRepeatType(),
                currentCollection.getRepeatRule());
    }

    /**
     * Two choices: position 0 opens the camera and position 1 opens the gallery picker. Both paths
     * end in startCrop.
     */
    public final void showImageSourceDialog() {
        List<String> strings = Arrays.asList(getString(R.string.jm),
                getString(R.string.Rr));
        showSelectDialog((parent, view, position, id) -> {
            switch (position) {
                case 0:
                    openCamera();
                    break;
                case 1:
                    openImagePicker();
                    break;
            }
        }, strings);
    }

    /**
     * The mask view and status bar color change together with the menu popup. A tap on the mask
     * calls this with false, which also dismisses the popup if one was created.
     */
    public void setMenuVisible(boolean isShow) {
        if (isShow) {
            setStatusBarStyle(false, R.color.m0);
            maskView.setVisibility(View.VISIBLE);
        } else {
            setStatusBarStyle(false, R.color.h1);
            maskView.setVisibility(View.GONE);
            if (menuPopup != null) {
                menuPopup.dismiss();
            }
        }
    }

    /**
     * On success, the collection id is added to the comma-separated "ap_collection" preference, or
     * becomes its only entry when the preference is empty. An id already listed is added again.
     */
    public final void setApFirst() {
        ClientService apiService = RetrofitUtil.createApi(ClientService.class, getActivity());
        retrofit2.Call<BaseModel> call = apiService.scheduleApFirst(
                AppSettings.getUser(getActivity()).getAccess_token(), currentCollection.getCollectionID());
        new APIHttpClient<>(getActivity(), call).doRequest(new APIHttpResponseHandler<BaseModel<Object>>() {
            @Override
            public void onSYouSuccess(BaseModel<Object> result) {
                super.onSYouSuccess(result);
                if (result.getCode().equals("200")) {
                    String collection_ids = AppSettings.getString(ScheduleCollectionListActivity.this, "ap_collection");
                    String ids;
                    if (TextUtils.isEmpty(collection_ids)) {
                        ids = currentCollection.getCollectionID();
                    } else {
                        ids = collection_ids + "," + currentCollection.getCollectionID();
                    }
                    AppSettings.saveString(ScheduleCollectionListActivity.this, "ap_collection", ids);
                } else {
                    ToastHelper.showTimed(getActivity(), result.getMsg());
                }
            }
        });
    }

    public final void copyCollection(String collectionId) {
        // Needs a time palace id. On success it returns "data" "copy" with RESULT_OK and closes,
        // leaving the caller to show the copy.
        if (timePalaceId == null) return;
        ClientService apiService = RetrofitUtil.createApi(ClientService.class, getActivity());
        retrofit2.Call<BaseModel> call = apiService.copyCollection(
                AppSettings.getUser(this).getAccess_token(), timePalaceId, collectionId);
        new APIHttpClient<>(getActivity(), call).doRequest(new APIHttpResponseHandler<BaseModel<Object>>() {
            @Override
            public void onSYouSuccess(BaseModel<Object> result) {
                super.onSYouSuccess(result);
                if (result.getCode().equals("200")) {
                    Intent intent = new Intent();
                    intent.putExtra("data", "copy");
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    ToastHelper.showTimed(getActivity(), result.getMsg());
                }
            }
        });
    }

    /**
     * Hands the cancelled voice text to the schedule agent for this collection and device, using
     * the current device id when the key is empty. A missing collection id or a launch refusal
     * shows an error message. A successful launch sets needRefresh so the list reloads when the
     * user returns.
     */
    public final void shareCollection(String text) {
        if (currentCollection == null) {
            return;
        }
        String deviceId = TextUtils.isEmpty(timePalaceId)
                ? AppSettings.getCurrentDeviceId(this)
                : timePalaceId;
        String collectionId = currentCollection.getCollectionID();
        if (TextUtils.isEmpty(collectionId)
                || !ScheduleAgentLauncher.startWithText(this, deviceId, collectionId, text)) {
            ToastHelper.showTimed(this, getString(R.string.Dp));
            return;
        }
        needRefresh = true;
    }

    /**
     * Restores the last chosen delete type (default 1) so the dialog opens with the user's
     * previous choice. The selection arrives as a string.
     */
    public final void showDeleteDialog(String collectionId) {
        CollectionDeleteDialog dialog = new CollectionDeleteDialog(this);
        int lastType = getPreferences(MODE_PRIVATE).getInt(DELETE_TYPE_KEY, 1);
        dialog.restoreSelection(lastType);
        dialog.setStringListener(type -> deleteCollectionWithType(collectionId, type));
        dialog.show();
    }

    public final void deleteCollectionWithType(String collectionId, String type) {
        // parseInt throws on a non-numeric type string. The type is stored before the request is
        // sent, so it is remembered even if the delete fails.
        int deleteType = Integer.parseInt(type);
        getPreferences(MODE_PRIVATE).edit().putInt(DELETE_TYPE_KEY, deleteType).apply();
        deleteCollection(collectionId, deleteType);
    }

    /**
     * Needs a time palace id. On success the screen closes without setting a result.
     */
    public final void deleteCollection(String collection_id, int type) {
        if (timePalaceId == null)
            return;
        ClientService apiService = RetrofitUtil.createApi(ClientService.class, getActivity());
        retrofit2.Call<BaseModel> call = apiService.scheduleCollectionDelete(
                AppSettings.getUser(this).getAccess_token(), timePalaceId, collection_id, type);
        new APIHttpClient<>(getActivity(), call).doRequest(new APIHttpResponseHandler<BaseModel<Object>>() {
            @Override
            public void onSYouSuccess(BaseModel<Object> result) {
                super.onSYouSuccess(result);
                if (result.getCode().equals("200")) {
                    finish();
                } else {
                    ToastHelper.showTimed(getActivity(), result.getMsg());
                }
            }

            @Override
            public void onFailure(ResultError error, int statusCode) {
                super.onFailure(error, statusCode);
            }
        });
    }

    /**
     * Deletes a schedule with today's date as the effective date and reloads the list on success.
     */
    public final void deleteSchedule(String scheduleId) {
        if (timePalaceId == null)
            return;
        ClientService apiService = RetrofitUtil.createApi(ClientService.class, getActivity());
        retrofit2.Call<BaseModel> call = apiService.scheduleDel(
                AppSettings.getUser(getActivity()).getAccess_token(), timePalaceId, scheduleId, DateUtils.currentDate());
        new APIHttpClient<>(getActivity(), call).doRequest(new APIHttpResponseHandler<BaseModel<Object>>() {
            @Override
            public void onSYouSuccess(BaseModel<Object> result) {
                super.onSYouSuccess(result);
                if (result.getCode().equals("200")) {
                    loadSchedules();
                } else {
                    ToastHelper.showTimed(getActivity(), result.getMsg());
                }
            }

            @Override
            public void onFailure(ResultError error, int statusCode) {
                super.onFailure(error, statusCode);
            }
        });
    }

    public void openImagePicker() {
        // The picker is a shared singleton set to 8 selections in initImagePicker. This limits it
        // to one image for this request, and the result arrives under 10003.
        com.lzy.imagepicker.ImagePicker.getInstance().setSelectLimit(1);
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, 10003);
    }

    /**
     * Single-select mode with the picker's own camera and crop turned off. Cropping is done
     * separately by startCrop with the system crop intent.
     */
    private void initImagePicker() {
        com.lzy.imagepicker.ImagePicker imagePicker = com.lzy.imagepicker.ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(false);
        imagePicker.setMultiMode(false);
        imagePicker.setCrop(false);
        imagePicker.setSaveRectangle(false);
        imagePicker.setSelectLimit(8);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
    }

    public void openCamera() {
        // The photo is written to a file the picker keeps, which onActivityResult fetches with
        // getTakeImageFile under REQUEST_CODE_CAMERA.
        com.lzy.imagepicker.ImagePicker.getInstance().takePicture(this, REQUEST_CODE_CAMERA);
    }

    /**
     * Sends the image to any activity that handles the system crop action, writing output to a new
     * temp file through this app's FileProvider. If the file cannot be created, no crop is
     * started. return-data is false, so the result is read from the file rather than from the
     * intent.
     */
    public final void startCrop(Uri uri) {
        tempImageFile = MediaFiles.createImageFile(ScheduleCollectionListActivity.this, true);
        if (tempImageFile != null) {
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra("crop", "true");
            intent.putExtra("scale", true);
            intent.putExtra("return-data", false);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.setDataAndType(uri, "image/*");
            // The parent folder and an empty file are created before a provider URI is built for
            // them. IO errors are ignored and the crop is still started.
            try {
                if (tempImageFile.getParentFile() != null && !tempImageFile.getParentFile().exists()) {
                    tempImageFile.getParentFile().mkdirs();
                }
                if (!tempImageFile.exists()) {
                    tempImageFile.createNewFile();
                }
            } catch (IOException e) {
            }
            Uri outputUri = FileProvider.getUriForFile(ScheduleCollectionListActivity.this, "com.telnovex.timer.my.provider", tempImageFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
            // Putting the output URI in ClipData lets the intent's grant flags cover the output as
            // well as the input.
            intent.setClipData(ClipData.newUri(getContentResolver(), "output", outputUri));
            intent.putExtra("noFaceDetection", true);
            // Every activity that can handle the crop gets read access to the source and
            // read-write access to the output. Without this a chosen crop app from another package
            // could not open or write the files.
            List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                grantUriPermission(packageName, outputUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            startActivityForResult(intent, REQUEST_CODE_CROP);
        }
    }

    /**
     * A picked date reschedules with flag 4 and that date, while other choices send their flag
     * with no target date. Both use today as the start date.
     */
    private void showPutOffDialog(String scheduleId) {
        SchedulePutOffDialog putOffDialog = new SchedulePutOffDialog(getActivity());
        putOffDialog.setDateListener(toDate -> onDatePicked(scheduleId, toDate));
        putOffDialog.setPickListener(flag -> onPutOffFlag(scheduleId, flag));
        putOffDialog.show();
    }

    /**
     * Reschedules through the put-off endpoint. to_date is only included for flag 4, and the list
     * reloads on success.
     */
    public final void putOffSchedule(String scheduleId, int flag, String seDate, String toDate) {
        ClientService apiService = RetrofitUtil.createApi(ClientService.class, getActivity());
        Map<String, Object> params = new HashMap<>();
        params.put("schedule_id", scheduleId);
        params.put("access_token", AppSettings.getUser(getActivity()).getAccess_token());
        params.put("flag", flag);
        params.put("se_date", seDate);
        if (flag == 4) {
            params.put("to_date", toDate);
        }
        retrofit2.Call<BaseModel> call = apiService.schedulePutOff(params);
        new APIHttpClient<>(getActivity(), call).doRequest(new APIHttpResponseHandler<BaseModel<Object>>() {
            @Override
            public void onSYouSuccess(BaseModel<Object> result) {
                super.onSYouSuccess(result);
                if (result.getCode().equals("200")) {
                    loadSchedules();
                } else {
                    ToastHelper.showTimed(getActivity(), result.getMsg());
                }
            }

            @Override
            public void onFailure(ResultError error, int statusCode) {
                super.onFailure(error, statusCode);
            }
        });
    }

    /**
     * Rebuilds the 62dp button's params on each drop. Position 0 anchors it to the start edge with
     * a 30dp margin, and any other value anchors it to the end edge. Both keep it 76dp above the
     * bottom.
     */
    public final void updateFabPosition(int position) {
        int buttonSize = DensityUtil.dpToPx(getActivity(), 62.0F);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        if (position == 0) {
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
            layoutParams.setMarginStart(DensityUtil.dpToPx(getActivity(), 30.0F));
        } else {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            layoutParams.setMarginEnd(DensityUtil.dpToPx(getActivity(), 30.0F));
        }
        layoutParams.bottomMargin = DensityUtil.dpToPx(getActivity(), 76.0F);
        fabButton.setLayoutParams(layoutParams);
    }

    public final void playSound(int soundId) {
        // Plays at full left and right volume with priority 1, no loop and normal speed.
        soundPool.play(
                soundId,
                1.0F,
                1.0F,
                1,
                0,
                1.0F
        );
    }

    /**
     * Opens the reminder picker preloaded with the schedule and the last bell path. It is
     * full-window when setting "show_schedule_detail" is 2. On confirm the reminder fields are
     * stored and flag 2 is uploaded; on disable they are reset and flag 3 is uploaded. position is
     * passed through as the edit type.
     */
    public void showClockDialog(ScheduleModel.SchedulesBean schedule, int position) {
        clockDialog = new ClockSelectDialog(getActivity());
        clockDialog.setApplyItemCopy(schedule, bellPath);
        clockDialog.setWindowFlag(AppSettings.getIntSetting(getActivity(), "show_schedule_detail") == 2 ? true : false).setOnResultListener((enabled, type, data, date) -> {
            int flag = 2;
            if (!enabled) {
                flag = 3;
            }
            if (flag == 2) {
                audioType = type;
                remindTime = date;
                bellPath = data;
                uploadScheduleUpdate(flag, schedule, position);
            } else {
                audioType = Constant.AUDIO_TYPE.AI;
                remindTime = null;
                bellPath = null;
                uploadScheduleUpdate(3, schedule, position);
            }
        });
        clockDialog.show();
    }

    /**
     * Series schedules get a different confirmation text. Only the positive button deletes.
     */
    public final void showDeleteConfirm(String scheduleId, boolean isSeriesSchedule) {
        String content = getString(R.string.N7);
        if (isSeriesSchedule) {
            content = getString(R.string.a5);
        }
        new MaterialDialog.Builder(getActivity())
                .content(content)
                .positiveText(getString(R.string.B9))
                .negativeText(getString(R.string.y4))
                .onPositive((dialog, which) -> deleteSchedule(scheduleId))
                .show();
    }

    /**
     * isEdit is used as the update flag (the adapter passes 1). The confirmed tag and default name
     * are stored in fields before uploading.
     */
    public final void showTagDialog(int isEdit, ScheduleModel.SchedulesBean item, int position) {
        TagDialog dialog = new TagDialog(getActivity(), "schedule", tagName, item.getName());
        dialog.setOnConfirmListener((tag, defaultName) -> {
            tagName = tag;
            this.defaultName = defaultName;
            uploadScheduleUpdate(isEdit, item, position);
        });
        dialog.show();
    }

    public void showRepeatDialog(ScheduleModel.SchedulesBean schedule, int position) {
        // Starts from the schedule's own repeat. On enable, the values are stored and flag 6 is
        // uploaded; on disable, flag 7 is uploaded with no repeat fields.
        RepeatSelectDialog dialog = new RepeatSelectDialog(getActivity(), schedule.getRepeat_type(), schedule.getRepeat_rule(), schedule.isFilter_holiday());
        dialog.setFullWidth(AppSettings.getIntSetting(getActivity(), "show_schedule_detail") == 2 ? true : false).setListener((enabled, repeatType, repeatRule, filterHoliday) -> {
            if (enabled) {
                this.repeatType = repeatType;
                this.repeatRule = repeatRule;
                this.filterHoliday = filterHoliday ? 1 : 0;
                uploadScheduleUpdate(6, schedule, position);
            } else {
                uploadScheduleUpdate(7, schedule, position);
            }
        });
        dialog.show();
    }

    /**
     * Only these five types keep their rule when repeats are compared. Any other type, including
     * "none", compares with a null rule.
     */
    public final boolean isPresetRepeatType(String type) {
        return "define".equals(type) || "month".equals(type) || "year".equals(type) || "aibin".equals(type) || "copy".equals(type);
    }

    /**
     * Splits a comma list, drops empty entries, trims the rest and returns the lowest in plain
     * string order. For " b,a,,c" it keeps ["b","a","c"] and returns "a". An empty rule or one
     * with only commas returns null.
     */
    public final String getEarliestTag(String repeatRule) {
        if (TextUtils.isEmpty(repeatRule)) {
            return null;
        }
        String[] rawTags = repeatRule.split(",");
        List<String> tags = new ArrayList<>();
        for (String rawTag : rawTags) {
            if (!TextUtils.isEmpty(rawTag)) {
                tags.add(rawTag.trim());
            }
        }
        if (tags.isEmpty()) {
            return null;
        }
        tags.sort(String::compareTo);
        return tags.get(0);
    }

    public final String nullIfEmpty(String value) {
        return TextUtils.isEmpty(value) ? null : value;
    }

    public void showAwardDialog(ScheduleModel.SchedulesBean schedule, int position) {
        // Starts from the schedule's award. On enable, the value is stored and flag 8 is uploaded;
        // on disable, flag 9 is uploaded.
        AwardSelectDialog dialog = new AwardSelectDialog(getActivity(), schedule.getAward());
        dialog.setFullScreen(AppSettings.getIntSetting(getActivity(), "show_schedule_detail") == 2 ? true : false).setListener((enabled, newAward) -> {
            if (enabled) {
                this.award = newAward;
                uploadScheduleUpdate(8, schedule, position);
            } else {
                uploadScheduleUpdate(9, schedule, position);
            }
        });
        dialog.show();
    }

    /**
     * Opens the add screen in edit mode for one schedule under request code 1001. Its result is
     * handled the same way as a newly added schedule.
     */
    public void openEditSchedule(ScheduleModel.SchedulesBean schedule) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), AddScheduleActivity.class);
        intent.putExtra("schedule_id", schedule.getSchedule_id());
        intent.putExtra("create_date", DateUtils.currentDate());
        intent.putExtra("is_from_collection", 1);
        intent.putExtra("key", timePalaceId);
        startActivityForResult(intent, 1001);
    }

    public void showToolDialog(ScheduleModel.SchedulesBean schedule, int position) {
        // The dialog index is 0 for "timer", 1 for "stopwatch" and 2 for any other type. It is -1
        // when the schedule has no task type.
        int selectedTypeIndex = -1;
        if (!TextUtils.isEmpty(schedule.getTask_type())) {
            if (schedule.getTask_type().equals("timer")) {
                selectedTypeIndex = 0;
            } else if (schedule.getTask_type().equals("stopwatch")) {
                selectedTypeIndex = 1;
            } else {
                selectedTypeIndex = 2;
            }
        }
        int scheduleTomatoPeriod = schedule.getTomato_period();
        int scheduleShortRestPeriod = schedule.getShort_rest_period();
        int scheduleLongRestPeriod = schedule.getLong_rest_period();
        int scheduleLongRestIntervalNum = schedule.getLong_rest_interval_num();
        // A schedule whose four tomato values are all 0 has none of its own, so the screen
        // defaults are shown instead. Any single non-zero value keeps all four from the schedule,
        // so 0/5/0/0 stays as is.
        if (scheduleTomatoPeriod == 0 && scheduleShortRestPeriod == 0 && scheduleLongRestPeriod == 0 && scheduleLongRestIntervalNum == 0) {
            scheduleTomatoPeriod = tomatoPeriod;
            scheduleShortRestPeriod = shortRestPeriod;
            scheduleLongRestPeriod = longRestPeriod;
            scheduleLongRestIntervalNum = longRestIntervalNum;
        }
        ToolSelectDialog dialog = new ToolSelectDialog(getActivity(), selectedTypeIndex, schedule.getTimer_task_minute(), scheduleTomatoPeriod, scheduleShortRestPeriod, scheduleLongRestPeriod, scheduleLongRestIntervalNum);
        // Type 0 stores the timer minutes and type 1 stores only the type. Any other type stores
        // the four tomato values, which also become the defaults for later dialogs. All enabled
        // choices upload flag 4, and disabling clears timerType and uploads flag 5.
        dialog.setResultListener((enabled, type, minutes, period, shortRest, longRest, intervalNum) -> {
            if (enabled) {
                if (type == 0) {
                    timerType = "timer";
                    timerMinutes = minutes;
                } else if (type == 1) {
                    timerType = "stopwatch";
                } else {
                    timerType = "tomatoclock";
                    tomatoPeriod = period;
                    shortRestPeriod = shortRest;
                    longRestPeriod = longRest;
                    longRestIntervalNum = intervalNum;
                }
                uploadScheduleUpdate(4, schedule, position);
            } else {
                timerType = null;
                uploadScheduleUpdate(5, schedule, position);
            }
        });
        dialog.show();
    }

    public void toggleScheduleDone(ScheduleModel.SchedulesBean schedule, int position) {
        // Disables an enabled schedule with flag 11 and enables a disabled one with flag 10.
        int action = schedule.is_enable() ? 11 : 10;
        uploadScheduleUpdate(action, schedule, position);
    }

    /**
     * Shows a progress dialog and loads the collection's share page with the access token and
     * collection id. Completion is handled by onPageFinished, which saves the image and dismisses
     * the dialog.
     */
    public final void showShareDialog() {
        shareDialog = new MaterialDialog.Builder(this)
                .content(getString(R.string.km))
                .progress(true, 0)
                .show();
        String url = "https://api.schedule.example:5010/tm_api/v5/app/schedule_collection_share/?access_token="
                + AppSettings.getUser(this).getAccess_token()
                + "&collection_id=" + currentCollection.getCollectionID();
        webView.loadUrl(url);
    }

    /**
     * Measuring with UNSPECIFIED specs lets the WebView report its full content size instead of
     * the screen size. It is then laid out at that size and drawn into a bitmap of the same
     * dimensions.
     */
    public Bitmap captureWebView(WebView webView) {
        webView.measure(View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED));
        webView.layout(0, 0, webView.getMeasuredWidth(), webView.getMeasuredHeight());
        webView.setDrawingCacheEnabled(true);
        webView.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(webView.getMeasuredWidth(), webView.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        canvas.drawBitmap(bitmap, 0, webView.getMeasuredHeight(), paint);
        webView.draw(canvas);
        return bitmap;
    }

    /**
     * Inserts a new MediaStore image entry under Pictures/timer and writes the bitmap into it as
     * PNG at quality 100. It returns the content URI as a string, or null if the insert or the
     * write fails.
     */
    public String saveBitmapToGallery(Bitmap bitmap, Context context) {
        String fileName = "schedule_crop_" + System.currentTimeMillis() + ".jpg";
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/timer");
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        if (uri != null) {
            OutputStream outputStream = null;
            try {
                outputStream = resolver.openOutputStream(uri);
                if (outputStream != null) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                    outputStream.flush();
                    outputStream.close();
                }
                return uri.toString();
            } catch (IOException e) {
                e.printStackTrace();
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException ignored) {
                    }
                }
                return null;
            }
        }
        return null;
    }

    /**
     * Always dismisses the share progress dialog, after showing either a saved message or a
     * failure message.
     */
    public final void saveWebViewImage() {
        Bitmap webViewBitmap = captureWebView(webView);
        if (webViewBitmap == null) {
            Toast.makeText(ScheduleCollectionListActivity.this, getString(R.string.O9), Toast.LENGTH_SHORT).show();
            dismissShareDialog();
            return;
        }
        String imagePath = saveBitmapToGallery(webViewBitmap, ScheduleCollectionListActivity.this);
        if (imagePath != null) {
            Toast.makeText(ScheduleCollectionListActivity.this, getString(R.string.gu), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(ScheduleCollectionListActivity.this, getString(R.string.O9), Toast.LENGTH_SHORT).show();
        }
        dismissShareDialog();
    }

    public final void dismissShareDialog() {
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
    }

    /**
     * Does nothing without a collection. Otherwise it shows the name, hides the keyboard the
     * setText may have opened, and shows the default repeat text only when the type is null. An
     * empty type still goes to RepeatText.
     */
    public final void refreshHeader() {
        if (currentCollection != null) {
            titleEditText.setText(currentCollection.getName());
            KeyboardUtil.hideKeyboard(ScheduleCollectionListActivity.this, titleEditText);
            if (currentCollection.getRepeatType() == null) {
                repeatTextView.setText(getString(R.string.Is));
            } else {
                String repeatText = RepeatText.getRepeatDescription(getActivity(), currentCollection.getRepeatType(), currentCollection.getRepeatRule());
                repeatTextView.setText(repeatText);
            }
        }
    }

    /**
     * The draft save button calls handleExit with true, while back and confirm pass false.
     */
    public final void onSaveClick(View v) {
        handleExit(true);
    }

    /**
     * Runs only when no collection exists yet and a draft is pending; otherwise it just finishes
     * if asked. The draft's name is used, or the default name string when it is empty. With
     * isFinished set, the screen closes once the request ends whatever the result code; otherwise
     * a "200" response becomes the current collection and the list loads.
     */
    public final void createCollection(boolean isFinished) {
        if (currentCollection == null && draftCollection != null) {
            Map<String, String> params = new HashMap<>();
            params.put("access_token", AppSettings.getUser(getActivity()).getAccess_token());
            // The time palace id falls back to the current device id when the key extra is empty.
            params.put("time_palace_id", TextUtils.isEmpty(timePalaceId) ? AppSettings.getCurrentDeviceId(getActivity()) : timePalaceId);
            if (!TextUtils.isEmpty(draftCollection.getName())) {
                params.put("name", draftCollection.getName());
            } else {
                params.put("name", getString(R.string.A7));
            }
            // Repeat fields are sent only when the draft has a repeat type. The rule is included
            // only when it is non-empty.
            if (!TextUtils.isEmpty(draftCollection.getRepeatType())) {
                params.put("repeat_type", draftCollection.getRepeatType());
                if (!TextUtils.isEmpty(draftCollection.getRepeatRule()))
                    params.put("repeat_rule", draftCollection.getRepeatRule());
                params.put("filter_holiday", String.valueOf(draftCollection.getIsFilterHoliday()));
            }
            ClientService apiService = RetrofitUtil.createApi(ClientService.class, getActivity());
            retrofit2.Call<BaseModel<ScheduleCollection>> call = apiService.scheduleCollectionAdd(params);
            new APIHttpClient<>(ScheduleCollectionListActivity.this, call).doRequest(new APIHttpResponseHandler<BaseModel<ScheduleCollection>>() {
                @Override
                public void onSYouSuccess(BaseModel<ScheduleCollection> result) {
                    super.onSYouSuccess(result);
                    if (isFinished) {
                        finishWithResult();
                        return;
                    }
                    if (result.getCode().equals("200")) {
                        ToastHelper.showTimed(getActivity(), getString(R.string.F6));
                        currentCollection = result.getData();
                        draftCollection = null;
                        refreshHeader();
                        loadSchedules();
                    } else {
                        ToastHelper.showTimed(getActivity(), result.getMsg());
                    }
                }

                @Override
                public void onFailure(ResultError error, int statusCode) {
                    super.onFailure(error, statusCode);
                    if (isFinished) {
                        finishWithResult();
                    }
                }
            });
        } else {
            if (isFinished) {
                finishWithResult();
            }
        }
    }

    /**
     * Sends only the fields the draft carries and copies those same fields into currentCollection
     * on a "200" result. The callback reads draftCollection when the response arrives, not when
     * the request was sent, so a draft replaced in between is the one copied. With isFinished set,
     * it closes with a "return" result whatever the outcome.
     */
    public final void updateCollection(boolean isFinished) {
        if (currentCollection != null && draftCollection != null) {
            Map<String, String> params = new HashMap<>();
            params.put("access_token", AppSettings.getUser(getActivity()).getAccess_token());

            if (!TextUtils.isEmpty(draftCollection.getName())) {
                params.put("name", draftCollection.getName());
            }
            if (!TextUtils.isEmpty(draftCollection.getRepeatType())) {
                params.put("repeat_type", draftCollection.getRepeatType());

                if (!TextUtils.isEmpty(draftCollection.getRepeatRule()))
                    params.put("repeat_rule", draftCollection.getRepeatRule());
                params.put("filter_holiday", String.valueOf(draftCollection.getIsFilterHoliday()));
            }
            params.put("collection_id", currentCollection.getCollectionID());
            if (draftCollection.isUpdateAp()) {
                params.put("ap", draftCollection.getAP() + "");
            }
            ClientService apiService = RetrofitUtil.createApi(ClientService.class, getActivity());
            retrofit2.Call<BaseModel> call = apiService.scheduleCollectionEdit(params);
            new APIHttpClient<>(getActivity(), call).doRequest(new APIHttpResponseHandler<BaseModel>() {
                @Override
                public void onSYouSuccess(BaseModel result) {
                    super.onSYouSuccess(result);
                    if (isFinished) {
                        finishWithResult();
                        return;
                    }
                    if (result.getCode().equals("200")) {
                        if (!TextUtils.isEmpty(draftCollection.getName())) {
                            currentCollection.setName(draftCollection.getName());
                        }
                        if (!TextUtils.isEmpty(draftCollection.getRepeatType())) {
                            currentCollection.setRepeatType(draftCollection.getRepeatType());
                            currentCollection.setRepeatRule(draftCollection.getRepeatRule());
                            currentCollection.setIsFilterHoliday(draftCollection.getIsFilterHoliday());

                        }
                        if (draftCollection.isUpdateAp()) {
                            currentCollection.setAP(draftCollection.getAP());
                        }

                        draftCollection = null;
                        refreshHeader();
                        loadSchedules();
                    } else {
                        ToastHelper.showTimed(getActivity(), result.getMsg());
                    }
                }

                @Override
                public void onFailure(ResultError error, int statusCode) {
                    super.onFailure(error, statusCode);
                    if (isFinished) {
                        finishWithResult();
                    }
                }
            });
        } else {
            if (isFinished) {
                finishWithResult();
            }
        }
    }

    /**
     * Creates one schedule from the parser's result. Optional fields are added only when non-null,
     * and the timer period always accompanies a timer type. AP is "1" when the "ap_status_nui" key
     * exists. The progress dialog from parseTextSchedule is dismissed here on success and on
     * failure.
     */
    public final void addNlpSchedule(MaterialDialog progressDialog, NlpParseResult data) {
        String access_token = AppSettings.getUser(getActivity()).getAccess_token();
        ClientService apiService = RetrofitUtil.createApi(ClientService.class, getActivity());
        Map<String, Object> addBody = new HashMap<>();
        addBody.put("access_token", access_token);
        addBody.put("name", data.getText());
        addBody.put("time_palace_id", timePalaceId == null ? AppSettings.getCurrentDeviceId(getActivity()) : timePalaceId);
        if (data.getCreate_date() != null) {
            addBody.put("create_date", data.getCreate_date());
        }
        if (data.getRemind_time() != null) {
            addBody.put("remind_time", data.getRemind_time());
        }
        if (data.getRepeat_type() != null) {
            addBody.put("repeat_type", data.getRepeat_type());
        }
        if (data.getRepeat_rule() != null) {
            addBody.put("repeat_rule", data.getRepeat_rule());
        }
        if (data.getTimer_type() != null) {
            addBody.put("timer_type", data.getTimer_type());
            addBody.put("timer_period", data.getTimer_period());
        }
        if (currentCollection != null) {
            addBody.put("collection_id", currentCollection.getCollectionID());
        }
        addBody.put("is_create_collection", 0);
        if (AppSettings.contains(getActivity(), "ap_status_nui")) {
            addBody.put("ap", "1");
        }
        retrofit2.Call<BaseModel> call = apiService.scheduleAdd(addBody);
        new APIHttpClient<>(getActivity(), call).doRequest(new APIHttpResponseHandler<BaseModel>() {
            @Override
            public void onSYouSuccess(BaseModel result) {
                super.onSYouSuccess(result);
                progressDialog.dismiss();
                if (result != null && "200".equals(result.getCode())) {
                    loadSchedules();
                } else if (result != null) {
                    ToastHelper.showTimed(getActivity(), result.getMsg());
                }
            }

            @Override
            public void onFailure(ResultError error, int statusCode) {
                super.onFailure(error, statusCode);
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Sends a JSON string of schedules to the collection add endpoint with is_ai "1". On "200" it
     * replaces currentCollection with the returned collection and reloads.
     */
    public final void addAiSchedules(String schedules) {
        if (currentCollection == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("access_token", AppSettings.getUser(getActivity()).getAccess_token());
        params.put("time_palace_id", TextUtils.isEmpty(timePalaceId) ? AppSettings.getCurrentDeviceId(getActivity()) : timePalaceId);
        params.put("collection_id", currentCollection.getCollectionID());
        params.put("json_str", schedules);
        params.put("is_ai", "1");
        ClientService apiService = RetrofitUtil.createApi(ClientService.class, getActivity());
        retrofit2.Call<BaseModel<ScheduleCollection>> call = apiService.scheduleCollectionAdd(params);
        new APIHttpClient<>(ScheduleCollectionListActivity.this, call).doRequest(new APIHttpResponseHandler<BaseModel<ScheduleCollection>>() {
            @Override
            public void onSYouSuccess(BaseModel<ScheduleCollection> result) {
                super.onSYouSuccess(result);
                if (result.getCode().equals("200")) {
                    ToastHelper.showTimed(getActivity(), getString(R.string.F6));
                    currentCollection = result.getData();
                    draftCollection = null;
                    loadSchedules();
                } else {
                    ToastHelper.showTimed(getActivity(), result.getMsg());
                }
            }
        });
    }

    /**
     * Only the Done action renames, and it does not close the screen. Returning true for every
     * action consumes it, so the keyboard's default handling never runs.
     */
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            String titleEdit = titleEditText.getText().toString();
            if (TextUtils.isEmpty(titleEdit)) {
                return true;
            }
            draftCollection = new ScheduleCollection();
            draftCollection.setName(titleEdit);
            if (currentCollection == null) {
                createCollection(false);
            } else {
                updateCollection(false);
            }
        }
        return true;
    }

    /**
     * Parses the voice text against today's date and, if it yields a name, adds it to this
     * collection through addNlpSchedule. The progress dialog cannot be cancelled, so each path
     * below must dismiss it. Once data is passed on, addNlpSchedule takes over that job.
     */
    public final void parseTextSchedule(String text) {
        if (currentCollection == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            return;
        }
        MaterialDialog progressDialog = new MaterialDialog.Builder(this)
                .content(getString(R.string.Gp))
                .cancelable(false)
                .progress(true, 0)
                .show();
        ClientService apiService = RetrofitUtil.createApi(ClientService.class, getActivity());
        Map<String, String> params = new HashMap<>();
        params.put("access_token", AppSettings.getUser(getActivity()).getAccess_token());
        params.put("text", text);
        params.put("select_date", DateUtils.currentDate());
        retrofit2.Call<BaseModel<NlpParseResult>> call = apiService.parseText(params);
        new APIHttpClient<>(getActivity(), call).doRequest(new APIHttpResponseHandler<BaseModel<NlpParseResult>>() {
            @Override
            public void onSYouSuccess(BaseModel<NlpParseResult> result) {
                super.onSYouSuccess(result);
                if (result == null || !"200".equals(result.getCode())) {
                    progressDialog.dismiss();
                    ToastHelper.showTimed(getActivity(), result == null ? "" : result.getMsg());
                    return;
                }
                NlpParseResult data = result.getData();
                if (data == null || TextUtils.isEmpty(data.getText())) {
                    progressDialog.dismiss();
                    return;
                }
                addNlpSchedule(progressDialog, data);
            }

            @Override
            public void onFailure(ResultError error, int statusCode) {
                super.onFailure(error, statusCode);
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Removes the crop output so a new pick starts from a fresh file.
     */
    public final void deleteTempImage() {
        if (tempImageFile != null && tempImageFile.exists()) {
            tempImageFile.delete();
        }
    }

    /**
     * Returns "data" "return" with RESULT_OK, which the caller uses to reload.
     */
    public final void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("data", "return");
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Used only in draft mode. It is ignored while the editor is busy. An unsaved draft closes
     * without saving, and a saved one hides the keyboard and passes the current title and the
     * firstVoice flag to saveOrDraft.
     */
    public final void handleExit(boolean firstVoice) {
        if (draftController.isInFlight()) {
            return;
        }
        if (!draftController.isSaved()) {
            finish();
            return;
        }
        KeyboardUtil.hideKeyboard(this, titleEditText);
        draftController.saveOrDraft(firstVoice, titleEditText.getText().toString());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // A new recording is stored in the local audio table for the current user. The clock
            // dialog's preview is stopped only if the insert succeeds, and the whole step is
            // skipped when no clock dialog was opened.
            if (requestCode == 10012) {
                if (data != null) {
                    int duration = data.getIntExtra("duration", 0);
                    String path = data.getStringExtra("path");
                    if (clockDialog != null) {
                        Audio audioInfo = new Audio();
                        audioInfo.setAudioName(DateUtils.generateAudioName());
                        audioInfo.setAudioDuration(duration);
                        audioInfo.setAudioUrl(path);
                        audioInfo.setAudioType(Audio.AudioType_Recorder);
                        audioInfo.setCreatedAt(DateUtils.currentDateTime());
                        List<Audio> list = new ArrayList<>();
                        list.add(audioInfo);
                        String userId = AppSettings.getUser(getActivity()).getUser_id();
                        AudioDao audioDao = new AudioDao(getActivity(), userId);
                        boolean inserted = audioDao.insertAudios(list);
                        audioDao.close();
                        if (!inserted)
                            return;
                        clockDialog.stopPreview();
                    }
                }
            } else if (requestCode == 10011) {
                if (data != null) {
                    Constant.AUDIO_TYPE audioType = (Constant.AUDIO_TYPE) data.getSerializableExtra("audio_type");
                    String audioUrl = data.getStringExtra("select_value");
                    // clockDialog must have been opened before the selection screen, because its
                    // selection is set here without a null check.
                    clockDialog.setAudioSelection(audioType, audioUrl);
                }
            } else if (requestCode == 1001 && data != null) {
                // When this screen had no collection, the add screen may have created one. Its
                // fields are copied into a new ScheduleCollection so later calls have an id.
                if (currentCollection == null) {
                    CollectionModel collectionModel = data.getParcelableExtra("collection_model");
                    if (collectionModel != null && collectionModel.getCollectionID() != null) {
                        currentCollection = new ScheduleCollection();
                        currentCollection.setName(collectionModel.getName());
                        currentCollection.setCollectionID(collectionModel.getCollectionID());
                        currentCollection.setColor(collectionModel.getColor());
                        currentCollection.setIsFilterHoliday(collectionModel.getIsFilterHoliday());
                        currentCollection.setRepeatType(collectionModel.getRepeatType());
                        currentCollection.setRepeatRule(collectionModel.getRepeatRule());
                        currentCollection.setStatus(collectionModel.getStatus());
                        refreshHeader();
                    }
                }
                boolean refresh = data.getBooleanExtra("refresh", false);
                if (refresh) {
                    loadSchedules();
                }
            }
        }
        // A camera photo goes to cropping through a FileProvider URI. A missing photo file is only
        // logged.
        if (requestCode == REQUEST_CODE_CAMERA) {
            if (resultCode != RESULT_OK) {
                return;
            }
            com.lzy.imagepicker.ImagePicker imagePicker = com.lzy.imagepicker.ImagePicker.getInstance();
            File takeImageFile = imagePicker.getTakeImageFile();
            if (null == takeImageFile) {
                LogUtil.log("takeImageFile is null");
                return;
            }
            Uri imageUri = FileProvider.getUriForFile(ScheduleCollectionListActivity.this, "com.telnovex.timer.my.provider", takeImageFile);
            startCrop(imageUri);
        } else if (requestCode == REQUEST_CODE_CROP) {
            // Runs for every crop result code, because handleCropResult checks the output file
            // itself.
            handleCropResult();
        } else if (requestCode == REQUEST_CODE_RELOAD) {
            if (resultCode == RESULT_OK) {
                loadSchedules();
            }
        } else if (requestCode == REQUEST_CODE_PHOTO_RESULT) {
            if (resultCode != RESULT_OK) {
                return;
            }
            if (data == null) {
                return;
            }
            int flag = data.getIntExtra("flag", 0);
            if (flag == 0) {
                deleteTempImage();
                showImageSourceDialog();
                return;
            }
            loadSchedules();
        } else if (requestCode == 10003 && data != null) {
            ArrayList<ImageItem> selectedImages = data.getParcelableArrayListExtra("extra_result_items");
            if (selectedImages != null && !selectedImages.isEmpty()) {
                Uri imageUri = FileProvider.getUriForFile(ScheduleCollectionListActivity.this, "com.telnovex.timer.my.provider", new File(selectedImages.get(0).path));
                startCrop(imageUri);
            }
        }
    }

    /**
     * The cropped image is sent only when the output file exists and is non-empty. Afterwards any
     * MediaStore entry left in MediaFiles.insertedImageUri is deleted, errors ignored, and the
     * shared reference is cleared so it is not deleted twice.
     */
    public final void handleCropResult() {
        if (tempImageFile != null && tempImageFile.exists() && tempImageFile.length() > 0) {
            saveCroppedImage();
        } else {
            LogUtil.warn("裁剪后的图片文件不存在或为空");
        }
        if (MediaFiles.insertedImageUri != null) {
            try {
                getContentResolver().delete(MediaFiles.insertedImageUri, null, null);
            } catch (Exception ignored) {
            }
            MediaFiles.insertedImageUri = null;
        }
    }

    /**
     * Hands the cropped image to the schedule agent with an empty collection id when none exists.
     * On a successful launch it sets needRefresh, and on refusal it shows an error message.
     */
    public final void saveCroppedImage() {
        if (tempImageFile != null && tempImageFile.exists()) {
            String deviceId = TextUtils.isEmpty(timePalaceId)
                    ? AppSettings.getCurrentDeviceId(this)
                    : timePalaceId;
            String collectionId = currentCollection == null ? "" : currentCollection.getCollectionID();
            Uri imageUri = FileProvider.getUriForFile(
                    ScheduleCollectionListActivity.this,
                    "com.telnovex.timer.my.provider",
                    tempImageFile);
            if (ScheduleAgentLauncher.startWithImage(this, deviceId, collectionId, imageUri)) {
                needRefresh = true;
                return;
            }
            ToastHelper.showTimed(this, getString(R.string.Dp));
        }
    }

    private SelectDialog showSelectDialog(SelectDialog.OnItemClickListener listener, List<String> selectList) {
        SelectDialog selectDialog = new SelectDialog(this, R.style.I, listener, selectList);
        // A dialog is not shown while the activity is finishing, but it is still built and
        // returned.
        if (!isFinishing()) selectDialog.show();
        return selectDialog;
    }

    @Override
    public void onDestroy() {
        if (draftController != null) {
            draftController.cancel();
        }
        if (webView != null) {
            webView.destroyDrawingCache();
        }
        if (voiceController != null) {
            voiceController.cancel();
        }
        if (soundPool != null) {
            soundPool.release();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before loading, so one return triggers exactly one reload.
        if (needRefresh) {
            needRefresh = false;
            loadSchedules();
        }
    }

    /**
     * Compares a proposed repeat with the stored one after normalizing both. An empty type becomes
     * "none", rules are reduced by resolveRepeatRule, and the holiday flag only counts for types
     * other than "none". A stored null type with filter 1 equals a new "none" with filter true,
     * since both end as "none", null, false.
     */
    public final boolean isRepeatUnchanged(String newType, String newRule, boolean newFilterHoliday) {
        String oldType = currentCollection == null ? null : currentCollection.getRepeatType();
        String oldRule = currentCollection == null ? null : currentCollection.getRepeatRule();
        boolean oldFilterHoliday = currentCollection != null && currentCollection.getIsFilterHoliday() == 1;
        String oldComparableType = orNone(oldType);
        String newComparableType = orNone(newType);
        String oldComparableRule = resolveRepeatRule(oldComparableType, oldRule);
        String newComparableRule = resolveRepeatRule(newComparableType, newRule);
        boolean oldComparableFilterHoliday = "none".equals(oldComparableType) ? false : oldFilterHoliday;
        boolean newComparableFilterHoliday = "none".equals(newComparableType) ? false : newFilterHoliday;
        return oldComparableType.equals(newComparableType)
                && Objects.equals(oldComparableRule, newComparableRule)
                && oldComparableFilterHoliday == newComparableFilterHoliday;
    }

    /**
     * True when a schedule's normalized type or rule differs from the collection's, ignoring the
     * holiday flag. For example type "month" with rule "" on the schedule and rule null on the
     * collection count as equal, because nullIfEmpty turns both into null.
     */
    public final boolean isRepeatChanged(ScheduleModel.SchedulesBean schedule) {
        if (schedule == null || currentCollection == null) {
            return false;
        }
        String scheduleRepeatType = orNone(schedule.getRepeat_type());
        String collectionRepeatType = orNone(currentCollection.getRepeatType());
        String scheduleRepeatRule = resolveRepeatRule(scheduleRepeatType, schedule.getRepeat_rule());
        String collectionRepeatRule = resolveRepeatRule(collectionRepeatType, currentCollection.getRepeatRule());
        return !scheduleRepeatType.equals(collectionRepeatType)
                || !Objects.equals(scheduleRepeatRule, collectionRepeatRule);
    }

    /**
     * "aibin" rules are reduced to their lowest entry, so the same set in a different order
     * compares equal. For example "c,a" and "a,b" both give "a". Preset types keep a non-empty
     * rule, and all other types drop it.
     */
    public final String resolveRepeatRule(String repeatType, String repeatRule) {
        if ("aibin".equals(repeatType)) {
            return getEarliestTag(repeatRule);
        }
        return isPresetRepeatType(repeatType) ? nullIfEmpty(repeatRule) : null;
    }

    /**
     * Treats null and empty types as "none" so they compare equal to an explicit "none".
     */
    public final String orNone(String value) {
        return TextUtils.isEmpty(value) ? "none" : value;
    }

    /**
     * A date picked in the put-off dialog moves the schedule to that date using flag 4.
     */
    public final void onDatePicked(String scheduleId, String date) {
        putOffSchedule(scheduleId, 4, DateUtils.currentDate(), date);
    }

    public final void onPutOffFlag(String scheduleId, int flag) {
        putOffSchedule(scheduleId, flag, DateUtils.currentDate(), null);
    }

    /**
     * Sends one schedule change as a multipart form with token, palace id, schedule id, flag,
     * today's date and position as the edit type. Only flags 1, 2, 4, 6 and 8 add fields; 3, 5, 7,
     * 9, 10 and 11 send just the common fields. A new OkHttpClient is built for each call, and the
     * callbacks run off the main thread, so UI work is posted with runOnUiThread.
     */
    public final void uploadScheduleUpdate(int actionType, ScheduleModel.SchedulesBean item, int position) {
        LoadDialog.show(getActivity());
        OkHttpClient client = new OkHttpClient();
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        builder.addFormDataPart("access_token",
                AppSettings.getUser(getActivity()).getAccess_token());
        builder.addFormDataPart("time_palace_id",
                timePalaceId);
        builder.addFormDataPart("schedule_id", item.getSchedule_id());
        builder.addFormDataPart("flag", actionType + "");
        builder.addFormDataPart("se_date", DateUtils.currentDate());
        builder.addFormDataPart("edit_type", position + "");
        switch (actionType) {
            case 6:
                // Only sent when a repeat type is set, and the rule is added only when non-null.
                // filterHoliday goes as "1" or "0".
                if (repeatType != null) {
                    if (repeatRule != null) {
                        builder.addFormDataPart("repeat_rule", repeatRule);
                    }
                    builder.addFormDataPart("repeat_type", repeatType);
                    builder.addFormDataPart("filter_holiday", filterHoliday + "");
                }
                break;
            case 4:
                if (timerType != null) {
                    builder.addFormDataPart("timer_type",
                            timerType);
                    if (timerType.equals(Constant.TASK_TYPE.TIMER.getValue())) {
                        // Minutes are sent as seconds; 25 minutes becomes "1500". A stopwatch
                        // sends only its type.
                        builder.addFormDataPart("timer_period", timerMinutes * 60 + "");
                    } else if (timerType.equals(Constant.TASK_TYPE.TOMATOCLOCK.getValue())) {
                        builder.addFormDataPart("tomato_period", tomatoPeriod + "");
                        builder.addFormDataPart("tomato_short_rest_period", shortRestPeriod + "");
                        builder.addFormDataPart("tomato_long_rest_period", longRestPeriod + "");
                        builder.addFormDataPart("tomato_long_rest_interval_num", longRestIntervalNum + "");
                    }
                }
                break;
            case 1:
                // The tag wins over the default name when the tag dialog returned one.
                builder.addFormDataPart("name", tagName == null ? defaultName : tagName);
                break;
            case 8:
                builder.addFormDataPart("award", award + "");
                break;
            case 2:
                if (remindTime != null) {
                    // The remind time is today's date, a space and the chosen time. For recorded
                    // or own-bell audio, the file at bellPath is uploaded as "audio_data". For
                    // other audio types bellPath is sent as "bell_id". Nothing reminder-specific
                    // is sent when no time was chosen.
                    builder.addFormDataPart("remind_time", DateUtils.currentDate() + " " + remindTime);
                    builder.addFormDataPart("audio_type", String.valueOf(audioType.getCode()));
                    if (audioType == Constant.AUDIO_TYPE.RECORD || audioType == Constant.AUDIO_TYPE.MY_BELL) {
                        if (bellPath != null) {
                            File file = new File(bellPath);
                            MediaType mediaType = MediaType.parse("application/octet-stream");
                            RequestBody fileRequestBody = RequestBody.create(mediaType, file);
                            builder.addFormDataPart("audio_data", file.getName(), fileRequestBody);
                        }
                    } else if (bellPath != null) {
                        builder.addFormDataPart("bell_id", bellPath);
                    }
                }
                break;

        }
        MultipartBody requestBody = builder.build();
        Request request = new Request.Builder()
                .url("https://api.schedule.example:5010/tm_api/v6/app/schedule_update/")
                .post(requestBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failure is shown on the main thread and the loading dialog is dismissed
                // there.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(this::onUploadFailed);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The loader is closed first, before any other check. A non-2xx status closes the
                // response and ends silently. Otherwise the body is read and parsed with Gson, and
                // only code 200 reloads the list; other codes give no feedback.
                LoadDialog.dismiss(getActivity());
                if (getActivity() == null) {
                    return;
                }
                if (!response.isSuccessful()) {
                    response.close();
                    return;
                }
                String resultStr;
                ResponseResult result;
                try {
                    resultStr = response.body().string();
                    result = new Gson().fromJson(resultStr, ResponseResult.class);
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                if (result.getCode() == HttpCode.CODE_200) {
                    getActivity().runOnUiThread(this::onUploadSucceeded);
                }
            }

            private void onUploadFailed() {
                ToastHelper.showTimed(getActivity(), getString(R.string.a9));
                LoadDialog.dismiss(getActivity());
            }

            private void onUploadSucceeded() {
                loadSchedules();
            }
        });
    }
}
