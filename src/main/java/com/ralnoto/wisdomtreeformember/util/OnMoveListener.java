/*
 * Callback passing a position and a selected flag for a move.
 */
package com.ralnoto.wisdomtreeformember.util;

public interface OnMoveListener {
    public void onMove(int position,boolean isSelect);
}
