/*
 * Builds the binding object that attaches the activity's views and click handlers when ButterKnife
 * binds it.
 */
package com.ralnoto.wisdomtreeformember.workpage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WkSelectCourseStudentActivity_ViewBinder implements ViewBinder<WkSelectCourseStudentActivity> {
  @Override
  public Unbinder bind(Finder finder, WkSelectCourseStudentActivity target, Object source) {
    return new WkSelectCourseStudentActivity_ViewBinding<>(target, finder, source);
  }
}
