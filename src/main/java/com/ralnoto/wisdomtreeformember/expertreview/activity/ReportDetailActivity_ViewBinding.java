/*
 * In the constructor, looks up three required views in the source and assigns them to the
 * activity's fields; unbind later nulls those fields and drops the target.
 */
package com.ralnoto.wisdomtreeformember.expertreview.activity;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ralnoto.wisdomtreeformember.R;
import com.peldevo.refreshlibrary.view.tab.SlidingTabLayout;

public class ReportDetailActivity_ViewBinding<T extends ReportDetailActivity> implements Unbinder {
  protected T target;

  public ReportDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted field name is used only for the error raised when the id is missing or the view
    // has the wrong type.
    target.vp_server_content = finder.findRequiredViewAsType(source, R.id.vp_sever_content, "field 'vp_server_content'", ViewPager.class);
    target.slidingTabLayout = finder.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.vKongbai = finder.findRequiredViewAsType(source, R.id.v_kongbai, "field 'vKongbai'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because unbind clears target at the end, a second call fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vp_server_content = null;
    target.slidingTabLayout = null;
    target.vKongbai = null;

    this.target = null;
  }
}
