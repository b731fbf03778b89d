/*
 * Handles the server reply to saving a device's permission settings. A reply arriving after the
 * activity began finishing or the dialog closed is dropped. An error code or missing data shows
 * the server message. Otherwise the device is stored as current, a deviceInfoChanged event is
 * posted, and SetPermissionActivity is restarted with the returned data before the dialog and this
 * screen close.
 */
package com.telnovex.timer.activities.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.Device;
import com.telnovex.timer.model.EventBusMessage;
import com.telnovex.timer.model.MiniAppPermission;
import com.telnovex.timer.net.APIHttpResponseHandler;

import org.greenrobot.eventbus.EventBus;
import app.prefs.AppSettings;
import app.util.ToastHelper;

import java.io.Serializable;

public class PermissionSaveHandler extends APIHttpResponseHandler {

	public final SetPermissionActivity activity;
	public final Dialog dialog;
	public final Device device;
	public final MiniAppPermission permission;

	public PermissionSaveHandler(SetPermissionActivity activity, Dialog dialog, Device device, MiniAppPermission permission) {
		this.activity = activity;
		this.dialog = dialog;
		this.device = device;
		this.permission = permission;
	}

	@Override
	public void onSYouSuccess(Object responseBody) {
		BaseModel model = (BaseModel) responseBody;
		// Checked before reading the reply, so a late response cannot start a new screen after the
		// user has already left this one.
		if (activity.isFinishing() || !dialog.isShowing()) {
			return;
		}
		if (!"200".equals(model.getCode()) || model.getData() == null) {
			ToastHelper.showTimed(SetPermissionActivity.hostForCanceledPrompt(activity), model.getMsg());
			return;
		}

		AppSettings.saveCurrentDevice(SetPermissionActivity.hostForSwitchError(activity), device);
		EventBus.getDefault().post(EventBusMessage.getInstance("deviceInfoChanged", "3"));

		Bundle bundle = new Bundle();
		bundle.putSerializable("timePalace", device);
		bundle.putSerializable("deviceManage", (Serializable) model.getData());
		Intent intent = new Intent(SetPermissionActivity.hostForDialog(activity), SetPermissionActivity.class);
		intent.putExtra("device", bundle);
		intent.putExtra("mini_app_id", permission.getMini_app_id());
		activity.startActivity(intent);
		// The dialog is dismissed before finish so it does not outlive the window it belongs to.
		dialog.dismiss();
		activity.finish();
	}
}
