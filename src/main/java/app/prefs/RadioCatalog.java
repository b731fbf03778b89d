/*
 * Keeps the radio channel catalog and each user's chosen channel ids in a private
 * SharedPreferences file. A built-in, unmodifiable channel list is the fallback whenever no usable
 * catalog is cached. saveCatalog stores a supplied list along with a clamped channel limit and a
 * timestamp. isCatalogStale reports once that timestamp is six hours old. Selected ids are stored
 * per normalized user id as a JSON array, deduplicated and capped at CHANNEL_LIMIT_MAX on both
 * write and read.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.telnovex.timer.model.RadioChannel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RadioCatalog {

    public static final int CHANNEL_LIMIT_MAX = 10;

    public static final String PREFS_NAME = "kids_radio_channels_v1";
    public static final String SELECTED_PREFIX = "selected_";
    public static final String CATALOG_KEY = "catalog";
    public static final String CHANNEL_LIMIT_KEY = "channel_limit";
    public static final String CATALOG_UPDATED_KEY = "catalog_updated_at";
    /**
     * 6 h × 60 min × 60 s × 1000 ms = 21,600,000 ms.
     */
    public static final long CACHE_TTL_MS = 6 * 60 * 60 * 1000L;

    /**
     * Fallback list returned by getChannels, and by loadCatalog when no cached catalog yields at
     * least one channel; findChannel searches only this list.
     */
    public static final List<RadioChannel> CHANNELS = Collections.unmodifiableList(
            Arrays.asList(
                    new RadioChannel(
                            "cnr_voice_of_china",
                            "中国之声",
                            "中央广播电视总台",
                            "适合全年龄",
                            "https://lhttp.qtfm.cn/live/15318317/64k.mp3",
                            "news",
                            "family",
                            "age"
                    ),
                    new RadioChannel(
                            "cnr_music_radio",
                            "音乐之声",
                            "中央广播电视总台",
                            "适合全年龄",
                            "https://ngcdn001.cnr.cn/live/yyzs/index.m3u8",
                            "music",
                            "family",
                            "age"
                    ),
                    new RadioChannel(
                            "moving_music_radio",
                            "动听音乐台",
                            "网络音乐广播",
                            "适合全年龄",
                            "https://lhttp-hw.qtfm.cn/live/5022107/64k.mp3",
                            "music",
                            "pop",
                            "mandarin"
                    ),
                    new RadioChannel(
                            "cnr_classic_music",
                            "经典音乐广播",
                            "中央广播电视总台",
                            "适合全年龄",
                            "",
                            "music",
                            "family",
                            "age"
                    ),
                    new RadioChannel(
                            "cnr_business_radio",
                            "经济之声",
                            "中央广播电视总台",
                            "适合10岁以上",
                            "",
                            "news",
                            "knowledge",
                            "age"
                    ),
                    new RadioChannel(
                            "cnr_global_information",
                            "环球资讯广播",
                            "中央广播电视总台",
                            "适合10岁以上",
                            "",
                            "news",
                            "knowledge",
                            "age"
                    ),
                    new RadioChannel(
                            "cnr_rural_radio",
                            "中国乡村之声",
                            "中央广播电视总台",
                            "适合全年龄",
                            "",
                            "knowledge",
                            "family",
                            "age"
                    )
            )
    );

    public static List<RadioChannel> getChannels() {
        return CHANNELS;
    }

    public static RadioChannel findChannel(String channelId) {
        for (RadioChannel channel : CHANNELS) {
            // A null channelId matches nothing and gives null, because equals on a non-null id
            // returns false.
            if (channel.getChannelId().equals(channelId)) {
                return channel;
            }
        }
        return null;
    }

    /**
     * Reads the user's JSON array, skipping empty and repeated ids and stopping at
     * CHANNEL_LIMIT_MAX entries; unparsable JSON is ignored and yields no ids.
     */
    public static List<String> getSelectedChannelIds(Context context, String userId) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String key = SELECTED_PREFIX + normalizeUserId(userId);
        boolean hasSaved = prefs.contains(key);
        String raw = prefs.getString(key, "");
        ArrayList<String> ids = new ArrayList<>();

        if (!raw.isEmpty()) {
            try {
                JSONArray array = new JSONArray(raw);
                for (int i = 0; i < array.length() && ids.size() < CHANNEL_LIMIT_MAX; i++) {
                    String id = array.optString(i, "");
                    if (!id.isEmpty() && !ids.contains(id)) {
                        ids.add(id);
                    }
                }
            } catch (Exception ignored) {
            }
        }

        // Defaults apply only when the key has never been written, so a saved empty array keeps
        // the list empty. Example: a new user gets [cnr_voice_of_china, moving_music_radio].
        if (!hasSaved) {
            ids.add("cnr_voice_of_china");
            ids.add("moving_music_radio");
        }
        return ids;
    }

    /**
     * Parses the cached catalog, skipping non-object entries and entries without a channel_id, and
     * trimming tags; if nothing usable results, including on unparsable JSON, the built-in list is
     * returned instead.
     */
    public static List<RadioChannel> loadCatalog(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String raw = prefs.getString(CATALOG_KEY, "");
        if (raw == null || raw.isEmpty()) {
            return getChannels();
        }

        ArrayList<RadioChannel> channels = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(raw);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item == null) {
                    continue;
                }
                String id = item.optString("channel_id", "").trim();
                if (id.isEmpty()) {
                    continue;
                }
                JSONArray tagArray = item.optJSONArray("tags");
                ArrayList<String> tags = new ArrayList<>();
                for (int j = 0; tagArray != null && j < tagArray.length(); j++) {
                    String tag = tagArray.optString(j, "").trim();
                    if (!tag.isEmpty()) {
                        tags.add(tag);
                    }
                }
                channels.add(new RadioChannel(
                        id,
                        item.optString("name", ""),
                        item.optString("organization", ""),
                        item.optString("age_label", ""),
                        item.optString("preview_url", ""),
                        tags.toArray(new String[0])
                ));
            }
        } catch (Exception ignored) {
        }

        return channels.isEmpty() ? getChannels() : channels;
    }

    public static int getChannelLimit(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Defaults to 3 and is clamped to 1..CHANNEL_LIMIT_MAX: a stored 0 reads as 1, and a
        // stored 25 reads as 10.
        return Math.max(1, Math.min(CHANNEL_LIMIT_MAX, prefs.getInt(CHANNEL_LIMIT_KEY, 3)));
    }

    /**
     * Null or empty input leaves the cache untouched. Channels with a null or blank id are
     * skipped, and an exception while building stops the loop, though entries already built are
     * still saved. The catalog, the clamped limit and the current time are written together in one
     * asynchronous apply.
     */
    public static void saveCatalog(Context context, List<RadioChannel> channels, int channelLimit) {
        if (channels == null || channels.isEmpty()) {
            return;
        }
        JSONArray array = new JSONArray();
        try {
            for (RadioChannel channel : channels) {
                if (channel == null || channel.getChannelId() == null || channel.getChannelId().trim().isEmpty()) {
                    continue;
                }
                JSONObject item = new JSONObject();
                item.put("channel_id", channel.getChannelId());
                item.put("name", channel.getName());
                item.put("organization", channel.getOrganization());
                item.put("age_label", channel.getAgeLabel());
                item.put("preview_url", channel.getPreviewUrl());
                item.put("tags", new JSONArray(channel.getCategories()));
                array.put(item);
            }
        } catch (Exception ignored) {
        }

        // If every channel was skipped, nothing is written, so the old catalog and its timestamp
        // stay in place.
        if (array.length() == 0) {
            return;
        }

        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(CATALOG_KEY, array.toString())
                .putInt(CHANNEL_LIMIT_KEY, Math.max(1, Math.min(CHANNEL_LIMIT_MAX, channelLimit)))
                .putLong(CATALOG_UPDATED_KEY, System.currentTimeMillis())
                .apply();
    }

    /**
     * No catalog means stale. A catalog without a positive timestamp is stamped with the current
     * time and treated as fresh, which starts a new six-hour window. Example: saved at time T, a
     * check at T + 21,600,000 ms reports stale.
     */
    public static boolean isCatalogStale(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String raw = prefs.getString(CATALOG_KEY, "");
        if (raw == null || raw.isEmpty()) {
            return true;
        }

        long updatedAt = prefs.getLong(CATALOG_UPDATED_KEY, 0L);
        if (updatedAt <= 0L) {
            prefs.edit().putLong(CATALOG_UPDATED_KEY, System.currentTimeMillis()).apply();
            return false;
        }

        return System.currentTimeMillis() - updatedAt >= CACHE_TTL_MS;
    }

    public static String normalizeUserId(String userId) {
        // Null or blank ids share the "default" key; other ids are trimmed, so " 7 " and "7" use
        // the same key.
        return userId == null || userId.trim().isEmpty() ? "default" : userId.trim();
    }

    /**
     * Keeps the first CHANNEL_LIMIT_MAX distinct non-blank ids in order, comparing and storing
     * them untrimmed. A null or empty list still writes "[]", which stops getSelectedChannelIds
     * from adding its defaults.
     */
    public static void saveSelectedChannelIds(Context context, String userId, List<String> channelIds) {
        JSONArray array = new JSONArray();
        ArrayList<String> limitedIds = new ArrayList<>();
        List<String> safeIds = channelIds == null ? Collections.emptyList() : channelIds;
        for (String id : safeIds) {
            if (limitedIds.size() >= CHANNEL_LIMIT_MAX) {
                break;
            }
            if (id != null && !id.trim().isEmpty() && !limitedIds.contains(id)) {
                limitedIds.add(id);
            }
        }
        for (String id : limitedIds) {
            array.put(id);
        }
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(SELECTED_PREFIX + normalizeUserId(userId), array.toString())
                .apply();
    }
}
