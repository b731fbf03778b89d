// Stand-in for the Umeng analytics / share SDK (com.umeng.*), which no Maven registry reachable here serves.
// Analytics and share services: not rebuilt; analytics records nothing and sharing reports the platform unavailable.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
