/*
 * Hosts a libVLC player that renders into a SurfaceView and reports playback events as integer
 * codes. init creates LibVLC and the MediaPlayer once, and the video output is attached when the
 * surface is created. playByUrl builds a Media from a URI or a plain path and starts it through
 * prepareAsync, and the transport methods forward to the player. onEvent turns libVLC events into
 * this class's codes for MediaPlayStatusClickListener. After videoDestroy or videoRelease the
 * player is null, so every control method does nothing or returns 0 or false.
 */
package com.ralnoto.wisdomtreeformember.vlcplayer.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.ralnoto.wisdomtreeformember.R;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;

public class VlcMediaPlayerView extends FrameLayout implements SurfaceHolder.Callback, MediaPlayer.EventListener {
    private SurfaceView surfaceView;
    private LibVLC mLibVLC;
    private Media mCurrentMedia = null;
    private MediaPlayer mMediaPlayer;
    private SurfaceHolder mSurfaceHolder;
    private boolean isService;

    public VlcMediaPlayerView(Context context) {
        super(context);
        init();
    }

    public VlcMediaPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VlcMediaPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates the layout into this frame, creates the single LibVLC and MediaPlayer used for the
     * view's lifetime, and routes player events and surface callbacks back to this class.
     */
    private void init() {
        View.inflate(getContext(), R.layout.view_vlc_mediaplay_view_project, this);
        surfaceView = (SurfaceView) findViewById(R.id.mSurfaceView);
        surfaceView.getHolder().addCallback(this);
        mLibVLC = new LibVLC(getContext());
        mMediaPlayer = new MediaPlayer(mLibVLC);
        mMediaPlayer.setVideoTrackEnabled(true);
        mMediaPlayer.setEventListener(this);
        mSurfaceHolder = surfaceView.getHolder();
        mSurfaceHolder.addCallback(this);
        // Keeps the screen awake while the surface is shown.
        mSurfaceHolder.setKeepScreenOn(true);
    }

    private String path;

    /**
     * isService selects the Uri form of the source (a parsed URI) over the plain-string form. The
     * path is stored so the no-argument overload can replay it. Failures are only printed.
     */
    public void playByUrl(String path, boolean isService) {
        this.isService = isService;
        this.path = path;
        try {
            if (isService) {
                setDataSource(Uri.parse(path));
            } else {
                setDataSource(path);
            }
            prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replays the last stored source with the same isService flag, and does nothing if none was
     * set.
     */
    public void playByUrl() {
        if (!TextUtils.isEmpty(path)) {
            playByUrl(path, isService);
        }
    }

    //初始化播放状态码点击的接口
    private MediaPlayStatusClickListener statusListener;
    /**
     * Status codes sent to the listener; onEvent sends 1 to 7 and the surface callbacks send 8 and
     * 9.
     */
    public static final int opening = 1;    //播放准备状态
    public static final int buffering = 2;  //播放缓存
    public static final int tagPlay = 3;  //播放
    public static final int tagPause = 4;  //暂停
    public static final int tagStop = 5;  //停止
    public static final int tagError = 6;  //视频播放出错
    public static final int timeChange = 7;  //视频播放的位置发生改变
    public static final int surfaceCreate = 8;  //surfaceview创建
    public static final int surfaceDestroyed = 9;  //surfaceview销毁

    public void setMediaPlayStatusClickListener(MediaPlayStatusClickListener statusListener) {
        this.statusListener = statusListener;
    }

    /**
     * position is passed to libVLC's setTime, which works in milliseconds.
     */
    public void videoSeek(int position) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setTime(position);
        }
    }

    public boolean isPlaying() {
        return mMediaPlayer != null ? mMediaPlayer.isPlaying() : false;
    }

    public int getCurrentTime() {
        // Converts the player's millisecond time to whole seconds; for example, 65,400 ms becomes
        // 65. getTotalTime converts the same way.
        return (int) (mMediaPlayer != null ? mMediaPlayer.getTime() / 1000 : 0);
    }

    public long getCurrentTimeLong() {
        return mMediaPlayer != null ? mMediaPlayer.getTime() : 0;
    }

    public int getTotalTime() {
        return (int) (mMediaPlayer != null ? mMediaPlayer.getLength() / 1000 : 0);
    }

    public void videoPlay() {
        if (mMediaPlayer != null) {
            mMediaPlayer.play();
        }
    }

    public String getPath() {
        return path;
    }

    /**
     * Returns libVLC's state value, or 0 once the player has been released.
     */
    public int getPlayerState() {
        return mMediaPlayer != null ? mMediaPlayer.getPlayerState() : 0;
    }

    public void videoStop() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
        }
    }

    public void videoPause() {
        if (mMediaPlayer != null) {
            mMediaPlayer.pause();
        }
    }

    /**
     * Detaches the video output from the surface before releasing the player, then the media, then
     * LibVLC. After this the view can't play again, because only the constructor creates a player.
     */
    public void videoDestroy() {
        if (mMediaPlayer != null) {
            mMediaPlayer.getVLCVout().detachViews();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (mCurrentMedia != null) {
            mCurrentMedia.release();
            mCurrentMedia = null;
        }
        if (mLibVLC != null) {
            mLibVLC.release();
            mLibVLC = null;
        }
    }

    /**
     * rate is a speed factor, for example 1.5f for one and a half times normal speed.
     */
    public void setRate(float rate) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setRate(rate);
        }
    }

    public float getRate() {
        return mMediaPlayer != null ? mMediaPlayer.getRate() : 0;
    }

    /**
     * Releases the previous media before creating and setting the new one, so only one Media is
     * held at a time.
     */
    public void setDataSource(Uri path) throws Exception {
        if (mMediaPlayer != null) {
            if (mCurrentMedia != null) mCurrentMedia.release();
            mCurrentMedia = new Media(mLibVLC, path);
            mMediaPlayer.setMedia(mCurrentMedia);
        }
    }

    public void setDataSource(String path) throws Exception {
        if (mMediaPlayer != null) {
            if (mCurrentMedia != null) mCurrentMedia.release();
            mCurrentMedia = new Media(mLibVLC, path);
            mMediaPlayer.setMedia(mCurrentMedia);
        }
    }

    /**
     * Needs setDataSource to have run first, because it adds the ":video-paused" option to
     * mCurrentMedia before calling play.
     */
    public void prepareAsync() {
        if (mMediaPlayer != null) {
            mCurrentMedia.addOption(":video-paused");
            mMediaPlayer.play();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (statusListener != null) {
            statusListener.onMediaPlayStatus(surfaceCreate);
        }
        // Attaches the output only if it isn't attached yet, so recreating the surface doesn't
        // attach it twice.
        if (mMediaPlayer != null && !mMediaPlayer.getVLCVout().areViewsAttached()) {
            mMediaPlayer.getVLCVout().setVideoView(surfaceView);
            mMediaPlayer.getVLCVout().attachViews();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (statusListener != null) {
            statusListener.onMediaPlayStatus(surfaceDestroyed);
        }
    }

    /**
     * Maps libVLC events to the codes above. TimeChanged arrives repeatedly during playback, and
     * events such as EndReached, ESAdded and Vout are only logged and send no code.
     */
    @Override
    public void onEvent(MediaPlayer.Event event) {
        switch (event.type) {
            case MediaPlayer.Event.Opening:
                statusListener.onMediaPlayStatus(opening);
                Log.e("jam", "opening------------------");
                break;
            case MediaPlayer.Event.Playing:
                Log.e("jam", "Playing------------------");
                statusListener.onMediaPlayStatus(tagPlay);
                break;
            case MediaPlayer.Event.EncounteredError:
                Log.e("jam", "EncounteredError------------------");
                statusListener.onMediaPlayStatus(tagError);
                break;
            case MediaPlayer.Event.TimeChanged:
                statusListener.onMediaPlayStatus(timeChange);
                break;
            case MediaPlayer.Event.Buffering:
                Log.e("jam", "Buffering------------------");
                statusListener.onMediaPlayStatus(buffering);
                break;
            case MediaPlayer.Event.EndReached:
                Log.e("jam", "EndReached------------------");
                break;
            case MediaPlayer.Event.Paused:
                Log.e("jam", "Paused------------------");
                statusListener.onMediaPlayStatus(tagPause);
                break;
            case MediaPlayer.Event.Stopped:
                Log.e("jam", "Stopped------------------");
                statusListener.onMediaPlayStatus(tagStop);
                break;
            case MediaPlayer.Event.ESAdded:
                Log.e("jam", "ESAdded------------------");
                break;
            case MediaPlayer.Event.ESDeleted:
                Log.e("jam", "ESDeleted------------------");
                break;
            case MediaPlayer.Event.PausableChanged:
                Log.e("jam", "PausableChanged------------------");
                break;
            case MediaPlayer.Event.SeekableChanged:
                Log.e("jam", "SeekableChanged------------------");
                break;
            case MediaPlayer.Event.Vout:
                Log.e("jam", "Vout------------------");
                break;
            default:
                break;
        }
    }

    /**
     * Releases the same objects as videoDestroy but without detaching the video output first.
     */
    public void videoRelease() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (mCurrentMedia != null) {
            mCurrentMedia.release();
            mCurrentMedia = null;
        }
        if (mLibVLC != null) {
            mLibVLC.release();
            mLibVLC = null;
        }
    }

    public interface MediaPlayStatusClickListener {
        /**
         * what is one of this class's status codes. This class passes only what, with no extra
         * objects.
         */
        public void onMediaPlayStatus(int what, Object... objs);
    }
}
