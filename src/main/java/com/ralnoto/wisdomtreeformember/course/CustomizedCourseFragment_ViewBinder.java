/*
 * Creates a CustomizedCourseFragment_ViewBinding for the given fragment and view source, and
 * returns it as the Unbinder that later clears those views.
 */
package com.ralnoto.wisdomtreeformember.course;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomizedCourseFragment_ViewBinder implements ViewBinder<CustomizedCourseFragment> {
  @Override public Unbinder bind(Finder finder, CustomizedCourseFragment target, Object source) {
    return new CustomizedCourseFragment_ViewBinding<>(target, finder, source);
  }
}
