/*
 * Butter Knife ViewBinder that binds a CreateDrinkActivity by returning a new
 * CreateDrinkActivityBinding as its Unbinder.
 */
package com.telnovex.timer.activities.habit;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CreateDrinkActivity_ViewBinder implements ViewBinder<CreateDrinkActivity> {
  @Override
  public Unbinder bind(Finder finder, CreateDrinkActivity target, Object source) {
    return new CreateDrinkActivityBinding<>(target, finder, source);
  }
}
