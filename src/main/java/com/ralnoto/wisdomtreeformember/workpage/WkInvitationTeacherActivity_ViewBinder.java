/*
 * ButterKnife binder for the invitation activity; bind only creates a
 * WkInvitationTeacherActivity_ViewBinding from the target, finder and source.
 */
package com.ralnoto.wisdomtreeformember.workpage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WkInvitationTeacherActivity_ViewBinder implements ViewBinder<WkInvitationTeacherActivity> {
  @Override
  public Unbinder bind(Finder finder, WkInvitationTeacherActivity target, Object source) {
    return new WkInvitationTeacherActivity_ViewBinding<>(target, finder, source);
  }
}
