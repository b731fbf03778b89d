/*
 * Shows and edits a device's screen settings: display mode, date format, time zone and language.
 * initView reads the device and its DeviceManage from the "device" bundle and shows either the
 * language row (T1/T2) or the display-mode row. It fills the current values and then fetches the
 * time-zone list, which the time-zone picker needs. Each picker choice updates its label at once
 * and posts a manageSet request with its own modify_type.
 */
package com.telnovex.timer.activities.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.Device;
import com.telnovex.timer.model.DeviceManage;
import com.telnovex.timer.model.TimerZone;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;
import com.telnovex.timer.views.SelectCommonDialog;
import com.telnovex.timer.views.SelectDialog;

import app.binding.SetScreenBinding;
import app.prefs.AppSettings;
import app.util.TimeZoneLabels;
import app.util.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;

public class SetScreenActivity extends BaseActivity<SetScreenBinding> implements View.OnClickListener {

	/**
	 * Set only when the bundle carries DeviceManage; submitSetting reads its time_palace_id.
	 */
	public Device device;
	/**
	 * Text of the current display mode, matched against the mode strings to preselect the dialog
	 * row.
	 */
	public String displayModeText;
	/**
	 * Country of the chosen zone; starts as display_zone or "UTC+08:00" when empty, and is
	 * compared with each TimerZone's country.
	 */
	public String countryCode;
	/**
	 * Null until loadTimeZones succeeds; taps on the time-zone row are ignored until it holds at
	 * least one zone.
	 */
	public List<TimerZone> timeZones;

	private void onCloseClicked(View view) {
		finish();
	}

	/**
	 * Sends one change as modify_type plus an int value; the handler adds nothing to the base one,
	 * so the label already shown is kept whatever the reply.
	 */
	private void submitSetting(int value, int modifyType) {
		Map<String, Object> map = new HashMap<>();
		map.put("access_token", AppSettings.getUser(getActivity()).getAccess_token());
		map.put("time_palace_id", device.getTime_palace_id());
		map.put("modify_type", modifyType);
		map.put("value", value);
		Call call = RetrofitUtil.createApi(ClientService.class, getActivity()).manageSet(map);
		APIHttpClient client = new APIHttpClient<>(getActivity(), call);
		client.doRequest(new APIHttpResponseHandler() {
		});
	}

	public final void loadTimeZones() {
		Call call = RetrofitUtil.createApi(ClientService.class, getActivity())
				.zone(AppSettings.getUser(getActivity()).getAccess_token());
		new APIHttpClient<>(getActivity(), call).doRequest(new APIHttpResponseHandler() {
			@Override
			public void onFailure(ResultError error, int code) {
				super.onFailure(error, code);
			}

			@Override
			public void onSYouSuccess(Object responseBody) {
				super.onSYouSuccess(responseBody);
				BaseModel model = (BaseModel) responseBody;
				if (model.getCode().equals("200")) {
					// Once zones arrive, the label becomes the formatted zone whose country
					// matches countryCode; with no match the text set in initView stays.
					timeZones = (List<TimerZone>) model.getData();
					TimerZone selectedZone = findZoneByCountryName(countryCode);
					if (selectedZone != null) {
						binding.timeZoneValue.setText(formatZone(selectedZone));
					}
				} else {
					ToastHelper.showTimed(getActivity(), model.getMsg());
				}
			}
		});
	}

	@Override
	public SetScreenBinding createBinding() {
		return SetScreenBinding.inflate(getLayoutInflater());
	}

	public final void showDisplayModeDialog() {
		ArrayList<String> modes = new ArrayList<>();
		modes.add(getString(R.string.A9));
		modes.add(getString(R.string.me));
		modes.add(getString(R.string.sl));
		// index is 1-based like the display_mode values 1 to 3 read in initView; the dialog gets
		// index - 1, and unmatched text falls back to the first mode.
		int index = 1;
		if (getString(R.string.me).equals(displayModeText)) {
			index = 2;
		} else if (getString(R.string.sl).equals(displayModeText)) {
			index = 3;
		}
		new SelectCommonDialog(this, getString(R.string.Ls), modes,
				27, 18, R.color.C2, R.color.X1, index - 1)
				.setOnSelectListener(position -> onDisplayModeSelected(modes, position))
				.show();
	}

	public final void onDisplayModeSelected(ArrayList<String> modes, int position) {
		binding.displayModeValue.setText(modes.get(position));
		displayModeText = modes.get(position);
		// Position 0 to 2 is sent as display mode 1 to 3 under modify_type 1.
		submitSetting(position + 1, 1);
	}

	public final void showLanguageDialog() {
		ArrayList<String> languages = new ArrayList<>();
		languages.add(getString(R.string.Af));
		languages.add("English");
		languages.add(getString(R.string.Bf));
		SelectDialog dialog = new SelectDialog(this, R.style.I, (adapterView, view, position, id) -> {
			onLanguageSelected(languages, adapterView, view, position, id);
		}, languages);
		dialog.show();
	}

	public final void onLanguageSelected(ArrayList<String> languages, AdapterView<?> adapterView, View view, int position, long id) {
		binding.languageValue.setText(languages.get(position));
		// The position is sent unchanged under modify_type 11, matching initView's mapping of 0, 1
		// (English) and others.
		submitSetting(position, 11);
	}

	public final void showDateFormatDialog() {
		ArrayList<String> formats = new ArrayList<>();
		formats.add(getString(R.string.Nd));
		formats.add(getString(R.string.Md));
		SelectDialog dialog = new SelectDialog(this, R.style.I, (adapterView, view, position, id) -> {
			onDateFormatSelected(formats, adapterView, view, position, id);
		}, formats);
		dialog.show();
	}

	public final void onDateFormatSelected(ArrayList<String> formats, AdapterView<?> adapterView, View view, int position, long id) {
		binding.dateFormatValue.setText(formats.get(position));
		// Position 0 or 1 is sent under modify_type 2, matching display_format 0 for the first
		// label and anything else for the second.
		submitSetting(position, 2);
	}

	@Override
	public int getLayoutId() {
		return R.layout.L0;
	}

	public final void onTimeZoneSelected(List<TimerZone> timeZones, int position) {
		String newCountryCode = timeZones.get(position).getCountry();
		// Choosing the zone already set sends nothing; otherwise the label and countryCode change
		// and the zone's id is sent under modify_type 3.
		if (!countryCode.equals(newCountryCode)) {
			updateZoneText(formatZone(timeZones.get(position)));
			countryCode = newCountryCode;
			submitSetting(timeZones.get(position).getId(), 3);
		}
	}

	public final void showTimeZoneDialog(List<TimerZone> timeZones) {
		ArrayList<String> values = new ArrayList<>();
		int selectedIndex = 0;
		for (int i = 0; i < timeZones.size(); i++) {
			values.add(formatZone(timeZones.get(i)));
			// The last zone whose country equals countryCode is preselected; with no match the
			// first row is.
			if (TextUtils.equals(countryCode, timeZones.get(i).getCountry())) {
				selectedIndex = i;
			}
		}
		new SelectCommonDialog(this, getString(R.string.ws), values,
				18, 18, R.color.X1, R.color.X1, selectedIndex)
				.setOnSelectListener(position -> onTimeZoneSelected(timeZones, position))
				.show();
	}

	public final void updateZoneText(String value) {
		String zoneText = value;
		if (TextUtils.isEmpty(zoneText)) {
			// An empty label, such as formatZone's result for a null zone, falls back to this
			// default.
			zoneText = "UTC+08:00";
		}
		binding.timeZoneValue.setText(zoneText);
	}

	@Override
	public void onClick(View view) {
		if (view == binding.displayModeLayout) {
			showDisplayModeDialog();
		} else if (view == binding.dateFormatLayout) {
			showDateFormatDialog();
		} else if (view == binding.timeZoneLayout) {
			if (timeZones == null || timeZones.isEmpty()) {
				return;
			}
			showTimeZoneDialog(timeZones);
		} else if (view == binding.languageLayout) {
			showLanguageDialog();
		}
	}

	@SuppressLint("SetTextI18n")
	@Override
	public void initView() {
		binding.titleBar.backButton.setImageResource(R.drawable.D6);
		binding.titleBar.backButton.setOnClickListener(view -> onCloseClicked(view));
		Bundle bundle = getIntent().getBundleExtra("device");
		if (bundle != null) {
			DeviceManage deviceManage = (DeviceManage) bundle.getSerializable("deviceManage");
			if (deviceManage == null) {
				return;
			}
			device = (Device) bundle.getSerializable("timePalace");
			// T1/T2 devices hide display mode and show language; language 0 and 1 map to fixed
			// labels and any other value to the third.
			if (deviceManage.isT1OrT2()) {
				binding.displayModeLayout.setVisibility(View.GONE);
				binding.displayModeDivider.setVisibility(View.GONE);
				if (deviceManage.getLanguage() == 0) {
					binding.languageValue.setText(R.string.Af);
				} else if (deviceManage.getLanguage() == 1) {
					binding.languageValue.setText("English");
				} else {
					binding.languageValue.setText(R.string.Bf);
				}
			} else {
				binding.languageLayout.setVisibility(View.GONE);
				binding.languageDivider.setVisibility(View.GONE);
				// A display_mode outside 1 to 3 leaves the label as laid out, and displayModeText
				// copies whatever is shown.
				switch (deviceManage.getDisplay_mode()) {
					case 1:
						binding.displayModeValue.setText(R.string.A9);
						break;
					case 2:
						binding.displayModeValue.setText(R.string.me);
						break;
					case 3:
						binding.displayModeValue.setText(R.string.sl);
						break;
				}
				displayModeText = binding.displayModeValue.getText().toString();
			}
			if (deviceManage.getDisplay_format() == 0) {
				binding.dateFormatValue.setText(getString(R.string.Nd));

			} else {
				binding.dateFormatValue.setText(getString(R.string.Md));
			}
			countryCode = TextUtils.isEmpty(deviceManage.getDisplay_zone()) ? "UTC+08:00" : deviceManage.getDisplay_zone();
			updateZoneText(countryCode);
		}
		// Reached with no bundle or after reading it fully; a bundle without DeviceManage returns
		// earlier and never loads zones.
		loadTimeZones();
	}

	@Override
	public void initListener() {
		super.initListener();
		binding.displayModeLayout.setOnClickListener(this);
		binding.dateFormatLayout.setOnClickListener(this);
		binding.timeZoneLayout.setOnClickListener(this);
		binding.languageLayout.setOnClickListener(this);
	}

	public final TimerZone findZoneByCountryName(String countryName) {
		if (timeZones == null) {
			return null;
		}
		for (TimerZone zone : timeZones) {
			// Null entries are skipped; the first zone whose country equals the given text wins,
			// else null.
			if (zone != null && TextUtils.equals(countryName, zone.getCountry())) {
				return zone;
			}
		}
		return null;
	}

	public final String formatZone(TimerZone zone) {
		if (zone == null) {
			return "";
		}
		// Formatting is delegated with the zone's country, its diff and the default locale.
		return TimeZoneLabels.formatZoneLabel(zone.getCountry(), zone.getDiff(), Locale.getDefault());
	}
}
