/*
 * Creates the SearchUniversityFragment_ViewBinding that binds a fragment's views from the given
 * source and returns it as the Unbinder.
 */
package com.ralnoto.wisdomtreeformember.studydetail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchUniversityFragment_ViewBinder implements ViewBinder<SearchUniversityFragment> {
  @Override
  public Unbinder bind(Finder finder, SearchUniversityFragment target, Object source) {
    return new SearchUniversityFragment_ViewBinding<>(target, finder, source);
  }
}
