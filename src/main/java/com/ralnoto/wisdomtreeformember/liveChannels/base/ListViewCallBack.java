/*
 * Declares one callback that passes a list view's scroll position onward.
 */
package com.ralnoto.wisdomtreeformember.liveChannels.base;

import android.widget.AbsListView;

public interface ListViewCallBack {
    void scrollingCallBack(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
}
