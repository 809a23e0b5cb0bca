/*
 * A ViewPager whose swiping can be switched off. When pagingEnabled is false, both touch methods
 * return false, so the pager neither intercepts nor consumes touches and pages change only through
 * setCurrentItem.
 */
package com.ralnoto.wisdomtreeformember.unionreport.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可关闭手势滑动的 ViewPager，关闭后只能通过 setCurrentItem 切换页面
 */
public class NoSlideViewPager extends ViewPager {
    /**
     * Swiping is on by default.
     */
    private boolean pagingEnabled = true;

    public NoSlideViewPager(Context context) {
        super(context);
    }

    public NoSlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }
}
