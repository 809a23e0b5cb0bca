/*
 * Only forwards both constructors to the support design TabLayout. Because it shares that simple
 * name, which class a file gets depends on its import.
 */
package com.ralnoto.wisdomtreeformember.widget.tablayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 工作台等页面用的标签栏，标签、选中监听和模式与design库的TabLayout相同
 */
public class TabLayout extends android.support.design.widget.TabLayout {

	public TabLayout(Context context) {
		super(context);
	}

	public TabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
