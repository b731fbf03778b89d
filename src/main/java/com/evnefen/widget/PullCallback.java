package com.evnefen.widget;

import app.scroll.LoadMoreListener;

/**
 * The {@link PullToLoadView} callback written with the short names a-d: a() when loading
 * completes, b() when the list reaches its end and the next page is wanted (onLoadFailed),
 * c() whether a load is running, d() whether the last page has been reached (hasMore).
 */
public abstract class PullCallback implements LoadMoreListener {
    public abstract void a();

    public abstract void b();

    public abstract boolean c();

    public abstract boolean d();

    @Override
    public void onLoadCompleted() {
        a();
    }

    @Override
    public void onLoadFailed() {
        b();
    }

    @Override
    public boolean isLoading() {
        return c();
    }

    @Override
    public boolean hasMore() {
        return d();
    }
}
