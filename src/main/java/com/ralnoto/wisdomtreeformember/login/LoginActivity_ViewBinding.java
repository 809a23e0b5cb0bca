/*
 * Binds LoginActivity's layout views to the activity's fields and sends clicks on ten of them to
 * the activity's single onClick method, using ButterKnife's Finder and DebouncingOnClickListener.
 * The constructor looks up each view by its R.id in source, casts it to the field's widget type
 * and, for clickable views, keeps a private reference so the listener can be removed later. unbind
 * undoes all of this and drops the target, so it may run only once per binding; a second call
 * throws IllegalStateException.
 */
package com.ralnoto.wisdomtreeformember.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ralnoto.wisdomtreeformember.R;

/**
 * The type parameter lets the same binding serve subclasses of LoginActivity; target stays
 * referenced until unbind clears it.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views are kept in these private fields rather than read back from target, because
   * unbind nulls target's fields before it detaches the listeners.
   */
  private View view2131167980;

  private View view2131165813;

  private View view2131167191;

  private View view2131166415;

  private View view2131166397;

  private View view2131165383;

  private View view2131166709;

  private View view2131167950;

  private View view2131167941;

  private View view2131166809;

  /**
   * Each findRequired call throws if the id is absent or the view is of another type, so a layout
   * missing any of these ids fails during binding instead of leaving a null field.
   */
  public LoginActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.login_tel_et = finder.findRequiredViewAsType(source, R.id.login_tel_et, "field 'login_tel_et'", EditText.class);
    target.psw_txt_et = finder.findRequiredViewAsType(source, R.id.psw_txt_et, "field 'psw_txt_et'", EditText.class);
    // The description names both the field and the method, so a failed lookup reports which
    // binding needed the view.
    view = finder.findRequiredView(source, R.id.yanzhengma, "field 'yanzhengma_btn' and method 'onClick'");
    target.yanzhengma_btn = finder.castView(view, R.id.yanzhengma, "field 'yanzhengma_btn'", TextView.class);
    view2131167980 = view;
    // DebouncingOnClickListener suppresses repeat clicks that arrive before the main thread has
    // moved on, so a fast double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten listeners call the same onClick, so the activity has to tell the buttons apart
        // by the id of the view it receives.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forget_psw, "field 'forget_psw' and method 'onClick'");
    target.forget_psw = finder.castView(view, R.id.forget_psw, "field 'forget_psw'", TextView.class);
    view2131165813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.show_psw, "field 'show_psw' and method 'onClick'");
    target.show_psw = finder.castView(view, R.id.show_psw, "field 'show_psw'", TextView.class);
    view2131167191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_type, "field 'login_type' and method 'onClick'");
    target.login_type = finder.castView(view, R.id.login_type, "field 'login_type'", TextView.class);
    view2131166415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound without a listener only get a field; unbind nulls them but has nothing to
    // detach.
    target.tv_psw_yzm = finder.findRequiredViewAsType(source, R.id.tv_psw_yzm, "field 'tv_psw_yzm'", TextView.class);
    target.more_login = finder.findRequiredViewAsType(source, R.id.more_login, "field 'more_login'", TextView.class);
    target.txt_login = finder.findRequiredViewAsType(source, R.id.txt_login, "field 'txt_login'", TextView.class);
    view = finder.findRequiredView(source, R.id.login_btn, "field 'login_btn' and method 'onClick'");
    target.login_btn = finder.castView(view, R.id.login_btn, "field 'login_btn'", RelativeLayout.class);
    view2131166397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onClick'");
    target.backBtn = finder.castView(view, R.id.backBtn, "field 'backBtn'", RelativeLayout.class);
    view2131165383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_code_view = finder.findRequiredViewAsType(source, R.id.rl_code_view, "field 'rl_code_view'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.qq_login_btn, "field 'qq_login_btn' and method 'onClick'");
    target.qq_login_btn = finder.castView(view, R.id.qq_login_btn, "field 'qq_login_btn'", ImageView.class);
    view2131166709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wx_login_btn, "field 'wx_login_btn' and method 'onClick'");
    target.wx_login_btn = finder.castView(view, R.id.wx_login_btn, "field 'wx_login_btn'", ImageView.class);
    view2131167950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wb_login_btn, "field 'wb_login_btn' and method 'onClick'");
    target.wb_login_btn = finder.castView(view, R.id.wb_login_btn, "field 'wb_login_btn'", ImageView.class);
    view2131167941 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.regist_btn, "field 'regist_btn' and method 'onClick'");
    target.regist_btn = finder.castView(view, R.id.regist_btn, "field 'regist_btn'", LinearLayout.class);
    view2131166809 = view;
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
    // this.target is set to null at the end of unbind, so any second call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.login_tel_et = null;
    target.psw_txt_et = null;
    target.yanzhengma_btn = null;
    target.forget_psw = null;
    target.show_psw = null;
    target.login_type = null;
    target.tv_psw_yzm = null;
    target.more_login = null;
    target.txt_login = null;
    target.login_btn = null;
    target.backBtn = null;
    target.rl_code_view = null;
    target.qq_login_btn = null;
    target.wx_login_btn = null;
    target.wb_login_btn = null;
    target.regist_btn = null;

    // Removing each listener drops the anonymous class that captures target, so the views no
    // longer hold the activity.
    view2131167980.setOnClickListener(null);
    view2131167980 = null;
    view2131165813.setOnClickListener(null);
    view2131165813 = null;
    view2131167191.setOnClickListener(null);
    view2131167191 = null;
    view2131166415.setOnClickListener(null);
    view2131166415 = null;
    view2131166397.setOnClickListener(null);
    view2131166397 = null;
    view2131165383.setOnClickListener(null);
    view2131165383 = null;
    view2131166709.setOnClickListener(null);
    view2131166709 = null;
    view2131167950.setOnClickListener(null);
    view2131167950 = null;
    view2131167941.setOnClickListener(null);
    view2131167941 = null;
    view2131166809.setOnClickListener(null);
    view2131166809 = null;

    this.target = null;
  }
}
