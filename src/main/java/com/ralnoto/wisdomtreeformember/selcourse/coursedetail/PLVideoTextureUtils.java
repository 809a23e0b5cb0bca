/*
 * Configures a shared PLVideoTextureView for on-demand or live playback and turns its player
 * events into calls on one PLVideoPlayerStatusListener. setData and setLiveData store the view and
 * listener, and initData then builds the player options and attaches the info, completion, error
 * and buffering listeners. Those listener objects belong to the single instance returned by init,
 * so they report to whichever status listener was stored last. Errors are forwarded and then
 * marked handled, and some are flagged as needing a reconnect.
 */
package com.ralnoto.wisdomtreeformember.selcourse.coursedetail;

import android.content.Context;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.widget.PLVideoTextureView;

public class PLVideoTextureUtils {

    /**
     * Created lazily by init and never reset here, so each setData or setLiveData call replaces
     * the view and listener stored by the previous caller.
     */
    private static  PLVideoTextureUtils videoTextureUtils;
    private PLVideoTextureView mVideoView;
    private PLVideoPlayerStatusListener playerStatusListener;
    /**
     * Reset on every error and set true only for the codes that pass the reconnect flag to the
     * listener.
     */
    public boolean isNeedReconnect;
    /**
     * Status sent to the listener when playback completes, kept separate from the player's own
     * info and error codes.
     */
    public final static int PLAY_COMPLETE=100;

    public static PLVideoTextureUtils init(){
        if(videoTextureUtils==null) {
            videoTextureUtils = new PLVideoTextureUtils();
        }
        return videoTextureUtils;
    }

    public void setData(Context context, PLVideoTextureView mVideoView, String urlVideo, PLVideoPlayerStatusListener playerStatusListener) {
        this.mVideoView = mVideoView;
        this.playerStatusListener=playerStatusListener;

        // 0 selects the on-demand options.
        initData(0);
    }

    public void setLiveData(Context context, PLVideoTextureView mVideoView, String urlVideo, PLVideoPlayerStatusListener playerStatusListener) {
        this.mVideoView = mVideoView;
        this.playerStatusListener=playerStatusListener;
        // 1 selects the live options, which also turn on the hardware codec and delay
        // optimization.
        initData(1);
    }


    /**
     * isLiveStreaming should be 0 or 1, because it is passed straight through as both the
     * live-streaming and the mediacodec option value.
     */
    public void initData(int isLiveStreaming) {
        AVOptions options = new AVOptions();
        // Both timeouts are 10 * 1000 = 10000 milliseconds.
        options.setInteger("timeout", 10 * 1000);
        options.setInteger("get-av-frame-timeout", 10 * 1000);
        options.setInteger("live-streaming", isLiveStreaming);
        // 1 -> hw codec enable, 0 -> disable
        options.setInteger("mediacodec", isLiveStreaming);
        // Buffer bounds in milliseconds: 2000 of cache, growing to at most 4000.
        options.setInteger("cache-buffer-duration", 2000);
        options.setInteger("max-cache-buffer-duration", 4 * 1000);
        if (isLiveStreaming == 1) {
            options.setInteger("delay-optimization", 1);
        }
        options.setInteger("start-on-prepared", 0);

        // If no view is set, the options are built and then dropped, and no listeners are
        // attached.
        if (mVideoView != null) {
            mVideoView.setAVOptions(options);
            mVideoView.setOnInfoListener(mOnInfoListener);
            mVideoView.setOnCompletionListener(mOnCompletionListener);
            mVideoView.setOnErrorListener(mOnErrorListener);
            mVideoView.setOnBufferingUpdateListener(mOnBufferingUpdateListener);
        }
    }

    private PLMediaPlayer.OnCompletionListener mOnCompletionListener = new PLMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(PLMediaPlayer plMediaPlayer) {
            // playerStatusListener must be set before playback finishes.
            playerStatusListener.onMediaPlayStatus(PLAY_COMPLETE);
        }
    };

    private PLMediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener = new PLMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(PLMediaPlayer plMediaPlayer, int precent) {
        }
    };

    private PLMediaPlayer.OnInfoListener mOnInfoListener = new PLMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(PLMediaPlayer mp, int what, int extra) {
            // Only these four info codes reach the listener, unchanged; all others are dropped.
            switch (what) {
                case -10000:
                    playerStatusListener.onMediaPlayStatus(-10000);
                    break;
                case 3:
                    playerStatusListener.onMediaPlayStatus(3);
                    break;
                case 701:
                    playerStatusListener.onMediaPlayStatus(701);
                    break;
                case 702:
                    playerStatusListener.onMediaPlayStatus(702);
                    break;
                default:
                    break;
            }
            return false;
        }
    };

    private PLMediaPlayer.OnErrorListener mOnErrorListener = new PLMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(PLMediaPlayer mp, int errorCode) {
            // Cleared first so that a code which does not need a reconnect leaves the flag false,
            // even after an earlier error set it.
            isNeedReconnect = false;
            switch (errorCode) {
                case -875574520:
                    playerStatusListener.onMediaPlayStatus(-875574520);
                    break;
                case -825242872:
                    playerStatusListener.onMediaPlayStatus(-825242872);
                    break;
                case -541478725:
                    playerStatusListener.onMediaPlayStatus(-541478725);
                    break;
                // The five reconnect cases (-2002, -2001, -110, -11, -5) pass true as the
                // listener's first extra argument. The other listed codes pass no extra argument,
                // so objects is empty for them.
                case -2002:
                    isNeedReconnect = true;
                    playerStatusListener.onMediaPlayStatus(-2002, isNeedReconnect);
                    break;
                case -2001:
                    isNeedReconnect = true;
                    playerStatusListener.onMediaPlayStatus(-2001, isNeedReconnect);
                    break;
                case -111:
                    playerStatusListener.onMediaPlayStatus(-111);
                    break;
                case -110:
                    isNeedReconnect = true;
                    playerStatusListener.onMediaPlayStatus(-110, isNeedReconnect);
                    break;
                case -11:
                    isNeedReconnect = true;
                    playerStatusListener.onMediaPlayStatus(-11, isNeedReconnect);
                    break;
                case -5:
                    isNeedReconnect = true;
                    playerStatusListener.onMediaPlayStatus(-5, isNeedReconnect);
                    break;
                case -2:
                    playerStatusListener.onMediaPlayStatus(-2);
                    break;
                case -1:
                    playerStatusListener.onMediaPlayStatus(-1);
                    break;
                // Unlisted codes are not forwarded, but the method still returns true below.
                default:
                    break;
            }

            // Return true means the error has been handled
            return true;
        }
    };
    /**
     * Replaces the listener that the completion, info and error callbacks report to, without
     * reapplying options.
     */
    public void setOnPlayerStatusListener(PLVideoPlayerStatusListener playerStatusListener){
        this.playerStatusListener=playerStatusListener;
    }

    public interface PLVideoPlayerStatusListener {
        /**
         * statis is the player code or PLAY_COMPLETE; objects holds the reconnect flag when one
         * applies and is empty otherwise.
         */
        void onMediaPlayStatus(int statis,Object... objects);
    }
}
