/*
 * Declares one no-argument callback, onOver, with no return value.
 */
package com.peldevo.refreshlibrary.view.scrollview;

/**
 * 动画结束监听
 *
 */
public interface OnAnimationOverListener
{
	void onOver();
}
