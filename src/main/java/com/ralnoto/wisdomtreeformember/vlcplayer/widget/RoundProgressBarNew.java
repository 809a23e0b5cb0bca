/*
 * Only forwards both constructors to the download-package progress ring, giving the player package
 * its own class for it.
 */
package com.ralnoto.wisdomtreeformember.vlcplayer.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 课时下载进度圆环，与 download.RoundProgressBarNew 相同
 */
public class RoundProgressBarNew extends com.ralnoto.wisdomtreeformember.download.RoundProgressBarNew {

	public RoundProgressBarNew(Context context) {
		super(context);
	}

	public RoundProgressBarNew(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
