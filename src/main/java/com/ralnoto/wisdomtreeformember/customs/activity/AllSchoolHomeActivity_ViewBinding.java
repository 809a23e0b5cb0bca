/*
 * Wires AllSchoolHomeActivity's layout into its fields. The constructor looks up each required
 * view by id, assigns it, and attaches debounced click listeners to the clear and back buttons
 * that forward to the activity's onClick. The two views with listeners are kept in fields so
 * unbind can detach those listeners. unbind nulls every bound field and the target, and may run
 * only once.
 */
package com.ralnoto.wisdomtreeformember.customs.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ralnoto.wisdomtreeformember.R;

public class AllSchoolHomeActivity_ViewBinding<T extends AllSchoolHomeActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the find_search_clear view so unbind can remove its click listener.
   */
  private View view2131165784;

  /**
   * Holds the back_btn view for the same reason; the activity has no field for it.
   */
  private View view2131165393;

  public AllSchoolHomeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.rv_all_school = finder.findRequiredViewAsType(source, R.id.rv_all_school, "field 'rv_all_school'", RecyclerView.class);
    target.refresh_layout_sn = finder.findRequiredViewAsType(source, R.id.refresh_layout_sn, "field 'refresh_layout_sn'", SwipeRefreshLayout.class);
    target.search_edit = finder.findRequiredViewAsType(source, R.id.search_edit, "field 'search_edit'", EditText.class);
    // Found untyped first because the same view both fills a field and gets the click listener;
    // castView then checks that it is an ImageView.
    view = finder.findRequiredView(source, R.id.find_search_clear, "field 'find_search_clear' and method 'onClick'");
    target.find_search_clear = finder.castView(view, R.id.find_search_clear, "field 'find_search_clear'", ImageView.class);
    view2131165784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.noData = finder.findRequiredViewAsType(source, R.id.noData, "field 'noData'", RelativeLayout.class);
    target.rl_loading = finder.findRequiredViewAsType(source, R.id.rl_loading, "field 'rl_loading'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    view2131165393 = view;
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
    // A second call finds target already null and throws, so unbind must be called at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.rv_all_school = null;
    target.refresh_layout_sn = null;
    target.search_edit = null;
    target.find_search_clear = null;
    target.noData = null;
    target.rl_loading = null;

    view2131165784.setOnClickListener(null);
    view2131165784 = null;
    view2131165393.setOnClickListener(null);
    view2131165393 = null;

    this.target = null;
  }
}
