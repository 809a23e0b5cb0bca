/*
 * Creates the binding object ButterKnife uses to fill UnionMainPageActivity's views and click
 * handlers, returned as its Unbinder.
 */
package com.ralnoto.wisdomtreeformember.unionreport;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UnionMainPageActivity_ViewBinder implements ViewBinder<UnionMainPageActivity> {
  @Override public Unbinder bind(Finder finder, UnionMainPageActivity target, Object source) {
    return new UnionMainPageActivity_ViewBinding<>(target, finder, source);
  }
}
