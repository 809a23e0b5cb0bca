/*
 * Creates the binding that attaches WkJoinTeachActivity's views and click handlers, using the
 * given finder and source object.
 */
package com.ralnoto.wisdomtreeformember.workpage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WkJoinTeachActivity_ViewBinder implements ViewBinder<WkJoinTeachActivity> {
  @Override public Unbinder bind(Finder finder, WkJoinTeachActivity target, Object source) {
    return new WkJoinTeachActivity_ViewBinding<>(target, finder, source);
  }
}
