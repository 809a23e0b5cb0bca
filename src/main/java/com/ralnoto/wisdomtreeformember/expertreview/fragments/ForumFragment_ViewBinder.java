/*
 * Entry point ButterKnife uses for ForumFragment: bind wraps the target and source in a
 * ForumFragment_ViewBinding, whose constructor fills the bound fields.
 */
package com.ralnoto.wisdomtreeformember.expertreview.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForumFragment_ViewBinder implements ViewBinder<ForumFragment> {
  @Override
  public Unbinder bind(Finder finder, ForumFragment target, Object source) {
    return new ForumFragment_ViewBinding<>(target, finder, source);
  }
}
