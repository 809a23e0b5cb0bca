/*
 * Creates an EliteSchoolFragment_ViewBinding for the given fragment and view source, and returns
 * it as the Unbinder that later clears the views.
 */
package com.ralnoto.wisdomtreeformember.course;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EliteSchoolFragment_ViewBinder implements ViewBinder<EliteSchoolFragment> {
  @Override public Unbinder bind(Finder finder, EliteSchoolFragment target, Object source) {
    return new EliteSchoolFragment_ViewBinding<>(target, finder, source);
  }
}
