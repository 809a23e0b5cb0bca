/*
 * Binds CreatNewUserActivity's annotated fields to views found in source and routes their clicks
 * to target.onClick. The constructor does all lookups and wiring at once, and each clickable view
 * is also kept in a field of this class. unbind later clears the target's fields and those
 * listeners through these kept references, and it may run only once.
 */
package com.ralnoto.wisdomtreeformember.login;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ralnoto.wisdomtreeformember.R;

public class CreatNewUserActivity_ViewBinding<T extends CreatNewUserActivity> implements Unbinder {
  /**
   * Kept so unbind can clear the same activity's fields; set to null at the end of unbind.
   */
  protected T target;

  /**
   * Each of these view fields keeps a clickable view so unbind can detach its listener even after
   * the target's fields are nulled.
   */
  private View etSsjgView;

  private View schoolSelView;

  private View provinceSelView;

  private View xzzcBtnView;

  private View permissionSelView;

  private View creatBtnView;

  private View checkJghView;

  private View backBtnlayoutView;

  /**
   * Views are looked up in the order of the target's fields, and a field's click listener is
   * attached right after its lookup.
   */
  public CreatNewUserActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from source; the description string names the
    // field and method for that error.
    view = finder.findRequiredView(source, R.id.et_ssjg, "field 'et_ssjg' and method 'onClick'");
    // castView checks that the found view is an EditText before it is stored in the target's
    // field.
    target.et_ssjg = finder.castView(view, R.id.et_ssjg, "field 'et_ssjg'", EditText.class);
    etSsjgView = view;
    // The debouncing listener ignores rapid repeat taps, so onClick runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fields without a click handler use findRequiredViewAsType, which finds and casts in one step
    // and keeps no extra reference.
    target.et_phone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    view = finder.findRequiredView(source, R.id.school_sel, "field 'school_sel' and method 'onClick'");
    target.school_sel = finder.castView(view, R.id.school_sel, "field 'school_sel'", EditText.class);
    schoolSelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.province_sel, "field 'province_sel' and method 'onClick'");
    target.province_sel = finder.castView(view, R.id.province_sel, "field 'province_sel'", TextView.class);
    provinceSelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_jgh = finder.findRequiredViewAsType(source, R.id.et_jgh, "field 'et_jgh'", EditText.class);
    view = finder.findRequiredView(source, R.id.xzzc_btn, "field 'xzzc_btn' and method 'onClick'");
    target.xzzc_btn = finder.castView(view, R.id.xzzc_btn, "field 'xzzc_btn'", EditText.class);
    xzzcBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.permission_sel, "field 'permission_sel' and method 'onClick'");
    target.permission_sel = finder.castView(view, R.id.permission_sel, "field 'permission_sel'", TextView.class);
    permissionSelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_real_name = finder.findRequiredViewAsType(source, R.id.et_real_name, "field 'et_real_name'", EditText.class);
    target.friendMeSetInfoLayout = finder.findRequiredViewAsType(source, R.id.friendMeSetInfoLayout, "field 'friendMeSetInfoLayout'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.creat_btn, "field 'creat_btn' and method 'onClick'");
    target.creat_btn = finder.castView(view, R.id.creat_btn, "field 'creat_btn'", TextView.class);
    creatBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.not_find_num = finder.findRequiredViewAsType(source, R.id.not_find_num, "field 'not_find_num'", TextView.class);
    view = finder.findRequiredView(source, R.id.check_jgh, "field 'check_jgh' and method 'onClick'");
    target.check_jgh = finder.castView(view, R.id.check_jgh, "field 'check_jgh'", TextView.class);
    checkJghView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_vip = finder.findRequiredViewAsType(source, R.id.tv_vip, "field 'tv_vip'", TextView.class);
    // i_know is declared as a plain View, so no cast is needed.
    target.i_know = finder.findRequiredView(source, R.id.i_know, "field 'i_know'");
    target.ll_province = finder.findRequiredViewAsType(source, R.id.ll_province, "field 'll_province'", LinearLayout.class);
    target.ll_other = finder.findRequiredViewAsType(source, R.id.ll_other, "field 'll_other'", LinearLayout.class);
    // backBtnlayout has no field on the target; it is looked up only to attach its click handler.
    view = finder.findRequiredView(source, R.id.backBtnlayout, "method 'onClick'");
    backBtnlayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the fields and listeners set up by the constructor, so the views no longer hold the
   * activity.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so unbind must be called once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every field the constructor assigned, leaving the activity without references to the
    // bound views.
    target.et_ssjg = null;
    target.et_phone = null;
    target.school_sel = null;
    target.province_sel = null;
    target.et_jgh = null;
    target.xzzc_btn = null;
    target.permission_sel = null;
    target.et_real_name = null;
    target.friendMeSetInfoLayout = null;
    target.creat_btn = null;
    target.not_find_num = null;
    target.check_jgh = null;
    target.tv_vip = null;
    target.i_know = null;
    target.ll_province = null;
    target.ll_other = null;

    // Listeners are removed through the kept references because the target's fields were already
    // nulled above.
    etSsjgView.setOnClickListener(null);
    etSsjgView = null;
    schoolSelView.setOnClickListener(null);
    schoolSelView = null;
    provinceSelView.setOnClickListener(null);
    provinceSelView = null;
    xzzcBtnView.setOnClickListener(null);
    xzzcBtnView = null;
    permissionSelView.setOnClickListener(null);
    permissionSelView = null;
    creatBtnView.setOnClickListener(null);
    creatBtnView = null;
    checkJghView.setOnClickListener(null);
    checkJghView = null;
    backBtnlayoutView.setOnClickListener(null);
    backBtnlayoutView = null;

    // Clearing target last arms the check above against a repeated unbind.
    this.target = null;
  }
}
