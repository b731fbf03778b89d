/*
 * Validates a profile id and sends it as the JSON body of an "add_profile_id" request, then blocks
 * until the response arrives. The id is checked before any request is built, so invalid input
 * fails with a PushException carrying code 8004001 and nothing is sent. On success call() returns
 * 0, and anything PushUtils.awaitResponse throws propagates out of call().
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

public class AddProfileIdTask implements Callable {
    private static final int MAX_PROFILE_ID_LENGTH = 64;
    private static final String COMMA = ",";
    public final String profileId;
    public final PushApiClient client;

    public AddProfileIdTask(PushApiClient client, String profileId) {
        this.client = client;
        this.profileId = profileId;
    }

    @Override
    public Object call() throws PushException, InterruptedException, ExecutionException, JSONException {
        if (TextUtils.isEmpty(this.profileId)) {
            throw new PushException(8004001, "profile id is empty.");
        }
        // String.length() counts UTF-16 chars, so a 64-character id passes and a 65-character one
        // is rejected.
        if (this.profileId.length() > MAX_PROFILE_ID_LENGTH) {
            throw new PushException(8004001, "profile id length too long, max is 64 bytes.");
        }
        // A comma anywhere rejects the id, so "a,b" fails here even though it is short enough.
        if (this.profileId.contains(COMMA)) {
            throw new PushException(8004001, "profile id has invalid character");
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("profileId", this.profileId);

        JsonBodyMessage body = new JsonBodyMessage();
        body.setJsonBody(jsonObject.toString());

        Context context = this.client.getContext();
        TaskApiCall<PushStatusMessage> apiCall = new VoidTask("add_profile_id", body);
        // Request info is built from the client's context and set before submit, so the submitted
        // call already carries it.
        apiCall.requestInfo = PushUtils.createRequestInfo(context);
        // Blocks until the submitted call completes; the response value is dropped and only
        // success or failure matters.
        PushUtils.awaitResponse(PushCallbacks.instance.submit(apiCall));
        return 0;
    }
}
