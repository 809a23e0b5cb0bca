/*
 * ButterKnife entry point for CreatVipUserActivity: bind builds its matching _ViewBinding for
 * target and source and returns it as the Unbinder.
 */
package com.ralnoto.wisdomtreeformember.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CreatVipUserActivity_ViewBinder implements ViewBinder<CreatVipUserActivity> {
  @Override public Unbinder bind(Finder finder, CreatVipUserActivity target, Object source) {
    return new CreatVipUserActivity_ViewBinding<>(target, finder, source);
  }
}
