/*
 * Lets ButterKnife bind SystemBellActivity through the ViewBinder interface: bind passes target,
 * finder and source to SystemBellActivity_ViewBinding and returns that as the Unbinder.
 */
package com.telnovex.timer.activities.calendar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * {@link SystemBellActivity}的关联类
 */

public final class SystemBellActivity_ViewBinder implements ViewBinder<SystemBellActivity> {

    public SystemBellActivity_ViewBinder() {
    }


    @Override
    public Unbinder bind(Finder finder, SystemBellActivity target, Object source) {
        return new SystemBellActivity_ViewBinding<>(target, finder, source);
    }
}
