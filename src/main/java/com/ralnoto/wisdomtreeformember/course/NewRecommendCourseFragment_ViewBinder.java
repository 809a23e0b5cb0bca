/*
 * Creates a NewRecommendCourseFragment_ViewBinding for the given fragment, finder and source and
 * returns it as the Unbinder.
 */
package com.ralnoto.wisdomtreeformember.course;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewRecommendCourseFragment_ViewBinder
    implements ViewBinder<NewRecommendCourseFragment> {
  @Override
  public Unbinder bind(Finder finder, NewRecommendCourseFragment target, Object source) {
    return new NewRecommendCourseFragment_ViewBinding<>(target, finder, source);
  }
}
