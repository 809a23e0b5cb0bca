/*
 * Callback that reports a selected item's index; the options picker's wheel calls it.
 */
package com.ralnoto.wisdomtreeformember.collection;

public interface OnItemSelectedListener {
	public void onItemSelected(int index);
}
