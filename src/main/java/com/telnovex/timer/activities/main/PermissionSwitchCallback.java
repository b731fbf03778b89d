/*
 * Receives the result of installing one permission from SetPermissionActivity. On failure, the
 * switch, permission, row index and shared state array go back to applySwitchState to restore the
 * row. On success, the switch is just re-enabled for input.
 */
package com.telnovex.timer.activities.main;

import android.widget.Switch;

import com.telnovex.timer.model.MiniAppPermission;

public class PermissionSwitchCallback implements SetPermissionActivity.InstallCallback {

	public final SetPermissionActivity activity;
	public final Switch switchView;
	public final MiniAppPermission permission;
	public final int index;
	public final boolean[] states;

	public PermissionSwitchCallback(SetPermissionActivity activity, Switch switchView, MiniAppPermission permission, int index, boolean[] states) {
		this.activity = activity;
		this.switchView = switchView;
		this.permission = permission;
		this.index = index;
		this.states = states;
	}

	@Override
	public void onFailure() {
		SetPermissionActivity.applySwitchState(activity, switchView, permission, index, states);
	}

	@Override
	public void onSuccess() {
		switchView.setEnabled(true);
	}
}
