/*
 * Configures ItemTouchHelper so that cards can be swiped in all four directions but never dragged.
 * Only the item at the last adapter position responds, and a swiped item is moved from the end of
 * the data list to index 0.
 */
package com.ralnoto.wisdomtreeformember.widget;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import java.util.List;

/**
 * 层叠卡片的滑动：把最上面的卡片(列表最后一项)向左右上下滑走后，放回列表最前(最底层)，循环展示
 */
public class SwipCallback extends ItemTouchHelper.SimpleCallback {

	private final RecyclerView.Adapter mAdapter;
	private final List mDatas;

	public SwipCallback(RecyclerView rv, RecyclerView.Adapter adapter, List datas) {
		// Passing 0 drag directions disables reordering; the four swipe flags allow swipes every
		// way.
		super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT | ItemTouchHelper.UP | ItemTouchHelper.DOWN);
		mAdapter = adapter;
		mDatas = datas;
	}

	@Override
	public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
		// 只有最上面那张能滑
		if (viewHolder.getAdapterPosition() != mDatas.size() - 1) {
			return makeMovementFlags(0, 0);
		}
		return super.getMovementFlags(recyclerView, viewHolder);
	}

	@Override
	public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
			RecyclerView.ViewHolder target) {
		return false;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
		// The list given to the constructor is changed in place and the whole adapter is
		// refreshed. For example, [A, B, C] becomes [C, A, B] after swiping C, which makes B the
		// next swipeable card.
		Object top = mDatas.remove(viewHolder.getAdapterPosition());
		mDatas.add(0, top);
		mAdapter.notifyDataSetChanged();
	}
}
