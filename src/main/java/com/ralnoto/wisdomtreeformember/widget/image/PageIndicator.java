/*
 * Contract for an indicator tied to a HackyViewPager, which also listens for that pager's page
 * changes.
 */
package com.ralnoto.wisdomtreeformember.widget.image;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {

	void setViewPager(HackyViewPager view);

	void setViewPager(HackyViewPager view, int initialPosition);

	void setCurrentItem(int item);

	void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

	void notifyDataSetChanged();
}
