/*
 * Stacks a RecyclerView inside a SwipeRefreshLayout with loading, empty, error and custom views,
 * all inflated from one layout, and the show methods choose which of them are visible. A scroll
 * listener compares the first completely visible position between callbacks to record a direction.
 * While load more is enabled and the direction is UP, it checks how near the visible window is to
 * the end before calling the callback. loadMoreHelper is only assigned in onAttachedToWindow.
 * pullCallback must be set before a refresh, a retry click or load-more scrolling, because each of
 * those paths calls it.
 */
package com.evnefen.widget;

import app.scroll.LoadMoreListener;
import app.scroll.ScrollPositionFinder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class PullToLoadView extends FrameLayout {

    /**
     * 用于自定义异常页面操作
     */
    public interface OnRetryListener {

        /**
         * Called when a user clicks the action button.
         */
        void onRetry();
    }

    /**
     * 上次记录的第一个可见位置
     */
    public int lastPosition;
    /**
     * 距离底部剩余item数量时开始预加载
     */
    public int loadMoreThreshold;
    /**
     * recyclerView滚动方向
     */
    public ScrollDirection scrollDirection;
    /**
     * Called by the pull gesture, the retry button and the scroll listener, and set through
     * setPullCallback.
     */
    public LoadMoreListener pullCallback;
    /**
     * Supplies visible positions and the item count. A new one is created on every attach.
     */
    public ScrollPositionFinder loadMoreHelper;
    /**
     * False by default; while false, the scroll listener only tracks direction.
     */
    public boolean loadMoreEnabled;
    /**
     * When true, each position used for direction tracking is shifted up by one.
     */
    public boolean headerVisible;


    public RecyclerView recyclerView;
    public View loadingView;
    public View emptyView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RelativeLayout customContainer;
    public FrameLayout errorLayout;
    public ImageView loadingImage;
    public Button retryButton;
    public TextView titleText;
    public TextView actionText;
    public ProgressBar loadMoreProgressBar;

    public PullToLoadView(Context context) {
        this(context, null);
    }

    public PullToLoadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToLoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        lastPosition = 0;
        loadMoreThreshold = 5;
        loadMoreEnabled = false;
        headerVisible = false;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this with attachToRoot true makes the inflated children direct children of this
        // view, so the findViewById calls below find them.
        inflater.inflate(R.layout.pullToLoadLayout, this, true);

        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#ff6600"));

        recyclerView = findViewById(R.id.recyclerView);
        loadingView = findViewById(R.id.loadingView);
        emptyView = findViewById(R.id.emptyView);
        customContainer = findViewById(R.id.customContainer);

        loadingImage = loadingView.findViewById(R.id.loadingImage);
        loadingImage.setBackgroundResource(R.drawable.loadingAnimation);

        final AnimationDrawable loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
        loadingAnimation.start();

        titleText = customContainer.findViewById(R.id.titleText);
        actionText = customContainer.findViewById(R.id.actionText);

        errorLayout = findViewById(R.id.errorLayout);
        retryButton = findViewById(R.id.retryButton);
        loadMoreProgressBar = findViewById(R.id.loadMoreProgressBar);

        // The listeners read pullCallback and loadMoreHelper only when events arrive, so both may
        // still be null at this point.
        setupListeners();

        retryButton.setOnClickListener(v -> {
            showLoading();
            pullCallback.onRefresh();
        });
    }

    public final void setupListeners() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pullCallback.onLoadMore();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Clearing the direction on every state change makes the next onScrolled record a
                // fresh baseline instead of comparing against an earlier gesture.
                scrollDirection = null;

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int currentLastPosition;

                // The first callback after a state change stores the baseline and reports SAME.
                // Later callbacks compare with the previous position: lastPosition 4 and current 6
                // give UP and store 6, and 6 then 3 gives DOWN. Equal positions take the first
                // branch and also give UP.
                if (scrollDirection == null) {
                    scrollDirection = ScrollDirection.SAME;
                    lastPosition = headerVisible ? loadMoreHelper.findFirstCompletelyVisiblePosition() + 1 : loadMoreHelper.findFirstCompletelyVisiblePosition();
                } else {
                    currentLastPosition = headerVisible ? loadMoreHelper.findFirstCompletelyVisiblePosition() + 1 : loadMoreHelper.findFirstCompletelyVisiblePosition();
                    if (currentLastPosition >= lastPosition) {
                        scrollDirection = ScrollDirection.UP;
                    } else if (currentLastPosition < lastPosition) {
                        scrollDirection = ScrollDirection.DOWN;
                    } else {
                        scrollDirection = ScrollDirection.SAME;
                    }
                    lastPosition = currentLastPosition;
                }

                // visibleItemCount is the span between the first and last completely visible
                // positions, with no headerVisible shift. For example, with 40 items, threshold 5,
                // first 30 and last 36, the span is 6, so 35 is compared with 34 and the bar
                // shows. With first 20 and last 26, 25 is below 34 and nothing happens.
                if (loadMoreEnabled) {
                    if (scrollDirection == ScrollDirection.UP && !pullCallback.isLoading() && !pullCallback.hasMore()) {
                        int totalCount = loadMoreHelper.getTotalItemCount();
                        int firstItemPosition = loadMoreHelper.findFirstCompletelyVisiblePosition();
                        int visibleItemCount = Math.abs(loadMoreHelper.findLastCompletelyVisiblePosition() - firstItemPosition);
                        if (firstItemPosition + visibleItemCount - 1 >= totalCount - 1 - loadMoreThreshold && pullCallback != null) {
                            loadMoreProgressBar.setVisibility(View.VISIBLE);
                            pullCallback.onLoadFailed();
                        }
                    }
                }

            }
        });
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    /**
     * 用于通知已经加载完毕,并停止加载更多与下拉刷新
     */
    public void stopLoading() {
        loadMoreProgressBar.setVisibility(GONE);
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * 显示内容，并隐藏加载框
     */
    public void showContent() {
        showRecyclerView();
        stopLoading();
    }

    /**
     * 只显示内容
     */
    public void showRecyclerView() {
        // Hides every overlay, leaving only the refresh container and its list.
        swipeRefreshLayout.setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);
        emptyView.setVisibility(GONE);
        customContainer.setVisibility(GONE);
        errorLayout.setVisibility(GONE);
    }

    /**
     * Reuses customContainer and errorLayout for the error state, and replaces the action's click
     * handler on each call. A null listener makes the click do nothing.
     */
    public void showError(Drawable error, String title, String action, final OnRetryListener listener) {
        swipeRefreshLayout.setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);
        emptyView.setVisibility(GONE);
        customContainer.setVisibility(VISIBLE);
        errorLayout.setVisibility(VISIBLE);
        titleText.setText(title);
        actionText.setText(action);
        actionText.setVisibility(VISIBLE);
        actionText.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRetry();
            }
        });
    }

    /**
     * Same views as the error state, but the action text is hidden.
     */
    public void showEmptyMessage(CharSequence message) {
        swipeRefreshLayout.setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);
        emptyView.setVisibility(GONE);
        customContainer.setVisibility(VISIBLE);
        errorLayout.setVisibility(VISIBLE);
        titleText.setText(message);
        actionText.setVisibility(GONE);
    }


    /**
     * 显示自定义布局
     *
     * @param layoutResID 布局资源id
     */
    public void showCustomLayout(int layoutResID) {
        // Inflated with no parent, so the view has no layout params until showCustomView adds it.
        View customView = LayoutInflater.from(getContext()).inflate(layoutResID, null);
        showCustomView(customView);
    }

    /**
     * 显示自定义View
     * 会清除容器原来子View
     *
     * @param view 自定义View
     */
    public void showCustomView(View view) {
        swipeRefreshLayout.setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);
        emptyView.setVisibility(GONE);
        customContainer.setVisibility(VISIBLE);
        errorLayout.setVisibility(VISIBLE);
        customContainer.removeAllViews();
        customContainer.addView(view);
        // The cast relies on addView having already given the child RelativeLayout params. The
        // width then copies the container's own width setting.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.width = customContainer.getLayoutParams().width;
        view.setLayoutParams(layoutParams);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Done here rather than in the constructor, so scroll handling depends on the view having
        // been attached.
        loadMoreHelper = ScrollPositionFinder.create(recyclerView);
    }

    public void showLoading() {
        loadingView.setVisibility(VISIBLE);
        emptyView.setVisibility(GONE);
        swipeRefreshLayout.setVisibility(GONE);
        customContainer.setVisibility(GONE);
        errorLayout.setVisibility(VISIBLE);
    }

    public void setColorSchemeResources(int... colorResIds) {
        swipeRefreshLayout.setColorSchemeResources(colorResIds);
    }

    /**
     * 设置下拉刷新与加载更多的分页回调
     *
     * @param pullLoadCallback 分页回调
     */
    public void setPullCallback(LoadMoreListener pullLoadCallback) {
        this.pullCallback = pullLoadCallback;
    }

    public void setPullCallback(PullCallback pullCallback) {
        // Converts the other callback type with its toListener() and stores the result.
        setPullCallback(pullCallback.toListener());
    }
}
