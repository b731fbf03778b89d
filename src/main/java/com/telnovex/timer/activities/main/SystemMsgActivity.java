/*
 * Shows the server's system messages in a pull-to-refresh list that loads pages of 10, using the
 * saved user's access token. initView hooks the PullToLoadView callback to refresh() and
 * loadPage(), then starts the first load right away. The fields page, loading and endReached are
 * shared by that callback and the response handler. loading is true while a request is in flight,
 * page is the next page to ask for, and endReached is set when a later page comes back empty. Page
 * 1 replaces the adapter's items, creating the adapter the first time, and later pages append to
 * it.
 */
package com.telnovex.timer.activities.main;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnefen.widget.PullToLoadView;
import com.evnefen.widget.PullCallback;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import app.adapter.SystemMsgAdapter;
import adapter.BaseRecyclerAdapter;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.SystemMsgData;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;
import app.util.LogUtil;
import app.util.ToastHelper;

import java.util.List;

public class SystemMsgActivity extends BaseActivity {


    @BindView(R.id.iv_nav_left)
    public ImageView ivNavLeft;
    @BindView(R.id.tv_nav_title)
    public TextView tvNavTitle;
    @BindView(R.id.pullToLoadView)
    public PullToLoadView pullToLoadView;
    /**
     * Taken from pullToLoadView in initView, not bound by ButterKnife.
     */
    private RecyclerView recyclerView;
    private SystemMsgAdapter adapter;
    /**
     * Holds only the most recent page received, not every message shown.
     */
    private List<SystemMsgData.InfoBean> list;

    @Override
    public int getLayoutId() {
        return R.layout.activity_system_msg;
    }

    @Override
    public ViewBinding createBinding() {
        View root = getLayoutInflater().inflate(getLayoutId(), null);
        // ViewBinding has the single method getRoot(), so a lambda returning the inflated root is
        // enough.
        return () -> root;
    }

    @Override
    public void onPrepare(Context context, Bundle savedInstanceState) {
        // Binds the fields before BaseActivity.onCreate runs initView, which reads them.
        ButterKnife.bind(this);
    }

    @Override
    public void initView(View rootView) {
        ivNavLeft.setImageResource(R.drawable.nav_icon_back);
        tvNavTitle.setText("系统消息");

        recyclerView = pullToLoadView.getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        pullToLoadView.showRecyclerView();
        pullToLoadView.setLoadMoreEnabled(true);
        pullToLoadView.setPullCallback(new PullCallback() {
            @Override
            public void onRefresh() {
                refresh();
            }

            @Override
            public void onLoadMore() {
                // Loads the stored next page: 1 before any success, and 2 once page 1 has arrived.
                loadPage(page);
            }

            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            public boolean hasLoadedAllItems() {
                return endReached;
            }

            @Override
            public void onEmpty() {

                showEmptyView();

            }

            @Override
            public void onPullDown() {

                refresh();

            }
        });
        // Fetches page 1 as soon as the view is set up.
        refresh();

    }

    /**
     * Next page for load-more, for example 1, then 2 after page 1 arrives, then 3 after page 2
     * brings items.
     */
    private int page = 1;
    private boolean loading = false;
    /**
     * Becomes true only when a page after the first is empty, and false again whenever a page has
     * items.
     */
    private boolean endReached = false;

    private void refresh() {
        page = 1;
        loadPage(1);

    }

    /**
     * The parameter hides the field, so the handler writes the field as
     * SystemMsgActivity.this.page.
     */
    private void loadPage(final int page) {
        // Set before the request so isLoading() reports a load in progress.
        loading = true;
        // Asks for page number page with a page size of 10, sending the access token of the user
        // stored in AppSettings.
        retrofit2.Call call = RetrofitUtil.createApi(ClientService.class, getActivity()).systemMsgList(app.prefs.AppSettings.getUser(getActivity()).getAccess_token(), page, 10);

        new APIHttpClient<>(getActivity(), call).doRequest(new APIHttpResponseHandler() {

            @Override
            public void onFailure(ResultError error, int httpCode) {
                super.onFailure(error, httpCode);
                // Clearing the flag lets the next pull or scroll start a new request.
                loading = false;
                pullToLoadView.stopLoading();


            }

            @Override
            public void onSYouSuccess(Object response) {
                super.onSYouSuccess(response);
                BaseModel result = (BaseModel) response;
                // The code is compared as the string "200"; any other code shows the server
                // message as a toast.
                if (result.getCode().equals("200")) {
                    SystemMsgData data = (SystemMsgData) result.getData();
                    list = data.getInfo();
                    if (list == null || list.size() <= 0) {
                        // An empty first page means there are no messages at all, while an empty
                        // later page means the end of the list.
                        if (page == 1) {
                            loading = false;
                            showEmptyView();
                        } else {
                            // 如果当前没有最新数据,就显示分页结束
                            LogUtil.log("showDate");
                            endReached = true;
                            loading = false;
                            pullToLoadView.showRecyclerView();
                            pullToLoadView.stopLoading();
                        }
                    } else {
                        // 如果有数据就刷新adapter
                        if (page == 1) {
                            // Set to 2 here rather than incremented, because a refresh restarts at
                            // page 1 however far paging had gone.
                            SystemMsgActivity.this.page = 2;
                            // The adapter is created once, and later refreshes replace its items.
                            if (adapter == null) {
                                adapter = new SystemMsgAdapter(getActivity(), list);

                                adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {


                                    }
                                });
                                recyclerView.setAdapter(adapter);
                            } else {
                                adapter.setItems(list);
                            }
                        } else {
                            // Reached only for page 2 and up, which can only be asked for after
                            // page 1 succeeded, so the adapter already exists.
                            SystemMsgActivity.this.page++;
                            adapter.appendItems(list);
                        }
                        // 分页数据是是否足够
                        endReached = false;
                        loading = false;
                        pullToLoadView.showRecyclerView();
                        pullToLoadView.stopLoading();
                    }

                } else {
                    // Appending "" makes a null message show as the text "null".
                    ToastHelper.showTimed(getActivity(), result.getMsg() + "");
                    loading = false;
                    pullToLoadView.stopLoading();

                }

            }
        });
    }

    /**
     * Used for an empty first page and from the callback's onEmpty().
     */
    private void showEmptyView() {
        // 无新系统消息
        pullToLoadView.showEmptyMessage("暂无消息");
        // Stops the pull indicator so the empty message stays on screen.
        pullToLoadView.stopLoading();
    }

    @OnClick({R.id.iv_nav_left})
    public void onClick(View view) {
        // Only the back arrow is routed here, and it closes the screen.
        switch (view.getId()) {
            case R.id.iv_nav_left:
                finish();
                break;
        }
    }
}
