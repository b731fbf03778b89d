/*
 * Wraps a HabMessage as WuKongIM message content of type 101 and moves it between the SDK's JSON
 * wire form, Android Parcels and display text. decodeMsg and the Parcel constructor both parse
 * through HabMessage.fromJson and leave message null on any RuntimeException. encodeMsg and
 * writeToParcel write message.toJson(), so a null message travels as an empty JSON object or a
 * null parcel string.
 */
package com.telnovex.timer.im.wukong;

import android.os.Parcel;
import android.os.Parcelable;

import com.telnovex.timer.im.model.HabMessage;
import com.xinbida.wukongim.msgmodel.WKMessageContent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hab-owned WuKongIM payload contract.
 * <p>
 * encodeMsg/decodeMsg convert between the SDK wire object and Hab's concrete message model here.
 * Payloads whose {@code bizType} is not text are rendered as unsupported text.
 * </p>
 */
public final class HabEnvelopeContent extends WKMessageContent {

    public static final int ENVELOPE_TYPE = 101;
    public static final Parcelable.Creator<HabEnvelopeContent> CREATOR =
            new Parcelable.Creator<HabEnvelopeContent>() {
                @Override
                public HabEnvelopeContent createFromParcel(Parcel source) {
                    return new HabEnvelopeContent(source);
                }

                @Override
                public HabEnvelopeContent[] newArray(int size) {
                    return new HabEnvelopeContent[size];
                }
            };

    public HabMessage message;

    public HabEnvelopeContent() {
        // Every constructor leaves type at ENVELOPE_TYPE.
        type = ENVELOPE_TYPE;
    }

    public HabEnvelopeContent(HabMessage message) {
        this();
        if (message == null) {
            throw new IllegalArgumentException("message must not be null");
        }
        this.message = message;
    }

    public HabEnvelopeContent(Parcel source) {
        super(source);
        // Read after super(source) to match writeToParcel, which writes the parent's fields first
        // and this string last; a null or empty string leaves message null.
        String messageJson = source.readString();
        if (messageJson != null && !messageJson.isEmpty()) {
            try {
                this.message = HabMessage.fromJson(messageJson);
            } catch (RuntimeException ignored) {
                this.message = null;
            }
        }
        // Set after super(source), so any type the parent read from the parcel is overridden.
        this.type = ENVELOPE_TYPE;
    }

    public HabMessage getMessage() {
        return message;
    }

    @Override
    public WKMessageContent decodeMsg(JSONObject jsonObject) {
        if (jsonObject == null) {
            this.message = null;
            return this;
        }
        try {
            // Goes through a string because fromJson takes JSON text; a parse failure yields this
            // content with a null message rather than an exception.
            this.message = HabMessage.fromJson(jsonObject.toString());
        } catch (RuntimeException ignored) {
            this.message = null;
        }
        return this;
    }

    @Override
    public JSONObject encodeMsg() {
        if (message == null) {
            return new JSONObject();
        }
        try {
            // Unlike decoding, a failure here is not swallowed: a JSONException reaches the caller
            // as an IllegalArgumentException.
            return new JSONObject(message.toJson());
        } catch (JSONException exception) {
            throw new IllegalArgumentException("failed to encode Hab message", exception);
        }
    }

    @Override
    public String getDisplayContent() {
        if (message == null) {
            return "";
        }
        if ("text".equals(message.getBizType())) {
            return message.getTextOrEmpty();
        }
        return "[Unsupported message]";
    }

    @Override
    public String getSearchableWord() {
        // Returns the text even for non-text bizType values, where getDisplayContent shows the
        // unsupported label.
        return message == null ? "" : message.getTextOrEmpty();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(message == null ? null : message.toJson());
    }
}
