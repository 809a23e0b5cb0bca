/*
 * A TextView that slides 30dp up or down and, over the same 500 ms, steps its text size between a
 * start size and an end size. moveAndChangeSize starts the matching TranslateAnimation and a Timer
 * that ticks every 10 ms on a background thread. Each tick posts a message to the Handler, which
 * changes the size and stops the Timer once the target is reached. state picks the direction: UP
 * shrinks, DOWN grows, and the value 2 means idle, where neither ticks nor moveAndChangeSize do
 * anything.
 */
package com.ralnoto.wisdomtreeformember.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

import org.xutils.common.util.DensityUtil;

/**
 * 移动位移同时改动大小的TextView
 */
public class MoveView extends TextView {
    /**
     * Size change per tick, chosen so that 500 / 10 = 50 ticks cover the whole distance.
     */
    private float sizeRate = 0;
    private float currentSize = 0;
    private int startSize = 0;
    private int endSize = 0;
    private int distanceSize = 0;
    private int state = UP;// 0向上 1向下
    private TranslateAnimation up = null;
    private TranslateAnimation down = null;
    private boolean isTop = false; // 是否在顶部
    public static final int UP = 0;
    public static final int DOWN = 1;
    private int[] position = null;
    private Timer time = null;

    private static final int MOVING_TIME = 500; // 动画执行时间（滑动）
    private static final int DELAY_TIME = 10;//改变大小执行时间

    /**
     * Created together with the view, so handleMessage runs on that thread, normally the UI
     * thread, where the text size may be changed.
     */
    @SuppressLint("HandlerLeak")
    private Handler hand = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 291:
                    currentSize = currentSize - sizeRate;
                    setTextSize(currentSize);
                    // The tolerance test stops the shrink once the size reaches or passes endSize
                    // even with float rounding, and marks the view as at the top.
                    if (currentSize - endSize < 0.0001) {
                        isTop = true;
                        stop();
                    }
                    break;
                case 564:
                    currentSize = currentSize + sizeRate;
                    setTextSize(currentSize);
                    // Mirror of the shrink check for growing back to startSize; it clears isTop.
                    if (startSize - currentSize < 0.0001) {
                        isTop = false;
                        stop();
                    }
                    break;
            }
            ;
        }
    };

    public MoveView(Context context) {
        super(context);
        init();
    }

    public MoveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MoveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public boolean getIsTop() {
        return isTop;
    }

    public void setIsTop(boolean isTop) {
        this.isTop = isTop;
    }

    /**
     * 0为起始，1为结束
     */
    public void setState(int state) {
        this.state = state;
    }

    /**
     * 开始和结束字体大小
     */
    public void setStartAndEndSize(int startSize) {
        setStartAndEndSize(startSize, null);
    }

    public void setStartAndEndSize(int startSize, String endSize) {
        this.startSize = startSize;
        if (TextUtils.isEmpty(endSize)) {
            this.endSize = 14;
        } else {
            // A non-numeric endSize makes Integer.valueOf throw NumberFormatException.
            this.endSize = Integer.valueOf(endSize);
        }
        this.distanceSize = startSize - this.endSize;
        // e.g. a start of 24 with the default end of 14 gives a distance of 10 and a rate of 10 *
        // 10 / 500 = 0.2 per tick.
        sizeRate = (distanceSize * DELAY_TIME) / (float) MOVING_TIME;
        // The current state picks the starting size, so call setState first; in state 2, neither
        // the text size nor currentSize is set here.
        if (state == UP) {
            setTextSize(startSize);
            currentSize = startSize;
        } else if (state == DOWN) {
            setTextSize(this.endSize);
            currentSize = this.endSize;
        }
    }

    public void setSmallSize(int endSize) {
        setSmallSize(null, endSize);
    }

    /**
     * Puts the view straight into the finished up position: text at endSize, state idle, and a 1
     * ms animation with fillAfter that holds the 30dp upward offset. The default start size of 17
     * is what startDown later grows back to.
     */
    public void setSmallSize(String startSize, int endSize) {
        this.isTop = true;
        this.state = 2;
        this.endSize = endSize;
        if (TextUtils.isEmpty(startSize)) {
            this.startSize = 17;
        } else {
            this.startSize = Integer.valueOf(startSize);
        }
        setTextSize(endSize);
        this.distanceSize = this.startSize - endSize;
        sizeRate = (distanceSize * DELAY_TIME) / (float) MOVING_TIME;
        TranslateAnimation top = new TranslateAnimation(0, 0, position[1], position[1] - DensityUtil.dip2px(30));
        top.setDuration(1);
        top.setFillAfter(true);
        startAnimation(top);
        currentSize = endSize;
    }

    public void setTip(String str) {
        setText(str);
    }

    public void startDown() {
        state = DOWN;
        moveAndChangeSize();
    }

    /**
     * Setting state to 2 keeps any tick still running from sending messages, and cancel ends the
     * Timer thread.
     */
    private void stop() {
        state = 2;
        if (time != null) {
            time.cancel();
            time = null;
        }
    }

    private void init() {
        position = new int[2];
        getLocationInWindow(position);
        // Offsets are measured from the view's laid-out position: up moves from position[1] to
        // 30dp (converted to pixels) above it, down does the reverse, and fillAfter keeps the end
        // offset.
        up = new TranslateAnimation(0, 0, position[1], position[1] - DensityUtil.dip2px(30));
        up.setDuration(MOVING_TIME);
        up.setFillAfter(true);
        down = new TranslateAnimation(0, 0, position[1] - DensityUtil.dip2px(30), position[1]);
        down.setDuration(MOVING_TIME);
        down.setFillAfter(true);
        setListener();
    }

    private void setListener() {
    }

    public void moveAndChangeSize() {
        if (state == UP) {
            startAnimation(up);
            start();
        } else if (state == DOWN) {
            startAnimation(down);
            start();
        }
    }

    private void start() {
        // Cancels the Timer from an earlier start so that only the new one keeps ticking.
        if (time != null) {
            time.cancel();
        }
        time = new Timer();
        time.schedule(new TimerTask() {

            @Override
            public void run() {
                if (state == UP) {
                    hand.sendEmptyMessage(291);
                } else if (state == DOWN) {
                    hand.sendEmptyMessage(564);
                }
            }
        }, 0, DELAY_TIME);
    }
}
