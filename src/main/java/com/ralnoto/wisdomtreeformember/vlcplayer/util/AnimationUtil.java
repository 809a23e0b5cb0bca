/*
 * Slides and fades views to show or hide them, in two styles. The instance methods use ViewCompat
 * property animators over 500 ms, which change the view's real translation or alpha and report
 * through an optional ViewPropertyAnimatorListener. The static factories return 250 ms
 * TranslateAnimation objects, sized relative to the view itself, for the caller to start.
 * Horizontal offsets come from MemberApplication.sHeight, so a show call and a gone call must pass
 * the same flag to move between the same two positions. Each property method skips the animation
 * when the view already sits at the target, and the listener is then not called.
 */
package com.ralnoto.wisdomtreeformember.vlcplayer.util;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.ralnoto.wisdomtreeformember.base.MemberApplication;

/**
 * 动画工具类
 */
public class AnimationUtil {
    /**
     * Lazily created single instance; it holds no other state, so all callers share one helper.
     */
    private static AnimationUtil instance;

    private AnimationUtil() {
    }

    /**
     * Double-checked locking: the outer null test avoids taking the class lock on later calls, and
     * the inner test stops two threads that both passed the outer test from each building an
     * instance.
     */
    public static AnimationUtil getInstance() {
        if (instance == null) {
            synchronized (AnimationUtil.class) {
                if (instance == null) {
                    instance = new AnimationUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 布局右移动画显示
     *
     * @param v                     view
     * @param listener              动画监听
     * @param canivisible           为true时从屏幕高度的一半处移入，否则从三分之一处移入
     */
    public void translateToShow(View v, ViewPropertyAnimatorListener listener, boolean... canivisible) {
        v.setVisibility(View.VISIBLE);
        // A missing, empty or false first flag picks the one-third offset, and only an explicit
        // true picks one half. For example, with sHeight 1080 the view starts 360 px or 540 px to
        // the right and slides back to 0.
        if (canivisible == null || canivisible.length == 0 || !canivisible[0]){
            v.setTranslationX(MemberApplication.sHeight / 3);
        }else {
            v.setTranslationX(MemberApplication.sHeight / 2);
        }

        // If the start offset comes out as zero, for instance when sHeight is zero, nothing is
        // animated and the listener never fires, though the view has already been made visible.
        if (v.getTranslationX() != 0) {
            ViewCompat.animate(v).translationX(0).setDuration(500).setListener(listener).start();
        }
    }



    /**
     * 布局右移动画显示
     *
     * @param v                     view
     * @param listener              动画监听
     * @param canivisible           两种取值均从屏幕高度处移入
     */
    public void translateToShowShare(View v, ViewPropertyAnimatorListener listener, boolean... canivisible) {
        v.setVisibility(View.VISIBLE);
        // Both branches use the full sHeight offset, so whatever flag is passed, the view starts
        // one sHeight to the right and slides back to zero.
        if (canivisible == null || canivisible.length == 0 || !canivisible[0]){
            v.setTranslationX(MemberApplication.sHeight);
        }else {
            v.setTranslationX(MemberApplication.sHeight);
        }

        if (v.getTranslationX() != 0) {
            ViewCompat.animate(v).translationX(0).setDuration(500).setListener(listener).start();
        }
    }


    /**
     * 布局右移消失隐藏
     *
     * @param view                  view
     * @param listener              动画监听
     * @param canivisible           为true时移到屏幕高度的一半处，否则移到三分之一处
     */
    public void translateToGone(View view, ViewPropertyAnimatorListener listener, boolean... canivisible) {
        // The view is not set to GONE here and stays visible at the offset, so a caller that wants
        // it hidden must do so in the listener. Pass the same flag given to translateToShow so the
        // view leaves to the spot it came from.
        if (canivisible == null || canivisible.length == 0 || !canivisible[0]){
            // This is an exact float comparison: if the view is already parked at the target, no
            // animator starts and the listener is not called.
            if (view.getTranslationX() != MemberApplication.sHeight / 3) {
                ViewCompat.animate(view).translationX(MemberApplication.sHeight / 3).setDuration(500).setListener(listener).start();
            }
        }else {
            if (view.getTranslationX() != MemberApplication.sHeight / 2) {
                ViewCompat.animate(view).translationX(MemberApplication.sHeight / 2).setDuration(500).setListener(listener).start();
            }
        }
    }


    /**
     * 布局右移消失隐藏
     *
     * @param view                  view
     * @param listener              动画监听
     * @param canivisible           两种取值均移到屏幕高度处
     */
    public void translateToGoneShare(View view, ViewPropertyAnimatorListener listener, boolean... canivisible) {
        // Both branches animate to the full sHeight offset, the end point from which
        // translateToShowShare starts.
        if (canivisible == null || canivisible.length == 0 || !canivisible[0]){
            if (view.getTranslationX() != MemberApplication.sHeight) {
                ViewCompat.animate(view).translationX(MemberApplication.sHeight).setDuration(500).setListener(listener).start();
            }
        }else {
            if (view.getTranslationX() != MemberApplication.sHeight) {
                ViewCompat.animate(view).translationX(MemberApplication.sHeight).setDuration(500).setListener(listener).start();
            }
        }
    }


    /**
     * 布局渐显
     *
     * @param v                     view
     * @param listener              动画监听
     */
    public void translateToShowDown2Up(final View v, ViewPropertyAnimatorListener listener) {
        v.setVisibility(View.VISIBLE);
        // Alpha is reset to 0 first so the fade runs from fully transparent even if the view was
        // already shown, which also makes the check below pass.
        v.setAlpha(0);
        if (v.getAlpha() != 1) {
            ViewCompat.animate(v).alpha(1).setDuration(500).setListener(listener).start();
        }
    }

    /**
     * 布局渐隐，未传监听时结束后隐藏
     *
     * @param v                     view
     * @param listener              动画监听
     */
    public void translateToGoneUp2Down(final View v, ViewPropertyAnimatorListener listener) {
        // With no caller listener, a default one sets the view to GONE when the fade ends or is
        // cancelled. A caller-supplied listener replaces it, so that caller must hide the view
        // itself.
        if (listener == null)
            listener = new ViewPropertyAnimatorListener() {
                @Override
                public void onAnimationStart(View view) {
                }

                @Override
                public void onAnimationEnd(View view) {
                    v.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(View view) {
                    v.setVisibility(View.GONE);
                }
            };
        // Starting from full opacity makes the fade run the whole 500 ms even when the view was
        // partly faded.
        v.setAlpha(1);
        if (v.getAlpha() != 0) {
            ViewCompat.animate(v).alpha(0).setDuration(500).setListener(listener).start();
        }
    }


    /**
     * 布局纵向平移显示：从y移到0
     *
     * @param v                     view
     * @param listener              动画监听
     */
    public void translateToShow(final View v, ViewPropertyAnimatorListener listener, int y) {
        v.setVisibility(View.VISIBLE);
        // A negative y slides the view in from above and a positive y from below; a y of zero
        // means no animation and no listener call.
        v.setTranslationY(y);
        if (v.getTranslationY() != 0) {
            ViewCompat.animate(v).translationY(0).setDuration(500).setListener(listener).start();
        }
    }


    /**
     * 布局纵向平移隐藏：从0移到y
     *
     * @param v                     view
     * @param listener              动画监听
     */
    public void translateToGone(final View v, ViewPropertyAnimatorListener listener, int y) {
        // The view is made visible and put back at 0 before moving to y, so repeated hide calls
        // replay the slide; the view is still VISIBLE when it ends.
        v.setVisibility(View.VISIBLE);
        v.setTranslationY(0);
        if (v.getTranslationY() != y) {
            ViewCompat.animate(v).translationY(y).setDuration(500).setListener(listener).start();
        }
    }


    //下移到自身高度的位置
// 顺序：fromXType,fromXValue,toXType,toXValue,fromYType,fromYVlaue,toYType,toYValue
    public static TranslateAnimation moveOutToViewBottom() {
        // RELATIVE_TO_SELF values are fractions of the view's own size. Y goes from 0 to 1.0, so a
        // 200 px tall view slides 200 px down. Without setFillAfter, the drawn view returns to its
        // layout position when the animation ends.
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        mHiddenAction.setDuration(250);
        return mHiddenAction;
    }


    //上移到负的自身高度的位置
// 顺序：fromXType,fromXValue,toXType,toXValue,fromYType,fromYVlaue,toYType,toYValue
    public static TranslateAnimation moveOutToViewLocation() {
        // The same as moveOutToViewBottom, except Y ends at -1.0, so the view slides up by its own
        // height.
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f);
        mHiddenAction.setDuration(250);
        return mHiddenAction;
    }

    public static TranslateAnimation moveToViewBottom() {
        // The reverse of moveOutToViewBottom: the view starts one own height below its place and
        // slides up into it.
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setDuration(250);
        return mHiddenAction;
    }


    public static TranslateAnimation moveToViewLocation() {
        // The view starts one own height above its place and slides down into it, undoing
        // moveOutToViewLocation.
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setDuration(250);
        return mHiddenAction;
    }

}
