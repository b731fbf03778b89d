/*
 * Runs the chat screen for a clock's habit assistant, with every view built in code. onCreate
 * reads the user and the clock id, then loadHistory fills the shared conversation state from the
 * server, and render redraws the bubbles from that state. send adds the member's message as
 * pending and sets waiting, so further sends are refused until a reply or failure clears it. On a
 * reply, send marks the message sent, adds the answer, and passes any proposal that needs
 * confirmation to confirmProposal. Every change to state is followed by render, which rebuilds the
 * whole list.
 */
package com.telnovex.timer.im.habit;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telnovex.timer.im.model.HabitAgentHistory;
import com.telnovex.timer.im.model.HabitAgentReply;
import com.telnovex.timer.im.ui.UnifiedChatComposer;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.User;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.RetrofitUtil;

import java.util.List;
import java.util.UUID;

import app.prefs.AppSettings;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The habit assistant of a clock: the member writes, the assistant answers (habitAgentChat with
 * the recent conversation as history_json). The earlier conversation is loaded first. When an
 * answer proposes a change that needs the parent's confirmation (a tool with its arguments), the
 * page asks, and runs it (habitAgentToolExecute) only after a yes.
 */
public final class HabitAgentActivity extends AppCompatActivity {
    /**
     * Intent extra keys: start writes both of them and onCreate reads them back.
     */
    public static final String EXTRA_TIME_PALACE_ID = "time_palace_id";
    public static final String EXTRA_NAME = "name";
    /**
     * At most this many of the most recent messages go into history_json.
     */
    public static final int HISTORY_LIMIT = 20;

    /**
     * The single record of what the screen shows. Network callbacks put or update messages here,
     * and render reads them back sorted.
     */
    public final HabitAgentConversationState state = new HabitAgentConversationState();
    public String accessToken = "";
    public String timePalaceId = "";
    public ClientService api;
    public LinearLayout messageList;
    public ScrollView scrollView;
    public UnifiedChatComposer composer;
    /**
     * True from the moment send enqueues a chat call until its response or failure arrives; while
     * it is set, send returns false.
     */
    public boolean waiting;

    public static void start(FragmentActivity activity, String timePalaceId, String name) {
        activity.startActivity(new Intent(activity, HabitAgentActivity.class)
                .putExtra(EXTRA_TIME_PALACE_ID, timePalaceId)
                .putExtra(EXTRA_NAME, name));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        User user = AppSettings.getUser(this);
        timePalaceId = getIntent().getStringExtra(EXTRA_TIME_PALACE_ID);
        // Without a signed-in user or a clock id there is nothing to load, so the screen closes.
        // The return stops the views and api from being built.
        if (user == null || TextUtils.isEmpty(timePalaceId)) {
            finish();
            return;
        }
        accessToken = user.getAccess_token();
        api = RetrofitUtil.createApi(ClientService.class, this);

        // The layout is a title bar, then a scroll area that takes the remaining height through
        // weight 1, then the composer at the bottom.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button back = new Button(this);
        back.setText("返回");
        back.setOnClickListener(v -> finish());
        TextView title = new TextView(this);
        String name = getIntent().getStringExtra(EXTRA_NAME);
        // The title is the clock name followed by " · 习惯助手", or only 习惯助手 when no name was passed.
        title.setText((TextUtils.isEmpty(name) ? "" : name + " · ") + "习惯助手");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        bar.addView(back);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(bar);
        scrollView = new ScrollView(this);
        messageList = new LinearLayout(this);
        messageList.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(12);
        messageList.setPadding(pad, pad, pad, pad);
        scrollView.addView(messageList);
        root.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        composer = new UnifiedChatComposer(this);
        composer.setCameraVisible(false);
        composer.setModePreferenceKey("habit_agent");
        composer.setVoiceMode(false, false);
        // The composer calls send with the typed text, and send's boolean result says whether the
        // text was taken.
        composer.setListener(this::send);
        root.addView(composer);
        setContentView(root);
        viewhelpers.ActivityViewHelper.attach(this, root);
        // History is requested only after the views exist, because its callback calls render,
        // which writes into messageList.
        loadHistory();
    }

    public void loadHistory() {
        api.habitAgentHistory(accessToken, timePalaceId).enqueue(new Callback<BaseModel<HabitAgentHistory>>() {
            @Override
            public void onResponse(@NonNull Call<BaseModel<HabitAgentHistory>> call,
                                   @NonNull Response<BaseModel<HabitAgentHistory>> response) {
                BaseModel<HabitAgentHistory> body = response.body();
                // A response that arrives after the screen starts finishing, a non-200 code or
                // missing data leaves the conversation unchanged. Network failures below are
                // ignored in the same way.
                if (isFinishing() || body == null || !"200".equals(body.getCode()) || body.getData() == null) {
                    return;
                }
                // Every history entry is marked SENT. Role "user" makes a message the member's
                // own, and any other role makes it an assistant message.
                java.util.ArrayList<HabitAgentConversationState.Message> list = new java.util.ArrayList<>();
                for (HabitAgentHistory.Entry entry : body.getData().getMessages()) {
                    list.add(new HabitAgentConversationState.Message(entry.getId(), entry.getContent(),
                            "user".equals(entry.getRole()), entry.getTimestampMillis(),
                            HabitAgentConversationState.Delivery.SENT));
                }
                // The entries are added as one batch and then drawn once.
                state.addMessages(list);
                render();
            }

            @Override
            public void onFailure(@NonNull Call<BaseModel<HabitAgentHistory>> call, @NonNull Throwable t) {
            }
        });
    }

    public boolean send(String text) {
        if (waiting || TextUtils.isEmpty(text)) {
            return false;
        }
        // The history is built before the new message is stored, so history_json holds only
        // earlier turns and the new text is sent separately as text.
        String historyJson = historyJson();
        // A random UUID identifies the pending message, so the callbacks can update its delivery
        // later.
        HabitAgentConversationState.Message mine = new HabitAgentConversationState.Message(
                UUID.randomUUID().toString(), text, true, System.currentTimeMillis(),
                HabitAgentConversationState.Delivery.PENDING);
        state.put(mine);
        waiting = true;
        render();
        api.habitAgentChat(accessToken, timePalaceId, text, historyJson).enqueue(new Callback<BaseModel<HabitAgentReply>>() {
            @Override
            public void onResponse(@NonNull Call<BaseModel<HabitAgentReply>> call,
                                   @NonNull Response<BaseModel<HabitAgentReply>> response) {
                waiting = false;
                BaseModel<HabitAgentReply> body = response.body();
                // A response with no body, a code other than "200" or missing data marks the
                // message FAILED. When the server sent a message, it is shown as a toast.
                if (body == null || !"200".equals(body.getCode()) || body.getData() == null) {
                    state.updateDelivery(mine.getId(), HabitAgentConversationState.Delivery.FAILED);
                    render();
                    if (body != null && !TextUtils.isEmpty(body.getMsg())) {
                        Toast.makeText(HabitAgentActivity.this, body.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                state.updateDelivery(mine.getId(), HabitAgentConversationState.Delivery.SENT);
                HabitAgentReply reply = body.getData();
                // The id joins the server history id with nanoTime, so replies that share a
                // history id still get distinct ids in state.
                state.put(new HabitAgentConversationState.Message("reply-" + reply.getHistoryId() + "-" + System.nanoTime(),
                        reply.getReply(), false, System.currentTimeMillis(), HabitAgentConversationState.Delivery.SENT));
                render();
                // Only a reply that is flagged as needing confirmation and also carries a proposal
                // opens the dialog.
                if (reply.requiresConfirmation() && reply.getProposal() != null) {
                    confirmProposal(reply.getProposal());
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseModel<HabitAgentReply>> call, @NonNull Throwable t) {
                // A network failure frees the composer and shows the message as failed; the
                // message is not resent.
                waiting = false;
                state.updateDelivery(mine.getId(), HabitAgentConversationState.Delivery.FAILED);
                render();
            }
        });
        return true;
    }

    /** Asks the parent before the proposed tool runs; nothing runs on "no". */
    public void confirmProposal(JsonObject proposal) {
        // A proposal without a tool name is ignored, as is one that arrives after the screen has
        // begun finishing.
        String tool = proposal.has("tool") ? proposal.get("tool").getAsString() : "";
        if (tool.isEmpty() || isFinishing()) {
            return;
        }
        // arguments is passed on as its JSON text, or "{}" when absent. The dialog message falls
        // back to the tool name when there is no summary.
        String arguments = proposal.has("arguments") ? proposal.get("arguments").toString() : "{}";
        String summary = proposal.has("summary") ? proposal.get("summary").getAsString() : tool;
        // One random key is made per proposal and sent with the execute call.
        String key = UUID.randomUUID().toString();
        new AlertDialog.Builder(this)
                .setMessage(summary)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, w) ->
                        api.habitAgentToolExecute(accessToken, tool, arguments, key, 1)
                                .enqueue(new Callback<BaseModel<JsonObject>>() {
                                    @Override
                                    public void onResponse(@NonNull Call<BaseModel<JsonObject>> call,
                                                           @NonNull Response<BaseModel<JsonObject>> response) {
                                        BaseModel<JsonObject> body = response.body();
                                        // Only a body with code "200" counts as success. Otherwise
                                        // the toast shows the server message, or 操作失败 when there
                                        // is no body.
                                        boolean ok = body != null && "200".equals(body.getCode());
                                        Toast.makeText(HabitAgentActivity.this, ok ? "已完成"
                                                : (body == null ? "操作失败" : body.getMsg()), Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onFailure(@NonNull Call<BaseModel<JsonObject>> call, @NonNull Throwable t) {
                                        Toast.makeText(HabitAgentActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
                                    }
                                }))
                .show();
    }

    /** The last messages as [{role, content}], oldest first. */
    public String historyJson() {
        List<HabitAgentConversationState.Message> messages = state.sortedMessages();
        JsonArray array = new JsonArray();
        // Sets where the window starts. With 25 stored messages, i begins at 5 and covers the last
        // 20; with 8 messages it begins at 0. Failed messages inside the window are skipped, so
        // fewer than 20 items can be sent.
        for (int i = Math.max(0, messages.size() - HISTORY_LIMIT); i < messages.size(); i++) {
            HabitAgentConversationState.Message message = messages.get(i);
            if (message.getDelivery() == HabitAgentConversationState.Delivery.FAILED) {
                continue;
            }
            JsonObject item = new JsonObject();
            // Own messages become role "user" and all others "assistant", matching how loadHistory
            // reads roles back.
            item.addProperty("role", message.isFromSelf() ? "user" : "assistant");
            item.addProperty("content", message.getText());
            array.add(item);
        }
        return array.toString();
    }

    public void render() {
        // Each render rebuilds every bubble from state, so a change in delivery needs only another
        // render call.
        messageList.removeAllViews();
        for (HabitAgentConversationState.Message message : state.sortedMessages()) {
            TextView bubble = new TextView(this);
            // Failed messages get "  (发送失败)" after their text, and pending ones get "  …".
            String suffix = message.getDelivery() == HabitAgentConversationState.Delivery.FAILED ? "  (发送失败)"
                    : message.getDelivery() == HabitAgentConversationState.Delivery.PENDING ? "  …" : "";
            bubble.setText(message.getText() + suffix);
            bubble.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            bubble.setPadding(dp(10), dp(8), dp(10), dp(8));
            bubble.setBackgroundColor(message.isFromSelf() ? Color.rgb(0xC8, 0xE6, 0xC9) : Color.rgb(0xEE, 0xEE, 0xEE));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Own messages align to the end edge, assistant messages to the start edge.
            params.gravity = message.isFromSelf() ? Gravity.END : Gravity.START;
            params.topMargin = dp(6);
            messageList.addView(bubble, params);
        }
        // The scroll is posted so that it happens after the new bubbles are laid out.
        scrollView.post(() -> scrollView.fullScroll(View.FOCUS_DOWN));
    }

    public int dp(int value) {
        // Rounds to the nearest pixel: at density 2.625, dp(12) is 31.5 + 0.5, which casts to 32.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
