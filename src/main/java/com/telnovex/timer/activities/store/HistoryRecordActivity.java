/*
 * Shows one group's paged history of records from the server, ten groups per request, filtered by
 * a time period and an income category. initView reads the group id from the launching Intent,
 * wires the pull-to-load callbacks and starts the first load. loadFirstPage fills default filters
 * and resets paging, then loadPage either builds a fresh adapter (page 1) or appends groups to the
 * current one. The fields page, loading and noMoreData carry paging state between the response
 * handler and the load view. onClick toggles the two filter panels, and each filter option stores
 * its value and reloads from page 1.
 */
package com.telnovex.timer.activities.store;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.FreedomTimeHistoryData;
import com.telnovex.timer.model.GroupEntity;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;

import app.prefs.AppSettings;
import app.scroll.LoadMoreListener;
import app.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import app.adapter.FreedomHistoryAdapter;

import app.binding.PullToLoadBinding3;

import retrofit2.Call;

import com.donkingliang.groupedadapter.holder.BaseViewHolder;

public class HistoryRecordActivity extends BaseActivity<PullToLoadBinding3>
   implements View.OnClickListener {

  /**
   * Replaced by a new instance on every successful page-1 response; later pages append to
   * whichever instance is current.
   */
  public FreedomHistoryAdapter adapter;
  public RecyclerView recyclerView;
  /**
   * Next page to request. It becomes 2 after page 1 loads and grows by one after each later
   * non-empty page, so after pages 1 and 2 it is 3.
   */
  public int page = 1;
  /**
   * Set when a request starts and reported to the load view through isLoading().
   */
  public boolean loading = false;
  /**
   * Set only when a page after the first returns no groups, and cleared whenever a page returns
   * groups.
   */
  public boolean noMoreData = false;

  /**
   * Sent unchanged with every request and passed on to the day screen. It is null if the launching
   * Intent carried no "group_id" extra.
   */
  public String groupId;
  /**
   * Holds the wire string of a DATE_TYPE or INCOME_TYPE, not the enum. Both stay null until
   * loadFirstPage or onClick sets them.
   */
  public String dateType;
  public String incomeType;

  /**
   * Time periods, each carrying the string sent to the server as the date filter.
   */
  public enum DATE_TYPE {
    DAY("day"), WEEK("week"), MONTH("month"), YEAR("year");

    public String value;

    DATE_TYPE(String value) {
      this.value = value;
    }

    /**
     * Builds a new array in declaration order on each call.
     */
    public static DATE_TYPE[] allValues() {
      return new DATE_TYPE[] { DAY, WEEK, MONTH, YEAR };
    }

    public String getValue() {
      return value;
    }
  }

  /**
   * Income categories, each carrying the string sent to the server as the income filter.
   */
  public enum INCOME_TYPE {
    TOTAL("total"), CUSTOM("custom"), TASK("task"), SYS("sys"), PARENT("parent");

    public String value;

    INCOME_TYPE(String value) {
      this.value = value;
    }

    public static INCOME_TYPE[] allValues() {
      return new INCOME_TYPE[] { TOTAL, CUSTOM, TASK, SYS, PARENT };
    }

    public String getValue() {
      return value;
    }
  }

  @Override
  public PullToLoadBinding3 createBinding() {
    return PullToLoadBinding3.inflate(getLayoutInflater());
  }

  @Override
  public int getLayoutId() {
    return R.layout.Z0;
  }

  @Override
  public void initView() {

    binding.headerBar.tipText.setText(getString(R.string.Jd));
    binding.headerBar.backButton.setBackgroundResource(R.drawable.D6);

    // getStringExtra yields null when the extra is absent.
    groupId = getIntent().getStringExtra("group_id");

    recyclerView = binding.loadView.getRecyclerView();
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    binding.loadView.setLoadMoreEnabled(true);

    // The load view calls these hooks. A failed load retries the page held in page, which is the
    // next page not yet loaded.
    binding.loadView.setPullCallback(new LoadMoreListener() {

      @Override
      public void onLoadMore() {

        loadFirstPage();
      }

      @Override
      public void onLoadCompleted() {

        showEmptyPage();
      }

      @Override
      public void onLoadFailed() {

        loadPage(page);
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
    });

    loadFirstPage();
  }

  /**
   * Defaults apply only while a filter is still null, so a value picked in onClick survives the
   * reload. Each default also sets the matching label.
   */
  private void loadFirstPage() {
    if (dateType == null) {
      dateType = DATE_TYPE.DAY.getValue();
      binding.statusText.setText(getString(R.string.Pk));
    }

    if (incomeType == null) {
      incomeType = INCOME_TYPE.TOTAL.getValue();
      binding.addressText.setText(getString(R.string.m2));
    }

    // Resetting to 1 makes the response handler build a new adapter instead of appending.
    page = 1;
    loadPage(page);
  }

  private void showEmptyPage() {

    binding.loadView.showEmptyMessage(getString(R.string.pj));
    binding.loadView.stopLoading();
  }

  public void loadPage(int requestedPage) {

    loading = true;

    // Asks for page requestedPage with a page size of 10. The access token is read from the stored
    // user on each call.
    Call<BaseModel<FreedomTimeHistoryData>> call =
       RetrofitUtil.createApi(ClientService.class, getActivity())
          .freedom_time_history_data(AppSettings.getUser(this).getAccess_token(), groupId, dateType,
             incomeType, requestedPage, 10);
    APIHttpClient api = new APIHttpClient(getActivity(), call);
    api.doRequest(new APIHttpResponseHandler() {

      @Override
      public void onFailure(ResultError error, int code) {
        super.onFailure(error, code);
        loading = false;
        binding.loadView.stopLoading();
      }

      @Override
      public void onSYouSuccess(Object result) {
        super.onSYouSuccess(result);
        // Success is judged by the body's code string "200", separate from the HTTP outcome that
        // routes to onFailure.
        BaseModel<FreedomTimeHistoryData> bean = (BaseModel) result;
        if (bean.getCode().equals("200")) {
          FreedomTimeHistoryData freedomTimeHistoryData = bean.getData();
          List<FreedomTimeHistoryData.ListsBean> groupBeans = freedomTimeHistoryData.getLists();

          if (groupBeans != null && groupBeans.size() > 0) {
            // Each returned item becomes a group header with no children and not expanded.
            // Children are fetched later through the adapter when the header is tapped.
            List<GroupEntity<FreedomTimeHistoryData.ListsBean, com.telnovex.timer.model.FreedomTimeHistoryDataDownDill.ListsBean>> list = new ArrayList<>();
            for (FreedomTimeHistoryData.ListsBean listsBean : groupBeans) {
              list.add(new GroupEntity(listsBean, null, null, false));
            }

            // Page 1 installs a new adapter and listeners, so rows loaded under a previous filter
            // are dropped.
            if (requestedPage == 1) {
              page = 2;
              recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
              adapter = new FreedomHistoryAdapter(getActivity(), list);

              adapter.setOnHeaderClickListener(new GroupedRecyclerViewAdapter.OnHeaderClickListener() {
                @Override
                public void onHeaderClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder,
                   int groupPosition) {

                  FreedomHistoryAdapter historyAdapter = (FreedomHistoryAdapter) adapter;

                  // With the day period and the total (or unset) income filter, a header tap opens
                  // the day screen. The date passed is the header's date without its first
                  // character. Any other filter pair expands the group in place.
                  if (dateType != null && dateType.equals(DATE_TYPE.DAY.getValue())
                     && (incomeType == null || incomeType.equals(
                     INCOME_TYPE.TOTAL.getValue()))) {
                    openDayRecord(((FreedomTimeHistoryData.ListsBean) list.get(groupPosition).getHeader()).getDate().substring(1));
                  } else {
                    // An expanded group collapses. A collapsed one asks the adapter to load its
                    // entries for this groupId and incomeType.
                    if (historyAdapter.isExpanded(groupPosition)) {
                      historyAdapter.collapse(groupPosition);
                    } else {
                      historyAdapter.loadGroupHistory(groupPosition, groupId, incomeType);
                    }
                  }
                }
              });

              adapter.setOnChildClickListener(new GroupedRecyclerViewAdapter.OnChildClickListener() {
                @Override
                public void onChildClick(GroupedRecyclerViewAdapter adapter,
                   BaseViewHolder holder, int groupPosition, int childPosition) {
                  // Child clicks are not handled.
                }
              });

              recyclerView.setAdapter(adapter);
            } else {
              // Later pages advance the counter and append their groups to the existing adapter.
              page++;
              adapter.addGroups(list);
            }

            noMoreData = false;
            loading = false;
            binding.loadView.stopLoading();
            binding.loadView.stopLoading();
          } else {

            if (requestedPage == 1) {

              showEmptyPage();
            } else {

              // An empty page after the first marks the end of the data.
              noMoreData = true;
              loading = false;
              binding.loadView.stopLoading();
              binding.loadView.stopLoading();
            }
          }
        } else {
          // Concatenating with "" turns a null message into the text "null" rather than passing
          // null.
          ToastHelper.showTimed(getActivity(), bean.getMsg() + "");
          loading = false;
          binding.loadView.stopLoading();
        }
      }
    });
  }

  /**
   * Starts DayRecordActivity with this screen's group id and the chosen date as extras.
   */
  public final void openDayRecord(String date) {

    Intent intent = new Intent();
    intent.putExtra("group_id", groupId);
    intent.putExtra("date", date);
    intent.setClass(this, DayRecordActivity.class);
    startActivity(intent);
  }

  @Override
  public void onClick(View v) {
    // Dispatches by comparing the clicked view's identity against the bound views. Only views
    // registered in initListener reach this method.
    if (v == binding.headerBar.backButton) {
      finish();
    } else if (v == binding.statusText) {
      // statusText shows or hides the period options in bottomPanel. addressText does the same for
      // the income options in topPanel.
      if (binding.bottomPanel.getVisibility() == View.VISIBLE) {
        binding.bottomPanel.setVisibility(View.GONE);
      } else {
        binding.bottomPanel.setVisibility(View.VISIBLE);
      }
    } else if (v == binding.addressText) {
      if (binding.topPanel.getVisibility() == View.VISIBLE) {
        binding.topPanel.setVisibility(View.GONE);
      } else {
        binding.topPanel.setVisibility(View.VISIBLE);
      }
    } else if (v == binding.phoneText) {
      // Each option hides its panel, updates the label and stores the filter before reloading.
      // Because the filter is then non-null, loadFirstPage keeps it.
      binding.bottomPanel.setVisibility(View.GONE);
      binding.statusText.setText(getString(R.string.Pk));
      dateType = DATE_TYPE.DAY.getValue();
      loadFirstPage();
    } else if (v == binding.remarkText) {
      binding.bottomPanel.setVisibility(View.GONE);
      binding.statusText.setText(getString(R.string.Uk));
      dateType = DATE_TYPE.WEEK.getValue();
      loadFirstPage();
    } else if (v == binding.noteText) {
      binding.bottomPanel.setVisibility(View.GONE);
      binding.statusText.setText(getString(R.string.Rk));
      dateType = DATE_TYPE.MONTH.getValue();
      loadFirstPage();
    } else if (v == binding.totalText) {
      binding.bottomPanel.setVisibility(View.GONE);
      binding.statusText.setText(getString(R.string.Vk));
      dateType = DATE_TYPE.YEAR.getValue();
      loadFirstPage();
    } else if (v == binding.nameText) {
      binding.topPanel.setVisibility(View.GONE);
      binding.addressText.setText(getString(R.string.m2));
      incomeType = INCOME_TYPE.TOTAL.getValue();
      loadFirstPage();
    } else if (v == binding.emailText) {
      binding.topPanel.setVisibility(View.GONE);
      binding.addressText.setText(getString(R.string.xc));
      incomeType = INCOME_TYPE.CUSTOM.getValue();
      loadFirstPage();
    } else if (v == binding.timeText) {
      binding.topPanel.setVisibility(View.GONE);
      binding.addressText.setText(getString(R.string.Ju));
      incomeType = INCOME_TYPE.TASK.getValue();
      loadFirstPage();
    } else if (v == binding.dateText) {
      binding.topPanel.setVisibility(View.GONE);
      binding.addressText.setText(getString(R.string.pl));
      incomeType = INCOME_TYPE.SYS.getValue();
      loadFirstPage();
    } else if (v == binding.priceText) {
      binding.topPanel.setVisibility(View.GONE);
      binding.addressText.setText(getString(R.string.i3));
      incomeType = INCOME_TYPE.PARENT.getValue();
      loadFirstPage();
    }
  }

  /**
   * Registers this activity as the click listener for the back button, both filter labels and all
   * nine filter options.
   */
  @Override
  public void initListener() {
    super.initListener();

    binding.headerBar.backButton.setOnClickListener(this);
    binding.statusText.setOnClickListener(this);
    binding.addressText.setOnClickListener(this);

    binding.phoneText.setOnClickListener(this);
    binding.remarkText.setOnClickListener(this);
    binding.noteText.setOnClickListener(this);
    binding.totalText.setOnClickListener(this);

    binding.nameText.setOnClickListener(this);
    binding.emailText.setOnClickListener(this);
    binding.timeText.setOnClickListener(this);
    binding.dateText.setOnClickListener(this);
    binding.priceText.setOnClickListener(this);
  }
}
