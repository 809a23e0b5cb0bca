/*
 * Binds a StudyNumActivity by creating a StudyNumActivity_ViewBinding for it. The returned
 * Unbinder later clears those bindings.
 */
package com.ralnoto.wisdomtreeformember.studydetail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("unused")
public final class StudyNumActivity_ViewBinder implements ViewBinder<StudyNumActivity> {
  @Override public Unbinder bind(Finder finder, StudyNumActivity target, Object source) {
    return new StudyNumActivity_ViewBinding<>(target, finder, source);
  }
}
