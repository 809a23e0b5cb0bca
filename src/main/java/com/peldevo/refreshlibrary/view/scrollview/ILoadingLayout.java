/*
 * Declares four state hooks a loading header implements: refreshing, normal, pull-to-refresh,
 * release-to-refresh.
 */
package com.peldevo.refreshlibrary.view.scrollview;

public interface ILoadingLayout {
	/**
	 * 手指松开，正在刷新
	 */
	void refreshing();

	/**
	 * 刷新完成
	 */
	void normal();

	/**
	 * 下拉刷新
	 */
	void pullToRefresh();

	/**
	 * 松开刷新
	 */
	void releaseToRefresh();

}
