/*
 * Shows an animated dot indicator as a message row's content; the view comes from
 * nim_message_item_loader, and every bind restarts the animation regardless of the message.
 */
package com.netease.nim.uikit.business.session.viewholder;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.my.DotLoadingView;

public class MsgViewHolderLoader extends MsgViewHolderBase {
    protected DotLoadingView dotLoadingView;


    public MsgViewHolderLoader(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);

    }

    @Override
    public void bindContentView() {
        dotLoadingView.startAnimating();



    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_loader;
    }

    @Override
    public void inflateContentView() {
        dotLoadingView =  view.findViewById(R.id.dotView);
    }
}
