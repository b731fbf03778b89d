/*
 * Completes a task that has no result: error code 0 sets a null result, and any other code is
 * logged and fails the completer with that exception.
 */
package app.push.core;

import android.util.Log;

import com.hihonor.push.sdk.PushException;
import com.hihonor.push.sdk.PushResultCode;

import app.push.PushStatusMessage;

public class VoidTask extends TaskApiCall<PushStatusMessage> {
    public VoidTask(String uri, ApiRequest request) {
        super(uri, request);
    }

    @Override
    public void execute(PushException error, Object result) {
        if (error == null) {
            // A null error is replaced by ERROR_UNKNOWN's exception, so there is always a code to
            // check below.
            error = PushResultCode.ERROR_UNKNOWN.toException();
        }
        if (error.errorCode == 0) {
            completer.setResult(null);
        } else {
            Log.e("VoidTask", "task execute failed. error:" + error.errorCode);
            completer.setException(error);
        }
    }
}
