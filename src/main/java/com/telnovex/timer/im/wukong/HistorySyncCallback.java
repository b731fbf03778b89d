/*
 * Feeds one offline sync request's pages into the owning repository and reports each page back to
 * the WuKongIM SDK callback. Each page is deduplicated, the confirmed offline cursor and the
 * highest message sequence are raised, and each extracted message is passed to
 * handleReceivedMessage with notify false. On the last page it sends an archive receipt and
 * publishes the replay count and max sequence as a cursor. On failure it reports a FAILED
 * connection state and ends the SDK sync with an empty, finished page.
 */
package com.telnovex.timer.im.wukong;

import com.telnovex.timer.im.ImConnectionState;
import com.xinbida.wukongim.entity.WKMsg;
import com.xinbida.wukongim.entity.WKSyncMsg;
import com.xinbida.wukongim.interfaces.ISyncOfflineMsgBack;

import java.util.Collections;
import java.util.List;

class HistorySyncCallback implements WukongImRepository.OfflineMessageSource.OfflineSyncCallback {
    private final WukongImRepository repository;
    /**
     * When true, the first page sets historySyncing. syncOfflineMessages passes true only for a
     * non-local repository that was not already syncing.
     */
    private final boolean markSyncing;
    private final ISyncOfflineMsgBack callback;

    public HistorySyncCallback(WukongImRepository repository, boolean markSyncing, ISyncOfflineMsgBack callback) {
        this.repository = repository;
        this.markSyncing = markSyncing;
        this.callback = callback;
    }

    @Override
    public void onSyncFailed() {
        if (!WukongImRepository.isRepositorySessionActive(repository)) return;
        WukongImRepository.getCallback(repository).onConnectionState(
                ImConnectionState.FAILED, "history_sync_failed");
        callback.onBack(true, Collections.emptyList());
    }

    @Override
    public void onSyncPage(boolean isEnd, long endSequence, List<WKSyncMsg> messages) {
        if (!WukongImRepository.isRepositorySessionActive(repository)) return;
        if (markSyncing) WukongImRepository.setHistorySyncing(repository, true);
        List<WKSyncMsg> unique = WukongImRepository.dedupeOfflineMessages(repository, messages);
        // Math.max keeps the cursor from moving backwards: a stored 120 and a page ending at 90
        // leaves 120.
        long confirmed = Math.max(WukongImRepository.getOfflineSyncSeq(repository), endSequence);
        WukongImRepository.setOfflineSyncSeq(repository, confirmed);
        for (WKMsg message : WukongImRepository.extractWkMsgs(unique)) {
            WukongImRepository.incrementReplayedCount(repository);
            WukongImRepository.setMaxSeq(repository,
                Math.max(WukongImRepository.getMaxSeq(repository), message.messageSeq));
            WukongImRepository.handleReceivedMessage(repository, message, false);
        }
        if (!WukongImRepository.isLocalOnly(repository)) {
            WukongImRepository.setHistoryReplayed(repository, isEnd);
        }
        callback.onBack(isEnd, unique);
        if (isEnd) {
            WukongImRepository.sendArchiveReceipt(repository);
            WukongImRepository.getCallback(repository).onCursor(
                WukongImRepository.getReplayedCount(repository),
                WukongImRepository.getMaxSeq(repository));
        }
    }
};
