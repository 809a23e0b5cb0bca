/*
 * Fills ReportFragment's three @BindView fields by finding each required view by id in the source
 * and casting it to the field's type, then clears them again on unbind.
 */
package com.ralnoto.wisdomtreeformember.expertreview.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ralnoto.wisdomtreeformember.R;

public class ReportFragment_ViewBinding<T extends ReportFragment> implements Unbinder {
  protected T target;

  public ReportFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A missing view or a view of the wrong type makes findRequiredViewAsType fail, naming the
    // quoted field in its message.
    target.rvContent = finder.findRequiredViewAsType(source, R.id.dynamic_recycler, "field 'rvContent'", RecyclerView.class);
    target.refresh_layout_sn = finder.findRequiredViewAsType(source, R.id.refresh_layout_sn, "field 'refresh_layout_sn'", SwipeRefreshLayout.class);
    target.vKongbai = finder.findRequiredViewAsType(source, R.id.v_kongbai, "field 'vKongbai'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvContent = null;
    target.refresh_layout_sn = null;
    target.vKongbai = null;

    this.target = null;
  }
}
