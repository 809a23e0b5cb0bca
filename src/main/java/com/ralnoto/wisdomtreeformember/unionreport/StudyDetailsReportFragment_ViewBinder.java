/*
 * Creates the binding for a StudyDetailsReportFragment and returns it as the Unbinder that later
 * clears the fragment's bound views.
 */
package com.ralnoto.wisdomtreeformember.unionreport;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StudyDetailsReportFragment_ViewBinder implements ViewBinder<StudyDetailsReportFragment> {
  @Override
  public Unbinder bind(Finder finder, StudyDetailsReportFragment target, Object source) {
    return new StudyDetailsReportFragment_ViewBinding<>(target, finder, source);
  }
}
