/*
 * Hosts a pull-to-refresh list with load-more, whose callbacks all end in showEmptyState. Refresh
 * and failure call loadFirstPage, and load-more calls loadPage. loadPage shows the empty-list
 * message and stops the loading indicator, whatever page is asked for. page, loading and hasMore
 * are the state the list widget polls through the callback; hasMore starts false, so the widget is
 * first told there is nothing more to load.
 */
package com.telnovex.timer.activities.habit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.PullListBinding2;
import app.scroll.LoadMoreListener;

import com.evnefen.widget.PullToLoadView;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;

public class HabitAwardActivity extends BaseActivity<PullListBinding2> {

    public ImageView backButton;
    public TextView titleText;
    public PullToLoadView pullToLoadView;
    public RecyclerView awardList;

    /**
     * Page to request next; loadFirstPage resets it to 1, and onLoadMore passes it to loadPage.
     */
    public int page = 1;
    public boolean loading = false;
    public boolean hasMore = false;

    @Override
    public int getLayoutId() {
        return R.layout.j0;
    }

    @Override
    public void initViews() {
        titleText = binding.toolbarLayout.titleText;
        backButton = binding.toolbarLayout.backImage;
        pullToLoadView = binding.refreshList;

        binding.toolbarLayout.backImage.setOnClickListener(this::onBackClick);
        backButton.setImageResource(R.drawable.D6);
        titleText.setText(R.string.Uc);

        // The RecyclerView comes from the PullToLoadView and gets a vertical LinearLayoutManager.
        awardList = pullToLoadView.getRecyclerView();
        awardList.setLayoutManager(new LinearLayoutManager(getActivity()));
        pullToLoadView.setLoadMoreEnabled(true);
        pullToLoadView.setPullCallback(new LoadMoreListener() {

            @Override
            public void onRefresh() {
                HabitAwardActivity.this.loadFirstPage();
            }

            @Override
            public void onLoadCompleted() {
                HabitAwardActivity.this.showEmptyState();
            }

            @Override
            public void onLoadMore() {
                HabitAwardActivity.this.loadPage(HabitAwardActivity.this.page);
            }

            @Override
            public void onLoadFailed() {
                // A failed load retries from page 1 rather than from the page that failed.
                HabitAwardActivity.this.loadFirstPage();
            }

            @Override
            public boolean hasMore() {
                return HabitAwardActivity.this.hasMore;
            }

            @Override
            public boolean isLoading() {
                return HabitAwardActivity.this.loading;
            }
        });

        // Starts the first load as soon as the views are ready.
        loadFirstPage();
    }

    @Override
    public PullListBinding2 createBinding() {
        return PullListBinding2.inflate(getLayoutInflater());
    }

    public final void loadFirstPage() {
        page = 1;
        loadPage(1);
    }

    public void loadPage(int pageNumber) {
        showEmptyState();
    }

    public final void showEmptyState() {
        // The message is shown and loading is stopped together, so the indicator does not keep
        // spinning over the empty list.
        pullToLoadView.showEmptyMessage(getString(R.string.Ww));
        pullToLoadView.stopLoading();
    }

    private void onBackClick(View v) {
        finish();
    }
}
