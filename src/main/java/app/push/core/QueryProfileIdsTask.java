/*
 * Completes a profile-id list query. The task is fixed to the query_profile_id_list action with no
 * request payload, and execute maps the outcome onto its completer.
 */
package app.push.core;

import android.util.Log;

import app.push.ProfileIdsResponse;

import com.hihonor.push.sdk.PushException;
import com.hihonor.push.sdk.PushResultCode;

public class QueryProfileIdsTask extends TaskApiCall<ProfileIdsResponse> {

    public QueryProfileIdsTask() {
        super("query_profile_id_list", null);
    }

    @Override
    public void execute(PushException e, Object result) {
        // A null exception counts as unknown; success needs both a zero code and a
        // ProfileIdsResponse, and a zero code with any other result becomes an internal error.
        PushException callableException = (e != null) ? e : PushResultCode.ERROR_UNKNOWN.toException();
        if (callableException.errorCode == 0) {

            if (result instanceof ProfileIdsResponse) {
                this.completer.setResult((ProfileIdsResponse) result);
                return;
            }
            callableException = PushResultCode.ERROR_INTERNAL_ERROR.toException();
        }
        Log.e("QueryProfileIdsTask", "task execute failed. error:" + callableException.errorCode);
        this.completer.setException(callableException);
    }
}
