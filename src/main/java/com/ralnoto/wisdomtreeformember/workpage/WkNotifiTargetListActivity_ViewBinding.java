/*
 * Wires WkNotifiTargetListActivity's layout to its fields and click handler. The constructor looks
 * up each required view, casts it into the matching activity field, and routes clicks on the four
 * rows and the back button to onViewClicked. It keeps each clickable view in a private field so
 * unbind can detach the listeners later. unbind then nulls the activity's fields and may be called
 * only once.
 */
package com.ralnoto.wisdomtreeformember.workpage;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ralnoto.wisdomtreeformember.R;

public class WkNotifiTargetListActivity_ViewBinding<T extends com.ralnoto.wisdomtreeformember.workpage.WkNotifiTargetListActivity> implements Unbinder {
  /**
   * Activity being bound. It is set to null by unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * The five view2131… fields keep the clickable views so unbind can remove their listeners. No
   * other code reads them.
   */
  private View view2131166834;

  private View view2131166832;

  private View view2131166833;

  private View view2131166860;

  private View view2131165381;

  public WkNotifiTargetListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id. The text names the field and
    // method so the error says what was missing.
    view = finder.findRequiredView(source, R.id.rl_all_teacher_student, "field 'rlAllTeacherStudent' and method 'onViewClicked'");
    target.rlAllTeacherStudent = finder.castView(view, R.id.rl_all_teacher_student, "field 'rlAllTeacherStudent'", RelativeLayout.class);
    view2131166834 = view;
    // The debouncing listener drops a click that arrives before the main thread re-enables clicks,
    // so a double tap cannot call onViewClicked twice, for example finishing twice or launching
    // the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_all_student, "field 'rlAllStudent' and method 'onViewClicked'");
    target.rlAllStudent = finder.castView(view, R.id.rl_all_student, "field 'rlAllStudent'", RelativeLayout.class);
    view2131166832 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_all_teacher, "field 'rlAllTeacher' and method 'onViewClicked'");
    target.rlAllTeacher = finder.castView(view, R.id.rl_all_teacher, "field 'rlAllTeacher'", RelativeLayout.class);
    view2131166833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_course, "field 'rlCourse' and method 'onViewClicked'");
    target.rlCourse = finder.castView(view, R.id.rl_course, "field 'rlCourse'", RelativeLayout.class);
    view2131166860 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four labels only need lookup and a type check; they get no listener.
    target.tv_all_teacher_student = finder.findRequiredViewAsType(source, R.id.tv_all_teacher_student, "field 'tv_all_teacher_student'", TextView.class);
    target.tv_all_student = finder.findRequiredViewAsType(source, R.id.tv_all_student, "field 'tv_all_student'", TextView.class);
    target.tv_all_teacher = finder.findRequiredViewAsType(source, R.id.tv_all_teacher, "field 'tv_all_teacher'", TextView.class);
    target.tv_course = finder.findRequiredViewAsType(source, R.id.tv_course, "field 'tv_course'", TextView.class);
    // Back is bound only for its click and has no field in the activity.
    view = finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131165381 = view;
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
    // A second unbind finds target already null and throws instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlAllTeacherStudent = null;
    target.rlAllStudent = null;
    target.rlAllTeacher = null;
    target.rlCourse = null;
    target.tv_all_teacher_student = null;
    target.tv_all_student = null;
    target.tv_all_teacher = null;
    target.tv_course = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous listeners, which point back to the activity.
    view2131166834.setOnClickListener(null);
    view2131166834 = null;
    view2131166832.setOnClickListener(null);
    view2131166832 = null;
    view2131166833.setOnClickListener(null);
    view2131166833 = null;
    view2131166860.setOnClickListener(null);
    view2131166860 = null;
    view2131165381.setOnClickListener(null);
    view2131165381 = null;

    // Clearing target last marks this binding as used up for the check at the top.
    this.target = null;
  }
}
