/*
 * Gives ButterKnife a binder that fills ReportFragment's views by creating a
 * ReportFragment_ViewBinding for the given source.
 */
package com.ralnoto.wisdomtreeformember.expertreview.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReportFragment_ViewBinder implements ViewBinder<ReportFragment> {
  @Override public Unbinder bind(Finder finder, ReportFragment target, Object source) {
    return new ReportFragment_ViewBinding<>(target, finder, source);
  }
}
