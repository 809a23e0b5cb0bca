/*
 * Holds the player given to the constructor and acts only on ACTION_SCREEN_OFF; every other action
 * is ignored.
 */
package com.ralnoto.wisdomtreeformember.customs.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralnoto.wisdomtreeformember.vlcplayer.view.VlcVideoPlayView;

/**
 * 锁屏时暂停正在播放的视频。unRegister 放开播放器，之后收到的广播不再处理。
 */
public class ScreenBroadcastReceiver extends BroadcastReceiver {
    private VlcVideoPlayView mVideoPlayView;

    public ScreenBroadcastReceiver(VlcVideoPlayView videoPlayView) {
        mVideoPlayView = videoPlayView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            // The null test covers broadcasts that arrive after unRegister; a player that is not
            // playing is left alone.
            if (mVideoPlayView != null && mVideoPlayView.isPlaying()) {
                mVideoPlayView.pause();
            }
        }
    }

    public void unRegister() {
        mVideoPlayView = null;
    }
}
