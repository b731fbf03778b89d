/*
 * Queries the profile ids registered for this client and returns them as a List of strings. It
 * submits a QueryProfileIdsTask with request info built from the client's context, blocks for the
 * ProfileIdsResponse, and then parses its JSON body. An empty body yields an empty list, not an
 * error.
 */
package app.push.core;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.push.sdk.PushException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.push.ProfileIdsResponse;

public class GetProfileIdListTask implements Callable {
    public final PushApiClient client;

    public GetProfileIdListTask(PushApiClient client) {
        this.client = client;
    }

    @Override
    public Object call() throws PushException, InterruptedException, ExecutionException, JSONException {
        Context context = this.client.getContext();
        TaskApiCall<ProfileIdsResponse> apiCall = new QueryProfileIdsTask();
        apiCall.requestInfo = PushUtils.createRequestInfo(context);
        ProfileIdsResponse messageResponse = PushUtils.awaitResponse(PushCallbacks.instance.submit(apiCall));
        ArrayList<String> resultArray = new ArrayList<>();

        List<String> r;
        // A null or empty body returns Collections.emptyList(), which is immutable, so callers
        // must not add to it.
        if (TextUtils.isEmpty(messageResponse.getJsonBody())) {
            r = Collections.emptyList();
        } else {
            JSONObject jsonObject = new JSONObject(messageResponse.getJsonBody());
            // The body must hold a "profileIdList" array, or getJSONArray throws JSONException;
            // for example {"profileIdList":["a","b"]} yields [a, b].
            JSONArray jsonArray = jsonObject.getJSONArray("profileIdList");
            for (int i = 0; i < jsonArray.length(); i++) {
                resultArray.add(jsonArray.getString(i));
            }

            r = resultArray;
        }
        return r;
    }
}
