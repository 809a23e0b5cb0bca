/*
 * Lets ButterKnife bind InviteDownActivity: bind wraps the target, finder and source in an
 * InviteDownActivity_ViewBinding, which does the view lookups.
 */
package com.ralnoto.wisdomtreeformember.my;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InviteDownActivity_ViewBinder implements ViewBinder<InviteDownActivity> {
  @Override
  public Unbinder bind(Finder finder, InviteDownActivity target, Object source) {
    return new InviteDownActivity_ViewBinding<>(target, finder, source);
  }
}
