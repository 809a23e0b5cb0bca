/*
 * Links ButterKnife to WkStudentScoreStatisticsActivity: bind passes the target, finder and source
 * to a new WkStudentScoreStatisticsActivity_ViewBinding and returns it as the Unbinder.
 */
package com.ralnoto.wisdomtreeformember.workpage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WkStudentScoreStatisticsActivity_ViewBinder implements ViewBinder<WkStudentScoreStatisticsActivity> {
  @Override
  public Unbinder bind(Finder finder, WkStudentScoreStatisticsActivity target, Object source) {
    return new WkStudentScoreStatisticsActivity_ViewBinding<>(target, finder, source);
  }
}
