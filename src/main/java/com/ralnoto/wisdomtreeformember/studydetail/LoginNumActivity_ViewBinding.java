/*
 * Butter Knife binding for LoginNumActivity: the constructor finds the required views in source,
 * assigns them to the activity's fields and wires the back button to onClick. unbind undoes each
 * of these steps.
 */
package com.ralnoto.wisdomtreeformember.studydetail;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ralnoto.wisdomtreeformember.R;

// Generated code from Butter Knife. Do not modify!
public class LoginNumActivity_ViewBinding<T extends LoginNumActivity> implements Unbinder {
  protected T target;

  /**
   * The back-button view, kept so unbind can detach its click listener.
   */
  private View view2131166837;

  public LoginNumActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.rvLoginNum = finder.findRequiredViewAsType(source, R.id.rv_login_num, "field 'rvLoginNum'", RecyclerView.class);
    target.tvToolTabletitle = finder.findRequiredViewAsType(source, R.id.tv_tool_tabletitle, "field 'tvToolTabletitle'", TextView.class);
    target.sln = finder.findRequiredViewAsType(source, R.id.refresh_layout_ln, "field 'sln'", SwipeRefreshLayout.class);
    view2131166837 = finder.findRequiredView(source, R.id.rl_backBlack, "method 'onClick'");
    // Butter Knife's debouncing listener drops rapid repeat clicks before calling onClick.
    view2131166837.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run once only; a second call finds target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvLoginNum = null;
    target.tvToolTabletitle = null;
    target.sln = null;

    view2131166837.setOnClickListener(null);
    view2131166837 = null;

    this.target = null;
  }
}
