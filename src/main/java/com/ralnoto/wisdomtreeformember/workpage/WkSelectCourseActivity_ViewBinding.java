/*
 * Fills the activity's view fields from a view source and clears them again on unbind. The
 * constructor looks up each id through Finder and casts the view to the field's type, failing if a
 * view is missing. line stays a plain View, so it needs no cast. unbind nulls every field and then
 * the target, so a second call throws instead of running again.
 */
package com.ralnoto.wisdomtreeformember.workpage;

import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ralnoto.wisdomtreeformember.R;

public class WkSelectCourseActivity_ViewBinding<T extends WkSelectCourseActivity> implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the bindings as cleared.
   */
  protected T target;

  public WkSelectCourseActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerview = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.mAppbarLayout = finder.findRequiredViewAsType(source, R.id.appbarlayout, "field 'mAppbarLayout'", AppBarLayout.class);
    target.mSwipeLayout = finder.findRequiredViewAsType(source, R.id.swipelayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.mTitle = finder.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mEtSearch = finder.findRequiredViewAsType(source, R.id.et_searchContent, "field 'mEtSearch'", EditText.class);
    target.tvXueqi = finder.findRequiredViewAsType(source, R.id.tv_xueqi, "field 'tvXueqi'", TextView.class);
    target.rl_back = finder.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerview = null;
    target.mAppbarLayout = null;
    target.mSwipeLayout = null;
    target.line = null;
    target.mTitle = null;
    target.mEtSearch = null;
    target.tvXueqi = null;
    target.rl_back = null;

    this.target = null;
  }
}
