/*
 * Builds the view binding for a CalendarFragment by passing the target, finder and source to a new
 * CalendarFragmentUnbinder and returning it.
 */
package com.telnovex.timer.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CalendarFragment_ViewBinder implements ViewBinder<CalendarFragment> {
    @Override
    public Unbinder bind(Finder finder, CalendarFragment target, Object source) {
        return new CalendarFragmentUnbinder<>(target, finder, source);
    }
}
