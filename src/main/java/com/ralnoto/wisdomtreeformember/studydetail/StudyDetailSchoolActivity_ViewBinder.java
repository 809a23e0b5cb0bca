/*
 * Implements ButterKnife's ViewBinder for StudyDetailSchoolActivity by returning a new
 * StudyDetailSchoolActivity_ViewBinding, which binds the views and returns itself as the Unbinder.
 */
package com.ralnoto.wisdomtreeformember.studydetail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StudyDetailSchoolActivity_ViewBinder implements ViewBinder<StudyDetailSchoolActivity> {
  @Override public Unbinder bind(Finder finder, StudyDetailSchoolActivity target, Object source) {
    return new StudyDetailSchoolActivity_ViewBinding<>(target, finder, source);
  }
}
