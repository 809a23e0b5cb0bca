package com.ralnoto.wisdomtreeformember.mvpFrames.base;

/**
 * Request lifecycle callbacks for a view. BaseFrameFragment implements all four as empty methods.
 */
public interface BaseView {

    void onRequestStart();

    void onRequestError(String msg);

    void onRequestEnd();

    void onInternetError();
}
