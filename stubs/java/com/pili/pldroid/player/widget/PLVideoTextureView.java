// Stand-in for the PLDroid player (com.pili.pldroid.player): a video view without decoding. It
// takes the media path, keeps a play clock (advanced by the main looper's clock) and reports on
// the main thread what the player reports: on the first start after setVideoPath, info 3 (video
// rendering started); completion when the clock reaches the length; buffering 100%; and, for a
// missing local file or an empty path, error -875574520 (media not found). Live streams (option
// "live-streaming" 1) have no length and never complete; other media last setMediaLength's value
// (10 minutes unless set).
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;

import java.io.File;

public class PLVideoTextureView extends FrameLayout {

    private static final int INFO_VIDEO_RENDERING_START = 3;
    private static final int ERROR_NOT_FOUND = -875574520;
    private static final long TICK_MS = 500;
    private static long mediaLength = 10 * 60 * 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PLMediaPlayer player = new PLMediaPlayer();
    private AVOptions options = new AVOptions();
    private PLMediaPlayer.OnInfoListener infoListener;
    private PLMediaPlayer.OnCompletionListener completionListener;
    private PLMediaPlayer.OnErrorListener errorListener;
    private PLMediaPlayer.OnBufferingUpdateListener bufferingListener;
    private String path;
    private boolean missing;
    private boolean started;
    private boolean playing;
    private long timeBase;
    private long startedAt;
    private int aspectRatio;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            long length = getDuration();
            if (length > 0 && getCurrentPosition() >= length) {
                timeBase = length;
                playing = false;
                if (completionListener != null) {
                    completionListener.onCompletion(player);
                }
                return;
            }
            handler.postDelayed(this, TICK_MS);
        }
    };

    /** The length in milliseconds that every non-live media has from now on. */
    public static void setMediaLength(long lengthMs) {
        mediaLength = lengthMs;
    }

    public PLVideoTextureView(Context context) {
        super(context);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAVOptions(AVOptions options) {
        this.options = options;
    }

    public void setOnInfoListener(PLMediaPlayer.OnInfoListener l) {
        infoListener = l;
    }

    public void setOnCompletionListener(PLMediaPlayer.OnCompletionListener l) {
        completionListener = l;
    }

    public void setOnErrorListener(PLMediaPlayer.OnErrorListener l) {
        errorListener = l;
    }

    public void setOnBufferingUpdateListener(PLMediaPlayer.OnBufferingUpdateListener l) {
        bufferingListener = l;
    }

    /**
     * The ratio is only stored in this stub and changes nothing on screen, whereas the player's
     * view uses it to fit or crop the picture it draws.
     */
    public void setDisplayAspectRatio(int ratio) {
        aspectRatio = ratio;
    }

    public void setVideoPath(String path) {
        handler.removeCallbacks(tick);
        this.path = path;
        missing = isMissing(path);
        started = false;
        playing = false;
        timeBase = 0;
    }

    public void start() {
        if (path == null || playing) {
            return;
        }
        if (missing) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (errorListener != null) {
                        errorListener.onError(player, ERROR_NOT_FOUND);
                    }
                }
            });
            return;
        }
        if (!started) {
            // a player prepares first: it plays (and isPlaying() is true) from the rendering start on
            started = true;
            final String prepared = path;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (prepared != path) {
                        return;
                    }
                    playing = true;
                    startedAt = SystemClock.uptimeMillis();
                    handler.removeCallbacks(tick);
                    handler.postDelayed(tick, TICK_MS);
                    if (bufferingListener != null) {
                        bufferingListener.onBufferingUpdate(player, 100);
                    }
                    if (infoListener != null) {
                        infoListener.onInfo(player, INFO_VIDEO_RENDERING_START, 0);
                    }
                }
            });
            return;
        }
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK_MS);
    }

    public void pause() {
        if (!playing) {
            return;
        }
        timeBase = getCurrentPosition();
        playing = false;
        handler.removeCallbacks(tick);
    }

    public void stopPlayback() {
        handler.removeCallbacks(tick);
        playing = false;
        started = false;
        path = null;
        timeBase = 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void seekTo(long msec) {
        long length = getDuration();
        timeBase = Math.max(0, length > 0 ? Math.min(msec, length) : msec);
        startedAt = SystemClock.uptimeMillis();
    }

    public long getCurrentPosition() {
        long t = timeBase;
        if (playing) {
            t += SystemClock.uptimeMillis() - startedAt;
        }
        long length = getDuration();
        return length > 0 ? Math.min(t, length) : t;
    }

    /**
     * Every non-live media gets the one length from setMediaLength here, and live-streaming is the
     * only AVOptions key this stub reads; the player instead reports the length it reads from the
     * media, and it applies other options too.
     */
    public long getDuration() {
        if (path == null || missing || options.getInteger("live-streaming", 0) == 1) {
            return 0;
        }
        return mediaLength;
    }

    private static boolean isMissing(String path) {
        if (path == null || path.isEmpty()) {
            return true;
        }
        Uri uri = Uri.parse(path);
        String scheme = uri.getScheme();
        // A path with another scheme, such as http, counts as found here, so an unreachable stream
        // still plays; the player reports an error when it cannot open such a stream.
        if (scheme == null || "file".equals(scheme)) {
            String p = scheme == null ? path : uri.getPath();
            return p == null || !new File(p).exists();
        }
        return false;
    }
}
