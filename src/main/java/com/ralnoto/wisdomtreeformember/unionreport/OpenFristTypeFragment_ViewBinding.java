/*
 * Binds the views of an OpenFristTypeFragment layout into the fragment's fields, sends clicks on
 * three of them to the fragment's onClick, and undoes all of it in unbind. The constructor looks
 * up each view by id, and Butter Knife's required lookups throw if a view is absent. It also keeps
 * its own reference to each clickable view, so unbind can detach the listeners after it has nulled
 * the fragment's fields. unbind works once: it clears target at the end, so a second call throws.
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

public class OpenFristTypeFragment_ViewBinding<T extends OpenFristTypeFragment> implements Unbinder {
  protected T target;

  /**
   * Held apart from target.tvAllCourseFilter because unbind nulls that field before it removes
   * this view's listener.
   */
  private View viewTvAllCourseFilter;

  private View viewTvTermFilter;

  private View viewFBg1;

  public OpenFristTypeFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.refresh_layout_sn = finder.findRequiredViewAsType(source, R.id.refresh_layout_sn, "field 'refresh_layout_sn'", SwipeRefreshLayout.class);
    target.mRecyclerview = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.tv_all_course_filter, "field 'tvAllCourseFilter' and method 'onClick'");
    target.tvAllCourseFilter = finder.castView(view, R.id.tv_all_course_filter, "field 'tvAllCourseFilter'", TextView.class);
    viewTvAllCourseFilter = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap reaches target.onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_term_filter, "field 'tvTermFilter' and method 'onClick'");
    target.tvTermFilter = finder.castView(view, R.id.tv_term_filter, "field 'tvTermFilter'", TextView.class);
    viewTvTermFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_filter = finder.findRequiredViewAsType(source, R.id.rl_filter, "field 'rl_filter'", RelativeLayout.class);
    // This view is bound only as a plain View, so no cast is needed, unlike the two TextViews
    // above.
    view = finder.findRequiredView(source, R.id.f_bg, "field 'f_bg1' and method 'onClick'");
    target.f_bg1 = view;
    viewFBg1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null only at the end of unbind, so this check turns a repeated unbind into
    // an explicit error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refresh_layout_sn = null;
    target.mRecyclerview = null;
    target.tvAllCourseFilter = null;
    target.tvTermFilter = null;
    target.rl_filter = null;
    target.f_bg1 = null;

    viewTvAllCourseFilter.setOnClickListener(null);
    viewTvAllCourseFilter = null;
    viewTvTermFilter.setOnClickListener(null);
    viewTvTermFilter = null;
    viewFBg1.setOnClickListener(null);
    viewFBg1 = null;

    // Dropping the fragment reference is the last step and marks these bindings as spent.
    this.target = null;
  }
}
