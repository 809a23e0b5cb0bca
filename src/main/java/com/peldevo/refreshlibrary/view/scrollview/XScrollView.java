/*
 * ScrollView that lets the user drag its first child down when scrolled to the top, moving it by
 * half the finger distance. Releasing past the 60dp threshold sets mRefreshing and calls
 * onRefresh, and the offset stays until stopRefresh. mDownY of -1 means no starting point is
 * recorded yet.
 */
package com.peldevo.refreshlibrary.view.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 可下拉刷新的 ScrollView：滚到顶部时继续往下拖，内容跟着下移，拖过 60dp 松手回调
 * IXScrollViewListener.onRefresh；调用者完成后调 stopRefresh，内容回到原位。
 */
public class XScrollView extends ScrollView {
    private IXScrollViewListener mListener;
    private boolean mRefreshing = false;
    private float mDownY = -1;
    private float mPullDistance;
    private final float mThreshold;

    public XScrollView(Context context) {
        this(context, null);
    }

    public XScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mThreshold = 60 * context.getResources().getDisplayMetrics().density;
    }

    public void setXScrollViewListener(IXScrollViewListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPullDistance = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // The DOWN event may not reach this method when a child handled it; the first MOVE
                // then becomes the starting point.
                if (mDownY < 0) {
                    mDownY = ev.getY();
                }
                float dy = (ev.getY() - mDownY) / 2;
                if (!mRefreshing && getScrollY() == 0 && dy > 0 && getChildCount() > 0) {
                    mPullDistance = dy;
                    getChildAt(0).setTranslationY(mPullDistance);
                    // Consuming the move keeps ScrollView from also scrolling or overscrolling
                    // during the pull.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDownY = -1;
                // No new refresh starts while one is running.
                if (mPullDistance >= mThreshold && !mRefreshing) {
                    mRefreshing = true;
                    if (mListener != null) {
                        mListener.onRefresh();
                    }
                } else if (!mRefreshing && getChildCount() > 0) {
                    getChildAt(0).setTranslationY(0);
                }
                mPullDistance = 0;
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 刷新结束，内容回到原位
     */
    public void stopRefresh() {
        // Changes a view, so it must be called on the UI thread.
        mRefreshing = false;
        if (getChildCount() > 0) {
            getChildAt(0).setTranslationY(0);
        }
    }

    public interface IXScrollViewListener {
        void onRefresh();
    }
}
