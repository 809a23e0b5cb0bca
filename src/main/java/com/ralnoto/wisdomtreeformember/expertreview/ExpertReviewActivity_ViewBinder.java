/*
 * Hands ButterKnife's bind request for ExpertReviewActivity to ExpertReviewActivity_ViewBinding,
 * whose constructor fills the view fields and whose instance later clears them.
 */
package com.ralnoto.wisdomtreeformember.expertreview;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExpertReviewActivity_ViewBinder implements ViewBinder<ExpertReviewActivity> {
  @Override
  public Unbinder bind(Finder finder, ExpertReviewActivity target, Object source) {
    return new ExpertReviewActivity_ViewBinding<>(target, finder, source);
  }
}
