/*
 * Callback through which NewStyleVideoPlayer passes clicked control views onward.
 */
package com.ralnoto.wisdomtreeformember.course.introduce;

import android.view.View;

/**
 * 播放器中的点击事件监听器
 */
public interface OnClickVideoView {
	public abstract void onClickVideo(View v);
}
