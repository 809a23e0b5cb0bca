/*
 * Creates the view binding for WkNotifiTargetListActivity by handing the finder, target and source
 * straight to WkNotifiTargetListActivity_ViewBinding.
 */
package com.ralnoto.wisdomtreeformember.workpage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WkNotifiTargetListActivity_ViewBinder implements ViewBinder<com.ralnoto.wisdomtreeformember.workpage.WkNotifiTargetListActivity> {
  @Override
  public Unbinder bind(Finder finder, com.ralnoto.wisdomtreeformember.workpage.WkNotifiTargetListActivity target, Object source) {
    return new com.ralnoto.wisdomtreeformember.workpage.WkNotifiTargetListActivity_ViewBinding<>(target, finder, source);
  }
}
