/*
 * Looks up each view that the fragment marks with BindView, checks its type and stores it in the
 * matching field, and hooks the two clickable views to the fragment's onClick. All lookups happen
 * in the constructor, and a missing required view fails there, naming the field in the message.
 * unbind reverses the work by clearing every field and both click listeners, and it may run only
 * once.
 */
package com.ralnoto.wisdomtreeformember.unionreport;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.unionreport.widget.SwipeRefreshHasVpLayout;
import com.ralnoto.wisdomtreeformember.widget.MarqueeView;

public class NewStudyDetailFragment_ViewBinding<T extends NewStudyDetailFragment> implements Unbinder {
  /**
   * Becomes null after unbind, which then serves as the sign that the bindings are already
   * cleared.
   */
  protected T target;

  /**
   * Kept only so that unbind can detach the click listener; view2131165497 plays the same role for
   * the close button.
   */
  private View view2131166149;

  private View view2131165497;

  public NewStudyDetailFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mRecyclerTabLayout = finder.findRequiredViewAsType(source, R.id.tabLayout, "field 'mRecyclerTabLayout'", TabLayout.class);
    target.mIndicatorContentVP = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'mIndicatorContentVP'", ViewPager.class);
    target.mAppbarLayout = finder.findRequiredViewAsType(source, R.id.appbarlayout, "field 'mAppbarLayout'", AppBarLayout.class);
    target.mSwipeLayout = finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSwipeLayout'", SwipeRefreshHasVpLayout.class);
    target.llTermFillter = finder.findRequiredViewAsType(source, R.id.ll_term_fillter, "field 'llTermFillter'", LinearLayout.class);
    target.ivSearch = finder.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    // Looked up untyped and then cast, because the same view also backs the onClick method, and
    // the message names both the field and the method.
    view = finder.findRequiredView(source, R.id.iv_search2, "field 'iv_search2' and method 'onClick'");
    target.iv_search2 = finder.castView(view, R.id.iv_search2, "field 'iv_search2'", ImageView.class);
    view2131166149 = view;
    // Drops repeated clicks that arrive before the previous one has been handled, then passes the
    // clicked view to onClick, where the id switch picks the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSysmsgView = finder.findRequiredView(source, R.id.view_Sysmsg, "field 'mSysmsgView'");
    target.marqueeTextView = finder.findRequiredViewAsType(source, R.id.mMarqueeView, "field 'marqueeTextView'", MarqueeView.class);
    view = finder.findRequiredView(source, R.id.close, "field 'mBtSysmsgclose' and method 'onClick'");
    target.mBtSysmsgclose = finder.castView(view, R.id.close, "field 'mBtSysmsgclose'", RelativeLayout.class);
    view2131165497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mHoriSv = finder.findRequiredViewAsType(source, R.id.horiSv, "field 'mHoriSv'", HorizontalScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails here, so the fields are never cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerTabLayout = null;
    target.mIndicatorContentVP = null;
    target.mAppbarLayout = null;
    target.mSwipeLayout = null;
    target.llTermFillter = null;
    target.ivSearch = null;
    target.iv_search2 = null;
    target.mSysmsgView = null;
    target.marqueeTextView = null;
    target.mBtSysmsgclose = null;
    target.mHoriSv = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the fragment after unbind.
    view2131166149.setOnClickListener(null);
    view2131166149 = null;
    view2131165497.setOnClickListener(null);
    view2131165497 = null;

    this.target = null;
  }
}
