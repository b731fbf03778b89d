/*
 * Fills one ScheduleListAdapter.MsgHolder with the head image, content text, time text and
 * background of its row, and nulls those four fields in unbind.
 */
package com.telnovex.timer.adapters;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.telnovex.timer.R;

/**
 * Binds the views of one ScheduleListAdapter row into its MsgHolder; unbind clears them.
 */
public class ScheduleMsgHolderUnbinder<T extends ScheduleListAdapter.MsgHolder> implements Unbinder {
    protected T target;

    /**
     * All four ids are required; a missing one makes the Finder fail during construction.
     */
    public ScheduleMsgHolderUnbinder(T target, Finder finder, Object source) {
        this.target = target;
        target.ivHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.viewBg = finder.findRequiredViewAsType(source, R.id.rl_bg, "field 'viewBg'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.ivHead = null;
        target.tvContent = null;
        target.tvTime = null;
        target.viewBg = null;
        // Clearing the reference makes a repeated unbind throw at the check above.
        target = null;
    }
}
