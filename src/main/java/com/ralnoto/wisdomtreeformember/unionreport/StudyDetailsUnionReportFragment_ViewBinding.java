/*
 * Wires the fragment's filter label, pager and selection icon into the target's fields, and routes
 * taps on the filter row to target.onClick. The constructor must run before those fields are used.
 * unbind clears the same fields and detaches the row's listener so the views can be released. A
 * second unbind throws because target is already null.
 */
package com.ralnoto.wisdomtreeformember.unionreport;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ralnoto.wisdomtreeformember.R;

public class StudyDetailsUnionReportFragment_ViewBinding<T extends StudyDetailsUnionReportFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener from the filter row.
   */
  private View lyFillterView;

  public StudyDetailsUnionReportFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvFillterName = finder.findRequiredViewAsType(source, R.id.tv_fillter_name, "field 'tvFillterName'", TextView.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.imgSelect = finder.findRequiredViewAsType(source, R.id.img_select, "field 'imgSelect'", ImageView.class);
    view = finder.findRequiredView(source, R.id.ly_fillter, "method 'onClick'");
    lyFillterView = view;
    // The debouncing listener drops rapid repeat taps before forwarding the view to
    // target.onClick.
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

    target.tvFillterName = null;
    target.viewPager = null;
    target.imgSelect = null;

    lyFillterView.setOnClickListener(null);
    lyFillterView = null;

    this.target = null;
  }
}
