/*
 * Builds a chat screen for either a family group or customer service: a header, a status strip, a
 * message list, and a composer with a quick-action bar and an expandable action panel. The host
 * passes in the group, participant ids, title and message lists through public setters and
 * setMessages. It receives sends, resends, favorite picks, paging requests and navigation through
 * ChatActionListener. ConversationAdapter filters the rows and keeps click and playback state, and
 * MessageViewHolder inflates one bubble layout per message kind and routes taps to openMessage and
 * long presses to the delete/copy/favorite menu. Hidden and favorited messages persist in
 * SharedPreferences keyed by mode name, and changing the group resets and reloads the
 * weekly-report state that decides whether a report item appears in the panel.
 */
package com.telnovex.timer.im.wukong;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.AppSettings;

import viewhelpers.ActivityViewHelper;
import viewhelpers.LongClickHelper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.WebActivity;
import com.telnovex.timer.activities.calendar.AddScheduleActivity;
import com.telnovex.timer.activities.calendar.RepairActivity;
import com.telnovex.timer.activities.main.ShowVideo1Activity;
import com.telnovex.timer.activities.main.UseVideoActivity;
import com.telnovex.timer.activities.store.WeekReportDetailActivity;
import com.telnovex.timer.activities.task.SecondTaskActivity;
import com.telnovex.timer.activities.task.TimerTaskActivity;
import com.telnovex.timer.activities.task.TomatoTaskActivity;
import com.telnovex.timer.im.model.ConversationMessage;
import com.telnovex.timer.im.model.HabMessage;
import com.telnovex.timer.im.model.ImParticipantProfile;
import com.telnovex.timer.im.model.LegacyFamilyMessage;
import com.telnovex.timer.im.model.MessageDeliveryState;
import com.telnovex.timer.im.model.MessagePresentation;
import com.telnovex.timer.im.ui.ChatQuickActionBar;
import com.telnovex.timer.im.ui.UnifiedChatComposer;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.WeekReport;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;
import com.telnovex.timer.views.GlideRoundTransform;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public final class WukongConversationView extends LinearLayout {
    /**
     * Selects which quick actions, panel items and message filters apply. FAMILY also shows the
     * mode-switch button and the current-task list, and CUSTOMER_SERVICE hides both.
     */
    public enum Mode {
        FAMILY,
        CUSTOMER_SERVICE
    }

    /**
     * Request code passed to startActivityForResult by openFavorites. onFavoriteResult matches it
     * first, before the media picker or the dictation session see the result.
     */
    public static final int REQUEST_FAVORITES = 19141;

    /**
     * Callbacks to the host. onSend returns whether the message was accepted, and the composer
     * receives that boolean as its own send result. Every other callback defaults to a no-op, so
     * hosts implement only what they need.
     */
    public interface ChatActionListener {
        boolean onSend(OutgoingChatMessage message);
        default void onBackPressed() {}
        default void onSwitchMode() {}
        default void onFavoriteSelected(HabMessage message) {}
        default void onLoadMore(long beforeSeq, int limit) {}
        default void onResend(HabMessage message) {}
    }

    private final FragmentActivity activity;
    private final Mode mode;
    private final TextView titleView;
    private final TextView statusView;
    private final VoicePlayer voicePlayer;
    private final FileDownloader fileDownloader;
    private final ConversationAdapter adapter;
    private final RecyclerView messagesRecyclerView;
    private final FamilyCurrentTaskPanel currentTaskPanel;
    /**
     * Mutable list shared with quickActionPanel. updateWeekReportItem edits it in place and then
     * hands it back through setItems.
     */
    private final List<QuickActionPanel.QuickActionItem> quickAction;
    private final QuickActionPanel quickActionPanel;
    private final ChatQuickActionBar quickActionBar;
    private final UnifiedChatComposer composer;
    private final ChatMediaPicker mediaPicker;

    private ChatActionListener listener;
    /**
     * Dictation dialog created by startDictation. It is dismissed and nulled whenever the group
     * changes or resources are released, so at most one is ever open.
     */
    private ChatSession dictationSession;
    /**
     * Always trimmed and never null. An empty string means no group, which blocks the
     * weekly-report request and the preference write.
     */
    private String groupId = "";
    private String groupIdExtra = "";
    private String legacyGroupId = "";
    /**
     * First report from the latest weekly-report response. It is non-null only when the server
     * returned at least one report for the current group, and it gates the report item in the
     * panel.
     */
    private WeekReport.ReportBean latestWeekReport;
    private String peerUid = "";
    private String titleText = "";
    private boolean cameraVisible = true;
    /**
     * reportLoaded and reportLoading together stop rebuildQuickActions from firing a second report
     * request. Both are cleared when setGroupId switches to a different group.
     */
    private boolean reportLoaded;
    private boolean reportLoading;
    /**
     * Set while a page of older messages is requested. It is cleared by the next setMessages call,
     * which is assumed to carry that page.
     */
    private boolean loadingMore;
    /**
     * Sequence number of the last onLoadMore request. It stops the same page being requested twice
     * when the scroll listener fires repeatedly before new data arrives. -1 means nothing has been
     * requested yet.
     */
    private long lastRequestedSeq = -1L;

    public WukongConversationView(FragmentActivity context, Mode mode) {
        super(context);
        this.activity = context;
        this.mode = mode;
        // Created before buildActionItems runs, because the customer-service items capture
        // mediaPicker method references when they are built. A null field at that point would
        // fail.
        this.mediaPicker = new ChatMediaPicker(context, this::handleOutgoing);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.J5, this, true);
        titleView = findViewById(R.id.fo);
        findViewById(R.id.w8).setOnClickListener(view -> {
            if (listener != null) listener.onBackPressed();
        });
        ImageView imageView = findViewById(R.id.x8);
        imageView.setVisibility(mode == Mode.FAMILY ? VISIBLE : GONE);
        imageView.setOnClickListener(view -> {
            if (mode == Mode.FAMILY && listener != null) listener.onSwitchMode();
        });
        FrameLayout frameLayout = findViewById(R.id.Zf);
        statusView = new TextView(context);
        statusView.setGravity(Gravity.CENTER);
        statusView.setPadding(dp(12), dp(6), dp(12), dp(6));
        statusView.setTextColor(Color.DKGRAY);
        statusView.setTextSize(12);
        frameLayout.addView(statusView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        voicePlayer = new VoicePlayer();
        fileDownloader = new FileDownloader(context);
        adapter = new ConversationAdapter(
                mode == Mode.FAMILY,
                this::openMessage,
                this::showMessageMenu
        );
        messagesRecyclerView = findViewById(R.id.Ka);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        // Stacking from the end keeps a short conversation pinned to the bottom, next to the
        // composer, like a chat.
        manager.setStackFromEnd(true);
        messagesRecyclerView.setLayoutManager(manager);
        messagesRecyclerView.setAdapter(adapter);
        messagesRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Asks for older messages only while the user is scrolling upward (dy < 0) and the
                // first row is visible. loadMoreIfNeeded then removes repeated triggers.
                if (dy < 0 && manager.findFirstVisibleItemPosition() == 0) loadMoreIfNeeded();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.Ia);
        // The task list view is always inflated, but only family mode gets a panel object. In the
        // other mode the view is hidden, and every later use null-checks currentTaskPanel.
        currentTaskPanel = mode == Mode.FAMILY ? new FamilyCurrentTaskPanel(context, recyclerView) : null;
        if (currentTaskPanel == null) recyclerView.setVisibility(GONE);
        quickAction = buildActionItems();
        quickActionPanel = new QuickActionPanel(context);
        quickActionPanel.setItems(quickAction);
        quickActionBar = new ChatQuickActionBar(context);
        LinearLayout linearLayout = findViewById(R.id.Ja);
        // The bar goes in at index 0 and the composer at index 1, so both sit above any views the
        // layout already holds there. The action panel is appended last so it opens below the
        // composer.
        linearLayout.addView(quickActionBar, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        composer = new UnifiedChatComposer(context);
        // Separate preference keys let each mode remember its own composer state.
        composer.setModePreferenceKey(mode == Mode.FAMILY ? "family" : "customer_service");
        linearLayout.addView(composer, 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        linearLayout.addView(quickActionPanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        composer.setListener(new UnifiedChatComposer.ComposerListener() {
            @Override public boolean canStartRecording() { return true; }
            @Override public boolean supportsAudio() { return true; }
            @Override public boolean onSendText(String text) {
                return listener != null && listener.onSend(OutgoingChatMessage.textMessage(text));
            }
            @Override public void onRecordingStateChanged(boolean recording) {}
            @Override public boolean sendAudio(File file, long durationMs) {
                return listener != null && listener.onSend(OutgoingChatMessage.audioMessage(file, durationMs));
            }
            @Override public void onCameraClick() { pickImage(); }
            @Override public void onMoreClick() {
                composer.hideKeyboard();
                quickActionPanel.toggle();
            }
        });
        // Touching the message list closes the keyboard and the action panel. Returning false lets
        // the touch still reach the bubbles, so taps and long presses keep working.
        messagesRecyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent motionEvent) {
                if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    composer.hideKeyboard();
                    quickActionPanel.hide();
                }
                return false;
            }
        });
        // Populates the bar once at construction. In family mode this also starts the
        // weekly-report request if a group is already set, which is normally not yet the case.
        rebuildQuickActions();
        ActivityViewHelper.attach(context, this);
        // Input stays disabled behind a connecting status until the host calls showContent,
        // hideStatus or onSendFinished.
        showConnecting();
    }

    private boolean handleOutgoing(OutgoingChatMessage message) {
        return listener != null && listener.onSend(message);
    }

    public void setListener(ChatActionListener listener) { this.listener = listener; }

    /**
     * Any change of group, including to or from empty, discards the cached weekly report so the
     * next rebuildQuickActions fetches it for the new group. The same id set again keeps the
     * cached report.
     */
    public void setGroupId(String groupId) {
        String normalized = groupId == null ? "" : groupId.trim();
        if (!normalized.equals(this.groupId)) {
            latestWeekReport = null;
            reportLoaded = false;
            reportLoading = false;
        }
        this.groupId = normalized;
        // Only a non-empty family group id is stored under group_id in PublicPreferences.
        // openRepair reads that stored value rather than this field.
        if (mode == Mode.FAMILY && !normalized.isEmpty()) {
            activity.getSharedPreferences("PublicPreferences", Context.MODE_PRIVATE)
                    .edit()
                    .putString("group_id", this.groupId)
                    .apply();
        }
        // A dictation dialog belongs to the group it was opened for, so it is closed rather than
        // carried over to the new group.
        if (dictationSession != null) {
            dictationSession.dismiss();
            dictationSession = null;
        }
        // Removes the stale report item right away, because latestWeekReport may just have been
        // cleared. rebuildQuickActions below then starts the new request.
        updateWeekReportItem();
        mediaPicker.setCurrentSession(this.groupId);
        if (currentTaskPanel != null) currentTaskPanel.loadGroup(this.groupId);
        rebuildQuickActions();
    }

    public void setGroupIdExtra(String groupIdExtra) {
        this.groupIdExtra = groupIdExtra == null ? "" : groupIdExtra.trim();
        rebuildQuickActions();
    }

    public void setLegacyGroupId(String legacyGroupId) {
        this.legacyGroupId = legacyGroupId == null ? "" : legacyGroupId.trim();
        rebuildQuickActions();
    }

    /**
     * Only stored in the adapter. bindSender uses it as the avatar source for own messages when it
     * is non-empty.
     */
    public void setSelfUid(String selfUid) { adapter.setSelfUidValue(selfUid); }
    public void setPeerUid(String peerUid) {
        this.peerUid = peerUid == null ? "" : peerUid;
        adapter.setPeerUidValue(this.peerUid);
    }

    public void setParticipants(Map<String, ImParticipantProfile> profiles) { adapter.setProfiles(profiles); }

    public void setTitle(String title) {
        titleText = title == null ? "" : title.trim();
        // An empty or blank title falls back to a fixed label: 家庭群 in family mode and 在线客服 in
        // customer-service mode.
        titleView.setText(titleText.isEmpty() ? (mode == Mode.FAMILY ? "家庭群" : "在线客服") : titleText);
    }

    public void setCameraVisible(boolean visible) {
        cameraVisible = visible;
        composer.setCameraVisible(visible);
    }

    /**
     * showContent, onSendFinished and hideStatus all hide the status strip and re-enable input.
     * Each show* method below shows a fixed text and disables input until one of them is called.
     */
    public void showContent() { statusView.setVisibility(GONE); setInputEnabled(true); }
    public void onSendFinished() { statusView.setVisibility(GONE); setInputEnabled(true); }
    public void hideStatus() { statusView.setVisibility(GONE); setInputEnabled(true); }
    public void showConnecting() { showStatus("正在连接…"); setInputEnabled(false); }
    public void showChatUnavailable(String message) { showStatus("聊天暂不可用，请稍后重试"); setInputEnabled(false); }
    public void showVoiceSending() { showStatus("语音发送中…"); setInputEnabled(false); }
    public void showImageSending() { showStatus("图片发送中…"); setInputEnabled(false); }
    public void showVideoSending() { showStatus("视频发送中…"); setInputEnabled(false); }

    /**
     * Disables the bar, the panel and the composer together, so no send path stays open while a
     * status is shown.
     */
    private void setInputEnabled(boolean enabled) {
        quickActionBar.setEnabled(enabled);
        quickActionPanel.setEnabled(enabled);
        composer.setEnabled(enabled);
    }

    /**
     * Replaces the whole list with the host's messages after dropping those the user hid,
     * week-report messages, and task messages in family mode. It keeps the viewport steady when
     * older messages are prepended, and otherwise scrolls to the bottom for new or own messages.
     */
    public void setMessages(List<ConversationMessage> messages) {
        // The hidden set holds client message numbers that hideMessage stored under the current
        // mode name. It is only read here, so no copy is needed.
        SharedPreferences preferences = getContext().getSharedPreferences("wukong_hidden_messages", Context.MODE_PRIVATE);
        Set<String> hidden = preferences.getStringSet(mode.name(), Collections.emptySet());
        List<ConversationMessage> visible = new ArrayList<>();
        if (messages != null) {
            for (ConversationMessage message : messages) {
                LegacyFamilyMessage legacy = LegacyFamilyMessage.from(message.getMessage());
                if (!hidden.contains(message.getClientMessageNo())
                        && !legacy.isWeekReport()
                        && !(mode == Mode.FAMILY && legacy.isTask())) visible.add(message);
            }
        }
        // Position and pixel offset of the first visible row are captured before the data changes,
        // so they can be restored after a prepend.
        LinearLayoutManager manager = (LinearLayoutManager) messagesRecyclerView.getLayoutManager();
        int previousItems = adapter.getItemCount();
        int firstVisible = manager == null ? RecyclerView.NO_POSITION : manager.findFirstVisibleItemPosition();
        int lastVisible = manager == null ? RecyclerView.NO_POSITION : manager.findLastVisibleItemPosition();
        View firstView = manager == null || firstVisible == RecyclerView.NO_POSITION
                ? null : manager.findViewByPosition(firstVisible);
        int firstOffset = firstView == null ? 0 : firstView.getTop() - messagesRecyclerView.getPaddingTop();
        String previousFirstNo = adapter.getFirstClientNo();
        // Scrolls to the bottom when the newest message passes isSelfMessage, when the list was
        // empty or not laid out, or when the view was within two rows of the end. For example,
        // with 20 rows and row 18 visible, 18 >= 18 scrolls down.
        boolean shouldScrollToBottom = (!visible.isEmpty()
                && isSelfMessage(peerUid, visible.get(visible.size() - 1).getMessage()))
                || previousItems == 0 || lastVisible == RecyclerView.NO_POSITION
                || lastVisible >= previousItems - 2;
        // setItems2 filters again, dropping null entries and hidden family commands, so
        // adapter.items can be shorter than visible.
        adapter.setItems2(visible);
        // Finds where the old first message now sits. A positive index means anchorPosition older
        // messages were inserted above it.
        int anchorPosition = indexOfMessage(adapter.items, previousFirstNo);
        boolean keepPrependAnchor = previousItems > 0 && anchorPosition > 0;
        // Cleared before scrolling, so the scroll listener may request the next page as soon as
        // the top is reached again.
        loadingMore = false;
        // Restores the reading position after a prepend. Example: first visible row 3 at offset
        // -15px, and 100 older messages arrive, so the view scrolls to row 103 at -15px and the
        // same message stays in place.
        if (keepPrependAnchor && manager != null && firstVisible != RecyclerView.NO_POSITION) {
            manager.scrollToPositionWithOffset(firstVisible + anchorPosition, firstOffset);
        } else if (shouldScrollToBottom && adapter.getItemCount() > 0) {
            messagesRecyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    /**
     * Requests up to 100 messages before the sequence number that getLatestProviderSeq returns.
     * Nothing is sent while a load is pending, without a listener, when no row has a positive
     * sequence, or when that sequence was already requested.
     */
    private void loadMoreIfNeeded() {
        if (loadingMore || listener == null) return;
        long providerMessageSeq = adapter.getLatestProviderSeq();
        if (providerMessageSeq <= 0 || providerMessageSeq == lastRequestedSeq) return;
        loadingMore = true;
        lastRequestedSeq = providerMessageSeq;
        listener.onLoadMore(providerMessageSeq, 100);
    }

    /**
     * Routes an activity result to the first handler that owns it: the favorites picker, then the
     * media picker, then the open dictation session.
     */
    public void onFavoriteResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_FAVORITES && resultCode == Activity.RESULT_OK && data != null) {
            String favoriteJson = data.getStringExtra("favorite_message_json");
            try {
                // A missing extra is parsed as an empty string. Any RuntimeException from parsing
                // shows a toast instead of crashing, and the listener is then not called.
                HabMessage message = HabMessage.fromJson(favoriteJson == null ? "" : favoriteJson);
                if (listener != null) listener.onFavoriteSelected(message);
            } catch (RuntimeException exception) {
                Toast.makeText(activity, R.string.he, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // handleActivityResult returns true when the result was the media picker's, so the
        // dictation session only sees the rest.
        if (mediaPicker.handleActivityResult(requestCode, resultCode, data)) return;
        if (dictationSession != null) dictationSession.onActivityResult(requestCode, resultCode, data);
    }

    public void onResumeSession() { if (dictationSession != null) dictationSession.onResume(); }
    public void refreshTimeline() { if (currentTaskPanel != null) currentTaskPanel.loadGroup(groupId); }

    /**
     * Tears down the task panel, composer state, dictation dialog, media picker, voice player and
     * downloader. Call it once when the hosting screen is destroyed, because the view does not do
     * this from its own detach.
     */
    public void releaseResources() {
        if (currentTaskPanel != null) currentTaskPanel.destroy();
        composer.resetState();
        if (dictationSession != null) {
            dictationSession.dismiss();
            dictationSession = null;
        }
        mediaPicker.destroy();
        voicePlayer.release();
        fileDownloader.shutdown();
    }

    /**
     * Rebuilds the top action bar for the current mode, which happens on every id change. In
     * family mode it also starts the weekly-report request once per group, guarded by reportLoaded
     * and reportLoading.
     */
    private void rebuildQuickActions() {
        List<ChatQuickActionBar.ChatAction> actions = new ArrayList<>();
        if (mode == Mode.FAMILY) {
            actions.add(new ChatQuickActionBar.ChatAction(
                    "dictation", R.drawable.c2, "默写",
                    this::startDictation));
            actions.add(new ChatQuickActionBar.ChatAction(
                    "favorites", R.drawable.xa, "收藏夹", this::openFavorites));
            actions.add(new ChatQuickActionBar.ChatAction(
                    "timer_history", R.drawable.g2,
                    activity.getString(R.string.Yk), this::openTimerHistory));
        } else {
            actions.add(new ChatQuickActionBar.ChatAction(
                    "manual", R.drawable.d2,
                    activity.getString(R.string.rw), this::openManual));
            actions.add(new ChatQuickActionBar.ChatAction(
                    "repair", R.drawable.e2,
                    activity.getString(R.string.i7), this::openRepair));
        }
        quickActionBar.populate(mode == Mode.FAMILY ? "family" : "customer_service",
                actions);
        // Called again from both request callbacks. By then reportLoaded is true, so this does not
        // loop.
        if (mode == Mode.FAMILY && !reportLoaded && !reportLoading) loadWeekReport();
    }

    /**
     * Closes the panel and keyboard and replaces any open dictation dialog with one bound to the
     * current group.
     */
    private void startDictation() {
        quickActionPanel.hide();
        composer.hideKeyboard();
        if (dictationSession != null) dictationSession.dismiss();
        // Captured copy of the group at open time. The session's check compares it with the live
        // groupId, so it reports false once the view has moved to another group.
        String sessionGroupId = groupId;
        dictationSession = new ChatSession(activity, sessionGroupId, this::handleOutgoingMessage,
                () -> isCurrentGroup(sessionGroupId));
        dictationSession.show();
    }

    /**
     * The scope keeps favorites per mode, send mode lets the picked item come back as a result,
     * and images are allowed only when the camera button is.
     */
    private void openFavorites() {
        activity.startActivityForResult(
                new Intent(activity, WukongFavoritesActivity.class)
                        .putExtra("favorite_scope", mode.name())
                        .putExtra("favorite_send_mode", true)
                        .putExtra("favorite_allow_images", cameraVisible),
                REQUEST_FAVORITES
        );
    }

    /**
     * Passes all three group identifiers, each of which may be an empty string.
     */
    private void openTimerHistory() {
        activity.startActivity(new Intent(activity, OrdinaryTimerSummaryActivity.class)
                .putExtra("group_id", groupIdExtra)
                .putExtra("time_palace_id", groupId)
                .putExtra("legacy_group_id", legacyGroupId));
    }

    /**
     * Image sending is refused with a toast when setCameraVisible(false) was applied, for example
     * on a device model without image support.
     */
    private void pickImage() {
        if (!cameraVisible) {
            Toast.makeText(activity, "该型号闹钟不支持图片消息", Toast.LENGTH_SHORT).show();
            return;
        }
        mediaPicker.showPhotoOrAlbumChooser();
    }

    private boolean handleOutgoingMessage(OutgoingChatMessage message) {
        return listener != null && listener.onSend(message);
    }

    /**
     * Used by dictation sessions to tell whether their group is still on screen.
     */
    private boolean isCurrentGroup(String sessionGroupId) {
        return sessionGroupId.equals(groupId);
    }

    /**
     * 打开手册。
     */
    private void openManual() {
        activity.startActivity(new Intent(activity, UseVideoActivity.class));
    }

    /**
     * 打开报修。
     */
    private void openRepair() {
        // Reads the group id stored by setGroupId in family mode, not this view's field. In
        // customer-service mode it may therefore be a value saved by an earlier family session, or
        // null if none was ever saved.
        SharedPreferences preferences = activity.getSharedPreferences(
                "PublicPreferences", Context.MODE_PRIVATE);
        Intent intent = new Intent(activity, RepairActivity.class);
        intent.putExtra("time_palace_id", preferences.getString("group_id", null));
        activity.startActivity(intent);
    }

    /**
     * openSecondTask, openTimerTask and openTomatoTask all go through openTaskPage, which guards
     * against opening a task while one is already running.
     */
    private void openSecondTask() {
        openTaskPage(SecondTaskActivity.class);
    }

    /**
     * 打开计时任务。
     */
    private void openTimerTask() {
        openTaskPage(TimerTaskActivity.class);
    }

    /**
     * 打开番茄钟。
     */
    private void openTomatoTask() {
        openTaskPage(TomatoTaskActivity.class);
    }

    /**
     * 打开新建日程页。
     */
    private void openAddSchedule() {
        // The day extra is the current local date and time as yyyy-MM-dd HH:mm, and key carries
        // the group id.
        activity.startActivity(new Intent(activity, AddScheduleActivity.class)
                .putExtra("day", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                        .format(new java.util.Date()))
                .putExtra("key", groupId));
    }

    /**
     * 已保存的任务状态显示当前群组有任务在运行时弹窗提示，否则打开任务页。
     */
    private void openTaskPage(Class<?> destination) {
        // Scans every status entry, so one running entry for this group is enough. Entries for
        // other groups, missing fields or non-object items are skipped.
        boolean taskRunning = false;
        try {
            // task_status is read as a JSON array string, defaulting to an empty array when it is
            // absent.
            JSONArray statuses = new JSONArray(activity
                    .getSharedPreferences("PublicPreferences", Context.MODE_PRIVATE)
                    .getString("task_status", "[]"));
            for (int index = 0; index < statuses.length(); index++) {
                JSONObject status = statuses.optJSONObject(index);
                if (status != null && groupId.equals(status.optString("timePalaceId"))
                        && status.optBoolean("hasTaskRunning")) {
                    taskRunning = true;
                }
            }
        } catch (JSONException | RuntimeException ignored) {
            // 保留出错前已读到的状态
        }
        // When a task is running, a dialog is shown instead of the page. Its positive button calls
        // onLeaveConfirmed, which finishes the whole hosting activity rather than opening the
        // destination.
        if (taskRunning) {
            new MaterialDialog.Builder(activity)
                    .content(R.string.xi)
                    .positiveText(R.string.B9)
                    .negativeText(R.string.y4)
                    .onPositive(this::onLeaveConfirmed)
                    .show();
            return;
        }
        activity.startActivity(new Intent(activity, destination)
                .putExtra("group_id", groupId));
    }

    private void onLeaveConfirmed(MaterialDialog dialog, DialogAction which) {
        activity.finish();
    }

    /**
     * Fetches the first weekly report for the current group, with both paging arguments set to 1.
     * The result either stores a report or clears it, and both paths mark the report as loaded and
     * refresh the panel and bar.
     */
    private void loadWeekReport() {
        // No request is made without a group or a signed-in user. reportLoading then stays false,
        // so a later setGroupId or user login can retry.
        if (groupId.isEmpty() || AppSettings.getUser(activity) == null) return;
        // The group is captured so that each callback can detect that the view has since moved to
        // another group.
        String requestGroupId = groupId;
        reportLoading = true;
        ClientService service = RetrofitUtil.createApi(ClientService.class, activity);
        Call<BaseModel<WeekReport>> call = service.getTaskWeekReport(
                AppSettings.getUser(activity).getAccess_token(), requestGroupId, 1, 1);
        new APIHttpClient<>(activity, call).doRequest(new APIHttpResponseHandler<BaseModel<WeekReport>>() {
            @Override
            public void onSYouSuccess(BaseModel<WeekReport> data) {
                // A response for a group that is no longer shown is dropped without touching the
                // flags. setGroupId has already reset them for the new group.
                if (!requestGroupId.equals(groupId)) return;
                WeekReport weekReport = data == null ? null : data.getData();
                List<WeekReport.ReportBean> reports = weekReport == null
                        ? null : weekReport.getReport();
                // A null body, null report list or empty list all leave no report, so the panel
                // item is removed.
                latestWeekReport = reports == null || reports.isEmpty() ? null : reports.get(0);
                reportLoading = false;
                reportLoaded = true;
                updateWeekReportItem();
                rebuildQuickActions();
            }

            @Override
            public void onFailure(ResultError error, int statusCode) {
                if (!requestGroupId.equals(groupId)) return;
                // A failed request is treated as "no report" and marked loaded, so it is not
                // retried until the group changes.
                latestWeekReport = null;
                reportLoading = false;
                reportLoaded = true;
                updateWeekReportItem();
                rebuildQuickActions();
            }
        });
    }

    /**
     * Keeps at most one report entry at the end of the panel list, present only while
     * latestWeekReport is set.
     */
    private void updateWeekReportItem() {
        if (mode != Mode.FAMILY) return;
        // Iterates from the end so that removing an entry does not shift the indices still to be
        // checked.
        for (int index = quickAction.size() - 1; index >= 0; index--) {
            if (quickAction.get(index) instanceof WeekReportAction) {
                quickAction.remove(index);
            }
        }
        if (latestWeekReport != null) quickAction.add(new WeekReportAction());
        quickActionPanel.setItems(quickAction);
    }

    /**
     * Customer service gets media actions (photo, video, file) through the picker. Family mode
     * gets schedule and three task-page shortcuts.
     */
    private List<QuickActionPanel.QuickActionItem> buildActionItems() {
        List<QuickActionPanel.QuickActionItem> items = new ArrayList<>();
        if (mode == Mode.CUSTOMER_SERVICE) {
            items.add(new QuickActionPanel.QuickActionItem(R.drawable.Va, R.string.li, mediaPicker::showPhotoOrAlbumChooser));
            items.add(new QuickActionPanel.QuickActionItem(R.drawable.wb, R.string.mi, mediaPicker::showVideoChooser));
            items.add(new QuickActionPanel.QuickActionItem(R.drawable.va, R.string.wp, mediaPicker::openFilePicker));
        } else {
            items.add(new QuickActionPanel.QuickActionItem(R.drawable.Aa, R.string.fi, this::openAddSchedule));
            items.add(new QuickActionPanel.QuickActionItem(R.drawable.Ba, R.string.ui, this::openSecondTask));
            items.add(new QuickActionPanel.QuickActionItem(R.drawable.cb, R.string.yi, this::openTimerTask));
            items.add(new QuickActionPanel.QuickActionItem(R.drawable.Ca, R.string.zi, this::openTomatoTask));
        }
        return items;
    }

    private void showStatus(String text) {
        statusView.setText(text);
        statusView.setVisibility(VISIBLE);
    }

    /**
     * Builds the long-press menu from the message type. Plain text gets delete/copy/favorite,
     * audio and dictation get delete/resend/favorite, media-like types get delete/favorite, and
     * anything else gets delete only.
     */
    private void showMessageMenu(ConversationMessage message, View anchor) {
        if (message == null || message.getMessage() == null) return;
        LegacyFamilyMessage legacy = LegacyFamilyMessage.from(message.getMessage());
        // A text-typed message that LegacyFamilyMessage parses into some legacy kind is not
        // treated as copyable text.
        boolean text = "text".equals(message.getMessage().getBizType())
                && legacy.getKind() == LegacyFamilyMessage.Kind.NONE;
        boolean audio = "audio".equals(message.getMessage().getBizType())
                || legacy.isDictation();
        boolean media = "image".equals(message.getMessage().getBizType())
                || "video".equals(message.getMessage().getBizType())
                || "file".equals(message.getMessage().getBizType())
                || "homework".equals(message.getMessage().getBizType())
                || "guide".equals(message.getMessage().getBizType());
        // The checks run in order text, audio, media, so a message matching more than one gets the
        // first menu.
        String[] items = text
                ? new String[]{"删除", "复制", "收藏"}
                : audio ? new String[]{"删除", "重发", "收藏"}
                : media ? new String[]{"删除", "收藏"}
                : new String[]{"删除"};
        new AlertDialog.Builder(activity)
                .setItems(items, (dialog, which) -> onMessageMenuSelected(
                        items, message, dialog, which))
                .show();
    }

    private void onMessageMenuSelected(String[] items,
                                       ConversationMessage message,
                                       DialogInterface dialog,
                                       int which) {
        // Matches on the label text, so these strings must match those built in showMessageMenu
        // exactly.
        String item = items[which];
        if ("删除".equals(item)) hideMessage(message);
        else if ("复制".equals(item)) copyMessage(message);
        else if ("收藏".equals(item)) favoriteMessage(message);
        else if ("重发".equals(item) && listener != null) listener.onResend(message.getMessage());
    }

    /**
     * Copies the text that MessagePresentation derives for the message. If the clipboard service
     * is unavailable, nothing happens and no toast is shown.
     */
    private void copyMessage(ConversationMessage message) {
        ClipboardManager clipboard = (ClipboardManager)
                getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("消息",
                    MessagePresentation.from(message.getMessage()).getText()));
            Toast.makeText(getContext(), "已复制", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stores the full message JSON in a per-mode string set. Identical JSON adds nothing, because
     * the set holds it only once.
     */
    private void favoriteMessage(ConversationMessage message) {
        SharedPreferences preferences = getContext()
                .getSharedPreferences("wukong_message_favorites", Context.MODE_PRIVATE);
        // The set from getStringSet is copied before adding, since Android does not allow changing
        // the returned instance, and an unchanged instance may not be saved.
        Set<String> items = new HashSet<>(
                preferences.getStringSet(mode.name(), Collections.emptySet()));
        items.add(message.getMessage().toJson());
        preferences.edit().putStringSet(mode.name(), items).apply();
        Toast.makeText(getContext(), "已收藏", Toast.LENGTH_SHORT).show();
    }

    /**
     * Hiding is local and persistent. The client message number is saved so setMessages keeps
     * filtering it out, and the row is removed from the adapter at once.
     */
    private void hideMessage(ConversationMessage message) {
        SharedPreferences preferences = getContext()
                .getSharedPreferences("wukong_hidden_messages", Context.MODE_PRIVATE);
        Set<String> hidden = new HashSet<>(
                preferences.getStringSet(mode.name(), Collections.emptySet()));
        hidden.add(message.getClientMessageNo());
        preferences.edit().putStringSet(mode.name(), hidden).apply();
        adapter.removeMessage(message.getClientMessageNo());
    }

    /**
     * Handles a tap on a bubble. Task messages open their task, audio and dictation play in place,
     * video, image, file and location open their viewers, and remaining types with a target open a
     * web page or an ACTION_VIEW intent.
     */
    private void openMessage(ConversationMessage message, View anchor) {
        if (message == null || message.getMessage() == null) return;
        LegacyFamilyMessage legacy = LegacyFamilyMessage.from(message.getMessage());
        if (legacy.isTask()) {
            TaskNavigator.openTaskFromMessage(activity, legacy);
            return;
        }
        // Picks the tap target: the audio URL for dictation, the normalized report URL for week
        // reports, and the message's action URL otherwise.
        String target = legacy.isDictation()
                ? legacy.getAudioUrl()
                : legacy.isWeekReport()
                ? weekReportUrlOf(legacy.getReportUrl())
                : message.getMessage().getActionUrlOrEmpty();
        // A playing voice message drives its own row's icon through the playback callbacks and
        // also tells the adapter which row is playing, so rebinding keeps the right icon.
        if ("audio".equals(message.getMessage().getBizType()) || legacy.isDictation()) {
            message.getMessage().getSender().getUid();
            boolean outgoing = isSelfMessage(peerUid, message.getMessage());
            ImageView iconView = anchor.findViewById(R.id.r6);
            ImageView animationView = anchor.findViewById(R.id.Oa);
            // The error callback shows showVideoFailure's toast. Playback callbacks switch to the
            // UI thread with runOnUiThread because they change views.
            voicePlayer.playWithListener(target, () -> showVideoFailure(),
                    new VoicePlayer.PlaybackListener() {
                        @Override
                        public void onLoading() {
                            activity.runOnUiThread(() -> showLoadingIcon(message, iconView));
                        }

                        @Override
                        public void onPrepared() {
                            activity.runOnUiThread(() -> showPlayingIcon(
                                    message, iconView, animationView, outgoing));
                        }

                        @Override
                        public void onReleased() {
                            activity.runOnUiThread(() -> showIdleIcon(
                                    iconView, outgoing, animationView));
                        }

                        private void showLoadingIcon(ConversationMessage playing, ImageView icon) {
                            adapter.setPlayingId(playing.getClientMessageNo());
                            if (icon != null) icon.setImageResource(R.drawable.Ga);
                        }

                        private void showPlayingIcon(ConversationMessage playing,
                                                     ImageView icon,
                                                     ImageView animation,
                                                     boolean self) {
                            adapter.setPlayingId(playing.getClientMessageNo());
                            if (icon != null) icon.setImageResource(R.drawable.Ga);
                            if (animation != null) {
                                animation.setBackgroundResource(self
                                        ? R.drawable.mb : R.drawable.hb);
                                Drawable drawable = animation.getBackground();
                                if (drawable instanceof AnimationDrawable) {
                                    ((AnimationDrawable) drawable).start();
                                }
                            }
                        }

                        private void showIdleIcon(ImageView icon,
                                                  boolean self,
                                                  ImageView animation) {
                            // An empty id clears the playing marker, and setPlayingId then
                            // refreshes the row that was playing.
                            adapter.setPlayingId("");
                            if (icon != null) {
                                icon.setImageResource(self ? R.drawable.Fa : R.drawable.Ea);
                            }
                            if (animation != null) {
                                animation.setBackgroundResource(self
                                        ? R.drawable.qb : R.drawable.lb);
                            }
                        }
                    });
        } else if ("video".equals(message.getMessage().getBizType())) {
            // Video and image open from the anchor's context, using the target URL chosen above.
            anchor.getContext().startActivity(new Intent(anchor.getContext(), ShowVideo1Activity.class)
                    .putExtra("video_url", target));
        } else if ("image".equals(message.getMessage().getBizType())) {
            WukongImagePreviewActivity.start(anchor.getContext(), target);
        } else if ("file".equals(message.getMessage().getBizType())) {
            // Downloads with the message's name and mime fields, each possibly empty.
            // showFileError runs if the download fails.
            fileDownloader.download(target, message.getMessage().getBodyTextOrEmpty("name"),
                    message.getMessage().getBodyTextOrEmpty("mime"), this::showFileError);
        } else if ("location".equals(message.getMessage().getBizType())) {
            openLocation(message, anchor);
        } else if (legacy.isWeekReport()) {
            if (!target.isEmpty()) {
                anchor.getContext().startActivity(new Intent(anchor.getContext(), WeekReportDetailActivity.class)
                        .putExtra("url", target));
            }
        } else if (!target.isEmpty()) {
            // A guide opens in the in-app web screen with its title. Any other type with a target
            // is handed to the system, with a toast if no app can open it.
            if ("guide".equals(message.getMessage().getBizType())) {
                anchor.getContext().startActivity(new Intent(anchor.getContext(), WebActivity.class)
                        .putExtra("title", message.getMessage().getBodyTextOrEmpty("title"))
                        .putExtra("url", target));
                return;
            }
            try {
                anchor.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(target)));
            } catch (RuntimeException exception) {
                Toast.makeText(getContext(), R.string.he, Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Needs numeric latitude and longitude in the body, otherwise a toast is shown. It tries a
     * geo: intent first and uses a web map marker only when no app resolves it.
     */
    private void openLocation(ConversationMessage message, View anchor) {
        Object latitude = message.getMessage().getBody().get("latitude");
        Object longitude = message.getMessage().getBody().get("longitude");
        if (!(latitude instanceof Number) || !(longitude instanceof Number)) {
            Toast.makeText(getContext(), R.string.he, Toast.LENGTH_SHORT).show();
            return;
        }
        double lat = ((Number) latitude).doubleValue();
        double lng = ((Number) longitude).doubleValue();
        String label = message.getMessage().getBodyTextOrEmpty("label");
        // Example: lat 31.2, lng 121.5, label Home gives "31.2,121.5(Home)" as the query. Without
        // a label it is just "31.2,121.5".
        String geoLabel = lat + "," + lng + (label.isEmpty() ? "" : "(" + label + ")");
        Intent geo = new Intent(Intent.ACTION_VIEW,
                Uri.parse("geo:" + lat + "," + lng + "?q=" + Uri.encode(geoLabel)));
        if (geo.resolveActivity(anchor.getContext().getPackageManager()) != null) {
            anchor.getContext().startActivity(geo);
            return;
        }
        // The web fallback lists longitude before latitude, and its name parameter is the bare
        // label.
        Intent browser = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://uri.amap.com/marker?position=" + lng + "," + lat
                        + "&name=" + Uri.encode(label)));
        try {
            anchor.getContext().startActivity(browser);
        } catch (RuntimeException exception) {
            Toast.makeText(getContext(), R.string.he, Toast.LENGTH_SHORT).show();
        }
    }

    private void showVideoFailure() {
        Toast.makeText(getContext(), R.string.Xd, Toast.LENGTH_SHORT).show();
    }

    private void showFileError() {
        Toast.makeText(getContext(), R.string.he, Toast.LENGTH_SHORT).show();
    }

    /**
     * Converts dp to pixels with the display density. Example: 12dp at density 2.75 gives
     * round(33.0) = 33px.
     */
    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /**
     * Returns absolute http or https URLs and empty input unchanged after trimming. Any other
     * value loses all leading slashes and is prefixed with the fixed service base, so "//r/a.html"
     * and "r/a.html" give the same result.
     */
    public static String weekReportUrlOf(String value) {
        String url = value == null ? "" : value.trim();
        if (url.isEmpty() || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        while (url.startsWith("/")) url = url.substring(1);
        return "http://service.example:5010/" + url;
    }

    public interface MessageClickListener {
        void onClick(ConversationMessage message, View anchorView);
    }

    public interface MessageLongClickListener {
        void onLongClick(ConversationMessage message, View anchorView);
    }

    /**
     * Holds the filtered message rows, the set of rows the user has tapped, and the id of the row
     * whose audio is playing. It supplies them to MessageViewHolder on each bind.
     */
    public static final class ConversationAdapter
            extends RecyclerView.Adapter<MessageViewHolder> {

        private final boolean familyMode;
        private final MessageClickListener onClick;
        private final MessageLongClickListener onLongClick;
        private final List<ConversationMessage> items = new ArrayList<>();
        /**
         * Client message numbers of tapped rows. They are kept in memory only, so unread dots
         * reappear when a new adapter is created.
         */
        private final Set<String> clickedIds = new HashSet<>();
        private Map<String, ImParticipantProfile> profiles = Collections.emptyMap();
        private String playingId = "";
        private String selfUid = "";
        private String peerUid = "";

        ConversationAdapter(boolean familyMode, MessageClickListener onClick,
                            MessageLongClickListener onLongClick) {
            this.familyMode = familyMode;
            this.onClick = onClick;
            this.onLongClick = onLongClick;
        }

        /**
         * Returns the sequence number of the first row, in list order, with a positive provider
         * sequence, or 0 when there is none. loadMoreIfNeeded treats 0 as nothing to page from.
         */
        long getLatestProviderSeq() {
            for (ConversationMessage message : items) {
                if (message.getProviderMessageSeq() > 0) return message.getProviderMessageSeq();
            }
            return 0;
        }

        /**
         * Used by setMessages as the anchor for prepends. An empty string means no anchor, because
         * indexOfMessage rejects it.
         */
        String getFirstClientNo() {
            return items.isEmpty() ? "" : items.get(0).getClientMessageNo();
        }

        void setPeerUidValue(String peerUid) {
            this.peerUid = peerUid == null ? "" : peerUid;
            notifyDataSetChanged();
        }

        void setSelfUidValue(String selfUid) {
            this.selfUid = selfUid == null ? "" : selfUid.trim();
            notifyDataSetChanged();
        }

        void setProfiles(Map<String, ImParticipantProfile> profiles) {
            this.profiles = profiles == null ? Collections.emptyMap() : profiles;
            notifyDataSetChanged();
        }

        /**
         * Keeps only non-null entries that have a message and are not hidden family commands. It
         * rebinds everything through notifyDataSetChanged.
         */
        void setItems2(List<ConversationMessage> messages) {
            items.clear();
            if (messages != null) {
                for (ConversationMessage message : messages) {
                    if (message != null && message.getMessage() != null
                            && !MessagePresentation.isHiddenFamilyCommand(message.getMessage())) {
                        items.add(message);
                    }
                }
            }
            notifyDataSetChanged();
        }

        /**
         * Refreshes only the row that stopped playing and the row that started. The same id again
         * is ignored, and null counts as no playing row.
         */
        void setPlayingId(String clientMessageNo) {
            if (clientMessageNo == null) clientMessageNo = "";
            if (clientMessageNo.equals(playingId)) return;
            String previous = playingId;
            playingId = clientMessageNo;
            refreshItemFor(previous);
            refreshItemFor(playingId);
        }

        /**
         * Removes only the last row with that client number and animates just that removal.
         */
        void removeMessage(String clientMessageNo) {
            for (int index = items.size() - 1; index >= 0; index--) {
                if (items.get(index).getClientMessageNo().equals(clientMessageNo)) {
                    items.remove(index);
                    notifyItemRemoved(index);
                    return;
                }
            }
        }

        @NonNull
        @Override
        public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.x5, parent, false);
            return new MessageViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MessageViewHolder holder, int position) {
            ConversationMessage item = items.get(position);
            String uid = item.getMessage().getSender().getUid();
            boolean self = isSelfMessage(peerUid, item.getMessage());
            holder.bindSender(self, findProfile(item.getMessage()),
                    item.getMessage().getSender().getKind(), selfUid);
            // The wrapper records the tap, rebinds the row so its unread dot state updates, and
            // then forwards to onClick. getBindingAdapterPosition is used because the bound
            // position may be out of date by the time of the tap.
            holder.bindMessage(item, (message, anchorView) -> {
                        clickedIds.add(message.getClientMessageNo());
                        int adapterPosition = holder.getBindingAdapterPosition();
                        if (adapterPosition != RecyclerView.NO_POSITION) notifyItemChanged(adapterPosition);
                        onClick.onClick(message, anchorView);
                    }, clickedIds.contains(item.getClientMessageNo()),
                    playingId.equals(item.getClientMessageNo()));
            // The long-press listener captures the item bound here, so it must be set again on
            // every bind to avoid pointing at a recycled row's message.
            holder.setLongClick(view -> {
                onLongClick.onLongClick(item, view);
                return true;
            });
            // A time header is shown on the first row and wherever the gap to the previous message
            // is at least 5 minutes (300000 ms). A gap of 4 min 59 s shows none.
            boolean showTime = position == 0
                    || item.getMessage().getSentAt() - items.get(position - 1).getMessage().getSentAt() >= 5 * 60 * 1000L;
            holder.bindTime(item.getMessage().getSentAt(), showTime);
        }

        @Override
        public int getItemCount() { return items.size(); }

        /**
         * Searches by client number because positions move as the list changes. Null, empty or
         * missing ids are ignored.
         */
        private void refreshItemFor(String clientMessageNo) {
            if (clientMessageNo == null || clientMessageNo.isEmpty()) return;
            for (int index = 0; index < items.size(); index++) {
                if (clientMessageNo.equals(items.get(index).getClientMessageNo())) {
                    notifyItemChanged(index);
                    return;
                }
            }
        }

        /**
         * Looks up the sender's uid directly first. Failing that, it compares the normalized
         * bridge source sender id with each normalized profile key, a linear scan that returns the
         * first match.
         */
        private ImParticipantProfile findProfile(HabMessage message) {
            if (message == null) return null;
            String uid = message.getSender().getUid();
            ImParticipantProfile direct = profiles.get(uid);
            if (direct != null) return direct;
            String bridge = normalizeUid(message.getBridgeSourceSenderId());
            if (bridge.isEmpty()) return null;
            for (Map.Entry<String, ImParticipantProfile> entry : profiles.entrySet()) {
                if (bridge.equals(normalizeUid(entry.getKey()))) return entry.getValue();
            }
            return null;
        }
    }

    /**
     * Lowercases and trims, drops one leading hab_clock_ prefix, then removes every hyphen.
     * Example: " HAB_CLOCK_Ab-12 " becomes "ab12".
     */
    public static String normalizeUid(String value) {
        String uid = value == null ? "" : value.trim().toLowerCase(java.util.Locale.US);
        if (uid.startsWith("hab_clock_")) uid = uid.substring("hab_clock_".length());
        return uid.replace("-", "");
    }

    /**
     * Returns the first index whose client number matches, or -1 for a null list, a null or empty
     * id, or no match.
     */
    public static int indexOfMessage(List<ConversationMessage> messages, String clientMessageNo) {
        if (clientMessageNo == null || clientMessageNo.isEmpty() || messages == null) return -1;
        for (int index = 0; index < messages.size(); index++) {
            if (clientMessageNo.equals(messages.get(index).getClientMessageNo())) return index;
        }
        return -1;
    }

    /**
     * Returns true when the normalized peerUid equals the normalized sender uid or bridge source
     * sender id. An empty peerUid always gives false.
     */
    public static boolean isSelfMessage(String peerUid, HabMessage message) {
        if (message == null) return false;
        String normalizedPeer = normalizeUid(peerUid);
        if (normalizedPeer.isEmpty()) return false;
        if (normalizedPeer.equals(normalizeUid(message.getSender().getUid()))) return true;
        return normalizedPeer.equals(normalizeUid(message.getBridgeSourceSenderId()));
    }

    /**
     * Compares uid and otherUid after normalizeUid.
     */
    public static boolean uidsMatch(boolean flag, String uid, String otherUid, String extra,
                                    ImParticipantProfile profile) {
        return normalizeUid(uid).equals(normalizeUid(otherUid));
    }

    /**
     * Recycled row view. bindSender must run before bindMessage, because bindMessage reads the
     * outgoing flag that bindSender sets.
     */
    public static final class MessageViewHolder extends RecyclerView.ViewHolder {
        private boolean outgoing;
        private final ImageView peerAvatarView;
        private final ImageView selfAvatarView;
        private final LinearLayout row;
        private final FrameLayout messageContentWrapper;
        private final View sendingView;
        private final View failedView;
        private final TextView timeView;

        MessageViewHolder(@NonNull View itemView) {
            super(itemView);
            peerAvatarView = itemView.findViewById(R.id.Xa);
            selfAvatarView = itemView.findViewById(R.id.Ya);
            row = itemView.findViewById(R.id.Qa);
            messageContentWrapper = itemView.findViewById(R.id.Ra);
            sendingView = itemView.findViewById(R.id.Za);
            failedView = itemView.findViewById(R.id.La);
            timeView = itemView.findViewById(R.id.eb);
        }

        /**
         * Shows only one of the two avatar views and aligns the row to the end for self and the
         * start otherwise. It loads the avatar with Glide, using the same fallback image for
         * placeholder, error and null sources.
         */
        void bindSender(boolean self, ImParticipantProfile profile, String senderKind, String selfUid) {
            outgoing = self;
            this.peerAvatarView.setVisibility(self ? GONE : VISIBLE);
            this.selfAvatarView.setVisibility(self ? VISIBLE : GONE);
            ImageView avatarView = self ? this.selfAvatarView : this.peerAvatarView;
            String avatarUrl;
            if (self && !selfUid.isEmpty()) {
                avatarUrl = selfUid;
            } else if (profile == null) {
                avatarUrl = "";
            } else {
                avatarUrl = profile.getAvatarUrl();
            }
            // A service sender always shows the fixed service image. An empty URL becomes null so
            // that Glide shows the fallback instead of trying an empty path.
            Object avatar = "service".equals(senderKind) ? R.drawable.ec
                    : avatarUrl.isEmpty() ? null : avatarUrl;
            com.bumptech.glide.Glide.with(avatarView)
                    .load(avatar)
                    .placeholder(R.drawable.hc)
                    .error(R.drawable.hc)
                    .fallback(R.drawable.hc)
                    .transform(new GlideRoundTransform(avatarView.getContext(), 6))
                    .into(avatarView);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) row.getLayoutParams();
            params.gravity = self ? Gravity.END : Gravity.START;
            row.setLayoutParams(params);
        }

        void bindMessage(ConversationMessage message,
                         MessageClickListener clickListener,
                         boolean clicked,
                         boolean playing) {
            // The bubble content is rebuilt on every bind, because a recycled holder may carry a
            // different message type.
            messageContentWrapper.removeAllViews();
            View content;
            boolean self = outgoing;
            String bizType = message.getMessage().getBizType();
            LegacyFamilyMessage legacy = LegacyFamilyMessage.from(message.getMessage());
            // Legacy task, dictation and week-report kinds are checked before bizType, so such a
            // message uses its legacy card whatever its bizType says.
            if (legacy.isTask()) {
                content = LayoutInflater.from(messageContentWrapper.getContext())
                        .inflate(R.layout.G5, messageContentWrapper, false);
                ((ImageView) content.findViewById(R.id.l7)).setImageResource(
                        legacy.getKind() == LegacyFamilyMessage.Kind.STOPWATCH
                                ? R.drawable.Wa
                                : legacy.getKind() == LegacyFamilyMessage.Kind.TOMATO
                                ? R.drawable.db : R.drawable.bb);
                TextView titleView = content.findViewById(R.id.dk);
                TextView minutesView = content.findViewById(R.id.Vl);
                titleView.setText(legacy.getTitle());
                minutesView.setText(legacy.getMinutes());
                minutesView.setTypeface(Typeface.DEFAULT_BOLD);
                content.setBackgroundResource(self ? R.drawable.G : R.drawable.F);
                messageContentWrapper.setBackgroundColor(Color.TRANSPARENT);
            } else if (legacy.isDictation()) {
                content = LayoutInflater.from(messageContentWrapper.getContext())
                        .inflate(R.layout.z5, messageContentWrapper, false);
                TextView titleView = content.findViewById(R.id.vj);
                ImageView voiceView = content.findViewById(R.id.r6);
                titleView.setText(legacy.getTitle().isEmpty() ? "默写录音" : legacy.getTitle());
                voiceView.setImageResource(playing ? R.drawable.Ga
                        : self ? R.drawable.Fa : R.drawable.Ea);
                content.setBackgroundResource(self ? R.drawable.G : R.drawable.F);
                messageContentWrapper.setBackgroundColor(Color.TRANSPARENT);
            } else if (legacy.isWeekReport()) {
                content = LayoutInflater.from(messageContentWrapper.getContext())
                        .inflate(R.layout.D5, messageContentWrapper, false);
                TextView weekView = content.findViewById(R.id.Eo);
                TextView datesView = content.findViewById(R.id.pk);
                weekView.setText(legacy.getReportWeek());
                String range = legacy.getReportBeginDate();
                // Joins begin and end dates with "-". If only one of them is present, that one is
                // shown alone, and if both are empty the range is empty.
                if (!legacy.getReportEndDate().isEmpty()) {
                    range = range.isEmpty() ? legacy.getReportEndDate()
                            : range + "-" + legacy.getReportEndDate();
                }
                datesView.setText(range);
                content.setContentDescription("周报，" + range);
                messageContentWrapper.setBackgroundColor(Color.TRANSPARENT);
            } else if ("image".equals(bizType)) {
                content = LayoutInflater.from(messageContentWrapper.getContext())
                        .inflate(R.layout.B5, messageContentWrapper, false);
                ImageView imageView = content.findViewById(R.id.db);
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                params.width = dpOf(imageView, 180);
                params.height = dpOf(imageView, 180);
                imageView.setLayoutParams(params);
                com.bumptech.glide.Glide.with(imageView)
                        .load(message.getMessage().getActionUrlOrEmpty())
                        .into(imageView);
                messageContentWrapper.setBackgroundColor(Color.TRANSPARENT);
            } else if ("audio".equals(bizType)) {
                content = LayoutInflater.from(messageContentWrapper.getContext())
                        .inflate(R.layout.y5, messageContentWrapper, false);
                long millis = message.getMessage().getAudioDurationMilliseconds();
                TextView timeView = content.findViewById(R.id.Na);
                // Uses DurationUtil.toCeilSeconds for the displayed seconds. The same seconds
                // value also sizes the bubble in applyBubbleStyle.
                long seconds = DurationUtil.toCeilSeconds(millis);
                timeView.setText(seconds + "\"");
                applyBubbleStyle(content.findViewById(R.id.Ma),
                        content.findViewById(R.id.Oa),
                        timeView,
                        content.findViewById(R.id.Pa),
                        self,
                        seconds,
                        clicked,
                        playing);
                messageContentWrapper.setBackgroundColor(Color.TRANSPARENT);
            } else if ("video".equals(bizType)) {
                content = LayoutInflater.from(messageContentWrapper.getContext())
                        .inflate(R.layout.C5, messageContentWrapper, false);
                TextView nameView = content.findViewById(R.id.im);
                nameView.setText(displayFileName(
                        message.getMessage().getBodyTextOrEmpty("name")));
                content.setBackgroundResource(self ? R.drawable.G : R.drawable.F);
                messageContentWrapper.setContentDescription(
                        "视频消息，" + nameView.getText());
                messageContentWrapper.setBackgroundColor(Color.TRANSPARENT);
            } else if ("file".equals(bizType)) {
                content = LayoutInflater.from(messageContentWrapper.getContext())
                        .inflate(R.layout.C5, messageContentWrapper, false);
                TextView nameView = content.findViewById(R.id.im);
                String name = message.getMessage().getBodyTextOrEmpty("name");
                nameView.setText(name.isEmpty() ? "文件" : name);
                ((ImageView) content.findViewById(R.id.T4))
                        .setImageResource(fileIconFor(message));
                content.setBackgroundResource(self ? R.drawable.G : R.drawable.F);
                messageContentWrapper.setContentDescription(
                        "文件消息，" + nameView.getText());
                messageContentWrapper.setBackgroundColor(Color.TRANSPARENT);
            } else if ("location".equals(bizType)) {
                content = LayoutInflater.from(messageContentWrapper.getContext())
                        .inflate(R.layout.A5, messageContentWrapper, false);
                ImageView mapView = content.findViewById(R.id.Ta);
                ViewGroup.LayoutParams params = mapView.getLayoutParams();
                params.width = dpOf(mapView, 220);
                params.height = dpOf(mapView, 150);
                mapView.setLayoutParams(params);
                mapView.setImageResource(R.drawable.ub);
                TextView labelView = content.findViewById(R.id.Sa);
                String label = message.getMessage().getBodyTextOrEmpty("label");
                labelView.setText(label.isEmpty() ? "位置" : label);
                messageContentWrapper.setContentDescription(
                        "位置消息，" + labelView.getText());
                messageContentWrapper.setBackgroundColor(Color.TRANSPARENT);
            } else if ("guide".equals(bizType)) {
                content = LayoutInflater.from(messageContentWrapper.getContext())
                        .inflate(R.layout.P3, messageContentWrapper, false);
                TextView titleView = content.findViewById(R.id.U3);
                String title = message.getMessage().getBodyTextOrEmpty("title");
                titleView.setText(title.isEmpty()
                        ? messageContentWrapper.getContext().getString(R.string.rw) : title);
                content.setBackgroundResource(self ? R.drawable.G : R.drawable.F);
                messageContentWrapper.setContentDescription(
                        messageContentWrapper.getContext().getString(R.string.ae, titleView.getText()));
                messageContentWrapper.setBackgroundColor(Color.TRANSPARENT);
            } else {
                content = LayoutInflater.from(messageContentWrapper.getContext())
                        .inflate(R.layout.E5, messageContentWrapper, false);
                TextView textView = content.findViewById(R.id.vb);
                textView.setText(previewText(message));
                textView.setPadding(dpOf(textView, 12), dpOf(textView, 5),
                        dpOf(textView, 12), dpOf(textView, 5));
                content.setMinimumHeight(dpOf(content, 40));
                content.setBackgroundResource(self ? R.drawable.G : R.drawable.F);
                messageContentWrapper.setBackgroundColor(Color.TRANSPARENT);
            }
            messageContentWrapper.addView(content);
            // A bubble is tappable only when it has something to open: a task id for tasks,
            // otherwise a non-empty audio, report or action URL. Otherwise all click listeners are
            // set to null.
            boolean clickable = legacy.isTask()
                    ? !legacy.getTaskId().isEmpty()
                    : !(legacy.isDictation()
                    ? legacy.getAudioUrl()
                    : legacy.isWeekReport()
                    ? legacy.getReportUrl()
                    : message.getMessage().getActionUrlOrEmpty()).isEmpty();
            // The same listener goes on the wrapper, the content and the known inner icons, so a
            // tap on any part of the bubble reaches the click handler.
            View.OnClickListener openAction = !clickable
                    ? null : v -> onItemClicked(content, clickListener, message, v);
            messageContentWrapper.setOnClickListener(openAction);
            content.setOnClickListener(openAction);
            View fileIconView = content.findViewById(R.id.T4);
            if (fileIconView != null) fileIconView.setOnClickListener(openAction);
            View messageIconView = content.findViewById(R.id.r6);
            if (messageIconView != null) messageIconView.setOnClickListener(openAction);
            View audioContent = content.findViewById(R.id.Ma);
            if (audioContent != null) {
                audioContent.setClickable(openAction != null);
                audioContent.setOnClickListener(openAction);
            }
            // Sending and failed indicators follow the delivery state, and every other state hides
            // both.
            sendingView.setVisibility(
                    message.getDeliveryState() == MessageDeliveryState.SENDING
                            ? VISIBLE : GONE);
            failedView.setVisibility(
                    message.getDeliveryState() == MessageDeliveryState.FAILED
                            ? VISIBLE : GONE);
        }

        /**
         * Hides the unread dot at once, before the adapter rebinds the row.
         */
        private static void onItemClicked(View content,
                                          MessageClickListener clickListener,
                                          ConversationMessage message,
                                          View anchorView) {
            View unreadDot = content.findViewById(R.id.Pa);
            if (unreadDot != null) unreadDot.setVisibility(GONE);
            clickListener.onClick(message, anchorView);
        }

        void setLongClick(View.OnLongClickListener listener) {
            LongClickHelper.setOnLongClick(itemView, listener);
        }

        /**
         * Hides the header when it is not wanted. The text is rewritten only for a positive
         * timestamp, formatted as month, day and 24-hour time in the China locale.
         */
        void bindTime(long timeMillis, boolean showTime) {
            timeView.setVisibility(showTime ? VISIBLE : GONE);
            if (showTime && timeMillis > 0) {
                timeView.setText(new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA)
                        .format(new Date(timeMillis)));
            }
        }

        /**
         * Same density conversion as the outer dp, made static so the holder can use it without
         * the view instance.
         */
        private static int dpOf(View view, int value) {
            return Math.round(value
                    * view.getResources().getDisplayMetrics().density);
        }

        private static long toNonNegativeLong(Object value) {
            return value instanceof Number ? Math.max(0L, ((Number) value).longValue()) : 0L;
        }

        /**
         * Sizes a voice bubble by duration and mirrors the icon and time positions for own
         * messages. It chooses the static or animated wave background and shows the unread dot
         * only for others' untapped messages.
         */
        private static void applyBubbleStyle(View bubble,
                                             ImageView iconView,
                                             TextView timeView,
                                             View unreadDot,
                                             boolean self,
                                             long seconds,
                                             boolean clicked,
                                             boolean playing) {
            android.util.DisplayMetrics metrics = bubble.getResources()
                    .getDisplayMetrics();
            // Widths are fractions of the shorter screen side, so they stay the same in portrait
            // and landscape.
            int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
            int minWidth = (int) (shortSide * 0.1875f);
            int maxWidth = (int) (shortSide * 0.6f);
            // 语音条宽度随时长沿反正切曲线从最小宽度逼近最大宽度
            int width = (int) (minWidth + (maxWidth - minWidth)
                    * (2 / Math.PI)
                    * Math.atan(seconds / 10.0));
            ViewGroup.LayoutParams params = bubble.getLayoutParams();
            // Example on a 1080px short side: min 202, max 648. At 0 s the width is 202, and at 10
            // s atan(1)·2/π = 0.5 gives 202 + 446·0.5 = 425. Long clips approach 648, and the
            // clamp keeps the result within range.
            params.width = Math.max(minWidth, Math.min(maxWidth, width));
            bubble.setLayoutParams(params);
            FrameLayout.LayoutParams iconParams =
                    (FrameLayout.LayoutParams) iconView.getLayoutParams();
            // Own bubbles put the icon on the right and the duration on the left, and others'
            // bubbles the reverse.
            iconParams.gravity = Gravity.CENTER_VERTICAL
                    | (self ? Gravity.RIGHT : Gravity.LEFT);
            iconView.setLayoutParams(iconParams);
            FrameLayout.LayoutParams timeParams =
                    (FrameLayout.LayoutParams) timeView.getLayoutParams();
            timeParams.gravity = Gravity.CENTER_VERTICAL
                    | (self ? Gravity.LEFT : Gravity.RIGHT);
            timeView.setLayoutParams(timeParams);
            bubble.setBackgroundResource(
                    self ? R.drawable.G : R.drawable.F);
            bubble.setMinimumHeight(dpOf(bubble, 40));
            bubble.setPadding(dpOf(bubble, self ? 10 : 15), dpOf(bubble, 5),
                    dpOf(bubble, self ? 15 : 10), dpOf(bubble, 5));
            // The animation starts only when the background is an AnimationDrawable and the row is
            // the playing one. Otherwise the static background stays.
            iconView.setBackgroundResource(playing
                    ? (self ? R.drawable.mb : R.drawable.hb)
                    : (self ? R.drawable.qb : R.drawable.lb));
            Drawable drawable = iconView.getBackground();
            if (playing && drawable instanceof AnimationDrawable) {
                AnimationDrawable animation = (AnimationDrawable) drawable;
                animation.start();
            }
            unreadDot.setVisibility(clicked || self ? GONE : VISIBLE);
        }

        /**
         * Text messages show their text. Known non-text types show a bracketed tag with their
         * name, label or title, and anything else shows a generic unsupported label.
         */
        private static String previewText(ConversationMessage message) {
            MessagePresentation presentation =
                    MessagePresentation.from(message.getMessage());
            if (presentation.getKind() == MessagePresentation.Kind.TEXT) {
                return presentation.getText();
            }
            String bizType = message.getMessage().getBizType();
            if ("video".equals(bizType)) {
                return "[视频] " + message.getMessage().getBodyTextOrEmpty("name");
            }
            if ("location".equals(bizType)) {
                return "[位置] " + message.getMessage().getBodyTextOrEmpty("label");
            }
            if ("guide".equals(bizType)) {
                return "[发送说明] " + message.getMessage().getBodyTextOrEmpty("title");
            }
            if ("system_event".equals(bizType)) return "[系统消息]";
            return "[暂不支持的消息]";
        }

        private static String displayFileName(String name) {
            String value = name == null ? "" : name.trim();
            // Names made of 32 hex digits plus a 1 to 8 character extension, for example a
            // hash-named .mp4, are shown as the generic 视频 label, as are empty names.
            if (value.isEmpty() || value.matches("(?i)^[0-9a-f]{32}\\.[a-z0-9]{1,8}$")) {
                return "视频";
            }
            return value;
        }

        /**
         * Text mime types or .txt, .md and .log names get the text-file icon, and everything else
         * gets the generic file icon.
         */
        private int fileIconFor(ConversationMessage message) {
            String name = message.getMessage().getBodyTextOrEmpty("name").toLowerCase();
            String mime = message.getMessage().getBodyTextOrEmpty("mime").toLowerCase();
            return mime.startsWith("text/") || name.endsWith(".txt")
                    || name.endsWith(".md") || name.endsWith(".log")
                    ? R.drawable.ua : R.drawable.va;
        }
    }

    /**
     * Inner class, so its action can read the enclosing view's current report and group when
     * tapped. updateWeekReportItem finds and removes it by this type.
     */
    private final class WeekReportAction extends QuickActionPanel.QuickActionItem {
        WeekReportAction() {
            // The report is checked again at tap time. If it was cleared after the item was added,
            // the tap does nothing.
            super(R.drawable.V1, R.string.Lw, () -> {
                if (WukongConversationView.this.latestWeekReport != null) {
                    WukongConversationView.this.activity.startActivity(
                            new Intent(WukongConversationView.this.activity, WeekReportDetailActivity.class)
                                    .putExtra("url", WukongConversationView.this.buildWeekReportInfoUrl()));
                }
            });
        }
    }

    /**
     * Builds the report-detail URL from the fixed service base, an encoded API path, the current
     * group id, and start and end dates from DateRange.rangeEndingYesterday for the current time.
     */
    private String buildWeekReportInfoUrl() {
        DateRange range = DateRange.rangeEndingYesterday(new Date());
        return Uri.parse("http://service.example:5010/")
                .buildUpon()
                .appendEncodedPath("tm_api/v1/app/week_report_info/")
                .appendQueryParameter("group_id", groupId)
                .appendQueryParameter("begin_date", range.startDate)
                .appendQueryParameter("end_date", range.endDate)
                .build()
                .toString();
    }
}
