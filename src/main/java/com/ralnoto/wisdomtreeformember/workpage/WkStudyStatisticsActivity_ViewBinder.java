/*
 * Binds views and click handlers for WkStudyStatisticsActivity by passing the target, finder and
 * source to WkStudyStatisticsActivity_ViewBinding.
 */
package com.ralnoto.wisdomtreeformember.workpage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WkStudyStatisticsActivity_ViewBinder implements ViewBinder<WkStudyStatisticsActivity> {
  @Override
  public Unbinder bind(Finder finder, WkStudyStatisticsActivity target, Object source) {
    return new WkStudyStatisticsActivity_ViewBinding<>(target, finder, source);
  }
}
