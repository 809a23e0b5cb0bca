/*
 * Butter Knife binder that binds an OpenSecondTypeFragment by creating its ViewBinding for the
 * given finder and source, returned as the Unbinder.
 */
package com.ralnoto.wisdomtreeformember.unionreport;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OpenSecondTypeFragment_ViewBinder implements ViewBinder<OpenSecondTypeFragment> {
  @Override
  public Unbinder bind(Finder finder, OpenSecondTypeFragment target, Object source) {
    return new OpenSecondTypeFragment_ViewBinding<>(target, finder, source);
  }
}
