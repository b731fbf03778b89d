/*
 * Gives the base action an icon and a label only; its onClick body is empty.
 */
package com.netease.nim.uikit.business.session.actions;

import com.netease.nim.uikit.R;

public class MoerAction extends BaseAction {

    public MoerAction() {

        super(R.drawable.icon_createmusic2x, R.string.play_album);
    }

    @Override
    public void onClick() {
    }
}
