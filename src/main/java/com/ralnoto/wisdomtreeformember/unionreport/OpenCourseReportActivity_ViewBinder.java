/*
 * Links ButterKnife to this activity: bind wraps the target, finder and source in a new
 * OpenCourseReportActivity_ViewBinding and returns it as the Unbinder.
 */
package com.ralnoto.wisdomtreeformember.unionreport;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OpenCourseReportActivity_ViewBinder implements ViewBinder<OpenCourseReportActivity> {
  @Override
  public Unbinder bind(Finder finder, OpenCourseReportActivity target, Object source) {
    return new OpenCourseReportActivity_ViewBinding<>(target, finder, source);
  }
}
