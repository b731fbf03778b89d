package app.push.core;

import android.util.Log;

import app.push.ProfileIdsResponse;

import com.hihonor.push.sdk.j_2;
import com.hihonor.push.sdk.k_2;

public class QueryProfileIdsTask extends TaskApiCall<ProfileIdsResponse> {

    public QueryProfileIdsTask() {
        super("query_profile_id_list", null);
    }

    @Override
    public void execute(j_2 e, Object result) {
        // A null exception counts as unknown. Only code 0 counts as success.
        j_2 callableException = (e != null) ? e : k_2.ERROR_UNKNOWN.a();
        if (callableException.a == 0) {

            if (result instanceof ProfileIdsResponse) {
                this.completer.setResult((ProfileIdsResponse) result);
                return;
            }
            // A success code without a ProfileIdsResponse is reported as an internal error.
            callableException = k_2.ERROR_INTERNAL_ERROR.a();
        }
        // Every failure path logs the code and then fails the task with it.
        Log.e("QueryProfileIdsTask", "task execute failed. error:" + callableException.a);
        this.completer.setException(callableException);
    }
}
