/*
 * Binds the fragment's list and empty-state views by id when it is constructed, and clears them in
 * unbind. A missing view makes findRequiredViewAsType throw during construction.
 */
package com.ralnoto.wisdomtreeformember.course;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ralnoto.wisdomtreeformember.R;

public class BoutiqueChoiceFragment_ViewBinding<T extends BoutiqueChoiceFragment> implements Unbinder {
  protected T target;

  public BoutiqueChoiceFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mRecyclerview = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.ryNodataBg = finder.findRequiredViewAsType(source, R.id.ry_nodata_bg, "field 'ryNodataBg'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Clearing twice throws, because target is nulled after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerview = null;
    target.ryNodataBg = null;

    this.target = null;
  }
}
