/*
 * ButterKnife view binder for TimerDetailActivity that passes the target, finder and source to a
 * new TimerDetailUnbinder.
 */
package com.telnovex.timer.activities.calendar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TimerDetailActivity_ViewBinder implements ViewBinder<TimerDetailActivity> {
    @Override public Unbinder bind(Finder finder, TimerDetailActivity target, Object source) {
        return new TimerDetailUnbinder<>(target, finder, source);
    }
}
