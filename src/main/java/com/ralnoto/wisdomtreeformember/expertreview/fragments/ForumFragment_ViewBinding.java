/*
 * Assigns ForumFragment's three bound view fields by id from the source and clears them on unbind.
 * It keeps the target so that unbind knows which fields to null.
 */
package com.ralnoto.wisdomtreeformember.expertreview.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ralnoto.wisdomtreeformember.R;

public class ForumFragment_ViewBinding<T extends ForumFragment> implements Unbinder {
  protected T target;

  public ForumFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if an id is absent from the source or the view has another
    // type, quoting the field text in its error. The inflated layout must therefore contain all
    // three ids.
    target.rvContent = finder.findRequiredViewAsType(source, R.id.dynamic_recycler, "field 'rvContent'", RecyclerView.class);
    target.refresh_layout_sn = finder.findRequiredViewAsType(source, R.id.refresh_layout_sn, "field 'refresh_layout_sn'", SwipeRefreshLayout.class);
    target.vKongbai = finder.findRequiredViewAsType(source, R.id.v_kongbai, "field 'vKongbai'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvContent = null;
    target.refresh_layout_sn = null;
    target.vKongbai = null;

    this.target = null;
  }
}
