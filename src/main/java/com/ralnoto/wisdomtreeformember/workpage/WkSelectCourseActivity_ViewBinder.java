/*
 * Hands back a WkSelectCourseActivity_ViewBinding for the given activity and source, which serves
 * as the Unbinder that clears those views later.
 */
package com.ralnoto.wisdomtreeformember.workpage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WkSelectCourseActivity_ViewBinder implements ViewBinder<WkSelectCourseActivity> {
  @Override public Unbinder bind(Finder finder, WkSelectCourseActivity target, Object source) {
    return new WkSelectCourseActivity_ViewBinding<>(target, finder, source);
  }
}
