/*
 * Gives ButterKnife a NewStudyDetailFragment_ViewBinding for each bind call, which looks up the
 * fragment's views and click handlers from the source.
 */
package com.ralnoto.wisdomtreeformember.unionreport;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewStudyDetailFragment_ViewBinder implements ViewBinder<NewStudyDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, NewStudyDetailFragment target, Object source) {
    return new NewStudyDetailFragment_ViewBinding<>(target, finder, source);
  }
}
