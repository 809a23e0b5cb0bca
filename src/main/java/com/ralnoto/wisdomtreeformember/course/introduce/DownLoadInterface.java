/*
 * One-method callback that passes download changes, as an untyped object, to a listener.
 */
package com.ralnoto.wisdomtreeformember.course.introduce;

public interface DownLoadInterface {
	
	/**
	 * 下载任务管理
	 */
	public void downloadNotifyDataSetChanged(Object objBuffer);
}
