/*
 * Connects BindTelephoneActivity to its layout. The constructor looks up each required view, casts
 * it into the activity's field, and gives each of the six clickable ids a debouncing listener that
 * forwards to the activity's onClick. Clickable views are also kept privately so unbind can detach
 * their listeners, including backBtn and rl_bind_bg, which have no activity field. unbind nulls
 * the activity's fields and listeners and may run only once.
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

public class BindTelephoneActivity_ViewBinding<T extends BindTelephoneActivity> implements Unbinder {
  /**
   * The activity being bound; it becomes null after unbind, which is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * Each clickable view is held so unbind can remove its listener even when the activity has no
   * field for it.
   */
  private View yanzhengmaView;
  private View nextBtnView;
  private View checkBtnView;
  private View otherLoginView;
  private View backBtnView;
  private View rlBindBgView;

  /**
   * findRequiredView and findRequiredViewAsType throw if the id is missing from source, and the
   * quoted description names the field or method in that error.
   */
  public BindTelephoneActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.yanzhengma, "field 'yanzhengma' and method 'onClick'");
    target.yanzhengma = finder.castView(view, R.id.yanzhengma, "field 'yanzhengma'", TextView.class);
    yanzhengmaView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier one is still pending, so
    // a fast double tap reaches onClick once. Every listener here forwards the clicked view, and
    // onClick tells them apart by id.
    view.setOnClickListener( new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.login_tel_et = finder.findRequiredViewAsType(source, R.id.login_tel_et, "field 'login_tel_et'", EditText.class);
    target.code_input_et = finder.findRequiredViewAsType(source, R.id.code_input_et, "field 'code_input_et'", EditText.class);
    view = finder.findRequiredView(source, R.id.next_btn, "field 'next_btn' and method 'onClick'");
    target.next_btn = finder.castView(view, R.id.next_btn, "field 'next_btn'", RelativeLayout.class);
    nextBtnView = view;
    view.setOnClickListener( new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.rl_code_view = finder.findRequiredViewAsType(source, R.id.rl_code_view, "field 'rl_code_view'", RelativeLayout.class);
    target.rl_pop_top = finder.findRequiredViewAsType(source, R.id.rl_pop_top, "field 'rl_pop_top'", RelativeLayout.class);
    target.ll_phone_code = finder.findRequiredViewAsType(source, R.id.ll_phone_code, "field 'll_phone_code'", LinearLayout.class);
    // bind_view is kept as a plain View, so it needs no cast.
    target.bind_view = finder.findRequiredView(source, R.id.bind_view, "field 'bind_view'");
    target.tv_tel_bind_status = finder.findRequiredViewAsType(source, R.id.tv_tel_bind_status, "field 'tv_tel_bind_status'", TextView.class);
    target.tv_bind = finder.findRequiredViewAsType(source, R.id.tv_bind, "field 'tv_bind'", TextView.class);
    view = finder.findRequiredView(source, R.id.check_btn, "field 'check_btn' and method 'onClick'");
    target.check_btn = finder.castView(view, R.id.check_btn, "field 'check_btn'", TextView.class);
    checkBtnView = view;
    view.setOnClickListener( new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.other_login, "field 'other_login' and method 'onClick'");
    target.other_login = finder.castView(view, R.id.other_login, "field 'other_login'", TextView.class);
    otherLoginView = view;
    view.setOnClickListener( new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // backBtn and rl_bind_bg have no field in the activity; only their click listener is wired.
    view = finder.findRequiredView(source, R.id.backBtn, "method 'onClick'");
    backBtnView = view;
    view.setOnClickListener( new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_bind_bg, "method 'onClick'");
    rlBindBgView = view;
    view.setOnClickListener( new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.yanzhengma = null;
    target.login_tel_et = null;
    target.code_input_et = null;
    target.next_btn = null;
    target.rl_code_view = null;
    target.rl_pop_top = null;
    target.ll_phone_code = null;
    target.bind_view = null;
    target.tv_tel_bind_status = null;
    target.tv_bind = null;
    target.check_btn = null;
    target.other_login = null;

    // Removing the listeners drops their captured references back to the activity.
    yanzhengmaView.setOnClickListener(null);
    yanzhengmaView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    checkBtnView.setOnClickListener(null);
    checkBtnView = null;
    otherLoginView.setOnClickListener(null);
    otherLoginView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    rlBindBgView.setOnClickListener(null);
    rlBindBgView = null;

    this.target = null;
  }
}
