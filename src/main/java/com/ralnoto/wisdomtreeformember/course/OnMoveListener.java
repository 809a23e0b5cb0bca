/*
 * Callback interface with a single onUp notification that carries no arguments.
 */
package com.ralnoto.wisdomtreeformember.course;

public interface OnMoveListener{
    public void onUp();
}
