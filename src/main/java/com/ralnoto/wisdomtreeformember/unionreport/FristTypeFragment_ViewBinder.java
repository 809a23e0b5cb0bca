/*
 * Butter Knife entry point that creates a FristTypeFragment_ViewBinding, which performs the view
 * lookups and click wiring for the given fragment.
 */
package com.ralnoto.wisdomtreeformember.unionreport;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class FristTypeFragment_ViewBinder implements ViewBinder<FristTypeFragment> {
  @Override public Unbinder bind(Finder finder, FristTypeFragment target, Object source) {
    return new FristTypeFragment_ViewBinding<>(target, finder, source);
  }
}
