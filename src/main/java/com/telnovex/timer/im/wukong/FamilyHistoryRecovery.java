/*
 * Pulls missed messages for the family group channels page by page from per-family offline sources
 * and writes them into local history owned by this instance's familyId. onConfigUpdated starts a
 * round: it derives channels from the config, registers one source per channel's family in
 * pendingRepositories and starts each channel at its stored maximum sequence. Page callbacks count
 * only while their generation and source still match, so reset or a newer round drops late pages.
 * Only channels already initialized before the round trigger notifications, task events and
 * system-event dispatch.
 */
package com.telnovex.timer.im.wukong;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.telnovex.timer.im.ImChannelType;
import com.telnovex.timer.im.model.HabMessage;
import com.telnovex.timer.im.model.ImConfigResponse;
import com.telnovex.timer.im.system.FamilyTaskKey;
import com.telnovex.timer.im.system.SystemEventDispatcher;
import com.xinbida.wukongim.entity.WKMsg;
import com.xinbida.wukongim.entity.WKSyncMsg;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Runs a bounded sync of the family group channels and mirrors their messages
 * into the local history store.
 */
public final class FamilyHistoryRecovery {

    /**
     * Supplies the offline message source for a family; the context constructor builds a new
     * ImHistoryRepository on each call.
     */
    public interface RepositoryProvider {
        WukongImRepository.OfflineMessageSource repositoryFor(String familyId);
    }

    /**
     * Receives each stored non-system message of a notifying sync; the second argument is the
     * synced channel's id.
     */
    public interface MessageHandler {
        void handle(HabMessage message, String excludedChannelId);
    }

    /**
     * Pairs a group's own family id, used to pick its message source, with its active channel id;
     * buildFamilyChannels always passes trimmed, non-null values.
     */
    public static final class FamilyChannel {
        public final String familyId;
        public final String channelId;

        public FamilyChannel(String familyId, String channelId) {
            this.familyId = familyId;
            this.channelId = channelId;
        }
    }

    private static final String PREFS_NAME = "wukong_family_recovery";
    private static final String KEY_INITIALIZED_CHANNELS = "initialized_channels";
    /**
     * Minimum gap between the starts of two rounds; config updates inside this window are ignored.
     */
    private static final long SYNC_COOLDOWN_MS = 10_000L;
    /**
     * Caps the requests per channel in one round: page indexes run from 0 to 199.
     */
    private static final int MAX_SYNC_PAGES = 200;
    private static final String LOG_TAG = "HabFamilyRecovery";

    private final String familyId;
    private final ChannelStore channelStore;
    private final RepositoryProvider repositoryProvider;
    private final MessageHandler messageHandler;
    /**
     * Sources of the current round keyed by family id; isActiveRepository compares entries by
     * identity, and releasePending removes an entry when its channel finishes.
     */
    private final Map<String, WukongImRepository.OfflineMessageSource> pendingRepositories = new HashMap<>();
    private final WkMessageMapper messageConverter = new WkMessageMapper();
    /**
     * Channels of the current round not yet finished; syncing clears when this reaches zero.
     */
    private int pendingChannels;
    /**
     * Bumped by reset and by each new round; callbacks carrying an older value are ignored.
     */
    private int generation;
    private boolean syncing;
    private long lastSyncMillis;

    /**
     * Wires the production collaborators: a LocalHistoryStore used for GROUP channels, a private
     * preferences file holding the initialized-channel set, per-family ImHistoryRepository sources
     * and system notifications.
     */
    public FamilyHistoryRecovery(Context context, String myUid, String familyId) {
        Context appContext = context.getApplicationContext();
        LocalHistoryStore localHistoryStore = new LocalHistoryStore(appContext);
        SharedPreferences prefs = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        this.familyId = normalize(familyId);
        this.repositoryProvider = family -> createRepository(appContext, myUid, family);
        this.channelStore = new ChannelStore() {
            @Override
            public void appendMessage(
                    String ownerFamilyId,
                    String channelId,
                    HabMessage message,
                    String wukongMessageId,
                    long sequence) {
                localHistoryStore.appendMessage(
                        ownerFamilyId,
                        channelId,
                        ImChannelType.GROUP,
                        message,
                        wukongMessageId,
                        sequence);
            }

            @Override
            public long maxSequence(String ownerFamilyId, String channelId) {
                return localHistoryStore.maxSequence(
                        ownerFamilyId,
                        channelId,
                        ImChannelType.GROUP);
            }

            @Override
            public LocalHistoryStore.ArchiveSnapshot archiveSnapshot(
                    String ownerFamilyId,
                    String channelId,
                    long consistentSequence) {
                return localHistoryStore.archiveSnapshot(
                        ownerFamilyId,
                        channelId,
                        ImChannelType.GROUP,
                        consistentSequence);
            }

            @Override
            public synchronized boolean isInitialized(String ownerFamilyId, String channelId) {
                return prefs.getStringSet(
                        KEY_INITIALIZED_CHANNELS,
                        Collections.emptySet()
                ).contains(joinKey(ownerFamilyId, channelId));
            }

            @Override
            public synchronized void markInitialized(String ownerFamilyId, String channelId) {
                // The set from getStringSet is copied before adding, because SharedPreferences
                // does not allow modifying the returned instance; apply writes asynchronously.
                Set<String> values = new LinkedHashSet<>(prefs.getStringSet(
                        KEY_INITIALIZED_CHANNELS,
                        Collections.emptySet()));
                values.add(joinKey(ownerFamilyId, channelId));
                prefs.edit().putStringSet(KEY_INITIALIZED_CHANNELS, values).apply();
            }
        };
        this.messageHandler = (message, channelId) -> notifyMessage(appContext, message, channelId);
    }

    /**
     * Takes every collaborator directly; familyId is trimmed and null becomes empty, in which case
     * onConfigUpdated does nothing.
     */
    public FamilyHistoryRecovery(
            String familyId,
            RepositoryProvider repositoryProvider,
            ChannelStore channelStore,
            MessageHandler messageHandler) {
        this.familyId = normalize(familyId);
        this.repositoryProvider = repositoryProvider;
        this.channelStore = channelStore;
        this.messageHandler = messageHandler;
    }

    /**
     * Keeps non-null groups whose family may use Wukong and that have a non-empty active channel;
     * a null config yields an empty list. For example a group with family id " f1 " and active
     * channel "c9" becomes FamilyChannel("f1", "c9").
     */
    public static List<FamilyChannel> buildFamilyChannels(ImConfigResponse config) {
        List<FamilyChannel> channels = new ArrayList<>();
        if (config == null) {
            return channels;
        }
        for (ImConfigResponse.Group group : config.getGroups()) {
            if (group == null) {
                continue;
            }
            String groupFamilyId = normalize(group.getTimePalaceId());
            if (!config.canUseWukongForFamily(groupFamilyId)) {
                continue;
            }
            String channelId = normalize(config.getActiveWukongChannelIdForFamily(groupFamilyId));
            if (!channelId.isEmpty()) {
                channels.add(new FamilyChannel(groupFamilyId, channelId));
            }
        }
        return channels;
    }

    /**
     * Bumping generation makes every in-flight callback fail isActiveRepository. The sources are
     * cancelled and the counters cleared, but lastSyncMillis is kept, so the cooldown still
     * applies to the next round.
     */
    public synchronized void reset() {
        generation++;
        for (WukongImRepository.OfflineMessageSource repository : pendingRepositories.values()) {
            repository.cancel();
        }
        pendingRepositories.clear();
        pendingChannels = 0;
        syncing = false;
    }

    public synchronized void onConfigUpdated(ImConfigResponse config) {
        long now = System.currentTimeMillis();
        // lastSyncMillis is set only once a round actually starts, so a config that yields no
        // channels does not use up the cooldown.
        if (syncing || now - lastSyncMillis < SYNC_COOLDOWN_MS || config == null || familyId.isEmpty()) {
            return;
        }
        List<FamilyChannel> channels = buildFamilyChannels(config);
        if (channels.isEmpty()) {
            return;
        }
        syncing = true;
        lastSyncMillis = now;
        int requestGeneration = ++generation;
        // Set before any request so a callback delivered synchronously inside the loop decrements
        // the full count.
        pendingChannels = channels.size();
        for (FamilyChannel channel : channels) {
            WukongImRepository.OfflineMessageSource repository = repositoryProvider.repositoryFor(channel.familyId);
            // Registered before syncPage because isActiveRepository rejects callbacks whose source
            // is not the one stored for the family.
            pendingRepositories.put(channel.familyId, repository);
            // Store lookups use this instance's familyId as owner, while the source is chosen by
            // the channel's own family.
            long localMaxSequence = channelStore.maxSequence(familyId, channel.channelId);
            // Whether the channel was initialized before this round decides notifications for all
            // of its pages, so a first-ever sync only stores history.
            syncPage(
                    requestGeneration,
                    channel,
                    repository,
                    localMaxSequence,
                    0,
                    channelStore.isInitialized(familyId, channel.channelId));
        }
    }

    /**
     * Requests messages after afterSequence. Each page is stored, then the method either chains
     * the next page from the highest accepted sequence or finishes the channel.
     */
    private void syncPage(int requestGeneration, FamilyChannel channel,
                          WukongImRepository.OfflineMessageSource repository, long afterSequence,
                          int pageIndex, boolean persistByDefault) {
        repository.requestOfflineSync(afterSequence, new WukongImRepository.OfflineMessageSource.OfflineSyncCallback() {
            @Override
            public void onSyncFailed() {
                if (!isActiveRepository(requestGeneration, channel.familyId, repository)) return;
                Log.w(LOG_TAG, "family_history_failed");
                releasePending(requestGeneration, channel.familyId);
            }

            @Override
            public void onSyncPage(boolean complete, long endSequence, List<WKSyncMsg> messages) {
                if (!isActiveRepository(requestGeneration, channel.familyId, repository)) return;
                long consistentSequence = processSyncMessages(
                        channel, afterSequence, messages, persistByDefault);
                // Continues only if the server reports more, the page advanced the sequence and
                // the budget remains. For example afterSequence 40 with accepted messages up to 60
                // next requests after 60, while a page that accepted nothing stops rather than
                // re-requesting the same offset.
                if (!complete && consistentSequence > afterSequence && pageIndex + 1 < MAX_SYNC_PAGES) {
                    syncPage(requestGeneration, channel, repository,
                            consistentSequence, pageIndex + 1, persistByDefault);
                    return;
                }
                // Only a complete sync sends the archive receipt, built from local history up to
                // endSequence, and marks the channel initialized. Stopping at the page cap or for
                // lack of progress releases the channel without either, so the next round resumes
                // from the stored maximum.
                if (complete) {
                    repository.onArchiveReceipt(
                            channelStore.archiveSnapshot(familyId, channel.channelId, endSequence));
                    channelStore.markInitialized(familyId, channel.channelId);
                }
                releasePending(requestGeneration, channel.familyId);
            }
        });
    }

    /**
     * Returns the highest sequence accepted, starting from afterSequence, so a page with nothing
     * new returns afterSequence. Null or deleted messages are skipped, as are messages at or below
     * afterSequence, messages whose type is not 2 (the group value WukongRepositoryFactory also
     * uses) and messages from other channels.
     */
    private long processSyncMessages(FamilyChannel channel, long afterSequence,
                                     List<WKSyncMsg> syncMessages, boolean notify) {
        long maxSequence = afterSequence;
        for (WKMsg message : WukongImRepository.extractWkMsgs(syncMessages)) {
            if (message == null || message.isDeleted != 0
                    || message.messageSeq <= afterSequence
                    || message.channelType != 2
                    || !channel.channelId.equals(normalize(message.channelID))) {
                continue;
            }
            // Advanced before conversion, so a message the mapper turns into null still moves the
            // resume point past it.
            maxSequence = Math.max(maxSequence, message.messageSeq);
            HabMessage habMessage = messageConverter.toHabMessage(message);
            if (habMessage == null) continue;
            // System events are dispatched only when notifying and are never written to history.
            if ("system_event".equals(habMessage.getBizType())) {
                if (notify) {
                    SystemEventDispatcher.handleHabMessage(habMessage);
                }
                continue;
            }
            channelStore.appendMessage(
                    familyId,
                    channel.channelId,
                    habMessage,
                    message.messageID,
                    message.messageSeq);
            // A task key, when the message yields one, is posted on the default EventBus before
            // the handler sees the message.
            if (notify) {
                FamilyTaskKey taskKey = FamilyTaskKey.fromHabMessage(habMessage);
                if (taskKey != null) {
                    EventBus.getDefault().post(taskKey);
                }
                messageHandler.handle(habMessage, channel.channelId);
            }
        }
        return maxSequence;
    }

    /**
     * A callback is current only while a round runs, its generation is the latest and its source
     * is still the one registered for that family.
     */
    private synchronized boolean isActiveRepository(
            int requestGeneration,
            String ownerFamilyId,
            WukongImRepository.OfflineMessageSource repository) {
        return syncing
                && requestGeneration == generation
                && pendingRepositories.get(ownerFamilyId) == repository;
    }

    private synchronized void releasePending(int requestGeneration, String ownerFamilyId) {
        // A stale release must not change the counters of a newer round.
        if (requestGeneration != generation) return;
        pendingRepositories.remove(ownerFamilyId);
        pendingChannels--;
        // Clamped at zero so extra releases cannot go negative; reaching zero ends the round.
        if (pendingChannels <= 0) {
            pendingChannels = 0;
            syncing = false;
        }
    }

    /**
     * Shows a GROUP notification attributed to this instance's family.
     */
    private void notifyMessage(Context context, HabMessage message, String channelId) {
        MessageNotifier.showMessageNotification(
                context,
                message,
                channelId,
                ImChannelType.GROUP,
                familyId);
    }

    private static WukongImRepository.OfflineMessageSource createRepository(
            Context context,
            String myUid,
            String familyId) {
        return new ImHistoryRepository(context, myUid, familyId);
    }

    /**
     * The newline keeps the family and channel ids apart within the single stored string.
     */
    private static String joinKey(String familyId, String channelId) {
        return normalize(familyId) + "\n" + normalize(channelId);
    }

    private static String normalize(String value) {
        return value == null ? "" : value.trim();
    }

    /**
     * Local persistence used by the sync: history appends and maximum-sequence lookups, archive
     * snapshots for receipts, and an initialized flag for each family and channel.
     */
    public interface ChannelStore {
        void appendMessage(
                String familyId,
                String channelId,
                HabMessage message,
                String wukongMessageId,
                long sequence);

        long maxSequence(String familyId, String channelId);

        LocalHistoryStore.ArchiveSnapshot archiveSnapshot(
                String familyId,
                String channelId,
                long consistentSequence);

        boolean isInitialized(String familyId, String channelId);

        void markInitialized(String familyId, String channelId);
    }
}
