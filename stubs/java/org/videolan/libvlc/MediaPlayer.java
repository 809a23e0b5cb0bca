// Stand-in for libVLC (org.videolan.libvlc): a player without decoding. It takes the media,
// keeps a play clock (advanced by the main looper's clock, scaled by the rate) and reports, on the
// main thread, the events a real player reports: Opening, then Playing and Vout, TimeChanged every
// half second while playing, Paused, Stopped, EndReached when the clock reaches the length followed
// by Stopped (as libVLC does when its input ends by itself; the time stays at the length), and
// EncounteredError for a missing local file. The length of every media is setMediaLength's value
// (10 minutes unless set).
package org.videolan.libvlc;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;

public class MediaPlayer {

    public static class Event {
        public static final int Opening = 1;
        public static final int Buffering = 2;
        public static final int Playing = 3;
        public static final int Paused = 4;
        public static final int Stopped = 5;
        public static final int EndReached = 6;
        public static final int EncounteredError = 7;
        public static final int TimeChanged = 8;
        public static final int SeekableChanged = 9;
        public static final int PausableChanged = 10;
        public static final int Vout = 11;
        public static final int ESAdded = 12;
        public static final int ESDeleted = 13;

        public final int type;

        public Event(int type) {
            this.type = type;
        }
    }

    public interface EventListener {
        void onEvent(Event event);
    }

    /** Player states as getPlayerState gives them. */
    public static final int STATE_IDLE = 0;
    public static final int STATE_OPENING = 1;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_STOPPED = 5;
    public static final int STATE_ERROR = 7;

    private static final long TICK_MS = 500;
    private static long mediaLength = 10 * 60 * 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Vout vout = new Vout();
    private EventListener listener;
    private Media media;
    private int state = STATE_IDLE;
    private long timeBase;
    private long startedAt;
    private float rate = 1f;
    private boolean videoTrackEnabled;
    private boolean released;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (state != STATE_PLAYING) {
                return;
            }
            if (getTime() >= mediaLength) {
                timeBase = mediaLength;
                state = STATE_STOPPED;
                send(Event.TimeChanged);
                send(Event.EndReached);
                send(Event.Stopped);
                return;
            }
            send(Event.TimeChanged);
            handler.postDelayed(this, TICK_MS);
        }
    };

    /** The length in milliseconds that every media has from now on. */
    public static void setMediaLength(long lengthMs) {
        mediaLength = lengthMs;
    }

    public MediaPlayer(LibVLC libVLC) {
    }

    public void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    public void setVideoTrackEnabled(boolean enabled) {
        videoTrackEnabled = enabled;
    }

    public void setMedia(Media media) {
        handler.removeCallbacks(tick);
        this.media = media;
        state = STATE_IDLE;
        timeBase = 0;
    }

    public void play() {
        if (released || media == null || state == STATE_PLAYING) {
            return;
        }
        if (state == STATE_PAUSED) {
            startClock();
            send(Event.Playing);
            return;
        }
        if (state == STATE_STOPPED || state == STATE_ERROR) {
            timeBase = 0;
        }
        state = STATE_OPENING;
        send(Event.Opening);
        if (media.isMissing()) {
            state = STATE_ERROR;
            send(Event.EncounteredError);
            return;
        }
        startClock();
        send(Event.Playing);
        send(Event.Vout);
    }

    public void pause() {
        if (state != STATE_PLAYING) {
            return;
        }
        timeBase = getTime();
        state = STATE_PAUSED;
        handler.removeCallbacks(tick);
        send(Event.Paused);
    }

    public void stop() {
        if (state == STATE_IDLE || state == STATE_STOPPED) {
            return;
        }
        handler.removeCallbacks(tick);
        timeBase = 0;
        state = STATE_STOPPED;
        send(Event.Stopped);
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public int getPlayerState() {
        return state;
    }

    public long getTime() {
        long t = timeBase;
        if (state == STATE_PLAYING) {
            t += (long) ((SystemClock.uptimeMillis() - startedAt) * rate);
        }
        return Math.min(t, mediaLength);
    }

    public void setTime(long time) {
        timeBase = Math.max(0, Math.min(time, mediaLength));
        startedAt = SystemClock.uptimeMillis();
        send(Event.TimeChanged);
    }

    public long getLength() {
        return media == null || state == STATE_IDLE || state == STATE_ERROR ? 0 : mediaLength;
    }

    public void setRate(float rate) {
        timeBase = getTime();
        startedAt = SystemClock.uptimeMillis();
        this.rate = rate;
    }

    public float getRate() {
        return rate;
    }

    public IVLCVout getVLCVout() {
        return vout;
    }

    public void release() {
        handler.removeCallbacks(tick);
        released = true;
        listener = null;
        state = STATE_IDLE;
    }

    private void startClock() {
        state = STATE_PLAYING;
        startedAt = SystemClock.uptimeMillis();
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK_MS);
    }

    private void send(final int type) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                EventListener l = listener;
                if (l != null) {
                    l.onEvent(new Event(type));
                }
            }
        });
    }

    private static class Vout implements IVLCVout {
        private SurfaceView view;
        private boolean attached;

        @Override
        public void setVideoView(SurfaceView videoSurfaceView) {
            view = videoSurfaceView;
        }

        @Override
        public void attachViews() {
            attached = view != null;
        }

        @Override
        public void detachViews() {
            attached = false;
        }

        @Override
        public boolean areViewsAttached() {
            return attached;
        }
    }
}
