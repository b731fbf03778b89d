/*
 * Turns the raw outcome of a push-token request into a typed task result. A zero error code with a
 * PushTokenMessage completes the task with that message; any other outcome is logged and fails the
 * task.
 */
package app.push.core;

import android.util.Log;

import app.push.PushTokenMessage;

import com.hihonor.push.sdk.PushException;
import com.hihonor.push.sdk.PushResultCode;

public class GetPushTokenTask extends TaskApiCall<PushTokenMessage> {

    public GetPushTokenTask(String action, ApiRequest apiRequest) {
        super(action, apiRequest);
    }

    @Override
    public void execute(PushException e, Object result) {
        // A null exception counts as an unknown error, so success needs an explicit exception
        // whose code is zero; a zero code with a result of another type becomes an internal error.
        PushException error = e != null ? e : PushResultCode.ERROR_UNKNOWN.toException();
        if (error.errorCode == 0) {
            if (result instanceof PushTokenMessage) {
                this.completer.setResult((PushTokenMessage) result);
                return;
            }
            error = PushResultCode.ERROR_INTERNAL_ERROR.toException();
        }
        Log.e("GetPushTokenTask", "task execute failed. error:" + error.errorCode);
        this.completer.setException(error);
    }
}
