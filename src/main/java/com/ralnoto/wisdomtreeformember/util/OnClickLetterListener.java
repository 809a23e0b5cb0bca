/*
 * Callback pair passing a letter string, for the click and its up event.
 */
package com.ralnoto.wisdomtreeformember.util;

public interface OnClickLetterListener {
    public void onClickLetter(String letter);
    void onClickLetterUp(String letter);
}
