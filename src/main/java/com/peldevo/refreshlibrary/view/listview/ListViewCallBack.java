/*
 * Reports a list's first visible position, visible count and total item count.
 */
package com.peldevo.refreshlibrary.view.listview;

import android.widget.AbsListView;

/**
 * 滚动监听
 *
 */
public interface ListViewCallBack {
    void scrollingCallBack(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
}
