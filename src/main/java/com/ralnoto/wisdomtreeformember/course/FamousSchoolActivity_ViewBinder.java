/*
 * Creates the ButterKnife binding for FamousSchoolActivity when ButterKnife.bind is called on it.
 */
package com.ralnoto.wisdomtreeformember.course;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FamousSchoolActivity_ViewBinder implements ViewBinder<FamousSchoolActivity> {
  @Override
  public Unbinder bind(Finder finder, FamousSchoolActivity target, Object source) {
    return new FamousSchoolActivity_ViewBinding<>(target, finder, source);
  }
}
