/*
 * Sends a "delete_profile_id" request whose JSON body carries the given profile id, blocks until
 * the response arrives, and returns 0. Only emptiness is checked here. Unlike the add task, length
 * and commas are not validated, so any non-empty id is sent.
 */
package app.push.core;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.push.sdk.PushException;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

import app.push.JsonBodyMessage;
import app.push.PushStatusMessage;

public class DeleteProfileIdTask implements Callable {
    public final String profileId;
    public final PushApiClient client;

    public DeleteProfileIdTask(PushApiClient client, String savedProfileId) {
        this.client = client;
        this.profileId = savedProfileId;
    }

    @Override
    public Object call() throws PushException, InterruptedException, ExecutionException, JSONException {
        // A null or empty id fails with code 8004001 before any request is built.
        if (TextUtils.isEmpty(this.profileId)) {
            throw new PushException(8004001, "profile id is empty.");
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("profileId", this.profileId);

        JsonBodyMessage body = new JsonBodyMessage();
        body.setJsonBody(jsonObject.toString());

        Context context = this.client.getContext();
        TaskApiCall<PushStatusMessage> apiCall = new VoidTask("delete_profile_id", body);
        apiCall.requestInfo = PushUtils.createRequestInfo(context);
        // The response is awaited only so that failures are raised; its value is ignored.
        PushUtils.awaitResponse(PushCallbacks.instance.submit(apiCall));
        return 0;
    }
}
