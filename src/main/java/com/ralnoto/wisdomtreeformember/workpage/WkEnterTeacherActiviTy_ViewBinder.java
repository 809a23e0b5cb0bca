/*
 * Implements ButterKnife's ViewBinder for WkEnterTeacherActiviTy: each bind call builds a
 * WkEnterTeacherActiviTy_ViewBinding from the target, finder and source and returns it as the
 * Unbinder.
 */
package com.ralnoto.wisdomtreeformember.workpage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WkEnterTeacherActiviTy_ViewBinder implements ViewBinder<WkEnterTeacherActiviTy> {
  @Override
  public Unbinder bind(Finder finder, WkEnterTeacherActiviTy target, Object source) {
    return new WkEnterTeacherActiviTy_ViewBinding<>(target, finder, source);
  }
}
