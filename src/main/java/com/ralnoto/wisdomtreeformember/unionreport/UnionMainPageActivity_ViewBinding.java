/*
 * Fills UnionMainPageActivity's annotated view fields from the given source and routes clicks on
 * four views to its onClick. unbind reverses this by nulling those fields, removing the listeners
 * and dropping the activity reference. The four kept view fields exist only so that unbind can
 * remove the listeners. A second unbind is refused with an exception.
 */
package com.ralnoto.wisdomtreeformember.unionreport;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ralnoto.wisdomtreeformember.R;

public class UnionMainPageActivity_ViewBinding<T extends UnionMainPageActivity> implements Unbinder {
  /**
   * Set to null by unbind. A null value marks the bindings as already cleared.
   */
  protected T target;

  private View changeTermBtnView;
  private View openCourseBtnView;
  private View selectCourseBtnView;
  private View backBtnView;

  public UnionMainPageActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // The description string names the field in the error raised when the id is missing or the
    // view has another type.
    target.refresh_layout_sn = finder.findRequiredViewAsType(source, R.id.refresh_layout_sn, "field 'refresh_layout_sn'", SwipeRefreshLayout.class);
    target.page_layout = finder.findRequiredViewAsType(source, R.id.page_layout, "field 'page_layout'", RelativeLayout.class);
    target.page_bg = finder.findRequiredViewAsType(source, R.id.page_bg, "field 'page_bg'", RelativeLayout.class);
    target.iv_union_bg = finder.findRequiredViewAsType(source, R.id.iv_union_bg, "field 'iv_union_bg'", ImageView.class);
    View view;
    // changeTermBtn is both a field and a click target, so it is found once and then cast for the
    // field.
    view = finder.findRequiredView(source, R.id.changeTermBtn, "field 'changeTermBtn' and method 'onClick'");
    target.changeTermBtn = finder.castView(view, R.id.changeTermBtn, "field 'changeTermBtn'", TextView.class);
    changeTermBtnView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding them to the activity's
    // onClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_all_school = finder.findRequiredViewAsType(source, R.id.tv_all_school, "field 'tv_all_school'", TextView.class);
    target.tv_outer_courses = finder.findRequiredViewAsType(source, R.id.tv_outer_courses, "field 'tv_outer_courses'", TextView.class);
    target.tv_inner_courses = finder.findRequiredViewAsType(source, R.id.tv_inner_courses, "field 'tv_inner_courses'", TextView.class);
    target.tv_all_student = finder.findRequiredViewAsType(source, R.id.tv_all_student, "field 'tv_all_student'", TextView.class);
    target.tv_student_province = finder.findRequiredViewAsType(source, R.id.tv_student_province, "field 'tv_student_province'", TextView.class);
    target.tv_union_name = finder.findRequiredViewAsType(source, R.id.tv_union_name, "field 'tv_union_name'", TextView.class);
    // open_course_btn, select_course_btn and backBtn are click targets only. Their views are kept
    // solely so unbind can detach the listeners.
    view = finder.findRequiredView(source, R.id.open_course_btn, "method 'onClick'");
    openCourseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.select_course_btn, "method 'onClick'");
    selectCourseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.backBtn, "method 'onClick'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here instead of failing on the nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refresh_layout_sn = null;
    target.page_layout = null;
    target.page_bg = null;
    target.iv_union_bg = null;
    target.changeTermBtn = null;
    target.tv_all_school = null;
    target.tv_outer_courses = null;
    target.tv_inner_courses = null;
    target.tv_all_student = null;
    target.tv_student_province = null;
    target.tv_union_name = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // listeners.
    changeTermBtnView.setOnClickListener(null);
    changeTermBtnView = null;
    openCourseBtnView.setOnClickListener(null);
    openCourseBtnView = null;
    selectCourseBtnView.setOnClickListener(null);
    selectCourseBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;

    this.target = null;
  }
}
