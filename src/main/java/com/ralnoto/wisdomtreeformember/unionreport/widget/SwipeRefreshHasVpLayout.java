/*
 * Pull-to-refresh container that gives horizontal drags to a child pager. Each gesture begins at
 * ACTION_DOWN, which records the start point and clears isVpDragging. Once a move travels more
 * than the touch slop horizontally, and further in x than in y, the gesture is marked as a pager
 * drag. Interception is then refused until up or cancel, so the pull-down never starts. Every
 * other event falls through to the normal refresh interception.
 */
package com.ralnoto.wisdomtreeformember.unionreport.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 内含 ViewPager 的下拉刷新：横向滑动交给 ViewPager，只有竖向下拉才触发刷新
 */
public class SwipeRefreshHasVpLayout extends SwipeRefreshLayout {
    private final int touchSlop;
    private float startX;
    private float startY;
    private boolean isVpDragging;

    public SwipeRefreshHasVpLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshHasVpLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                isVpDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (isVpDragging) {
                    return false;
                }
                float distanceX = Math.abs(ev.getX() - startX);
                float distanceY = Math.abs(ev.getY() - startY);
                // For example, with a slop of 8, moving 20 px right and 5 px down hands the
                // gesture to the pager, while 5 right and 20 down leaves the refresh logic in
                // charge.
                if (distanceX > touchSlop && distanceX > distanceY) {
                    isVpDragging = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isVpDragging = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
