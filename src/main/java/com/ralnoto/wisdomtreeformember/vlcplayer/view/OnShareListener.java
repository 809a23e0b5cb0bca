/*
 * Single no-argument callback that implementers supply through shareVideo.
 */
package com.ralnoto.wisdomtreeformember.vlcplayer.view;

/**
 * Function:视频分享的回调接口
 */
public interface OnShareListener {
    void shareVideo();
}
