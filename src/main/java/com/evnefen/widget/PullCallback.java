package com.evnefen.widget;

import app.scroll.LoadMoreListener;

/**
 * The {@link PullToLoadView} callback of the older screens: onEmpty() when there is nothing to show, onPullDown()
 * on the pull-down (reload from the first page), isLoading() whether a load is running, hasLoadedAllItems()
 * whether the last page has been reached; onLoadMore() when the list reaches its end, onRefresh() on retry.
 */
public abstract class PullCallback {
    public abstract void onEmpty();

    public abstract void onPullDown();

    public abstract boolean isLoading();

    public abstract boolean hasLoadedAllItems();

    public abstract void onLoadMore();

    public abstract void onRefresh();

    /**
     * This callback under the names PullToLoadView calls: its pull-down (onLoadMore there) reaches onPullDown(), the
     * end of the list (onLoadFailed there) reaches onLoadMore().
     */
    public LoadMoreListener toListener() {
        PullCallback callback = this;
        return new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                callback.onPullDown();
            }

            @Override
            public void onRefresh() {
                callback.onRefresh();
            }

            @Override
            public void onLoadCompleted() {
                callback.onEmpty();
            }

            @Override
            public void onLoadFailed() {
                callback.onLoadMore();
            }

            @Override
            public boolean hasMore() {
                return callback.hasLoadedAllItems();
            }

            @Override
            public boolean isLoading() {
                return callback.isLoading();
            }
        };
    }
}
