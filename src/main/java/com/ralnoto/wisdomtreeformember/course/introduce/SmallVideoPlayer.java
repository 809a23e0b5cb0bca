/*
 * Wraps a VideoView inflated from a layout and adds callbacks for prepare, progress, completion
 * and error. playVideo stores the Video as the view's tag and sets its path. When the media player
 * reports ready, the prepare callback reads that tag back and calls startVideo, which notifies the
 * prepared listener and starts playback. A background thread started at construction checks the
 * volatile isPlay flag every second and posts a message to a Handler bound to the thread that
 * built the view, which fires the progress listener.
 */
package com.ralnoto.wisdomtreeformember.course.introduce;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.VideoView;

import com.ralnoto.wisdomtreeformember.R;

public class SmallVideoPlayer extends LinearLayout {
    public VideoView videoView;
    private OnProgressListener progressListener;
    private OnPreparedListener preListener;
    private OnCompletionListener comListener;
    private OnErrorListener errorListener;
    /**
     * Set on a media error and cleared on the next prepare, so a completion that follows an error
     * is not reported to the completion listener.
     */
    private boolean isError = false;
    /**
     * Volatile because the polling thread reads it; once false, the loop exits after its current
     * sleep.
     */
    private volatile boolean isRun = true;
    /**
     * Volatile for the same reason; the polling thread posts progress ticks only while this is
     * true.
     */
    private volatile boolean isPlay = false;
    /**
     * Set only by playerStop and cleared by every other play or pause call.
     */
    public boolean isStopPlay = false;

    public interface OnErrorListener {
        void onError(VideoView videoView);
    }

    public interface OnCompletionListener {
        void onCompletion(VideoView videoView);
    }

    public interface OnProgressListener {
        void onProgress(VideoView videoView);
    }

    public interface OnPreparedListener {
        void onPrepared(VideoView videoView);
    }

    public interface setVideoInfo {
        void setVideo(Video video);
    }

    public SmallVideoPlayer(Context context) {
        super(context);
        init();
    }

    public SmallVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The thread can start before inflation because the handler field is initialized before
        // any constructor body runs.
        startThread();
        LayoutInflater.from(getContext()).inflate(
                R.layout.smallvideo_player, this);
        if (!isInEditMode()) {
            videoView = (VideoView) findViewById(R.id.videoView);
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mp) {
                    isError = false;
                    // Passes the Video stored by playVideo; startVideo does not read its argument.
                    startVideo((Video) videoView.getTag());
                }
            });
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    isPlay = false;

                    if (comListener != null && !isError) {
                        comListener.onCompletion(videoView);
                    }
                }
            });

            videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    isError = true;
                    isPlay = false;

                    if (errorListener != null) {
                        errorListener.onError(videoView);
                    }
                    // Returning true marks the error as handled, so the media player does not go
                    // on to call the completion callback and VideoView shows no default error
                    // dialog.
                    return true;
                }
            });
        }
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        this.preListener = listener;
    }

    public void setOnProgressListener(OnProgressListener listener) {
        this.progressListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        this.comListener = listener;
    }

    public void setOnErrorListener(OnErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    private void startThread() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                // Runs about once per second; the flags are rechecked on each pass, and an
                // interrupt is only logged before the loop continues.
                while (isRun) {
                    try {
                        if (isPlay) {
                            handler.sendEmptyMessage(0);
                        }
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (progressListener != null) {
                // Checked again here because playback may have paused between the tick being sent
                // and being handled.
                if (isPlay) {
                    progressListener.onProgress(videoView);
                }
            }
        }
    };

    public void setRun(boolean isRun) {
        this.isRun = isRun;
    }

    /**
     * The position is in milliseconds, as VideoView.seekTo expects.
     */
    public void seekTo(int progress) {
        videoView.seekTo(progress);
    }

    public void playVideo(Video video) {
        isStopPlay = false;
        isRun = true;
        videoView.setTag(video);
        // Preparation is asynchronous; playback starts from the prepared callback set up in init,
        // not here.
        videoView.setVideoPath(video.videoPath);
    }

    public void startVideo(Video video) {
        isStopPlay = false;
        isRun = true;
        isPlay = true;

        if (preListener != null) {
            preListener.onPrepared(videoView);
        }
        videoView.start();
    }

    public boolean isPlaying() {
        return isPlay;
    }

    public void playerStart() {
        isStopPlay = false;
        isPlay = true;
        videoView.start();
    }

    public void playerPause() {
        isStopPlay = false;
        isPlay = false;
        videoView.pause();
    }

    public void playerStop() {
        isPlay = false;
        // playerPause clears isStopPlay, so the flag is set only after it returns.
        playerPause();
        isStopPlay = true;
        videoView.stopPlayback();
    }
}
