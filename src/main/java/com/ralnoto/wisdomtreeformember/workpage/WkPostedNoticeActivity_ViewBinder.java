package com.ralnoto.wisdomtreeformember.workpage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the view binding for WkPostedNoticeActivity by handing the finder, target and source to
 * WkPostedNoticeActivity_ViewBinding.
 */
public final class WkPostedNoticeActivity_ViewBinder implements ViewBinder<com.ralnoto.wisdomtreeformember.workpage.WkPostedNoticeActivity> {
  @Override
  public Unbinder bind(Finder finder, com.ralnoto.wisdomtreeformember.workpage.WkPostedNoticeActivity target, Object source) {
    return new com.ralnoto.wisdomtreeformember.workpage.WkPostedNoticeActivity_ViewBinding<>(target, finder, source);
  }
}
