/*
 * Lets ButterKnife bind an AgreementActivity by creating an AgreementActivity_ViewBinding that
 * looks up its views through the finder in source.
 */
package com.telnovex.timer.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AgreementActivity_ViewBinder implements ViewBinder<AgreementActivity> {
  @Override
  public Unbinder bind(Finder finder, AgreementActivity target, Object source) {
    return new AgreementActivity_ViewBinding<>(target, finder, source);
  }
}
