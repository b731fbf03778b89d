/*
 * Callbacks and state queries for paged loading and refreshing of a list.
 */
package app.scroll;

public interface LoadMoreListener {

    void onLoadMore();

    void onRefresh();

    void onLoadCompleted();

    void onLoadFailed();

    boolean hasMore();

    boolean isLoading();
}
