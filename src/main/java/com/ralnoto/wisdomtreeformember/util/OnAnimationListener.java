/*
 * Single-method callback interface that delivers one float value to an implementer.
 */
package com.ralnoto.wisdomtreeformember.util;

public interface OnAnimationListener {
    public void onAnimation(float value);
}
