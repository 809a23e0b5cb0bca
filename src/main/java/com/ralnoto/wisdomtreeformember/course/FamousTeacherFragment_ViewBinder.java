/*
 * Creates the FamousTeacherFragment_ViewBinding that looks up the fragment's bound views from the
 * given source.
 */
package com.ralnoto.wisdomtreeformember.course;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FamousTeacherFragment_ViewBinder implements ViewBinder<FamousTeacherFragment> {
  @Override public Unbinder bind(Finder finder, FamousTeacherFragment target, Object source) {
    return new FamousTeacherFragment_ViewBinding<>(target, finder, source);
  }
}
