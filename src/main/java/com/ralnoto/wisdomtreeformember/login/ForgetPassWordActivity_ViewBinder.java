/*
 * Builds the ForgetPassWordActivity_ViewBinding that ButterKnife.bind uses to wire the activity's
 * views and clicks.
 */
package com.ralnoto.wisdomtreeformember.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForgetPassWordActivity_ViewBinder implements ViewBinder<ForgetPassWordActivity> {
  @Override
  public Unbinder bind(Finder finder, final ForgetPassWordActivity target, Object source) {
    return new ForgetPassWordActivity_ViewBinding<>(target, finder, source);
  }
}
