/*
 * Butter Knife entry point that binds a LoginNumActivity by creating a
 * LoginNumActivity_ViewBinding for the given finder and source.
 */
package com.ralnoto.wisdomtreeformember.studydetail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class LoginNumActivity_ViewBinder implements ViewBinder<LoginNumActivity> {
  @Override
  public Unbinder bind(Finder finder, LoginNumActivity target, Object source) {
    return new LoginNumActivity_ViewBinding<>(target, finder, source);
  }
}
