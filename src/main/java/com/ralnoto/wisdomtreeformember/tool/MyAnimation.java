/*
 * A flip animation lasting 1800 ms. The view first moves away along the camera's z axis, then
 * rotates about its vertical axis, then comes back, and the matrix is shifted so everything pivots
 * on the given centre. type picks the rotation direction, and a listener, if set, gets each
 * frame's interpolated time. Camera c is created in initialize, which the animation framework
 * calls before any frame is applied.
 */
package com.ralnoto.wisdomtreeformember.tool;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.ralnoto.wisdomtreeformember.util.OnAnimationListener;

public class MyAnimation extends Animation {
    private static final int ANIMATION_TIME = 1800;
    private static final int DEPTH = 400;
    private Camera c = null;

    public MyAnimation(float centerX, float centerY, int type) {

        this.centerX = centerX;
        this.centerY = centerY;
        this.type = type;
        setDuration(ANIMATION_TIME);
    }

    private float centerX = 0;
    private float centerY = 0;

    public static final int INCREASE = 0;
    public static final int DECREASE = 1;
    private int type = INCREASE;


    /**
     * The frame at time 1 sets this to 1, so later frames return at once; reset clears it so the
     * animation can run again.
     */
    private int num = 0;

    @Override
    public void reset() {
        super.reset();
        num = 0;
    }

    private OnAnimationListener listener = null;

    public void setListener(OnAnimationListener listener) {
        this.listener = listener;
    }


    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);

        if (num == 1)
            return;

        if (listener != null)
            listener.onAnimation(interpolatedTime);

        if (interpolatedTime == 1)
            num++;

        float from, to;
        if (type == INCREASE) {
            from = 0;
            to = 180;
        } else {
            from = 360f;
            to = 180f;
        }

        float degree = 0f;
        float depth = 0;

        Matrix m = t.getMatrix();
        c.save();

        // Depth peaks at 0.3 × 400 = 120 and falls back to 0 at the end.
        if (interpolatedTime <= 0.3) {
            depth = interpolatedTime * DEPTH;
        } else if (interpolatedTime >= 0.7) {
            depth = (1 - interpolatedTime) * DEPTH;
        } else {
            // The middle 0.4 is scaled to the full sweep. For INCREASE, t = 0.5 gives 90°, and
            // t = 0.6 gives 135°, which becomes 45° below.
            degree = (float) (from + (to - from) * (interpolatedTime - 0.3) / 0.4);
        }

        // Past the midpoint the angle is mirrored, so the view turns edge-on at 0.5 and comes back
        // to face front instead of showing its back. DECREASE does the same on the other side,
        // with 270° acting as -90°.
        if (interpolatedTime > 0.5) {
            degree = 180 - degree;
        }

        if (interpolatedTime >= 0.3 && interpolatedTime <= 0.7) {
            c.rotateY(degree);
        }else {
            c.translate(0f, 0f, depth);
        }

        c.getMatrix(m);
        c.restore();

        // Moves the pivot from the top-left corner to (centerX, centerY).
        m.preTranslate(-centerX, -centerY);
        m.postTranslate(centerX, centerY);


    }

    @Override
    public void initialize(int width, int height, int parentWidth,
                           int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        c = new Camera();
    }


}
