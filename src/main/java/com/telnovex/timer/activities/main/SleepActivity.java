/*
 * Manages the list of sleep periods for the current device: it loads them from the server into a
 * SleepAdapter and lets the user add, edit, toggle and delete entries. Additions and edits come
 * from SleepAddDialog as a three-string list and go through requestSave, while deletions go
 * through requestDelete. When the server answers code "200", both reload the whole list through
 * loadSleeps; any other code shows the server's message. Separately, updateSetting posts numeric
 * device settings, once from initView when a passed DeviceManage reports a display mode other than
 * 1, and again from the action button.
 */
package com.telnovex.timer.activities.main;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.Device;
import com.telnovex.timer.model.DeviceManage;
import com.telnovex.timer.model.Sleep;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;
import com.telnovex.timer.views.ListDividerDecoration;
import com.telnovex.timer.views.SwipeItemLayout;
import com.telnovex.timer.views.dialog.SleepAddDialog;

import app.adapter.SleepAdapter;
import app.binding.ListPanelBinding3;
import app.prefs.AppSettings;
import app.util.DensityUtil;
import app.util.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class SleepActivity extends BaseActivity<ListPanelBinding3> {
	/**
	 * Read from AppSettings in initView and sent with every list load and save; delete requests do
	 * not include it.
	 */
	public String timePalaceId;
	public SleepAdapter sleepAdapter;
	
	@Override
	public ListPanelBinding3 createBinding() {
		return ListPanelBinding3.inflate(getLayoutInflater());
	}

	@Override
	public int getLayoutId() {
		return R.layout.W0;
	}

	@Override
	public void initView() {
		binding.includedRow.backButton.setImageResource(R.drawable.D6);
		binding.includedRow.backButton.setOnClickListener(this::onBackClick);
		
		binding.includedRow.rightImage.setImageResource(R.drawable.k2);
		binding.includedRow.rightImage.setOnClickListener(this::onAddClick);
		
		// The "device" bundle is optional; without it or its "deviceManage" entry, the action
		// button keeps its layout visibility and no setting is sent.
		Bundle bundle = getIntent().getBundleExtra("device");
		
		if(null != bundle) {
			DeviceManage deviceManage = (DeviceManage) bundle.getSerializable("deviceManage");
			
			if(null != deviceManage) {
				if (deviceManage.isT1OrT2()) {
                    binding.actionButton.setVisibility(View.VISIBLE);
                } else {
                    binding.actionButton.setVisibility(View.GONE);
                }
				
				// Sends modify_type 1 with value 1 whenever the display mode is anything but 1.
				// This runs before timePalaceId is set, which does no harm because updateSetting
				// reads the device from AppSettings.
				if (deviceManage.getDisplay_mode() != 1) {
					updateSetting(1, 1);
				}
			}
		}

        timePalaceId = AppSettings.getCurrentDeviceId(this);

        sleepAdapter = new SleepAdapter(this, new ArrayList<Sleep>());
        
        // Each adapter callback ends in a server request, and the rows on screen change only after
        // loadSleeps returns.
        sleepAdapter.setListener(new SleepAdapter.SleepActionListener() {
			
			@Override
			public void onEdit(Sleep sleep) {
				SleepAddDialog dialog = new SleepAddDialog(SleepActivity.this, sleep.getStart_time(), sleep.getEnd_time(), sleep.getRepeat_rule());
				dialog.setStringsListener(strings -> saveEdited(sleep, strings));
				dialog.show();
			}
			
			@Override
			public void onDelete(String sleepId) {
				requestDelete(sleepId);
			}

			@Override
			public void onEnableChanged(Sleep sleep) {
				// Sends the item's id, times and rule unchanged, together with whatever is_enable
				// value the adapter holds when it calls back.
				requestSave(sleep.getSleep_id(), sleep.getStart_time(), sleep.getEnd_time(), sleep.getRepeat_rule(), sleep.getIs_enable());
			}
			
			// Keeps the original sleep_id and enable flag and takes start time, end time and
			// repeat rule from positions 0, 1 and 2 of the dialog's list; a list shorter than
			// three throws IndexOutOfBoundsException.
			private void saveEdited(Sleep original, List<String> strings) {
				String startTime = strings.get(0);
				String endTime = strings.get(1);
				String repeatRule = strings.get(2);
					
				requestSave(original.getSleep_id(), startTime, endTime, repeatRule, original.getIs_enable());
			}
		});

        binding.recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getActivity()));
        // Divider sizes are converted from dp to pixels for this screen's density before the
        // decoration is built.
        binding.recyclerView.addItemDecoration(new ListDividerDecoration(this,
                DensityUtil.dpToPx(this, 0.5),
                DensityUtil.dpToPxF(this, 15.0F),
                R.color.I0));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(sleepAdapter);

        binding.actionButton.setOnClickListener(this::onAutoSleepClick);

        loadSleeps();
	}
	
	private void onBackClick(View view) {
		finish();
	}
	
	private void onAddClick(View view) {
		showAddDialog();
	}

	private void onAutoSleepClick(View view) {
        // Sends modify_type 15 with value 0 through the same settings request that the
        // display-mode change uses.
        updateSetting(15, 0);
    }

    /**
     * Builds a form of access token, the current device's time_palace_id, modify_type and value,
     * and posts it with manageSet. The handler overrides nothing, so success and failure get only
     * the base APIHttpResponseHandler behaviour.
     */
    private void updateSetting(int modifyType, int value) {
		Device device = AppSettings.getCurrentDevice(this);
		
		Map<String, Object> params = new HashMap<>();

		params.put("access_token", AppSettings.getUser(getActivity()).getAccess_token());
		params.put("time_palace_id", device.getTime_palace_id());			
		params.put("modify_type", modifyType);
		params.put("value", value);

		Call<BaseModel> call = RetrofitUtil.createApi(ClientService.class, getActivity()).manageSet(params);
		
		new APIHttpClient<BaseModel<BaseModel>>(getActivity(), call).doRequest(new APIHttpResponseHandler<BaseModel<BaseModel>>() {});
	}
	
	private void showAddDialog() {
		SleepAddDialog dialog = new SleepAddDialog(SleepActivity.this);
		dialog.setStringsListener(strings -> addSleep(strings));
		dialog.show();
	}
	
	/**
	 * Reads the same index order as the edit path, then passes a null id and enable 1, so
	 * requestSave leaves sleep_id out of the form.
	 */
	public final void addSleep(List<String> strings) {
		String startTime = strings.get(0);
		String endTime = strings.get(1);
		String repeatRule = strings.get(2);
		
		requestSave(null, startTime, endTime, repeatRule, 1);
	}
	
	public final void loadSleeps() {
		Call<BaseModel<List<Sleep>>> call = RetrofitUtil
				.createApi(ClientService.class, getActivity())
				.sleeps(AppSettings.getUser(getActivity()).getAccess_token(), timePalaceId);
		
		new APIHttpClient<BaseModel<List<Sleep>>>(getActivity(), call)
		.doRequest(new APIHttpResponseHandler<BaseModel<List<Sleep>>>() {
			
			@Override
			public void onFailure(ResultError error, int errorCode) {
				super.onFailure(error, errorCode);
			}

			@Override
			public void onSYouSuccess(BaseModel<List<Sleep>> response) {
				super.onSYouSuccess(response);

                // Only code "200" replaces the adapter's items with the returned list; any other
                // code leaves the current rows as they are and shows the server message.
                if (response.getCode().equals("200")) {
                    List<Sleep> sleeps = response.getData();
                    
                    sleepAdapter.setItems(sleeps);
                } else {
                    ToastHelper.showTimed(getActivity(), response.getMsg());
                }
			}
		});
	}
	
	/**
	 * Serves both callers that pass an id and addSleep, which passes null. The form carries
	 * sleep_id only when sleepId is non-null, and enable is sent as its decimal string, so 1
	 * becomes "1".
	 */
	public final void requestSave(String sleepId, String startTime, String endTime, String repeatRule, int enable) {
		Call<BaseModel> call = RetrofitUtil
				.createApi(ClientService.class, getActivity())
				.sleepOperate(
						new HashMap<String, String>() {{
							put("access_token", AppSettings.getUser(SleepActivity.this).getAccess_token());
							put("time_palace_id", timePalaceId);
							put("start_time", startTime);
							put("end_time", endTime);
							put("repeat_rule", repeatRule);
							if(null != sleepId)
								put("sleep_id", sleepId);
							put("enable", String.valueOf(enable));
						}});

		new APIHttpClient<BaseModel>(getActivity(), call).doRequest(new APIHttpResponseHandler<BaseModel>() {
			@Override
			public void onFailure(ResultError error, int errorCode) {
				super.onFailure(error, errorCode);
			}

			@Override
			public void onSYouSuccess(BaseModel response) {
				super.onSYouSuccess(response);
				
				if(response.getCode().equals("200")) {
					// A successful save reloads the full list rather than patching the adapter, so
					// the rows show what the server stored.
					loadSleeps();
				} else {
                    ToastHelper.showTimed(getActivity(), response.getMsg());
				}
			}
		});
	}
	
	/**
	 * Deletes by sleep id and access token only; on code "200" the list is reloaded from the
	 * server.
	 */
	public final void requestDelete(String sleepId) {
		Call<BaseModel> call = RetrofitUtil
				.createApi(ClientService.class, getActivity())
				.sleepDelete(AppSettings.getUser(getActivity()).getAccess_token(), sleepId);
		
		new APIHttpClient<BaseModel>(getActivity(), call).doRequest(new APIHttpResponseHandler<BaseModel>() {
			@Override
			public void onFailure(ResultError error, int errorCode) {
				super.onFailure(error, errorCode);
			}

			@Override
			public void onSYouSuccess(BaseModel response) {
				super.onSYouSuccess(response);
				
				if(response.getCode().equals("200")) {
					loadSleeps();
				} else {
                    ToastHelper.showTimed(getActivity(), response.getMsg());
				}
			}
		});
	}
}
