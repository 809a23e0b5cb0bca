/*
 * setColors and setCurrentCount redraw, setMaxCount does not; set the maximum first, because
 * setCurrentCount clamps against the current maximum.
 */
package com.ralnoto.wisdomtreeformember.expertreview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆角进度条：灰色底条上按 currentCount / maxCount 画出渐变色（colors）的进度
 */
public class SpringProgressView extends View {
    private float maxCount;
    private float currentCount;
    private int[] colors;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SpringProgressView(Context context) {
        super(context);
    }

    public SpringProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        invalidate();
    }

    public void setMaxCount(float maxCount) {
        this.maxCount = maxCount;
    }

    public void setCurrentCount(float currentCount) {
        // With maxCount still 0 any positive count is cut to 0, so only the track is drawn.
        this.currentCount = currentCount > maxCount ? maxCount : currentCount;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Half the height as corner radius gives fully round ends.
        float round = height / 2f;
        // Cleared each draw so the last gradient does not paint the grey track.
        paint.setShader(null);
        paint.setColor(Color.rgb(0xEE, 0xEE, 0xEE));
        rect.set(0, 0, width, height);
        canvas.drawRoundRect(rect, round, round, paint);
        if (maxCount <= 0 || currentCount <= 0) {
            return;
        }
        // Example: width 200, max 10, current 3 gives a bar 60 pixels long.
        float right = width * currentCount / maxCount;
        rect.set(0, 0, right, height);
        // Two or more colors spread evenly over the bar; one color is used plain; with none the
        // bar keeps the track's grey.
        if (colors != null && colors.length > 1) {
            paint.setShader(new LinearGradient(0, 0, right, 0, colors, null, Shader.TileMode.CLAMP));
        } else if (colors != null && colors.length == 1) {
            paint.setColor(colors[0]);
        }
        canvas.drawRoundRect(rect, round, round, paint);
    }
}
