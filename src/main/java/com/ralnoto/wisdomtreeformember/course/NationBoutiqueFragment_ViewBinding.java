/*
 * Assigns the fragment's recycler view and no-data background from the source through the Finder,
 * which requires both ids to be present. unbind clears both fields again.
 */
package com.ralnoto.wisdomtreeformember.course;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ralnoto.wisdomtreeformember.R;

public class NationBoutiqueFragment_ViewBinding<T extends NationBoutiqueFragment> implements Unbinder {
  protected T target;

  public NationBoutiqueFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mRecyclerview = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.ryNodataBg = finder.findRequiredViewAsType(source, R.id.ry_nodata_bg, "field 'ryNodataBg'", RelativeLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so any second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerview = null;
    target.ryNodataBg = null;

    this.target = null;
  }
}
