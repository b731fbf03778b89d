/*
 * Shows the signed-in user's cards for one time palace id in a two-column grid, loaded ten at a
 * time through ClientService.getMyCard with the access token from AppSettings. The PullToLoadView
 * callbacks registered in initView drive fetchPage, and the fields page, loading and noMoreData
 * carry paging state between those callbacks and the asynchronous response handler. The list
 * restarts at page 1 on every resume, pull or refresh, and whenever the detail screen returns.
 * Tapping a card whose is_new is 0 also sends setCardNew before CardDetailActivity opens for a
 * result.
 */
package com.telnovex.timer.activities.store;

import androidx.annotation.Nullable;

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
import app.adapter.CardAdapter;
import com.telnovex.timer.fragments.BaseFragment;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.CardData;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;
import app.util.LogUtil;
import app.util.ToastHelper;
import com.telnovex.timer.views.GridDivider;

import app.prefs.AppSettings;

import java.util.List;

import retrofit2.Call;

public class CardFragment extends BaseFragment {

    /**
     * Request code for the CardDetailActivity launch; onActivityResult reloads the list when it
     * sees this code, whatever the result code.
     */
    public static final int REQUEST_CODE_DETAIL = 1000;

    @BindView(R.id.pullToLoadView)
    public PullToLoadView pullToLoadView;

    private RecyclerView recyclerView;

    /**
     * Next page to request on load more. A non-empty page 1 sets it to 2 and each non-empty later
     * page adds one, so after pages 1 and 2 arrive it is 3; failed or empty replies leave it
     * unchanged.
     */
    private int page = 1;
    /**
     * True from the start of fetchPage until a reply or failure arrives; isLoading() hands it to
     * the PullToLoadView callback.
     */
    private boolean loading = false;
    /**
     * Set when a page after the first comes back empty and cleared by any non-empty page; reported
     * through hasLoadedAllItems().
     */
    private boolean noMoreData = false;
    private CardAdapter adapter;
    /**
     * Filled from the arguments in initView, then sent with every card request and passed on to
     * the detail screen.
     */
    private String timePalaceId;

    public CardFragment() {
    }

    /**
     * Stores the id under "time_palace_id" in the arguments bundle, which initView reads back; a
     * fragment built with the empty constructor needs arguments holding that key before its view
     * is set up.
     */
    public CardFragment(String timePalaceId) {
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
     * Resets the counter and requests page 1, whose non-empty reply replaces the adapter's items
     * instead of appending to them.
     */
    private void reload() {
        page = 1;
        fetchPage(1);
    }

    /**
     * Requests targetPage with a page size of ten and handles the reply asynchronously: page 1
     * fills or replaces the list, later pages append, and an empty page either shows the blank
     * layout (page 1) or marks the end of the list.
     */
    private void fetchPage(int targetPage) {
        loading = true;
        ClientService clientService = RetrofitUtil.createApi(ClientService.class, getContext());
        com.telnovex.timer.model.User userSession = AppSettings.getUser(getContext());
        Call myCard = clientService.getMyCard(userSession.getAccess_token(), timePalaceId, targetPage, 10);
        new APIHttpClient<>(getContext(), myCard).doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError error, int statusCode) {
                super.onFailure(error, statusCode);
                // A failure only clears the loading state, so page keeps its value and the next
                // load more asks for the same page again.
                loading = false;
                pullToLoadView.stopLoading();
            }

            @Override
            public void onSYouSuccess(Object result) {
                super.onSYouSuccess(result);
                loading = false;
                BaseModel response = (BaseModel) result;
                // The status code is compared as the string "200"; any other code stops the
                // spinner and shows the server message as a toast, leaving the list unchanged.
                if (response.getCode().equals("200")) {
                    final List datas = (List) response.getData();
                    if (datas != null && datas.size() > 0) {
                        // The adapter and its click listener are created once, on the first
                        // non-empty page 1. Later reloads swap its data through setItems.
                        if (targetPage == 1) {
                            page = 2;
                            if (adapter == null) {
                                adapter = new CardAdapter(CardFragment.this.getContext(), datas);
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
                        if (targetPage == 1) {
                            // An empty page 1 clears any existing items and swaps in the blank
                            // card layout.
                            showBlankView();
                        } else {
                            LogUtil.log("showDate");
                            noMoreData = true;
                            loading = false;
                            pullToLoadView.showRecyclerView();
                            pullToLoadView.stopLoading();
                        }
                    }
                } else {
                    pullToLoadView.stopLoading();
                    ToastHelper.showTimed(CardFragment.this.getContext(), "" + response.getMsg());
                }
            }

            // Looks up the tapped item by adapter position; the same object is used as a CardData
            // and as a Parcelable.
            private void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                if (adapter.getItems() != null) {
                    // a card that is still new gets marked as seen before opening its details
                    if (((CardData) adapter.getItems().get(position)).getIs_new() == 0) {
                        openCard((CardData) adapter.getItems().get(position), position);
                    }
                    Intent intent = new Intent();
                    intent.setClass(CardFragment.this.getContext(), CardDetailActivity.class);
                    intent.putExtra("key", (Parcelable) adapter.getItems().get(position));
                    intent.putExtra("time_palace_id", timePalaceId);
                    // Started for a result so that returning from the detail screen runs the
                    // reload in onActivityResult.
                    CardFragment.this.startActivityForResult(intent, REQUEST_CODE_DETAIL);
                }
            }
        });
    }


    /**
     * Sends setCardNew for the card's id without waiting for it before the detail screen opens. On
     * code "200" it sets is_new to 1 on that same CardData object and refreshes only its row; any
     * other code shows the server message.
     */
    private void openCard(CardData cardData, int position) {
        ClientService clientService = RetrofitUtil.createApi(ClientService.class, getContext());
        com.telnovex.timer.model.User userSession = AppSettings.getUser(getContext());
        Call setCardNew = clientService.setCardNew(userSession.getAccess_token(), cardData.getCard_id());
        new APIHttpClient<>(getContext(), setCardNew).doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError error, int statusCode) {
                super.onFailure(error, statusCode);
            }

            @Override
            public void onSYouSuccess(Object result) {
                super.onSYouSuccess(result);
                BaseModel response = (BaseModel) result;
                if (response.getCode().equals("200")) {
                    cardData.setIs_new(1);
                    adapter.notifyItemChanged(position);
                } else {
                    ToastHelper.showTimed(CardFragment.this.getContext(), response.getMsg());
                }
            }
        });
    }

    /**
     * Empties the adapter if there is one, shows the blank card layout and stops the spinner; the
     * adapter stays attached, so a later non-empty page 1 refills it through setItems.
     */
    private void showBlankView() {
        if (adapter != null) {
            adapter.clear();
        }
        pullToLoadView.showCustomLayout(R.layout.layout_blank_card);
        pullToLoadView.stopLoading();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // nothing runs ButterKnife on this page, so the list view is looked up here
        pullToLoadView = view.findViewById(R.id.pullToLoadView);
        timePalaceId = getArguments().getString("time_palace_id");
        recyclerView = pullToLoadView.getRecyclerView();
        //添加layoutmanager
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        //添加分割线
        recyclerView.addItemDecoration(new GridDivider(getActivity(), 20, getResources().getColor(R.color.transparent), 2));
        pullToLoadView.showRecyclerView();
        pullToLoadView.setLoadMoreEnabled(true);
        // Refresh and pull-down both restart from page 1, load more fetches the stored next page,
        // and onEmpty shows the blank layout.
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
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only REQUEST_CODE_DETAIL is handled, and its result code and data are ignored, so any
        // return from the detail screen reloads.
        switch (requestCode) {
            case REQUEST_CODE_DETAIL:
                reload();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads page 1, so pages added by earlier load-mores are replaced by the
        // first page alone.
        reload();
    }

}
