/*
 * Turns touch events and scroll changes into listener calls. A move sets touch-scroll; lifting or
 * cancelling sets fling and starts idleCheck, which polls getScrollY every 50 ms and reports idle
 * once two readings match. onScrollChanged forwards each change and reports the bottom while
 * moving down.
 */
package com.ralnoto.wisdomtreeformember.liveChannels.listvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 能报告滚动位置和滚动状态的 ScrollView。状态同 AbsListView.OnScrollListener：
 * 0 停止，1 手指拖动，2 惯性滑动；滑动停下（两次检查位置不变）后报告 0；滚到底部时报告 onBottomArrived
 */
public class MyScrollView2 extends ScrollView {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_TOUCH_SCROLL = 1;
    public static final int SCROLL_STATE_FLING = 2;
    private static final int CHECK_DELAY = 50;

    private OnScrollListener onScrollListener;
    /**
     * Starts idle; setScrollState compares against it, so listeners hear only real changes.
     */
    private int scrollState = SCROLL_STATE_IDLE;
    private int lastScrollY;

    public interface OnScrollListener {
        void onScrollStateChanged(MyScrollView2 view, int scrollState);

        void onScrollChanged(int l, int t, int oldl, int oldt);

        void onBottomArrived();
    }

    private final Runnable idleCheck = new Runnable() {
        @Override
        public void run() {
            // Equal readings 50 ms apart mean the fling has ended; otherwise the new position is
            // recorded and checked again.
            if (lastScrollY == getScrollY()) {
                setScrollState(SCROLL_STATE_IDLE);
            } else {
                lastScrollY = getScrollY();
                postDelayed(this, CHECK_DELAY);
            }
        }
    };

    public MyScrollView2(Context context) {
        super(context);
    }

    public MyScrollView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    private void setScrollState(int state) {
        if (scrollState != state) {
            scrollState = state;
            if (onScrollListener != null) {
                onScrollListener.onScrollStateChanged(this, state);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                setScrollState(SCROLL_STATE_TOUCH_SCROLL);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A tap with no move also lands here, so it reports fling and then idle about 50
                // ms later.
                setScrollState(SCROLL_STATE_FLING);
                lastScrollY = getScrollY();
                // Removing the pending check first keeps only one polling chain alive per lift.
                removeCallbacks(idleCheck);
                postDelayed(idleCheck, CHECK_DELAY);
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScrollChanged(l, t, oldl, oldt);
            // Only downward changes count. Example: child 2000 tall, view 800, t 1200 gives 2000
            // >= 2000, so the bottom is reported.
            if (t > oldt && getChildCount() > 0 && t + getHeight() >= getChildAt(0).getMeasuredHeight()) {
                onScrollListener.onBottomArrived();
            }
        }
    }
}
