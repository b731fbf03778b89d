/*
 * Fetches warranty entries for a key passed in the launching intent and lists them. loadWarranty
 * sends the key with the stored access token. On a "200" reply with entries, it builds the
 * adapter, divider and layout manager and attaches them to the recycler view. Otherwise it shows a
 * toast.
 */
package com.telnovex.timer.activities.main;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.WarrantyAdapter;
import app.binding.RecyclerLayoutBinding;
import app.prefs.AppSettings;
import app.util.DensityUtil;
import app.util.ToastHelper;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;
import com.telnovex.timer.views.ListDividerDecoration;

import java.util.List;

import retrofit2.Call;

public class WarrantyActivity extends BaseActivity<RecyclerLayoutBinding> {

    /**
     * Stays null until a non-empty reply arrives, because the adapter is only created in the
     * success handler.
     */
    public WarrantyAdapter adapter;


    @Override
    public int getLayoutId() {
        return R.layout.p5;
    }

    @Override
    public void initView() {
        binding.barInclude.titleText.setText(getString(R.string.Ew));
        binding.barInclude.backButton.setImageResource(R.drawable.D6);
        binding.barInclude.backButton.setOnClickListener(this::onBackClick);
        String key = getIntent().getStringExtra("key");
        // Without a key, nothing is requested and the list stays empty.
        if (key != null) {
            loadWarranty(key);
        }
    }

    @Override
    public RecyclerLayoutBinding createBinding() {
        return RecyclerLayoutBinding.inflate(getLayoutInflater());
    }

    private void onBackClick(View view) {
        finish();
    }

    public final void loadWarranty(String key) {
        ClientService api = RetrofitUtil.createApi(ClientService.class, getActivity());
        Call call = api.warranty(AppSettings.getUser(getActivity()).getAccess_token(), key);
        new APIHttpClient<>(getActivity(), call).doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError error, int code) {
                super.onFailure(error, code);
            }

            @Override
            public void onSYouSuccess(Object response) {
                super.onSYouSuccess(response);
                BaseModel result = (BaseModel) response;
                if (result.getCode().equals("200")) {
                    List results = (List) result.getData();
                    // The divider, layout manager and adapter are set only after data arrives. An
                    // empty or failed reply therefore leaves the recycler view with no adapter at
                    // all.
                    if (results != null && results.size() > 0) {
                        adapter = new WarrantyAdapter(getActivity(), results);
                        binding.recyclerView.addItemDecoration(new ListDividerDecoration(WarrantyActivity.this, DensityUtil.dpToPx(WarrantyActivity.this, 0.5), DensityUtil.dpToPxFloat(WarrantyActivity.this, 15.0F), R.color.I0));
                        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                        binding.recyclerView.setAdapter(adapter);
                    } else {
                        // A "200" reply with a null or empty list shows a fixed message. This
                        // keeps it distinct from a server error, which shows the server's own
                        // text.
                        ToastHelper.showTimed(
                                getActivity(),
                                getString(R.string.Pj)
                        );
                    }
                } else {
                    // Any other code shows the message sent by the server.
                    ToastHelper.showTimed(getActivity(), result.getMsg());
                }
            }
        });
    }
}
