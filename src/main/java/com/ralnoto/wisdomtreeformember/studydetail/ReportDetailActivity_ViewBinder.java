/*
 * Creates the view binding for ReportDetailActivity by returning a new
 * ReportDetailActivity_ViewBinding over the given finder and source.
 */
package com.ralnoto.wisdomtreeformember.studydetail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReportDetailActivity_ViewBinder implements ViewBinder<ReportDetailActivity> {
  @Override public Unbinder bind(Finder finder, ReportDetailActivity target, Object source) {
    return new ReportDetailActivity_ViewBinding<>(target, finder, source);
  }
}
