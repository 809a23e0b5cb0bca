/*
 * Connects the annotated fields of ExpertReviewActivity to the views in its layout, and
 * disconnects them again. The constructor looks up each view in source by resource id through the
 * finder and stores it on the activity. unbind then sets all thirteen fields to null and forgets
 * the activity, so a second unbind throws IllegalStateException.
 */
package com.ralnoto.wisdomtreeformember.expertreview;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ralnoto.wisdomtreeformember.R;

public class ExpertReviewActivity_ViewBinding<T extends ExpertReviewActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  protected T target;

  public ExpertReviewActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required and typed; the quoted text names the field in the error raised when
    // the view is missing or of another class.
    target.rvContent = finder.findRequiredViewAsType(source, R.id.dynamic_recycler, "field 'rvContent'", RecyclerView.class);
    target.refresh_layout_sn = finder.findRequiredViewAsType(source, R.id.refresh_layout_sn, "field 'refresh_layout_sn'", SwipeRefreshLayout.class);
    target.tv_province = finder.findRequiredViewAsType(source, R.id.tv_province, "field 'tv_province'", TextView.class);
    target.tv_subject = finder.findRequiredViewAsType(source, R.id.tv_subject, "field 'tv_subject'", TextView.class);
    target.rl_backBlack = finder.findRequiredViewAsType(source, R.id.rl_backBlack, "field 'rl_backBlack'", RelativeLayout.class);
    target.collapsingToolbarLayout = finder.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.appbarlayout = finder.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appbarlayout'", AppBarLayout.class);
    target.page_top = finder.findRequiredViewAsType(source, R.id.page_top, "field 'page_top'", RelativeLayout.class);
    // The two indicator lines are stored as plain View, so no class check is made for them.
    target.indicator_line_pro = finder.findRequiredView(source, R.id.indicator_line_pro, "field 'indicator_line_pro'");
    target.indicator_line_sub = finder.findRequiredView(source, R.id.indicator_line_sub, "field 'indicator_line_sub'");
    target.tvCourseNum = finder.findRequiredViewAsType(source, R.id.tv_course_num, "field 'tvCourseNum'", TextView.class);
    target.imgTopcover = finder.findRequiredViewAsType(source, R.id.img_top_cover, "field 'imgTopcover'", ImageView.class);
    target.imgSearchCourse = finder.findRequiredViewAsType(source, R.id.img_search_course, "field 'imgSearchCourse'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvContent = null;
    target.refresh_layout_sn = null;
    target.tv_province = null;
    target.tv_subject = null;
    target.rl_backBlack = null;
    target.collapsingToolbarLayout = null;
    target.appbarlayout = null;
    target.page_top = null;
    target.indicator_line_pro = null;
    target.indicator_line_sub = null;
    target.tvCourseNum = null;
    target.imgTopcover = null;
    target.imgSearchCourse = null;

    // Dropping the activity reference is what makes the next unbind fail the check above.
    this.target = null;
  }
}
