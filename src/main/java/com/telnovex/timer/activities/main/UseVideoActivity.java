/*
 * Shows a paged list of videos filtered by one of four tabs, and opens a player for a tapped item.
 * Each tab maps to a videoType, which is sent with the page number to the list API. resetPage
 * restarts from page 1, and loadVideos either replaces or appends the adapter's items. The
 * loading, noMoreData and page fields are shared by loadVideos and the list view's pull callback.
 * selectTab restyles the tab labels and reloads the list when asked.
 */
package com.telnovex.timer.activities.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.VideoAdapter;
import app.binding.ListPanelBinding2;
import app.prefs.AppSettings;
import app.scroll.LoadMoreListener;
import app.util.DensityUtil;
import app.util.ToastHelper;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.Video;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.RetrofitUtil;
import com.telnovex.timer.views.ListDividerDecoration;
import com.telnovex.timer.views.MyTextViewNsScBold;

import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class UseVideoActivity extends BaseActivity<ListPanelBinding2> implements View.OnClickListener {

    public VideoAdapter adapter;

    /**
     * Set true when a request starts and cleared in each branch of the success handler. The pull
     * callback reports it through isLoading.
     */
    public boolean loading = false;
    public boolean noMoreData = false;
    public int videoType = 1;
    public int selectedTab = 0;
    /**
     * The next page to request. It is reset to 1 before a fresh load and raised by one after each
     * non-empty page, so it holds 2 once the first page arrives.
     */
    public int page = 1;

    /**
     * Holds the four tab labels in display order, so a list index equals the tab index used by
     * selectTab.
     */
    public final List<MyTextViewNsScBold> tabViews = new ArrayList<>(4);


    @Override
    public ListPanelBinding2 createBinding() {
        return ListPanelBinding2.inflate(getLayoutInflater());
    }


    @Override
    public void onPostCreate(Context context, Bundle savedInstanceState) {
        super.onPostCreate(context, savedInstanceState);
        resetPage();
    }

    @Override
    public int getLayoutId() {
        return R.layout.r1;
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity. Tapping the tab that is already selected does nothing,
        // because selectTab returns early for it.
        if (v == binding.coverImage) {
            finish();
            return;
        }
        if (v == binding.labelOne) {
            selectTab(0, true);
            return;
        }
        if (v == binding.labelTwo) {
            selectTab(1, true);
            return;
        }
        if (v == binding.labelThree) {
            selectTab(2, true);
            return;
        }
        if (v == binding.labelFour) {
            selectTab(3, true);
        }
    }

    @Override
    public void initView() {
        binding.coverImage.setImageResource(R.drawable.D6);

        String[] tabs = getResources().getStringArray(R.array.C);
        // A string array shorter than four leaves the missing tabs blank instead of throwing.
        binding.labelOne.setText(tabs.length > 0 ? tabs[0] : "");
        binding.labelTwo.setText(tabs.length > 1 ? tabs[1] : "");
        binding.labelThree.setText(tabs.length > 2 ? tabs[2] : "");
        binding.labelFour.setText(tabs.length > 3 ? tabs[3] : "");
        binding.labelFour.setVisibility(View.VISIBLE);

        tabViews.clear();
        tabViews.add(binding.labelOne);
        tabViews.add(binding.labelTwo);
        tabViews.add(binding.labelThree);
        tabViews.add(binding.labelFour);
        // Styles the first tab as selected without reloading. The first page is requested in
        // onPostCreate.
        selectTab(0, false);

        RecyclerView recyclerView = binding.listView.getRecyclerView();
        recyclerView.addItemDecoration(new ListDividerDecoration(this, DensityUtil.dpToPx(this, 0.5), DensityUtil.dpToPxFloat(this, 15.0F), R.color.I0));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.listView.setLoadMoreEnabled(true);
        binding.listView.setPullCallback(new LoadMoreListener() {
            @Override
            public boolean hasMore() {
                return noMoreData;
            }

            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            public void onLoadMore() {
                resetPage();
            }

            @Override
            public void onLoadCompleted() {
                showEmptyState();
            }

            @Override
            public void onLoadFailed() {
                loadVideos(page);
            }

            @Override
            public void onRefresh() {
                resetPage();
            }
        });
        adapter = new VideoAdapter(getActivity(), new ArrayList<>());
        adapter.setOnItemClickListener(this::onVideoClick);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        binding.coverImage.setOnClickListener(this);
        binding.labelOne.setOnClickListener(this);
        binding.labelTwo.setOnClickListener(this);
        binding.labelThree.setOnClickListener(this);
        binding.labelFour.setOnClickListener(this);
    }

    public final void onVideoClick(View v, RecyclerView.ViewHolder holder, int position) {
        // Taps are ignored while the separator view is visible.
        if (binding.separator.getVisibility() == View.VISIBLE) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, ShowVideo1Activity.class);
        // The position indexes the adapter's current items, which are Video objects. Only the
        // video address is passed to the player.
        intent.putExtra("video_url", ((Video) adapter.getItems().get(position)).getVideo_address());
        startActivity(intent);
    }

    private void resetPage() {
        page = 1;
        loadVideos(1);
    }

    /**
     * Requests one page of 10 videos of the current videoType. A non-empty page 1 replaces the
     * list and later pages append, and page is incremented in both cases. An empty page 1 clears
     * the list and shows the empty message, while an empty later page sets noMoreData. A code
     * other than "200" keeps the list and shows the server's message.
     */
    public final void loadVideos(int pageNumber) {
        loading = true;
        ClientService api = RetrofitUtil.createApi(ClientService.class, getActivity());
        Call call = api.getVideoList(AppSettings.getUser(getActivity()).getAccess_token(), videoType, pageNumber, 10);
        new APIHttpClient<>(getActivity(), call).doRequest(new APIHttpResponseHandler() {
            @Override
            public void onSYouSuccess(Object response) {
                super.onSYouSuccess(response);
                BaseModel result = (BaseModel) response;
                if (result.getCode().equals("200")) {
                    List results = (List) result.getData();
                    if (results != null && results.size() > 0) {
                        if (pageNumber == 1) {
                            adapter.setItems(results);
                        } else {
                            adapter.appendItems(results);
                        }
                        page++;
                        noMoreData = false;
                        loading = false;
                        binding.listView.showContent();
                    } else {
                        if (pageNumber == 1) {
                            loading = false;
                            showEmptyState();
                        } else {
                            noMoreData = true;
                            loading = false;
                            binding.listView.showContent();
                        }
                    }
                } else {
                    loading = false;
                    binding.listView.showContent();
                    // Concatenating with an empty string turns a null message into the text "null"
                    // instead of throwing.
                    ToastHelper.showTimed(getActivity(), "" + result.getMsg());
                }
            }
        });
    }

    /**
     * Clears any rows left from an earlier load, such as another tab, before showing the empty
     * message.
     */
    private void showEmptyState() {
        if (adapter != null) {
            adapter.clear();
        }
        binding.listView.showEmptyMessage(getString(R.string.u9));
    }

    /**
     * Ignores indexes outside the tab list, and ignores a reload request for the tab already
     * selected. Otherwise it records the tab and picks videoType (tab 0 gives 1, tab 1 gives 3,
     * tab 2 gives 0, tab 3 gives 2, so tapping the second tab requests type 3). It then recolors
     * every label and, if shouldReload is true, reloads from page 1.
     */
    public final void selectTab(int index, boolean shouldReload) {
        if (index < 0 || index >= tabViews.size()) {
            return;
        }
        // With shouldReload false, the same index still restyles the labels. This lets initView
        // style tab 0 even though selectedTab already starts at 0.
        if (selectedTab == index && shouldReload) {
            return;
        }
        selectedTab = index;
        if (index == 0) {
            videoType = 1;
        } else if (index == 1) {
            videoType = 3;
        } else if (index == 2) {
            videoType = 0;
        } else {
            videoType = 2;
        }
        for (int i = 0; i < tabViews.size(); i++) {
            MyTextViewNsScBold tabView = tabViews.get(i);
            if (tabView == null) {
                continue;
            }
            boolean selected = i == selectedTab;
            tabView.setTextColor(getColor(selected ? R.color.e1 : R.color.S));
            // A fresh drawable is loaded for each label and mutated, so changing its alpha leaves
            // other drawables from the same resource unchanged. Alpha 0 hides the underline on
            // unselected tabs while keeping its space.
            Drawable underline = ResourcesCompat.getDrawable(getResources(), R.drawable.I8, null);
            if (underline != null) {
                underline = underline.mutate();
                underline.setAlpha(selected ? 255 : 0);
            }
            tabView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, underline);
        }
        if (shouldReload) {
            resetPage();
        }
    }
}
