/*
 * Turns the app bar's offset callbacks into two outputs. Every call passes on the raw offset. A
 * three-way state of expanded, collapsed or in between is reported only when it differs from the
 * one stored in mCurrentState.
 */
package com.ralnoto.wisdomtreeformember.course;

import android.support.design.widget.AppBarLayout;

/**
 * 与 AppBarStateChangeListener 相同的状态回调，另外每次偏移变化都回调 onVerticalOffsetChanged
 * （展开时为 0，折叠过程中为负数）。
 */
public abstract class AppBarStateAndOffsetChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * Starts as IDLE, so a first offset in between reports nothing, while a first offset of 0
     * reports EXPANDED.
     */
    private State mCurrentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // The raw offset is passed on before the state check, so subclasses receive it even when
        // the state stays the same.
        onVerticalOffsetChanged(appBarLayout, i);
        if (i == 0) {
            if (mCurrentState != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED);
            }
            mCurrentState = State.EXPANDED;
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
            if (mCurrentState != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED);
            }
            mCurrentState = State.COLLAPSED;
        } else {
            if (mCurrentState != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE);
            }
            mCurrentState = State.IDLE;
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);

    public abstract void onVerticalOffsetChanged(AppBarLayout appBarLayout, int i);
}
