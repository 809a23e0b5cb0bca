/*
 * Binds the fragment's RecyclerView field to the view with the recyclerview id found in source,
 * and clears that field on unbind.
 */
package com.ralnoto.wisdomtreeformember.course;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ralnoto.wisdomtreeformember.R;

public class RecommendInnerThemeFragment_ViewBinding<T extends RecommendInnerThemeFragment> implements Unbinder {
  protected T target;

  public RecommendInnerThemeFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Fails if the view is absent or is not a RecyclerView; the quoted text names the field in
    // that error.
    target.mRecyclerview = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerview = null;


    this.target = null;
  }
}
