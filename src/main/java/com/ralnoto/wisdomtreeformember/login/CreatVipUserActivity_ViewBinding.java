/*
 * Connects the account-creation screen's layout to its activity. The constructor looks up each
 * view by id, stores 18 of them in the activity's fields and gives 13 a debouncing click listener
 * that forwards every tap to the activity's single onClick(View). The views that carry a listener
 * are also kept in this object's private fields so unbind can detach them. unbind reverses both
 * steps and works only once per binding, because it checks target first and clears it last.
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

public class CreatVipUserActivity_ViewBinding<T extends CreatVipUserActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; its null state is how a second unbind
   * is detected.
   */
  protected T target;

  /**
   * This field and the twelve View fields after it hold the views that got a click listener,
   * including ones the activity has no field for, such as backBtnlayout, so unbind can remove each
   * listener without looking the view up again.
   */
  private View backBtnlayoutView;

  private View creatBtnView;

  private View permissionSelView;

  private View callServiceView;

  private View checkJghVipLinkView;

  private View schoolSelView;

  private View notFindOrgBtnView;

  private View schoolSelVipLinkView;

  private View schoolSelVipNolinkView;

  private View xzzcBtnVipNolinkView;

  private View xzzcBtnVipLinkView;

  private View tvSsjgVipNolinkView;

  private View provinceSelView;

  public CreatVipUserActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the quoted field when the id is missing
    // from the source tree or the view is not the given class, so a layout change that removes or
    // retypes a view breaks binding when the screen is created.
    target.friendMeSetInfoLayout = finder.findRequiredViewAsType(source, R.id.friendMeSetInfoLayout, "field 'friendMeSetInfoLayout'", RelativeLayout.class);
    // A view that is both a field and a click target is looked up once as a plain View; castView
    // then checks that it is a TextView before it is stored, and the same object gets the
    // listener.
    view = finder.findRequiredView(source, R.id.province_sel, "field 'province_sel' and method 'onClick'");
    target.province_sel = finder.castView(view, R.id.province_sel, "field 'province_sel'", TextView.class);
    provinceSelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All thirteen listeners call the same target.onClick, so the activity must tell the
        // source apart by the clicked view's id.
        target.onClick(p0);
      }
    });
    // i_know, v_jgh_repeat, vip_link, vip_nolink and novip_nolink are bound as plain View with no
    // cast, so any view type in the layout is accepted.
    target.i_know = finder.findRequiredView(source, R.id.i_know, "field 'i_know'");
    view = finder.findRequiredView(source, R.id.creat_btn, "field 'creat_btn' and method 'onClick'");
    target.creat_btn = finder.castView(view, R.id.creat_btn, "field 'creat_btn'", TextView.class);
    creatBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.re_input = finder.findRequiredViewAsType(source, R.id.re_input, "field 're_input'", TextView.class);
    target.v_jgh_repeat = finder.findRequiredView(source, R.id.v_jgh_repeat, "field 'v_jgh_repeat'");
    target.ll_creat = finder.findRequiredViewAsType(source, R.id.ll_creat, "field 'll_creat'", LinearLayout.class);
    target.ll_default = finder.findRequiredViewAsType(source, R.id.ll_default, "field 'll_default'", LinearLayout.class);
    target.ll_province = finder.findRequiredViewAsType(source, R.id.ll_province, "field 'll_province'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.permission_sel, "field 'permission_sel' and method 'onClick'");
    target.permission_sel = finder.castView(view, R.id.permission_sel, "field 'permission_sel'", TextView.class);
    permissionSelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_permission = finder.findRequiredViewAsType(source, R.id.ll_permission, "field 'll_permission'", LinearLayout.class);
    target.et_phone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.tv_phone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_ssjg_vip_link = finder.findRequiredViewAsType(source, R.id.tv_ssjg_vip_link, "field 'tv_ssjg_vip_link'", TextView.class);
    target.tv_pswd_default = finder.findRequiredViewAsType(source, R.id.tv_pswd_default, "field 'tv_pswd_default'", TextView.class);
    target.vip_link = finder.findRequiredView(source, R.id.vip_link, "field 'vip_link'");
    target.vip_nolink = finder.findRequiredView(source, R.id.vip_nolink, "field 'vip_nolink'");
    target.novip_nolink = finder.findRequiredView(source, R.id.novip_nolink, "field 'novip_nolink'");
    // backBtnlayout and the views after it are click targets only: the activity gets no field for
    // them, just the onClick call.
    view = finder.findRequiredView(source, R.id.backBtnlayout, "method 'onClick'");
    backBtnlayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.call_service, "method 'onClick'");
    callServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.check_jgh_vip_link, "method 'onClick'");
    checkJghVipLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.school_sel, "method 'onClick'");
    schoolSelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.not_findOrg_btn, "method 'onClick'");
    notFindOrgBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.school_sel_vip_link, "method 'onClick'");
    schoolSelVipLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.school_sel_vip_nolink, "method 'onClick'");
    schoolSelVipNolinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.xzzc_btn_vip_nolink, "method 'onClick'");
    xzzcBtnVipNolinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.xzzc_btn_vip_link, "method 'onClick'");
    xzzcBtnVipLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_ssjg_vip_nolink is a click target only, while the similarly named tv_ssjg_vip_link above
    // is a field with no listener; they are different ids.
    view = finder.findRequiredView(source, R.id.tv_ssjg_vip_nolink, "method 'onClick'");
    tvSsjgVipNolinkView = view;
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
    // A second unbind throws IllegalStateException instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Because the activity's fields are nulled, code that touches these views after unbind gets a
    // NullPointerException.
    target.friendMeSetInfoLayout = null;
    target.province_sel = null;
    target.i_know = null;
    target.creat_btn = null;
    target.re_input = null;
    target.v_jgh_repeat = null;
    target.ll_creat = null;
    target.ll_default = null;
    target.ll_province = null;
    target.permission_sel = null;
    target.ll_permission = null;
    target.et_phone = null;
    target.tv_phone = null;
    target.tv_ssjg_vip_link = null;
    target.tv_pswd_default = null;
    target.vip_link = null;
    target.vip_nolink = null;
    target.novip_nolink = null;

    // Each listener is removed before its reference is dropped, so the detached view no longer
    // calls back into the activity.
    backBtnlayoutView.setOnClickListener(null);
    backBtnlayoutView = null;
    creatBtnView.setOnClickListener(null);
    creatBtnView = null;
    permissionSelView.setOnClickListener(null);
    permissionSelView = null;
    callServiceView.setOnClickListener(null);
    callServiceView = null;
    checkJghVipLinkView.setOnClickListener(null);
    checkJghVipLinkView = null;
    schoolSelView.setOnClickListener(null);
    schoolSelView = null;
    notFindOrgBtnView.setOnClickListener(null);
    notFindOrgBtnView = null;
    schoolSelVipLinkView.setOnClickListener(null);
    schoolSelVipLinkView = null;
    schoolSelVipNolinkView.setOnClickListener(null);
    schoolSelVipNolinkView = null;
    xzzcBtnVipNolinkView.setOnClickListener(null);
    xzzcBtnVipNolinkView = null;
    xzzcBtnVipLinkView.setOnClickListener(null);
    xzzcBtnVipLinkView = null;
    tvSsjgVipNolinkView.setOnClickListener(null);
    tvSsjgVipNolinkView = null;
    provinceSelView.setOnClickListener(null);
    provinceSelView = null;

    this.target = null;
  }
}
