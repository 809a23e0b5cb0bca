/*
 * View animation helpers built on ObjectAnimator: fade in, fade out, a vertical slide that can
 * show or hide a target view, and a fly-to effect. The fly-to effect slides one view from a
 * clicked view's screen height to near the top, then pulses a third view. Hiding is done from
 * update listeners that watch the animated value, so visibility changes on a frame rather than
 * after the animator ends.
 */
package com.ralnoto.wisdomtreeformember.selcourse.coursedetail;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

public class AnimUtil implements ViewPropertyAnimatorListener {
    @Override
    public void onAnimationStart(View view) {

    }

    @Override
    public void onAnimationEnd(View view) {

    }

    @Override
    public void onAnimationCancel(View view) {

    }

    //渐显
    public void alphaAnim2Visible(View v, long time) {
        v.clearAnimation();
        ObjectAnimator oa = ObjectAnimator.ofFloat(v, "alpha", 0, 1);
        oa.setDuration(time);
        oa.start();
    }

    //纵向平移，visible为GONE时到达终点后隐藏
    public void trans2Y(final View vObj, final View v, final int visible, final float startY, final float endY) {
        v.clearAnimation();
        // Only VISIBLE shows vObj up front. For GONE, vObj stays as it is until the slide reaches
        // endY, and any other value leaves its visibility untouched.
        if (visible == View.VISIBLE) {
            vObj.setVisibility(View.VISIBLE);
        }
        // Both ends are translation offsets in pixels from the layout position; for example, 0 to
        // 300 slides the view 300 px down in 300 ms.
        ObjectAnimator oa = ObjectAnimator.ofFloat(v, "translationY", startY, endY);
        oa.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // For GONE this fires on the first frame whose value is at or beyond endY, in the
                // direction of the slide.
                if ((endY >= startY ? value >= endY : value <= endY) && visible == View.GONE) {
                    vObj.setVisibility(View.GONE);
                }
            }
        });
        oa.setDuration(300);
        oa.start();
    }


    //渐隐
    public void alphaAnim2Gone(final View v, long time) {
        v.clearAnimation();
        ObjectAnimator oa = ObjectAnimator.ofFloat(v, "alpha", 1, 0);
        oa.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // The 0.01 threshold lets the view be hidden on any frame close to fully
                // transparent, and the final frame at exactly 0 also meets it.
                if (value <= 0.01F) {
                    v.setVisibility(View.GONE);
                }
            }
        });
        oa.setDuration(time);
        oa.start();
    }

    public void setAnimat(final View v_click, final View v_anim, final View iv_car) {
        int[] location = new int[2];
        v_click.getLocationOnScreen(location);
        final int y = location[1];
        v_anim.setVisibility(View.VISIBLE);
        // The click view's screen y becomes the starting offset: with y = 640, v_anim starts 640
        // px below its layout position and rises to 10 px over 800 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(v_anim, "translationY", y, 10);
        animator.setDuration(800);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Fires once, on the final frame of the slide.
                if (valueAnimator.getAnimatedFraction() >= 1f) {
                    // INVISIBLE keeps the view's layout space, and the next call sets it VISIBLE
                    // again before sliding.
                    v_anim.setVisibility(View.INVISIBLE);
                    setScalView(iv_car);
                }
            }
        });
        animator.start();
    }

    private void setScalView(View v) {
        //先放大到1.8倍再恢复原大小
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.8f, 1.0f);
        // Each property has three evenly spaced keyframes, so the peak of 1.8 falls halfway
        // through the 400 ms run.
        PropertyValuesHolder pvhZ = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.8f, 1.0f);
        ObjectAnimator.ofPropertyValuesHolder(v, pvhY, pvhZ).setDuration(400).start();
    }
}
