/*
 * Opens a group detail screen in another package with the int extra flag set to 1 and no group id.
 * It uses startActivity, so no result comes back.
 */
package com.netease.nim.uikit.business.session.actions;

import android.content.ComponentName;
import android.content.Intent;

import com.netease.nim.uikit.R;

public class TipOffAction extends BaseAction {

    public TipOffAction() {
        super(R.drawable.icon_tipoff, R.string.tip_off);
    }

    @Override
    public void onClick() {
        ComponentName componentName = new ComponentName("com.telnovex.timer",
                "com.telnovex.timer.activities.main.GroupDetailActivity"
        );
        Intent intent = new Intent();
        intent.setComponent(componentName);

        intent.putExtra("flag", 1);
        getContainer().activity.startActivity(intent);
    }

}
