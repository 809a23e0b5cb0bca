/*
 * Callback with no arguments, invoked to signal a close click.
 */
package com.ralnoto.wisdomtreeformember.util;

public interface OnClickCloseListener {
    public void onClickClose();
}
