/*
 * Holds an orientation and a gap in pixels fixed at construction, and applies them per item in
 * getItemOffsets.
 */
package com.ralnoto.wisdomtreeformember.customs.view;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项之间的间距：横向列表加在右边，纵向列表加在下边，最后一项不加。
 */
public class MyItemDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final int space;

    public MyItemDecoration(int orientation, int space) {
        this.orientation = orientation;
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // NO_POSITION covers views not bound to the adapter; with 5 items, positions 0 to 3 get
        // the gap and 4 does not.
        if (position == RecyclerView.NO_POSITION || position == count - 1) {
            return;
        }
        // Any orientation other than HORIZONTAL is treated as vertical.
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.right = space;
        } else {
            outRect.bottom = space;
        }
    }
}
