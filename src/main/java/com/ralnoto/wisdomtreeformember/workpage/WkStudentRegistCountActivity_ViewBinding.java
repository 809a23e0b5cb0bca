/*
 * Connects WkStudentRegistCountActivity's annotated view fields and its back-button click to views
 * found in the given source, and undoes this on unbind. The constructor fills each field through a
 * required lookup, which fails with the quoted field or method name if the id is absent. The back
 * view is kept in a field so that unbind can detach its listener. Unbind clears every field and
 * the target, and a second call throws.
 */
package com.ralnoto.wisdomtreeformember.workpage;

import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.widget.tablayout.TabLayout;

public class WkStudentRegistCountActivity_ViewBinding<T extends WkStudentRegistCountActivity> implements Unbinder {
  protected T target;

  private View rlBackBlackView;

  public WkStudentRegistCountActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tabLayout = finder.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.recycler = finder.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.mAppbarLayout = finder.findRequiredViewAsType(source, R.id.appbarlayout, "field 'mAppbarLayout'", AppBarLayout.class);
    target.mSwipeLayout = finder.findRequiredViewAsType(source, R.id.swipelayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.mTitle = finder.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.nodata_view = finder.findRequiredView(source, R.id.nodata_view, "field 'nodata_view'");
    target.top_line = finder.findRequiredView(source, R.id.top_line, "field 'top_line'");
    target.line2 = finder.findRequiredView(source, R.id.line2, "field 'line2'");
    View view;
    view = finder.findRequiredView(source, R.id.rl_backBlack, "method 'onViewClicked'");
    rlBackBlackView = view;
    // The debouncing listener ignores repeat clicks until the main thread has handled the first,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks bindings that were already cleared, so a second unbind fails loudly and
    // does not pass silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.recycler = null;
    target.mAppbarLayout = null;
    target.mSwipeLayout = null;
    target.mTitle = null;
    target.nodata_view = null;
    target.top_line = null;
    target.line2 = null;

    rlBackBlackView.setOnClickListener(null);
    rlBackBlackView = null;

    this.target = null;
  }
}
