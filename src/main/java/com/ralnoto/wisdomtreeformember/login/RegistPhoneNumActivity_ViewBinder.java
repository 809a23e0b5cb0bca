/*
 * Lets ButterKnife bind RegistPhoneNumActivity's views by creating a
 * RegistPhoneNumActivity_ViewBinding from the target, finder and source it is given.
 */
package com.ralnoto.wisdomtreeformember.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegistPhoneNumActivity_ViewBinder implements ViewBinder<RegistPhoneNumActivity> {
  @Override
  public Unbinder bind(Finder finder, RegistPhoneNumActivity target, Object source) {
    return new RegistPhoneNumActivity_ViewBinding<>(target, finder, source);
  }
}
