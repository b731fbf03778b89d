/*
 * Shows the cards of one set in a two-column grid, with an empty placeholder item always at
 * position 0, loaded from the server ten at a time. Tapping the placeholder opens
 * CreateCardActivity for a new card. Tapping any other card toggles its operation controls, whose
 * child clicks edit the card, toggle its award status, or delete it after confirmation. The fields
 * page, loading and loadedAll are shared between loadPage and the pull callback. A RESULT_OK from
 * CreateCardActivity reloads from page 1, which clears the list back to the placeholder before the
 * new items are appended.
 */
package com.telnovex.timer.activities.store;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.CardData;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;
import com.telnovex.timer.views.dialog.CardDeleteDialog;

import app.adapter.CardAdapter;
import app.binding.PullLoadBinding2;
import app.prefs.AppSettings;
import app.scroll.LoadMoreListener;
import app.util.ToastHelper;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡牌组详情页
 */

public class CardSetActivity extends BaseActivity<PullLoadBinding2> {

    /**
     * Used for both creating and editing; onActivityResult reloads only when this code comes back
     * with RESULT_OK.
     */
    public static final int REQUEST_CREATE_CARD = 1000;

    public RecyclerView recyclerView;
    public CardAdapter adapter;

    /**
     * Read from the "key" extra; it is passed on to CreateCardActivity and sent with every page
     * request.
     */
    public String setId;

    @Override
    public PullLoadBinding2 createBinding() {
        return PullLoadBinding2.inflate(getLayoutInflater());
    }

    @Override
    public int getLayoutId() {
        return R.layout.s;
    }

    @Override
    public void bindData() {
        setStatusBarStyle(false, R.color.n);
        findViewById(R.id.J8).setBackgroundResource(R.color.n);
        binding.titleBar.titleText.setText(getString(R.string.E4));
        binding.titleBar.titleText.setTextColor(Color.WHITE);
        binding.titleBar.backButton.setOnClickListener(this::onBackClicked);
        binding.titleBar.backButton.setBackgroundResource(R.drawable.Qb);

        setId = getIntent().getStringExtra("key");

        initRecyclerView();
        refreshFirstPage();

    }


    public final void initRecyclerView() {
        recyclerView = binding.pullLoadView.getRecyclerView();
        // Two cards per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);

        binding.pullLoadView.swipeRefreshLayout.setEnabled(true);
        // Pull to refresh and load-more both restart from page 1; a failed load retries the
        // current page.
        binding.pullLoadView.setPullCallback(new LoadMoreListener() {
            @Override
            public void onLoadFailed() {
                // Retries with the field page, which loadPage advances only after a non-empty
                // page.
                loadPage(page);
            }

            @Override
            public void onLoadCompleted() {
            }

            @Override
            public void onLoadMore() {
                refreshFirstPage();
            }

            @Override
            public void onRefresh() {
                refreshFirstPage();
            }

            @Override
            public boolean hasMore() {
                return loadedAll;
            }

            @Override
            public boolean isLoading() {
                return loading;
            }
        });

        // Position 0 is always an empty CardData that onItemClicked treats as the add button, so
        // every rebuild of the list must put it back first.
        List<CardData> cards = new ArrayList<>();
        CardData addCard = new CardData();
        cards.add(0, addCard);

        adapter = new CardAdapter(getActivity(), cards);

        adapter.setOnItemClickListener(this::onItemClicked);

        adapter.setListener(this::onItemChildClicked);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Position 0 starts card creation; any other position only toggles that card's operation
     * controls in the adapter.
     */
    public final void onItemClicked(View view, RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), CreateCardActivity.class);
            intent.putExtra("key", setId);
            startActivityForResult(intent, REQUEST_CREATE_CARD);
            return;
        }

        adapter.toggleOperate(position);

    }


    /**
     * Position indexes the adapter's own list, which includes the placeholder, so it points
     * straight at the tapped card. Operate 0 edits, 1 toggles the award flag, and any other value
     * deletes.
     */
    public final void onItemChildClicked(int position, int operate) {
        if (operate == 0) {//修改
            Intent intent = new Intent();
            intent.setClass(getActivity(), CreateCardActivity.class);
            // The existing card goes in the "data" extra together with the set id, and the same
            // request code makes a successful edit reload the list.
            intent.putExtra("data", adapter.getItems().get(position));
            intent.putExtra("key", setId);
            startActivityForResult(intent, REQUEST_CREATE_CARD);
        } else if (operate == 1) {//奖品
            toggleCardStatus(adapter.getItems().get(position), position);
        } else {//删除
            CardDeleteDialog dialog = new CardDeleteDialog(getActivity());
            dialog.setDeleteListener(() -> {
                // The position captured when the dialog opened is used when it is confirmed.
                deleteCardAt(position);
            });
            dialog.show();
        }
    }

    public final void deleteCardAt(int position) {
        CardData card = adapter.getItems().get(position);
        deleteCard(card, position);
    }

    private void onBackClicked(View view) {
        finish();
    }


    public final void deleteCard(CardData card, int position) {
        // The card is deleted on the server by its id, using the stored user's token.
        Call<BaseModel> call = RetrofitUtil.createApi(ClientService.class, getActivity()).deleteCard(AppSettings.getUser(this).getAccess_token(), card.getCard_id());
        new APIHttpClient<BaseModel>(getActivity(), call).doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError resultError, int code) {
                super.onFailure(resultError, code);
            }

            @Override
            public void onSYouSuccess(Object response) {
                super.onSYouSuccess(response);
                BaseModel data = (BaseModel) response;
                if (data.getCode().equals("200")) {
                    // The local item is removed only after the server confirms with "200"; any
                    // other code shows the message and leaves the list unchanged.
                    adapter.getItems().remove(position);
                    adapter.notifyItemRemoved(position);
                    // For example, with 6 items before removing position 2, the count becomes 5
                    // and the range covers positions 2 to 4.
                    adapter.notifyItemRangeChanged(position, adapter.getItemCount() - position);
                } else {
                    ToastHelper.showTimed(getActivity(), data.getMsg());
                }
            }
        });
    }


    /**
     * 设置卡牌状态
     */
    public final void toggleCardStatus(CardData card, int position) {
        // 0 becomes 1, and any other value becomes 0. For example, a card with isAward 1 is sent
        // 0.
        int targetStatus = 0;
        if (card.getIsAward() == 0) {
            targetStatus = 1;
        }
        Call<BaseModel> call = RetrofitUtil.createApi(ClientService.class, getActivity()).setCardStatus(AppSettings.getUser(this).getAccess_token(), card.getCard_id(), targetStatus);
        // An effectively final copy is needed so the anonymous handler can read it.
        int finalTargetStatus = targetStatus;
        new APIHttpClient<BaseModel>(getActivity(), call).doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError resultError, int code) {
                super.onFailure(resultError, code);
            }

            @Override
            public void onSYouSuccess(Object response) {
                super.onSYouSuccess(response);
                BaseModel data = (BaseModel) response;
                if (data.getCode().equals("200")) {
                    // The local card changes only after a "200" reply; its operation controls are
                    // hidden and just that item is redrawn.
                    card.setIsAward(finalTargetStatus);
                    card.setShowOperate(0);
                    adapter.notifyItemChanged(position);
                } else {
                    ToastHelper.showTimed(getActivity(), data.getMsg());
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or result leaves the list as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CREATE_CARD) {
            refreshFirstPage();
        }
    }

    /**
     * The caller must notify the adapter afterwards; this method only changes the backing list.
     */
    private void resetAdapterWithPlaceholder() {
        adapter.getItems().clear();

        CardData addCard = new CardData();
        adapter.getItems().add(0, addCard);
    }


    /**
     * The next page to request; it starts at 1 and is incremented after each non-empty page.
     */
    public int page = 1;
    public boolean loading = false;
    // set once a page comes back empty
    public boolean loadedAll = false;

    /**
     * The list itself is cleared only when the first-page reply succeeds, so on failure the old
     * items stay visible.
     */
    private void refreshFirstPage() {
        page = 1;
        loadPage(page);
    }

    /**
     * 请求数据
     */
    private void loadPage(int page) {
        // Read by the pull callback's isLoading. It is set back to false when the request ends,
        // whatever the outcome.
        loading = true;
        // Ten cards per page; the parameter page hides the field of the same name inside this
        // method.
        Call<BaseModel<List<CardData>>> call = RetrofitUtil.createApi(ClientService.class, getActivity()).getSetCard(AppSettings.getUser(getActivity()).getAccess_token(),
                setId, page, 10);
        new APIHttpClient<BaseModel<List<CardData>>>(getActivity(), call).doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError resultError, int code) {
                super.onFailure(resultError, code);
                binding.pullLoadView.stopLoading();
                loading = false;
            }

            @Override
            public void onSYouSuccess(Object response) {
                super.onSYouSuccess(response);
                BaseModel<List<CardData>> data = (BaseModel<List<CardData>>) response;
                if (data.getCode().equals("200")) {
                    List<CardData> list = data.getData();
                    // This checks the requested page, not the field. Clearing to the placeholder
                    // first makes a refresh replace the list instead of appending duplicates.
                    if (page == 1) {
                        resetAdapterWithPlaceholder();
                        adapter.notifyDataSetChanged();
                    }
                    if (list != null && list.size() > 0) {
                        adapter.getItems().addAll(list);
                        adapter.notifyDataSetChanged();
                        // The qualified name reaches the field past the parameter. For example,
                        // after page 1 returns ten cards, the field becomes 2 and the list holds
                        // 11 items including the placeholder.
                        CardSetActivity.this.page++;
                        loadedAll = false;
                    } else {
                        // A null or empty page appends nothing and leaves page unchanged.
                        loadedAll = true;
                    }
                    binding.pullLoadView.stopLoading();
                    loading = false;
                } else {
                    // On every path, stopLoading is called and loading is cleared, so the pull
                    // view is never left waiting.
                    ToastHelper.showTimed(getActivity(), data.getMsg() + "");
                    binding.pullLoadView.stopLoading();
                    loading = false;
                }
            }
        });
    }

}
