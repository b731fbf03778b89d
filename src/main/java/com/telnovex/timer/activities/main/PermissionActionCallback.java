/*
 * Handles the three outcomes of a FirmwareUpdateHelper prompt for one permission switch. Showing
 * or cancelling the prompt hands the switch, permission, row index and shared state array back to
 * SetPermissionActivity.applySwitchState. Proceeding re-enables the switch, marks the permission
 * enabled with its lock rules emptied, and installs and syncs it through the activity.
 */
package com.telnovex.timer.activities.main;

import android.widget.Switch;

import com.telnovex.timer.model.MiniAppPermission;

import app.util.FirmwareUpdateHelper;

public class PermissionActionCallback extends FirmwareUpdateHelper.UpdateCallback {

	public final SetPermissionActivity activity;
	public final Switch switchView;
	public final MiniAppPermission permission;
	public final int index;
	public final boolean[] states;

	public PermissionActionCallback(SetPermissionActivity activity, Switch switchView, MiniAppPermission permission, int index, boolean[] states) {
		this.activity = activity;
		this.switchView = switchView;
		this.permission = permission;
		this.index = index;
		this.states = states;
	}

	@Override
	public void onShow() {
		SetPermissionActivity.applySwitchState(activity, switchView, permission, index, states);
	}

	@Override
	public void onCancel() {
		SetPermissionActivity.applySwitchState(activity, switchView, permission, index, states);
	}

	@Override
	public void onProceed() {
		switchView.setEnabled(true);
		permission.setEnabled(1);
		permission.getLock_rules().clear();
		SetPermissionActivity.installAndSyncPermission(activity, permission);
	}
}
