/*
 * Callbacks for click, long-click and double-click on a header, each given the view, item position
 * and header position.
 */
package com.ralnoto.wisdomtreeformember.widget.recyclehelp;

import android.view.View;

public interface OnHeaderClickListener {
    public void onHeaderClick(View v, int itemPosition, int headerPosition);
    public void onHeaderLongClick(View v, int itemPosition, int headerPosition);
    public void onHeaderDoubleClick(View v, int itemPosition, int headerPosition);
}
