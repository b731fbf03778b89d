/*
 * Lets the user pick an AI voice for a device and toggle simple mode. initView sets labels by
 * device type and loads the audio list for the id passed under "key". bindAudios records the
 * loaded row and mode and builds the list, whose taps update selectedIndex or start and stop a
 * demo on the shared AudioPlayer. Leaving by back or the title-bar button sends modify_type 6 only
 * when something changed. A 200 reply returns the chosen audio name as the result.
 */
package com.telnovex.timer.activities.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.model.Audios;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.Device;
import com.telnovex.timer.model.DeviceAudio;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;
import com.telnovex.timer.views.ListDividerDecoration;

import app.adapter.DeviceAudioAdapter;
import app.binding.RecyclerSwitchBinding;
import player.AudioPlayer;
import player.DemoPlayerListener;
import app.prefs.AppSettings;
import app.util.DensityUtil;
import app.util.ToastHelper;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class SetAudioAiActivity extends BaseActivity<RecyclerSwitchBinding> {

	/**
	 * Row flagged selected by the server, or -1 when none is; compared with selectedIndex to
	 * detect a change.
	 */
	public int initialIndex = -1;
	public int selectedIndex = -1;
	/**
	 * Stays -1 until bindAudios stores the loaded is_simple_mode value.
	 */
	public int initialSimpleMode = -1;
	public DeviceAudioAdapter audioAdapter;
	/**
	 * True while a save is in flight, so repeated back taps send one request; cleared on error or
	 * failure, not on success since the screen finishes.
	 */
	public boolean requesting;

	/**
	 * Plays the demo URL on the shared AudioPlayer and releases the player when the clip completes
	 * or is interrupted; other events are ignored.
	 */
	private void playDemo(String playUrl) {
		AudioPlayer.getInstance()
				.setDataSource(playUrl)
				.setListener(new DemoPlayerListener() {
					@Override
					public void onPrepared(Object url, AudioPlayer player) {
					}

					@Override
					public void onStarted(Object url, AudioPlayer player) {
					}

					@Override
					public void onPaused(Object url, AudioPlayer player) {
					}

					@Override
					public void onError(int code, Object url, AudioPlayer player) {
					}

					@Override
					public void onDuration(int duration, AudioPlayer player) {
					}

					@Override
					public void onResumed(Object url, AudioPlayer player) {
					}

					@Override
					public void onStopped(Object url, AudioPlayer player) {
					}

					@Override
					public void onCompleted(Object url, AudioPlayer player) {
						releasePlayer();
					}

					@Override
					public void onCacheProgress(int cacheProgress) {
					}

					@Override
					public void onInterrupted(Object url, AudioPlayer player) {
						releasePlayer();
					}
				})
				.start();
	}

	private void releasePlayer() {
		AudioPlayer.getInstance().release();
	}

	public final void onConfirmClick(String timePalaceId, View view) {
		saveAndExit(timePalaceId);
	}

	public final void saveAndExit(String timePalaceId) {
		if (requesting) {
			return;
		}
		int newIndex = selectedIndex;
		int switchVal = binding.settingsSwitch.isChecked() ? 1 : 0;
		// Closes without a request when nothing loaded, no row is chosen, or both row and switch
		// match the loaded values; e.g. loaded row 2 with mode 1, user keeps row 2 and the switch
		// on, so switchVal 1 equals 1 and the screen just closes.
		if (audioAdapter == null || newIndex < 0 || (initialIndex == newIndex && switchVal == initialSimpleMode)) {
			finish();
			return;
		}
		DeviceAudio selectedAudio = audioAdapter.getSelectedAudio();
		submitAudio(timePalaceId, selectedAudio);
	}

	public final void bindAudios(Audios audios) {
		// The switch is set even for an empty list, but the initial values and adapter are only
		// set up when there are audios.
		binding.settingsSwitch.setChecked(audios.getIs_simple_mode() == 1);
		if (audios.getAudios() != null && audios.getAudios().size() > 0) {
			int index = -1;
			// Only the first row flagged isSelect counts; with none, index stays -1 and leaving
			// skips the save until the user picks a row.
			for (int i = 0; i < audios.getAudios().size(); i++) {
				if (audios.getAudios().get(i).isSelect()) {
					index = i;
					break;
				}
			}
			initialIndex = index;
			initialSimpleMode = audios.getIs_simple_mode();
			selectedIndex = index;
			audioAdapter = new DeviceAudioAdapter(getActivity(), audios.getAudios(), index, initialIndex);
			audioAdapter.setListener(new DeviceAudioAdapter.AudioActionListener() {
				@Override
				public void onItemSelected(int position) {
					selectedIndex = position;
				}

				@Override
				public void onAudioPlay(DeviceAudio item) {
					playAudio(item.getDemo_url());
				}
			});
			binding.recyclerView.setAdapter(audioAdapter);
			binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
			binding.recyclerView.addItemDecoration(new ListDividerDecoration(this, DensityUtil.dpToPx(this, 0.5), DensityUtil.dpToPxInt(this, 15.0F), R.color.I0));
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.h;
	}

	public final void submitAudio(String timePalaceId, DeviceAudio selectedAudio) {
		if (selectedAudio == null) {
			finish();
			return;
		}
		requesting = true;
		Map<String, Object> map = new HashMap<>();
		map.put("access_token", AppSettings.getUser(getActivity()).getAccess_token());
		map.put("time_palace_id", timePalaceId);
		map.put("modify_type", 6);
		// The switch state goes as value and the audio type id as value_str in one request.
		map.put("value", binding.settingsSwitch.isChecked() ? 1 : 0);
		map.put("value_str", selectedAudio.getAudio_type_id());

		Call call = RetrofitUtil.createApi(ClientService.class, getActivity()).manageSet(map);
		new APIHttpClient<>(getActivity(), call).doRequest(new APIHttpResponseHandler() {
			@Override
			public void onSYouSuccess(Object responseBody) {
				super.onSYouSuccess(responseBody);
				BaseModel model = (BaseModel) responseBody;
				if (model.getCode().equals("200")) {
					Intent intent = new Intent();
					intent.putExtra("audio_name", selectedAudio.getAudio_type_name());
					// The caller gets the chosen audio name only on a 200 code.
					setResult(RESULT_OK, intent);
					finish();
				} else {
					requesting = false;
					ToastHelper.showTimed(getActivity(), model.getMsg());
				}
			}

			@Override
			public void onFailure(ResultError error, int code) {
				super.onFailure(error, code);
				requesting = false;
			}

		});
	}

	@Override
	public void onBackPressed() {
		// Back uses the same save path as the title-bar button, so backing out also submits
		// changes.
		String timePalaceId = getIntent().getStringExtra("key");
		saveAndExit(timePalaceId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releasing here stops a demo still playing when the screen closes.
		releasePlayer();
	}

	@SuppressLint("SetTextI18n")
	@Override
	public void initView() {
		String timePalaceId = getIntent().getStringExtra("key");

		binding.includedBinding.backButton.setImageResource(R.drawable.D6);
		binding.includedBinding.backButton.setOnClickListener(v -> onConfirmClick(timePalaceId, v));
		updateLabels();
		loadAudios(timePalaceId);
	}


	public final void playAudio(String playUrl) {
		// The player state decides the tap: in states 0 and 6 through 9 a demo starts for a
		// non-null URL, in state 4 the clip is stopped and released, and other states ignore the
		// tap.
		int status = AudioPlayer.getInstance().getState();
		switch (status) {
			case 0:
			case 6:
			case 7:
			case 8:
			case 9:
				if (playUrl != null) {
					playDemo(playUrl);
				}
				break;
			case 4:
				AudioPlayer.getInstance().stop();
				releasePlayer();
				break;
		}
	}

	@Override
	public RecyclerSwitchBinding createBinding() {
		return RecyclerSwitchBinding.inflate(getLayoutInflater());
	}

	public final void loadAudios(String timePalaceId) {
		Call call = RetrofitUtil.createApi(ClientService.class, getActivity())
				.audios(AppSettings.getUser(getActivity()).getAccess_token(), timePalaceId);
		new APIHttpClient<>(getActivity(), call).doRequest(new APIHttpResponseHandler() {
			@Override
			public void onSYouSuccess(Object responseBody) {
				super.onSYouSuccess(responseBody);
				BaseModel model = (BaseModel) responseBody;
				if (model.getCode().equals("200")) {
					Audios audios = (Audios) model.getData();
					if (audios != null) {
						bindAudios(audios);
					}
				} else {
					ToastHelper.showTimed(getActivity(), model.getMsg());
				}
			}

			@Override
			public void onFailure(ResultError error, int code) {
				super.onFailure(error, code);
			}
		});
	}

	public final void updateLabels() {
		// Title, footer and subtitle are chosen by device type, checking isXct190 before isT1 with
		// a default set last; with no current device the screen closes.
		Device currentDevice = AppSettings.getCurrentDevice(this);
		if (currentDevice == null) {
			finish();
			return;
		}
		if (currentDevice.isXct190()) {
			binding.titleText.setText(getString(R.string.l2));
			binding.footerText.setText(getString(R.string.kt));
			binding.subtitleText.setText(getString(R.string.lt));
			return;
		}
		if (currentDevice.isT1()) {
			binding.titleText.setText(getString(R.string.k2));
			binding.footerText.setText(getString(R.string.ht));
			binding.subtitleText.setText(getString(R.string.jt));
			return;
		}
		binding.titleText.setText(getString(R.string.j2));
		binding.footerText.setText(getString(R.string.Us));
		binding.subtitleText.setText(getString(R.string.Vs));
	}
}
