/*
 * Butter Knife binder for FollowingSchoolActivity: bind creates a
 * FollowingSchoolActivity_ViewBinding for the target, and the returned Unbinder releases the bound
 * views.
 */
package com.ralnoto.wisdomtreeformember.collection;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FollowingSchoolActivity_ViewBinder implements ViewBinder<FollowingSchoolActivity> {
  @Override
  public Unbinder bind(Finder finder, FollowingSchoolActivity target, Object source) {
    return new FollowingSchoolActivity_ViewBinding<>(target, finder, source);
  }
}
