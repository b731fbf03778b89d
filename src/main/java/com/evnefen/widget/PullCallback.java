package com.evnefen.widget;

import app.scroll.LoadMoreListener;

/**
 * The {@link PullToLoadView} callback of the older screens, written with the short names a-d: a() when there is
 * nothing to show, b() on the pull-down (reload from the first page), c() whether a load is running, d() whether
 * the last page has been reached; onLoadMore() when the list reaches its end, onRefresh() on retry.
 */
public abstract class PullCallback {
    public abstract void a();

    public abstract void b();

    public abstract boolean c();

    public abstract boolean d();

    public abstract void onLoadMore();

    public abstract void onRefresh();

    /**
     * This callback under the names PullToLoadView calls: its pull-down (onLoadMore there) reaches b(), the end of
     * the list (onLoadFailed there) reaches onLoadMore().
     */
    public LoadMoreListener toListener() {
        PullCallback callback = this;
        return new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                callback.b();
            }

            @Override
            public void onRefresh() {
                callback.onRefresh();
            }

            @Override
            public void onLoadCompleted() {
                callback.a();
            }

            @Override
            public void onLoadFailed() {
                callback.onLoadMore();
            }

            @Override
            public boolean hasMore() {
                return callback.d();
            }

            @Override
            public boolean isLoading() {
                return callback.c();
            }
        };
    }
}
