/*
 * Builds the WkStudentRegistCountActivity_ViewBinding that wires the activity's views to the given
 * source and returns it as its Unbinder.
 */
package com.ralnoto.wisdomtreeformember.workpage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WkStudentRegistCountActivity_ViewBinder implements ViewBinder<WkStudentRegistCountActivity> {
  @Override
  public Unbinder bind(Finder finder, WkStudentRegistCountActivity target, Object source) {
    return new WkStudentRegistCountActivity_ViewBinding<>(target, finder, source);
  }
}
