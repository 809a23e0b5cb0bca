/*
 * Binds WkJoinTeachActivity's views and clicks from a finder and source. The constructor looks up
 * each required view by id and stores it in the target's fields, casting where the field has a
 * narrower type. The two term labels and the back button get debouncing click listeners that
 * forward to onViewClicked. Those three views are also kept here so unbind can detach their
 * listeners. unbind then nulls every bound field, and a second unbind throws.
 */
package com.ralnoto.wisdomtreeformember.workpage;

import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ralnoto.wisdomtreeformember.R;

public class WkJoinTeachActivity_ViewBinding<T extends WkJoinTeachActivity> implements Unbinder {
  protected T target;

  private View tvTermFilterView;

  private View tvTermFilter2View;

  /**
   * The back button has no field on the activity; this reference exists only so unbind can remove
   * its listener.
   */
  private View rlBackBlackView;

  public WkJoinTeachActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.recycler = finder.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.mAppbarLayout = finder.findRequiredViewAsType(source, R.id.appbarlayout, "field 'mAppbarLayout'", AppBarLayout.class);
    target.mSwipelayout = finder.findRequiredViewAsType(source, R.id.swipelayout, "field 'mSwipelayout'", SwipeRefreshLayout.class);
    target.mTitle = finder.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line2 = finder.findRequiredView(source, R.id.line2, "field 'line2'");
    target.tvSelectJigou = finder.findRequiredViewAsType(source, R.id.tv_selectjigou, "field 'tvSelectJigou'", TextView.class);
    target.mRlFilter = finder.findRequiredViewAsType(source, R.id.rl_filter, "field 'mRlFilter'", RelativeLayout.class);
    // The label is fetched once as a plain view, then cast for the field and wired to
    // onViewClicked. The description string names both uses for the finder's error when the view
    // is missing.
    view = finder.findRequiredView(source, R.id.tv_term_filter, "field 'tvTermFilter' and method 'onViewClicked'");
    target.tvTermFilter = finder.castView(view, R.id.tv_term_filter, "field 'tvTermFilter'", TextView.class);
    tvTermFilterView = view;
    // Debouncing drops rapid repeat taps, so a quick double tap on a label opens the popup once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_term_filter2, "field 'tvTermFilter2' and method 'onViewClicked'");
    target.tvTermFilter2 = finder.castView(view, R.id.tv_term_filter2, "field 'tvTermFilter2'", TextView.class);
    tvTermFilter2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nodata_view = finder.findRequiredView(source, R.id.nodata_view, "field 'nodata_view'");
    target.topLine = finder.findRequiredView(source, R.id.top_line, "field 'topLine'");
    view = finder.findRequiredView(source, R.id.rl_backBlack, "method 'onViewClicked'");
    rlBackBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A cleared target marks the binding as spent, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler = null;
    target.mAppbarLayout = null;
    target.mSwipelayout = null;
    target.mTitle = null;
    target.line = null;
    target.line2 = null;
    target.tvSelectJigou = null;
    target.mRlFilter = null;
    target.tvTermFilter = null;
    target.tvTermFilter2 = null;
    target.nodata_view = null;
    target.topLine = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    tvTermFilterView.setOnClickListener(null);
    tvTermFilterView = null;
    tvTermFilter2View.setOnClickListener(null);
    tvTermFilter2View = null;
    rlBackBlackView.setOnClickListener(null);
    rlBackBlackView = null;

    this.target = null;
  }
}
