/*
 * ButterKnife binding for ForgetPassWordActivity. The constructor looks up each bound id in the
 * source, stores the views in the activity's fields, and gives five clickable views listeners that
 * forward to target.onClick. unbind later reverses both steps: it nulls the fields, detaches the
 * listeners and marks the binding cleared.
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

public class ForgetPassWordActivity_ViewBinding<T extends ForgetPassWordActivity>
    implements Unbinder {
  /**
   * Kept until unbind; null means the bindings have already been cleared.
   */
  protected T target;

  /**
   * Each of these five fields keeps one clickable view so unbind can remove its listener.
   */
  private View view2131167980;

  private View view2131167191;

  private View view2131166553;

  private View view2131166555;

  private View view2131165383;

  public ForgetPassWordActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the layout lacks the id or the view has another type; the
    // quoted text names the field in that error.
    target.psw_type = finder.findRequiredViewAsType(source, R.id.psw_type, "field 'psw_type'", TextView.class);
    View view;
    // yanzhengma is both a bound field and a click target, so the view is fetched once, cast for
    // the field and kept for unbind.
    view = finder.findRequiredView(source, R.id.yanzhengma, "field 'yanzhengma' and method 'onClick'");
    target.yanzhengma = finder.castView(view, R.id.yanzhengma, "field 'yanzhengma'", TextView.class);
    view2131167980 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before its reset runs on the main
    // thread, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.show_psw, "field 'show_psw' and method 'onClick'");
    target.show_psw = finder.castView(view, R.id.show_psw, "field 'show_psw'", TextView.class);
    view2131167191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.login_tel_et = finder.findRequiredViewAsType(source, R.id.login_tel_et, "field 'login_tel_et'", EditText.class);
    target.code_input_et = finder.findRequiredViewAsType(source, R.id.code_input_et, "field 'code_input_et'", EditText.class);
    target.psw_txt_et = finder.findRequiredViewAsType(source, R.id.psw_txt_et, "field 'psw_txt_et'", EditText.class);
    view = finder.findRequiredView(source, R.id.next_btn, "field 'next_btn' and method 'onClick'");
    target.next_btn = finder.castView(view, R.id.next_btn, "field 'next_btn'", RelativeLayout.class);
    view2131166553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.next_btn_psw, "field 'next_btn_psw' and method 'onClick'");
    target.next_btn_psw = finder.castView(view, R.id.next_btn_psw, "field 'next_btn_psw'", RelativeLayout.class);
    view2131166555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.rl_code_view = finder.findRequiredViewAsType(source, R.id.rl_code_view, "field 'rl_code_view'", RelativeLayout.class);
    // change_success is stored as a plain View, so no cast is needed.
    target.change_success = finder.findRequiredView(source, R.id.change_success, "field 'change_success'");
    target.ll_pswd = finder.findRequiredViewAsType(source, R.id.ll_pswd, "field 'll_pswd'", LinearLayout.class);
    target.ll_phone_code = finder.findRequiredViewAsType(source, R.id.ll_phone_code, "field 'll_phone_code'", LinearLayout.class);
    // backBtn is bound only for clicks; the activity has no field for it.
    view = finder.findRequiredView(source, R.id.backBtn, "method 'onClick'");
    view2131165383 = view;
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
    // A second unbind throws, because the first one nulls target at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.psw_type = null;
    target.yanzhengma = null;
    target.show_psw = null;
    target.login_tel_et = null;
    target.code_input_et = null;
    target.psw_txt_et = null;
    target.next_btn = null;
    target.next_btn_psw = null;
    target.rl_code_view = null;
    target.change_success = null;
    target.ll_pswd = null;
    target.ll_phone_code = null;

    // The listeners are removed before the references are dropped, so no view keeps calling the
    // activity after unbind.
    view2131167980.setOnClickListener(null);
    view2131167980 = null;
    view2131167191.setOnClickListener(null);
    view2131167191 = null;
    view2131166553.setOnClickListener(null);
    view2131166553 = null;
    view2131166555.setOnClickListener(null);
    view2131166555 = null;
    view2131165383.setOnClickListener(null);
    view2131165383 = null;

    this.target = null;
  }
}
