/*
 * Assigns NewCourseSelectFragment's view fields from a source through the Finder, and routes
 * clicks on eight views to the fragment's single onClick method. Three of those views,
 * all_course_btn, prepare_select_btn and selected_btn, are wired for clicks only and are not
 * stored on the fragment. Each clickable view is also kept in a field of this binding so that
 * unbind can detach its listener. unbind nulls the fragment's view fields first, then removes the
 * listeners, and finally drops target, so a second call fails.
 */
package com.ralnoto.wisdomtreeformember.course;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.widget.MarqueeView;

public class NewCourseSelectFragment_ViewBinding<T extends NewCourseSelectFragment> implements Unbinder {
  protected T target;

  /**
   * These fields hold each clickable view so unbind can remove its listener, including the three
   * buttons that have no fragment field.
   */
  private View imgCartnumView;

  private View imgSearchCourse1View;

  private View cartInnerView;

  private View imgSearch2View;

  private View btSysmsgCloseView;

  private View allCourseBtnView;

  private View prepareSelectBtnView;

  private View selectedBtnView;

  /**
   * Every lookup is required. The description string names the fragment field or method that the
   * view is for, and it appears in the error raised when the id is missing from the source.
   */
  public NewCourseSelectFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // One local is reused for each clickable view and copied into that view's field before moving
    // on.
    View view;
    // Clickable views are found once as a plain View and then cast for the typed fragment field,
    // so the same object gets both the field and the listener.
    view = finder.findRequiredView(source, R.id.img_cartnum, "field 'imgCartnum' and method 'onClick'");
    target.imgCartnum = finder.castView(view, R.id.img_cartnum, "field 'imgCartnum'", ImageView.class);
    imgCartnumView = view;
    // Forwards the clicked view to target.onClick, so the fragment tells all eight clickable views
    // apart by that argument. Using a DebouncingOnClickListener means rapid repeated clicks are
    // debounced.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are assigned in one step, with the found view checked against
    // the field's type.
    target.mTvXueqi = finder.findRequiredViewAsType(source, R.id.tv_xueqi, "field 'mTvXueqi'", TextView.class);
    target.mRecyclerTabLayout = finder.findRequiredViewAsType(source, R.id.tabLayout, "field 'mRecyclerTabLayout'", TabLayout.class);
    target.mIndicatorContentVP = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'mIndicatorContentVP'", ViewPager.class);
    target.mAppbarLayout = finder.findRequiredViewAsType(source, R.id.appbarlayout, "field 'mAppbarLayout'", AppBarLayout.class);
    target.mRyCartSearch = finder.findRequiredViewAsType(source, R.id.ry_cart_search, "field 'mRyCartSearch'", RelativeLayout.class);
    target.mImgCartnum2 = finder.findRequiredViewAsType(source, R.id.img_cartnum2, "field 'mImgCartnum2'", ImageView.class);
    target.tvCartNum1 = finder.findRequiredViewAsType(source, R.id.tv_cart_num1, "field 'tvCartNum1'", TextView.class);
    target.tvCartNum2 = finder.findRequiredViewAsType(source, R.id.tv_cart_num2, "field 'tvCartNum2'", TextView.class);
    target.tvShiXuanNum = finder.findRequiredViewAsType(source, R.id.tv_shixuan_num, "field 'tvShiXuanNum'", TextView.class);
    target.tvYuXuanNum = finder.findRequiredViewAsType(source, R.id.tv_yuxuan_num, "field 'tvYuXuanNum'", TextView.class);
    view = finder.findRequiredView(source, R.id.img_search_course1, "field 'mSearchCourseImg1' and method 'onClick'");
    target.mSearchCourseImg1 = finder.castView(view, R.id.img_search_course1, "field 'mSearchCourseImg1'", ImageView.class);
    imgSearchCourse1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvSchoolName = finder.findRequiredViewAsType(source, R.id.tv_school_name, "field 'mTvSchoolName'", TextView.class);
    target.mLvUniversity = finder.findRequiredViewAsType(source, R.id.ly_university, "field 'mLvUniversity'", LinearLayout.class);
    target.mLvShixuanYuxuan = finder.findRequiredViewAsType(source, R.id.ly_yuxuan_shixuan, "field 'mLvShixuanYuxuan'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.ry_cart_searchinner, "field 'mCartInner' and method 'onClick'");
    target.mCartInner = finder.castView(view, R.id.ry_cart_searchinner, "field 'mCartInner'", RelativeLayout.class);
    cartInnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlCartSearch = finder.findRequiredViewAsType(source, R.id.ll_cart_search, "field 'mLlCartSearch'", LinearLayout.class);
    target.mLyTabLatout = finder.findRequiredViewAsType(source, R.id.ly_tablayout, "field 'mLyTabLatout'", LinearLayout.class);
    target.mSwipeLayout = finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.mRyCart = finder.findRequiredViewAsType(source, R.id.ry_cart, "field 'mRyCart'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.img_search2, "field 'img_search2' and method 'onClick'");
    target.img_search2 = finder.castView(view, R.id.img_search2, "field 'img_search2'", ImageView.class);
    imgSearch2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mSysmsgView is assigned as a plain View, with no type cast.
    target.mSysmsgView = finder.findRequiredView(source, R.id.view_Sysmsg, "field 'mSysmsgView'");
    target.marqueeTextView = finder.findRequiredViewAsType(source, R.id.mMarqueeView, "field 'marqueeTextView'", MarqueeView.class);
    // The close control is a RelativeLayout. It is both stored in mBtSysmsgclose and made
    // clickable.
    view = finder.findRequiredView(source, R.id.close, "field 'mBtSysmsgclose' and method 'onClick'");
    target.mBtSysmsgclose = finder.castView(view, R.id.close, "field 'mBtSysmsgclose'", RelativeLayout.class);
    btSysmsgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mHoriSv = finder.findRequiredViewAsType(source, R.id.horiSv, "field 'mHoriSv'", HorizontalScrollView.class);
    // This button and the next two are bound for clicks only, so the fragment keeps no field for
    // them.
    view = finder.findRequiredView(source, R.id.all_course_btn, "method 'onClick'");
    allCourseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.prepare_select_btn, "method 'onClick'");
    prepareSelectBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.selected_btn, "method 'onClick'");
    selectedBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears all 25 view fields on the fragment, then removes the eight click listeners, then drops
   * target.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgCartnum = null;
    target.mTvXueqi = null;
    target.mRecyclerTabLayout = null;
    target.mIndicatorContentVP = null;
    target.mAppbarLayout = null;
    target.mRyCartSearch = null;
    target.mImgCartnum2 = null;
    target.tvCartNum1 = null;
    target.tvCartNum2 = null;
    target.tvShiXuanNum = null;
    target.tvYuXuanNum = null;
    target.mSearchCourseImg1 = null;
    target.mTvSchoolName = null;
    target.mLvUniversity = null;
    target.mLvShixuanYuxuan = null;
    target.mCartInner = null;
    target.mLlCartSearch = null;
    target.mLyTabLatout = null;
    target.mSwipeLayout = null;
    target.mRyCart = null;
    target.img_search2 = null;
    target.mSysmsgView = null;
    target.marqueeTextView = null;
    target.mBtSysmsgclose = null;
    target.mHoriSv = null;

    // Removing each listener stops the view from holding a listener that captures target.
    imgCartnumView.setOnClickListener(null);
    imgCartnumView = null;
    imgSearchCourse1View.setOnClickListener(null);
    imgSearchCourse1View = null;
    cartInnerView.setOnClickListener(null);
    cartInnerView = null;
    imgSearch2View.setOnClickListener(null);
    imgSearch2View = null;
    btSysmsgCloseView.setOnClickListener(null);
    btSysmsgCloseView = null;
    allCourseBtnView.setOnClickListener(null);
    allCourseBtnView = null;
    prepareSelectBtnView.setOnClickListener(null);
    prepareSelectBtnView = null;
    selectedBtnView.setOnClickListener(null);
    selectedBtnView = null;

    this.target = null;
  }
}
