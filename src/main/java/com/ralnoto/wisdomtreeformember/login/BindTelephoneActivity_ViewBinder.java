/*
 * Factory that ButterKnife uses to create the BindTelephoneActivity_ViewBinding, which wires the
 * activity's views and click listeners.
 */
package com.ralnoto.wisdomtreeformember.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BindTelephoneActivity_ViewBinder implements ViewBinder<BindTelephoneActivity> {
  @Override public Unbinder bind(Finder finder, BindTelephoneActivity target, Object source) {
    return new BindTelephoneActivity_ViewBinding<>(target, finder, source);
  }
}
