/*
 * Assigns AllCourseActivity's view fields from the given source and clears them again on unbind.
 * The constructor looks up each field by its resource id. unbind sets those same fields and its
 * own target to null, so each binding can be unbound only once.
 */
package com.ralnoto.wisdomtreeformember.course;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ralnoto.wisdomtreeformember.R;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("ALL")
public class AllCourseActivity_ViewBinding<T extends AllCourseActivity> implements Unbinder {
  protected T target;

  public AllCourseActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: Butter Knife throws if the id is missing from source, and names the
    // field in the message.
    target.rv_all_course = finder.findRequiredViewAsType(source, R.id.rv_all_course, "field 'rv_all_course'", RecyclerView.class);
    target.refresh_layout_sn = finder.findRequiredViewAsType(source, R.id.refresh_layout_sn, "field 'refresh_layout_sn'", SwipeRefreshLayout.class);
    target.rl_fl = finder.findRequiredViewAsType(source, R.id.rl_fl, "field 'rl_fl'", RelativeLayout.class);
    target.tv_fl = finder.findRequiredViewAsType(source, R.id.tv_fl, "field 'tv_fl'", TextView.class);
    target.rl_sf = finder.findRequiredViewAsType(source, R.id.rl_sf, "field 'rl_sf'", RelativeLayout.class);
    target.tv_sf = finder.findRequiredViewAsType(source, R.id.tv_sf, "field 'tv_sf'", TextView.class);
    target.rl_xk = finder.findRequiredViewAsType(source, R.id.rl_xk, "field 'rl_xk'", RelativeLayout.class);
    target.tv_xk = finder.findRequiredViewAsType(source, R.id.tv_xk, "field 'tv_xk'", TextView.class);
    target.tv_sf_set = finder.findRequiredViewAsType(source, R.id.tv_sf_set, "field 'tv_sf_set'", TextView.class);
    target.view_pop_cover = finder.findRequiredView(source, R.id.view_pop_cover, "field 'view_pop_cover'");
    target.pop_underline = finder.findRequiredView(source, R.id.pop_underline, "field 'pop_underline'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting the fields to null lets the activity drop its references to these views after
    // unbinding.
    target.rv_all_course = null;
    target.refresh_layout_sn = null;
    target.rl_fl = null;
    target.tv_fl = null;
    target.rl_sf = null;
    target.tv_sf = null;
    target.rl_xk = null;
    target.tv_xk = null;
    target.tv_sf_set = null;
    target.view_pop_cover = null;
    target.pop_underline = null;

    this.target = null;
  }
}
