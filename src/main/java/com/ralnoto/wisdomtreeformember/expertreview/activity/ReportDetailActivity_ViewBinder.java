/*
 * Creates the binding that fills a ReportDetailActivity's view fields from the given source and
 * returns it as the Unbinder.
 */
package com.ralnoto.wisdomtreeformember.expertreview.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReportDetailActivity_ViewBinder implements ViewBinder<ReportDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, ReportDetailActivity target, Object source) {
    return new ReportDetailActivity_ViewBinding<>(target, finder, source);
  }
}
