/*
 * Builds the view binding for a ScheduleListAdapter.MsgHolder by passing the target, finder and
 * source to a new ScheduleMsgHolderUnbinder, which it returns.
 */
package com.telnovex.timer.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ScheduleListAdapter$MsgHolder_ViewBinder implements ViewBinder<ScheduleListAdapter.MsgHolder> {
    @Override
    public Unbinder bind(Finder finder, ScheduleListAdapter.MsgHolder target, Object source) {
        return new ScheduleMsgHolderUnbinder<>(target, finder, source);
    }
}
