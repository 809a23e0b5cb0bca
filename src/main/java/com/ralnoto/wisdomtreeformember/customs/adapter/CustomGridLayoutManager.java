/*
 * A GridLayoutManager that reports it cannot scroll vertically, so a grid placed inside another
 * scrolling list leaves vertical scrolling to the outer one.
 */
package com.ralnoto.wisdomtreeformember.customs.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 嵌在外层列表里的网格：自身不滚动，由外层列表整体滚动。
 */
public class CustomGridLayoutManager extends GridLayoutManager {

    public CustomGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
