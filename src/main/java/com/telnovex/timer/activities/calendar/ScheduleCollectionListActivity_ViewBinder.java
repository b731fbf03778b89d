/*
 * Lets ButterKnife bind ScheduleCollectionListActivity through the ViewBinder interface: bind
 * passes target, finder and source to ScheduleCollectionListActivity_ViewBinding and returns that
 * as the Unbinder.
 */
package com.telnovex.timer.activities.calendar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * {@link ScheduleCollectionListActivity}的关联类
 */

public final class ScheduleCollectionListActivity_ViewBinder implements ViewBinder<ScheduleCollectionListActivity> {

    public ScheduleCollectionListActivity_ViewBinder() {
    }


    @Override
    public Unbinder bind(Finder finder, ScheduleCollectionListActivity target, Object source) {
        return new ScheduleCollectionListActivity_ViewBinding<>(target, finder, source);
    }
}
