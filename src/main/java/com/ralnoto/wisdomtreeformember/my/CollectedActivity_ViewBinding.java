/*
 * Binds the collections screen: five views are stored in the activity's fields, and four rows get
 * a debouncing click listener that forwards to the activity's onClick(View). The rows are kept
 * here so unbind can detach them. unbind clears the fields and the listeners and can run only
 * once.
 */
package com.ralnoto.wisdomtreeformember.my;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ralnoto.wisdomtreeformember.R;

public class CollectedActivity_ViewBinding<T extends CollectedActivity> implements Unbinder {
  protected T target;

  private View rlCourseView;

  private View rlTeacherView;

  private View rlSchoolView;

  private View rlDynamicView;

  public CollectedActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the quoted field, if the id is missing or the view is not the
    // given type, so layout mismatches show up when the screen is created.
    target.dynamic_num = finder.findRequiredViewAsType(source, R.id.dynamic_num, "field 'dynamic_num'", TextView.class);
    target.school_num = finder.findRequiredViewAsType(source, R.id.school_num, "field 'school_num'", TextView.class);
    target.teacher_num = finder.findRequiredViewAsType(source, R.id.teacher_num, "field 'teacher_num'", TextView.class);
    target.course_num = finder.findRequiredViewAsType(source, R.id.course_num, "field 'course_num'", TextView.class);
    target.refresh_layout_sn = finder.findRequiredViewAsType(source, R.id.refresh_layout_sn, "field 'refresh_layout_sn'", SwipeRefreshLayout.class);
    // The four rows have no field in the activity, so onClick must identify them by view id.
    view = finder.findRequiredView(source, R.id.rl_course, "method 'onClick'");
    rlCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_teacher, "method 'onClick'");
    rlTeacherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_school, "method 'onClick'");
    rlSchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_dynamic, "method 'onClick'");
    rlDynamicView = view;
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
    // target is cleared last, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dynamic_num = null;
    target.school_num = null;
    target.teacher_num = null;
    target.course_num = null;
    target.refresh_layout_sn = null;

    // The listener is removed before the reference is dropped, so the row cannot call back into
    // the torn-down activity.
    rlCourseView.setOnClickListener(null);
    rlCourseView = null;
    rlTeacherView.setOnClickListener(null);
    rlTeacherView = null;
    rlSchoolView.setOnClickListener(null);
    rlSchoolView = null;
    rlDynamicView.setOnClickListener(null);
    rlDynamicView = null;

    this.target = null;
  }
}
