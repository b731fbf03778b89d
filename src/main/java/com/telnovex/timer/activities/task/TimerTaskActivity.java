/*
 * Builds a timer task from a duration of 1–120 minutes, a label and an optional schedule. The
 * duration is set with the scroll picker or one of eight preset buttons, the label with TagDialog
 * or a returned result, and the schedule with SettingDialog. Without a schedule, submitOrCheckTask
 * checks the name and group and hands over to checkCurrentTask. refreshTaskList then opens the
 * countdown with flag 0. With a schedule, submitTask posts the task to the server and closes the
 * screen on success.
 */
package com.telnovex.timer.activities.task;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnovex.timer.R;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.TimerTag;
import com.telnovex.timer.model.UnitItem;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;
import com.telnovex.timer.views.NetRequestButton;
import com.telnovex.timer.views.StringScrollPicker;
import com.telnovex.timer.views.dialog.SettingDialog;
import com.telnovex.timer.views.dialog.TagDialog;

import app.adapter.UnitTypeAdapter;
import app.binding.PickerListBinding;
import app.prefs.AppSettings;
import app.util.DateUtils;
import app.util.ToastHelper;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TimerTaskActivity extends TaskActivity<PickerListBinding> implements View.OnClickListener {
	/**
	 * Kept between 1 and 120 by the picker; the presets set values up to 60.
	 */
	public int minute = 1;
	public String groupId;
	public String labelId;
	/**
	 * Set together with repeatType by the settings dialog's confirm and cleared by its cancel;
	 * when both are non-null, submitting saves a scheduled task instead of starting one.
	 */
	public String time;
	public String repeatType;
	public String defineRepeatType;
	/**
	 * Date used for a scheduled task; when null, submitTask falls back to today's date.
	 */
	public String selectTime;

	public ImageView titleIcon;
	public StringScrollPicker minutePicker;
	public RecyclerView unitList;
	public TextView periodText;
	public TextView nameText;
	public ImageButton settingButton;
	public TextView settingText;
	public NetRequestButton submitButton;

	@Override
	public int getLayoutId() {
		return R.layout.picker_list;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (requestCode == 10000) {
				// Request 10000 returns the chosen label as a serializable "item"; its id and name
				// replace the current ones.
				TimerTag.LabelsBean item = (TimerTag.LabelsBean) data.getSerializableExtra("item");
				labelId = item.getId();
				nameText.setText(item.getName());
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v == binding.headerBinding.titleIcon) {
			finish();
		} else if (v == binding.rightPanel) {
			// The dialog receives the current label id and shown name; confirming replaces both.
			TagDialog dialog = new TagDialog(TimerTaskActivity.this, "task", labelId, nameText.getText().toString());
			dialog.setOnConfirmListener((id, name) -> {
				nameText.setText(name);
				this.labelId = id;
			});
			dialog.show();
		} else if (v == binding.requestButton) {
			submitOrCheckTask();
		} else if (v == binding.backButton) {
			SettingDialog dialog = new SettingDialog(TimerTaskActivity.this, time, repeatType);
			dialog.setOnSettingListener(new SettingDialog.SettingListener() {

				@Override
				public void onConfirm(String time, String repeatType, String defineRepeatType) {
					TimerTaskActivity.this.time = time;
					TimerTaskActivity.this.repeatType = repeatType;
					TimerTaskActivity.this.defineRepeatType = defineRepeatType;
					// The submit button now reads as save, and the settings control shows as
					// selected, until the dialog is cancelled.
					submitButton.setText(R.string.save_task);
					settingText.setTextColor(getResources().getColor(R.color.setting_selected));
					settingButton.setBackgroundResource(R.drawable.bg_setting_selected);
				}

				@Override
				public void onCancel() {
					time = null;
					repeatType = null;
					submitButton.setText(R.string.start_task);
					settingText.setTextColor(getResources().getColor(R.color.setting_unselected));
					settingButton.setBackgroundResource(R.drawable.bg_setting_unselected);
				}
			});
			dialog.show();
		}
	}

	@Override
	public void initView() {
		titleIcon = binding.headerBinding.titleIcon;
		minutePicker = binding.picker;
		unitList = binding.recyclerView;
		periodText = binding.footerText;
		nameText = binding.subtitleText;
		settingButton = binding.backButton;
		settingText = binding.titleText;
		submitButton = binding.requestButton;
		titleIcon.setImageResource(R.drawable.ic_back);

		groupId = getIntent().getStringExtra("group_id");
		selectTime = getIntent().getStringExtra("select_time");

		// Four columns lay the eight presets out in two rows.
		unitList.setLayoutManager(new GridLayoutManager(TimerTaskActivity.this, 4));

		List<UnitItem> beans = new ArrayList<>();
		beans.add(new UnitItem("1"));
		beans.add(new UnitItem("2"));
		beans.add(new UnitItem("5"));
		beans.add(new UnitItem("10"));
		beans.add(new UnitItem("15"));
		beans.add(new UnitItem("30"));
		beans.add(new UnitItem("45"));
		beans.add(new UnitItem("60"));
		UnitTypeAdapter typeAdapter = new UnitTypeAdapter(TimerTaskActivity.this, beans, 0);
		typeAdapter.setListener(this::selectUnit);
		unitList.setAdapter(typeAdapter);

		List<String> units = new ArrayList<>();
		// Picker position p stands for p + 1 minutes, so minute 15 is position 14.
		for (int i = 1; i <= 120; i++) {
			units.add(String.valueOf(i));
		}
		minutePicker.setData(units);
		minutePicker.setSelectedPosition(0);
		showMinuteText(minute);
		minutePicker.setOnSelectedListener((pickerView, position) -> {
			// If the picker reports a different minute, any highlighted preset no longer matches,
			// so its highlight is cleared; the same minute, such as the one selectUnit just set,
			// keeps it.
			if (minute != position + 1) {
				typeAdapter.clearSelection();
			}
			minute = position + 1;
			showMinuteText(minute);
		});
	}

	public final void showMinuteText(int minutes) {
		// Values below 1 show as 1; the text is hours:minutes:00, e.g. 75 gives "01:15:00" and 120
		// gives "02:00:00".
		minutes = Math.max(1, minutes);
		periodText.setText(String.format(Locale.CHINA, "%02d:%02d:00", minutes / 60, minutes % 60));
	}

	private void selectUnit(UnitItem item) {
		minute = Integer.parseInt(item.getMinute());
		minutePicker.setSelectedPosition(minute - 1);
		// Tapping a preset submits right away, with no separate button press.
		submitOrCheckTask();
	}

	// A scheduled task is saved right away; otherwise name and group are checked first.
	public final void submitOrCheckTask() {
		if (time == null || repeatType == null) {
			if (nameText.getText().equals("")) {
				ToastHelper.show(getActivity(), getString(R.string.toast_name_empty));
			} else if (groupId == null) {
				ToastHelper.show(getActivity(), getString(R.string.toast_group_empty));
			} else {
				checkCurrentTask(groupId);
			}
		} else {
			submitTask();
		}
	}

	@Override
	public void refreshTaskList() {
		// Flag 0 makes the countdown show the timer title and pass minute on to
		// TimerTaskDetailActivity.
		startActivity(new Intent()
				.putExtra("flag", 0)
				.putExtra("name", nameText.getText().toString())
				.putExtra("label_id", labelId)
				.putExtra("minute", minute)
				.putExtra("group_id", groupId)
				.setClass(TimerTaskActivity.this, TimerCountDownActivity.class));
		finish();
	}

	@Override
	public void bindListeners() {
		super.bindListeners();
		binding.rightPanel.setOnClickListener(this);
		binding.requestButton.setOnClickListener(this);
		binding.headerBinding.titleIcon.setOnClickListener(this);
		binding.backButton.setOnClickListener(this);
	}

	public void submitTask() {
		// Ignores rapid repeat taps; the button also stays disabled until either callback
		// re-enables it.
		if (submitButton.isRapidClick()) {
			return;
		}
		submitButton.recordClick();
		submitButton.setEnabled(false);
		String date = selectTime == null ? DateUtils.currentDate() : selectTime;
		Map<String, String> taskParams = new HashMap<>();
		taskParams.put("access_token", AppSettings.getUser(this).getAccess_token());
		taskParams.put("group_id", groupId);
		// When a label is chosen, its id is sent as the name; otherwise the typed name text is
		// sent.
		taskParams.put("name", labelId == null ? nameText.getText().toString() : labelId);
		taskParams.put("create_time", DateUtils.currentDateTime());
		// Joins the date and the dialog's time with one space.
		taskParams.put("datetime", date + " " + time);
		taskParams.put("repeat_type", repeatType);
		taskParams.put("define_repeat_type", defineRepeatType == null ? "" : defineRepeatType);
		// Sent in seconds, e.g. 15 minutes gives "900".
		taskParams.put("period", String.valueOf(minute * 60));
		Call call = RetrofitUtil.createApi(ClientService.class, getActivity()).timer_task_add(taskParams);
		new APIHttpClient(getActivity(), call).doRequest(new APIHttpResponseHandler<BaseModel>() {
			@Override
			public void onSYouSuccess(BaseModel model) {
				super.onSYouSuccess(model);
				submitButton.setEnabled(true);
				// Only code "200" closes the screen; any other code shows the server message and
				// keeps the screen open for another try.
				if (model.getCode().equals("200")) {
					finish();
				} else {
					ToastHelper.show(getActivity(), model.getMsg());
				}
			}

			@Override
			public void onFailure(ResultError error, int statusCode) {
				super.onFailure(error, statusCode);
				submitButton.setEnabled(true);
			}
		});

	}

	@Override
	public PickerListBinding createBinding() {
		return PickerListBinding.inflate(getLayoutInflater());
	}
}
