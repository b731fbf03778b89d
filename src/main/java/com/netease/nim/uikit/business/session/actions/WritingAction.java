/*
 * Opens a recorder screen in another package with no extras, using startActivityForResult with
 * request code 1000 so the host activity's onActivityResult receives the outcome.
 */
package com.netease.nim.uikit.business.session.actions;

import android.content.ComponentName;
import android.content.Intent;

import com.netease.nim.uikit.R;

public class WritingAction extends BaseAction {

    public WritingAction() {
        super(R.drawable.icon_writing, R.string.writing);
    }

    @Override
    public void onClick() {

        ComponentName componentName = new ComponentName("com.telnovex.timer",
                "com.telnovex.timer.activities.calendar.AACRecorderActivity"
        );
        Intent intent = new Intent();
        intent.setComponent(componentName);
        getContainer().activity.startActivityForResult(intent, 1000);
    }
}
