/*
 * Gives ButterKnife a factory for AllSchoolHomeActivity: bind creates an
 * AllSchoolHomeActivity_ViewBinding, which fills the activity's views and click listeners and
 * serves as the Unbinder.
 */
package com.ralnoto.wisdomtreeformember.customs.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AllSchoolHomeActivity_ViewBinder implements ViewBinder<AllSchoolHomeActivity> {
  @Override public Unbinder bind(Finder finder, AllSchoolHomeActivity target, Object source) {
    return new AllSchoolHomeActivity_ViewBinding<>(target, finder, source);
  }
}
