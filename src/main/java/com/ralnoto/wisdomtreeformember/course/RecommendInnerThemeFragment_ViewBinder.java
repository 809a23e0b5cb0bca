/*
 * Hook through which ButterKnife binds a RecommendInnerThemeFragment: bind returns a
 * RecommendInnerThemeFragment_ViewBinding built for the given target and source.
 */
package com.ralnoto.wisdomtreeformember.course;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecommendInnerThemeFragment_ViewBinder implements ViewBinder<RecommendInnerThemeFragment> {
  @Override public Unbinder bind(Finder finder, RecommendInnerThemeFragment target, Object source) {
    return new RecommendInnerThemeFragment_ViewBinding<>(target, finder, source);
  }
}
