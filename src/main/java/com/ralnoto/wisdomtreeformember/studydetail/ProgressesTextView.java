/*
 * Draws a one-line progress bar with a marker and labels. A background bitmap spans the full
 * width, and the fill bitmap from initData runs up to progress times width. A dashed vertical line
 * and a ringed dot mark the fill end, and a rounded percentage with two labels sits above it.
 * onDraw draws nothing while the fill bitmap is null, so initData must run first; initData does
 * not invalidate the view, so a caller must ask for a redraw after it. textColors must be a string
 * that Color.parseColor accepts, or drawing throws.
 */
package com.ralnoto.wisdomtreeformember.studydetail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.ralnoto.wisdomtreeformember.R;

import java.math.BigDecimal;

/**
 * 带虚线的
 */

public class ProgressesTextView extends View {

    private float progress = 0f;
    private Bitmap bitmap;
    /**
     * Decoded once per instance in the field initializer, which runs after the View constructor
     * has stored the context, so getResources already works here.
     */
    private Bitmap bitmapBg = BitmapFactory.decodeResource(getResources(), R.drawable.progress_bg);

    private Paint paint;
    private Paint paintTextTop;
    private Paint paintLine;
    private String textColors = "#ffffff";
    private int colorText = Color.parseColor("#4A4A4A");

    public ProgressesTextView(Context context) {
        super(context);
        init();
    }

    public ProgressesTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void initData(float progress, String textColors, int bitmap) {
        this.progress = progress;
        this.textColors = textColors;
        this.bitmap = BitmapFactory.decodeResource(getResources(), bitmap);
    }

    // 创建画笔
    private void init() {
        paint = new Paint();
        paintTextTop = new Paint();
        paintLine = new Paint();
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = this.getWidth();
        if (bitmap != null) {
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(sp2px(10));//设置字体大小
            paint.setColor(Color.parseColor(textColors));

            paintLine.setStyle(Paint.Style.STROKE);
            paintLine.setStrokeWidth(2f);
            paintLine.setColor(Color.parseColor(textColors));

            paintTextTop.setTextAlign(Paint.Align.CENTER);
            paintTextTop.setTextSize(sp2px(18));//设置字体大小
            paintTextTop.setAntiAlias(true);
            paintTextTop.setStyle(Paint.Style.FILL);
            Rect rect = new Rect();
            rect.left = dp2px(1);
            rect.right = width;
            rect.top = dp2px(30);
            rect.bottom = dp2px(39);
            // Example: width 1000px, progress 0.995 and density 2 give point 995; 18 + 995 > 1000,
            // so point becomes 977 and the 9dp dot stays inside the right edge. The same point
            // also ends the fill.
            int point = (int) (rect.right * progress);
            if (dp2px(9) + point > width) {
                point -= dp2px(9);
            }

            canvas.drawBitmap(bitmapBg, null, rect, paint);///第一个参数是要画的Bitmap对象,第二个参数是指定画的源大小,第三个参数指画在目标中的位置和大小小
            rect.right = point;
            canvas.drawBitmap(bitmap, null, rect, paint);///第一个参数是要画的Bitmap对象,第二个参数是指定画的源大小,第三个参数指画在目标中的位置和大小小


            //线
            Path path = new Path();
            // The x is raised to at least 9dp so the dot of radius 9dp and its line are not cut
            // off at the left edge; the fill rectangle still uses the point before this clamp.
            path.moveTo(point < dp2px(9) ? dp2px(9) : point, dp2px(12));
            path.lineTo(point < dp2px(9) ? dp2px(9) : point, dp2px(30));
            PathEffect effects = new DashPathEffect(new float[]{5, 5}, 1);
            paintLine.setPathEffect(effects);
            canvas.drawPath(path, paintLine);

            paintTextTop.setColor(Color.WHITE);
            // A white 9dp circle drawn first and a 7dp circle in textColors drawn over it leave a
            // 2dp white ring.
            canvas.drawCircle(point < dp2px(9) ? dp2px(9) : point, dp2px(35), dp2px(9), paintTextTop);
            paintTextTop.setColor(Color.parseColor(textColors));
            canvas.drawCircle(point < dp2px(9) ? dp2px(9) : point, dp2px(35), dp2px(7), paintTextTop);

            // Moves point right by 140dp when it is below 140dp, so labels placed up to 116dp left
            // of it stay on screen; with density 2, a point of 100 becomes 380 and "超越" lands at
            // 148.
            point = point < dp2px(140) ? (point + dp2px(140)) : point;


            // Character count of the rounded percent as float text, e.g. 0.5f gives "50.0", length 4.
            // It moves the second label right by 9dp per character.
            int length = ("" + (float) rintFloat(progress)).length();

            // The paint is centre-aligned, so x is the middle of the text; a progress of 0.456
            // shows "46%".
            canvas.drawText(rintFloat(progress) + "%", point - dp2px(72), dp2px(20), paintTextTop);

            paintTextTop.setTextSize(sp2px(14));
            paintTextTop.setColor(colorText);
            // Adds a raw 10px, not 10dp, and moves only the two labels below, because the
            // percentage is already drawn.
            point = progress < 0.10 ? (point + 10) : point;
            canvas.drawText("超越", point - dp2px(63 + 53), dp2px(20), paintTextTop);
            // dp2px takes an int, so 63 - 9 * length is worked out in dp first; length 4 puts the
            // label at point - 27dp, and length 3 at point - 36dp.
            canvas.drawText("学校", point - dp2px(63 - 9 * length), dp2px(20), paintTextTop);

        }

    }

    // android dp
    private int dp2px(int value) {
        // Adding 0.5 rounds non-negative values to the nearest pixel; at density 2.75, 9dp gives
        // 24.75 + 0.5, which truncates to 25.
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (value * scale + 0.5f);
    }

    // android sp
    private int sp2px(int value) {
        final float scale = getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (value * scale + 0.5f);
    }

    /**
     * An input of 0 gives 0, anything below 0.01 (negatives too) gives 1, anything above 0.99 (1.0
     * too) gives 99, and the rest is f * 100 rounded half up. Going through String.valueOf keeps
     * the float's short decimal form: 0.456f becomes 0.456, then 45.6, then 46.
     */
    private int rintFloat(float f) {
        int num = 0;
        if (f == 0) {
            num = 0;
        } else if (f < 0.01) {
            num = 1;
        } else if (f > 0.99) {
            num = 99;
        } else {
            double d = Double.parseDouble(String.valueOf(f));
            BigDecimal bd = new BigDecimal(d * 100);
            bd = bd.setScale(0, BigDecimal.ROUND_HALF_UP);//BigDecimal.ROUND_HALF_UP 四舍五入
            num = bd.intValue();
        }
        return num;
    }

}
