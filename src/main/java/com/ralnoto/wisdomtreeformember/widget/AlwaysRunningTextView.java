/*
 * A TextView that always reports itself as focused, so TextView behaviour that depends on focus,
 * such as marquee scrolling of single-line text, runs even when the view never actually gains
 * focus.
 */
package com.ralnoto.wisdomtreeformember.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewDebug;
import android.widget.TextView;

/**
 * 自动获取焦点的TextView
 */
public class AlwaysRunningTextView extends TextView {
	public AlwaysRunningTextView(Context context) {
		super(context);
	}
	public AlwaysRunningTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public AlwaysRunningTextView(Context context, AttributeSet attrs,
                                 int defStyle) {
		super(context, attrs, defStyle);
	}
	@Override
	@ViewDebug.ExportedProperty(category = "focus")
	public boolean isFocused() {
		return true;
	}
}
