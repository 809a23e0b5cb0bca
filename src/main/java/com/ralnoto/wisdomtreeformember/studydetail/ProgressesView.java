/*
 * Draws a segmented horizontal bar. Each entry of progress is a fraction of the view width, drawn
 * as a rectangle in the matching textColors entry, and segments sit end to end with a 1dp gap.
 * Each of the first three segments that is above zero also gets a label with its percentage to one
 * decimal: the first at the left, the second below the bar, the third at the right. initData
 * supplies both arrays, and textColors needs at least as many entries as progress or drawing
 * throws. The empty defaults draw nothing, and initData does not trigger a redraw itself.
 */
package com.ralnoto.wisdomtreeformember.studydetail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.text.DecimalFormat;

public class ProgressesView extends View {

    private float[] progress = new float[]{};
    private int[] textColors = new int[]{};

    private Paint paint;
    private Paint paintTextTop;
    private Paint paintTextDown;
    private int colorText = Color.parseColor("#4A4A4A");
    private int colorBelow = Color.parseColor("#6600D1C1");
    /**
     * The "0.0" pattern keeps one decimal place, so 0.256 formats as "25.6".
     */
    private DecimalFormat df;

    public ProgressesView(Context context) {
        super(context);
        init();
    }

    public ProgressesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void initData(float[] progress, int[] textColors) {
        this.progress = progress;
        this.textColors = textColors;
    }

    // 创建画笔
    private void init() {
        paint = new Paint();
        paintTextTop = new Paint();
        paintTextDown = new Paint();
        df = new DecimalFormat("0.0");
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = this.getWidth();

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(sp2px(10));//设置字体大小
        paint.setColor(colorBelow);

        paintTextTop.setTextAlign(Paint.Align.CENTER);
        paintTextTop.setTextSize(sp2px(14));//设置字体大小
        paintTextTop.setColor(colorText);
        paintTextTop.setAntiAlias(true);
        paintTextTop.setStyle(Paint.Style.FILL);

        paintTextDown.setTextSize(sp2px(14));//设置字体大小
        paintTextDown.setColor(colorText);
        paintTextDown.setAntiAlias(true);
        paintTextDown.setStyle(Paint.Style.FILL);


        float right = 0f;
        float right2 = 0f;
        for (int i = 0; i < progress.length; i++) {
            float prog = progress[i];
            Rect rect = new Rect();
            if (i > 0) {
                // Each left edge is the sum of the earlier fractions times width plus 1dp per gap.
                // With width 1000, density 2 and {0.2, 0.5, 0.3}, the segments span 0–200, 202–702
                // and 704–1004, so the gaps push the last one past the width.
                right = right + progress[i - 1] * width + dp2px(1);
            }
            rect.left = (int) right;
            float end = right + width * prog;
            rect.right = (int) end;
            if (i == 0) {
                // Set only from the first segment. An end of 200 at width 1000 and density 2
                // leaves 800 > 200, so the x stays 200; an end of 900 leaves only 100, so the x
                // becomes 700.
                right2 = width - end > dp2px(100) ? end : (end - dp2px(100));
            }
            rect.top = dp2px(30);
            rect.bottom = dp2px(50);
            // Both paints take the segment's colour, so each label matches its bar.
            paint.setColor(textColors[i]);
            paintTextDown.setColor(textColors[i]);
            // A segment of zero or less gets no label, but its rectangle is still drawn, which is
            // empty when the fraction is 0.
            if(progress[i] > 0){
                if (i == 0) {
                    canvas.drawText("进度为0:" + df.format(prog * 100) + "%", 0, dp2px(22), paintTextDown);
                } else if (i == 1) {
                    canvas.drawText("低于进度:" + df.format(prog * 100) + "%", (int) right2, dp2px(68), paintTextDown);
                } else if (i == 2) {
                    // paintTextDown is left-aligned, so this label starts 110dp in from the right
                    // edge.
                    canvas.drawText("高于进度:" + df.format(prog * 100) + "%", width - dp2px(110), dp2px(22), paintTextDown);
                }
            }
            canvas.drawRect(rect, paint);
        }
    }

    // android dp
    private int dp2px(int value) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (value * scale + 0.5f);
    }

    // android sp
    private int sp2px(int value) {
        final float scale = getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (value * scale + 0.5f);
    }
}
