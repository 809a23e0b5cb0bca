/*
 * Lets ButterKnife bind SchoolHomeSearchActivity: bind creates a
 * SchoolHomeSearchActivity_ViewBinding, which assigns the views and serves as the returned
 * Unbinder.
 */
package com.ralnoto.wisdomtreeformember.customs.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SchoolHomeSearchActivity_ViewBinder implements ViewBinder<SchoolHomeSearchActivity> {
  @Override public Unbinder bind(Finder finder, SchoolHomeSearchActivity target, Object source) {
    return new SchoolHomeSearchActivity_ViewBinding<>(target, finder, source);
  }
}
