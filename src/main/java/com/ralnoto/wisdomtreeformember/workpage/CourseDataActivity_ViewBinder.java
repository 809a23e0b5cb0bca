/*
 * Butter Knife ViewBinder for CourseDataActivity: bind passes the finder, the activity and the
 * source straight to a new CourseDataActivity_ViewBinding, which does every lookup and is returned
 * as the Unbinder.
 */
package com.ralnoto.wisdomtreeformember.workpage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CourseDataActivity_ViewBinder implements ViewBinder<CourseDataActivity>
{
  @Override public Unbinder bind(Finder finder,
      CourseDataActivity target, Object source)
  {
    return new CourseDataActivity_ViewBinding<>(target, finder,
        source);
  }
}
