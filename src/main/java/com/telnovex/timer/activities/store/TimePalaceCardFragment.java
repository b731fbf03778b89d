/*
 * Shows the user's cards for one time palace in a two-column grid, fetched from the server ten at
 * a time. refresh resets to page 1 and calls loadPage, which sends getMyCard. Its handler builds
 * or replaces the adapter on page 1, appends on later pages, or shows a create-habit prompt when
 * page 1 comes back empty. The loading and hasMore fields are read by the pull-load layout through
 * the callback set in initView, and that callback drives reloads. loadPage relies on timePalaceId
 * and recyclerView, which initView sets; onResume and a return from the detail screen both reload
 * from page 1.
 */
package com.telnovex.timer.activities.store;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.habit.CreateGoodHabitActivity;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.CardData;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;
import com.telnovex.timer.views.GridDivider;


import app.prefs.AppSettings;

import app.util.ToastHelper;

import java.util.List;

import app.adapter.CardAdapter2;

import app.binding.PullLoadBinding;

import app.scroll.LoadMoreListener;

import app.habit.ui.BaseBindingFragment;

import retrofit2.Call;

public class TimePalaceCardFragment extends BaseBindingFragment<PullLoadBinding> {


    /**
     * Identifies a return from CardDetailActivity in onActivityResult, which then reloads from
     * page 1.
     */
    public static final int REQUEST_CODE_DETAIL = 1000;
    private String timePalaceId;
    private RecyclerView recyclerView;


    private CardAdapter2 adapter;

    /**
     * Next page to request: set to 2 after a non-empty first page and incremented after each
     * non-empty later page, so after page 2 loads the next load-more asks for page 3.
     */
    private int page = 1;
    /**
     * Reported to the pull-load layout through isLoading; set when a request starts and cleared in
     * both the success and failure handlers.
     */
    private boolean loading = false;
    private boolean hasMore = false;

    private void refresh() {
        page = 1;
        loadPage(page);
    }

    /**
     * The parameter shadows the field, so the handler's page == 1 checks test the page that was
     * requested, while updates go through TimePalaceCardFragment.this.page.
     */
    private void loadPage(int page) {
        loading = true;
        // Asks for page number page with a page size of 10, using the stored user's access token
        // and the current timePalaceId.
        Call call = RetrofitUtil.createApi(ClientService.class, getContext()).getMyCard(AppSettings.getUser(getContext()).getAccess_token(), timePalaceId, page, 10);
        APIHttpClient client = new APIHttpClient<>(getContext(), call);
        client.doRequest(new APIHttpResponseHandler() {
            @Override
            public void onSYouSuccess(Object data) {
                super.onSYouSuccess(data);
                loading = false;
                BaseModel baseModel = (BaseModel) data;
                // The server code is compared as the string "200"; any other code shows the
                // message, hides the loading view and leaves the list unchanged.
                if (baseModel.getCode().equals("200")) {
                    List<CardData> items = (List<CardData>) baseModel.getData();
                    if (items != null && items.size() > 0) {
                        // Page 1 replaces the content: the first load creates and attaches the
                        // adapter, later ones call setItems, so a refresh drops any pages appended
                        // earlier.
                        if (page == 1) {
                            TimePalaceCardFragment.this.page = 2;
                            if (adapter == null) {
                                adapter =
                                        new CardAdapter2(getContext(),items );
                                adapter.setOnItemClickListener((v, parent, position) -> onCardClick(v, parent, position));
                                recyclerView.setAdapter(adapter);
                            } else {
                                adapter.setItems(items);
                            }
                            hasMore = false;
                            loading = false;
                            // the cards take the place of an empty view an earlier load put up
                            getBinding().pullLoadLayout.showRecyclerView();
                            getBinding().pullLoadLayout.stopLoading();
                        } else {
                            TimePalaceCardFragment.this.page++;
                            adapter.appendItems(items);
                            hasMore = false;
                            loading = false;
                            getBinding().pullLoadLayout.stopLoading();
                            getBinding().pullLoadLayout.stopLoading();
                        }
                    } else {
                        if (page == 1) {
                            // An empty first page shows the prompt to create a habit
                            showAddHabitButton();
                        } else {
                            hasMore = true;
                            loading = false;
                            getBinding().pullLoadLayout.stopLoading();
                            getBinding().pullLoadLayout.stopLoading();
                        }
                    }
                } else {
                    ToastHelper.showTimed(getContext(), "" + baseModel.getMsg());
                    getBinding().pullLoadLayout.loadingView.setVisibility(View.GONE);
                    getBinding().pullLoadLayout.stopLoading();
                }
            }

            @Override
            public void onFailure(ResultError error, int code) {
                super.onFailure(error, code);
                loading = false;
                getBinding().pullLoadLayout.loadingView.setVisibility(View.GONE);
                getBinding().pullLoadLayout.stopLoading();
            }
        });
    }

    /**
     * position indexes adapter.getItems(). When is_new is 0, setCardNew is sent without waiting
     * for its reply, and the detail screen opens at once; the extra needs CardData to be
     * Parcelable or the cast throws.
     */
    private void onCardClick(View v, RecyclerView.ViewHolder holder, int position) {
        if (adapter.getItems() != null) {
            if (adapter.getItems().get(position).getIs_new() == 0) {
                markCardNew(adapter.getItems().get(position), position);
            }
            Intent intent = new Intent();
            intent.setClass(getContext(), CardDetailActivity.class);
            intent.putExtra("key", (Parcelable) adapter.getItems().get(position));
            intent.putExtra("time_palace_id", timePalaceId);
            startActivityForResult(intent, REQUEST_CODE_DETAIL);
        }
    }

    /**
     * Clears the adapter so old cards don't remain behind the prompt, then inflates it; the create
     * button is hidden, and gets no listener, whenever AppSettings.contains reports the
     * "habit_can_not_create" key.
     */
    private void showAddHabitButton() {
        if (adapter != null) {
            adapter.clear();
        }
        View header = LayoutInflater.from(getContext()).inflate(R.layout.e5, null);
        Button createButton = header.findViewById(R.id.L);
        boolean shouldHide = AppSettings.contains(getContext(), "habit_can_not_create");
        createButton.setVisibility(shouldHide ? View.GONE : View.VISIBLE);
        if (!shouldHide) {
            createButton.setOnClickListener(this::openCreateHabit);
        }
        getBinding().pullLoadLayout.showCustomView(header);
        getBinding().pullLoadLayout.stopLoading();
    }

    @Override
    public PullLoadBinding createBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return PullLoadBinding.inflate(inflater, container, false);
    }

    public final void openCreateHabit(View view) {
        // Starts CreateGoodHabitActivity with timePalaceId, using the launcher that the base class
        // provides.
        launcher.launchWithString(timePalaceId, CreateGoodHabitActivity.class);
    }

    /**
     * On code "200" sets is_new to 1 on the same CardData object and redraws only that position;
     * other codes show the server message, and failures are left to the base handler.
     */
    public final void markCardNew(CardData data, int position) {
        Call call = RetrofitUtil.createApi(ClientService.class, getContext()).setCardNew(AppSettings.getUser(getContext()).getAccess_token(), (data.getCard_id()));
        APIHttpClient client = new APIHttpClient<>(getContext(), call);
        client.doRequest(new APIHttpResponseHandler() {
            @Override
            public void onSYouSuccess(Object result) {
                super.onSYouSuccess(result);
                BaseModel baseModel = (BaseModel) result;
                if (baseModel.getCode().equals("200")) {
                    data.setIs_new(1);
                    adapter.notifyItemChanged(position);
                } else {
                    ToastHelper.showTimed(getContext(), baseModel.getMsg());
                }
            }

            @Override
            public void onFailure(ResultError error, int code) {
                super.onFailure(error, code);
            }
        });

    }

    @Override
    public void initView() {
        // Needs the fragment arguments to exist and to carry "time_palace_id".
        timePalaceId = getArguments().getString("time_palace_id");
        recyclerView = getBinding().pullLoadLayout.getRecyclerView();
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.addItemDecoration(new GridDivider(getActivity(), 20, 0, 2));
        getBinding().pullLoadLayout.stopLoading();
        getBinding().pullLoadLayout.setLoadMoreEnabled(true);
        // Both refresh and load-more restart at page 1, onLoadFailed retries the page held in the
        // field, and onLoadCompleted shows the create-habit prompt.
        getBinding().pullLoadLayout.setPullCallback(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                refresh();
            }

            @Override
            public void onLoadCompleted() {
                showAddHabitButton();
            }

            @Override
            public void onLoadFailed() {
                loadPage(page);
            }

            @Override
            public void onRefresh() {
                refresh();
            }

            @Override
            public boolean hasMore() {
                return hasMore;
            }

            @Override
            public boolean isLoading() {
                return loading;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code from the detail screen triggers a reload.
        if (requestCode == REQUEST_CODE_DETAIL) {
            refresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the first load after the view is set up also comes from here.
        refresh();
    }
}
