/*
 * Builds the ButterKnife binding for NewCollectionDetailsActivity by passing the target, finder
 * and source to NewCollectionDetailsActivity_ViewBinding.
 */
package com.ralnoto.wisdomtreeformember.my;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewCollectionDetailsActivity_ViewBinder implements ViewBinder<NewCollectionDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, NewCollectionDetailsActivity target, Object source) {
    return new NewCollectionDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
