/*
 * Generated by Butter Knife: it finds each bound view in source, casts it and stores it in the
 * fragment's fields, and sends clicks on both filter headers to onClick. unbind clears those
 * fields and listeners, and calling it a second time throws.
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

// Generated code from Butter Knife. Do not modify!
public class FristTypeFragment_ViewBinding<T extends FristTypeFragment> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners after the
   * fragment's fields are set to null.
   */
  private View tvAllCourseFilterView;

  private View tvTermFilterView;

  public FristTypeFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A required lookup fails with the quoted field description if the id is missing or the view
    // has the wrong type.
    target.mSwipeLayout = finder.findRequiredViewAsType(source, R.id.swipelayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.mRecyclerview = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.tv_all_course_filter, "field 'tvAllCourseFilter' and method 'onClick'");
    target.tvAllCourseFilter = finder.castView(view, R.id.tv_all_course_filter, "field 'tvAllCourseFilter'", TextView.class);
    tvAllCourseFilterView = view;
    // DebouncingOnClickListener drops quick repeat clicks before calling the fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_term_filter, "field 'tvTermFilter' and method 'onClick'");
    target.tvTermFilter = finder.castView(view, R.id.tv_term_filter, "field 'tvTermFilter'", TextView.class);
    tvTermFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_filter = finder.findRequiredViewAsType(source, R.id.rl_filter, "field 'rl_filter'", RelativeLayout.class);
    target.f_bg = finder.findRequiredView(source, R.id.f_bg, "field 'f_bg'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSwipeLayout = null;
    target.mRecyclerview = null;
    target.tvAllCourseFilter = null;
    target.tvTermFilter = null;
    target.rl_filter = null;
    target.f_bg = null;

    tvAllCourseFilterView.setOnClickListener(null);
    tvAllCourseFilterView = null;
    tvTermFilterView.setOnClickListener(null);
    tvTermFilterView = null;

    this.target = null;
  }
}
