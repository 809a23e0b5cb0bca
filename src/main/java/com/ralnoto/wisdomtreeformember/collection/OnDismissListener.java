/*
 * Callback interface that receives one object when something is dismissed.
 */
package com.ralnoto.wisdomtreeformember.collection;

public interface OnDismissListener {
	public void onDismiss(Object o);
}
