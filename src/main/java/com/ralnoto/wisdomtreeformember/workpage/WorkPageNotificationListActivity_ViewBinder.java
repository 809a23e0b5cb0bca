/*
 * Lets ButterKnife bind the list activity's views by creating a
 * WorkPageNotificationListActivity_ViewBinding from the target, finder and source, returned as its
 * Unbinder.
 */
package com.ralnoto.wisdomtreeformember.workpage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WorkPageNotificationListActivity_ViewBinder implements ViewBinder<WorkPageNotificationListActivity> {
  @Override
  public Unbinder bind(Finder finder, WorkPageNotificationListActivity target, Object source) {
    return new WorkPageNotificationListActivity_ViewBinding<>(target, finder, source);
  }
}
