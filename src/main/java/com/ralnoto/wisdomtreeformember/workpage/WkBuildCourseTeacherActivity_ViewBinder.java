/*
 * Binds the annotated views of WkBuildCourseTeacherActivity through ButterKnife by creating the
 * matching ViewBinding for the given target and source.
 */
package com.ralnoto.wisdomtreeformember.workpage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WkBuildCourseTeacherActivity_ViewBinder
    implements ViewBinder<WkBuildCourseTeacherActivity> {
  @Override
  public Unbinder bind(Finder finder, WkBuildCourseTeacherActivity target, Object source) {
    return new WkBuildCourseTeacherActivity_ViewBinding<>(target, finder, source);
  }
}
