/*
 * ButterKnife entry point for CreatNewUserActivity: bind builds the matching _ViewBinding, which
 * finds views and wires clicks, and returns it as the Unbinder.
 */
package com.ralnoto.wisdomtreeformember.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CreatNewUserActivity_ViewBinder implements ViewBinder<CreatNewUserActivity> {
  @Override public Unbinder bind(Finder finder, CreatNewUserActivity target, Object source) {
    return new CreatNewUserActivity_ViewBinding<>(target, finder, source);
  }
}
