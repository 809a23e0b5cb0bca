/*
 * Stacks the last few adapter items centered on top of each other and rebuilds them on every
 * layout pass. A card's depth below the top card sets its scale and its downward shift from
 * CardConfig.
 */
package com.ralnoto.wisdomtreeformember.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 层叠卡片布局：列表最后一项在最上层，往前的CardConfig.MAX_SHOW_COUNT-1项依次缩小、下移压在下面
 */
public class OverLayCardLayoutManager extends RecyclerView.LayoutManager {

	@Override
	public RecyclerView.LayoutParams generateDefaultLayoutParams() {
		return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	@Override
	public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
		// Every view is scrapped and rebuilt each pass, so adding or removing an item just shifts
		// which cards show.
		detachAndScrapAttachedViews(recycler);
		int itemCount = getItemCount();
		if (itemCount < 1) {
			return;
		}
		// Example: 10 items with MAX_SHOW_COUNT 4 give first 6, so positions 6 to 9 are laid out;
		// max(1, …) keeps at least one card while the count is still 0.
		int first = Math.max(0, itemCount - Math.max(1, CardConfig.MAX_SHOW_COUNT));
		for (int position = first; position < itemCount; position++) {
			View view = recycler.getViewForPosition(position);
			// Views are added in position order, so later items are drawn above earlier ones and
			// the last item is on top.
			addView(view);
			measureChildWithMargins(view, 0, 0);
			int widthSpace = getWidth() - getDecoratedMeasuredWidth(view);
			int heightSpace = getHeight() - getDecoratedMeasuredHeight(view);
			layoutDecoratedWithMargins(view, widthSpace / 2, heightSpace / 2,
					widthSpace / 2 + getDecoratedMeasuredWidth(view),
					heightSpace / 2 + getDecoratedMeasuredHeight(view));
			// Level 0 is the top card; with SCALE_GAP 0.05 and a 30px gap, level 2 is scaled to
			// 0.9 and moved down 60px.
			int level = itemCount - 1 - position;
			view.setScaleX(1 - CardConfig.SCALE_GAP * level);
			view.setScaleY(1 - CardConfig.SCALE_GAP * level);
			view.setTranslationY(CardConfig.TRANS_Y_GAP * level);
		}
	}
}
