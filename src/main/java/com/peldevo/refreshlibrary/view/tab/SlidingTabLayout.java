/*
 * A horizontally scrolling tab strip bound to a ViewPager. setViewPager registers this view as the
 * pager's listener and builds one TextView tab per adapter page, using the page title as its text.
 * Clicking a tab moves the pager. The pager's onPageSelected then stores mCurrentTab, recolours
 * the tabs and scrolls the chosen tab toward the middle, and onDraw paints an indicator bar under
 * it. Changing the spacing mode rebuilds the tabs, while changing the indicator width only
 * redraws.
 */
package com.peldevo.refreshlibrary.view.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 与 ViewPager 联动的横向标签栏：标签文字取自适配器的 getPageTitle，点击标签切换页面，
 * 当前页的标签高亮并在下方画指示条。setTabSpaceEqual(true) 时各标签平分宽度。
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private static final int SELECT_COLOR = Color.parseColor("#2bb479");
    private static final int UNSELECT_COLOR = Color.parseColor("#333333");

    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint();
    private final float mDensity;
    private ViewPager mViewPager;
    private int mCurrentTab;
    private boolean mTabSpaceEqual;
    /** 指示条宽度（dp），小于 0 时与标签同宽，为 0 时不画 */
    private float mIndicatorWidth = -1;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Filling the viewport lets the tab container stretch to the full width when the tabs are
        // narrower than the view, which the weighted equal-space layout depends on.
        setFillViewport(true);
        // A scroll view skips onDraw by default, and the indicator is painted there.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        // Pixels per dp, used to turn the padding, bar height and indicator width from dp into
        // pixels.
        mDensity = context.getResources().getDisplayMetrics().density;
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorPaint.setColor(SELECT_COLOR);
    }

    public void setViewPager(ViewPager vp) {
        mViewPager = vp;
        // Removing first means repeated calls with the same pager do not register this listener
        // twice.
        mViewPager.removeOnPageChangeListener(this);
        mViewPager.addOnPageChangeListener(this);
        mCurrentTab = vp.getCurrentItem();
        notifyDataSetChanged();
    }

    public void setTabSpaceEqual(boolean tabSpaceEqual) {
        mTabSpaceEqual = tabSpaceEqual;
        notifyDataSetChanged();
    }

    public void setIndicatorWidth(float indicatorWidthDp) {
        mIndicatorWidth = indicatorWidthDp;
        invalidate();
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    private void notifyDataSetChanged() {
        // Tabs are always rebuilt from scratch; with no pager or no adapter the strip stays empty
        // and onDraw finds no tab to underline.
        mTabsContainer.removeAllViews();
        if (mViewPager == null || mViewPager.getAdapter() == null) {
            return;
        }
        PagerAdapter adapter = mViewPager.getAdapter();
        // 15 dp of horizontal padding on each side of a tab, in pixels; at density 2 that is 30
        // px.
        int padding = (int) (15 * mDensity);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(padding, 0, padding, 0);
            // The loop index is copied into a final local so that each click listener keeps its
            // own page number.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(position);
                }
            });
            // Equal spacing uses zero width with weight 1, so every tab gets the same share of the
            // container; otherwise each tab is as wide as its text plus padding.
            LinearLayout.LayoutParams lp = mTabSpaceEqual
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            mTabsContainer.addView(tab, lp);
        }
        updateTabSelection();
    }

    private void updateTabSelection() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            ((TextView) mTabsContainer.getChildAt(i)).setTextColor(i == mCurrentTab ? SELECT_COLOR : UNSELECT_COLOR);
        }
        // The redraw moves the indicator to the new current tab.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // getChildAt returns null for an index with no child, for example before any tab exists,
        // so nothing is drawn.
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        if (tab == null || mIndicatorWidth == 0) {
            return;
        }
        // A negative width follows the tab's own pixel width, and a positive one is in dp. For
        // example, 20 dp at density 3 gives a 60 px bar that starts (tabWidth - 60) / 2 px from
        // the tab's left edge.
        float width = mIndicatorWidth < 0 ? tab.getWidth() : mIndicatorWidth * mDensity;
        float left = tab.getLeft() + (tab.getWidth() - width) / 2;
        // The bar is 2 dp tall and sits on the bottom edge of the view.
        float height = 2 * mDensity;
        canvas.drawRect(left, getHeight() - height, left + width, getHeight(), mIndicatorPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentTab = position;
        updateTabSelection();
        View tab = mTabsContainer.getChildAt(position);
        if (tab != null) {
            // Scrolls so the tab's centre lines up with the view's centre: a 100 px tab at left
            // 500 in a 300 px view gives scroll x 500 - 100 = 400. HorizontalScrollView clamps
            // targets outside its scroll range.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
