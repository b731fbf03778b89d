/*
 * Fills one HomeAdapter.MsgHolder with the five views of its row, looked up by id in the given
 * source, and nulls them again in unbind.
 */
package com.telnovex.timer.adapters;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.telnovex.timer.R;

/**
 * Binds the views of one HomeAdapter row (item_home) into its MsgHolder; unbind clears them.
 */
public class MsgHolderUnbinder<T extends HomeAdapter.MsgHolder> implements Unbinder {
    protected T target;

    /**
     * Every lookup is required, so a row layout without any of these ids fails here instead of
     * leaving a null field.
     */
    public MsgHolderUnbinder(T target, Finder finder, Object source) {
        this.target = target;
        target.ivHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.ivRedPoint = finder.findRequiredViewAsType(source, R.id.iv_red_point, "field 'ivRedPoint'", ImageView.class);
        target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDetail = finder.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
        target.viewBg = finder.findRequiredViewAsType(source, R.id.rl_bg, "field 'viewBg'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // A second unbind finds target already null and throws, so each binding is cleared at most
        // once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.ivHead = null;
        target.ivRedPoint = null;
        target.tvTitle = null;
        target.tvDetail = null;
        target.viewBg = null;
        target = null;
    }
}
