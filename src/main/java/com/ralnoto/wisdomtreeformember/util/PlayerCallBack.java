/*
 * Four player callbacks: play, pause, stop, and seek with an int position.
 */
package com.ralnoto.wisdomtreeformember.util;

public interface PlayerCallBack {
	public void videoPlayCallBack();
	public void videoPauseCallBack();
	public void videoStopCallBack();
	public void seekToCallBack(int position);
}
