/*
 * Callback that reports a clicked item's position plus an integer whichPart.
 */
package com.ralnoto.wisdomtreeformember.course;

public interface OnRecycleViewItemClick {
    public void onItemClick(int pos,int whichPart);
}
