/*
 * Gson model for a radio catalog: an entitlement holding a channel limit and a list of channel
 * entries, bound through @SerializedName keys. channelLimit clamps the limit to 1..10 and uses 3
 * when no entitlement is present. toRadioChannels turns raw entries into immutable RadioChannel
 * objects and skips entries without a usable id. The nested classes have private fields and
 * private no-argument constructors, so only code in this file can construct them directly.
 */
package com.telnovex.timer.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RadioCatalogPayload {

    @SerializedName("entitlement")
    private Entitlement entitlement;

    @SerializedName("channels")
    private List<Channel> channels;

    public int channelLimit() {
        // Examples: no entitlement gives 3; a limit of 0, which is also what a missing
        // "channel_limit" key leaves, gives 1; 25 gives 10; 5 stays 5.
        return Math.max(1, Math.min(10, entitlement == null ? 3 : entitlement.channelLimit));
    }

    public List<RadioChannel> toRadioChannels() {
        ArrayList<RadioChannel> out = new ArrayList<>();
        // A missing "channels" key leaves the field null, and it is treated as an empty list, so
        // the result is then empty.
        List<Channel> channels = this.channels == null ? Collections.<Channel>emptyList() : this.channels;
        for (Channel channel : channels) {
            // Skips null entries and ids that are null, empty or only whitespace such as " ".
            // Other fields may still be null and pass through as they are.
            if (channel == null
                    || channel.channelId == null
                    || channel.channelId.trim().isEmpty()) {
                continue;
            }
            // Null tags become an empty categories list. The id is passed through untrimmed.
            List<String> tags = channel.tags == null ? Collections.<String>emptyList() : channel.tags;
            out.add(
                    new RadioChannel(
                            channel.channelId,
                            channel.name,
                            channel.organization,
                            channel.ageLabel,
                            channel.previewUrl,
                            tags.toArray(new String[0])));
        }
        // Returns a new list on each call, with channels in source order.
        return out;
    }

    public static final class Entitlement {
        @SerializedName("channel_limit")
        private int channelLimit;

        private Entitlement() {}
    }

    public static final class Channel {
        @SerializedName("channel_id")
        private String channelId;

        @SerializedName("name")
        private String name;

        @SerializedName("organization")
        private String organization;

        @SerializedName("age_label")
        private String ageLabel;

        @SerializedName("preview_url")
        private String previewUrl;

        @SerializedName("tags")
        private List<String> tags;

        private Channel() {}
    }
}
