/*
 * Connects a SecondTypeFragment to its layout. The constructor looks up six required views in
 * source through the Finder, assigns them to the fragment's fields, and gives the two filter text
 * views debouncing listeners that call the fragment's onClick. f_bg is bound as a plain View with
 * no listener. unbind nulls those fields, removes both listeners and drops the target, so a second
 * call throws IllegalStateException.
 */
package com.ralnoto.wisdomtreeformember.unionreport;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ralnoto.wisdomtreeformember.R;

public class SecondTypeFragment_ViewBinding<T extends SecondTypeFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the all-course filter view so unbind can still reach it to remove its listener.
   */
  private View view2131167400;

  /**
   * Holds the term filter view for the same cleanup.
   */
  private View view2131167721;

  public SecondTypeFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mSwipeLayout = finder.findRequiredViewAsType(source, R.id.swipelayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.mRecyclerview = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.rlFilter = finder.findRequiredViewAsType(source, R.id.rl_filter, "field 'rlFilter'", RelativeLayout.class);
    target.f_bg = finder.findRequiredView(source, R.id.f_bg, "field 'f_bg'");
    view = finder.findRequiredView(source, R.id.tv_all_course_filter, "field 'tvAllCourseFilter' and method 'onClick'");
    target.tvAllCourseFilter = finder.castView(view, R.id.tv_all_course_filter, "field 'tvAllCourseFilter'", TextView.class);
    view2131167400 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_term_filter, "field 'tvTermFilter' and method 'onClick'");
    target.tvTermFilter = finder.castView(view, R.id.tv_term_filter, "field 'tvTermFilter'", TextView.class);
    view2131167721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is null once unbind has finished, so a repeated call fails here instead of
    // dereferencing null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSwipeLayout = null;
    target.mRecyclerview = null;
    target.rlFilter = null;
    target.f_bg = null;
    target.tvAllCourseFilter = null;
    target.tvTermFilter = null;

    view2131167400.setOnClickListener(null);
    view2131167400 = null;
    view2131167721.setOnClickListener(null);
    view2131167721 = null;

    this.target = null;
  }
}
