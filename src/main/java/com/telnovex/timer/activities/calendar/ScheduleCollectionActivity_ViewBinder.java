/*
 * Lets ButterKnife bind ScheduleCollectionActivity through the ViewBinder interface: bind passes
 * target, finder and source to ScheduleCollectionActivity_ViewBinding and returns that as the
 * Unbinder.
 */
package com.telnovex.timer.activities.calendar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * {@link ScheduleCollectionActivity}的关联类
 */

public final class ScheduleCollectionActivity_ViewBinder implements ViewBinder<ScheduleCollectionActivity> {

    public ScheduleCollectionActivity_ViewBinder() {
    }


    @Override
    public Unbinder bind(Finder finder, ScheduleCollectionActivity target, Object source) {
        return new ScheduleCollectionActivity_ViewBinding<>(target, finder, source);
    }
}
