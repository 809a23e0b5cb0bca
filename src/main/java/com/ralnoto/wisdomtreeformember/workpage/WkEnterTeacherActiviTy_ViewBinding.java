/*
 * Connects an activity's layout views to its fields and sends clicks from four views to its
 * onViewClicked method, and later undoes all of that. The constructor looks up each required view
 * through the Finder, casts the ones whose field needs a concrete type, and attaches a debouncing
 * click listener to each clickable view. Each clickable view is also kept in a private field of
 * this binding. unbind reverses the work once: it nulls the target's view fields, removes the
 * listeners and drops the target, so calling it again throws.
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

public class WkEnterTeacherActiviTy_ViewBinding<T extends WkEnterTeacherActiviTy> implements Unbinder {
  protected T target;

  /**
   * These four fields keep the clickable views so unbind can detach their listeners; for
   * rl_backBlack this is the only reference, since the target has no field for it.
   */
  private View view2131167401;

  private View view2131167608;

  private View view2131167520;

  private View view2131166837;

  public WkEnterTeacherActiviTy_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.recycler = finder.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.mAppbarLayout = finder.findRequiredViewAsType(source, R.id.appbarlayout, "field 'mAppbarLayout'", AppBarLayout.class);
    target.mSwipelayout = finder.findRequiredViewAsType(source, R.id.swipelayout, "field 'mSwipelayout'", SwipeRefreshLayout.class);
    target.mTitle = finder.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // findRequiredView returns a plain View, which is enough for fields that are only shown,
    // hidden or measured, so no cast is made here.
    target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line2 = finder.findRequiredView(source, R.id.line2, "field 'line2'");
    target.tvSelectJigou = finder.findRequiredViewAsType(source, R.id.tv_selectjigou, "field 'tvSelectJigou'", TextView.class);
    target.mRlFilter = finder.findRequiredViewAsType(source, R.id.rl_filter, "field 'mRlFilter'", RelativeLayout.class);
    target.viewPopCover = finder.findRequiredView(source, R.id.view_pop_cover, "field 'viewPopCover'");
    target.nodata_view = finder.findRequiredView(source, R.id.nodata_view, "field 'nodata_view'");
    // The view is looked up once and then both cast into the field and given a listener; the
    // description string names both uses so a missing view reports which field and method needed
    // it.
    view = finder.findRequiredView(source, R.id.tv_all_jigou, "field 'tvAllJigou' and method 'onViewClicked'");
    target.tvAllJigou = finder.castView(view, R.id.tv_all_jigou, "field 'tvAllJigou'", TextView.class);
    view2131167401 = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, which guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four views share this one handler, so onViewClicked must tell them apart by the view
        // passed in.
        target.onViewClicked(p0);
      }
    });
    target.topLine = finder.findRequiredView(source, R.id.top_line, "field 'topLine'");
    view = finder.findRequiredView(source, R.id.tv_post_msg2, "field 'tvPostMsg2' and method 'onViewClicked'");
    target.tvPostMsg2 = finder.castView(view, R.id.tv_post_msg2, "field 'tvPostMsg2'", TextView.class);
    view2131167608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_invote_teacher, "field 'tvInvoteTeacher' and method 'onViewClicked'");
    target.tvInvoteTeacher = finder.castView(view, R.id.tv_invote_teacher, "field 'tvInvoteTeacher'", TextView.class);
    view2131167520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    // A cleared target means unbind already ran; failing loudly stops a second pass from
    // dereferencing the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler = null;
    target.mAppbarLayout = null;
    target.mSwipelayout = null;
    target.mTitle = null;
    target.line = null;
    target.line2 = null;
    target.tvSelectJigou = null;
    target.mRlFilter = null;
    target.viewPopCover = null;
    target.nodata_view = null;
    target.tvAllJigou = null;
    target.topLine = null;
    target.tvPostMsg2 = null;
    target.tvInvoteTeacher = null;

    // Removing each listener stops the views from holding anonymous listeners that still reference
    // the target after unbinding.
    view2131167401.setOnClickListener(null);
    view2131167401 = null;
    view2131167608.setOnClickListener(null);
    view2131167608 = null;
    view2131167520.setOnClickListener(null);
    view2131167520 = null;
    view2131166837.setOnClickListener(null);
    view2131166837 = null;

    this.target = null;
  }
}
