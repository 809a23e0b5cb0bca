/*
 * Horizontal scroll view that pushes its scroll position to one linked view after each scroll.
 */
package com.ralnoto.wisdomtreeformember.studydetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * 表格的横向滚动：与 setScrollView 连接的另一个滚动视图同步滚动（表头跟随数据区）
 */
public class MyHorizontalScrollView extends HorizontalScrollView {
    private View mScrollView;

    public MyHorizontalScrollView(Context context) {
        super(context);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollView(View view) {
        mScrollView = view;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The getScrollX check stops an endless loop when two of these views are linked to each
        // other: the follower's own onScrollChanged finds the leader already at l and does
        // nothing. The vertical offset t is passed along too.
        if (mScrollView != null && mScrollView.getScrollX() != l) {
            mScrollView.scrollTo(l, t);
        }
    }
}
