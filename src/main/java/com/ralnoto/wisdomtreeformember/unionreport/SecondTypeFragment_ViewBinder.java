/*
 * Builds the SecondTypeFragment_ViewBinding for a fragment and view source and returns it as the
 * Unbinder that later clears those bindings.
 */
package com.ralnoto.wisdomtreeformember.unionreport;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SecondTypeFragment_ViewBinder implements ViewBinder<SecondTypeFragment> {
  @Override
  public Unbinder bind(Finder finder, SecondTypeFragment target, Object source) {
    return new SecondTypeFragment_ViewBinding<>(target, finder, source);
  }
}
