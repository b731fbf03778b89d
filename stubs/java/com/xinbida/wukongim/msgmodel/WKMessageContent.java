// Stand-in for the WuKongIM Android SDK (com.xinbida.wukongim), which no Maven registry serves (JitPack only).
// A small in-process replacement, written from the app's calls: see WKIM for what it does and its wire format.
package com.xinbida.wukongim.msgmodel;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/** Base of a message's content: the content type and its JSON form. */
public abstract class WKMessageContent implements Parcelable {
    public int type;

    public WKMessageContent() {
    }

    public WKMessageContent(Parcel in) {
        type = in.readInt();
    }

    public abstract WKMessageContent decodeMsg(JSONObject jsonObject);

    public abstract JSONObject encodeMsg();

    public String getDisplayContent() {
        return "";
    }

    public String getSearchableWord() {
        return getDisplayContent();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
    }
}
