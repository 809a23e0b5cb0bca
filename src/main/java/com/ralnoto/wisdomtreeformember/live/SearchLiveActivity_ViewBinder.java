/*
 * Hands ButterKnife a binder for SearchLiveActivity: each bind call builds a
 * SearchLiveActivity_ViewBinding, which is returned as the Unbinder.
 */
package com.ralnoto.wisdomtreeformember.live;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchLiveActivity_ViewBinder implements ViewBinder<SearchLiveActivity> {
  @Override public Unbinder bind(Finder finder, SearchLiveActivity target, Object source) {
    return new SearchLiveActivity_ViewBinding<>(target, finder, source);
  }
}
