/*
 * Draws one dot per ViewPager page and fills the current page's dot, staying in step by
 * registering itself as the pager's page-change listener. setViewPager attaches to a pager and
 * detaches from any previous one. Each page event updates currentPage, redraws, and is then passed
 * on to the optional listener from setOnPageChangeListener. setCurrentItem needs a pager to be
 * attached already.
 */
package com.ralnoto.wisdomtreeformember.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import org.xutils.common.util.DensityUtil;

/**
 * 圆点页码指示器：每页一个圆点，当前页实心
 */
public class CirclePageIndicator extends View implements PageIndicator {

	private ViewPager viewPager;
	private ViewPager.OnPageChangeListener listener;
	private int currentPage;
	private final Paint paintPage = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float radius = DensityUtil.dip2px(3);

	public CirclePageIndicator(Context context) {
		this(context, null);
	}

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		paintPage.setColor(Color.LTGRAY);
		paintFill.setColor(Color.WHITE);
	}

	@Override
	public void setViewPager(ViewPager view) {
		// Attaching the same pager again does nothing, so this view is never registered twice.
		if (viewPager == view) {
			return;
		}
		if (viewPager != null) {
			// Unregisters from the old pager so its page changes stop moving these dots.
			viewPager.removeOnPageChangeListener(this);
		}
		viewPager = view;
		viewPager.addOnPageChangeListener(this);
		// Starts from the pager's current page instead of 0.
		currentPage = viewPager.getCurrentItem();
		invalidate();
	}

	@Override
	public void setViewPager(ViewPager view, int initialPosition) {
		setViewPager(view);
		setCurrentItem(initialPosition);
	}

	@Override
	public void setCurrentItem(int item) {
		viewPager.setCurrentItem(item);
		currentPage = item;
		invalidate();
	}

	@Override
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public void notifyDataSetChanged() {
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Nothing is drawn until a pager with an adapter is attached.
		if (viewPager == null || viewPager.getAdapter() == null) {
			return;
		}
		int count = viewPager.getAdapter().getCount();
		float spacing = radius * 4;
		// Centers the row of dots, which are 4 radii apart; e.g. radius 6px, 3 pages and width 200
		// give spacing 24 and a first center at (200 - 48) / 2 = 76.
		float left = (getWidth() - spacing * (count - 1)) / 2f;
		float cy = getHeight() / 2f;
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(left + i * spacing, cy, radius, i == currentPage ? paintFill : paintPage);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (listener != null) {
			listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		// The selection is tracked before forwarding, so the filled dot moves even with no outside
		// listener.
		currentPage = position;
		invalidate();
		if (listener != null) {
			listener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (listener != null) {
			listener.onPageScrollStateChanged(state);
		}
	}
}
