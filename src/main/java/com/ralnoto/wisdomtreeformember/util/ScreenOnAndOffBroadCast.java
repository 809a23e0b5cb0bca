/*
 * Receives screen broadcasts and drives the player: screen-off calls the pause callback and
 * user-present, seen after unlocking, calls the play callback. Screen-on triggers nothing.
 */
package com.ralnoto.wisdomtreeformember.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 屏幕开启关闭广播
 */
public class ScreenOnAndOffBroadCast extends BroadcastReceiver {

	private PlayerCallBack playerCallBack;

	public ScreenOnAndOffBroadCast(PlayerCallBack playerCallBack) {
		this.playerCallBack = playerCallBack;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
		
		}
		if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
			playerCallBack.videoPauseCallBack();
		}
		if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
			playerCallBack.videoPlayCallBack();
		}
	}
}
