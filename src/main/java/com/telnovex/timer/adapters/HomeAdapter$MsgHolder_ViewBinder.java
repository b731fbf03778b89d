/*
 * Builds the view binding for a HomeAdapter.MsgHolder by passing the target, finder and source to
 * a new MsgHolderUnbinder and returning it.
 */
package com.telnovex.timer.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeAdapter$MsgHolder_ViewBinder implements ViewBinder<HomeAdapter.MsgHolder> {
    @Override
    public Unbinder bind(Finder finder, HomeAdapter.MsgHolder target, Object source) {
        return new MsgHolderUnbinder<>(target, finder, source);
    }
}
