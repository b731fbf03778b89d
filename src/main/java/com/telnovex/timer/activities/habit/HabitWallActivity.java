/*
 * Shows a paged, two-column grid of finished habits for the "key" extra of the launching intent,
 * and opens HabitWallDetailActivity for a tapped habit. initViews wires the pull-to-load callbacks
 * and requests page 1. loadHabits sends a request for one page of 10 items. Its asynchronous
 * handler then updates the adapter and the page, loading and reachedEnd fields, which the
 * callbacks read back. A first page replaces the list and any later page is appended, so page must
 * match the request that produced each response.
 */
package com.telnovex.timer.activities.habit;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.HabitsAdapter;
import app.binding.PullListBinding2;
import app.prefs.AppSettings;
import app.scroll.LoadMoreListener;
import app.util.ToastHelper;

import com.evnefen.widget.PullToLoadView;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.FinishHabits;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;

import retrofit2.Call;

import java.util.List;

public class HabitWallActivity extends BaseActivity<PullListBinding2> {
    public HabitsAdapter adapter;
    /**
     * Set true when a request starts and cleared as soon as either a response or a failure
     * arrives; the pull-to-load view reads it through isLoading.
     */
    public boolean loading = false;
    /**
     * Becomes true only when a page after the first comes back empty, and goes back to false after
     * any non-empty page.
     */
    public boolean reachedEnd = false;

    public RecyclerView recyclerView;

    /**
     * Next page to request: reset to 1 by reloadFirstPage, set to 2 after a non-empty first page,
     * then incremented after each non-empty later page, so pages 1 and 2 loaded leave it at 3.
     */
    public int page = 1;

    public TextView titleView;
    public ImageView backButton;
    public PullToLoadView pullToLoadView;

    @Override
    public PullListBinding2 createBinding() {
        return PullListBinding2.inflate(getLayoutInflater());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_habit_wall;
    }

    @Override
    public void initViews() {
        titleView = binding.toolbarLayout.titleText;
        backButton = binding.toolbarLayout.backImage;
        pullToLoadView = binding.refreshList;
        backButton.setOnClickListener(this::onBackClick);
        backButton.setImageResource(R.drawable.ic_back);
        titleView.setText(getString(R.string.habit_wall_title));

        recyclerView = pullToLoadView.getRecyclerView();

        // The list starts linear; the two-column grid replaces this only when the first non-empty
        // page creates the adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        pullToLoadView.setLoadMoreEnabled(true);
        pullToLoadView.setPullCallback(new LoadMoreListener() {

            @Override
            public void onLoadMore() {
                reloadFirstPage();
            }

            @Override
            public void onLoadCompleted() {
                showEmptyState();
            }

            @Override
            public void onLoadFailed() {
                // Retries whatever page the page field currently holds.
                loadHabits(page);
            }

            @Override
            public void onRefresh() {
                reloadFirstPage();
            }

            @Override
            public boolean hasMore() {
                return reachedEnd;
            }

            @Override
            public boolean isLoading() {
                return loading;
            }
        });
        // Loads page 1 as soon as the views are wired.
        reloadFirstPage();
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Resetting page before the request keeps the counter consistent with the first-page branch of
     * the response handler.
     */
    private void reloadFirstPage() {
        page = 1;
        loadHabits(1);
    }

    /**
     * Swaps the list for the empty-list layout and stops the loading indicator, used both for an
     * empty first page and by onLoadCompleted.
     */
    private void showEmptyState() {
        pullToLoadView.showCustomLayout(R.layout.view_empty_list);
        pullToLoadView.stopLoading();
    }

    public void loadHabits(int targetPage) {
        loading = true;
        ClientService service = RetrofitUtil.createApi(ClientService.class, getActivity());
        // Uses the stored user's access token and asks for targetPage with a page size of 10.
        Call<BaseModel<FinishHabits>> call = service.finishHabits(AppSettings.getUser(this).getAccess_token(), getIntent().getStringExtra("key"), targetPage, 10);
        APIHttpClient<FinishHabits> client = new APIHttpClient<>(getActivity(), call);
        client.doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError ex, int statusCode) {
                super.onFailure(ex, statusCode);
                loading = false;
                pullToLoadView.stopLoading();
            }

            @Override
            public void onSYouSuccess(Object o) {
                super.onSYouSuccess(o);
                loading = false;
                BaseModel<FinishHabits> result = (BaseModel<FinishHabits>) o;
                // Only the string code "200" counts as success; any other code shows the server
                // message as a toast instead.
                if (result.getCode().equals("200")) {

                    List<FinishHabits.HabitsBean> habits = result.getData().getHabits();

                    if (habits != null && habits.size() > 0) {

                        if (targetPage == 1) {
                            page = 2;
                            // The adapter is built once; later first-page reloads reuse it through
                            // replaceItems, keeping the grid and click listener already attached.
                            if (adapter == null) {

                                adapter = new HabitsAdapter(getActivity(), habits);

                                recyclerView.setNestedScrollingEnabled(false);

                                recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                                recyclerView.setAdapter(adapter);
                                adapter.setOnItemClickListener((v, viewHolder, position) -> openHabitDetail(v, viewHolder, position));
                            } else {

                                adapter.replaceItems(habits);
                            }
                        } else {

                            // page already points past the last loaded page, so a non-empty page 2
                            // moves it from 2 to 3.
                            page++;
                            adapter.appendItems(habits);
                        }

                        loading = false;
                        reachedEnd = false;
                        pullToLoadView.showRecyclerView();
                        pullToLoadView.stopLoading();
                    } else {
                        // An empty first page means no data at all, while an empty later page only
                        // means the end of the list.
                        if (targetPage == 1) {

                            showEmptyState();

                        } else {
                            //没有更多的数据了

                            reachedEnd = true;
                            loading = false;
                            pullToLoadView.showRecyclerView();
                            pullToLoadView.stopLoading();
                        }


                    }
                } else {
                    // Concatenating with "" turns a null message into the text "null" rather than
                    // passing null to the toast helper.
                    ToastHelper.showTimed(getActivity(), "" + result.getMsg());
                    pullToLoadView.stopLoading();

                }


            }

            // Takes the name from the adapter's current items at the clicked position and forwards
            // the same "key" extra the wall was opened with.
            public final void openHabitDetail(View v, RecyclerView.ViewHolder viewHolder, int position) {

                Intent detail = new Intent();
                detail.putExtra("key", getIntent().getStringExtra("key"));
                detail.putExtra("habit_name", adapter.getItems().get(position).getName());
                detail.setClass(getActivity(), HabitWallDetailActivity.class);
                startActivity(detail);

            }
        });
    }
}
