/*
 * Connects an OpenCourseReportActivity to its layout and later disconnects it. The constructor
 * looks up each view by resource id through the Finder, stores it straight into the activity's
 * fields, and wires seven buttons so their clicks reach the activity's single onClick. unbind
 * reverses this: it clears every field, detaches each listener and drops the target. Build one
 * instance per bound target and call unbind at most once, because a second call throws.
 */
package com.ralnoto.wisdomtreeformember.unionreport;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.unionreport.widget.CircleView;
import com.ralnoto.wisdomtreeformember.unionreport.widget.DoubleCircleView;
import com.ralnoto.wisdomtreeformember.widget.MyScrollView;

/**
 * Holds the bound activity from construction until unbind, together with the button views whose
 * listeners must later be removed.
 */
public class OpenCourseReportActivity_ViewBinding<T extends OpenCourseReportActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled as the last step of unbind. A null value means the bindings
   * are already cleared, and unbind checks for exactly that.
   */
  protected T target;

  /**
   * Each button view is kept in its own field only so that unbind can reach it again and remove
   * its click listener. The target has no field for these buttons.
   */
  private View kxgxkcBtn;

  private View xnyxkcBtn;

  private View xxjkhzBtn;

  private View jsjkhzBtn;

  private View zyhzBtn;

  private View backBtn;

  private View backBtn1;

  /**
   * source is the object the Finder searches for views. Each lookup writes straight into a field
   * of target, so those fields cannot be private in the activity.
   */
  public OpenCourseReportActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup finds the view by id and casts it to the given class. The quoted text
    // names the field or method, so a missing or mistyped view can be reported in terms of the
    // activity's code.
    target.refresh_layout_sn = finder.findRequiredViewAsType(source, R.id.refresh_layout_sn, "field 'refresh_layout_sn'", SwipeRefreshLayout.class);
    target.rl_top = finder.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    target.iv_back = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.circle_view = finder.findRequiredViewAsType(source, R.id.circle_view, "field 'circle_view'", CircleView.class);
    target.myScrollView = finder.findRequiredViewAsType(source, R.id.myScrollView, "field 'myScrollView'", MyScrollView.class);
    target.circle_view_create = finder.findRequiredViewAsType(source, R.id.circle_view_create, "field 'circle_view_create'", DoubleCircleView.class);
    target.circle_view_teacher = finder.findRequiredViewAsType(source, R.id.circle_view_teacher, "field 'circle_view_teacher'", DoubleCircleView.class);
    target.tv_open_school_num = finder.findRequiredViewAsType(source, R.id.tv_open_school_num, "field 'tv_open_school_num'", TextView.class);
    target.tv_teacher_num = finder.findRequiredViewAsType(source, R.id.tv_teacher_num, "field 'tv_teacher_num'", TextView.class);
    target.tv_student_num = finder.findRequiredViewAsType(source, R.id.tv_student_num, "field 'tv_student_num'", TextView.class);
    target.tv_outer_share = finder.findRequiredViewAsType(source, R.id.tv_outer_share, "field 'tv_outer_share'", TextView.class);
    target.tv_select_num = finder.findRequiredViewAsType(source, R.id.tv_select_num, "field 'tv_select_num'", TextView.class);
    target.tv_inner_union = finder.findRequiredViewAsType(source, R.id.tv_inner_union, "field 'tv_inner_union'", TextView.class);
    target.tv_outer_union = finder.findRequiredViewAsType(source, R.id.tv_outer_union, "field 'tv_outer_union'", TextView.class);
    target.tv_xkxs = finder.findRequiredViewAsType(source, R.id.tv_xkxs, "field 'tv_xkxs'", TextView.class);
    target.tv_inner_num = finder.findRequiredViewAsType(source, R.id.tv_inner_num, "field 'tv_inner_num'", TextView.class);
    target.tv_outer_num = finder.findRequiredViewAsType(source, R.id.tv_outer_num, "field 'tv_outer_num'", TextView.class);
    target.tv_running_inner = finder.findRequiredViewAsType(source, R.id.tv_running_inner, "field 'tv_running_inner'", TextView.class);
    target.tv_inner_school = finder.findRequiredViewAsType(source, R.id.tv_inner_school, "field 'tv_inner_school'", TextView.class);
    target.tv_regist_teacher = finder.findRequiredViewAsType(source, R.id.tv_regist_teacher, "field 'tv_regist_teacher'", TextView.class);
    target.tv_creatcourse_teacher = finder.findRequiredViewAsType(source, R.id.tv_creatcourse_teacher, "field 'tv_creatcourse_teacher'", TextView.class);
    target.tv_creatcourse_school = finder.findRequiredViewAsType(source, R.id.tv_creatcourse_school, "field 'tv_creatcourse_school'", TextView.class);
    target.tv_resuorce_num = finder.findRequiredViewAsType(source, R.id.tv_resuorce_num, "field 'tv_resuorce_num'", TextView.class);
    target.tv_shipin = finder.findRequiredViewAsType(source, R.id.tv_shipin, "field 'tv_shipin'", TextView.class);
    target.tv_qita = finder.findRequiredViewAsType(source, R.id.tv_qita, "field 'tv_qita'", TextView.class);
    target.tv_xiti = finder.findRequiredViewAsType(source, R.id.tv_xiti, "field 'tv_xiti'", TextView.class);
    target.progress_inner = finder.findRequiredViewAsType(source, R.id.progress_inner, "field 'progress_inner'", ProgressBar.class);
    target.progress_outer = finder.findRequiredViewAsType(source, R.id.progress_outer, "field 'progress_outer'", ProgressBar.class);
    // The local view is reused for all seven buttons. Each one is first saved into its field and
    // then given a listener.
    View view = finder.findRequiredView(source, R.id.kxgxkc_btn, "method 'onClick'");
    kxgxkcBtn = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled and forwards the rest to doClick. All seven buttons call the same target.onClick, so
    // the activity must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.xnyxkc_btn, "method 'onClick'");
    xnyxkcBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.xxjkhz_btn, "method 'onClick'");
    xxjkhzBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.jsjkhz_btn, "method 'onClick'");
    jsjkhzBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.zyhz_btn, "method 'onClick'");
    zyhzBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.backBtn, "method 'onClick'");
    backBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.backBtn1, "method 'onClick'");
    backBtn1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading the field into a local first allows the cleared-state check to be made once, before
    // anything is touched.
    T target = this.target;
    // A second unbind, or an unbind after the target was cleared, fails here instead of hitting
    // null fields further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field means the activity no longer holds references to views from its
    // layout after unbinding.
    target.refresh_layout_sn = null;
    target.rl_top = null;
    target.iv_back = null;
    target.tv_title = null;
    target.circle_view = null;
    target.myScrollView = null;
    target.circle_view_create = null;
    target.circle_view_teacher = null;
    target.tv_open_school_num = null;
    target.tv_teacher_num = null;
    target.tv_student_num = null;
    target.tv_outer_share = null;
    target.tv_select_num = null;
    target.tv_inner_union = null;
    target.tv_outer_union = null;
    target.tv_xkxs = null;
    target.tv_inner_num = null;
    target.tv_outer_num = null;
    target.tv_running_inner = null;
    target.tv_inner_school = null;
    target.tv_regist_teacher = null;
    target.tv_creatcourse_teacher = null;
    target.tv_creatcourse_school = null;
    target.tv_resuorce_num = null;
    target.tv_shipin = null;
    target.tv_qita = null;
    target.tv_xiti = null;
    target.progress_inner = null;
    target.progress_outer = null;

    // The anonymous listeners capture target, so each one is removed before its view field is
    // dropped; otherwise a view would keep the activity reachable.
    kxgxkcBtn.setOnClickListener(null);
    kxgxkcBtn = null;
    xnyxkcBtn.setOnClickListener(null);
    xnyxkcBtn = null;
    xxjkhzBtn.setOnClickListener(null);
    xxjkhzBtn = null;
    jsjkhzBtn.setOnClickListener(null);
    jsjkhzBtn = null;
    zyhzBtn.setOnClickListener(null);
    zyhzBtn = null;
    backBtn.setOnClickListener(null);
    backBtn = null;
    backBtn1.setOnClickListener(null);
    backBtn1 = null;

    // Clearing target last marks the bindings as cleared for the check at the top of this method.
    this.target = null;
  }
}
