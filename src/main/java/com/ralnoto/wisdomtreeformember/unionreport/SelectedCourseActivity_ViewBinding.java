/*
 * Binds the two filter tabs, the view pager and the back button of a SelectedCourseActivity, and
 * routes clicks on the three clickable views to target.onClick through debounced listeners. The
 * clickable views are also kept in fields so unbind can detach their listeners. Unbind then nulls
 * the target's fields and its own, and a second unbind throws IllegalStateException.
 */
package com.ralnoto.wisdomtreeformember.unionreport;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.ralnoto.wisdomtreeformember.unionreport.widget.NoSlideViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ralnoto.wisdomtreeformember.R;

public class SelectedCourseActivity_ViewBinding<T extends SelectedCourseActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only for unbind, which removes the click listener from each of these views.
   */
  private View backBtnView;

  private View tvFillterFristView;

  private View tvFillterSecondView;

  public SelectedCourseActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Finding and casting are separate steps because the same view is needed both as a typed field
    // and as a plain View to attach the listener to.
    view = finder.findRequiredView(source, R.id.tv_fillter_frist, "field 'tvFillterFrist' and method 'onClick'");
    target.tvFillterFrist = finder.castView(view, R.id.tv_fillter_frist, "field 'tvFillterFrist'", TextView.class);
    tvFillterFristView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap calls onClick once. The raw view p0 is passed so onClick can switch on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fillter_second, "field 'tvFillterSecond' and method 'onClick'");
    target.tvFillterSecond = finder.castView(view, R.id.tv_fillter_second, "field 'tvFillterSecond'", TextView.class);
    tvFillterSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view pager has no click handler and is bound only as a field.
    target.viewpager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoSlideViewPager.class);
    view = finder.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onClick'");
    target.backBtn = finder.castView(view, R.id.backBtn, "field 'backBtn'", RelativeLayout.class);
    backBtnView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvFillterFrist = null;
    target.tvFillterSecond = null;
    target.viewpager = null;
    target.backBtn = null;

    // Listeners are detached before the view references are dropped, so the views stop holding the
    // anonymous listeners that reference target.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    tvFillterFristView.setOnClickListener(null);
    tvFillterFristView = null;
    tvFillterSecondView.setOnClickListener(null);
    tvFillterSecondView = null;

    this.target = null;
  }
}
