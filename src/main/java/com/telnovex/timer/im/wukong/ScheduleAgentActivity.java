/*
 * Runs a chat screen where the user talks to a scheduling agent by text, voice, an image or a
 * file, and can open the schedule drafts the agent prepares. On start it fetches an agent session,
 * connects the conversation controller with it, and loads reply history. Rows come from three
 * lists: history or restored rows, live server messages, and locally built prepared results. These
 * are merged, deduplicated, time-sorted and saved to SharedPreferences under a key made from the
 * time palace and collection ids. Each send or import runs under a processing-view id, and the
 * session is refreshed first when it is close to expiry, parking at most one message and one
 * import meanwhile. Tapping a draft row fetches the draft and opens the collection list, retrying
 * with delays and creating a replacement draft when the old one has expired.
 */
package com.telnovex.timer.im.wukong;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.AppSettings;
import app.schedule.ScheduleJsonUtils;
import app.util.ImageLoader2;
import app.voice.AliNuiSpeechAdapter;

import display.EdgeToEdgeHelper;
import display.ScrollRetryPolicy;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.calendar.ScheduleCollectionListActivity;
import com.telnovex.timer.im.model.ConversationMessage;
import com.telnovex.timer.im.model.HabMessage;
import com.telnovex.timer.im.model.ScheduleAgentHistory;
import com.telnovex.timer.im.model.ScheduleAgentSession;
import com.telnovex.timer.im.ui.AgentProcessingState;
import com.telnovex.timer.im.ui.AgentProcessingView;
import com.telnovex.timer.im.ui.ChatQuickActionBar;
import com.telnovex.timer.im.ui.UnifiedChatComposer;
import com.telnovex.timer.logic.ScheduleAgentImportHelper;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.ScheduleCollection;
import com.telnovex.timer.model.ScheduleModel;
import com.telnovex.timer.model.User;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.RetrofitUtil;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the controller's ConversationView, so the controller reports connection, loaded messages
 * and errors through onConnectCalled, onMessagesLoaded and showError.
 */
public final class ScheduleAgentActivity extends AppCompatActivity implements WukongConversationController.ConversationView {
    public static final String TAG = "ScheduleAgentActivity";
    /**
     * Request code for the image picker, matched in onActivityResult to route the result to an
     * image import.
     */
    public static final int REQUEST_PICK_IMAGE = 8401;
    /**
     * Request code for the any-type document picker, which leads to a file import.
     */
    public static final int REQUEST_PICK_FILE = 8402;
    public static final String AGENT_AVATAR_URL = "https://cdn.example/sys_config/image/ap.png";
    /**
     * A session that expires within this many seconds counts as stale, so sends and imports fetch
     * a fresh one before going ahead.
     */
    public static final long SESSION_REFRESH_WINDOW_SECONDS = 90L;
    /**
     * Saved-state key that keeps the initial image import from running again after the activity is
     * recreated.
     */
    public static final String KEY_INITIAL_IMAGE_STARTED = "schedule_agent_initial_image_started";
    /**
     * SharedPreferences file for saved transcripts; one entry per transcriptKey().
     */
    public static final String PREFS_TRANSCRIPT = "schedule_agent_transcript_v1";
    /**
     * Only the newest 120 merged rows are considered when the transcript is saved.
     */
    public static final int MAX_TRANSCRIPT_ITEMS = 120;
    /**
     * Progress texts like this one are skipped when saving or restoring, and are never treated as
     * duplicates.
     */
    public static final String STATUS_REPLYING = "正在回复…";
    public static final String STATUS_PARSING = "正在解析计划表，请稍候…";

    /**
     * Rows rebuilt from history, or restored from preferences at start; merged ahead of the other
     * two lists.
     */
    private final List<TranscriptItem> transcriptItems = new ArrayList<>();
    /**
     * Rows made from the controller's loaded messages; each load replaces the whole list.
     */
    private final List<TranscriptItem> serverItems = new ArrayList<>();
    /**
     * Prepared-draft rows added here before they show up in history; cleared when history is
     * reloaded with updateDraft set.
     */
    private final List<TranscriptItem> localItems = new ArrayList<>();
    /**
     * Volatile because import and accept callbacks write these fields off the main thread before
     * handing work to runOnUiThread.
     */
    private volatile String extractedText = "";
    private volatile String lastError = "";
    private volatile String draftId = "";
    private volatile String draftText = "";
    /**
     * -1 means the item count of the tracked draft is unknown.
     */
    private volatile int draftItemCount = -1;

    private String accessToken = "";
    private String timePalaceId = "";
    private String collectionId = "";
    /**
     * Non-empty while a draft or collection is being opened, which makes adoptCollection ignore
     * further taps; reset when the screen opens or on failure.
     */
    private String pendingCollectionId = "";
    private String initialText = "";
    private String avatarUrl = "";
    private Uri initialImageUri;
    /**
     * Set once the controller reports a connection, cleared on failure and in onDestroy;
     * sendMessage refuses to send while it is false.
     */
    private boolean ready;
    /**
     * Only startNewImport sets this; until then updateDraft and markSynced do not record any
     * draft.
     */
    private volatile boolean active;
    /**
     * Stays false if the initial text send was refused, so a later markSessionReady call tries it
     * again.
     */
    private boolean initialTextSent;
    private boolean initialImageStarted;
    private TextView statusView;
    private AgentProcessingView processingView;
    /**
     * Id of the most recent processing run started from this class; showFailureState fails this
     * run.
     */
    private long processId;
    private RecyclerView recyclerView;
    private UnifiedChatComposer composer;
    private AliNuiSpeechAdapter voiceInput;
    private View actionPanel;
    private TranscriptAdapter adapter;
    private WukongConversationController chatClient;
    private AgentSessionFetcher sessionManager;
    private ScheduleHistoryLoader historyLoader;
    private ScheduleAgentAcceptor messageSender;
    private ScheduleAgentImportHelper importHelper;
    private MaterialDialog progressDialog;
    private ScheduleAgentSession session;
    /**
     * Scroll token: each scheduled scroll and each touch-down bumps it, so any older scroll-retry
     * chain sees a mismatch and stops.
     */
    private int requestSeq;
    /**
     * True while a session refresh is in flight; a second send or import that needs a refresh
     * meanwhile is failed rather than parked.
     */
    private boolean sessionStarting;
    /**
     * At most one message and one import can wait for a session refresh; applySession or
     * failPendingSend takes them and clears these fields.
     */
    private PendingMessage pendingMessage;
    private Uri pendingImageUri;
    private boolean pendingImageIsImage;
    private long pendingImageProcessId;

    /**
     * Holds everything needed to send a message later, after a session refresh, including the
     * processing run it belongs to.
     */
    private static final class PendingMessage {
        private final String text;
        private final String source;
        private final Map<String, Object> metadata;
        private final long processId;

        PendingMessage(String text, String source, @Nullable Map<String, Object> metadata, long processId) {
            this.text = text;
            this.source = source;
            // Takes a shallow copy of the caller's map, so entries the caller adds or removes
            // later do not change what is sent.
            this.metadata = metadata == null ? null : new LinkedHashMap<>(metadata);
            this.processId = processId;
        }
    }

    /**
     * Immutable transcript row. An empty draftId means the row links to no draft; itemCount -1
     * means unknown and 0 means the draft is empty.
     */
    private static final class TranscriptItem {
        private final String text;
        private final boolean mine;
        private final String draftId;
        private final int itemCount;
        private final long timestamp;

        TranscriptItem(String text, boolean mine) {
            this(text, mine, "", -1, System.currentTimeMillis());
        }

        TranscriptItem(String text, boolean mine, String draftId) {
            this(text, mine, draftId, -1, System.currentTimeMillis());
        }

        TranscriptItem(String text, boolean mine, String draftId, int itemCount) {
            this(text, mine, draftId, itemCount, System.currentTimeMillis());
        }

        /**
         * Null strings become empty and negative timestamps become 0; a 0 timestamp sorts first
         * and is ignored by the time check in isDuplicate.
         */
        TranscriptItem(String text, boolean mine, String draftId, int itemCount, long timestamp) {
            this.text = nonNullText(text);
            this.mine = mine;
            this.draftId = nonNullText(draftId);
            this.itemCount = itemCount;
            this.timestamp = Math.max(0L, timestamp);
        }
    }

    private static final class TranscriptViewHolder extends RecyclerView.ViewHolder {
        private final TextView timeLabel;
        private final TextView messageText;
        private final ImageView myAvatar;
        private final ImageView agentAvatar;

        TranscriptViewHolder(@NonNull View itemView) {
            super(itemView);
            messageText = itemView.findViewById(R.id.Oe);
            timeLabel = itemView.findViewById(R.id.Pe);
            myAvatar = itemView.findViewById(R.id.He);
            agentAvatar = itemView.findViewById(R.id.Ie);
        }
    }

    /**
     * Shows the merged list built by updateItems; it keeps its own list so the three source lists
     * can change without touching what is on screen.
     */
    private final class TranscriptAdapter extends RecyclerView.Adapter<TranscriptViewHolder> {
        private final List<TranscriptItem> items = new ArrayList<>();

        @NonNull
        @Override
        public TranscriptViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.y4, parent, false);
            return new TranscriptViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull TranscriptViewHolder holder, int position) {
            TranscriptItem item = items.get(position);
            // The first row compares against 0, so TimeFormatUtil decides from position and the
            // gap between neighbours whether a time label is needed.
            long previousTime = position == 0 ? 0 : items.get(position - 1).timestamp;
            boolean showTime = TimeFormatUtil.needsRefresh(position, item.timestamp, previousTime);
            holder.timeLabel.setVisibility(showTime ? View.VISIBLE : View.GONE);
            holder.timeLabel.setText(showTime ? TimeFormatUtil.formatTime(item.timestamp) : "");
            holder.myAvatar.setVisibility(item.mine ? View.VISIBLE : View.GONE);
            holder.agentAvatar.setVisibility(item.mine ? View.GONE : View.VISIBLE);
            // The user's own rows use the avatar URL read from the stored user; agent rows use the
            // fixed agent avatar.
            if (item.mine) {
                ImageLoader2.loadDefaultImage(ScheduleAgentActivity.this, avatarUrl, holder.myAvatar);
            } else {
                ImageLoader2.loadDefaultImage(ScheduleAgentActivity.this, AGENT_AVATAR_URL, holder.agentAvatar);
            }
            holder.messageText.setText(item.text);
            holder.messageText.setTextColor(getResources().getColor(R.color.F1));
            holder.messageText.setBackgroundResource(item.mine ? R.drawable.G : R.drawable.F);
            // The side next to the avatar gets the wider 15 dp padding: the right side for the
            // user's rows and the left side for agent rows.
            if (item.mine) {
                holder.messageText.setPadding(dpToPx(10), dpToPx(5), dpToPx(15), dpToPx(5));
            } else {
                holder.messageText.setPadding(dpToPx(15), dpToPx(5), dpToPx(10), dpToPx(5));
            }
            // A row with a draft id and an item count other than 0 (so -1, unknown, counts too)
            // gets a colored link label and opens the draft when tapped.
            if (!TextUtils.isEmpty(item.draftId) && item.itemCount != 0) {
                SpannableStringBuilder builder = new SpannableStringBuilder(item.text);
                builder.append("\n\n");
                int start = builder.length();
                builder.append(getString(R.string.rr));
                // Colors only the appended label; start is taken after the blank lines, so the
                // message text keeps its own color.
                builder.setSpan(new ForegroundColorSpan(getColor(R.color.x0)), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append("  >");
                holder.messageText.setText(builder);
                holder.messageText.setOnClickListener(view -> adoptCollection(item.draftId));
            } else {
                holder.messageText.setText(item.text);
                // Holders are recycled, so the click listener must be cleared here or a plain row
                // would still open an older row's draft.
                holder.messageText.setOnClickListener(null);
            }
            // All four placement rules are removed before one is added, because a recycled holder
            // may still hold the rule for the other side.
            RelativeLayout.LayoutParams bubbleParams = (RelativeLayout.LayoutParams) holder.messageText.getLayoutParams();
            bubbleParams.removeRule(RelativeLayout.END_OF);
            bubbleParams.removeRule(RelativeLayout.START_OF);
            bubbleParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
            bubbleParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
            if (item.mine) {
                bubbleParams.addRule(RelativeLayout.START_OF, R.id.He);
            } else {
                bubbleParams.addRule(RelativeLayout.END_OF, R.id.Ie);
            }
            bubbleParams.addRule(RelativeLayout.CENTER_VERTICAL);
            holder.messageText.setLayoutParams(bubbleParams);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Merge order: every history row; then each server row unless isDuplicate finds it in
         * history; then each local row unless a row already in the list has the same non-empty
         * draft id. The result is sorted by timestamp.
         */
        void updateItems(List<TranscriptItem> transcript, List<TranscriptItem> server, List<TranscriptItem> local) {
            items.clear();
            items.addAll(transcript);
            for (TranscriptItem serverItem : server) {
                if (!isDuplicate(serverItem, transcript)) {
                    items.add(serverItem);
                }
            }
            for (TranscriptItem localItem : local) {
                boolean duplicateDraft = false;
                for (TranscriptItem item : items) {
                    if (!localItem.draftId.isEmpty() && localItem.draftId.equals(item.draftId)) {
                        duplicateDraft = true;
                        break;
                    }
                }
                if (!duplicateDraft) {
                    items.add(localItem);
                }
            }
            // Collections.sort is stable, so rows with equal timestamps keep their merge order:
            // history, then server, then local.
            Collections.sort(items, Comparator.comparingLong(item -> item.timestamp));
            notifyDataSetChanged();
        }

        /**
         * Only agent rows that are not progress text can be duplicates. A history row matches if
         * the text is equal and either the draft ids are equal and non-empty or both times are
         * positive and at most two minutes apart. For example, 10:00:30 against 10:01:50 is 80 s
         * apart, so it is a duplicate.
         */
        private boolean isDuplicate(TranscriptItem item, List<TranscriptItem> reference) {
            if (item == null || item.mine || isProgressText(item.text)) return false;
            for (TranscriptItem candidate : reference) {
                if (candidate == null || candidate.mine || !item.text.equals(candidate.text)) continue;
                if (!item.draftId.isEmpty() && item.draftId.equals(candidate.draftId)) return true;
                if (item.timestamp > 0 && candidate.timestamp > 0
                        && Math.abs(item.timestamp - candidate.timestamp) <= 2 * 60 * 1000L) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Returns a copy so saveTranscript reads a snapshot, not the list the adapter renders.
         */
        List<TranscriptItem> getItems() {
            return new ArrayList<>(items);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.F0);
        EdgeToEdgeHelper.applyInsets(this, findViewById(R.id.Te));
        readIntentExtras();
        // Restored from saved state so a recreated activity does not import the initial image
        // twice.
        initialImageStarted = savedInstanceState != null
                && savedInstanceState.getBoolean(KEY_INITIAL_IMAGE_STARTED, false);
        initViews();
        restoreTranscript();
        refreshTranscript();
        // showError disables the composer, so the screen stays read-only with only the restored
        // transcript.
        if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(timePalaceId)) {
            showError("missing_test_session");
            return;
        }
        chatClient = new WukongConversationController(this);
        sessionManager = new AgentSessionFetcher(this);
        historyLoader = new ScheduleHistoryLoader(this);
        messageSender = new ScheduleAgentAcceptor(this);
        importHelper = new ScheduleAgentImportHelper(this);
        statusView.setText(R.string.vp);
        // First session request; on success connectSession loads history and starts the
        // conversation, which later calls onConnectCalled.
        sessionManager.requestSession(accessToken, timePalaceId, collectionId, new AgentSessionFetcher.SessionCallback() {
            @Override
            public void onSuccess(ScheduleAgentSession result) {
                runOnUiThread(() -> handleSession(result));
            }

            @Override
            public void onError(String errorMessage) {
                runOnUiThread(() -> showError(errorMessage));
            }

            private void handleSession(ScheduleAgentSession result) {
                connectSession(result);
            }

            private void showError(String errorMessage) {
                ScheduleAgentActivity.this.showError(errorMessage);
            }
        });
    }

    /**
     * Reads the stored user, which may be null, and the launch extras; every missing string
     * becomes empty.
     */
    private void readIntentExtras() {
        User user = AppSettings.getUser(this);
        accessToken = user == null ? "" : nonNullText(user.getAccess_token());
        avatarUrl = user == null ? "" : nonNullText(user.getFavicon());
        timePalaceId = nonNullText(getIntent().getStringExtra("schedule_agent_time_palace_id"));
        collectionId = nonNullText(getIntent().getStringExtra("schedule_agent_collection_id"));
        initialText = nonNullText(getIntent().getStringExtra("schedule_agent_initial_text"));
        //noinspection deprecation
        initialImageUri = getIntent().getParcelableExtra("schedule_agent_initial_image_uri");
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Written before super so the flag goes into the same bundle that onCreate reads back.
        outState.putBoolean(KEY_INITIAL_IMAGE_STARTED, initialImageStarted);
        super.onSaveInstanceState(outState);
    }

    /**
     * The composer stays disabled until markSessionReady runs, so no input is possible before a
     * session exists.
     */
    private void initViews() {
        findViewById(R.id.Je).setOnClickListener(this::onBackClicked);
        statusView = findViewById(R.id.Ue);
        processingView = findViewById(R.id.Re);
        recyclerView = findViewById(R.id.Qe);
        composer = findViewById(R.id.Ke);
        composer.setEnabled(false);
        actionPanel = findViewById(R.id.Ge);
        ChatQuickActionBar quickActions = findViewById(R.id.Se);
        // Adds a single quick action that opens the image picker, the same as the camera button.
        quickActions.populate("schedule_agent", Collections.singletonList(new ChatQuickActionBar.ChatAction(
                "schedule_parse",
                R.drawable.f2,
                "日程解析",
                this::pickImage)));
        adapter = new TranscriptAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Returns false so the list still scrolls, and only bumps the scroll token, hides the
        // panel and hides the keyboard.
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    // Touching the list cancels any pending auto-scroll.
                    requestSeq++;
                    actionPanel.setVisibility(View.GONE);
                    composer.hideKeyboard();
                }
                return false;
            }
        });
        composer.setModePreferenceKey("schedule_agent");
        composer.setListener(new UnifiedChatComposer.ComposerListener() {
            @Override
            public boolean canStartRecording() {
                // Recording is refused while a run is active or before the session is ready; the
                // action panel is hidden when it is allowed.
                if (!canAcceptInput()) return false;
                if (ready) {
                    actionPanel.setVisibility(View.GONE);
                    return true;
                }
                Toast.makeText(ScheduleAgentActivity.this, R.string.Dp, Toast.LENGTH_SHORT).show();
                return false;
            }

            @Override
            public boolean onSendText(String text) {
                return sendInput(text, "text");
            }

            @Override
            public void onRecordingStateChanged(boolean started) {
                if (started) {
                    voiceInput.startRecording();
                } else {
                    // The adapter keeps the recording's result unless the composer marked the
                    // recording as discarded.
                    voiceInput.stopRecording(!composer.discarded);
                }
            }

            @Override
            public void onMoreClick() {
                actionPanel.setVisibility(actionPanel.getVisibility() == View.VISIBLE
                        ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onCameraClick() {
                pickImage();
            }
        });
        findViewById(R.id.Me).setOnClickListener(this::onPickImageClicked);
        findViewById(R.id.Le).setOnClickListener(this::onPickFileClicked);
        // Recognized speech comes back through onResult and is sent on the main thread with source
        // "voice"; no result shows a toast, and the other callbacks do nothing.
        voiceInput = new AliNuiSpeechAdapter(this, new AliNuiSpeechAdapter.VoiceListener() {
            @Override
            public void onStarted() {
            }

            @Override
            public void onResult(String text) {
                runOnUiThread(() -> sendVoiceResult(text));
            }

            @Override
            public void onNoResult() {
                runOnUiThread(this::showNoResultToast);
            }

            @Override
            public void onError(String message) {
            }

            @Override
            public void onStopped() {
            }

            private void sendVoiceResult(String text) {
                sendInput(text, "voice");
            }

            private void showNoResultToast() {
                Toast.makeText(ScheduleAgentActivity.this, R.string.U2, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onPickImageClicked(View view) {
        pickImage();
    }

    private void onPickFileClicked(View view) {
        pickFile();
    }

    /**
     * Runs on each connection report. The initial input is used only once: an image wins over
     * text, and the text is not sent in the same call when an image import starts.
     */
    private void markSessionReady() {
        ready = true;
        composer.setEnabled(true);
        statusView.setText(R.string.up);
        statusView.setVisibility(View.GONE);
        if (!initialImageStarted && initialImageUri != null) {
            initialImageStarted = true;
            // Goes through importFromUri, so it starts its own processing run and is refused if
            // another run is active.
            importFromUri(initialImageUri, true);
        } else if (!initialTextSent && !TextUtils.isEmpty(initialText)) {
            // initialTextSent records whether the send was accepted, so a refused send is tried
            // again on the next connection.
            initialTextSent = sendInput(initialText, "voice");
        }
    }

    /**
     * Public entry point that clears any previous import and draft state, then turns on draft
     * tracking before importing the image.
     */
    public void startNewImport(Uri uri) {
        active = true;
        extractedText = "";
        lastError = "";
        draftId = "";
        draftText = "";
        draftItemCount = -1;
        importFromUri(uri, true);
    }

    /**
     * Ignored if the activity is finishing. It stores the session, loads history without changing
     * the draft, and connects the controller with a personal route built from the service uid and
     * the IM session.
     */
    private void connectSession(ScheduleAgentSession result) {
        if (isFinishing() || isDestroyed()) return;
        session = result;
        refreshHistory(false, "");
        ImConversationRoute imSession = ImConversationRoute.personalRoute(
                accessToken,
                timePalaceId,
                result.getServiceUid(),
                result.requireImSession());
        chatClient.startWith(imSession, new RepositoryFactory(this).createRepository());
    }

    @Override
    public void onMessagesLoaded(List<ConversationMessage> messages) {
        runOnUiThread(() -> replaceServerItems(messages));
    }

    /**
     * Rebuilds the whole server list on each load. A message counts as the user's own when its
     * sender uid equals the session uid, and every agent message may update the tracked draft.
     */
    private void replaceServerItems(List<ConversationMessage> messages) {
        serverItems.clear();
        if (messages != null) {
            for (ConversationMessage message : messages) {
                String text = ScheduleJsonUtils.summarizeMessage(message.getMessage());
                boolean mine = session != null && message.getMessage().getSender() != null
                        && session.getUid().equals(message.getMessage().getSender().getUid());
                TranscriptItem item = new TranscriptItem(
                        text,
                        mine,
                        ScheduleJsonUtils.extractDraftIdFromMessage(message.getMessage()),
                        ScheduleJsonUtils.countItemsFromMessage(message.getMessage()),
                        message.getMessage().getSentAt());
                serverItems.add(item);
                if (!mine) updateDraft(item);
            }
        }
        refreshTranscript();
    }

    @Override
    public void showError(String reason) {
        runOnUiThread(() -> showFailureState(reason));
    }

    /**
     * Ends the current run, disables input and shows the status line, storing the reason in the
     * view's tag.
     */
    private void showFailureState(String reason) {
        if (isFinishing() || isDestroyed()) return;
        processingView.fail(processId, true);
        ready = false;
        composer.setEnabled(false);
        statusView.setVisibility(View.VISIBLE);
        statusView.setText(R.string.Dp);
        statusView.setTag(nonNullText(reason));
        Toast.makeText(this, R.string.Dp, Toast.LENGTH_SHORT).show();
    }

    public String getLastError() {
        return lastError;
    }

    public String getExtractedText() {
        return extractedText;
    }

    /**
     * Public path: null becomes empty, which sendMessage then refuses without starting a run.
     */
    public void sendText(String text) {
        sendMessageWithMetadata(nonNullText(text), "text", null);
    }

    private boolean sendInput(String text, String source) {
        return sendMessageWithMetadata(text, source, null);
    }

    private static String nonNullText(String text) {
        return text == null ? "" : text;
    }

    /**
     * The chosen document comes back to onActivityResult with REQUEST_PICK_FILE; the call is
     * refused while a run is active.
     */
    private void pickFile() {
        if (!canAcceptInput()) return;
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        startActivityForResult(intent, REQUEST_PICK_FILE);
        actionPanel.setVisibility(View.GONE);
    }

    private void pickImage() {
        if (!canAcceptInput()) return;
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
        actionPanel.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "picker_result request=" + requestCode + " ok=" + (resultCode == RESULT_OK)
                + " has_data=" + (data != null) + " has_uri=" + (data != null && data.getData() != null));
        if (resultCode != RESULT_OK || data == null || data.getData() == null) return;
        Uri uri = data.getData();
        if (requestCode == REQUEST_PICK_FILE) importFromUri(uri, false);
        else if (requestCode == REQUEST_PICK_IMAGE) importFromUri(uri, true);
    }

    private void importFromUri(Uri uri, boolean isImage) {
        importUri(uri, isImage, 0);
    }

    /**
     * existingProcessId 0 starts a new run and checks that input is allowed. A non-zero id resumes
     * a run that was parked for a session refresh, so the busy check is skipped because that run's
     * own progress is what makes the view active.
     */
    private void importUri(Uri uri, boolean isImage, long existingProcessId) {
        if (isFinishing() || isDestroyed()) return;
        if (existingProcessId == 0 && !canAcceptInput()) return;
        long currentProcessId = existingProcessId == 0
                ? processingView.start(AgentProcessingState.Phase.PREPARING)
                : existingProcessId;
        // Only a new run becomes the current processId; a resumed run keeps the id it already had.
        if (existingProcessId == 0) processId = currentProcessId;
        // A missing or soon-expiring session is refreshed before the import starts.
        if (session == null || session.expiresWithin(System.currentTimeMillis(),
                SESSION_REFRESH_WINDOW_SECONDS)) {
            // A refresh is already in flight and only one import can be parked, so this run fails
            // at once.
            if (sessionStarting) {
                processingView.fail(currentProcessId, true);
                Toast.makeText(this, R.string.vp, Toast.LENGTH_SHORT).show();
                return;
            }
            // Parks the import with its run id; applySession resumes it through importUri, or
            // failPendingImport ends the run.
            pendingImageUri = uri;
            pendingImageIsImage = isImage;
            pendingImageProcessId = currentProcessId;
            requestSession();
            return;
        }
        processingView.setPhase(currentProcessId, AgentProcessingState.Phase.WAITING);
        // Helper callbacks may come on a worker thread; each result is moved to the UI thread and
        // checked against activity shutdown.
        ScheduleAgentImportHelper.ImportCallback callback = new ScheduleAgentImportHelper.ImportCallback() {
            @Override
            public void onSuccess(ScheduleAgentImportHelper.ImportResult result) {
                runOnUiThread(() -> handleImportResult(result, isImage, currentProcessId));
            }

            @Override
            public void onError(String reason) {
                // Set off the UI thread, which is one reason lastError is volatile.
                lastError = nonNullText(reason);
                android.util.Log.w(TAG, "import_failed type="
                        + (isImage ? "image" : "file") + " reason=" + String.valueOf(reason));
                runOnUiThread(() -> failImport(currentProcessId));
            }

            private void failImport(long currentProcessId) {
                if (isFinishing() || isDestroyed()) return;
                processingView.fail(currentProcessId, true);
                Toast.makeText(ScheduleAgentActivity.this, R.string.Jq, Toast.LENGTH_SHORT).show();
            }

            // Takes the extracted text from the payload's "extracted_text" entry or falls back to
            // the message. The result is sent as a chat message under the same run, with the
            // payload as metadata. The prepared draft is handled only when that send was accepted.
            private void handleImportResult(ScheduleAgentImportHelper.ImportResult result, boolean isImage, long currentProcessId) {
                if (isFinishing() || isDestroyed()) return;
                Object extractedTextValue = result.getPayload() == null ? null
                        : result.getPayload().get("extracted_text");
                extractedText = extractedTextValue == null ? result.getMessage()
                        : String.valueOf(extractedTextValue);
                lastError = "";
                boolean sent = sendMessage(result.getMessage(),
                        isImage ? "image" : "file", result.getPayload(), currentProcessId);
                boolean prepared = ScheduleAgentActivity.mapHasPreparedDraft(result.getPayload());
                if (sent && prepared) {
                    handlePreparedDraft(result.getPayload(), currentProcessId);
                }
            }
        };
        if (isImage) {
            importHelper.importImageAsync(uri, accessToken, timePalaceId, collectionId,
                    session == null ? "" : session.getScheduleAgentSession(), callback);
        } else {
            importHelper.importFileAsync(uri, accessToken, timePalaceId, collectionId,
                    session == null ? "" : session.getScheduleAgentSession(), callback);
        }
    }

    /**
     * Shows a busy toast and refuses while any run is active, so only one send or import runs at a
     * time.
     */
    private boolean canAcceptInput() {
        if (isFinishing() || isDestroyed()) return false;
        if (processingView != null && processingView.isActive()) {
            Toast.makeText(this, R.string.M1, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private boolean sendMessageWithMetadata(String text, String source, @Nullable Map<String, Object> metadata) {
        return sendMessage(text, source, metadata, 0);
    }

    /**
     * Text is trimmed. A non-zero existingProcessId means an import run continues here, and empty
     * text ends that run. A new send starts its own SENDING run. When the session is near expiry,
     * the message is parked and true is returned even though nothing has been sent yet.
     */
    private boolean sendMessage(String text, String source, @Nullable Map<String, Object> metadata, long existingProcessId) {
        String value = text == null ? "" : text.trim();
        if (value.isEmpty()) {
            if (existingProcessId != 0) processingView.fail(existingProcessId, true);
            return false;
        }
        // Every refusal here toasts, and ends the given run when there is one.
        if (!ready || session == null || chatClient == null) {
            processingView.fail(existingProcessId, true);
            Toast.makeText(this, R.string.Dp, Toast.LENGTH_SHORT).show();
            return false;
        }
        long currentProcessId = existingProcessId;
        if (currentProcessId == 0) {
            if (!canAcceptInput()) return false;
            currentProcessId = processingView.start(AgentProcessingState.Phase.SENDING);
            processId = currentProcessId;
        }
        PendingMessage pending = new PendingMessage(value, source, metadata, currentProcessId);
        // Checked after the run has started, so the parked message keeps this run's id and the
        // progress stays visible while the session is refreshed.
        if (session.expiresWithin(System.currentTimeMillis(), SESSION_REFRESH_WINDOW_SECONDS)) {
            if (sessionStarting) {
                processingView.fail(currentProcessId, true);
                Toast.makeText(this, R.string.vp, Toast.LENGTH_SHORT).show();
                return false;
            }
            pendingMessage = pending;
            requestSession();
            return true;
        }
        return dispatchMessage(pending);
    }

    /**
     * Fresh session metadata is built first and the caller's entries are added over it, so an
     * import payload can replace keys such as "source". The message is queued with the controller,
     * then the acceptor follows the server-side task and drives the run's phases.
     */
    private boolean dispatchMessage(PendingMessage pending) {
        processingView.setPhase(pending.processId, AgentProcessingState.Phase.SENDING);
        Map<String, Object> metadata = buildMessageMetadata(pending.source);
        if (pending.metadata != null) metadata.putAll(pending.metadata);
        HabMessage message = HabMessage.createText(
                session.getUid(),
                "user",
                pending.text,
                metadata);
        boolean queued = chatClient.sendMessage(message);
        // Queueing failed or there is no acceptor: the run is ended here, with queued passed as
        // fail's second argument, and queued is returned.
        if (!queued || messageSender == null) {
            processingView.fail(pending.processId, queued);
            return queued;
        }
        messageSender.accept(accessToken, timePalaceId, collectionId, message,
                new ScheduleAgentAcceptor.AcceptListener() {
                    @Override
                    public void onStatus(String accepted, String taskStatus) {
                        runOnUiThread(() -> updatePhase(pending, taskStatus));
                    }

                    @Override
                    public void onSuccess(String accepted, String preparedDraftId, int itemCount) {
                        runOnUiThread(() -> markSynced(pending, preparedDraftId, itemCount));
                    }

                    @Override
                    public void onFailure(String accepted, String reason) {
                        lastError = nonNullText(reason);
                        Log.w(TAG, "message_result_unavailable reason=" + reason);
                        // When the message carried a prepared draft id, handlePreparedDraft
                        // finishes that run, so a failed acceptance does not fail it here.
                        if (!mapHasPreparedDraft(pending.metadata)) {
                            runOnUiThread(() -> markFailed(pending, reason));
                        }
                    }

                    private void updatePhase(PendingMessage pending, String taskStatus) {
                        if (isFinishing() || isDestroyed()) return;
                        // Only "processing" and "running" show as PROCESSING; any other status
                        // shows as WAITING.
                        AgentProcessingState.Phase phase = "processing".equals(taskStatus)
                                || "running".equals(taskStatus)
                                ? AgentProcessingState.Phase.PROCESSING
                                : AgentProcessingState.Phase.WAITING;
                        processingView.setPhase(pending.processId, phase);
                    }

                    // Ignored if another run has replaced this one. The prepared draft is recorded
                    // only when tracking is active, and history is then reloaded with updateDraft
                    // set, which also clears the server and local lists.
                    private void markSynced(PendingMessage pending, String preparedDraftId, int itemCount) {
                        if (isFinishing() || isDestroyed()
                                || !processingView.isCurrent(pending.processId)) return;
                        processingView.setPhase(pending.processId, AgentProcessingState.Phase.SYNCING);
                        if (active && !TextUtils.isEmpty(preparedDraftId)) {
                            draftId = preparedDraftId;
                            draftText = "计划已整理";
                        }
                        loadHistory(true, preparedDraftId, itemCount, pending.processId);
                    }

                    // The second argument of fail is false only for the reason
                    // "processing_failed".
                    private void markFailed(PendingMessage pending, String reason) {
                        processingView.fail(pending.processId,
                                !"processing_failed".equals(reason));
                    }
                });
        return queued;
    }

    @Override
    public void onConnectCalled(ImConversationRoute session) {
        runOnUiThread(ScheduleAgentActivity.this::markSessionReady);
    }

    /**
     * Without a fetcher (onCreate returned early), parked work fails at once instead of waiting
     * for a callback that never comes.
     */
    private void requestSession() {
        if (sessionManager == null) {
            failPendingSend();
            return;
        }
        sessionStarting = true;
        sessionManager.requestSession(accessToken, timePalaceId, collectionId,
                new AgentSessionFetcher.SessionCallback() {
                    @Override
                    public void onSuccess(ScheduleAgentSession result) {
                        runOnUiThread(() -> handleSession(result));
                    }

                    @Override
                    public void onError(String errorMessage) {
                        runOnUiThread(() -> handleFailure());
                    }

                    private void handleFailure() {
                        failPendingSend();
                    }

                    private void handleSession(ScheduleAgentSession result) {
                        applySession(result);
                    }
                });
    }

    /**
     * Takes and clears the parked work before anything else, so no later path runs it twice.
     * pendingImageProcessId is left set because failPendingImport reads it. A new session for a
     * different user or service uid is not adopted; the parked work fails instead.
     */
    private void applySession(ScheduleAgentSession result) {
        sessionStarting = false;
        PendingMessage pending = pendingMessage;
        Uri imageUri = pendingImageUri;
        boolean imageIsImage = pendingImageIsImage;
        long imageProcessId = pendingImageProcessId;
        pendingMessage = null;
        pendingImageUri = null;
        pendingImageIsImage = false;
        if (isFinishing() || isDestroyed()) return;
        if (pending == null && imageUri == null) return;
        if (session == null || !session.getUid().equals(result.getUid())
                || !session.getServiceUid().equals(result.getServiceUid())) {
            if (pending != null) restorePendingMessage(pending);
            failPendingImport(imageUri);
            return;
        }
        session = result;
        // A dispatch that could not be queued is handed to restorePendingMessage, which ends its
        // run and may put the text back into the composer.
        if (pending != null && !dispatchMessage(pending)) {
            restorePendingMessage(pending);
        }
        if (imageUri != null) {
            // Resumes the import with its original run id, so importUri skips the busy check and
            // does not start a second run.
            importUri(imageUri, imageIsImage, imageProcessId);
        }
    }

    /**
     * Clears the refresh flag and the parked work the same way applySession does, then ends both
     * parked runs.
     */
    private void failPendingSend() {
        sessionStarting = false;
        PendingMessage pending = pendingMessage;
        Uri imageUri = pendingImageUri;
        pendingMessage = null;
        pendingImageUri = null;
        pendingImageIsImage = false;
        if (isFinishing() || isDestroyed()) return;
        if (pending != null) restorePendingMessage(pending);
        failPendingImport(imageUri);
    }

    /**
     * The text goes back into the composer only for typed messages and only when the composer is
     * empty, so newer typing is not overwritten.
     */
    private void restorePendingMessage(PendingMessage pending) {
        processingView.fail(pending.processId, true);
        if ("text".equals(pending.source) && TextUtils.isEmpty(composer.getText())) {
            composer.setText(pending.text);
        }
        Toast.makeText(this, R.string.Dp, Toast.LENGTH_SHORT).show();
    }

    /**
     * Ends the run stored for the parked import; does nothing when no import was parked.
     */
    private void failPendingImport(Uri uri) {
        if (uri == null || isFinishing() || isDestroyed()) return;
        processingView.fail(pendingImageProcessId, true);
        Toast.makeText(this, R.string.Dp, Toast.LENGTH_SHORT).show();
    }

    /**
     * Posts the scroll so it runs after the pending layout pass; the new token cancels any earlier
     * scroll chain.
     */
    private void scheduleScroll() {
        final int seq = ++requestSeq;
        recyclerView.post(() -> scrollWhenReady(seq));
    }

    private void scrollWhenReady(final int seq) {
        scrollToBottom(seq, 0);
    }

    /**
     * Stops once the token has changed or the list is empty. ScrollRetryPolicy decides from the
     * attempt number whether to scroll again after a delay, which catches rows whose height
     * changes after layout.
     */
    private void scrollToBottom(final int seq, final int attempt) {
        if (seq != requestSeq || isFinishing() || isDestroyed() || adapter.getItemCount() == 0) return;
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        if (ScrollRetryPolicy.shouldRetry(attempt)) {
            recyclerView.postDelayed(() -> retryScrollToBottom(seq, attempt), ScrollRetryPolicy.retryDelayMs(attempt));
        }
    }

    @Override
    public void onDestroy() {
        if (processingView != null) processingView.release();
        ready = false;
        dismissProgressDialog();
        if (composer != null) composer.resetState();
        if (sessionManager != null) sessionManager.cancelPending();
        if (historyLoader != null) historyLoader.cancel();
        if (voiceInput != null) voiceInput.reset();
        if (importHelper != null) importHelper.shutdown();
        if (messageSender != null) messageSender.shutdown();
        if (chatClient != null) chatClient.destroy();
        super.onDestroy();
    }

    /**
     * Keeps one saved transcript per time palace and collection pair; for example, ids "a" and ""
     * give the key "a|".
     */
    private String transcriptKey() {
        return nonNullText(timePalaceId) + "|" + nonNullText(collectionId);
    }

    /**
     * Rounds dp times density; for example, 10 dp at density 2.75 is 27.5, which rounds to 28 px.
     */
    private int dpToPx(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    /**
     * Compares against the four fixed progress texts that are shown while work is running; such
     * rows are never saved or deduplicated.
     */
    private static boolean isProgressText(String text) {
        return "正在识别图片…".equals(text) || "正在读取文件…".equals(text)
                || STATUS_PARSING.equals(text) || STATUS_REPLYING.equals(text);
    }

    /**
     * Requires a non-null session. The mode is "create_or_import" without a collection id and
     * "modify_collection" with one.
     */
    private Map<String, Object> buildMessageMetadata(String source) {
        Map<String, Object> metadata = new LinkedHashMap<>();
        metadata.put("schedule_agent_session", session.getScheduleAgentSession());
        metadata.put("time_palace_id", timePalaceId);
        metadata.put("collection_id", collectionId);
        metadata.put("mode", TextUtils.isEmpty(collectionId) ? "create_or_import" : "modify_collection");
        metadata.put("source", source);
        return metadata;
    }

    /**
     * Loads the saved JSON array into the history list, skipping non-objects, empty texts and
     * progress texts. Missing fields fall back to false, -1 and 0. A parse error is logged and
     * leaves whatever rows were added before it.
     */
    private void restoreTranscript() {
        String raw = getSharedPreferences(PREFS_TRANSCRIPT, MODE_PRIVATE)
                .getString(transcriptKey(), "");
        if (TextUtils.isEmpty(raw)) return;
        try {
            JsonArray array = new JsonParser().parse(raw).getAsJsonArray();
            transcriptItems.clear();
            for (JsonElement element : array) {
                if (!element.isJsonObject()) continue;
                JsonObject object = element.getAsJsonObject();
                String text = jsonString(object, "text");
                if (TextUtils.isEmpty(text) || isProgressText(text)) continue;
                transcriptItems.add(new TranscriptItem(
                        text,
                        object.has("mine") && object.get("mine").getAsBoolean(),
                        jsonString(object, "draft_id"),
                        object.has("item_count") ? object.get("item_count").getAsInt() : -1,
                        object.has("timestamp") ? object.get("timestamp").getAsLong() : 0L));
            }
        } catch (Exception ex) {
            Log.w(TAG, "local_transcript_restore_failed", ex);
        }
    }

    /**
     * Keeps the newest 120 merged rows and then drops progress rows, so fewer may be stored; for
     * example, 150 rows start at index 30. apply() writes in the background.
     */
    private void saveTranscript() {
        if (adapter == null) return;
        List<TranscriptItem> items = adapter.getItems();
        int start = Math.max(0, items.size() - MAX_TRANSCRIPT_ITEMS);
        JsonArray array = new JsonArray();
        for (int index = start; index < items.size(); index++) {
            TranscriptItem item = items.get(index);
            if (isProgressText(item.text)) continue;
            JsonObject object = new JsonObject();
            object.addProperty("text", item.text);
            object.addProperty("mine", item.mine);
            object.addProperty("draft_id", item.draftId);
            object.addProperty("item_count", item.itemCount);
            object.addProperty("timestamp", item.timestamp);
            array.add(object);
        }
        getSharedPreferences(PREFS_TRANSCRIPT, MODE_PRIVATE)
                .edit()
                .putString(transcriptKey(), array.toString())
                .apply();
    }

    /**
     * The single path for every list change: merge into the adapter, save, then scroll to the end
     * if anything is shown.
     */
    private void refreshTranscript() {
        adapter.updateItems(transcriptItems, serverItems, localItems);
        saveTranscript();
        if (adapter.getItemCount() > 0) scheduleScroll();
    }

    /**
     * Only while tracking is active and only for rows that carry a draft id; the row's text and
     * count become the tracked draft's.
     */
    private void updateDraft(TranscriptItem item) {
        if (!active || item == null || TextUtils.isEmpty(item.draftId)) return;
        draftId = item.draftId;
        draftText = item.text;
        draftItemCount = item.itemCount;
    }

    /**
     * Loads history without a run id or known item count.
     */
    private void refreshHistory(boolean updateDraft, String preferredDraftId) {
        refreshHistoryAt(updateDraft, preferredDraftId, -1);
    }

    /**
     * The draft id is trimmed and must be non-empty; the count is used only when it is a Number,
     * otherwise -1. An inline "prepared_payload_json" with at least one item is shown at once. A
     * missing or unparsable payload, or one with no items, moves the run to SYNCING and fetches
     * the draft from the server.
     */
    private void handlePreparedDraft(Map<String, Object> payload, long processId) {
        Object value = payload == null ? null : payload.get("prepared_draft_id");
        String preparedDraftId = value == null ? "" : String.valueOf(value).trim();
        if (preparedDraftId.isEmpty()) return;
        Object countValue = payload.get("prepared_item_count");
        int knownCount = countValue instanceof Number
                ? ((Number) countValue).intValue() : -1;
        Object payloadValue = payload.get("prepared_payload_json");
        String preparedPayload = payloadValue == null ? "" : String.valueOf(payloadValue);
        if (!TextUtils.isEmpty(preparedPayload)) {
            try {
                JsonObject object = new JsonParser().parse(preparedPayload).getAsJsonObject();
                if (ScheduleJson.countItems(object) > 0) {
                    addPreparedResult(preparedDraftId, object, knownCount, payload, processId);
                    return;
                }
            } catch (Exception ignored) {
            }
        }
        processingView.setPhase(processId, AgentProcessingState.Phase.SYNCING);
        fetchPreparedDraft(preparedDraftId, knownCount, payload, 0, processId);
    }

    private void refreshHistoryAt(boolean updateDraft, String preferredDraftId, int itemCount) {
        loadHistory(updateDraft, preferredDraftId, itemCount, 0);
    }

    /**
     * processId 0 means the load belongs to no run; a non-zero id is dropped if that run is no
     * longer current, and it is completed or failed when the load ends.
     */
    private void loadHistory(boolean updateDraft, String preferredDraftId, int itemCount, long processId) {
        historyLoader.load(accessToken, timePalaceId, collectionId,
                new ScheduleHistoryLoader.HistoryCallback() {
                    @Override
                    public void onLoaded(List<ScheduleAgentHistory.Entry> entries) {
                        runOnUiThread(() -> applyHistory(processId, entries,
                                itemCount, preferredDraftId, updateDraft));
                    }

                    @Override
                    public void onError(String reason) {
                        Log.w(TAG, "history_refresh_failed reason=" + reason);
                        runOnUiThread(() -> markHistoryFailed(processId));
                    }

                    private void markHistoryFailed(long processId) {
                        processingView.fail(processId, true);
                    }

                    private void applyHistory(long processId,
                                              List<ScheduleAgentHistory.Entry> entries, int itemCount, String preferredDraftId, boolean updateDraft) {
                        if (isFinishing() || isDestroyed()) return;
                        if (processId != 0 && !processingView.isCurrent(processId)) return;
                        // An empty history keeps the current rows, re-merges them and ends the run
                        // as failed.
                        if (entries == null || entries.isEmpty()) {
                            refreshTranscript();
                            processingView.fail(processId, true);
                            return;
                        }
                        transcriptItems.clear();
                        int preferredIndex = -1;
                        // Finds the last entry that has a reply; only that reply may take the item
                        // count and draft id passed in from the latest sync.
                        for (int index = entries.size() - 1; index >= 0; index--) {
                            ScheduleAgentHistory.Entry entry = entries.get(index);
                            if (!TextUtils.isEmpty(entry.getReceiveText())) {
                                preferredIndex = index;
                                break;
                            }
                        }
                        for (int index = 0; index < entries.size(); index++) {
                            ScheduleAgentHistory.Entry entry = entries.get(index);
                            long timestamp = TimeFormatUtil.parseTime(entry.getCreateTime());
                            if (!TextUtils.isEmpty(entry.getSendText())) {
                                // The user's sent text becomes the user's own row, with no draft
                                // and the entry's parsed time.
                                transcriptItems.add(new TranscriptItem(
                                        entry.getSendText(), true, "", -1, timestamp));
                            }
                            if (!TextUtils.isEmpty(entry.getReceiveText())) {
                                int entryCount = ScheduleJsonUtils.countItemsFromJson(entry.getReceiveText());
                                // For example, if the newest reply's JSON gives no count (-1) and
                                // the sync reported 4 items, the row uses 4.
                                if (index == preferredIndex && entryCount < 0) {
                                    entryCount = itemCount;
                                }
                                // A reply known to hold 0 items gets no draft id, so its row shows
                                // no link.
                                String entryDraftId = entryCount == 0 ? ""
                                        : ScheduleJsonUtils.extractOrFallback(entry.getReceiveText(),
                                        index == preferredIndex ? preferredDraftId : "");
                                TranscriptItem item = new TranscriptItem(
                                        ScheduleJsonUtils.summarizeText(entry.getReceiveText()),
                                        false, entryDraftId, entryCount, timestamp);
                                transcriptItems.add(item);
                                // Only while no draft is tracked, so the first reply row that has
                                // a draft id fills the tracked draft.
                                if (updateDraft && TextUtils.isEmpty(draftId)) {
                                    updateDraft(item);
                                }
                            }
                        }
                        // These rows are now covered by history, so they are removed to stop them
                        // from showing twice.
                        if (updateDraft) {
                            serverItems.clear();
                            localItems.clear();
                        }
                        refreshTranscript();
                        processingView.complete(processId);
                    }
                });
    }

    /**
     * With a payload, the text is its summary and the count comes from its items. Without one, a
     * fixed text is chosen from "prepared_status", and "null" when absent matches neither. The row
     * is added locally, may become the tracked draft, and completes the run.
     */
    private void addPreparedResult(String preparedDraftId, JsonObject payload,
                                   int knownCount, Map<String, Object> metadata, long processId) {
        int itemCount = payload == null ? knownCount : ScheduleJson.countItems(payload);
        String preparedStatus = String.valueOf(metadata.get("prepared_status"));
        String text = payload == null
                ? ("needs_review".equals(preparedStatus)
                ? "计划已整理，部分内容待确认"
                : "计划已整理")
                : ScheduleJsonUtils.summarizeText(payload.toString());
        // Only the fixed text gets a count suffix; for example, a known count of 5 appends "（5
        // 条）", while -1 adds nothing.
        if (payload == null && itemCount >= 0) {
            text += "（" + itemCount + " 条）";
        }
        TranscriptItem item = new TranscriptItem(text, false, preparedDraftId, itemCount);
        localItems.add(item);
        updateDraft(item);
        refreshTranscript();
        processingView.complete(processId);
    }

    /**
     * Each attempt reads the draft detail. Only code "200" with at least one item succeeds; any
     * other response or a network failure goes to schedulePreparedFetch.
     */
    private void fetchPreparedDraft(String preparedDraftId, int knownCount,
                                    Map<String, Object> metadata, int attempt, long processId) {
        if (isFinishing() || isDestroyed()) return;
        RetrofitUtil.createApi(ClientService.class, this)
                .scheduleImportDraftDetail(accessToken, preparedDraftId)
                .enqueue(new Callback<BaseModel<JsonObject>>() {
                    @Override
                    public void onResponse(Call<BaseModel<JsonObject>> call,
                                           Response<BaseModel<JsonObject>> response) {
                        if (isFinishing() || isDestroyed()) return;
                        BaseModel<JsonObject> result = response.isSuccessful()
                                ? response.body() : null;
                        JsonObject payload = result != null
                                && "200".equals(result.getCode())
                                ? result.getData() : null;
                        if (payload != null && ScheduleJson.countItems(payload) > 0) {
                            addPreparedResult(preparedDraftId, payload, knownCount, metadata, processId);
                            return;
                        }
                        schedulePreparedFetch(preparedDraftId, knownCount,
                                metadata, attempt, processId);
                    }

                    @Override
                    public void onFailure(Call<BaseModel<JsonObject>> call,
                                          Throwable throwable) {
                        schedulePreparedFetch(preparedDraftId, knownCount,
                                metadata, attempt, processId);
                    }
                });
    }

    /**
     * When retries run out, a fallback row built from the known count is still added, so the run
     * completes. A finishing activity adds nothing.
     */
    private void schedulePreparedFetch(String preparedDraftId, int knownCount,
                                       Map<String, Object> metadata, int attempt, long processId) {
        if (!RetryPolicy.canRetry(attempt)
                || isFinishing() || isDestroyed()) {
            if (!isFinishing() && !isDestroyed()) {
                addPreparedResult(preparedDraftId, null, knownCount, metadata, processId);
            }
            return;
        }
        // Delays go through statusView.postDelayed, so they run on the main thread and each retry
        // increases attempt by one.
        statusView.postDelayed(() -> retryPreparedFetch(
                preparedDraftId, knownCount, metadata, attempt, processId),
                RetryPolicy.retryDelayMs(attempt));
    }

    private void retryScrollToBottom(int seq, int attempt) {
        scrollToBottom(seq, attempt + 1);
    }

    private void retryPreparedFetch(String preparedDraftId, int knownCount,
                                    Map<String, Object> metadata, int attempt, long processId) {
        fetchPreparedDraft(preparedDraftId, knownCount, metadata, attempt + 1, processId);
    }

    /**
     * True only when "prepared_draft_id" is present and non-blank after String.valueOf.
     */
    private static boolean mapHasPreparedDraft(Map<String, Object> payload) {
        Object value = payload == null ? null : payload.get("prepared_draft_id");
        return value != null && !String.valueOf(value).trim().isEmpty();
    }

    /**
     * The tracked draft wins. Otherwise the first server row from fallbackStart that has a draft
     * id is used, and "" when none has one.
     */
    public String findDraftId(int fallbackStart) {
        if (!TextUtils.isEmpty(draftId)) return draftId;
        for (int index = Math.max(0, fallbackStart); index < serverItems.size(); index++) {
            TranscriptItem item = serverItems.get(index);
            if (!TextUtils.isEmpty(item.draftId)) return item.draftId;
        }
        return "";
    }

    /**
     * Follows the same order as findDraftId, so the text comes from the same row as the id.
     */
    public String findDraftText(int fallbackStart) {
        if (!TextUtils.isEmpty(draftId)) return draftText;
        for (int index = Math.max(0, fallbackStart); index < serverItems.size(); index++) {
            TranscriptItem item = serverItems.get(index);
            if (!TextUtils.isEmpty(item.draftId)) return item.text;
        }
        return "";
    }

    /**
     * Follows the same order; -1 when no row has a draft.
     */
    public int findDraftItemCount(int fallbackStart) {
        if (!TextUtils.isEmpty(draftId)) return draftItemCount;
        for (int index = Math.max(0, fallbackStart); index < serverItems.size(); index++) {
            TranscriptItem item = serverItems.get(index);
            if (!TextUtils.isEmpty(item.draftId)) return item.itemCount;
        }
        return -1;
    }

    public int getServerItemCount() {
        return serverItems.size();
    }

    /**
     * Used when the opened draft has expired or was cancelled. The key joins user id, time palace
     * and old draft id. If a replacement was already recorded under it, that one is fetched
     * instead of creating another. Otherwise a draft is created from the parsed payload and its
     * new id is stored under the key.
     */
    private void createImportDraft(JsonObject payload) {
        String key = AppSettings.getUser(this).getUser_id() + ":"
                + timePalaceId + ":" + jsonString(payload, "draft_id");
        String localReplacement = getSharedPreferences("schedule_draft_replacements", MODE_PRIVATE)
                .getString(key, "");
        if (!TextUtils.isEmpty(localReplacement)
                && !localReplacement.equals(jsonString(payload, "draft_id"))) {
            fetchImportDraft(localReplacement, 0);
            return;
        }
        JsonElement draftJson = ScheduleJson.buildParsedPayload(payload);
        if (draftJson == null) {
            failWithMessage("计划为空，请重新描述事项和时间");
            return;
        }
        Map<String, String> body = new LinkedHashMap<>();
        body.put("access_token", accessToken);
        body.put("time_palace_id", timePalaceId);
        body.put("draft_json", draftJson.toString());
        // Derived from the replacement key so a repeated request yields the same draft.
        body.put("idempotency_key", "sar-" + UUID.nameUUIDFromBytes(
                key.getBytes(java.nio.charset.StandardCharsets.UTF_8)).toString());
        RetrofitUtil.createApi(ClientService.class, this)
                .scheduleImportDraftCreate(body)
                .enqueue(new Callback<BaseModel<JsonObject>>() {
                    @Override
                    public void onResponse(Call<BaseModel<JsonObject>> call, Response<BaseModel<JsonObject>> response) {
                        BaseModel<JsonObject> result = response.body();
                        // A success needs an HTTP success, code "200" and a non-empty "draft_id";
                        // anything else shows the server message or the fallback toast.
                        String id = result == null || result.getData() == null ? "" : jsonString(result.getData(), "draft_id");
                        if (!response.isSuccessful() || result == null || !"200".equals(result.getCode()) || TextUtils.isEmpty(id)) {
                            failWithMessage(result == null ? null : result.getMsg());
                            return;
                        }
                        getSharedPreferences("schedule_draft_replacements", MODE_PRIVATE)
                                .edit().putString(key, id).apply();
                        openDraftCollectionList(id);
                    }

                    @Override
                    public void onFailure(Call<BaseModel<JsonObject>> call, Throwable t) {
                        failWithMessage(t == null ? null : t.getMessage());
                    }
                });
    }

    /**
     * Decision order: a failed call or a draft with no items is retried, then fails. A confirmed
     * draft opens only if it has a collection id. An expired or cancelled draft is replaced
     * through createImportDraft. Any other state opens the draft list.
     */
    private void fetchImportDraft(String importDraftId, int attempt) {
        RetrofitUtil.createApi(ClientService.class, this)
                .scheduleImportDraftDetail(accessToken, importDraftId)
                .enqueue(new Callback<BaseModel<JsonObject>>() {
                    @Override
                    public void onResponse(Call<BaseModel<JsonObject>> call,
                                           Response<BaseModel<JsonObject>> response) {
                        BaseModel<JsonObject> result = response.body();
                        if (!response.isSuccessful() || result == null || !"200".equals(result.getCode())
                                || result.getData() == null) {
                            if (retryDraftFetchLater(importDraftId, attempt)) {
                                return;
                            }
                            failWithMessage(getString(R.string.yp));
                            return;
                        }
                        JsonObject data = result.getData();
                        if (ScheduleJson.countItems(data) <= 0) {
                            if (retryDraftFetchLater(importDraftId, attempt)) {
                                return;
                            }
                            failWithMessage(getString(R.string.yp));
                            return;
                        }
                        if (ScheduleJson.isConfirmed(data)) {
                            if (TextUtils.isEmpty(ScheduleJson.getCollectionId(data))) {
                                failWithMessage("原计划信息不完整，请重新创建计划");
                            } else {
                                openDraftCollectionList(importDraftId);
                            }
                        } else if (ScheduleJson.isExpiredOrCancelled(data)) {
                            createImportDraft(data);
                        } else openDraftCollectionList(importDraftId);
                    }

                    @Override
                    public void onFailure(Call<BaseModel<JsonObject>> call, Throwable t) {
                        if (retryDraftFetchLater(importDraftId, attempt)) {
                            return;
                        }
                        failWithMessage(getString(R.string.yp));
                    }
                });
    }

    /**
     * Returns false when retries run out or the activity is finishing, so the caller shows the
     * failure. Otherwise it shows the waiting text and schedules attempt + 1.
     */
    private boolean retryDraftFetchLater(String importDraftId, int attempt) {
        if (!RetryPolicy.canRetry(attempt)
                || isFinishing() || isDestroyed()) {
            return false;
        }
        statusView.setText(R.string.zp);
        if (progressDialog != null) progressDialog.setContent(R.string.zp);
        statusView.postDelayed(() -> retryDraftFetch(importDraftId, attempt),
                RetryPolicy.retryDelayMs(attempt));
        return true;
    }

    private void retryDraftFetch(String importDraftId, int attempt) {
        fetchImportDraft(importDraftId, attempt + 1);
    }

    /**
     * Taps are ignored while another open is in progress. The id is marked as pending, waiting UI
     * is shown and the fetch starts at attempt 0.
     */
    private void adoptCollection(String importDraftId) {
        if (TextUtils.isEmpty(importDraftId) || !TextUtils.isEmpty(pendingCollectionId)) return;
        pendingCollectionId = importDraftId;
        statusView.setText(R.string.zp);
        statusView.setVisibility(View.VISIBLE);
        showProgressDialog();
        fetchImportDraft(importDraftId, 0);
    }

    /**
     * Clears the pending flag and the waiting UI before starting the list screen with the draft id
     * and time palace id.
     */
    private void openDraftCollectionList(String importDraftId) {
        pendingCollectionId = "";
        statusView.setVisibility(View.GONE);
        dismissProgressDialog();
        Intent intent = new Intent(this, ScheduleCollectionListActivity.class);
        intent.putExtra("schedule_import_draft_id", importDraftId);
        intent.putExtra("key", timePalaceId);
        startActivity(intent);
    }

    /**
     * Closes any open dialog first, so only one non-cancelable spinner is ever shown.
     */
    private void showProgressDialog() {
        dismissProgressDialog();
        progressDialog = new MaterialDialog.Builder(this)
                .content(R.string.zp)
                .progress(true, 0)
                .cancelable(false)
                .show();
    }

    /**
     * Opens the collection only after its schedule list comes back non-empty with code "200";
     * anything else retries through retryCollectionFetch.
     */
    private void loadCollectionSchedules(ScheduleCollection collection, int attempt) {
        RetrofitUtil.createApi(ClientService.class, this)
                .getScheduleCollectionList(accessToken, collection.getCollectionID())
                .enqueue(new Callback<BaseModel<List<ScheduleModel.SchedulesBean>>>() {
                    @Override
                    public void onResponse(Call<BaseModel<List<ScheduleModel.SchedulesBean>>> call,
                                           Response<BaseModel<List<ScheduleModel.SchedulesBean>>> response) {
                        BaseModel<List<ScheduleModel.SchedulesBean>> result = response.body();
                        if (response.isSuccessful() && result != null && "200".equals(result.getCode())
                                && result.getData() != null && !result.getData().isEmpty()) {
                            pendingCollectionId = "";
                            statusView.setVisibility(View.GONE);
                            dismissProgressDialog();
                            openCollectionScreen(collection);
                            return;
                        }
                        retryCollectionFetch(collection, attempt);
                    }

                    @Override
                    public void onFailure(Call<BaseModel<List<ScheduleModel.SchedulesBean>>> call, Throwable t) {
                        retryCollectionFetch(collection, attempt);
                    }
                });
    }

    /**
     * When retries run out, the waiting UI is cleared and the fallback text is shown.
     */
    private void retryCollectionFetch(ScheduleCollection collection, int attempt) {
        if (!RetryPolicy.canRetry(attempt) || isFinishing() || isDestroyed()) {
            failWithMessage(getString(R.string.yp));
            return;
        }
        statusView.postDelayed(() -> retryCollectionLoad(collection, attempt),
                RetryPolicy.retryDelayMs(attempt));
    }

    private void retryCollectionLoad(ScheduleCollection collection, int attempt) {
        loadCollectionSchedules(collection, attempt + 1);
    }

    private void openCollectionScreen(ScheduleCollection collection) {
        Intent intent = new Intent(this, ScheduleCollectionListActivity.class);
        intent.putExtra("key", timePalaceId);
        intent.putExtra("schedule_collection", collection);
        startActivity(intent);
    }

    /**
     * Public entry point: a payload without a collection id shows a toast. Otherwise the pending
     * flag is set and the screen opens once the collection's schedules can be loaded.
     */
    public void openPreparedCollection(JsonObject payload) {
        ScheduleCollection collection = buildCollection(payload);
        if (collection == null) {
            showToast("未生成作息计划");
            return;
        }
        pendingCollectionId = collection.getCollectionID();
        statusView.setText(R.string.zp);
        statusView.setVisibility(View.VISIBLE);
        showProgressDialog();
        loadCollectionSchedules(collection, 0);
    }

    /**
     * Returns null without "collection_id". Name, repeat fields and the holiday flag come from
     * "collection.legacy_atom_preview" when it is an object, else defaults; the status is always 1
     * and AP is always 0.
     */
    private ScheduleCollection buildCollection(JsonObject payload) {
        String collectionId = jsonString(payload, "collection_id");
        if (TextUtils.isEmpty(collectionId)) return null;
        JsonObject plan = null;
        if (payload.has("collection") && payload.get("collection").isJsonObject()) {
            JsonObject collection = payload.getAsJsonObject("collection");
            if (collection.has("legacy_atom_preview") && collection.get("legacy_atom_preview").isJsonObject()) {
                plan = collection.getAsJsonObject("legacy_atom_preview");
            }
        }
        ScheduleCollection result = new ScheduleCollection();
        result.setCollectionID(collectionId);
        result.setName(plan == null ? "AI 日程计划" : jsonString(plan, "Name"));
        result.setRepeatType(plan == null ? null : jsonStringOrNull(plan, "RepeatType"));
        result.setRepeatRule(plan == null ? null : jsonStringOrNull(plan, "RepeatRule"));
        result.setIsFilterHoliday(plan == null ? 0 : jsonInt(plan, "IsFilterHoliday"));
        result.setStatus(1);
        result.setAP(0);
        return result;
    }

    /**
     * Returns 0 for a null object, a missing key, JSON null or a value that cannot be read as an
     * int.
     */
    private static int jsonInt(JsonObject object, String key) {
        if (object == null || !object.has(key) || object.get(key).isJsonNull()) return 0;
        try {
            return object.get(key).getAsInt();
        } catch (Exception ex) {
            return 0;
        }
    }

    /**
     * Same as jsonStringOrNull, but with "" in place of null.
     */
    private static String jsonString(JsonObject object, String key) {
        String value = jsonStringOrNull(object, key);
        return value == null ? "" : value;
    }

    /**
     * Returns null for a null object, a missing key, JSON null or a value getAsString rejects,
     * such as an object or array.
     */
    @Nullable
    private static String jsonStringOrNull(JsonObject object, String key) {
        if (object == null || !object.has(key) || object.get(key).isJsonNull()) return null;
        try {
            return object.get(key).getAsString();
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * An empty or null message falls back to a generic string resource.
     */
    private void showToast(String message) {
        Toast.makeText(this, TextUtils.isEmpty(message) ? getString(R.string.Jq) : message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Common failure end for draft and collection opening: clears the pending flag so taps work
     * again, hides the waiting UI and shows the message.
     */
    private void failWithMessage(String message) {
        pendingCollectionId = "";
        statusView.setVisibility(View.GONE);
        dismissProgressDialog();
        showToast(message);
    }

    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Only hides the keyboard; the composer's text and state are kept.
     */
    private void resetComposer() {
        if (composer != null) composer.hideKeyboard();
    }
}
