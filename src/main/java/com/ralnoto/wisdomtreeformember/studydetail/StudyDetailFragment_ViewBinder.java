/*
 * Butter Knife binder that gives a StudyDetailFragment and its view source to a new
 * StudyDetailFragment_ViewBinding, which does the binding.
 */
package com.ralnoto.wisdomtreeformember.studydetail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StudyDetailFragment_ViewBinder implements ViewBinder<StudyDetailFragment> {
  @Override public Unbinder bind(Finder finder, StudyDetailFragment target, Object source) {
    return new StudyDetailFragment_ViewBinding<>(target, finder, source);
  }
}
