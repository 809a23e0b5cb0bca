/*
 * Butter Knife binder for AllCourseActivity: bind builds an AllCourseActivity_ViewBinding, which
 * assigns the activity's views, and returns it as the Unbinder.
 */
package com.ralnoto.wisdomtreeformember.course;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("ALL")
public final class AllCourseActivity_ViewBinder implements ViewBinder<AllCourseActivity> {
  @Override public Unbinder bind(Finder finder, AllCourseActivity target, Object source) {
    return new AllCourseActivity_ViewBinding<>(target, finder, source);
  }
}
