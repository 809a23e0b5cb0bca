/*
 * Reduces the app bar's offset callbacks to expanded, collapsed or in between, and calls
 * onStateChanged only when that state differs from the one stored on the previous call.
 */
package com.ralnoto.wisdomtreeformember.course;

import android.support.design.widget.AppBarLayout;

/**
 * AppBarLayout 的展开/折叠状态监听：偏移为 0 时为展开，偏移达到总滚动范围时为折叠，其余为中间状态。
 * 只在状态改变时回调 onStateChanged。
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * Starts as IDLE, so a first offset in between is not reported.
     */
    private State mCurrentState = State.IDLE;

    /**
     * Final, so subclasses implement only onStateChanged and cannot bypass the state tracking
     * here.
     */
    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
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
}
