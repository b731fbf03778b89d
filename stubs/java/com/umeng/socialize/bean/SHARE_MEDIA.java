// Stand-in for the Umeng analytics / share SDK (com.umeng.*), which no Maven registry reachable here serves.
// Analytics and share services: not rebuilt; analytics records nothing and sharing reports the platform unavailable.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, WEIXIN_FAVORITE, QQ, QZONE, SINA, SMS, EMAIL, FLICKR, FOURSQUARE, TUMBLR,
    POCKET, PINTEREST, INSTAGRAM, YNOTE, EVERNOTE, MORE
}
