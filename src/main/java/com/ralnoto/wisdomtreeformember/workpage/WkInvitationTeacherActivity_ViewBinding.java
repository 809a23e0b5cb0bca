/*
 * Binds views of WkInvitationTeacherActivity's layout to its fields through ButterKnife, and
 * routes clicks on four of them to its onViewClicked method. The constructor must run after the
 * layout exists, since every lookup is required. unbind then nulls those fields, removes the four
 * click listeners and clears target; a second unbind throws IllegalStateException.
 */
package com.ralnoto.wisdomtreeformember.workpage;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ralnoto.wisdomtreeformember.R;

public class WkInvitationTeacherActivity_ViewBinding<T extends WkInvitationTeacherActivity> implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener from this view; the next three fields serve the
   * same purpose.
   */
  private View rlBackBlackView;

  private View tvApplyForView;

  private View tvSelectJigouView;

  private View tvSelectProfessionalView;

  public WkInvitationTeacherActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent; the description string names the field and
    // method in that error.
    view = finder.findRequiredView(source, R.id.rl_backBlack, "field 'rl_backBlack' and method 'onViewClicked'");
    target.rl_backBlack = finder.castView(view, R.id.rl_backBlack, "field 'rl_backBlack'", RelativeLayout.class);
    rlBackBlackView = view;
    // DebouncingOnClickListener drops clicks that follow another too closely, so a quick double
    // tap calls onViewClicked once. The clicked view is passed on so one handler serves all four
    // views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType also checks the view's type and fails on a mismatch.
    target.mEtTeaJobnumber = finder.findRequiredViewAsType(source, R.id.et_tea_jobnumber, "field 'mEtTeaJobnumber'", EditText.class);
    target.mEtTeaName = finder.findRequiredViewAsType(source, R.id.et_tea_name, "field 'mEtTeaName'", EditText.class);
    target.tvJigou = finder.findRequiredViewAsType(source, R.id.tv_jigou, "field 'tvJigou'", TextView.class);
    target.tvTeaPro = finder.findRequiredViewAsType(source, R.id.tv_tea_pro, "field 'tvTeaPro'", TextView.class);
    target.mEtPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtEmail = finder.findRequiredViewAsType(source, R.id.et_email, "field 'mEtEmail'", EditText.class);
    view = finder.findRequiredView(source, R.id.tv_apply_for, "field 'tvApplyFor' and method 'onViewClicked'");
    target.tvApplyFor = finder.castView(view, R.id.tv_apply_for, "field 'tvApplyFor'", TextView.class);
    tvApplyForView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlmainMyActivity = finder.findRequiredViewAsType(source, R.id.main_myactivity, "field 'mRlmainMyActivity'", LinearLayout.class);
    // This view and the next are only click sources; no field of the activity receives them.
    view = finder.findRequiredView(source, R.id.tv_select_jigou, "method 'onViewClicked'");
    tvSelectJigouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_select_professional, "method 'onViewClicked'");
    tvSelectProfessionalView = view;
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
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_backBlack = null;
    target.mEtTeaJobnumber = null;
    target.mEtTeaName = null;
    target.tvJigou = null;
    target.tvTeaPro = null;
    target.mEtPhone = null;
    target.mEtEmail = null;
    target.tvApplyFor = null;
    target.mRlmainMyActivity = null;

    // Removing the listeners stops a later click from calling into an activity whose fields are
    // now null.
    rlBackBlackView.setOnClickListener(null);
    rlBackBlackView = null;
    tvApplyForView.setOnClickListener(null);
    tvApplyForView = null;
    tvSelectJigouView.setOnClickListener(null);
    tvSelectJigouView = null;
    tvSelectProfessionalView.setOnClickListener(null);
    tvSelectProfessionalView = null;

    this.target = null;
  }
}
