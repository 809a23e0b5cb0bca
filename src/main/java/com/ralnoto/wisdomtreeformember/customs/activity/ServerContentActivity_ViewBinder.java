/*
 * Connects ServerContentActivity to its view lookups: bind creates a
 * ServerContentActivity_ViewBinding that finds the activity's views in source.
 */
package com.ralnoto.wisdomtreeformember.customs.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ServerContentActivity_ViewBinder implements ViewBinder<ServerContentActivity> {
  @Override public Unbinder bind(Finder finder, ServerContentActivity target, Object source) {
    return new ServerContentActivity_ViewBinding<>(target, finder, source);
  }
}
