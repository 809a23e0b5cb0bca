/*
 * Callback contract for passing a list view's scroll position and item counts to a listener.
 */
package com.ralnoto.wisdomtreeformember.selcourse.coursedetail;

import android.widget.AbsListView;

public interface ListViewCallBack {
    void scrollingCallBack(AbsListView view, int firstVisibleItem,
                           int visibleItemCount, int totalItemCount);
}
