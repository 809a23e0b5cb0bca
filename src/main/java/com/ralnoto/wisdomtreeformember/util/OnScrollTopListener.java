/*
 * Callback passing the clicked position for a scroll-to-top request.
 */
package com.ralnoto.wisdomtreeformember.util;

public interface OnScrollTopListener {
    public void onScrollTop(int clickPosition);
}
