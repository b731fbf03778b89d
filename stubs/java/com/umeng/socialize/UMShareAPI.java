// Stand-in for the Umeng analytics / share SDK (com.umeng.*), which no Maven registry reachable here serves.
// Analytics and share services: not rebuilt; analytics records nothing and sharing reports the platform unavailable.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI();
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
