/*
 * Callback passing a click flag and an int position to an implementer.
 */
package com.ralnoto.wisdomtreeformember.util;

public interface OnClickWhichTypeListener {
    public void onClickWhichType(boolean isClick,int position);
}
