/*
 * Lets the user view, add, rename and remove the labels of one tag (the "tag" intent extra), then
 * submits all changes in a single request. initViews wires a pull-to-refresh list, an adapter
 * listener and the input field, then starts loading page 1; loadPage fetches 10 labels per page
 * and either replaces or appends adapter items. Edits are only collected locally, in three lists
 * of new names, ids of removed server labels and edited label beans, until saveLabels serialises
 * them to JSON and sends them with the tag. A non-empty reload of page 1 clears those three lists,
 * dropping any unsaved edits.
 */
package com.telnovex.timer.activities.task;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.EventBusMessage;
import com.telnovex.timer.model.TimerTag;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;

import app.adapter.LabelListAdapter;
import app.binding.SearchPanelBinding;
import app.prefs.AppSettings;
import app.scroll.LoadMoreListener;
import app.util.LogUtil;
import app.util.StringUtil;
import app.util.ToastHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class TagManageActivity extends BaseActivity<SearchPanelBinding> implements View.OnClickListener {
    /**
     * Tag whose labels are managed; read from the intent and sent with both the list request and
     * the update request.
     */
    public String tag;
    public LabelListAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Next page to request: starts at 1, becomes 2 after a non-empty first page, then increments
     * for each appended page that returned rows.
     */
    public int page = 1;
    /**
     * True while a list request is in flight; the pull view reads it through isLoading, and every
     * response path sets it back to false.
     */
    public boolean loading = false;
    /**
     * Set when a later page comes back empty and cleared whenever a page brings rows; the pull
     * callback returns it from hasMore.
     */
    public boolean noMoreData = false;
    /**
     * Names typed in this session, in entry order; a rename replaces the old name with the new
     * one. Sent as a JSON array on save.
     */
    public List<String> tagNames = new ArrayList<>();
    /**
     * Ids of server labels removed from the list; labels added locally have a null id and so are
     * never recorded here.
     */
    public List<String> deletedIds = new ArrayList<>();
    /**
     * Existing labels whose name was edited, one entry per id, each holding the latest name.
     */
    public List<TimerTag.LabelsBean> labels = new ArrayList<>();

    @Override
    public SearchPanelBinding createBinding() {
        return SearchPanelBinding.inflate(getLayoutInflater());
    }


    @Override
    public int getLayoutId() {
        return R.layout.d1;
    }


    @Override
    public void initViews() {
        tag = getIntent().getStringExtra("tag");
        recyclerView = binding.pullView.getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.pullView.setLoadMoreEnabled(true);
        // The pull view drives loading through this callback: refresh and load-more both restart
        // from page 1, while a failed load retries the page stored in the field.
        binding.pullView.setPullCallback(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadFirstPage();
            }

            @Override
            public void onRefresh() {
                loadFirstPage();
            }

            @Override
            public boolean hasMore() {
                return noMoreData;
            }

            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            public void onLoadCompleted() {
                showEmptyState();
            }

            @Override
            public void onLoadFailed() {
                loadPage(page);
            }
        });
        adapter = new LabelListAdapter(this, new ArrayList<>());
        adapter.setListener(new LabelListAdapter.OnLabelActionListener() {
            @Override
            public void onRemove(int position, TimerTag.LabelsBean bean) {
                adapter.removeItem(position);
                // Only labels that came from the server carry an id, so removing a label added in
                // this session just drops it from the adapter.
                if (bean.getId() != null) {
                    deletedIds.add(bean.getId());
                }
            }

            @Override
            public void onNameChanged(String old, String newName) {
                // If old is not a pending new name, for example a server label being renamed,
                // remove changes nothing and newName is still appended.
                tagNames.remove(old);
                tagNames.add(newName);
            }

            @Override
            public void onLabelEdited(TimerTag.LabelsBean bean) {
                // Finds an already recorded edit with the same id and overwrites its name, so
                // editing one label A→B and then B→C leaves a single entry named C; otherwise the
                // bean is added.
                boolean isExist = false;
                for (TimerTag.LabelsBean labelsBean : labels) {
                    if (labelsBean.getId().equals(bean.getId())) {
                        labelsBean.setName(bean.getName());
                        isExist = true;
                        break;
                    }
                }
                LogUtil.activity("isExist:" + isExist);
                if (!isExist) {
                    labels.add(bean);
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        binding.inputView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the Done action is handled; returning false for other actions or for
                // rejected input leaves the event to the default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    //当前输入内容不能为空
                    if (StringUtil.isEmpty(binding.inputView.getText().toString())) {
                        ToastHelper.showTimed(getActivity(), getString(R.string.t9));
                        return false;
                    }
                    if (StringUtil.isInvalid(binding.inputView.getText().toString())) {
                        ToastHelper.showTimed(getActivity(), getString(R.string.zu));
                        return false;
                    }
                    //展示到页面
                    tagNames.add(binding.inputView.getText().toString());
                    // The new label is shown with a null id and its name is queued in tagNames, so
                    // it is created on save; showRecyclerView is called in case the list was
                    // showing the empty message.
                    adapter.getItems().add(new TimerTag.LabelsBean(null, binding.inputView.getText().toString()));
                    binding.pullView.showRecyclerView();
                    adapter.notifyItemInserted(adapter.getItemCount() - 1);
                    adapter.notifyItemChanged(adapter.getItemCount() - 1);
                    // Clearing the field after queuing stops the save button from queuing the same
                    // name a second time.
                    binding.inputView.setText("");
                    return true;
                }
                return false;
            }
        });
        loadFirstPage();
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        binding.titleBar.backButton.setOnClickListener(this);
        binding.titleBar.actionButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // One id closes the screen without saving; the other saves.
        if (view.getId() == R.id.x) {
            finish();
        } else if (view.getId() == R.id.C) {
            //保存当前没保存的tag
            if (!StringUtil.isEmpty(binding.inputView.getText().toString())) {
                // Text still sitting in the input is queued as a new name as well, so a typed
                // label is saved even if Done was never pressed.
                tagNames.add(binding.inputView.getText().toString());
            }
            saveLabels();
        }
    }

    private void loadFirstPage() {
        // Resetting to 1 makes the response handler treat the result as a fresh list rather than
        // an append.
        page = 1;
        loadPage(page);
    }


    /**
     * The parameter shadows the field: the callbacks test the requested page through the parameter
     * and advance the field explicitly through TagManageActivity.this.page.
     */
    private void loadPage(int page) {
        loading = true;
        // Requests 10 labels of this tag for the given page, authorised with the stored user's
        // access token.
        Call call = RetrofitUtil.createApi(ClientService.class, getActivity())
                .getLabelList(AppSettings.getUser(this).getAccess_token(), tag, page, 10);
        new APIHttpClient<TimerTag>(getActivity(), call).doRequest(new APIHttpResponseHandler() {

            @Override
            public void onFailure(ResultError error, int statusCode) {
                super.onFailure(error, statusCode);
                loading = false;
                binding.pullView.stopLoading();
            }

            @Override
            public void onSYouSuccess(Object info) {
                super.onSYouSuccess(info);
                BaseModel<TimerTag> baseModel = (BaseModel<TimerTag>) info;
                // Code "200" means success; any other code stops loading and shows the server
                // message.
                if (baseModel.getCode().equals("200")) {
                    List<TimerTag.LabelsBean> timerTasklList = baseModel.getData().getLabels();
                    // An empty page 1 shows the empty message; an empty later page marks the end
                    // of the data.
                    if (timerTasklList == null || timerTasklList.size() <= 0) {//没有更多数据了
                        if (page == 1) {
                            loading = false;
                            showEmptyState();
                        } else {
                            noMoreData = true;
                            loading = false;
                            binding.pullView.stopLoading();
                            binding.pullView.stopLoading();
                        }
                    } else {//有数据
                        if (page == 1) {
                            // A non-empty first page, for example after a pull-to-refresh,
                            // replaces the adapter contents and discards all pending edits.
                            tagNames.clear();
                            deletedIds.clear();
                            labels.clear();
                            // The next load-more therefore asks for page 2.
                            TagManageActivity.this.page = 2;
                            adapter.replaceItems(timerTasklList);
                        } else {//不是第一页，就append
                            // The counter advances only when a later page returned rows.
                            TagManageActivity.this.page++;
                            adapter.appendItems(timerTasklList);
                        }
                        noMoreData = false;//有数据
                        loading = false;
                        binding.pullView.stopLoading();
                        binding.pullView.stopLoading();
                    }
                } else {
                    loading = false;
                    binding.pullView.stopLoading();
                    ToastHelper.showTimed(getActivity(), "" + baseModel.getMsg());
                }
            }
        });
    }

    /**
     * Shows the empty-message string in the pull view and stops its loading indicator; the
     * adapter's items are left as they are.
     */
    private void showEmptyState() {
        binding.pullView.showEmptyMessage(getString(R.string.Oj));
        binding.pullView.stopLoading();
    }

    public final void saveLabels() {
        // The three pending lists are each serialised to a JSON array string, e.g. names a and b
        // become ["a","b"], and sent together with the tag.
        Gson gson = new Gson();
        String tagNames = gson.toJson(this.tagNames);
        String deletedIds = gson.toJson(this.deletedIds);
        String labels = gson.toJson(this.labels);
        Call call = RetrofitUtil.createApi(ClientService.class, getActivity())
                .updateLabel(AppSettings.getUser(this).getAccess_token(), tag, tagNames, deletedIds, labels);
        new APIHttpClient<BaseModel>(getActivity(), call).doRequest(new APIHttpResponseHandler() {


            @Override
            public void onSYouSuccess(Object info) {
                super.onSYouSuccess(info);
                BaseModel model = (BaseModel) info;
                // On success a "refreshTag" event is posted on the default EventBus so subscribers
                // can reload, and the screen closes; otherwise it stays open and shows the server
                // message.
                if (model.getCode().equals("200")) {
                    EventBus.getDefault().post(EventBusMessage.getInstance("refreshTag"));
                    finish();
                } else {
                    ToastHelper.showTimed(getActivity(), model.getMsg());
                }
            }
        });
    }
}
