/*
 * Lists the entries returned by the API's wifi call for one device passed in through the launching
 * intent. initView takes a Device from the "device" bundle and passes its time palace id to
 * loadWifi. loadWifi requests the entries with the stored access token and attaches a
 * WifiInfoAdapter on a "200" reply.
 */
package com.telnovex.timer.activities.main;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.WifiInfoAdapter;
import app.binding.RecyclerLayoutBinding;
import app.prefs.AppSettings;
import app.util.ToastHelper;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.Device;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.RetrofitUtil;

import java.util.List;

import retrofit2.Call;

public class WifiManageActivity extends BaseActivity<RecyclerLayoutBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.x1;
    }

    @Override
    public void initView() {
        binding.barInclude.titleText.setText(getString(R.string.dx));
        binding.barInclude.backButton.setImageResource(R.drawable.D6);
        binding.barInclude.backButton.setOnClickListener(this::onBackClick);
        Bundle bundle = getIntent().getBundleExtra("device");
        // The bundle and the serialized Device under "timePalace" may each be missing. In either
        // case no request is made and the list stays empty.
        if (bundle != null) {
            Device timer = (Device) bundle.getSerializable("timePalace");
            if (timer != null) {
                loadWifi(timer.getTime_palace_id());
            }
        }
    }

    @Override
    public RecyclerLayoutBinding createBinding() {
        return RecyclerLayoutBinding.inflate(getLayoutInflater());
    }

    private void onBackClick(View view) {
        finish();
    }

    public final void loadWifi(String id) {
        ClientService api = RetrofitUtil.createApi(ClientService.class, getActivity());
        Call call = api.wifi(AppSettings.getUser(getActivity()).getAccess_token(), id);
        new APIHttpClient<>(getActivity(), call).doRequest(new APIHttpResponseHandler() {
            @Override
            public void onSYouSuccess(Object response) {
                super.onSYouSuccess(response);
                BaseModel result = (BaseModel) response;
                if (result.getCode().equals("200")) {
                    List results = (List) result.getData();
                    // A "200" reply with a null or empty list changes nothing and shows no
                    // message, so the screen stays blank.
                    if (results != null && results.size() > 0) {
                        // The adapter is local and created anew on each successful load. The
                        // layout manager is set at the same point, so before data arrives the
                        // recycler view has neither.
                        WifiInfoAdapter adapter = new WifiInfoAdapter(getActivity(), results);
                        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                        binding.recyclerView.setAdapter(adapter);
                    }
                } else {
                    // Other codes show the server's message as a toast.
                    ToastHelper.showTimed(getActivity(), result.getMsg());
                }
            }
        });
    }
}
