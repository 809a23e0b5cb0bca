/*
 * Connects a RegistPhoneNumActivity instance to the views of its layout. The constructor looks up
 * every required view by id through a Finder and stores typed references into the activity's
 * fields. It also attaches a debouncing click listener to eighteen of those views, each forwarding
 * the clicked view to the activity's single onClick. Every view that gets a listener is also kept
 * in a private field here, so that unbind can later detach it. The constructor must run before the
 * activity touches any bound field, and unbind undoes that work exactly once: a second call
 * throws.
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

/**
 * Generic in T so the same binding works for RegistPhoneNumActivity or any subclass. It writes
 * directly into fields the target declares, so those fields cannot be private to the activity.
 */
public class RegistPhoneNumActivity_ViewBinding<T extends RegistPhoneNumActivity> implements Unbinder {
  /**
   * Held only so unbind can reach the activity. It is set to null at the end of unbind, and that
   * null is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Each view-prefixed field keeps one view that received a click listener, whether or not the
   * activity also stores that view, so that unbind can remove the listener later.
   */
  private View view2131167980;

  private View view2131167191;

  private View view2131165477;

  private View view2131167987;

  private View view2131166553;

  private View view2131166555;

  private View view2131166554;

  private View view2131166371;

  private View view2131166574;

  private View view2131166684;

  private View view2131167183;

  private View view2131166809;

  private View view2131167982;

  private View view2131165439;

  /**
   * Holds the backBtn view, which has no field on the activity. This reference is the only way
   * unbind can reach it to clear its listener, and the same holds for the not_find_btn, rl_jgh_bg
   * and re_input views below.
   */
  private View view2131165383;

  private View view2131166572;

  private View view2131166890;

  private View view2131166736;

  /**
   * Binds the whole layout in one pass. If any id is missing, findRequiredView throws, and the
   * description string ends up in the message. castView throws if the found view is not the
   * declared class. So a layout change that drops or retypes one of these ids fails here at bind
   * time, rather than later as a null or wrongly typed field.
   */
  public RegistPhoneNumActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so the error for a missing view says it
    // was needed for each.
    view = finder.findRequiredView(source, R.id.yanzhengma, "field 'yanzhengma' and method 'onClick'");
    target.yanzhengma = finder.castView(view, R.id.yanzhengma, "field 'yanzhengma'", TextView.class);
    this.view2131167980 = view;
    // The listener calls the constructor parameter target, not this.target. The anonymous class
    // therefore keeps the activity reachable even after unbind nulls this.target, and clearing the
    // listener is what releases it. DebouncingOnClickListener lets only the first of rapid
    // repeated taps reach doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound click goes to this same onClick with the clicked view as its argument, so
        // the activity has to tell the eighteen views apart by that view.
        target.onClick(p0);
      }
    });
    // Views without a click handler go through findRequiredViewAsType, which does the lookup and
    // the type check in one call and keeps no extra reference here.
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = finder.findRequiredView(source, R.id.show_psw, "field 'show_psw' and method 'onClick'");
    target.show_psw = finder.castView(view, R.id.show_psw, "field 'show_psw'", TextView.class);
    this.view2131167191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_wrong_jgh = finder.findRequiredViewAsType(source, R.id.tv_wrong_jgh, "field 'tv_wrong_jgh'", TextView.class);
    target.tv_jgh = finder.findRequiredViewAsType(source, R.id.tv_jgh, "field 'tv_jgh'", TextView.class);
    target.rl_jgh = finder.findRequiredViewAsType(source, R.id.rl_jgh, "field 'rl_jgh'", RelativeLayout.class);
    target.tv_jgh_name = finder.findRequiredViewAsType(source, R.id.tv_jgh_name, "field 'tv_jgh_name'", TextView.class);
    target.rl_jgh_name = finder.findRequiredViewAsType(source, R.id.rl_jgh_name, "field 'rl_jgh_name'", RelativeLayout.class);
    target.tv_jgh_org = finder.findRequiredViewAsType(source, R.id.tv_jgh_org, "field 'tv_jgh_org'", TextView.class);
    view = finder.findRequiredView(source, R.id.check_jgh_btn, "field 'check_jgh_btn' and method 'onClick'");
    target.check_jgh_btn = finder.castView(view, R.id.check_jgh_btn, "field 'check_jgh_btn'", TextView.class);
    this.view2131165477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.youke_btn, "field 'youke_btn' and method 'onClick'");
    target.youke_btn = finder.castView(view, R.id.youke_btn, "field 'youke_btn'", TextView.class);
    this.view2131167987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_jgh_org = finder.findRequiredViewAsType(source, R.id.rl_jgh_org, "field 'rl_jgh_org'", RelativeLayout.class);
    target.login_tel_et = finder.findRequiredViewAsType(source, R.id.login_tel_et, "field 'login_tel_et'", EditText.class);
    target.et_jgh_input = finder.findRequiredViewAsType(source, R.id.et_jgh_input, "field 'et_jgh_input'", EditText.class);
    target.code_input_et = finder.findRequiredViewAsType(source, R.id.code_input_et, "field 'code_input_et'", EditText.class);
    target.psw_txt_et = finder.findRequiredViewAsType(source, R.id.psw_txt_et, "field 'psw_txt_et'", EditText.class);
    target.name_txt_et = finder.findRequiredViewAsType(source, R.id.name_txt_et, "field 'name_txt_et'", EditText.class);
    view = finder.findRequiredView(source, R.id.next_btn, "field 'next_btn' and method 'onClick'");
    // next_btn is bound as a RelativeLayout, not a button widget. The class passed to castView
    // must match the element type in the layout, or binding throws.
    target.next_btn = finder.castView(view, R.id.next_btn, "field 'next_btn'", RelativeLayout.class);
    this.view2131166553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.next_btn_psw, "field 'next_btn_psw' and method 'onClick'");
    target.next_btn_psw = finder.castView(view, R.id.next_btn_psw, "field 'next_btn_psw'", RelativeLayout.class);
    this.view2131166555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.next_btn_name, "field 'next_btn_name' and method 'onClick'");
    target.next_btn_name = finder.castView(view, R.id.next_btn_name, "field 'next_btn_name'", RelativeLayout.class);
    this.view2131166554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_code_view = finder.findRequiredViewAsType(source, R.id.rl_code_view, "field 'rl_code_view'", RelativeLayout.class);
    target.ll_pswd = finder.findRequiredViewAsType(source, R.id.ll_pswd, "field 'll_pswd'", LinearLayout.class);
    target.ll_name = finder.findRequiredViewAsType(source, R.id.ll_name, "field 'll_name'", LinearLayout.class);
    target.ll_phone_code = finder.findRequiredViewAsType(source, R.id.ll_phone_code, "field 'll_phone_code'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.ll_zhs_regular, "field 'll_zhs_regular' and method 'onClick'");
    target.ll_zhs_regular = finder.castView(view, R.id.ll_zhs_regular, "field 'll_zhs_regular'", LinearLayout.class);
    this.view2131166371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_school = finder.findRequiredViewAsType(source, R.id.ll_school, "field 'll_school'", LinearLayout.class);
    target.ll_not_find_school = finder.findRequiredViewAsType(source, R.id.ll_not_find_school, "field 'll_not_find_school'", LinearLayout.class);
    target.et_not_find_shool = finder.findRequiredViewAsType(source, R.id.et_not_find_shool, "field 'et_not_find_shool'", EditText.class);
    view = finder.findRequiredView(source, R.id.not_find_regist, "field 'not_find_regist' and method 'onClick'");
    target.not_find_regist = finder.castView(view, R.id.not_find_regist, "field 'not_find_regist'", RelativeLayout.class);
    this.view2131166574 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.province_name, "field 'province_name' and method 'onClick'");
    target.province_name = finder.castView(view, R.id.province_name, "field 'province_name'", TextView.class);
    this.view2131166684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shool_name, "field 'shool_name' and method 'onClick'");
    target.shool_name = finder.castView(view, R.id.shool_name, "field 'shool_name'", TextView.class);
    this.view2131167183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.regist_btn, "field 'regist_btn' and method 'onClick'");
    target.regist_btn = finder.castView(view, R.id.regist_btn, "field 'regist_btn'", RelativeLayout.class);
    this.view2131166809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three are stored as plain View with no cast, so their layout elements may be of any
    // view type.
    target.v_jgh = finder.findRequiredView(source, R.id.v_jgh, "field 'v_jgh'");
    target.i_know = finder.findRequiredView(source, R.id.i_know, "field 'i_know'");
    target.i_jgh_repeat = finder.findRequiredView(source, R.id.i_jgh_repeat, "field 'i_jgh_repeat'");
    target.title_msg = finder.findRequiredViewAsType(source, R.id.title_msg, "field 'title_msg'", TextView.class);
    view = finder.findRequiredView(source, R.id.yihouzaishuo, "field 'yihouzaishuo' and method 'onClick'");
    target.yihouzaishuo = finder.castView(view, R.id.yihouzaishuo, "field 'yihouzaishuo'", TextView.class);
    this.view2131167982 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.goto_auth = finder.findRequiredViewAsType(source, R.id.goto_auth, "field 'goto_auth'", TextView.class);
    view = finder.findRequiredView(source, R.id.call_service, "field 'call_service' and method 'onClick'");
    target.call_service = finder.castView(view, R.id.call_service, "field 'call_service'", TextView.class);
    this.view2131165439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_bg = finder.findRequiredViewAsType(source, R.id.ll_bg, "field 'll_bg'", LinearLayout.class);
    // From here on, the description names only the method. These views are clickable but never
    // stored on the activity, so the field set on the next line is their only reference here.
    view = finder.findRequiredView(source, R.id.backBtn, "method 'onClick'");
    this.view2131165383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.not_find_btn, "method 'onClick'");
    this.view2131166572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_jgh_bg, "method 'onClick'");
    this.view2131166890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.re_input, "method 'onClick'");
    this.view2131166736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Reverses the constructor. It first clears the activity's view fields so they stop pointing
   * into the layout, then detaches each listener and drops the views held here.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // Copying this.target into a local means the check and every write below see the same value. A
    // second call finds null here and throws, rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only fields the constructor assigned are nulled here. The four click-only views have no
    // activity field to clear and are handled only through their listener fields.
    target.yanzhengma = null;
    target.tv_title = null;
    target.show_psw = null;
    target.tv_wrong_jgh = null;
    target.tv_jgh = null;
    target.rl_jgh = null;
    target.tv_jgh_name = null;
    target.rl_jgh_name = null;
    target.tv_jgh_org = null;
    target.check_jgh_btn = null;
    target.youke_btn = null;
    target.rl_jgh_org = null;
    target.login_tel_et = null;
    target.et_jgh_input = null;
    target.code_input_et = null;
    target.psw_txt_et = null;
    target.name_txt_et = null;
    target.next_btn = null;
    target.next_btn_psw = null;
    target.next_btn_name = null;
    target.rl_code_view = null;
    target.ll_pswd = null;
    target.ll_name = null;
    target.ll_phone_code = null;
    target.ll_zhs_regular = null;
    target.ll_school = null;
    target.ll_not_find_school = null;
    target.et_not_find_shool = null;
    target.not_find_regist = null;
    target.province_name = null;
    target.shool_name = null;
    target.regist_btn = null;
    target.v_jgh = null;
    target.i_know = null;
    target.i_jgh_repeat = null;
    target.title_msg = null;
    target.yihouzaishuo = null;
    target.goto_auth = null;
    target.call_service = null;
    target.ll_bg = null;

    // Removing the listener matters beyond nulling the field: otherwise the view keeps the
    // anonymous listener, and through it the captured activity.
    view2131167980.setOnClickListener(null);
    view2131167980 = null;
    view2131167191.setOnClickListener(null);
    view2131167191 = null;
    view2131165477.setOnClickListener(null);
    view2131165477 = null;
    view2131167987.setOnClickListener(null);
    view2131167987 = null;
    view2131166553.setOnClickListener(null);
    view2131166553 = null;
    view2131166555.setOnClickListener(null);
    view2131166555 = null;
    view2131166554.setOnClickListener(null);
    view2131166554 = null;
    view2131166371.setOnClickListener(null);
    view2131166371 = null;
    view2131166574.setOnClickListener(null);
    view2131166574 = null;
    view2131166684.setOnClickListener(null);
    view2131166684 = null;
    view2131167183.setOnClickListener(null);
    view2131167183 = null;
    view2131166809.setOnClickListener(null);
    view2131166809 = null;
    view2131167982.setOnClickListener(null);
    view2131167982 = null;
    view2131165439.setOnClickListener(null);
    view2131165439 = null;
    view2131165383.setOnClickListener(null);
    view2131165383 = null;
    view2131166572.setOnClickListener(null);
    view2131166572 = null;
    view2131166890.setOnClickListener(null);
    view2131166890 = null;
    view2131166736.setOnClickListener(null);
    view2131166736 = null;

    // Clearing this marks the binding as spent; the check at the top of unbind relies on it.
    this.target = null;
  }
}
