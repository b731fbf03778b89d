/*
 * Lets ButterKnife bind SelectBellActivity through the ViewBinder interface: bind passes target,
 * finder and source to SelectBellActivity_ViewBinding and returns that as the Unbinder.
 */
package com.telnovex.timer.activities.calendar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * {@link SelectBellActivity}的关联类
 */

public final class SelectBellActivity_ViewBinder implements ViewBinder<SelectBellActivity> {

    public SelectBellActivity_ViewBinder() {
    }


    @Override
    public Unbinder bind(Finder finder, SelectBellActivity target, Object source) {
        return new SelectBellActivity_ViewBinding<>(target, finder, source);
    }
}
