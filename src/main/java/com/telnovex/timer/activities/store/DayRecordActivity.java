/*
 * Shows one day's record for a group. initViews reads the group_id and date extras, displays the
 * date with each hyphen replaced by a slash, and calls loadDayDetail. That method requests the
 * day's task detail with the user's access token. When the body's code is "200" it fills the
 * income and spend texts and a task list; any other code shows the returned message in a toast.
 */
package com.telnovex.timer.activities.store;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.DayTaskDetail;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;

import app.util.ToastHelper;
import app.prefs.AppSettings;

import app.adapter.TaskAdapter;

import app.binding.ListPanelBinding4;

import retrofit2.Call;

public class DayRecordActivity extends BaseActivity<ListPanelBinding4> {

    /**
     * Both come from the launching intent and are sent unchanged in the request; date keeps its
     * hyphens there, and only the displayed copy uses slashes.
     */
    public String groupId, date;

    @Override
    public int getLayoutId() {
        return R.layout.Y0;
    }

    @Override
    public void initViews() {
        binding.titleBar.back.setOnClickListener(view -> onBackClicked(view));
        binding.titleBar.title.setText(getString(R.string.vv));
        binding.titleBar.back.setBackgroundResource(R.drawable.D6);

        groupId = getIntent().getStringExtra("group_id");
        date = getIntent().getStringExtra("date");
        // The date extra must be present, since replace is called on it directly.
        binding.dateText.setText(date.replace("-", "/"));

        loadDayDetail();
    }

    @Override
    public ListPanelBinding4 createBinding() {
        return ListPanelBinding4.inflate(getLayoutInflater());
    }

    public final void loadDayDetail() {
        // The Retrofit call is only built here; APIHttpClient sends it and delivers the outcome to
        // the handler below.
        Call<BaseModel<DayTaskDetail>> call = RetrofitUtil.createApi(
                ClientService.class,
                getActivity())
                .day_task_detail(
                        AppSettings.getUser(this).getAccess_token(),
                        groupId, date);
        APIHttpClient<BaseModel<DayTaskDetail>> client = new APIHttpClient<>(
                getActivity(), call);
        client.doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError resultError, int errorCode) {
                super.onFailure(resultError, errorCode);
            }

            @Override
            public void onSYouSuccess(Object responseInfo) {
                super.onSYouSuccess(responseInfo);
                // The cast relies on the handler passing back the body of the call built above.
                BaseModel<DayTaskDetail> model = (BaseModel<DayTaskDetail>) responseInfo;
                // The code is compared as a string, so only exactly "200" counts as success.
                if (model.getCode().equals("200")) {
                    DayTaskDetail info = model.getData();
                    binding.incomeText.setText(info.getToday_income());
                    binding.spendText.setText(info.getToday_spend());
                    // The layout manager and a new adapter are set on each successful response,
                    // with the tasks from getUniqueTasks and the same group id.
                    binding.taskList.setLayoutManager(new LinearLayoutManager(getActivity()));
                    TaskAdapter adapter = new TaskAdapter(getActivity(),
                            info.getUniqueTasks(),
                            groupId
                    );
                    binding.taskList.setAdapter(adapter);
                } else {
                    ToastHelper.showTimed(getActivity(), model.getMsg());
                }
            }
        });
    }

    private void onBackClicked(View v) {
        // Closing the screen returns no result to the caller.
        finish();
    }
}
