/*
 * Creates the binding for a SelectedCourseActivity and returns it as the Unbinder that is used
 * later to release the bound views.
 */
package com.ralnoto.wisdomtreeformember.unionreport;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectedCourseActivity_ViewBinder implements ViewBinder<SelectedCourseActivity> {
  @Override
  public Unbinder bind(Finder finder, SelectedCourseActivity target, Object source) {
    return new SelectedCourseActivity_ViewBinding<>(target, finder, source);
  }
}
