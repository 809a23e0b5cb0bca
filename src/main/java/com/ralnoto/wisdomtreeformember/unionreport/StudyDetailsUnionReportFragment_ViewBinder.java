/*
 * Used through ButterKnife's ViewBinder contract to bind the union report fragment; it only builds
 * a StudyDetailsUnionReportFragment_ViewBinding for the given target and source.
 */
package com.ralnoto.wisdomtreeformember.unionreport;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StudyDetailsUnionReportFragment_ViewBinder implements ViewBinder<StudyDetailsUnionReportFragment> {
  @Override
  public Unbinder bind(Finder finder, StudyDetailsUnionReportFragment target, Object source) {
    return new StudyDetailsUnionReportFragment_ViewBinding<>(target, finder, source);
  }
}
