/*
 * Lists the signed-in user's debris items for one time palace id in a two-column grid, fetched ten
 * per page through ClientService.getMyDebris with the access token from AppSettings. Callbacks
 * registered on the PullToLoadView in initView call reload or fetchPage, and the fields page,
 * loading and noMoreData pass paging state between those callbacks and the asynchronous response
 * handler. Every resume, pull and refresh starts over at page 1. Tapping an item opens
 * CardCompoundActivity without waiting for a result.
 */
package com.telnovex.timer.activities.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evnefen.widget.PullToLoadView;
import com.telnovex.timer.R;
import app.adapter.DebrisAdapter;
import com.telnovex.timer.fragments.BaseFragment;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;
import app.util.ToastHelper;
import com.telnovex.timer.views.GridDivider;

import app.prefs.AppSettings;

import java.util.List;

import retrofit2.Call;

public class DebrisFragment extends BaseFragment {

    @BindView(R.id.pullToLoadView)
    public PullToLoadView pullToLoadView;
    private RecyclerView recyclerView;
    /**
     * Next page for load more: 2 after a non-empty page 1, then one higher after each non-empty
     * later page; failures and empty pages leave it as it is.
     */
    private int page = 1;
    /**
     * Set at the start of fetchPage and cleared when the reply or failure arrives; isLoading()
     * returns it.
     */
    private boolean loading = false;
    /**
     * Cleared again by any non-empty page, including a fresh page 1 after a reload.
     */
    private boolean noMoreData = false;
    private DebrisAdapter adapter;
    /**
     * Read from the arguments in initView; sent with each request and passed to
     * CardCompoundActivity under "key".
     */
    private String timePalaceId;

    public DebrisFragment() {
    }

    /**
     * Puts the id in the arguments under "time_palace_id", the key that initView reads back.
     */
    public DebrisFragment(String timePalaceId) {
        Bundle args = new Bundle();
        args.putString("time_palace_id", timePalaceId);
        setArguments(args);
    }

    @Override
    public void onContextAttached(Context context) {
    }

    @Override
    public void onAttachCompat(Context context) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_card;
    }

    @Override
    public View getHeaderView() {
        return null;
    }

    /**
     * Resets page before requesting page 1, whose non-empty reply replaces the adapter's items.
     */
    private void reload() {
        page = 1;
        fetchPage(1);
    }

    /**
     * Asks for targetPage with a page size of ten. The adapter and its click listener are built
     * only on the first non-empty page 1; later replies reuse it through setItems or appendItems.
     */
    private void fetchPage(int targetPage) {
        loading = true;
        ClientService clientService = RetrofitUtil.createApi(ClientService.class, getContext());
        com.telnovex.timer.model.User userSession = AppSettings.getUser(getContext());
        Call myDebris = clientService.getMyDebris(userSession.getAccess_token(), timePalaceId, targetPage, 10);
        new APIHttpClient<>(getContext(), myDebris).doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError error, int statusCode) {
                super.onFailure(error, statusCode);
                // A failed request leaves page unchanged, so the next load more retries the same
                // page.
                loading = false;
                pullToLoadView.stopLoading();
            }

            @Override
            public void onSYouSuccess(Object result) {
                super.onSYouSuccess(result);
                loading = false;
                BaseModel response = (BaseModel) result;
                // Only the string code "200" counts as success; any other code stops the spinner
                // and shows the server message as a toast, leaving the list as it is.
                if (response.getCode().equals("200")) {
                    final List datas = (List) response.getData();
                    if (datas != null && datas.size() > 0) {
                        if (targetPage == 1) {
                            page = 2;
                            if (adapter == null) {
                                adapter = new DebrisAdapter(DebrisFragment.this.getContext(), datas);
                                adapter.setOnItemClickListener((view, viewHolder, position) -> {
                                    onItemClick(view, viewHolder, position);
                                });
                                recyclerView.setAdapter(adapter);
                            } else {
                                adapter.setItems(datas);
                            }
                        } else {
                            page++;
                            adapter.appendItems(datas);
                        }
                        noMoreData = false;
                        loading = false;
                        pullToLoadView.showRecyclerView();
                        pullToLoadView.stopLoading();
                    } else {
                        // An empty page 1 shows the blank debris layout. An empty later page sets
                        // noMoreData, which hasLoadedAllItems() reports.
                        if (targetPage == 1) {
                            showBlankView();
                        } else {
                            noMoreData = true;
                            loading = false;
                            pullToLoadView.showRecyclerView();
                            pullToLoadView.stopLoading();
                        }
                    }
                } else {
                    pullToLoadView.stopLoading();
                    ToastHelper.showTimed(DebrisFragment.this.getContext(), "" + response.getMsg());
                }
            }

            // Passes the time palace id under "key" and the tapped item, as a Parcelable, under
            // "item"; it uses startActivity, so only the reload in onResume follows the compound
            // screen closing.
            private void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                if (adapter.getItems() != null) {
                    DebrisFragment.this.startActivity(new Intent().putExtra("key", timePalaceId)
                            .putExtra("item", (Parcelable) adapter.getItems().get(position))
                            .setClass(DebrisFragment.this.getContext(), CardCompoundActivity.class));
                }
            }
        });
    }


    /**
     * Empties the adapter if one exists and shows the blank debris layout; the adapter stays on
     * the RecyclerView for a later page 1 to refill.
     */
    private void showBlankView() {
        if (adapter != null) {
            adapter.clear();
        }
        pullToLoadView.showCustomLayout(R.layout.layout_blank_debris);
        pullToLoadView.stopLoading();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // nothing runs ButterKnife on this page, so the list view is looked up here
        pullToLoadView = view.findViewById(R.id.pullToLoadView);
        // getArguments() must hold a bundle here, as the one-argument constructor provides.
        timePalaceId = getArguments().getString("time_palace_id");
        recyclerView = pullToLoadView.getRecyclerView();
        //添加layoutmanager
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        //添加分割线
        recyclerView.addItemDecoration(new GridDivider(getActivity(), 20, getResources().getColor(R.color.transparent), 2));
        pullToLoadView.showRecyclerView();
        pullToLoadView.setLoadMoreEnabled(true);
        // Refresh and pull-down restart from page 1; load more requests the stored next page.
        pullToLoadView.setPullCallback(new com.evnefen.widget.PullCallback() {
            @Override
            public void onRefresh() {
                reload();
            }

            @Override
            public void onLoadMore() {
                fetchPage(page);
            }

            @Override
            public void onEmpty() {
                showBlankView();
            }

            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            public boolean hasLoadedAllItems() {
                return noMoreData;
            }

            @Override
            public void onPullDown() {
                reload();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads page 1, replacing any pages loaded before.
        reload();
    }

}
