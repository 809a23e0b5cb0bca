/*
 * A callback for a tapped course directory entry, with optional extra integers.
 */
package com.ralnoto.wisdomtreeformember.liveChannels.listvideo.listvideos;

import com.ralnoto.wisdomtreeformember.customs.bean.CourseDirToCInfo;

public interface  OnVideoDirClickListener{
	/**
	 * 课程目录或者菜单被点击了
	 */
	void onVideoClick(CourseDirToCInfo courseDirToCInfo,int... args);
}
