/*
 * Builds TranslateAnimation objects that slide a view by multiples of its own width or height,
 * plus two helpers that fade a view in or out and start the fade at once. The translate builders
 * only configure and return an animation; the caller must start it on a view. Because none of them
 * sets fillAfter, the view is drawn at its layout position again once the animation ends.
 * Durations are fixed at 250, 500 or 1500 ms depending on the method.
 */
package com.lantalio.common.util.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

@SuppressWarnings("all")
public class AnimationUtil {
    private static final String TAG = AnimationUtil.class.getSimpleName();

    /**
     * 下面是向上出现动画
     */
    public static TranslateAnimation moveToViewBottom() {
        // RELATIVE_TO_SELF values are fractions of the view's own size: Y goes from 1.0 to 0.0, so
        // a 200 px tall view starts 200 px lower and rises into place.
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setDuration(250);
        return mHiddenAction;
    }

    /**
     * 下面是出现后继续向下移动动画
     */
    public static TranslateAnimation moveOutToViewBottom() {
        // Reverse of moveToViewBottom: Y from 0.0 to 1.0, so the view slides down by its own
        // height.
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f);
        mHiddenAction.setDuration(250);
        return mHiddenAction;
    }

    /**
     * 下面是向下出现动画
     */
    public static TranslateAnimation moveToViewLocation() {
        // Y from -1.0 to 0.0: the view starts one height above its spot and drops into place.
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setDuration(250);
        return mHiddenAction;
    }

    /**
     * 下面是出现后继续向上移动动画
     */
    public static TranslateAnimation moveOutToViewLocation() {
        // Y from 0.0 to -1.0: the view rises by its own height.
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, -1.0f);
        mHiddenAction.setDuration(250);
        return mHiddenAction;
    }

    /**
     * 从右边进入
     */
    public static TranslateAnimation moveInFromViewRightLocation() {
        // X from 1.0 to 0.0: the view starts one width to the right and slides left into place.
        TranslateAnimation mHiddenAction = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setDuration(250);
        return mHiddenAction;
    }

    /**
     * 向右边退出
     */
    public static TranslateAnimation moveOutToViewRightLocation() {
        // X from 0.0 to 1.0: the view slides right by its own width.
        TranslateAnimation mHiddenAction = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setDuration(250);
        return mHiddenAction;
    }

    /**
     * 向左边退出
     */
    public static TranslateAnimation moveOutToViewLeftLocation() {
        // X from 0.0 to -1.0: the view slides left by its own width.
        TranslateAnimation mHiddenAction = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setDuration(250);
        return mHiddenAction;
    }

    /**
     * 从左边进入
     */
    public static TranslateAnimation moveInFromViewLeftLocation() {
        // X from -1.0 to 0.0: the view starts one width to the left and slides right into place.
        TranslateAnimation mHiddenAction = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, -1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setDuration(250);
        return mHiddenAction;
    }

    /**
     * 下面是从右侧👉左出现动画
     */
    public static TranslateAnimation moveInFromLeft() {
        // Same motion as moveInFromViewRightLocation, X from 1.0 to 0.0, so the view enters from
        // the right, but over 500 ms instead of 250 ms.
        TranslateAnimation mHiddenAction = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setDuration(500);
        return mHiddenAction;
    }

    /**
     * 下面是向👈左侧移出动画
     */
    public static TranslateAnimation moveOutFromLeft() {
        // Same motion as moveOutToViewLeftLocation, X from 0 to -1, but over 500 ms.
        TranslateAnimation mHiddenAction = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, -1f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setDuration(500);
        return mHiddenAction;
    }

    /**
     * 淡入显示效果
     */
    public static void fadeIn(final View view) {
        // Alpha 0 to 1 over 500 ms; visibility is not changed here, so the view must already be
        // VISIBLE for the fade to show.
        AlphaAnimation aa = new AlphaAnimation(0.0f, 1f);
        aa.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Dropping the animation at the end removes the held last frame and leaves the
                // view at its own alpha.
                view.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        aa.setDuration(500);
        aa.setFillAfter(true);
        view.startAnimation(aa);
    }

    /**
     * 淡出并隐藏
     */
    public static void fadeOut(final View view) {
        // Alpha 1 to 0 over 500 ms; the listener then hides the view.
        AlphaAnimation aa = new AlphaAnimation(1.0f, 0.0f);
        aa.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.clearAnimation();
                // clearAnimation removes the held transparent frame, so without GONE here the view
                // would show again at full opacity.
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        aa.setDuration(500);
        // Keeps the view drawn transparent after the last frame until the listener clears it and
        // hides the view.
        aa.setFillAfter(true);
        view.startAnimation(aa);
    }

    /**
     * 向上移出
     */
    public static TranslateAnimation moveOutToTop() {

        // Y from 0 to -1 over 1500 ms, six times as long as moveOutToViewLocation.
        TranslateAnimation mHiddenAction = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, -1.0f);

        mHiddenAction.setDuration(1500);
        return mHiddenAction;
    }

    /**
     * 向下移出
     */
    public static TranslateAnimation moveOutToBottom() {
        // Y goes to 4.0, four times the view's own height downward (400 px for a 100 px view), so
        // the view travels four times as far as in moveOutToTop.
        TranslateAnimation mHiddenAction = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 4.0f);

        mHiddenAction.setDuration(1500);
        return mHiddenAction;
    }

    /**
     * 向左移出
     */
    public static TranslateAnimation moveOutToLeft() {

        // X from 0 to -1 over 1500 ms; same path as moveOutToViewLeftLocation but six times
        // slower.
        TranslateAnimation mHiddenAction = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, -1f, TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);

        mHiddenAction.setDuration(1500);
        return mHiddenAction;
    }

    /**
     * 向右移出
     */
    public static TranslateAnimation moveOutToRight() {
        // X from 0 to 1 over 1500 ms.
        TranslateAnimation mHiddenAction = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1f, TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setDuration(1500);
        return mHiddenAction;
    }
}
