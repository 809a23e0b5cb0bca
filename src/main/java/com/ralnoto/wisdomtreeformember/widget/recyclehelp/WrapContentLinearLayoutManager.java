/*
 * Runs LinearLayoutManager's layout pass inside a catch for IndexOutOfBoundsException.
 */
package com.ralnoto.wisdomtreeformember.widget.recyclehelp;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

/**
 * LinearLayoutManager：数据变化与通知不同步时RecyclerView抛出的IndexOutOfBoundsException
 * 只记日志，不让应用崩溃
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

	public WrapContentLinearLayoutManager(Context context) {
		super(context);
	}

	public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
		super(context, orientation, reverseLayout);
	}

	@Override
	public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
		try {
			super.onLayoutChildren(recycler, state);
		} catch (IndexOutOfBoundsException e) {
			// The pass ends at the exception, which is logged with its stack trace under the
			// class-name tag and not rethrown.
			Log.e("WrapContentLinearLayoutManager", "onLayoutChildren", e);
		}
	}
}
