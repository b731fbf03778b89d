/*
 * Immutable description of one radio channel: id, name, organization, age label, preview URL and a
 * list of category strings. hasCategory answers category filters and treats "all" as matching
 * every channel.
 */
package com.telnovex.timer.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Read-only metadata for a radio channel. */
public final class RadioChannel {
    private final String channelId;
    private final String name;
    private final String organization;
    private final String ageLabel;
    private final String previewUrl;
    private final List<String> categories;

    public RadioChannel(
            String channelId,
            String name,
            String organization,
            String ageLabel,
            String previewUrl,
            String... categories) {
        this.channelId = channelId;
        this.name = name;
        this.organization = organization;
        this.ageLabel = ageLabel;
        this.previewUrl = previewUrl;
        // Arrays.asList is backed by the varargs array, and the unmodifiable wrapper rejects
        // changes made through this list. Passing no categories gives an empty list.
        this.categories = Collections.unmodifiableList(Arrays.asList(categories));
    }

    public String getChannelId() {
        return channelId;
    }

    public String getName() {
        return name;
    }

    public String getOrganization() {
        return organization;
    }

    public String getAgeLabel() {
        return ageLabel;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public List<String> getCategories() {
        return categories;
    }

    public boolean hasCategory(String category) {
        // "all" matches whatever the categories are. Any other value needs an exact,
        // case-sensitive equals match in the list.
        return "all".equals(category) || categories.contains(category);
    }
}
