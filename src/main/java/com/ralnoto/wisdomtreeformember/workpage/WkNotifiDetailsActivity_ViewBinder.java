/*
 * Creates the binding for WkNotifiDetailsActivity's views, using the given finder, target and
 * source object.
 */
package com.ralnoto.wisdomtreeformember.workpage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WkNotifiDetailsActivity_ViewBinder implements ViewBinder<WkNotifiDetailsActivity> {
  @Override public Unbinder bind(Finder finder, WkNotifiDetailsActivity target, Object source) {
    return new WkNotifiDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
