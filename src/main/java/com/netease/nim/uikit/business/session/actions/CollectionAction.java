/*
 * Opens a collection screen in another package by explicit component name, with no extras, through
 * startActivityForResult so the outcome comes back to the host activity's onActivityResult with
 * request code 1000.
 */
package com.netease.nim.uikit.business.session.actions;

import android.content.ComponentName;
import android.content.Intent;

import com.netease.nim.uikit.R;

public class CollectionAction extends BaseAction {

    public CollectionAction() {
        super(R.drawable.icon_collect, R.string.collection);
    }

    @Override
    public void onClick() {

        ComponentName componentName = new ComponentName("com.telnovex.timer",
                "com.telnovex.timer.activities.CollectionActivity"
        );
        Intent intent = new Intent();
        intent.setComponent(componentName);
        getContainer().activity.startActivityForResult(intent, 1000);
    }
}
