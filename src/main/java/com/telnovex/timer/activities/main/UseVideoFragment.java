/*
 * Shows a paged list of videos for one category inside a PullToLoadView and opens a player screen
 * when a row is tapped. initView binds the views and wires the adapter and pull callbacks, then
 * initData loads page 1. loadPage asks the server for 10 videos at a time. Its response handler
 * replaces or appends rows and updates the shared page, loading and noMore fields that the pull
 * callbacks read back. Both adapter and pullToLoadView must be set by initView before any response
 * is handled.
 */
package com.telnovex.timer.activities.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnefen.widget.PullToLoadView;
import com.evnefen.widget.PullCallback;
import com.telnovex.timer.R;
import app.adapter.VideoAdapter;
import com.telnovex.timer.fragments.BaseFragment;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.Video;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.RetrofitUtil;
import app.util.DensityUtil;
import app.util.ToastHelper;
import com.telnovex.timer.views.ListDividerDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import app.prefs.AppSettings;

/**
 * Description :看使用视频
 */
public class UseVideoFragment extends BaseFragment {

    /**
     * Supplies the RecyclerView, the empty message, the stop-loading call and the pull gestures
     * used throughout this fragment.
     */
    @BindView(R.id.pull_to_load_view)
    public PullToLoadView pullToLoadView;
    private VideoAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Next page to ask for, counted from 1. It rises by one after each non-empty response, so
     * after page 1 arrives it holds 2.
     */
    private int page = 1;
    /**
     * Read by the isLoading() callback. Each success response sets it back to false.
     */
    private boolean loading = false;
    private boolean noMore = false;
    /**
     * Sent as the category argument of getVideoList, so each instance lists one category.
     */
    private int category;


    public UseVideoFragment(int category) {
        this.category = category;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_pulltoloadview;
    }

    @Override
    public View onCreateView() {
        return null;
    }

    @Override
    public void initData(Context context) {
        // The first load, made once the view has been set up.
        request();
    }

    @Override
    public void onDetach(Context context) {

    }


    /**
     * Always restarts from page 1. It is used for the first load, for pull-to-refresh and by the
     * onPullDown() callback.
     */
    private void request() {
        page = 1;
        loadPage(page);
    }

    /**
     * position indexes the adapter's current list, so it is only valid for rows shown from the
     * latest setItems/appendItems.
     */
    private void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), ShowVideo1Activity.class);
        intent.putExtra("video_url", adapter.getItems().get(position).getVideo_address());
        startActivity(intent);
    }

    private void loadPage(final int page) {
        // The isLoading() callback returns this flag, so it must be set before the request goes out.
        loading = true;
        // Sends the user's access token, the category, the requested page and a page size of 10.
        Call call = RetrofitUtil.createApi(ClientService.class, getContext()).getVideoList(AppSettings.getUser(getContext()).getAccess_token(), category, page, 10);
        new APIHttpClient<BaseModel<List<Video>>>(getContext(), call)
                .doRequest(new APIHttpResponseHandler() {
                    @Override
                    public void onSYouSuccess(Object response) {
                        super.onSYouSuccess(response);
                        loading = false;
                        BaseModel<List<Video>> model = (BaseModel<List<Video>>) response;
                        // The code is compared as a string. Any other code only shows the server
                        // message, although loading was already cleared just above.
                        if (model.getCode().equals("200")) {
                            List<Video> videos = model.getData();
                            if (videos != null && videos.size() > 0) {
                                // Tests the page that was requested, not the field. After a
                                // refresh the page 1 response replaces the rows and the field
                                // becomes 2. onLoadMore then asks for page 2, which is appended,
                                // and the field becomes 3.
                                if (page == 1) {
                                    adapter.setItems(videos);
                                } else {
                                    adapter.appendItems(videos);
                                }
                                // Qualified because the parameter page hides the field.
                                UseVideoFragment.this.page++;
                                noMore = false;
                                loading = false;
                                pullToLoadView.showContent();
                            } else {
                                // An empty first page clears the list and shows the empty text. An
                                // empty later page keeps the rows and sets noMore, which
                                // hasLoadedAllItems() returns.
                                if (page == 1) {
                                    showEmptyState();
                                } else {
                                    noMore = true;
                                    loading = false;
                                    pullToLoadView.showContent();
                                }
                            }
                        } else {
                            // String concatenation turns a null message into the text "null"
                            // instead of throwing.
                            ToastHelper.showTimed(getContext(), "" + model.getMsg());
                        }
                    }

                });
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // pullToLoadView is the @BindView field, bound here to the inflated layout.
        ButterKnife.bind(this, view);
        // The list lives inside pullToLoadView, so the decoration, layout manager and adapter are
        // set on it.
        recyclerView = pullToLoadView.getRecyclerView();
        recyclerView.addItemDecoration(new ListDividerDecoration(Objects.requireNonNull(getActivity()), DensityUtil.dp2px(Objects.requireNonNull(getActivity()), 0.5), DensityUtil.dip2px(Objects.requireNonNull(getActivity()), 15.0F), R.color.color_dcdcdc));
        recyclerView.setLayoutManager(new LinearLayoutManager(Objects.requireNonNull(getActivity())));

        pullToLoadView.setLoadMoreEnabled(true);

        // Every gesture runs on the same page, loading and noMore fields that loadPage updates.
        pullToLoadView.setPullCallback(new PullCallback() {
            @Override
            public void onEmpty() {
                showEmptyState();
            }

            @Override
            public void onPullDown() {
                request();
            }

            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            public boolean hasLoadedAllItems() {
                return noMore;
            }

            @Override
            public void onLoadMore() {
                // Asks for the field page, which is the first page not yet loaded.
                loadPage(page);
            }

            @Override
            public void onRefresh() {
                request();
            }

        });

        adapter = new VideoAdapter(getContext(), new ArrayList<>());
        // The method reference matches the listener's (view, holder, position) signature.
        adapter.setOnItemClickListener(this::onItemClick);
        recyclerView.setAdapter(adapter);
    }


    /**
     * Empties the list, then shows the empty text and ends the loading indicator. The null check
     * covers a call made before initView has created the adapter.
     */
    private void showEmptyState() {
        if (adapter != null) {
            adapter.clear();
        }
        pullToLoadView.showEmptyMessage("暂无视频");
        pullToLoadView.stopLoading();
    }


}
