/*
 * Callback passing the int position of the clicked item.
 */
package com.ralnoto.wisdomtreeformember.util;

public interface OnWhichItemClickListener {
    public void onWhichItemClick(int position);
}
