/*
 * Slides or fades views with 500 ms ViewCompat property animations, through one lazily created
 * shared instance. The horizontal methods start or end at an offset of VlcApplication.sHeight / 2
 * or sHeight / 3, chosen by an optional boolean. The vertical methods take the offset as an int,
 * and the fade methods run alpha between 0 and 1. Each show method makes the view VISIBLE first.
 * The caller's listener gets the animator callbacks, so hiding the view at the end is left to it,
 * except in translateToGoneUp2Down.
 */
package com.solveBex.util;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

import com.solveBex.VlcApplication;

public class AnimationUtil {

    private AnimationUtil() {
    }

    private static AnimationUtil instance;

    /**
     * The lock is taken only while instance is still null, and every later call returns the same
     * object.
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
     * With no boolean, or with false, the view jumps to sHeight / 3 and slides back to 0; true
     * uses sHeight / 2 instead. If the offset works out to 0, no animation runs and the listener
     * is never called.
     */
    public void translateToShow(final View view, ViewPropertyAnimatorListener listener, boolean... shouldAnim) {
        view.setVisibility(View.VISIBLE);
        if (shouldAnim != null && shouldAnim.length != 0 && shouldAnim[0]) {
            view.setTranslationX(VlcApplication.sHeight / 2);

        } else {
            view.setTranslationX(VlcApplication.sHeight / 3);
        }
        if (view.getTranslationX() != 0) {
            ViewCompat.animate(view).translationX(0).setDuration(500).setListener(listener)
                    .start();
        }
    }


    /**
     * Does not change visibility; it only slides to the offset that translateToShow starts from.
     * If the view already sits at that offset, nothing runs and the listener gets no callback.
     */
    public void translateToGone(final View view, ViewPropertyAnimatorListener listener, boolean... shouldAnim) {

        if (shouldAnim != null && shouldAnim.length != 0 && shouldAnim[0]) {
            if (view.getTranslationX() != VlcApplication.sHeight / 2) {
                ViewCompat.animate(view).translationX(VlcApplication.sHeight / 2).setDuration(500)
                        .setListener(listener)
                        .start();
            }
        } else {
            if (view.getTranslationX() != VlcApplication.sHeight / 3) {
                ViewCompat.animate(view).translationX(VlcApplication.sHeight / 3).setDuration(500)
                        .setListener(listener)
                        .start();
            }
        }
    }


    public void translateToShowDown2Up(final View view, ViewPropertyAnimatorListener listener) {
        view.setVisibility(View.VISIBLE);
        // Alpha is forced to 0 first, so the check below always passes and the fade always starts
        // from fully transparent.
        view.setAlpha(0f);

        if (view.getAlpha() != 1f) {
            ViewCompat.animate(view).alpha(1).setDuration(500).setListener(listener).start();
        }
    }

    public void translateToGoneUp2Down(final View view, ViewPropertyAnimatorListener listener) {
        // Without a listener, a default one sets the view GONE when the fade ends or is cancelled.
        if (listener == null){
            listener = new ViewPropertyAnimatorListener() {
                @Override
                public void onAnimationStart(View view) {

                }

                @Override
                public void onAnimationEnd(View view) {
                    view.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(View view) {
                    view.setVisibility(View.GONE);

                }
            };
        }


            view.setAlpha(1f);
            if (view.getAlpha() != 0) {
                ViewCompat.animate(view).alpha(0).setDuration(500).setListener(listener).start();
            }
    }

    public void translateToShow(final View view, ViewPropertyAnimatorListener listener, int translateY) {
        view.setVisibility(View.VISIBLE);
        view.setTranslationY(translateY);
        if (view.getTranslationY() != 0) {
            ViewCompat.animate(view).translationY(0).setDuration(500).setListener(listener)
                    .start();
        }
    }

    /**
     * Resets the view to 0 and then slides it to translateY; with translateY 0 no animation
     * starts. The view stays VISIBLE afterwards unless the listener hides it.
     */
    public void translateToGone(final View view, ViewPropertyAnimatorListener listener, int translateY) {
        view.setVisibility(View.VISIBLE);
        view.setTranslationY(0);

        if (view.getTranslationY() != translateY) {
            ViewCompat.animate(view).translationY(translateY).setDuration(500).
                    setListener
                            (listener).start();
        }
    }
}
