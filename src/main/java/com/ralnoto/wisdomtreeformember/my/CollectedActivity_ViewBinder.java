/*
 * Lets ButterKnife bind CollectedActivity's annotated views by creating
 * CollectedActivity_ViewBinding with the target, finder and source.
 */
package com.ralnoto.wisdomtreeformember.my;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CollectedActivity_ViewBinder implements ViewBinder<CollectedActivity> {
  @Override
  public Unbinder bind(Finder finder, CollectedActivity target, Object source) {
    return new CollectedActivity_ViewBinding<>(target, finder, source);
  }
}
