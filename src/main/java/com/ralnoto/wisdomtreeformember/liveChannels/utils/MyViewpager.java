/*
 * A ViewPager whose swiping can be switched off with setScrollable. It also tells its parent not
 * to intercept sideways drags, so an enclosing scroll container does not take them.
 */
package com.ralnoto.wisdomtreeformember.liveChannels.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 自定义viewpager
 *
 */

public class MyViewpager extends ViewPager {
    private boolean scrollable = true;
    private int preX = 0;
    private float xd1;


    public MyViewpager(Context context) {
        super(context);
    }

    public MyViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When disabled, returning false drops the touch, so pages cannot be swiped.
        return (!scrollable) ? false : super.onTouchEvent(ev);
    }

    /**
     * 是否需要viewpager左右滑动
     */
    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent even) {
        if(even.getAction()==MotionEvent.ACTION_DOWN){
            preX= (int) even.getX();
        }else{
            // A move more than 5 pixels from the down position (down at 100, move at 106) stops
            // ancestors intercepting. Within 5 pixels, control goes back to them.
            if(Math.abs((int)even.getX()-preX)>5){//外面的scrollview不滑动
                getParent().requestDisallowInterceptTouchEvent(true);
            }else{
                getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        // The parent request above runs even when scrolling is disabled.
        return scrollable && super.onInterceptTouchEvent(even);
    }
}
