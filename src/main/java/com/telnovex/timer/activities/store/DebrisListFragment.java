/*
 * Shows a two-column grid of items for one palace id, fetched from the server ten at a time with
 * the signed-in user's access token. initView wires the pull-to-load view's callbacks to
 * loadDebris, and onResume reloads from the first page each time the fragment returns. The shared
 * fields page, isLoad and noMore carry paging state between the callbacks and the response
 * handler. A "200" response with items builds or refills the adapter for page 1 and appends for
 * later pages. An empty first page switches to a custom empty layout, while an empty later page
 * sets noMore.
 */
package com.telnovex.timer.activities.store;

import androidx.annotation.NonNull;

import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnovex.timer.R;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;
import com.telnovex.timer.views.GridDivider;


import app.adapter.DebrisAdapter;
import app.binding.PullLoadBinding;
import app.habit.ui.BaseBindingFragment;
import app.prefs.AppSettings;
import app.scroll.LoadMoreListener;
import app.util.ToastHelper;

import retrofit2.Call;

import java.util.List;

public class DebrisListFragment extends BaseBindingFragment<PullLoadBinding> {

    /**
     * The list view taken from the pull-to-load view; it receives the adapter on the first
     * non-empty load.
     */
    private RecyclerView recyclerView;
    private DebrisAdapter adapter;
    /**
     * Next page to fetch: set to 2 after a first page arrives and incremented after each appended
     * page.
     */
    private int page = 1;
    /**
     * True from the start of a request until its response handler runs; isLoading() reports it to
     * the pull-to-load view.
     */
    private boolean isLoad = false;
    /**
     * Set when a later page comes back empty and cleared whenever a page has items; hasMore()
     * reports it.
     */
    private boolean noMore = false;
    private String palaceId;

    @Override
    public void initView() {
        // getArguments() must not be null here, so the fragment has to be created with an
        // arguments bundle; the id is sent with every request and passed on to the detail screen.
        palaceId = getArguments().getString("time_palace_id");
        recyclerView = getBinding().pullLoadView.getRecyclerView();
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.addItemDecoration(new GridDivider(getActivity(), 20, 0, 2));
        getBinding().pullLoadView.showRecyclerView();
        getBinding().pullLoadView.setLoadMoreEnabled(true);
        getBinding().pullLoadView.setPullCallback(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                page = 1;
                loadDebris(page);
            }

            @Override
            public void onLoadCompleted() {
                showEmptyView();
            }

            @Override
            public void onLoadFailed() {
                // Retries with whatever value page currently holds.
                loadDebris(page);
            }

            @Override
            public void onRefresh() {
                page = 1;
                loadDebris(page);
            }

            @Override
            public boolean hasMore() {
                return noMore;
            }

            @Override
            public boolean isLoading() {
                return isLoad;
            }
        });

    }

    /**
     * Clears the adapter first so stale items do not reappear when the list is shown again. Used
     * both by onLoadCompleted and for an empty first page.
     */
    private void showEmptyView() {
        if (adapter != null) adapter.clear();
        getBinding().pullLoadView.showCustomLayout(R.layout.f5);
        getBinding().pullLoadView.stopLoading();
    }

    /**
     * Here requestedPage is sent in the request, so the page fetched and the replace/append choice always
     * match.
     */
    private void loadDebris(int requestedPage) {
        // Set before the request so that isLoading() reports true while it is in flight.
        isLoad = true;
        ClientService mService = RetrofitUtil.createApi(ClientService.class, getContext());
        Call result = mService.getMyDebris(AppSettings.getUser(getContext()).getAccess_token(), palaceId, requestedPage, 10);
        APIHttpClient<BaseModel<List>> mRequest = new APIHttpClient<>(getContext(), result);
        mRequest.doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError error, int errorCode) {
                super.onFailure(error, errorCode);
                // Only the flag is reset on failure; page and the shown items stay unchanged.
                isLoad = false;
            }

            @Override
            public void onSYouSuccess(Object response) {
                super.onSYouSuccess(response);
                isLoad = false;
                BaseModel<List> model = (BaseModel<List>) response;
                if (model.getCode().equals("200")) {
                    List debris = model.getData();
                    if (debris != null && debris.size() > 0) {
                        // A first page replaces the list. page becomes 2 so the next load-more
                        // asks for page 2; with pages 1, 2 and 3 arriving in turn, page ends at 4.
                        if (requestedPage == 1) {
                            page = 2;
                            // The adapter is created once, and the click listener is attached only
                            // then; later first-page loads reuse it through setItems.
                            if (adapter == null) {
                                adapter = new DebrisAdapter(getContext(), debris);
                                adapter.setOnItemClickListener((view, holder, position) -> {
                                    if (adapter.getItems() != null) {
                                        // The clicked item is cast to Parcelable, so every item
                                        // the adapter holds must implement it; it goes to the
                                        // detail screen with the palace id under "key".
                                        startActivity(new Intent().putExtra("key", palaceId).putExtra("item", (Parcelable) adapter.getItems().get(position)).setClass(getContext(), CardCompoundActivity.class));
                                    }
                                });
                                recyclerView.setAdapter(adapter);
                            } else {
                                adapter.setItems(debris);
                            }
                        } else {
                            page++;
                            adapter.appendItems(debris);
                        }
                        noMore = false;
                        isLoad = false;
                        getBinding().pullLoadView.showRecyclerView();
                        getBinding().pullLoadView.stopLoading();
                    } else {
                        // An empty first page shows the empty layout; an empty later page keeps
                        // the current items and only marks the end with noMore.
                        if (requestedPage == 1) {
                            showEmptyView();
                        } else {
                            noMore = true;
                            isLoad = false;
                            getBinding().pullLoadView.showRecyclerView();
                            getBinding().pullLoadView.stopLoading();
                        }
                    }
                } else {
                    // Any code other than "200" only shows the server message as a toast and
                    // leaves the list as it was; appending "" turns a null message into text.
                    ToastHelper.showTimed(getContext(), model.getMsg() + "");
                }

            }
        });
    }

    @Override
    public PullLoadBinding createBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return PullLoadBinding.inflate(inflater, parent, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // initView sends no request itself, so the list is fetched here, and returning from the
        // detail screen refreshes it from page 1.
        page = 1;
        loadDebris(1);
    }

}
