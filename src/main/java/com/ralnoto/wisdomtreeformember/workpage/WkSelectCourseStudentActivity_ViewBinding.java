/*
 * Finds each annotated view of the activity in the source and assigns it to the matching field. It
 * also routes the two filter labels and the back button to onViewClicked through debouncing
 * listeners, and keeps those three views so unbind can clear them later. The constructor needs the
 * layout to be present already, since required lookups fail when a view is missing. unbind nulls
 * every field and listener and may run only once.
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

public class WkSelectCourseStudentActivity_ViewBinding<T extends WkSelectCourseStudentActivity> implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees the null and throws.
   */
  protected T target;

  /**
   * Holds the clicked view so unbind can remove its listener.
   */
  private View view2131167400;

  private View view2131167721;

  private View view2131166837;

  public WkSelectCourseStudentActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.recycler = finder.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.mAppbarLayout = finder.findRequiredViewAsType(source, R.id.appbarlayout, "field 'mAppbarLayout'", AppBarLayout.class);
    target.mSwipeLayout = finder.findRequiredViewAsType(source, R.id.swipelayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.mTitle = finder.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line2 = finder.findRequiredView(source, R.id.line2, "field 'line2'");
    target.top_line = finder.findRequiredView(source, R.id.top_line, "field 'top_line'");
    target.rlFilter = finder.findRequiredViewAsType(source, R.id.rl_filter, "field 'rlFilter'", RelativeLayout.class);
    target.viewPopCover = finder.findRequiredView(source, R.id.view_pop_cover, "field 'viewPopCover'");
    target.nodata_view = finder.findRequiredView(source, R.id.nodata_view, "field 'nodata_view'");
    // One lookup serves both the field and the click binding; castView then checks that the view
    // is a TextView.
    view = finder.findRequiredView(source, R.id.tv_all_course_filter, "field 'tvAllCourseFilter' and method 'onViewClicked'");
    target.tvAllCourseFilter = finder.castView(view, R.id.tv_all_course_filter, "field 'tvAllCourseFilter'", TextView.class);
    view2131167400 = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_term_filter, "field 'tvTermFilter' and method 'onViewClicked'");
    target.tvTermFilter = finder.castView(view, R.id.tv_term_filter, "field 'tvTermFilter'", TextView.class);
    view2131167721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button is bound only for clicks; it has no field in the activity.
    view = finder.findRequiredView(source, R.id.rl_backBlack, "method 'onViewClicked'");
    view2131166837 = view;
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
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler = null;
    target.mAppbarLayout = null;
    target.mSwipeLayout = null;
    target.mTitle = null;
    target.line = null;
    target.line2 = null;
    target.top_line = null;
    target.rlFilter = null;
    target.viewPopCover = null;
    target.nodata_view = null;
    target.tvAllCourseFilter = null;
    target.tvTermFilter = null;

    // Clearing the listeners removes the views' references to the activity through target.
    view2131167400.setOnClickListener(null);
    view2131167400 = null;
    view2131167721.setOnClickListener(null);
    view2131167721 = null;
    view2131166837.setOnClickListener(null);
    view2131166837 = null;

    this.target = null;
  }
}
