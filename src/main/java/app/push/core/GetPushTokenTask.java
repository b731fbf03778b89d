package app.push.core;

import android.util.Log;

import app.push.PushTokenMessage;

import com.hihonor.push.sdk.j_2;
import com.hihonor.push.sdk.k_2;

public class GetPushTokenTask extends TaskApiCall<PushTokenMessage> {

    public GetPushTokenTask(String action, ApiRequest apiRequest) {
        super(action, apiRequest);
    }

    @Override
    public void execute(j_2 e, Object result) {
        // A null error counts as unknown; only code 0 counts as success.
        j_2 error = e != null ? e : k_2.ERROR_UNKNOWN.a();
        if (error.a == 0) {
            if (result instanceof PushTokenMessage) {
                this.completer.setResult((PushTokenMessage) result);
                return;
            }
            // A success code without a PushTokenMessage is reported as an internal error.
            error = k_2.ERROR_INTERNAL_ERROR.a();
        }
        Log.e("GetPushTokenTask", "task execute failed. error:" + error.a);
        this.completer.setException(error);
    }
}
