// Stand-in for the Umeng analytics / share SDK (com.umeng.*), which no Maven registry reachable here serves.
// Analytics and share services: not rebuilt; analytics records nothing and sharing reports the platform unavailable.
package com.umeng.socialize;

public class PlatformConfig {
    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
