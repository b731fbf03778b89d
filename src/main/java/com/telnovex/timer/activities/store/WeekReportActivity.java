/*
 * Shows a group's weekly reports as a paged list inside a pull-to-load view. loadReport fetches
 * one page of 10, and its response either replaces the list for page 1 or appends to it for later
 * pages. The page, loading and noMore fields are shared between the response handler and the
 * LoadMoreListener that the view polls. reload resets to page 1, and onLoadFailed retries whatever
 * page is stored.
 */
package com.telnovex.timer.activities.store;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.WeekReport;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;

import app.util.ToastHelper;

import app.adapter.WeekReportAdapter;
import app.binding.PullToLoadBinding2;
import app.prefs.AppSettings;
import app.scroll.LoadMoreListener;

import retrofit2.Call;

import java.util.List;

/**
 * 周报首页
 */
public class WeekReportActivity extends BaseActivity<PullToLoadBinding2> {
    public String groupId;
    /**
     * Holds the next page to request: page 1 sets it to 2, and each later non-empty page adds one.
     */
    public int page = 1;
    /**
     * Set when a request starts and cleared by the handler branches that stop the loading
     * indicator.
     */
    public boolean loading = false;
    /**
     * Set after a later page comes back empty, and cleared by any page that returns items.
     */
    public boolean noMore = false;
    /**
     * Created on the first non-empty page 1 and reused afterwards, so a refresh swaps items
     * instead of rebuilding the adapter.
     */
    public WeekReportAdapter adapter;
    public RecyclerView recyclerView;

    @Override
    public PullToLoadBinding2 createBinding() {
        return PullToLoadBinding2.inflate(getLayoutInflater());
    }

    private void onBackClick(View view) {
        finish();
    }


    /**
     * Resetting page before loading means refresh always restarts from the first page.
     */
    public final void reload() {
        page = 1;
        loadReport(page);
    }

    /**
     * Page size is fixed at 10; for example, after a reload returns items, page is 2, and
     * loadReport(2) returning items makes it 3.
     */
    public final void loadReport(int pageNumber) {
        loading = true;

        Call<BaseModel<WeekReport>> call;
        ClientService api = RetrofitUtil.createApi(ClientService.class, getActivity());
        String userToken = AppSettings.getUser(getActivity()).getAccess_token();
        call = api.getTaskWeekReport(userToken, groupId, pageNumber,10);
        APIHttpClient<BaseModel<WeekReport>> httpClient = new APIHttpClient<>(getActivity(), call);
        httpClient.doRequest(new APIHttpResponseHandler<BaseModel<WeekReport>>() {
            @Override
            public void onSYouSuccess(BaseModel<WeekReport> model) {
                super.onSYouSuccess(model);
                if (model.getCode().equals("200")) {
                    WeekReport report = model.getData();

                    // A "200" response with no data object is treated as an empty list.
                    if (report == null) {
                        showEmptyMessage();
                    } else {
                        List<WeekReport.ReportBean> data = report.getReport();

                        if (data != null && data.size() > 0) {

                            // pageNumber is the argument captured by this call, not the field, so
                            // concurrent updates to page don't change which branch runs.
                            if (pageNumber == 1) {
                                page = 2;
                                //第一页
                                if (adapter == null) {
                                    adapter = new WeekReportAdapter(getActivity(), data);
                                    recyclerView.setAdapter(adapter);
                                } else {
                                    // On a repeated first page the existing adapter's items are
                                    // replaced rather than appended.
                                    adapter.setItems(data);
                                }
                            } else {
                                //正常的加载更多
                                page++;
                                adapter.appendItems(data);
                            }
                            noMore = false;
                            loading = false;
                            binding.pullToLoadView.showRecyclerView();
                            binding.pullToLoadView.stopLoading();
                        } else {
                            //没有数据
                            if (pageNumber == 1) {
                                showEmptyMessage();
                            } else {
                                noMore = true;
                                loading = false;
                                //当已经加载了
                                binding.pullToLoadView.showRecyclerView();
                                binding.pullToLoadView.stopLoading();
                            }
                        }
                    }
                } else {
                    //提示错误
                    loading = false;
                    binding.pullToLoadView.stopLoading();
                    // Prefixing "" turns a null message into the text "null" instead of failing.
                    ToastHelper.showTimed(getActivity(), "" + model.getMsg());
                }
            }

            @Override
            public void onFailure(ResultError error, int errorCode) {
                super.onFailure(error, errorCode);
                //错误了
                loading = false;
                // Failure only clears loading and the indicator; page is left as is, so
                // onLoadFailed retries the same page.
                binding.pullToLoadView.stopLoading();
            }
        });
    }

    /**
     * Shows the empty text and stops the indicator, but leaves loading and noMore untouched.
     */
    private void showEmptyMessage() {
        binding.pullToLoadView.showEmptyMessage(getString(R.string.Qj));
        binding.pullToLoadView.stopLoading();
    }

    @Override
    public int getLayoutId() {
        return R.layout.u1;
    }

    @Override
    public void initView() {
        binding.includedLayout.backButton.setOnClickListener(this::onBackClick);
        binding.includedLayout.backButton.setImageResource(R.drawable.D6);
        binding.includedLayout.title.setText(R.string.Lw);
        Intent intent = getIntent();
        groupId = intent.getStringExtra("group_id");
        recyclerView = binding.pullToLoadView.getRecyclerView();
        // The recycler comes from the pull-to-load view, so the adapter is attached to that view's
        // own list.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.pullToLoadView.setLoadMoreEnabled(true);
        binding.pullToLoadView.setPullCallback(new LoadMoreListener() {
            @Override
            public boolean hasMore() {
                return noMore;
            }

            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            public void onRefresh() {
                // Both refresh and load-more go through reload, so each starts again from page 1.
                reload();
            }

            @Override
            public void onLoadCompleted() {
                showEmptyMessage();
            }

            @Override
            public void onLoadMore() {
                reload();
            }

            @Override
            public void onLoadFailed() {
                // Retries with the stored page, which still points at the page that failed.
                loadReport(page);
            }
        });

        // 首次加载
        reload();

    }
}
