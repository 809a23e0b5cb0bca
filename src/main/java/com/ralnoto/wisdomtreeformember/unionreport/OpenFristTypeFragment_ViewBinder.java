/*
 * Binds an OpenFristTypeFragment by creating an OpenFristTypeFragment_ViewBinding for its target
 * and source, and returns that as the Unbinder.
 */
package com.ralnoto.wisdomtreeformember.unionreport;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OpenFristTypeFragment_ViewBinder
    implements ViewBinder<OpenFristTypeFragment> {
  @Override public Unbinder bind(Finder finder, OpenFristTypeFragment target, Object source) {
    return new OpenFristTypeFragment_ViewBinding<>(target, finder, source);
  }
}
