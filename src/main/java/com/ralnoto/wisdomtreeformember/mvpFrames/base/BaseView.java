package com.ralnoto.wisdomtreeformember.mvpFrames.base;

/**
 * Request lifecycle callbacks for a view. BaseFrameFragment shows onRequestError's message as a
 * toast and implements the other three as empty methods.
 */
public interface BaseView {

    void onRequestStart();

    void onRequestError(String msg);

    void onRequestEnd();

    void onInternetError();
}
