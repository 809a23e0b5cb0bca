/*
 * Contract for an indicator tied to a standard ViewPager, which also listens for page changes and
 * can start at a given position.
 */
package com.ralnoto.wisdomtreeformember.widget.recyclehelp;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {

    void setViewPager(ViewPager view);

    void setViewPager(ViewPager view, int initialPosition);

    void setCurrentItem(int item);

    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    void notifyDataSetChanged();
}
