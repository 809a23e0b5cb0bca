/*
 * Lets the binding library create a NewCourseSelectFragment_ViewBinding, which assigns the
 * fragment's views and click handlers from the source.
 */
package com.ralnoto.wisdomtreeformember.course;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewCourseSelectFragment_ViewBinder implements ViewBinder<NewCourseSelectFragment> {
  @Override public Unbinder bind(Finder finder, NewCourseSelectFragment target, Object source) {
    return new NewCourseSelectFragment_ViewBinding<>(target, finder, source);
  }
}
