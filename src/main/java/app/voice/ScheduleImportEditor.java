/*
 * Drives a server-side schedule import draft: prepare sends a "prepare" request, and saveOrDraft
 * then sends "save" or "draft" requests, with results and errors passed to an EditorListener. Only
 * one request runs at a time, guarded by inFlight, and saveOrDraft does nothing until a successful
 * response has set saved. Each response is checked against the user captured at construction and
 * against the expected time palace id before its collection is passed on. After cancel, no further
 * request is sent and late responses are dropped.
 */
package app.voice;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telnovex.timer.R;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.ScheduleCollection;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.RetrofitUtil;

import app.prefs.AppSettings;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ScheduleImportEditor {
    public static final String DRAFT_ID_KEY = "schedule_import_draft_id";
    public final Activity activity;
    public Call<BaseModel<JsonObject>> call;
    /**
     * Once set, this is never cleared, so a cancelled editor sends nothing more.
     */
    public boolean cancelled;
    public boolean inFlight;
    public final EditorListener listener;
    /**
     * lastAction, lastKey and lastName describe the last save or draft attempt, so a retry of the
     * same request reuses its key.
     */
    public String lastAction;
    public String lastKey;
    public String lastName;
    public final String draftId;
    public final String timePalaceId;
    public final String userId;
    /**
     * Set by any successful response, prepare included; saveOrDraft checks it first.
     */
    public boolean saved;
    public final String idempotencyKey;

    public interface EditorListener {
        void setLoading(boolean loading);

        void onPrepared(ScheduleCollection c);

        void showError(String message);

        void onSaved(ScheduleCollection c, boolean status);
    }

    public ScheduleImportEditor(Activity activity, EditorListener listener, String draftID, String timePalaceID) {
        this.activity = activity;
        this.listener = listener;
        this.draftId = draftID;
        this.timePalaceId = timePalaceID;
        // The user at construction time; every request and response is compared against the
        // current user.
        this.userId = AppSettings.getUser(activity).getUser_id();
        // Stable key for "prepare": the same user and draft always map to the same key
        this.idempotencyKey = UUID.nameUUIDFromBytes(("schedule-editor:" + this.userId + ":" + draftID).getBytes(StandardCharsets.UTF_8)).toString();
    }

    public void cancel() {
        // The flag is set before the call is cancelled, so the callback Retrofit delivers for the
        // cancelled call returns early.
        this.cancelled = true;
        Call<BaseModel<JsonObject>> pending = this.call;
        if (pending != null) {
            pending.cancel();
        }
    }

    public void saveOrDraft(boolean status, String collectionName) {
        // Returns silently before a successful response or while a request is running.
        if (this.saved && !this.inFlight) {
            String action = status ? "save" : "draft";
            // A new key only when the request differs, so retries reuse the previous key
            if (!action.equals(this.lastAction) || !TextUtils.equals(collectionName, this.lastName)) {
                this.lastAction = action;
                this.lastName = collectionName;
                this.lastKey = UUID.randomUUID().toString();
            }
            sendRequest(action, collectionName, this.lastKey);
        }
    }

    public boolean isInFlight() {
        return this.inFlight;
    }

    public boolean isSaved() {
        return this.saved;
    }

    public void prepare() {
        // Every prepare for the same user and draft sends the same key, so repeats look identical
        // to the server.
        sendRequest("prepare", null, this.idempotencyKey);
    }

    public final void sendRequest(final String action, String collectionName, String idempotencyKey) {
        if (this.cancelled || this.inFlight) {
            return;
        }
        // If the signed-in user has changed, nothing is sent and inFlight stays false.
        if (!TextUtils.equals(this.userId, AppSettings.getUser(this.activity).getUser_id())) {
            this.listener.showError(this.activity.getString(R.string.fr));
            return;
        }

        // Set before enqueue, so a second call made during the request returns at the first check.
        this.inFlight = true;
        this.listener.setLoading(true);
        Map<String, String> params = new LinkedHashMap<>();
        params.put("access_token", AppSettings.getUser(this.activity).getAccess_token());
        params.put("draft_id", this.draftId);
        params.put("action", action);
        params.put("idempotency_key", idempotencyKey);
        params.put("time_palace_id", this.timePalaceId);
        // Only save and draft pass a name; prepare sends no name parameter.
        if (collectionName != null) {
            params.put("name", collectionName);
        }
        this.call = RetrofitUtil.createApi(ClientService.class, this.activity).scheduleImportDraftEditor(params);

        this.call.enqueue(new Callback<BaseModel<JsonObject>>() {
            @Override
            public void onResponse(Call<BaseModel<JsonObject>> requestCall, Response<BaseModel<JsonObject>> response) {
                // After cancel, or once the activity is finishing or destroyed, the response is
                // ignored without calling the listener.
                if (cancelled || activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                // Cleared before the checks below, so every error path lets the caller retry.
                inFlight = false;
                if (!TextUtils.equals(userId, AppSettings.getUser(activity).getUser_id())) {
                    listener.setLoading(false);
                    listener.showError(activity.getString(R.string.fr));
                    return;
                }
                BaseModel<JsonObject> model = response.body();
                // Success needs an HTTP success, a body code of "200" and data holding a
                // collection.
                if (response.isSuccessful() && model != null && "200".equals(model.getCode()) && model.getData() != null && model.getData().has("collection")) {
                    // A missing or different time_palace_id falls through to the fr error below,
                    // the same message shown for a changed user.
                    if (model.getData().has("time_palace_id") && timePalaceId.equals(model.getData().get("time_palace_id").getAsString())) {
                        ScheduleCollection scheduleCollection = new Gson().fromJson(model.getData().get("collection"), ScheduleCollection.class);
                        if (scheduleCollection == null || TextUtils.isEmpty(scheduleCollection.getCollectionID())) {
                            listener.setLoading(false);
                            listener.showError(activity.getString(R.string.mr));
                            return;
                        } else {
                            saved = true;
                            listener.setLoading(false);
                            if ("prepare".equals(action)) {
                                listener.onPrepared(scheduleCollection);
                                return;
                            } else {
                                // Clearing the key means the next save or draft always gets a new
                                // one, even with the same name.
                                lastAction = null;
                                lastKey = null;
                                // The boolean passed on is true only for a save and false for a
                                // draft.
                                listener.onSaved(scheduleCollection, "save".equals(action));
                                return;
                            }
                        }
                    }
                    listener.setLoading(false);
                    listener.showError(activity.getString(R.string.fr));
                    return;
                }
                listener.setLoading(false);
                // The server's message is shown when it is non-empty, otherwise the mr string.
                String errMsg = activity.getString(R.string.mr);
                if (model != null && !TextUtils.isEmpty(model.getMsg())) {
                    errMsg = model.getMsg();
                }
                listener.showError(errMsg);
            }

            @Override
            public void onFailure(Call<BaseModel<JsonObject>> requestCall, Throwable t) {
                // A call cancelled through cancel() also arrives here, but cancelled is already
                // set, so it is ignored.
                if (cancelled || activity.isFinishing()) {
                    return;
                }
                inFlight = false;
                listener.setLoading(false);
                listener.showError(activity.getString(R.string.kr));
            }

        });
    }
}
